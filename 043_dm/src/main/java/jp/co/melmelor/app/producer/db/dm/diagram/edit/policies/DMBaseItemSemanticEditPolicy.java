package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;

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
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IEditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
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
public class DMBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	/**
	 * @generated
	 */
	public static final String VISUAL_ID_KEY = "visual_id"; //$NON-NLS-1$

    /**
     * @generated
     */
    public Command getCommand(Request request) {
		if (request instanceof ReconnectRequest) {
			final Object oModel = ((ReconnectRequest)request).getConnectionEditPart().getModel();

			if (oModel instanceof View) {
				final Integer iID = new Integer(DMVisualIDRegistry.getVisualID((View)oModel));

				request.getExtendedData().put(VISUAL_ID_KEY, iID);
			}
		}
		return super.getCommand(request);
	}

	/**
	 * @generated
	 */
	protected int getVisualID(IEditCommandRequest request) {
		final Object id = request.getParameter(VISUAL_ID_KEY);
		return id instanceof Integer ? ((Integer)id).intValue() : -1;
	}

	/**
	 * @generated
	 */
	protected Command getSemanticCommand(IEditCommandRequest request) {
		final IEditCommandRequest completedRequest = completeRequest(request);
		Object entity = completedRequest.getEditHelperContext();
		if (entity instanceof View
			|| (entity instanceof IEditHelperContext && ((IEditHelperContext)entity).getEObject() instanceof View)) {
			return null;
		}
		if (entity == null) {
			entity = ViewUtil.resolveSemanticElement((View)getHost().getModel());
		}
		IElementType elementType = ElementTypeRegistry.getInstance().getElementType(entity);
		if (elementType == ElementTypeRegistry.getInstance().getType("org.eclipse.gmf.runtime.emf.type.core.default")) { //$NON-NLS-1$
			elementType = null;
		}
		Command semanticResult = getSemanticCommandSwitch(completedRequest);
		if (elementType != null) {
			if (semanticResult != null) {
				completedRequest.setParameter("edit policy command", //$NON-NLS-1$
					semanticResult instanceof ICommandProxy ? ((ICommandProxy)semanticResult).getICommand() : new CommandProxy(semanticResult));

			}
			ICommand command = elementType.getEditCommand(completedRequest);
			if (command != null) {
				if (!(command instanceof CompositeTransactionalCommand)) {
					TransactionalEditingDomain editingDomain = ((IGraphicalEditPart)getHost()).getEditingDomain();
					command = new CompositeTransactionalCommand(editingDomain, command.getLabel()).compose(command);
				}
				semanticResult = new ICommandProxy(command);
			}
		}
		boolean continueWithMSL = true;
		if (completedRequest instanceof DestroyRequest) {
			continueWithMSL = shouldProceed((DestroyRequest)completedRequest);
		}
		if (continueWithMSL) {
			if (completedRequest instanceof DestroyRequest) {
				final TransactionalEditingDomain editingDomain = ((IGraphicalEditPart)getHost()).getEditingDomain();
				final Command mslResult = new ICommandProxy(new DeleteCommand(editingDomain, (View)getHost().getModel()));
				semanticResult = (semanticResult == null) ? mslResult : semanticResult.chain(mslResult);
			}
			return semanticResult;
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getSemanticCommandSwitch(IEditCommandRequest req) {
		if (req instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest)req);
		}
		if (req instanceof CreateElementRequest) {
			return getCreateCommand(((CreateElementRequest)req));
		}
		if (req instanceof ConfigureRequest) {
			return getConfigureCommand(((ConfigureRequest)req));
		}
		if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand(((DestroyElementRequest)req));
		}
		if (req instanceof DestroyReferenceRequest) {
			return getDestroyReferenceCommand(((DestroyReferenceRequest)req));
		}
		if (req instanceof DuplicateElementsRequest) {
			return getDuplicateCommand((DuplicateElementsRequest)req);
		}
		if (req instanceof GetEditContextRequest) {
			return getEditContextCommand((GetEditContextRequest)req);
		}
		if (req instanceof MoveRequest) {
			return getMoveCommand((MoveRequest)req);
		}
		if (req instanceof ReorientReferenceRelationshipRequest) {
			return getReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest)req);
		}
		if (req instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest)req);
		}
		if (req instanceof SetRequest) {
			return getSetCommand(((SetRequest)req));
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
	protected EObject getSemanticElement() {
		return ViewUtil.resolveSemanticElement((View)getHost().getModel());
	}

	/**
	 * @generated
	 */
	protected TransactionalEditingDomain getEditingDomain() {
		return ((IGraphicalEditPart)getHost()).getEditingDomain();
	}

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(View view) {
		EditPart part = (EditPart)getHost().getViewer().getEditPartRegistry().get(view);
		DestroyElementRequest request = new DestroyElementRequest(getEditingDomain(), false);
		return part.getCommand(new EditCommandRequestWrapper(request, Collections.EMPTY_MAP));
	}

	/**
	 * @generated
	 */
	protected CompoundCommand getDestroyEdgesCommand() {
		CompoundCommand cmd = new CompoundCommand();
		View view = (View)getHost().getModel();
		Iterator it = view.getSourceEdges().iterator();
		while(it.hasNext()) {
			cmd.add(getDestroyElementCommand((Edge)it.next()));
		}
		it = view.getTargetEdges().iterator();
		while(it.hasNext()) {
			cmd.add(getDestroyElementCommand((Edge)it.next()));
		}
		return cmd;
	}

	/**
	 * @generated
	 */
	protected void addDestroyShortcutsCommand(CompoundCommand cmd) {
		View view = (View)getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			return;
		}
		Iterator it = view.getDiagram().getChildren().iterator();
		while(it.hasNext()) {
			View nextView = (View)it.next();
			if (nextView.getEAnnotation("Shortcut") == null) { //$NON-NLS-1$
				continue;
			}
			if (!nextView.isSetElement()) {
				continue;
			}
			if (nextView.getElement() == view.getElement()) {
				cmd.add(getDestroyElementCommand(nextView));
			}
		}
	}

}
