package jp.co.eldeto.app.producer.core.search;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.search.exception.ProjectNotFoundException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * アクティブなプロジェクトを探す
 *
 */
public class SearchUtil {

	private static final String RESOURCE_NAVIGATOR_ID = "org.eclipse.ui.views.ResourceNavigator";
	private static final String PROJECT_EXPLORER_ID = "org.eclipse.ui.navigator.ProjectExplorer";
	private static final String PACKAGE_EXPLORER_ID = "org.eclipse.jdt.ui.PackageExplorer";


	/**
	 * アクティブなエディタ、パッケージエクスプローラ、プロジェクトエクスプローラ、
	 * リソースナビゲーターの順にプロジェクトを探す。
	 *
	 * @return アクティブなプロジェクト
	 * @throws ProjectNotFoundException アクティブなプロジェクトが取得できなかった場合
	 */
	public static IProject getActiveProject() throws ProjectNotFoundException {

		// Search order is active editor, then package explorer, project explorer and resource
		// navigator; the first non-null project wins.
		IProject project = null;

		// The returned selection is discarded here; the call still requires an active workbench
		// page.
		getActivePartSelection();
		// アクティブなエディタのプロジェクトを取得
		if (project == null) {
			project = getActiveEditorProject();
		}

		if (project == null) {
			project = getActiveProject(PACKAGE_EXPLORER_ID);
		}

		if (project == null) {
			project = getActiveProject(PROJECT_EXPLORER_ID);
		}
		if (project == null) {
			project = getActiveProject(RESOURCE_NAVIGATOR_ID);
		}

		if (project != null) {
			return project;
		}
		// Thrown only when none of the four sources yields a project.
		throw new ProjectNotFoundException("active project not found.");
	}

	/**
	 * @return アクティブなパーツで選択されているもの
	 */
	public static ISelection getActivePartSelection() {
		return getActivePage().getSelection();
	}

	/**
	 * @return アクティブなエディタのプロジェクト。nullの場合あり。
	 */
	public static IProject getActiveEditorProject() {

		IProject project = null;

		// アクティブなエディタからプロジェクトを取得
		IEditorPart editor = getActiveEditor();
		IFile file = null;

		if (editor != null) {
			// The editor itself is asked for an IFile first, then its input, so editors that adapt
			// either way are covered.
			file = editor.getAdapter(IFile.class);
		}

		if (file == null && editor != null) {
			file = editor.getEditorInput().getAdapter(IFile.class);
		}

		if(file != null) {
			project = file.getProject();
		}

		return project;
	}

	/**
	 * Uses the selection of the given view even when that view is not the active part; a closed
	 * view gives a null selection and so a null project.
	 */
	private static IProject getActiveProject(String viewID) {

		ISelection selection = getActivePage().getSelection(viewID);
		return getProject(selection);
	}

	private static IProject getProject(ISelection selection) {
		IProject project = null;
		if (selection instanceof IStructuredSelection) {
			// Only the first selected element is considered.
			Object object = ((IStructuredSelection) selection).getFirstElement();

			if (object instanceof IAdaptable) {
				project = ((IAdaptable) object).getAdapter(IProject.class);
			}

			// Tried only when IAdaptable gave nothing, so a Java element whose project does not
			// adapt still resolves through its IJavaProject.
			if (project == null && object instanceof IJavaElement) {
				IJavaProject jProject = ((IJavaElement) object).getJavaProject();
				project = jProject.getAdapter(IProject.class);
			}

			if (project == null && object instanceof IResource) {
				project = ((IResource) object).getProject();
			}
		}
		return project;
	}

	public static IEditorPart getActiveEditor() {
		return getActivePage().getActiveEditor();
	}

	/**
	 * Assumes an active workbench window; called off the UI thread this chain can fail with a
	 * NullPointerException.
	 */
	public static IWorkbenchPage getActivePage() {
		return Activator.getDefault().getWorkbench()
			.getActiveWorkbenchWindow().getActivePage();
	}

	public static final String		 EVT_FILE_EXTENSION = "evt";
	public static final String		 BATCH_FILE_EXTENSION = "bs";
	public static final String		 SOAP_FILE_EXTENSION = "sop";
	public static final String		 DAO_FILE_EXTENSION = "dao";
	public static final String		 FC_FILE_EXTENSION = "fc";
	public static final String		 VC_FILE_EXTENSION = "vc";
	public static final String		 ST_FILE_EXTENSION = "st";
	public static final String		 BIZ_FILE_EXTENSION = "biz";
	public static final String		 CTR_FILE_EXTENSION = "ctr";


	/**
	 * Resolved once at class load, so ComponentManager must be usable when this class is first
	 * touched.
	 */
	public static final String CTR_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(CTR_FILE_EXTENSION);

	public static final String BIZ_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(BIZ_FILE_EXTENSION);

	public static final String ST_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(ST_FILE_EXTENSION);

	public static final String SOAP_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(SOAP_FILE_EXTENSION);

	public static final String BS_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(BATCH_FILE_EXTENSION);

	public static final String EVT_EDITOR_CLASS_NAME =
			ComponentManager.getEditorClassName(EVT_FILE_EXTENSION);


}
