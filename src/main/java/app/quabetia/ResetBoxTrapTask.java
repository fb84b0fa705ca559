package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
		name = "Resetting box trap",
		priority = 15
)
public class ResetBoxTrapTask extends HunterTask {
	private static String[] actions;

	static {
		actions = new String[3];
		actions[0] = decryptBlowfish("6dOWmEuZd9A=", "KYCZu");
		actions[1] = decryptDes("tSVcuZLH+cDOxGrNghMt9Q==", "ZXNel");
		actions[2] = decryptBlowfish("piwTrNwXNSk=", "JcDcv");
	}

	@Override
	public boolean doTask() {
		// wait while this animation is playing
		if (Players.getLocal().getAnimation() == 5212) {
			return false;
		}

		// find the full or empty trap with the most reset progress
		Trap nearestTrap = getRegistry().getTraps().values().stream().filter(trap -> trap.getState() == TrapState.FULL || trap.getState() == TrapState.EMPTY).min(Comparator.comparing(trap -> -trap.getResetProgress())).orElse(null);
		if (nearestTrap == null) return false;

		// make sure an object with the expected action is still at the trap's location
		TileObject boxTrap = TileObjects.getFirstAt(nearestTrap.getLocation(), object -> object.hasAction(actions[2]));
		if (boxTrap == null) return false;

		String action;
		if (nearestTrap.getState() == TrapState.FULL) {
			action = actions[0];
		} else {
			action = actions[1];
		}
		boxTrap.interact(action);
		return "  ".length() != 0;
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

	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	public ResetBoxTrapTask(TrapTracker registry, SquireHunterConfig config) {
		super(registry, config, HuntSpot.CHINS);
	}
}
