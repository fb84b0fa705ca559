/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game {
    public static int getWildyLevel() {
        return Static.getClient().getWildyLevel();
    }
}
