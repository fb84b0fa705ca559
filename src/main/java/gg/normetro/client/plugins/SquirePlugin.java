package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plugin that runs its tasks once every game tick
public abstract class SquirePlugin extends Plugin {
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    @Setter
    private boolean paintDisabled;

    private final List<Task> listeners = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        List<Task> tasks = new ArrayList<>();
        for (Class<?> taskClass : tasks()) {
            // Tasks are built by the injector, so their own injected fields get filled.
            Task task = (Task) injector.getInstance(taskClass);
            tasks.add(task);
            // getAnnotation gives null for a class without TaskDesc, so every class in tasks()
            // must carry it.
            if (taskClass.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
                listeners.add(task);
            }
        }
        // Tasks are handed over only after all are built, and setTasks also clears the current
        // task and any sleep.
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    protected void shutDown() {
        // Only the listeners registered at start-up are unregistered. The list is cleared so a
        // later start-up starts from empty.
        listeners.forEach(eventBus::unregister);
        listeners.clear();
        manager.setTasks(List.of());
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }
}
