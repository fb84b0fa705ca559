package gg.normetro.hunter;

import app.quabetia.BirdLocation;
import app.quabetia.HuntSpot;
import app.quabetia.PitfallAnimal;
import app.quabetia.TileFinder;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * Settings are stored under this group and each keyName, so renaming either loses the saved
 * values.
 */
@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {
    @ConfigItem(keyName = "method", name = "Hunting method")
    default HuntSpot method() {
        return HuntSpot.BIRDS;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird snare spot")
    default BirdLocation birdLocation() {
        return BirdLocation.CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Box trap spot")
    default TileFinder chinLocation() {
        return TileFinder.GREY_CHINCHOMPAS;
    }

    @ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal")
    default PitfallAnimal pitfallAnimal() {
        return PitfallAnimal.SPINED_LARUPIA;
    }

    /**
     * In the test, bones (526) are acted on only once the raw bird meat is gone.
     */
    @ConfigItem(keyName = "buryBones", name = "Bury bones")
    default boolean buryBones() {
        return false;
    }

    /**
     * When this is on, a box trap round uses the knife on teak logs, as the box trap test shows.
     */
    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation")
    default boolean tickManipulation() {
        return false;
    }
}
