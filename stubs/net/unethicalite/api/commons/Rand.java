/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public class Rand {
    /** Uniform in [min, max). */
    public static int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
