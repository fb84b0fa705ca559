/*
 * Interacts with a trap object when an NPC targeting the player is present but not yet inside the
 * trap's area. The annotation marks the task blocking with priority 20. doTask returns early when
 * the object or the NPC is missing, or when the NPC already stands in the trap area. Otherwise it
 * interacts using the decoded action and then sleeps for a time chosen by distance.
 */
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

@TaskDesc(name = "Jumping Pitfall Trap", priority = 20, blocking = true)
public class JumpPitfallTask extends PitfallBaseTask {
	/**
	 * Holds the string index, a distance limit of two (the length of two spaces), a sleep length
	 * and the return flag.
	 */
	private static int[] constants5;

	@Inject
	public JumpPitfallTask(TrapTracker registry, SquireHunterConfig config) {
		super(registry, config);
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	@Override
	protected boolean doTask() {
		TileObject trapObject = findObjectWithAction();

		if (isNull(trapObject))
			return constants5[0] != 0;

		NPC targetNPC = findNpcTargetingLocal();
		if (isNull(targetNPC))
			return constants5[0] != 0;

		// Skip when the NPC already stands inside the trap's area
		if (((GameObject) trapObject).getWorldArea().contains(targetNPC.getWorldLocation())) {
			return constants5[0] != 0;
		}

		trapObject.interact(strings5[constants5[0]]);

		// Both distances are measured from the local player and compared strictly. A distance of
		// exactly two for either the trap or the NPC takes the else branch, which sleeps
		// constants5[1].
		if (isLessThan(trapObject.distanceTo(Players.getLocal()), constants5[1])
				&& isLessThan(targetNPC.distanceTo(Players.getLocal()), constants5[1])) {
			sleep(constants5[2]);
		} else {
			sleep(constants5[1]);
		}

		// Returns the length of one space, so the task reports true once it has interacted.
		return constants5[3] != 0;
	}

	private static void initConstants() {
		constants5 = new int[4];
		constants5[0] = (53 ^ 18) & ~(227 ^ 196);
		constants5[1] = "  ".length();
		constants5[2] = 144 + 18 - 154 + 139 ^ 42 + 115 - 63 + 55;
		constants5[3] = " ".length();
	}
	
	/**
	 * One decoded action string, filled by initStrings after constants5 supplies its size and
	 * index.
	 */
	private static String[] strings5;

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	/**
	 * Base64-decodes the data and decrypts it with a Blowfish key taken from the password's
	 * digest. Errors are printed and give null.
	 */
	private static String decryptBlowfish(String data, String password) {
		try {
			// Hash the password to create the key
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] hashedPassword = sha.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(hashedPassword, "Blowfish");

			// Initialise the cipher for Blowfish decryption
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants5[1], secretKey);

			// Decode the Base64 data and decrypt with Blowfish
			byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(decodedData);

			return new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	static {
		// Constants must be set first, because initStrings reads constants5[3] and constants5[0].
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		strings5 = new String[constants5[3]];
		strings5[constants5[0]] = decryptBlowfish("", "");
	}
}
