/*
 * Builds the actions that GMF contribution items ask for by ID. It answers "printPreviewAction"
 * with a rendered print preview and hands every other ID to the base provider.
 */
package jp.co.eldeto.app.producer.ctr.diagram.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

public class App_producer_ctrContributionItemProvider extends
		AbstractContributionItemProvider {

	@Override
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {

        // Calling equals on actionId throws a NullPointerException if the ID is null; a new action
        // and helper are made on each call.
        if (actionId.equals("printPreviewAction")) { //$NON-NLS-1$
            return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
        }

		// Any other ID falls through to the base class's handling.
		return super.createAction(actionId, partDescriptor);
	}

}
