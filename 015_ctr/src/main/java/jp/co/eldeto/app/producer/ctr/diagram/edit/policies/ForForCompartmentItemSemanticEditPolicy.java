/*
 * Chooses the command that creates a new model element inside this For compartment. First, if the
 * shared RelationSign object reports no relation edit part, no command is returned for any
 * request. Otherwise the requested element type is compared by reference against fifteen types:
 * For, BizProcessControllerComponentElement, Catch, DaoComponentElement, ElseIF, EnderElement,
 * Finally, FunctionComponentElement, Group, IF, Sign, TRY, While, Else and Control. The matching
 * branch sets the containment feature to Control_Controls if the request has none, and returns the
 * matching create command wrapped for GEF. Any other type goes to the base class.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.BizProcessControllerComponentElement2CreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.Catch2CreateCommand;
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
 * Only creation is overridden here, so every other kind of semantic request takes the base
 * policy's handling unchanged.
 */
public class ForForCompartmentItemSemanticEditPolicy extends
		App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * Returns from the first branch whose element type matches. The request is changed only by
	 * filling in a missing containment feature, and that happens only after the guard below has
	 * passed.
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		
		// This guard runs before any type check, so while no relation edit part is set, even a
		// supported type such as For_2001 gets a null command. The request's containment feature
		// is also left untouched in that case.
		if(RelationSign.getRelationSign().getRelationEditPart() == null){
			return null;
		}
		// Reference equality is enough here because element types are compared as the shared
		// constants held in App_producer_ctrElementTypes.
		if (App_producer_ctrElementTypes.For_2001 == req.getElementType()) {
			// A containment feature that the caller already set is kept, and a null one defaults
			// to Control_Controls. That is the same feature the compartment canonical policies
			// list for synchronization, so a child created through this default is picked up when
			// the views are refreshed.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			// getGEFWrapper adapts the GMF element-creation command to the GEF Command type this
			// method has to return.
			return getGEFWrapper(new For2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new BizProcessControllerComponentElement2CreateCommand(
					req));
		}
		if (App_producer_ctrElementTypes.Catch_2003 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Catch2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.DaoComponentElement_2006 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new DaoComponentElement2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.ElseIF_2007 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new ElseIF2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.EnderElement_2008 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new EnderElement2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.Finally_2009 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Finally2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.FunctionComponentElement_2010 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new FunctionComponentElement2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.Group_2011 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Group2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.IF_2012 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new IF2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.Sign_2013 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Sign2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.TRY_2014 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new TRY2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.While_2015 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new While2CreateCommand(req));
		}
		// Else and Control are tested last, but each branch matches one distinct type constant, so
		// the order of the tests does not change which command comes back.
		if (App_producer_ctrElementTypes.Else_2005 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Else2CreateCommand(req));
		}
		if (App_producer_ctrElementTypes.Control_2004 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Control2CreateCommand(req));
		}
		// Types not listed above, including Break_8001 and Continue_9001, which the IF compartment
		// policy handles itself, are passed to the base class, which decides whether any command
		// applies.
		return super.getCreateCommand(req);
	}

}
