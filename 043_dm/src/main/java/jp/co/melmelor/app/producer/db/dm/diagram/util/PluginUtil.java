/*
 * Static helpers for an Eclipse diagram editor plugin. Callers store a UI plugin, a dialog title
 * and an outline page here, and the helpers use them to show dialogs, build error statuses, open
 * editors and reach the active workbench window, page, editor, selection and document.
 * Project-scoped string and boolean properties are read and written through a
 * ScopedPreferenceStore that is built on each call from the resource's project, under the core
 * Activator's bundle name. setPlugin must be called before getShell, the dialog helpers,
 * createErrorStatus and getConfigFile, because they dereference the stored plugin. Contributions
 * to an extension point are gathered into one flat array.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.io.File;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.DiagramOutlinePage;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * プラグインのユーティリティクラス
 *
 */
public class PluginUtil {

	/**
	 * Set by setPlugin. getShell, getPluginId and getConfigFile dereference it, so they throw
	 * NullPointerException until it is set.
	 */
	private static AbstractUIPlugin plugin = null;

	/**
	 * Title for every dialog opened here; it stays null until setTitle is called.
	 */
	private static String title = null;

	/**
	 * Platform line separator; createErrorStatus uses it to cut a message down to its first line.
	 */
	public static final String LINE_SEP = System.getProperty("line.separator");

	/**
	 * Outline page that updateOutline refreshes; it is public and shared by all callers.
	 */
	public static DiagramOutlinePage diagramOutlinePage = null;

	public static void setPlugin(AbstractUIPlugin p) {
		plugin = p;
	}

	public static void setTitle(String t) {
		title = t;
	}

	public static void setOutlinePage(DiagramOutlinePage outlinePage) {
		diagramOutlinePage = outlinePage;
	}

	public static void updateOutline() {
		// Nothing is refreshed while no outline page has been registered.
		if (diagramOutlinePage != null) {
			diagramOutlinePage.updateOutLine();
		}
	}

	// ----------------------------------------------------------------------

