package jp.co.eldeto.app.producer.ctr.fc.utility;

import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * 画面操作に関するUtilityクラス
 */
public class UIUtil {

	/**
	 * 指定されたファイルをアクティブページのエディタで開きます（UIスレッドで非同期に実行）。
	 * @param file 開くファイル
	 * @param shell 呼び出し元のシェル
	 */
	public static void asyncActivePage(final IFile file, final Shell shell) {
		// This returns at once. The editor opens later on the UI thread, and the active page is
		// looked up then, not at call time.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, file, true);
				} catch (PartInitException e) {
					// A failure to open is only logged, and the caller is not told.
					FunctionEditorPlugin.logException(e);
				}
			}
		});
	}

	/**
	 * プロジェクトのJavaScriptフォルダからJavaScriptファイルを選択させます。
	 * @param project 対象プロジェクト
	 * @return JavaScriptフォルダからの相対パス。選択しなかった場合は null
	 */
	public static String browseJS(IProject project) throws JavaModelException {
		final IContainer jsFolder = ResourceUtil.getJavaScriptFolder(project);
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell,
				new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setInput(jsFolder);
		dialog.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Folders always pass so the tree can be walked. A file passes only with a js
				// extension in any letter case, and a file without an extension never does.
				return element instanceof IContainer
						|| (element instanceof IFile && "js".equalsIgnoreCase(((IFile) element).getFileExtension()));
			}
		});
		dialog.setAllowMultiple(false);
		dialog.setTitle("Select JavaScript file");
		// Cancel and a selected folder both give null.
		if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof IFile) {
			IResource js = (IResource) dialog.getFirstResult();
			// Example: folder /shop/js and file /shop/js/lib/a.js give "lib/a.js".
			return js.getFullPath().makeRelativeTo(jsFolder.getFullPath()).toString();
		}
		return null;
	}
}
