package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT
 */
public class STEditPart extends ShapeNodeEditPart {

    /**
     * @generated
     */
    public STEditPart(View view) {
        super(view);
    }

    /**
     * @generated NOT
     */
    protected NodeFigure createNodeFigure() {
        return null;
    }

}
