package jp.co.eldeto.app.producer.process.ws.diagram.providers;

import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processVisualIDRegistry;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.CtrElementNameViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.CtrElementViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.DirectedEdgeViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.EndElementNameViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.EndElementViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.StartElementNameViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.StartElementViewFactory;
import jp.co.eldeto.app.producer.process.ws.diagram.view.factories.WebserviceComponentViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class App_producer_processViewProvider extends AbstractViewProvider {

	/**
	 * @generated
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		if ("App_producer_process_webservice"
				.equals(diagramKind)
				&& App_producer_processVisualIDRegistry
						.getDiagramVisualID(semanticElement) != -1) {
			return WebserviceComponentViewFactory.class;
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		if (containerView == null) {
			return null;
		}
		IElementType elementType = getSemanticElementType(semanticAdapter);
		EObject domainElement = getSemanticElement(semanticAdapter);
		int visualID;
		if (semanticHint == null) {
			if (elementType != null || domainElement == null) {
				return null;
			}
			visualID = App_producer_processVisualIDRegistry.getNodeVisualID(
					containerView, domainElement);
		} else {
			visualID = App_producer_processVisualIDRegistry
					.getVisualID(semanticHint);
			if (elementType != null) {
				if (!App_producer_processElementTypes.isKnownElementType(elementType)
						|| (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType)
						.getSemanticHint();
				if (elementTypeHint == null
						|| (!elementTypeHint.equals(semanticHint))) {
					return null; // if semantic hint is specified it should be the same as in element type
				}
				if (domainElement != null
						&& visualID != App_producer_processVisualIDRegistry
								.getNodeVisualID(containerView, domainElement)) {
					return null; // visual id for node EClass should match visual id from element type
				}
			} else {
				if (!"App_producer_process_webservice"
						.equals(App_producer_processVisualIDRegistry
								.getModelID(containerView))) {
					return null; // foreign diagram
				}
				switch (visualID) {
				case 1001:
				case 1002:
				case 1003:
					if (domainElement == null
							|| visualID != App_producer_processVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should match visual id for domain element
					}
					break;
				case 4001:
					if (1001 != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4002:
					if (1002 != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4003:
					if (1003 != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				default:
					return null;
				}
			}
		}
		return getNodeViewClass(containerView, visualID);
	}

	/**
	 * @generated
	 */
	protected Class getNodeViewClass(View containerView, int visualID) {
		if (containerView == null
				|| !App_producer_processVisualIDRegistry
						.canCreateNode(containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case 1001:
			return CtrElementViewFactory.class;
		case 1002:
			return EndElementViewFactory.class;
		case 1003:
			return StartElementViewFactory.class;
		case 4001:
			return CtrElementNameViewFactory.class;
		case 4002:
			return EndElementNameViewFactory.class;
		case 4003:
			return StartElementNameViewFactory.class;
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		if (!App_producer_processElementTypes.isKnownElementType(elementType)
				|| (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; // our hint is visual id and must be specified
		}
		if (semanticHint != null && (!semanticHint.equals(elementTypeHint))) {
			return null; // if semantic hint is specified it should be the same as in element type
		}
		int visualID = App_producer_processVisualIDRegistry
				.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		if (domainElement != null
				&& visualID != App_producer_processVisualIDRegistry
						.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id in semantic hint should match visual id for domain element
		}
		return getEdgeViewClass(visualID);
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case 3001:
			return DirectedEdgeViewFactory.class;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private IElementType getSemanticElementType(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		return semanticAdapter.getAdapter(IElementType.class);
	}
}
