/*
 * Orders navigator entries by category before the sorter's default comparison: items backed by a
 * view sort by that view's visual ID, and anything else falls into one fixed category.
 */
package jp.co.eldeto.app.producer.ctr.diagram.navigator;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

public class App_producer_ctrNavigatorSorter extends ViewerSorter {

	private static final int GROUP_CATEGORY = 5020;

	public int category(Object element) {
		if (element instanceof App_producer_ctrNavigatorItem) {
			App_producer_ctrNavigatorItem item = (App_producer_ctrNavigatorItem) element;
			return App_producer_ctrVisualIDRegistry.getVisualID(item.getView());
		}
		// Every object that is not a navigator item, groups included, gets this same value and so
		// sorts among equals.
		return GROUP_CATEGORY;
	}

}
