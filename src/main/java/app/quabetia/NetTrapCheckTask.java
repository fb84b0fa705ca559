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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Checking net trap",
        priority = 20,
        blocking = true
)
public class NetTrapCheckTask extends HunterTask {
    @Inject
    public NetTrapCheckTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntSpot.SALLIES);
    }

    @Override
    public boolean doTask() {
        Map<WorldPoint, Trap> traps = getRegistry().getTraps();

        if (traps.isEmpty() && !Movement.shouldWalk()) {
            // No walking anyway so chill
            return false;
        }

        if (getRegistry().canCollectTrap()) {
            return false;
        }

        WorldPoint lastFullTile = null;
        for (WorldPoint loc : traps.keySet()) {
            Trap trap = traps.get(loc);
            if (trap.getState() == TrapState.FULL) {
                lastFullTile = loc;
            }
        }

        if (lastFullTile == null) {
            return false;
        }

        TileObject fullTrap = TileObjects.getFirstAt(lastFullTile, 9004, 8986, 8734, 8996, 50717);
        if (fullTrap == null) {
            return false;
        }
        fullTrap.interact(strings[0]);
        sleep(1);
        return true;
    }

    private static String blowfishDecrypt(String msg, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(NetTrapCheckTask.constants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0x15 ^ 0x3c) & ~(0xa6 ^ 0x8f);
        constants[1] = 0x42 ^ 0x55 ^ (0xd2 ^ 0xc0);
        constants[2] = ~0x5810 & 0x7b3c;
        constants[3] = " ".length();
        constants[4] = -(~0x4241 & 0x5ee7) & (~0x40 & 0x3fff);
        constants[5] = "  ".length();
        constants[6] = ~0x48c0 & 0x6ade;
        constants[7] = "   ".length();
        constants[8] = -(~0x2b56 & 0x6f57) & (~0x80b & 0x6f2f);
        constants[9] = 0x12 ^ 0x76 ^ (0x33 ^ 0x53);
        constants[10] = ~0x1e0 & 0xc7fd;
    }

    private static void initStrings() {
        strings = new String[NetTrapCheckTask.constants[3]];
        strings[NetTrapCheckTask.constants[0]] = blowfishDecrypt("", "");
    }

    // Static initializer
    static {
        initConstants();
        initStrings();
    }

    private static String[] strings;
    private static int[] constants;
}
