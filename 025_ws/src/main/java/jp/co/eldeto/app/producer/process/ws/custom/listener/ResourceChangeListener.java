/*
 * Closes the web service component editor when its editor input no longer exists, checking on
 * every workspace resource change. The close is posted to the default display with asyncExec, so
 * it runs later on the UI thread and never saves.
 */
package jp.co.eldeto.app.producer.process.ws.custom.listener;

import jp.co.eldeto.app.producer.process.ws.custom.part.WebserviceComponentEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

public class ResourceChangeListener implements IResourceChangeListener {


	private final WebserviceComponentEditor editor;

	public ResourceChangeListener(WebserviceComponentEditor editor) {
		this.editor = editor;
	}

	public WebserviceComponentEditor getEditor() {
		return editor;
	}

	public IEditorInput getFile() {
		return editor.getActiveEditor().getEditorInput();
	}

	/**
	 * The event's contents are ignored, so any resource change triggers the existence check.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// 対象のがなくなったら閉じる。
		if (editor != null && !editor.getEditorInput().exists()) {
			close(false);
		}
	}

	public void close(final boolean save) {
		// リソース変更通知はUIスレッド以外から来ることがあるため、既定のDisplayを使う
		Display display = Display.getDefault();

		display.asyncExec(new Runnable() {
			public void run() {
				editor.close(save);
			}
		});
	}
}
