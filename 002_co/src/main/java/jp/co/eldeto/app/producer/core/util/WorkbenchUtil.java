/*
 * Static helpers for reaching the Eclipse workbench and workspace. The window, page and part
 * lookups each build on the previous one through PlatformUI, and each returns null as soon as a
 * link in that chain is missing. The workspace helpers go through the ResourcesPlugin root to turn
 * paths and file-system locations into resources. The active file and project are taken from the
 * editor that EditorUtil reports. The class also opens a single preference page in its own dialog
 * and switches the workspace auto-build flag, and it keeps no state between calls.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * ワークベンチユーティリティー
 */
public class WorkbenchUtil {
	/**
	 * 	アクティブな Workbenchを取得します。
	 * @return IWorkbench
	 */
	public static IWorkbench getActiveWorkbench(){
		// Delegates to getWorkbench, so both methods hand back the same PlatformUI workbench.
		return getWorkbench();
	}
	/**
	 * アクティブなワークベンチページ＜br＞
	 * の取得
	 * @return IWorkbenchPage
	 */
	public static IWorkbenchPage getActivePage(){
		// The active window is looked up twice: once to test it for null and once to read its
		// page.
		if(getActiveWindow() == null) return null;

		return getActiveWindow().getActivePage();
	}

	/**
	 * アクティブなワークベンチウィンドウの
	 * 取得
	 * @return IWorkbenchWindow
	 */
	public static IWorkbenchWindow getActiveWindow(){

        // A null workbench ends the chain here, so getActivePage, getActivePart and getShell all
        // return null as well.
        if(PlatformUI.getWorkbench() == null) return null;

		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
	/**
	 * アクティブなパーツを取得します
	 * @return IWorkbenchPart
	 */
	public static IWorkbenchPart getActivePart(){
		// Goes through getActivePage, so a missing window or a missing page both give null instead
		// of an exception.
		IWorkbenchPage page = WorkbenchUtil.getActivePage();
		if(page == null) return null;
		return page.getActivePart();
	}

	/**
	 * ワークベンチの取得
	 * @return IWorkbench
	 */
	public static IWorkbench getWorkbench(){
		return PlatformUI.getWorkbench();
	}

    /**
     * Returns the workspace file located at the absolute path of the given file.
     *
     * @param file
     *            a {@link java.io.File} object.
     * @return the matching {@link org.eclipse.core.resources.IFile}, or null if none.
     */
    public static IFile getWorkspaceFile(File file){
    	// The path is made absolute first, so a relative File is resolved against the process's
    	// current directory before it is mapped into the workspace.
    	return WorkbenchUtil.getWorkspaceFile(new Path(file.getAbsolutePath()));
    }
    /**
     * Returns the first workspace file found for the given file system location.
     *
     * @param aPath
     * @return the matching {@link org.eclipse.core.resources.IFile}, or null if none.
     */
    public static IFile getWorkspaceFile(IPath aPath) {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// Several workspace files can share one location. Only the first entry of the returned
		// array is used, and a null or empty result gives null.
		IFile[] file = ws.getRoot().findFilesForLocation(aPath);
		if(file == null || file.length == 0) {
			return null;
		}
		return file[0];
    }

	/**
	 * Builds a preference manager whose only node is the given page, so the dialog shows that page
	 * alone. It returns true only when the user closes the dialog with OK.
	 */
	public static boolean showPreferencePage(Shell shell, String pageId, final IPreferencePage page) {
        final PreferenceNode targetNode = new PreferenceNode(pageId, page);
        PreferenceManager manager = new PreferenceManager();
        manager.addToRoot(targetNode);
        final PreferenceDialog dialog = new PreferenceDialog(shell, manager);
        // The one-element array lets the anonymous Runnable hand its result back, because captured
        // locals must be final.
        final boolean[] result = new boolean[1];
        BusyIndicator.showWhile(shell.getDisplay(),
                new Runnable() {
                    public void run() {
                        dialog.create();
                        // create() builds the dialog's controls first, so the page label can be
                        // shown as the dialog message before it opens.
                        dialog.setMessage(targetNode.getLabelText());
                        // open() blocks until the dialog closes, and it runs inside BusyIndicator
                        // so a busy cursor shows while the dialog is built.
                        result[0] = dialog.open() == Window.OK;
                    }
                });
        return result[0];
	}
	/**
	 * ワークスペースフォルダーの取得
	 * @param alPath
	 * @return IFolder
	 */
	public static IFolder getFolder(IPath alPath){
		 // getFolder returns a handle whether or not the folder exists, whereas getResource uses
		 // findMember and gives null for a missing member.
		 return ResourcesPlugin.getWorkspace().getRoot().getFolder(alPath);
	}
	/**
	 *  ワークスペースメンバーの取得
	 * @param alPath
	 * @return IResource
	 */
	public static IResource getResource(IPath alPath){
		return ResourcesPlugin.getWorkspace().getRoot().findMember(alPath);
	}
	/**
	 * ワークスペースの取得
	 * @return IWorkspace
	 */
	public static IWorkspace getWorkspace(){
		return ResourcesPlugin.getWorkspace();
	}
	/**
	 * ワークスペースルートの取得
	 * @return IWorkspaceRoot
	 */
	public static IWorkspaceRoot getWorkspaceRoot(){
		return getWorkspace().getRoot();
	}
	/**
	 * アクティブファイルの取得
	 * @return IFile
	 */
	public static IFile getActiveFile(){
		// A file is returned only when the active editor's input is file-backed. Any other input,
		// or no editor at all, gives null.
		IEditorPart editorPart = EditorUtil.getActiveEditor();
		if (editorPart != null) {
			IEditorInput input= editorPart.getEditorInput();
            if(input instanceof IFileEditorInput){
				IFileEditorInput fileEditorInput = (IFileEditorInput) editorPart.getEditorInput();
				if (fileEditorInput != null) {
					return fileEditorInput.getFile();
				}
            }
		}
		return null;
	}
	/**
	 * アクティブプロジェクトの取得
	 * @return IProject
	 */
	public static IProject getActiveProject(){
		// Derived from the active file, so it is null whenever getActiveFile is null.
		IFile file = getActiveFile();
		if(file != null){
			return file.getProject();
		}
		return null;
	}
	/**
	 * アクティブなウィンドウのシェルの取得
	 * @return Shell
	 */
	public static Shell getShell(){
		IWorkbenchWindow window= getActiveWindow();
		if (window != null)
			return window.getShell() ;
		return null;
	}

	/**
	 * ワークスペースの自動ビルド設定の変更
	 * @param autoBuild
	 */
	public static void setCurrentWorkapceAutoBuild(boolean autoBuild){
		IWorkspace workspace = getWorkspace();
		// Returns early when the flag already matches, so the workspace description is not
		// rewritten.
		if(workspace.isAutoBuilding() == autoBuild){
			return;
		}
		// The description is edited and then passed back through setDescription; the change only
		// takes effect through that call.
		IWorkspaceDescription description = workspace.getDescription();
		description.setAutoBuilding(autoBuild);
		try {
			workspace.setDescription(description);
		} catch (CoreException e) {
			System.out.println("Error occurs");
		}
	}
}
