/*
 * Supplies a rendered print preview action for the action id "printPreviewAction" and leaves every
 * other id to the GMF base provider.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.provider;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

/**
 * 処理名：Appプロファイルを使う場合は、ContributionItemProviderクラス
 *
 */
public class App_producer_eventCustomContributionItemProvider extends AbstractContributionItemProvider {

	@Override
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		// The helper gives the preview action its print support.
		if(actionId.equals("printPreviewAction"))  //$NON-NLS-1$
			return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
		else
			return super.createAction(actionId,partDescriptor);
	}
}
