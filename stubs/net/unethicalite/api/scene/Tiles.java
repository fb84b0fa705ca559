/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class Tiles {
    /** The tile at the point, or null outside the loaded scene: the tiles within 52 of the player in x and y. */
    public static Tile getAt(WorldPoint point) {
        WorldPoint player = Players.getLocal().getWorldLocation();
        if (Math.max(Math.abs(point.getX() - player.getX()), Math.abs(point.getY() - player.getY())) > 52) {
            return null;
        }
        return new Tile(point);
    }
}
