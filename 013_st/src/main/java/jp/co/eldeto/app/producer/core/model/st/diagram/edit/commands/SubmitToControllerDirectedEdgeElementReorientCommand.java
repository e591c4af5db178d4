package jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints.RealLinkConstraints;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * GMF command that moves one end of a SubmitToControllerDirectedEdgeElement edge, keeping the other end fixed.
 */
public class SubmitToControllerDirectedEdgeElementReorientCommand extends EditElementCommand {

    private final int reorientDirection;
    private final EObject oldEnd;
    private final EObject newEnd;

    /**
     * The direction and both ends are copied out of the request once, here.
     */
    public SubmitToControllerDirectedEdgeElementReorientCommand(
            ReorientRelationshipRequest request) {
        // The relationship is the element to edit, so getLink returns the edge being moved, not
        // either of its ends.
        super(request.getLabel(), request.getRelationship(), request);
        reorientDirection = request.getDirection();
        oldEnd = request.getOldRelationshipEnd();
        newEnd = request.getNewRelationshipEnd();
    }

    @Override
    public boolean canExecute() {
        // Protects the cast in getLink, so any other element type is refused before the constraint
        // checks run.
        if (!(getElementToEdit() instanceof SubmitToControllerDirectedEdgeElement)) {
            return false;
        }
        // Any direction other than source or target is refused; doExecuteWithResult throws
        // IllegalStateException for it.
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
            return canReorientSource();
        }
        if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
            return canReorientTarget();
        }
        return false;
    }

    protected boolean canReorientSource() {
        // instanceof is false for null, so both ends must exist and the getNew casts below cannot
        // throw.
        if (!(oldEnd instanceof ScreenTransitionElement && newEnd instanceof ScreenTransitionElement)) {
            return false;
        }
        // 出力先はそのまま
        ScreenTransitionElement target = getLink().getTarget();
        // Reorientation needs the edge to be contained in a screen-transition component.
        if (!(getLink().eContainer() instanceof ScreenTransitionComponent)) {
            return false;
        }
        // 接続検証
        if (!RealLinkConstraints.canConnectionItself(getNewSource(), target)) {
            // The new source is paired with the edge's current target, and this check and
            // testLinkSource must both succeed.
            return false;
        }
        ScreenTransitionComponent container = (ScreenTransitionComponent) getLink().eContainer();
        // 接続検証
        return RealLinkConstraints.testLinkSource(getNewSource(), target);
    }

    /**
     * The source stays fixed. The argument order differs between the checks: canConnectionItself
     * takes (source, new target), testLinkTarget takes (new target, source).
     */
    protected boolean canReorientTarget() {
        if (!(oldEnd instanceof ScreenTransitionElement && newEnd instanceof ScreenTransitionElement)) {
            return false;
        }
        // 入力元はそのまま
        ScreenTransitionElement source = getLink().getSource();
        if (!(getLink().eContainer() instanceof ScreenTransitionComponent)) {
            return false;
        }
        // 接続検証
        if (!RealLinkConstraints.canConnectionItself(source, getNewTarget())) {
            return false;
        }
        ScreenTransitionComponent container = (ScreenTransitionComponent) getLink().eContainer();
        // 接続検証
        return RealLinkConstraints.testLinkTarget(getNewTarget(), source);
    }

    /**
     * A failed check leaves the model unchanged; a successful one returns a result carrying the
     * edge itself.
     */
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
            IAdaptable info) throws ExecutionException {
        // Rechecked here because the model may change between the editor's canExecute query and
        // execution.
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
        // Reached only if an overriding canExecute accepts another direction; otherwise the
        // ExecutionException above fires first.
        throw new IllegalStateException();
    }

    protected CommandResult reorientSource() throws ExecutionException {
        // Only the reference is changed; edge-related files such as the ifm mapping are not
        // touched here.
        getLink().setSource(getNewSource());
        return CommandResult.newOKCommandResult(getLink());
    }

    /**
     * Only the target reference changes; the source keeps its current value.
     */
    protected CommandResult reorientTarget() throws ExecutionException {
        getLink().setTarget(getNewTarget());
        return CommandResult.newOKCommandResult(getLink());
    }

    /**
     * Callers in this class reach this cast only after canExecute has confirmed the element type.
     */
    protected SubmitToControllerDirectedEdgeElement getLink() {
        return (SubmitToControllerDirectedEdgeElement) getElementToEdit();
    }

    /**
     * Old and new getters cast the same fields for both ends; their meaning follows
     * reorientDirection.
     */
    protected ScreenTransitionElement getOldSource() {
        return (ScreenTransitionElement) oldEnd;
    }

    protected ScreenTransitionElement getNewSource() {
        return (ScreenTransitionElement) newEnd;
    }

    protected ScreenTransitionElement getOldTarget() {
        return (ScreenTransitionElement) oldEnd;
    }

    protected ScreenTransitionElement getNewTarget() {
        return (ScreenTransitionElement) newEnd;
    }
}
