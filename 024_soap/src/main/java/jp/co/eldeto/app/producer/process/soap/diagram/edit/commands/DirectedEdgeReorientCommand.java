/*
 * Moves one end of a DirectedEdge to another element in a process diagram. The request's direction
 * picks source or target. canExecute applies element-specific rules and then the shared link
 * constraints for the container. doExecuteWithResult checks these again before calling
 * setEdgeSource or setEdgeTarget.
 */
package jp.co.eldeto.app.producer.process.soap.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.policies.App_producer_processBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class DirectedEdgeReorientCommand extends EditElementCommand {

    /**
     * Either REORIENT_SOURCE or REORIENT_TARGET; any other value makes canExecute false.
     */
    private final int reorientDirection;

    /**
     * One old and one new end are captured at construction, and their meaning depends on the
     * direction, so the source and target getters return the same fields.
     */
    private final EObject oldEnd;

    private final EObject newEnd;

    public DirectedEdgeReorientCommand(ReorientRelationshipRequest request) {
        super(request.getLabel(), request.getRelationship(), request);
        this.reorientDirection = request.getDirection();
        this.oldEnd = request.getOldRelationshipEnd();
        this.newEnd = request.getNewRelationshipEnd();
    }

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

    protected boolean canReorientSource() {
        // Edges never start at an end element, and a start element that already has an outgoing
        // edge takes no more.
        if (newEnd instanceof EndElement) {
            return false;
        }
        if (newEnd instanceof StartElement) {
            StartElement start = (StartElement) newEnd;
            EList<DirectedEdge> sources = start.getSources();
            if (sources.size() > 0) {
                return false;
            }
        }
        if (newEnd instanceof CtrElement) {
            CtrElement ctr = (CtrElement) newEnd;
            RefComponent ref = ctr.getComponent();
            // A CTR element with a referenced component allows as many outgoing edges as its
            // component has outputs, e.g. two outputs with two outgoing edges refuses the move; a
            // CTR element also cannot become the source of an edge that already ends at it.
            if (ref != null) {
                EList<Interface> outputs = ref.getComponent().getOutputs();
                EList<DirectedEdge> sources = ctr.getSources();
                if (outputs.size() == sources.size()) {
                    return false;
                }
            }
            DirectedEdge currentEdge = (DirectedEdge) getElementToEdit();
            if (currentEdge.getEdgeTarget() == newEnd) {
                return false;
            }
        }


        // Both ends must be AbstractElements and the edge must sit in an AbstractComponent;
        // canExistDirectedEdge_3001 makes the final decision with the new source and the unchanged
        // target.
        if (oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement) {

            AbstractElement target = getLink().getEdgeTarget();
            if (!(getLink().eContainer() instanceof AbstractComponent)) {
                return false;
            }
            AbstractComponent container = (AbstractComponent) getLink().eContainer();
            return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, getNewSource(), target);
        }

        return false;
    }

    protected boolean canReorientTarget() {
        // Edges never end at a start element, and an edge leaving a start element cannot be
        // redirected to an end element.
        if (newEnd instanceof StartElement) {
            return false;
        }
        if (newEnd instanceof EndElement) {
            DirectedEdge currentEdge = (DirectedEdge) getElementToEdit();
            if (currentEdge.getEdgeSource() instanceof StartElement) {
                return false;
            }
            EList<DirectedEdge> targets = ((EndElement) newEnd).getTargets();
        }
        if (newEnd instanceof CtrElement) {
            EList<DirectedEdge> targets = ((CtrElement) newEnd).getTargets();
            // A CTR element accepts at most one incoming edge and cannot become the target of an
            // edge that starts at it.
            if ((targets != null) && (targets.size() > 0)) {
                return false;
            }
            DirectedEdge currentEdge = (DirectedEdge) getElementToEdit();
            if (currentEdge.getEdgeSource() == newEnd) {
                return false;
            }
        }

        if (oldEnd instanceof AbstractElement && newEnd instanceof AbstractElement) {

            AbstractElement source = getLink().getEdgeSource();
            if (!(getLink().eContainer() instanceof AbstractComponent)) {
                return false;
            }
            AbstractComponent container = (AbstractComponent) getLink().eContainer();
            // As for sources, the shared constraint decides, here with the unchanged source and
            // the new target.
            return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, source, getNewTarget());
        }

        return false;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
            IAdaptable info) throws ExecutionException {
        // Checks again at execution, so a request that is no longer valid throws
        // ExecutionException instead of changing the edge.
        if (!canExecute()) {
            throw new ExecutionException("Invalid arguments in reorient link command");
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
            return reorientSource();
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
            return reorientTarget();
        }
        // Not reached after canExecute succeeds, since it accepts only the two directions.
        throw new IllegalStateException();
    }

    protected CommandResult reorientSource() throws ExecutionException {
        getLink().setEdgeSource(getNewSource());
        // The result carries the edited edge.
        return CommandResult.newOKCommandResult(getLink());
    }

    protected CommandResult reorientTarget() throws ExecutionException {
        getLink().setEdgeTarget(getNewTarget());
        return CommandResult.newOKCommandResult(getLink());
    }

    protected DirectedEdge getLink() {
        return (DirectedEdge) getElementToEdit();
    }

    protected AbstractElement getOldSource() {
        return (AbstractElement) oldEnd;
    }

    protected AbstractElement getNewSource() {
        return (AbstractElement) newEnd;
    }

    protected AbstractElement getOldTarget() {
        return (AbstractElement) oldEnd;
    }

    protected AbstractElement getNewTarget() {
        return (AbstractElement) newEnd;
    }

}
