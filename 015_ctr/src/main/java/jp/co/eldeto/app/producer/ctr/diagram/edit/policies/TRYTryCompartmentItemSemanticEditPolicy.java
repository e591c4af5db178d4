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
 * @generated
 */
public class TRYTryCompartmentItemSemanticEditPolicy extends App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {

		// No create command while no relation edit part is set
		RelationSign rs = RelationSign.getRelationSign();

		if (rs.getRelationEditPart() == null) {
			return null;
		}

		if (App_producer_ctrElementTypes.Break_8001 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new BreakCreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Continue_9001 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new ContinueCreateCommand(req));

		}

		if (App_producer_ctrElementTypes.For_2001 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new For2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new BizProcessControllerComponentElement2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Catch_2003 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Catch2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Control_2004 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Control2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Else_2005 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Else2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.DaoComponentElement_2006 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new DaoComponentElement2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.ElseIF_2007 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new ElseIF2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.EnderElement_2008 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new EnderElement2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Finally_2009 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Finally2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.FunctionComponentElement_2010 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new FunctionComponentElement2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Group_2011 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Group2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.IF_2012 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new IF2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.Sign_2013 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new Sign2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.TRY_2014 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new TRY2CreateCommand(req));

		}

		if (App_producer_ctrElementTypes.While_2015 == req.getElementType()) {

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(CtrPackage.eINSTANCE.getControl_Controls());
			}

			return getGEFWrapper(new While2CreateCommand(req));

		}

		return super.getCreateCommand(req);
	}
}
