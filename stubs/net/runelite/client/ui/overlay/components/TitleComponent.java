/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;

@Builder
public record TitleComponent(String text, Color color) implements LayoutableRenderableEntity {
    @Override
    public String text() {
        return LayoutableRenderableEntity.blank(text);
    }
}
