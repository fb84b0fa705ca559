/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Interactable {
    private Locatable interacting;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }
}
