package jp.co.eldeto.app.producer.ctr.diagram.providers;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BizProcessControllerComponentElement2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BizProcessControllerComponentElementName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BizProcessControllerComponentElementNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BizProcessControllerComponentElementViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BizProcessControllerComponentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BreakNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.BreakViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Catch2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.CatchCatchCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.CatchCatchCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.CatchName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.CatchNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.CatchViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ContinueNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ContinueViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Control2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ControlControlCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ControlControlCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ControlName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ControlNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ControlViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.DaoComponentElement2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.DaoComponentElementName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.DaoComponentElementNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.DaoComponentElementViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Else2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseElseCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseElseCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIF2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIFElseIFCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIFElseIFCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIFName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIFNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseIFViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ElseViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.EnderElement2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.EnderElementName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.EnderElementNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.EnderElementViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Finally2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FinallyFinallyCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FinallyFinallyCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FinallyName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FinallyNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FinallyViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.For2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ForForCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ForForCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ForName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ForNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.ForViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FunctionComponentElement2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FunctionComponentElementName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FunctionComponentElementNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.FunctionComponentElementViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Group2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.GroupName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.GroupNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.GroupViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IF2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IFIFCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IFIFCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IFName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IFNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.IFViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.RelationViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.Sign2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.SignName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.SignViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.StarterElementNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.StarterElementViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRY2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRYName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRYNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRYTryCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRYTryCompartmentViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.TRYViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.While2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.WhileName2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.WhileNameViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.WhileViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.WhileWhileCompartment2ViewFactory;
import jp.co.eldeto.app.producer.ctr.diagram.view.factories.WhileWhileCompartmentViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class App_producer_ctrViewProvider extends AbstractViewProvider {

	/**
	 * @generated
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		if ("App_producer_ctr".equals(diagramKind)
				&& App_producer_ctrVisualIDRegistry
						.getDiagramVisualID(semanticElement) != -1) {
			return BizProcessControllerComponentViewFactory.class;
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
			// Semantic hint is not specified. Can be a result of call from CanonicalEditPolicy. 
			// In this situation there should be NO elementType, visualID will be determined
			// by VisualIDRegistry.getNodeVisualID() for of domainElement.
			if (elementType != null || domainElement == null) {
				return null;
			}
			visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					containerView, domainElement);
		} else {
			visualID = App_producer_ctrVisualIDRegistry
					.getVisualID(semanticHint);
			if (elementType != null) {
				if (!App_producer_ctrElementTypes
						.isKnownElementType(elementType)
						|| (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType)
						.getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; // if semantic hint is specified it should be the same as in element type
				}
				if (domainElement != null
						&& visualID != App_producer_ctrVisualIDRegistry
								.getNodeVisualID(containerView, domainElement)) {
					return null; // visual id for node EClass should match visual id from element type
				}
			} else {
				if (!"App_producer_ctr"
						.equals(App_producer_ctrVisualIDRegistry
								.getModelID(containerView))) {
					return null; // foreign diagram
				}
				switch (visualID) {
				case DaoComponentElementEditPart.VISUAL_ID:
				case ForEditPart.VISUAL_ID:
				case GroupEditPart.VISUAL_ID:
				case IFEditPart.VISUAL_ID:
				case BizProcessControllerComponentElementEditPart.VISUAL_ID:
				case CatchEditPart.VISUAL_ID:
				case SignEditPart.VISUAL_ID:
				case TRYEditPart.VISUAL_ID:
				case ElseIFEditPart.VISUAL_ID:
				case ElseEditPart.VISUAL_ID:
				case FinallyEditPart.VISUAL_ID:
				case FunctionComponentElementEditPart.VISUAL_ID:
				case StarterElementEditPart.VISUAL_ID:
				case EnderElementEditPart.VISUAL_ID:
				case WhileEditPart.VISUAL_ID:
				case ControlEditPart.VISUAL_ID:
				case For2EditPart.VISUAL_ID:
				case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
				case Catch2EditPart.VISUAL_ID:
				case Control2EditPart.VISUAL_ID:
				case Else2EditPart.VISUAL_ID:
				case DaoComponentElement2EditPart.VISUAL_ID:
				case ElseIF2EditPart.VISUAL_ID:
				case EnderElement2EditPart.VISUAL_ID:
				case Finally2EditPart.VISUAL_ID:
				case FunctionComponentElement2EditPart.VISUAL_ID:
				case Group2EditPart.VISUAL_ID:
				case IF2EditPart.VISUAL_ID:
				case Sign2EditPart.VISUAL_ID:
				case TRY2EditPart.VISUAL_ID:
				case While2EditPart.VISUAL_ID:
				case BreakEditPart.VISUAL_ID:
				case ContinueEditPart.VISUAL_ID:
					if (domainElement == null
							|| visualID != App_producer_ctrVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should match visual id for domain element
					}
					break;
				case DaoComponentElementNameEditPart.VISUAL_ID:
					if (DaoComponentElementEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case BizProcessControllerComponentElementName2EditPart.VISUAL_ID:
					if (BizProcessControllerComponentElement2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case DaoComponentElementName2EditPart.VISUAL_ID:
					if (DaoComponentElement2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case EnderElementName2EditPart.VISUAL_ID:
					if (EnderElement2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case FunctionComponentElementName2EditPart.VISUAL_ID:
					if (FunctionComponentElement2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case GroupName2EditPart.VISUAL_ID:
					if (Group2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4007:
					if (Sign2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case WhileName2EditPart.VISUAL_ID:
				case WhileWhileCompartmentEditPart.VISUAL_ID:
					if (While2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case TRYName2EditPart.VISUAL_ID:
				case TRYTryCompartmentEditPart.VISUAL_ID:
					if (TRY2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case IFName2EditPart.VISUAL_ID:
				case IFIFCompartmentEditPart.VISUAL_ID:
					if (IF2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case FinallyName2EditPart.VISUAL_ID:
				case FinallyFinallyCompartmentEditPart.VISUAL_ID:
					if (Finally2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ElseIFName2EditPart.VISUAL_ID:
				case ElseIFElseIFCompartmentEditPart.VISUAL_ID:
					if (ElseIF2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ElseName2EditPart.VISUAL_ID:
				case ElseElseCompartmentEditPart.VISUAL_ID:
					if (Else2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ControlName2EditPart.VISUAL_ID:
				case ControlControlCompartmentEditPart.VISUAL_ID:
					if (Control2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case CatchName2EditPart.VISUAL_ID:
				case CatchCatchCompartmentEditPart.VISUAL_ID:
					if (Catch2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ForName2EditPart.VISUAL_ID:
				case ForForCompartment2EditPart.VISUAL_ID:
					if (For2EditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ForNameEditPart.VISUAL_ID:
				case ForForCompartmentEditPart.VISUAL_ID:
					if (ForEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case GroupNameEditPart.VISUAL_ID:
					if (GroupEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case IFNameEditPart.VISUAL_ID:
				case IFIFCompartment2EditPart.VISUAL_ID:
					if (IFEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case BizProcessControllerComponentElementNameEditPart.VISUAL_ID:
					if (BizProcessControllerComponentElementEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case CatchNameEditPart.VISUAL_ID:
				case CatchCatchCompartment2EditPart.VISUAL_ID:
					if (CatchEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case TRYNameEditPart.VISUAL_ID:
				case TRYTryCompartment2EditPart.VISUAL_ID:
					if (TRYEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ElseIFNameEditPart.VISUAL_ID:
				case ElseIFElseIFCompartment2EditPart.VISUAL_ID:
					if (ElseIFEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ElseNameEditPart.VISUAL_ID:
				case ElseElseCompartment2EditPart.VISUAL_ID:
					if (ElseEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case FinallyNameEditPart.VISUAL_ID:
				case FinallyFinallyCompartment2EditPart.VISUAL_ID:
					if (FinallyEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case FunctionComponentElementNameEditPart.VISUAL_ID:
					if (FunctionComponentElementEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case StarterElementNameEditPart.VISUAL_ID:
					if (StarterElementEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case EnderElementNameEditPart.VISUAL_ID:
					if (EnderElementEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case WhileNameEditPart.VISUAL_ID:
				case WhileWhileCompartment2EditPart.VISUAL_ID:
					if (WhileEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ControlNameEditPart.VISUAL_ID:
				case ControlControlCompartment2EditPart.VISUAL_ID:
					if (ControlEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case BreakNameEditPart.VISUAL_ID:
					if (BreakEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case ContinueNameEditPart.VISUAL_ID:
					if (ContinueEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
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
				|| !App_producer_ctrVisualIDRegistry.canCreateNode(
						containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case DaoComponentElementEditPart.VISUAL_ID:
			return DaoComponentElementViewFactory.class;
		case ForEditPart.VISUAL_ID:
			return ForViewFactory.class;
		case GroupEditPart.VISUAL_ID:
			return GroupViewFactory.class;
		case IFEditPart.VISUAL_ID:
			return IFViewFactory.class;
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return BizProcessControllerComponentElementViewFactory.class;
		case CatchEditPart.VISUAL_ID:
			return CatchViewFactory.class;
		case SignEditPart.VISUAL_ID:
			return SignViewFactory.class;
		case TRYEditPart.VISUAL_ID:
			return TRYViewFactory.class;
		case ElseIFEditPart.VISUAL_ID:
			return ElseIFViewFactory.class;
		case ElseEditPart.VISUAL_ID:
			return ElseViewFactory.class;
		case FinallyEditPart.VISUAL_ID:
			return FinallyViewFactory.class;
		case FunctionComponentElementEditPart.VISUAL_ID:
			return FunctionComponentElementViewFactory.class;
		case StarterElementEditPart.VISUAL_ID:
			return StarterElementViewFactory.class;
		case EnderElementEditPart.VISUAL_ID:
			return EnderElementViewFactory.class;
		case WhileEditPart.VISUAL_ID:
			return WhileViewFactory.class;
		case ControlEditPart.VISUAL_ID:
			return ControlViewFactory.class;
		case For2EditPart.VISUAL_ID:
			return For2ViewFactory.class;
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return BizProcessControllerComponentElement2ViewFactory.class;
		case Catch2EditPart.VISUAL_ID:
			return Catch2ViewFactory.class;
		case Control2EditPart.VISUAL_ID:
			return Control2ViewFactory.class;
		case Else2EditPart.VISUAL_ID:
			return Else2ViewFactory.class;
		case DaoComponentElement2EditPart.VISUAL_ID:
			return DaoComponentElement2ViewFactory.class;
		case ElseIF2EditPart.VISUAL_ID:
			return ElseIF2ViewFactory.class;
		case EnderElement2EditPart.VISUAL_ID:
			return EnderElement2ViewFactory.class;
		case Finally2EditPart.VISUAL_ID:
			return Finally2ViewFactory.class;
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return FunctionComponentElement2ViewFactory.class;
		case Group2EditPart.VISUAL_ID:
			return Group2ViewFactory.class;
		case IF2EditPart.VISUAL_ID:
			return IF2ViewFactory.class;
		case Sign2EditPart.VISUAL_ID:
			return Sign2ViewFactory.class;
		case TRY2EditPart.VISUAL_ID:
			return TRY2ViewFactory.class;
		case While2EditPart.VISUAL_ID:
			return While2ViewFactory.class;
		case DaoComponentElementNameEditPart.VISUAL_ID:
			return DaoComponentElementNameViewFactory.class;
		case BizProcessControllerComponentElementName2EditPart.VISUAL_ID:
			return BizProcessControllerComponentElementName2ViewFactory.class;
		case DaoComponentElementName2EditPart.VISUAL_ID:
			return DaoComponentElementName2ViewFactory.class;
		case EnderElementName2EditPart.VISUAL_ID:
			return EnderElementName2ViewFactory.class;
		case FunctionComponentElementName2EditPart.VISUAL_ID:
			return FunctionComponentElementName2ViewFactory.class;
		case GroupName2EditPart.VISUAL_ID:
			return GroupName2ViewFactory.class;
		case 4007:
			return SignName2ViewFactory.class;
		case WhileName2EditPart.VISUAL_ID:
			return WhileName2ViewFactory.class;
		case TRYName2EditPart.VISUAL_ID:
			return TRYName2ViewFactory.class;
		case IFName2EditPart.VISUAL_ID:
			return IFName2ViewFactory.class;
		case FinallyName2EditPart.VISUAL_ID:
			return FinallyName2ViewFactory.class;
		case ElseIFName2EditPart.VISUAL_ID:
			return ElseIFName2ViewFactory.class;
		case ElseName2EditPart.VISUAL_ID:
			return ElseName2ViewFactory.class;
		case ControlName2EditPart.VISUAL_ID:
			return ControlName2ViewFactory.class;
		case CatchName2EditPart.VISUAL_ID:
			return CatchName2ViewFactory.class;
		case ForName2EditPart.VISUAL_ID:
			return ForName2ViewFactory.class;
		case ForNameEditPart.VISUAL_ID:
			return ForNameViewFactory.class;
		case GroupNameEditPart.VISUAL_ID:
			return GroupNameViewFactory.class;
		case IFNameEditPart.VISUAL_ID:
			return IFNameViewFactory.class;
		case BizProcessControllerComponentElementNameEditPart.VISUAL_ID:
			return BizProcessControllerComponentElementNameViewFactory.class;
		case CatchNameEditPart.VISUAL_ID:
			return CatchNameViewFactory.class;
		case TRYNameEditPart.VISUAL_ID:
			return TRYNameViewFactory.class;
		case ElseIFNameEditPart.VISUAL_ID:
			return ElseIFNameViewFactory.class;
		case ElseNameEditPart.VISUAL_ID:
			return ElseNameViewFactory.class;
		case FinallyNameEditPart.VISUAL_ID:
			return FinallyNameViewFactory.class;
		case FunctionComponentElementNameEditPart.VISUAL_ID:
			return FunctionComponentElementNameViewFactory.class;
		case StarterElementNameEditPart.VISUAL_ID:
			return StarterElementNameViewFactory.class;
		case EnderElementNameEditPart.VISUAL_ID:
			return EnderElementNameViewFactory.class;
		case WhileNameEditPart.VISUAL_ID:
			return WhileNameViewFactory.class;
		case ControlNameEditPart.VISUAL_ID:
			return ControlNameViewFactory.class;
		case ForForCompartmentEditPart.VISUAL_ID:
			return ForForCompartmentViewFactory.class;
		case ForForCompartment2EditPart.VISUAL_ID:
			return ForForCompartment2ViewFactory.class;
		case CatchCatchCompartmentEditPart.VISUAL_ID:
			return CatchCatchCompartmentViewFactory.class;
		case ControlControlCompartmentEditPart.VISUAL_ID:
			return ControlControlCompartmentViewFactory.class;
		case ElseElseCompartmentEditPart.VISUAL_ID:
			return ElseElseCompartmentViewFactory.class;
		case ElseIFElseIFCompartmentEditPart.VISUAL_ID:
			return ElseIFElseIFCompartmentViewFactory.class;
		case FinallyFinallyCompartmentEditPart.VISUAL_ID:
			return FinallyFinallyCompartmentViewFactory.class;
		case IFIFCompartmentEditPart.VISUAL_ID:
			return IFIFCompartmentViewFactory.class;
		case TRYTryCompartmentEditPart.VISUAL_ID:
			return TRYTryCompartmentViewFactory.class;
		case WhileWhileCompartmentEditPart.VISUAL_ID:
			return WhileWhileCompartmentViewFactory.class;
		case IFIFCompartment2EditPart.VISUAL_ID:
			return IFIFCompartment2ViewFactory.class;
		case CatchCatchCompartment2EditPart.VISUAL_ID:
			return CatchCatchCompartment2ViewFactory.class;
		case TRYTryCompartment2EditPart.VISUAL_ID:
			return TRYTryCompartment2ViewFactory.class;
		case ElseIFElseIFCompartment2EditPart.VISUAL_ID:
			return ElseIFElseIFCompartment2ViewFactory.class;
		case ElseElseCompartment2EditPart.VISUAL_ID:
			return ElseElseCompartment2ViewFactory.class;
		case FinallyFinallyCompartment2EditPart.VISUAL_ID:
			return FinallyFinallyCompartment2ViewFactory.class;
		case WhileWhileCompartment2EditPart.VISUAL_ID:
			return WhileWhileCompartment2ViewFactory.class;
		case ControlControlCompartment2EditPart.VISUAL_ID:
			return ControlControlCompartment2ViewFactory.class;
		case BreakEditPart.VISUAL_ID:
			return BreakViewFactory.class;
		case BreakNameEditPart.VISUAL_ID:
			return BreakNameViewFactory.class;
		case ContinueEditPart.VISUAL_ID:
			return ContinueViewFactory.class;
		case ContinueNameEditPart.VISUAL_ID:
			return ContinueNameViewFactory.class;
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		if (!App_producer_ctrElementTypes.isKnownElementType(elementType)
				|| (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; // our hint is visual id and must be specified
		}
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; // if semantic hint is specified it should be the same as in element type
		}
		int visualID = App_producer_ctrVisualIDRegistry
				.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		if (domainElement != null
				&& visualID != App_producer_ctrVisualIDRegistry
						.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id for linkWithClass EClass should match visual id from element type
		}
		return getEdgeViewClass(visualID);
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case RelationEditPart.VISUAL_ID:
			return RelationViewFactory.class;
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
