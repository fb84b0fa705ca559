/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import net.unethicalite.client.Static;

/** An inventory item. */
public class Item extends Interactable {
    public Item(int id, String name, String... actions) {
        super(id, name, null, actions);
    }

    /**
     * Only records the use, where Unethicalite sends it to the game as an action.
     */
    public void useOn(Item target) {
        Static.getClient().record("useOn " + target.getId(), getId(), getName(), null, null);
    }
}
