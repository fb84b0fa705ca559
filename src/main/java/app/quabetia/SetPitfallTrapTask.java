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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTrapTask extends HunterTask {
    @Inject
    public SetPitfallTrapTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.PITFALL);
    }

    @Override
    protected boolean doTask() {
        if (!Inventory.contains(ITEM_LOGS)) {
            return false;
        }

        TileObject trap = TileObjects.getNearest(t -> TRAP_NAME.equalsIgnoreCase(t.getName()) && t.hasAction(TRAP_ACTION));
        if (isNull(trap)) {
            return false;
        }

        trap.interact(INTERACT_ACTION);
        return true;
    }

    private static final int ITEM_LOGS;
    private static final String INTERACT_ACTION;
    private static final String TRAP_NAME;
    private static final String TRAP_ACTION;

    static {
        ITEM_LOGS = 1511;
        INTERACT_ACTION = decryptString("", "");
        TRAP_NAME = decodeXorString("", "");
        TRAP_ACTION = decryptDes("", "");
    }
    private static boolean isNull(Object trap) {
        return trap == null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] key16 = md.digest(key.getBytes(StandardCharsets.UTF_8));

            byte[] key8 = Arrays.copyOf(key16, 8);

            SecretKeySpec k = new SecretKeySpec(key8, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, k);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    private static String decodeXorString(String encoded, String secret) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();

        char[] secretPlusKey = secret.toCharArray();
        int plusIdx = 0;
        for (char i : encoded.toCharArray()) {
            i ^= secretPlusKey[plusIdx++ % secretPlusKey.length];
            builder.append(i);
        }

        return String.valueOf(builder);
    }
    private static String decryptString(String xor1, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(xor1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
