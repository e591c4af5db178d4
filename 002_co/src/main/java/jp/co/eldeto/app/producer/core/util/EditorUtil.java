/*
 * Static helpers for the Eclipse workbench's editors. They work out an editor ID from a file name,
 * open editors and report the outcome as an IStatus, and find, save or close the editors bound to
 * a given IFile. Most lookups walk every window, then every page, then every editor or editor
 * reference, and match an IFileEditorInput whose file equals the argument. The collected dirty
 * editors feed a selection dialog and a save-all confirmation. saveComponentOfOpenedInEditor
 * combines the dirty check and the editor lookup to update a component model on the UI thread,
 * saving it through an open component editor or straight to its file.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.component.editors.IComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchPartLabelProvider;
import org.eclipse.ui.part.FileEditorInput;

/**
 * エディタ操作用のユーティリティ・クラス。<br>
 *
 */
public class EditorUtil {


	/**
	 * アクティブ・エディタを取得します。
	 *
	 * @return アクティブ・エディタ。<br>
	 * アクティブ・エディタがない場合は null です。<br>
	 * また、ワークベンチの初期化前や、ワークベンチ自身がシャットダウン要求の場合は処理中の場合は null です。
	 */
	public static IEditorPart getActiveEditor() {
		// When there is no active page, for example before a window is active, null is returned
		// here instead of calling getActiveEditor on a null page.
		if (WorkbenchUtil.getActivePage() == null)
			return null;

		return WorkbenchUtil.getActivePage().getActiveEditor();
	}

	/**
	 * ファイルに対応するエディタIDを取得します。<br>
	 * 対応するエディタが登録されていなければ、デフォルトのテキスト・エディタのIDを返します。
	 *
	 * @param file ファイル
	 *
	 * @return ファイルに対応するエディタID。<br>
	 * 登録エディタが存在しない場合はデフォルトのテキスト・エディタ。<br>
	 * 取得できない場合は null を返します。
	 *
	 * @see {@link #getEditorId(IFile, boolean)}
	 */
	public static String getEditorId(IFile file) {
		// Passing true means an unregistered file name still yields the default text editor ID.
		return getEditorId(file, true);
	}


    /**
	 * ファイルに対応するエディタIDを取得します。
     *
     * @param file ファイル
     * @param useDefaultEditor エディタIDが見つからない場合、デフォルトのテキスト・エディタのIDを返す場合は true。
     *
     * @return ファイルに対応するエディタID。<br>
     * 登録エディタが存在しない場合は、第2引数の値に依存します。<br>
     * 取得できない場合は null を返します。
     */
    public static String getEditorId(IFile file, boolean useDefaultEditor) {
    	// Only the file name is used, so the match depends on name and extension, not on the
    	// file's content.
    	return getEditorId(file.getName(), useDefaultEditor);
    }

    /**
	 * ファイルに対応するエディタIDを取得します。<br>
	 * 対応するエディタが登録されていなければ、デフォルトのテキスト・エディタのIDを返します。
     *
     * @param fileName ファイル名
     *
     * @return ファイルに対応するエディタID。<br>
     * 登録エディタが存在しない場合はデフォルトのテキスト・エディタ。<br>
     * 取得できない場合は null を返します。
     *
     * @see {@link #getEditorId(String, boolean)}
     */
    public static String getEditorId(String fileName) {
    	return getEditorId(fileName, true);
    }

    /**
	 * ファイルに対応するエディタIDを取得します。<br>
     *
     * @param fileName ファイル名
     * @param useDefaultEditor エディタIDが見つからない場合、デフォルトのテキスト・エディタのIDを返す場合は true。
     *
     * @return ファイルに対応するエディタID。<br>
     * 登録エディタが存在しない場合は、第2引数の値に依存します。<br>
     * 取得できない場合は null を返します。
     */
    public static String getEditorId(String fileName, boolean useDefaultEditor) {

        String editorId = null;

    	IWorkbench workbench = PlatformUI.getWorkbench();
    	IEditorRegistry registry = workbench.getEditorRegistry();

    	// The registry matches editors by file name and extension. A name such as a.xyz with no
    	// editor registered for it yields null here.
    	IEditorDescriptor editorDescriptor = registry.getDefaultEditor(fileName);
    	if(editorDescriptor != null){
    		editorId = editorDescriptor.getId();

    	} else if(useDefaultEditor){
    		// With useDefaultEditor false and no registered editor, editorId stays null.
    		editorId = "org.eclipse.ui.DefaultTextEditor";
    	}

    	return editorId;
    }


