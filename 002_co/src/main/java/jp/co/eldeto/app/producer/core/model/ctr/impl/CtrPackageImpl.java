/*
 * Builds and publishes the Ecore metadata for a package of process-flow model classes. These
 * include components that hold elements, control blocks such as loops, branches and try/catch, and
 * the expressions, syntax pieces and relations those blocks use. init() is the entry point: it
 * marks the package as started, forces three sibling packages to load, runs
 * createPackageContents() and initializePackageContents() once each, then freezes the result. The
 * first phase only creates classes and their features in a fixed order. The second wires
 * supertypes, types, bounds, opposites and operations, and it can name any class or feature
 * because all of them already exist. The accessors read the class fields and pick features by
 * position, so they all depend on that creation order.
 */
package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Record;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CtrPackageImpl extends EPackageImpl implements CtrPackage {
	/**
	 * Class for component objects. This field and every other EClass field below stay null until
	 * createPackageContents() fills them. Any accessor that reads a feature through one of them
	 * therefore throws NullPointerException if called earlier.
	 */
	private EClass bizProcessControllerComponentEClass = null;

	/**
	 * Base class for flow elements. initializePackageContents() makes the starter, ender,
	 * function, component-call, control, sign, DAO and group classes extend it, so they all share
	 * its six features.
	 */
	private EClass bizProcessControllerElementEClass = null;

	/**
	 * Starter class; it declares no features of its own and gets all of its data from the element
	 * supertype.
	 */
	private EClass starterElementEClass = null;

	private EClass enderElementEClass = null;

	/**
	 * Function-call element class with a return variable name and a contained list of interfaces.
	 */
	private EClass functionComponentElementEClass = null;

	private EClass bizProcessControllerComponentElementEClass = null;

	/**
	 * Base for block-shaped elements; the loop, branch, try, catch, finally, break and continue
	 * classes all take it as a supertype.
	 */
	private EClass controlEClass = null;

	private EClass expressionEClass = null;

	/**
	 * Loop class; besides its own two expression references it extends both Control and
	 * Conditioned.
	 */
	private EClass forEClass = null;

	private EClass elseIFEClass = null;

	private EClass finallyEClass = null;

	private EClass whileEClass = null;

	private EClass elseEClass = null;

	private EClass tryEClass = null;

	private EClass catchEClass = null;

	/**
	 * Mixin class carrying a condition, an item definition, descriptions and two structures; For,
	 * ElseIF, While and IF take it as their second supertype.
	 */
	private EClass conditionedEClass = null;

	private EClass ifEClass = null;

	private EClass signEClass = null;

	/**
	 * DAO-call element class whose proxy reference is typed by a class from the DAO package.
	 */
	private EClass daoComponentElementEClass = null;

	private EClass groupEClass = null;

	private EClass itemDefineEClass = null;

	/**
	 * Two-ended link between elements; its source and target are paired with the element class's
	 * relationSource and relationTarget lists.
	 */
	private EClass relationEClass = null;

	private EClass breakEClass = null;

	private EClass continueEClass = null;

	/**
	 * Class for a single syntax piece; Structure holds up to four of these as start, end, step and
	 * item.
	 */
	private EClass syntaxEClass = null;

	private EClass structureEClass = null;

	/**
	 * Holder of two step strings; Break and Continue take it as a second supertype.
	 */
	private EClass recordEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the package should be created via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private CtrPackageImpl() {
		// Hands the namespace URI and the shared factory instance to the superclass, and
		// getCtrFactory() later returns that factory. The constructor is private, so outside code
		// reaches the package only through init().
		super("jp.co.melmelor.app.producer.core.ctr", CtrFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all calls to init(). Once it is true, init() builds nothing more and
	 * only looks the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, or creates, initializes and freezes it on first call.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CtrPackage init() {
		// Later calls return whatever the registry holds under the namespace URI, cast to
		// CtrPackage. This relies on the package being registered under the same URI that
		// initializePackageContents() sets.
		if (isInited) return (CtrPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ctr");

		// Obtain or create package
		CtrPackageImpl theCtrPackage = (CtrPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ctr") instanceof CtrPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ctr") : new CtrPackageImpl());

		// Set before the dependent packages load. If their own initialization calls back into
		// init(), that call takes the early return instead of recursing into a half-built package.
		isInited = true;

		// Make sure dependent packages are initialized
		DaoPackage.eINSTANCE.eClass();
		// Touching each eINSTANCE and calling eClass() makes those packages initialize now. Their
		// classes are then in place for the type and supertype lookups in
		// initializePackageContents().
		FcPackage.eINSTANCE.eClass();
		IfmPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theCtrPackage.createPackageContents();

		// Initialize created meta-data
		theCtrPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCtrPackage.freeze();

		// The package returned here is frozen, so its metadata is meant to stay fixed from now on.
		// The guard flags in both phases make each of them take effect only once on this instance.
		return theCtrPackage;
	}

	/**
	 * Returns the class object held in the field; it is null until createPackageContents() has
	 * run.
	 */
	public EClass getBizProcessControllerComponent() {
		return bizProcessControllerComponentEClass;
	}

	public EReference getBizProcessControllerComponent_Components() {
		// Picks the feature by its position in this class's own feature list. Index 0 is the first
		// create call for the class in createPackageContents(), the components reference.
		// Inherited features are not in that list, so adding supertypes never shifts these
		// indexes.
		return (EReference)bizProcessControllerComponentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBizProcessControllerComponent_Elements() {
		return (EReference)bizProcessControllerComponentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBizProcessControllerComponent_IsAutoTransactionManager() {
		// Index 2 matches the third create call for the class, the isAutoTransactionManager
		// attribute. Inserting or reordering create calls there would make this cast throw
		// ClassCastException or silently return the wrong feature.
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBizProcessControllerComponent_LargestIDX() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(3);
	}

	public EReference getBizProcessControllerComponent_Mappings() {
		// Index 4 lines up with the mappings reference. It is created fifth, between the
		// largestIDX and enableDefaultEventKey attributes, which is why a reference index sits
		// among attribute indexes.
		return (EReference)bizProcessControllerComponentEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBizProcessControllerComponent_EnableDefaultEventKey() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBizProcessControllerComponent_EventKey() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getBizProcessControllerComponent_EnableDefaultEventListener() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getBizProcessControllerComponent_EventListener() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getBizProcessControllerComponent_EnableDefaultEventListenerFactory() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getBizProcessControllerComponent_EventListenerFactory() {
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getBizProcessControllerComponent_UsedBeforeAdvices() {
		// Index 11 is the last of the twelve features created for the component class, the
		// many-valued usedBeforeAdvices attribute.
		return (EAttribute)bizProcessControllerComponentEClass.getEStructuralFeatures().get(11);
	}

	public EClass getBizProcessControllerElement() {
		return bizProcessControllerElementEClass;
	}

	public EAttribute getBizProcessControllerElement_Idx() {
		// Index 0 of the element class. Subclasses such as the starter or control classes reach
		// this attribute through inheritance, not through their own feature lists.
		return (EAttribute)bizProcessControllerElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBizProcessControllerElement_RelationSource() {
		// Returns the relationSource reference, which initializePackageContents() pairs with
		// Relation.source as its opposite.
		return (EReference)bizProcessControllerElementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getBizProcessControllerElement_RelationTarget() {
		return (EReference)bizProcessControllerElementEClass.getEStructuralFeatures().get(2);
	}

	public EReference getBizProcessControllerElement_ElementDescriptions() {
		return (EReference)bizProcessControllerElementEClass.getEStructuralFeatures().get(3);
	}

	public EReference getBizProcessControllerElement_MappingData() {
		return (EReference)bizProcessControllerElementEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBizProcessControllerElement_LogicName() {
		return (EAttribute)bizProcessControllerElementEClass.getEStructuralFeatures().get(5);
	}

	public EClass getStarterElement() {
		return starterElementEClass;
	}

	public EClass getEnderElement() {
		return enderElementEClass;
	}

	public EReference getEnderElement_Output() {
		// The ender class creates one reference followed by three attributes, so output is index 0
		// and endTypeId, mimeType and outputVarName follow as 1 to 3.
		return (EReference)enderElementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEnderElement_EndTypeId() {
		return (EAttribute)enderElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEnderElement_MimeType() {
		return (EAttribute)enderElementEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEnderElement_OutputVarName() {
		return (EAttribute)enderElementEClass.getEStructuralFeatures().get(3);
	}

	public EClass getFunctionComponentElement() {
		return functionComponentElementEClass;
	}

	public EAttribute getFunctionComponentElement_ReturnVarName() {
		return (EAttribute)functionComponentElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFunctionComponentElement_FunctionInterface() {
		return (EReference)functionComponentElementEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBizProcessControllerComponentElement() {
		return bizProcessControllerComponentElementEClass;
	}

	public EAttribute getBizProcessControllerComponentElement_ReturnVarName() {
		return (EAttribute)bizProcessControllerComponentElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBizProcessControllerComponentElement_BizInterface() {
		return (EReference)bizProcessControllerComponentElementEClass.getEStructuralFeatures().get(1);
	}

	public EClass getControl() {
		return controlEClass;
	}

	public EReference getControl_Controls() {
		// Index 0 of Control is the contained list of nested elements; index 1 is the single
		// contained output interface.
		return (EReference)controlEClass.getEStructuralFeatures().get(0);
	}

	public EReference getControl_ControlOutput() {
		return (EReference)controlEClass.getEStructuralFeatures().get(1);
	}

	public EClass getExpression() {
		return expressionEClass;
	}

	public EAttribute getExpression_JavaExpression() {
		return (EAttribute)expressionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExpression_ScriptExpression() {
		return (EAttribute)expressionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFor() {
		return forEClass;
	}

	public EReference getFor_DefingItem() {
		// For declares only these two features itself. Its condition and item definition come from
		// the Conditioned supertype, so index 0 here is defingItem, not an inherited feature.
		return (EReference)forEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFor_CvcItem() {
		return (EReference)forEClass.getEStructuralFeatures().get(1);
	}

	public EClass getElseIF() {
		return elseIFEClass;
	}

	public EAttribute getElseIF_Index() {
		return (EAttribute)elseIFEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getElseIF_Jump() {
		// ElseIF creates index before jump, so jump sits at index 1.
		return (EAttribute)elseIFEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFinally() {
		return finallyEClass;
	}

	public EClass getWhile() {
		return whileEClass;
	}

	public EClass getElse() {
		return elseEClass;
	}

	public EAttribute getElse_Jump() {
		// Else owns a single feature, so its jump attribute is index 0 even though IF and ElseIF
		// also have a jump.
		return (EAttribute)elseEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTRY() {
		return tryEClass;
	}

	public EClass getCatch() {
		return catchEClass;
	}

	public EAttribute getCatch_ExceptionId() {
		return (EAttribute)catchEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCatch_Index() {
		return (EAttribute)catchEClass.getEStructuralFeatures().get(1);
	}

	public EClass getConditioned() {
		return conditionedEClass;
	}

	public EReference getConditioned_Condition() {
		// Conditioned features in creation order are condition, itemDefine,
		// conditionedDescriptions, script and java, which gives indexes 0 to 4.
		return (EReference)conditionedEClass.getEStructuralFeatures().get(0);
	}

	public EReference getConditioned_ItemDefine() {
		return (EReference)conditionedEClass.getEStructuralFeatures().get(1);
	}

	public EReference getConditioned_ConditionedDescriptions() {
		return (EReference)conditionedEClass.getEStructuralFeatures().get(2);
	}

	public EReference getConditioned_Script() {
		return (EReference)conditionedEClass.getEStructuralFeatures().get(3);
	}

	public EReference getConditioned_Java() {
		return (EReference)conditionedEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIF() {
		return ifEClass;
	}

	public EAttribute getIF_Jump() {
		// IF's own list holds just this attribute, hence index 0. The Control and Conditioned
		// features IF also has are found through its supertypes.
		return (EAttribute)ifEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSign() {
		return signEClass;
	}

	public EClass getDaoComponentElement() {
		return daoComponentElementEClass;
	}

	public EAttribute getDaoComponentElement_ReturnVarName() {
		return (EAttribute)daoComponentElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDaoComponentElement_ReadTypeDAOProxy() {
		// The DAO element creates returnVarName first and the proxy reference second, so the
		// reference is index 1.
		return (EReference)daoComponentElementEClass.getEStructuralFeatures().get(1);
	}

	public EClass getGroup() {
		return groupEClass;
	}

	public EClass getItemDefine() {
		return itemDefineEClass;
	}

	public EReference getItemDefine_Interface() {
		return (EReference)itemDefineEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getItemDefine_Expression() {
		return (EAttribute)itemDefineEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRelation() {
		return relationEClass;
	}

	public EReference getRelation_Source() {
		// Relation creates source then target, giving indexes 0 and 1; these are the opposite ends
		// of the element's relation lists.
		return (EReference)relationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRelation_Target() {
		return (EReference)relationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBreak() {
		return breakEClass;
	}

	public EClass getContinue() {
		return continueEClass;
	}

	public EClass getSyntax() {
		return syntaxEClass;
	}

	public EAttribute getSyntax_Type() {
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSyntax_Variable() {
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSyntax_Logic() {
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSyntax_Value() {
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSyntax_Repeat() {
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(4);
	}

	public EReference getSyntax_Interface() {
		// Syntax creates five attributes, then the interface reference, then one more attribute.
		// The reference therefore sits at index 5 and virtual at 6.
		return (EReference)syntaxEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSyntax_Virtual() {
		// Index 6 is the last Syntax feature; anything added after it in createPackageContents()
		// would take index 7.
		return (EAttribute)syntaxEClass.getEStructuralFeatures().get(6);
	}

	public EClass getStructure() {
		return structureEClass;
	}

	public EReference getStructure_Start() {
		return (EReference)structureEClass.getEStructuralFeatures().get(0);
	}

	public EReference getStructure_End() {
		return (EReference)structureEClass.getEStructuralFeatures().get(1);
	}

	public EReference getStructure_Step() {
		return (EReference)structureEClass.getEStructuralFeatures().get(2);
	}

	public EReference getStructure_Item() {
		// Structure creates start, end, step and item in that order, so item is index 3.
		return (EReference)structureEClass.getEStructuralFeatures().get(3);
	}

	public EClass getRecord() {
		return recordEClass;
	}

	public EAttribute getRecord_JavaStep() {
		return (EAttribute)recordEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRecord_ScriptStep() {
		// Record creates javaStep then scriptStep, so this returns index 1.
		return (EAttribute)recordEClass.getEStructuralFeatures().get(1);
	}

	public CtrFactory getCtrFactory() {
		// Casts the factory instance held by the superclass. That is the factory passed to the
		// constructor unless something has replaced it since.
		return (CtrFactory)getEFactoryInstance();
	}

	/**
	 * Instance flag that makes createPackageContents() run its body once per package object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Returns at once on any later call. The flag is set before the create calls, so a repeat
		// call made during this run also does nothing.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		bizProcessControllerComponentEClass = createEClass(BIZ_PROCESS_CONTROLLER_COMPONENT);
		// Each create call appends a feature with the given ID to the owning class. The call order
		// here therefore fixes the index each accessor passes to get(). The class itself is made
		// first, on the line above, using the CtrPackage classifier constant.
		createEReference(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS);
		createEReference(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX);
		createEReference(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY);
		createEAttribute(bizProcessControllerComponentEClass, BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES);

		// The element class gets six features in the order idx, relationSource, relationTarget,
		// elementDescriptions, mappingData and logicName. That order matches accessor indexes 0 to
		// 5.
		bizProcessControllerElementEClass = createEClass(BIZ_PROCESS_CONTROLLER_ELEMENT);
		createEAttribute(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__IDX);
		createEReference(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE);
		createEReference(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET);
		createEReference(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS);
		createEReference(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA);
		createEAttribute(bizProcessControllerElementEClass, BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME);

		// The starter class is created with no features; all of its data comes from its supertype
		// once initializePackageContents() links it.
		starterElementEClass = createEClass(STARTER_ELEMENT);

		enderElementEClass = createEClass(ENDER_ELEMENT);
		createEReference(enderElementEClass, ENDER_ELEMENT__OUTPUT);
		createEAttribute(enderElementEClass, ENDER_ELEMENT__END_TYPE_ID);
		createEAttribute(enderElementEClass, ENDER_ELEMENT__MIME_TYPE);
		createEAttribute(enderElementEClass, ENDER_ELEMENT__OUTPUT_VAR_NAME);

		functionComponentElementEClass = createEClass(FUNCTION_COMPONENT_ELEMENT);
		createEAttribute(functionComponentElementEClass, FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME);
		createEReference(functionComponentElementEClass, FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE);

		bizProcessControllerComponentElementEClass = createEClass(BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT);
		createEAttribute(bizProcessControllerComponentElementEClass, BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME);
		createEReference(bizProcessControllerComponentElementEClass, BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE);

		// Control's two references are created here so the For, ElseIF, Finally, While, Else, TRY,
		// Catch, IF, Break and Continue classes can inherit them.
		controlEClass = createEClass(CONTROL);
		createEReference(controlEClass, CONTROL__CONTROLS);
		createEReference(controlEClass, CONTROL__CONTROL_OUTPUT);

		expressionEClass = createEClass(EXPRESSION);
		createEAttribute(expressionEClass, EXPRESSION__JAVA_EXPRESSION);
		createEAttribute(expressionEClass, EXPRESSION__SCRIPT_EXPRESSION);

		// For's own features are the two expression references; its Control and Conditioned
		// features arrive through supertypes.
		forEClass = createEClass(FOR);
		createEReference(forEClass, FOR__DEFING_ITEM);
		createEReference(forEClass, FOR__CVC_ITEM);

		elseIFEClass = createEClass(ELSE_IF);
		createEAttribute(elseIFEClass, ELSE_IF__INDEX);
		createEAttribute(elseIFEClass, ELSE_IF__JUMP);

		finallyEClass = createEClass(FINALLY);

		// While is created without own features; its condition data comes from the Conditioned
		// supertype added later.
		whileEClass = createEClass(WHILE);

		elseEClass = createEClass(ELSE);
		createEAttribute(elseEClass, ELSE__JUMP);

		tryEClass = createEClass(TRY);

		catchEClass = createEClass(CATCH);
		createEAttribute(catchEClass, CATCH__EXCEPTION_ID);
		createEAttribute(catchEClass, CATCH__INDEX);

		// Conditioned holds the condition expression, item definition, descriptions and two
		// Structure references. It is mixed into For, ElseIF, While and IF as a second supertype.
		conditionedEClass = createEClass(CONDITIONED);
		createEReference(conditionedEClass, CONDITIONED__CONDITION);
		createEReference(conditionedEClass, CONDITIONED__ITEM_DEFINE);
		createEReference(conditionedEClass, CONDITIONED__CONDITIONED_DESCRIPTIONS);
		createEReference(conditionedEClass, CONDITIONED__SCRIPT);
		createEReference(conditionedEClass, CONDITIONED__JAVA);

		ifEClass = createEClass(IF);
		createEAttribute(ifEClass, IF__JUMP);

		signEClass = createEClass(SIGN);

		daoComponentElementEClass = createEClass(DAO_COMPONENT_ELEMENT);
		createEAttribute(daoComponentElementEClass, DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME);
		createEReference(daoComponentElementEClass, DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY);

		// Group has no features of its own and inherits only what the element class declares.
		groupEClass = createEClass(GROUP);

		itemDefineEClass = createEClass(ITEM_DEFINE);
		createEReference(itemDefineEClass, ITEM_DEFINE__INTERFACE);
		createEAttribute(itemDefineEClass, ITEM_DEFINE__EXPRESSION);

		relationEClass = createEClass(RELATION);
		createEReference(relationEClass, RELATION__SOURCE);
		createEReference(relationEClass, RELATION__TARGET);

		// Break and Continue are created empty; their features come from Control and Record.
		breakEClass = createEClass(BREAK);

		continueEClass = createEClass(CONTINUE);

		// Syntax gets seven features, with the interface reference created sixth between the
		// repeat and virtual attributes.
		syntaxEClass = createEClass(SYNTAX);
		createEAttribute(syntaxEClass, SYNTAX__TYPE);
		createEAttribute(syntaxEClass, SYNTAX__VARIABLE);
		createEAttribute(syntaxEClass, SYNTAX__LOGIC);
		createEAttribute(syntaxEClass, SYNTAX__VALUE);
		createEAttribute(syntaxEClass, SYNTAX__REPEAT);
		createEReference(syntaxEClass, SYNTAX__INTERFACE);
		createEAttribute(syntaxEClass, SYNTAX__VIRTUAL);

		structureEClass = createEClass(STRUCTURE);
		createEReference(structureEClass, STRUCTURE__START);
		createEReference(structureEClass, STRUCTURE__END);
		createEReference(structureEClass, STRUCTURE__STEP);
		createEReference(structureEClass, STRUCTURE__ITEM);

		// Record is created last, yet Break and Continue can still take it as a supertype because
		// supertypes are only wired in the next phase.
		recordEClass = createEClass(RECORD);
		createEAttribute(recordEClass, RECORD__JAVA_STEP);
		createEAttribute(recordEClass, RECORD__SCRIPT_STEP);
	}

	/**
	 * Instance flag that makes initializePackageContents() run its body once per package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Returns at once on any later call; the flag is set before any wiring, so a repeat call
		// never adds supertypes or features twice.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ctr"); //$NON-NLS-1$
		// Name, prefix and namespace URI identify the package in serialized models. The URI set
		// here is the same string init() uses for its registry lookups.
		setNsPrefix("app_prodcuer"); //$NON-NLS-1$
		setNsURI("jp.co.melmelor.app.producer.core.ctr"); //$NON-NLS-1$

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core"); //$NON-NLS-1$
		// The other packages are fetched from the global registry by namespace URI and cast. Each
		// must already be registered, since a null result would make the supertype and type calls
		// below throw.
		IfmPackage theIfmPackage = (IfmPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.ifm"); //$NON-NLS-1$
		DaoPackage theDaoPackage = (DaoPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.dao"); //$NON-NLS-1$

		// Add supertypes to classes
		bizProcessControllerComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		// The component and element classes extend classes from the shared model package, so they
		// also carry whatever features those classes declare.
		bizProcessControllerElementEClass.getESuperTypes().add(theModelPackage.getElement());
		// Every element subclass takes the element class as supertype. Each one thus inherits idx,
		// both relation lists, descriptions, mapping data and logicName.
		starterElementEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		enderElementEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		functionComponentElementEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		bizProcessControllerComponentElementEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		controlEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		expressionEClass.getESuperTypes().add(theModelPackage.getESerializable());
		// For has two supertypes. The add order puts Control before Conditioned, and that is the
		// order in which their inherited features are listed for For.
		forEClass.getESuperTypes().add(this.getControl());
		forEClass.getESuperTypes().add(this.getConditioned());
		elseIFEClass.getESuperTypes().add(this.getControl());
		elseIFEClass.getESuperTypes().add(this.getConditioned());
		finallyEClass.getESuperTypes().add(this.getControl());
		whileEClass.getESuperTypes().add(this.getControl());
		whileEClass.getESuperTypes().add(this.getConditioned());
		elseEClass.getESuperTypes().add(this.getControl());
		tryEClass.getESuperTypes().add(this.getControl());
		catchEClass.getESuperTypes().add(this.getControl());
		conditionedEClass.getESuperTypes().add(theModelPackage.getESerializable());
		ifEClass.getESuperTypes().add(this.getControl());
		ifEClass.getESuperTypes().add(this.getConditioned());
		signEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		daoComponentElementEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		groupEClass.getESuperTypes().add(this.getBizProcessControllerElement());
		itemDefineEClass.getESuperTypes().add(theModelPackage.getESerializable());
		relationEClass.getESuperTypes().add(theModelPackage.getESerializable());
		breakEClass.getESuperTypes().add(this.getControl());
		// Break and Continue combine Control with Record, so both carry controls, controlOutput,
		// javaStep and scriptStep.
		breakEClass.getESuperTypes().add(this.getRecord());
		continueEClass.getESuperTypes().add(this.getControl());
		continueEClass.getESuperTypes().add(this.getRecord());
		syntaxEClass.getESuperTypes().add(theModelPackage.getESerializable());
		structureEClass.getESuperTypes().add(theModelPackage.getESerializable());
		recordEClass.getESuperTypes().add(theModelPackage.getESerializable());

		// Initialize classes and features; add operations and parameters
		initEClass(bizProcessControllerComponentEClass, BizProcessControllerComponent.class, "BizProcessControllerComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// The arguments after the name are the default, lower bound, upper bound (-1 for
		// unbounded) and owning Java class. Then come transient, volatile, changeable,
		// containment, resolve-proxies, unsettable, unique, derived and ordered. Here components
		// is a many-valued containment list, so each child has one container at a time, and adding
		// it to another containment list moves it.
		initEReference(getBizProcessControllerComponent_Components(), theModelPackage.getRefComponent(), null, "components", null, 0, -1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBizProcessControllerComponent_Elements(), this.getBizProcessControllerElement(), null, "elements", null, 0, -1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Attribute arguments take the same shape, with an id flag in place of containment and
		// resolve-proxies. No default literal is given, so the value starts at the data type's
		// default.
		initEAttribute(getBizProcessControllerComponent_IsAutoTransactionManager(), ecorePackage.getEBoolean(), "isAutoTransactionManager", null, 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponent_LargestIDX(), ecorePackage.getEString(), "largestIDX", null, 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBizProcessControllerComponent_Mappings(), this.getRelation(), null, "mappings", null, 0, -1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponent_EnableDefaultEventKey(), ecorePackage.getEBoolean(), "enableDefaultEventKey", null, 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponent_EventKey(), ecorePackage.getEString(), "eventKey", null, 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// The default literal false is converted through the EBoolean data type whenever the
		// feature's default value is requested.
		initEAttribute(getBizProcessControllerComponent_EnableDefaultEventListener(), ecorePackage.getEBoolean(), "enableDefaultEventListener", "false", 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponent_EventListener(), ecorePackage.getEString(), "eventListener", null, 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponent_EnableDefaultEventListenerFactory(), ecorePackage.getEBoolean(), "enableDefaultEventListenerFactory", "false", 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// The empty-string default means an unset eventListenerFactory reads as an empty string,
		// while eventListener above, with no default literal, reads as null.
		initEAttribute(getBizProcessControllerComponent_EventListenerFactory(), ecorePackage.getEString(), "eventListenerFactory", "", 0, 1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// An upper bound of -1 makes usedBeforeAdvices a list of strings, and IS_UNIQUE keeps the
		// same string from being held twice.
		initEAttribute(getBizProcessControllerComponent_UsedBeforeAdvices(), ecorePackage.getEString(), "usedBeforeAdvices", null, 0, -1, BizProcessControllerComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Operations record only their return type, name, bounds and parameters in the metadata;
		// no behaviour is defined here. Reflective callers find them through the class's operation
		// list.
		addEOperation(bizProcessControllerComponentEClass, ecorePackage.getEString(), "getEventListenerClassName", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
		addEOperation(bizProcessControllerComponentEClass, ecorePackage.getEString(), "getEventListenerFactoryClassName", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
		addEOperation(bizProcessControllerComponentEClass, theModelPackage.getInterface(), "getStarterElementInerface", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
		// The returned operation is kept so its single string parameter can be attached on the
		// next line. getEnderElementById takes that enderId and returns at most one ender element.
		EOperation eOperation = addEOperation(bizProcessControllerComponentEClass, this.getEnderElement(), "getEnderElementById", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
		addEParameter(eOperation, ecorePackage.getEString(), "enderId", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

		initEClass(bizProcessControllerElementEClass, BizProcessControllerElement.class, "BizProcessControllerElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerElement_Idx(), ecorePackage.getEString(), "idx", null, 0, 1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// relationSource is a non-containment list whose opposite is Relation.source, so setting a
		// relation's source also adds that relation to the element's list, and the reverse.
		// Relation_Source can be passed here before the Relation class is initialized because
		// createPackageContents() already built that feature.
		initEReference(getBizProcessControllerElement_RelationSource(), this.getRelation(), this.getRelation_Source(), "relationSource", null, 0, -1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBizProcessControllerElement_RelationTarget(), this.getRelation(), this.getRelation_Target(), "relationTarget", null, 0, -1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Descriptions and mapping data are containment lists, so they are owned by the element
		// and removed from the model with it.
		initEReference(getBizProcessControllerElement_ElementDescriptions(), theModelPackage.getDescription(), null, "elementDescriptions", null, 0, -1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// mappingData is typed by the interface-mapping class of the ifm package fetched above.
		initEReference(getBizProcessControllerElement_MappingData(), theIfmPackage.getInterfaceMapping(), null, "mappingData", null, 0, -1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerElement_LogicName(), ecorePackage.getEString(), "logicName", "", 0, 1, BizProcessControllerElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// The starter has no features to initialize. This call still names the class and binds it
		// to its Java interface, with abstract and interface both false so instances can be
		// created.
		initEClass(starterElementEClass, StarterElement.class, "StarterElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(enderElementEClass, EnderElement.class, "EnderElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// output is a single non-containment reference with proxy resolution on, so it can point
		// to an interface held elsewhere, even in another resource.
		initEReference(getEnderElement_Output(), theModelPackage.getInterface(), null, "output", null, 0, 1, EnderElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getEnderElement_EndTypeId(), ecorePackage.getEString(), "endTypeId", null, 0, 1, EnderElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getEnderElement_MimeType(), ecorePackage.getEString(), "mimeType", "", 0, 1, EnderElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getEnderElement_OutputVarName(), ecorePackage.getEString(), "outputVarName", null, 0, 1, EnderElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(functionComponentElementEClass, FunctionComponentElement.class, "FunctionComponentElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFunctionComponentElement_ReturnVarName(), ecorePackage.getEString(), "returnVarName", null, 0, 1, FunctionComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// functionInterface is a contained list, unlike the ender's single non-contained output,
		// so the interfaces belong to the function element.
		initEReference(getFunctionComponentElement_FunctionInterface(), theModelPackage.getInterface(), null, "functionInterface", null, 0, -1, FunctionComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(bizProcessControllerComponentElementEClass, BizProcessControllerComponentElement.class, "BizProcessControllerComponentElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBizProcessControllerComponentElement_ReturnVarName(), ecorePackage.getEString(), "returnVarName", null, 0, 1, BizProcessControllerComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBizProcessControllerComponentElement_BizInterface(), theModelPackage.getInterface(), null, "bizInterface", null, 0, -1, BizProcessControllerComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(controlEClass, Control.class, "Control", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// controls lets a block contain further elements, including other controls, so blocks can
		// nest. Containment gives each nested element a single parent block.
		initEReference(getControl_Controls(), this.getBizProcessControllerElement(), null, "controls", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// controlOutput is an optional single contained interface; lower bound 0 allows a block
		// with no output.
		initEReference(getControl_ControlOutput(), theModelPackage.getInterface(), null, "controlOutput", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(expressionEClass, Expression.class, "Expression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getExpression_JavaExpression(), ecorePackage.getEString(), "javaExpression", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getExpression_ScriptExpression(), ecorePackage.getEString(), "scriptExpression", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(forEClass, For.class, "For", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Both For references are optional single containments of Expression, so each loop owns
		// its own expression objects.
		initEReference(getFor_DefingItem(), this.getExpression(), null, "defingItem", null, 0, 1, For.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFor_CvcItem(), this.getExpression(), null, "cvcItem", null, 0, 1, For.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(elseIFEClass, ElseIF.class, "ElseIF", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// ElseIF keeps index and jump as plain strings with no default, so both read as null until
		// set.
		initEAttribute(getElseIF_Index(), ecorePackage.getEString(), "index", null, 0, 1, ElseIF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElseIF_Jump(), ecorePackage.getEString(), "jump", null, 0, 1, ElseIF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(finallyEClass, Finally.class, "Finally", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(whileEClass, While.class, "While", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(elseEClass, Else.class, "Else", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Else and IF give jump an empty-string default, while ElseIF's jump has none and reads as
		// null when unset.
		initEAttribute(getElse_Jump(), ecorePackage.getEString(), "jump", "", 0, 1, Else.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(tryEClass, TRY.class, "TRY", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(catchEClass, Catch.class, "Catch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Catch stores its exception id and index as optional strings.
		initEAttribute(getCatch_ExceptionId(), ecorePackage.getEString(), "exceptionId", null, 0, 1, Catch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCatch_Index(), ecorePackage.getEString(), "index", null, 0, 1, Catch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(conditionedEClass, Conditioned.class, "Conditioned", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getConditioned_Condition(), this.getExpression(), null, "condition", null, 0, 1, Conditioned.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getConditioned_ItemDefine(), this.getItemDefine(), null, "itemDefine", null, 0, 1, Conditioned.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getConditioned_ConditionedDescriptions(), theModelPackage.getDescription(), null, "conditionedDescriptions", null, 0, -1, Conditioned.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A lower bound of 1 makes script and java required single containments of Structure.
		// EMF's validator reports a Conditioned object that lacks either one.
		initEReference(getConditioned_Script(), this.getStructure(), null, "script", null, 1, 1, Conditioned.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getConditioned_Java(), this.getStructure(), null, "java", null, 1, 1, Conditioned.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(ifEClass, IF.class, "IF", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getIF_Jump(), ecorePackage.getEString(), "jump", "", 0, 1, IF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(signEClass, Sign.class, "Sign", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(daoComponentElementEClass, DaoComponentElement.class, "DaoComponentElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDaoComponentElement_ReturnVarName(), ecorePackage.getEString(), "returnVarName", null, 0, 1, DaoComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// readTypeDAOProxy is a single contained object whose type comes from the DAO package
		// fetched above.
		initEReference(getDaoComponentElement_ReadTypeDAOProxy(), theDaoPackage.getReadTypeDAOComponentProxy(), null, "readTypeDAOProxy", null, 0, 1, DaoComponentElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(groupEClass, Group.class, "Group", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(itemDefineEClass, ItemDefine.class, "ItemDefine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// ItemDefine's interface reference is required, with bounds 1 to 1, and contained, while
		// its expression is an optional string.
		initEReference(getItemDefine_Interface(), theModelPackage.getInterface(), null, "interface", null, 1, 1, ItemDefine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getItemDefine_Expression(), ecorePackage.getEString(), "expression", null, 0, 1, ItemDefine.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(relationEClass, Relation.class, "Relation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// source and target are the other ends of the element's relationSource and relationTarget
		// lists. Each is single-valued, so a relation links one element to one element, and
		// changing either end moves the relation between the elements' lists.
		initEReference(getRelation_Source(), this.getBizProcessControllerElement(), this.getBizProcessControllerElement_RelationSource(), "source", null, 0, 1, Relation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getRelation_Target(), this.getBizProcessControllerElement(), this.getBizProcessControllerElement_RelationTarget(), "target", null, 0, 1, Relation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(breakEClass, Break.class, "Break", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(continueEClass, Continue.class, "Continue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(syntaxEClass, Syntax.class, "Syntax", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Only type has an empty-string default; the other Syntax strings have none and read as
		// null when unset.
		initEAttribute(getSyntax_Type(), ecorePackage.getEString(), "type", "", 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSyntax_Variable(), ecorePackage.getEString(), "variable", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSyntax_Logic(), ecorePackage.getEString(), "logic", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSyntax_Value(), ecorePackage.getEString(), "value", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSyntax_Repeat(), ecorePackage.getEString(), "repeat", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Syntax's interface is an optional single contained reference typed by the model
		// package's interface class.
		initEReference(getSyntax_Interface(), theModelPackage.getInterface(), null, "interface", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSyntax_Virtual(), ecorePackage.getEString(), "virtual", null, 0, 1, Syntax.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(structureEClass, Structure.class, "Structure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Start, end, step and item are each an optional contained Syntax, so a Structure owns up
		// to four syntax pieces.
		initEReference(getStructure_Start(), this.getSyntax(), null, "start", null, 0, 1, Structure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getStructure_End(), this.getSyntax(), null, "end", null, 0, 1, Structure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getStructure_Step(), this.getSyntax(), null, "step", null, 0, 1, Structure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getStructure_Item(), this.getSyntax(), null, "item", null, 0, 1, Structure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// getRepeatCondition and getRepeatItem are declared with no parameters and each returns at
		// most one string.
		addEOperation(structureEClass, ecorePackage.getEString(), "getRepeatCondition", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
		addEOperation(structureEClass, ecorePackage.getEString(), "getRepeatItem", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

		initEClass(recordEClass, Record.class, "Record", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Record's two step strings have no default. After this the package is put into a resource
		// whose URI is the namespace URI, so its classes can be referenced against that URI.
		initEAttribute(getRecord_JavaStep(), ecorePackage.getEString(), "javaStep", null, 0, 1, Record.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getRecord_ScriptStep(), ecorePackage.getEString(), "scriptStep", null, 0, 1, Record.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Create resource
		createResource("jp.co.melmelor.app.producer.core.ctr"); //$NON-NLS-1$
	}

} //CtrPackageImpl
