/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.config;

/** The settings interfaces that ConfigManager answers. */
public interface Config {
}