    /**
     * 新しくエディタをオープンします。
     *
     * @param file ファイル
     * @param editorId エディタID
     *
     * @return ステータス。<br>
     * 正常にエディタがオープンできた場合は Status.OK。<br>
     * その他、対応するエディタIDがない場合やオープンに失敗する場合はエラーとしてのステータス。<br>
     * <br>
     *
     * @see org.eclipse.ui.IWorkbenchPage#openEditor(IEditorInput, String)
     */
	public static IStatus openEditor(IFile file, String editorId) {

		// The IFile is wrapped in a new FileEditorInput before it is opened.
		return openEditor(EditorUtil.toFileEditorInput(file), editorId);
	}

    /**
     * 新しくエディタをオープンします。
     *
     * @param fileEditorInput エディタ・インプット
     * @param editorId エディタID
     *
     * @return ステータス。<br>
     * エディタのオープンに失敗する場合は、エラーとしてのステータス。<br>
     * 正常に処理された場合は OK です。<br>
     *
     * @see org.eclipse.ui.IWorkbenchPage#openEditor(IEditorInput, String)
     */
	public static IStatus openEditor(IEditorInput fileEditorInput,	String editorId) {

		// The status starts as OK, and only a PartInitException turns it into ERROR, with a
		// message that includes the editor ID. Any other unchecked exception from the open call
		// reaches the caller.
		IStatus status = new Status(IStatus.OK, "com.genuitec.eclipse.core", "");
		try {
			// If an editor is already open on an equal input, the page activates that editor
			// instead of opening another one.
			WorkbenchUtil.getActivePage().openEditor(fileEditorInput, editorId);

		} catch (PartInitException e) {
			status = new Status(IStatus.ERROR, "com.genuitec.eclipse.core", "openEditor:" + editorId);
		}

		return status;
	}

	/**
	 * IFileオブジェクトをFileEditorInputに変換します。
	 *
	 * @param file IFileオブジェクト
	 */
	public static IEditorInput toFileEditorInput(IFile file){
		return new FileEditorInput(file);
	}

    /**
     * 新しくデフォルトのエディタをオープンします。
     *
     * @param file ファイル
     *
     * @return ステータス。<br>
     * 正常にデフォルト・エディタがオープンできた場合は Status.OK。<br>
     * その他、オープンに失敗する場合はエラーとしてのステータス。<br>
     * <br>
     *
     * @see org.eclipse.ui.IWorkbenchPage#openEditor(IEditorInput, String)
     */
    public static IStatus openDefaultEditor(IFile file) {

		// The editor ID comes from the file name with the text-editor fallback, so a file with no
		// registered editor still opens in the text editor.
		return openEditor(file, EditorUtil.getEditorId(file));
	}

    /**
     * 新しくデフォルトのエディタをオープンします。
     *
     * @param fileEditorInput エディタ・インプット
     *
     * @return ステータス。<br>
     * オープンに失敗する場合は、エラーとしてのステータス。<br>
     * 正常に処理された場合は OK です。<br>
     *
     * @see org.eclipse.ui.IWorkbenchPage#openEditor(IEditorInput, String)
     */
	public static IStatus openDefaultEditor(IEditorInput fileEditorInput) {

		// The ID is looked up from the input's display name, which for a file input is the file
		// name.
		return openEditor(fileEditorInput, EditorUtil.getEditorId(fileEditorInput.getName()));
	}

