/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

/** The world the plugin sees, and the list of every command the plugin gives. */
@Getter
@Setter
public class Client {
    /** One command: what, on which id/name/tile, with which action string. */
    public record Action(String what, int id, String name, WorldPoint tile, String action) {
        @Override
        public String toString() {
            return what + " " + id + " " + name + " " + tile + " action=" + action;
        }
    }

    private final Player localPlayer = new Player();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<GameObject> gameObjects = new ArrayList<>();
    private final List<TileItem> groundItems = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    private final List<Action> actions = new ArrayList<>();
    private final World world = new World();
    private int wildyLevel;
    private int runEnergy = 100;
    private boolean runEnabled;
    private String dialogText;
    private boolean dialogContinue;
    private List<String> dialogOptions = List.of();
    private NPC hintArrowNpc;

    /**
     * RuneLite's Client is an interface without record; this stub only records commands.
     */
    public void record(String what, int id, String name, WorldPoint tile, String action) {
        actions.add(new Action(what, id, name, tile, action));
    }
}
