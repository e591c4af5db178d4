/*
 * Reloads the entity view. run clears the view's label provider and then calls the view's
 * parameterless initialize, in that order, so the reload starts from an emptied label provider.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.jface.action.Action;

/**
 * 
 * エンティティツリービューを再読み込みするアクションです。
 *
 *
 */
public class EntityTreeViewerRefreshAction extends Action {

	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer 対応ViewPart
	 */
	public EntityTreeViewerRefreshAction(XSDEntityViewer viewer) {
		
		setText("再読み込み");
		setToolTipText("エンティティ情報を再読み込みします。");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/entity_refresh.gif"));
		
		this.viewer = viewer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		// Unlike project selection, no project is passed here; the view re-initializes from its
		// own state.
		viewer.getLabelProvider().clear();
		viewer.initialize();
	}
}
