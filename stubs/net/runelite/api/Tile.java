/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** One tile of the world: the objects and ground items that stand on it. */
public class Tile {
    private final WorldPoint point;

    public Tile(WorldPoint point) {
        this.point = point;
    }

    public GameObject[] getGameObjects() {
        return Static.getClient().getGameObjects().stream()
                .filter(o -> point.equals(o.getWorldLocation())).toArray(GameObject[]::new);
    }

    /**
     * Gives an empty list when none lie there, unlike RuneLite, which gives null.
     */
    public List<TileItem> getGroundItems() {
        return Static.getClient().getGroundItems().stream()
                .filter(i -> point.equals(i.getWorldLocation())).collect(Collectors.toList());
    }
}
