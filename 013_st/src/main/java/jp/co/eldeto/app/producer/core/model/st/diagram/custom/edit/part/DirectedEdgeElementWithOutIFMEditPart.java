package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.DirectedEdgeElementWithOutIFMItemSemanticEditPolicy;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DirectedEdgeElementWithOutIFMEditPart extends ConnectionNodeEditPart {

    /**
	 * @generated
	 */
    public final static int VISUAL_ID = 3011;

    /** コンストラクタ. */
    public DirectedEdgeElementWithOutIFMEditPart(View view) {
        super(view);
    }

    /**
	 * @generated
	 */
    @Override
    public Command getCommand(Request _request) {
        return super.getCommand(_request);
    }

    /**
	 * @generated
	 */
    @Override
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new DirectedEdgeElementWithOutIFMItemSemanticEditPolicy());
    }

    /**
	 * @generated
	 */
    protected boolean addFixedChild(EditPart childEditPart) {
        if (childEditPart instanceof DirectedEdgeElementWithOutIFMNameEditPart) {
            ((DirectedEdgeElementWithOutIFMNameEditPart) childEditPart).setLabel(getPrimaryShape()
                    .getFigureV2VNameLabel());
            return true;
        }
        return false;
    }

    /**
	 * @generated
	 */
    @Override
    protected void addChildVisual(EditPart childEditPart, int index) {
        if (addFixedChild(childEditPart)) {
            return;
        }
        super.addChildVisual(childEditPart, -1);
    }

    /**
	 * @generated
	 */
    protected Connection createConnectionFigure() {
        return new DirectedEdgeElementWithOutIFMFigure();
    }

    /**
	 * @generated
	 */
    public DirectedEdgeElementWithOutIFMFigure getPrimaryShape() {
        return (DirectedEdgeElementWithOutIFMFigure) getFigure();
    }

    /**
     * Figure を取得する. 未生成の場合は生成する.
     */
    public IFigure getFigure() {
        if (figure == null) {
            setFigure(createFigure());
        }
        return figure;
    }

    /**
	 * @generated
	 */
    public class DirectedEdgeElementWithOutIFMFigure extends PolylineConnectionEx {

        /**
		 * @generated
		 */
        private WrappingLabel fFigureV2VNameLabel;

        /**
		 * @generated
		 */
        public DirectedEdgeElementWithOutIFMFigure() {
            this.createContents();
            this.setTargetDecoration(this.createTargetDecoration());
        }

        /**
		 * @generated
		 */
        private void createContents() {
            fFigureV2VNameLabel = new WrappingLabel();
            fFigureV2VNameLabel.setText("");

            this.add(fFigureV2VNameLabel);

        }

        /**
		 * @generated
		 */
        private RotatableDecoration createTargetDecoration() {
            PolygonDecoration df = new PolygonDecoration();
            PointList pl = new PointList();
            pl.addPoint(getMapMode().DPtoLP(-1), getMapMode().DPtoLP(-1));
            pl.addPoint(getMapMode().DPtoLP(0), getMapMode().DPtoLP(0));
            pl.addPoint(getMapMode().DPtoLP(-1), getMapMode().DPtoLP(1));
            df.setTemplate(pl);
            df.setScale(getMapMode().DPtoLP(7), getMapMode().DPtoLP(3));
            return df;
        }

        /**
		 * @generated
		 */
        public WrappingLabel getFigureV2VNameLabel() {
            return fFigureV2VNameLabel;
        }

    }

    /***************************************************************************
	 * Customize
	 **************************************************************************/

    /**
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#refreshVisuals()
	 */
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();

        figure.setForegroundColor( ColorConstants.lightGray );
        ((PolylineConnectionEx) figure).setLineStyle(Graphics.LINE_DASH);
        ((PolylineConnectionEx) figure).setLineDash(new int[] { 5, 5 });
        int lineWith = getLineWidth();
        if( lineWith == -1 ){
            lineWith = 2;
        }
        ((PolylineConnectionEx) figure).setLineWidth(lineWith);
        refreshArrowTarget();

    }

    /**
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#getArrowDecoration(int)
	 */
    protected RotatableDecoration getArrowDecoration(int arrowType) {
        int lineWith = getLineWidth();
        if(lineWith == -1){
            lineWith = 2;
        }
        PolygonDecoration decoration = new PolygonDecoration();
        // 向きさえあっていれば大きさはお好みで。
        decoration = new PolygonDecoration();
        decoration.setScale( 6 + lineWith, 1 +lineWith );
        decoration.setTemplate( PolygonDecoration.TRIANGLE_TIP );
        decoration.setLineWidth( lineWith );
        decoration.setFill(true);
        return decoration;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#setArrowTarget(org.eclipse.draw2d.RotatableDecoration)
     */
    protected void setArrowTarget(RotatableDecoration arrowDecoration) {
        ((PolylineConnectionEx) figure).setTargetDecoration(arrowDecoration);
    }
}
