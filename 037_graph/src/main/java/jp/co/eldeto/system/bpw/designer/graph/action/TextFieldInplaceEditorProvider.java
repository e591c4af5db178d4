package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;
import java.util.EnumSet;

import javax.swing.JTextField;

import org.netbeans.api.visual.action.InplaceEditorProvider;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

/**
 * 1行のテキストフィールドでスニペット編集を行うプロバイダです。
 * Enter で確定、Esc で取り消し、フォーカスが外れると確定します。
 */
public class TextFieldInplaceEditorProvider implements InplaceEditorProvider<JTextField> {

	private final InplaceEditorProvider<JTextField> provider;

	/**
	 * @param editor 値の取得と設定を行うエディタ
	 * @param expansionDirections エディタが広がる方向、null のときは広がらない
	 */
	public TextFieldInplaceEditorProvider(TextFieldInplaceEditor editor,
			EnumSet<ExpansionDirection> expansionDirections) {
		// Wraps the library's own text field provider from its modules package. Every method below
		// forwards to it unchanged, so Enter, Escape and focus loss behave as the library defines.
		this.provider = new org.netbeans.modules.visual.action.TextFieldInplaceEditorProvider(editor,
				expansionDirections);
	}

	public JTextField createEditorComponent(EditorController controller, Widget widget) {
		return provider.createEditorComponent(controller, widget);
	}

	public void notifyOpened(EditorController controller, Widget widget, JTextField editor) {
		provider.notifyOpened(controller, widget, editor);
	}

	public void notifyClosing(EditorController controller, Widget widget, JTextField editor, boolean commit) {
		provider.notifyClosing(controller, widget, editor, commit);
	}

	public Rectangle getInitialEditorComponentBounds(EditorController controller, Widget widget,
			JTextField editor, Rectangle viewBounds) {
		// The bounds and expansion directions are decided entirely by the wrapped provider.
		return provider.getInitialEditorComponentBounds(controller, widget, editor, viewBounds);
	}

	public EnumSet<ExpansionDirection> getExpansionDirections(EditorController controller, Widget widget,
			JTextField editor) {
		return provider.getExpansionDirections(controller, widget, editor);
	}
}
