/*
 * Creates a FunctionComponentElement through the standard GMF element-creation path, but only
 * while CTRLayoutUtil.getRelationEditPart returns a relation edit part. Otherwise execution skips
 * creation and returns whatever newElement already holds. During the superclass's execution,
 * doDefaultElementCreation names the new element and gives it a fresh ID. When a relation edit
 * part is present, it also passes the element to CTRLayoutUtil.setIDX together with the diagram
 * root's BizProcessControllerComponent. The created element is cached in newElement so that a
 * later result can report it.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class FunctionComponentElement2CreateCommand extends CreateElementCommand {

    /**
     * Set only when doDefaultElementCreation produces a FunctionComponentElement; it stays null
     * until then and is the value reported when creation is skipped.
     */
    private Element newElement;

    public FunctionComponentElement2CreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * Returns the parent element that must be edited.
     */
    protected EObject getElementToEdit() {
        // The request container may be a notation View from the diagram; unwrapping it to its
        // semantic element makes the superclass edit the model object rather than the view.
        EObject container = ((CreateElementRequest) getRequest()).getContainer();
        if (container instanceof View) {
            container = ((View) container).getElement();
        }
        return container;
    }

    /**
     * Returns the {@link EClass} of the element to edit.
     */
    protected EClass getEClassToEdit() {
        // Tells the superclass that the container being edited is a Control.
        return CtrPackage.eINSTANCE.getControl();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    	// With a relation edit part, the superclass creates the element, which calls back into
    	// doDefaultElementCreation, and returns its own result. Without one, nothing is created
    	// and the request only receives the cached newElement.
    	RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
    	if(relationEditPart != null){
    		return super.doExecuteWithResult(monitor,info);
    	}else{
    		getCreateRequest().setNewElement(this.newElement);
    	}
    	// Reached only on the no-relation branch, so the result carries the cached element, or
    	// null if none was ever created.
    	return CommandResult.newOKCommandResult(newElement);
    }

    @Override
    protected EObject doDefaultElementCreation() {
        // The superclass builds and inserts an object of the requested type; anything other than a
        // FunctionComponentElement is returned untouched.
        EObject doDefaultElementCreation = super.doDefaultElementCreation();
        if(doDefaultElementCreation instanceof FunctionComponentElement){
        	FunctionComponentElement fun = (FunctionComponentElement) doDefaultElementCreation;
            fun.setName(Messages.FunctionComponent1CreationTool_title);
            // Each creation draws a new ID from CTRLayoutUtil, so two elements created by this
            // command never share the ID set here.
            fun.setId(CTRLayoutUtil.createCTRElementID());

            // The relation edit part is looked up again because it can be null here; setIDX then
            // runs only in that case.
            RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
            if(relationEditPart != null){
            	// The component is the semantic element behind the root contents view of the
            	// relation's diagram, and the cast requires it to be a
            	// BizProcessControllerComponent.
            	CTRLayoutUtil.setIDX(
            			(BizProcessControllerComponent) ((View)relationEditPart.getRoot().getContents().getModel()).getElement(), 
            			(FunctionComponentElement) doDefaultElementCreation
            			);
            }
        	
            // Caching the element lets doExecuteWithResult hand it to the request on a later
            // no-relation execution.
            this.newElement = fun;
        }
        return doDefaultElementCreation;
    }
}
