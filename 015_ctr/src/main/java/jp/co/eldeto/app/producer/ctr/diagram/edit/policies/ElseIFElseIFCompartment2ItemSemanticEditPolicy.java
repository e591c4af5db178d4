/*
 * Chooses the create command that a compartment inside an ElseIF node returns when the user drops
 * a new element into it. The one method first reads the shared RelationSign singleton and refuses
 * any creation while it holds no relation edit part, so that state must be set elsewhere before a
 * drop can succeed. It then tests the requested element type against seventeen known types in a
 * fixed chain, fills in the containment feature when the request leaves it empty, and wraps the
 * matching create command for GEF. Requests for any other type go on to the base policy.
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
 * The only override is getCreateCommand; deletion and all other semantic requests are left to
 * App_producer_ctrBaseItemSemanticEditPolicy unchanged.
 */
public class ElseIFElseIFCompartment2ItemSemanticEditPolicy extends
		App_producer_ctrBaseItemSemanticEditPolicy {

	/**
     * 独自拡張はここで行います。関連ツールかどうかに関わらずあらゆる要素更新処理はここで分岐します<br>
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
        
        ///////////////////////////////////////////////////////
        // 関連編集部品が無い場合は作成を許可しません
        if( RelationSign.getRelationSign().getRelationEditPart() == null ){
            // A null command gives the editor nothing to execute, so every drop is rejected here,
            // even for types the base policy would accept, until RelationSign reports a relation
            // edit part.
            return null;
        }
        
		// Element types are compared by identity with ==, which relies on each type in
		// App_producer_ctrElementTypes being one shared instance; a request carrying a different
		// object for the same type would miss every branch and reach the base policy.
		if (App_producer_ctrElementTypes.Break_8001 == req.getElementType()) {
			// The default is applied only when the caller named no feature, so a request that
			// already carries one keeps it; otherwise the new element is stored in the container's
			// Controls feature, the same feature in all seventeen branches.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			// getGEFWrapper turns the element-creation command into the GEF Command this method
			// must return; the request is handed to the command only after its containment feature
			// is filled in, so swapping these two steps would build the command from an incomplete
			// request.
			return getGEFWrapper(new BreakCreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Continue_9001 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new ContinueCreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.For_2001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new For2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new BizProcessControllerComponentElement2CreateCommand(
					req));
		}
		else if (App_producer_ctrElementTypes.Catch_2003 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Catch2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Control_2004 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Control2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Else_2005 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Else2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.DaoComponentElement_2006 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new DaoComponentElement2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.ElseIF_2007 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			// ElseIF, IF, Else, TRY and the loop types can all be created inside this ElseIF
			// compartment, so control structures may be nested to any depth through these
			// branches.
			return getGEFWrapper(new ElseIF2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.EnderElement_2008 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new EnderElement2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Finally_2009 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Finally2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.FunctionComponentElement_2010 == req
				.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new FunctionComponentElement2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Group_2011 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Group2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.IF_2012 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new IF2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.Sign_2013 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new Sign2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.TRY_2014 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			return getGEFWrapper(new TRY2CreateCommand(req));
		}
		else if (App_producer_ctrElementTypes.While_2015 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE
						.getControl_Controls());
			}
			// While is the last known type; a new element type needs its own branch above the
			// fallback, with the same containment default, or its requests will reach the base
			// policy instead.
			return getGEFWrapper(new While2CreateCommand(req));
		}
		// Unlisted types are decided by the base policy, so whether they are refused depends on
		// App_producer_ctrBaseItemSemanticEditPolicy and not on this class.
		return super.getCreateCommand(req);
	}

}
