/*
 * Provides in-place editing of a node's name label. getText reads the LabelWidget's label. setText
 * pushes a NodeNameInplaceEditorCommand with the new name onto the context's command stack rather
 * than changing the label itself, and skips the push when nothing changed.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.NodeNameInplaceEditorCommand;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノード名のインプレースエディターです。
 */
public class NodeNameInplaceEditor implements TextFieldInplaceEditor {
    
    /** BPWのグラフシーンです。 */
    private final BPWGraphScene     scene;

    /** コンストラクタ。 */
    public NodeNameInplaceEditor(BPWGraphScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean isEnabled(Widget widget) {
        return true;
    }

    @Override
    public String getText(Widget widget) {
        // The edited widget must be a LabelWidget; any other type throws ClassCastException at
        // this cast.
        LabelWidget label = (LabelWidget)widget;
        return label.getLabel();
    }

    @Override
    public void setText(Widget widget, String text) {
        String  old = ((LabelWidget)widget).getLabel();
        
        // Identical text, or null replacing null, ends here without a command. Null to a value, or
        // a value to null, goes on to push one.
        if ((old!=null) && (old.equals(text))) {
            return;
        }
        if ((old==null) && (text==null)) {
            return;
        }

        BPWContext context = scene.getContext();
        // The scene, this editor, the widget and the new text are handed to the command, under the
        // "Command.changeName" label.
        context.getCommandStack().push(new NodeNameInplaceEditorCommand(context.getMessage("Command.changeName"), scene, this, widget, text));
    }
    
}
