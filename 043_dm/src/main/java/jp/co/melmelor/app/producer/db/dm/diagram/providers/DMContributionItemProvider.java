/*
 * Supplies the actions contributed to the diagram UI. Only the id "printPreviewAction" gets its
 * own action, a rendered print preview built on EnhancedPrintActionHelper; every other id goes to
 * the GMF base provider.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

/**
 * プリント上の動作カスタマイズ
 * 
 *
 */
public class DMContributionItemProvider extends AbstractContributionItemProvider {

	@Override
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		// The literal is the receiver of equals, so this check never throws on a null action id;
		// the base call then handles that id.
		if (actionId.equals("printPreviewAction")) { //$NON-NLS-1$
			return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
		} else {
			return super.createAction(actionId, partDescriptor);
		}
		
	}

}
