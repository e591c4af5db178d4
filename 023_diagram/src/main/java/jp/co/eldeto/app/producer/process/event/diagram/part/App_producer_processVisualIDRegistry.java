package jp.co.eldeto.app.producer.process.event.diagram.part;

import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.CtrElementNameEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EventComponentEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementNameEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 * 
 * @generated
 */
public class App_producer_processVisualIDRegistry {

	/**
	 * @generated
	 */
	private static final String DEBUG_KEY = "jp.co.eldeto.app.producer.event/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			// event diagram model ID and visual ID
			if ("App_producer_process_event" //$NON-NLS-1$
					.equals(view.getType())) {
				return EventComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		return jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry
				.getVisualID(view.getType());
	}

	/**
	 * @generated
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * @generated
	 */
	public static int getVisualID(String type) {
		try {
			return Integer
					.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				App_producer_processDiagramEditorPlugin.getInstance()
						.logError(
								"Unable to parse view type as a visualID number: "
										+ type);
			}
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static String getType(int visualID) {
		return Integer.toString(visualID);
	}

	/**
	 * @generated not
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcessPackage.eINSTANCE.getEventComponent().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((EventComponent) domainElement)) {
			return EventComponentEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry
				.getModelID(containerView);
		if (!"App_producer_process_event" //$NON-NLS-1$
				.equals(containerModelID)) {
			return -1;
		}
		int containerVisualID;
		if ("App_producer_process_event" //$NON-NLS-1$
				.equals(containerModelID)) {
			containerVisualID = jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = EventComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case EventComponentEditPart.VISUAL_ID:
			// start, end and control element nodes
			if (ProcessPackage.eINSTANCE.getStartElement().isSuperTypeOf(
					domainElement.eClass())) {
				return StartElementEditPart.VISUAL_ID;
			}
			if (ProcessPackage.eINSTANCE.getEndElement().isSuperTypeOf(
					domainElement.eClass())) {
				return EndElementEditPart.VISUAL_ID;
			}
			if (ProcessPackage.eINSTANCE.getCtrElement().isSuperTypeOf(
					domainElement.eClass())) {
				return CtrElementEditPart.VISUAL_ID;
			}
			break;
		}
		return -1;
	}

	/**
	 * @generated not
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry
				.getModelID(containerView);
		if (!"App_producer_process_event" //$NON-NLS-1$
				.equals(containerModelID)) {
			return false;
		}
		int containerVisualID;
		if ("App_producer_process_event" //$NON-NLS-1$
				.equals(containerModelID)) {
			containerVisualID = jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = EventComponentEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case EventComponentEditPart.VISUAL_ID:
			if (StartElementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (EndElementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (CtrElementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		// each element node holds its own label
		case StartElementEditPart.VISUAL_ID:
			if (StartElementNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case EndElementEditPart.VISUAL_ID:
			if (EndElementNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case CtrElementEditPart.VISUAL_ID:
			if (CtrElementNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * @generated not
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcessPackage.eINSTANCE.getDirectedEdge().isSuperTypeOf(domainElement.eClass())) {
			return DirectedEdgeEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 * 
	 * @generated
	 */
	private static boolean isDiagram(EventComponent element) {
		return true;
	}

}
