/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    /** HH:mm:ss. */
    public static String format(Duration duration) {
        return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
    }
}
