package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.JosnService;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.RestService;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ProcessPackageImpl extends EPackageImpl implements ProcessPackage {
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
	 * @see jp.co.eldeto.app.producer.core.model.process.ProcessPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private ProcessPackageImpl() {
		super(eNS_URI, ProcessFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link ProcessPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ProcessPackage init() {
		if (isInited) return (ProcessPackage)EPackage.Registry.INSTANCE.getEPackage(ProcessPackage.eNS_URI);

		// Obtain or create and register package
		ProcessPackageImpl theProcessPackage = (ProcessPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof ProcessPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new ProcessPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theProcessPackage.createPackageContents();

		// Initialize created meta-data
		theProcessPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theProcessPackage.freeze();


		// Return the package
		return theProcessPackage;
	}

	private EClass abstractComponentEClass = null;

	private EClass abstractElementEClass = null;

	private EClass directedEdgeEClass = null;

	private EClass startElementEClass = null;

	private EClass endElementEClass = null;

	private EClass ctrElementEClass = null;

	private EClass batchComponentEClass = null;

	private EClass eventComponentEClass = null;

	private EClass webserviceComponentEClass = null;

	private EClass serviceArchitectureEClass = null;

	private EClass josnServiceEClass = null;

	private EClass restServiceEClass = null;

	private EClass soapServiceEClass = null;

	public EClass getAbstractComponent() {
		return abstractComponentEClass;
	}

	public EReference getAbstractComponent_Edges() {
		return (EReference)abstractComponentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAbstractComponent_Elements() {
		return (EReference)abstractComponentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractComponent_LargestIDX() {
		return (EAttribute)abstractComponentEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAbstractElement() {
		return abstractElementEClass;
	}

	public EReference getAbstractElement_Sources() {
		return (EReference)abstractElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAbstractElement_Targets() {
		return (EReference)abstractElementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAbstractElement_Desc() {
		return (EReference)abstractElementEClass.getEStructuralFeatures().get(2);
	}

	public EReference getAbstractElement_Interfaces() {
		return (EReference)abstractElementEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAbstractElement_Idx() {
		return (EAttribute)abstractElementEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAbstractElement_Variable() {
		return (EAttribute)abstractElementEClass.getEStructuralFeatures().get(5);
	}

	public EClass getDirectedEdge() {
		return directedEdgeEClass;
	}

	public EReference getDirectedEdge_EdgeSource() {
		return (EReference)directedEdgeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDirectedEdge_EdgeTarget() {
		return (EReference)directedEdgeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDirectedEdge_Idx() {
		return (EAttribute)directedEdgeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getStartElement() {
		return startElementEClass;
	}

	public EClass getEndElement() {
		return endElementEClass;
	}

	public EClass getCtrElement() {
		return ctrElementEClass;
	}

	public EClass getBatchComponent() {
		return batchComponentEClass;
	}

	public EAttribute getBatchComponent_Batch() {
		return (EAttribute)batchComponentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getEventComponent() {
		return eventComponentEClass;
	}

	public EAttribute getEventComponent_Event() {
		return (EAttribute)eventComponentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEventComponent_RefVC() {
		return (EReference)eventComponentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWebserviceComponent() {
		return webserviceComponentEClass;
	}

	public EReference getWebserviceComponent_RefService() {
		return (EReference)webserviceComponentEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebserviceComponent_Type() {
		return (EAttribute)webserviceComponentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getServiceArchitecture() {
		return serviceArchitectureEClass;
	}

	public EAttribute getServiceArchitecture_Service() {
		return (EAttribute)serviceArchitectureEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getServiceArchitecture_Alias() {
		return (EAttribute)serviceArchitectureEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJosnService() {
		return josnServiceEClass;
	}

	public EClass getRestService() {
		return restServiceEClass;
	}

	public EClass getSoapService() {
		return soapServiceEClass;
	}

	public ProcessFactory getProcessFactory() {
		return (ProcessFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		abstractComponentEClass = createEClass(ABSTRACT_COMPONENT);
		createEReference(abstractComponentEClass, ABSTRACT_COMPONENT__EDGES);
		createEReference(abstractComponentEClass, ABSTRACT_COMPONENT__ELEMENTS);
		createEAttribute(abstractComponentEClass, ABSTRACT_COMPONENT__LARGEST_IDX);

		abstractElementEClass = createEClass(ABSTRACT_ELEMENT);
		createEReference(abstractElementEClass, ABSTRACT_ELEMENT__SOURCES);
		createEReference(abstractElementEClass, ABSTRACT_ELEMENT__TARGETS);
		createEReference(abstractElementEClass, ABSTRACT_ELEMENT__DESC);
		createEReference(abstractElementEClass, ABSTRACT_ELEMENT__INTERFACES);
		createEAttribute(abstractElementEClass, ABSTRACT_ELEMENT__IDX);
		createEAttribute(abstractElementEClass, ABSTRACT_ELEMENT__VARIABLE);

		directedEdgeEClass = createEClass(DIRECTED_EDGE);
		createEReference(directedEdgeEClass, DIRECTED_EDGE__EDGE_SOURCE);
		createEReference(directedEdgeEClass, DIRECTED_EDGE__EDGE_TARGET);
		createEAttribute(directedEdgeEClass, DIRECTED_EDGE__IDX);

		startElementEClass = createEClass(START_ELEMENT);

		endElementEClass = createEClass(END_ELEMENT);

		ctrElementEClass = createEClass(CTR_ELEMENT);

		batchComponentEClass = createEClass(BATCH_COMPONENT);
		createEAttribute(batchComponentEClass, BATCH_COMPONENT__BATCH);

		eventComponentEClass = createEClass(EVENT_COMPONENT);
		createEAttribute(eventComponentEClass, EVENT_COMPONENT__EVENT);
		createEReference(eventComponentEClass, EVENT_COMPONENT__REF_VC);

		webserviceComponentEClass = createEClass(WEBSERVICE_COMPONENT);
		createEReference(webserviceComponentEClass, WEBSERVICE_COMPONENT__REF_SERVICE);
		createEAttribute(webserviceComponentEClass, WEBSERVICE_COMPONENT__TYPE);

		serviceArchitectureEClass = createEClass(SERVICE_ARCHITECTURE);
		createEAttribute(serviceArchitectureEClass, SERVICE_ARCHITECTURE__SERVICE);
		createEAttribute(serviceArchitectureEClass, SERVICE_ARCHITECTURE__ALIAS);

		josnServiceEClass = createEClass(JOSN_SERVICE);

		restServiceEClass = createEClass(REST_SERVICE);

		soapServiceEClass = createEClass(SOAP_SERVICE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI);

		// Add supertypes to classes
		abstractComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		abstractElementEClass.getESuperTypes().add(theModelPackage.getElement());
		directedEdgeEClass.getESuperTypes().add(theModelPackage.getElement());
		startElementEClass.getESuperTypes().add(this.getAbstractElement());
		endElementEClass.getESuperTypes().add(this.getAbstractElement());
		ctrElementEClass.getESuperTypes().add(this.getAbstractElement());
		batchComponentEClass.getESuperTypes().add(this.getAbstractComponent());
		eventComponentEClass.getESuperTypes().add(this.getAbstractComponent());
		webserviceComponentEClass.getESuperTypes().add(this.getAbstractComponent());
		serviceArchitectureEClass.getESuperTypes().add(this.getAbstractComponent());
		josnServiceEClass.getESuperTypes().add(this.getServiceArchitecture());
		restServiceEClass.getESuperTypes().add(this.getServiceArchitecture());
		soapServiceEClass.getESuperTypes().add(this.getServiceArchitecture());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractComponentEClass, AbstractComponent.class, "AbstractComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAbstractComponent_Edges(), this.getDirectedEdge(), null, "edges", null, 0, -1, AbstractComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractComponent_Elements(), this.getAbstractElement(), null, "elements", null, 0, -1, AbstractComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractComponent_LargestIDX(), ecorePackage.getEString(), "largestIDX", null, 0, 1, AbstractComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractElementEClass, AbstractElement.class, "AbstractElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAbstractElement_Sources(), this.getDirectedEdge(), this.getDirectedEdge_EdgeSource(), "sources", null, 0, -1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractElement_Targets(), this.getDirectedEdge(), this.getDirectedEdge_EdgeTarget(), "targets", null, 0, -1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractElement_Desc(), theModelPackage.getDescription(), null, "desc", null, 0, -1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractElement_Interfaces(), theModelPackage.getInterface(), null, "interfaces", null, 0, -1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractElement_Idx(), ecorePackage.getEString(), "idx", null, 0, 1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractElement_Variable(), ecorePackage.getEString(), "variable", null, 0, 1, AbstractElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(directedEdgeEClass, DirectedEdge.class, "DirectedEdge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDirectedEdge_EdgeSource(), this.getAbstractElement(), this.getAbstractElement_Sources(), "edgeSource", null, 0, 1, DirectedEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDirectedEdge_EdgeTarget(), this.getAbstractElement(), this.getAbstractElement_Targets(), "edgeTarget", null, 0, 1, DirectedEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDirectedEdge_Idx(), ecorePackage.getEString(), "idx", null, 0, 1, DirectedEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(startElementEClass, StartElement.class, "StartElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(endElementEClass, EndElement.class, "EndElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ctrElementEClass, CtrElement.class, "CtrElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(batchComponentEClass, BatchComponent.class, "BatchComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBatchComponent_Batch(), ecorePackage.getEString(), "batch", null, 0, 1, BatchComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventComponentEClass, EventComponent.class, "EventComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEventComponent_Event(), ecorePackage.getEString(), "event", null, 0, 1, EventComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventComponent_RefVC(), theModelPackage.getRefComponent(), null, "refVC", null, 1, 1, EventComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(webserviceComponentEClass, WebserviceComponent.class, "WebserviceComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWebserviceComponent_RefService(), theModelPackage.getRefComponent(), null, "refService", null, 0, -1, WebserviceComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebserviceComponent_Type(), ecorePackage.getEString(), "type", null, 0, 1, WebserviceComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serviceArchitectureEClass, ServiceArchitecture.class, "ServiceArchitecture", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServiceArchitecture_Service(), ecorePackage.getEString(), "service", null, 0, 1, ServiceArchitecture.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServiceArchitecture_Alias(), ecorePackage.getEString(), "alias", null, 0, 1, ServiceArchitecture.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(josnServiceEClass, JosnService.class, "JosnService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(restServiceEClass, RestService.class, "RestService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(soapServiceEClass, SoapService.class, "SoapService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);
	}

} //ProcessPackageImpl
