package jp.co.eldeto.app.producer.process.soap.diagram.edit.parts;

import jp.co.eldeto.app.producer.process.soap.custom.policy.EdgeDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.soap.custom.policy.InsertCtrElementEditPolicy;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.policies.DirectedEdgeItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DirectedEdgeEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

    /**
     * @generated
     */
    public static final int VISUAL_ID = 3001;

    /**
     * @generated
     */
    public DirectedEdgeEditPart(View view) {
        super(view);
    }

    /**
     * @generated
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new DirectedEdgeItemSemanticEditPolicy());
        installEditPolicy(
            "EdgeCtrlDoubleClickEditPolicy",
            new EdgeDoubleClickEditPolicy());
        installEditPolicy(
                "InsertSTElementEditPolicy",
                new InsertCtrElementEditPolicy());
    }

    /**
     * @generated NOT
     */
    protected Connection createConnectionFigure() {
        PolylineConnectionEx cxn = new PolylineConnectionEx();
        cxn.setTargetDecoration(new PolygonDecoration());
        return cxn;
    }

    /**
     * @generated NOT
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        refreshFigure();
    }
    /**
     * Refreshes the figure.
     * @generated NOT
     */
    private void refreshFigure() {
        refreshLineType();
        refreshLineWidth();
        refreshArrowTarget();
        refreshForegroundColor();
    }

    /**
     * @generated NOT
     */
    protected RotatableDecoration getArrowDecoration(int arrowType) 
    {
        int lineWith = getLineWidth();
        if( lineWith == -1 ) {
            lineWith = 2;
        }
        RotatableDecoration arrow = null;
        arrow = new PolygonDecoration();
        ((PolygonDecoration)arrow).setScale(6 + lineWith, 1 + lineWith );
        ((PolygonDecoration)arrow).setTemplate(PolygonDecoration.TRIANGLE_TIP);
        ((PolygonDecoration)arrow).setLineWidth(lineWith);
        ((PolygonDecoration)arrow).setFill(true);
        
        return arrow;
    }

    /**
     * @generated NOT
     */
    protected void setLineType(int lineType) 
    {
        ((PolylineConnectionEx) figure).setLineStyle(lineType);
    }
    
    /**
     * @generated NOT
     */
    protected void setLineWidth(int width) 
    {
        // -1 means unset; fall back to a width of 2
        int _with = width;
        if( _with == -1 ) {
            _with = 2;
        }
        ((PolylineConnectionEx) figure).setLineWidth(_with);
    }

    /**
     * 引数のデコレーションをターゲット側にセットします。
     * 
     * @param arrowDecoration
     *            デコレーション
     * @generated NOT
     */
    protected void setArrowTarget(RotatableDecoration arrowDecoration) 
    {
        ((PolylineConnectionEx) figure).setTargetDecoration(arrowDecoration);
    }

    /**
     * @generated
     */
    public PolylineConnectionEx getPrimaryShape() {
        return (PolylineConnectionEx) getFigure();
    }

    /**
     * @generated
     */
    public IFigure getFigure() {
        if (figure == null) {
            setFigure(createFigure());
        }
        return figure;
    }    

}
