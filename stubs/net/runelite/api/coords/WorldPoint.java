/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;

/** A tile: distances are in tiles, the larger of |dx| and |dy|, and Integer.MAX_VALUE on another plane. */
@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Locatable other) {
        return distanceTo(other.getWorldLocation());
    }

    public float distanceToHypotenuse(WorldPoint other) {
        return (float) Math.hypot(other.x - x, other.y - y);
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }
}