	/**
	 * 開いている全ての「修正中」エディタを保存します。
	 *
	 */
	public static void saveAllResources() {

		// Every dirty editor in every page of every window is saved without a prompt. The
		// NullProgressMonitor shows no progress.
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IWorkbenchPage page = pages[j];
				IEditorPart[] editors = page.getDirtyEditors();
				for (int k = 0; k < editors.length; k++) {
					IEditorPart editor = editors[k];
					editor.doSave(new NullProgressMonitor());
				}
			}
		}

	}

	/**
	 * 全エディタで修正中のファイルがあるかチェックします。
	 *
	 * @return 修正中のある場合は`true`
	 */
	public static boolean hasDirtyEditors() {

		IWorkbenchWindow[] windows = PlatformUI.getWorkbench()
				.getWorkbenchWindows();

		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IWorkbenchPage page = pages[j];
				IEditorPart[] editors = page.getDirtyEditors();
				// The walk stops at the first page that has a dirty editor.
				if (editors != null && editors.length > 0) {
					// １つでも修正中器あれば終了
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * ファイルからエディタを取得し、それを保存します。
	 *
	 * @param file ファイル
	 * @param confirm 保存前に確認ダイアログを表示する場合は、true
	 * @return 保存したら true, しなかったら false
	 *
	 * @see org.eclipse.ui.IWorkbenchPage#saveEditor(IEditorPart, boolean)
	 */
	public static boolean saveDirtyFile(IFile file, boolean confirm) {
		IWorkbench workbench = PlatformUI.getWorkbench();

		for (IWorkbenchWindow wwin : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : wwin.getPages()) {
				// Only the first dirty editor on the file is saved. The result is the value from
				// saveEditor, which is false when the user cancels the confirmation.
				for (IEditorPart editor : page.getDirtyEditors()) {
					if (editor.getEditorInput() instanceof IFileEditorInput
							&& ((IFileEditorInput) editor.getEditorInput())
								.getFile().equals(file)) {

						return page.saveEditor(editor, confirm);
					}
				}
			}
		}

		// When no dirty editor shows the file, there is nothing to save and the method reports
		// true.
		return true;
	}

	/**
	 * 開いているエディタで、対象のファイルがオープンしているか判定します。
	 *
	 * @param file 対象ファイル
	 * @return オープンしている場合は true、してない場合は false
	 */
	public static boolean isOpenEditor(IFile file) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		for (IWorkbenchWindow wwin : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : wwin.getPages()) {
				// A reference can stand for an editor that has not been restored yet, and
				// getEditorInput on it may throw PartInitException.
				for (IEditorReference ref : page.getEditorReferences()) {
					try {
						IEditorInput input = ref.getEditorInput();
						if (input instanceof IFileEditorInput
								&& ((IFileEditorInput) input).getFile()
									.equals(file)) {

							return true;
						}
					} catch (PartInitException ignore) {
						// A PartInitException on any reference ends the search with false, even if
						// a later reference shows the file.
						return false;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 対象ファイルを編集しているエディタを閉じます。
	 *
	 * @param file 対象ファイル
	 * @param save 未保存の場合の処理を指定します。<br>
	 * true を指定した場合は、保存してから閉じます。
	 *
	 * @see org.eclipse.ui.IWorkbenchPage#closeEditors(IEditorReference[], boolean)
	 */
	public static void closeEditor(IFile file, boolean save) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		for (IWorkbenchWindow wwin : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : wwin.getPages()) {
				for (IEditorReference ref : page.getEditorReferences()) {
					try {
						IEditorInput input = ref.getEditorInput();
						if (input instanceof IFileEditorInput
								&& ((IFileEditorInput) input).getFile()
										.equals(file)) {

							// Each matching reference is closed on its own and the scan continues,
							// so editors on the file in every page are closed. The save flag is
							// passed through unchanged.
							page.closeEditors(new IEditorReference[] { ref },
									save);
						}
					} catch (PartInitException ignore) {
					}
				}
			}
		}
	}

	/**
	 * 現在開いているエディタで、ファイルが未保存か判定します。<br>
	 * ダーティな状態にあるかをチェックします。
	 *
	 * @param file 対象ファイル
	 */
	public static boolean isDirtyFile(IFile file) {
		IWorkbench workbench = PlatformUI.getWorkbench();

		for (IWorkbenchWindow wwin : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : wwin.getPages()) {
				// This uses the same dirty-editor match as saveDirtyFile but only reports the
				// result.
				for (IEditorPart editor : page.getDirtyEditors()) {
					if (editor.getEditorInput() instanceof IFileEditorInput
							&& ((IFileEditorInput) editor.getEditorInput())
								.getFile().equals(file)) {

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * ファイルに対応するエディタを取得します。
	 *
	 * @param file 対象ファイル
	 * @return 対応するエディタ。<br>
	 * 対応するエディタが存在しない場合は、null。
	 */
	public static IEditorPart getEditor(IFile file) {
		IWorkbench workbench = PlatformUI.getWorkbench();

		for (IWorkbenchWindow wwin : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : wwin.getPages()) {
				for (IEditorReference ref : page.getEditorReferences()) {
					try {
						IEditorInput input = ref.getEditorInput();
						if (input instanceof IFileEditorInput
								&& ((IFileEditorInput) input).getFile()
										.equals(file)) {

							// With false, an editor that has not been restored is not restored
							// here, so this can return null even though an editor on the file is
							// open.
							return ref.getEditor(false);
						}
					} catch (PartInitException ignore) {
					}
				}
			}
		}

		return null;
	}

	/**
	 * 指定されたプロジェクトに関連する未保存の全エディタを返します。
	 *
	 * @param projects プロジェクトのリスト
	 * @return 指定されたプロジェクトに関連する未保存の全エディタ。
	 */
	public static List<IEditorPart> getDirtyEditors(List<IProject> projects) {
		// The input is adapted to a workspace file. Editors whose input is not a workspace file
		// are skipped, and a project matches through List.contains.
		List<IEditorPart> dirtyEditors = new ArrayList<IEditorPart>(0);

		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IWorkbenchPage page = pages[j];
				IEditorPart[] editors = page.getDirtyEditors();
				for (int k = 0; k < editors.length; k++) {
					IEditorPart editor = editors[k];
					IFile f = ResourceUtil.getFile(editor.getEditorInput());
					if (f != null
							&& projects.contains(f.getProject())) {
						dirtyEditors.add(editor);
					}
				}
			}
		}

		return dirtyEditors;
	}

	/**
	 * 開いている「修正中」エディタから、保存対象を選ぶダイアログを表示します。
	 *
	 * @param dirtyEditors ダーティなエディタ
	 *
	 * @see org.eclipse.ui.internal.EditorManager
	 * @see org.eclipse.ui.internal.ide.IDEWorkbenchMessages
	 */
	public static List<IEditorPart> getEditorsToSave(List<IEditorPart> dirtyEditors) {
		// An empty list returns an empty list, and no dialog is shown.
		if (dirtyEditors.isEmpty()) {
			return new ArrayList<IEditorPart>(0);
		}

		List<IEditorPart> saveEditors = new ArrayList<IEditorPart>(0);
		List<IFile> dirtyInputs = new ArrayList<IFile>(0);

		Iterator<IEditorPart> iter = dirtyEditors.iterator();
		while (iter.hasNext()) {
			IEditorPart editor = iter.next();
			IFile f = ResourceUtil.getFile(editor.getEditorInput());
			// Only the first editor for each file is kept, so two editors on the same file appear
			// once in the dialog.
			if (f != null
					&& !dirtyInputs.contains(f)) {
				dirtyInputs.add(f);
				saveEditors.add(editor);
			}
		}

		AdaptableList input = new AdaptableList(saveEditors);
		ListSelectionDialog dlg = new ListSelectionDialog(
				WorkbenchUtil.getShell(),
				input,
				new WorkbenchContentProvider(),
				new WorkbenchPartLabelProvider(),
				IDEWorkbenchMessages.EditorManager_saveResourcesMessage);

		// Every listed editor starts out selected.
		dlg.setInitialSelections(saveEditors.toArray(new Object[saveEditors.size()]));
		dlg.setTitle(IDEWorkbenchMessages.EditorManager_saveResourcesTitle);
		int result = dlg.open();

		if (result == Window.CANCEL) {
			// Cancel returns null. Confirming with nothing selected returns an empty list, so
			// callers must tell the two apart.
			return null;
		}

		List<IEditorPart> retEditorParts = new ArrayList<IEditorPart>();
		// Only IEditorPart instances from the dialog's result are copied into the returned list.
		for (Object editorPart : dlg.getResult()) {
			if (editorPart instanceof IEditorPart) {
				retEditorParts.add((IEditorPart) editorPart);
			}
		}

		return retEditorParts;
	}

	/**
	 * OPEN中のコンポーネントを更新します。
	 *
	 * @param file ファイル
	 * @param component コンポーネント・モデル
	 * @param componentUpdateExcuter コンポーネントの更新処理
	 */
	public static void saveComponentOfOpenedInEditor(final IFile file,
			final Component component,
			final IComponentUpdateExecuter componentUpdateExcuter) {

		// The work is queued to run later on the UI thread. This method returns before the
		// component has been updated or saved.
		WorkbenchUtil.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// ダーティ状態のところでクリックされたか
				boolean isDirtyFile = EditorUtil.isDirtyFile(file);
				// The file is not dirty: the given component is updated first and then written,
				// either by the open component editor's save or directly to the file.
				if (!isDirtyFile) {
					// 修正中のエディタが存在しなければ

					// コンポーネントを更新
					componentUpdateExcuter.update(component);

					IEditorPart editorPart = EditorUtil.getEditor(file);
					// When the file is not open in any editor, editorPart is null, the instanceof
					// test fails, and the component is saved to its file.
					if (editorPart instanceof IComponentEditor) {
						// コンポーネント・エディタをOPENしている場合は専用のセーブ処理で保存
						editorPart.doSave(new NullProgressMonitor());

					} else {
						// その他のエディタの場合は更新済みのコンポーネントをファイル保存
						ComponentManager.saveComponentToFile(component);
					}

					componentUpdateExcuter.afterUpdate(component);

				} else {
					// The file is dirty. A component editor needs the user's confirmation, while
					// any other editor is left alone and the given component is written straight
					// to the file.
					IEditorPart editorPart = EditorUtil.getEditor(file);
					if (editorPart instanceof IComponentEditor) {
						// コンポーネント・エディタの場合

						boolean isOk = MessageDialog
								.openConfirm(
										WorkbenchUtil.getWorkbench()
												.getDisplay()
												.getActiveShell(),
										Messages.ComponetIsDirtySaveFileConfirm_Title,
										Messages.ComponetIsDirtySaveFileConfirm_Message);
						// If the user declines, the component is not updated, nothing is saved,
						// and afterUpdate is not called.
						if (!isOk) {
							// OKでなければ処理しない(Dirty状態のまま)
							return;
						}

						// エディタからコンポーネント・モデルを取得
						Component editedComponent = ComponentManager
								.getComponentFromEditor(file);
						// コンポーネントを更新
						componentUpdateExcuter.update(editedComponent);

						// 修正中のエディタを保存
						editorPart.doSave(new NullProgressMonitor());

						componentUpdateExcuter.afterUpdate(editedComponent);

					} else {
						// コンポーネントを更新
						componentUpdateExcuter.update(component);
						// その他のエディターの場合は更新済みのコンポーネントをファイル保存
						ComponentManager.saveComponentToFile(component);
						componentUpdateExcuter.afterUpdate(component);
					}
				}
			}
		});

	}
	
	
	/**
	 * リソース保存の確認をポップアップします。
	 *
	 * @param selectedProjects 選択プロジェクト
	 * @param shell 親シェル
	 *
	 * @return ダイアログの戻り値。<br>
	 * 未保存のエディタが存在しない場合は IDialogConstants.OK_ID。
	 */
	public static int confirmSaveResources(List<IProject> selectedProjects, Shell shell) {
		// リソースの保存の確認
		List<IEditorPart> editParts = EditorUtil.getDirtyEditors(selectedProjects);

		// With no dirty editors in the selected projects, the dialog is skipped and the method
		// falls through to OK_ID.
		if (editParts != null && !editParts.isEmpty()) {
			// 保存指定のエディタが存在する場合、確認メッセージを表示
			StringBuffer messageBuffer = new StringBuffer();
			messageBuffer.append("以下のファイルが変更されています。\n");
			for (IEditorPart editPart : editParts) {
				IEditorInput editInput = editPart.getEditorInput();
				// Only FileEditorInput files are named in the message. Other dirty editors that
				// belong to workspace files still trigger the dialog, but they are not listed.
				if (editInput instanceof FileEditorInput) {
					messageBuffer.append("[")
								 .append(((FileEditorInput)editInput).getFile().getName())
								 .append("]")
								 .append("\n");
				}
			}
			messageBuffer.append("生成するには、全てのファイルを保管する必要があります。保管しますか？");

			// [保存」または「取消」の一択の確認ダイアログを表示
			ResourceSaveMessageDialog dialog =
					new ResourceSaveMessageDialog(
							shell,
							"リソースの保管",
							messageBuffer.toString());

			int result = dialog.open();

			// OK saves every dirty editor in the workbench, not only those of the selected
			// projects. The false argument means there is no per-editor confirmation.
			if (result == IDialogConstants.OK_ID) {
				// 「保存」ボタンの押下の場合は、すべてオープン中の全エディタを保存
				IWorkbench workbench = PlatformUI.getWorkbench();

				workbench.saveAllEditors(false);
			}

			return result;
		}

		// OK_ID is returned without a dialog when nothing needs saving, so callers can go ahead.
		return IDialogConstants.OK_ID;
	}
	
	
}
