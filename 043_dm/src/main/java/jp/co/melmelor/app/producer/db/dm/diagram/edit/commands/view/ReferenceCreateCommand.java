package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * @generated
 */
public class ReferenceCreateCommand extends CreateElementCommand {

	/**
	 * @generated
	 */
	private final EObject source;

	/**
	 * @generated
	 */
	private final EObject target;

	/**
	 * @generated
	 */
	private DataModelDiagram container;

	/**
	 * @generated
	 */
	public ReferenceCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request);
		this.source = source;
		this.target = target;
		if (request.getContainmentFeature() == null) {
			setContainmentFeature(dmPackage.eINSTANCE.getDataModelDiagram_ReferenceList());
		}

		// Find container element for the new link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null; element = element.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
				super.setElementToEdit(container);
				break;
			}
		}
	}

	/**
	 * @generated
	 */
	public boolean canExecute() {
		if (source == null && target == null) {
			return false;
		}
		if (source != null && false == source instanceof Entity) {
			return false;
		}
		if (target != null && false == target instanceof View) {
			return false;
		}
		if (getSource() == null) {
			return true; // link creation is in progress; source is not defined yet
		}
		// target may be null here but it's possible to check constraint
		return getContainer() != null;
	}

	/**
	 * @generated
	 */
	protected EObject doDefaultElementCreation() {
		Reference newElement = (Reference) super.doDefaultElementCreation();
		if (newElement != null) {
			newElement.setView(getTarget());
			newElement.setReferenceEntity(getSource());
		}
		return newElement;
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return dmPackage.eINSTANCE.getDataModelDiagram();
	}

	/**
	 * @generated
	 */
	protected Entity getSource() {
		return (Entity) source;
	}

	/**
	 * @generated
	 */
	protected View getTarget() {
		return (View) target;
	}

	/**
	 * @generated
	 */
	public DataModelDiagram getContainer() {
		return container;
	}
}
