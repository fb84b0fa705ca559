package app.quabetia;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TrapTracker {

    private final Map<WorldPoint, Trap> traps = new HashMap<>();
    private final SquireHunterConfig config;
    private static int[] constants;
    private WorldPoint playerLocation;
    private static String[] strings;
    private Instant lastChangeTime;
    private final SquireHunter plugin;
    private final AtomicLong tickCounter = new AtomicLong(4);

    public AtomicLong getTickCounter()
    {
        return tickCounter;
    }

    public List<TileObject> getAllTrapObjects() {
        return TileObjects.getAll(
                constants[3],
                constants[4],
                constants[5],
                constants[6],
                constants[7]
        );
    }

    static {
        initConstants();
        initStrings();
    }

    // <editor-fold defaultstate="collapsed" desc="constants">
    private static void initConstants() {
        constants = new int[19];
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 8732;
        constants[4] = 8990;
        constants[5] = 9000;
        constants[6] = 9341;
        constants[7] = 50721;
        constants[8] = 10006;
        constants[9] = 10008;
        constants[10] = 303;
        constants[11] = 954;
        constants[12] = 12;
        constants[13] = 8;
        constants[14] = 20;
        constants[15] = 5;
        constants[16] = 2;
        constants[17] = 3;
        constants[18] = 4;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isSame(Object x, Object y) {
        return x == y;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }
    // </editor-fold>

    @Inject
    public TrapTracker(SquireHunter plugin, SquireHunterConfig config) {
        this.lastChangeTime = Instant.ofEpochMilli(0);
        this.plugin = plugin;
        this.config = config;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        tickCounter.set(tickCounter.get() + 1);
        Iterator<Map.Entry<WorldPoint, Trap>> iterator = traps.entrySet().iterator();
        Instant cutoff = Instant.now().minus(Trap.resetDuration.multipliedBy(2));

        while (iterator.hasNext()) {
            Map.Entry<WorldPoint, Trap> entry = iterator.next();
            Trap trap = entry.getValue();
            WorldPoint point = entry.getKey();

            if (trap.getStateSince().isBefore(cutoff)) {
                iterator.remove();
                continue;
            }

            Tile tile = Tiles.getAt(point);
            if (!isNotNull(tile)) {
                continue;
            }
            GameObject[] objectsAtTile = tile.getGameObjects();
            boolean hasRelevantObject = constants[1] != 0;
            boolean foundAlternativeObject = constants[1] != 0;

            int length = objectsAtTile.length;
            int i = constants[1];
            while (isLessThan(i, length)) {
                GameObject gameObject = objectsAtTile[i];

                if (isNotNull(gameObject)) {
                    hasRelevantObject = constants[2] != 0;
                    if (!isNotEqual(gameObject.getId(), constants[3]) ||
                            !isNotEqual(gameObject.getId(), constants[4]) ||
                            !isNotEqual(gameObject.getId(), constants[5]) ||
                            !isNotEqual(gameObject.getId(), constants[6]) ||
                            isEqual(gameObject.getId(), constants[7])) {
                        foundAlternativeObject = constants[2] != 0;
                    }
                }
                i++;
            }

            // Keep the trap only if its tile is occupied and shows none of the trap object ids
            if (hasRelevantObject && !foundAlternativeObject) {
                continue;
            }

            iterator.remove();
        }

        playerLocation = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event) {
        GameObject gameObject = event.getGameObject();
        WorldPoint point = gameObject.getWorldLocation();
        Trap trap = traps.get(point);

        switch (gameObject.getId()) {
            case 8992:
            case 9002:
            case 50723:
            case 9343:
            case 8731: {
                if (isNotNull(playerLocation) && point.distanceTo(playerLocation) == 0) {
                    WorldPoint trapLocation = point;
                    // Shift the tracked tile according to the trap's facing
                    Direction direction = new Angle(gameObject.getOrientation()).getNearestDirection();
                    switch (direction) {
                        case WEST:
                            trapLocation = trapLocation.dx(constants[0]);
                            break;
                        case SOUTH:
                            trapLocation = trapLocation.dy(constants[0]);
                            break;
                    }
                    traps.put(trapLocation, new Trap(gameObject));
                    lastChangeTime = Instant.now();
                }
                break;
            }
            case 9380:
            case 9345: {
                if (isNotNull(playerLocation) && point.distanceTo(playerLocation) == 0) {
                    traps.put(point, new Trap(gameObject));
                    lastChangeTime = Instant.now();
                }
                break;
            }
            case 721:
            case 8734:
            case 8986:
            case 8996:
            case 9004:
            case 9348:
            case 9373:
            case 9375:
            case 9377:
            case 9379:
            case 9382:
            case 9383:
            case 9384:
            case 19226:
            case 20648:
            case 20649:
            case 20650:
            case 20651:
            case 50717: {
                if (isNotNull(trap)) {
                    trap.setState(TrapState.FULL);
                    trap.restartTimer();
                    lastChangeTime = Instant.now();
                }
                break;
            }
            case 9385:
            case 9344:
            case 19224: {
                if (isNotNull(trap)) {
                    trap.setState(TrapState.EMPTY);
                    trap.restartTimer();
                    lastChangeTime = Instant.now();
                }
                break;
            }
            case 2025:
            case 2026:
            case 2028:
            case 2029:
            case 8972:
            case 8974:
            case 8985:
            case 8987:
            case 8993:
            case 8997:
            case 9003:
            case 9005:
            case 9346:
            case 9347:
            case 9349:
            case 9374:
            case 9376:
            case 9378:
            case 9381:
            case 9386:
            case 9387:
            case 9388:
            case 9390:
            case 9391:
            case 9392:
            case 9393:
            case 9394:
            case 9396:
            case 9397:
            case 19218:
            case 19225:
            case 19851:
            case 20128:
            case 20129:
            case 20130:
            case 20131:
            case 50719: {
                if (isNotNull(trap)) {
                    trap.setState(TrapState.TRANSITION);
                }
                break;
            }
        }
    }

    public boolean canCollectTrap() {
        List<TileObject> allTrapObjects = getAllTrapObjects();

        if (!hasTrapSupplies()) {
            return constants[1] != 0;
        }

        if (Inventory.contains(constants[11]) &&
                Inventory.contains(constants[10])) {
            Iterator<TileObject> trapIterator = allTrapObjects.iterator();

            while (trapIterator.hasNext()) {
                TileObject trap = trapIterator.next();
                if (!isGreaterThan(trap.distanceTo(Players.getLocal()), constants[12])) {
                    return trap.hasAction(strings[constants[1]]);
                }
            }
            return constants[1] != 0;
        }
        return constants[1] != 0;
    }

    public void removeTrap(Trap trap) {
        traps.remove(trap.getLocation());
    }

    public WorldPoint findNearestEmptyTile(TileFinder tileFinder) {
        return tileFinder.getTrapTiles(getMaxTraps()).stream()
                .filter(point -> !traps.containsKey(point))
                .min(Comparator.comparing(point ->
                        point.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public Trap findTrapNear(WorldPoint referencePoint, int maxDistance) {
        return traps.values().stream()
                .filter(trap ->
                        isAtMost(trap.getLocation().distanceTo(referencePoint), maxDistance))
                .min(Comparator.comparing(trap ->
                        trap.getLocation().distanceTo(referencePoint)))
                .orElse(null);
    }

    public WorldPoint findNearestEmptyTile(BirdLocation birdLocation) {
        return birdLocation.getTrapTiles(getMaxTraps()).stream()
                .filter(point -> !traps.containsKey(point))
                .min(Comparator.comparing(point ->
                        point.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public TileObject getNearestTrapObject() {
        return TileObjects.getNearest(
                constants[3],
                constants[4],
                constants[5],
                constants[6],
                constants[7]
        );
    }

    public boolean hasTrapSupplies() {
        boolean hasSupplies;

        HuntSpot huntSpot = config.method();
        hasSupplies = constants[1] != 0;

        if (isSame(huntSpot, HuntSpot.BIRDS)) {
            hasSupplies = Inventory.contains(constants[8]);
        }
        if (isSame(huntSpot, HuntSpot.CHINS)) {
            hasSupplies = Inventory.contains(constants[9]);
        }
        if (isSame(huntSpot, HuntSpot.SALLIES)) {
            hasSupplies = Inventory.contains(constants[10]) &&
                    Inventory.contains(constants[11]);
        }

        return isGreaterThan(getMaxTraps(), traps.size()) && hasSupplies;
    }

    private int getMaxTraps() {
        int trapsCount = (Skills.getLevel(Skill.HUNTER) / constants[14]) + constants[2];
        if (isPositive(Game.getWildyLevel()) &&
                !Worlds.getCurrentWorld().isAllPkWorld()) {
            trapsCount++;
        }
        return trapsCount;
    }

    public Instant getLastChangeTime() {
        return lastChangeTime;
    }

    public boolean releaseCatch() {
        int failsafe = constants[13];

        Iterator<Item> itemIterator = Inventory.getAll(item ->
                item.hasAction(action -> strings[constants[16]].equals(action))).iterator();

        while (itemIterator.hasNext()) {
            Item catchedBird = itemIterator.next();
            catchedBird.interact(strings[constants[2]]);

            if (isNotPositive(failsafe--)) {
                return constants[2] != 0;
            }
        }

        return isLessThan(failsafe, constants[13]) ? constants[2] != 0 : constants[1] != 0;
    }

    private static String decodeXorBase64(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[1];
        while (isLessThan(i, length)) {
            char c = chars[i];
            plainText.append((char) (c ^ keyChars[(keyIndex++) % keyChars.length]));
            ++i;
        }
        return String.valueOf(plainText);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(
                            Arrays.copyOf(
                                    MessageDigest
                                            .getInstance
                                                    ("")
                                            .digest
                                                    (key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            Cipher cipher =
                    Cipher.getInstance
                            ("DES");
            cipher.init(Cipher.DECRYPT_MODE,
                    secretKeySpec);
            return
                    new String(cipher.doFinal(Base64.getDecoder()
                            .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return
                    null;
        }
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(MessageDigest
                            .getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher
                    .getInstance("");
            cipher.init(constants[16],
                    secretKeySpec);
            return
                    new String(
                            cipher.doFinal
                                    (Base64.getDecoder().decode
                                            (encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return
                    null;
        }
    }

    public Map<WorldPoint, Trap> getTraps() {
        return traps;
    }

    public WorldPoint getPlayerLocation() {
        return playerLocation;
    }

    private static void initStrings() {
        strings = new String[constants[17]];
        strings[constants[1]] = decodeXorBase64("", "");
        strings[constants[2]] = decryptAes("", "");
        strings[constants[16]] = decryptDes("", "");
    }

}
