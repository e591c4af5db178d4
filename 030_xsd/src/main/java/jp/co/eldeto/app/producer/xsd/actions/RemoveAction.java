/*
 * Extends JDT's internal delete action so the entity tree is refreshed after a delete. After the
 * inherited delete runs on the selection, it takes the parent of the first selected resource. If
 * that parent is the project's xsd model folder the whole tree is refreshed; otherwise only the
 * parent's subtree is.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.internal.ui.refactoring.reorg.DeleteAction;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 削除用アクションクラス
 *
 *
 */
@SuppressWarnings("restriction")
public class RemoveAction extends DeleteAction {

	/** Viewer */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 */
	public RemoveAction(XSDEntityViewer viewer) {
		super(viewer.getSite());
		
		this.viewer = viewer;
	}
	
	/**
	 * 削除処理
	 */
	@Override
	public void run(IStructuredSelection selection) {

		// The delete runs first, so the refresh below already reflects the removed resource.
		super.run(selection);
		
		Object obj = selection.getFirstElement();
		if (obj instanceof IResource) {
			// Only the first element's parent is used, even when several items are selected.
			IResource resource = ((IResource)obj).getParent();
			if (resource instanceof IFolder && 
				InterfaceModelManager.getModelFolder(resource.getProject(), "xsd").equals(resource)) {
				// When the parent is the xsd model folder, the whole tree is refreshed instead of
				// that folder alone.
				viewer.getEntityTreeViewer().refresh();
			} else {
				viewer.getEntityTreeViewer().refresh(resource);
			}
		}
	}
}
