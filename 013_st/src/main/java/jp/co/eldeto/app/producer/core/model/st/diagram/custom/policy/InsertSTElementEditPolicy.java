/*
 * Turns a transition connection into an inserted screen-transition element through two GEF
 * requests that share state. The add-reference request only stores its extended data in the info
 * map and returns no command. A later insert request builds a compound command: it creates the
 * element from that stored data, then deletes the connection's notation view and destroys its
 * semantic element. The add-reference request must come before the insert request, or the insert
 * command gets an empty map.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.command.InsertSTElementCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class InsertSTElementEditPolicy extends AbstractEditPolicy {
	/**
	 * The key under which this policy is expected to be installed on an edit part.
	 */
	public static final String KEY = "InsertSTElementEditPolicy"; //$NON-NLS-1$

	public static final String REQUEST_INSERT_ST_ELEMENT = "request_insert_st_element"; //$NON-NLS-1$
	public static final String REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT = "request_add_refComponent_to_ctr_element"; //$NON-NLS-1$

	/**
	 * The keys below are used both to read the request's extended data and to store entries in
	 * info.
	 */
	public static final String ST_REFCOMPONENT = "st_refComponent"; //$NON-NLS-1$
	public static final String ST_ADDCTRELEMENT = "st_addCtrElement"; //$NON-NLS-1$

	public static final String REQUEST_INSERT_ST_ELEMENT_TARGET_VC_COMPONENTS = "request_insert_st_element_target_vc_components"; //$NON-NLS-1$
	public static final String REQUEST_INSERT_ST_ELEMENT_FORE_NAME = "request_insert_st_element_fore_name"; //$NON-NLS-1$

	/**
	 * The state carried from the add-reference request to the next insert request on the same
	 * policy instance.
	 */
	private Map< String, Object > info = new HashMap< String, Object >();

	@Override
	public Command getCommand( Request request ) {
		// Values missing from the extended data are stored as null. This branch then falls through
		// to the final return null.
		if ( REQUEST_ADD_REFCOMPONENT_TO_ST_ELEMENT.equals( request.getType() ) ) {
			RefComponent refComponent = (RefComponent)request.getExtendedData().get( ST_REFCOMPONENT );
			@SuppressWarnings( "unchecked" )
			List< ScreenTransitionElement > targetVCElements = (List< ScreenTransitionElement >)request.getExtendedData().get( REQUEST_INSERT_ST_ELEMENT_TARGET_VC_COMPONENTS );
			String formName = (String)request.getExtendedData().get( REQUEST_INSERT_ST_ELEMENT_FORE_NAME );
			ScreenTransitionElement addCtrElement = (ScreenTransitionElement)request.getExtendedData().get( ST_ADDCTRELEMENT );

			this.info.put( ST_ADDCTRELEMENT, addCtrElement );
			this.info.put( ST_REFCOMPONENT, refComponent );
			this.info.put( REQUEST_INSERT_ST_ELEMENT_TARGET_VC_COMPONENTS, targetVCElements );
			this.info.put( REQUEST_INSERT_ST_ELEMENT_FORE_NAME, formName );
		}

		if ( REQUEST_INSERT_ST_ELEMENT.equals( request.getType() ) ) {
			TransactionalEditingDomain editingDomain = ( (IGraphicalEditPart)getHost() ).getEditingDomain();
			ConnectionEditPart host = (ConnectionEditPart)getHost();

			CompoundCommand cc = new CompoundCommand();
			// The command gets the current info map, and then the field is replaced with a fresh
			// map, so data from one insertion is not reused by the next one.
			Command create = CommandUtil.getGEFWrapper( new InsertSTElementCommand( editingDomain, "InsertSTElementCommand", host, request, info ) );
			this.info = new HashMap< String, Object >();

			GroupRequest groupRequest = new GroupRequest( RequestConstants.REQ_DELETE );
			// The false argument is DestroyElementRequest's confirmation flag, so the host's
			// semantic element is destroyed without a confirmation prompt.
			EditCommandRequestWrapper semReq = new EditCommandRequestWrapper( new DestroyElementRequest( editingDomain, host.getNotationView().getElement(), false ), groupRequest.getExtendedData() );
			Command deleteElement = host.getCommand( semReq );
			// Order inside the compound command: create the new element first, then remove the
			// connection's view, then destroy its model element.
			cc.add( create );
			cc.add( new ICommandProxy( new DeleteCommand( host.getNotationView() ) ) );
			cc.add( deleteElement );
			return cc;
		}

		return null;
	}

	/**
	 * Only the insert request targets the host directly. All other request types go to the default
	 * handling.
	 */
	@Override
	public EditPart getTargetEditPart( Request request ) {
		if ( REQUEST_INSERT_ST_ELEMENT.equals( request.getType() ) ) {
			return getHost();
		}

		return super.getTargetEditPart( request );
	}
}
