/*
 * Splits a relation by inserting a new "if" Control, placed inside the Control that contains the
 * relation's source element rather than in the component's element list. Execution gets the
 * relation edit part from CTRLayoutUtil and builds the Control. It adds the Control to the
 * source's container, indexes it and gives it an ID. setIFControlInnerElements then fills it with
 * a start Sign, an IF and an end Sign, all wired by relations. The original relation is replaced
 * by source-to-control and control-to-target relations and detached from both ends. Finally,
 * initInterfaceVoid gives the control a void output interface. Without a relation edit part the
 * command changes nothing and returns an OK result.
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

public class IF2CreateCommand extends CreateElementCommand {

    public IF2CreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * Returns the parent element that must be edited.
     */
    protected EObject getElementToEdit() {
        // A View container is unwrapped to its semantic element so that the superclass works on
        // the model rather than the diagram.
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
        // Reports Control as the type of the container being edited, consistent with the new
        // control being nested in a Control.
        return CtrPackage.eINSTANCE.getControl();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    	// All model changes happen only when CTRLayoutUtil reports a relation edit part.
    	RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
    	if(relationEditPart != null){
    		// The root contents view's element must be a BizProcessControllerComponent; it
    		// receives the relations and is passed to setIDX.
    		BizProcessControllerComponent component = (BizProcessControllerComponent)((View)relationEditPart.getRoot().getContents().getModel()).getElement(); 
    		
    		// Sourceの取得
    		EObject sourceElement = ((NodeImpl)relationEditPart.getSource().getModel()).getElement();
    		// Targetの取得
    		EObject targetElement = ((NodeImpl)relationEditPart.getTarget().getModel()).getElement();
    		
    		// sourceElementのcontainerを取得
    		EObject container = sourceElement.eContainer();
            // The new control is added to the source element's eContainer through a cast to
            // Control, so the source must be held by a Control or the cast throws
            // ClassCastException.
            Control ifControlElement = CtrFactory.eINSTANCE.createControl();
            ifControlElement.setName("if");
            ifControlElement.setLogicName("if");
            
            ((Control)container).getControls().add(ifControlElement);

            // In this command setIDX runs before the ID is assigned and before the inner elements
            // exist.
            CTRLayoutUtil.setIDX(component, ifControlElement);
            ifControlElement.setId(CTRLayoutUtil.createCTRElementID());

            // ifControlElementのインナー要素を設定
            setIFControlInnerElements(component, ifControlElement);

            // 関連の作成
            Relation relation1 = CtrFactory.eINSTANCE.createRelation();
            // As with function insertion, A→B becomes A→C and C→B, where C is the new if control.
            Relation relation2 = CtrFactory.eINSTANCE.createRelation();
            
            relation1.setSource((BizProcessControllerElement) sourceElement);
            relation1.setTarget(ifControlElement);
            relation2.setSource(ifControlElement);
            // These casts require both ends to be BizProcessControllerElement instances.
            relation2.setTarget((BizProcessControllerElement) targetElement);
            
            // 関連の削除
            component.getMappings().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            // 関連の追加
            component.getMappings().add(relation1);
            // The old relation leaves the component's mappings before the two new ones are added,
            // so the component never holds the old relation alongside its replacements.
            component.getMappings().add(relation2);

            ((BizProcessControllerElement)sourceElement).getRelationSource().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            ((BizProcessControllerElement)targetElement).getRelationTarget().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
            // The void output interface is attached only after the control is wired into the
            // relation chain.
            initInterfaceVoid(component, ifControlElement);
    	}
    	// Unlike the function-insertion commands, the result carries no element, and no new
    	// element is set on the request.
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
        // Only the logic name is set on the IF, while the outer control also receives the name
        // "if".
        ifElement.setLogicName("if");

        // 計算&設定
        CTRLayoutUtil.setIDX(sddModel, ifElement);

        // Signの作成
        Sign ifControlStartSign = CtrFactory.eINSTANCE.createSign();
        Sign ifControlEndSign = CtrFactory.eINSTANCE.createSign();
        // The control's children are added in a fixed order: start sign, then IF, then end sign.
        ifControlElement.getControls().add(ifControlStartSign);
        ifControlElement.getControls().add(ifElement);
        ifControlElement.getControls().add(ifControlEndSign);
        
        // IFのID設定とIF内のSignの作成
        ifElement.setId(CTRLayoutUtil.createCTRElementID());
        // The IF holds its own start and end pair, separate from the control's pair.
        Sign ifStartSign = CtrFactory.eINSTANCE.createSign();
        Sign ifEndSign = CtrFactory.eINSTANCE.createSign();
        ifElement.getControls().add(ifStartSign);
        ifElement.getControls().add(ifEndSign);
        
        // 関連の作成
        Relation relation3 = CtrFactory.eINSTANCE.createRelation();
        Relation relation4 = CtrFactory.eINSTANCE.createRelation();
        // This yields the chain controlStart→IF→controlEnd, plus ifStart→ifEnd with nothing
        // between those two signs.
        Relation relation5 = CtrFactory.eINSTANCE.createRelation();
        
        relation3.setSource(ifControlStartSign);
        relation3.setTarget(ifElement);
        relation4.setSource(ifElement);
        relation4.setTarget(ifControlEndSign);
        relation5.setSource(ifStartSign);
        relation5.setTarget(ifEndSign);
        
        // All three inner relations go into the component's mappings, not into the control, just
        // as the outer relations do.
        sddModel.getMappings().add(relation3);
        sddModel.getMappings().add(relation4);
        sddModel.getMappings().add(relation5);
    }
    
    private void initInterfaceVoid(Component component, Control control) {
    	// A new void interface is created on each call and becomes the control's output.
    	Interface interfaceVoid = InterfaceCompositeUtil.createInterfaceVoid();
    	control.setControlOutput(interfaceVoid);
    }
}
