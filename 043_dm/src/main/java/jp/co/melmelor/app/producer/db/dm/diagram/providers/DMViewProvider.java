package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DependentRelationshipLabelForChildViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DependentRelationshipLabelForParentViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DependentRelationshipViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.IndependentRelationshipLabelForChildViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.IndependentRelationshipLabelForParentViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.IndependentRelationshipViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.ManyToManyRelationshipLabelForChildViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.ManyToManyRelationshipLabelForParentViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.ManyToManyRelationshipViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.ReferenceViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.SubrelationshipViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.ViewViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.View;

public class DMViewProvider extends AbstractViewProvider {

	/**
	 * Picks the factory for the whole diagram only when the kind is "DM" and the registry gives a
	 * diagram visual ID other than -1 for the element; any other case returns null so another
	 * provider can answer.
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		if ("DM".equals(diagramKind) && DMVisualIDRegistry.getDiagramVisualID(semanticElement) != -1) {
			return DataModelDiagramViewFactory.class;
		}
		return null;
	}

	/**
	 * Returns null whenever the hint, element type, domain element and container disagree, so a
	 * view is made only for a combination that this diagram knows.
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		if (containerView == null) {
			return null;
		}
		IElementType elementType = getSemanticElementType(semanticAdapter);
		EObject domainElement = getSemanticElement(semanticAdapter);
		int visualID;
		if (semanticHint == null) {
			// Semantic hint is not specified. Can be a result of call from CanonicalEditPolicy. In this situation there should be NO elementType, visualID will be determined
			// by VisualIDRegistry.getNodeVisualID() for domainElement.
			if (elementType != null || domainElement == null) {
				return null;
			}
			visualID = DMVisualIDRegistry.getNodeVisualID(containerView, domainElement);
		} else {
			visualID = DMVisualIDRegistry.getVisualID(semanticHint);
			if (elementType != null) {
				// Semantic hint is specified together with element type.
				// Both parameters should describe exactly the same diagram element.
				// In addition we check that visualID returned by VisualIDRegistry.getNodeVisualID() for domainElement (if specified) is the same
				// as in element type.

				if (!DMElementTypes.isKnownElementType(elementType) || (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; // if semantic hint is specified it should be the same as in element type
				}
				if (domainElement != null && visualID != DMVisualIDRegistry.getNodeVisualID(containerView, domainElement)) {
					return null; // visual id for node EClass should match visual id from element type
				}
			} else {
				// With a hint but no element type, the container's model ID is the only proof that
				// the request belongs to this diagram.
				if (!"DM".equals(DMVisualIDRegistry.getModelID(containerView))) {
					return null; // foreign diagram
				}
				switch (visualID) {
				case 1001:
				case 1002:
					if (domainElement == null || visualID != DMVisualIDRegistry.getNodeVisualID(containerView, domainElement)) {
						return null; // visual id in semantic hint should match visual id for domainElement
					}
					break;
				// Label IDs 4003 and 4004 may only sit on an edge view with ID 3002 whose element
				// is this same domain element; 4005/4006 go with 3003 and 4007/4008 with 3004 in
				// the same way.
				case 4003:
				case 4004:
					if (3002 != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4005:
				case 4006:
					if (3003 != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4007:
				case 4008:
					if (3004 != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				// Any hint not listed above is refused here, even if the registry knows it.
				default:
					return null;
				}
			}
		}
		// Every path that gets this far still passes canCreateNode in the overload below.
		return getNodeViewClass(containerView, visualID);
	}

	/**
	 * Maps a node visual ID to its factory class after the registry allows the node in this
	 * container; unknown IDs give null.
	 */
	protected Class getNodeViewClass(View containerView, int visualID) {
		if (containerView == null || !DMVisualIDRegistry.canCreateNode(containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case 1001:
			return EntityViewFactory.class;
		case 1002:
			return ViewViewFactory.class;
		case 4003:
			return IndependentRelationshipLabelForChildViewFactory.class;
		case 4004:
			return IndependentRelationshipLabelForParentViewFactory.class;
		case 4005:
			return ManyToManyRelationshipLabelForChildViewFactory.class;
		case 4006:
			return ManyToManyRelationshipLabelForParentViewFactory.class;
		case 4007:
			return DependentRelationshipLabelForParentViewFactory.class;
		case 4008:
			return DependentRelationshipLabelForChildViewFactory.class;
		}
		return null;
	}

	/**
	 * For edges the element type is required and its hint is the visual ID; a hint given by the
	 * caller must equal it, while a null caller hint is accepted.
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		if (!DMElementTypes.isKnownElementType(elementType) || (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; // our hint is visual id and must be specified
		}
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; // if semantic hint is specified it should be the same as in element type
		}
		int visualID = DMVisualIDRegistry.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		// A domain element, when present, must map to the same link visual ID as the element type.
		if (domainElement != null && visualID != DMVisualIDRegistry.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id for link EClass should match visual id from element type
		}
		return getEdgeViewClass(visualID);
	}

	/**
	 * Maps edge visual IDs 3001 to 3005 to their factories; others give null.
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case 3001:
			return ReferenceViewFactory.class;
		case 3002:
			return IndependentRelationshipViewFactory.class;
		case 3003:
			return ManyToManyRelationshipViewFactory.class;
		case 3004:
			return DependentRelationshipViewFactory.class;
		case 3005:
			return SubrelationshipViewFactory.class;
		}
		return null;
	}

	/**
	 * Null adapter gives null, and so does an adapter that cannot give an IElementType.
	 */
	private IElementType getSemanticElementType(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		return (IElementType) semanticAdapter.getAdapter(IElementType.class);
	}

}
