/*
 * Deletes the platform model selected in a TableViewer. It removes the model's file under the
 * project's "platform-model" directory, then drops the model from the viewer's input list and sets
 * that list as input again. setProject must be called before run, or run does nothing. Only the
 * first selected element is handled.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * The Class PatformDeleteAction.
 */
public class PatformDeleteAction extends Action {

	/** TableViewer */
	private TableViewer view;

	/** The project. 適用するプロジェクトを保持します。*/
	private IProject project = null;

	/**
	 * コンストラクタ
	 * @param view TableViewer
	 */
	public PatformDeleteAction(TableViewer view){
		this.view = view;
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// The viewer input must be a List of PlatformModel; it is the same list the viewer shows,
		// so removing from it changes the table.
		List<PlatformModel> models = (List<PlatformModel>) view.getInput();

		IStructuredSelection selection = (IStructuredSelection) view.getSelection();
		PlatformModel model = (PlatformModel) selection.getFirstElement();

		// With no project, no input or no selection, the action returns quietly.
		if (project != null && models != null && model != null) {
			//ファイル削除
			ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(
					project);
			IResource resource = impl.getApplicaitonProjectDirectoryByID("platform-model");

			//プラットホームはファイル名がIDと同じとする
			IPath path = new Path(model.getId().replaceAll("\\.", "/") +
					"." +
					"pla");
			// The "platform-model" resource is cast to IFolder, so it has to be a folder.
			IFile file = ((IFolder)resource).getFile(path);

			// When the file is missing, nothing is removed and the model stays listed.
			if (file.exists()) {
				try {
					file.delete(true, null);
					// The list changes only after the delete succeeds; on CoreException the error
					// is printed and the table stays as it was.
					models.remove(model);
					view.setInput(models);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * IProjectをセットする
	 * @param project IProject
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
}
