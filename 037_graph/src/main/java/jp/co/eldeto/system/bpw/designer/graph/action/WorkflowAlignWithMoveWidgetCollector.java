/*
 * Supplies the rectangles that a moving widget can snap to. These are taken from every child of
 * the given layer except the moving widget itself, and each is converted to scene coordinates. For
 * node widgets the image widget's rectangle is used instead of the whole node. The outerBounds
 * flag chooses between full bounds and the client area.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;

import org.netbeans.api.visual.action.AlignWithWidgetCollector;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノードの移動時に他のノードを参照して、スナップさせるためのコレクタです。
 */
public class WorkflowAlignWithMoveWidgetCollector implements AlignWithWidgetCollector {

    private final LayerWidget   collectionLayer;
    /**
     * When true, getBounds is used, which includes the border; when false, getClientArea is used,
     * which excludes it.
     */
    private final boolean       outerBounds;

    public WorkflowAlignWithMoveWidgetCollector(LayerWidget collectionLayer, boolean outerBounds) {
        this.collectionLayer = collectionLayer;
        this.outerBounds = outerBounds;
    }

    @Override
    public List<Rectangle> getRegions(Widget movingWidget) {
        List<Widget>     children = this.collectionLayer.getChildren ();
        List<Rectangle>  regions  = new ArrayList<Rectangle> (children.size ());
        
        for (Widget widget : children) {
            // The moving widget is skipped so that it cannot align with its own edges.
            if (widget == movingWidget) {
                continue;
            }
            
            // ノードの場合は画像ウィジェットを対象にする。
            Widget targetWidget = widget;
            
            if (widget instanceof BPWNodeWidget) {
                BPWNodeWidget nodeWidget = (BPWNodeWidget)widget;
                // For a node, alignment uses the image widget's rectangle rather than the bounds
                // of the whole node widget.
                targetWidget = nodeWidget.getImageWidget();
            }
            
            Rectangle   ctrlRectangle;

            if (outerBounds) {
                ctrlRectangle = targetWidget.getBounds ();
            }
            else {
                ctrlRectangle = targetWidget.getClientArea ();
            }

            // Each rectangle is local to its own widget, so it is converted to scene coordinates
            // to make rectangles from different widgets comparable.
            regions.add (targetWidget.convertLocalToScene (ctrlRectangle));
        }
        
        return regions;
    }

}
