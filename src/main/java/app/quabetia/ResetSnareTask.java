package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting bird snare", priority = 15, blocking = true)
public class ResetSnareTask extends HunterTask {
    private static String[] names;
    private static int[] constants;

    static {
        initConstants();
        initNames();
    }

    @Inject
    public ResetSnareTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.BIRDS);
    }

    private static String decryptDes(String encoded,
            String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(
                            StandardCharsets.UTF_8)),
                    constants[3]), "DES");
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

    private static boolean same(Object object, Object object2) {
        return object == object2;
    }

    @Override
    public boolean doTask() {
        Map<WorldPoint, Trap> traps = getRegistry().getTraps();
        if (traps.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
            return constants[0] != 0;
        }

        Trap active = null;
        for (WorldPoint pt : traps.keySet()) {
            Trap t = traps.get(pt);
            if (same(t.getState(), TrapState.EMPTY)) {
                active = t;
            }
        }
        if (isNull(active)) {
            return constants[0] != 0;
        }
        TileObject trapped = TileObjects.getFirstAt(active.getLocation(), constants[2]);
        if (isNull(trapped)) {
            return constants[0] != 0;
        }

        trapped.interact(names[constants[0]]);
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 9344;
        constants[3] = 8;
        constants[4] = 1 + 1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initNames() {
        names = new String[constants[1]];
        names[constants[0]] = decryptDes("", "");
    }
}
