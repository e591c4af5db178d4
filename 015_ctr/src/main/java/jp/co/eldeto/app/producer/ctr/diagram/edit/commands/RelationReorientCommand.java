package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.App_producer_ctrBaseItemSemanticEditPolicy;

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
public class RelationReorientCommand extends EditElementCommand {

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
	public RelationReorientCommand(ReorientRelationshipRequest request) {
		super(request.getLabel(), request.getRelationship(), request);
		reorientDirection = request.getDirection();
		oldEnd = request.getOldRelationshipEnd();
		newEnd = request.getNewRelationshipEnd();
	}

	/**
	 * @generated
	 */
	public boolean canExecute() {
		if (false == getElementToEdit() instanceof Relation) {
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
		if (!(oldEnd instanceof BizProcessControllerElement && newEnd instanceof BizProcessControllerElement)) {
			return false;
		}
		BizProcessControllerElement target = getLink().getTarget();
		if (!(getLink().eContainer() instanceof BizProcessControllerComponent)) {
			return false;
		}
		BizProcessControllerComponent container = (BizProcessControllerComponent) getLink()
				.eContainer();
		return App_producer_ctrBaseItemSemanticEditPolicy.LinkConstraints
				.canExistRelation_3001(container, getNewSource(), target);
	}

	/**
	 * @generated
	 */
	protected boolean canReorientTarget() {
		if (!(oldEnd instanceof BizProcessControllerElement && newEnd instanceof BizProcessControllerElement)) {
			return false;
		}
		BizProcessControllerElement source = getLink().getSource();
		if (!(getLink().eContainer() instanceof BizProcessControllerComponent)) {
			return false;
		}
		BizProcessControllerComponent container = (BizProcessControllerComponent) getLink()
				.eContainer();
		return App_producer_ctrBaseItemSemanticEditPolicy.LinkConstraints
				.canExistRelation_3001(container, source, getNewTarget());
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
		getLink().setSource(getNewSource());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected CommandResult reorientTarget() throws ExecutionException {
		getLink().setTarget(getNewTarget());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected Relation getLink() {
		return (Relation) getElementToEdit();
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getOldSource() {
		return (BizProcessControllerElement) oldEnd;
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getNewSource() {
		return (BizProcessControllerElement) newEnd;
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getOldTarget() {
		return (BizProcessControllerElement) oldEnd;
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getNewTarget() {
		return (BizProcessControllerElement) newEnd;
	}
}
