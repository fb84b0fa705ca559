/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Draws its panel's title and lines as text, keeps them as the last rendered lines and clears the
 * panel, which is filled anew on every render.
 */
public class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    /**
     * Nothing here reads the position, while RuneLite places the overlay by it.
     */
    @Setter
    private OverlayPosition position;
    @Getter
    private final List<String> lines = new ArrayList<>();

    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int y = panelComponent.getBorder().y;
        for (LayoutableRenderableEntity child : panelComponent.getChildren()) {
            graphics.setColor(child.color());
            y += graphics.getFontMetrics().getHeight();
            graphics.drawString(child.text(), panelComponent.getBorder().x, y);
            lines.add(child.text());
        }
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
