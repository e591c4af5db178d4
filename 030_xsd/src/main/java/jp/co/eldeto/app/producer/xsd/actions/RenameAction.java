/*
 * Renames the entity file selected in the tree through the LTK refactoring wizard. run first deals
 * with unsaved editor changes: a dirty file is saved through EditorUtil, and the rename goes ahead
 * only if the save reports success and the file is no longer dirty. rename wraps the file in
 * ExtensionRenameResourceWizard and opens it with a RefactoringWizardOpenOperation in the view's
 * shell. Any exception is printed instead of being passed on.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.xsd.composites.ExtensionRenameResourceWizard;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.internal.ui.refactoring.RefactoringUIMessages;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;

/**
 * 選択された項目の変更のためのアクションです。
 *
 *
 */
public class RenameAction extends Action {

	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public RenameAction(XSDEntityViewer viewer) {
		
		setText("エンティティ名の変更");
		setToolTipText("エンティティ名の変更");
		
		this.viewer = viewer;
	}
	
	/**
	 * 選択されたファイルのリネーム処理を行います。
	 */
	@Override
	public void run() {
		
		ISelection selection = viewer.getEntityTreeViewer().getSelection();
		Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
		// The first element is cast to IFile without a check; with an empty selection it is null
		// and nothing happens.
		IFile resource = (IFile) selectedObj;
		if (resource != null) {
			if (EditorUtil.isDirtyFile(resource)) {
				if (EditorUtil.saveDirtyFile(resource, Boolean.TRUE)) {
					// Dirtiness is checked again after a successful save, so the refactoring never
					// starts on content that still has unsaved changes.
					if (EditorUtil.isDirtyFile(resource)) {
						return;
					}
					rename(resource);
				}
			} else {
				rename(resource);
			}
		}
	}
	
	/**
	 * リネーム処理
	 * @param resource 対象のファイル
	 */
	private void rename(IFile resource) {

		ExtensionRenameResourceWizard refactoringWizard = new ExtensionRenameResourceWizard(resource);
		RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(refactoringWizard);
		
		try {
			// The wizard opens in the view's shell with LTK's standard rename-resource title.
			op.run(viewer.getSite().getShell(), RefactoringUIMessages.RenameResourceHandler_title);		
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
}
