package jp.co.eldeto.app.producer.process.batch.diagram.part;

import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.BatchComponentEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.CtrElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementNameEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ImageNode, Link, etc. Objects
 * should be mapped from metamodel, view and tool elements according to this
 * registry.
 * 
 * @generated
 */
public class App_producer_processVisualIDRegistry {

	/**
	 * @generated
	 */
	private static final String DEBUG_KEY = "jp.co.eldeto.app.producer.batch/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("App_producer_process_batch".equals(view.getType())) { //$NON-NLS-1$
				return BatchComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		return jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry.getVisualID(view.getType());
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
			if (Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(App_producer_processVisualIDRegistry.DEBUG_KEY))) {
				App_producer_processDiagramEditorPlugin.getInstance().logError("Unable to parse view type as a visualID number: " + type);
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
	 * @generated
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcessPackage.eINSTANCE.getBatchComponent().isSuperTypeOf(domainElement.eClass()) && isDiagram((BatchComponent) domainElement)) {
			return BatchComponentEditPart.VISUAL_ID;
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
		String containerModelID = jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry.getModelID(containerView);
		if (!"App_producer_process_batch".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("App_producer_process_batch".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = BatchComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case BatchComponentEditPart.VISUAL_ID:
			if (ProcessPackage.eINSTANCE.getEndElement().isSuperTypeOf(domainElement.eClass())) {
				return EndElementEditPart.VISUAL_ID;
			}
			if (ProcessPackage.eINSTANCE.getCtrElement().isSuperTypeOf(domainElement.eClass())) {
				return CtrElementEditPart.VISUAL_ID;
			}
			if (ProcessPackage.eINSTANCE.getStartElement().isSuperTypeOf(domainElement.eClass())) {
				return StartElementEditPart.VISUAL_ID;
			}
			break;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry.getModelID(containerView);
		if (!"App_producer_process_batch".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("App_producer_process_batch".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = BatchComponentEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case BatchComponentEditPart.VISUAL_ID:
			if (EndElementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (CtrElementEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (StartElementEditPart.VISUAL_ID == nodeVisualID) {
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
		case StartElementEditPart.VISUAL_ID:
			if (StartElementNameEditPart.VISUAL_ID == nodeVisualID) {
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
	private static boolean isDiagram(BatchComponent element) {
		return true;
	}

}
