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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping Items", priority = 1)
public class DropItemsTask extends HunterTask {
    private static int[] constants;
    private static String[] names;

    static {
        initConstants();
        initNames();
    }

    @Override
    protected boolean doTask() {
        if (Inventory.contains(constants[2])) {
            Inventory.getFirst(constants[2]).interact(names[constants[1]]);
            return constants[0] != 0;
        } else if (Inventory.contains(constants[3])) {
            if (getConfig().buryBones()) {
                Inventory.getFirst(constants[3]).interact(names[constants[0]]);
            } else {
                Inventory.getFirst(constants[3]).interact(names[constants[4]]);
            }
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 9978;
        constants[3] = 526;
        constants[4] = 1 + 1;
        constants[5] = 2 + 1;
        constants[6] = 8;
    }

    private static String decryptDes(String encoded,
            String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(
                            StandardCharsets.UTF_8)),
                    constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(
                            StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public DropItemsTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.BIRDS);
    }

    private static String decryptDefault(String encoded,
            String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(
                    "").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(
                            StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initNames() {
        names = new String[constants[5]];
        names[constants[1]] = decryptDefault("", "");
        names[constants[0]] = decryptDes("", "");
        names[constants[4]] = decryptDes("", "");
    }
}
