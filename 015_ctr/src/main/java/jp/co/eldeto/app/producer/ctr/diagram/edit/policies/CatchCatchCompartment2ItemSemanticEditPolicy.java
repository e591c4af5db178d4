/*
 * Decides which command, if any, creates a new element inside this catch compartment of the
 * control diagram. The single override first checks the shared RelationSign singleton and refuses
 * every creation while it holds no relation edit part. Otherwise it matches the requested element
 * type by identity against seventeen kinds, from Break and Continue through While. Each matched
 * kind gets the same containment feature, the parent Control's controls list, and its own create
 * command wrapped for GEF. Any unmatched type goes to the inherited handling.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.BizProcessControllerComponentElement2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.BreakCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Catch2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ContinueCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Control2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.DaoComponentElement2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Else2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ElseIF2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.EnderElement2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Finally2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.For2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.FunctionComponentElement2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Group2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.IF2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Sign2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.TRY2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.While2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Semantic edit policy for the second catch-compartment variant; only creation requests are
 * customised, and every other request kind is left to the base item semantic policy.
 */
public class CatchCatchCompartment2ItemSemanticEditPolicy extends
        App_producer_ctrBaseItemSemanticEditPolicy {

    /**
     * The checks run in a fixed order: the relation gate first, then the type chain. So even a
     * known type such as IF_2012 gets no command while RelationSign holds no relation edit part.
     */
    @Override
    protected Command getCreateCommand(CreateElementRequest req) {

        // nothing may be created while no relation edit part is active
        if (RelationSign.getRelationSign().getRelationEditPart() == null) {
            // Returns null instead of handing the request to the superclass, so GEF gets no
            // command at all and cannot run a creation here.
            return null;
        } else if (((App_producer_ctrElementTypes.Break_8001 == req
                .getElementType()))) {
            // Fills the feature only when the caller left it empty, so a containment feature
            // already set on the request is kept unchanged.
            if (req.getContainmentFeature() == null) {
                // Names the parent Control's controls list as the place the new child is stored;
                // the command built next reads it from the same request object.
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            // getGEFWrapper adapts the create command into a GEF Command, which is what this
            // method must return to the diagram's command stack.
            return getGEFWrapper(new BreakCreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Continue_9001 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new ContinueCreateCommand(req));
        } else if (((App_producer_ctrElementTypes.For_2001 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new For2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            // Same two steps as every other branch: default the feature, then build a
            // type-specific command. Only the command class differs between branches.
            return getGEFWrapper(new BizProcessControllerComponentElement2CreateCommand(
                    req));
        } else if (((App_producer_ctrElementTypes.Catch_2003 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new Catch2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Control_2004 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            // Control_2004 lets a plain Control be nested directly in this compartment, under the
            // same controls feature as the other kinds.
            return getGEFWrapper(new Control2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Else_2005 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new Else2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.DaoComponentElement_2006 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new DaoComponentElement2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.ElseIF_2007 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new ElseIF2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.EnderElement_2008 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new EnderElement2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Finally_2009 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new Finally2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.FunctionComponentElement_2010 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            // Component elements (BizProcessController, Dao, Function) are accepted here on the
            // same terms as the flow-control kinds.
            return getGEFWrapper(new FunctionComponentElement2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Group_2011 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new Group2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.IF_2012 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new IF2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.Sign_2013 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new Sign2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.TRY_2014 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            return getGEFWrapper(new TRY2CreateCommand(req));
        } else if (((App_producer_ctrElementTypes.While_2015 == req
                .getElementType()))) {
            if (req.getContainmentFeature() == null) {
                req.setContainmentFeature(CtrPackage.eINSTANCE
                        .getControl_Controls());
            }
            // This is the last type tested. Because the chain compares with == rather than equals,
            // only the exact element type instances from App_producer_ctrElementTypes match.
            return getGEFWrapper(new While2CreateCommand(req));
        }
        // Reached only when the relation gate passed and none of the seventeen types matched. The
        // base policy then decides, and may also return no command.
        return super.getCreateCommand(req);
    }

}
