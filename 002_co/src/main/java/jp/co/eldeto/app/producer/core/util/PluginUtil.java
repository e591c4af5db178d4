/*
 * Eclipse bundle and workbench calls are wrapped here so callers can get the plugin's file-system
 * path, project-scoped settings, and the active window's page, part, editor, selection, document
 * or edited file. Most workbench lookups go from the active workbench window to its active page
 * and return null as soon as one link is missing, so callers must check for null. The
 * project-setting methods accept any resource, use its project, and forward to
 * ApplicationProducerProjectManager. Some of them turn failures into a false result instead of
 * throwing.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.osgi.framework.Bundle;

/**
 * Pluginに関係するUtility
 *
 */
public class PluginUtil {

	public static String getPluginOSPathString(Plugin plugin) {
		// A null sub-path means the bundle's root directory.
		return getPluginOSPathString(plugin , null);
	}
	/**
	 * プラグインのローカルファイルシステムパスをString形式で取得する
	 * @param plugin
	 * @param path 取得したいパスの場所　(例：「/icons」) ただし、先頭に「/」を付けること。
	 * @return ファイルシステムパス String
	 */
	public static String getPluginOSPathString(Plugin plugin , String path) {
		// A non-null string is wrapped in a Path before lookup. A null IPath from the lookup is
		// passed through as null, not as the text "null".
		IPath urlStr = path == null ? getPluginOSPath(plugin) : getPluginOSPath(plugin, new Path(path));
		return urlStr == null ? null : urlStr.toString();
	}

	public static IPath getPluginOSPath(Plugin plugin)  {
		return getPluginOSPath(plugin , null);
	}

	/**
	 * プラグインのローカルファイルシステムパス(OSパス)を取得する
	 * @param plugin
	 * @param path 取得したいパスの場所　(例：「icons」)
	 * @return ファイルシステムパス
	 */
	public static IPath getPluginOSPath(Plugin plugin , IPath path)  {
		Path fPath = null;
		Bundle bundle = plugin.getBundle();
		if(bundle == null){
			return null;
		}
		// The bundle's root entry is the base URL that any sub-path is resolved against.
		URL url = bundle.getEntry("/");
		URL fileURL = null;
		try {
			// ファイルシステム上のパスに変換
			URL localURL = Platform.asLocalURL(url);

			//取得パスを付加する
			fileURL = path == null ? localURL : new URL(localURL, path.makeRelative().toString());

			// The URL's path part is run through File to get an absolute path in the operating
			// system's form. For example, with a root URL ending in "/", the argument "/icons" is
			// made relative to "icons" and resolves to the root directory plus "icons".
			String normalizedFileName = new File(fileURL.getPath()).getAbsolutePath();
			fPath = new Path(normalizedFileName);

		} catch (Exception e) {
			// Any failure while converting or building the URL returns null, the same result as a
			// plugin without a bundle.
			return null;
		}
		return fPath;
	}

	/**
	 * プラグイン取得
	 * @return プラグイン
	 */
	public static Plugin getPlugin(){
		// The plugin is always this bundle's Activator singleton, whatever plugin a caller needs
		// paths for.
		return Activator.getDefault();
	}

	/**
	 * プロジェクト固有設定のストアを取得.
	 * @param resourse リソース
	 * @return ストア
	 */
	@Deprecated
	public static ScopedPreferenceStore getProjectStore(IResource resourse){
		// A null resource gives null instead of a store.
		if (resourse == null) {
			return null;
		}

		return ApplicationProducerProjectManager.getScopedPreferenceStore(resourse.getProject());
	}

	/**
	 * プロジェクト固有設定のフラグを保存
	 * @param resourse リソース
	 * @return 保存に成功した場合はtrue
	 */
	@Deprecated
	public static boolean setProjectStoreValue(IResource resourse, HashMap<String, String> map) {
		if (resourse == null) {
			return false;
		}

		try {
			// The manager's own boolean is returned on success. A CoreException is swallowed and
			// reported as false, so callers cannot tell a failed save from an unsuccessful one.
			return ApplicationProducerProjectManager.setProperties(resourse.getProject(), map);
		} catch (CoreException ignore) {
			// 何もしない
		}
		return false;

	}

	public static boolean getBoolean(IResource resourse, String id) {
		// There is no null check here, so a null resource throws when getProject is called.
		return ApplicationProducerProjectManager.getBoolean(resourse.getProject(), id);
	}

	/**
	 * プロジェクト固有設定の値を取得
	 * @param resourse リソース
	 * @return 値
	 */
	public static String getProperty(IResource resourse, String id) {
		// As with getBoolean, the resource must be non-null.
		return ApplicationProducerProjectManager.getProperty(resourse.getProject(), id);
	}

	/**
	 * プロパティ保存.
	 * プロパティをデータストアに保存する
	 * @param resourse
	 * @param id プロパティID
	 * @param value 保存するプロパティの値
	 * @return プロパティの保存に成功した場合はtrue
	 */
	@Deprecated
	public static boolean setProperty(IResource resourse, String id, String value) {
		// プロパティ保存.
		if (resourse != null && id != null && id.length() > 0) {
			// A save is tried only for a non-null resource and a non-empty ID. The value is passed
			// through unchanged, and any exception is swallowed and turned into false.
			try {
				ApplicationProducerProjectManager.setProperty(resourse.getProject(), id, value);
				return true;
			} catch (Exception ignore) {
			}
		}
		return false;
	}

