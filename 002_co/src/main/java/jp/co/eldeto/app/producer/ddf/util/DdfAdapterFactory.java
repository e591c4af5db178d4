package jp.co.eldeto.app.producer.ddf.util;

import java.io.Serializable;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage
 */
public class DdfAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static DdfPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public DdfAdapterFactory() {
		// The package reference is static and shared by all factory instances, so only the first
		// constructor call assigns it. The assignment is not synchronized, but every thread writes
		// the same eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = DdfPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// Identity comparison: the factory accepts the package object itself as a type key, not an
		// equal copy.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass lives directly in this package qualify; instances of
			// classes from other packages return false even if they extend a class here.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Non-EObject values, including null, are never handled by this factory.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected DdfSwitch<Adapter> modelSwitch =
		new DdfSwitch<Adapter>() {
			// Each case ignores its argument and returns the matching create method's result. A
			// null result lets the switch try the next supertype, so overriding a broad method
			// such as createBaseElementAdapter covers all its subtypes.
			@Override
			public Adapter caseDomainDefComponent(DomainDefComponent object) {
				return createDomainDefComponentAdapter();
			}
			@Override
			public Adapter caseEPropertySource(IPropertySource object) {
				return createEPropertySourceAdapter();
			}
			@Override
			public Adapter caseBaseElement(BaseElement object) {
				return createBaseElementAdapter();
			}
			@Override
			public Adapter caseDomainGroup(DomainGroup object) {
				return createDomainGroupAdapter();
			}
			@Override
			public Adapter caseIDomain(IDomain object) {
				return createIDomainAdapter();
			}
			@Override
			public Adapter caseDomain(Domain object) {
				return createDomainAdapter();
			}
			@Override
			public Adapter caseAttribute(Attribute object) {
				return createAttributeAdapter();
			}
			@Override
			public Adapter caseConstraint(Constraint object) {
				return createConstraintAdapter();
			}
			@Override
			public Adapter caseValidation(Validation object) {
				return createValidationAdapter();
			}
			@Override
			public Adapter caseParam(Param object) {
				return createParamAdapter();
			}
			@Override
			public Adapter caseCode(Code object) {
				return createCodeAdapter();
			}
			@Override
			public Adapter caseCodeItem(CodeItem object) {
				return createCodeItemAdapter();
			}
			@Override
			public Adapter caseESerializable(Serializable object) {
				return createESerializableAdapter();
			}
			@Override
			public Adapter caseComponent(Component object) {
				return createComponentAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; any other Notifier throws
		// ClassCastException. Callers are expected to check isFactoryForType first.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.DomainDefComponent <em>Domain Def Component</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.DomainDefComponent
	 */
	public Adapter createDomainDefComponentAdapter() {
		// Because every create method here returns null, createAdapter yields null for every
		// target unless a subclass overrides at least one of them.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.BaseElement <em>Base Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.BaseElement
	 */
	public Adapter createBaseElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.DomainGroup <em>Domain Group</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.DomainGroup
	 */
	public Adapter createDomainGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Domain <em>Domain</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Domain
	 */
	public Adapter createDomainAdapter() {
		// Returning non-null here stops the walk for Domain objects before IDomain and BaseElement
		// are tried.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Attribute <em>Attribute</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Attribute
	 */
	public Adapter createAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Constraint <em>Constraint</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Constraint
	 */
	public Adapter createConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Validation <em>Validation</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Validation
	 */
	public Adapter createValidationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Param <em>Param</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Param
	 */
	public Adapter createParamAdapter() {
		// Param objects skip BaseElement and EPropertySource, so only this method,
		// createESerializableAdapter or createEObjectAdapter can supply their adapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.Code <em>Code</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.Code
	 */
	public Adapter createCodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.CodeItem <em>Code Item</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.CodeItem
	 */
	public Adapter createCodeItemAdapter() {
		// Like Param, CodeItem falls back only to the Serializable and EObject adapters.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.ui.views.properties.IPropertySource <em>EProperty Source</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see org.eclipse.ui.views.properties.IPropertySource
	 */
	public Adapter createEPropertySourceAdapter() {
		// Used only as a fallback for BaseElement subtypes, after createBaseElementAdapter returns
		// null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.ddf.IDomain <em>Domain</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.ddf.IDomain
	 */
	public Adapter createIDomainAdapter() {
		// Shared fallback for Domain and Attribute after their own create methods return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see java.io.Serializable
	 */
	public Adapter createESerializableAdapter() {
		// Reached by every modelled class before the default, so a non-null result here gives one
		// adapter to all of them.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 */
	public Adapter createComponentAdapter() {
		// Only DomainDefComponent objects fall back to this method.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last resort for every target; a null here means createAdapter returns null.
		return null;
	}

}
