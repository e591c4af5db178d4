/*
 * Toggle that switches the entity view to its tree (package) layout by calling changeViewerType
 * with true. It starts checked when the view's isPackageTypeView flag is set, the opposite of the
 * list-layout action.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.jface.action.Action;

/**
 * 
 * エンティティビューアのツリー型アクションです。
 *
 *
 */
public class EntityTreeViewerChangeActionForTreeType extends Action {

	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public EntityTreeViewerChangeActionForTreeType(XSDEntityViewer viewer) {
		
		setText("エンティティのツリー表示");
		setToolTipText("エンティティのツリー表示");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/treeviewmode.gif"));
		// The checked state is taken from the view once, at construction; run here does not change
		// it.
		setChecked(viewer.isPackageTypeView);
		
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		viewer.changeViewerType(Boolean.TRUE);
	}
}
