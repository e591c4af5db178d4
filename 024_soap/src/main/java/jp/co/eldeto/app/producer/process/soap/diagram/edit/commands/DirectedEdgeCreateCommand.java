package jp.co.eldeto.app.producer.process.soap.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.soap.custom.util.SoapUtil;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.policies.App_producer_processBaseItemSemanticEditPolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * @generated
 */
public class DirectedEdgeCreateCommand extends CreateElementCommand {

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
	private AbstractComponent container;

	/**
	 * @generated
	 */
	public DirectedEdgeCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request);
		this.source = source;
		this.target = target;
		if (request.getContainmentFeature() == null) {
			setContainmentFeature(ProcessPackage.eINSTANCE.getAbstractComponent_Edges());
		}

		// Find container element for the new link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null; element = element.eContainer()) {
			if (element instanceof AbstractComponent) {
				container = (AbstractComponent) element;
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
		if (source != null && false == source instanceof AbstractElement) {
			return false;
		}
		if (target != null && false == target instanceof AbstractElement) {
			return false;
		}
		if (getSource() == null) {
			return true; // link creation is in progress; source is not defined yet
		}
		// target may be null here but it's possible to check constraint
		if (getContainer() == null) {
			return false;
		}
		return App_producer_processBaseItemSemanticEditPolicy.LinkConstraints.canCreateDirectedEdge_3001(
				getContainer(), getSource(), getTarget());
	}

	/**
	 * The new edge is numbered in its component, as the process edges are.
	 *
	 * @generated
	 */
	protected EObject doDefaultElementCreation() {
		DirectedEdge newElement = (DirectedEdge) super.doDefaultElementCreation();
		if (newElement != null) {
			newElement.setEdgeTarget(getTarget());
			newElement.setEdgeSource(getSource());
			SoapUtil.setIDX4Edge(getContainer(), newElement);
		}
		return newElement;
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return ProcessPackage.eINSTANCE.getAbstractComponent();
	}

	/**
	 * @generated
	 */
	protected AbstractElement getSource() {
		return (AbstractElement) source;
	}

	/**
	 * @generated
	 */
	protected AbstractElement getTarget() {
		return (AbstractElement) target;
	}

	/**
	 * @generated
	 */
	public AbstractComponent getContainer() {
		return container;
	}
}
