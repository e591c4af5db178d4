/*
 * Creates a new package folder under the folder selected in the entity tree, or under the
 * project's xsd model folder when a project is selected. run resolves the target folder and
 * records in isSelectedProject whether a project was chosen. It then opens an InputDialog whose
 * InputValidator checks the typed name against that target. On OK the dotted name becomes a nested
 * path, the folder is created if absent and the tree is refreshed. The validator reads
 * isSelectedProject from the outer instance, so run must set the flag before the dialog opens.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * 
 * パッケージ（フォルダ）新規作成を行います。
 *
 *
 */
public class NewCreateDirectoryAction extends Action {

	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/** プロジェクト選択フラグ */
	private boolean isSelectedProject = false;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public NewCreateDirectoryAction(XSDEntityViewer viewer) {
		
		setText("新規パッケージ作成");
		setToolTipText("新規パッケージ作成");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/newfolder_wiz.gif"));
		
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		TreeViewer entityTreeViewer = viewer.getEntityTreeViewer();
		ISelection selection = entityTreeViewer.getSelection();
		
		// The cast is unchecked; an empty selection gives null, which falls into the else branch
		// and returns.
		Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
		IFolder targetFolder = null;
		if (selectedObj instanceof IProject) {
			isSelectedProject = true;
			// A project maps to its xsd model folder through InterfaceModelManager, so packages
			// are created there, not at the project root.
			targetFolder = InterfaceModelManager.getModelFolder((IProject) selectedObj, "xsd");
		} else if (selectedObj instanceof IFolder) {
			isSelectedProject = false;
			targetFolder = (IFolder) selectedObj;
		} else {
			// プロジェクトもしくはフォルダを選択していなければ処理しない。
			return;
		}
		
		// ダイアログ起動
		InputDialog dialog = new InputDialog(viewer.getSite().getShell(), 
											 "新規パッケージ作成", 
											 "パッケージ名", 
											 "", 
											 new InputValidator(targetFolder));
		
		// 0 is the JFace OK return code; on cancel nothing is created or refreshed.
		if (0 == dialog.open()) {
			String newFolderName = dialog.getValue();
			// Dots become path separators, so "a.b.c" yields the nested folder a/b/c below the
			// target.
			IFolder newFolder = targetFolder.getFolder(new org.eclipse.core.runtime.Path(newFolderName.replaceAll("\\.", "/")));
			try {
				// The existence check is repeated here, so a folder that appeared after validation
				// is not created again; the tree is refreshed in either case.
				if (!newFolder.exists()) {
					FileUtil.createFolder(newFolder, true, false, new NullProgressMonitor());
				}
				viewer.getEntityTreeViewer().refresh();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 
	 * 入力チェック用汎用クラス
	 *
	 *
	 */
	private class InputValidator implements IInputValidator {

		/** フォルダ */
		private IFolder targetFolder;
		
		/**
		 * コンストラクタ
		 * @param targetFolder フォルダ
		 */
		public InputValidator(IFolder targetFolder) {
			// Existence checks are made relative to this folder, the same target that run creates
			// into.
			this.targetFolder = targetFolder;
		}
		
		/**
		 * 新規追加されるフォルダ名について検証する。<br/>
		 * フォルダ名は、下記に基づいて検証する。<br/>
		 * 　・ただしくパッケージ名が入力されていない<br/>
		 * 　・既に対象フォルダが存在する<br/>
		 * 　・自動生成パッケージ名を含む
		 * @param newText 入力されたフォルダ名
		 * @return エラーメッセージ (正常の場合はnullを返す)
		 */
		@Override
		public String isValid(String newText) {
			
			try {
				if ("".equals(newText)) {
					return "パッケージ名を入力してください。";
				} else if (isSelectedProject && XSDEntityUtil.isNotEditByDirectory(newText)) {
					return "自動生成パッケージ名が含まれています。（vc、dm、dto）";
				}
				
				ValidationUtil.validateSubPackageName(newText, "パッケージ名", "パッケージ名を正しく入力してください。");
				
				if ("".equals(newText)) {
					return null;
				}
				
				// This uses the same dot-to-slash mapping as run, so "a.b" is rejected when a/b
				// already exists under the target.
				IFolder folder = targetFolder.getFolder(new org.eclipse.core.runtime.Path(newText.replaceAll("\\.", "/")));
				if (folder.exists()) {
					return "パッケージはすでに存在します。";
				}
			} catch (ValidationException e) {
				// The exception's message becomes the error shown in the dialog.
				return e.getMessage();
			}
			
			return null;
		}
	}
}
