package jp.co.melmelor.app.producer.db.dm.diagram.navigator;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * @generated
 */
public class DMNavigatorSorter extends ViewerSorter {

	/**
	 * @generated
	 */
	private static final int GROUP_CATEGORY = 3007;

	/**
	 * @generated
	 */
	public int category(Object element) {
		if (element instanceof DMNavigatorItem) {
			DMNavigatorItem item = (DMNavigatorItem) element;
			return DMVisualIDRegistry.getVisualID(item.getView());
		}
		return GROUP_CATEGORY;
	}

}
