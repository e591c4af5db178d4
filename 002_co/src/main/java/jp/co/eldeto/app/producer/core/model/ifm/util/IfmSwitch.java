package jp.co.eldeto.app.producer.core.model.ifm.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Type switch over ifm model objects: doSwitch tries the case method for the object's own class,
 * then each supertype in a fixed order, returning the first non-null result; T is the result type
 * chosen by the subclass.
 */
public class IfmSwitch<T> {

	/**
	 * Static and set on first construction, like the factory; doSwitch compares class containers
	 * against this exact instance.
	 */
	protected static IfmPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 *
	 */
	public IfmSwitch() {
		if (modelPackage == null) {
			modelPackage = IfmPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *
	 */
	public T doSwitch(EObject theEObject) {
		// A null argument raises NullPointerException here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in this package have classifier IDs that match the
		// cases below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// For a class from another package, the search climbs only through the first
			// supertype. For example, a foreign subclass of OutputPort reaches the OUTPUT_PORT chain,
			// but a class whose first supertype is foreign and whose second is an ifm class ends
			// at defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case IfmPackage.INTERFACE_MODEL: {
				InterfaceModel interfaceModel = (InterfaceModel)theEObject;
				T result = caseInterfaceModel(interfaceModel);
				// Each chain goes from most to least specific: own class, then port base if any,
				// then Element or Component, then ESerializable, then the default.
				if (result == null) result = caseElement(interfaceModel);
				if (result == null) result = caseESerializable(interfaceModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.INTERFACE_MAPPING: {
				InterfaceMapping interfaceMapping = (InterfaceMapping)theEObject;
				T result = caseInterfaceMapping(interfaceMapping);
				if (result == null) result = caseElement(interfaceMapping);
				if (result == null) result = caseESerializable(interfaceMapping);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.INTERFACE_MAPPING_COMPONENT: {
				InterfaceMappingComponent interfaceMappingComponent = (InterfaceMappingComponent)theEObject;
				T result = caseInterfaceMappingComponent(interfaceMappingComponent);
				// The mapping component goes through Component instead of Element, so caseElement
				// is never called for it.
				if (result == null) result = caseComponent(interfaceMappingComponent);
				if (result == null) result = caseESerializable(interfaceMappingComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.INTERFACE_PORT: {
				InterfacePort interfacePort = (InterfacePort)theEObject;
				T result = caseInterfacePort(interfacePort);
				if (result == null) result = caseElement(interfacePort);
				if (result == null) result = caseESerializable(interfacePort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.INDIRECT_INPUT_PORT: {
				IndirectInputPort indirectInputPort = (IndirectInputPort)theEObject;
				T result = caseIndirectInputPort(indirectInputPort);
				// Port subtypes try caseInterfacePort before caseElement, so a port-wide override
				// wins over an element-wide one.
				if (result == null) result = caseInterfacePort(indirectInputPort);
				if (result == null) result = caseElement(indirectInputPort);
				if (result == null) result = caseESerializable(indirectInputPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.OUTPUT_PORT: {
				OutputPort outputPort = (OutputPort)theEObject;
				T result = caseOutputPort(outputPort);
				if (result == null) result = caseInterfacePort(outputPort);
				if (result == null) result = caseElement(outputPort);
				if (result == null) result = caseESerializable(outputPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case IfmPackage.DIRECT_INPUT_PORT: {
				DirectInputPort directInputPort = (DirectInputPort)theEObject;
				T result = caseDirectInputPort(directInputPort);
				if (result == null) result = caseInterfacePort(directInputPort);
				if (result == null) result = caseElement(directInputPort);
				if (result == null) result = caseESerializable(directInputPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unknown IDs, such as a newly added classifier, get only the default handling.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfaceModel(InterfaceModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mapping</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mapping</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfaceMapping(InterfaceMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mapping Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mapping Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfaceMappingComponent(InterfaceMappingComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfacePort(InterfacePort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Indirect Input Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Indirect Input Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIndirectInputPort(IndirectInputPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Output Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Output Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseOutputPort(OutputPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Direct Input Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Direct Input Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDirectInputPort(DirectInputPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseESerializable(Serializable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseElement(Element object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 *
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object) {
		// Null here makes doSwitch return null when no case matched.
		return null;
	}

}
