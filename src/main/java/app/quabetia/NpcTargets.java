package app.quabetia;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

// The kebbits that the falcon is sent at
public class NpcTargets {
    /**
     * Takes the nearest NPC with any of the three names and does not prefer one kind.
     */
    public static NPC findTarget() {
        return NPCs.getNearest("Spotted kebbit", "Dark kebbit", "Dashing kebbit");
    }
}
