/*
 * Filter that lets a popup menu contribution appear only for structured selections whose edit
 * parts qualify. A multi-element selection qualifies when any element is a start or end element
 * edit part. A single selection qualifies for a start element, a start element name, or an end
 * element placed directly on the diagram.
 */
package jp.co.eldeto.app.producer.process.soap.custom.policy;

import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementNameEditPart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Popupメニューへの登録を許可するポリシー(フィルタ)です。
 *
 */
public class PopupMenuContributionPolicy implements IPopupMenuContributionPolicy {

    public boolean appliesTo(ISelection selection, IConfigurationElement actionConfigurationElement) {

        boolean result = false;
        if (selection instanceof StructuredSelection) {
            result = applicesTo((StructuredSelection) selection);
        }
        return result;
    }

    /**
     * 選択されたオブジェクトがポップアップメニューへの追加を許可するか否かを判定します。<br>
     * @param sSelection 選択
     * @return 許可する場合はtrue
     */
    private boolean applicesTo(final StructuredSelection sSelection) {
        boolean result = false;
        // Sizes 0 and 1 take the single-object path; an empty selection gives a null first
        // element, which matches no type and yields false.
        if (sSelection.size() > 1) {
            result = applicesTo(sSelection.toArray());
        } else {
            result = applicesTo(sSelection.getFirstElement());
        }
        return result;
    }

    private boolean applicesTo(Object object) {
        boolean isToBeAllowed = false;
        if (object instanceof StartElementEditPart) {
            /* 開始オブジェクトならば許可 */
            isToBeAllowed = true;
        } else if (object instanceof EndElementEditPart) {
            /* 終了エレメントがダイアグラム直下ならば許可 */
            EndElementEditPart ender = (EndElementEditPart) object;
            if (ender.getParent() instanceof DiagramEditPart) {
                isToBeAllowed = true;
            }
        } else if (object instanceof StartElementNameEditPart) {
            isToBeAllowed = true;
        }

        return isToBeAllowed;
    }

    private boolean applicesTo(Object[] objects) {
        boolean isToBeAllowed = false;

        for (int i = 0; i < objects.length; i++) {
            Object object = objects[i];
            // Unlike the single check, any end element qualifies regardless of its parent, and a
            // start element name part alone does not; for example, a name part plus a nested end
            // element gives true.
            if (object instanceof StartElementEditPart || object instanceof EndElementEditPart) {
                isToBeAllowed = true;
                break;
            }
        }
        return isToBeAllowed;
    }
}
