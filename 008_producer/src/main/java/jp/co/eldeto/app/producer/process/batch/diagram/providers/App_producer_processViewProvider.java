package jp.co.eldeto.app.producer.process.batch.diagram.providers;

import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.CtrElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.BatchComponentViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.CtrElementNameViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.CtrElementViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.DirectedEdgeViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.EndElementNameViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.EndElementViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.StartElementNameViewFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.view.factories.StartElementViewFactory;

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
		if ("App_producer_process_batch".equals(diagramKind)
			&& App_producer_processVisualIDRegistry
				.getDiagramVisualID(semanticElement) != -1) {
			return BatchComponentViewFactory.class;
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
					return null; 
				}
				String elementTypeHint = ((IHintedType) elementType)
					.getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; 
				}
				if (domainElement != null
					&& visualID != App_producer_processVisualIDRegistry
						.getNodeVisualID(containerView, domainElement)) {
					return null; 
				}
			} else {
				if (!"App_producer_process_batch"
					.equals(App_producer_processVisualIDRegistry
						.getModelID(containerView))) {
					return null; 
				}
				switch (visualID) {
					case EndElementEditPart.VISUAL_ID:
					case CtrElementEditPart.VISUAL_ID:
					case StartElementEditPart.VISUAL_ID:
						if (domainElement == null
							|| visualID != App_producer_processVisualIDRegistry
								.getNodeVisualID(containerView, domainElement)) {
							return null; 
						}
						break;
					case EndElementNameEditPart.VISUAL_ID:
						if (EndElementEditPart.VISUAL_ID != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
							return null; 
						}
						break;
					case CtrElementNameEditPart.VISUAL_ID:
						if (CtrElementEditPart.VISUAL_ID != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
							return null; 
						}
						break;
					case StartElementNameEditPart.VISUAL_ID:
						if (StartElementEditPart.VISUAL_ID != App_producer_processVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
							return null; 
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
			|| !App_producer_processVisualIDRegistry.canCreateNode(containerView, visualID)) {
			return null;
		}
		switch (visualID) {
			case EndElementEditPart.VISUAL_ID:
				return EndElementViewFactory.class;
			case CtrElementEditPart.VISUAL_ID:
				return CtrElementViewFactory.class;
			case StartElementEditPart.VISUAL_ID:
				return StartElementViewFactory.class;
			case EndElementNameEditPart.VISUAL_ID:
				return EndElementNameViewFactory.class;
			case CtrElementNameEditPart.VISUAL_ID:
				return CtrElementNameViewFactory.class;
			case StartElementNameEditPart.VISUAL_ID:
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
			return null; 
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; 
		}
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; 
		}
		int visualID = App_producer_processVisualIDRegistry
			.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		if (domainElement != null
			&& visualID != App_producer_processVisualIDRegistry
				.getLinkWithClassVisualID(domainElement)) {
			return null; 
		}
		return getEdgeViewClass(visualID);
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
			case DirectedEdgeEditPart.VISUAL_ID:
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
