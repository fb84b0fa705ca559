/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

/** The open dialog: its text, whether it can be continued, and its options; choices are recorded. */
public class Dialog {
    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static boolean canContinue() {
        return Static.getClient().isDialogContinue();
    }

    public static void continueSpace() {
        Static.getClient().record("continue", -1, null, null, null);
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    public static void chooseOption(Predicate<String> filter) {
        Static.getClient().getDialogOptions().stream().filter(filter).findFirst()
                .ifPresent(option -> Static.getClient().record("chooseOption", -1, null, null, option));
    }
}
