/*
 * Lays bird snares at the configured bird location as a blocking task. doTask returns false when
 * there are no trap supplies, no empty tile is found, or an early animation frame is still
 * playing. Otherwise it does one action per call: walking back to the location, picking up a snare
 * lying on the nearest empty tile, stepping onto that tile, or laying a snare from the inventory.
 * lastActionTime holds the tick counter value of the last pickup or lay, and the static labels
 * array holds the two interaction actions.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Bird Snare", priority = 20, blocking = true)
public class QuabeTiaSetupTask extends HunterTask {
    /**
     * BIRD_SNARE is the item id matched both on the ground and in the inventory.
     * ANIMATION_TICK_OFFSET is the animation frame below which the task waits.
     */
    private static final int BIRD_SNARE = 10006,
            ANIMATION_TICK_OFFSET = 10;
    private long lastActionTime = 0;
    private final BirdLocation location = getConfig().birdLocation();

    @Inject
    public QuabeTiaSetupTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.BIRDS);
    }

    @Override
    public boolean doTask() {
        if (!getRegistry().hasTrapSupplies()) {
            return false;
        }

        Player player = Players.getLocal();
        // The walk branch runs only when the stored tick is more than two ahead of the counter. It
        // returns false when Movement.shouldWalk() declines a walk.
        if ((lastActionTime - 2) > getRegistry().getTickCounter().get()) {

            if (!Movement.shouldWalk()) {
                return false;
            }

            Movement.walkTo(location.getLocation());
            return true;
        }

        WorldPoint nearestEmptyTile = getRegistry().findNearestEmptyTile(location);
        if (null == nearestEmptyTile) {
            return false;
        }

        // A new action waits until the current animation reaches frame 10.
        if (player.isAnimating() && player.getAnimationFrame() < ANIMATION_TICK_OFFSET) {
            return false;
        }

        // Try pickup instead
        Tile tile = Tiles.getAt(nearestEmptyTile);
        if (null != tile && null != tile.getGroundItems()) {
            List<TileItem> bird_snares = tile.getGroundItems().stream().filter(i -> i.getId() == BIRD_SNARE).collect(Collectors.toList());
            if (!bird_snares.isEmpty()) {
                bird_snares.get(0).interact(labels[0]);
                // The stored tick is pulled back by half the distance, using integer division: at
                // distance 5 and tick 100 it becomes 98.
                lastActionTime = getRegistry().getTickCounter().get() - player.distanceTo(nearestEmptyTile) / 2;
                return true;
            }
        }

        if (!player.getWorldLocation().equals(nearestEmptyTile)) {
            Movement.walkTo(nearestEmptyTile);
            return true;
        }

        Item trap = Inventory.getFirst(BIRD_SNARE);
        if (null == trap) {
            return false;
        }

        // labels[1] is the action for laying the inventory snare, while labels[0] is used for the
        // ground pickup.
        trap.interact(labels[1]);
        lastActionTime = getRegistry().getTickCounter().get();
        return true;
    }

    private static String[] labels;

    static {
        // initConstants must run first, because initLabels sizes the array (length 2) and indexes
        // it from constants.
        initConstants();
        initLabels();
    }

    static private boolean isLess(int i, int i1) {
        return i < i1;
    }

    static private void initLabels() {
        labels = new String[constants[3]];
        labels[constants[0]] = decryptAes("", "");
        labels[constants[1]] = decodeXor("", "");
    }

    private static int[] constants;

    static private void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 10;
        constants[3] = 2;
        constants[4] = 10006;
    }

    static private String decryptAes(String encrypted, String key) {
        SecretKeySpec aesKey;
        try {
            aesKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher aesCipher = Cipher.getInstance("");
            // constants[3] is 2, which is the value of Cipher.DECRYPT_MODE.
            aesCipher.init(constants[3], aesKey);
            return new String(aesCipher.doFinal(
                    Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static private String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();

        // Each character is XORed with the key cycled by keyIndex % length. With a key of length
        // 3, position 4 uses key character 1.
        for(int keyIndex = constants[0], i = constants[0], len = encoded.length(); isLess(i, len); ++i, ++keyIndex) {
            char encodedChar = encoded.charAt(i);
            decoded.append((char)(encodedChar ^ keyChars[keyIndex % keyChars.length]));
        }

        return decoded.toString();
    }
}
