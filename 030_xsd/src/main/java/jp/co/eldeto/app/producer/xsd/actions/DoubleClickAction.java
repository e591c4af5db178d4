/*
 * Opens the entity editor for whatever the user double-clicks in the entity tree. run reads the
 * first selected element and dispatches on its type. A file is opened directly. An element
 * declaration with a complex type, or a complex type definition, is mapped back to its schema's
 * file through the schema location; that file is opened only if it exists in the workspace. Every
 * opening path ends in openEntityEditor, which opens the file with a fixed editor id in the active
 * page and logs a PartInitException instead of throwing. Folders, projects and other selections do
 * nothing.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * ダブルクリック時のアクション機能です。<br/>
 * ツリービュー上におけるダブルクリック時のアクションです。<br/>
 * フォルダやプロジェクトファイルに対する処理は未定義です。
 *
 *
 */
public class DoubleClickAction extends Action {

	/** 対応ビューパート */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * 
	 * @param viewer ViewPart
	 */
	public DoubleClickAction(XSDEntityViewer viewer) {
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		
		ISelection selection = viewer.getEntityTreeViewer().getSelection();
		// The cast is unchecked; with an empty selection getFirstElement returns null, which
		// matches none of the branches below.
		Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
		
		if (selectedObj instanceof IFile) {
			IFile entityFile = (IFile) selectedObj;
			openEntityEditor(entityFile);
		} else if (selectedObj instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) selectedObj).getTypeDefinition();
			// Declarations whose type definition is not complex fall through without opening
			// anything.
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				XSDSchema schema = typeDefinition.getSchema();
				openEntityEditorForComplexTypeDefinition(schema);
			}
		} else if (selectedObj instanceof XSDComplexTypeDefinition) {
			XSDSchema schema = ((XSDComplexTypeDefinition) selectedObj).getSchema();
			openEntityEditorForComplexTypeDefinition(schema);
		}
	}
	
	/**
	 * 複合型の定義エンティティエディタを表示します。
	 * @param schema {@link XSDSchema}
	 */
	private void openEntityEditorForComplexTypeDefinition(XSDSchema schema) {
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// getFile only builds a handle from the schema location without touching the disk, so the
		// exists check is needed before an editor is opened.
		IFile entityFile = root.getFile(new org.eclipse.core.runtime.Path(schema.getSchemaLocation()));
		if (entityFile.exists()) {
			openEntityEditor(entityFile);
		}
	}	
	
	/**
	 * エンティティエディタを表示します。
	 * @param entityFile
	 */
	private void openEntityEditor(IFile entityFile) {
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		try {
			// IDE.openEditor reuses an editor already open on the same file, and setFocus then
			// moves focus into it.
			IDE.openEditor(page, entityFile, "jp.co.eldeto.app.producer.xsd.editors.XSDEditor").setFocus();
		} catch (PartInitException e) {
			// An open failure is written to the plug-in log with its status; the user sees no
			// dialog.
			Activator.getDefault().getLog().log(e.getStatus());
		}
	}
	
	/**
	 * メッセージ表示用
	 * @param message
	 */
	private void showMessage(String message) {
		MessageDialog.openInformation(viewer.getEntityTreeViewer().getControl().getShell(), "【テスト用】Application Producer エンティティビュー", message);
	}
}
