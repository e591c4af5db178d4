package jp.co.eldeto.app.producer.batch.diagram.custom.listener;

import jp.co.eldeto.app.producer.batch.diagram.custom.part.BatchComponentMultiPageEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

/**
 * BSエディタを開いたとき
 * プロジェクトが削除されたときにエディタを閉じるためにセットするリスナー。
 *
 * @category LISTENER
 */
public class ResourceChangeListener implements IResourceChangeListener {
	
	/** 対象エディタ */
	private final BatchComponentMultiPageEditor editor;
	
	/**
	 * コンストラクタ。
	 * 
	 * @param editor 対象エディタ
	 */
	public ResourceChangeListener(BatchComponentMultiPageEditor editor) {
		this.editor = editor;
	}
	
	/**
	 * 対象エディタの取得。<br>
	 * 
	 * @return 対象エディタ
	 */
	public BatchComponentMultiPageEditor getEditor() {
		return editor;
	}
	
	/**
	 * 対象エディタのInputEditorを取得します。<br>
	 * 
	 * @return 対象エディタのファイル
	 * @category ドメイン
	 */
	public IEditorInput getFile() {
		// Uses the active page's input, which can differ from the editor's own input used in
		// resourceChanged.
		return editor.getActiveEditor().getEditorInput();
	}
	
	/**
	 * {@inheritDoc}
	 * <br>
	 * 対象エディタのInputEditorのリソースが存在しない場合、エディタを閉じるように設定します。<br>
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Every workspace change event reaches this check, so it must stay cheap; it closes only
		// once the input no longer exists.
		if (!editor.getEditorInput().exists()) {
			close(false);
		}
	}
	
	/**
	 * エディタ内に対してEditorを閉じる命令を実行します。<br>
	 * 
	 * @param save 保存するか
	 * @category ドメイン
	 */
	public void close(final boolean save) {
		// The default display is used so the close is also scheduled off the UI thread.
		Display display = Display.getDefault();
		if (display != null) {
			// The close is deferred so the editor is not disposed while the resource change
			// notification is still running.
			display.asyncExec(new Runnable() {
				public void run() {
					editor.close(save);
				}
			});
		}
	}
}
