package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;

/**
 * The label node of the child end of a line.
 * @generated
 */
public class IndependentRelationshipLabelForChildViewFactory extends AbstractLabelViewFactory {
}
