package jp.co.eldeto.app.producer.process.ws.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.process.ws.diagram.edit.policies.App_producer_processBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * @generated
 */
public class DirectedEdgeReorientCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	private final int reorientDirection;

	/**
	 * @generated
	 */
	private final EObject oldEnd;

	/**
	 * @generated
	 */
	private final EObject newEnd;

	/**
	 * @generated
	 */
	public DirectedEdgeReorientCommand(ReorientRelationshipRequest request) {
		super(request.getLabel(), request.getRelationship(), request);
		reorientDirection = request.getDirection();
		oldEnd = request.getOldRelationshipEnd();
		newEnd = request.getNewRelationshipEnd();
	}

	/**
	 * @generated
	 */
	public boolean canExecute() {
		if (false == getElementToEdit() instanceof DirectedEdge) {
			return false;
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return canReorientSource();
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return canReorientTarget();
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean canReorientSource() {
		if (!(oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement)) {
			return false;
		}
		AbstractElement target = getLink().getEdgeTarget();
		if (!(getLink().eContainer() instanceof AbstractComponent)) {
			return false;
		}
		AbstractComponent container = (AbstractComponent) getLink()
				.eContainer();
		return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints
				.canExistDirectedEdge_3001(container, getNewSource(), target);
	}

	/**
	 * @generated
	 */
	protected boolean canReorientTarget() {
		if (!(oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement)) {
			return false;
		}
		AbstractElement source = getLink().getEdgeSource();
		if (!(getLink().eContainer() instanceof AbstractComponent)) {
			return false;
		}
		AbstractComponent container = (AbstractComponent) getLink()
				.eContainer();
		return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints
				.canExistDirectedEdge_3001(container, source, getNewTarget());
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		if (!canExecute()) {
			throw new ExecutionException(
					"Invalid arguments in reorient link command"); //$NON-NLS-1$
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return reorientSource();
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return reorientTarget();
		}
		throw new IllegalStateException();
	}

	/**
	 * @generated
	 */
	protected CommandResult reorientSource() throws ExecutionException {
		getLink().setEdgeSource(getNewSource());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected CommandResult reorientTarget() throws ExecutionException {
		getLink().setEdgeTarget(getNewTarget());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected DirectedEdge getLink() {
		return (DirectedEdge) getElementToEdit();
	}

	/**
	 * @generated
	 */
	protected AbstractElement getOldSource() {
		return (AbstractElement) oldEnd;
	}

	/**
	 * @generated
	 */
	protected AbstractElement getNewSource() {
		return (AbstractElement) newEnd;
	}

	/**
	 * @generated
	 */
	protected AbstractElement getOldTarget() {
		return (AbstractElement) oldEnd;
	}

	/**
	 * @generated
	 */
	protected AbstractElement getNewTarget() {
		return (AbstractElement) newEnd;
	}
}
