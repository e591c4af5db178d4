package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;

/**
 * @generated
 */
public class ViewViewFactory extends BasicNodeViewFactory {
}
