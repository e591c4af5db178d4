package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.BizProcessControllerComponentElementCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.CatchCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ControlCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.DaoComponentElementCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ElseCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ElseIFCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.EnderElementCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.FinallyCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ForCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.FunctionComponentElementCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.GroupCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.IFCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.SignCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.StarterElementCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.TRYCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.WhileCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

/**
 * @generated
 */
public class BizProcessControllerComponentItemSemanticEditPolicy
        extends App_producer_ctrBaseItemSemanticEditPolicy {

    /**
     * @generated
     */
    @Override
    protected Command getCreateCommand(CreateElementRequest req) {
        //コネクション始点未選択時の新規要素生成抑制
        if(RelationSign.getRelationSign().getRelationEditPart() == null){
        	return null;
        }
        
        if (App_producer_ctrElementTypes.DaoComponentElement_1001 == req
                .getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new DaoComponentElementCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.For_1002 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new ForCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.Group_1003 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new GroupCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.IF_1004 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new IFCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005 == req
                .getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new BizProcessControllerComponentElementCreateCommand(
                    req));
        }
        if (App_producer_ctrElementTypes.Catch_1006 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new CatchCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.Sign_1007 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new SignCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.TRY_1008 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new TRYCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.ElseIF_1009 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new ElseIFCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.Else_1010 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new ElseCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.Finally_1011 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new FinallyCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.FunctionComponentElement_1012 == req
                .getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new FunctionComponentElementCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.StarterElement_1013 == req
                .getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new StarterElementCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.EnderElement_1014 == req
                .getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new EnderElementCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.While_1015 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new WhileCreateCommand(req));
        }
        if (App_producer_ctrElementTypes.Control_1016 == req.getElementType()) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getBizProcessControllerComponent_Elements());
            }
            return getGEFWrapper(new ControlCreateCommand(req));
        }
        return super.getCreateCommand(req);
    }

    /**
     * @generated
     */
    @Override
    protected Command getDuplicateCommand(DuplicateElementsRequest req) {
        TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost())
                .getEditingDomain();
        return getGEFWrapper(new DuplicateAnythingCommand(editingDomain, req));
    }

    /**
     * @generated
     */
    private static class DuplicateAnythingCommand
            extends DuplicateEObjectsCommand {

        /**
         * @generated
         */
        public DuplicateAnythingCommand(TransactionalEditingDomain editingDomain,
                DuplicateElementsRequest req) {
            super(editingDomain, req.getLabel(),
                    req.getElementsToBeDuplicated(),
                    req.getAllDuplicatedElementsMap());
        }

    }

}
