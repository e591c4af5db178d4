/*
 * Decides whether a contributed popup menu item appears for the current selection. appliesTo looks
 * only at the first element of a StructuredSelection and hands it to canViewAction; other
 * selection kinds get no menu. canViewAction accepts only a ConnectionEditPart and lets a filter
 * chosen from the connection's source judge its target.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ActionFilterFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class SelectIFMPopupMenuContributionPolicy implements IPopupMenuContributionPolicy {

	@Override
	public boolean appliesTo(ISelection selection,
			IConfigurationElement configuration) {

		if (selection instanceof StructuredSelection) {
			StructuredSelection sl = (StructuredSelection) selection;
			// An empty selection yields a null first element, which fails the ConnectionEditPart
			// check, so the menu is hidden.
			Object firstElement = sl.getFirstElement();

			return canViewAction(firstElement);
		} else {
			// StructuredSelection之外的分支则不显示右键菜单
			return false;
		}

	}

	public boolean canViewAction(Object firstElement) {

		if (firstElement instanceof ConnectionEditPart) {
			ConnectionEditPart connection = (ConnectionEditPart) firstElement;
			EditPart source = connection.getSource();
			EditPart target = connection.getTarget();

			// The filter is picked by the source end and asked about the target end, so the same
			// target can pass or fail depending on where the connection starts.
			return ActionFilterFactory.getIFMActionFilter(source).canView(target);

		} else {
			return false;
		}

	}
}
