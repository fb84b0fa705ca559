/*
 * Runs one step of a box-trap hunting routine per doTask call, gated on the local player's current
 * animation. When neither of two animation ids is playing, the task walks to the configured
 * location, picks up a matching ground item, walks onto the nearest empty tile or lays the item
 * from the inventory. Otherwise it may combine inventory items. A static table of ints and two
 * action strings, built once at class load, supplies every id and action name the instance code
 * reads.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
        name = "Setup Box Trap",
        priority = 20,
        blocking = true
)
public class SetupBoxTrap extends HunterTask {
    /**
     * Four item ids, any of which tickManipulation accepts as the first item of its second pair.
     */
    private final int[] toolItemIds = new int[]{constants[2], constants[4],
        constants[6], constants[8]};
    /**
     * Two item ids; either can be the target of the first item pair in tickManipulation.
     */
    private final int[] targetItemIds = {constants[9], constants[10]};
    private final TileFinder chinLocation = this.getConfig().chinLocation();
    /**
     * Tick-counter value recorded after the last interaction, which doTask compares against the
     * registry's counter.
     */
    private long lastActionTick = 0L;
    private static int[] constants;
    private static String[] actionNames;
	static {
      initConstants();
      initActionNames();
   }


    @Inject
    public SetupBoxTrap(TrapTracker tracker, SquireHunterConfig config) {
        super(tracker, config, HuntSpot.CHINS);
    }

    @Override
    public boolean doTask() {
        var local = Players.getLocal();
        // Stops the task when trap supplies are gone, unless the player is still playing animation
        // constants[11].
        if (!this.getRegistry().hasTrapSupplies() && local.getAnimation() != constants[11]) {
            return false;
        }

        if (local.getAnimation() != constants[11] && local.getAnimation() != constants[12]) {
            // True only when lastActionTick is more than two ticks ahead of the current counter,
            // e.g. last 105 and counter 102 gives 103 > 102.
            if (this.lastActionTick - 2L > this.getRegistry().getTickCounter().get()) {
                Movement.walkTo(this.chinLocation.getLocation());
                return true;
            }

            if (this.getConfig().method() == HuntSpot.CHINS) {
                // A null result means no empty tile is available, and the task reports false.
                var chinTileLocation = getRegistry().findNearestEmptyTile(this.chinLocation);
                if (chinTileLocation == null) return false;
                var chinTile = Tiles.getAt(chinTileLocation);
                if (nonNull(chinTile) && nonNull(chinTile.getGroundItems())) {
                    // Pick up a box trap already lying on the trap tile
                    List<TileItem> chins = chinTile
                            .getGroundItems()
                            .stream()
                            .filter(tileItem -> isEqual(tileItem.getId(), constants[13]))
                            .collect(Collectors.toList());
                    if (!chins.isEmpty()) {
                        // Interacts with the first match (constants[1] is 0) using the first
                        // action name.
                        chins.get(constants[1]).interact(actionNames[constants[1]]);
                        // Backdates the stored tick by half the walking distance, e.g. counter 100
                        // and distance 6 give 100 - 6/2 = 97.
                        this.lastActionTick = this.getRegistry().getTickCounter().get() - local.distanceTo(chinTileLocation) / constants[5];
                        return true;
                    }
                }

                if (!local.getWorldLocation().equals(chinTileLocation)) {
                    Movement.walkTo(chinTileLocation, false);
                    return true;
                }

                // Standing on the tile: lay the trap from the inventory
                Item trap = Inventory.getFirst(constants[13]);
                if (isNull(trap)) {
                    // constants[1] is 0, so this returns false when no trap is in the inventory.
                    return constants[1] != 0;
                }
                trap.interact(actionNames[constants[3]]);
                this.lastActionTick = this.getRegistry().getTickCounter().get();
                return true;
            }
            return true;
        }

        // Reached only while one of the two animations plays; the result of tickManipulation is
        // ignored here.
        if (getConfig().tickManipulation()) {
            tickManipulation();
        }
        return true;
    }

    // Combines inventory items to spend a game tick
    private boolean tickManipulation() {
        // Tries two item pairs in order and uses only the first pair whose items are both present;
        // each successful pair returns true.
        Item snare = Inventory.getFirst(constants[14]);
        Item clock = Inventory.getFirst(targetItemIds);
        if (nonNull(clock) && nonNull(snare)) {
            Inventory.getFirst(snare.getId()).useOn(clock);
            return constants[3] != 0;
        }
        Item chinchompas = Inventory.getFirst(toolItemIds);
        Item cwScroll = Inventory.getFirst(constants[15]);
        if (nonNull(chinchompas) && nonNull(cwScroll)) {
            Inventory.getFirst(chinchompas.getId()).useOn(cwScroll);
            return constants[3] != 0;
        }
        // Neither pair is present, so this returns false.
        return constants[1] != 0;
    }

    /**
     * Checks two animation ids other than those doTask tests.
     */
    private boolean isTrapAnimating() {
        int animation = Players.getLocal().getAnimation();
        return animation == constants[16] || animation == constants[17];
    }
	
	private static String aesDecrypt(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Base64-decodes the input, then XORs each char with the key char at the same position modulo
    * key length, e.g. key "ab" pairs indices 0, 1, 2 with 'a', 'b', 'a'.
    */
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = constants[1];

      while(i < length) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(builder);
   }

   /**
    * Indices 1, 3 and 5 hold 0, 1 and 2, which other methods use as array indices, the action-name
    * count and return flags.
    */
   private static void initConstants() {
      constants = new int[18];
      constants[0] = 4;
      constants[1] = 0;
      constants[2] = 249;
      constants[3] = 1;
      constants[4] = 251;
      constants[5] = 2;
      constants[6] = 253;
      constants[7] = 3;
      constants[8] = 255;
      constants[9] = 6333;
      constants[10] = 6332;
      constants[11] = 5212;
      constants[12] = 5208;
      constants[13] = 10008;
      constants[14] = 946;
      constants[15] = 1939;
      constants[16] = 5249;
      constants[17] = 1248;
   }

   private static void initActionNames() {
      actionNames = new String[constants[5]];
      actionNames[constants[1]] = xorDecode("", "");
      actionNames[constants[3]] = aesDecrypt("", "");
   }

   /**
    * Returns -1, 0 or 1, using the length of a one-char string as 1.
    */
   private static int compareLong(long first, long second) {
      return first < second ? -" ".length() : (first == second ? 0 : " ".length());
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean notEqual(int first, int second) {
      return first != second;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean nonNull(Object value) {
      return value != null;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }
}
