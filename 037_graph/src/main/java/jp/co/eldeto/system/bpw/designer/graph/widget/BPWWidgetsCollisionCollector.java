/*
 * Supplies obstacles to the orthogonal router by scanning only the direct children of the given
 * layers and skipping widgets that are not yet validated. A routed connection adds each horizontal
 * or vertical segment as a rectangle of zero thickness. A node widget adds its icon, name label
 * and option labels one by one instead of its whole bounds. Any other widget adds its scene bounds
 * to both the vertical and the horizontal list.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.netbeans.api.visual.router.CollisionsCollector;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * 衝突判定。
 *
 *
 */
public class BPWWidgetsCollisionCollector implements CollisionsCollector {

    /**
     * The layers are kept exactly as passed; their order only changes the order in which obstacles
     * are added.
     */
    private final LayerWidget[] layers;

    public BPWWidgetsCollisionCollector(LayerWidget... layers) {
        this.layers = layers;
    }

    @Override
    public void collectCollisions(List<Rectangle> verticalCollisions, List<Rectangle> horizontalCollisions) {
        for (Widget widget : getWidgets()) {
            if (! widget.isValidated())
                continue;
            if (widget instanceof BPWConnectionWidget) {
                BPWConnectionWidget connectionWidget = (BPWConnectionWidget) widget;
                if (! connectionWidget.isRouted())
                    continue;
                // For example, points (10,10), (10,50), (40,50) add the vertical rectangle x 10, y
                // 10, width 0, height 40, and the horizontal rectangle x 10, y 50, width 30,
                // height 0; diagonal segments add nothing.
                List<Point> controlPoints  = connectionWidget.getControlPoints ();
                // With no control points last is -1, and with one point it is 0, so the loop does
                // not run.
                int last = controlPoints.size () - 1;
                for (int i = 0; i < last; i ++) {
                    Point point1 = controlPoints.get (i);
                    Point point2 = controlPoints.get (i + 1);
                    if (point1.x == point2.x) {
                        Rectangle rectangle = new Rectangle (point1.x, Math.min (point1.y, point2.y), 0, Math.abs (point2.y - point1.y));
                        verticalCollisions.add (rectangle);
                    } else if (point1.y == point2.y) {
                        Rectangle rectangle = new Rectangle (Math.min (point1.x, point2.x), point1.y, Math.abs (point2.x - point1.x), 0);
                        horizontalCollisions.add (rectangle);
                    }
                }
            } else if (widget instanceof BPWNodeWidget) {
            	BPWNodeWidget nodeWidget = (BPWNodeWidget)widget;
                // Adding the parts one by one, rather than the node's whole bounds, leaves the
                // gaps between icon and labels open for routing.
                collision(nodeWidget.getImageWidget(), verticalCollisions, horizontalCollisions);
                collision(nodeWidget.getLabelWidget(), verticalCollisions, horizontalCollisions);
                for (Widget optionLabelWidget : nodeWidget.getOptionalLabelWidgets()) {
                    collision(optionLabelWidget, verticalCollisions, horizontalCollisions);
                }
            } else {
                collision(widget, verticalCollisions, horizontalCollisions);
            }
        }
    }

    protected void collision(Widget widget, List<Rectangle> verticalCollisions, List<Rectangle> horizontalCollisions) {
        Rectangle bounds = widget.getBounds();
        // Bounds are converted to scene coordinates, and the same rectangle object is added to
        // both lists.
        Rectangle rectangle = widget.convertLocalToScene (bounds);
        verticalCollisions.add (rectangle);
        horizontalCollisions.add (rectangle);
    }

    /**
     * Builds a new list on every call and does not look inside nested widgets; node parts are
     * reached only through the node itself.
     */
    protected Collection<Widget> getWidgets () {
        List<Widget> list = new ArrayList<Widget> ();
        for (LayerWidget layer : layers)
            list.addAll (layer.getChildren ());
        return list;
    }
}
