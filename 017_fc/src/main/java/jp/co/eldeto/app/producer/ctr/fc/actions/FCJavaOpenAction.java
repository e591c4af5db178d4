package jp.co.eldeto.app.producer.ctr.fc.actions;

import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.ui.actions.OpenAction;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * FunctionComponentエディタのJavaページで「宣言を開く」を行うアクション
 */
public class FCJavaOpenAction extends OpenAction {

	/** @param editor the page's Java editor (a compilation unit or class file editor) */
	public FCJavaOpenAction(ITextEditor editor) {
		// The cast needs a JavaEditor; any other ITextEditor fails here with a ClassCastException.
		super((JavaEditor) editor);
	}
}
