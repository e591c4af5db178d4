/*
 * Wraps a ResizeProvider and records each completed node resize as a ResizeNodeCommand.
 * resizingStarted copies the widget's bounds into oldBounds. resizingFinished compares the
 * widget's final width and height with the model's and, when they differ, pushes a command
 * carrying that copy. For oldBounds to belong to the same resize, the start call must come before
 * the finish call.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.CommandStack;
import jp.co.eldeto.system.bpw.designer.graph.command.ResizeNodeCommand;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノードのサイズの変更をコンテキストに通知する({@link ResizeNodeCommand})ヘルパークラスです。
 */
public class NotifyNodeSizeResizeProviderDecorator implements ResizeProvider {
    
    private final ResizeProvider resizeProvider;
    /**
     * A single field shared by the start and finish callbacks; it holds only the bounds from the
     * most recent resizingStarted.
     */
    private Rectangle                   oldBounds;
    
    public NotifyNodeSizeResizeProviderDecorator(ResizeProvider resizeProvider) {
        this.resizeProvider = resizeProvider;
    }
    
    @Override
    public void resizingStarted(Widget widget) {
        resizeProvider.resizingStarted(widget);
        // A new Rectangle is made from the bounds, so later changes to the object returned by
        // getBounds do not alter the snapshot.
        oldBounds = new Rectangle(widget.getBounds());
    }

    @Override
    public void resizingFinished(Widget widget) {
        resizeProvider.resizingFinished(widget);
        
        BPWGraphScene    scene      = (BPWGraphScene)widget.getScene();
        NodeModel         nodeModel  = (NodeModel)scene.findObject(widget);
        // A widget that findObject maps to null is resized without any command being pushed.
        if (nodeModel==null) {
            // 対象ノードでなければ返す。
            return;
        }
        
        int    w  = widget.getBounds().width;
        int    h  = widget.getBounds().height;
        
        // 大きさが変わっていなければ無視する。
        if ((w == nodeModel.getWidth()) && (h==nodeModel.getHeight())) {
            return;
        }
        
        CommandStack commandStack = scene.getContext().getCommandStack();
        // The command receives the model, the widget and the starting bounds; its label comes from
        // "Command.resizeNode" with the node's name.
        commandStack.push(new ResizeNodeCommand(scene.getContext().getMessage("Command.resizeNode", scene.getContext().getNodeName(nodeModel)), nodeModel, widget, oldBounds));
    }

}
