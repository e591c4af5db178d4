package jp.co.eldeto.app.producer.ddf.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.Validation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage
 */
public class DdfSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static DdfPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public DdfSwitch() {
		// Every switch instance shares this static package reference. It is set once from
		// DdfPackage.eINSTANCE and used for the identity check in doSwitch.
		if (modelPackage == null) {
			modelPackage = DdfPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException here, because eClass() is called before any
		// case runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by this package have classifier IDs that match the cases below; a
		// class from another package would be misread by ID alone.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so a foreign subclass reaches this package's
			// cases only through its primary supertype. Other supertypes are never consulted.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// A foreign class with no supertypes goes straight to defaultCase; otherwise this
			// recurses until it reaches a class owned by this package or the hierarchy ends.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Each case tries the most specific type first and then moves up through its
			// supertypes, falling through only on null. Reordering the lines changes which handler
			// wins when several return non-null.
			case DdfPackage.DOMAIN_DEF_COMPONENT: {
				DomainDefComponent domainDefComponent = (DomainDefComponent)theEObject;
				T result = caseDomainDefComponent(domainDefComponent);
				if (result == null) result = caseComponent(domainDefComponent);
				if (result == null) result = caseESerializable(domainDefComponent);
				// defaultCase can also return null, so doSwitch itself may return null when no
				// handler matches.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.BASE_ELEMENT: {
				BaseElement baseElement = (BaseElement)theEObject;
				T result = caseBaseElement(baseElement);
				if (result == null) result = caseEPropertySource(baseElement);
				if (result == null) result = caseESerializable(baseElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.DOMAIN_GROUP: {
				DomainGroup domainGroup = (DomainGroup)theEObject;
				T result = caseDomainGroup(domainGroup);
				if (result == null) result = caseBaseElement(domainGroup);
				if (result == null) result = caseEPropertySource(domainGroup);
				if (result == null) result = caseESerializable(domainGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.IDOMAIN: {
				IDomain iDomain = (IDomain)theEObject;
				T result = caseIDomain(iDomain);
				if (result == null) result = caseBaseElement(iDomain);
				if (result == null) result = caseEPropertySource(iDomain);
				if (result == null) result = caseESerializable(iDomain);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Domain is tried before IDomain, and both come before BaseElement. A
			// Domain therefore reaches caseIDomain, not caseDomainGroup.
			case DdfPackage.DOMAIN: {
				Domain domain = (Domain)theEObject;
				T result = caseDomain(domain);
				if (result == null) result = caseIDomain(domain);
				if (result == null) result = caseBaseElement(domain);
				if (result == null) result = caseEPropertySource(domain);
				if (result == null) result = caseESerializable(domain);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Attribute shares the IDomain path with Domain, so an override of caseIDomain covers
			// both unless caseAttribute returns non-null first.
			case DdfPackage.ATTRIBUTE: {
				Attribute attribute = (Attribute)theEObject;
				T result = caseAttribute(attribute);
				if (result == null) result = caseIDomain(attribute);
				if (result == null) result = caseBaseElement(attribute);
				if (result == null) result = caseEPropertySource(attribute);
				if (result == null) result = caseESerializable(attribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.CONSTRAINT: {
				Constraint constraint = (Constraint)theEObject;
				T result = caseConstraint(constraint);
				if (result == null) result = caseBaseElement(constraint);
				if (result == null) result = caseEPropertySource(constraint);
				if (result == null) result = caseESerializable(constraint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.VALIDATION: {
				Validation validation = (Validation)theEObject;
				T result = caseValidation(validation);
				if (result == null) result = caseBaseElement(validation);
				if (result == null) result = caseEPropertySource(validation);
				if (result == null) result = caseESerializable(validation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Param does not pass through caseBaseElement or caseEPropertySource; overriding those
			// has no effect on Param objects.
			case DdfPackage.PARAM: {
				Param param = (Param)theEObject;
				T result = caseParam(param);
				if (result == null) result = caseESerializable(param);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DdfPackage.CODE: {
				Code code = (Code)theEObject;
				T result = caseCode(code);
				if (result == null) result = caseBaseElement(code);
				if (result == null) result = caseEPropertySource(code);
				if (result == null) result = caseESerializable(code);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// CodeItem, like Param, goes only through ESerializable before the default, unlike
			// Code, which also passes through BaseElement.
			case DdfPackage.CODE_ITEM: {
				CodeItem codeItem = (CodeItem)theEObject;
				T result = caseCodeItem(codeItem);
				if (result == null) result = caseESerializable(codeItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID without a case, including EPROPERTY_SOURCE, falls to defaultCase. That case
			// runs without the object's own case or its supertype cases.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain Def Component</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain Def Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDomainDefComponent(DomainDefComponent object) {
		// The object parameter is unused in this base version; subclasses override this and return
		// non-null to stop the walk at this type.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Base Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBaseElement(BaseElement object) {
		// Domain groups, domains, attributes, constraints, validations and codes all fall through
		// to this when their specific case returns null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain Group</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDomainGroup(DomainGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDomain(Domain object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAttribute(Attribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Constraint</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Constraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseConstraint(Constraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Validation</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Validation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseValidation(Validation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Param</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Param</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseParam(Param object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Code</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Code</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseCode(Code object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Code Item</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Code Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseCodeItem(CodeItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EProperty Source</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EProperty Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseEPropertySource(IPropertySource object) {
		// This is reached only as a fallback from classes that are BaseElement subtypes in the
		// chains above. It is never called for Param, CodeItem or DomainDefComponent.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDomain(IDomain object) {
		// Reached directly for IDomain objects and as a fallback for Domain and Attribute.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseESerializable(Serializable object) {
		// Every case chain above reaches this before defaultCase, so a non-null result here
		// catches all classes with a known ID.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponent(Component object) {
		// Only DomainDefComponent reaches this case, as its first fallback.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// This is the last step of every chain and of unknown or foreign classes with no
		// supertypes; a null here makes the whole switch return null.
		return null;
	}

}
