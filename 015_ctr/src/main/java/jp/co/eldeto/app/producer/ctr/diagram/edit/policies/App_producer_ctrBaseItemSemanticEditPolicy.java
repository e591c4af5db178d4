package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredCreateConnectionViewAndElementCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IEditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class App_producer_ctrBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	private static EditPart sourceEditPart;
	private static EditPart targetEditPart;
	/**
	 * @generated
	 */
	@Override
	public Command getCommand(Request request) {
		List<EditPart> parts = new ArrayList<EditPart>();
		if (getHost().getViewer() != null) {
			parts = getHost().getViewer().getSelectedEditParts();
		}

		for (EditPart part : parts) {
			if (part instanceof StarterElementEditPart || part instanceof EnderElementEditPart) {
				if ("delete".equals(request.getType())) {
					return UnexecutableCommand.INSTANCE;
				}
			}
		}

		if ("delete".equals(request.getType()) && !(getHost().getParent() instanceof BizProcessControllerComponentEditPart)) {
			if (parts.size() > 1 && getHost().getParent().getSelected() == 0) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		
		if (request instanceof ReconnectRequest) {
			Object model = ((ReconnectRequest) request).getConnectionEditPart().getModel();
			if (model instanceof View) {
				Integer visualID = new Integer(App_producer_ctrVisualIDRegistry.getVisualID((View) model));
				request.getExtendedData().put(VISUAL_ID_KEY, visualID);
			}
			return null;
		}
		return super.getCommand(request);
	}

	/**
	 * @generated
	 */
	protected boolean canDestroy() {
		return true;
	}

	/**
	 * @generated
	 */
	protected int getVisualID(IEditCommandRequest request) {
		Object id = request.getParameter(VISUAL_ID_KEY);
		return id instanceof Integer ? ((Integer) id).intValue() : -1;
	}

	/**
	 * @generated
	 */
	protected EObject getSemanticElement() {
		return ViewUtil.resolveSemanticElement((View) getHost().getModel());
	}

	/**
	 * @generated
	 */
	protected Command getSemanticCommand(IEditCommandRequest request) {
		IEditCommandRequest completedRequest = completeRequest(request);
		Object editHelperContext = completedRequest.getEditHelperContext();
		if (editHelperContext instanceof View
				|| (editHelperContext instanceof IEditHelperContext && ((IEditHelperContext) editHelperContext)
						.getEObject() instanceof View)) {
			// requests on notation views get no semantic command
			return null;
		}
		if (editHelperContext == null) {
			editHelperContext = ViewUtil.resolveSemanticElement((View) getHost().getModel());
		}
		IElementType elementType = ElementTypeRegistry.getInstance().getElementType(editHelperContext);
		if (elementType == ElementTypeRegistry.getInstance().getType(
				"org.eclipse.gmf.runtime.emf.type.core.default")) {
			elementType = null;
		}

		// get command from element type set
		Command elementTypeCmd = getSemanticCommandSwitch(completedRequest);
		
		if (elementTypeCmd != null) {
			completedRequest.setParameter("edit policy command", elementTypeCmd instanceof ICommandProxy ? ((ICommandProxy) elementTypeCmd)
							.getICommand() : new CommandProxy(elementTypeCmd));
		}
		// get command from element type
		if (elementType != null) {
			ICommand iCommand = elementType.getEditCommand(completedRequest);
			if (iCommand != null) {
				if (!(iCommand instanceof CompositeTransactionalCommand)) {
					TransactionalEditingDomain ed = ((IGraphicalEditPart) getHost()).getEditingDomain();
					iCommand = new CompositeTransactionalCommand(ed, null).compose(iCommand);
				}
				elementTypeCmd = new ICommandProxy(iCommand);
			}
		}

		// no semantic commands for read-only elements
		boolean shouldProceed = true;
		if (completedRequest instanceof DestroyRequest) {
			shouldProceed = shouldProceed((DestroyRequest) completedRequest);
			if (!canDestroy()) {
				return new ICommandProxy(CTRLayoutUtil.getNullCommand(getEditingDomain()));
			}
		}

		if (!shouldProceed) {
			return null;
		}
		// combine the semantic elementTypeCmd with the Delete View command if
		// necessary
		if (completedRequest instanceof DestroyRequest) {
			TransactionalEditingDomain ed = ((IGraphicalEditPart) getHost()).getEditingDomain();
			Command deleteViewCommand = new ICommandProxy(new DeleteCommand(ed, (View) getHost().getModel()));
			elementTypeCmd = elementTypeCmd == null ? deleteViewCommand : elementTypeCmd.chain(deleteViewCommand);
		}
		
		return elementTypeCmd;
	}

	/**
	 * @generated
	 */
	protected Command getSemanticCommandSwitch(IEditCommandRequest req) {
		if (req instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) req);
		} else if (req instanceof CreateElementRequest) {
			return getCreateCommand((CreateElementRequest) req);
		} else if (req instanceof ConfigureRequest) {
			return getConfigureCommand((ConfigureRequest) req);
		} else if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) req);
		} else if (req instanceof DestroyReferenceRequest) {
			return getDestroyReferenceCommand((DestroyReferenceRequest) req);
		} else if (req instanceof DuplicateElementsRequest) {
			return getDuplicateCommand((DuplicateElementsRequest) req);
		} else if (req instanceof GetEditContextRequest) {
			return getEditContextCommand((GetEditContextRequest) req);
		} else if (req instanceof MoveRequest) {
			return getMoveCommand((MoveRequest) req);
		} else if (req instanceof ReorientReferenceRelationshipRequest) {
			return getReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) req);
		} else if (req instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) req);
		} else if (req instanceof SetRequest) {
			return getSetCommand((SetRequest) req);
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getConfigureCommand(ConfigureRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getSetCommand(SetRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getEditContextCommand(GetEditContextRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getDestroyReferenceCommand(DestroyReferenceRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getDuplicateCommand(DuplicateElementsRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getMoveCommand(MoveRequest req) {
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @generated
	 */
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @generated
	 */
	protected final Command getGEFWrapper(ICommand cmd) {
		return new ICommandProxy(cmd);
	}

	/**
	 * @generated
	 */
	protected final Command getMSLWrapper(ICommand cmd) {
		return getGEFWrapper(cmd);
	}

	/**
	 * @generated
	 */
	protected TransactionalEditingDomain getEditingDomain() {
		return ((IGraphicalEditPart) getHost()).getEditingDomain();
	}

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(View view) {
		EditPart part = (EditPart) getHost().getViewer().getEditPartRegistry().get(view);
		DestroyElementRequest req = new DestroyElementRequest(getEditingDomain(), false);
		return part.getCommand(new EditCommandRequestWrapper(req, Collections.EMPTY_MAP));
	}

	/**
	 * @generated
	 */
	protected CompoundCommand getDestroyEdgesCommand() {
		CompoundCommand cmd = new CompoundCommand();
		View view = (View) getHost().getModel();
		for (Iterator it = view.getSourceEdges().iterator(); it.hasNext();) {
			cmd.add(getDestroyElementCommand((Edge) it.next()));
		}
		for (Iterator it = view.getTargetEdges().iterator(); it.hasNext();) {
			cmd.add(getDestroyElementCommand((Edge) it.next()));
		}
		return cmd;
	}

	/**
	 * @generated
	 */
	protected void addDestroyShortcutsCommand(CompoundCommand command) {
		View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			return;
		}
		for (Iterator it = view.getDiagram().getChildren().iterator(); it.hasNext();) {
			View nextView = (View) it.next();
			if (nextView.getEAnnotation("Shortcut") == null) { //$NON-NLS-1$
				continue;
			}
			if (!nextView.isSetElement()) {
				continue;
			}
			if (nextView.getElement() == view.getElement()) {
				command.add(getDestroyElementCommand(nextView));
			}
		}
	}

	/**
	 * @generated
	 */
	public static class LinkConstraints {

		/**
		 * @generated
		 */
		private static class JavaConstraints {
		}

		/**
		 * @generated
		 */
		private static final String OPPOSITE_END_VAR = "oppositeEnd";

		/**
		 * @generated
		 */
		public static boolean canCreateRelation_3001(BizProcessControllerComponent container, BizProcessControllerElement source, BizProcessControllerElement target) {
			return canExistRelation_3001(container, source, target);
		}

		/**
		 * @generated
		 */
		public static boolean canExistRelation_3001(BizProcessControllerComponent container, BizProcessControllerElement source, BizProcessControllerElement target) {
			return true;
		}
	}

	public void addNodeToNodeConnectCommand(CompoundCommand cmd) {
		// A node destroyed with its selected block takes no part in joining the flow, and leaves
		// what the selected nodes before it have found.
		if (getHost().getSelected() == 0) {
			return;
		}
		// The first selected node starts a new delete: what an earlier one left is dropped.
		List selectedParts = getHost().getViewer() != null ? getHost().getViewer().getSelectedEditParts() : Collections.EMPTY_LIST;
		if (!selectedParts.isEmpty() && selectedParts.get(0) == getHost()) {
			sourceEditPart = null;
			targetEditPart = null;
		}
		if(getPreviousEditPart(getHost()) != null && getHost().getSelected() != 0){
			sourceEditPart = getPreviousEditPart(getHost());
		}
		if( getNextEditPart(getHost()) != null &&  getHost().getSelected() != 0){
			targetEditPart = getNextEditPart(getHost());
		}
		List<RelationEditPart> sourseConnections = ((ShapeNodeEditPart)getHost()).getSourceConnections();
		if (sourceEditPart != null && targetEditPart != null && !sourseConnections.isEmpty()){

			RelationEditPart relationEditPart = sourseConnections.get(0);
			
			CreateConnectionViewAndElementRequest seqFlowRequest = new CreateConnectionViewAndElementRequest(App_producer_ctrElementTypes.Relation_3001,
					((IHintedType)App_producer_ctrElementTypes.Relation_3001).getSemanticHint(),
							relationEditPart.getDiagramPreferencesHint());
			
			ICommand createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(seqFlowRequest, 
					new EObjectAdapter((View)sourceEditPart.getModel()), new EObjectAdapter((View)targetEditPart.getModel())
					,relationEditPart.getViewer());
			
			cmd.add(new ICommandProxy(createSequenceFlowCmd));
			
			// refresh the parent's layout unless the parent is the top-level component
		
			notifyParentToRefresh(0, 0, cmd);
			sourceEditPart = null;
			targetEditPart = null;
		}
	} 

	private void notifyParentToRefresh(int childWidth, int childHeight, CompoundCommand cc){
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(childWidth, childHeight, getHost()); 
		req.setType("ctr_delete");
		if (!(((IGraphicalEditPart)getHost().getParent()) instanceof BizProcessControllerComponentEditPart)){
			cc.add(((IGraphicalEditPart)getHost().getParent()).getCommand(req));
		}	
	}
	

	
	private EditPart getPreviousEditPart (EditPart editPart){
		List<RelationEditPart> targeConnections = ((ShapeNodeEditPart)editPart).getTargetConnections();
		if (targeConnections.size() == 1){
			EditPart sourceEditPart = targeConnections.get(0).getSource();
			if (sourceEditPart.getSelected() == 0){
				return sourceEditPart;
			}			
			return null;
		}
		return editPart;
	}
	
	
	private EditPart getNextEditPart ( EditPart editPart){
		List<RelationEditPart> sourceConnections = ((ShapeNodeEditPart)editPart).getSourceConnections();
		if (sourceConnections.size() == 1){
			EditPart targetEditPart = sourceConnections.get(0).getTarget();
			if (targetEditPart.getSelected() == 0){
				return targetEditPart;
			}
			return null;
		}
		return editPart;
	}
	
	private int getLineLength(){
		if (getHost().getParent() instanceof BizProcessControllerComponentEditPart){
			return 100;
		}
		return 30;
	}
	
	public static final String VISUAL_ID_KEY = "visual_id";
}
