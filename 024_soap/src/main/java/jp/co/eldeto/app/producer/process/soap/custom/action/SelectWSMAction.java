/*
 * Checks a selected diagram connection and, if its ends are usable, opens a WSM selection wizard
 * on it. selectionChanged records the DirectedEdgeEditPart and its DirectedEdge model and sets the
 * action's enabled state. run then validates that edge with checkData and either shows an error
 * dialog with the first problem found or opens the wizard. setActivePart must have supplied the
 * shell before run, since both dialogs use it.
 */
package jp.co.eldeto.app.producer.process.soap.custom.action;

import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.process.soap.custom.wizards.WSMSelectWizard;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class SelectWSMAction implements IObjectActionDelegate
{
    private DirectedEdgeEditPart selected;
    private DirectedEdge edge;
    private Shell shell;

	public SelectWSMAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	    shell = targetPart.getSite().getShell();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{

	    // checkData returns null when the edge passes every check, otherwise a localized message
	    // describing the first problem.
	    String message = checkData( this.edge );
	    if( message != null )
	    {
	        MessageDialog.openError( this.shell
	                , Messages.WSMFILE_CANNOT_OPEN_REASON
	                , message );

	        return;
	    }

	    // The wizard receives the selected edit part, not the model edge, along with two fixed
	    // strings.
	    WSMSelectWizard wizard = new WSMSelectWizard( this.selected
	            , "WSM Mapping"
	            , "wsm");

        WizardDialog wizardDialog = new WizardDialog( shell, wizard );
        wizardDialog.addPageChangedListener( wizard );
        wizardDialog.open();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		if(selection instanceof StructuredSelection)
		{
			StructuredSelection ss = (StructuredSelection)selection;
			// Only the first element of a multi-selection is considered.
			Object node = ss.getFirstElement();

			if( node instanceof DirectedEdgeEditPart )
			{
			    this.selected = (DirectedEdgeEditPart)node;
			    // The model object is obtained through the edit part's adapter for EObject; if the
			    // adapter returns null, checkData later reports a missing connection when run is
			    // invoked.
			    this.edge = (DirectedEdge)this.selected.getAdapter( EObject.class );

			    // checkIfCanCreateFile accepts every edge, so the action is enabled whenever the
			    // first selected element is a DirectedEdgeEditPart.
			    if( checkIfCanCreateFile( this.edge ) )
			    {
                    action.setEnabled( true );
                    return;
			    }
			}
		}

		// Any other selection clears the edit part and disables the action.
		this.selected = null;
		action.setEnabled( false );
	}

	/**
	 * Checks run in a fixed order and the first failure wins: missing edge, missing source,
	 * missing target, then the target component, then the source component.
	 */
	private String checkData( DirectedEdge edgeElement )
	{
	    if( edgeElement == null )
            return Messages.WSMFILE_CANNOT_OPEN_CANNOT_FIND_CONNECTION;

        if( edgeElement.getEdgeSource() == null )
            return Messages.WSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_CONNECTION;

        if( edgeElement.getEdgeTarget() == null )
            return Messages.WSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_CONNECTION;

        AbstractElement edgeSource = edgeElement.getEdgeSource();
        AbstractElement edgeTarget = edgeElement.getEdgeTarget();

        String sourceElementName = edgeSource.getName();
        String targetElementName = edgeTarget.getName();
        // Names that are null, empty or the literal text "null" are replaced by a fixed
        // placeholder label, so the messages still show a name.
        if( sourceElementName == null
                || sourceElementName.equals( "" )
                || sourceElementName.equals( "null" ) )
        {
            sourceElementName = "<未設定>";
        }
        if( targetElementName == null
                || targetElementName.equals( "" )
                || targetElementName.equals( "null" ))
        {
            targetElementName = "<未設定>";
        }

        // Component checks apply only to CtrElement ends, and other element types pass; for
        // example, an edge whose target is a CtrElement with no component yields the
        // not-set-target message with the target name bound to its first placeholder.
        if( edgeTarget instanceof CtrElement )
        {
            if( edgeTarget.getComponent() == null )
                return NLS.bind(
                        Messages.WSMFILE_CANNOT_OPEN_NOT_SET_TARGET_COMPONENT
                        , targetElementName );

            // A component that is set but whose exist() returns false gives a message binding both
            // the element name and the component id.
            if( !edgeTarget.getComponent().exist() )
            {
                String componentId = edgeTarget.getComponent().getId();
                return NLS.bind(
                        Messages.WSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_COMPONENT
                        , targetElementName
                        , componentId );
            }
        }

        if( edgeSource instanceof CtrElement )
        {
            if( edgeSource.getComponent() == null )
                return NLS.bind(
                        Messages.WSMFILE_CANNOT_OPEN_NOT_SET_SOURCE_COMPONENT
                        , sourceElementName );

            if( !edgeSource.getComponent().exist() )
            {
                String componentId = edgeSource.getComponent().getId();
                return NLS.bind(
                        Messages.WSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_COMPONENT
                        , sourceElementName
                        , componentId );
            }
        }

        return null;
	}

	private boolean checkIfCanCreateFile( DirectedEdge edgeElement )
	{
	    return true;
	}
}
