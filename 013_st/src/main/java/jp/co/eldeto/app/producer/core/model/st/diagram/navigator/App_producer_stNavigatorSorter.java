package jp.co.eldeto.app.producer.core.model.st.diagram.navigator;

import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * @generated
 */
public class App_producer_stNavigatorSorter extends ViewerSorter {

	/**
	 * @generated
	 */
	private static final int GROUP_CATEGORY = 3012;

	/**
	 * @generated
	 */
	public int category(Object element) {
		if (element instanceof App_producer_stNavigatorItem) {
			App_producer_stNavigatorItem item = (App_producer_stNavigatorItem) element;
			return App_producer_stVisualIDRegistry.getVisualID(item.getView());
		}
		return GROUP_CATEGORY;
	}

}
