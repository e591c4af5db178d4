package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EnumSet;

import javax.swing.JTextArea;

import org.netbeans.api.visual.action.InplaceEditorProvider;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

/**
 * 複数行のテキストエリアでスニペット編集を行うプロバイダです(アノテーション用)。
 * Enter は改行、Ctrl+Enter で確定、Esc で取り消し、フォーカスが外れると確定します。
 */
public class TextAreaInplaceEditorProvider implements InplaceEditorProvider<JTextArea> {

	private final TextFieldInplaceEditor editor;
	private final EnumSet<ExpansionDirection> expansionDirections;

	private KeyListener keyListener;
	private FocusListener focusListener;

	/**
	 * @param editor 値の取得と設定を行うエディタ
	 * @param expansionDirections エディタが広がる方向、null のときは広がらない
	 */
	public TextAreaInplaceEditorProvider(TextFieldInplaceEditor editor,
			EnumSet<ExpansionDirection> expansionDirections) {
		this.editor = editor;
		this.expansionDirections = expansionDirections;
	}

	public JTextArea createEditorComponent(EditorController controller, Widget widget) {
		// Returns null so that no editor opens for a widget the editor does not allow to be
		// edited.
		if (!editor.isEnabled(widget)) {
			return null;
		}
		JTextArea textArea = new JTextArea(editor.getText(widget));
		// Selecting all text lets the first keystroke replace the old value.
		textArea.selectAll();
		return textArea;
	}

	public void notifyOpened(final EditorController controller, Widget widget, JTextArea textArea) {
		// Keeps an emptied area at least 64 by 32 pixels so it stays visible and clickable.
		textArea.setMinimumSize(new java.awt.Dimension(64, 32));
		keyListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Consumed so that Escape does not reach other listeners; false discards the typed
				// text.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					e.consume();
					controller.closeEditor(false);
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && e.isControlDown()) {
					e.consume();
					controller.closeEditor(true);
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// The area may have grown by a line; the action resizes the editor.
				controller.notifyEditorComponentBoundsChanged();
			}
		};
		focusListener = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Losing focus commits, so clicking elsewhere keeps what was typed.
				controller.closeEditor(true);
			}
		};
		textArea.addKeyListener(keyListener);
		textArea.addFocusListener(focusListener);
	}

	public void notifyClosing(EditorController controller, Widget widget, JTextArea textArea, boolean commit) {
		// The listeners are removed before the text is written back, so a focus change caused by
		// closing does not call closeEditor again.
		textArea.removeKeyListener(keyListener);
		textArea.removeFocusListener(focusListener);
		if (commit) {
			editor.setText(widget, textArea.getText());
			// Validating the scene lets the widget resize to the new text.
			if (widget != null) {
				widget.getScene().validate();
			}
		}
	}

	public Rectangle getInitialEditorComponentBounds(EditorController controller, Widget widget,
			JTextArea textArea, Rectangle viewBounds) {
		// null lets the action place the editor over the widget.
		return null;
	}

	public EnumSet<ExpansionDirection> getExpansionDirections(EditorController controller, Widget widget,
			JTextArea textArea) {
		// May be null, in which case the editor does not grow.
		return expansionDirections;
	}
}
