/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** An item lying on the ground. */
public class TileItem extends Interactable {
    public TileItem(int id, String name, WorldPoint location) {
        super(id, name, location);
    }
}
