package app.quabetia;

import static gg.normetro.hunter.HunterWorld.at;
import static gg.normetro.hunter.HunterWorld.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterWorld;

import net.runelite.api.Client.Action;
import net.runelite.api.GameObject;

import org.junit.jupiter.api.Test;

class HuntingMethodsTest {
    @Test
    void birdSnareSetUp() throws Exception {
        // At level 1 with one snare, a player three tiles off is first walked onto the spot
        // itself.
        HunterWorld world = new HunterWorld("config birdLocation CRIMSON_SWIFTS", "skill HUNTER 1",
                "item 10006 Bird_snare", "player 2610 2920 0", "tick");
        assertEquals(new Action("walkTo", -1, null, at(2607, 2924), null), world.lastAction());

        // A snare lying on the spot is picked up before a new one is laid.
        world.run("ground 10006 2607 2924 0 Bird_snare", "tick");
        // The action string is taken from the task's own field rather than written out here.
        String pickUp = hidden(QuabeTiaSetupTask.class, "labels", 0);
        assertEquals(new Action("interact", 10006, "Bird snare", at(2607, 2924), pickUp), world.lastAction());

        world.client.getGroundItems().clear();
        // With the two extra player fields set, this tick adds nothing, so only the walk and the
        // pick-up are recorded.
        world.run("player 2607 2924 0 5208 5", "tick");
        assertEquals(2, world.client.getActions().size());
        // Back in a plain state, the snare is laid from the inventory, so the action carries no
        // tile.
        world.run("player 2607 2924 0", "tick");
        String lay = hidden(QuabeTiaSetupTask.class, "labels", 1);
        assertEquals(new Action("interact", 10006, "Bird snare", null, lay), world.lastAction());

        // Both spawns land on one tile, so the tracked trap ends as 9348, which is FULL in the
        // tracker test, and is checked.
        world.run("spawn 9345 2607 2924 0 0 Bird_snare", "spawn 9348 2607 2924 0 0 Bird_snare", "tick");
        assertEquals(9348, world.lastAction().id());
        assertEquals("Checking Snare", world.task());
        // 9344 is EMPTY, so the reset task takes over.
        world.run("spawn 9344 2607 2924 0 0 Bird_snare", "tick");
        assertEquals(9344, world.lastAction().id());
        assertEquals("Resetting bird snare", world.task());

        // Another snare, nearer than the player's own: the tracked one is reset and checked
        world.run("object 9344 2610 2924 0 0 Bird_snare", "object 9348 2610 2924 0 0 Bird_snare",
                "player 2609 2924 0", "tick");
        // The target is the tracked tile, not the nearer snare at 2610.
        assertEquals(at(2607, 2924), world.lastAction().tile());
        world.run("spawn 9348 2607 2924 0 0 Bird_snare", "tick");
        String check = hidden(CheckSnareTask.class, "names", 0);
        assertEquals(new Action("interact", 9348, "Bird snare", at(2607, 2924), check), world.lastAction());
    }

    @Test
    void birdSnareLootAndDrops() throws Exception {
        HunterWorld world = new HunterWorld("config buryBones true", "item 9978 Raw_bird_meat", "item 526 Bones",
                "player 3000 3000 0", "ground 10006 3003 3000 0 Bird_snare", "ground 10006 3004 3000 0 Bird_snare",
                "tick");
        assertTrue(world.acted("interact", 10006));
        // Of two snares on the ground, the nearer one, three tiles off, is picked up first.
        assertEquals(at(3003, 3000), world.client.getActions().get(0).tile());
        assertTrue(world.acted("interact", 9978));

        world.client.getInventory().removeIf(item -> item.getId() == 9978);
        world.tick(1);
        // Bones come only after the meat is gone, with buryBones on.
        assertEquals(526, world.lastAction().id());
    }

    @Test
    void boxTrapSetUpAndTickManipulation() throws Exception {
        HunterWorld world = new HunterWorld("config method CHINS", "config chinLocation GREY_CHINCHOMPAS",
                "skill HUNTER 1", "item 10008 Box_trap", "player 2340 3590 0", "tick");
        // Box traps walk to the configured chin spot, just as snares walk to theirs.
        assertEquals(new Action("walkTo", -1, null, at(2336, 3586), null), world.lastAction());

        world.run("ground 10008 2336 3586 0 Box_trap", "tick");
        assertEquals(at(2336, 3586), world.lastAction().tile());
        // This compares by identity, so the task must pass its own string object, not an equal
        // copy.
        assertTrue(world.lastAction().action() == hidden(SetupBoxTrap.class, "actionNames", 0));

        world.client.getGroundItems().clear();
        world.run("player 2336 3586 0", "tick");
        assertEquals(10008, world.lastAction().id());
        assertTrue(world.lastAction().action() == hidden(SetupBoxTrap.class, "actionNames", 1));

        world.run("item 946 Knife", "item 6333 Teak_logs", "player 2336 3586 0 5208", "tick");
        // The three actions are the walk, the pick-up and the lay. The knife and logs add nothing
        // while tickManipulation is off.
        assertEquals(3, world.client.getActions().size());
        assertEquals("Setup Box Trap", world.task());
        world.run("config tickManipulation true", "tick");
        assertEquals(new Action("useOn 6333", 946, "Knife", null, null), world.lastAction());
    }

