/*
 * Decides whether the change-connection-type popup item appears. It does so only when the first
 * selected element is a connection edit part, and then the filter that ActionFilterFactory returns
 * for the line's source edit part judges the line's target edit part. Every other selection
 * returns false.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ActionFilterFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 接続クラス変換ポップアップメニューコントリビューションクラス
 *
 *
 */
public class ChangeConnectionTypePopupMenuContributionPolicy implements IPopupMenuContributionPolicy {
    /*
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(ISelection selection, IConfigurationElement configuration) {

        // Selections that are not structured never show the item.
        if (selection instanceof StructuredSelection) {
            StructuredSelection sl = (StructuredSelection) selection;
            Object firstElement = sl.getFirstElement();

            // Only the first element counts; for example, a selection of [node, line] checks the
            // node and returns false.
            return canViewAction(firstElement);
        }

        return false;
    }

    /**
     * アクション表示判定
     *
     * @param firstElement
     * @return
     */
    private boolean canViewAction(Object firstElement) {
        if (firstElement instanceof ConnectionEditPart) {
            ConnectionEditPart connection = (ConnectionEditPart) firstElement;
            EditPart source = connection.getSource();
            EditPart target = connection.getTarget();

            // The filter is chosen by the line's source and asked about its target; for instance,
            // REFActionFilter answers true only for a ViewElementEditPart target.
            return ActionFilterFactory.getChangeConnTypeActionFilter(source).canView(target);
        }

        return false;
    }
}
