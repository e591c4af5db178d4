package jp.co.eldeto.app.producer.core.model.st.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.STRefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage
 * @generated
 */
public class StSwitch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static StPackage modelPackage;
	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StSwitch() {
		if (modelPackage == null) {
			modelPackage = StPackage.eINSTANCE;
		}
	}
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case StPackage.SCREEN_TRANSITION_COMPONENT: {
				ScreenTransitionComponent screenTransitionComponent = (ScreenTransitionComponent)theEObject;
				T result = caseScreenTransitionComponent(screenTransitionComponent);
				if (result == null) result = caseComponent(screenTransitionComponent);
				if (result == null) result = caseESerializable(screenTransitionComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.SCREEN_TRANSITION_ELEMENT: {
				ScreenTransitionElement screenTransitionElement = (ScreenTransitionElement)theEObject;
				T result = caseScreenTransitionElement(screenTransitionElement);
				if (result == null) result = caseElement(screenTransitionElement);
				if (result == null) result = caseESerializable(screenTransitionElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.MENU_ELEMENT: {
				MenuElement menuElement = (MenuElement)theEObject;
				T result = caseMenuElement(menuElement);
				if (result == null) result = caseScreenTransitionElement(menuElement);
				if (result == null) result = caseElement(menuElement);
				if (result == null) result = caseESerializable(menuElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.REF_ELEMENT: {
				RefElement refElement = (RefElement)theEObject;
				T result = caseRefElement(refElement);
				if (result == null) result = caseScreenTransitionElement(refElement);
				if (result == null) result = caseElement(refElement);
				if (result == null) result = caseESerializable(refElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.START_ELEMENT: {
				StartElement startElement = (StartElement)theEObject;
				T result = caseStartElement(startElement);
				if (result == null) result = caseScreenTransitionElement(startElement);
				if (result == null) result = caseElement(startElement);
				if (result == null) result = caseESerializable(startElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.END_ELEMENT: {
				EndElement endElement = (EndElement)theEObject;
				T result = caseEndElement(endElement);
				if (result == null) result = caseScreenTransitionElement(endElement);
				if (result == null) result = caseElement(endElement);
				if (result == null) result = caseESerializable(endElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.REQUEST_CONTROLLER_ELEMENT: {
				RequestControllerElement requestControllerElement = (RequestControllerElement)theEObject;
				T result = caseRequestControllerElement(requestControllerElement);
				if (result == null) result = caseScreenTransitionElement(requestControllerElement);
				if (result == null) result = caseElement(requestControllerElement);
				if (result == null) result = caseESerializable(requestControllerElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.VIEW_ELEMENT: {
				ViewElement viewElement = (ViewElement)theEObject;
				T result = caseViewElement(viewElement);
				if (result == null) result = caseScreenTransitionElement(viewElement);
				if (result == null) result = caseElement(viewElement);
				if (result == null) result = caseESerializable(viewElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DIRECTED_EDGE_ELEMENT: {
				DirectedEdgeElement directedEdgeElement = (DirectedEdgeElement)theEObject;
				T result = caseDirectedEdgeElement(directedEdgeElement);
				if (result == null) result = caseElement(directedEdgeElement);
				if (result == null) result = caseESerializable(directedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: {
				SubmitToControllerDirectedEdgeElement submitToControllerDirectedEdgeElement = (SubmitToControllerDirectedEdgeElement)theEObject;
				T result = caseSubmitToControllerDirectedEdgeElement(submitToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(submitToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(submitToControllerDirectedEdgeElement);
				if (result == null) result = caseElement(submitToControllerDirectedEdgeElement);
				if (result == null) result = caseESerializable(submitToControllerDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT: {
				ControllerToViewDirectedEdgeElement controllerToViewDirectedEdgeElement = (ControllerToViewDirectedEdgeElement)theEObject;
				T result = caseControllerToViewDirectedEdgeElement(controllerToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(controllerToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(controllerToViewDirectedEdgeElement);
				if (result == null) result = caseElement(controllerToViewDirectedEdgeElement);
				if (result == null) result = caseESerializable(controllerToViewDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: {
				ControllerToControllerDirectedEdgeElement controllerToControllerDirectedEdgeElement = (ControllerToControllerDirectedEdgeElement)theEObject;
				T result = caseControllerToControllerDirectedEdgeElement(controllerToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(controllerToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(controllerToControllerDirectedEdgeElement);
				if (result == null) result = caseElement(controllerToControllerDirectedEdgeElement);
				if (result == null) result = caseESerializable(controllerToControllerDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT: {
				ViewToViewDirectedEdgeElement viewToViewDirectedEdgeElement = (ViewToViewDirectedEdgeElement)theEObject;
				T result = caseViewToViewDirectedEdgeElement(viewToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(viewToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(viewToViewDirectedEdgeElement);
				if (result == null) result = caseElement(viewToViewDirectedEdgeElement);
				if (result == null) result = caseESerializable(viewToViewDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DIRECTED_EDGE_ELEMENT_WITH_IFM: {
				DirectedEdgeElementWithIFM directedEdgeElementWithIFM = (DirectedEdgeElementWithIFM)theEObject;
				T result = caseDirectedEdgeElementWithIFM(directedEdgeElementWithIFM);
				if (result == null) result = caseDirectedEdgeElement(directedEdgeElementWithIFM);
				if (result == null) result = caseElement(directedEdgeElementWithIFM);
				if (result == null) result = caseESerializable(directedEdgeElementWithIFM);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.ST_REF_COMPONENT: {
				STRefComponent stRefComponent = (STRefComponent)theEObject;
				T result = caseSTRefComponent(stRefComponent);
				if (result == null) result = caseRefComponent(stRefComponent);
				if (result == null) result = caseRefEObjectFile(stRefComponent);
				if (result == null) result = caseESerializable(stRefComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DASHED_SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: {
				DashedSubmitToControllerDirectedEdgeElement dashedSubmitToControllerDirectedEdgeElement = (DashedSubmitToControllerDirectedEdgeElement)theEObject;
				T result = caseDashedSubmitToControllerDirectedEdgeElement(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = caseSubmitToControllerDirectedEdgeElement(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = caseElement(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = caseESerializable(dashedSubmitToControllerDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DASHED_CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT: {
				DashedControllerToViewDirectedEdgeElement dashedControllerToViewDirectedEdgeElement = (DashedControllerToViewDirectedEdgeElement)theEObject;
				T result = caseDashedControllerToViewDirectedEdgeElement(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = caseControllerToViewDirectedEdgeElement(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = caseElement(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = caseESerializable(dashedControllerToViewDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DASHED_CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: {
				DashedControllerToControllerDirectedEdgeElement dashedControllerToControllerDirectedEdgeElement = (DashedControllerToControllerDirectedEdgeElement)theEObject;
				T result = caseDashedControllerToControllerDirectedEdgeElement(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = caseControllerToControllerDirectedEdgeElement(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = caseElement(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = caseESerializable(dashedControllerToControllerDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DASHED_VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT: {
				DashedViewToViewDirectedEdgeElement dashedViewToViewDirectedEdgeElement = (DashedViewToViewDirectedEdgeElement)theEObject;
				T result = caseDashedViewToViewDirectedEdgeElement(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = caseViewToViewDirectedEdgeElement(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = caseElement(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = caseESerializable(dashedViewToViewDirectedEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.XMLHTTP_REQUEST_EVENT: {
				XMLHTTPRequestEvent xmlhttpRequestEvent = (XMLHTTPRequestEvent)theEObject;
				T result = caseXMLHTTPRequestEvent(xmlhttpRequestEvent);
				if (result == null) result = caseESerializable(xmlhttpRequestEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.MASKAT_REQUEST_EVENT: {
				MaskatRequestEvent maskatRequestEvent = (MaskatRequestEvent)theEObject;
				T result = caseMaskatRequestEvent(maskatRequestEvent);
				if (result == null) result = caseXMLHTTPRequestEvent(maskatRequestEvent);
				if (result == null) result = caseESerializable(maskatRequestEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.TO_END_EDGE_ELEMENT: {
				ToEndEdgeElement toEndEdgeElement = (ToEndEdgeElement)theEObject;
				T result = caseToEndEdgeElement(toEndEdgeElement);
				if (result == null) result = caseDirectedEdgeElementWithIFM(toEndEdgeElement);
				if (result == null) result = caseDirectedEdgeElement(toEndEdgeElement);
				if (result == null) result = caseElement(toEndEdgeElement);
				if (result == null) result = caseESerializable(toEndEdgeElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.DIRECTED_EDGE_ELEMENT_WITH_OUT_IFM: {
				DirectedEdgeElementWithOutIFM directedEdgeElementWithOutIFM = (DirectedEdgeElementWithOutIFM)theEObject;
				T result = caseDirectedEdgeElementWithOutIFM(directedEdgeElementWithOutIFM);
				if (result == null) result = caseDirectedEdgeElement(directedEdgeElementWithOutIFM);
				if (result == null) result = caseElement(directedEdgeElementWithOutIFM);
				if (result == null) result = caseESerializable(directedEdgeElementWithOutIFM);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.PARAMETER: {
				Parameter parameter = (Parameter)theEObject;
				T result = caseParameter(parameter);
				if (result == null) result = caseInterface(parameter);
				if (result == null) result = caseESerializable(parameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.REQUEST_ELEMENT: {
				RequestElement requestElement = (RequestElement)theEObject;
				T result = caseRequestElement(requestElement);
				if (result == null) result = caseScreenTransitionElement(requestElement);
				if (result == null) result = caseElement(requestElement);
				if (result == null) result = caseESerializable(requestElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StPackage.OUTSIDE_VIEW_ELEMENT: {
				OutsideViewElement outsideViewElement = (OutsideViewElement)theEObject;
				T result = caseOutsideViewElement(outsideViewElement);
				if (result == null) result = caseScreenTransitionElement(outsideViewElement);
				if (result == null) result = caseElement(outsideViewElement);
				if (result == null) result = caseESerializable(outsideViewElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Screen Transition Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Screen Transition Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseScreenTransitionComponent(ScreenTransitionComponent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Screen Transition Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Screen Transition Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseScreenTransitionElement(ScreenTransitionElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Menu Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Menu Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMenuElement(MenuElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRefElement(RefElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Start Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Start Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStartElement(StartElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>End Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>End Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEndElement(EndElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Request Controller Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Request Controller Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRequestControllerElement(RequestControllerElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>View Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>View Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseViewElement(ViewElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectedEdgeElement(DirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Submit To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Submit To Controller Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSubmitToControllerDirectedEdgeElement(SubmitToControllerDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Controller To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Controller To View Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseControllerToViewDirectedEdgeElement(ControllerToViewDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Controller To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Controller To Controller Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseControllerToControllerDirectedEdgeElement(ControllerToControllerDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>View To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>View To View Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseViewToViewDirectedEdgeElement(ViewToViewDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Directed Edge Element With IFM</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Directed Edge Element With IFM</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectedEdgeElementWithIFM(DirectedEdgeElementWithIFM object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>ST Ref Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ST Ref Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSTRefComponent(STRefComponent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dashed Submit To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dashed Submit To Controller Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDashedSubmitToControllerDirectedEdgeElement(DashedSubmitToControllerDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dashed Controller To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dashed Controller To View Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDashedControllerToViewDirectedEdgeElement(DashedControllerToViewDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dashed Controller To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dashed Controller To Controller Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDashedControllerToControllerDirectedEdgeElement(DashedControllerToControllerDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dashed View To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dashed View To View Directed Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDashedViewToViewDirectedEdgeElement(DashedViewToViewDirectedEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>XML HTTP Request Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XML HTTP Request Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseXMLHTTPRequestEvent(XMLHTTPRequestEvent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Maskat Request Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Maskat Request Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMaskatRequestEvent(MaskatRequestEvent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>To End Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>To End Edge Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseToEndEdgeElement(ToEndEdgeElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Directed Edge Element With Out IFM</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Directed Edge Element With Out IFM</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectedEdgeElementWithOutIFM(DirectedEdgeElementWithOutIFM object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseParameter(Parameter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Request Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Request Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRequestElement(RequestElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Outside View Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Outside View Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseOutsideViewElement(OutsideViewElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseESerializable(Serializable object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseComponent(Component object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseElement(Element object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref EObject File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref EObject File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRefEObjectFile(RefEObjectFile object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRefComponent(RefComponent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interface</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interface</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInterface(Interface object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}
}
