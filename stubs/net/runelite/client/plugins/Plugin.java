/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/** A plugin: installed as a Guice module in its own injector, started and stopped by the client. */
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
