package jp.co.eldeto.app.producer.core.model.util;

import java.io.Serializable;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the classes of ModelPackage. Each create method returns null here, so an
 * adapter exists for a type only when a subclass overrides the matching create method. The switch
 * then picks the most specific non-null adapter, falling back to more general types.
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * this param is
	 * jp.co.eldeto.app.producer.core.model.ModelPackage
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ModelAdapterFactory() {
		// The package reference is static and is shared by every instance. It is set once, by the
		// first constructor call, and later instances reuse it, so all factories compare against
		// the same ModelPackage.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a type this factory serves, so callers may adapt by
		// package as well as by instance.
		if (object == modelPackage) {
			return true;
		}
		// An EObject qualifies only when its EClass belongs to this exact package, compared by
		// identity. Objects whose classes come from any other package are rejected even if they
		// subclass a model class.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Anything that is neither the package nor an EObject, including null, is not handled.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected ModelSwitch<Adapter> modelSwitch =
			new ModelSwitch<Adapter>() {
				// Each case forwards to the matching create method. A null result lets the switch
				// try the supertype cases in order and finally defaultCase, so overriding only a
				// general create method also covers its subtypes.
				@Override
				public Adapter caseComponent(Component object) {
					return createComponentAdapter();
				}
				@Override
				public Adapter caseDescription(Description object) {
					return createDescriptionAdapter();
				}
				@Override
				public Adapter caseInterfaces(Interfaces object) {
					return createInterfacesAdapter();
				}
				@Override
				public Adapter caseRefComponent(RefComponent object) {
					return createRefComponentAdapter();
				}
				@Override
				public Adapter caseElement(Element object) {
					return createElementAdapter();
				}
				@Override
				public Adapter caseDocument(Document object) {
					return createDocumentAdapter();
				}
				@Override
				public Adapter caseMockupData(MockupData object) {
					return createMockupDataAdapter();
				}
				@Override
				public Adapter caseFormatPattern(FormatPattern object) {
					return createFormatPatternAdapter();
				}
				@Override
				public Adapter casePlatformModel(PlatformModel object) {
					return createPlatformModelAdapter();
				}
				@Override
				public Adapter caseInterface(Interface object) {
					return createInterfaceAdapter();
				}
				@Override
				public Adapter caseXSDModel(XSDModel object) {
					return createXSDModelAdapter();
				}
				// Every model class falls through to this case before defaultCase. Overriding
				// createESerializableAdapter therefore gives one adapter for all model objects
				// that have no more specific adapter.
				@Override
				public Adapter caseESerializable(Serializable object) {
					return createESerializableAdapter();
				}
				@Override
				public Adapter caseRequestControllerEndType(RequestControllerEndType object) {
					return createRequestControllerEndTypeAdapter();
				}
				@Override
				public Adapter caseModel(Model object) {
					return createModelAdapter();
				}
				@Override
				public Adapter caseRefModel(RefModel object) {
					return createRefModelAdapter();
				}
				@Override
				public Adapter caseInterfaceModel(InterfaceModel object) {
					return createInterfaceModelAdapter();
				}
				@Override
				public Adapter caseRefEObjectFile(RefEObjectFile object) {
					return createRefEObjectFileAdapter();
				}
				@Override
				public Adapter caseRefEObject(RefEObject object) {
					return createRefEObjectAdapter();
				}
				@Override
				public Adapter caseSimpleTypeMockupData(SimpleTypeMockupData object) {
					return createSimpleTypeMockupDataAdapter();
				}
				@Override
				public Adapter caseComplexTypeMockupData(ComplexTypeMockupData object) {
					return createComplexTypeMockupDataAdapter();
				}
				@Override
				public Adapter caseSystemDataSource(SystemDataSource object) {
					return createSystemDataSourceAdapter();
				}
				@Override
				public Adapter caseXSDDatatypeCategory(XSDDatatypeCategory object) {
					return createXSDDatatypeCategoryAdapter();
				}
				// Reached last for model objects, and directly for EObjects outside the package
				// that have no supertype inside it.
				@Override
				public Adapter defaultCase(EObject object) {
					return createEObjectAdapter();
				}
			};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject. A Notifier that is not an EObject raises
		// ClassCastException, so callers should check isFactoryForType first. A null target fails
		// inside doSwitch when eClass() is called.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 */
	public Adapter createComponentAdapter() {
		// Null means "no adapter for this level". The switch then tries Component's supertype
		// cases: ESerializable first, then the default.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Description <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Description
	 */
	public Adapter createDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Interfaces <em>Interfaces</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Interfaces
	 */
	public Adapter createInterfacesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefComponent <em>Ref Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefComponent
	 */
	public Adapter createRefComponentAdapter() {
		// When this returns null, the switch asks RefEObjectFile next, then ESerializable.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Element <em>Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Element
	 */
	public Adapter createElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Document <em>Document</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Document
	 */
	public Adapter createDocumentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.MockupData <em>Mockup Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.MockupData
	 */
	public Adapter createMockupDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.FormatPattern <em>Format Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.FormatPattern
	 */
	public Adapter createFormatPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.PlatformModel <em>Platform Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.PlatformModel
	 */
	public Adapter createPlatformModelAdapter() {
		// When this returns null, the switch asks Model next, so a Model adapter also serves
		// PlatformModel objects.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Interface <em>Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Interface
	 */
	public Adapter createInterfaceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.XSDModel <em>XSD Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.XSDModel
	 */
	public Adapter createXSDModelAdapter() {
		// When this returns null, the switch asks Model next, so a Model adapter also serves
		// XSDModel objects.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.io.Serializable
	 */
	public Adapter createESerializableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RequestControllerEndType <em>Request Controller End Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RequestControllerEndType
	 */
	public Adapter createRequestControllerEndTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Model <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Model
	 */
	public Adapter createModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefModel <em>Ref Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefModel
	 */
	public Adapter createRefModelAdapter() {
		// When this returns null, the switch asks RefEObjectFile next.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.InterfaceModel <em>Interface Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.InterfaceModel
	 */
	public Adapter createInterfaceModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefEObjectFile <em>Ref EObject File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefEObjectFile
	 */
	public Adapter createRefEObjectFileAdapter() {
		// Shared fallback for RefComponent, RefModel and RefEObject objects whose own create
		// method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefEObject <em>Ref EObject</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefEObject
	 */
	public Adapter createRefEObjectAdapter() {
		// When this returns null, the switch asks RefEObjectFile next.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData <em>Simple Type Mockup Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData
	 */
	public Adapter createSimpleTypeMockupDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData <em>Complex Type Mockup Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData
	 */
	public Adapter createComplexTypeMockupDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.SystemDataSource <em>System Data Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.SystemDataSource
	 */
	public Adapter createSystemDataSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory <em>XSD Datatype Category</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory
	 */
	public Adapter createXSDDatatypeCategoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// The last fallback. Returning null here means the object gets no adapter at all from this
		// factory.
		return null;
	}

} //ModelAdapterFactory