    @Test
    void boxTrapResetAndLoot() throws Exception {
        HunterWorld world = new HunterWorld("config method CHINS", "player 3000 3000 0", "tick",
                "spawn 9380 3000 3000 0 0 Box_trap");
        String trapAction = hidden(ResetBoxTrapTask.class, "actions", 2);
        // The tracked tile's object is replaced by 9382, which gets the task's first action.
        world.spawn(new GameObject(9382, "Shaking box", at(3000, 3000), 0, trapAction));
        world.tick(1);
        assertEquals(9382, world.lastAction().id());
        assertTrue(world.lastAction().action() == hidden(ResetBoxTrapTask.class, "actions", 0));

        // The 9385 object gets the task's second action instead.
        world.spawn(new GameObject(9385, "Box trap", at(3000, 3000), 0, trapAction));
        world.tick(1);
        assertTrue(world.lastAction().action() == hidden(ResetBoxTrapTask.class, "actions", 1));

        // A box trap lying on the ground is then looted.
        world.run("ground 10008 3003 3000 0 Box_trap");
        world.tick(1);
        assertEquals(10008, world.lastAction().id());
        assertTrue(world.lastAction().action() == hidden(LootBoxTrapTask.class, "actions", 0));
    }

    @Test
    void netTraps() throws Exception {
        HunterWorld world = new HunterWorld("config method SALLIES", "skill HUNTER 1", "item 954 Rope",
                "item 303 Small_fishing_net", "run 50 off", "player 3000 3000 0");
        String treeAction = hidden(TrapTracker.class, "strings", 0);
        world.client.getGameObjects().add(new GameObject(9341, "Young tree", at(3013, 3000), 0, treeAction));
        // A young tree thirteen tiles away draws no action.
        world.tick(1);
        assertTrue(world.client.getActions().isEmpty());

        // With a tree one tile away, run is toggled and the tree is set up.
        world.client.getGameObjects().add(new GameObject(9341, "Young tree", at(3001, 3000), 0, treeAction));
        world.tick(1);
        assertTrue(world.acted("toggleRun", -1));
        assertEquals(new Action("interact", 9341, "Young tree", at(3001, 3000),
                hidden(SetupNetTrapTask.class, "actions", 0)), world.lastAction());

        // Orientation 1536 faces east, so the trap stays on the player's tile and the full one is
        // checked.
        world.run("spawn 9343 3000 3000 0 1536 Net_trap", "spawn 8986 3000 3000 0 1536 Net_trap", "tick");
        assertEquals(new Action("interact", 8986, "Net trap", at(3000, 3000),
                hidden(NetTrapCheckTask.class, "strings", 0)), world.lastAction());
        // While the object remains, the next tick checks it again.
        world.tick(1);
        assertEquals(8986, world.lastAction().id());

        world.run("ground 954 3002 3000 0 Rope", "ground 303 3002 3000 0 Small_fishing_net", "tick");
        // With the rope and net lying near, the rope is picked up first.
        assertEquals(new Action("interact", 954, "Rope", at(3002, 3000),
                hidden(LootFailedTrapTask.class, "strings", 0)), world.lastAction());

        // Another full net trap, nearer than the player's own
        world.client.getGroundItems().clear();
        world.run("object 8986 3005 3000 0 0 Net_trap", "player 3006 3000 0", "tick");
        // The nearer full trap at 3005 is passed over for the player's own trap at 3000.
        assertEquals(at(3000, 3000), world.lastAction().tile());
    }

    @Test
    void falconry() throws Exception {
        HunterWorld world = new HunterWorld("config method FALCONRY", "run 50 off", "player 2400 3600 0", "tick");
        // With run off, the first tick only turns it on.
        assertEquals("toggleRun", world.lastAction().what());
        assertTrue(world.client.isRunEnabled());

        world.tick(1);
        // The next tick heads for the falconry spot at 2370,3589.
        assertEquals(new Action("setDestination", -1, null, at(2370, 3589), null), world.lastAction());

        world.run("player 2370 3589 0", "npc 5531 2372 3590 0 Spotted_kebbit Catch", "tick");
        // Standing there, the nearest kebbit offering Catch becomes the target.
        assertEquals(5531, world.lastAction().id());
        assertEquals("Hunting kebbits", world.task());
    }

    @Test
    void pitfallDropsTheAnimalsItems() throws Exception {
        HunterWorld world = new HunterWorld("config method PITFALL", "config pitfallAnimal SPINED_LARUPIA",
                "item 10093 Tatty_larupia_fur", "player 3000 3000 0", "tick");
        // Pitfall drops the configured animal's fur from the inventory.
        assertTrue(world.acted("drop", 10093));
    }
}
