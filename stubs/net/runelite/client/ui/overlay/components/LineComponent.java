/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;

@Builder
public record LineComponent(String left, String right) implements LayoutableRenderableEntity {
    @Override
    public String text() {
        return LayoutableRenderableEntity.blank(left) + "  " + LayoutableRenderableEntity.blank(right);
    }

    @Override
    public Color color() {
        // Always white, unlike RuneLite's, which takes a colour for each side and defaults to
        // white.
        return Color.WHITE;
    }
}
