package jp.co.eldeto.app.producer.process.ws.diagram.part;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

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
	private static final String DEBUG_KEY = "jp.co.eldeto.app.producer.ws/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("App_producer_process_webservice".equals(view.getType())) { //$NON-NLS-1$
				return 79;
			} else {
				return -1;
			}
		}
		return jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry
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
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				App_producer_processDiagramEditorPlugin
						.getInstance()
						.logError(
								"Unable to parse view type as a visualID number: " + type); //$NON-NLS-1$
			}
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static String getType(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * @generated
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcessPackage.eINSTANCE.getWebserviceComponent().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((WebserviceComponent) domainElement)) {
			return 79;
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
		String containerModelID = jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry
				.getModelID(containerView);
		if (!"App_producer_process_webservice".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("App_producer_process_webservice".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case 79:
			if (ProcessPackage.eINSTANCE.getCtrElement().isSuperTypeOf(
					domainElement.eClass())) {
				return 1001;
			}
			if (ProcessPackage.eINSTANCE.getEndElement().isSuperTypeOf(
					domainElement.eClass())) {
				return 1002;
			}
			if (ProcessPackage.eINSTANCE.getStartElement().isSuperTypeOf(
					domainElement.eClass())) {
				return 1003;
			}
			break;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry
				.getModelID(containerView);
		if (!"App_producer_process_webservice".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("App_producer_process_webservice".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case 79:
			if (1001 == nodeVisualID) {
				return true;
			}
			if (1002 == nodeVisualID) {
				return true;
			}
			if (1003 == nodeVisualID) {
				return true;
			}
			break;
		case 1001:
			if (4001 == nodeVisualID) {
				return true;
			}
			break;
		case 1002:
			if (4002 == nodeVisualID) {
				return true;
			}
			break;
		case 1003:
			if (4003 == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcessPackage.eINSTANCE.getDirectedEdge().isSuperTypeOf(
				domainElement.eClass())) {
			return 3001;
		}
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 * 
	 * @generated
	 */
	private static boolean isDiagram(WebserviceComponent element) {
		return true;
	}

}