	/**
	 * 指定したviewIDのビューを表示して取得する
	 * @param viewID ビューID
	 * @return ビューのインスタンス
	 */
    public static IViewPart openView(String viewID) {
        // With no active workbench window, for example when called off the UI thread, the result
        // is null.
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            try {
                // showView opens the view if needed and activates it. If the view cannot be
                // created, the stack trace is printed and null is returned.
                return WP.showView(viewID);
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 指定したviewIDのビューを取得する
     * @param viewID ビューID
     * @return ビューのインスタンス
     */
    public static IViewPart findView(String viewID) {
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            // Unlike openView, this never opens the view, so a view that is not open gives null.
            return WP.findView(viewID);
        }
        return null;
    }

	/**
	 * Resourceに紐付くプロジェクトを取得する
	 * @param rsc
	 * @return プロジェクト
	 */
    public static IProject getProjectByResource(Resource rsc){
    	if(rsc == null){
    		return null;
    	}
    	// FileUtil does the conversion from an EMF resource to a workspace file. If no workspace
    	// file matches, there is no project.
    	IFile file = FileUtil.Resource2IFile(rsc);
    	if(file != null){
    		return file.getProject();
    	}else{
    		return null;
    	}
    }

	/**
	 * Resourceに紐付くIFileを取得する
	 * @param rsc
	 * @return IFile
	 */
    public static IFile getIFileByResource(Resource rsc){
    	if(rsc == null){
    		return null;
    	}
    	// This is the same conversion as getProjectByResource, without the step up to the project.
    	return FileUtil.Resource2IFile(rsc);
    }

	/**
	 * 選択状態のProjectを取得する
	 * @return プロジェクト
	 */
    public static IProject getActiveProject(){
        // The project comes only from the file in the active editor, not from the selection in
        // views. It is null when no editor is open or the editor's input is not a workspace file.
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            if(WP != null){
	            IEditorPart ep = WP.getActiveEditor();
	            if(ep != null){
	            	// Input that is not file based gives null.
	            	IFileEditorInput input = ep.getEditorInput() instanceof IFileEditorInput ? (IFileEditorInput)ep.getEditorInput() : null;
	            	if(input != null){
	            		IFile file = input.getFile();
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
	 * 選択状態のエディタを取得する
	 * @return エディタ
	 */
    public static IEditorPart getEditor(){
        // Returns the active page's active editor, or null when there is no window, page or
        // editor.
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            if(WP != null){
	            return WP.getActiveEditor();
            }
        }
		return null;
    }

	/**
	 * 選択状態のワークベンチページを取得する
	 * @return ワークベンチページ
	 */
    public static IWorkbenchPage getActivePage(){
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            // The window's active page can itself be null when no page is open.
            return bWin.getActivePage();
        }
		return null;
    }

	/**
	 * 選択状態のワークベンチパートを取得する
	 * @return アクティブ状態のパート
	 */
    public static IWorkbenchPart getActivePart(){
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            if(WP != null){
            	// The active part can be a view as well as an editor.
            	return WP.getActivePart();
            }
        }
		return null;
    }

	/**
	 * アクティブなワークベンチページ上の選択状態を取得する
	 * @return 選択状態
	 */
    public static ISelection getSelection(){
        IWorkbenchWindow bWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if(bWin != null){
            IWorkbenchPage WP = bWin.getActivePage();
            if(WP != null){
            	// The page-wide selection follows whichever part is active, so it may belong to a
            	// view rather than the editor.
            	return WP.getSelection();
            }
        }
		return null;
    }

	/**
	 * 選択しているエディタのドキュメントを取得する
	 * @return エディタのドキュメント
	 */
    public static IDocument getDocument(){
    	IEditorPart ep = getEditor();
        // Only editors built on AbstractTextEditor expose a document provider. Other editors,
        // including form or graphical ones, give null.
        if(ep != null && ep instanceof AbstractTextEditor){
           	AbstractTextEditor ate = (AbstractTextEditor)ep;
           	// The provider is asked for the document of the editor's current input, so the result
           	// tracks whatever file the editor has open now.
           	return ate.getDocumentProvider().getDocument(ate.getEditorInput());
        }
		return null;
    }

	/**
	 * 選択しているエディタのエディットファイルを取得する
	 * @return エディットファイル
	 */
    public static IFile getEditFile(){
        IEditorPart ep = getEditor();
    	if(ep != null){
	        // Input that is not file based gives null.
	        IFileEditorInput input = ep.getEditorInput() instanceof IFileEditorInput ? (IFileEditorInput)ep.getEditorInput() : null;
	        // Input from outside the workspace, for example a file opened from the file system,
	        // leaves no IFile and gives null.
	        if(input != null){
	           	return input.getFile();
	        }
    	}
		return null;
    }

	/**
	 * 　システムカラーを取得します.
	 *  指定したカラーIDに対するシステムのカラーを取得します。
	 * @param colorId システムカラーID
	 * @return カラー
	 */
    public static Color getSystemColor(int colorId){
    	// Display.getCurrent returns null off the UI thread, so this must run on the UI thread or
    	// it throws.
    	return Display.getCurrent().getSystemColor(colorId);
    }

    /**
     * 指定したプラグインIDに存在する画像の取得
     * @param pluginID 取得するプラグインのID
     * @param imgPath 取得するイメージファイルのパス
     * @return 取得したイメージのインスタンス
     */
    public static Image getImage(String pluginID,String imgPath)
    {
    	// Loading and any caching of the image happen in the Activator; the plugin ID chooses
    	// which bundle the path is read from.
    	return Activator.getDefault().getImage(pluginID, imgPath);
    }
}
