package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.figure.STNodeFigure;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.ViewElementItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.VCDoubleClickEditPolicy;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ViewElementEditPart extends STEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 1001;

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
	public ViewElementEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ViewElementItemSemanticEditPolicy());
		// double-click opens the view component, or asks for one when none is set
		installEditPolicy(AbstractDoubleClickEditPolicy.DOUBLE_CLICK_EDIT_POLICY, new VCDoubleClickEditPolicy());
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new STNodeFigure("/icons/fig/view_large.gif"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	public STNodeFigure getPrimaryShape() {
		return (STNodeFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		DefaultSizeNodeFigure figure = new DefaultSizeNodeFigure(getMapMode().DPtoLP(80), getMapMode().DPtoLP(40));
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

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ViewElementNameEditPart) {
			((ViewElementNameEditPart) childEditPart).setLabel(getPrimaryShape().getFigureElementNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}
}
