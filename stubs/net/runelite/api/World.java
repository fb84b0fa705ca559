/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class World {
    private boolean allPkWorld;
}
