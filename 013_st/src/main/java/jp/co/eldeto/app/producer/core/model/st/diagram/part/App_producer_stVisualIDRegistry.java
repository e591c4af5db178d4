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
        return 79;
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
        return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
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
      return 79;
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
        containerVisualID = 79;
      } else {
        return -1;
      }
    }
    switch (containerVisualID) {
      case 79:
        if (StPackage.eINSTANCE.getViewElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((ViewElement) domainElement)) {
          return 1001;
        }
        if (StPackage.eINSTANCE.getStartElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((StartElement) domainElement)) {
          return 1002;
        }
        if (StPackage.eINSTANCE.getOutsideViewElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((OutsideViewElement) domainElement)) {
          return 1007;
        }
        if (StPackage.eINSTANCE.getRequestElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((RequestElement) domainElement)) {
          return 1008;
        }
        if (StPackage.eINSTANCE.getEndElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((EndElement) domainElement)) {
          return 1003;
        }
        if (StPackage.eINSTANCE.getRequestControllerElement().isSuperTypeOf(domainElement.eClass())
            && NodeConstraints.testNode((RequestControllerElement) domainElement)) {
          return 1004;
        }
        if (StPackage.eINSTANCE.getRefElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((RefElement) domainElement)) {
          return 1005;
        }
        if (StPackage.eINSTANCE.getMenuElement().isSuperTypeOf(domainElement.eClass()) && NodeConstraints.testNode((MenuElement) domainElement)) {
          return 1006;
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
        containerVisualID = 79;
      } else {
        return false;
      }
    }
    switch (containerVisualID) {
      case 79:
        if (1001 == nodeVisualID) {
          return true;
        }
        if (1002 == nodeVisualID) {
          return true;
        }
        if (1007 == nodeVisualID) {
          return true;
        }
        if (1008 == nodeVisualID) {
          return true;
        }
        if (1003 == nodeVisualID) {
          return true;
        }
        if (1004 == nodeVisualID) {
          return true;
        }
        if (1005 == nodeVisualID) {
          return true;
        }
        if (1006 == nodeVisualID) {
          return true;
        }
        break;
      case 1001:
        if (4001 == nodeVisualID) {
          return true;
        }
        break;
      case 1002:
        if (4002 == nodeVisualID) {
          return true;
        }
        break;
      case 1003:
        if (4003 == nodeVisualID) {
          return true;
        }
        break;
      case 1004:
        if (4004 == nodeVisualID) {
          return true;
        }
        break;
      case 1005:
        if (4005 == nodeVisualID) {
          return true;
        }
        break;
      case 1006:
        if (4006 == nodeVisualID) {
          return true;
        }
        break;
      case 1007:
        if (4010 == nodeVisualID) {
          return true;
        }
        break;
      case 1008:
        if (4011 == nodeVisualID) {
          return true;
        }
        break;
      case 3001:
        if (4007 == nodeVisualID) {
          return true;
        }
        break;
      case 3006:
        if (4008 == nodeVisualID) {
          return true;
        }
        break;
      case 3011:
        if (4009 == nodeVisualID) {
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
      return 3001;
    }
    if (StPackage.eINSTANCE.getDashedSubmitToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3002;
    }
    if (StPackage.eINSTANCE.getDashedControllerToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3003;
    }
    if (StPackage.eINSTANCE.getDashedControllerToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3004;
    }
    if (StPackage.eINSTANCE.getToEndEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3005;
    }
    if (StPackage.eINSTANCE.getDirectedEdgeElementWithOutIFM().isSuperTypeOf(domainElement.eClass())) {
      return 3011;
    }
    if (StPackage.eINSTANCE.getViewToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3006;
    }
    if (StPackage.eINSTANCE.getSubmitToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3007;
    }
    if (StPackage.eINSTANCE.getControllerToControllerDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3008;
    }
    if (StPackage.eINSTANCE.getControllerToViewDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3009;
    }
    if (StPackage.eINSTANCE.getDirectedEdgeElement().isSuperTypeOf(domainElement.eClass())) {
      return 3010;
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
