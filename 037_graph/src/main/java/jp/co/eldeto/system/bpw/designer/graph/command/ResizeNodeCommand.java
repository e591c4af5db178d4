/*
 * Records a node resize made on a scene widget so it can be applied to the NodeModel and the
 * widget, and undone later. The constructor takes the old location from the model and the old size
 * from the bounds captured before the drag. It derives the new location and size from the widget's
 * current state.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.widget.Widget;

public class ResizeNodeCommand extends AbstractCommand {
    private final Point oldLocation;
    private final Dimension oldSize;

    private final Point newLocation;
    private final Dimension newSize;
    
    private final Point widgetDiff;

    private final BPWGraphScene scene;
    private final NodeModel nodeModel;
    
    public ResizeNodeCommand(String label, NodeModel nodeModel, Widget widget, Rectangle oldBounds) {
        super(label);
        this.nodeModel = nodeModel;
        
        oldLocation = new Point(nodeModel.getX(), nodeModel.getY());
        oldSize = oldBounds.getSize();
        
        // The new location moves the widget location by the shift of the bounds origin from its
        // old position. Example: location (100,50), old origin (-5,-5) and new origin (-25,-5)
        // give 100 + (-25) - (-5) = 80, so the new location is (80,50).
        widgetDiff = oldBounds.getLocation();
        newLocation = new Point(
                widget.getLocation().x + widget.getBounds().x - widgetDiff.x,
                widget.getLocation().y + widget.getBounds().y - widgetDiff.y);
        newSize = widget.getBounds().getSize();
        
        scene = (BPWGraphScene) widget.getScene();
    }

    @Override
    public void execute() {
        resizeModel(nodeModel, newLocation, newSize);
        
        Widget widget = scene.findWidget(nodeModel);
        // The bounds keep the old origin with the new size. Unlike resizeWidget, execute does not
        // re-run the layout or validate the scene.
        widget.setPreferredBounds(new Rectangle(widgetDiff, newSize));
        widget.setPreferredLocation(newLocation);
    }

    @Override
    public void undo() {
        resizeModel(nodeModel, oldLocation, oldSize);
        resizeWidget(nodeModel, oldLocation, oldSize);
    }

    @Override
    public void redo() {
        resizeModel(nodeModel, newLocation, newSize);
        resizeWidget(nodeModel, newLocation, newSize);
    }
    
    private void resizeModel(NodeModel nodeModel, Point location, Dimension size) {
        nodeModel.setX(location.x);
        nodeModel.setY(location.y);
        nodeModel.setWidth(size.width);
        nodeModel.setHeight(size.height);
    }
    
    /**
     * Used by undo and redo. After setting bounds and location it lays out the widget and
     * validates the scene so the change is drawn.
     */
    private void resizeWidget(NodeModel nodeModel, Point location, Dimension size) {
        Widget widget = scene.findWidget(nodeModel);
        widget.setPreferredBounds(new Rectangle(widgetDiff, size));
        widget.setPreferredLocation(location);
        widget.getLayout().layout(widget);
        widget.getScene().validate();
    }
}
