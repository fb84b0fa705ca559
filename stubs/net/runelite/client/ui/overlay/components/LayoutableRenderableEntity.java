/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/** A line of a panel: its text (null parts left blank) and colour. */
public interface LayoutableRenderableEntity {
    String text();

    Color color();

    static String blank(String text) {
        return text == null ? "" : text;
    }
}
