package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.command.CreateElementWithIndexCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * @generated
 */
public class ScreenTransitionComponentItemSemanticEditPolicy extends App_producer_stBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		if (App_producer_stElementTypes.ViewElement_1001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.StartElement_1002 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.EndElement_1003 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.RequestControllerElement_1004 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.RefElement_1005 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.MenuElement_1006 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.OutsideViewElement_1007 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		if (App_producer_stElementTypes.RequestElement_1008 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
			}
			return getGEFWrapper(new CreateElementWithIndexCommand(req));
		}
		return super.getCreateCommand(req);
	}
}
