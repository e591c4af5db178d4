/*
 * Builds and registers the Ecore metamodel for domain definitions. A DomainDefComponent root holds
 * domain groups, validations and codes; domains, attributes, constraints, params and code items
 * sit beneath them, alongside thirteen enumerations. Callers get the package through the static
 * init, which reuses or constructs the registry entry. init then runs createPackageContents to
 * build bare classifiers and features, runs initializePackageContents to name, type and link them,
 * and finally freezes the package. Both steps fill the EClass and EEnum fields that the classifier
 * and feature accessors read. Feature accessors fetch each feature by its position in the owning
 * class's own feature list.
 */
package jp.co.eldeto.app.producer.ddf.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DragAndDropMode;
import jp.co.eldeto.app.producer.ddf.DuplicationOption;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.ElementType;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.LengthOption;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.ParamKey;
import jp.co.eldeto.app.producer.ddf.RangeOption;
import jp.co.eldeto.app.producer.ddf.RefactoringMode;
import jp.co.eldeto.app.producer.ddf.StatusType;
import jp.co.eldeto.app.producer.ddf.Validation;
import jp.co.melmelor.app.producer.db.dm.dmPackage;
import jp.co.melmelor.app.producer.db.dm.impl.dmPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * An implementation of the model <b>Package</b>.
 */
public class DdfPackageImpl extends EPackageImpl implements DdfPackage
{
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->.
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private DdfPackageImpl()
	{
		// Passing the namespace URI and the shared factory to EPackageImpl registers this instance
		// in the global package registry under that URI, which is the key init looks up. The
		// private constructor leaves init as the only way to build one. Every copy of this URI in
		// the class must stay identical, or init will not find the instance it registered.
		super("jp.co.eldeto.app.producer.core.ddf", DdfFactory.eINSTANCE);
	}

	/**
	 * Classifier fields start as null and are filled only by createPackageContents.
	 * initializePackageContents and the getters below return or dereference them, so creation must
	 * come first. This one is the root type, whose four containment lists hold the other
	 * definitions.
	 */
	private EClass domainDefComponentEClass = null;

	private EClass baseElementEClass = null;

	private EClass domainGroupEClass = null;

	private EClass domainEClass = null;

	private EClass attributeEClass = null;

	private EClass constraintEClass = null;

	private EClass validationEClass = null;

	private EClass paramEClass = null;

	private EClass codeEClass = null;

	private EClass codeItemEClass = null;

	/**
	 * Stands for the Eclipse UI IPropertySource interface as a classifier with no features of its
	 * own, so that BaseElement can list it as a supertype during initialization.
	 */
	private EClass ePropertySourceEClass = null;

	/**
	 * Common supertype of Domain and Attribute; it holds no structural features, only the
	 * operations added to it in initializePackageContents.
	 */
	private EClass iDomainEClass = null;

	/**
	 * Enum fields likewise stay null until createPackageContents runs. Their literals are attached
	 * later, in initializePackageContents, in the order of the addEEnumLiteral calls.
	 */
	private EEnum elementAddTypeEEnum = null;

	private EEnum ddfViewerFieldEEnum = null;

	private EEnum lengthOptionEEnum = null;

	private EEnum itemManageModeEEnum = null;

	private EEnum dragAndDropModeEEnum = null;

	/**
	 * Types Domain's fromOption and toOption attributes and the matching operations declared on
	 * IDomain and Attribute.
	 */
	private EEnum rangeOptionEEnum = null;

	private EEnum builtInValidationIdEEnum = null;

	private EEnum itemIds4DisplayEEnum = null;

	private EEnum elementTypeEEnum = null;

	private EEnum statusTypeEEnum = null;

	/**
	 * Types BaseElement's duplicationFlg attribute.
	 */
	private EEnum duplicationOptionEEnum = null;

	private EEnum paramKeyEEnum = null;

	private EEnum refactoringModeEEnum = null;

