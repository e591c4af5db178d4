package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;

/**
 * @generated
 */
public class RelationItemSemanticEditPolicy
		extends
			App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getGEFWrapper(new DestroyElementCommand(req));
	}

	/**
	 * {@inheritDoc}
	 * @generated
	 */
	protected boolean canDestroy() {
		return true;
	}

	@Override
	public Command getCommand(Request request) {
		if (getHost() instanceof RelationEditPart) {
		}
		return super.getCommand(request);
	}

	public void refreshBendpoints(RelationEditPart relationEditPart) {
		if (relationEditPart.getTarget() instanceof IF2EditPart) {
			RelativeBendpoints bendpoints = (RelativeBendpoints) ((Edge) relationEditPart
					.getModel()).getBendpoints();
			List modelConstraint = bendpoints.getPoints();
			List figureConstraint = new ArrayList();
			for (int i = 0; i < modelConstraint.size(); i++) {
				RelativeBendpoint wbp = (RelativeBendpoint) modelConstraint
						.get(i);
				org.eclipse.draw2d.RelativeBendpoint rbp = new org.eclipse.draw2d.RelativeBendpoint(
						(Connection) relationEditPart.getFigure());
				// a fixed extra bendpoint follows each model bendpoint
				org.eclipse.draw2d.RelativeBendpoint aa = new org.eclipse.draw2d.RelativeBendpoint(
						(Connection) relationEditPart.getFigure());
				aa.setRelativeDimensions(new Dimension(500, 500),
						new Dimension(100, 100));
				rbp.setRelativeDimensions(new Dimension(
						wbp.getSourceX(), wbp.getSourceY()), new Dimension(wbp
						.getTargetX(), wbp.getTargetY()));
				rbp.setWeight((i + 1) / (modelConstraint.size() + 1.0F));
				figureConstraint.add(rbp);
				figureConstraint.add(aa);
			}
			((Connection) relationEditPart.getFigure())
					.setRoutingConstraint(figureConstraint);
		}
	}

}
