package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.layout.Layout;
import org.netbeans.api.visual.widget.Widget;

/**
 * Stacks the children from top to bottom, separated by the gap. The anchor widget (the node's
 * icon) stays at the left edge of the node, so the node's location is the icon's location; every
 * other child (the labels) is centered horizontally under the icon.
 */
class NodeFlowLayout implements Layout {

    private final Widget anchorWidget;
    private final int gap;

    NodeFlowLayout(Widget anchorWidget, int gap) {
        this.anchorWidget = anchorWidget;
        this.gap = gap;
    }

    @Override
    public void layout(Widget widget) {
        // Labels are centered on the icon's preferred width, not on the widest child.
        int centerX = anchorWidget.getPreferredBounds().width / 2;
        int y = 0;
        for (Widget child : widget.getChildren()) {
            Rectangle preferredBounds = child.getPreferredBounds();
            // A hidden child gets empty bounds at the origin and takes no space, not even a gap.
            if (!child.isVisible()) {
                child.resolveBounds(new Point(), new Rectangle());
                continue;
            }
            int x;
            if (child == anchorWidget) {
                // Subtracting the preferred x puts the child's visible left edge exactly at the
                // node's left edge; y is offset the same way below.
                x = -preferredBounds.x;
            } else {
                // For example, a 32 px icon and a 60 px label give the label x = 16 - 30 = -14.
                x = centerX - preferredBounds.width / 2 - preferredBounds.x;
            }
            child.resolveBounds(new Point(x, y - preferredBounds.y), preferredBounds);
            // For example, a 32 px icon, a gap of 4 and a 16 px label put the label at y = 36.
            y += preferredBounds.height + gap;
        }
    }

    @Override
    public boolean requiresJustification(Widget widget) {
        return false;
    }

    @Override
    public void justify(Widget widget) {
    }
}
