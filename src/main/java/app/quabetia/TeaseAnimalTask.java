package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Teasing Animal", priority = 10, blocking = true)
public class TeaseAnimalTask extends PitfallBaseTask {
    @Inject
    public TeaseAnimalTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config);
    }

    @Override
    protected boolean doTask() {
        if (isEqual(Players.getLocal().getAnimation(), TEASE_ANIMATION)) {
            sleep(TEASE_ANIMAL_COOLDOWN);
            return false;
        }

        TileObject trapObject = findObjectWithAction();
        if (isNull(trapObject)) {
            return false;
        }

        NPC animal = findNpcTargetingLocal();
        if (isNotNull(animal)) {
            return false;
        }

        animal = findIdleNpc();
        if (isNull(animal)) {
            return false;
        }

        if (((GameObject) trapObject).getWorldArea().contains(animal.getWorldLocation())) {
            return false;
        }

        animal.interact(NPCInteraction);
        return true;
    }

    private static final int TEASE_ANIMAL_COOLDOWN;

    private static final String NPCInteraction;

    public static final int TEASE_ANIMATION;

    static {
        TEASE_ANIMAL_COOLDOWN = 45 + 9 - -12 + 68 ^ 24 + 27 - -29 + 50;

        NPCInteraction = decryptBlowfish("", "");

        TEASE_ANIMATION = -(~0x49f0 & 0x6df1) & (~0x4004 & 0x6fff);
    }
    private static boolean isNotNull(Object animal) {
        return animal != null;
    }
    private static boolean isEqual(int animation, int teaseAnimation) {
        return animation == teaseAnimation;
    }
    private static boolean isNull(Object trapObject) {
        return trapObject == null;
    }
    private static String decryptBlowfish(String encoded, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
