package jp.co.eldeto.app.producer.core.model.process.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.JosnService;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.RestService;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see jp.co.eldeto.app.producer.core.model.process.ProcessPackage
 * @generated
 */
public class ProcessSwitch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static ProcessPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public ProcessSwitch() {
		if (modelPackage == null) {
			modelPackage = ProcessPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case ProcessPackage.ABSTRACT_COMPONENT: {
			AbstractComponent abstractComponent = (AbstractComponent) theEObject;
			T result = caseAbstractComponent(abstractComponent);
			if (result == null)
				result = caseComponent(abstractComponent);
			if (result == null)
				result = caseESerializable(abstractComponent);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.ABSTRACT_ELEMENT: {
			AbstractElement abstractElement = (AbstractElement) theEObject;
			T result = caseAbstractElement(abstractElement);
			if (result == null)
				result = caseElement(abstractElement);
			if (result == null)
				result = caseESerializable(abstractElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.DIRECTED_EDGE: {
			DirectedEdge directedEdge = (DirectedEdge) theEObject;
			T result = caseDirectedEdge(directedEdge);
			if (result == null)
				result = caseElement(directedEdge);
			if (result == null)
				result = caseESerializable(directedEdge);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.START_ELEMENT: {
			StartElement startElement = (StartElement) theEObject;
			T result = caseStartElement(startElement);
			if (result == null)
				result = caseAbstractElement(startElement);
			if (result == null)
				result = caseElement(startElement);
			if (result == null)
				result = caseESerializable(startElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.END_ELEMENT: {
			EndElement endElement = (EndElement) theEObject;
			T result = caseEndElement(endElement);
			if (result == null)
				result = caseAbstractElement(endElement);
			if (result == null)
				result = caseElement(endElement);
			if (result == null)
				result = caseESerializable(endElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.CTR_ELEMENT: {
			CtrElement ctrElement = (CtrElement) theEObject;
			T result = caseCtrElement(ctrElement);
			if (result == null)
				result = caseAbstractElement(ctrElement);
			if (result == null)
				result = caseElement(ctrElement);
			if (result == null)
				result = caseESerializable(ctrElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.BATCH_COMPONENT: {
			BatchComponent batchComponent = (BatchComponent) theEObject;
			T result = caseBatchComponent(batchComponent);
			if (result == null)
				result = caseAbstractComponent(batchComponent);
			if (result == null)
				result = caseComponent(batchComponent);
			if (result == null)
				result = caseESerializable(batchComponent);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.EVENT_COMPONENT: {
			EventComponent eventComponent = (EventComponent) theEObject;
			T result = caseEventComponent(eventComponent);
			if (result == null)
				result = caseAbstractComponent(eventComponent);
			if (result == null)
				result = caseComponent(eventComponent);
			if (result == null)
				result = caseESerializable(eventComponent);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.WEBSERVICE_COMPONENT: {
			WebserviceComponent webserviceComponent = (WebserviceComponent) theEObject;
			T result = caseWebserviceComponent(webserviceComponent);
			if (result == null)
				result = caseAbstractComponent(webserviceComponent);
			if (result == null)
				result = caseComponent(webserviceComponent);
			if (result == null)
				result = caseESerializable(webserviceComponent);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.SERVICE_ARCHITECTURE: {
			ServiceArchitecture serviceArchitecture = (ServiceArchitecture) theEObject;
			T result = caseServiceArchitecture(serviceArchitecture);
			if (result == null)
				result = caseAbstractComponent(serviceArchitecture);
			if (result == null)
				result = caseComponent(serviceArchitecture);
			if (result == null)
				result = caseESerializable(serviceArchitecture);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.JOSN_SERVICE: {
			JosnService josnService = (JosnService) theEObject;
			T result = caseJosnService(josnService);
			if (result == null)
				result = caseServiceArchitecture(josnService);
			if (result == null)
				result = caseAbstractComponent(josnService);
			if (result == null)
				result = caseComponent(josnService);
			if (result == null)
				result = caseESerializable(josnService);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.REST_SERVICE: {
			RestService restService = (RestService) theEObject;
			T result = caseRestService(restService);
			if (result == null)
				result = caseServiceArchitecture(restService);
			if (result == null)
				result = caseAbstractComponent(restService);
			if (result == null)
				result = caseComponent(restService);
			if (result == null)
				result = caseESerializable(restService);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ProcessPackage.SOAP_SERVICE: {
			SoapService soapService = (SoapService) theEObject;
			T result = caseSoapService(soapService);
			if (result == null)
				result = caseServiceArchitecture(soapService);
			if (result == null)
				result = caseAbstractComponent(soapService);
			if (result == null)
				result = caseComponent(soapService);
			if (result == null)
				result = caseESerializable(soapService);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Abstract Component</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Abstract Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractComponent(AbstractComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Abstract Element</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Abstract Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractElement(AbstractElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Directed Edge</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Directed Edge</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectedEdge(DirectedEdge object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Start Element</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Start Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStartElement(StartElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>End Element</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>End Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEndElement(EndElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Ctr Element</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Ctr Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCtrElement(CtrElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Batch Component</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Batch Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBatchComponent(BatchComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Event Component</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Event Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEventComponent(EventComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Webservice Component</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Webservice Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWebserviceComponent(WebserviceComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Service Architecture</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Service Architecture</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseServiceArchitecture(ServiceArchitecture object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Josn Service</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Josn Service</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJosnService(JosnService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Rest Service</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Rest Service</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRestService(RestService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Soap Service</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Soap Service</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSoapService(SoapService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>ESerializable</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>ESerializable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseESerializable(Serializable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Component</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Element</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseElement(Element object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} //ProcessSwitch
