package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.layout.Layout;
import org.netbeans.api.visual.widget.Widget;

/**
 * Lays the children of a node out top to bottom, gap apart, each centred horizontally on the
 * icon widget.
 */
class NodeFlowLayout implements Layout {

    private final Widget iconWidget;

    private final int gap;

    NodeFlowLayout(Widget iconWidget, int gap) {
        this.iconWidget = iconWidget;
        this.gap = gap;
    }

    public void layout(Widget widget) {
        Rectangle icon = iconWidget.getPreferredBounds();
        // Integer halving: an icon at x 0 with width 41 gives a centre of 20.
        int centre = icon.x + icon.width / 2;
        int y = 0;
        for (Widget child : widget.getChildren()) {
            // Hidden children take neither space nor a gap.
            if (!child.isVisible()) {
                continue;
            }
            Rectangle bounds = child.getPreferredBounds();
            // Subtracting bounds.x and bounds.y places the child's bounds, not its origin. A child
            // 30 wide goes at centre minus 15, with its top at y.
            Point location = new Point(centre - bounds.width / 2 - bounds.x, y - bounds.y);
            child.resolveBounds(location, bounds);
            y += bounds.height + gap;
        }
    }

    public boolean requiresJustification(Widget widget) {
        return false;
    }

    public void justify(Widget widget) {
    }
}
