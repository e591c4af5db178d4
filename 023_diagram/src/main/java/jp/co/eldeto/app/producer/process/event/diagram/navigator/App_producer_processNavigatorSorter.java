package jp.co.eldeto.app.producer.process.event.diagram.navigator;

import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * @generated
 */
public class App_producer_processNavigatorSorter extends ViewerSorter {

    /**
     * @generated
     */
    private static final int GROUP_CATEGORY = 3003;

    /**
     * @generated
     */
    public int category(Object element) {
        if (element instanceof App_producer_processNavigatorItem) {
            App_producer_processNavigatorItem item = (App_producer_processNavigatorItem) element;
            return App_producer_processVisualIDRegistry.getVisualID(item.getView());
        }
        return GROUP_CATEGORY;
    }

}
