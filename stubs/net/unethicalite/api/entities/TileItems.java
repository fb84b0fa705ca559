/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems {
    /** The ground items with one of the ids within the radius (in tiles) of the point. */
    public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids) {
        return Static.getClient().getGroundItems().stream()
                .filter(i -> i.distanceTo(point) <= radius && IntStream.of(ids).anyMatch(id -> id == i.getId()))
                .collect(Collectors.toList());
    }
}
