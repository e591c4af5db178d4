/*
 * Resource change listener bound to one DAOComponentEditor, exposing that editor and the file it
 * edits; resourceChanged returns at once for any event type other than POST_CHANGE.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

/**
 * {@link DAOComponentEditor}用のリソースリスナクラス。
 */
public class DAOResourceChangeListener implements IResourceChangeListener {

	//MultiPageComponentEditor
	private final DAOComponentEditor editor;

	/**
	 * The editor is fixed at construction and cannot be replaced later.
	 */
	public DAOResourceChangeListener(DAOComponentEditor editor){
		this.editor = editor;
	}

	public DAOComponentEditor getEditor() {
		return editor;
	}

	public IFile getFile(){
		return editor.getFile();
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		if(event.getType() != IResourceChangeEvent.POST_CHANGE){
			return;
		}

	}
}
