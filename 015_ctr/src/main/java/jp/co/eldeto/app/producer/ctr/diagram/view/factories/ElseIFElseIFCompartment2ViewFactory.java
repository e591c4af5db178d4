package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the compartment view (5014) that holds the nested elements of its node. A compartment
 * is laid out by its node, so it has no bounds of its own.
 *
 * @generated
 */
public class ElseIFElseIFCompartment2ViewFactory extends BasicNodeViewFactory {

	/**
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}

	/**
	 * @generated
	 */
	protected LayoutConstraint createLayoutConstraint() {
		return null;
	}
}
