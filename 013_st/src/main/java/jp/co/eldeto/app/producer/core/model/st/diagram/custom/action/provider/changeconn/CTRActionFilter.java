/*
 * Filter whose canView returns false for every target, so a line judged by it never offers the
 * connection-type change.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;

import org.eclipse.gef.EditPart;

/**
 * CTR用の線形式変更アクションフィルタ(常に非表示)
 */
public class CTRActionFilter implements IActionFilter{
    /**
     * {@inheritDoc}
     */
    public boolean canView(EditPart target) {
        return false;
    }
}
