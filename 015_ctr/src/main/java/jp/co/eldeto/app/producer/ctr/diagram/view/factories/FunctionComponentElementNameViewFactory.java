package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the name label view of a FunctionComponentElement node.
 *
 * @generated
 */
public class FunctionComponentElementNameViewFactory extends BasicNodeViewFactory {

	/**
	 * The label view carries no styles.
	 *
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}
}
