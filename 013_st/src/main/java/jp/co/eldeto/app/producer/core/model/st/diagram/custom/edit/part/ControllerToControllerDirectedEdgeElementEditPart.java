package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.ControllerToControllerDirectedEdgeElementItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ControllerToControllerDirectedEdgeElementEditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3008;

	/**
	 * @generated
	 */
	public ControllerToControllerDirectedEdgeElementEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ControllerToControllerDirectedEdgeElementItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new ControllerToControllerDirectedEdgeElementFigure();
	}

	/**
	 * @generated
	 */
	public ControllerToControllerDirectedEdgeElementFigure getPrimaryShape() {
		return (ControllerToControllerDirectedEdgeElementFigure) getFigure();
	}

	/**
	 * @generated
	 */
	public class ControllerToControllerDirectedEdgeElementFigure extends PolylineConnectionEx {

		/**
		 * @generated
		 */
		public ControllerToControllerDirectedEdgeElementFigure() {
			setTargetDecoration(createTargetDecoration());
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
	}
}
