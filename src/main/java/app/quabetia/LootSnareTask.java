package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting bird snare", priority = 1)
public class LootSnareTask extends HunterTask {
    private static String[] names;
    private static int[] constants;

    static {
        initConstants();
        initNames();
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Override
    public boolean doTask() {
        WorldPoint wp = Players.getLocal().getWorldLocation();
        List<TileItem> trappedList = TileItems.getSurrounding(wp,
                constants[0], constants[3]);
        if (!isNotNull(trappedList) || trappedList.isEmpty()) {
            return constants[2] != 0;
        }
        if (Players.getLocal().isAnimating()) {
            return constants[2] != 0;
        }
        trappedList.stream().findFirst().ifPresent(item -> item.interact(names[constants[2]]));
        return constants[1] != 0;
    }

    private static String decryptXor(String encoded,
            String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(
                StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 2 + 1;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 10006;
    }

    @Inject
    public LootSnareTask(TrapTracker registry, SquireHunterConfig config) {
        super(registry, config, HuntSpot.BIRDS);
    }

    private static void initNames() {
        names = new String[constants[1]];
        names[constants[2]] = decryptXor("", "");
    }
}
