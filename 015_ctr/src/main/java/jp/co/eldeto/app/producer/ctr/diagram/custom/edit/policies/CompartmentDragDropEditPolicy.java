/*
 * Turns a drop of one diagram part onto a compartment into an insertion of that part into a
 * connection inside the compartment. getDropCommand first sends an "excite_connection" request
 * with the drop location to every connection in the host, so each connection's policy hit-tests
 * itself and records the winner in the shared RelationSign singleton, which is then read back.
 * When both ends of the winner sit directly in the host, the result is one undoable composite of
 * the standard drop, a move onto the connection, and refresh requests to the old and new
 * containers. The other overrides pass straight to DragDropEditPolicy.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.UndoCompositeCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;

/**
 * コンパートメントへのドロップ（コネクション上への挿入）を扱うエディットポリシー
 */
public class CompartmentDragDropEditPolicy extends DragDropEditPolicy {
	public CompartmentDragDropEditPolicy() {
		super();
	}
	
	protected DropObjectsRequest castToDropObjectsRequest(ChangeBoundsRequest request) {
		return super.castToDropObjectsRequest(request);
	}

	public void eraseTargetFeedback(Request request) {
		super.eraseTargetFeedback(request);
	}

	public Command getCommand(Request request) {
		return super.getCommand(request);
	}

	protected Command getDragCommand(ChangeBoundsRequest request) {
		return super.getDragCommand(request);
	}

	protected Command getDropCommand(ChangeBoundsRequest request) {
		// 2つ以上の場合は移動しない
		if(request.getEditParts().size() > 1)	return null;

		// The request must hold at least one part, since index 0 is read here; a multi-selection
		// never reaches this line.
		EditPart child = (EditPart) request.getEditParts().get(0); 
		
		// Parts of the types listed in isCantDropIn are never inserted, and returning null refuses
		// the drop outright.
		if(isCantDropIn(child))	return null;
			
		// Must run before RelationSign is read below: this hit test against each connection in the
		// host is what sets the insertion target for this pointer location.
		exciteConnection(request);
		// Reads the target left by the hit test just run; a null result refuses the drop.
		RelationEditPart relationEditPart = RelationSign.getRelationSign().getRelationEditPart();
		if(null == relationEditPart)	return null;

		// Insertion happens only into a connection whose source and target are both direct
		// children of this compartment; a connection reaching into another container makes the
		// method return null.
		boolean sourceParent = relationEditPart.getSource().getParent().equals(getHost());
		boolean sargetParent = relationEditPart.getTarget().getParent().equals(getHost());

		// 新たに挿入する
		if(null != relationEditPart && sourceParent && sargetParent)	{
			// Grouping every step in one composite lets a single undo revert the drop, the move
			// and both refreshes together.
			CompositeCommand cc = new UndoCompositeCommand("drop");
			
				// The standard drop command comes first, then CTRLayoutUtil's move of the part
				// relative to the chosen connection; the composite keeps this order when it
				// executes.
				cc.add(new CommandProxy(super.getDropCommand(request)));
				cc.add(new CommandProxy(CTRLayoutUtil.getSDDMoveChildCommand(child, relationEditPart)));

				// Runs now, while the command is being built rather than when it executes, so the
				// common-ancestor setting is made even if the command is never run.
				setSameParent(child);
			
				// child.getParent() is read while building, before anything executes, so this
				// "ctr_delete" refresh, with zero width and height, goes to the container the part
				// is leaving.
				CTRDiagramRefreshRequest diagramRefrechRequest = new CTRDiagramRefreshRequest(0, 0, child);
				diagramRefrechRequest.setType("ctr_delete");
				Command command = child.getParent().getCommand(diagramRefrechRequest);
				// A container that has no command for the refresh type returns null, and that step
				// is simply left out of the composite.
				if(null != command)
					cc.add(new CommandProxy(command));

				// The "ctr_drop" refresh carries the part's current figure size to the receiving
				// host; for a 120 by 40 figure it sends width 120 and height 40.
				diagramRefrechRequest = new CTRDiagramRefreshRequest(((IGraphicalEditPart) child).getFigure().getBounds().width, ((IGraphicalEditPart) child).getFigure().getBounds().height, child);
				diagramRefrechRequest.setType("ctr_drop");
				Command command2 = getHost().getCommand(diagramRefrechRequest);
				if(null != command2)
					cc.add(new CommandProxy(command2));
				
				return new ICommandProxy(cc);
		}
		
		return null;
	}

