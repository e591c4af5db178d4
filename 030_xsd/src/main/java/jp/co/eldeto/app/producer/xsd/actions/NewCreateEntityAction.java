/*
 * Opens the new-entity dialog pre-filled with a project and package taken from the tree selection.
 * For a selected resource, the project comes from the resource. The package is the part of the
 * resource's folder path after "/Model/XSDModel", with slashes turned into dots; a file
 * contributes its parent folder. With no resource selected, the view's current project is used and
 * the package stays empty. The tree is refreshed only when the dialog ends with OK.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.core.component.dialog.NewCreateEntityDialog;
import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * 
 * エンティティ新規作成アクション
 *
 */
public class NewCreateEntityAction extends Action {

	/** XSDのモデルプレフィックス */
	private final String XSD_MODEL_PREFIX = "/Model/XSDModel";
	
	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public NewCreateEntityAction(XSDEntityViewer viewer) {
		
		setText("新規エンティティ作成");
		setToolTipText("新規エンティティ作成");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/new_xsd_file.gif"));
		
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		TreeViewer entityTreeViewer = viewer.getEntityTreeViewer();
		ISelection selection = entityTreeViewer.getSelection();
		Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
		
		// 選択したプロジェクトから対象プロジェクトを取得
		IProject selectedProject = null;
		String packageName = "";
		if (selectedObj instanceof IResource) {
			
			IResource resource = (IResource) selectedObj;
			IPath resourcePath = resource.getFullPath();
			// For a file the last segment is dropped, so the package is the folder that contains
			// it.
			if (resource instanceof IFile) {
				// パスから対象のファイル情報を省く
				resourcePath = resource.getFullPath().removeLastSegments(1);
			}
			
			selectedProject = resource.getProject();
			
			String fullPathStr = resourcePath.toString();
			int index = fullPathStr.indexOf(XSD_MODEL_PREFIX);
			// Example: "/P/Model/XSDModel/a/b" gives index 2 and a prefix length of 15, so the
			// substring starts at 18 and yields "a/b", which becomes "a.b". The model root itself,
			// "/P/Model/XSDModel" (length 17), is shorter than 18 and leaves the package empty.
			if (index > 0 && fullPathStr.length() >= index + XSD_MODEL_PREFIX.length() + 1) {
				packageName = fullPathStr.substring(index + XSD_MODEL_PREFIX.length() + 1);
				packageName = packageName.replaceAll("\\/", ".");
			}
		}
		
		NewCreateEntityDialog dialog = new NewCreateEntityDialog(viewer.getSite().getShell(), 
				(selectedProject != null) ? selectedProject : viewer.getCurrentProject(), Boolean.TRUE);
		dialog.setNewEntityFilePackage(packageName);
		if (0 == dialog.open()) {
			viewer.getEntityTreeViewer().refresh();
		}
	}
}
