package gg.normetro.hunter;

import static gg.normetro.hunter.HunterWorld.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quabetia.TrapState;

import java.util.List;

import org.junit.jupiter.api.Test;

class SquireHunterTest {
    @Test
    void startAndStop() throws Exception {
        HunterWorld world = new HunterWorld("config method BIRDS", "item 10006 Bird_snare",
                "item 10008 Box_trap", "player 2610 2920 0");
        // The overlay is added on start, before any tick.
        assertEquals(1, world.overlays().size());

        world.tick(1);
        // Only the bird snare tasks act: a walk to the nearest bird snare spot
        assertEquals(List.of("walkTo"), world.client.getActions().stream().map(a -> a.what()).toList());
        assertEquals(at(2607, 2924), world.lastAction().tile());

        world.run("spawn 9345 2610 2920 0 0 Bird_snare");
        // The player stands on 2610,2920, so this trap is tracked.
        assertEquals(TrapState.OPEN, world.traps().get(at(2610, 2920)).getState());

        world.standIn.stop();
        assertTrue(world.overlays().isEmpty());
        world.run("spawn 9348 2610 2920 0 0 Bird_snare");
        // After stop, spawns are no longer followed, so the state stays OPEN.
        assertEquals(TrapState.OPEN, world.traps().get(at(2610, 2920)).getState());
    }

    @Test
    void countsHunterExperienceAndShowsItInTheOverlay() throws Exception {
        HunterWorld world = new HunterWorld("xp HUNTER", "xp PRAYER", "xp HUNTER", "tick");
        // Only the two HUNTER experience events count, and PRAYER is ignored.
        assertEquals(2, world.standIn.plugin.getEventCount());

        world.render();
        List<String> lines = world.overlays().get(0).getLines();
        // Index 2 holds the elapsed time, index 3 the current task and index 4 the count.
        assertEquals("  00:00:00", lines.get(2));
        assertEquals("  Idling", lines.get(3));
        assertTrue(lines.get(4).startsWith("  2"), lines.get(4));

        world.standIn.plugin.setPaintDisabled(true);
        // With painting disabled, render gives null.
        assertNull(world.render());
    }
}
