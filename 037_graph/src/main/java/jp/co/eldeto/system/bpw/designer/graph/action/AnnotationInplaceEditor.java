/*
 * Lets the user edit an annotation's text in place. getText reads the current text from the
 * annotation's text-area widget. setText does not write to the widget; it pushes an
 * AnnotationInplaceEditorCommand carrying the new text onto the context's command stack, and only
 * when the text actually changed.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.command.AnnotationInplaceEditorCommand;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

/**
 * アノテーションのインプレースエディターです。
 */
public class AnnotationInplaceEditor implements TextFieldInplaceEditor {

    /** BPWのグラフシーンです。 */
    private final BPWGraphScene scene;

    /** コンストラクタ。 */
    public AnnotationInplaceEditor(BPWGraphScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean isEnabled(Widget widget) {
        return true;
    }

    @Override
    public String getText(Widget widget) {
        // The widget must be a BPWAnnotationWidget.TextAreaWidget; any other widget type makes
        // this cast throw ClassCastException.
        BPWAnnotationWidget.TextAreaWidget annotation = (BPWAnnotationWidget.TextAreaWidget)widget;
        return annotation.getText();
    }

    @Override
    public void setText(Widget widget, String text) {
        String  old = ((BPWAnnotationWidget.TextAreaWidget)widget).getText();
        
        // Equal strings return here, and so does null replacing null. A change from null to text
        // or from text to null still counts as a change and pushes a command.
        if ((old!=null) && (old.equals(text))) {
            return;
        }
        if ((old==null) && (text==null)) {
            return;
        }

        BPWContext context = scene.getContext();
        // The command receives the scene, this editor, the widget and the new text; its label
        // comes from the "Command.changeAnnotation" message.
        context.getCommandStack().push(new AnnotationInplaceEditorCommand(context.getMessage("Command.changeAnnotation"), scene, this, widget, text));
    }
    
}
