package jp.co.eldeto.app.producer.core.model.st.diagram.providers;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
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

/**
 * Chooses the view factory class for diagrams, nodes, labels and links of this diagram kind;
 * returning null means another provider must handle the request.
 */
public class App_producer_stViewProvider extends AbstractViewProvider {

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		// The diagram kind must match exactly and the semantic element must map to a valid diagram
		// visual id; -1 means it does not.
		if ("App_producer_st".equals(diagramKind)
				&& App_producer_stVisualIDRegistry
						.getDiagramVisualID(semanticElement) != -1) {
			return ScreenTransitionComponentViewFactory.class;
		}
		return null;
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		// Nodes and labels are always created inside a container, so a missing container means
		// this provider does not apply.
		if (containerView == null) {
			return null;
		}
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
			// Here the semantic hint is the visual id written as a string, so both the hint and
			// the element type must agree on it.
			visualID = App_producer_stVisualIDRegistry
					.getVisualID(semanticHint);
			if (elementType != null) {
				if (!App_producer_stElementTypes.isKnownElementType(elementType)
						|| (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType)
						.getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; // if semantic hint is specified it should be the same as in element type
				}
				if (domainElement != null
						&& visualID != App_producer_stVisualIDRegistry
								.getNodeVisualID(containerView, domainElement)) {
					return null; // visual id for node EClass should match visual id from element type
				}
			} else {
				// Without an element type the container decides ownership: only views of this
				// diagram's model id are accepted.
				if (!"App_producer_st"
						.equals(App_producer_stVisualIDRegistry
								.getModelID(containerView))) {
					return null; // foreign diagram
				}
				// 1001-1008 are top-level nodes, 4001-4011 are name labels
				// that must sit in their owning node or link view
				switch (visualID) {
				case 1001:
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007:
				case 1008:
					if (domainElement == null
							|| visualID != App_producer_stVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should match visual id for domain element
					}
					break;
				case 4001:
					// A name label must go directly into the view of its owning element kind and
					// show that same semantic element, so 4001 is only valid inside a 1001 view of
					// the same object.
					if (1001 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4002:
					if (1002 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4003:
					if (1003 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4004:
					if (1004 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4005:
					if (1005 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4006:
					if (1006 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4007:
					// Link labels sit inside link views, so 4007 belongs to a 3001 link, 4008 to
					// 3006 and 4009 to 3011.
					if (3001 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4008:
					if (3006 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4009:
					if (3011 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4010:
					if (1007 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				case 4011:
					if (1008 != App_producer_stVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null;
					}
					break;
				// Any other id from the hint is unknown here and is rejected instead of being
				// guessed.
				default:
					return null;
				}
			}
		}
		// The final check against canCreateNode still applies even after every validation above
		// has passed.
		return getNodeViewClass(containerView, visualID);
	}

	protected Class getNodeViewClass(View containerView, int visualID) {
		// Even a valid visual id is refused when the registry says this container cannot hold that
		// node.
		if (containerView == null
				|| !App_producer_stVisualIDRegistry.canCreateNode(
						containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case 1001:
			return ViewElementViewFactory.class;
		case 1002:
			return StartElementViewFactory.class;
		case 1003:
			return EndElementViewFactory.class;
		case 1004:
			return RequestControllerElementViewFactory.class;
		case 1005:
			return RefElementViewFactory.class;
		case 1006:
			return MenuElementViewFactory.class;
		case 1007:
			return OutsideViewElementViewFactory.class;
		case 1008:
			return RequestElementViewFactory.class;
		case 4001:
			return ViewElementNameViewFactory.class;
		case 4002:
			return StartElementNameViewFactory.class;
		case 4003:
			return EndElementNameViewFactory.class;
		case 4004:
			return RequestControllerElementNameViewFactory.class;
		case 4005:
			return RefElementNameViewFactory.class;
		case 4006:
			return MenuElementNameViewFactory.class;
		case 4007:
			return DashedViewToViewDirectedEdgeElementNameViewFactory.class;
		case 4008:
			return ViewToViewDirectedEdgeElementNameViewFactory.class;
		case 4009:
			return DirectedEdgeElementWithOutIFMNameViewFactory.class;
		case 4010:
			return OutsideViewElementNameViewFactory.class;
		case 4011:
			return RequestElementNameViewFactory.class;
		}
		return null;
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		// A link request needs one of this diagram's element types that carries a hint, since the
		// hint encodes the link's visual id.
		if (!App_producer_stElementTypes.isKnownElementType(elementType)
				|| (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		// Without the type's hint there is no visual id, so no factory can be picked.
		if (elementTypeHint == null) {
			return null; // our hint is visual id and must be specified
		}
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; // if semantic hint is specified it should be the same as in element type
		}
		int visualID = App_producer_stVisualIDRegistry
				.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		// When a semantic link object is present, its class must produce the same visual id as the
		// element type, otherwise the view would not match the model.
		if (domainElement != null
				&& visualID != App_producer_stVisualIDRegistry
						.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id for link EClass should match visual id from element type
		}
		return getEdgeViewClass(visualID);
	}

	/**
	 * Link visual ids run from 3001 to 3011; any other value yields null.
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case 3001:
			return DashedViewToViewDirectedEdgeElementViewFactory.class;
		case 3002:
			return DashedSubmitToControllerDirectedEdgeElementViewFactory.class;
		case 3003:
			return DashedControllerToViewDirectedEdgeElementViewFactory.class;
		case 3004:
			return DashedControllerToControllerDirectedEdgeElementViewFactory.class;
		case 3005:
			return ToEndEdgeElementViewFactory.class;
		case 3006:
			return ViewToViewDirectedEdgeElementViewFactory.class;
		case 3007:
			return SubmitToControllerDirectedEdgeElementViewFactory.class;
		case 3008:
			return ControllerToControllerDirectedEdgeElementViewFactory.class;
		case 3009:
			return ControllerToViewDirectedEdgeElementViewFactory.class;
		case 3010:
			return DirectedEdgeElementViewFactory.class;
		case 3011:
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
		// A null adapter gives no type, which getEdgeViewClass then treats as a foreign element
		// type.
		if (semanticAdapter == null) {
			return null;
		}
		IElementType result = (IElementType) semanticAdapter
				.getAdapter(IElementType.class);
		if (result == null) {
			Object adapter = semanticAdapter.getAdapter(EObject.class);
			// Only these two link classes are mapped; because ViewToViewDirectedEdgeElement is
			// checked second, it wins if an object is an instance of both.
			if (adapter instanceof DirectedEdgeElementWithOutIFM) {
				result = App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011;
			}
			if (adapter instanceof ViewToViewDirectedEdgeElement) {
				result = App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006;
			}
		}
		return result;
	}
}