	/**
	 * 共通の親の最初のコンパートメントに、共通の親を設定する
	 */
	private void setSameParent(EditPart child) {
		// Only the first CTRCompartmentEditPart child of the shared ancestor is updated, and it
		// must hold a CTRDiagramRefreshLayoutPolicy under the "CTRDiagramRefresh" role for the
		// cast to succeed; with no shared ancestor nothing changes.
		ShapeNodeEditPart sameParent = getInnermostSameParent(child,this.getHost());
		
		if(null != sameParent) {
			for(Object editPart : sameParent.getChildren()) {
				if(!(editPart instanceof CTRCompartmentEditPart))
					continue;
				CTRDiagramRefreshLayoutPolicy editPolicy = (CTRDiagramRefreshLayoutPolicy) ((EditPart) editPart).getEditPolicy("CTRDiagramRefresh");
				editPolicy.setSameParent(sameParent);
				return;
			}
		}
	}

	/**
	 * Dropできない場合を判断
	 * @param child
	 */
	private boolean isCantDropIn(EditPart child) {
		return (child instanceof IF2EditPart)
		||	 (child instanceof IFEditPart)
		||	 (child instanceof Finally2EditPart)
		||	 (child instanceof FinallyEditPart)
		|| (child instanceof ElseIF2EditPart)
		|| (child instanceof ElseIFEditPart)
		|| (child instanceof Catch2EditPart)
		|| (child instanceof CatchEditPart)
		|| (child instanceof Else2EditPart)
		|| (child instanceof ElseEditPart)
		|| (child instanceof Else2EditPart)
		|| (child instanceof StarterElementEditPart)
		|| (child instanceof TRY2EditPart)
		|| (child instanceof TRYEditPart)
		|| (child instanceof Sign2EditPart)
		|| (child instanceof SignEditPart)
		|| (child instanceof GroupEditPart)
		|| (child instanceof EnderElementEditPart)
		|| (child instanceof EnderElement2EditPart)
		|| (child instanceof ContinueEditPart)
		|| (child instanceof BreakEditPart)
		;
	}

	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		return super.getDropElementCommand(element, request);
	}

	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		return super.getDropObjectsCommand(request);
	}

	protected EObject getHostObject() {
		return super.getHostObject();
	}

	protected int getRequiredDragDetail(Request request) {
		return super.getRequiredDragDetail(request);
	}

	public EditPart getTargetEditPart(Request request) {
		return super.getTargetEditPart(request);
	}

	public void showTargetFeedback(Request request) {
		super.showTargetFeedback(request);
	}

	public boolean understandsRequest(Request request) {
		return super.understandsRequest(request);
	}
	
	/**
	 * DropEditPartとDropToEditPartの両方の親である最内のノードを取得します
	 * @param dropEditPart
	 * @param dropToEditPart
	 * @return
	 */
	private ShapeNodeEditPart getInnermostSameParent(EditPart dropEditPart, EditPart dropToEditPart) {
		// Example: if the dragged part's ancestors are [A, B] and the host's are [C, A, B], the
		// loop below returns A, the first of the dragged list that also appears in the other list.
		List<ShapeNodeEditPart> dropEditPartParents = getAllParentEditPart(dropEditPart);	
		List<ShapeNodeEditPart> dropToEditPartParents = getAllParentEditPart(dropToEditPart);	
		
		for(ShapeNodeEditPart editPart : dropEditPartParents) {
			if(dropToEditPartParents.contains(editPart)) return editPart;	
		}
		
		return null;
	}
	
	/**
	 * editPartの全ての親（ShapeNodeEditPart）を内側から順にListに入れて返します
	 * @param editPart
	 * @return
	 */
	private List<ShapeNodeEditPart> getAllParentEditPart(EditPart editPart) {
		// The starting part itself is never added; the walk climbs parents and ends at the
		// DiagramEditPart, which is not added, so the part must lie under a DiagramEditPart.
		List<ShapeNodeEditPart> parents = new ArrayList<ShapeNodeEditPart>();

		if(editPart instanceof DiagramEditPart)	return parents;
		
		EditPart parent = editPart.getParent();

		// Parents of other kinds are skipped but still climbed through by the recursive call, so
		// the list stays ordered innermost first.
		if(parent instanceof ShapeNodeEditPart)
			parents.add((ShapeNodeEditPart) parent);
		
		
		parents.addAll(getAllParentEditPart(parent));
		return parents;
	}

	private void exciteConnection(ChangeBoundsRequest request) {
		// Gathers the host's connections through CTRLayoutUtil so each one can be hit-tested
		// against the drop location.
		List connections = CTRLayoutUtil.getConnectionsInHost((IGraphicalEditPart) getHost());
		exciteConnection(connections, request);
	}
	
	private void exciteConnection(List<ConnectionEditPart> actions, ChangeBoundsRequest request) {
		Point moveDelta = request.getLocation();
		MoveOnDiagramRequest req = null;
			req = new MoveOnDiagramRequest();	
			// The location is copied so the new request does not share its Point with the drag
			// request.
			Point location = moveDelta.getCopy();
			req.setLocation(location);
			req.setType("excite_connection");
		for(ConnectionEditPart connectionEditPart : actions) {
			// The returned command is ignored; the call is made only so each connection's policies
			// react to the "excite_connection" type.
			connectionEditPart.getCommand(req);
		}
	}
}
