package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.InsertSTElementEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.ViewToViewDirectedEdgeElementItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT
 * 
 * SuperType を AbstractEdgeWithIFMEditPart に変更
 */
public class ViewToViewDirectedEdgeElementEditPart extends AbstractEdgeWithIFMEditPart {

    /**
     * @generated
     */
    public final static int VISUAL_ID = 3006;

    /** コンストラクタ. */
    public ViewToViewDirectedEdgeElementEditPart( View view ){
        super(view);
    }

    /**
     * @generated
     */
    @Override
    public Command getCommand( Request _request ){
        return super.getCommand(_request);
    }

    /**
     * @generated NOT
     */
    @Override
    protected void createDefaultEditPolicies(){
        super.createDefaultEditPolicies();
        installEditPolicy( EditPolicyRoles.SEMANTIC_ROLE,
                           new ViewToViewDirectedEdgeElementItemSemanticEditPolicy() );
        // 要素を挿入できない様にする EditPolicy を上書きする。
        installEditPolicy( "InsertSTElementEditPolicy", new InsertSTElementEditPolicy() );
    }

    /**
     * @generated
     */
    protected boolean addFixedChild( EditPart childEditPart ){
        if ( childEditPart instanceof ViewToViewDirectedEdgeElementNameEditPart ){
            ( (ViewToViewDirectedEdgeElementNameEditPart) childEditPart ).setLabel( getPrimaryShape()
                    .getFigureV2VNameLabel() );
            return true;
        }
        return false;
    }

    /**
     * @generated
     */
    @Override
    protected void addChildVisual( EditPart childEditPart, int index ){
        if ( addFixedChild(childEditPart) ){
            return;
        }
        super.addChildVisual(childEditPart, -1);
    }

    /**
     * @generated
     */
    protected Connection createConnectionFigure(){
        ViewToViewDirectedEdgeElementFigure viewToViewDirectedEdgeElementFigure = new ViewToViewDirectedEdgeElementFigure();
        return viewToViewDirectedEdgeElementFigure;
    }

    /**
     * @generated
     */
    public ViewToViewDirectedEdgeElementFigure getPrimaryShape(){
        return (ViewToViewDirectedEdgeElementFigure) getFigure();
    }

    /**
     * @generated
     */
    @Override
    public IFigure getFigure(){
        if ( figure == null ){
            setFigure(createFigure());
        }
        return figure;
    }

    /**
     * @generated
     */
    public class ViewToViewDirectedEdgeElementFigure extends PolylineConnectionEx {

        /**
         * @generated
         */
        private WrappingLabel fFigureV2VNameLabel;

        /**
         * @generated
         */
        public ViewToViewDirectedEdgeElementFigure(){
            this.createContents();
            this.setTargetDecoration( this.createTargetDecoration() );
        }

        /**
         * @generated
         */
        private void createContents(){
            fFigureV2VNameLabel = new WrappingLabel();
            fFigureV2VNameLabel.setText("");

            this.add(fFigureV2VNameLabel);

        }

        /**
         * @generated
         */
        private RotatableDecoration createTargetDecoration(){
            PolygonDecoration df = new PolygonDecoration();
            PointList pl = new PointList();
            pl.addPoint( getMapMode().DPtoLP(-1), getMapMode().DPtoLP(-1) );
            pl.addPoint( getMapMode().DPtoLP(0), getMapMode().DPtoLP(0) );
            pl.addPoint( getMapMode().DPtoLP(-1), getMapMode().DPtoLP(1) );
            df.setTemplate(pl);
            df.setScale( getMapMode().DPtoLP(7), getMapMode().DPtoLP(3) );
            return df;
        }

        /**
         * @generated
         */
        public WrappingLabel getFigureV2VNameLabel(){
            return fFigureV2VNameLabel;
        }

    }

    /***************************************************************************
     * Customize
     **************************************************************************/

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals(){
        super.refreshVisuals();
        refreshFigure();
    }

    /**
     * Figure の更新.
     */
    private void refreshFigure(){
        this.refreshLineType();      // 線種
        this.refreshLineWidth(); // 線幅.
        this.refreshArrowTarget();  // 矢印
        this.refreshForegroundColor(); // 前景色.
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#getArrowDecoration(int)
     */
    protected RotatableDecoration getArrowDecoration(int arrowType){
        int lineWith = getLineWidth();
        if ( lineWith == -1 ){
            lineWith = 2;
        }
        RotatableDecoration decoration = null;
        decoration = new PolygonDecoration();
        ((PolygonDecoration)decoration).setScale( 6 + lineWith, 1 + lineWith );
        ((PolygonDecoration)decoration).setTemplate( PolygonDecoration.TRIANGLE_TIP );
        ((PolygonDecoration)decoration).setLineWidth( lineWith );
        ((PolygonDecoration)decoration).setFill(true);
        return decoration;
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#setLineType(int)
     */
    protected void setLineType( int lineType ){
        ((PolylineConnectionEx) figure).setLineStyle(lineType);
    }

    /* (非 Javadoc)
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#setLineWidth(int)
     */
    protected void setLineWidth( int width ){
        if ( width == -1 ){
            width = 2;
        }
        ((PolylineConnectionEx) figure).setLineWidth(width);
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractConnectionEditPart#setArrowTarget(org.eclipse.draw2d.RotatableDecoration)
     */
    protected void setArrowTarget( RotatableDecoration arrowDecoration ){
        ((PolylineConnectionEx) figure).setTargetDecoration(arrowDecoration);
    }

}
