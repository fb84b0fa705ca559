/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public abstract class TileObject extends Interactable {
    protected TileObject(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    /** Scene coordinates; the stand-in's scene starts at tile 0, 0. */
    public LocalPoint getLocalLocation() {
        return new LocalPoint(getWorldLocation().getX(), getWorldLocation().getY());
    }
}
