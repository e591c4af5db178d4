/*
 * Closes the SOAP multi-page editor once its edited input no longer exists. The workspace calls
 * resourceChanged for each change event, and when the editor's input reports exists() as false,
 * close(false) queues editor.close(false) on the display, so unsaved changes are dropped.
 */
package jp.co.eldeto.app.producer.process.soap.custom.listener;

import jp.co.eldeto.app.producer.process.soap.custom.part.SoapComponentMultiPageEditor;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

/**
 * SoapComponentMultiPageEditor編集中のモデルファイルを監視し、
 * モデルファイルが削除された時にエディタを閉じる、SoapComponentMultiPageEditor
 */
public class ResourceChangeListener implements IResourceChangeListener {

    private final SoapComponentMultiPageEditor editor;

    /**
     * コンストラクタです。
     * @param editor SoapComponentMultiPageEditor編集者
     */
    public ResourceChangeListener(SoapComponentMultiPageEditor editor) {
        this.editor = editor;
    }

    /**
     * 編集者を取得します。
     * @return editor
     */
    public SoapComponentMultiPageEditor getEditor() {
        return editor;
    }

    /**
     * アクティブファイルを取得します。
     * @return file
     */
    public IEditorInput getFile() {
        // Reads the input of the active page, which can differ from the multi-page editor's own
        // input checked in resourceChanged.
        return editor.getActiveEditor().getEditorInput();
    }

    /**
     * リソース、アクティブファイルの監視ファイルが変更される
     */
    public void resourceChanged(IResourceChangeEvent event) {
        // The event's delta is not examined, so every change event, including an unrelated one,
        // re-checks whether the input still exists.
        if (editor != null && !editor.getEditorInput().exists()) {
            close(false);
        }
    }

    public void close(final boolean save) {
        // The default display is used so the close is also scheduled off the UI thread.
        Display display = Display.getDefault();
        if (display != null) {
            display.asyncExec(new Runnable() {

                public void run() {
                    editor.close(save);
                }
            });
        }
    }

}
