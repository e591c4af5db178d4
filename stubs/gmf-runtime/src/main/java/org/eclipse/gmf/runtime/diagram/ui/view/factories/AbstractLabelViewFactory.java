// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;

/**
 * Makes the node view of a label that sits on a connection: no styles and no layout constraint of
 * its own, since the connection's figure places the label by its locator (a shape's bounds would
 * make the label's edit part lay it out as a shape on the connection).
 */
public class AbstractLabelViewFactory extends BasicNodeViewFactory {

	protected LayoutConstraint createLayoutConstraint() {
		return null;
	}
}
