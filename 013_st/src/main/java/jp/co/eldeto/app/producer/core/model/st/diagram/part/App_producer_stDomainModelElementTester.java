package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class App_producer_stDomainModelElementTester extends PropertyTester {

  /**
   * @generated
   */
  public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
    if (false == receiver instanceof EObject) {
      return false;
    }
    EObject eObject = (EObject) receiver;
    EClass eClass = eObject.eClass();
    if (eClass == StPackage.eINSTANCE.getScreenTransitionComponent())
      return true;
    if (eClass == StPackage.eINSTANCE.getScreenTransitionElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getMenuElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getRefElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getStartElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getEndElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getRequestControllerElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getViewElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getSubmitToControllerDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getControllerToViewDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getControllerToControllerDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getViewToViewDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getDirectedEdgeElementWithOutIFM())
      return true;
    if (eClass == StPackage.eINSTANCE.getDirectedEdgeElementWithIFM())
      return true;
    if (eClass == StPackage.eINSTANCE.getSTRefComponent())
      return true;
    if (eClass == StPackage.eINSTANCE.getDashedSubmitToControllerDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getDashedControllerToViewDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getDashedControllerToControllerDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getDashedViewToViewDirectedEdgeElement())
      return true;
    if (eClass == StPackage.eINSTANCE.getXMLHTTPRequestEvent())
      return true;
    if (eClass == StPackage.eINSTANCE.getMaskatRequestEvent())
      return true;
    if (eClass == StPackage.eINSTANCE.getToEndEdgeElement())
      return true;
    return false;
  }
}
