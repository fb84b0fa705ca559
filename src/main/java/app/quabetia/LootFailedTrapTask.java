/*
 * Picks up a rope (954) or small fishing net (303) lying within 12 tiles of the local player. The
 * interaction string is decrypted once, at class load, and shared by all calls. The task is bound
 * to the `SALLIES` hunt spot through the superclass constructor.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting items from a failed trap", priority = 50, blocking = true)
public class LootFailedTrapTask extends HunterTask {
    private static final String[] strings;

    static {
        strings = new String[1];
        strings[0] = decrypt("", "");
    }

    @Override
    public boolean doTask() {
        // The local player's world tile is the centre of the ground-item search.
        var mapLoc = Players.getLocal().getWorldLocation();

        // rope (954) and small fishing net (303)
        var contents = TileItems.getSurrounding(mapLoc, 12, 954, 303);
        // A `null` or empty result means nothing is in range, so the method reports no action.
        if (contents == null || contents.isEmpty())
            return false;

        // Only the first matching item is used per call; any others are left untouched by this
        // call.
        contents.stream().findFirst().ifPresent(item -> item.interact(strings[0]));

        return true;
    }

    @Inject
    public LootFailedTrapTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntSpot.SALLIES);
    }

    // Decrypts a Base64 DES text with a key derived from the digest of the password.
    private static String decrypt(String cipherText,
                                  String password) {

        try {

            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // DES needs an 8-byte key. `Arrays.copyOf` keeps the first 8 digest bytes, so a
            // 20-byte digest is cut to bytes 0 to 7, and a shorter one would be padded with zeros.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plainBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
