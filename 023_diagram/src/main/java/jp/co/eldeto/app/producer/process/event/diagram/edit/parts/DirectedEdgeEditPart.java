package jp.co.eldeto.app.producer.process.event.diagram.edit.parts;

import jp.co.eldeto.app.producer.process.event.diagram.custom.policies.EdgeDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.custom.policies.InsertCtrElementEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.edit.policies.DirectedEdgeItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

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
		// Connection Ctrl Double Click
		installEditPolicy("EdgeCtrlDoubleClickEditPolicy", new EdgeDoubleClickEditPolicy());
		// Insert STElement
		installEditPolicy("InsertSTElementEditPolicy", new InsertCtrElementEditPolicy());
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		PolylineConnectionEx connection = new PolylineConnectionEx();
		connection.setTargetDecoration(new PolygonDecoration());
		label = new Label();
		connection.add(label, new ConnectionLocator(connection));
		return connection;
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
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshFigure();
	}

	/**
	 * @generated
	 */
	private void refreshFigure() {
		refreshLineType();
		refreshLineWidth();
		refreshArrowTarget();
		refreshForegroundColor();
	}

	/**
	 * @generated
	 */
	protected RotatableDecoration getArrowDecoration(int arrow) {
		int lineWith = this.getLineWidth();
		if (lineWith == -1) {
			lineWith = 2;
		}

		RotatableDecoration arrowDecoration = null;
		arrowDecoration = new PolygonDecoration();
		((PolygonDecoration) arrowDecoration).setScale(6 + lineWith, 1 + lineWith);
		((PolygonDecoration) arrowDecoration).setTemplate(PolygonDecoration.TRIANGLE_TIP);
		((PolygonDecoration) arrowDecoration).setLineWidth(lineWith);
		((PolygonDecoration) arrowDecoration).setFill(true);

		return arrowDecoration;
	}

	/**
	 * @generated
	 */
	protected void setLineType(int lineType) {
		((PolylineConnectionEx) figure).setLineStyle(lineType);
	}

	/**
	 * @generated
	 */
	protected void setLineWidth(int width) {
		int _with = width;
		if (_with == -1) {
			_with = 2;
		}
		((PolylineConnectionEx) figure).setLineWidth(_with);
	}

	/**
	 * @generated
	 */
	protected void setArrowTarget(RotatableDecoration arrowDecoration) {
		((PolylineConnectionEx) figure).setTargetDecoration(arrowDecoration);
	}

	// <custom code>

	/* gmf generated code overridden. */
	@Override
	public IFigure getFigure() {
		if (figure == null) {
			setFigure(createFigure());
		}
		return figure;
	}

	/**
	 * setIcon
	 * @param icon
	 */
	public void setIcon(Image icon) {
		this.getLabel().setIcon(icon);
	}

	/**
	 * setLabelVisible
	 * @param show
	 */
	public void setLabelVisible(boolean show) {
		this.getLabel().setVisible(show);
	}

	// label.
	private Label label;

	/**
	 * @generated NOT
	 * @return label
	 */
	public Label getLabel() {
		return label;
	}

	/**
	 * @generated
	 */
	private boolean fix;

	/**
	 * fix
	 * @param b
	 */
	public void fix(boolean b) {
		this.fix = b;
	}

	/**
	 * isFix
	 * @return boolean
	 */
	public boolean isFix() {
		return this.fix;
	};

	// </custom code>
}
