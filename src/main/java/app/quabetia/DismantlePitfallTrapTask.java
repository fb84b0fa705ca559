/*
 * Interacts with the nearest dismantle-ready pitfall trap, but only while the inventory holds item
 * 1511. `doTask` relies on `findObjectByAction` and `sleep`, both inherited from
 * `PitfallBaseTask`. It first probes with the `false` flag, then looks up the actual target with
 * the `true` flag. The one interaction string is decoded once, when the class loads, and every
 * call reuses it.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dismantling Pitfall Trap", priority = 30, blocking = true)
public class DismantlePitfallTrapTask extends PitfallBaseTask {
    @Inject
    public DismantlePitfallTrapTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config);
    }

    @Override
    protected boolean doTask() {
        // 1511: logs
        if (!Inventory.contains(1511))
            return false;
        // If the `false` lookup finds an object, the inventory is checked a second time. When that
        // check fails, the task waits with `sleep(4)` and reports that it did nothing.
        if (isNotNull(findObjectByAction(false))) {
            if (!Inventory.contains(1511)) {
                sleep(4);
                return false;
            }
        }
        // A trap is interacted with only if the `true` lookup finds one; otherwise the method
        // returns `false`.
        final TileObject trap = findObjectByAction(true);
        if (isNull(trap))
            return false;
        // The only action used is the one decoded in the static block.
        trap.interact(actions[0]);
        return true;
    }

    /**
     * Has a single slot, filled once by the static initializer before any instance exists.
     */
    private static String[] actions;

    static {
        actions = new String[1];
        actions[0] = decodeXor("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Base64-decodes the text and XORs it with the key, cycling through the key.
    private static String decodeXor(String cipherText,
                                    String password) {
        // The text is Base64-decoded before the XOR. Each char is then XORed with `key[i %
        // key.length]`, so with a 3-char key the fifth char (index 4) uses key char 1.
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
