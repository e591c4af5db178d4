package jp.co.eldeto.app.producer.core.model.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.MockupData;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObject;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A type switch over the classes of ModelPackage. Each classifier ID calls its own case first,
 * then the cases of its supertypes from most to least specific, and finally defaultCase. The first
 * non-null result wins. With every case returning null, doSwitch returns null.
 */
public class ModelSwitch<T> {
	/**
	 * this param is
	 * jp.co.eldeto.app.producer.core.model.ModelPackage
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ModelSwitch() {
		// The package reference is static and shared by all switches. It is set only by the first
		// constructor call.
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// theEObject must not be null, because eClass() is called on it directly.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// The classifier ID is used only when the class belongs directly to this package, compared
		// by identity. Any other class is walked up its first supertype until a class of this
		// package is found.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed. Supertypes after index 0 are never visited, so
			// under multiple inheritance the order of the supertypes decides which case applies. A
			// class with no supertypes goes straight to defaultCase.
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
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// ESERIALIZABLE has no case and falls to defaultCase, as does any ID after
		// XSD_DATATYPE_CATEGORY.
		switch (classifierID) {
			case ModelPackage.COMPONENT: {
				Component component = (Component)theEObject;
				T result = caseComponent(component);
				if (result == null) result = caseESerializable(component);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.DESCRIPTION: {
				Description description = (Description)theEObject;
				T result = caseDescription(description);
				if (result == null) result = caseESerializable(description);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.INTERFACES: {
				Interfaces interfaces = (Interfaces)theEObject;
				T result = caseInterfaces(interfaces);
				if (result == null) result = caseESerializable(interfaces);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// RefComponent checks RefEObjectFile before ESerializable. For example, if only
			// caseRefEObjectFile returns a value, a RefComponent receives that value.
			case ModelPackage.REF_COMPONENT: {
				RefComponent refComponent = (RefComponent)theEObject;
				T result = caseRefComponent(refComponent);
				if (result == null) result = caseRefEObjectFile(refComponent);
				if (result == null) result = caseESerializable(refComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.ELEMENT: {
				Element element = (Element)theEObject;
				T result = caseElement(element);
				if (result == null) result = caseESerializable(element);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.DOCUMENT: {
				Document document = (Document)theEObject;
				T result = caseDocument(document);
				if (result == null) result = caseESerializable(document);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.MOCKUP_DATA: {
				MockupData mockupData = (MockupData)theEObject;
				T result = caseMockupData(mockupData);
				if (result == null) result = caseESerializable(mockupData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.FORMAT_PATTERN: {
				FormatPattern formatPattern = (FormatPattern)theEObject;
				T result = caseFormatPattern(formatPattern);
				if (result == null) result = caseESerializable(formatPattern);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// PlatformModel passes through caseModel before ESerializable, so a caseModel override
			// also covers PlatformModel objects.
			case ModelPackage.PLATFORM_MODEL: {
				PlatformModel platformModel = (PlatformModel)theEObject;
				T result = casePlatformModel(platformModel);
				if (result == null) result = caseModel(platformModel);
				if (result == null) result = caseESerializable(platformModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.INTERFACE: {
				Interface anInterface = (Interface)theEObject;
				T result = caseInterface(anInterface);
				if (result == null) result = caseESerializable(anInterface);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// XSDModel also passes through caseModel, the same way PlatformModel does.
			case ModelPackage.XSD_MODEL: {
				XSDModel xsdModel = (XSDModel)theEObject;
				T result = caseXSDModel(xsdModel);
				if (result == null) result = caseModel(xsdModel);
				if (result == null) result = caseESerializable(xsdModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE: {
				RequestControllerEndType requestControllerEndType = (RequestControllerEndType)theEObject;
				T result = caseRequestControllerEndType(requestControllerEndType);
				if (result == null) result = caseESerializable(requestControllerEndType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.MODEL: {
				Model model = (Model)theEObject;
				T result = caseModel(model);
				if (result == null) result = caseESerializable(model);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// RefModel falls back to caseRefEObjectFile, as RefComponent and RefEObject do.
			case ModelPackage.REF_MODEL: {
				RefModel refModel = (RefModel)theEObject;
				T result = caseRefModel(refModel);
				if (result == null) result = caseRefEObjectFile(refModel);
				if (result == null) result = caseESerializable(refModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.INTERFACE_MODEL: {
				InterfaceModel interfaceModel = (InterfaceModel)theEObject;
				T result = caseInterfaceModel(interfaceModel);
				if (result == null) result = caseESerializable(interfaceModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.REF_EOBJECT_FILE: {
				RefEObjectFile refEObjectFile = (RefEObjectFile)theEObject;
				T result = caseRefEObjectFile(refEObjectFile);
				if (result == null) result = caseESerializable(refEObjectFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// RefEObject falls back to caseRefEObjectFile, then to ESerializable.
			case ModelPackage.REF_EOBJECT: {
				RefEObject refEObject = (RefEObject)theEObject;
				T result = caseRefEObject(refEObject);
				if (result == null) result = caseRefEObjectFile(refEObject);
				if (result == null) result = caseESerializable(refEObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.SIMPLE_TYPE_MOCKUP_DATA: {
				SimpleTypeMockupData simpleTypeMockupData = (SimpleTypeMockupData)theEObject;
				T result = caseSimpleTypeMockupData(simpleTypeMockupData);
				if (result == null) result = caseESerializable(simpleTypeMockupData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA: {
				ComplexTypeMockupData complexTypeMockupData = (ComplexTypeMockupData)theEObject;
				T result = caseComplexTypeMockupData(complexTypeMockupData);
				if (result == null) result = caseESerializable(complexTypeMockupData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.SYSTEM_DATA_SOURCE: {
				SystemDataSource systemDataSource = (SystemDataSource)theEObject;
				T result = caseSystemDataSource(systemDataSource);
				if (result == null) result = caseESerializable(systemDataSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.XSD_DATATYPE_CATEGORY: {
				XSDDatatypeCategory xsdDatatypeCategory = (XSDDatatypeCategory)theEObject;
				T result = caseXSDDatatypeCategory(xsdDatatypeCategory);
				if (result == null) result = caseESerializable(xsdDatatypeCategory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any classifier ID not listed above, including ESERIALIZABLE, reaches only defaultCase. No
			// model-specific case is called for it.
			default: return defaultCase(theEObject);
		}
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
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDescription(Description object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interfaces</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interfaces</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfaces(Interfaces object) {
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
	 */
	public T caseRefComponent(RefComponent object) {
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
	 */
	public T caseElement(Element object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDocument(Document object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mockup Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mockup Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMockupData(MockupData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Format Pattern</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Format Pattern</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseFormatPattern(FormatPattern object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Platform Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Platform Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePlatformModel(PlatformModel object) {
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
	 */
	public T caseInterface(Interface object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXSDModel(XSDModel object) {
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
	 */
	public T caseESerializable(Serializable object) {
		// The common fallback reached by every listed classifier ID before defaultCase. A non-null
		// result here stops the switch for all model types that have no more specific answer.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Request Controller End Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Request Controller End Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRequestControllerEndType(RequestControllerEndType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseModel(Model object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRefModel(RefModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interface Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interface Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInterfaceModel(InterfaceModel object) {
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
	 */
	public T caseRefEObjectFile(RefEObjectFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRefEObject(RefEObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Simple Type Mockup Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Simple Type Mockup Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSimpleTypeMockupData(SimpleTypeMockupData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Complex Type Mockup Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Complex Type Mockup Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComplexTypeMockupData(ComplexTypeMockupData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>System Data Source</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>System Data Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSystemDataSource(SystemDataSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Datatype Category</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Datatype Category</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXSDDatatypeCategory(XSDDatatypeCategory object) {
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
	 */
	public T defaultCase(EObject object) {
		// Called last in every branch, and also for classes with no supertype in this package. Its
		// result is returned as is, even when it is null.
		return null;
	}

} //ModelSwitch
