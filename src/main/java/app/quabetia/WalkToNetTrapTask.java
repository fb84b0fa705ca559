/*
 * Walks toward a net trap that is mid-change, unless some tracked trap is already full. Among the
 * tracker's traps it takes one in the `TRANSITION` state. It then finds the nearest tile object to
 * that trap's location whose name contains a decoded string, and sets the movement destination to
 * that object's scene coordinates. The task carries priority -1 and sets no blocking flag.
 */
package app.quabetia;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to net trap that is changing", priority = -1)
public class WalkToNetTrapTask extends HunterTask {
    /**
     * An instance of WalkToNetTrapTask.
     */
    @Inject
    public WalkToNetTrapTask(TrapTracker trapTracker,
            SquireHunterConfig config) {
        super(trapTracker, config, HuntSpot.SALLIES);
    }

    /**
     * Walks to a net trap that is changing state, unless any trap is already full.
     *
     * @return TRUE if we walk.
     */
    @Override
    public boolean doTask() {
        final Map<WorldPoint, Trap> trapMap = getRegistry().getTraps();
        // Needs at least one tracked trap and a positive walk check; otherwise nothing happens.
        if (!trapMap.isEmpty() && Movement.shouldWalk()) {
            Trap activeTrap = null;
            final Iterator<WorldPoint> trapItr = trapMap.keySet().iterator();
            // Every trap is visited, so the last `TRANSITION` trap in iteration order wins. A
            // `FULL` trap returns `false` at once, even after a `TRANSITION` one was seen. For
            // example, the order `TRANSITION` then `FULL` yields `false`.
            while (trapItr.hasNext()) {
                final Trap trap = trapMap.get(trapItr.next());
                if (trap.getState() == TrapState.TRANSITION) {
                    activeTrap = trap;
                } else if (trap.getState() == TrapState.FULL) {
                    return false;
                }
            }
            if (activeTrap == null)
                return false;
            // The object name is lowercased before the substring test against `strings[0]`.
            final TileObject trapObj = TileObjects.getNearest(activeTrap.getLocation(),
                    object -> object.getName().toLowerCase().contains(strings[0]));
            if (trapObj == null)
                return false;
            final LocalPoint loc = trapObj.getLocalLocation();
            // The destination is given as scene X/Y of the object's local point, not as its world
            // tile.
            Movement.setDestination(loc.getSceneX(), loc.getSceneY());
            return true;
        }
        return false;
    }

    private static final String[] strings;

    static {
        strings = new String[1];
        strings[0] = decrypt("", "");
    }

    // Decrypts a Base64 Blowfish text with a key derived from the digest of the password.
    private static String decrypt(String cipherText,
                                  String password) {

        try {

            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // Blowfish accepts variable-length keys, so the whole digest is used without
            // truncation.
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plainBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
