package app.quabetia;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;

// Bird snare hunting spots
public enum BirdLocation {
    CRIMSON_SWIFTS(new WorldPoint(2607, 2924, 0)),
    CERULEAN_TWITCHES(new WorldPoint(2729, 3775, 0));

    // Traps are laid in an X around the spot, then one tile north of it
    private static final int[][] LAYOUT = {{0, 0}, {-1, 1}, {1, 1}, {-1, -1}, {1, -1}, {0, 2}};

    private final WorldPoint location;

    BirdLocation(WorldPoint location) {
        this.location = location;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public List<WorldPoint> getTrapTiles(int max) {
        return trapTiles(location, max);
    }

    /**
     * Takes the first max offsets of LAYOUT, dx then dy, so a max above six still gives six tiles
     * and zero gives none. A negative max throws, as Stream.limit does.
     */
    static List<WorldPoint> trapTiles(WorldPoint spot, int max) {
        return Stream.of(LAYOUT).limit(max)
                .map(offset -> spot.dx(offset[0]).dy(offset[1]))
                .collect(Collectors.toList());
    }
}
