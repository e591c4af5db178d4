/*
 * Places each child of a widget at the right edge of its client area, centred vertically; the node
 * widget uses it for the connect-point image on its icon. layout first resolves each child at its
 * preferred location, and because requiresJustification always returns true, justify then moves
 * each child to x = width - childWidth and y = (height - childHeight) / 2. For example, a 32x32
 * client area with an 8x8 child gives (24, 12).
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.layout.Layout;
import org.netbeans.api.visual.widget.Widget;

class ConnectPointLayout implements Layout {

    @Override
    public void layout(Widget widget) {
        for (Widget child: widget.getChildren()) {
            child.resolveBounds(child.getPreferredLocation(), child.getPreferredBounds());
        }
    }

    @Override
    public boolean requiresJustification(Widget widget) {
        return true;
    }

    @Override
    public void justify(Widget widget) {
        Rectangle parentBounds = widget.getClientArea();
        for (Widget child: widget.getChildren()) {
            Rectangle preferredBounds = child.getPreferredBounds();
            Point location = new Point(
                    parentBounds.width - preferredBounds.width,
                    (parentBounds.height - preferredBounds.height) / 2);
            child.resolveBounds(location, preferredBounds);
        }
    }
}
