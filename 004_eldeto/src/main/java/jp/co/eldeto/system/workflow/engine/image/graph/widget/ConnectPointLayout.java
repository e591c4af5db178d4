/*
 * Lays out every child of a widget at its own preferred location and bounds, then moves each child
 * to the right edge of the parent's client area, centred vertically. The node's icon uses this
 * layout so that its connection-point image sits at the icon's right middle.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.layout.Layout;
import org.netbeans.api.visual.widget.Widget;

/**
 * 接続ポイントのレイアウトを行う
 * @mainsrc
 */
class ConnectPointLayout implements Layout {

    /**
     * レイアウトを実行する
     * @param widget
     */
    public void layout(Widget widget) {
        for (Widget child : widget.getChildren()) {
            // This first pass only gives each child a resolved size; justify then replaces the
            // position.
            child.resolveBounds(child.getPreferredLocation(), child.getPreferredBounds());
        }
    }

    /**
     * 位置調整が必要かを返す
     * @param widget
     * @return 常にtrue
     */
    public boolean requiresJustification(Widget widget) {
        // Returning true makes the library call justify after layout, which is where the real
        // position is set.
        return true;
    }

    /**
     * 右中央に配置する
     * @param widget
     */
    public void justify(Widget widget) {
        Rectangle parentBounds = widget.getClientArea();
        for (Widget child : widget.getChildren()) {
            Rectangle preferredBounds = child.getPreferredBounds();
            // Integer division truncates, e.g. a 32x32 parent and a 9x9 child give (23, 11).
            Point location = new Point(parentBounds.width - preferredBounds.width, (parentBounds.height - preferredBounds.height) / 2);
            child.resolveBounds(location, preferredBounds);
        }
    }
}
