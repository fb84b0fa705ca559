package app.quabetia;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Idling")
public class IdleTask extends Task {
	@Override
	public boolean run() {
		return false;
	}
}
