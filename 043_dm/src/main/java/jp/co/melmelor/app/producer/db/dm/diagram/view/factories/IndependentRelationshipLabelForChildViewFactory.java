package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;

/**
 * The label node of the child end of a line.
 * @generated
 */
public class IndependentRelationshipLabelForChildViewFactory extends BasicNodeViewFactory {
}
