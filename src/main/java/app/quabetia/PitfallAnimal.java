package app.quabetia;

import net.unethicalite.api.coords.RectangularArea;

// Pitfall animals: the NPC's name, the word in the names of the items it leaves, and where it is hunted
public enum PitfallAnimal {
    /**
     * Every animal here has a null hunting area, so each is hunted wherever it is found.
     */
    SPINED_LARUPIA("Spined larupia", "larupia", null),
    HORNED_GRAAHK("Horned graahk", "graahk", null),
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", "kyatt", null);

    private final String npcName;
    /**
     * The pitfall test drops Tatty larupia fur for SPINED_LARUPIA, whose word is larupia.
     */
    private final String targetName;
    private final RectangularArea huntingArea;

    PitfallAnimal(String npcName, String targetName, RectangularArea huntingArea) {
        this.npcName = npcName;
        this.targetName = targetName;
        this.huntingArea = huntingArea;
    }

    public String getNpcName() {
        return npcName;
    }

    public String getTargetName() {
        return targetName;
    }

    // null: hunted wherever it is found
    public RectangularArea getHuntingArea() {
        return huntingArea;
    }
}
