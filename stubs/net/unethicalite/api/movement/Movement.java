/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Walking is recorded; toggling run flips the run toggle. */
public class Movement {
    public static boolean shouldWalk() {
        return !Static.getClient().getLocalPlayer().isMoving();
    }

    public static void walkTo(WorldPoint point) {
        Static.getClient().record("walkTo", -1, null, point, null);
    }

    public static void walkTo(WorldPoint point, boolean flag) {
        walkTo(point);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().record("setDestination", -1, null, point, null);
    }

    /** Scene coordinates; the stand-in's scene starts at tile 0, 0 of the player's plane. */
    public static void setDestination(int sceneX, int sceneY) {
        setDestination(new WorldPoint(sceneX, sceneY, Static.getClient().getLocalPlayer().getWorldLocation().getPlane()));
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.record("toggleRun", -1, null, null, null);
    }
}
