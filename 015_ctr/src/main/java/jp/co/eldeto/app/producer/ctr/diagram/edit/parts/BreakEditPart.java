package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.MappingNeedEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.listener.CTRNameFigureLayoutListener;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.Control2ItemSemanticEditPolicy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class BreakEditPart extends CTRNodeEditPart implements MappingNeedEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 8001;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public BreakEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new Control2ItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
	 * The node shape: a rectangle stacking the name label.
	 * Its layout is followed by the name figure layout listener, which refreshes the
	 * parent's layout once the name has changed.
	 *
	 * @generated
	 */
	protected IFigure createNodeShape() {
		RectangleFigure shape = new RectangleFigure();
		ToolbarLayout layout = new ToolbarLayout();
		layout.setStretchMinorAxis(true);
		shape.setLayoutManager(layout);
		shape.setBorder(new MarginBorder(getMapMode().DPtoLP(2)));
		shape.addLayoutListener(new CTRNameFigureLayoutListener(this));
		return primaryShape = shape;
	}

	/**
	 * @generated
	 */
	public IFigure getPrimaryShape() {
		return primaryShape;
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		DefaultSizeNodeFigure figure = new DefaultSizeNodeFigure(getMapMode().DPtoLP(80),
				getMapMode().DPtoLP(40));
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = shape;
		return figure;
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}
}
