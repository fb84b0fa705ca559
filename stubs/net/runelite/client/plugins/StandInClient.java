/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.client.Static;

/**
 * Does the client's part for the plugin: its services in an injector, the plugin in a child injector,
 * start-up, the event bus, then a world file's commands (see README), one a line.
 */
public class StandInClient {
    public final Client client = new Client();
    public final Injector injector = Guice.createInjector();
    public final EventBus eventBus = injector.getInstance(EventBus.class);
    public final SquireHunter plugin = new SquireHunter();
    public Injector pluginInjector;
    private int printed;

    public StandInClient() {
        Static.setClient(client);
    }

    public static void main(String[] args) throws Exception {
        StandInClient standIn = new StandInClient();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            if (!line.isBlank()) {
                standIn.command(line);
            }
        }
        standIn.stop();
    }

    public void start() throws Exception {
        pluginInjector = injector.createChildInjector(binder -> {
            binder.bind(SquireHunter.class).toInstance(plugin);
            binder.install(plugin);
        });
        ((Plugin) plugin).startUp();
        eventBus.register(plugin);
    }

    public void stop() throws Exception {
        eventBus.unregister(plugin);
        ((Plugin) plugin).shutDown();
    }

    public void command(String line) throws Exception {
        String[] f = line.trim().split(" +");
        if (f[0].equals("config")) {
            String group = SquireHunterConfig.class.getAnnotation(ConfigGroup.class).value();
            injector.getInstance(ConfigManager.class).setConfiguration(group, f[1], f[2]);
            return;
        }
        if (pluginInjector == null) {
            start();
        }
        switch (f[0]) {
            case "player":
                client.getLocalPlayer().setWorldLocation(point(f, 1));
                client.getLocalPlayer().setAnimation(f.length > 4 ? Integer.parseInt(f[4]) : -1);
                client.getLocalPlayer().setAnimationFrame(f.length > 5 ? Integer.parseInt(f[5]) : 0);
                break;
            case "skill":
                client.getLevels().put(Skill.valueOf(f[1]), Integer.parseInt(f[2]));
                break;
            case "run":
                client.setRunEnergy(Integer.parseInt(f[1]));
                client.setRunEnabled(f[2].equals("on"));
                break;
            case "item":
                client.getInventory().add(new Item(Integer.parseInt(f[1]), name(f[2]), actions(f, 3)));
                break;
            case "object":
            case "spawn":
                GameObject object = new GameObject(Integer.parseInt(f[1]), name(f[6]), point(f, 2),
                        Integer.parseInt(f[5]), actions(f, 7));
                client.getGameObjects().add(object);
                // Only the spawn command posts GameObjectSpawned; an object command adds the
                // object silently, whereas the RuneLite client posts the event for every object
                // that enters the scene.
                if (f[0].equals("spawn")) {
                    eventBus.post(new GameObjectSpawned(object));
                }
                break;
            case "npc":
                client.getNpcs().add(new NPC(Integer.parseInt(f[1]), name(f[5]), point(f, 2), actions(f, 6)));
                break;
            case "ground":
                client.getGroundItems().add(new TileItem(Integer.parseInt(f[1]), name(f[5]), point(f, 2)));
                break;
            case "xp":
                eventBus.post(new ExperienceGained(Skill.valueOf(f[1])));
                break;
            case "chat":
                String text = String.join(" ", Arrays.asList(f).subList(2, f.length));
                eventBus.post(new ChatMessage(ChatMessageType.valueOf(f[1]), text));
                break;
            case "tick":
                // The requested GameTick events are all posted at once, with no wait between them,
                // unlike the RuneLite client, which posts one each game tick of about 0.6 seconds.
                for (int i = 0; i < (f.length > 1 ? Integer.parseInt(f[1]) : 1); i++) {
                    eventBus.post(new GameTick());
                    List<Client.Action> actions = client.getActions();
                    actions.subList(printed, actions.size()).forEach(a -> System.out.println("  " + a));
                    printed = actions.size();
                    System.out.println("tick: " + plugin.getManager().getCurrentTask());
                }
                break;
            case "overlay":
                BufferedImage image = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(40, 40, 40));
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                // Overlays are drawn only when this command asks, onto a fixed 300 by 160 image,
                // while RuneLite draws them on the game canvas every frame.
                for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
                    overlay.render(graphics);
                    overlay.getLines().forEach(l -> System.out.println("overlay: " + l));
                }
                ImageIO.write(image, "png", new File(f[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private static WorldPoint point(String[] f, int at) {
        return new WorldPoint(Integer.parseInt(f[at]), Integer.parseInt(f[at + 1]), Integer.parseInt(f[at + 2]));
    }

    private static String name(String field) {
        return field.replace('_', ' ');
    }

    // Comma-separated and may be empty: "Inspect," gives "Inspect" and "", "," gives "" alone
    private static String[] actions(String[] f, int at) {
        return f.length > at ? Arrays.stream(f[at].split(",", -1)).distinct().toArray(String[]::new) : new String[0];
    }
}
