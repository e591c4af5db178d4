package jp.co.eldeto.app.producer.process.soap.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.SoapServiceEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class App_producer_processDiagramUpdater {

	/**
	 * @generated
	 */
	public static List getSemanticChildren(View view) {
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case SoapServiceEditPart.VISUAL_ID:
			return getSoapService_79SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getSoapService_79SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		SoapService modelElement = (SoapService) view.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getElements().iterator(); it.hasNext();) {
			AbstractElement childElement = (AbstractElement) it.next();
			int visualID = App_producer_processVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == StartElementEditPart.VISUAL_ID) {
				result.add(new App_producer_processNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == EndElementEditPart.VISUAL_ID) {
				result.add(new App_producer_processNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == CtrElementEditPart.VISUAL_ID) {
				result.add(new App_producer_processNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getContainedLinks(View view) {
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case SoapServiceEditPart.VISUAL_ID:
			return getSoapService_79ContainedLinks(view);
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1001ContainedLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1002ContainedLinks(view);
		case CtrElementEditPart.VISUAL_ID:
			return getCtrElement_1003ContainedLinks(view);
		case DirectedEdgeEditPart.VISUAL_ID:
			return getDirectedEdge_3001ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getIncomingLinks(View view) {
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1001IncomingLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1002IncomingLinks(view);
		case CtrElementEditPart.VISUAL_ID:
			return getCtrElement_1003IncomingLinks(view);
		case DirectedEdgeEditPart.VISUAL_ID:
			return getDirectedEdge_3001IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutgoingLinks(View view) {
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1001OutgoingLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1002OutgoingLinks(view);
		case CtrElementEditPart.VISUAL_ID:
			return getCtrElement_1003OutgoingLinks(view);
		case DirectedEdgeEditPart.VISUAL_ID:
			return getDirectedEdge_3001OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getSoapService_79ContainedLinks(View view) {
		SoapService modelElement = (SoapService) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_DirectedEdge_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getStartElement_1001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getEndElement_1002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getCtrElement_1003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getDirectedEdge_3001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getStartElement_1001IncomingLinks(View view) {
		StartElement modelElement = (StartElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource().getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdge_3001(modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getEndElement_1002IncomingLinks(View view) {
		EndElement modelElement = (EndElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource().getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdge_3001(modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getCtrElement_1003IncomingLinks(View view) {
		CtrElement modelElement = (CtrElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource().getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdge_3001(modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getDirectedEdge_3001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getStartElement_1001OutgoingLinks(View view) {
		StartElement modelElement = (StartElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdge_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getEndElement_1002OutgoingLinks(View view) {
		EndElement modelElement = (EndElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdge_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getCtrElement_1003OutgoingLinks(View view) {
		CtrElement modelElement = (CtrElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdge_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getDirectedEdge_3001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	private static Collection getContainedTypeModelFacetLinks_DirectedEdge_3001(AbstractComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			EObject linkObject = (EObject) links.next();
			if (false == linkObject instanceof DirectedEdge) {
				continue;
			}
			DirectedEdge link = (DirectedEdge) linkObject;
			if (DirectedEdgeEditPart.VISUAL_ID != App_producer_processVisualIDRegistry.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractElement dst = link.getEdgeTarget();
			AbstractElement src = link.getEdgeSource();
			result.add(new App_producer_processLinkDescriptor(src, dst, link, App_producer_processElementTypes.DirectedEdge_3001, DirectedEdgeEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getIncomingTypeModelFacetLinks_DirectedEdge_3001(AbstractElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			if (setting.getEStructuralFeature() != ProcessPackage.eINSTANCE.getDirectedEdge_EdgeTarget() || false == setting.getEObject() instanceof DirectedEdge) {
				continue;
			}
			DirectedEdge link = (DirectedEdge) setting.getEObject();
			if (DirectedEdgeEditPart.VISUAL_ID != App_producer_processVisualIDRegistry.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractElement src = link.getEdgeSource();
			result.add(new App_producer_processLinkDescriptor(src, target, link, App_producer_processElementTypes.DirectedEdge_3001, DirectedEdgeEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DirectedEdge_3001(AbstractElement source) {
		AbstractComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element.eContainer()) {
			if (element instanceof AbstractComponent) {
				container = (AbstractComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			EObject linkObject = (EObject) links.next();
			if (false == linkObject instanceof DirectedEdge) {
				continue;
			}
			DirectedEdge link = (DirectedEdge) linkObject;
			if (DirectedEdgeEditPart.VISUAL_ID != App_producer_processVisualIDRegistry.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractElement dst = link.getEdgeTarget();
			AbstractElement src = link.getEdgeSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_processLinkDescriptor(src, dst, link, App_producer_processElementTypes.DirectedEdge_3001, DirectedEdgeEditPart.VISUAL_ID));
		}
		return result;
	}

}
