package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.App_producer_ctrBaseItemSemanticEditPolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * @generated
 */
public class RelationCreateCommand extends CreateElementCommand {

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
	private BizProcessControllerComponent container;

	/**
	 * @generated
	 */
	public RelationCreateCommand(CreateRelationshipRequest request,
			EObject source, EObject target) {
		super(request);
		this.source = source;
		this.target = target;
		if (request.getContainmentFeature() == null) {
			setContainmentFeature(CtrPackage.eINSTANCE
					.getBizProcessControllerComponent_Mappings());
		}

		// Find container element for the new link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null; element = element
				.eContainer()) {
			if (element instanceof BizProcessControllerComponent) {
				container = (BizProcessControllerComponent) element;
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
		if (source != null
				&& false == source instanceof BizProcessControllerElement) {
			return false;
		}
		if (target != null
				&& false == target instanceof BizProcessControllerElement) {
			return false;
		}
		if (getSource() == null) {
			return true; // link creation is in progress; source is not defined yet
		}
		// target may be null here but it's possible to check constraint
		if (getContainer() == null) {
			return false;
		}
		return App_producer_ctrBaseItemSemanticEditPolicy.LinkConstraints
				.canCreateRelation_3001(getContainer(), getSource(),
						getTarget());
	}

	/**
	 * @generated
	 */
	protected EObject doDefaultElementCreation() {
		Relation newElement = (Relation) super.doDefaultElementCreation();
		if (newElement != null) {
			newElement.setTarget(getTarget());
			newElement.setSource(getSource());
		}
		return newElement;
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getSource() {
		return (BizProcessControllerElement) source;
	}

	/**
	 * @generated
	 */
	protected BizProcessControllerElement getTarget() {
		return (BizProcessControllerElement) target;
	}

	/**
	 * @generated
	 */
	public BizProcessControllerComponent getContainer() {
		return container;
	}
}
