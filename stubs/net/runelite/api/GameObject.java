/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** A game object on one tile, facing its orientation (0 south, 512 west, 1024 north, 1536 east). */
@Getter
public class GameObject extends TileObject {
    private final int orientation;

    public GameObject(int id, String name, WorldPoint location, int orientation, String... actions) {
        super(id, name, location, actions);
        this.orientation = orientation;
    }

    public WorldArea getWorldArea() {
        // Always 1x1, unlike RuneLite's sized objects.
        return new WorldArea(getWorldLocation(), 1, 1);
    }
}
