/*
 * Splits an existing relation by inserting a new FunctionComponentElement between its source and
 * target, editing the semantic model directly instead of using the superclass's default creation.
 * Execution gets the relation edit part from CTRLayoutUtil and resolves the owning
 * BizProcessControllerComponent and the source and target nodes. It builds the element with a
 * name, an ID and setIDX, then replaces the one relation with two relations that pass through the
 * new element. The old relation is also detached from the relation lists of its source and target.
 * Without a relation edit part, nothing changes and the result carries newElement as it already
 * stands.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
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
import org.eclipse.gmf.runtime.notation.impl.EdgeImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * 関連線の中間にFunctionComponentElementを挟む
 */
public class FunctionComponentElementCreateCommand extends CreateElementCommand {

	/**
	 * Holds the inserted element so that both the request and the command result can report it; it
	 * stays null if execution ran without a relation edit part.
	 */
	private Element newElement;
	
	public FunctionComponentElementCreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * Returns the parent element that must be edited.
     */
    protected EObject getElementToEdit() {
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
        // Here the container type is BizProcessControllerComponent, which differs from the Control
        // that FunctionComponentElement2CreateCommand reports.
        return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    	RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
    	if(relationEditPart != null){
    		// The component is the semantic element of the diagram root's contents view. The
    		// source and target models are cast to NodeImpl and the edge model to EdgeImpl, so the
    		// selected relation must be an edge joining two nodes.
    		BizProcessControllerComponent component = (BizProcessControllerComponent) ((View)relationEditPart.getRoot().getContents().getModel()).getElement(); 
    		
    		// Sourceの取得
    		EObject sourceElement = ((NodeImpl)relationEditPart.getSource().getModel()).getElement();
    		// Targetの取得
    		EObject targetElement = ((NodeImpl)relationEditPart.getTarget().getModel()).getElement();
    		
            // FunctionComponentElementの作成
    		FunctionComponentElement functionElement = CtrFactory.eINSTANCE.createFunctionComponentElement();
            // The name comes from the same creation-tool title that
            // FunctionComponentElement2CreateCommand uses, so both kinds of creation label
            // elements alike.
            functionElement.setName(Messages.FunctionComponent1CreationTool_title);
            // A fresh ID is drawn for every insertion.
            functionElement.setId(CTRLayoutUtil.createCTRElementID());
            // setIDX receives the component that will own the element, before the element is added
            // to it.
            CTRLayoutUtil.setIDX(component, functionElement);
            
            // 関連の作成
            Relation relation1 = CtrFactory.eINSTANCE.createRelation();
            // Two relations replace the old one; for example, A→B becomes A→F plus F→B, where F is
            // the new element.
            Relation relation2 = CtrFactory.eINSTANCE.createRelation();
            
            // These casts require both ends of the old relation to be BizProcessControllerElement
            // instances.
            relation1.setSource((BizProcessControllerElement) sourceElement);
            relation1.setTarget(functionElement);
            relation2.setSource(functionElement);
            relation2.setTarget((BizProcessControllerElement) targetElement);
            
            // 関連の削除
            component.getMappings().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            // Elementの追加
            component.getElements().add(functionElement);
            // 関連の追加
            component.getMappings().add(relation1);
            // The old relation is removed from the mappings first, then the element is added to
            // the component's elements so it has a container, and the two new relations follow.
            component.getMappings().add(relation2);

            ((BizProcessControllerElement)sourceElement).getRelationSource().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            ((BizProcessControllerElement)targetElement).getRelationTarget().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            
            // The field and the request both point to the inserted element, so whoever reads the
            // request after execution finds the element that was really created.
            this.newElement = functionElement;
            getCreateRequest().setNewElement(this.newElement);
    	}
    	// With a relation edit part this returns the new element; without one it returns the
    	// earlier value of newElement.
    	return CommandResult.newOKCommandResult(newElement);
    }
}
