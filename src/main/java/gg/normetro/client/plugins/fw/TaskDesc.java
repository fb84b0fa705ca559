package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Describes a task: its name, its place in a round and whether it listens for events
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    /**
     * It is read by reflection at run time, hence RUNTIME retention. The name is what
     * getCurrentTask reports.
     */
    String name();

    // Higher runs first
    int priority() default 0;

    // A blocking task that acted ends the round
    boolean blocking() default false;

    // Registered on the event bus while the plugin runs
    boolean register() default false;
}
