/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {
    public static World getCurrentWorld() {
        return Static.getClient().getWorld();
    }
}
