/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

/** The local player: its tile, animation (-1 for none), animation frame and whether it moves. */
@Getter
@Setter
public class Player implements Locatable {
    private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
    private int animation = -1;
    private int animationFrame;
    private boolean moving;

    public boolean isAnimating() {
        return animation != -1;
    }
}
