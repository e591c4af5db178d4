package jp.co.eldeto.app.producer.process.event.diagram.custom.listener;

import jp.co.eldeto.app.producer.process.event.diagram.custom.part.EventComponentMultiPageEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

/**
 * リソース変更リスナ
 */
public class ResourceChangeListener implements IResourceChangeListener {

	/**
	 * Eventコンポーネントマルチページエディタ
	 */
	private final EventComponentMultiPageEditor editor;

	/**
	 * コンストラクタ
	 * @param editor Eventコンポーネントマルチページエディタ
	 */
	public ResourceChangeListener(EventComponentMultiPageEditor editor) {
		super();
		this.editor = editor;
	}

	/**
	 * Eventコンポーネントマルチページエディタを取得します。
	 * @return Eventコンポーネントマルチページエディタ
	 */
	public EventComponentMultiPageEditor getEditor() {
		return editor;
	}

	/**
	 * ファイルを取得します。
	 * @return ファイル
	 */
	public IEditorInput getFile() {
		return editor.getActiveEditor().getEditorInput();
	}

	@Override
	public void resourceChanged(final IResourceChangeEvent event) {
		// Any resource change in the workspace reaches this method, so the editor closes whenever
		// its own input no longer exists, whatever resource triggered the event.
		if ( editor.getEditorInput().exists() == false) {
			close(false);
		}
	}

	/**
	 * 閉じます。
	 * @param saveState 保存
	 */
	public void close(final boolean saveState) {
		// The default display is used so the close is also scheduled off the UI thread.
		Display display = Display.getDefault();
		if ( display != null) {
			// The close is deferred with asyncExec so that it runs after the resource change
			// notification has finished, not inside it.
			display.asyncExec(new Runnable() {

				public void run() {
					getEditor().close(saveState);
				}
			});
		}
	}

}
