/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other.getWorldLocation());
    }

    default int distanceTo(WorldPoint point) {
        return getWorldLocation().distanceTo(point);
    }
}
