/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public class Tiles {
    public static Tile getAt(WorldPoint point) {
        return new Tile(point);
    }
}
