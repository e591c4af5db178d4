package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints.NodeConstraints;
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
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts.ScreenTransitionComponentEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 * 
 * @generated
 */
public class App_producer_stVisualIDRegistry {

  /**
   * @generated
   */
  private static final String DEBUG_KEY = App_producer_stDiagramEditorPlugin.getInstance().getBundle().getSymbolicName() + "/debug/visualID"; //$NON-NLS-1$

  /**
   * @generated
   */
  public static int getVisualID(View view) {
    if (view instanceof Diagram) {
      if ("App_producer_st".equals(view.getType())) {
        return ScreenTransitionComponentEditPart.VISUAL_ID;
      } else {
        return -1;
      }
    }
    return getVisualID(view.getType());
  }

  /**
   * @generated
   */
  public static String getModelID(View view) {
    View diagram = view.getDiagram();
    while (view != diagram) {
      EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
      if (annotation != null) {
        return annotation.getDetails().get("modelID"); //$NON-NLS-1$
      }
      view = (View) view.eContainer();
    }
    return diagram != null ? diagram.getType() : null;
  }

  /**
   * @generated
   */
  public static int getVisualID(String type) {
    try {
      return Integer.parseInt(type);
    } catch (NumberFormatException e) {
      if (Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(DEBUG_KEY))) {
        App_producer_stDiagramEditorPlugin.getInstance().logError("Unable to parse view type as a visualID number: " + type);
      }
    }
    return -1;
  }

  /**
   * @generated
   */
  public static String getType(int visualID) {
    return String.valueOf(visualID);
  }

  /**
   * @generated
   */
  public static int getDiagramVisualID(EObject domainElement) {
    if (domainElement == null) {
      return -1;
    }
    if (StPackage.eINSTANCE.getScreenTransitionComponent().isSuperTypeOf(domainElement.eClass())
        && isDiagram((ScreenTransitionComponent) domainElement)) {
      return ScreenTransitionComponentEditPart.VISUAL_ID;
    }
    return -1;
  }

  /**
   * @generated
   */
  public static int getNodeVisualID(View containerView, EObject domainElement) {
    if (domainElement == null) {
      return -1;
    }
    String containerModelID = getModelID(containerView);
    if (!"App_producer_st".equals(containerModelID)) {
      return -1;
    }
    int containerVisualID;
    if ("App_producer_st".equals(containerModelID)) {
      containerVisualID = getVisualID(containerView);
    } else {
      if (containerView instanceof Diagram) {
        containerVisualID = ScreenTransitionComponentEditPart.VISUAL_ID;
      } else {
        return -1;
      }
    }
    switch (containerVisualID) {
      case ScreenTransitionComponentEditPart.VISUAL_ID:
        if (StPackage.eINSTANCE.getViewElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((ViewElement) domainElement)) {
          return ViewElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getStartElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((StartElement) domainElement)) {
          return StartElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getOutsideViewElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((OutsideViewElement) domainElement)) {
          return OutsideViewElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getRequestElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((RequestElement) domainElement)) {
          return RequestElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getEndElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((EndElement) domainElement)) {
          return EndElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getRequestControllerElement().isSuperTypeOf(domainElement.eClass())
            && NodeConstraints.testNode((RequestControllerElement) domainElement)) {
          return RequestControllerElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getRefElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((RefElement) domainElement)) {
          return RefElementEditPart.VISUAL_ID;
        }
        if (StPackage.eINSTANCE.getMenuElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((MenuElement) domainElement)) {
          return MenuElementEditPart.VISUAL_ID;
        }
        break;
    }
    return -1;
  }

  /**
   * @generated
   */
  public static boolean canCreateNode(View containerView, int nodeVisualID) {
    String containerModelID = getModelID(containerView);
    if (!"App_producer_st".equals(containerModelID)) {
      return false;
    }
    int containerVisualID;
    if ("App_producer_st".equals(containerModelID)) {
      containerVisualID = getVisualID(containerView);
    } else {
      if (containerView instanceof Diagram) {
        containerVisualID = ScreenTransitionComponentEditPart.VISUAL_ID;
      } else {
        return false;
      }
    }
    switch (containerVisualID) {
      case ScreenTransitionComponentEditPart.VISUAL_ID:
        if (ViewElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (StartElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (OutsideViewElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (RequestElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (EndElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (RequestControllerElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (RefElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        if (MenuElementEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case ViewElementEditPart.VISUAL_ID:
        if (ViewElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case StartElementEditPart.VISUAL_ID:
        if (StartElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case EndElementEditPart.VISUAL_ID:
        if (EndElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case RequestControllerElementEditPart.VISUAL_ID:
        if (RequestControllerElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case RefElementEditPart.VISUAL_ID:
        if (RefElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case MenuElementEditPart.VISUAL_ID:
        if (MenuElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case OutsideViewElementEditPart.VISUAL_ID:
        if (OutsideViewElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case RequestElementEditPart.VISUAL_ID:
        if (RequestElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
        if (DashedViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
        if (ViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
      case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
        if (DirectedEdgeElementWithOutIFMNameEditPart.VISUAL_ID == nodeVisualID) {
          return true;
        }
        break;
    }
    return false;
  }

  /**
   * @generated
   */
  public static int getLinkWithClassVisualID(EObject domainElement) {
    if (domainElement == null) {
      return -1;
    }
    if (StPackage.eINSTANCE.getDashedViewToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getDashedSubmitToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getDashedControllerToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getDashedControllerToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getToEndEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return ToEndEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getDirectedEdgeElementWithOutIFM().isSuperTypeOf(domainElement.eClass())) {
      return DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getViewToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return ViewToViewDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getSubmitToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getControllerToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getControllerToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID;
    }
    if (StPackage.eINSTANCE.getDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return DirectedEdgeElementEditPart.VISUAL_ID;
    }
    return -1;
  }

  /**
   * User can change implementation of this method to handle some specific
   * situations not covered by default logic.
   * 
   * @generated
   */
  private static boolean isDiagram(ScreenTransitionComponent element) {
    return true;
  }
}
