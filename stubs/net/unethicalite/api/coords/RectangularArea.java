/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

/** The tiles between two corners, both included. */
public class RectangularArea {
    private final WorldPoint min;
    private final WorldPoint max;

    public RectangularArea(WorldPoint a, WorldPoint b) {
        min = new WorldPoint(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), a.getPlane());
        max = new WorldPoint(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), a.getPlane());
    }

    public WorldPoint getCenter() {
        return new WorldPoint((min.getX() + max.getX()) / 2, (min.getY() + max.getY()) / 2, min.getPlane());
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == min.getPlane()
                && point.getX() >= min.getX() && point.getX() <= max.getX()
                && point.getY() >= min.getY() && point.getY() <= max.getY();
    }
}
