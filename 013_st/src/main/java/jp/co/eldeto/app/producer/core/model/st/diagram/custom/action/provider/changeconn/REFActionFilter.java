/*
 * Allows the connection-type change only when the line's target is a ViewElementEditPart. Every
 * other target, null included since instanceof is false for null, gives false.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * REF用の線形式変更アクションフィルタ
 *
 *
 */
public class REFActionFilter implements IActionFilter {

    /**
     * 接続先がViewElementの場合のみ表示
     */
    public boolean canView(EditPart target) {

        if(target instanceof ViewElementEditPart){
            return true;
        }else{
            return false;
        }
    }

}
