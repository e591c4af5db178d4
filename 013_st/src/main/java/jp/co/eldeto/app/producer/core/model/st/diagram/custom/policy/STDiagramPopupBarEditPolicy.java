/*
 * Disables the popup bar on the diagram by overriding population to add no items.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramPopupBarEditPolicy;

public class STDiagramPopupBarEditPolicy extends DiagramPopupBarEditPolicy {
	@Override
	protected void populatePopupBars() {
		// 何もしない
	}
}
