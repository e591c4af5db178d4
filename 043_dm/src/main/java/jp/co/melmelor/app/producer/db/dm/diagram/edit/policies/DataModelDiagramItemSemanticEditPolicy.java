package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.dmPackage;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMElementTypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * @generated
 */
public class DataModelDiagramItemSemanticEditPolicy extends DMBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		if (DMElementTypes.Entity_1001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(dmPackage.eINSTANCE.getDataModelDiagram_EntityList());
			}
			return getGEFWrapper(new CreateDiagramElementCommand(req));
		}
		if (DMElementTypes.View_1002 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(dmPackage.eINSTANCE.getDataModelDiagram_ViewList());
			}
			return getGEFWrapper(new CreateDiagramElementCommand(req));
		}
		return super.getCreateCommand(req);
	}

	/**
	 * @generated
	 */
	private static class CreateDiagramElementCommand extends CreateElementCommand {

		/**
		 * @generated
		 */
		public CreateDiagramElementCommand(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		protected EObject getElementToEdit() {
			EObject container = ((CreateElementRequest) getRequest()).getContainer();
			if (container instanceof org.eclipse.gmf.runtime.notation.View) {
				container = ((org.eclipse.gmf.runtime.notation.View) container).getElement();
			}
			return container;
		}

		/**
		 * @generated
		 */
		protected EClass getEClassToEdit() {
			return dmPackage.eINSTANCE.getDataModelDiagram();
		}
	}
}
