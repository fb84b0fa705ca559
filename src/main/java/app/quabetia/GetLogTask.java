/*
 * Interacts with the nearest matching tile object when the trap situation allows it and a given
 * item is missing. If a trap object is found, doTask needs an NPC that is either targeting the
 * player or idle and standing inside the trap's world area; otherwise it returns the constants4[0]
 * flag. It then stops if the inventory already holds item ID constants4[2]. Otherwise it interacts
 * with the nearest object whose name and action match decoded strings. The static block fills
 * constants4 first and then strings4, whose slots are decoded by DES and Blowfish helpers.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Getting a log")
public class GetLogTask extends PitfallBaseTask {
	/**
	 * Three decoded strings: an interaction action, an object name and a required action, indexed
	 * by constants4 entries.
	 */
	private static String[] strings4;
	/**
	 * Indexes, an item ID, the strings4 size and a DES key length, all set by initConstants.
	 */
	private static int[] constants4;

	private static boolean isNull(Object obj) {
		return obj == null;
	}
	
	@Inject
	public GetLogTask(TrapTracker registry, SquireHunterConfig config) {
		super(registry, config);
	}

	@Override
	protected boolean doTask() {
		// With no trap object the NPC checks are skipped and the inventory check runs directly.
		final TileObject trap = findTrapObject();
		if (isNotNull(trap)) {
			// Prefers an NPC already targeting the local player and falls back to an idle one. If
			// neither exists, the task stops.
			NPC target = findNpcTargetingLocal();
			if (isNull(target)) {
				target = findIdleNpc();
				if (isNull(target)) {
					return constants4[0] != 0;
				}
			}
			
			// Only continue when the NPC stands inside the trap's area
			if (isZero(((GameObject) trap).getWorldArea().contains(target.getWorldLocation()) 
					? constants4[1]
					: constants4[0])) {
				return constants4[0] != 0;
			}
		}
		
		// Builds a one-element array because Inventory.contains takes a list of IDs. The single ID
		// is constants4[2].
		int[] ids = new int[constants4[1]];
		ids[constants4[0]] = constants4[2];
		if (isNonZero(Inventory.contains(ids) 
				? constants4[1]
				: constants4[0]))
			return constants4[0] != 0;
		
		// Matches the name exactly, ignoring case, and also requires the object to offer the
		// action in slot constants4[3]. Both conditions must hold.
		TileObject log = TileObjects.getNearest(item -> {
				return isNonZero(strings4[constants4[1]].equalsIgnoreCase(item.getName()) 
						? constants4[1]
						: constants4[0]) && isNonZero(item.hasAction(strings4[constants4[3]]) 
								? constants4[1]
								: constants4[0]);
		});
		
		// With no matching object nearby, the task returns the constants4[0] flag without acting.
		if (isNull(log)) {
			return constants4[0] != 0;
		}
		
		// Interacts using the action in slot constants4[0], which can differ from the action
		// checked in the filter. It then returns the constants4[1] flag, the length of one space,
		// so the result is true.
		log.interact(strings4[constants4[0]]);
		return constants4[1] != 0;
	}
	
	/**
	 * Entries 1, 3 and 4 are the lengths of strings of one, two and three spaces. Entry 4 sizes
	 * strings4, and entry 5 is the key length passed to Arrays.copyOf in decryptDes.
	 */
	private static void initConstants() {
		constants4 = new int[6];
		constants4[0] = (5 + 92 - 19 + 176 ^ 61 + 28 - 60 + 153) & (243 ^ 181 ^ (108 ^ 98) ^ -" ".length());
		constants4[1] = " ".length();
		constants4[2] = -(~0x41ac & 0x69ad) & (~0x218 & 0x2fff);
		constants4[3] = "  ".length();
		constants4[4] = "   ".length();
		constants4[5] = 161 ^ 169;
	}
	
	/**
	 * Hashes the password, then Arrays.copyOf truncates or zero-pads the digest to constants4[5]
	 * bytes to fit the fixed DES key size. Any failure is printed and null is returned.
	 */
	private static String decryptDes(String data, String password) {
		try {
			// Hash the password and truncate it to the key length
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] hashedPassword = Arrays.copyOf(sha.digest(password.getBytes(StandardCharsets.UTF_8)),
					constants4[5]);
			SecretKeySpec secretKey = new SecretKeySpec(hashedPassword, "DES");

			// Initialise the cipher for DES decryption
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants4[3], secretKey);

			// Decode the Base64 data and decrypt with DES
			byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(decodedData);

			return new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	static {
		// initConstants must come first, because initStrings sizes and indexes strings4 through
		// constants4.
		initConstants();
		initStrings();
	}
	
	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	
	/**
	 * Writes slots constants4[0], [1] and [3], namely 1 and 2 for the last two. The array length
	 * constants4[4] is three, so it must exceed each of those indexes.
	 */
	private static void initStrings() {
		strings4 = new String[constants4[4]];
		strings4[constants4[0]] = decryptDes("", "VJdag");
		strings4[constants4[1]] = decryptDes("", "ultne");
		strings4[constants4[3]] = decryptBlowfish("", "");
	}

	/**
	 * Follows the same flow as decryptDes, but passes the full digest unchanged as the Blowfish
	 * key.
	 */
	private static String decryptBlowfish(String data, String password) {
		try {
			// Hash the password to create the key
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] hashedPassword = sha.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(hashedPassword, "Blowfish");

			// Initialise the cipher for Blowfish decryption
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants4[3], secretKey);

			// Decode the Base64 data and decrypt with Blowfish
			byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(decodedData);

			return new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}
}
