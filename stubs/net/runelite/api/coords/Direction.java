/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api.coords;

/** In the order of the orientations 0, 512, 1024 and 1536. */
public enum Direction {
    SOUTH, WEST, NORTH, EAST
}
