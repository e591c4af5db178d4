/*
 * Provides in-place editing of a pool's name label. The label text is read from the LabelWidget. A
 * changed name is applied by pushing a PoolNameInplaceEditorCommand onto the context's command
 * stack, not by setting the label here.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.PoolNameInplaceEditorCommand;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * プールの名称のインプレースエディターです。
 */
public class PoolNameInplaceEditor implements TextFieldInplaceEditor {
    
    /** BPWのグラフシーンです。 */
    private final BPWGraphScene scene;

    /** コンストラクタです。 */
    public PoolNameInplaceEditor(BPWGraphScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean isEnabled(Widget widget) {
        return true;
    }

    @Override
    public String getText(Widget widget) {
        // The widget must be a LabelWidget, or this cast throws ClassCastException.
        LabelWidget labelWidget = (LabelWidget)widget;
        return labelWidget.getLabel();
    }

    @Override
    public void setText(Widget widget, String text) {
        String  old = ((LabelWidget)widget).getLabel();
        
        // Unchanged text and null-to-null edits return without a command. A null on only one side
        // counts as an edit.
        if ((old!=null) && (old.equals(text))) {
            return;
        }
        if ((old==null) && (text==null)) {
            return;
        }

        BPWContext context = scene.getContext();
        // The command gets the scene, this editor, the widget and the new text, labelled with the
        // "Command.changeName" message.
        context.getCommandStack().push(new PoolNameInplaceEditorCommand(context.getMessage("Command.changeName"), scene, this, widget, text));
    }
    
}
