/*
 * Provides in-place editing of a connection's name label. The current name is read from the
 * LabelWidget. A new name is never set directly: it is wrapped in a
 * ConnectionNameInplaceEditorCommand and pushed onto the context's command stack, but only when it
 * differs from the current label.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.ConnectionNameInplaceEditorCommand;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * コネクション名のインプレースエディターです。
 */
public class ConnectionNameInplaceEditor implements TextFieldInplaceEditor {
    
    /** BPWのグラフシーンです。 */
    private final BPWGraphScene     scene;

    /** コンストラクタ。 */
    public ConnectionNameInplaceEditor(BPWGraphScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean isEnabled(Widget widget) {
        return true;
    }

    @Override
    public String getText(Widget widget) {
        // Only LabelWidget instances are accepted; any other widget fails this cast with
        // ClassCastException.
        LabelWidget label = (LabelWidget)widget;
        return label.getLabel();
    }

    @Override
    public void setText(Widget widget, String text) {
        String  old = ((LabelWidget)widget).getLabel();
        
        // No command is pushed for an unchanged label or for null replacing null. A null on only
        // one side is treated as a change.
        if ((old!=null) && (old.equals(text))) {
            return;
        }
        if ((old==null) && (text==null)) {
            return;
        }

        BPWContext context = scene.getContext();
        // The command's label comes from the "Command.changeName" message, the same key that the
        // node and pool name editors use.
        context.getCommandStack().push(new ConnectionNameInplaceEditorCommand(context.getMessage("Command.changeName"), scene, this, widget, text));
    }
    
}
