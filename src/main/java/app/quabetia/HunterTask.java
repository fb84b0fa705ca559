package app.quabetia;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

// Base task that only runs when the configured method matches its target

public abstract class HunterTask extends Task {
	private final SquireHunterConfig config;
	private final TrapTracker registry;

	/**
	 * @return the hunter config that configures the user's desired hunting script.
	 */
	public SquireHunterConfig getConfig() {
		return config;
	}

	/**
	 * @return the registry that keeps track of all the traps that we know of
	 */
	public TrapTracker getRegistry() {
		return registry;
	}

	private HuntSpot target;

	public HunterTask(TrapTracker registry, SquireHunterConfig config, HuntSpot target) {
		this.registry = registry;
		this.config = config;
		this.target = target;
	}

	@Override
	public boolean run() {
		if (config.method() != target) {
			return false;
		}
		return doTask();
	}

	protected abstract boolean doTask();
}
