/*
 * Wraps another MoveProvider with two additions. Dragging one node also drags the other selected
 * nodes by the same offset, and a finished move is recorded as a MoveNodeCommand on the context's
 * command stack. Every override calls the wrapped provider first. setNewLocation then shifts the
 * widgets of the selected NodeModel objects. movementFinished compares the widget's location with
 * the model's stored x and y; only when they differ does it make sure the node is selected and
 * push the command.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.CommandStack;
import jp.co.eldeto.system.bpw.designer.graph.command.MoveNodeCommand;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノードの移動をコンテキストに通知する({@link MoveNodeCommand})ヘルパークラスです。
 */
public class NotifyNodeLocationMoveProviderDecorator implements MoveProvider {

    /**
     * Provider that does the actual positioning of each widget, including the dependent ones moved
     * in setNewLocation.
     */
    private final MoveProvider   moveProvider;

    public NotifyNodeLocationMoveProviderDecorator(MoveProvider moveProvider) {
        this.moveProvider = moveProvider;
    }

    @Override
    public Point getOriginalLocation(Widget widget) {
        return moveProvider.getOriginalLocation(widget);
    }

    @Override
    public void setNewLocation(Widget widget, Point newLocation) {
        // The dragged widget is handed to the wrapped provider first; the offset below is computed
        // from its getLocation after this call.
        moveProvider.setNewLocation(widget, newLocation);

        BPWGraphScene     scene   = (BPWGraphScene)widget.getScene();

        // 移動した座標を計算します。
        Point   oldLocation  = widget.getLocation();
        // Example: with a location of (100, 50) and a new location of (110, 45), xDiff is -10 and
        // yDiff is 5. Each other selected node at (x, y) is then sent to (x + 10, y - 5).
        int     xDiff           = oldLocation.x - newLocation.x;
        int     yDiff           = oldLocation.y - newLocation.y;
        // When neither coordinate differs, the method returns without touching any other selected
        // node.
        if ((xDiff==0) && (yDiff==0)) {
            return;
        }

        // 他の選択したノードの座標も動かします。
        for (Object object : scene.getSelectedObjects()) {
            // Only NodeModel entries are moved; selected objects of other types keep their place.
            // If the dragged node is itself selected, its location minus the difference equals
            // newLocation again, so it receives the same point.
            if (object instanceof NodeModel) {
                Widget  dependentWidget = scene.findWidget(object);

                // 新しい場所。
                Point   dependentOldLocation = dependentWidget.getLocation();
                Point   dependentNewLocation = new Point(dependentOldLocation.x - xDiff, dependentOldLocation.y - yDiff);

                moveProvider.setNewLocation(dependentWidget, dependentNewLocation);
            }
        }
    }

    @Override
    public void movementStarted(Widget widget) {
        moveProvider.movementStarted(widget);
    }

    @Override
    public void movementFinished(Widget widget) {
        moveProvider.movementFinished(widget);

        BPWGraphScene     scene      = (BPWGraphScene)widget.getScene();
        NodeModel         nodeModel  = (NodeModel)scene.findObject(widget);
        
        // 大きさは変化していないので位置のみ。
        Point     newLocation = widget.getLocation();
        // Only the position is compared, because moving does not change the size. If the widget
        // ended where the model already places the node, no command is pushed and the selection is
        // left alone.
        if ((nodeModel.getX()==newLocation.x) && (nodeModel.getY()==newLocation.y)) {
            return;
        }

        // 対象のノードを選択状態に。
        setSelectedObjects(scene, nodeModel);

        CommandStack commandStack = scene.getContext().getCommandStack();
        // The command gets this decorator, the model, the scene and the widget's final location.
        // Its label comes from "Command.moveNode" with the node's name as the argument.
        commandStack.push(new MoveNodeCommand(scene.getContext().getMessage("Command.moveNode", scene.getContext().getNodeName(nodeModel)), this, nodeModel, scene, newLocation));
    }
    
    /**
     * 対象の選択ノードを選択状態とする。
     * @param scene     シーン。
     * @param nodeModel 選択を行うノードモデル。
     */
    private void setSelectedObjects(BPWGraphScene scene, NodeModel nodeModel) {
        // Copies the current selection into a new set and writes it back only when the node is
        // missing from it, so an already-selected node causes no selection change.
        Set<Object> selects  = new HashSet<Object>();
        for (Object object : scene.getSelectedObjects()) {
            selects.add(object);
        }
        if (!selects.contains(nodeModel)) {
            selects.add(nodeModel);
            scene.setSelectedObjects(selects);
        }
    }
}
