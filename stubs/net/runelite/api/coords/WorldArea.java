/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api.coords;

import lombok.Value;

/** A rectangle of tiles from its south-west corner. */
@Value
public class WorldArea {
    WorldPoint southWest;
    int width;
    int height;

    public boolean contains(WorldPoint point) {
        return point.getPlane() == southWest.getPlane()
                && point.getX() >= southWest.getX() && point.getX() < southWest.getX() + width
                && point.getY() >= southWest.getY() && point.getY() < southWest.getY() + height;
    }
}
