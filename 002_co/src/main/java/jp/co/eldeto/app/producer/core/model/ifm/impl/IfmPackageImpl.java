package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 *
 */
public class IfmPackageImpl extends EPackageImpl implements IfmPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass interfaceModelEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass interfaceMappingEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass interfaceMappingComponentEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass interfacePortEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass indirectInputPortEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass outputPortEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass directInputPortEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private IfmPackageImpl() {
		super("jp.co.melmelor.app.producer.core.ifm", IfmFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link IfmPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static IfmPackage init() {
		if (isInited) return (IfmPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ifm");

		// Obtain or create and register package
		IfmPackageImpl theIfmPackage = (IfmPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ifm") instanceof IfmPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ifm") : new IfmPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theIfmPackage.createPackageContents();

		// Initialize created meta-data
		theIfmPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theIfmPackage.freeze();

		return theIfmPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInterfaceModel() {
		return interfaceModelEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceModel_Mappings() {
		return (EReference)interfaceModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceModel_Indirects() {
		return (EReference)interfaceModelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceModel_RoutePath() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInterfaceMapping() {
		return interfaceMappingEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_Formatid() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_Source() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_SourceType() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_Target() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_TargetType() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_Sourceid() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_Targetid() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceMapping_SourceInterface() {
		return (EReference)interfaceMappingEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceMapping_TargetInterface() {
		return (EReference)interfaceMappingEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMapping_BeforeAdvicesId() {
		return (EAttribute)interfaceMappingEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInterfaceMappingComponent() {
		return interfaceMappingComponentEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceMappingComponent_InterfaceModels() {
		return (EReference)interfaceMappingComponentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceMappingComponent_Output() {
		return (EReference)interfaceMappingComponentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfaceMappingComponent_DirectInput() {
		return (EReference)interfaceMappingComponentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfaceMappingComponent_RefSTEndId() {
		return (EAttribute)interfaceMappingComponentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInterfacePort() {
		return interfacePortEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfacePort_SelectInfo() {
		return (EAttribute)interfacePortEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfacePort_PortInfor() {
		return (EReference)interfacePortEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getInterfacePort_XsdInfor() {
		return (EReference)interfacePortEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfacePort_PortId() {
		return (EAttribute)interfacePortEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInterfacePort_Index() {
		return (EAttribute)interfacePortEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getIndirectInputPort() {
		return indirectInputPortEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getOutputPort() {
		return outputPortEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDirectInputPort() {
		return directInputPortEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IfmFactory getIfmFactory() {
		return (IfmFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		interfaceModelEClass = createEClass(INTERFACE_MODEL);
		createEReference(interfaceModelEClass, INTERFACE_MODEL__MAPPINGS);
		createEReference(interfaceModelEClass, INTERFACE_MODEL__INDIRECTS);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__ROUTE_PATH);

		interfaceMappingEClass = createEClass(INTERFACE_MAPPING);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__FORMATID);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__SOURCE);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__SOURCE_TYPE);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__TARGET);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__TARGET_TYPE);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__SOURCEID);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__TARGETID);
		createEReference(interfaceMappingEClass, INTERFACE_MAPPING__SOURCE_INTERFACE);
		createEReference(interfaceMappingEClass, INTERFACE_MAPPING__TARGET_INTERFACE);
		createEAttribute(interfaceMappingEClass, INTERFACE_MAPPING__BEFORE_ADVICES_ID);

		interfaceMappingComponentEClass = createEClass(INTERFACE_MAPPING_COMPONENT);
		createEReference(interfaceMappingComponentEClass, INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS);
		createEReference(interfaceMappingComponentEClass, INTERFACE_MAPPING_COMPONENT__OUTPUT);
		createEReference(interfaceMappingComponentEClass, INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT);
		createEAttribute(interfaceMappingComponentEClass, INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID);

		interfacePortEClass = createEClass(INTERFACE_PORT);
		createEAttribute(interfacePortEClass, INTERFACE_PORT__SELECT_INFO);
		createEAttribute(interfacePortEClass, INTERFACE_PORT__INDEX);
		createEReference(interfacePortEClass, INTERFACE_PORT__PORT_INFOR);
		createEReference(interfacePortEClass, INTERFACE_PORT__XSD_INFOR);
		createEAttribute(interfacePortEClass, INTERFACE_PORT__PORT_ID);

		indirectInputPortEClass = createEClass(INDIRECT_INPUT_PORT);

		outputPortEClass = createEClass(OUTPUT_PORT);

		directInputPortEClass = createEClass(DIRECT_INPUT_PORT);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ifm");
		setNsPrefix("app_prodcuer");
		setNsURI("jp.co.melmelor.app.producer.core.ifm");

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		interfaceModelEClass.getESuperTypes().add(theModelPackage.getElement());
		interfaceMappingEClass.getESuperTypes().add(theModelPackage.getElement());
		interfaceMappingComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		interfacePortEClass.getESuperTypes().add(theModelPackage.getElement());
		indirectInputPortEClass.getESuperTypes().add(this.getInterfacePort());
		outputPortEClass.getESuperTypes().add(this.getInterfacePort());
		directInputPortEClass.getESuperTypes().add(this.getInterfacePort());

		// Initialize classes, features, and operations; add parameters
		initEClass(interfaceModelEClass, InterfaceModel.class, "InterfaceModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInterfaceModel_Mappings(), this.getInterfaceMapping(), null, "mappings", null, 0, -1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceModel_Indirects(), this.getIndirectInputPort(), null, "indirects", null, 0, -1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_RoutePath(), ecorePackage.getEString(), "routePath", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfaceMappingEClass, InterfaceMapping.class, "InterfaceMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfaceMapping_Formatid(), ecorePackage.getEString(), "formatid", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_Source(), ecorePackage.getEString(), "source", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_SourceType(), ecorePackage.getEString(), "sourceType", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_Target(), ecorePackage.getEString(), "target", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_TargetType(), ecorePackage.getEString(), "targetType", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_Sourceid(), ecorePackage.getEString(), "sourceid", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_Targetid(), ecorePackage.getEString(), "targetid", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceMapping_SourceInterface(), theModelPackage.getInterface(), null, "sourceInterface", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceMapping_TargetInterface(), theModelPackage.getInterface(), null, "targetInterface", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMapping_BeforeAdvicesId(), ecorePackage.getEString(), "beforeAdvicesId", null, 0, 1, InterfaceMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(interfaceMappingEClass, theModelPackage.getFormatPattern(), "getFormat", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(interfaceMappingComponentEClass, InterfaceMappingComponent.class, "InterfaceMappingComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInterfaceMappingComponent_InterfaceModels(), this.getInterfaceModel(), null, "interfaceModels", null, 1, -1, InterfaceMappingComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceMappingComponent_Output(), this.getOutputPort(), null, "output", null, 1, 1, InterfaceMappingComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaceMappingComponent_DirectInput(), this.getDirectInputPort(), null, "directInput", null, 1, 1, InterfaceMappingComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceMappingComponent_RefSTEndId(), ecorePackage.getEString(), "refSTEndId", null, 0, 1, InterfaceMappingComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfacePortEClass, InterfacePort.class, "InterfacePort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfacePort_SelectInfo(), ecorePackage.getEString(), "selectInfo", null, 0, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfacePort_Index(), ecorePackage.getEString(), "index", null, 0, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfacePort_PortInfor(), theModelPackage.getRefComponent(), null, "portInfor", null, 1, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfacePort_XsdInfor(), theModelPackage.getInterface(), null, "xsdInfor", null, 1, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfacePort_PortId(), ecorePackage.getEString(), "portId", null, 0, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(indirectInputPortEClass, IndirectInputPort.class, "IndirectInputPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(outputPortEClass, OutputPort.class, "OutputPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(directInputPortEClass, DirectInputPort.class, "DirectInputPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("jp.co.melmelor.app.producer.core.ifm");
	}

} //IfmPackageImpl
