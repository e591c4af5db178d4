/*
 * Replaces a selected relation with a For loop nested inside the container of that relation's
 * source, then fills the loop with default settings. doExecuteWithResult takes the selected
 * relation edit part from CTRLayoutUtil, creates the For and gives it an index and inner start and
 * end signs. It routes source to For and For to target with two new relations and removes the old
 * relation's element from the mappings and from both ends. It then assigns an id, a void output
 * interface and default Java and script loop structures. initStructure, initSyntax, the four
 * init...Syntax methods and getInitInterface build those structures from the top down. With no
 * selected relation nothing changes and the result is still OK.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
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

public class For2CreateCommand extends CreateElementCommand {

    public For2CreateCommand(CreateElementRequest req) {
        super(req);
    }

    @Override
    protected EObject getElementToEdit() {
        // A View container is unwrapped to its semantic element so the edit lands on the model
        // rather than on the notation view.
        EObject obj = ((CreateElementRequest) getRequest()).getContainer();
        if (obj instanceof View) {
            obj = ((View) obj).getElement();
        }
        return obj;
    }

    @Override
    protected EClass getEClassToEdit() {
        // The edited element is expected to be a Control, which matches the For being nested
        // inside a control container.
        return CtrPackage.eINSTANCE.getControl();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // get select mapping model,in relationObject of source and target
        RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
        if (relationEditPart != null) {
            // The diagram root's element is the controller component that owns every relation in
            // its mappings.
            BizProcessControllerComponent ctrModel = (BizProcessControllerComponent) ((View) relationEditPart
                    .getRoot().getContents().getModel()).getElement();
            // The source and target edit parts must carry NodeImpl models, and the selected edge
            // an EdgeImpl model, or the casts here and below throw.
            EObject sourceElement = ((NodeImpl) relationEditPart.getSource().getModel()).getElement();
            EObject targetElement = ((NodeImpl) relationEditPart.getTarget().getModel()).getElement();
            For forElement = CtrFactory.eINSTANCE.createFor();
            forElement.setName(Messages.For4CreationTool_title);
            forElement.setLogicName("for");

            CTRLayoutUtil.setIDX(ctrModel, forElement);

            // The loop's own start-to-end relation goes into the root mappings alongside the outer
            // ones.
            setForInnerSignElements(ctrModel, forElement);

            Relation forInRelation = CtrFactory.eINSTANCE.createRelation();
            Relation forOutRelation = CtrFactory.eINSTANCE.createRelation();
            forInRelation.setSource((BizProcessControllerElement) sourceElement);
            forInRelation.setTarget(forElement);
            forOutRelation.setSource(forElement);
            forOutRelation.setTarget((BizProcessControllerElement) targetElement);

            // The old edge's semantic relation is dropped from the mappings, then from the
            // source's relationSource and the target's relationTarget, so neither end keeps a link
            // to it.
            ctrModel.getMappings().remove(((EdgeImpl) relationEditPart.getModel()).getElement());
            // The For is added to the source element's container, which must be a Control.
            EObject container = sourceElement.eContainer();
            ((Control) container).getControls().add(forElement);
            ctrModel.getMappings().add(forInRelation);
            ctrModel.getMappings().add(forOutRelation);
            ((BizProcessControllerElement) sourceElement).getRelationSource().remove(((EdgeImpl) relationEditPart.getModel()).getElement());
            ((BizProcessControllerElement) targetElement).getRelationTarget().remove(((EdgeImpl) relationEditPart.getModel()).getElement());

            // set custom id
            forElement.setId(CTRLayoutUtil.createCTRElementID());

            // The output interface is set after the id; initControlInterface ignores its component
            // argument and uses only the control.
            initControlInterface(ctrModel, forElement);
            // The component's producer id is passed down so that each interface built for the
            // loop's syntaxes refers to the same producer.
            initStructure(forElement, ctrModel.getProducerId());
        }
        return CommandResult.newOKCommandResult();
    }

    /**
     * Builds the loop's empty inner flow: a start sign and an end sign in its controls, joined by
     * one relation kept in the root mappings.
     */
    private void setForInnerSignElements(BizProcessControllerComponent ctrModel, For forElement) {
        Relation relation;

        Sign startSign = CtrFactory.eINSTANCE.createSign();
        Sign endSign = CtrFactory.eINSTANCE.createSign();

        forElement.getControls().add(startSign);
        forElement.getControls().add(endSign);
        relation = CtrFactory.eINSTANCE.createRelation();
        relation.setSource(startSign);
        relation.setTarget(endSign);
        ctrModel.getMappings().add(relation);
    }

    private void initControlInterface(Component component, Control control) {
        Interface interfaceVoid = InterfaceCompositeUtil.createInterfaceVoid();
        control.setControlOutput(interfaceVoid);
    }

    private void initItemDefine(For forElement) {
        Interface interfaceVoid = InterfaceCompositeUtil.createInterfaceVoid();

        ItemDefine itemDefine = CtrFactory.eINSTANCE.createItemDefine();
        itemDefine.setInterface(interfaceVoid);
        itemDefine.setExpression("");
        forElement.setItemDefine(itemDefine);
    }

    /**
     * Two separate Structure objects are created, one for Java and one for script, so editing one
     * leaves the other as it is.
     */
    private void initStructure(For forElement, String producerID) {
        Structure javaStructure = CtrFactory.eINSTANCE.createStructure();
        forElement.setJava(javaStructure);
        initSyntax(javaStructure, producerID);
        Structure scriptStructure = CtrFactory.eINSTANCE.createStructure();
        forElement.setScript(scriptStructure);
        initSyntax(scriptStructure, producerID);
    }

    /**
     * Each structure gets four fresh Syntax objects: start, end, step and item. With two
     * structures, one For holds eight syntaxes and eight interfaces.
     */
    private void initSyntax(Structure structure, String producerID) {
        Syntax start = CtrFactory.eINSTANCE.createSyntax();
        initStartSyntax(start, producerID);
        Syntax end = CtrFactory.eINSTANCE.createSyntax();
        initEndSyntax(end, producerID);
        Syntax step = CtrFactory.eINSTANCE.createSyntax();
        initStepSyntax(step, producerID);
        Syntax item = CtrFactory.eINSTANCE.createSyntax();
        initItemSyntax(item, producerID);
        structure.setStart(start);
        structure.setEnd(end);
        structure.setStep(step);
        structure.setItem(item);
    }

    /**
     * The start defaults to type "int" with value "0", and every other field is an empty string.
     */
    private void initStartSyntax(Syntax syn, String producerID) {
        syn.setLogic("");
        syn.setRepeat("");
        syn.setType("int");
        syn.setValue("0");
        syn.setVariable("");
        syn.setVirtual("");
        syn.setInterface(getInitInterface(producerID));
    }

    private void initEndSyntax(Syntax syn, String producerID) {
        syn.setLogic("");
        syn.setRepeat("");
        syn.setType("");
        syn.setValue("");
        syn.setVariable("");
        syn.setVirtual("");
        syn.setInterface(getInitInterface(producerID));
    }

    /**
     * The step defaults to logic "++", virtual "++" and value "1", with type left empty.
     */
    private void initStepSyntax(Syntax syn, String producerID) {
        syn.setLogic("++");
        syn.setRepeat("");
        syn.setType("");
        syn.setValue("1");
        syn.setVariable("");
        syn.setVirtual("++");
        syn.setInterface(getInitInterface(producerID));
    }

    private void initItemSyntax(Syntax syn, String producerID) {
        syn.setLogic("");
        syn.setRepeat("");
        syn.setType("");
        syn.setValue("");
        syn.setVariable("");
        syn.setVirtual("");
        syn.setInterface(getInitInterface(producerID));
    }

    /**
     * Each call builds a new RefModel from the primitive "int" platform model, so the eight
     * syntaxes never share one reference or interface object.
     */
    private Interface getInitInterface(String producerID) {
        RefModel refModel = ApplicationProducerDatatypeManager
                .getPrimitivePlatformModel("int").toRefModel();
        // Tagging the reference with the component's producer id ties the type to that producer.
        refModel.setProducerId(producerID);
        Interface interfaceVoid = InterfaceCompositeUtil.createInterfaceVoid();
        interfaceVoid.setModel(refModel);
        // The interface is marked as a single primitive value rather than a list.
        interfaceVoid.setIsList(false);
        interfaceVoid.setType(InterfaceType.TYPE_PRIMITIVE);
        return interfaceVoid;
    }

}
