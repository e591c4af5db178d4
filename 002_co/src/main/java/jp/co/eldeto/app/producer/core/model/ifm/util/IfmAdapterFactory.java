package jp.co.eldeto.app.producer.core.model.ifm.util;

import java.io.Serializable;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the ifm package: createAdapter routes each target through IfmSwitch, and
 * every createXXX hook returns null here, so a subclass overrides only the hooks for the types it
 * wants adapted.
 */
public class IfmAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances and filled lazily from IfmPackage.eINSTANCE by the first constructor
	 * call; identity comparisons below rely on it being that singleton.
	 */
	protected static IfmPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 *
	 */
	public IfmAdapterFactory() {
		// The null check keeps the first assignment, so constructing many factories never replaces
		// the package reference.
		if (modelPackage == null) {
			modelPackage = IfmPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 *
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, letting callers look up this
		// factory by passing the package as the type key.
		if (object == modelPackage) {
			return true;
		}
		// Any EObject whose class belongs to exactly this package is supported; objects of
		// subclasses defined in another package return false here even though the switch could
		// handle them.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Non-EObject values, including null, are never supported.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 *
	 */
	protected IfmSwitch<Adapter> modelSwitch =
		new IfmSwitch<Adapter>() {
			// Each case returns the hook's result; a null return lets the switch fall through to
			// the next supertype case, ending at defaultCase.
			@Override
			public Adapter caseInterfaceModel(InterfaceModel object) {
				return createInterfaceModelAdapter();
			}
			@Override
			public Adapter caseInterfaceMapping(InterfaceMapping object) {
				return createInterfaceMappingAdapter();
			}
			@Override
			public Adapter caseInterfaceMappingComponent(InterfaceMappingComponent object) {
				return createInterfaceMappingComponentAdapter();
			}
			@Override
			public Adapter caseInterfacePort(InterfacePort object) {
				return createInterfacePortAdapter();
			}
			@Override
			public Adapter caseIndirectInputPort(IndirectInputPort object) {
				return createIndirectInputPortAdapter();
			}
			@Override
			public Adapter caseOutputPort(OutputPort object) {
				return createOutputPortAdapter();
			}
			@Override
			public Adapter caseDirectInputPort(DirectInputPort object) {
				return createDirectInputPortAdapter();
			}
			// Reached for every ifm class after its more specific cases, since all of them list
			// ESerializable as the last supertype before the default.
			@Override
			public Adapter caseESerializable(Serializable object) {
				return createESerializableAdapter();
			}
			@Override
			public Adapter caseElement(Element object) {
				return createElementAdapter();
			}
			@Override
			public Adapter caseComponent(Component object) {
				return createComponentAdapter();
			}
			// Last resort for every path; with the base createEObjectAdapter the overall result is
			// then null, meaning no adapter.
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 *
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject; a plain Notifier raises ClassCastException.
		// Callers are expected to have checked isFactoryForType first.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel <em>Model</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel
	 */
	public Adapter createInterfaceModelAdapter() {
		// Null lets an InterfaceModel fall through to the Element, ESerializable and then default
		// hooks.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping <em>Mapping</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping
	 */
	public Adapter createInterfaceMappingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent <em>Mapping Component</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent
	 */
	public Adapter createInterfaceMappingComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort <em>Port</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort
	 */
	public Adapter createInterfacePortAdapter() {
		// Also reached for the three port subtypes when their own hook returns null, so one
		// override here covers all ports.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort <em>Indirect Input Port</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort
	 */
	public Adapter createIndirectInputPortAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.OutputPort <em>Output Port</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.OutputPort
	 */
	public Adapter createOutputPortAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort <em>Direct Input Port</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort
	 */
	public Adapter createDirectInputPortAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see java.io.Serializable
	 */
	public Adapter createESerializableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Element <em>Element</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Element
	 */
	public Adapter createElementAdapter() {
		// Covers every ifm class except InterfaceMappingComponent, whose fallback chain goes
		// through Component instead.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * </p>
	 *
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 */
	public Adapter createComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <p>
	 * This default implementation returns null.
	 * </p>
	 *
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
