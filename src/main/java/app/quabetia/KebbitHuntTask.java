package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hunting kebbits", register = true)
public class KebbitHuntTask extends HunterTask {
    private static final RectangularArea huntArea = new RectangularArea(
            new WorldPoint(2366, 3594, 0), new WorldPoint(2374, 3585, 0)
    );

    private static final WorldPoint spawnPoint = new WorldPoint(2373, 3602, 0);

    private int runEnergyThreshold = 20;
    private int targetCountThreshold = 2;

    private boolean pendingDialog;

    @Inject
    public KebbitHuntTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntSpot.FALCONRY);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getType() != ChatMessageType.PUBLICCHAT && event.getMessage().contains(strings[9])) {
            pendingDialog = true;
        }
        if (event.getType() != ChatMessageType.PUBLICCHAT && event.getMessage().contains(strings[10])) {
            pendingDialog = true;
        }
    }

    @Override
    protected boolean doTask() {
        if (getConfig().method() != HuntSpot.FALCONRY) {
            return false;
        }

        if (pendingDialog) {
            return handleDialogOrNpc();
        }

        if (toggleRunIfNeeded()) {
            return true;
        }

        if (getConfig().buryBones()) {
            Item firstItem = Inventory.getFirst(strings[0]);
            if (firstItem != null) {
                firstItem.interact(strings[1]);
            }
        }

        List<Item> matchingItems = Inventory.getAll(item -> item.getName().contains(strings[13]));
        if (!getConfig().buryBones()) {
            matchingItems.addAll(Inventory.getAll(strings[2]));
        }

        // Once more matching items than the threshold are held, act on all of them
        // and pick a new threshold
        if (matchingItems.size() > targetCountThreshold)
        {
            targetCountThreshold = Rand.nextInt(1, 5);
            matchingItems.forEach(item -> item.interact(strings[12]));
        }

        NPC hintNpc = Static.getClient().getHintArrowNpc();
        if (hintNpc != null && hintNpc.hasAction(strings[3])) {
            hintNpc.interact(strings[4]);
            return true;
        }


        if (huntArea.getCenter().distanceTo(Players.getLocal()) > 10) {
            Movement.setDestination(huntArea.getCenter());
            return true;
        }

        NPC target = NpcTargets.findTarget();
        if (target != null)
        {
            target.interact(strings[5]);
            return true;
        }

        return true;
    }

    private boolean toggleRunIfNeeded()
    {
        if (!Movement.isRunEnabled() && Movement.getRunEnergy() > runEnergyThreshold)
        {
            // Randomize next threshold
            runEnergyThreshold = Rand.nextInt(5, 25);
            Movement.toggleRun();
            return true;
        }
        return false;
    }

    private boolean handleDialogOrNpc() {
        if (Dialog.getText() != null && Dialog.getText().contains(strings[6])) {
            pendingDialog = false;
            return true;
        }
        else if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return true;
        }
        else if (Dialog.isViewingOptions()) {
            Dialog.chooseOption((option) -> option.contains(strings[11]));
            return true;
        }

        NPC nearestNpc = NPCs.getNearest(strings[7]);
        if (nearestNpc != null) {
            nearestNpc.interact(strings[8]);
            return true;
        }

        // Else walk back spawn
        if (spawnPoint.distanceTo(Players.getLocal()) > 10) {
            Movement.walkTo(spawnPoint);
            return true;
        }

        return true;
    }

    private static void initConstants() {
        constants = new int[23];
        constants[0] = 4 + 113 - 88 + 130 ^ 37 + 12 - -33 + 57;
        constants[1] = "  ".length();
        constants[2] = (0xca ^ 0x99 ^ (0x30 ^ 0x6d)) & (0x7c ^ 0x32 ^ (0xc0 ^ 0x80) ^ -" ".length());
        constants[3] = " ".length();
        constants[4] = 0x42 ^ 0x78 ^ (7 ^ 0x38);
        constants[5] = "   ".length();
        constants[6] = 0x16 ^ 0x2b ^ (0x5b ^ 0x62);
        constants[7] = 0x98 ^ 0x92;
        constants[8] = 88 + 160 - 149 + 120 ^ 97 + 120 - 58 + 35;
        constants[9] = 0x2c ^ 0x2a;
        constants[10] = 15 + 27 - -81 + 48 ^ 24 + 92 - 42 + 98;
        constants[11] = 4 ^ 0xc;
        constants[12] = 0x2b ^ 0x7e ^ (0x7d ^ 0x21);
        constants[13] = 11 + 124 - 22 + 53 ^ 85 + 145 - 100 + 43;
        constants[14] = 0xb5 ^ 0xb9;
        constants[15] = 0x91 ^ 0x9c;
        constants[16] = -(~0x4842 & 0x6e43) & (~0x4041 & 0x6f7f);
        constants[17] = ~0x30d1 & 0x3edb;
        constants[18] = -(~0x2841 & 0x785b) & (~0x2020 & 0x797f);
        constants[19] = ~0x100c & 0x1e0d;
        constants[20] = ~0x6a8 & 0xfed;
        constants[21] = ~0x21e0 & 0x2ff2;
        constants[22] = 0x67 ^ 0x38 ^ (0x50 ^ 1);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the input and XORs it with the key characters
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder plainText = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = KebbitHuntTask.constants[2];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = KebbitHuntTask.constants[2];
        while (isLess(i, length)) {
            final char c = chars[i];
            plainText.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if (-(0x912 ^ 0x915) >= 0) {
                return null;
            }
        }
        return String.valueOf(plainText);
    }

    private static String desDecrypt(String msg, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), KebbitHuntTask.constants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(KebbitHuntTask.constants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String aesDecrypt(String msg, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(KebbitHuntTask.constants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    private static void initStrings() {
        strings = new String[KebbitHuntTask.constants[22]];
        strings[KebbitHuntTask.constants[2]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[3]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[1]] = xorDecode("", "");
        strings[KebbitHuntTask.constants[5]] = desDecrypt("", "");
        strings[KebbitHuntTask.constants[6]] = desDecrypt("", "");
        strings[KebbitHuntTask.constants[4]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[9]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[10]] = xorDecode("", "");
        strings[KebbitHuntTask.constants[11]] = desDecrypt("", "");
        strings[KebbitHuntTask.constants[12]] = desDecrypt("", "");
        strings[KebbitHuntTask.constants[7]] = desDecrypt("", "");
        strings[KebbitHuntTask.constants[13]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[14]] = aesDecrypt("", "");
        strings[KebbitHuntTask.constants[15]] = desDecrypt("", "");
    }

    // Static initializer
    static {
        initConstants();
        initStrings();
    }

    private static int[] constants;
    private static String[] strings;
}
