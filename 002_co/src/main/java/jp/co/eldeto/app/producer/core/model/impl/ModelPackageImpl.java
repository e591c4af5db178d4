/*
 * Builds the Ecore metamodel for the producer core model and registers it in EMF's global package
 * registry, so that model objects and resource loading can look up their classes, features,
 * operations and enums at run time. The static init() is the entry point: it fetches or creates
 * the single package instance, runs createPackageContents() and then initializePackageContents(),
 * and freezes the result. The first phase creates twenty-two classes, three enums and one data
 * type with their features. The second sets names, supertypes, types, multiplicities, defaults,
 * operations and enum literals. The getters read each feature by its position in its class's
 * feature list.
 */
package jp.co.eldeto.app.producer.core.model.impl;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.MockupData;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private ModelPackageImpl() {
		// The superclass constructor records this instance in EPackage.Registry.INSTANCE under the
		// given namespace URI and attaches the model factory. That is why init() can later find
		// the package by that URI. The URI here must stay equal to the one used in init() and in
		// setNsURI, or lookups would return null or a different package.
		super("jp.co.melmelor.app.producer.core", ModelFactory.eINSTANCE);
	}
	/**
	 * Static, so it is shared by every caller in the class loader. It turns true on the first
	 * init() and stays true, which makes every later init() a plain registry lookup instead of a
	 * rebuild.
	 */
	private static boolean isInited = false;

	/**
	 * Creates and initializes the <b>Package</b> for this model on the first call;
	 * later calls return the registered package.
	 * @return the registered Ecore <b>Package</b> for this model.
	 * @see EPackage.Registry
	 */
	public static ModelPackage init() {
		// Fast path for every call after the first. It trusts that the registry still holds this
		// package under the URI; if something has replaced that entry with an object of another
		// type, the cast throws ClassCastException.
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core");

		// Obtain or create the package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") : new ModelPackageImpl());

		// The flag is set before the two build phases run. If code reached during building calls
		// init() again, that call takes the fast path and gets the half-built registered package
		// instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// Returned only after freeze(), so the first caller gets a fully built package, just as
		// later callers do through the registry.
		return theModelPackage;
	}

	/**
	 * Stays null until createPackageContents() runs, so getComponent() and the Component feature
	 * getters return null or throw NullPointerException if used before init(). The same holds for
	 * every EClass, EEnum and EDataType field below.
	 */
	private EClass componentEClass = null;

	/**
	 * Returns the Component class created in createPackageContents().
	 */
	public EClass getComponent() {
		// Returns the same EClass object on each call, so callers can compare it by identity with
		// eClass() of a model object.
		return componentEClass;
	}

	public EAttribute getComponent_ProducerId() {
		// getEStructuralFeatures() lists only the features declared on this class, in creation
		// order, so position 0 is whichever feature createPackageContents() created first for
		// Component. Reordering those calls would make this cast fail or return the wrong
		// attribute.
		return (EAttribute)componentEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponent_FileExtension() {
		return (EAttribute)componentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getComponent_Id() {
		return (EAttribute)componentEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getComponent_Version() {
		return (EAttribute)componentEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getComponent_Name() {
		return (EAttribute)componentEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getComponent_Provider() {
		return (EAttribute)componentEClass.getEStructuralFeatures().get(5);
	}

	public EReference getComponent_Descriptions() {
		// The cast to EReference matches createEReference at the same position; descriptions sits
		// at index 6, after the six string attributes.
		return (EReference)componentEClass.getEStructuralFeatures().get(6);
	}

	public EReference getComponent_Interfaces() {
		// Index 7, the required containment reference to the Interfaces object that holds a
		// component's inputs and outputs.
		return (EReference)componentEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getComponent_LastUpdate() {
		// lastUpdate comes after both references, so its index is 8 even though it is an attribute
		// like indexes 0 to 5.
		return (EAttribute)componentEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Holds Description, a two-string class (section and contents) that Component contains as a
	 * list.
	 */
	private EClass descriptionEClass = null;

	public EClass getDescription() {
		return descriptionEClass;
	}

	public EAttribute getDescription_Section() {
		return (EAttribute)descriptionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDescription_Contents() {
		return (EAttribute)descriptionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Holds Interfaces, whose two containment lists, inputs and outputs, each contain Interface
	 * objects.
	 */
	private EClass interfacesEClass = null;

	public EClass getInterfaces() {
		return interfacesEClass;
	}

	public EReference getInterfaces_Inputs() {
		return (EReference)interfacesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getInterfaces_Outputs() {
		return (EReference)interfacesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * RefComponent declares no features of its own. Its producerId, fileExtension and id come from
	 * its supertype RefEObjectFile, which is set in initializePackageContents(). That is why it
	 * has no feature getters here.
	 */
	private EClass refComponentEClass = null;

	public EClass getRefComponent() {
		return refComponentEClass;
	}

	/**
	 * Holds Element, which has two string attributes and a contained RefComponent.
	 */
	private EClass elementEClass = null;

	public EClass getElement() {
		return elementEClass;
	}

	public EAttribute getElement_Id() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getElement_Name() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getElement_Component() {
		// Index 2 is the containment reference to a RefComponent, created after the id and name
		// attributes.
		return (EReference)elementEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Document declares no features. Its only structure is the ESerializable supertype.
	 */
	private EClass documentEClass = null;

	public EClass getDocument() {
		return documentEClass;
	}

	/**
	 * Holds MockupData, the root that contains lists of complex-type and simple-type mockup
	 * entries.
	 */
	private EClass mockupDataEClass = null;

	public EClass getMockupData() {
		return mockupDataEClass;
	}

	public EReference getMockupData_ComplexTypeMockupData() {
		return (EReference)mockupDataEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMockupData_SimpleTypeMockupData() {
		return (EReference)mockupDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Holds FormatPattern, which has five attributes. Index 2 is typed by the FormatType enum, not
	 * by a string.
	 */
	private EClass formatPatternEClass = null;

	public EClass getFormatPattern() {
		return formatPatternEClass;
	}

	public EAttribute getFormatPattern_Id() {
		return (EAttribute)formatPatternEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFormatPattern_Name() {
		return (EAttribute)formatPatternEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFormatPattern_FormatType() {
		// This attribute's type is formatTypeEEnum. Its values are therefore limited to the
		// literals added to that enum in initializePackageContents().
		return (EAttribute)formatPatternEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFormatPattern_Pattern() {
		return (EAttribute)formatPatternEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFormatPattern_Remark() {
		return (EAttribute)formatPatternEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * PlatformModel's supertype is Model, so it also has producerId, fileExtension and id. Those
	 * are not in this class's own feature list.
	 */
	private EClass platformModelEClass = null;

	public EClass getPlatformModel() {
		return platformModelEClass;
	}

	public EAttribute getPlatformModel_Name() {
		// Index 0 means name even though the class inherits three Model attributes, because
		// getEStructuralFeatures() excludes inherited ones. Using
		// getEAllStructuralFeatures().get(0) would return the inherited producerId instead.
		return (EAttribute)platformModelEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPlatformModel_JavaClassName() {
		return (EAttribute)platformModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPlatformModel_ScriptObjectName() {
		return (EAttribute)platformModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPlatformModel_Primitive() {
		return (EAttribute)platformModelEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPlatformModel_UpdateFlag() {
		return (EAttribute)platformModelEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Holds Interface, which describes one input or output: its kind, variable name, list flag,
	 * referenced model, nillability and default value.
	 */
	private EClass interfaceEClass = null;

	public EClass getInterface() {
		return interfaceEClass;
	}

	public EAttribute getInterface_Type() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterface_VariableName() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInterface_IsList() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(2);
	}

	public EReference getInterface_Model() {
		// The only reference of Interface sits at index 3, between attributes, so the cast here
		// has to be EReference while its neighbours are EAttribute.
		return (EReference)interfaceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInterface_Nillable() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInterface_DefaultValueType() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInterface_DefaultValue() {
		return (EAttribute)interfaceEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * XSDModel extends Model. Its own features are a list of Interface properties, an optional
	 * parent RefModel and three strings.
	 */
	private EClass xsdModelEClass = null;

	public EClass getXSDModel() {
		return xsdModelEClass;
	}

	public EReference getXSDModel_Properties() {
		return (EReference)xsdModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getXSDModel_Parent() {
		// Index 1 is the optional parent, held as a RefModel rather than a direct Model reference.
		return (EReference)xsdModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getXSDModel_Name() {
		return (EAttribute)xsdModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getXSDModel_Description() {
		return (EAttribute)xsdModelEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getXSDModel_ExtendsClassName() {
		return (EAttribute)xsdModelEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * ESerializable has no features. initializePackageContents() maps it to java.io.Serializable,
	 * and most classes here use it as their supertype.
	 */
	private EClass eSerializableEClass = null;

	public EClass getESerializable() {
		return eSerializableEClass;
	}

	/**
	 * Holds RequestControllerEndType, with id, name, remark strings and an invokeRollback boolean
	 * at index 2.
	 */
	private EClass requestControllerEndTypeEClass = null;

	public EClass getRequestControllerEndType() {
		return requestControllerEndTypeEClass;
	}

	public EAttribute getRequestControllerEndType_Id() {
		return (EAttribute)requestControllerEndTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRequestControllerEndType_Name() {
		return (EAttribute)requestControllerEndTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRequestControllerEndType_InvokeRollback() {
		return (EAttribute)requestControllerEndTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRequestControllerEndType_Remark() {
		return (EAttribute)requestControllerEndTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Model carries producerId, fileExtension and id. PlatformModel and XSDModel inherit these, so
	 * changing its features changes both.
	 */
	private EClass modelEClass = null;

	public EClass getModel() {
		return modelEClass;
	}

	public EAttribute getModel_ProducerId() {
		return (EAttribute)modelEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getModel_FileExtension() {
		return (EAttribute)modelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getModel_Id() {
		return (EAttribute)modelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * RefModel, like RefComponent, has no own features and takes producerId, fileExtension and id
	 * from RefEObjectFile.
	 */
	private EClass refModelEClass = null;

	public EClass getRefModel() {
		return refModelEClass;
	}

	/**
	 * InterfaceModel has the same seven features in the same order as Interface. The one
	 * difference is that its model reference targets Model directly instead of RefModel.
	 * Operations declared later convert between the two classes.
	 */
	private EClass interfaceModelEClass = null;

	public EClass getInterfaceModel() {
		return interfaceModelEClass;
	}

	public EAttribute getInterfaceModel_Type() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterfaceModel_VariableName() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInterfaceModel_IsList() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(2);
	}

	public EReference getInterfaceModel_Model() {
		return (EReference)interfaceModelEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInterfaceModel_Nillable() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInterfaceModel_DefaultValueType() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInterfaceModel_DefaultValue() {
		return (EAttribute)interfaceModelEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * RefEObjectFile holds producerId, fileExtension and id. It is the supertype of RefComponent,
	 * RefModel and RefEObject.
	 */
	private EClass refEObjectFileEClass = null;

	public EClass getRefEObjectFile() {
		return refEObjectFileEClass;
	}

	public EAttribute getRefEObjectFile_ProducerId() {
		return (EAttribute)refEObjectFileEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRefEObjectFile_FileExtension() {
		return (EAttribute)refEObjectFileEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRefEObjectFile_Id() {
		return (EAttribute)refEObjectFileEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * RefEObject adds one attribute, uriFragment, to the three it inherits from RefEObjectFile.
	 */
	private EClass refEObjectEClass = null;

	public EClass getRefEObject() {
		return refEObjectEClass;
	}

	public EAttribute getRefEObject_UriFragment() {
		return (EAttribute)refEObjectEClass.getEStructuralFeatures().get(0);
	}

	private EClass simpleTypeMockupDataEClass = null;

	public EClass getSimpleTypeMockupData() {
		return simpleTypeMockupDataEClass;
	}

	public EAttribute getSimpleTypeMockupData_ElementName() {
		return (EAttribute)simpleTypeMockupDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSimpleTypeMockupData_Value() {
		return (EAttribute)simpleTypeMockupDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ComplexTypeMockupData mixes references and attributes: simple entries at index 0,
	 * elementName at 1, and nested complex entries at 2.
	 */
	private EClass complexTypeMockupDataEClass = null;

	public EClass getComplexTypeMockupData() {
		return complexTypeMockupDataEClass;
	}

	public EReference getComplexTypeMockupData_SimpleTypeMockupData() {
		return (EReference)complexTypeMockupDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComplexTypeMockupData_ElementName() {
		return (EAttribute)complexTypeMockupDataEClass.getEStructuralFeatures().get(1);
	}

	public EReference getComplexTypeMockupData_ComplexTypeMockupData() {
		// This reference targets ComplexTypeMockupData itself, so complex mockup data forms a tree
		// of any depth.
		return (EReference)complexTypeMockupDataEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Holds SystemDataSource, a class of three string attributes: dataSourceId, label and
	 * connectId.
	 */
	private EClass systemDataSourceEClass = null;

	public EClass getSystemDataSource() {
		return systemDataSourceEClass;
	}

	public EAttribute getSystemDataSource_DataSourceId() {
		return (EAttribute)systemDataSourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSystemDataSource_Label() {
		return (EAttribute)systemDataSourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSystemDataSource_ConnectId() {
		return (EAttribute)systemDataSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Holds XSDDatatypeCategory, with name, default label, default datatype and a list of datatype
	 * names.
	 */
	private EClass xsdDatatypeCategoryEClass = null;

	public EClass getXSDDatatypeCategory() {
		return xsdDatatypeCategoryEClass;
	}

	public EAttribute getXSDDatatypeCategory_Name() {
		return (EAttribute)xsdDatatypeCategoryEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getXSDDatatypeCategory_DefaultLabel() {
		return (EAttribute)xsdDatatypeCategoryEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getXSDDatatypeCategory_DefaultXSDDatatype() {
		return (EAttribute)xsdDatatypeCategoryEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getXSDDatatypeCategory_XsdDatatypes() {
		// Index 3 is many-valued: its upper bound is -1 in initializePackageContents(). The value
		// is therefore a list of strings, not a single string.
		return (EAttribute)xsdDatatypeCategoryEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The three EEnum fields are created at the end of createPackageContents(). They get their
	 * literals only in initializePackageContents().
	 */
	private EEnum interfaceTypeEEnum = null;

	public EEnum getInterfaceType() {
		return interfaceTypeEEnum;
	}

	private EEnum formatTypeEEnum = null;

	public EEnum getFormatType() {
		return formatTypeEEnum;
	}

	private EEnum defaultValueTypeEEnum = null;

	public EEnum getDefaultValueType() {
		return defaultValueTypeEEnum;
	}

	/**
	 * Wraps the XSDResourceImpl Java class as an Ecore data type, so that operations can declare
	 * it as a return type.
	 */
	private EDataType xsdResourceImplEDataType = null;

	public EDataType getXSDResourceImpl() {
		return xsdResourceImplEDataType;
	}

	public ModelFactory getModelFactory() {
		// getEFactoryInstance() returns the factory passed to the constructor, so the cast to
		// ModelFactory holds for this package.
		return (ModelFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited. It protects against a second
	 * createPackageContents() on the same object, which would otherwise add duplicate features and
	 * shift every index the getters rely on.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any class is created. A second call that comes in while the first
		// is still running returns at once instead of building a second set of classes.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		componentEClass = createEClass(COMPONENT);
		// Getters such as getComponent_ProducerId() read the features by position, so they
		// depend on these calls staying in this exact order.
		createEAttribute(componentEClass, COMPONENT__PRODUCER_ID);
		createEAttribute(componentEClass, COMPONENT__FILE_EXTENSION);
		createEAttribute(componentEClass, COMPONENT__ID);
		createEAttribute(componentEClass, COMPONENT__VERSION);
		createEAttribute(componentEClass, COMPONENT__NAME);
		createEAttribute(componentEClass, COMPONENT__PROVIDER);
		// createEReference and createEAttribute differ only in the kind of feature made. The
		// position each lands at is what getComponent_Descriptions() (index 6) and
		// getComponent_Interfaces() (index 7) read.
		createEReference(componentEClass, COMPONENT__DESCRIPTIONS);
		createEReference(componentEClass, COMPONENT__INTERFACES);
		createEAttribute(componentEClass, COMPONENT__LAST_UPDATE);

		descriptionEClass = createEClass(DESCRIPTION);
		createEAttribute(descriptionEClass, DESCRIPTION__SECTION);
		createEAttribute(descriptionEClass, DESCRIPTION__CONTENTS);

		interfacesEClass = createEClass(INTERFACES);
		createEReference(interfacesEClass, INTERFACES__INPUTS);
		createEReference(interfacesEClass, INTERFACES__OUTPUTS);

		// Only the class is created here. Its inherited features come later, once RefEObjectFile
		// is set as its supertype.
		refComponentEClass = createEClass(REF_COMPONENT);

		elementEClass = createEClass(ELEMENT);
		createEAttribute(elementEClass, ELEMENT__ID);
		createEAttribute(elementEClass, ELEMENT__NAME);
		createEReference(elementEClass, ELEMENT__COMPONENT);

		documentEClass = createEClass(DOCUMENT);

		mockupDataEClass = createEClass(MOCKUP_DATA);
		createEReference(mockupDataEClass, MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA);
		createEReference(mockupDataEClass, MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA);

		formatPatternEClass = createEClass(FORMAT_PATTERN);
		createEAttribute(formatPatternEClass, FORMAT_PATTERN__ID);
		createEAttribute(formatPatternEClass, FORMAT_PATTERN__NAME);
		createEAttribute(formatPatternEClass, FORMAT_PATTERN__FORMAT_TYPE);
		createEAttribute(formatPatternEClass, FORMAT_PATTERN__PATTERN);
		createEAttribute(formatPatternEClass, FORMAT_PATTERN__REMARK);

		platformModelEClass = createEClass(PLATFORM_MODEL);
		createEAttribute(platformModelEClass, PLATFORM_MODEL__NAME);
		createEAttribute(platformModelEClass, PLATFORM_MODEL__JAVA_CLASS_NAME);
		createEAttribute(platformModelEClass, PLATFORM_MODEL__SCRIPT_OBJECT_NAME);
		createEAttribute(platformModelEClass, PLATFORM_MODEL__PRIMITIVE);
		createEAttribute(platformModelEClass, PLATFORM_MODEL__UPDATE_FLAG);

		interfaceEClass = createEClass(INTERFACE);
		createEAttribute(interfaceEClass, INTERFACE__TYPE);
		createEAttribute(interfaceEClass, INTERFACE__VARIABLE_NAME);
		createEAttribute(interfaceEClass, INTERFACE__IS_LIST);
		createEReference(interfaceEClass, INTERFACE__MODEL);
		createEAttribute(interfaceEClass, INTERFACE__NILLABLE);
		createEAttribute(interfaceEClass, INTERFACE__DEFAULT_VALUE_TYPE);
		createEAttribute(interfaceEClass, INTERFACE__DEFAULT_VALUE);

		xsdModelEClass = createEClass(XSD_MODEL);
		createEReference(xsdModelEClass, XSD_MODEL__PROPERTIES);
		createEReference(xsdModelEClass, XSD_MODEL__PARENT);
		createEAttribute(xsdModelEClass, XSD_MODEL__NAME);
		createEAttribute(xsdModelEClass, XSD_MODEL__DESCRIPTION);
		createEAttribute(xsdModelEClass, XSD_MODEL__EXTENDS_CLASS_NAME);

		// ESerializable is created like any other class and gets no features. Other classes refer
		// to it only through supertypes added in the second phase.
		eSerializableEClass = createEClass(ESERIALIZABLE);

		requestControllerEndTypeEClass = createEClass(REQUEST_CONTROLLER_END_TYPE);
		createEAttribute(requestControllerEndTypeEClass, REQUEST_CONTROLLER_END_TYPE__ID);
		createEAttribute(requestControllerEndTypeEClass, REQUEST_CONTROLLER_END_TYPE__NAME);
		createEAttribute(requestControllerEndTypeEClass, REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK);
		createEAttribute(requestControllerEndTypeEClass, REQUEST_CONTROLLER_END_TYPE__REMARK);

		modelEClass = createEClass(MODEL);
		createEAttribute(modelEClass, MODEL__PRODUCER_ID);
		createEAttribute(modelEClass, MODEL__FILE_EXTENSION);
		createEAttribute(modelEClass, MODEL__ID);

		refModelEClass = createEClass(REF_MODEL);

		interfaceModelEClass = createEClass(INTERFACE_MODEL);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__TYPE);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__VARIABLE_NAME);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__IS_LIST);
		createEReference(interfaceModelEClass, INTERFACE_MODEL__MODEL);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__NILLABLE);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__DEFAULT_VALUE_TYPE);
		createEAttribute(interfaceModelEClass, INTERFACE_MODEL__DEFAULT_VALUE);

		refEObjectFileEClass = createEClass(REF_EOBJECT_FILE);
		createEAttribute(refEObjectFileEClass, REF_EOBJECT_FILE__PRODUCER_ID);
		createEAttribute(refEObjectFileEClass, REF_EOBJECT_FILE__FILE_EXTENSION);
		createEAttribute(refEObjectFileEClass, REF_EOBJECT_FILE__ID);

		refEObjectEClass = createEClass(REF_EOBJECT);
		createEAttribute(refEObjectEClass, REF_EOBJECT__URI_FRAGMENT);

		simpleTypeMockupDataEClass = createEClass(SIMPLE_TYPE_MOCKUP_DATA);
		createEAttribute(simpleTypeMockupDataEClass, SIMPLE_TYPE_MOCKUP_DATA__ELEMENT_NAME);
		createEAttribute(simpleTypeMockupDataEClass, SIMPLE_TYPE_MOCKUP_DATA__VALUE);

		// The ComplexTypeMockupData reference to its own class only gets its target type in
		// initializePackageContents(). That works because every class already exists by the end of
		// this method.
		complexTypeMockupDataEClass = createEClass(COMPLEX_TYPE_MOCKUP_DATA);
		createEReference(complexTypeMockupDataEClass, COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA);
		createEAttribute(complexTypeMockupDataEClass, COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME);
		createEReference(complexTypeMockupDataEClass, COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA);

		systemDataSourceEClass = createEClass(SYSTEM_DATA_SOURCE);
		createEAttribute(systemDataSourceEClass, SYSTEM_DATA_SOURCE__DATA_SOURCE_ID);
		createEAttribute(systemDataSourceEClass, SYSTEM_DATA_SOURCE__LABEL);
		createEAttribute(systemDataSourceEClass, SYSTEM_DATA_SOURCE__CONNECT_ID);

		xsdDatatypeCategoryEClass = createEClass(XSD_DATATYPE_CATEGORY);
		createEAttribute(xsdDatatypeCategoryEClass, XSD_DATATYPE_CATEGORY__NAME);
		createEAttribute(xsdDatatypeCategoryEClass, XSD_DATATYPE_CATEGORY__DEFAULT_LABEL);
		createEAttribute(xsdDatatypeCategoryEClass, XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE);
		createEAttribute(xsdDatatypeCategoryEClass, XSD_DATATYPE_CATEGORY__XSD_DATATYPES);

		// Create enums
		interfaceTypeEEnum = createEEnum(INTERFACE_TYPE);
		formatTypeEEnum = createEEnum(FORMAT_TYPE);
		defaultValueTypeEEnum = createEEnum(DEFAULT_VALUE_TYPE);

		// Create data types
		xsdResourceImplEDataType = createEDataType(XSD_RESOURCE_IMPL);
	}

	/**
	 * Guards the second phase the same way isCreated guards the first. A repeat call would
	 * otherwise add supertypes, operations and enum literals a second time.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// initializePackageContents() must run after createPackageContents(). Without it, every
		// class field is null, and the first supertype call throws NullPointerException.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("model");
		// The namespace prefix is what XML serialization uses to qualify elements of this package.
		setNsPrefix("app_prodcuer");
		// Same URI as the constructor and init(), so the registry key and the package's own nsURI
		// agree.
		setNsURI("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		componentEClass.getESuperTypes().add(this.getESerializable());
		// Supertypes are added before initEClass and the feature setup. Classes that reference
		// others, such as Component to Interfaces, can rely on all the class objects existing by
		// now.
		descriptionEClass.getESuperTypes().add(this.getESerializable());
		interfacesEClass.getESuperTypes().add(this.getESerializable());
		// RefComponent, RefModel and RefEObject all inherit producerId, fileExtension and id from
		// RefEObjectFile, which itself extends ESerializable.
		refComponentEClass.getESuperTypes().add(this.getRefEObjectFile());
		elementEClass.getESuperTypes().add(this.getESerializable());
		documentEClass.getESuperTypes().add(this.getESerializable());
		mockupDataEClass.getESuperTypes().add(this.getESerializable());
		formatPatternEClass.getESuperTypes().add(this.getESerializable());
		// PlatformModel and XSDModel inherit producerId, fileExtension and id from Model.
		platformModelEClass.getESuperTypes().add(this.getModel());
		interfaceEClass.getESuperTypes().add(this.getESerializable());
		xsdModelEClass.getESuperTypes().add(this.getModel());
		requestControllerEndTypeEClass.getESuperTypes().add(this.getESerializable());
		// Model extends ESerializable, so PlatformModel and XSDModel reach Serializable through
		// Model and need no direct ESerializable supertype.
		modelEClass.getESuperTypes().add(this.getESerializable());
		refModelEClass.getESuperTypes().add(this.getRefEObjectFile());
		interfaceModelEClass.getESuperTypes().add(this.getESerializable());
		refEObjectFileEClass.getESuperTypes().add(this.getESerializable());
		refEObjectEClass.getESuperTypes().add(this.getRefEObjectFile());
		simpleTypeMockupDataEClass.getESuperTypes().add(this.getESerializable());
		complexTypeMockupDataEClass.getESuperTypes().add(this.getESerializable());
		systemDataSourceEClass.getESuperTypes().add(this.getESerializable());
		xsdDatatypeCategoryEClass.getESuperTypes().add(this.getESerializable());

		// Initialize classes and features; add operations and parameters
		initEClass(componentEClass, Component.class, "Component", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Among Component's attributes, only producerId has a non-null default literal. It and id
		// are transient, so their values are not written when a Component is saved, while
		// fileExtension and the rest are.
		initEAttribute(getComponent_ProducerId(), ecorePackage.getEString(), "producerId", "", 0, 1, Component.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_FileExtension(), ecorePackage.getEString(), "fileExtension", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// IS_ID marks id as Component's identifier attribute, which EMF can use in place of a path
		// when referring to a Component in a resource. Because it is transient, it must be set
		// again after loading.
		initEAttribute(getComponent_Id(), ecorePackage.getEString(), "id", null, 0, 1, Component.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_Version(), ecorePackage.getEString(), "version", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_Name(), ecorePackage.getEString(), "name", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_Provider(), ecorePackage.getEString(), "provider", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. IS_COMPOSITE makes it containment, so each Description
		// belongs to exactly one Component, and removing it from the list detaches it.
		initEReference(getComponent_Descriptions(), this.getDescription(), null, "descriptions", null, 0, -1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower and upper bound 1 declare interfaces as required and single-valued, and as
		// containment. Each Component owns one Interfaces object.
		initEReference(getComponent_Interfaces(), this.getInterfaces(), null, "interfaces", null, 1, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_LastUpdate(), ecorePackage.getEString(), "lastUpdate", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// addEOperation only declares an operation in the metamodel: its owning class, return
		// type, name and bounds. An upper bound of -1, as in getRefComponents, declares a list
		// result.
		addEOperation(componentEClass, this.getRefComponent(), "getRefComponents", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEOperation(componentEClass, this.getRefComponent(), "getRefedComponents", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEOperation(componentEClass, this.getRefComponent(), "toRefComponent", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(componentEClass, this.getInterface(), "getInputs", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEOperation(componentEClass, this.getInterface(), "getOutputs", 0, -1, IS_UNIQUE, IS_ORDERED);
		// op is kept so that addEParameter can attach the variableName string parameter to
		// getInput. The variable is then reused for getOutput below and for setUriFragment further
		// down.
		EOperation op = addEOperation(componentEClass, this.getInterface(), "getInput", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "variableName", 0, 1, IS_UNIQUE, IS_ORDERED);
		op = addEOperation(componentEClass, this.getInterface(), "getOutput", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "variableName", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(descriptionEClass, Description.class, "Description", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDescription_Section(), ecorePackage.getEString(), "section", null, 0, 1, Description.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDescription_Contents(), ecorePackage.getEString(), "contents", null, 0, 1, Description.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interfacesEClass, Interfaces.class, "Interfaces", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInterfaces_Inputs(), this.getInterface(), null, "inputs", null, 0, -1, Interfaces.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInterfaces_Outputs(), this.getInterface(), null, "outputs", null, 0, -1, Interfaces.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Both emptiness checks are declared with an EBoolean return, one for inputs and one for
		// outputs.
		addEOperation(interfacesEClass, ecorePackage.getEBoolean(), "isInputEmpty", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(interfacesEClass, ecorePackage.getEBoolean(), "isOutputEmpty", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(refComponentEClass, RefComponent.class, "RefComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(refComponentEClass, this.getComponent(), "getComponent", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(refComponentEClass, ecorePackage.getEBoolean(), "exist", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(elementEClass, Element.class, "Element", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getElement_Id(), ecorePackage.getEString(), "id", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Element contains its RefComponent (IS_COMPOSITE) rather than pointing to a Component
		// directly. With IS_RESOLVE_PROXIES off, that reference is not resolved through proxies.
		initEReference(getElement_Component(), this.getRefComponent(), null, "component", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(elementEClass, ecorePackage.getEString(), "getRefComponentFileExtension", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Document gets initEClass only. It has no features or operations of its own.
		initEClass(documentEClass, Document.class, "Document", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mockupDataEClass, MockupData.class, "MockupData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMockupData_ComplexTypeMockupData(), this.getComplexTypeMockupData(), null, "complexTypeMockupData", null, 0, -1, MockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMockupData_SimpleTypeMockupData(), this.getSimpleTypeMockupData(), null, "simpleTypeMockupData", null, 0, -1, MockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formatPatternEClass, FormatPattern.class, "FormatPattern", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFormatPattern_Id(), ecorePackage.getEString(), "id", null, 0, 1, FormatPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatPattern_Name(), ecorePackage.getEString(), "name", null, 0, 1, FormatPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatPattern_FormatType(), this.getFormatType(), "formatType", null, 0, 1, FormatPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatPattern_Pattern(), ecorePackage.getEString(), "pattern", null, 0, 1, FormatPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatPattern_Remark(), ecorePackage.getEString(), "remark", null, 0, 1, FormatPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(platformModelEClass, PlatformModel.class, "PlatformModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPlatformModel_Name(), ecorePackage.getEString(), "name", null, 0, 1, PlatformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformModel_JavaClassName(), ecorePackage.getEString(), "javaClassName", null, 0, 1, PlatformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformModel_ScriptObjectName(), ecorePackage.getEString(), "scriptObjectName", null, 0, 1, PlatformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// primitive and updateFlag are EBoolean attributes with no default literal.
		initEAttribute(getPlatformModel_Primitive(), ecorePackage.getEBoolean(), "primitive", null, 0, 1, PlatformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformModel_UpdateFlag(), ecorePackage.getEBoolean(), "updateFlag", null, 0, 1, PlatformModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(platformModelEClass, ecorePackage.getEBoolean(), "isDefinedJava", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(platformModelEClass, ecorePackage.getEBoolean(), "isDefinedScript", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(interfaceEClass, Interface.class, "Interface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterface_Type(), this.getInterfaceType(), "type", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterface_VariableName(), ecorePackage.getEString(), "variableName", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterface_IsList(), ecorePackage.getEBoolean(), "isList", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Interface requires exactly one contained RefModel, whereas InterfaceModel below allows
		// zero or one contained Model.
		initEReference(getInterface_Model(), this.getRefModel(), null, "model", null, 1, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "false" is parsed by the EBoolean type. An Interface whose nillable
		// was never set reads as false.
		initEAttribute(getInterface_Nillable(), ecorePackage.getEBoolean(), "nillable", "false", 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterface_DefaultValueType(), this.getDefaultValueType(), "defaultValueType", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterface_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// toInterfaceModel on Interface and toInterface on InterfaceModel are declared as a pair.
		// Each returns the other class.
		addEOperation(interfaceEClass, this.getInterfaceModel(), "toInterfaceModel", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(interfaceEClass, ecorePackage.getEString(), "getLogicalName", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(xsdModelEClass, XSDModel.class, "XSDModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXSDModel_Properties(), this.getInterface(), null, "properties", null, 0, -1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both XSDModel references are containment: the properties list of Interface objects and
		// the optional parent RefModel.
		initEReference(getXSDModel_Parent(), this.getRefModel(), null, "parent", null, 0, 1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXSDModel_Name(), ecorePackage.getEString(), "name", null, 0, 1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXSDModel_Description(), ecorePackage.getEString(), "description", null, 0, 1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXSDModel_ExtendsClassName(), ecorePackage.getEString(), "extendsClassName", null, 0, 1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The return type here is the custom XSDResourceImpl data type, so
		// xsdResourceImplEDataType must exist before this call. createPackageContents() ensures
		// that.
		addEOperation(xsdModelEClass, this.getXSDResourceImpl(), "getXSDResourceImpl", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(xsdModelEClass, ecorePackage.getEString(), "getImportedXSDIds", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEOperation(xsdModelEClass, this.getRefModel(), "getRefXSDModels", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEOperation(xsdModelEClass, this.getRefModel(), "getRefedXSDModels", 0, -1, IS_UNIQUE, IS_ORDERED);

		// !IS_GENERATED_INSTANCE_CLASS ties ESerializable to the existing java.io.Serializable
		// interface. No model class of its own is expected for it.
		initEClass(eSerializableEClass, Serializable.class, "ESerializable", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEClass(requestControllerEndTypeEClass, RequestControllerEndType.class, "RequestControllerEndType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRequestControllerEndType_Id(), ecorePackage.getEString(), "id", null, 0, 1, RequestControllerEndType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestControllerEndType_Name(), ecorePackage.getEString(), "name", null, 0, 1, RequestControllerEndType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestControllerEndType_InvokeRollback(), ecorePackage.getEBoolean(), "invokeRollback", null, 0, 1, RequestControllerEndType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestControllerEndType_Remark(), ecorePackage.getEString(), "remark", null, 0, 1, RequestControllerEndType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modelEClass, Model.class, "Model", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// As on Component, producerId and id of Model are transient and fileExtension is
		// persisted. PlatformModel and XSDModel objects therefore inherit that save behaviour.
		initEAttribute(getModel_ProducerId(), ecorePackage.getEString(), "producerId", null, 0, 1, Model.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModel_FileExtension(), ecorePackage.getEString(), "fileExtension", null, 0, 1, Model.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModel_Id(), ecorePackage.getEString(), "id", null, 0, 1, Model.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(modelEClass, this.getRefModel(), "toRefModel", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(refModelEClass, RefModel.class, "RefModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(refModelEClass, this.getModel(), "getModel", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(refModelEClass, ecorePackage.getEBoolean(), "exist", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(interfaceModelEClass, InterfaceModel.class, "InterfaceModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfaceModel_Type(), this.getInterfaceType(), "type", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_VariableName(), ecorePackage.getEString(), "variableName", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_IsList(), ecorePackage.getEBoolean(), "isList", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Here the contained target is Model itself, which is what separates InterfaceModel from
		// Interface's RefModel-based model reference.
		initEReference(getInterfaceModel_Model(), this.getModel(), null, "model", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_Nillable(), ecorePackage.getEBoolean(), "nillable", "false", 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_DefaultValueType(), this.getDefaultValueType(), "defaultValueType", "", 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInterfaceModel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, InterfaceModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(interfaceModelEClass, this.getInterface(), "toInterface", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(refEObjectFileEClass, RefEObjectFile.class, "RefEObjectFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRefEObjectFile_ProducerId(), ecorePackage.getEString(), "producerId", null, 0, 1, RefEObjectFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRefEObjectFile_FileExtension(), ecorePackage.getEString(), "fileExtension", null, 0, 1, RefEObjectFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRefEObjectFile_Id(), ecorePackage.getEString(), "id", null, 0, 1, RefEObjectFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// toInternalHashKey is declared once here on RefEObjectFile. RefComponent, RefModel and
		// RefEObject inherit it through their supertype.
		addEOperation(refEObjectFileEClass, ecorePackage.getEString(), "toInternalHashKey", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(refEObjectEClass, RefEObject.class, "RefEObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRefEObject_UriFragment(), ecorePackage.getEString(), "uriFragment", null, 0, 1, RefEObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(refEObjectEClass, ecorePackage.getEObject(), "getEObject", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEOperation(refEObjectEClass, ecorePackage.getEBoolean(), "exist", 0, 1, IS_UNIQUE, IS_ORDERED);
		// A null return type declares setUriFragment as void. Its single parameter, element, is
		// typed as a plain EObject.
		op = addEOperation(refEObjectEClass, null, "setUriFragment", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEObject(), "element", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(simpleTypeMockupDataEClass, SimpleTypeMockupData.class, "SimpleTypeMockupData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSimpleTypeMockupData_ElementName(), ecorePackage.getEString(), "elementName", null, 0, 1, SimpleTypeMockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleTypeMockupData_Value(), ecorePackage.getEString(), "value", "", 0, 1, SimpleTypeMockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(complexTypeMockupDataEClass, ComplexTypeMockupData.class, "ComplexTypeMockupData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getComplexTypeMockupData_SimpleTypeMockupData(), this.getSimpleTypeMockupData(), null, "simpleTypeMockupData", null, 0, -1, ComplexTypeMockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexTypeMockupData_ElementName(), ecorePackage.getEString(), "elementName", "", 0, 1, ComplexTypeMockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The class contains lists of itself and of SimpleTypeMockupData, both unbounded and
		// composite, so each nested entry has one owner.
		initEReference(getComplexTypeMockupData_ComplexTypeMockupData(), this.getComplexTypeMockupData(), null, "complexTypeMockupData", null, 0, -1, ComplexTypeMockupData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(systemDataSourceEClass, SystemDataSource.class, "SystemDataSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSystemDataSource_DataSourceId(), ecorePackage.getEString(), "dataSourceId", null, 0, 1, SystemDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemDataSource_Label(), ecorePackage.getEString(), "label", null, 0, 1, SystemDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemDataSource_ConnectId(), ecorePackage.getEString(), "connectId", null, 0, 1, SystemDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xsdDatatypeCategoryEClass, XSDDatatypeCategory.class, "XSDDatatypeCategory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXSDDatatypeCategory_Name(), ecorePackage.getEString(), "name", null, 0, 1, XSDDatatypeCategory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXSDDatatypeCategory_DefaultLabel(), ecorePackage.getEString(), "defaultLabel", null, 0, 1, XSDDatatypeCategory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXSDDatatypeCategory_DefaultXSDDatatype(), ecorePackage.getEString(), "defaultXSDDatatype", null, 0, 1, XSDDatatypeCategory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 0 and upper bound -1 make xsdDatatypes an ordered, unique, many-valued
		// string attribute.
		initEAttribute(getXSDDatatypeCategory_XsdDatatypes(), ecorePackage.getEString(), "xsdDatatypes", null, 0, -1, XSDDatatypeCategory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(interfaceTypeEEnum, InterfaceType.class, "InterfaceType");
		// Literals are added in this order, which becomes their order in getELiterals(). The
		// literal objects themselves come from the InterfaceType class.
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_VOID);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_PRIMITIVE);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_PLATFORM);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_XSD);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_HTTP_REQUEST_POST);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_HTTP_REQUEST_GET);
		addEEnumLiteral(interfaceTypeEEnum, InterfaceType.TYPE_XML_HTTP_REQUEST);

		initEEnum(formatTypeEEnum, FormatType.class, "FormatType");
		// FormatType gets three literals. They are the only values FormatPattern.formatType can
		// take.
		addEEnumLiteral(formatTypeEEnum, FormatType.TYPE_NUMBER_FORMAT);
		addEEnumLiteral(formatTypeEEnum, FormatType.TYPE_DATE_FORMAT);
		addEEnumLiteral(formatTypeEEnum, FormatType.TYPE_STRING_PATTERN);

		initEEnum(defaultValueTypeEEnum, DefaultValueType.class, "DefaultValueType");
		// DefaultValueType gets seven literals in this order. It types defaultValueType on both
		// Interface and InterfaceModel.
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_NOTHING_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_DOMAIN_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_CUSTOMIZE_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE);
		addEEnumLiteral(defaultValueTypeEEnum, DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE);

		// Initialize data types
		initEDataType(xsdResourceImplEDataType, XSDResourceImpl.class, "XSDResourceImpl", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("jp.co.melmelor.app.producer.core");
	}

}
