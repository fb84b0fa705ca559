package app.quabetia;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

// Box trap (chinchompa) hunting spots
public enum TileFinder {
    GREY_CHINCHOMPAS(new WorldPoint(2336, 3586, 0)),
    RED_CHINCHOMPAS(new WorldPoint(2557, 2913, 0));

    private final WorldPoint location;

    TileFinder(WorldPoint location) {
        this.location = location;
    }

    public WorldPoint getLocation() {
        return location;
    }

    /**
     * Uses the same six-tile layout and limit as bird snares, laid around this spot.
     */
    public List<WorldPoint> getTrapTiles(int max) {
        return BirdLocation.trapTiles(location, max);
    }
}
