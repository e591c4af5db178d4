/*
 * Acts as the diagram-level edit part for visual ID 79 and replaces several default policies with
 * custom ones. After the inherited defaults are installed, the layout and popup-bar roles are
 * dropped and semantic, canonical, layout and drag-and-drop policies are installed. A search drop
 * policy maps the keys "fc", "biz" and "dao" to element types. Before each drop command is built,
 * it clears the shared relation sign and sends an "excite_connection" request carrying the drop
 * location to every connection in the diagram. Duplicate requests are refused.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import java.util.HashMap;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CTRDiagramLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CompartmentDragDropEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.MoveOnDiagramRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.BizProcessControllerComponentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.BizProcessControllerComponentItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

public class BizProcessControllerComponentEditPart extends DiagramEditPart {

	public final static String MODEL_ID = "App_producer_ctr"; //$NON-NLS-1$

	/**
	 * The factory's case for 79 builds this class.
	 */
	public static final int VISUAL_ID = 79;

	public BizProcessControllerComponentEditPart(View view) {
		super(view);
	}

	/**
	 * カスタム<br>
	 * LayoutEditPolicy,PopupBarEditPolicyを削除し、<br>
	 * 独自のLayoutEditPolicyとDnD用のポリシーを設置する。
	 */
	protected void createDefaultEditPolicies() {
		// The superclass installs its defaults first, so the removals and reinstalls that follow
		// act on roles that are already filled.
		super.createDefaultEditPolicies();
		// ポリシーを削除して、カスタムして付け替え
		removeEditPolicy("LayoutEditPolicy");
		removeEditPolicy("PopupBarEditPolicy");
		installEditPolicy("SemanticPolicy",
				new BizProcessControllerComponentItemSemanticEditPolicy());
		installEditPolicy("Canonical",
				new BizProcessControllerComponentCanonicalEditPolicy());

		// The role key removed above is reused here, so the custom CTRDiagramLayoutPolicy takes
		// over the standard layout role.
		installEditPolicy("LayoutEditPolicy",
				new CTRDiagramLayoutPolicy());

		installEditPolicy("DragDropPolicy", new CompartmentDragDropEditPolicy());

		// The map keys "fc", "biz" and "dao" are the lookup keys handed to DropObjectEditPolicy,
		// each bound to the element type created for that kind of dropped object.
		installEditPolicy(
				"DragDropPolicysearch",
				new DropObjectEditPolicy(new HashMap<String, IElementType>() {
					{
						put("fc",
								App_producer_ctrElementTypes.FunctionComponentElement_1012); //$NON-NLS-1$
						put("biz",
								App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005); //$NON-NLS-1$
						put("dao",
								App_producer_ctrElementTypes.DaoComponentElement_1001); //$NON-NLS-1$
					}
				}) {
					protected Command getDropElementCommand(EObject element,
							DropObjectsRequest request) {

						// Resetting the relation sign and notifying the connections both happen
						// before super builds the drop command, so that command sees the reset
						// state.
						RelationSign.getRelationSign().setRelationToNull();
						this.exciteConnection(request);
						Command ccc = super.getDropElementCommand(element,
								request);

						return ccc;
					}

					private void exciteConnection(DropObjectsRequest request) {
						List connections = CTRLayoutUtil
								.getConnectionsInHost((IGraphicalEditPart) this
										.getHost());

						exciteConnection(connections, request);
					}

					// ドロップ位置を載せたリクエストを各コネクションに渡す
					private void exciteConnection(
							final List<ConnectionEditPart> actions,
							final DropObjectsRequest request) {
						// The drop location is copied before it goes into the new request, so a
						// connection that changes the point cannot alter the original drop
						// request.
						Point moveDelta = request.getLocation();
						MoveOnDiagramRequest req = new MoveOnDiagramRequest();
						final Point location = moveDelta.getCopy();
						req.setLocation(location);
						req.setType("excite_connection"); //$NON-NLS-1$

						for (ConnectionEditPart connectionEditPart : actions) {
							// The command each connection returns is discarded. The request only
							// triggers each connection's own handling of the "excite_connection"
							// type.
							connectionEditPart.getCommand(req);
						}
					}

				});
	}

	/**
	 * カスタム<br>
	 * エディタ上でのデータ複製を無効にする。
	 */
	public Command getCommand(Request _request) {
		// A request of type "duplicate" yields a null command, so no copy of diagram data can be
		// made through this edit part. Every other type is passed to the superclass.
		if (_request.getType().equals("duplicate")) {
			return null;
		}
		return super.getCommand(_request);
	}
	
	
}
