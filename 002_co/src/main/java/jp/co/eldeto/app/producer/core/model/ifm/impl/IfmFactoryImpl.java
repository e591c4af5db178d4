package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 *
 */
public class IfmFactoryImpl extends EFactoryImpl implements IfmFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 */
	public static IfmFactory init() {
		try {
			IfmFactory theIfmFactory = (IfmFactory) EPackage.Registry.INSTANCE.getEFactory("jp.co.melmelor.app.producer.core.ifm");
			if (theIfmFactory != null) {
				return theIfmFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new IfmFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IfmFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		// classifier IDs follow the order in which IfmPackageImpl creates the classes
		switch (eClass.getClassifierID()) {
		case 0: return createInterfaceModel();
		case 1: return createInterfaceMapping();
		case 2: return createInterfaceMappingComponent();
		case 3: return createInterfacePort();
		case 4: return createIndirectInputPort();
		case 5: return createOutputPort();
		case 6: return createDirectInputPort();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InterfaceModel createInterfaceModel() {
		InterfaceModelImpl interfaceModel = new InterfaceModelImpl();
		return interfaceModel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InterfaceMapping createInterfaceMapping() {
		InterfaceMappingImpl interfaceMapping = new InterfaceMappingImpl();
		return interfaceMapping;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InterfaceMappingComponent createInterfaceMappingComponent() {
		InterfaceMappingComponentImpl interfaceMappingComponent = new InterfaceMappingComponentImpl();
		return interfaceMappingComponent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InterfacePort createInterfacePort() {
		InterfacePortImpl interfacePort = new InterfacePortImpl();
		return interfacePort;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IndirectInputPort createIndirectInputPort() {
		IndirectInputPortImpl indirectInputPort = new IndirectInputPortImpl();
		return indirectInputPort;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public OutputPort createOutputPort() {
		OutputPortImpl outputPort = new OutputPortImpl();
		return outputPort;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DirectInputPort createDirectInputPort() {
		DirectInputPortImpl directInputPort = new DirectInputPortImpl();
		return directInputPort;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IfmPackage getIfmPackage() {
		return (IfmPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 */
	@Deprecated
	public static IfmPackage getPackage() {
		return IfmPackage.eINSTANCE;
	}

} //IfmFactoryImpl
