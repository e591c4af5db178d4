/*
 * Decides which view factory class is used to create notation views for the App_producer_st
 * diagram, its nodes, their name labels and its links. AbstractViewProvider calls the three class
 * lookups, and each returns null to decline. Node requests are first checked against the semantic
 * hint, the element type and the domain element. getNodeViewClass(View, int) then asks
 * App_producer_stVisualIDRegistry.canCreateNode before picking a factory. Link requests need a
 * known hinted element type whose hint is the visual id; when the adapter has no type,
 * getSemanticElementType supplies one from the domain object for two link kinds.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.providers;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ControllerToControllerDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ControllerToViewDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DashedControllerToControllerDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DashedControllerToViewDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DashedSubmitToControllerDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DashedViewToViewDirectedEdgeElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DashedViewToViewDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DirectedEdgeElementWithOutIFMNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.DirectedEdgeElementWithOutIFMViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.EndElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.EndElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.MenuElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.MenuElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.OutsideViewElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.OutsideViewElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RefElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RefElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RequestControllerElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RequestControllerElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RequestElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.RequestElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ScreenTransitionComponentViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.StartElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.StartElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.SubmitToControllerDirectedEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ToEndEdgeElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ViewElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ViewElementViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ViewToViewDirectedEdgeElementNameViewFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ViewToViewDirectedEdgeElementViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.View;

public class App_producer_stViewProvider extends AbstractViewProvider {

	/**
	 * The diagram view is offered only when the kind string is exactly App_producer_st and the
	 * registry gives the semantic element a diagram visual id other than -1.
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		// For example, kind App_producer_st with an element the registry rejects (id -1) yields
		// null, and so does any other kind string, whatever the element.
		if ("App_producer_st".equals(diagramKind)
				&& App_producer_stVisualIDRegistry
						.getDiagramVisualID(semanticElement) != -1) {
			return ScreenTransitionComponentViewFactory.class;
		}
		return null;
	}

	/**
	 * Chooses a factory for a node or label view. The visual id comes by one of three routes: from
	 * the domain element when no hint is given, from the hint checked against a supplied element
	 * type, or from the hint checked against the container and the domain element. Any failed
	 * check returns null.
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		// Nodes and labels always need a parent view; without one, nothing is offered.
		if (containerView == null) {
			return null;
		}
		// Either value may be null: the adapter may carry only a type, only an object, or neither.
		IElementType elementType = getSemanticElementType(semanticAdapter);
		EObject domainElement = getSemanticElement(semanticAdapter);
		int visualID;
		if (semanticHint == null) {
			// Without a semantic hint there should be NO elementType; visualID is
			// determined by VisualIDRegistry.getNodeVisualID() for domainElement.
			if (elementType != null || domainElement == null) {
				return null;
			}
			visualID = App_producer_stVisualIDRegistry.getNodeVisualID(
					containerView, domainElement);
		} else {
			// The semantic hint is the visual id in string form.
			visualID = App_producer_stVisualIDRegistry
					.getVisualID(semanticHint);
			// When an element type is given, the container's model id is not checked here.
			// canCreateNode in the second overload still decides whether the container can hold
			// this id.
			if (elementType != null) {
				if (!App_producer_stElementTypes.isKnownElementType(elementType)
						|| (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				// For example, a known hinted type whose hint differs from the requested semantic
				// hint is refused, even if both strings name valid ids.
				String elementTypeHint = ((IHintedType) elementType)
						.getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; // if semantic hint is specified it should be the same as in element type
				}
				// A missing domain element skips this test, so a typed request is not refused here
				// before its semantic object exists.
				if (domainElement != null
						&& visualID != App_producer_stVisualIDRegistry
								.getNodeVisualID(containerView, domainElement)) {
					return null; // visual id for node EClass should match visual id from element type
				}
			} else {
				// With no element type, the hint alone is accepted only inside a container
				// belonging to this diagram's model.
				if (!"App_producer_st"
						.equals(App_producer_stVisualIDRegistry
								.getModelID(containerView))) {
					return null; // foreign diagram
				}
				// top-level nodes, then name labels
				// that must sit in their owning node or link view
				switch (visualID) {
				case ViewElementEditPart.VISUAL_ID:
				case StartElementEditPart.VISUAL_ID:
				case EndElementEditPart.VISUAL_ID:
				case RequestControllerElementEditPart.VISUAL_ID:
				case RefElementEditPart.VISUAL_ID:
				case MenuElementEditPart.VISUAL_ID:
				case OutsideViewElementEditPart.VISUAL_ID:
				case RequestElementEditPart.VISUAL_ID:
					// Top-level nodes need a domain element whose own node visual id in this
					// container equals the hinted id. A hint that names a different node kind from
					// the object's is refused.
					if (domainElement == null
							|| visualID != App_producer_stVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should match visual id for domain element
					}
					break;
				case ViewElementNameEditPart.VISUAL_ID:
					// A name label must go directly into the view of its owning element kind and
					// show that same semantic element, so a view element's name is only valid
					// inside that view element's view.
					if (ViewElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				// Example for all label cases: a start-element name hint inside a view-element
				// view fails the first test, and inside a start-element view that shows a
				// different object it fails the second. With no domain element, the label passes
				// only if the container view also has no element.
				case StartElementNameEditPart.VISUAL_ID:
					if (StartElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case EndElementNameEditPart.VISUAL_ID:
					if (EndElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case RequestControllerElementNameEditPart.VISUAL_ID:
					if (RequestControllerElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case RefElementNameEditPart.VISUAL_ID:
					if (RefElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case MenuElementNameEditPart.VISUAL_ID:
					if (MenuElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case DashedViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
					// Link labels sit inside the view of their own link kind.
					if (DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case ViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
					if (ViewToViewDirectedEdgeElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case DirectedEdgeElementWithOutIFMNameEditPart.VISUAL_ID:
					if (DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case OutsideViewElementNameEditPart.VISUAL_ID:
					if (OutsideViewElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case RequestElementNameEditPart.VISUAL_ID:
					if (RequestElementEditPart.VISUAL_ID != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				// Any other id, including a link id, is not a node here.
				default:
					return null;
				}
			}
		}
		// Every route that passes its checks ends in the same capability check and factory lookup.
		return getNodeViewClass(containerView, visualID);
	}

	/**
	 * Maps a visual id to its node or label factory, but only after the registry confirms that
	 * containerView may hold that id. The cases cover eight node ids and eleven name label ids;
	 * any other id gives null.
	 */
	protected Class getNodeViewClass(View containerView, int visualID) {
		// The container null test is repeated because this protected method can be reached
		// directly, not only through the method above.
		if (containerView == null
				|| !App_producer_stVisualIDRegistry.canCreateNode(
						containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case ViewElementEditPart.VISUAL_ID:
			return ViewElementViewFactory.class;
		case StartElementEditPart.VISUAL_ID:
			return StartElementViewFactory.class;
		case EndElementEditPart.VISUAL_ID:
			return EndElementViewFactory.class;
		case RequestControllerElementEditPart.VISUAL_ID:
			return RequestControllerElementViewFactory.class;
		case RefElementEditPart.VISUAL_ID:
			return RefElementViewFactory.class;
		case MenuElementEditPart.VISUAL_ID:
			return MenuElementViewFactory.class;
		case OutsideViewElementEditPart.VISUAL_ID:
			return OutsideViewElementViewFactory.class;
		case RequestElementEditPart.VISUAL_ID:
			return RequestElementViewFactory.class;
		case ViewElementNameEditPart.VISUAL_ID:
			return ViewElementNameViewFactory.class;
		case StartElementNameEditPart.VISUAL_ID:
			return StartElementNameViewFactory.class;
		case EndElementNameEditPart.VISUAL_ID:
			return EndElementNameViewFactory.class;
		case RequestControllerElementNameEditPart.VISUAL_ID:
			return RequestControllerElementNameViewFactory.class;
		case RefElementNameEditPart.VISUAL_ID:
			return RefElementNameViewFactory.class;
		case MenuElementNameEditPart.VISUAL_ID:
			return MenuElementNameViewFactory.class;
		case DashedViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
			return DashedViewToViewDirectedEdgeElementNameViewFactory.class;
		case ViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
			return ViewToViewDirectedEdgeElementNameViewFactory.class;
		case DirectedEdgeElementWithOutIFMNameEditPart.VISUAL_ID:
			return DirectedEdgeElementWithOutIFMNameViewFactory.class;
		case OutsideViewElementNameEditPart.VISUAL_ID:
			return OutsideViewElementNameViewFactory.class;
		case RequestElementNameEditPart.VISUAL_ID:
			return RequestElementNameViewFactory.class;
		}
		return null;
	}

	/**
	 * Chooses a factory for a link view. Unlike nodes, a link is offered only when the adapter
	 * yields a known IHintedType, so the element type, not the semantic hint, fixes the visual id.
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		if (!App_producer_stElementTypes.isKnownElementType(elementType)
				|| (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		// The element type's hint is the link's visual id string.
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; // our hint is visual id and must be specified
		}
		// A null semantic hint is accepted, and the element type's hint is used instead; a
		// different non-null hint is refused.
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; // if semantic hint is specified it should be the same as in element type
		}
		int visualID = App_producer_stVisualIDRegistry
				.getVisualID(elementTypeHint);
		// For example, an adapter that offers only a ViewToViewDirectedEdgeElement object gets
		// ViewToViewDirectedEdgeElement_3006 from getSemanticElementType. The object must then map
		// back to that type's visual id through getLinkWithClassVisualID, or the link is refused.
		EObject domainElement = getSemanticElement(semanticAdapter);
		if (domainElement != null
				&& visualID != App_producer_stVisualIDRegistry
						.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id for link EClass should match visual id from element type
		}
		// The visual id must still be one of the eleven link ids listed below, or no factory is
		// returned.
		return getEdgeViewClass(visualID);
	}

	/**
	 * Only link visual ids have an edge view factory; any other value yields null.
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return DashedViewToViewDirectedEdgeElementViewFactory.class;
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return DashedSubmitToControllerDirectedEdgeElementViewFactory.class;
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return DashedControllerToViewDirectedEdgeElementViewFactory.class;
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return DashedControllerToControllerDirectedEdgeElementViewFactory.class;
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return ToEndEdgeElementViewFactory.class;
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return ViewToViewDirectedEdgeElementViewFactory.class;
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return SubmitToControllerDirectedEdgeElementViewFactory.class;
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return ControllerToControllerDirectedEdgeElementViewFactory.class;
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return ControllerToViewDirectedEdgeElementViewFactory.class;
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return DirectedEdgeElementViewFactory.class;
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return DirectedEdgeElementWithOutIFMViewFactory.class;
		}
		return null;
	}

	/**
	 * Returns ElementType based on the specified adapter. Firstly looks up the
	 * adapter for IElementType at hand. If there is none, the adapted
	 * <code>EObject</code> is mapped to the element type of its link kind.
	 */
	private IElementType getSemanticElementType(IAdaptable semanticAdapter) {
		// A missing adapter gives no type.
		if (semanticAdapter == null) {
			return null;
		}
		// An explicit IElementType on the adapter always takes precedence over the object-based
		// mapping below.
		IElementType result = semanticAdapter
				.getAdapter(IElementType.class);
		if (result == null) {
			// Only two link classes are mapped from the object. Any other EObject, or no object at
			// all, leaves the result null.
			Object adapter = semanticAdapter.getAdapter(EObject.class);
			if (adapter instanceof DirectedEdgeElementWithOutIFM) {
				result = App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011;
			}
			// This test runs after the first one, so an object that matches both classes ends with
			// the view-to-view type.
			if (adapter instanceof ViewToViewDirectedEdgeElement) {
				result = App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006;
			}
		}
		return result;
	}
}
