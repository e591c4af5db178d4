/*
 * Builds the Ecore metamodel for screen-transition diagrams once per run. It covers node classes
 * (start, end, view, menu, request controller and others), a family of directed edge classes
 * linking them, and request event classes, layered on classes from ModelPackage. The static init()
 * finds or constructs the single instance and forces ModelPackage to load. It then runs
 * createPackageContents() to make empty classes and features, and initializePackageContents() to
 * set supertypes, types, bounds and defaults, before freezing the result. The getters return the
 * EClass fields or look up features by position in each class's feature list, so they only work
 * after init() has run the build.
 */
package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.STRefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class StPackageImpl extends EPackageImpl implements StPackage {
	/**
	 * Each EClass field stays null until createPackageContents() assigns it, so the getter
	 * returning it yields null if called before init() has built the package.
	 */
	private EClass screenTransitionComponentEClass = null;

	private EClass screenTransitionElementEClass = null;

	private EClass menuElementEClass = null;

	private EClass refElementEClass = null;

	private EClass startElementEClass = null;

	private EClass endElementEClass = null;

	private EClass requestControllerElementEClass = null;

	private EClass viewElementEClass = null;

	private EClass directedEdgeElementEClass = null;

	private EClass submitToControllerDirectedEdgeElementEClass = null;

	private EClass controllerToViewDirectedEdgeElementEClass = null;

	private EClass controllerToControllerDirectedEdgeElementEClass = null;

	private EClass viewToViewDirectedEdgeElementEClass = null;

	private EClass directedEdgeElementWithIFMEClass = null;

	private EClass stRefComponentEClass = null;

	private EClass dashedSubmitToControllerDirectedEdgeElementEClass = null;

	private EClass dashedControllerToViewDirectedEdgeElementEClass = null;

	private EClass dashedControllerToControllerDirectedEdgeElementEClass = null;

	private EClass dashedViewToViewDirectedEdgeElementEClass = null;

	private EClass xmlhttpRequestEventEClass = null;

	private EClass maskatRequestEventEClass = null;

	private EClass toEndEdgeElementEClass = null;

	private EClass directedEdgeElementWithOutIFMEClass = null;

	private EClass parameterEClass = null;

	private EClass requestElementEClass = null;

	private EClass outsideViewElementEClass = null;

	/**
	 * Private, so instances come only from init(); the superclass receives the namespace URI,
	 * which must equal the URI passed to setNsURI() and looked up in init(), and the factory
	 * singleton that getStFactory() later casts back.
	 */
	private StPackageImpl() {
		super("jp.co.melmelor.app.producer.core.st", StFactory.eINSTANCE);
	}

	/**
	 * Static rather than per instance: once true, init() skips every build step and just returns
	 * the registered package.
	 */
	private static boolean isInited = false;
  /**
   * Entry point that must run before any getter is used. The first call reuses an StPackageImpl
   * already registered under the namespace URI or constructs one, then loads ModelPackage and
   * builds, initializes and freezes the contents in that order. That order matters because
   * initializePackageContents() reads the fields createPackageContents() fills and looks
   * ModelPackage up in the registry.
   */
  public static StPackage init() {
		// Later calls return whatever the registry holds under the namespace URI, cast to
		// StPackage, without rebuilding anything.
		if (isInited) return (StPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.st");

		// Obtain the registered package or create a new one
		StPackageImpl theStPackage = (StPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.st") instanceof StPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.st") : new StPackageImpl());

		// Set before the build steps rather than after, so a call to init() made while they are
		// still running sees true and takes the early return instead of starting a second build.
		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theStPackage.createPackageContents();

		// Initialize created meta-data
		theStPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theStPackage.freeze();

		return theStPackage;
	}

	public EClass getScreenTransitionComponent() {
		return screenTransitionComponentEClass;
	}

	/**
	 * Feature getters index the class's own feature list by position, and the positions are fixed
	 * by the order of the create calls in createPackageContents(): here elements is created first
	 * (index 0), edges second (1) and largestIDX third (2). Reordering those calls without
	 * changing these indexes would return the wrong feature or fail the cast to EReference or
	 * EAttribute.
	 */
	public EReference getScreenTransitionComponent_Elements() {
		return (EReference)screenTransitionComponentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getScreenTransitionComponent_Edges() {
		return (EReference)screenTransitionComponentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getScreenTransitionComponent_LargestIDX() {
		// Index 2 holds an EAttribute because the third create call for this class is
		// createEAttribute; the cast type must match the kind of create call at each position.
		return (EAttribute)screenTransitionComponentEClass.getEStructuralFeatures().get(2);
	}

	public EClass getScreenTransitionElement() {
		return screenTransitionElementEClass;
	}

	/**
	 * sourceEdges is the reverse side of an edge's source reference, so it lists the edges that
	 * leave this element; targetEdges at index 1 lists the edges that arrive at it.
	 */
	public EReference getScreenTransitionElement_SourceEdges() {
		return (EReference)screenTransitionElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getScreenTransitionElement_TargetEdges() {
		return (EReference)screenTransitionElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getScreenTransitionElement_Idx() {
		return (EAttribute)screenTransitionElementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMenuElement() {
		return menuElementEClass;
	}

	/**
	 * MenuElement creates its attribute before its references, so index 0 is the EAttribute menuId
	 * and indexes 1 and 2 are references, the opposite arrangement from ScreenTransitionComponent,
	 * where the attribute comes last.
	 */
	public EAttribute getMenuElement_MenuId() {
		return (EAttribute)menuElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMenuElement_Descriptions() {
		return (EReference)menuElementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMenuElement_MenuParameters() {
		return (EReference)menuElementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getRefElement() {
		return refElementEClass;
	}

	public EAttribute getRefElement_StartPath() {
		return (EAttribute)refElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * StartElement, EndElement and RequestControllerElement declare no features of their own;
	 * their edge lists and idx come from ScreenTransitionElement through the supertypes set in
	 * initializePackageContents().
	 */
	public EClass getStartElement() {
		return startElementEClass;
	}

	public EClass getEndElement() {
		return endElementEClass;
	}

	public EClass getRequestControllerElement() {
		return requestControllerElementEClass;
	}

	public EClass getViewElement() {
		return viewElementEClass;
	}

	/**
	 * The view's only own feature, a containment list of the request events the view owns.
	 */
	public EReference getViewElement_RequestEvent() {
		return (EReference)viewElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDirectedEdgeElement() {
		return directedEdgeElementEClass;
	}

	/**
	 * Source and target at indexes 0 and 1 are the single-valued sides of the two bidirectional
	 * links with ScreenTransitionElement; idx at index 2 is this class's ID attribute.
	 */
	public EReference getDirectedEdgeElement_Source() {
		return (EReference)directedEdgeElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDirectedEdgeElement_Target() {
		return (EReference)directedEdgeElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDirectedEdgeElement_Idx() {
		return (EAttribute)directedEdgeElementEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The four solid edge kinds from here on add no features; they inherit source, target and idx
	 * through DirectedEdgeElementWithIFM.
	 */
	public EClass getSubmitToControllerDirectedEdgeElement() {
		return submitToControllerDirectedEdgeElementEClass;
	}

	public EClass getControllerToViewDirectedEdgeElement() {
		return controllerToViewDirectedEdgeElementEClass;
	}

	public EClass getControllerToControllerDirectedEdgeElement() {
		return controllerToControllerDirectedEdgeElementEClass;
	}

	public EClass getViewToViewDirectedEdgeElement() {
		return viewToViewDirectedEdgeElementEClass;
	}

	public EClass getDirectedEdgeElementWithIFM() {
		return directedEdgeElementWithIFMEClass;
	}

	public EClass getSTRefComponent() {
		return stRefComponentEClass;
	}

	/**
	 * Each dashed edge class is a subtype of the matching solid edge class and likewise declares
	 * no features.
	 */
	public EClass getDashedSubmitToControllerDirectedEdgeElement() {
		return dashedSubmitToControllerDirectedEdgeElementEClass;
	}

	public EClass getDashedControllerToViewDirectedEdgeElement() {
		return dashedControllerToViewDirectedEdgeElementEClass;
	}

	public EClass getDashedControllerToControllerDirectedEdgeElement() {
		return dashedControllerToControllerDirectedEdgeElementEClass;
	}

	public EClass getDashedViewToViewDirectedEdgeElement() {
		return dashedViewToViewDirectedEdgeElementEClass;
	}

	public EClass getXMLHTTPRequestEvent() {
		return xmlhttpRequestEventEClass;
	}

	/**
	 * controller at index 0 and refs at index 1 are both containment references holding at most
	 * one object each.
	 */
	public EReference getXMLHTTPRequestEvent_Controller() {
		return (EReference)xmlhttpRequestEventEClass.getEStructuralFeatures().get(0);
	}

	public EReference getXMLHTTPRequestEvent_Refs() {
		return (EReference)xmlhttpRequestEventEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMaskatRequestEvent() {
		return maskatRequestEventEClass;
	}

	/**
	 * getEStructuralFeatures() lists only a class's own features, so index 0 here is viewIFM even
	 * though MaskatRequestEvent also inherits controller and refs from XMLHTTPRequestEvent; all
	 * three own features are attributes, hence the EAttribute casts.
	 */
	public EAttribute getMaskatRequestEvent_ViewIFM() {
		return (EAttribute)maskatRequestEventEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMaskatRequestEvent_SubmitIFM() {
		return (EAttribute)maskatRequestEventEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMaskatRequestEvent_EventName() {
		return (EAttribute)maskatRequestEventEClass.getEStructuralFeatures().get(2);
	}

	public EClass getToEndEdgeElement() {
		return toEndEdgeElementEClass;
	}

	public EClass getDirectedEdgeElementWithOutIFM() {
		return directedEdgeElementWithOutIFMEClass;
	}

	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * Parameter's single own feature, the attribute value, so it sits at index 0.
	 */
	public EAttribute getParameter_Value() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRequestElement() {
		return requestElementEClass;
	}

	public EReference getRequestElement_Descriptions() {
		return (EReference)requestElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRequestElement_Parameters() {
		return (EReference)requestElementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * requestId is created after the descriptions and parameters references, hence index 2.
	 */
	public EAttribute getRequestElement_RequestId() {
		return (EAttribute)requestElementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getOutsideViewElement() {
		return outsideViewElementEClass;
	}

	/**
	 * Unlike RequestElement, OutsideViewElement creates its attribute before its reference, so url
	 * is at 0 and descriptions at 1.
	 */
	public EAttribute getOutsideViewElement_Url() {
		return (EAttribute)outsideViewElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getOutsideViewElement_Descriptions() {
		return (EReference)outsideViewElementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Casts the factory instance held by the package, which the constructor set to
	 * StFactory.eINSTANCE, back to StFactory.
	 */
	public StFactory getStFactory() {
		return (StFactory)getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents() one-shot so a second call cannot create and add a second set
	 * of classes to the package.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the empty classes and their features. Supertypes, types and multiplicities are
	 * filled in later by initializePackageContents().
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		screenTransitionComponentEClass = createEClass(SCREEN_TRANSITION_COMPONENT);
		// createEClass above adds a new empty class to this package's classifiers; each create
		// call here appends one feature to that class. Until initializePackageContents() runs,
		// these features have no names, types or bounds.
		createEReference(screenTransitionComponentEClass, SCREEN_TRANSITION_COMPONENT__ELEMENTS);
		createEReference(screenTransitionComponentEClass, SCREEN_TRANSITION_COMPONENT__EDGES);
		createEAttribute(screenTransitionComponentEClass, SCREEN_TRANSITION_COMPONENT__LARGEST_IDX);

		screenTransitionElementEClass = createEClass(SCREEN_TRANSITION_ELEMENT);
		createEReference(screenTransitionElementEClass, SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES);
		createEReference(screenTransitionElementEClass, SCREEN_TRANSITION_ELEMENT__TARGET_EDGES);
		createEAttribute(screenTransitionElementEClass, SCREEN_TRANSITION_ELEMENT__IDX);

		menuElementEClass = createEClass(MENU_ELEMENT);
		createEAttribute(menuElementEClass, MENU_ELEMENT__MENU_ID);
		createEReference(menuElementEClass, MENU_ELEMENT__DESCRIPTIONS);
		createEReference(menuElementEClass, MENU_ELEMENT__MENU_PARAMETERS);

		refElementEClass = createEClass(REF_ELEMENT);
		createEAttribute(refElementEClass, REF_ELEMENT__START_PATH);

		// Classes with no own features still need an EClass here so their getters and the
		// supertype wiring have an object to refer to.
		startElementEClass = createEClass(START_ELEMENT);

		endElementEClass = createEClass(END_ELEMENT);

		requestControllerElementEClass = createEClass(REQUEST_CONTROLLER_ELEMENT);

		viewElementEClass = createEClass(VIEW_ELEMENT);
		createEReference(viewElementEClass, VIEW_ELEMENT__REQUEST_EVENT);

		// Root of the edge classes; its three features are inherited by every edge class created
		// below.
		directedEdgeElementEClass = createEClass(DIRECTED_EDGE_ELEMENT);
		createEReference(directedEdgeElementEClass, DIRECTED_EDGE_ELEMENT__SOURCE);
		createEReference(directedEdgeElementEClass, DIRECTED_EDGE_ELEMENT__TARGET);
		createEAttribute(directedEdgeElementEClass, DIRECTED_EDGE_ELEMENT__IDX);

		submitToControllerDirectedEdgeElementEClass = createEClass(SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT);

		controllerToViewDirectedEdgeElementEClass = createEClass(CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT);

		controllerToControllerDirectedEdgeElementEClass = createEClass(CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT);

		viewToViewDirectedEdgeElementEClass = createEClass(VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT);

		directedEdgeElementWithIFMEClass = createEClass(DIRECTED_EDGE_ELEMENT_WITH_IFM);

		stRefComponentEClass = createEClass(ST_REF_COMPONENT);

		dashedSubmitToControllerDirectedEdgeElementEClass = createEClass(DASHED_SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT);

		dashedControllerToViewDirectedEdgeElementEClass = createEClass(DASHED_CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT);

		dashedControllerToControllerDirectedEdgeElementEClass = createEClass(DASHED_CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT);

		dashedViewToViewDirectedEdgeElementEClass = createEClass(DASHED_VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT);

		xmlhttpRequestEventEClass = createEClass(XMLHTTP_REQUEST_EVENT);
		createEReference(xmlhttpRequestEventEClass, XMLHTTP_REQUEST_EVENT__CONTROLLER);
		createEReference(xmlhttpRequestEventEClass, XMLHTTP_REQUEST_EVENT__REFS);

		maskatRequestEventEClass = createEClass(MASKAT_REQUEST_EVENT);
		createEAttribute(maskatRequestEventEClass, MASKAT_REQUEST_EVENT__VIEW_IFM);
		createEAttribute(maskatRequestEventEClass, MASKAT_REQUEST_EVENT__SUBMIT_IFM);
		createEAttribute(maskatRequestEventEClass, MASKAT_REQUEST_EVENT__EVENT_NAME);

		toEndEdgeElementEClass = createEClass(TO_END_EDGE_ELEMENT);

		directedEdgeElementWithOutIFMEClass = createEClass(DIRECTED_EDGE_ELEMENT_WITH_OUT_IFM);

		parameterEClass = createEClass(PARAMETER);
		createEAttribute(parameterEClass, PARAMETER__VALUE);

		requestElementEClass = createEClass(REQUEST_ELEMENT);
		createEReference(requestElementEClass, REQUEST_ELEMENT__DESCRIPTIONS);
		createEReference(requestElementEClass, REQUEST_ELEMENT__PARAMETERS);
		createEAttribute(requestElementEClass, REQUEST_ELEMENT__REQUEST_ID);

		outsideViewElementEClass = createEClass(OUTSIDE_VIEW_ELEMENT);
		createEAttribute(outsideViewElementEClass, OUTSIDE_VIEW_ELEMENT__URL);
		createEReference(outsideViewElementEClass, OUTSIDE_VIEW_ELEMENT__DESCRIPTIONS);
	}

	/**
	 * Same one-shot guard as isCreated, applied to the initialization step.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents(), because every this.getX() call below reads a field
	 * that method filled, and after ModelPackage is registered under its URI, because several
	 * supertypes and feature types come from it. Steps run as package identity, supertypes, class
	 * and feature details, then the resource.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("st");
		setNsPrefix("app_prodcuer");
		// This namespace URI matches the key init() looks up in the registry and the one passed to
		// the constructor, so all three must change together.
		setNsURI("jp.co.melmelor.app.producer.core.st");

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		screenTransitionComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		// Each node kind below derives from ScreenTransitionElement, which in turn derives from
		// ModelPackage's Element, so each gets sourceEdges, targetEdges and idx.
		screenTransitionElementEClass.getESuperTypes().add(theModelPackage.getElement());
		menuElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		refElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		startElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		endElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		requestControllerElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		viewElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		// Edge hierarchy: DirectedEdgeElement sits under Element; DirectedEdgeElementWithIFM and
		// DirectedEdgeElementWithOutIFM each extend it directly; the four solid edge kinds and
		// ToEndEdgeElement extend WithIFM; each dashed kind extends its solid counterpart.
		directedEdgeElementEClass.getESuperTypes().add(theModelPackage.getElement());
		submitToControllerDirectedEdgeElementEClass.getESuperTypes().add(this.getDirectedEdgeElementWithIFM());
		controllerToViewDirectedEdgeElementEClass.getESuperTypes().add(this.getDirectedEdgeElementWithIFM());
		controllerToControllerDirectedEdgeElementEClass.getESuperTypes().add(this.getDirectedEdgeElementWithIFM());
		viewToViewDirectedEdgeElementEClass.getESuperTypes().add(this.getDirectedEdgeElementWithIFM());
		directedEdgeElementWithIFMEClass.getESuperTypes().add(this.getDirectedEdgeElement());
		stRefComponentEClass.getESuperTypes().add(theModelPackage.getRefComponent());
		dashedSubmitToControllerDirectedEdgeElementEClass.getESuperTypes().add(this.getSubmitToControllerDirectedEdgeElement());
		dashedControllerToViewDirectedEdgeElementEClass.getESuperTypes().add(this.getControllerToViewDirectedEdgeElement());
		dashedControllerToControllerDirectedEdgeElementEClass.getESuperTypes().add(this.getControllerToControllerDirectedEdgeElement());
		dashedViewToViewDirectedEdgeElementEClass.getESuperTypes().add(this.getViewToViewDirectedEdgeElement());
		// XMLHTTPRequestEvent takes its supertype from ModelPackage and passes it, with its
		// controller and refs, on to MaskatRequestEvent.
		xmlhttpRequestEventEClass.getESuperTypes().add(theModelPackage.getESerializable());
		maskatRequestEventEClass.getESuperTypes().add(this.getXMLHTTPRequestEvent());
		toEndEdgeElementEClass.getESuperTypes().add(this.getDirectedEdgeElementWithIFM());
		directedEdgeElementWithOutIFMEClass.getESuperTypes().add(this.getDirectedEdgeElement());
		// Making Parameter a subtype of ModelPackage's Interface lets Parameter objects fit both
		// MenuElement.menuParameters, typed Parameter, and RequestElement.parameters, typed
		// Interface.
		parameterEClass.getESuperTypes().add(theModelPackage.getInterface());
		requestElementEClass.getESuperTypes().add(this.getScreenTransitionElement());
		outsideViewElementEClass.getESuperTypes().add(this.getScreenTransitionElement());

		// Initialize classes and features; add operations and parameters
		initEClass(screenTransitionComponentEClass, ScreenTransitionComponent.class, "ScreenTransitionComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Containment with upper bound -1, meaning unbounded: the component owns its elements, and
		// since an object has only one container, adding an element here moves it out of any other
		// containment list.
		initEReference(getScreenTransitionComponent_Elements(), this.getScreenTransitionElement(), null, "elements", null, 0, -1, ScreenTransitionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScreenTransitionComponent_Edges(), this.getDirectedEdgeElement(), null, "edges", null, 0, -1, ScreenTransitionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// largestIDX is a single int defaulting to 0; it is a plain attribute, not an ID, unlike
		// the idx attributes on elements and edges.
		initEAttribute(getScreenTransitionComponent_LargestIDX(), ecorePackage.getEInt(), "largestIDX", "0", 0, 1, ScreenTransitionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Declares an operation with no parameters returning an unbounded list of ModelPackage
		// RefComponent objects; only its signature enters the metamodel here.
		addEOperation(screenTransitionComponentEClass, theModelPackage.getRefComponent(), "getViewRefComponents", 0, -1, IS_UNIQUE, IS_ORDERED);

		addEOperation(screenTransitionComponentEClass, this.getViewElement(), "getViewElements", 0, -1, IS_UNIQUE, IS_ORDERED);

		initEClass(screenTransitionElementEClass, ScreenTransitionElement.class, "ScreenTransitionElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Non-containment and bidirectional: the third argument names the opposite feature, so EMF
		// keeps both sides in step. For an edge E, setting E.source to A adds E to A.sourceEdges,
		// and setting it later to C removes E from A.sourceEdges and adds it to C.sourceEdges.
		initEReference(getScreenTransitionElement_SourceEdges(), this.getDirectedEdgeElement(), this.getDirectedEdgeElement_Source(), "sourceEdges", null, 0, -1, ScreenTransitionElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScreenTransitionElement_TargetEdges(), this.getDirectedEdgeElement(), this.getDirectedEdgeElement_Target(), "targetEdges", null, 0, -1, ScreenTransitionElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// idx is flagged as the ID attribute, so EMF takes its value, turned into a string, as the
		// object's identifier, as returned by EcoreUtil.getID.
		initEAttribute(getScreenTransitionElement_Idx(), ecorePackage.getEInt(), "idx", "0", 0, 1, ScreenTransitionElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(menuElementEClass, MenuElement.class, "MenuElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMenuElement_MenuId(), ecorePackage.getEString(), "menuId", null, 0, 1, MenuElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMenuElement_Descriptions(), theModelPackage.getDescription(), null, "descriptions", null, 0, -1, MenuElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMenuElement_MenuParameters(), this.getParameter(), null, "menuParameters", null, 0, -1, MenuElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(refElementEClass, RefElement.class, "RefElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRefElement_StartPath(), ecorePackage.getEString(), "startPath", null, 0, 1, RefElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(startElementEClass, StartElement.class, "StartElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(endElementEClass, EndElement.class, "EndElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(requestControllerElementEClass, RequestControllerElement.class, "RequestControllerElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(viewElementEClass, ViewElement.class, "ViewElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Containment list typed XMLHTTPRequestEvent; because MaskatRequestEvent is a subtype, it
		// can hold instances of either class.
		initEReference(getViewElement_RequestEvent(), this.getXMLHTTPRequestEvent(), null, "requestEvent", null, 0, -1, ViewElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(directedEdgeElementEClass, DirectedEdgeElement.class, "DirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Single-valued side of the source pair: an edge has at most one source and one target,
		// while an element may appear in any number of edges through its two lists.
		initEReference(getDirectedEdgeElement_Source(), this.getScreenTransitionElement(), this.getScreenTransitionElement_SourceEdges(), "source", null, 0, 1, DirectedEdgeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDirectedEdgeElement_Target(), this.getScreenTransitionElement(), this.getScreenTransitionElement_TargetEdges(), "target", null, 0, 1, DirectedEdgeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Edges carry their own idx ID attribute, declared separately from the elements' idx.
		initEAttribute(getDirectedEdgeElement_Idx(), ecorePackage.getEInt(), "idx", "0", 0, 1, DirectedEdgeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(submitToControllerDirectedEdgeElementEClass, SubmitToControllerDirectedEdgeElement.class, "SubmitToControllerDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(controllerToViewDirectedEdgeElementEClass, ControllerToViewDirectedEdgeElement.class, "ControllerToViewDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(controllerToControllerDirectedEdgeElementEClass, ControllerToControllerDirectedEdgeElement.class, "ControllerToControllerDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(viewToViewDirectedEdgeElementEClass, ViewToViewDirectedEdgeElement.class, "ViewToViewDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(directedEdgeElementWithIFMEClass, DirectedEdgeElementWithIFM.class, "DirectedEdgeElementWithIFM", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(stRefComponentEClass, STRefComponent.class, "STRefComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dashedSubmitToControllerDirectedEdgeElementEClass, DashedSubmitToControllerDirectedEdgeElement.class, "DashedSubmitToControllerDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dashedControllerToViewDirectedEdgeElementEClass, DashedControllerToViewDirectedEdgeElement.class, "DashedControllerToViewDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dashedControllerToControllerDirectedEdgeElementEClass, DashedControllerToControllerDirectedEdgeElement.class, "DashedControllerToControllerDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dashedViewToViewDirectedEdgeElementEClass, DashedViewToViewDirectedEdgeElement.class, "DashedViewToViewDirectedEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(xmlhttpRequestEventEClass, XMLHTTPRequestEvent.class, "XMLHTTPRequestEvent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Containment, so the request controller element referenced here is owned by the event;
		// placing the same object in a component's elements list would move it out of the event.
		initEReference(getXMLHTTPRequestEvent_Controller(), this.getRequestControllerElement(), null, "controller", null, 0, 1, XMLHTTPRequestEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Despite the plural name, refs has upper bound 1 and holds at most one contained
		// RefElement.
		initEReference(getXMLHTTPRequestEvent_Refs(), this.getRefElement(), null, "refs", null, 0, 1, XMLHTTPRequestEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(maskatRequestEventEClass, MaskatRequestEvent.class, "MaskatRequestEvent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The only multi-valued attribute in the package and the only feature marked neither
		// unique nor ordered: it may hold the same string twice, and its order carries no meaning.
		initEAttribute(getMaskatRequestEvent_ViewIFM(), ecorePackage.getEString(), "viewIFM", null, 0, -1, MaskatRequestEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(getMaskatRequestEvent_SubmitIFM(), ecorePackage.getEString(), "submitIFM", null, 0, 1, MaskatRequestEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMaskatRequestEvent_EventName(), ecorePackage.getEString(), "eventName", null, 0, 1, MaskatRequestEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(toEndEdgeElementEClass, ToEndEdgeElement.class, "ToEndEdgeElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(directedEdgeElementWithOutIFMEClass, DirectedEdgeElementWithOutIFM.class, "DirectedEdgeElementWithOutIFM", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// value is the one string attribute here given a non-null default literal; the other
		// string attributes pass null as their default.
		initEAttribute(getParameter_Value(), ecorePackage.getEString(), "value", "", 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(requestElementEClass, RequestElement.class, "RequestElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRequestElement_Descriptions(), theModelPackage.getDescription(), null, "descriptions", null, 0, -1, RequestElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed with ModelPackage's Interface rather than Parameter, so any Interface subtype,
		// Parameter included, can be contained here.
		initEReference(getRequestElement_Parameters(), theModelPackage.getInterface(), null, "parameters", null, 0, -1, RequestElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestElement_RequestId(), ecorePackage.getEString(), "requestId", null, 0, 1, RequestElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(outsideViewElementEClass, OutsideViewElement.class, "OutsideViewElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOutsideViewElement_Url(), ecorePackage.getEString(), "url", null, 0, 1, OutsideViewElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// MenuElement, RequestElement and OutsideViewElement each declare their own descriptions
		// containment list typed with ModelPackage's Description; the feature is not shared
		// through a common supertype, so a change to one leaves the others untouched.
		initEReference(getOutsideViewElement_Descriptions(), theModelPackage.getDescription(), null, "descriptions", null, 0, -1, OutsideViewElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("jp.co.melmelor.app.producer.core.st");
	}

} //StPackageImpl
