package gg.normetro.client.plugins.fw;

import app.quabetia.IdleTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Runs the tasks once a round, highest priority first
public class TaskManager {
    private final Task idle = new IdleTask();
    private List<Task> tasks = new ArrayList<>();
    private Task current = idle;
    private int ticksToSleep;

    public void setTasks(List<Task> newTasks) {
        tasks = new ArrayList<>(newTasks);
        // Negated priority sorts the highest first. List.sort is stable, so equal priorities keep
        // the order they were given in.
        tasks.sort(Comparator.comparingInt(task -> -describe(task).priority()));
        // Each task gets this manager so that its sleep calls reach here.
        tasks.forEach(task -> task.manager = this);
        current = idle;
        ticksToSleep = 0;
    }

    public void run() {
        // A sleeping round runs no task and leaves current unchanged.
        if (ticksToSleep > 0) {
            ticksToSleep--;
            return;
        }
        Task acted = idle;
        for (Task task : tasks) {
            if (task.run()) {
                acted = task;
                if (describe(task).blocking()) {
                    break;
                }
            }
        }
        // This is the last task that acted in the round, or idle when none acted.
        current = acted;
    }

    void sleep(int ticks) {
        // Overlapping sleeps keep the longer one and never add up. For example, asking for 2 and
        // then 1 leaves 2.
        ticksToSleep = Math.max(ticksToSleep, ticks);
    }

    public String getCurrentTask() {
        return describe(current).name();
    }

    static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
