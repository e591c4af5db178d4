/*
 * Checks and applies moving one end of a directed edge in the batch diagram onto another element.
 * The constructor captures the direction, the old end and the new end from the request. canExecute
 * dispatches on direction to canReorientSource or canReorientTarget, which reject moves that break
 * the diagram's shape rules and then defer to LinkConstraints.canExistDirectedEdge_3001.
 * doExecuteWithResult checks canExecute again and then sets only the chosen end on the edge. The
 * same oldEnd/newEnd fields serve both directions.
 */
package jp.co.eldeto.app.producer.process.batch.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.policies.App_producer_processBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * EdgeのReorientCommand。
 */
public class DirectedEdgeReorientCommand extends EditElementCommand {
	/**
	 * Only REORIENT_SOURCE and REORIENT_TARGET are handled; any other value makes canExecute
	 * return false.
	 */
	private final int reorientDirection;
	private final EObject oldEnd;
	private final EObject newEnd;

	/**
	 * コンストラクタ
	 * @param request リクエスト
	 */
	public DirectedEdgeReorientCommand(ReorientRelationshipRequest request) {
		super(request.getLabel(), request.getRelationship(), request);
		reorientDirection = request.getDirection();
		oldEnd = request.getOldRelationshipEnd();
		newEnd = request.getNewRelationshipEnd();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand#canExecute()
	 */
	@Override
	public boolean canExecute() {

		// Guards the DirectedEdge casts made later by getLink and by both canReorient methods.
		if (false == (getElementToEdit() instanceof DirectedEdge)) {
			return false;
		}

		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return canReorientSource();
		} else if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return canReorientTarget();
		} else {
			return false;
		}
	}

	/**
	 * SOURCEの再接続が可能か
	 * @return false：Source再接続可能条件にマッチしない場合。<br />
	 * 		  変更後のSourceが以下である場合：<br />
	 * 		   EndElement<br />
	 * 		   StartElementで既にSourceを持っている場合<br />
	 * 		   CtrElementでコンポーネントの出力数とSource数が一致している場合<br />
	 * 		   CtrElementで変更対象のEdgeのTargetと同じ場合<br />
	 * 		  変更対象のEdgeの変更前と変更後のSourceが双方AbstractElementではない場合。<br />
	 * 		 LinkConstraintsに引っかかる場合
	 */
	protected boolean canReorientSource() {
		// An EndElement may never become an edge's source.
		if (newEnd instanceof EndElement) {
			return false;
		}

		if (newEnd instanceof StartElement) {
			StartElement start = (StartElement)newEnd;
			EList<DirectedEdge> sources = start.getSources();
			// A StartElement that already lists one or more edges in getSources cannot take this
			// one as well.
			if (sources.size() > 0) {
				return false;
			}
		}

		if (newEnd instanceof CtrElement) {
			// コンポーネントの出力数と矢印の数が一致している
			CtrElement ctr = (CtrElement)newEnd;

			RefComponent ref = ctr.getComponent();
			// A CtrElement with no referenced component skips the output-count check and goes
			// straight to the same-target check.
			if (ref != null) {
				EList<Interface> outputs = ref.getComponent().getOutputs();
				EList<DirectedEdge> sources = ctr.getSources();
				// Example: a referenced component with 2 outputs and 2 edges already in
				// ctr.getSources() gives 2 == 2, so the move is rejected; with 1 edge the check
				// passes.
				if (outputs.size() == sources.size()) {
					return false;
				}
			}

			// 接続先と同じCtrElementに再接続が行われようとしている場合は再接続禁止
			DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
			// Reference comparison: moving the source onto the edge's current target would make
			// the edge start and end at the same element.
			if (currentEdge.getEdgeTarget() == newEnd) {
				return false;
			}
		}

		// Both ends must be AbstractElement, both for the getNewSource cast and for the constraint
		// check.
		if (!(oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement)) {
			return false;
		}
		AbstractElement target = getLink().getEdgeTarget();
		// The edge must sit directly inside an AbstractComponent, which is passed to
		// LinkConstraints as the container.
		if (!(getLink().eContainer() instanceof AbstractComponent))
			return false;
		AbstractComponent container = (AbstractComponent) getLink().eContainer();
		// The existing target is kept and only the source is replaced by newEnd when asking the
		// shared link constraints.
		return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, getNewSource(), target);
	}

	/**
	 * TARGETの再接続が可能か
	 * @return false：Target再接続可能条件にマッチしない場合。<br />
	 * 		  変更後のTargetが以下である場合：<br />
	 * 		   StartElement<br />
	 * 		   EndElementで変更対象のEdgeのSourceがStartElementの場合<br />
	 * 		   CtrElementで既にTargetを持っている場合、またはSourceと同じ場合<br />
	 * 		  変更対象のEdgeの変更前と変更後のTargetが双方AbstractElementではない場合。<br />
	 * 		 LinkConstraintsに引っかかる場合
	 */
	protected boolean canReorientTarget() {
		// A StartElement may never become an edge's target.
		if (newEnd instanceof StartElement) {
			return false;
		}

		if (newEnd instanceof EndElement) {
			DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
			// Stops an edge from running straight from a StartElement to an EndElement.
			if (currentEdge.getEdgeSource() instanceof StartElement) {
				return false;
			}
		}

		if (newEnd instanceof CtrElement) {
			CtrElement ctr = (CtrElement)newEnd;
			EList<DirectedEdge> targets = ctr.getTargets();
			// A CtrElement accepts at most one incoming edge: any existing entry in getTargets
			// rejects the move, and a null list counts as none.
			if (targets != null && targets.size() > 0) {
				return false;
			}
			// 同じCtrElementに再接続が行われようとしている場合は再接続禁止
			DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
			// The same self-loop rule as for sources: the target cannot become the element that is
			// already the edge's source.
			if (currentEdge.getEdgeSource() == newEnd) {
				return false;
			}
		}

		if (!(oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement)) {
			return false;
		}
		AbstractElement source = getLink().getEdgeSource();
		if (!(getLink().eContainer() instanceof AbstractComponent))
			return false;
		AbstractComponent container = (AbstractComponent) getLink().eContainer();
		return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, source, getNewTarget());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// canExecute is evaluated again at execution time, and a failed check raises
		// ExecutionException before the edge is changed.
		if (false == canExecute())
			throw new ExecutionException("Invalid arguments in reorient link command"); //$NON-NLS-1$
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return reorientSource();
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return reorientTarget();
		}
		// Not reached once canExecute has passed, because canExecute returns false for any other
		// direction.
		throw new IllegalStateException();
	}

	/**
	 * Reorient the source end of the link
	 */
	protected CommandResult reorientSource() throws ExecutionException {
		// Only the source reference changes; the target and the edge's container stay as they
		// were.
		getLink().setEdgeSource(getNewSource());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * Reorient the target end of the link
	 */
	protected CommandResult reorientTarget() throws ExecutionException {
		getLink().setEdgeTarget(getNewTarget());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * Returns the link element being edited.
	 */
	protected DirectedEdge getLink() {
		return (DirectedEdge) getElementToEdit();
	}

	/**
	 * Returns the original source element.
	 */
	protected AbstractElement getOldSource() {
		// getOldSource and getOldTarget both return oldEnd, and reorientDirection decides which
		// meaning applies; the cast throws if that end is not an AbstractElement.
		return (AbstractElement) oldEnd;
	}

	/**
	 * Returns the new source element.
	 */
	protected AbstractElement getNewSource() {
		return (AbstractElement) newEnd;
	}

	/**
	 * Returns the original target element.
	 */
	protected AbstractElement getOldTarget() {
		return (AbstractElement) oldEnd;
	}

	/**
	 * Returns the new target element.
	 */
	protected AbstractElement getNewTarget() {
		return (AbstractElement) newEnd;
	}
}
