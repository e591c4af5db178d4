package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ReferenceEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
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
				case EntityEditPart.VISUAL_ID:
				case ViewEditPart.VISUAL_ID:
					if (domainElement == null || visualID != DMVisualIDRegistry.getNodeVisualID(containerView, domainElement)) {
						return null; // visual id in semantic hint should match visual id for domainElement
					}
					break;
				// A relationship's labels may only sit on an edge view of that relationship kind
				// whose element is this same domain element.
				case IndependentRelationshipLabelForChildEditPart.VISUAL_ID:
				case IndependentRelationshipLabelForParentEditPart.VISUAL_ID:
					if (IndependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID:
				case ManyToManyRelationshipLabelForParentEditPart.VISUAL_ID:
					if (ManyToManyRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case DependentRelationshipLabelForParentEditPart.VISUAL_ID:
				case DependentRelationshipLabelForChildEditPart.VISUAL_ID:
					if (DependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement) {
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
		case EntityEditPart.VISUAL_ID:
			return EntityViewFactory.class;
		case ViewEditPart.VISUAL_ID:
			return ViewViewFactory.class;
		case IndependentRelationshipLabelForChildEditPart.VISUAL_ID:
			return IndependentRelationshipLabelForChildViewFactory.class;
		case IndependentRelationshipLabelForParentEditPart.VISUAL_ID:
			return IndependentRelationshipLabelForParentViewFactory.class;
		case ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID:
			return ManyToManyRelationshipLabelForChildViewFactory.class;
		case ManyToManyRelationshipLabelForParentEditPart.VISUAL_ID:
			return ManyToManyRelationshipLabelForParentViewFactory.class;
		case DependentRelationshipLabelForParentEditPart.VISUAL_ID:
			return DependentRelationshipLabelForParentViewFactory.class;
		case DependentRelationshipLabelForChildEditPart.VISUAL_ID:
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
	 * Maps edge visual IDs to their factories; others give null.
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case ReferenceEditPart.VISUAL_ID:
			return ReferenceViewFactory.class;
		case IndependentRelationshipEditPart.VISUAL_ID:
			return IndependentRelationshipViewFactory.class;
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return ManyToManyRelationshipViewFactory.class;
		case DependentRelationshipEditPart.VISUAL_ID:
			return DependentRelationshipViewFactory.class;
		case SubrelationshipEditPart.VISUAL_ID:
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
		return semanticAdapter.getAdapter(IElementType.class);
	}

}
