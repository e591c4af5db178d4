/*
 * Toggle that switches the entity view to its flat list layout by calling changeViewerType with
 * false. Its checked state starts as the inverse of the view's isPackageTypeView flag, the mirror
 * image of the tree-layout action.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.jface.action.Action;

/**
 * 
 * エンティティビューアの一覧型アクションです。
 *
 *
 */
public class EntityTreeViewerChangeActionForListType extends Action {

	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public EntityTreeViewerChangeActionForListType(XSDEntityViewer viewer) {
		
		setText("エンティティの一覧表示");
		setToolTipText("エンティティの一覧表示");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/listviewmode.gif"));
		// The flag is read from the parameter, because the field is only assigned below.
		setChecked(!viewer.isPackageTypeView);
		
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		viewer.changeViewerType(Boolean.FALSE);
	}
}
