/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }

    /** The first of the nearest to the point (the local player where it is null) that match, or null. */
    static <T extends Locatable> T nearest(Collection<T> all, WorldPoint from, Predicate<? super T> filter) {
        WorldPoint point = from == null ? getLocal().getWorldLocation() : from;
        return all.stream().filter(filter).min(Comparator.comparingInt(t -> t.distanceTo(point))).orElse(null);
    }
}
