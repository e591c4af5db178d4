package jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.command.CreateElementWithIndexCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints.LinkConstraints;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a DashedViewToViewDirectedEdgeElement between two screen-transition elements; the new edge takes the component's next index.
 *
 * @generated
 */
public class DashedViewToViewDirectedEdgeElementCreateCommand extends CreateElementWithIndexCommand {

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
	private ScreenTransitionComponent container;

	/**
	 * @generated
	 */
	public DashedViewToViewDirectedEdgeElementCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request);
		this.source = source;
		this.target = target;
		if (request.getContainmentFeature() == null) {
			setContainmentFeature(StPackage.eINSTANCE.getScreenTransitionComponent_Edges());
		}

		// Find container element for the new link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null; element = element.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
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
		if (source != null && false == source instanceof ScreenTransitionElement) {
			return false;
		}
		if (target != null && false == target instanceof ScreenTransitionElement) {
			return false;
		}
		if (getSource() == null) {
			return true; // link creation is in progress; source is not defined yet
		}
		// target may be null here but it's possible to check constraint
		if (getContainer() == null) {
			return false;
		}
		return LinkConstraints.canCreateDashedViewToViewDirectedEdgeElement_3001(
				getContainer(), getSource(), getTarget());
	}

	/**
	 * @generated
	 */
	protected EObject doDefaultElementCreation() {
		DashedViewToViewDirectedEdgeElement newElement = (DashedViewToViewDirectedEdgeElement) super.doDefaultElementCreation();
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
		return StPackage.eINSTANCE.getScreenTransitionComponent();
	}

	/**
	 * @generated
	 */
	protected ScreenTransitionElement getSource() {
		return (ScreenTransitionElement) source;
	}

	/**
	 * @generated
	 */
	protected ScreenTransitionElement getTarget() {
		return (ScreenTransitionElement) target;
	}

	/**
	 * @generated
	 */
	public ScreenTransitionComponent getContainer() {
		return container;
	}
}
