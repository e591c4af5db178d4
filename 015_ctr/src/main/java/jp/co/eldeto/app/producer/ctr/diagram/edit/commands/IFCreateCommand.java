/*
 * Splits a relation by inserting a new "if" Control directly into the component's elements, then
 * builds its inner start Sign, IF and end Sign. Execution gets the relation edit part from
 * CTRLayoutUtil, creates the control, adds it to the component and assigns its ID.
 * setIFControlInnerElements then fills the control, and only afterwards is setIDX computed for the
 * control itself. Next, the original relation is replaced by source-to-control and
 * control-to-target relations and detached from both ends, and initInterfaceVoid sets a void
 * output interface. Without a relation edit part nothing changes and an OK result without a value
 * is returned.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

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

public class IFCreateCommand extends CreateElementCommand {

    public IFCreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * Returns the parent element that must be edited.
     */
    protected EObject getElementToEdit() {
        // A View container is unwrapped to its semantic element so that the superclass edits the
        // model rather than the diagram.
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
        // The container type is BizProcessControllerComponent, matching the component that
        // directly receives the new control.
        return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    	// All edits run only when CTRLayoutUtil reports a relation edit part.
    	RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
    	if(relationEditPart != null){
    		// The root contents view's element must be a BizProcessControllerComponent. The source
    		// and target models are cast to NodeImpl and the edge model to EdgeImpl.
    		BizProcessControllerComponent component = (BizProcessControllerComponent)((View)relationEditPart.getRoot().getContents().getModel()).getElement(); 
    		
    		// Sourceの取得
    		EObject sourceElement = ((NodeImpl)relationEditPart.getSource().getModel()).getElement();
    		// Targetの取得
    		EObject targetElement = ((NodeImpl)relationEditPart.getTarget().getModel()).getElement();
    		
            Control ifControlElement = CtrFactory.eINSTANCE.createControl();
            ifControlElement.setName("if");
            ifControlElement.setLogicName("if");
            
	        // The control goes into the component's own element list, whereas IF2CreateCommand
	        // places it in the source's containing Control.
	        component.getElements().add(ifControlElement);

            // The ID is assigned before the inner elements are built.
            ifControlElement.setId(CTRLayoutUtil.createCTRElementID());

            // ifControlElementのインナー要素を設定
            setIFControlInnerElements(component, ifControlElement);
            
            // setIDX for the control runs after its inner IF has already been indexed, which is
            // the reverse of the order in IF2CreateCommand.
            CTRLayoutUtil.setIDX(component, ifControlElement);

            // 関連の作成
            Relation relation1 = CtrFactory.eINSTANCE.createRelation();
            // For example, A→B becomes A→C and C→B, where C is the new if control.
            Relation relation2 = CtrFactory.eINSTANCE.createRelation();
            
            relation1.setSource((BizProcessControllerElement) sourceElement);
            relation1.setTarget(ifControlElement);
            relation2.setSource(ifControlElement);
            // Both ends must be BizProcessControllerElement instances for these casts to succeed.
            relation2.setTarget((BizProcessControllerElement) targetElement);
            
            // 関連の削除
            component.getMappings().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            // 関連の追加
            component.getMappings().add(relation1);
            // The old relation is removed from the mappings before the two replacements are added.
            component.getMappings().add(relation2);

            ((BizProcessControllerElement)sourceElement).getRelationSource().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            ((BizProcessControllerElement)targetElement).getRelationTarget().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            
            // Setting the void output last leaves the control fully wired before its interface is
            // attached.
            initInterfaceVoid(component, ifControlElement);
    	}
    	// No element is returned and none is set on the request, unlike
    	// FunctionComponentElementCreateCommand.
    	return CommandResult.newOKCommandResult();
    }

    /**
     * IFControl内のインナー要素を設定する。
     *
     * @param sddModel The Component
     * @param ifControlElement The Control
     */
    private void setIFControlInnerElements(BizProcessControllerComponent sddModel, Control ifControlElement) {

        // IFの作成
        IF ifElement = CtrFactory.eINSTANCE.createIF();
        // Only the logic name is set on the IF, while the outer control also carries the name
        // "if".
        ifElement.setLogicName("if");

        // 計算&設定
        CTRLayoutUtil.setIDX(sddModel, ifElement);

        // Signの作成
        Sign ifControlStartSign = CtrFactory.eINSTANCE.createSign();
        // The control's children are appended in the order start sign, IF, end sign.
        Sign ifControlEndSign = CtrFactory.eINSTANCE.createSign();
        ifControlElement.getControls().add(ifControlStartSign);
        ifControlElement.getControls().add(ifElement);
        ifControlElement.getControls().add(ifControlEndSign);
        
        // IFのID設定とIF内のSignの作成
        ifElement.setId(CTRLayoutUtil.createCTRElementID());
        // The IF gets its own start and end pair, nested one level below the control's pair.
        Sign ifStartSign = CtrFactory.eINSTANCE.createSign();
        Sign ifEndSign = CtrFactory.eINSTANCE.createSign();
        ifElement.getControls().add(ifStartSign);
        ifElement.getControls().add(ifEndSign);
        
        // 関連の作成
        Relation relation3 = CtrFactory.eINSTANCE.createRelation();
        Relation relation4 = CtrFactory.eINSTANCE.createRelation();
        // These relations form controlStart→IF→controlEnd, and ifStart→ifEnd with nothing between
        // those two signs.
        Relation relation5 = CtrFactory.eINSTANCE.createRelation();
        
        relation3.setSource(ifControlStartSign);
        relation3.setTarget(ifElement);
        relation4.setSource(ifElement);
        relation4.setTarget(ifControlEndSign);
        relation5.setSource(ifStartSign);
        relation5.setTarget(ifEndSign);
        
        // All three relations are stored in the component's mappings, not inside the control.
        sddModel.getMappings().add(relation3);
        sddModel.getMappings().add(relation4);
        sddModel.getMappings().add(relation5);
    }
    
    private void initInterfaceVoid(Component component, Control control) {
    	// Each call creates a fresh void interface and makes it the control's output.
    	Interface interfaceVoid = InterfaceCompositeUtil.createInterfaceVoid();
    	control.setControlOutput(interfaceVoid);
    }
}
