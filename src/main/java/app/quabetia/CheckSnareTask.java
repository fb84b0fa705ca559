package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Checking Snare", priority = 1)
public class CheckSnareTask extends HunterTask {
    private static String[] names;
    private static int[] constants;

    static {
        initConstants();
        initNames();
    }

    private static String decryptBlowfish(String encoded,
            String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(
                    "").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(
                            StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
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
            if (same(t.getState(), TrapState.FULL)) {
                active = t;
            }
        }
        if (isNull(active)) {
            return constants[0] != 0;
        }
        // matches any of the three snare object ids
        TileObject trap = TileObjects.getFirstAt(active.getLocation(), o -> !(notEqual(o.getId(),
                constants[2]) && notEqual(o.getId(), constants[3]) && !equal(
                o.getId(), constants[4])));
        if (isNull(trap)) {
            return constants[0] != 0;
        }

        trap.interact(names[constants[0]]);
        return constants[1] != 0;
    }

    @Inject
    public CheckSnareTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.BIRDS);
    }

    private static void initNames() {
        names = new String[constants[1]];
        names[constants[0]] = decryptBlowfish("", "");
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 9348;
        constants[3] = 9373;
        constants[4] = 9379;
        constants[5] = 1 + 1;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean equal(int n, int n2) {
        return n == n2;
    }

    private static boolean same(Object object, Object object2) {
        return object == object2;
    }
}
