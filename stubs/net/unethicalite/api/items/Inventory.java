/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
    }

    public static List<Item> getAll(String... names) {
        return getAll(i -> Arrays.asList(names).contains(i.getName()));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(i -> IntStream.of(ids).anyMatch(id -> id == i.getId()));
    }

    public static Item getFirst(String... names) {
        return getAll(names).stream().findFirst().orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static void interact(Predicate<Item> filter, String action) {
        Item item = getFirst(filter);
        if (item != null) {
            item.interact(action);
        }
    }

    /** Recorded as a drop of each matching item; the inventory itself is left as it is. */
    public static void dropAll(Predicate<Item> filter) {
        getAll(filter).forEach(i -> Static.getClient().record("drop", i.getId(), i.getName(), null, null));
    }
}
