/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Something in the world with an id, a name and actions; interacting with it is recorded. */
@Getter
public abstract class Interactable implements Locatable {
    private final int id;
    private final String name;
    private final List<String> actions;
    private final WorldPoint worldLocation;

    protected Interactable(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action) {
        // Only records the call; unethicalite sends the menu action.
        Static.getClient().record("interact", id, name, worldLocation, action);
    }
}
