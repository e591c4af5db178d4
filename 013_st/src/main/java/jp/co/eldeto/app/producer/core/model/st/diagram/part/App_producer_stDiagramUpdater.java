/*
 * Collects, for a GMF notation View, the model content it should be paired with: the node elements
 * under the diagram root, and the links contained in, ending at, or starting from a view's
 * semantic element. Each public entry point asks App_producer_stVisualIDRegistry for the view's
 * visual ID and dispatches to a per-kind method. Only the root and the eight node kinds read the
 * model; every per-edge method returns the empty list. Node results come from one scan of the
 * component's elements list. Link results are built by concatenating eleven private lookups, one
 * per link kind, that filter edges or cross-references by Java type and by the link's visual ID.
 * Hits are wrapped as App_producer_stNodeDescriptor or App_producer_stLinkDescriptor objects.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts.ScreenTransitionComponentEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Has no fields, and every member is static, so nothing is cached between calls. Each call works
 * only from the view it is given and the model objects reachable from it, and results are
 * recomputed from scratch each time.
 */
public class App_producer_stDiagramUpdater {

	/**
	 * Entry point for node content. The result holds App_producer_stNodeDescriptor objects, each
	 * pairing one child model element with the visual ID the registry chose for it.
	 */
	public static List getSemanticChildren(View view) {
		// Only the diagram root has semantic children. Any other view, or an ID the registry does
		// not know, yields an empty list.
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
		case ScreenTransitionComponentEditPart.VISUAL_ID:
			return getScreenTransitionComponent_79SemanticChildren(view);
		}
		// Collections.EMPTY_LIST is a single shared immutable list, so a caller that tries to add
		// to a result from this path gets an UnsupportedOperationException. The non-empty results
		// built elsewhere in this class are fresh LinkedLists that the caller may change.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Walks the component's elements list in order and keeps each element whose node visual ID is
	 * one of the eight node kinds tested below. Elements that resolve to any other ID are dropped
	 * without notice. Example: elements [v, s, x], where v resolves to ViewElementEditPart's ID, s
	 * to StartElementEditPart's and x to an ID not tested here, give [descriptor(v),
	 * descriptor(s)].
	 */
	public static List getScreenTransitionComponent_79SemanticChildren(
			View view) {
		// A view with no element set has no model to read, so it returns before the cast below
		// could be reached.
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The cast requires the root view's element to be a ScreenTransitionComponent.
		// getSemanticChildren routes here only when the registry reports the component's visual
		// ID.
		ScreenTransitionComponent modelElement = (ScreenTransitionComponent) view
				.getElement();
		// A fresh list, so the caller may modify it without touching the model.
		List result = new LinkedList();
		for (Iterator it = modelElement.getElements().iterator(); it.hasNext();) {
			ScreenTransitionElement childElement = (ScreenTransitionElement) it
					.next();
			// The registry is given the parent view as well as the child element, so the ID is
			// resolved in the context of this view and not from the element alone.
			int visualID = App_producer_stVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// The eight tests below differ only in the edit part they compare against. Each match
			// adds one descriptor carrying the resolved ID and then continues, so an element is
			// added at most once.
			if (visualID == ViewElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == StartElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == OutsideViewElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == RequestElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EndElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == RequestControllerElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == RefElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == MenuElementEditPart.VISUAL_ID) {
				result.add(new App_producer_stNodeDescriptor(childElement,
						visualID));
				continue;
			}
		}
		// The result keeps the order of the component's elements list, with the skipped elements
		// simply absent.
		return result;
	}

	/**
	 * Entry point for links owned by a view's element. Only the root reads the model here, because
	 * links live in the component's edges list. A visual ID that is not listed falls through to
	 * the shared empty list.
	 */
	public static List getContainedLinks(View view) {
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
		case ScreenTransitionComponentEditPart.VISUAL_ID:
			return getScreenTransitionComponent_79ContainedLinks(view);
		// Every node and edge case below routes to a method that returns the empty list. Only the
		// root case above builds a result.
		case ViewElementEditPart.VISUAL_ID:
			return getViewElement_1001ContainedLinks(view);
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1002ContainedLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1003ContainedLinks(view);
		case RequestControllerElementEditPart.VISUAL_ID:
			return getRequestControllerElement_1004ContainedLinks(view);
		case RefElementEditPart.VISUAL_ID:
			return getRefElement_1005ContainedLinks(view);
		case MenuElementEditPart.VISUAL_ID:
			return getMenuElement_1006ContainedLinks(view);
		case OutsideViewElementEditPart.VISUAL_ID:
			return getOutsideViewElement_1007ContainedLinks(view);
		case RequestElementEditPart.VISUAL_ID:
			return getRequestElement_1008ContainedLinks(view);
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedViewToViewDirectedEdgeElement_3001ContainedLinks(view);
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedSubmitToControllerDirectedEdgeElement_3002ContainedLinks(view);
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToViewDirectedEdgeElement_3003ContainedLinks(view);
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToControllerDirectedEdgeElement_3004ContainedLinks(view);
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return getToEndEdgeElement_3005ContainedLinks(view);
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getViewToViewDirectedEdgeElement_3006ContainedLinks(view);
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getSubmitToControllerDirectedEdgeElement_3007ContainedLinks(view);
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToControllerDirectedEdgeElement_3008ContainedLinks(view);
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToViewDirectedEdgeElement_3009ContainedLinks(view);
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return getDirectedEdgeElement_3010ContainedLinks(view);
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getDirectedEdgeElementWithOutIFM_3011ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	public static List getIncomingLinks(View view) {
		// Node IDs and edge IDs are both dispatched. Edges themselves have no incoming links here.
		// The diagram root's ID is absent, so it falls through to the empty list.
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
		case ViewElementEditPart.VISUAL_ID:
			return getViewElement_1001IncomingLinks(view);
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1002IncomingLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1003IncomingLinks(view);
		case RequestControllerElementEditPart.VISUAL_ID:
			return getRequestControllerElement_1004IncomingLinks(view);
		case RefElementEditPart.VISUAL_ID:
			return getRefElement_1005IncomingLinks(view);
		case MenuElementEditPart.VISUAL_ID:
			return getMenuElement_1006IncomingLinks(view);
		case OutsideViewElementEditPart.VISUAL_ID:
			return getOutsideViewElement_1007IncomingLinks(view);
		case RequestElementEditPart.VISUAL_ID:
			return getRequestElement_1008IncomingLinks(view);
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedViewToViewDirectedEdgeElement_3001IncomingLinks(view);
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedSubmitToControllerDirectedEdgeElement_3002IncomingLinks(view);
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToViewDirectedEdgeElement_3003IncomingLinks(view);
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToControllerDirectedEdgeElement_3004IncomingLinks(view);
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return getToEndEdgeElement_3005IncomingLinks(view);
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getViewToViewDirectedEdgeElement_3006IncomingLinks(view);
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getSubmitToControllerDirectedEdgeElement_3007IncomingLinks(view);
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToControllerDirectedEdgeElement_3008IncomingLinks(view);
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToViewDirectedEdgeElement_3009IncomingLinks(view);
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return getDirectedEdgeElement_3010IncomingLinks(view);
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getDirectedEdgeElementWithOutIFM_3011IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	public static List getOutgoingLinks(View view) {
		// Same dispatch as for incoming links. The diagram root's ID is absent, so it yields an
		// empty list.
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
		case ViewElementEditPart.VISUAL_ID:
			return getViewElement_1001OutgoingLinks(view);
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1002OutgoingLinks(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1003OutgoingLinks(view);
		case RequestControllerElementEditPart.VISUAL_ID:
			return getRequestControllerElement_1004OutgoingLinks(view);
		case RefElementEditPart.VISUAL_ID:
			return getRefElement_1005OutgoingLinks(view);
		case MenuElementEditPart.VISUAL_ID:
			return getMenuElement_1006OutgoingLinks(view);
		case OutsideViewElementEditPart.VISUAL_ID:
			return getOutsideViewElement_1007OutgoingLinks(view);
		case RequestElementEditPart.VISUAL_ID:
			return getRequestElement_1008OutgoingLinks(view);
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedViewToViewDirectedEdgeElement_3001OutgoingLinks(view);
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedSubmitToControllerDirectedEdgeElement_3002OutgoingLinks(view);
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToViewDirectedEdgeElement_3003OutgoingLinks(view);
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getDashedControllerToControllerDirectedEdgeElement_3004OutgoingLinks(view);
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return getToEndEdgeElement_3005OutgoingLinks(view);
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getViewToViewDirectedEdgeElement_3006OutgoingLinks(view);
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getSubmitToControllerDirectedEdgeElement_3007OutgoingLinks(view);
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToControllerDirectedEdgeElement_3008OutgoingLinks(view);
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getControllerToViewDirectedEdgeElement_3009OutgoingLinks(view);
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return getDirectedEdgeElement_3010OutgoingLinks(view);
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getDirectedEdgeElementWithOutIFM_3011OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Concatenates the eleven contained-link lookups over the component's edges. The 3011 lookup
	 * is called between 3005 and 3006, so its links appear at that position in the result. Within
	 * each lookup the edges keep their list order. The cast requires a view whose element is a
	 * ScreenTransitionComponent; getContainedLinks routes here only for the root's visual ID.
	 */
	public static List getScreenTransitionComponent_79ContainedLinks(View view) {
		ScreenTransitionComponent modelElement = (ScreenTransitionComponent) view
				.getElement();
		List result = new LinkedList();
		// Each lookup scans the whole edges list again, so a component with e edges is traversed
		// eleven times per call.
		result.addAll(getContainedTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Returns the shared empty list: links are read from the root's edges list, never from a node
	 * element.
	 */
	public static List getViewElement_1001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same empty result as for the other node kinds. Links touching a start element are found
	 * through the incoming and outgoing paths instead.
	 */
	public static List getStartElement_1002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * No model access happens, so this works even for a view whose element is unset.
	 */
	public static List getOutsideViewElement_1007ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list without reading the view.
	 */
	public static List getRequestElement_1008ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list. An end element's links show up only through the incoming and
	 * outgoing lookups.
	 */
	public static List getEndElement_1003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list without reading the view.
	 */
	public static List getRequestControllerElement_1004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list, as for every node kind.
	 */
	public static List getRefElement_1005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list, as for every node kind.
	 */
	public static List getMenuElement_1006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Edge views own no further links, so every edge kind's contained-link method returns the
	 * shared empty list.
	 */
	public static List getDashedViewToViewDirectedEdgeElement_3001ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedSubmitToControllerDirectedEdgeElement_3002ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToViewDirectedEdgeElement_3003ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToControllerDirectedEdgeElement_3004ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getToEndEdgeElement_3005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDirectedEdgeElementWithOutIFM_3011ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getViewToViewDirectedEdgeElement_3006ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getSubmitToControllerDirectedEdgeElement_3007ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToControllerDirectedEdgeElement_3008ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToViewDirectedEdgeElement_3009ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list. DirectedEdgeElement views are handled like the other ten edge
	 * kinds.
	 */
	public static List getDirectedEdgeElement_3010ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Finds links whose target reference points at this view's ViewElement.
	 * EcoreUtil.CrossReferencer.find scans every resource in the view's resource set and maps each
	 * referenced object to the settings that refer to it. The map is built once here and passed to
	 * all eleven lookups, so the scan is paid once per call rather than once per link kind.
	 */
	public static List getViewElement_1001IncomingLinks(View view) {
		ViewElement modelElement = (ViewElement) view.getElement();
		// The view must already belong to a resource that sits in a resource set. Otherwise the
		// chained calls have nothing to work on.
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		// The order of the calls below fixes the order of the result: 3001 to 3005, then 3011,
		// then 3006 to 3010.
		List result = new LinkedList();
		// Each lookup receives the same map and filters it for one link kind, so the map is read
		// eleven times but built only once.
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		// A node with no matching incoming links gets an empty but modifiable LinkedList, not the
		// shared empty list.
		return result;
	}

	/**
	 * Runs the same eleven lookups as for a ViewElement. Nothing here limits which link kinds may
	 * end at a start element, so any link that targets it and has a matching visual ID is
	 * reported.
	 */
	public static List getStartElement_1002IncomingLinks(View view) {
		StartElement modelElement = (StartElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, with a rebuilt cross-reference map. Example: if a
	 * ViewToView link A and a ToEnd link B both target this element, the result is [B, A], because
	 * the 3005 lookup is called before the 3006 one.
	 */
	public static List getOutsideViewElement_1007IncomingLinks(View view) {
		OutsideViewElement modelElement = (OutsideViewElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement. The cast requires the view's element to be a
	 * RequestElement, which the registry's visual ID implies when the dispatcher routes here.
	 */
	public static List getRequestElement_1008IncomingLinks(View view) {
		RequestElement modelElement = (RequestElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same eleven lookups as for the other nodes, so an end element reports incoming links of
	 * every kind the registry maps to a known edit part, not only ToEnd links.
	 */
	public static List getEndElement_1003IncomingLinks(View view) {
		EndElement modelElement = (EndElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a RequestControllerElement, with a fresh
	 * cross-reference map for each call.
	 */
	public static List getRequestControllerElement_1004IncomingLinks(View view) {
		RequestControllerElement modelElement = (RequestControllerElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a RefElement.
	 */
	public static List getRefElement_1005IncomingLinks(View view) {
		RefElement modelElement = (RefElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a MenuElement. Results for different node
	 * kinds differ only through the links that actually target the element.
	 */
	public static List getMenuElement_1006IncomingLinks(View view) {
		MenuElement modelElement = (MenuElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Edge views take no incoming links here, so every edge kind returns the shared empty list
	 * without building a cross-reference map.
	 */
	public static List getDashedViewToViewDirectedEdgeElement_3001IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedSubmitToControllerDirectedEdgeElement_3002IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToViewDirectedEdgeElement_3003IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToControllerDirectedEdgeElement_3004IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getToEndEdgeElement_3005IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDirectedEdgeElementWithOutIFM_3011IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getViewToViewDirectedEdgeElement_3006IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getSubmitToControllerDirectedEdgeElement_3007IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToControllerDirectedEdgeElement_3008IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToViewDirectedEdgeElement_3009IncomingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDirectedEdgeElement_3010IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Finds links that start at this ViewElement. Unlike the incoming path, no cross-reference map
	 * is built: each lookup climbs to the owning ScreenTransitionComponent and filters its edges
	 * by source identity. Example: with edges [A: X to Y, B: Y to X, C: X to an end element],
	 * where A is ViewToView and C is ToEnd, the result for X is [C, A]. The 3005 lookup runs
	 * before the 3006 one, and B is skipped because its source is Y.
	 */
	public static List getViewElement_1001OutgoingLinks(View view) {
		ViewElement modelElement = (ViewElement) view.getElement();
		// A fresh list, filled in the fixed lookup order below.
		List result = new LinkedList();
		// Every lookup repeats the climb to the container. The climbs all reach the same
		// component, because they start from the same source.
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		// If the element has no ScreenTransitionComponent ancestor, every lookup returns the
		// shared empty list and this list stays empty.
		return result;
	}

	/**
	 * Same eleven outgoing lookups as for a ViewElement. Nothing here limits which link kinds may
	 * leave a start element.
	 */
	public static List getStartElement_1002OutgoingLinks(View view) {
		StartElement modelElement = (StartElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to an OutsideViewElement.
	 */
	public static List getOutsideViewElement_1007OutgoingLinks(View view) {
		OutsideViewElement modelElement = (OutsideViewElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a RequestElement.
	 */
	public static List getRequestElement_1008OutgoingLinks(View view) {
		RequestElement modelElement = (RequestElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement. An end element gets an outgoing result only if some
	 * edge in its component names it as source.
	 */
	public static List getEndElement_1003OutgoingLinks(View view) {
		EndElement modelElement = (EndElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a RequestControllerElement.
	 */
	public static List getRequestControllerElement_1004OutgoingLinks(
			View view) {
		RequestControllerElement modelElement = (RequestControllerElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a RefElement.
	 */
	public static List getRefElement_1005OutgoingLinks(View view) {
		RefElement modelElement = (RefElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Same procedure as for a ViewElement, applied to a MenuElement.
	 */
	public static List getMenuElement_1006OutgoingLinks(View view) {
		MenuElement modelElement = (MenuElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(modelElement));
		return result;
	}

	/**
	 * Edge views have no outgoing links here, so every edge kind returns the shared empty list.
	 */
	public static List getDashedViewToViewDirectedEdgeElement_3001OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedSubmitToControllerDirectedEdgeElement_3002OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToViewDirectedEdgeElement_3003OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDashedControllerToControllerDirectedEdgeElement_3004OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getToEndEdgeElement_3005OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDirectedEdgeElementWithOutIFM_3011OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getViewToViewDirectedEdgeElement_3006OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getSubmitToControllerDirectedEdgeElement_3007OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToControllerDirectedEdgeElement_3008OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getControllerToViewDirectedEdgeElement_3009OutgoingLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the shared empty list for this edge kind.
	 */
	public static List getDirectedEdgeElement_3010OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Scans the container's edges in order and wraps each DashedViewToViewDirectedEdgeElement
	 * whose registry visual ID matches DashedViewToViewDirectedEdgeElementEditPart's. Both
	 * endpoints come from the link itself; the container is used only as the place to look, not to
	 * filter by endpoint.
	 */
	private static Collection getContainedTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		// The edges list is read directly and never modified, so the loop's iterator stays valid
		// while the descriptors are built.
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			// The type test is a first filter. The registry's visual ID has the last word below,
			// so an instance of this type that resolves to another edit part's ID is left out of
			// this lookup.
			if (false == linkObject instanceof DashedViewToViewDirectedEdgeElement) {
				continue;
			}
			DashedViewToViewDirectedEdgeElement link = (DashedViewToViewDirectedEdgeElement) linkObject;
			// The registry resolves the ID from the link object alone, with no view passed, unlike
			// the node case.
			if (DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// Target and source are read without checks, so a descriptor may carry whatever
			// endpoints the link holds, including none.
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			// Argument order is source, target, link, element type, visual ID. The element type
			// and the visual ID are the matching pair for this link kind.
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001,
					DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		// An empty container or one with no links of this kind gives an empty LinkedList.
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping DashedSubmitToControllerDirectedEdgeElement
	 * links that resolve to DashedSubmitToControllerDirectedEdgeElementEditPart's ID and tagging
	 * them with the matching element type.
	 */
	private static Collection getContainedTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedSubmitToControllerDirectedEdgeElement) {
				continue;
			}
			DashedSubmitToControllerDirectedEdgeElement link = (DashedSubmitToControllerDirectedEdgeElement) linkObject;
			if (DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002,
					DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping DashedControllerToViewDirectedEdgeElement
	 * links whose visual ID matches DashedControllerToViewDirectedEdgeElementEditPart's.
	 */
	private static Collection getContainedTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedControllerToViewDirectedEdgeElement) {
				continue;
			}
			DashedControllerToViewDirectedEdgeElement link = (DashedControllerToViewDirectedEdgeElement) linkObject;
			if (DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003,
					DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping
	 * DashedControllerToControllerDirectedEdgeElement links whose visual ID matches their edit
	 * part's.
	 */
	private static Collection getContainedTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedControllerToControllerDirectedEdgeElement) {
				continue;
			}
			DashedControllerToControllerDirectedEdgeElement link = (DashedControllerToControllerDirectedEdgeElement) linkObject;
			if (DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004,
					DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping ToEndEdgeElement links. Their descriptors
	 * are tagged ToEndEdgeElement_3005 together with ToEndEdgeElementEditPart's ID.
	 */
	private static Collection getContainedTypeModelFacetLinks_ToEndEdgeElement_3005(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ToEndEdgeElement) {
				continue;
			}
			ToEndEdgeElement link = (ToEndEdgeElement) linkObject;
			if (ToEndEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.ToEndEdgeElement_3005,
					ToEndEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping DirectedEdgeElementWithOutIFM links. In the
	 * root's contained list its results come right after the ToEnd ones.
	 */
	private static Collection getContainedTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DirectedEdgeElementWithOutIFM) {
				continue;
			}
			DirectedEdgeElementWithOutIFM link = (DirectedEdgeElementWithOutIFM) linkObject;
			if (DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011,
					DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping ViewToViewDirectedEdgeElement links whose
	 * visual ID matches ViewToViewDirectedEdgeElementEditPart's.
	 */
	private static Collection getContainedTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ViewToViewDirectedEdgeElement) {
				continue;
			}
			ViewToViewDirectedEdgeElement link = (ViewToViewDirectedEdgeElement) linkObject;
			if (ViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006,
					ViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping SubmitToControllerDirectedEdgeElement links
	 * whose visual ID matches their edit part's.
	 */
	private static Collection getContainedTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof SubmitToControllerDirectedEdgeElement) {
				continue;
			}
			SubmitToControllerDirectedEdgeElement link = (SubmitToControllerDirectedEdgeElement) linkObject;
			if (SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007,
					SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping ControllerToControllerDirectedEdgeElement
	 * links whose visual ID matches their edit part's.
	 */
	private static Collection getContainedTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ControllerToControllerDirectedEdgeElement) {
				continue;
			}
			ControllerToControllerDirectedEdgeElement link = (ControllerToControllerDirectedEdgeElement) linkObject;
			if (ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008,
					ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, keeping ControllerToViewDirectedEdgeElement links
	 * whose visual ID matches their edit part's.
	 */
	private static Collection getContainedTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ControllerToViewDirectedEdgeElement) {
				continue;
			}
			ControllerToViewDirectedEdgeElement link = (ControllerToViewDirectedEdgeElement) linkObject;
			if (ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009,
					ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same scan as the 3001 contained lookup, with the broadest type test of the eleven. It is the
	 * last lookup called by the root, so its results close the contained list.
	 */
	private static Collection getContainedTypeModelFacetLinks_DirectedEdgeElement_3010(
			ScreenTransitionComponent container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			// Subtypes of DirectedEdgeElement also pass this test. They are turned away by the
			// visual ID check below unless the registry maps them to DirectedEdgeElementEditPart's.
			if (false == linkObject instanceof DirectedEdgeElement) {
				continue;
			}
			DirectedEdgeElement link = (DirectedEdgeElement) linkObject;
			if (DirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DirectedEdgeElement_3010,
					DirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Reads the settings recorded for target in the shared map and keeps those made through
	 * DirectedEdgeElement's target feature by a DashedViewToView link with the matching visual ID.
	 * Example: for a link L with source X and target Y, the entry for Y holds L's target setting
	 * and yields descriptor(X, Y, L). The entry for X holds only L's source setting, which fails
	 * the feature test, so X gets nothing from L here.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		// Map keys are the referenced objects, and each value holds one EStructuralFeature.Setting
		// per referring object and feature. The cast to Collection matches what
		// CrossReferencer.find puts in the map.
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// The feature is compared by identity with the package's metadata object. References
			// to target through any other feature, including a link's source, are skipped.
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DashedViewToViewDirectedEdgeElement) {
				continue;
			}
			DashedViewToViewDirectedEdgeElement link = (DashedViewToViewDirectedEdgeElement) setting
					.getEObject();
			if (DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// Only the source needs reading. The link's target is known to be target, because the
			// setting came from the target feature.
			ScreenTransitionElement src = link.getSource();
			// The descriptor uses target itself for the target end, so incoming descriptors always
			// name the node the lookup was run for.
			result.add(new App_producer_stLinkDescriptor(src, target, link,
					App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001,
					DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Reads the map entry for target and keeps target-feature settings owned by a
	 * DashedSubmitToControllerDirectedEdgeElement whose visual ID matches its edit part's,
	 * recording the link's source and target.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		// Same pattern as the 3001 lookup: only target-feature references from links of this kind
		// and this visual ID are kept.
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DashedSubmitToControllerDirectedEdgeElement) {
				continue;
			}
			DashedSubmitToControllerDirectedEdgeElement link = (DashedSubmitToControllerDirectedEdgeElement) setting
					.getEObject();
			if (DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002,
					DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same feature, type and visual ID filtering as the 3001 incoming lookup, for
	 * DashedControllerToViewDirectedEdgeElement links.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DashedControllerToViewDirectedEdgeElement) {
				continue;
			}
			DashedControllerToViewDirectedEdgeElement link = (DashedControllerToViewDirectedEdgeElement) setting
					.getEObject();
			if (DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003,
					DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for
	 * DashedControllerToControllerDirectedEdgeElement links. The descriptor carries this kind's
	 * element type and edit part ID.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DashedControllerToControllerDirectedEdgeElement) {
				continue;
			}
			DashedControllerToControllerDirectedEdgeElement link = (DashedControllerToControllerDirectedEdgeElement) setting
					.getEObject();
			if (DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004,
					DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for ToEndEdgeElement links. In the aggregates it
	 * is the fifth of the eleven lookups called.
	 */
	private static Collection getIncomingTypeModelFacetLinks_ToEndEdgeElement_3005(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof ToEndEdgeElement) {
				continue;
			}
			ToEndEdgeElement link = (ToEndEdgeElement) setting.getEObject();
			if (ToEndEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, target, link,
					App_producer_stElementTypes.ToEndEdgeElement_3005,
					ToEndEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for DirectedEdgeElementWithOutIFM links. In the
	 * aggregates it runs sixth, ahead of the 3006 to 3010 lookups.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DirectedEdgeElementWithOutIFM) {
				continue;
			}
			DirectedEdgeElementWithOutIFM link = (DirectedEdgeElementWithOutIFM) setting
					.getEObject();
			if (DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, target, link,
					App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011,
					DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for ViewToViewDirectedEdgeElement links whose
	 * visual ID matches their edit part's.
	 */
	private static Collection getIncomingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof ViewToViewDirectedEdgeElement) {
				continue;
			}
			ViewToViewDirectedEdgeElement link = (ViewToViewDirectedEdgeElement) setting
					.getEObject();
			if (ViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, target, link,
					App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006,
					ViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for SubmitToControllerDirectedEdgeElement links.
	 */
	private static Collection getIncomingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof SubmitToControllerDirectedEdgeElement) {
				continue;
			}
			SubmitToControllerDirectedEdgeElement link = (SubmitToControllerDirectedEdgeElement) setting
					.getEObject();
			if (SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007,
					SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for ControllerToControllerDirectedEdgeElement
	 * links.
	 */
	private static Collection getIncomingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof ControllerToControllerDirectedEdgeElement) {
				continue;
			}
			ControllerToControllerDirectedEdgeElement link = (ControllerToControllerDirectedEdgeElement) setting
					.getEObject();
			if (ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008,
					ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, for ControllerToViewDirectedEdgeElement links.
	 */
	private static Collection getIncomingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof ControllerToViewDirectedEdgeElement) {
				continue;
			}
			ControllerToViewDirectedEdgeElement link = (ControllerToViewDirectedEdgeElement) setting
					.getEObject();
			if (ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(
					src,
					target,
					link,
					App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009,
					ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same filtering as the 3001 incoming lookup, with DirectedEdgeElementEditPart's visual ID
	 * deciding which links are reported as plain DirectedEdgeElement links.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DirectedEdgeElement_3010(
			ScreenTransitionElement target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// Any setting that passes the feature test belongs to an object of a class that has
			// the feature DirectedEdgeElement_Target, so here the instanceof test never rejects a
			// setting. The registry's visual ID below does all the selecting.
			if (setting.getEStructuralFeature() != StPackage.eINSTANCE
					.getDirectedEdgeElement_Target()
					|| false == setting.getEObject() instanceof DirectedEdgeElement) {
				continue;
			}
			DirectedEdgeElement link = (DirectedEdgeElement) setting
					.getEObject();
			if (DirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement src = link.getSource();
			result.add(new App_producer_stLinkDescriptor(src, target, link,
					App_producer_stElementTypes.DirectedEdgeElement_3010,
					DirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Climbs to the nearest ScreenTransitionComponent above source, then keeps links of this kind
	 * from its edges whose source is that very object. Example: edges [A: X to Y, B: Y to X] of
	 * this kind with matching visual IDs and source X give [descriptor(X, Y, A)]; B is dropped at
	 * the source test.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DashedViewToViewDirectedEdgeElement_3001(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			// The loop condition stops at the first match, so the innermost enclosing component is
			// used. source itself is checked first.
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		// Reached when the climb hits the top of the containment tree without a component, for
		// example for an element outside any component. The shared empty list is then returned.
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedViewToViewDirectedEdgeElement) {
				continue;
			}
			DashedViewToViewDirectedEdgeElement link = (DashedViewToViewDirectedEdgeElement) linkObject;
			if (DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			// Reference comparison: only the identical model object counts as the source, not one
			// that merely equals it.
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001,
					DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, keeping
	 * DashedSubmitToControllerDirectedEdgeElement links whose source is the given element.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DashedSubmitToControllerDirectedEdgeElement_3002(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedSubmitToControllerDirectedEdgeElement) {
				continue;
			}
			DashedSubmitToControllerDirectedEdgeElement link = (DashedSubmitToControllerDirectedEdgeElement) linkObject;
			if (DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			// Same pattern as the 3001 outgoing lookup, for this link kind.
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002,
					DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for
	 * DashedControllerToViewDirectedEdgeElement links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DashedControllerToViewDirectedEdgeElement_3003(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedControllerToViewDirectedEdgeElement) {
				continue;
			}
			DashedControllerToViewDirectedEdgeElement link = (DashedControllerToViewDirectedEdgeElement) linkObject;
			if (DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003,
					DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for
	 * DashedControllerToControllerDirectedEdgeElement links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DashedControllerToControllerDirectedEdgeElement_3004(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DashedControllerToControllerDirectedEdgeElement) {
				continue;
			}
			DashedControllerToControllerDirectedEdgeElement link = (DashedControllerToControllerDirectedEdgeElement) linkObject;
			if (DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004,
					DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for ToEndEdgeElement links. An element
	 * with no such edge in its component gets an empty LinkedList, while one with no component
	 * gets the shared empty list.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_ToEndEdgeElement_3005(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ToEndEdgeElement) {
				continue;
			}
			ToEndEdgeElement link = (ToEndEdgeElement) linkObject;
			if (ToEndEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.ToEndEdgeElement_3005,
					ToEndEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for DirectedEdgeElementWithOutIFM links
	 * whose visual ID matches their edit part's.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DirectedEdgeElementWithOutIFM_3011(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DirectedEdgeElementWithOutIFM) {
				continue;
			}
			DirectedEdgeElementWithOutIFM link = (DirectedEdgeElementWithOutIFM) linkObject;
			if (DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011,
					DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for ViewToViewDirectedEdgeElement links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_ViewToViewDirectedEdgeElement_3006(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ViewToViewDirectedEdgeElement) {
				continue;
			}
			ViewToViewDirectedEdgeElement link = (ViewToViewDirectedEdgeElement) linkObject;
			if (ViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006,
					ViewToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for SubmitToControllerDirectedEdgeElement
	 * links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_SubmitToControllerDirectedEdgeElement_3007(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof SubmitToControllerDirectedEdgeElement) {
				continue;
			}
			SubmitToControllerDirectedEdgeElement link = (SubmitToControllerDirectedEdgeElement) linkObject;
			if (SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007,
					SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for
	 * ControllerToControllerDirectedEdgeElement links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_ControllerToControllerDirectedEdgeElement_3008(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ControllerToControllerDirectedEdgeElement) {
				continue;
			}
			ControllerToControllerDirectedEdgeElement link = (ControllerToControllerDirectedEdgeElement) linkObject;
			if (ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008,
					ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup, for ControllerToViewDirectedEdgeElement
	 * links.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_ControllerToViewDirectedEdgeElement_3009(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ControllerToViewDirectedEdgeElement) {
				continue;
			}
			ControllerToViewDirectedEdgeElement link = (ControllerToViewDirectedEdgeElement) linkObject;
			if (ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(
					src,
					dst,
					link,
					App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009,
					ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and filter as the 3001 outgoing lookup. It is the last lookup each node's
	 * outgoing aggregate calls, so its links end the list.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DirectedEdgeElement_3010(
			ScreenTransitionElement source) {
		ScreenTransitionComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element of correct type.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ScreenTransitionComponent) {
				container = (ScreenTransitionComponent) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			// Subtypes of DirectedEdgeElement also pass this test. Only links the registry maps to
			// DirectedEdgeElementEditPart's visual ID are kept.
			if (false == linkObject instanceof DirectedEdgeElement) {
				continue;
			}
			DirectedEdgeElement link = (DirectedEdgeElement) linkObject;
			if (DirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ScreenTransitionElement dst = link.getTarget();
			ScreenTransitionElement src = link.getSource();
			// The type and visual ID tests run before the source test, so every edge of the
			// component is examined even when few start at source.
			if (src != source) {
				continue;
			}
			result.add(new App_producer_stLinkDescriptor(src, dst, link,
					App_producer_stElementTypes.DirectedEdgeElement_3010,
					DirectedEdgeElementEditPart.VISUAL_ID));
		}
		return result;
	}

}
