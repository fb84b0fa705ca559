/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * These lookups search only the client's game objects, while Unethicalite's TileObjects also
 * covers each tile's wall, decorative and ground objects.
 */
public class TileObjects {
    public static List<TileObject> getAll(int... ids) {
        return Static.getClient().getGameObjects().stream()
                .filter(hasId(ids)).collect(Collectors.toList());
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(null, hasId(ids));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return getNearest(null, filter);
    }

    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter) {
        return Players.nearest(Static.getClient().getGameObjects(), from, filter);
    }

    public static TileObject getFirstAt(WorldPoint point, int... ids) {
        return getFirstAt(point, hasId(ids));
    }

    public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter) {
        return getNearest(point, filter.and(o -> point.equals(o.getWorldLocation())));
    }

    private static Predicate<TileObject> hasId(int... ids) {
        return o -> IntStream.of(ids).anyMatch(id -> id == o.getId());
    }
}
