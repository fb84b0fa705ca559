package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquirePluginTest {
    /**
     * These are static so the task instances built by Guice share them. They are reset before each
     * test.
     */
    static final List<String> ran = new ArrayList<>();
    static final Set<String> acting = new HashSet<>();
    static int sleeperTicks;

    // Records its name and acts when named in acting
    abstract static class Recording extends Task {
        @Override
        public boolean run() {
            String name = getClass().getAnnotation(TaskDesc.class).name();
            ran.add(name);
            // A task acts only when its name is in acting.
            return acting.contains(name);
        }
    }

    @TaskDesc(name = "low", priority = 1)
    static class Low extends Recording {
    }

    @TaskDesc(name = "low too", priority = 1)
    static class LowToo extends Recording {
    }

    @TaskDesc(name = "blocker", priority = 5, blocking = true)
    static class Blocker extends Recording {
    }

    @TaskDesc(name = "sleeper", priority = 10)
    static class Sleeper extends Recording {
        @Override
        public boolean run() {
            if (sleeperTicks > 0) {
                // It asks for sleep before acting, so even a round it wins is followed by skipped
                // ticks.
                sleep(sleeperTicks);
            }
            return super.run();
        }
    }

    @TaskDesc(name = "listener", register = true)
    static class Listener extends Task {
        @Subscribe
        public void onChatMessage(ChatMessage message) {
            ran.add(message.getMessage());
        }

        @Override
        public boolean run() {
            return false;
        }
    }

    static class TestPlugin extends SquirePlugin {
        @Override
        protected Class<?>[] tasks() {
            // Sleeper and LowToo are left out. Listener runs each round but records nothing.
            return new Class<?>[]{Low.class, Listener.class, Blocker.class};
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }
    }

    @BeforeEach
    void reset() {
        ran.clear();
        acting.clear();
        acting.add("low");
        sleeperTicks = 0;
    }

    @Test
    void runsByPriorityAndABlockingTaskThatActedEndsTheRound() {
        TaskManager manager = new TaskManager();
        manager.setTasks(List.of(new Low(), new LowToo(), new Blocker(), new Sleeper()));
        manager.run();
        // Priorities are 10, 5, 1, 1, and the two at 1 keep their list order. Only low acted, so
        // it is current.
        assertEquals(List.of("sleeper", "blocker", "low", "low too"), ran);
        assertEquals("low", manager.getCurrentTask());

        ran.clear();
        acting.add("blocker");
        manager.run();
        // Blocker acted, so neither task at priority 1 ran that round.
        assertEquals(List.of("sleeper", "blocker"), ran);
        assertEquals("blocker", manager.getCurrentTask());
    }

    @Test
    void sleepSkipsTicksAndIdlesWhenNoTaskActed() {
        TaskManager manager = new TaskManager();
        manager.setTasks(List.of(new Sleeper()));
        // Before any round, the current task is the idle one.
        assertEquals("Idling", manager.getCurrentTask());
        sleeperTicks = 2;
        // Sleep 2 is asked for during this round, which still runs to its end.
        manager.run();
        sleeperTicks = 0;
        manager.run();
        // Both of these rounds are used up by the sleep.
        manager.run();
        assertEquals(List.of("sleeper"), ran);
        manager.run();
        assertEquals(List.of("sleeper", "sleeper"), ran);
        // Sleeper never acts here, as acting holds only low.
        assertEquals("Idling", manager.getCurrentTask());
    }

    @Test
    void startsTheTasksAndRegistersListenersWhileRunning() throws Exception {
        Injector injector = Guice.createInjector();
        EventBus eventBus = injector.getInstance(EventBus.class);
        TestPlugin plugin = injector.getInstance(TestPlugin.class);
        plugin.startUp();
        // The plugin is registered here so that GameTick reaches onGameTick.
        eventBus.register(plugin);
        eventBus.post(new GameTick());
        // Blocker did not act, so low still ran after it.
        assertEquals(List.of("blocker", "low"), ran);

        ran.clear();
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "heard"));
        plugin.shutDown();
        // After shutDown, the listener is off the bus.
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "not heard"));
        assertEquals(List.of("heard"), ran);
    }
}
