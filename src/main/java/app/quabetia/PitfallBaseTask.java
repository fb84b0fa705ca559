package app.quabetia;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PitfallBaseTask extends HunterTask {
    public PitfallBaseTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.PITFALL);
    }

    protected PitfallAnimal getPitfallAnimal() {
        return getConfig().pitfallAnimal();
    }

    protected NPC findNearestNpc(Predicate<NPC> predicateIn) {
        TileObject trap = findTrapObject();

        WorldPoint position = isNull(trap) ? Players.getLocal().getWorldLocation() : trap.getWorldLocation();
        return NPCs.getNearest(position, predicateIn.and(n -> getPitfallAnimal().getNpcName().equalsIgnoreCase(n.getName()) && isInsideArea(n)));
    }

    protected TileObject findTrapObject() {
        TileObject pit = findObjectWithAction();
        if (isNotNull(pit)) {
            return pit;
        }

        TileObject withoutAction = findObjectByAction(false);
        if (isNotNull(withoutAction)) {
            return withoutAction;
        }

        return findObjectByAction(true);
    }

    protected TileObject findObjectWithAction() {
        return TileObjects.getNearest(t -> PIT_NAME.equalsIgnoreCase(t.getName()) && t.hasAction(PIT_ACTION));
    }

    protected TileObject findObjectByAction(boolean hasAction) {
        return TileObjects.getNearest(t -> TRAP_NAME.equalsIgnoreCase(t.getName()) && t.hasAction(TRAP_ACTION) == hasAction);
    }

    private boolean isInsideArea(NPC p) {
        RectangularArea area = getPitfallAnimal().getHuntingArea();
        // Without a configured area every NPC counts as inside
        if (isNull(area)) {
            return true;
        }

        return area.contains(p.getWorldLocation());
    }

    protected NPC findNpcTargetingLocal() {
        return findNearestNpc(n -> n.getInteracting() == Players.getLocal());
    }

    protected NPC findIdleNpc() {
        return findNearestNpc(n -> isNull(n.getInteracting()));
    }

    private static final String TRAP_NAME;
    private static final String TRAP_ACTION;
    private static final String PIT_NAME;
    private static final String PIT_ACTION;

    static {
        TRAP_NAME = decodeXorString("", "");
        TRAP_ACTION = decodeXorString("", "");
        PIT_NAME = decryptDes("", "");
        PIT_ACTION = decodeXorString("", "");
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static String decodeXorString(String encoded, String secret) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();

        char[] secretKey = secret.toCharArray();
        int keyIdx = 0;
        for (char c : encoded.toCharArray()) {
            c ^= secretKey[keyIdx++ % secretKey.length];
            builder.append(c);
        }

        return String.valueOf(builder);
    }
    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));

            byte[] key8 = Arrays.copyOf(digest, 8);

            SecretKeySpec k = new SecretKeySpec(key8, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, k);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
