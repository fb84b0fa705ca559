package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import app.quabetia.CheckSnareTask;
import app.quabetia.ResetSnareTask;
import app.quabetia.DropItemsTask;
import app.quabetia.LootSnareTask;
import app.quabetia.LootBoxTrapTask;
import app.quabetia.QuabeTiaSetupTask;
import app.quabetia.TrapTracker;
import app.quabetia.ResetBoxTrapTask;
import app.quabetia.SetupBoxTrap;
import app.quabetia.KebbitHuntTask;
import app.quabetia.NetTrapCheckTask;
import app.quabetia.LootFailedTrapTask;
import app.quabetia.SetupNetTrapTask;
import app.quabetia.WalkToNetTrapTask;
import app.quabetia.DismantlePitfallTrapTask;
import app.quabetia.DropItemsTask2;
import app.quabetia.GetLogTask;
import app.quabetia.JumpPitfallTask;
import app.quabetia.SetPitfallTrapTask;
import app.quabetia.TeaseAnimalTask;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
    name = "Squire Hunter",
    enabledByDefault = false
)
public class SquireHunter extends SquirePlugin {
    @Inject
    private TrapTracker trapTracker;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;

    private final Class<?>[] taskClasses = new Class<?>[]{
         NetTrapCheckTask.class
        ,SetupNetTrapTask.class
        ,LootFailedTrapTask.class
        ,WalkToNetTrapTask.class
        ,QuabeTiaSetupTask.class
        ,LootSnareTask.class
        ,ResetSnareTask.class
        ,DropItemsTask.class
        ,CheckSnareTask.class
        ,SetupBoxTrap.class
        ,ResetBoxTrapTask.class
        ,LootBoxTrapTask.class
        ,KebbitHuntTask.class
        ,GetLogTask.class
        ,SetPitfallTrapTask.class
        ,DropItemsTask2.class
        ,TeaseAnimalTask.class
        ,JumpPitfallTask.class
        ,DismantlePitfallTrapTask.class
    };

    @Getter
    private int eventCount = 0;

    /* Methods */

    // Counts Hunter experience gains
    @Subscribe
    public void onExperienceGained(ExperienceGained gained) {
        if (gained.getSkill() == Skill.HUNTER) {
            this.eventCount += 1;
        }
    }

    /* Plugin methods */

    @Override
    protected Class<?>[] tasks() { return taskClasses; }

    @Override
    protected void onStart() {
        eventCount = 0;
        overlayManager.add(infoBox);
        eventBus.register(trapTracker);
    }


    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(trapTracker);
    }

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    @Inject
    private HunterInfoBox infoBox;

}
