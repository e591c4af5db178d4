/*
 * Moves one end of a DirectedEdge to a new element when its source or target is dragged elsewhere.
 * The request's direction picks which end moves, and the single old and new ends held in fields
 * act as source or target accordingly. canExecute dispatches to canReorientSource or
 * canReorientTarget, which apply the flow rules for start, end and CTR elements before the shared
 * LinkConstraints check. doExecuteWithResult repeats that check before changing the edge.
 */
package jp.co.eldeto.app.producer.process.event.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.event.diagram.edit.policies.App_producer_processBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * DirectedEdgeReorientCommand
 */
public class DirectedEdgeReorientCommand extends EditElementCommand {
    /**
     * Only REORIENT_SOURCE or REORIENT_TARGET is accepted; any other value makes canExecute false.
     */
    private final int reorientDirection;

    /**
     * Serves as the old source or the old target, depending on the direction.
     */
    private final EObject oldEnd;

    private final EObject newEnd;

    /**
     * Constructor
     * @param request - ReorientRelationshipRequest
     */
    public DirectedEdgeReorientCommand(ReorientRelationshipRequest request) {
        super(request.getLabel(), request.getRelationship(), request);
        reorientDirection = request.getDirection();
        oldEnd = request.getOldRelationshipEnd();
        newEnd = request.getNewRelationshipEnd();
    }

    /**
     * 実行可能判定
     * @return boolean
     *          true:可能/false:不可
     */
    public boolean canExecute() {
        // Only DirectedEdge relationships can be reoriented.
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
     * 始点変更の実行可能判定
     * @return boolean
     *          true:可能/false:不可
     */
    protected boolean canReorientSource() {
        //終了イベントは始点に出来ません
        if (newEnd instanceof EndElement) {
            return false;
        }
        //開始イベントの子は一つしか出来ません
        if (newEnd instanceof StartElement) {
            StartElement start = (StartElement)newEnd;
            EList<DirectedEdge> sources = start.getSources();
            // A single existing entry in the start element's sources already blocks the move.
            if(sources.size() > 0) {
                return false;
            }
        }
        //CTR端子数は参照コンポーネントを設定済み場合出力数と一致しなければいけません
        if (newEnd instanceof CtrElement) {
            CtrElement ctr = (CtrElement)newEnd;
            RefComponent ref = ctr.getComponent();
            if(ref != null) {
                // Example: if the referenced component has two outputs and the CTR already has two
                // sources, the move is rejected; with one source the checks go on. Without a
                // reference there is no such limit.
                EList<Interface> outputs = ref.getComponent().getOutputs();
                EList<DirectedEdge> sources = ctr.getSources();
                if (outputs.size() == sources.size()) {
                    return false;
                }
            }
            //自分自身の終点はｎ自分自身の始点は出来ません
            DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
            // Rejects making the edge start at the CTR it already ends at.
            if(currentEdge.getEdgeTarget() == newEnd) {
                return false;
            }
        }

        // Both ends must be AbstractElements for the casts in getNewSource and getNewTarget.
        if (!(oldEnd instanceof AbstractElement) || !(newEnd instanceof AbstractElement)) {
            return false;
        }

        AbstractElement target = getLink().getEdgeTarget();
        if (!(getLink().eContainer() instanceof AbstractComponent)) {
            //Don't move links beetwen diferent flows 
            return false;
        }
        AbstractComponent container = (AbstractComponent)getLink().eContainer();
        // The final check pairs the new source with the unchanged target, inside the component
        // that holds the edge.
        return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, getNewSource(), target);
    }

    /**
     * 終点変更の実行可能判定
     * @return boolean
     *          true:可能/false:不可
     */
    protected boolean canReorientTarget() {
        // A start element can never become a target.
        if (newEnd instanceof StartElement) {
            return false;
        }

        if (newEnd instanceof EndElement) {
            //開始イベントは終了イベントと相互接続出来ません
            DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
            // An edge leaving a start element cannot be pointed at an end element.
            if(currentEdge.getEdgeSource() instanceof StartElement) {
                return false;
            }
            ((EndElement)newEnd).getTargets();
        }

        if (newEnd instanceof CtrElement) {
            EList<DirectedEdge> targets = ((CtrElement)newEnd).getTargets();
            // A null or empty targets list lets the CTR become the target; one existing entry
            // blocks it.
            if(targets != null && targets.size() > 0) {
                return false;
            }
            //自分自身の終点はｎ自分自身の始点は出来ません
            DirectedEdge currentEdge = (DirectedEdge)getElementToEdit();
            // Rejects making the edge end at the CTR it starts from.
            if(currentEdge.getEdgeSource() == newEnd) {
                return false;
            }
        }

        if (!(oldEnd instanceof AbstractElement) || !(newEnd instanceof AbstractElement)) {
            return false;
        }

        AbstractElement source = getLink().getEdgeSource();
        if (!(getLink().eContainer() instanceof AbstractComponent)) {
            //Don't move links beetwen diferent flows 
            return false;
        }
        AbstractComponent container = (AbstractComponent)getLink().eContainer();
        // Here the unchanged source is paired with the new target.
        return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canExistDirectedEdge_3001(container, source, getNewTarget());
    }

    /**
     * オーバーライド
     * @param progressMonitor - 処理通知
     * @param info - IAdaptable
     * @return CommandResult 実行後の結果
     * @throws ExecutionException 例外
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // The checks run again at execution time; if they fail, ExecutionException is raised and
        // the edge is left as it was.
        if (!canExecute()) {
            throw new ExecutionException("Invalid arguments in reorient link command"); //$NON-NLS-1$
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
     * 始点変更実行
     * @return CommandResult 実行後の結果
     * @throws ExecutionException 例外
     */
    protected CommandResult reorientSource() throws ExecutionException {
        // Only the edge's source reference changes; the result carries the edge itself.
        getLink().setEdgeSource(getNewSource());
        return CommandResult.newOKCommandResult(getLink());
    }

    /**
     * 終点変更実行
     * @return CommandResult 実行後の結果
     * @throws ExecutionException 例外
     */
    protected CommandResult reorientTarget() throws ExecutionException {
        getLink().setEdgeTarget(getNewTarget());
        return CommandResult.newOKCommandResult(getLink());
    }

    /**
     * エレメントを取得
     * @return DirectedEdge Edge要素
     */
    protected DirectedEdge getLink() {
        // Assumes the edited element is a DirectedEdge, which canExecute checks before the rule
        // methods and execution call this.
        return (DirectedEdge)getElementToEdit();
    }

    /**
     * 旧始点を取得
     * @return AbstractElement 端子要素
     */
    protected AbstractElement getOldSource() {
        return (AbstractElement)oldEnd;
    }

    /**
     * 新始点を取得
     * @return AbstractElement 端子要素
     */
    protected AbstractElement getNewSource() {
        return (AbstractElement)newEnd;
    }

    /**
     * 旧終点を取得
     * @return AbstractElement 端子要素
     */
    protected AbstractElement getOldTarget() {
        // Returns the same oldEnd as getOldSource; the direction tells which meaning applies.
        return (AbstractElement)oldEnd;
    }

    /**
     * 新終点を取得
     * @return AbstractElement 端子要素
     */
    protected AbstractElement getNewTarget() {
        return (AbstractElement)newEnd;
    }
}
