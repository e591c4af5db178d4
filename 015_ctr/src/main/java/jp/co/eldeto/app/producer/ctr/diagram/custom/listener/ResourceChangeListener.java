/*
 * Closes the multi-page transition-control editor without saving once a workspace resource change
 * leaves the editor's input missing. The check runs on every change event it receives, and the
 * close is handed to the display thread through asyncExec.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.listener;

import jp.co.eldeto.app.producer.ctr.diagram.custom.part.App_producer_multiPage_ctrDiagramEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

/**
 * エディタから、削除されたモデルに対するイベント処理用
 *
 */
public class ResourceChangeListener implements IResourceChangeListener { 
    /**
     * エディタ
     */
	private final App_producer_multiPage_ctrDiagramEditor editor;

	/**
	 * コンストラクタ
	 * @param editor エディタ
	 */
	public ResourceChangeListener(App_producer_multiPage_ctrDiagramEditor editor) {
		this.editor = editor;
	}
	
	public App_producer_multiPage_ctrDiagramEditor getEditor() {
		return editor;
	}
	
	/**
	 * Reads the input of the page editor that is currently active, not the multi-page editor's own
	 * input.
	 */
	public IEditorInput getFile() {
		return editor.getActiveEditor().getEditorInput();
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// Any workspace change triggers this check, not only changes to the edited file.
		if (!editor.getEditorInput().exists()) {
			close(false);
		}
	}

	/**
	 * エディタを閉じる
	 * @param save trueの場合は保存
	 */
	public void close(final boolean save) {
		// リソース変更イベントはUIスレッド以外からも通知される
		Display display = Display.getDefault();
		// asyncExec queues the close on the UI thread and returns at once, so the editor closes
		// after this listener has returned.
		display.asyncExec(new Runnable() {
			public void run() {
				editor.close(save);
			}
		});
	}
}
