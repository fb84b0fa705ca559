/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api.coords;

public class Angle {
    private final int angle;

    public Angle(int angle) {
        this.angle = angle;
    }

    /** The direction whose orientation is nearest, a quarter turn (512) a direction. */
    public Direction getNearestDirection() {
        return Direction.values()[Math.floorMod(Math.round(angle / 512f), 4)];
    }
}
