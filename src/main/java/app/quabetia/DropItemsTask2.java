/*
 * Drops or uses unwanted inventory items as a framework task. A static initializer fills an
 * integer table and then a string table decoded at class load, and doTask reads both. Depending on
 * the bone-burying setting, it either uses one inventory item through a decoded action or drops
 * items whose names match another decoded string. It then drops every item whose name contains the
 * current pitfall animal's target name. The integer table serves both as indexes into the string
 * table and as the task's return flag.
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping items", priority = 100)
public class DropItemsTask2 extends PitfallBaseTask {
	/**
	 * Decoded text indexed by entries of constants3. It is filled once by initStrings, so
	 * constants3 must already be set.
	 */
	private static String[] strings3;
	/**
	 * Small integers used as indexes into strings3 and as the value doTask returns. Entries 1, 2
	 * and 3 are the lengths of strings of one, two and three spaces.
	 */
	private static int[] constants3;
	
	/**
	 * Base64-decodes the data, builds a key from the hash of the password and runs the Cipher over
	 * the bytes. Any exception is printed and turned into a null result, so callers get null
	 * rather than an error.
	 */
	private static String decrypt(String data, String password) {
		try {
			// Hash the password to create the key
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] hashedPassword = sha.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(hashedPassword, "");

			// Initialise the cipher for decryption
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants3[2], secretKey);

			// Decode the Base64 data and decrypt it
			byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(decodedData);
			return new String(decryptedData, StandardCharsets.UTF_8);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reverses a repeating-key XOR. Decoded character i is XORed with password character i modulo
	 * the password length, so with a key of two characters the key positions run 0, 1, 0, 1 along
	 * the data.
	 */
	private static String xorDecode (String data, String password) {
		// Decode base64 then decrypt with XOR
				data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		        StringBuilder plainText = new StringBuilder();

		        char[] passwordChars = password.toCharArray();

		// Both indexes start from the same constant and advance together, so passwordIndex always
		// equals dataIndex. The loop stops at the decoded length.
		for (int passwordIndex = constants3[0], dataIndex = constants3[0], dataLength = data.length(); isLessThan(dataIndex, dataLength); passwordIndex++, dataIndex++) {
			char dataChar = data.charAt(dataIndex);
			int passwordChar = passwordIndex % passwordChars.length;
			char decryptedChar = (char) (dataChar ^ passwordChars[passwordChar]);

			plainText.append(decryptedChar);
		}

		return String.valueOf(plainText);
	}

	private static boolean toBoolean(int n) {
		return n != 0;
	}
	
	@Inject
	public DropItemsTask2(TrapTracker registry, SquireHunterConfig config) {
		super(registry, config);
	}

	@Override
	protected boolean doTask() {
		// The ternary maps the config boolean to entry 1 or entry 0 and toBoolean maps it back, so
		// the branch simply follows buryBones.
		if (toBoolean(getConfig().buryBones()
				? constants3[1]
				: constants3[0])) {
			// Lowercases each item name before the contains test, making the match
			// case-insensitive on the item side. The interaction uses the action text stored at
			// slot constants3[0].
			Inventory.interact(item -> item.getName().toLowerCase().contains(strings3[constants3[2]]), strings3[constants3[0]]);
		} else {
			Inventory.dropAll(item -> item.getName().toLowerCase().contains(strings3[constants3[1]]));
		}
		
		// Drop items named after the pitfall animal's target
		Inventory.dropAll(item -> item.getName().toLowerCase().contains(getPitfallAnimal().getTargetName().toLowerCase()));
		
		// Runs after either branch. The result is whether constants3[0] is nonzero, the same entry
		// that serves as the first string index.
		return constants3[0] != 0;
	}
	
	/**
	 * Must run before initStrings, which sizes strings3 from constants3[3] and uses the other
	 * entries as slot indexes.
	 */
	private static void initConstants() {
		constants3 = new int[4];
		constants3[0] = (26 ^ 13 ^ 110 ^ 27) & (75 ^ 92 ^ (50 ^ 71) ^ -" ".length());
		constants3[1] = " ".length();
		constants3[2] = "  ".length();
		constants3[3] = "   ".length();
	}
	
	/**
	 * Fills three slots: two through xorDecode and one through decrypt, whose failures leave null
	 * in its slot.
	 */
	private static void initStrings() {
		strings3 = new String[constants3[3]];
		strings3[constants3[0]] = xorDecode("", "");
		strings3[constants3[1]] = xorDecode("", "");
		strings3[constants3[2]] = decrypt("", "");
	}
	
	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}
	
	static {
		// The order matters here: constants first, then the strings that are sized and indexed by
		// them.
		initConstants();
		initStrings();
	}
}
