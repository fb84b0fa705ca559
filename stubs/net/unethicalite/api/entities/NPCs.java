/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return getNearest(null, n -> Arrays.asList(names).contains(n.getName()));
    }

    public static NPC getNearest(WorldPoint from, Predicate<NPC> filter) {
        return Players.nearest(Static.getClient().getNpcs(), from, filter);
    }
}