	/**
	 * アクティブウィンドウを取得
	 *
	 * @return シェル
	 */
	public static Shell getShell() {
		// Goes through the stored plugin's workbench, while getPage goes through PlatformUI. With
		// no active window this returns null, and the dialog helpers pass that null shell on.
		IWorkbench workbench = plugin.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window != null) {
			return window.getShell();
		}
		return null;
	}

	// ----------------------------------------------------------------------

	public static void showInformationMessage(String message) {
		MessageDialog.openInformation(getShell(), title, message);
	}

	public static void showWaringMessage(String message) {
		MessageDialog.openWarning(getShell(), title, message);
	}

	public static boolean confirmDialog(String message) {
		// True only when the user confirms the dialog.
		return MessageDialog.openConfirm(getShell(), title, message);
	}

	/**
	 * エラーダイアログの表示
	 *
	 * @param message
	 *            メッセージ
	 * @param throwable
	 *            スローされたオブジェクト
	 */
	public static void showErrorDialog(String message, Throwable throwable) {
		// The status carries this plugin's id and the first line of the throwable's message, and
		// the dialog shows message above it.
		IStatus status = createErrorStatus(throwable);
		ErrorDialog.openError(getShell(), title, message, status);
	}

	// ----------------------------------------------------------------------

	public static IStatus createErrorStatus(Throwable throwable){
		// Uses -1 as the status code when the caller gives none.
		return createErrorStatus(-1, throwable);
	}
	public static IStatus createErrorStatus(int errorCode, Throwable throwable) {
		// getErrorMessage follows the cause chain and never returns null; it returns an empty
		// string when no message is found.
		String msg = getErrorMessage(throwable);
		// Keeps only the first line: "a" + separator + "b" gives endIndex 1 and msg "a". An index
		// of 0, where the message starts with the separator, or -1 leaves msg whole.
		int endIndex = msg.indexOf(LINE_SEP);
        if(endIndex > 0){
        	msg = msg.substring(0, endIndex);
        }
		return new Status(IStatus.ERROR, getPluginId(), errorCode, msg, throwable);
	}


	// ----------------------------------------------------------------------

	/**
	 * Return active page
	 *
	 * @return IWorkbenchPage
	 */
	public static IWorkbenchPage getPage(){
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window != null) {
			return window.getActivePage();
		}
		return null;
	}

	/**
	 * プラグインIDを取得
	 *
	 * @return プラグインID
	 */
	private static String getPluginId() {
		// Symbolic name of the bundle of the plugin given to setPlugin, used as the status plug-in
		// id.
		return plugin.getBundle().getSymbolicName();
	}


	/**
	 * エラーメッセージを取得
	 * @param throwable
	 * @return ErrorMessage
	 */
	private static String getErrorMessage(Throwable throwable) {
		// Recurses down the causes. A throwable with a null message whose cause says "x" yields
		// "x", and a chain with no message at all ends at a null cause and yields "".
		if (throwable != null) {
			String msg = throwable.getMessage();
			if (msg == null) {
				return getErrorMessage(throwable.getCause());
			}
			return msg;
		}
		return "";
	}

	/**
	 * エディタを開く
	 * @param file
	 */
	public static void openFile(IFile file){
		IWorkbenchPage page = getPage();
		try {
			// An open failure is only printed, so the caller gets no sign that the editor did not
			// open.
			IDE.openEditor(page, file);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	/**
	 * エディタを開く
	 * @param marker
	 */
	public void openMarker(IMarker marker){
		IWorkbenchPage page = getPage();
		try {
			IDE.openEditor(page, marker);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	/**
	 * プラグインの取得
	 *
	 * @return plugin
	 */
	public static Plugin getPlugin() {
		// Returns the DMDiagramEditorPlugin instance, not the field set by setPlugin.
		return  DMDiagramEditorPlugin.getInstance();
	}

	// ----------------------------------------------------------------------

	/**
	 * プロパティを取得します
	 * @param resourse
	 * @param key
	 * @return String
	 */
	public static String getProperty(IResource resourse, String key){
		// A null resource or a null or empty key returns null without touching the store. Any
		// exception from the store is printed and also yields null.
		if (resourse != null && key != null && key.length() > 0) {
			try {
				ScopedPreferenceStore ps = getProjectStore(resourse);
				return ps.getString(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * プロパティ(boolean)を取得します
	 * @param resourse
	 * @param key
	 * @return boolean
	 */
	public static boolean getPropertyBool(IResource resourse, String key){
		// A false result can mean a stored false, a missing key or a failure; the caller cannot
		// tell them apart.
		if (resourse != null && key != null && key.length() > 0) {
			try {
				ScopedPreferenceStore ps = getProjectStore(resourse);
				return ps.getBoolean(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * プロパティを設定します
	 * @param resourse
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean setProperty(IResource resourse, String key, boolean value){
		if (resourse != null && key != null && key.length() > 0) {
			try {
				// The value is saved right away, because every getProjectStore call builds a new
				// store and only saved values reach the next one. True is returned only if save
				// did not throw.
				ScopedPreferenceStore ps = getProjectStore(resourse);
				ps.setValue(key, value);
				ps.save();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * プロパティを設定します
	 * @param resourse
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean setProperty(IResource resourse, String key, String value){
		if (resourse != null && key != null && key.length() > 0) {
			try {
				// Same flow as the boolean overload: set, save at once, and return false on an
				// invalid argument or an exception.
				ScopedPreferenceStore ps = getProjectStore(resourse);
				ps.setValue(key, value);
				ps.save();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * Return project store.
	 *
	 * @return ScopedPreferenceStore
	 */
	public static ScopedPreferenceStore getProjectStore(IResource resourse){
		// Returns null for a null resource. The store is scoped to the resource's project, and its
		// qualifier is the core Activator's bundle name, not this plugin's.
		if(resourse == null) return null;
		IScopeContext scope = new ProjectScope(resourse.getProject());
		return new ScopedPreferenceStore(scope, Activator.getDefault().getBundle().getSymbolicName());
	}

	/**
	 * リソースからプロジェクトを取得します
	 * @param rsc
	 * @return IProject
	 */
	public static IProject getProjectByResource(Resource rsc){
		if(rsc == null) return null;
		// Maps the EMF resource to a workspace file through FileUtil; returns null when there is
		// no such file.
		IFile file = FileUtil.Resource2IFile(rsc);
		if(file != null){
			return file.getProject();
		}
		return null;
	}

	/**
	 * 編集中のプロジェクトを取得します
	 * @return IProject
	 */
	public static IProject getActiveProject(){
		// Walks window, page, active editor and file input in turn; returns null at any missing
		// step or for an input that is not a file input.
		IWorkbenchWindow bench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(bench != null){
			IWorkbenchPage page = bench.getActivePage();
			if(page != null){
				IEditorPart editorPart = page.getActiveEditor();
				if(editorPart != null && editorPart.getEditorInput() instanceof IFileEditorInput){
					// The cast is safe here because the input was checked above. Another input
					// type returns null.
					IFileEditorInput fileEditorInput = (IFileEditorInput) editorPart.getEditorInput();
					if(fileEditorInput != null){
						IFile file = fileEditorInput.getFile();
						if(file != null){
							return file.getProject();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * プラグイン配下のファイルを取得します
	 * @param pluginKey
	 * @param pathFile
	 * @return File
	 */
	public static File getConfigFile(String pluginKey, String pathFile){
		// The file pathFile in the folder pluginKey beside this plugin's state location.
		IPath loc = plugin.getStateLocation();
		String path = loc.toString();
		// The root comes from FileUtil.getParentPath(path, 1), and pluginKey and pathFile are
		// joined to it with "/"; the returned File is not checked for existence.
		String pathRoot = FileUtil.getParentPath(path, 1);
		return new File(pathRoot + "/" + pluginKey + "/" + pathFile);
	}

	/**
	 * configurationElementsを取得します
	 * @param extensionPointName
	 * @return IConfigurationElement[]
	 */
	public static IConfigurationElement[] getConfigurationElements(String extensionPointName)
    {
        // extensionPointName must name a registered extension point, because the result is
        // dereferenced without a null check.
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(extensionPointName);
        IExtension[] extensions = extensionPoint.getExtensions();
        // Starts empty, so an extension point with no extensions yields a zero-length array rather
        // than null.
        IConfigurationElement[] result = new IConfigurationElement[0];
        for(int i = 0; i < extensions.length; i++){
            // Each pass copies the accumulated array again. Extensions with 2 and 3 elements give
            // a 5-element result, kept in extension order.
            result = PluginUtil.concatArray(result, extensions[i].getConfigurationElements());
        }
        return result;
    }

    private static IConfigurationElement[] concatArray(IConfigurationElement[] a, IConfigurationElement[] b)
    {
        // The result holds a's elements first, then b's.
        IConfigurationElement[] result = new IConfigurationElement[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
	 * editorの取得
	 * @return IEditorPart
	 */
	public static IEditorPart getEditor(){
		// Returns null when there is no active window or page; otherwise it returns the page's
		// active editor, which may itself be null.
		IWorkbenchWindow bench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(bench != null){
			IWorkbenchPage page = bench.getActivePage();
			if(page != null){
				return page.getActiveEditor();
			}
		}
		return null;
	}

	/**
	 * アクティブなpageの取得
	 * @return IWorkbenchPage
	 */
	public static IWorkbenchPage getActivePage(){
		IWorkbenchWindow bench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(bench != null){
			return bench.getActivePage();
		}
		return null;
	}

	/**
	 * アクティブなpartの取得
	 * @return IWorkbenchPart
	 */
	public static IWorkbenchPart getActivePart(){
		IWorkbenchWindow bench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(bench != null){
			IWorkbenchPage page = bench.getActivePage();
			if(page != null){
				return page.getActivePart();
			}
		}
		return null;
	}
	/**
	 * 選択中の取得
	 * @return ISelection
	 */
	public static ISelection getSelection(){
		IWorkbenchWindow bench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(bench != null){
			IWorkbenchPage page = bench.getActivePage();
			if(page != null){
				return page.getSelection();
			}
		}
		return null;
	}
	//--------------------------------------------------------------------------

	/**
	 * ドキュメントを取得
	 * @return IDocument
	 */
	public static IDocument getDocument() {
		IEditorPart editorPart = getEditor();
		// Only an AbstractTextEditor yields a document, taken from its document provider for its
		// current input; any other editor gives null.
		if(editorPart != null && editorPart instanceof AbstractTextEditor){
			AbstractTextEditor editor = (AbstractTextEditor)editorPart;
			return editor.getDocumentProvider().getDocument(editor.getEditorInput());
	    }
		return null;
	}



	/**
	 * 編集中のファイルを取得
	 * @return IFile
	 */
	public static IFile getEditFile() {
		IEditorPart editorPart = getEditor();
		// Same file-input check as getActiveProject; returns null for a non-file input or when no
		// editor is open.
		if(editorPart != null && editorPart.getEditorInput() instanceof IFileEditorInput){
			// The input is checked as in getActiveProject; another input type returns null.
			IFileEditorInput fileEditorInput = (IFileEditorInput) editorPart.getEditorInput();
			if(fileEditorInput != null){
				return fileEditorInput.getFile();
			}
		}
		return null;
	}
	//--------------------------------------------------------------------------
	/**
	 * SystemColorの取得
	 * @param index
	 * @return SystemColor
	 */
	public static Color getSystemColor(int index){
		// Display.getCurrent() is null off a UI thread, so this must run on the display thread;
		// index is an SWT.COLOR_* constant.
		return Display.getCurrent().getSystemColor(index);
	}

}
