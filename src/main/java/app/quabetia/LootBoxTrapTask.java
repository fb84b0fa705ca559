package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
		name = "Looting box trap",
		priority = 1
)
public class LootBoxTrapTask extends HunterTask {
	private static String[] actions;

	static {
		actions = new String[1];
		actions[0] = decryptBlowfish("pUF2dvpXLEE=", "gYgMp");
	}

	private static String decryptBlowfish(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean doTask() {
		// find matching items on the ground around the player
		WorldPoint playerLocation = Players.getLocal().getWorldLocation();
		final int LOOT_RANGE = "   ".length();

		// item id 10008
		List<TileItem> items = TileItems.getSurrounding(playerLocation, LOOT_RANGE, 10008);
		if (items != null && !items.isEmpty()) {
			items.stream().findFirst().ifPresent(item -> item.interact(actions[0]));
			return " ".length() != 0;
		}
		return false;
	}

	@Inject
	public LootBoxTrapTask(TrapTracker registry, SquireHunterConfig config) {
		super(registry, config, HuntSpot.CHINS);
	}
}
