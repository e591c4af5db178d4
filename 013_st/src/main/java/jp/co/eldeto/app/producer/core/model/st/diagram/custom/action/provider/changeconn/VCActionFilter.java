/*
 * Allows the connection-type change only when the line's target edit part is a ViewElementEditPart
 * or a RefElementEditPart. Any other target, including null because instanceof is false for null,
 * returns false and hides the popup item.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * VC(Component)用の線形式変更アクションフィルタ
 *
 *
 */
public class VCActionFilter implements IActionFilter {

    /**
     * 接続先がViewElementまたはRefElementの場合のみ表示
     */
    public boolean canView(EditPart target) {
        if( (target instanceof ViewElementEditPart) ||
                (target instanceof RefElementEditPart)){
            return true;
        }else{
            return false;
        }
    }
}
