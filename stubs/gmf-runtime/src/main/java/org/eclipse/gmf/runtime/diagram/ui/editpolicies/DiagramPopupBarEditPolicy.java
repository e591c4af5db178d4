// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/** Installed on diagrams to offer creation shortcuts; subclasses fill the bar. */
public class DiagramPopupBarEditPolicy extends GraphicalEditPolicy {

	/**
	 * This stub never shows a bar, unlike GMF.
	 */
	protected void populatePopupBars() {
	}
}
