package app.quabetia;

import static gg.normetro.hunter.HunterWorld.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterWorld;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TrapTrackerTest {
    @Test
    void followsATrapLaidOnThePlayersTile() throws Exception {
        HunterWorld world = new HunterWorld("player 3000 3000 0", "tick");
        // A trap spawned one tile beside the player, off the player's tile, is not tracked.
        world.run("spawn 9345 3001 3000 0 0 Bird_snare");
        assertTrue(world.traps().isEmpty());

        world.run("spawn 9345 3000 3000 0 0 Bird_snare");
        // The same Trap object follows each new id spawned on that tile.
        Trap trap = world.traps().get(at(3000, 3000));
        assertEquals(TrapState.OPEN, trap.getState());
        world.run("spawn 9348 3000 3000 0 0 Bird_snare");
        assertEquals(TrapState.FULL, trap.getState());
        world.run("spawn 9344 3000 3000 0 0 Bird_snare");
        assertEquals(TrapState.EMPTY, trap.getState());
        world.run("spawn 9349 3000 3000 0 0 Bird_snare");
        assertEquals(TrapState.TRANSITION, trap.getState());

        world.tick(1);
        // A tick with the object still present keeps the same Trap.
        assertEquals(trap, world.traps().get(at(3000, 3000)));
        world.client.getGameObjects().clear();
        world.tick(1);
        // Once the tile holds no object, the next tick drops the trap.
        assertTrue(world.traps().isEmpty());
    }

    @Test
    void keepsATrapOutOfTheLoadedSceneAndFollowsThePlayer() throws Exception {
        HunterWorld world = new HunterWorld("player 3000 3000 0", "tick", "spawn 9345 3000 3000 0 0 Bird_snare",
                "player 3100 3000 0", "tick", "spawn 9345 3100 3000 0 0 Bird_snare");
        // The first trap is kept after the player moves 100 tiles east.
        assertEquals(Set.of(at(3000, 3000), at(3100, 3000)), world.traps().keySet());
    }

    @Test
    void dropsANetTrapWhoseTileShowsTheTreeAgain() throws Exception {
        HunterWorld world = new HunterWorld("player 3000 3000 0", "tick",
                "spawn 9343 3000 3000 0 512 Net_trap", "spawn 9343 3000 3000 0 0 Net_trap",
                "spawn 9343 3000 3000 0 1024 Net_trap");
        // Facing west or south: tracked one tile over
        assertEquals(3, world.traps().size());
        // Orientation 512 (west) gives 2999,3000 and 0 (south) gives 3000,2999, while 1024 (north)
        // stays on 3000,3000.
        assertTrue(world.traps().keySet().containsAll(List.of(at(2999, 3000), at(3000, 2999), at(3000, 3000))));

        world.run("object 9341 2999 3000 0 0 Young_tree", "object 8986 3000 2999 0 0 Net_trap");
        world.tick(1);
        // A young tree on 2999,3000 removes that trap, while the net trap object on 3000,2999
        // keeps its trap.
        assertEquals(Set.of(at(3000, 2999), at(3000, 3000)), world.traps().keySet());
    }

    @Test
    void trapsAllowedFollowTheHunterLevelAndTheWilderness() throws Exception {
        HunterWorld world = new HunterWorld("skill HUNTER 20", "item 10006 Bird_snare", "player 3000 3000 0", "tick",
                "spawn 9345 3000 3000 0 0 Bird_snare");
        TrapTracker tracker = world.standIn.pluginInjector.getInstance(TrapTracker.class);
        // At level 20, one laid trap still leaves room for another.
        assertTrue(tracker.hasTrapSupplies());

        world.run("player 3002 3000 0", "tick", "spawn 9345 3002 3000 0 0 Bird_snare");
        // With two traps laid, no more are allowed.
        assertFalse(tracker.hasTrapSupplies());

        // Wilderness level 5 raises the allowance past two traps.
        world.client.setWildyLevel(5);
        assertTrue(tracker.hasTrapSupplies());
        world.client.getWorld().setAllPkWorld(true);
        // On an all-PK world, that rise no longer holds.
        assertFalse(tracker.hasTrapSupplies());
    }
}
