/*
 * Lays a net trap on the nearest trap object the tracker reports, once several conditions all
 * hold: the tracker allows collecting, movement says to walk, a small fishing net and a rope are
 * carried, and the trap is within 12 tiles. Before interacting, it may switch run on and may ask
 * the tracker to release a catch. Two action strings are decoded once, at class load: `actions[0]`
 * by `decrypt` and `actions[1]` by `decodeXor`.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Setting up net trap", priority = 30, blocking = true)
public class SetupNetTrapTask extends HunterTask {
    /**
     * An instance of SetupNetTrapTask.
     */
    @Inject
    public SetupNetTrapTask(TrapTracker trapTracker,
            SquireHunterConfig config) {
        super(trapTracker, config, HuntSpot.SALLIES);
    }

    /**
     * Sets up a net trap when the tracker allows it, the player should walk, carries a
     * small fishing net (303) and a rope (954) and is no further than 12 tiles from the trap.
     *
     * @return TRUE if we lay a trap
     */
    @Override
    public boolean doTask() {
        // `&&` short-circuits, so the inventory checks run only after the tracker and movement
        // checks pass.
        if (getRegistry().canCollectTrap() && Movement.shouldWalk() && Inventory.contains(303) &&
                Inventory.contains(954)) {
            final TileObject trap = getRegistry().getNearestTrapObject();
            // `compareFloat` returns 1 only when the distance exceeds 12, so `!isPositive` accepts
            // 12 and less. For example, 12.0 gives 0 and is accepted, while 12.5 gives 1 and is
            // rejected.
            if (trap != null && !isPositive(compareFloat(trap.getWorldLocation()
                            .distanceToHypotenuse(getRegistry().getPlayerLocation()),
                    12.f))) {
                // Run is turned on only when it is off and energy is strictly above 15; at exactly
                // 15 it stays off.
                if (!Movement.isRunEnabled() && isGreater(Movement.getRunEnergy(), 15)) {
                    Movement.toggleRun();
                }
                // If any inventory item offers `actions[1]`, `releaseCatch` runs before the trap
                // interaction in this same call.
                if (Inventory.getFirst(inventoryItem -> inventoryItem.hasAction(
                        actions[1])) != null)
                    getRegistry().releaseCatch();
                // After the setup steps, interacts with the trap using `actions[0]` and reports
                // success.
                trap.interact(actions[0]);
                return true;
            }
        }
        return false;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    /**
     * Three-way compare: returns 1 if `f` is larger, 0 if equal, and -1 otherwise.
     */
    private static int compareFloat(float f, float f2) {
        return f > f2 ? 1 : (f == f2 ? 0 : -1);
    }

    /**
     * Two slots, filled in index order by the static block below.
     */
    private static final String[] actions;

    static {
        actions = new String[2];
        actions[0] = decrypt("", "");
        actions[1] = decodeXor("", "");
    }

    // Decrypts a Base64 text with a key derived from the digest of the password.
    private static String decrypt(String cipherText,
                                  String password) {

        try {

            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // Unlike the 8-byte truncation in `LootFailedTrapTask`, the full digest is used as the
            // key here.
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plainBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the key, cycling through the key.
    private static String decodeXor(String cipherText,
                                    String password) {
        // Base64 comes first, then each char is XORed with the key char at `i % key.length`; with
        // a 4-char key, char 6 reuses key char 2.
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = 0x00 ^ 0x00;
        char[] chars = cipherText.toCharArray();
        int length = chars.length;
        int i = 0x00 ^ 0x00;
        while (i < length) {
            char c = chars[i];
            plainText.append((char) (c ^ keyChars[keyIndex %
                    keyChars.length]));
            keyIndex++;
            ++i;
        }
        return String.valueOf(plainText);
    }
}