	/**
	 * Static, so it is shared across the whole JVM. Once set, each later init call skips
	 * construction and returns whatever the registry holds under the package URI.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single DdfPackage, building it on the first call. The first call yields a fully
	 * initialized, frozen package; later calls do only a registry lookup and a cast.
	 */
	public static DdfPackage init()
	{
		// Later calls read the registry rather than a stored field, so the registry is the one
		// place that holds the instance between calls.
		if (isInited) return (DdfPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.ddf");

		// Obtain or create and register package
		DdfPackageImpl theDdfPackage = (DdfPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.ddf") instanceof DdfPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.ddf") : new DdfPackageImpl());

		// The flag is set before any content is built. A call to init that arrives while the steps
		// below run therefore returns the registered, still incomplete package instead of
		// constructing a second one and recursing without end.
		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		dmPackageImpl thedmPackage = (dmPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.db") instanceof dmPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("jp.co.melmelor.app.producer.db") : dmPackage.eINSTANCE);

		// Create package meta-data objects
		theDdfPackage.createPackageContents();
		// All creation calls run before any initialization call. When either package's
		// initialization sets supertypes and feature types, the classifier objects it reads
		// already exist. This class's own create and initialize methods are each guarded by an
		// instance flag, so a second call on the same object does nothing.
		thedmPackage.createPackageContents();

		// Initialize created meta-data
		theDdfPackage.initializePackageContents();
		thedmPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDdfPackage.freeze();

		// Only this package was frozen above. The returned object is the same one the registry
		// holds, whether it was found there or constructed here.
		return theDdfPackage;
	}

	public EClass getDomainDefComponent()
	{
		// Returns null until createPackageContents has run on this instance.
		return domainDefComponentEClass;
	}

	public EReference getDomainDefComponent_DomainGroups()
	{
		// Reads position 0 of the root's own feature list. If the class field is still null, this
		// throws NullPointerException; a position that held an EAttribute would instead raise
		// ClassCastException at the cast.
		return (EReference)domainDefComponentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDomainDefComponent_Validations()
	{
		return (EReference)domainDefComponentEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDomainDefComponent_Codes()
	{
		return (EReference)domainDefComponentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * A second containment list typed to DomainGroup, kept separate from domainGroups at position
	 * 0; both lists are owned by the root.
	 */
	public EReference getDomainDefComponent_AutoAddedDomainGrps()
	{
		return (EReference)domainDefComponentEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDomainDefComponent_MainProducerId()
	{
		// Positions 4 to 7 of the root are attributes that initializePackageContents marks
		// transient, so their values are not written when a model holding the root is saved.
		return (EAttribute)domainDefComponentEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDomainDefComponent_InitValueSetFlag()
	{
		return (EAttribute)domainDefComponentEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDomainDefComponent_EditingFlg()
	{
		return (EAttribute)domainDefComponentEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDomainDefComponent_LastLoadedTimestamp()
	{
		return (EAttribute)domainDefComponentEClass.getEStructuralFeatures().get(7);
	}

	public EClass getBaseElement()
	{
		return baseElementEClass;
	}

	public EAttribute getBaseElement_ItemId()
	{
		// BaseElement's five attributes sit at positions 0 to 4. Subclasses do not shift them,
		// because each class's feature list holds only the features that class declares itself.
		return (EAttribute)baseElementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseElement_Remark()
	{
		return (EAttribute)baseElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBaseElement_DisplayName()
	{
		return (EAttribute)baseElementEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBaseElement_ItemAddMode()
	{
		return (EAttribute)baseElementEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBaseElement_DuplicationFlg()
	{
		// The only transient BaseElement attribute, so its DuplicationOption value is not
		// serialized with the other four.
		return (EAttribute)baseElementEClass.getEStructuralFeatures().get(4);
	}

	public EClass getDomainGroup()
	{
		return domainGroupEClass;
	}

	public EReference getDomainGroup_Domains()
	{
		// Containment list, so each Domain is owned by one group through it. Domain.domainGroup,
		// at Domain position 15, is declared without an opposite, so setting one side does not
		// update the other.
		return (EReference)domainGroupEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDomainGroup_DomainDefCompo()
	{
		// A transient, non-containment pointer to the root; it is not saved, and with no declared
		// opposite the root's lists do not keep it in step.
		return (EReference)domainGroupEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDomain()
	{
		return domainEClass;
	}

	public EAttribute getDomain_LogicalName()
	{
		// Domain's positions start at 0 even though it extends IDomain and BaseElement, because
		// only Domain's own 26 features, positions 0 to 25, are in this list.
		return (EAttribute)domainEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDomain_PhysicalName()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDomain_DataCategory()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDomain_ModelDataType()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDomain_Length()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDomain_Scale()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDomain_FromValue()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDomain_FromOption()
	{
		// fromOption and toOption, at positions 7 and 9, pair with fromValue and toValue at 6 and
		// 8, and both options share the RangeOption enum type.
		return (EAttribute)domainEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDomain_ToValue()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDomain_ToOption()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDomain_DefaultVal()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDomain_DefaultValNullFlg()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDomain_SampleValue()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDomain_Code()
	{
		// Single-valued, non-containment and proxy-resolving. The Code named here is owned by the
		// root's codes list, which is the only containment for Code in this metamodel, not by the
		// Domain.
		return (EReference)domainEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDomain_Attributes()
	{
		// Containment list of Attribute. Attribute.domain, at Attribute position 3, points back
		// the other way but is declared without an opposite, so the two are not synchronized.
		return (EReference)domainEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDomain_DomainGroup()
	{
		return (EReference)domainEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDomain_ColumnType()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getDomain_ColumnLength()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getDomain_CustomedTypeAndLen()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getDomain_ColumnName()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDomain_Constraints()
	{
		// Containment list of Constraint; each Constraint in turn owns its own Param list.
		return (EReference)domainEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getDomain_Formatid()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getDomain_LenghOption()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getDomain_ColumnDataTypeCustomFlg()
	{
		// This flag and columnNameCustomFlag at position 24 are the only Domain attributes given a
		// default literal, false, during initialization.
		return (EAttribute)domainEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getDomain_ColumnNameCustomFlag()
	{
		return (EAttribute)domainEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getDomain_UseInSqlFlg()
	{
		// The last Domain feature. A new feature appended after it would take position 26 and
		// leave every existing getter index unchanged.
		return (EAttribute)domainEClass.getEStructuralFeatures().get(25);
	}

	public EClass getAttribute()
	{
		return attributeEClass;
	}

	public EAttribute getAttribute_AliasPhysicalName()
	{
		// Attribute stores only three alias names and a domain reference. The rest of what it
		// shares with Domain through IDomain is declared as operations, not stored features.
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttribute_AliasLogicalName()
	{
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAttribute_AliasColumnName()
	{
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getAttribute_Domain()
	{
		// Non-containment and proxy-resolving, so the referenced Domain may sit in another
		// resource and is resolved when first read.
		return (EReference)attributeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getConstraint()
	{
		return constraintEClass;
	}

	public EAttribute getConstraint_Index()
	{
		// The index attributes of Constraint, Validation and Param are typed EInt, a primitive
		// int, so an unset index reads as 0 rather than null.
		return (EAttribute)constraintEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConstraint_UseFlg()
	{
		return (EAttribute)constraintEClass.getEStructuralFeatures().get(1);
	}

	public EReference getConstraint_Validation()
	{
		// Points at a Validation owned by the root's validations list. The Constraint's own params
		// at position 3 are a separate list from that Validation's params.
		return (EReference)constraintEClass.getEStructuralFeatures().get(2);
	}

	public EReference getConstraint_Params()
	{
		return (EReference)constraintEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConstraint_AddType()
	{
		// Shares the ElementAddType enum type with BaseElement.itemAddMode.
		return (EAttribute)constraintEClass.getEStructuralFeatures().get(4);
	}

	public EClass getValidation()
	{
		return validationEClass;
	}

	public EAttribute getValidation_Index()
	{
		return (EAttribute)validationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getValidation_DispFlg()
	{
		return (EAttribute)validationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getValidation_ValidatorClass()
	{
		return (EAttribute)validationEClass.getEStructuralFeatures().get(2);
	}

	public EReference getValidation_Params()
	{
		return (EReference)validationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getValidation_BuildInItem()
	{
		// Typed by the BuiltInValidationId enum.
		return (EAttribute)validationEClass.getEStructuralFeatures().get(4);
	}

	public EReference getValidation_DomainDefCompo()
	{
		// Like the domainDefCompo features of DomainGroup and Code, a transient back pointer to
		// the root that is not saved and has no declared opposite.
		return (EReference)validationEClass.getEStructuralFeatures().get(5);
	}

	public EClass getParam()
	{
		return paramEClass;
	}

	public EAttribute getParam_Index()
	{
		return (EAttribute)paramEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParam_Value()
	{
		return (EAttribute)paramEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParam_Key()
	{
		return (EAttribute)paramEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCode()
	{
		return codeEClass;
	}

	public EReference getCode_Items()
	{
		// Containment list of CodeItem. Each CodeItem's refCode, at its position 2, is a separate
		// non-containment reference to a Code, with no declared opposite.
		return (EReference)codeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCode_DomainDefCompo()
	{
		return (EReference)codeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCodeItem()
	{
		return codeItemEClass;
	}

	public EAttribute getCodeItem_Value()
	{
		return (EAttribute)codeItemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCodeItem_Text()
	{
		return (EAttribute)codeItemEClass.getEStructuralFeatures().get(1);
	}

	public EReference getCodeItem_RefCode()
	{
		return (EReference)codeItemEClass.getEStructuralFeatures().get(2);
	}

	public EClass getEPropertySource()
	{
		// Returns the classifier whose instance class is IPropertySource. It is created after
		// DomainDefComponent and before BaseElement, which uses it as a supertype.
		return ePropertySourceEClass;
	}

	public EClass getIDomain()
	{
		return iDomainEClass;
	}

	public EEnum getElementAddType()
	{
		// Enum getters return the EEnum object, which is empty until initializePackageContents
		// adds its literals.
		return elementAddTypeEEnum;
	}

	public EEnum getDdfViewerField()
	{
		return ddfViewerFieldEEnum;
	}

	public EEnum getLengthOption()
	{
		return lengthOptionEEnum;
	}

	public EEnum getItemManageMode()
	{
		return itemManageModeEEnum;
	}

	public EEnum getDragAndDropMode()
	{
		return dragAndDropModeEEnum;
	}

	public EEnum getRangeOption()
	{
		return rangeOptionEEnum;
	}

	public EEnum getBuiltInValidationId()
	{
		return builtInValidationIdEEnum;
	}

	public EEnum getItemIds4Display()
	{
		return itemIds4DisplayEEnum;
	}

	public EEnum getElementType()
	{
		return elementTypeEEnum;
	}

	public EEnum getStatusType()
	{
		return statusTypeEEnum;
	}

	public EEnum getDuplicationOption()
	{
		return duplicationOptionEEnum;
	}

	public EEnum getParamKey()
	{
		return paramKeyEEnum;
	}

	public EEnum getRefactoringMode()
	{
		return refactoringModeEEnum;
	}

	public DdfFactory getDdfFactory()
	{
		// Casts the factory instance held by the package, which the constructor set from
		// DdfFactory.eINSTANCE.
		return (DdfFactory)getEFactoryInstance();
	}

	/**
	 * Instance guard, unlike the static isInited, so a repeated call on the same object does not
	 * append a second copy of every classifier and feature.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		domainDefComponentEClass = createEClass(DOMAIN_DEF_COMPONENT);
		// createEReference and createEAttribute only build a bare feature carrying the given ID
		// and append it to the owner. Name, type, bounds and flags stay unset until
		// initializePackageContents fills them in through the getters above.
		createEReference(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS);
		createEReference(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__VALIDATIONS);
		createEReference(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__CODES);
		createEReference(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS);
		// The getters above read these features by their local position, 0 to 7, in this same
		// order. If you reorder, insert or remove one of these lines, each
		// getDomainDefComponent_* getter returns a different feature.
		createEAttribute(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID);
		createEAttribute(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG);
		createEAttribute(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__EDITING_FLG);
		createEAttribute(domainDefComponentEClass, DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP);

		// EPropertySource and IDomain declare no structural features.
		ePropertySourceEClass = createEClass(EPROPERTY_SOURCE);

		// No supertype links are set in this method. The order of classes here only affects how
		// classifiers are listed in the package, while the order of features within a class fixes
		// the getter positions.
		baseElementEClass = createEClass(BASE_ELEMENT);
		createEAttribute(baseElementEClass, BASE_ELEMENT__ITEM_ID);
		createEAttribute(baseElementEClass, BASE_ELEMENT__REMARK);
		createEAttribute(baseElementEClass, BASE_ELEMENT__DISPLAY_NAME);
		createEAttribute(baseElementEClass, BASE_ELEMENT__ITEM_ADD_MODE);
		createEAttribute(baseElementEClass, BASE_ELEMENT__DUPLICATION_FLG);

		domainGroupEClass = createEClass(DOMAIN_GROUP);
		createEReference(domainGroupEClass, DOMAIN_GROUP__DOMAINS);
		createEReference(domainGroupEClass, DOMAIN_GROUP__DOMAIN_DEF_COMPO);

		// IDomain gets no features here; its operations are added only during initialization.
		iDomainEClass = createEClass(IDOMAIN);

		domainEClass = createEClass(DOMAIN);
		// Local positions follow creation order, not kind. For example, the three references
		// code, attributes and domainGroup sit at positions 13, 14 and 15. That is why
		// getDomain_Code reads get(13), getDomain_Attributes reads get(14) and
		// getDomain_DomainGroup reads get(15). Likewise constraints is position 20, which
		// getDomain_Constraints reads. Inserting a feature here shifts every getter index after it.
		createEAttribute(domainEClass, DOMAIN__LOGICAL_NAME);
		createEAttribute(domainEClass, DOMAIN__PHYSICAL_NAME);
		createEAttribute(domainEClass, DOMAIN__DATA_CATEGORY);
		createEAttribute(domainEClass, DOMAIN__MODEL_DATA_TYPE);
		createEAttribute(domainEClass, DOMAIN__LENGTH);
		createEAttribute(domainEClass, DOMAIN__SCALE);
		createEAttribute(domainEClass, DOMAIN__FROM_VALUE);
		createEAttribute(domainEClass, DOMAIN__FROM_OPTION);
		createEAttribute(domainEClass, DOMAIN__TO_VALUE);
		createEAttribute(domainEClass, DOMAIN__TO_OPTION);
		createEAttribute(domainEClass, DOMAIN__DEFAULT_VAL);
		createEAttribute(domainEClass, DOMAIN__DEFAULT_VAL_NULL_FLG);
		createEAttribute(domainEClass, DOMAIN__SAMPLE_VALUE);
		createEReference(domainEClass, DOMAIN__CODE);
		createEReference(domainEClass, DOMAIN__ATTRIBUTES);
		createEReference(domainEClass, DOMAIN__DOMAIN_GROUP);
		createEAttribute(domainEClass, DOMAIN__COLUMN_TYPE);
		createEAttribute(domainEClass, DOMAIN__COLUMN_LENGTH);
		createEAttribute(domainEClass, DOMAIN__CUSTOMED_TYPE_AND_LEN);
		createEAttribute(domainEClass, DOMAIN__COLUMN_NAME);
		createEReference(domainEClass, DOMAIN__CONSTRAINTS);
		createEAttribute(domainEClass, DOMAIN__FORMATID);
		createEAttribute(domainEClass, DOMAIN__LENGH_OPTION);
		createEAttribute(domainEClass, DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG);
		createEAttribute(domainEClass, DOMAIN__COLUMN_NAME_CUSTOM_FLAG);
		createEAttribute(domainEClass, DOMAIN__USE_IN_SQL_FLG);

		// Three alias attributes take positions 0 to 2, and the domain reference takes 3, matching
		// the getAttribute_* reads.
		attributeEClass = createEClass(ATTRIBUTE);
		createEAttribute(attributeEClass, ATTRIBUTE__ALIAS_PHYSICAL_NAME);
		createEAttribute(attributeEClass, ATTRIBUTE__ALIAS_LOGICAL_NAME);
		createEAttribute(attributeEClass, ATTRIBUTE__ALIAS_COLUMN_NAME);
		createEReference(attributeEClass, ATTRIBUTE__DOMAIN);

		// Attributes and references interleave here: positions 0 and 1 are attributes, 2 and 3
		// references and 4 an attribute. Each getter cast must follow this sequence.
		constraintEClass = createEClass(CONSTRAINT);
		createEAttribute(constraintEClass, CONSTRAINT__INDEX);
		createEAttribute(constraintEClass, CONSTRAINT__USE_FLG);
		createEReference(constraintEClass, CONSTRAINT__VALIDATION);
		createEReference(constraintEClass, CONSTRAINT__PARAMS);
		createEAttribute(constraintEClass, CONSTRAINT__ADD_TYPE);

		// Validation interleaves too: attributes at 0 to 2, a reference at 3, an attribute at 4
		// and a reference at 5.
		validationEClass = createEClass(VALIDATION);
		createEAttribute(validationEClass, VALIDATION__INDEX);
		createEAttribute(validationEClass, VALIDATION__DISP_FLG);
		createEAttribute(validationEClass, VALIDATION__VALIDATOR_CLASS);
		createEReference(validationEClass, VALIDATION__PARAMS);
		createEAttribute(validationEClass, VALIDATION__BUILD_IN_ITEM);
		createEReference(validationEClass, VALIDATION__DOMAIN_DEF_COMPO);

		paramEClass = createEClass(PARAM);
		createEAttribute(paramEClass, PARAM__INDEX);
		createEAttribute(paramEClass, PARAM__VALUE);
		createEAttribute(paramEClass, PARAM__KEY);

		// Both Code features are references, at positions 0 and 1.
		codeEClass = createEClass(CODE);
		createEReference(codeEClass, CODE__ITEMS);
		createEReference(codeEClass, CODE__DOMAIN_DEF_COMPO);

		// CodeItem has two attributes at 0 and 1, then its reference at 2.
		codeItemEClass = createEClass(CODE_ITEM);
		createEAttribute(codeItemEClass, CODE_ITEM__VALUE);
		createEAttribute(codeItemEClass, CODE_ITEM__TEXT);
		createEReference(codeItemEClass, CODE_ITEM__REF_CODE);

		// Create enums
		elementAddTypeEEnum = createEEnum(ELEMENT_ADD_TYPE);
		// Each enum starts as an empty EEnum. Its Java enum class, name and literals are set in
		// initializePackageContents.
		ddfViewerFieldEEnum = createEEnum(DDF_VIEWER_FIELD);
		lengthOptionEEnum = createEEnum(LENGTH_OPTION);
		itemManageModeEEnum = createEEnum(ITEM_MANAGE_MODE);
		dragAndDropModeEEnum = createEEnum(DRAG_AND_DROP_MODE);
		rangeOptionEEnum = createEEnum(RANGE_OPTION);
		builtInValidationIdEEnum = createEEnum(BUILT_IN_VALIDATION_ID);
		itemIds4DisplayEEnum = createEEnum(ITEM_IDS4_DISPLAY);
		elementTypeEEnum = createEEnum(ELEMENT_TYPE);
		statusTypeEEnum = createEEnum(STATUS_TYPE);
		duplicationOptionEEnum = createEEnum(DUPLICATION_OPTION);
		paramKeyEEnum = createEEnum(PARAM_KEY);
		refactoringModeEEnum = createEEnum(REFACTORING_MODE);
	}

	/**
	 * Instance guard for the second step, separate from isCreated, so each step can be called on
	 * its own once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ddf");
		setNsPrefix("app_producer_ddf");
		// Name, prefix and URI identify the package in serialized models. The URI must match the
		// constructor argument and the key init uses for the registry lookup.
		setNsURI("jp.co.eldeto.app.producer.core.ddf");

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		domainDefComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		// This relies on init having touched ModelPackage.eINSTANCE so the registry holds the core
		// model package read just above. BaseElement takes two supertypes, EPropertySource from
		// this package and ESerializable from the core package, so each class extending it,
		// directly or through IDomain, conforms to both.
		baseElementEClass.getESuperTypes().add(this.getEPropertySource());
		baseElementEClass.getESuperTypes().add(theModelPackage.getESerializable());
		// DomainGroup, IDomain, Constraint, Validation and Code extend BaseElement, and Domain and
		// Attribute reach it through IDomain. None of them re-declares itemId, remark,
		// displayName, itemAddMode or duplicationFlg.
		domainGroupEClass.getESuperTypes().add(this.getBaseElement());
		iDomainEClass.getESuperTypes().add(this.getBaseElement());
		domainEClass.getESuperTypes().add(this.getIDomain());
		attributeEClass.getESuperTypes().add(this.getIDomain());
		constraintEClass.getESuperTypes().add(this.getBaseElement());
		validationEClass.getESuperTypes().add(this.getBaseElement());
		// Param and CodeItem extend only ESerializable, so they carry none of BaseElement's
		// attributes or operations.
		paramEClass.getESuperTypes().add(theModelPackage.getESerializable());
		codeEClass.getESuperTypes().add(this.getBaseElement());
		codeItemEClass.getESuperTypes().add(theModelPackage.getESerializable());

		// Initialize classes and features; add operations and parameters
		initEClass(domainDefComponentEClass, DomainDefComponent.class, "DomainDefComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the feature come its type, its opposite (null, so no two-way link), name, default
		// literal, lower bound, and upper bound (-1 means unbounded), then the owning Java class
		// and the flags. The four root lists are composite, so the root owns every group,
		// validation and code in them.
		initEReference(getDomainDefComponent_DomainGroups(), this.getDomainGroup(), null, "domainGroups", null, 0, -1, DomainDefComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDomainDefComponent_Validations(), this.getValidation(), null, "validations", null, 0, -1, DomainDefComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDomainDefComponent_Codes(), this.getCode(), null, "codes", null, 0, -1, DomainDefComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDomainDefComponent_AutoAddedDomainGrps(), this.getDomainGroup(), null, "autoAddedDomainGrps", null, 0, -1, DomainDefComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// All four root attributes are transient and so are left out when the model is saved. Of
		// these four, only initValueSetFlag has a default literal, false.
		initEAttribute(getDomainDefComponent_MainProducerId(), ecorePackage.getEString(), "mainProducerId", null, 0, 1, DomainDefComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomainDefComponent_InitValueSetFlag(), ecorePackage.getEBoolean(), "initValueSetFlag", "false", 0, 1, DomainDefComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomainDefComponent_EditingFlg(), ecorePackage.getEBoolean(), "editingFlg", null, 0, 1, DomainDefComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomainDefComponent_LastLoadedTimestamp(), ecorePackage.getELong(), "lastLoadedTimestamp", null, 0, 1, DomainDefComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The negated instance-class flag tells EMF that IPropertySource is an existing Eclipse UI
		// type rather than one of this model's own interfaces.
		initEClass(ePropertySourceEClass, IPropertySource.class, "EPropertySource", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEClass(baseElementEClass, BaseElement.class, "BaseElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseElement_ItemId(), ecorePackage.getEString(), "itemId", "", 0, 1, BaseElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseElement_Remark(), ecorePackage.getEString(), "remark", null, 0, 1, BaseElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseElement_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, BaseElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseElement_ItemAddMode(), this.getElementAddType(), "itemAddMode", null, 0, 1, BaseElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseElement_DuplicationFlg(), this.getDuplicationOption(), "duplicationFlg", null, 0, 1, BaseElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Each operation records only a signature: a return type, bounds 0 to 1 and no parameters.
		// The metamodel holds no body for it.
		addEOperation(baseElementEClass, ecorePackage.getEString(), "getProducerId", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(baseElementEClass, ecorePackage.getEBoolean(), "isModelTypeSelected", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(baseElementEClass, ecorePackage.getEBoolean(), "isDuplicate", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Its return type is the root class, which already exists because createPackageContents
		// built every classifier before this method runs.
		addEOperation(baseElementEClass, this.getDomainDefComponent(), "getDomainDefComponent", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(domainGroupEClass, DomainGroup.class, "DomainGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite, so a DomainGroup owns its Domains, and removing the group from the root takes
		// its Domains with it.
		initEReference(getDomainGroup_Domains(), this.getDomain(), null, "domains", null, 0, -1, DomainGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDomainGroup_DomainDefCompo(), this.getDomainDefComponent(), null, "domainDefCompo", null, 0, 1, DomainGroup.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IDomain is set up as a concrete, non-interface class with no features. What Domain and
		// Attribute share through it is expressed only by the operations below.
		initEClass(iDomainEClass, IDomain.class, "IDomain", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Most operation names here line up with Domain feature names, for example getLogicalName
		// with logicalName at Domain position 0. isAttribute has no matching feature.
		addEOperation(iDomainEClass, ecorePackage.getEString(), "getLogicalName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getPhysicalName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getModelDataType", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getDataCategory", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEIntegerObject(), "getLength", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEIntegerObject(), "getScale", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getFromValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, this.getRangeOption(), "getFromOption", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getToValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, this.getRangeOption(), "getToOption", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getDefaultVal", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEBoolean(), "isDefaultValNullFlg", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getSampleValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, this.getCode(), "getCode", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, this.getDomainGroup(), "getDomainGroup", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getColumnType", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEIntegerObject(), "getColumnLength", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getColumnName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEString(), "getFormatid", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEBoolean(), "isAttribute", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Upper bound -1 makes this a many-valued operation, matching Domain's constraints list.
		addEOperation(iDomainEClass, this.getConstraint(), "getConstraints", 0, -1, IS_UNIQUE, IS_ORDERED);

		addEOperation(iDomainEClass, ecorePackage.getEBoolean(), "isUseInSqlFlg", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Also many-valued; Attribute's own operation list, below, does not repeat this one.
		addEOperation(iDomainEClass, this.getAttribute(), "getAttributes", 0, -1, IS_UNIQUE, IS_ORDERED);

		initEClass(domainEClass, Domain.class, "Domain", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDomain_LogicalName(), ecorePackage.getEString(), "logicalName", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_PhysicalName(), ecorePackage.getEString(), "physicalName", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_DataCategory(), ecorePackage.getEString(), "dataCategory", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ModelDataType(), ecorePackage.getEString(), "modelDataType", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// length and scale use EIntegerObject, the boxed Integer type, so an unset value reads as
		// null rather than 0; columnLength at position 17 does the same.
		initEAttribute(getDomain_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_Scale(), ecorePackage.getEIntegerObject(), "scale", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_FromValue(), ecorePackage.getEString(), "fromValue", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_FromOption(), this.getRangeOption(), "fromOption", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ToValue(), ecorePackage.getEString(), "toValue", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ToOption(), this.getRangeOption(), "toOption", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_DefaultVal(), ecorePackage.getEString(), "defaultVal", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_DefaultValNullFlg(), ecorePackage.getEBoolean(), "defaultValNullFlg", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_SampleValue(), ecorePackage.getEString(), "sampleValue", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Not composite and proxy-resolving, so deleting a Domain leaves the referenced Code in
		// the root's codes list.
		initEReference(getDomain_Code(), this.getCode(), null, "code", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDomain_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment and without an opposite, so this stays independent of the
		// DomainGroup.domains list that actually owns the Domain.
		initEReference(getDomain_DomainGroup(), this.getDomainGroup(), null, "domainGroup", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ColumnType(), ecorePackage.getEString(), "columnType", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ColumnLength(), ecorePackage.getEIntegerObject(), "columnLength", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_CustomedTypeAndLen(), ecorePackage.getEString(), "customedTypeAndLen", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite, so removing a Domain also removes its Constraints and, through them, their
		// Params.
		initEReference(getDomain_Constraints(), this.getConstraint(), null, "constraints", null, 0, -1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_Formatid(), ecorePackage.getEString(), "formatid", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_LenghOption(), this.getLengthOption(), "lenghOption", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Together with columnNameCustomFlag on the next line, these are the two Domain attributes
		// that default to false.
		initEAttribute(getDomain_ColumnDataTypeCustomFlg(), ecorePackage.getEBoolean(), "columnDataTypeCustomFlg", "false", 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_ColumnNameCustomFlag(), ecorePackage.getEBoolean(), "columnNameCustomFlag", "false", 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDomain_UseInSqlFlg(), ecorePackage.getEBoolean(), "useInSqlFlg", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeEClass, Attribute.class, "Attribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttribute_AliasPhysicalName(), ecorePackage.getEString(), "aliasPhysicalName", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_AliasLogicalName(), ecorePackage.getEString(), "aliasLogicalName", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_AliasColumnName(), ecorePackage.getEString(), "aliasColumnName", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-composite, so an Attribute only refers to its Domain and does not own it.
		initEReference(getAttribute_Domain(), this.getDomain(), null, "domain", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Attribute repeats IDomain's operations up to isAttribute, but not getConstraints,
		// isUseInSqlFlg or getAttributes; those three are declared on IDomain only.
		addEOperation(attributeEClass, ecorePackage.getEString(), "getLogicalName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getPhysicalName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getModelDataType", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getDataCategory", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEIntegerObject(), "getLength", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEIntegerObject(), "getScale", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getFromValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, this.getRangeOption(), "getFromOption", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getToValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, this.getRangeOption(), "getToOption", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getDefaultVal", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEBoolean(), "isDefaultValNullFlg", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getSampleValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, this.getCode(), "getCode", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, this.getDomainGroup(), "getDomainGroup", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getColumnType", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEIntegerObject(), "getColumnLength", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getColumnName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEString(), "getFormatid", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(attributeEClass, ecorePackage.getEBoolean(), "isAttribute", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(constraintEClass, Constraint.class, "Constraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConstraint_Index(), ecorePackage.getEInt(), "index", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraint_UseFlg(), ecorePackage.getEBoolean(), "useFlg", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment and proxy-resolving, so the Constraint refers to a Validation held in
		// the root's validations list.
		initEReference(getConstraint_Validation(), this.getValidation(), null, "validation", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite, so each Constraint owns its own Params, independent of the Params owned by
		// the referenced Validation.
		initEReference(getConstraint_Params(), this.getParam(), null, "params", null, 0, -1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraint_AddType(), this.getElementAddType(), "addType", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(validationEClass, Validation.class, "Validation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getValidation_Index(), ecorePackage.getEInt(), "index", null, 0, 1, Validation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValidation_DispFlg(), ecorePackage.getEBoolean(), "dispFlg", null, 0, 1, Validation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValidation_ValidatorClass(), ecorePackage.getEString(), "validatorClass", null, 0, 1, Validation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite list of Param owned by the Validation itself.
		initEReference(getValidation_Params(), this.getParam(), null, "params", null, 0, -1, Validation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValidation_BuildInItem(), this.getBuiltInValidationId(), "buildInItem", null, 0, 1, Validation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient and non-composite, so this root pointer is not serialized and is not kept in
		// step with the root's validations list.
		initEReference(getValidation_DomainDefCompo(), this.getDomainDefComponent(), null, "domainDefCompo", null, 0, 1, Validation.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(paramEClass, Param.class, "Param", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParam_Index(), ecorePackage.getEInt(), "index", null, 0, 1, Param.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParam_Value(), ecorePackage.getEString(), "value", null, 0, 1, Param.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParam_Key(), ecorePackage.getEString(), "key", null, 0, 1, Param.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(codeEClass, Code.class, "Code", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite, so a Code owns its CodeItems and removing the Code from the root removes them
		// too.
		initEReference(getCode_Items(), this.getCodeItem(), null, "items", null, 0, -1, Code.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient like the other domainDefCompo pointers, so it is not saved with the Code.
		initEReference(getCode_DomainDefCompo(), this.getDomainDefComponent(), null, "domainDefCompo", null, 0, 1, Code.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(codeItemEClass, CodeItem.class, "CodeItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCodeItem_Value(), ecorePackage.getEString(), "value", null, 0, 1, CodeItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCodeItem_Text(), ecorePackage.getEString(), "text", null, 0, 1, CodeItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment and proxy-resolving, so refCode may name any Code, including one in
		// another resource, without owning it.
		initEReference(getCodeItem_RefCode(), this.getCode(), null, "refCode", null, 0, 1, CodeItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(elementAddTypeEEnum, ElementAddType.class, "ElementAddType");
		// Each literal object comes from the Java enum, so its name and value come from there. The
		// order of these calls sets the order of the EEnum's literal list; ElementAddType types
		// both itemAddMode and Constraint.addType.
		addEEnumLiteral(elementAddTypeEEnum, ElementAddType.USER_ADD);
		addEEnumLiteral(elementAddTypeEEnum, ElementAddType.AUTO_ADD);
		addEEnumLiteral(elementAddTypeEEnum, ElementAddType.AUTO_ADD_BY_BUILDER);

		initEEnum(ddfViewerFieldEEnum, DdfViewerField.class, "DdfViewerField");
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.LOGICAL_NAME);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.PHYSICAL_NAME);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.REMARK);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.DATA_CATEGORY);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.MODEL_DATA_TYPE);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.LENGTH);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.SCALE);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.COLUMN_DATA_TYPE);
		addEEnumLiteral(ddfViewerFieldEEnum, DdfViewerField.COLUMN_NAME);

		initEEnum(lengthOptionEEnum, LengthOption.class, "LengthOption");
		addEEnumLiteral(lengthOptionEEnum, LengthOption.X1);
		addEEnumLiteral(lengthOptionEEnum, LengthOption.X2);
		addEEnumLiteral(lengthOptionEEnum, LengthOption.X3);
		addEEnumLiteral(lengthOptionEEnum, LengthOption.X4);

		initEEnum(itemManageModeEEnum, ItemManageMode.class, "ItemManageMode");
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.NOTHING);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_GRP_ADD);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_GRP_UPDATE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_GRP_DELETE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_ADD);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_UPDATE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.DOMAIN_DELETE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.ALIAS_UPDATE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.CODE_ADD);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.CODE_UPDATE);
		addEEnumLiteral(itemManageModeEEnum, ItemManageMode.CODE_DELETE);

		initEEnum(dragAndDropModeEEnum, DragAndDropMode.class, "DragAndDropMode");
		addEEnumLiteral(dragAndDropModeEEnum, DragAndDropMode.ERROR);
		addEEnumLiteral(dragAndDropModeEEnum, DragAndDropMode.DOMAIN_TO_GROUP);
		addEEnumLiteral(dragAndDropModeEEnum, DragAndDropMode.ATTR_TO_DOMAIN);
		addEEnumLiteral(dragAndDropModeEEnum, DragAndDropMode.DOMAIN_TO_DOMAIN);
		addEEnumLiteral(dragAndDropModeEEnum, DragAndDropMode.DOMAIN_TO_GRP_CROSS_PROJECT);

		initEEnum(rangeOptionEEnum, RangeOption.class, "RangeOption");
		// The five literals added here are the values allowed for fromOption and toOption on
		// Domain.
		addEEnumLiteral(rangeOptionEEnum, RangeOption.NONSELECT);
		addEEnumLiteral(rangeOptionEEnum, RangeOption.EQUAL_LARGE);
		addEEnumLiteral(rangeOptionEEnum, RangeOption.NOT_EQUAL_LARGE);
		addEEnumLiteral(rangeOptionEEnum, RangeOption.EQUAL_SMALL);
		addEEnumLiteral(rangeOptionEEnum, RangeOption.NOT_EQUAL_SMALL);

		initEEnum(builtInValidationIdEEnum, BuiltInValidationId.class, "BuiltInValidationId");
		// These literals are the values allowed for Validation.buildInItem.
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.NOT_BUILT_IN);
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.NOT_EMPTY_VALIDATOR);
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.FORMAT_VALIDATOR);
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.LENGTH_VALIDATOR);
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.NUMERIC_VALIDATOR);
		addEEnumLiteral(builtInValidationIdEEnum, BuiltInValidationId.NUMERIC_RANGE_VALDATOR);

		initEEnum(itemIds4DisplayEEnum, ItemIds4Display.class, "ItemIds4Display");
		addEEnumLiteral(itemIds4DisplayEEnum, ItemIds4Display.ITEM_ID_4DISP);
		addEEnumLiteral(itemIds4DisplayEEnum, ItemIds4Display.ITEM_ID_4BUILDER);

		initEEnum(elementTypeEEnum, ElementType.class, "ElementType");
		addEEnumLiteral(elementTypeEEnum, ElementType.NON_SELECT);
		addEEnumLiteral(elementTypeEEnum, ElementType.TYPE_PRJ);
		addEEnumLiteral(elementTypeEEnum, ElementType.TYPE_DOMAINGRP);
		addEEnumLiteral(elementTypeEEnum, ElementType.TYPE_DOMAIN);
		addEEnumLiteral(elementTypeEEnum, ElementType.TYPE_ATTR);

		initEEnum(statusTypeEEnum, StatusType.class, "StatusType");
		addEEnumLiteral(statusTypeEEnum, StatusType.NOTHING);
		addEEnumLiteral(statusTypeEEnum, StatusType.INFO);
		addEEnumLiteral(statusTypeEEnum, StatusType.WARN);
		addEEnumLiteral(statusTypeEEnum, StatusType.ERROR);

		initEEnum(duplicationOptionEEnum, DuplicationOption.class, "DuplicationOption");
		// These four literals are the values allowed for BaseElement.duplicationFlg.
		addEEnumLiteral(duplicationOptionEEnum, DuplicationOption.NOT_DUPLICATE);
		addEEnumLiteral(duplicationOptionEEnum, DuplicationOption.LOGICALNM_DUPL);
		addEEnumLiteral(duplicationOptionEEnum, DuplicationOption.PHISICALNM_DUPL);
		addEEnumLiteral(duplicationOptionEEnum, DuplicationOption.COLUMNNM_DUPL);

		initEEnum(paramKeyEEnum, ParamKey.class, "ParamKey");
		addEEnumLiteral(paramKeyEEnum, ParamKey.PROPERTY);
		addEEnumLiteral(paramKeyEEnum, ParamKey.REGEX);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MESSAGE);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MIN);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MAX);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MESSAGE_SHORT);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MESSAGE_LONG);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MIN_INCLUDE);
		addEEnumLiteral(paramKeyEEnum, ParamKey.MAX_INCLUDE);
		addEEnumLiteral(paramKeyEEnum, ParamKey.PATTERN_GROUP);
		addEEnumLiteral(paramKeyEEnum, ParamKey.PATTERN);

		initEEnum(refactoringModeEEnum, RefactoringMode.class, "RefactoringMode");
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.NONE);
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.MODEL_TYPE);
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.COLUMN_DATA_TYPE);
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.COLUMN_LENGTH);
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.COLUMN_NAME);
		// The last enum literal; after it, the package is placed into a resource keyed by its
		// namespace URI, so references into this metamodel from saved models resolve through that
		// URI.
		addEEnumLiteral(refactoringModeEEnum, RefactoringMode.ALIAS_COLUMN_NAME);

		// Create resource
		createResource("jp.co.eldeto.app.producer.core.ddf");
	}

}
