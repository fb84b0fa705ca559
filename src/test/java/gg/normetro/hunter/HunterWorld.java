package gg.normetro.hunter;

import app.quabetia.Trap;
import app.quabetia.TrapTracker;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.StandInClient;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

// The plugin started by the stand-in client on a world given as world-file lines
public class HunterWorld {
    public final StandInClient standIn = new StandInClient();
    public final Client client = standIn.client;

    public HunterWorld(String... lines) throws Exception {
        run(lines);
    }

    public void run(String... lines) throws Exception {
        for (String line : lines) {
            standIn.command(line);
        }
    }

    // Ticks without printing, as the actions may carry hidden text
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            standIn.eventBus.post(new GameTick());
        }
    }

    /**
     * Unlike adding to getGameObjects alone, this also fires the spawn event that the tracker
     * follows.
     */
    public void spawn(GameObject object) {
        client.getGameObjects().add(object);
        standIn.eventBus.post(new GameObjectSpawned(object));
    }

    public Client.Action lastAction() {
        List<Client.Action> actions = client.getActions();
        // Gives null while no action has been recorded.
        return actions.isEmpty() ? null : actions.get(actions.size() - 1);
    }

    public boolean acted(String what, int id) {
        return client.getActions().stream().anyMatch(a -> a.what().equals(what) && a.id() == id);
    }

    public Map<WorldPoint, Trap> traps() {
        // The trap map, keyed by tile, is taken from the plugin's own injector.
        return standIn.pluginInjector.getInstance(TrapTracker.class).getTraps();
    }

    public String task() {
        return standIn.plugin.getManager().getCurrentTask();
    }

    public List<OverlayPanel> overlays() {
        return standIn.injector.getInstance(OverlayManager.class).getOverlays();
    }

    public Object render() {
        Graphics2D graphics = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB).createGraphics();
        // Only the first overlay is drawn, on a 300 by 160 image. The test expects null when
        // painting is disabled.
        return overlays().get(0).render(graphics);
    }

    // A task's own hidden string, read at run time
    public static String hidden(Class<?> type, String field, int index) throws Exception {
        // The field must be static, as get(null) reads it without an instance, and it must hold a
        // String array.
        Field strings = type.getDeclaredField(field);
        strings.setAccessible(true);
        return ((String[]) strings.get(null))[index];
    }

    public static WorldPoint at(int x, int y) {
        // The plane is always 0.
        return new WorldPoint(x, y, 0);
    }
}
