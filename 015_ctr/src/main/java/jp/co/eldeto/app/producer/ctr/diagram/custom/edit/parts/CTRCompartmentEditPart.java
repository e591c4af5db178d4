/*
 * A GMF shape compartment that cannot be selected, refuses delete and "duplicate" requests, and
 * lays out its children in a grid. It also accepts drops of function, biz process controller and
 * DAO components. Each drop first clears the shared RelationSign. It then sends an
 * "excite_connection" request at the drop point to every connection in the host that CTRContorUtil
 * accepts for the dropped element's label. Only after that is the drop command built. When
 * collapsed with animation, it asks the enclosing compartment for a "ctr_add" refresh command
 * sized from the last recorded width and height, then records the parent's pre-change size for the
 * next call.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.App_ProducerSimpleControlCompartmentLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CTRDiagramRefreshLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.MoveOnDiagramRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

public class CTRCompartmentEditPart extends ShapeCompartmentEditPart {

	/**
	 * Parent figure size recorded at the end of the previous setCollapsed call, starting at 60;
	 * setCollapsed passes these to CTRDiagramRefreshRequest before updating them.
	 */
	protected int width = 60;
	protected int height = 60;

	public CTRCompartmentEditPart(View view) {
		super(view);
	}

	@Override
	public Command getCommand(Request request) {
		// A null command makes the request unexecutable, so the compartment itself can be neither
		// deleted nor duplicated; all other request types go to the superclass.
		if (REQ_DELETE.equals(request.getType())){
			return null;
		}
		if("duplicate".equals(request.getType())){
			return null;
		}
		return super.getCommand(request);
	}

	public boolean isSelectable() {
		return false;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Connection handles and the popup bar are dropped so the compartment offers no direct
		// creation gestures.
		removeEditPolicy(EditPolicyRoles.CONNECTION_HANDLES_ROLE);

		removeEditPolicy("PopupBarEditPolicy"); //$NON-NLS-1$

		// The default layout role is swapped for the custom compartment layout policy.
		removeEditPolicy(EditPolicy.LAYOUT_ROLE);
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new App_ProducerSimpleControlCompartmentLayoutPolicy());

		installEditPolicy("CTRDiagramRefresh", new CTRDiagramRefreshLayoutPolicy());

		// The map pairs short keys with the element types that the drop policy is given for
		// function, biz and DAO components.
		installEditPolicy("DragDropPolicysearch",
				new DropObjectEditPolicy(new HashMap<String, IElementType>(){{put("fc", App_producer_ctrElementTypes.FunctionComponentElement_2010);
																																							put("biz", App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
																																							put("dao", App_producer_ctrElementTypes.DaoComponentElement_2006);
				}}){
					@Override
					protected Command getDropElementCommand(
							EObject element,
							DropObjectsRequest dropRequest) {
						// Order matters: the relation is reset and matching connections are
						// notified before the superclass builds the drop command.
						RelationSign.getRelationSign().setRelationToNull();
						exciteConnection(dropRequest, getLabel(element));
						return super.getDropElementCommand(element, dropRequest);
					}
					// Maps the dropped model object to the label CTRContorUtil checks against; any
					// other type yields an empty string.
					private String getLabel(EObject element){
						if(element instanceof BizProcessControllerComponent){
							return "Biz Process Component (BIZ)";
						}
						if(element instanceof FunctionComponent){
							return "Function Component (FC)";
						}
						if(element instanceof DAOComponent) {
							return "Dao Component (DAO)";
						}
						return "";
					}

					private void exciteConnection(DropObjectsRequest request, String label){
						// Keeps only those connections in the host that CTRContorUtil.canCreated
						// accepts for this label.
						List<ConnectionNodeEditPart> connections = CTRLayoutUtil.getConnectionsInHost((IGraphicalEditPart)getHost());
						List<ConnectionEditPart> actions = new ArrayList<ConnectionEditPart>();
						for (ConnectionNodeEditPart connectionNodeEditPart : connections) {
							if(CTRContorUtil.canCreated(connectionNodeEditPart, label)){
								actions.add(connectionNodeEditPart);
							}
						}

						exciteConnection(actions, request);
					}

					private void exciteConnection(List<ConnectionEditPart> actions, DropObjectsRequest request){
						Point moveDelta = request.getLocation();

						MoveOnDiagramRequest req = new MoveOnDiagramRequest();
						// The request's point is copied so the new request never shares the drop
						// request's Point object.
						final Point location = moveDelta.getCopy();
						req.setLocation(location);
						req.setType("excite_connection");
						for (ConnectionEditPart connectionEditPart : actions) {
							// The returned commands are discarded, so only what each connection
							// part does while handling the request has any effect.
							connectionEditPart.getCommand(req);
						}
					}

				});


	}

	/**
	 * Grid layout with a 15 pixel side margin and no vertical margin or spacing; the compartment
	 * title is hidden.
	 */
	protected IFigure createFigure() {
		final ResizableCompartmentFigure result = (ResizableCompartmentFigure) super.createFigure();
		GridLayout layout = new GridLayout();
		layout.marginWidth = 15;
		layout.marginHeight = 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing = 0;
		result.setLayoutManager(layout);
		result.setTitleVisibility(false);
		return result;
	}

	protected void setCollapsed(boolean collapsed, boolean animate) {
		// Sizes are read before super.setCollapsed runs, so they reflect the parent before this
		// change.
		int beforeChangedWidth = ((IGraphicalEditPart)getParent()).getFigure().getBounds().width;
		int beforeChangedHeight = ((IGraphicalEditPart)getParent()).getFigure().getBounds().height;
		if(animate){
				// Uses the width and height stored by the previous call, not the current size; on
				// the first call both are 60.
				CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(width, height, getParent());
				req.setType("ctr_add");
				// Runs only for a node nested in another CTR compartment, whose command is
				// executed on the diagram command stack.
				if(getParent() instanceof CTRNodeEditPart && getParent().getParent() instanceof CTRCompartmentEditPart){
					final Command command = getParent().getParent().getCommand(req);
					final DiagramCommandStack commandStack = getDiagramEditDomain().getDiagramCommandStack();
					commandStack.execute(command);
				}
		}

		super.setCollapsed(collapsed, animate);


		// A zero size, as for a figure not yet laid out, falls back to 60. For example, a parent
		// of 120 by 80 stores 120 and 80 for the next request.
		width = beforeChangedWidth == 0 ? 60:beforeChangedWidth;
		height = beforeChangedHeight == 0 ? 60:beforeChangedHeight;
	}

}
