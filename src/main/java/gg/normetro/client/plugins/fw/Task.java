package gg.normetro.client.plugins.fw;

public abstract class Task {
    /**
     * This stays null until TaskManager.setTasks, so sleep throws before then.
     */
    TaskManager manager;

    /**
     * @return true when the task acted
     */
    public abstract boolean run();

    /**
     * Lets that many game ticks pass before the manager's next round.
     */
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
