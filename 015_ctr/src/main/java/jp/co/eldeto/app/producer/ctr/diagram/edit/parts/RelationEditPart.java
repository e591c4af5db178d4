package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ConnectionInsertEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.router.RouterFactory;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.RelationItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MidpointLocator;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.NoteEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.GroupRequestViaKeyboard;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class RelationEditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	@Override
	public Command getCommand(Request request) {
		// connections to a note are not editable
		if(getTarget() instanceof NoteEditPart){
			return UnexecutableCommand.INSTANCE;
		}
		if (request instanceof BendpointRequest) {
			return null;
		}
		// deleting from the keyboard is disabled
		if("delete".equals(request.getType()) && request instanceof GroupRequestViaKeyboard){
			return null;
		}
		// deleting as part of a group is disabled
		if("delete".equals(request.getType()) && request instanceof GroupRequest){
			return null;
		}
		// reconnecting is disabled
		if("Reconnection source".equals(request.getType()) || "Reconnection target".equals(request.getType())){
			return null;
		}
		return super.getCommand(request);
	}

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * @generated not
	 */
	private Label label;

	/**
	 * @generated not
	 */
	private boolean fix;

	/**
	 * @generated
	 */
	public RelationEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy",
				new RelationItemSemanticEditPolicy());
		
		installEditPolicy("Insert Point",new ConnectionInsertEditPolicy());
		removeEditPolicy("Connection Endpoint Policy");
		removeEditPolicy("Connection Bendpoint Policy");
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		polylineConnectionEx = new PolylineConnectionEx();
		// コネクタのデフォルトは実線矢印
		polylineConnectionEx.setTargetDecoration(new PolygonDecoration());

		label = new Label();
		label.setSize(5, 5);
		label.setIcon(CTRLayoutUtil.getCanInsertImage());
		label.setVisible(false);
		polylineConnectionEx.add(label, new MidpointLocator(polylineConnectionEx, 0));
		return polylineConnectionEx;
	}

	/**
	 * @generated
	 */
	public IFigure getFigure() {
		if (figure == null)
			setFigure(createFigure());
		return figure;
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// 接続線のスタイルを設定
		refreshFigure();
	}

	/**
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
	protected RotatableDecoration getArrowDecoration(int arrowType) {
		int lineWith = getLineWidth();
		if (lineWith == -1) {
			lineWith = 2;
		}

		RotatableDecoration decoration = null;
		
			decoration = new PolygonDecoration();
			((PolygonDecoration) decoration).setScale(6 + lineWith, 1 + lineWith);
			((PolygonDecoration) decoration).setTemplate(PolygonDecoration.TRIANGLE_TIP);

			((PolygonDecoration) decoration).setLineWidth(lineWith);
			((PolygonDecoration) decoration).setFill(true);
		
		return decoration;
	}

	/**
	 * @generated NOT
	 */
	protected void setLineType(int lineType) {
		((PolylineConnectionEx) this.figure).setLineStyle(lineType);
	}
	
	/**
	 * @generated NOT
	 */
	protected void setLineWidth(int width) {
		int _with = width;
		if (_with == -1) {
			_with = 2;
		}

		((PolylineConnectionEx) this.figure).setLineWidth(_with);
	}
	
	/**
	 * @generated NOT
	 */
	protected void setArrowTarget(RotatableDecoration arrowDecoration) {
		((PolylineConnectionEx) this.figure).setTargetDecoration(arrowDecoration);
	}

	/**
	 * @generated
	 */
	public PolylineConnectionEx getPrimaryShape() {
		return (PolylineConnectionEx) getFigure();
	}

	/**
	 * @generated NOT
	 */
	public void setIcon(Image image) {
		getLabel().setIcon(image);
	}

	/**
	 * @generated NOT
	 */
	public void setLabelVisible(boolean visible){
		getLabel().setVisible(visible);
	}
	
	public Label getLabel(){
		return label;
	}
	
	/**
	 * @generated not
	 */
	private PolylineConnectionEx polylineConnectionEx;

	public void fix(boolean b){
		fix = b;
	}
	
	public boolean isFix(){
		return fix;
	}
	
	/**
	 * if source or target is in a control compartment, then install correct router.
	 */
	@Override
	protected void installRouter() {
		if (inControlEditPart()) {
			getConnectionFigure().setConnectionRouter(
					RouterFactory.getIFControlRouter(getSource() instanceof Sign2EditPart || getSource() instanceof SignEditPart));
		} else
			super.installRouter();
	}
	
	private boolean inControlEditPart() {
		if (null != getSource()) {
			if (getSource().getParent() instanceof ControlControlCompartment2EditPart
					|| getSource().getParent() instanceof ControlControlCompartmentEditPart) {
				return true;
			}
		}
		
		if (null != getTarget()) {
			if (getTarget().getParent() instanceof ControlControlCompartment2EditPart
					|| getTarget().getParent() instanceof ControlControlCompartmentEditPart) {
				return true;
			}
		}

		return false;
	}
	
}
