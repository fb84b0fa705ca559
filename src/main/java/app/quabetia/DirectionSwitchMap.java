package app.quabetia;

import net.runelite.api.coords.Direction;

class DirectionSwitchMap {
    private static int[] switchIndices;
    static final int[] $SwitchMap$net$runelite$api$coords$Direction;

    static {
        initSwitchIndices();
        $SwitchMap$net$runelite$api$coords$Direction = new int[Direction.values().length];
        try {
            $SwitchMap$net$runelite$api$coords$Direction[Direction.SOUTH.ordinal()] = switchIndices[0];
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave unmapped
        }
        try {
            $SwitchMap$net$runelite$api$coords$Direction[Direction.WEST.ordinal()] = switchIndices[1];
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave unmapped
        }
    }

    private static void initSwitchIndices() {
        (switchIndices = new int[2])[0] = " ".length();
        switchIndices[1] = "  ".length();
    }
}
