package jp.co.eldeto.app.producer.ctr.diagram.providers;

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
				case 1001:
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007:
				case 1008:
				case 1009:
				case 1010:
				case 1011:
				case 1012:
				case 1013:
				case 1014:
				case 1015:
				case 1016:
				case 2001:
				case 2002:
				case 2003:
				case 2004:
				case 2005:
				case 2006:
				case 2007:
				case 2008:
				case 2009:
				case 2010:
				case 2011:
				case 2012:
				case 2013:
				case 2014:
				case 2015:
				case 8001:
				case 9001:
					if (domainElement == null
							|| visualID != App_producer_ctrVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should match visual id for domain element
					}
					break;
				case 4001:
					if (1001 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4002:
					if (2002 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4003:
					if (2006 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4004:
					if (2008 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4005:
					if (2010 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4006:
					if (2011 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4007:
					if (2013 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4008:
				case 5010:
					if (2015 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4009:
				case 5009:
					if (2014 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4010:
				case 5008:
					if (2012 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4011:
				case 5007:
					if (2009 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4012:
				case 5006:
					if (2007 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4013:
				case 5005:
					if (2005 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4014:
				case 5004:
					if (2004 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4015:
				case 5003:
					if (2003 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4016:
				case 5002:
					if (2001 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4017:
				case 5001:
					if (1002 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4018:
					if (1003 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4019:
				case 5011:
					if (1004 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4020:
					if (1005 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4021:
				case 5012:
					if (1006 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4023:
				case 5013:
					if (1008 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4024:
				case 5014:
					if (1009 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4025:
				case 5015:
					if (1010 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4026:
				case 5016:
					if (1011 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4027:
					if (1012 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4028:
					if (1013 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4029:
					if (1014 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4030:
				case 5017:
					if (1015 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 4031:
				case 5018:
					if (1016 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 8010:
					if (8001 != App_producer_ctrVisualIDRegistry
							.getVisualID(containerView)
							|| containerView.getElement() != domainElement) {
						return null; // wrong container
					}
					break;
				case 9010:
					if (9001 != App_producer_ctrVisualIDRegistry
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
		case 1001:
			return DaoComponentElementViewFactory.class;
		case 1002:
			return ForViewFactory.class;
		case 1003:
			return GroupViewFactory.class;
		case 1004:
			return IFViewFactory.class;
		case 1005:
			return BizProcessControllerComponentElementViewFactory.class;
		case 1006:
			return CatchViewFactory.class;
		case 1007:
			return SignViewFactory.class;
		case 1008:
			return TRYViewFactory.class;
		case 1009:
			return ElseIFViewFactory.class;
		case 1010:
			return ElseViewFactory.class;
		case 1011:
			return FinallyViewFactory.class;
		case 1012:
			return FunctionComponentElementViewFactory.class;
		case 1013:
			return StarterElementViewFactory.class;
		case 1014:
			return EnderElementViewFactory.class;
		case 1015:
			return WhileViewFactory.class;
		case 1016:
			return ControlViewFactory.class;
		case 2001:
			return For2ViewFactory.class;
		case 2002:
			return BizProcessControllerComponentElement2ViewFactory.class;
		case 2003:
			return Catch2ViewFactory.class;
		case 2004:
			return Control2ViewFactory.class;
		case 2005:
			return Else2ViewFactory.class;
		case 2006:
			return DaoComponentElement2ViewFactory.class;
		case 2007:
			return ElseIF2ViewFactory.class;
		case 2008:
			return EnderElement2ViewFactory.class;
		case 2009:
			return Finally2ViewFactory.class;
		case 2010:
			return FunctionComponentElement2ViewFactory.class;
		case 2011:
			return Group2ViewFactory.class;
		case 2012:
			return IF2ViewFactory.class;
		case 2013:
			return Sign2ViewFactory.class;
		case 2014:
			return TRY2ViewFactory.class;
		case 2015:
			return While2ViewFactory.class;
		case 4001:
			return DaoComponentElementNameViewFactory.class;
		case 4002:
			return BizProcessControllerComponentElementName2ViewFactory.class;
		case 4003:
			return DaoComponentElementName2ViewFactory.class;
		case 4004:
			return EnderElementName2ViewFactory.class;
		case 4005:
			return FunctionComponentElementName2ViewFactory.class;
		case 4006:
			return GroupName2ViewFactory.class;
		case 4007:
			return SignName2ViewFactory.class;
		case 4008:
			return WhileName2ViewFactory.class;
		case 4009:
			return TRYName2ViewFactory.class;
		case 4010:
			return IFName2ViewFactory.class;
		case 4011:
			return FinallyName2ViewFactory.class;
		case 4012:
			return ElseIFName2ViewFactory.class;
		case 4013:
			return ElseName2ViewFactory.class;
		case 4014:
			return ControlName2ViewFactory.class;
		case 4015:
			return CatchName2ViewFactory.class;
		case 4016:
			return ForName2ViewFactory.class;
		case 4017:
			return ForNameViewFactory.class;
		case 4018:
			return GroupNameViewFactory.class;
		case 4019:
			return IFNameViewFactory.class;
		case 4020:
			return BizProcessControllerComponentElementNameViewFactory.class;
		case 4021:
			return CatchNameViewFactory.class;
		case 4023:
			return TRYNameViewFactory.class;
		case 4024:
			return ElseIFNameViewFactory.class;
		case 4025:
			return ElseNameViewFactory.class;
		case 4026:
			return FinallyNameViewFactory.class;
		case 4027:
			return FunctionComponentElementNameViewFactory.class;
		case 4028:
			return StarterElementNameViewFactory.class;
		case 4029:
			return EnderElementNameViewFactory.class;
		case 4030:
			return WhileNameViewFactory.class;
		case 4031:
			return ControlNameViewFactory.class;
		case 5001:
			return ForForCompartmentViewFactory.class;
		case 5002:
			return ForForCompartment2ViewFactory.class;
		case 5003:
			return CatchCatchCompartmentViewFactory.class;
		case 5004:
			return ControlControlCompartmentViewFactory.class;
		case 5005:
			return ElseElseCompartmentViewFactory.class;
		case 5006:
			return ElseIFElseIFCompartmentViewFactory.class;
		case 5007:
			return FinallyFinallyCompartmentViewFactory.class;
		case 5008:
			return IFIFCompartmentViewFactory.class;
		case 5009:
			return TRYTryCompartmentViewFactory.class;
		case 5010:
			return WhileWhileCompartmentViewFactory.class;
		case 5011:
			return IFIFCompartment2ViewFactory.class;
		case 5012:
			return CatchCatchCompartment2ViewFactory.class;
		case 5013:
			return TRYTryCompartment2ViewFactory.class;
		case 5014:
			return ElseIFElseIFCompartment2ViewFactory.class;
		case 5015:
			return ElseElseCompartment2ViewFactory.class;
		case 5016:
			return FinallyFinallyCompartment2ViewFactory.class;
		case 5017:
			return WhileWhileCompartment2ViewFactory.class;
		case 5018:
			return ControlControlCompartment2ViewFactory.class;
		case 8001:
			return BreakViewFactory.class;
		case 8010:
			return BreakNameViewFactory.class;
		case 9001:
			return ContinueViewFactory.class;
		case 9010:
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
		case 3001:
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
		return (IElementType) semanticAdapter.getAdapter(IElementType.class);
	}
}
