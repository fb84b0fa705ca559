/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.client;

import net.runelite.api.Client;

/** Holds the client whose world the finders read. */
public class Static {
    private static Client client = new Client();

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client newClient) {
        client = newClient;
    }
}
