/*
 * Static helpers for the Eclipse workspace in the function-component tooling. Folder and
 * producer-ID lookups all delegate to one shared IProjectStoreHelper held in a static field; a
 * replacement installed with setProjectStoreHelper affects every later caller in the process. The
 * other helpers gather the validator markers on a file, create folder chains, map tree nodes to
 * resources and re-send a page activation to an editor's save action.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.fc.editors.FunctionComponentEditor;
import jp.co.eldeto.app.producer.ctr.fc.helper.IProjectStoreHelper;
import jp.co.eldeto.app.producer.ctr.fc.helper.ProjectStoreHelper;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.PageEventAction;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * リソースユーティリティよ。
 * 
 */
@SuppressWarnings("restriction")
public class ResourceUtil {

	/**
	 * Shared by all callers; the setter swaps it globally, so a replacement installed by one
	 * caller is used everywhere afterwards.
	 */
	private static IProjectStoreHelper projectStoreHelper = new ProjectStoreHelper();

	/**
	 * プロジェクトストアヘルパーを設定する。
	 * @param projectStoreHelper プロジェクトストアヘルパー
	 */
	public static void setProjectStoreHelper(IProjectStoreHelper projectStoreHelper) {
		ResourceUtil.projectStoreHelper = projectStoreHelper;
	}
	/**
	 * プロジェクトストアヘルパーを取得する。
	 * @return IProjectStoreHelper プロジェクトストアヘルパー
	 */
	public static IProjectStoreHelper getProjectStoreHelper() {
		return projectStoreHelper;
	}

	/**
	 * FC用フォルダの取得
	 * 
	 * @param project IProject
	 * @return IFolder
	 */
	public static IFolder getFunctionComponentFolder(final IProject project) {
		return projectStoreHelper.getFunctionComponentFolder(project);
	}

	/**
	 * JSフォルダの取得
	 * 
	 * @param project IProject
	 * @return IContainer
	 */
	public static IContainer getJavaScriptFolder(final IProject project) {
		return projectStoreHelper.getJavaScriptFolder(project);
	}

	/**
	 * XSDフォルダの取得
	 * 
	 * @param project IProject
	 * @return IContainer
	 */
	public static IContainer getXSDFolder(final IProject project) {
		return projectStoreHelper.getXSDFolder(project);
	}

	/**
	 * XSDFC用のクラス格納フォルダの取得
	 * 
	 * @param project IProject
	 * @return IContainer
	 */
	public static IContainer getXSDJavaFolder(final IProject project) {
		return projectStoreHelper.getXSDJavaFolder(project);
	}

	/**
	 * Javaソース格納フォルダの取得
	 * 
	 * @param project IProject
	 * @return IContainer
	 */
	public static IContainer getJavaSrcFolder(final IProject project) {
		return projectStoreHelper.getJavaSrcFolder(project);
	}

	/**
	 * プロデューサーIDの取得
	 * 
	 * @param project IProject
	 * @return プロデューサID
	 */
	public static String getProducerId(final IProject project) {
		return projectStoreHelper.getProducerId(project);
	}

	/**
	 * Makerの取得
	 * 
	 * @param file IFile
	 * @return IMarker[] 取得できない場合は IMarker[0]
	 */
	public static IMarker[] getMakers(final IFile file) {

		// Goes through the internal Workspace marker manager, so the file's workspace must be that
		// implementation or the cast fails. Subtypes are included and the depth is DEPTH_ONE.
		final IMarker[] javaMarkers = ((Workspace) file.getWorkspace()).getMarkerManager().findMarkers(file,
				"jp.co.eldeto.app.producer.ctr.fc.validation.FCJavaValidatorMarker", true, IResource.DEPTH_ONE);
		final IMarker[] jsMarkers = ((Workspace) file.getWorkspace()).getMarkerManager().findMarkers(file,
				"jp.co.eldeto.app.producer.ctr.fc.validation.FCScriptValidatorMarker", true, IResource.DEPTH_ONE);
		final IMarker[] cmMarkers = ((Workspace) file.getWorkspace()).getMarkerManager().findMarkers(file,
				"jp.co.eldeto.app.producer.ctr.fc.validation.FCCommonValidatorMarker", true, IResource.DEPTH_ONE);
		// The result lists Java validator markers first, then script markers, then common ones;
		// with none of any kind the array is empty.
		final List<IMarker> retMarkers = new ArrayList<IMarker>();
		for (final IMarker marker : javaMarkers) {
			retMarkers.add(marker);
		}
		for (final IMarker marker : jsMarkers) {
			retMarkers.add(marker);
		}
		for (final IMarker marker : cmMarkers) {
			retMarkers.add(marker);
		}
		return retMarkers.toArray(new IMarker[] {});
	}

	/**
	 * ディレクトリ作成
	 * 
	 * @param folder IFolder
	 * @throws CoreException 物理フォルダの作成に失敗した。
	 */
	public static void makeDirectory(final IFolder folder) throws CoreException {
		// 親が無ければ再帰的に呼び出し
		final IContainer parent = folder.getParent();
		// Recurses upward until it reaches a parent that exists or is not a folder (a project or
		// the root), so folders are created from the top down.
		if (parent instanceof IFolder) {
			if (!((IFolder) parent).exists()) {
				makeDirectory((IFolder) parent);
			}
		}

		// 物理ディレクトリの作成
		if (!folder.exists()) {
			// force is false and local is true, so a folder already on disk but not in the
			// workspace makes create throw CoreException, which is passed on.
			folder.create(false, true, null);
		}
	}

	/**
	 * ノードからResourceを取得します。
	 * 
	 * @param node Resourceを持っている得る可能性のあるノード
	 * @return IResource
	 */
	public static IResource getResource(final Object node) {
		// Any other node type, including null, yields null.
		IResource retResource = null;

		if (node instanceof IResource) {
			retResource = (IResource) node;
		} else if (node instanceof IJavaProject) {
			retResource = ((IJavaProject) node).getResource();
		} else if (node instanceof IPackageFragmentRoot) {
			retResource = ((IPackageFragmentRoot) node).getResource();
		} else if (node instanceof CompilationUnit) {
			// Takes the resource of the parent of the unit's Java element, not the unit's own
			// file; getJavaElement can return null for units not backed by a Java element.
			retResource = ((CompilationUnit) node).getJavaElement().getParent().getResource();
		}

		return retResource;
	}

	/**
	 * 現在アクティブなエディタを再アクティブ化します。
	 * 
	 * @param editor FC Editor
	 * @param textEditor 保存対象のエディタ
	 */
	public static void refreshActivePage(final FunctionComponentEditor editor, final ITextEditor textEditor) {
		try {
			// Casts to internal workbench classes; any failure in the cast chain or in
			// pageActivated is caught, so the call may silently do nothing.
			PageEventAction saveAction = (PageEventAction)textEditor.getAction(ITextEditorActionConstants.SAVE);
			IEditorSite site = editor.getEditorSite();
			WorkbenchPage wp = (WorkbenchPage)site.getPage();
			IWorkbenchPage page = wp.getWorkbenchWindow().getActivePage();
			// Re-sends the active page to the save action so it re-evaluates its state for that
			// page.
			saveAction.pageActivated(page);
		} catch(Exception e){
			// 握りつぶし
		}
	}
}
