package jp.co.eldeto.app.producer.core.model.fc.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.model.impl.ModelPackageImpl;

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
public class FcPackageImpl extends EPackageImpl implements FcPackage {

	private EClass functionComponentEClass = null;

	private EClass fcExceptionEClass = null;

	private EClass crudDescriptionEClass = null;

	private EClass tableEClass = null;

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
	private FcPackageImpl() {
		super("jp.co.eldeto.app.producer.core.model.ctr.fc", FcFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static FcPackage init() {
		if (isInited) return (FcPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc");

		// Obtain or create and register package
		FcPackageImpl theFcPackage = (FcPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc") instanceof FcPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc") : new FcPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") : ModelPackage.eINSTANCE);

		// Create package meta-data objects
		theFcPackage.createPackageContents();
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theFcPackage.initializePackageContents();
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFcPackage.freeze();

		return theFcPackage;
	}

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent <em>Function Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Function Component</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent
	 * @generated
	 */
	public EClass getFunctionComponent() {
		return functionComponentEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavaSrcPath <em>Java Src Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Java Src Path</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavaSrcPath()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EAttribute getFunctionComponent_JavaSrcPath() {
		return (EAttribute)functionComponentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavascriptSrcPath <em>Javascript Src Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Javascript Src Path</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavascriptSrcPath()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EAttribute getFunctionComponent_JavascriptSrcPath() {
		return (EAttribute)functionComponentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getCurdDescription <em>Curd Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Curd Description</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getCurdDescription()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EReference getFunctionComponent_CurdDescription() {
		return (EReference)functionComponentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavaMethodName <em>Java Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Java Method Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavaMethodName()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EAttribute getFunctionComponent_JavaMethodName() {
		return (EAttribute)functionComponentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavascriptFunctionName <em>Javascript Function Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Javascript Function Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getJavascriptFunctionName()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EAttribute getFunctionComponent_JavascriptFunctionName() {
		return (EAttribute)functionComponentEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute list '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getThrownExceptionIds <em>Thrown Exception Ids</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Thrown Exception Ids</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent#getThrownExceptionIds()
	 * @see #getFunctionComponent()
	 * @generated
	 */
	public EAttribute getFunctionComponent_ThrownExceptionIds() {
		return (EAttribute)functionComponentEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.fc.FCException <em>FC Exception</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FC Exception</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException
	 * @generated
	 */
	public EClass getFCException() {
		return fcExceptionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FCException#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException#getId()
	 * @see #getFCException()
	 * @generated
	 */
	public EAttribute getFCException_Id() {
		return (EAttribute)fcExceptionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FCException#getExceptionName <em>Exception Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Exception Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException#getExceptionName()
	 * @see #getFCException()
	 * @generated
	 */
	public EAttribute getFCException_ExceptionName() {
		return (EAttribute)fcExceptionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FCException#getJavaExceptionClassName <em>Java Exception Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Java Exception Class Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException#getJavaExceptionClassName()
	 * @see #getFCException()
	 * @generated
	 */
	public EAttribute getFCException_JavaExceptionClassName() {
		return (EAttribute)fcExceptionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FCException#getJavascriptExceptionObjectName <em>Javascript Exception Object Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Javascript Exception Object Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException#getJavascriptExceptionObjectName()
	 * @see #getFCException()
	 * @generated
	 */
	public EAttribute getFCException_JavascriptExceptionObjectName() {
		return (EAttribute)fcExceptionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.FCException#getExceptionType <em>Exception Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Exception Type</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.FCException#getExceptionType()
	 * @see #getFCException()
	 * @generated
	 */
	public EAttribute getFCException_ExceptionType() {
		return (EAttribute)fcExceptionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.fc.CRUDDescription <em>CRUD Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CRUD Description</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.CRUDDescription
	 * @generated
	 */
	public EClass getCRUDDescription() {
		return crudDescriptionEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link jp.co.eldeto.app.producer.core.model.fc.CRUDDescription#getTables <em>Tables</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Tables</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.CRUDDescription#getTables()
	 * @see #getCRUDDescription()
	 * @generated
	 */
	public EReference getCRUDDescription_Tables() {
		return (EReference)crudDescriptionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.fc.Table <em>Table</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Table</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table
	 * @generated
	 */
	public EClass getTable() {
		return tableEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#getSchemaName <em>Schema Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Schema Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#getSchemaName()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_SchemaName() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#getTableName()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_TableName() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#isInsert <em>Insert</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Insert</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#isInsert()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_Insert() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#isSelect <em>Select</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Select</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#isSelect()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_Select() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#isUpdate <em>Update</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Update</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#isUpdate()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_Update() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#isDelete <em>Delete</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Delete</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#isDelete()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_Delete() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.fc.Table#getRemark <em>Remark</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Remark</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.fc.Table#getRemark()
	 * @see #getTable()
	 * @generated
	 */
	public EAttribute getTable_Remark() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public FcFactory getFcFactory() {
		return (FcFactory)getEFactoryInstance();
	}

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
		functionComponentEClass = createEClass(FUNCTION_COMPONENT);
		createEAttribute(functionComponentEClass, FUNCTION_COMPONENT__JAVA_SRC_PATH);
		createEAttribute(functionComponentEClass, FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH);
		createEReference(functionComponentEClass, FUNCTION_COMPONENT__CURD_DESCRIPTION);
		createEAttribute(functionComponentEClass, FUNCTION_COMPONENT__JAVA_METHOD_NAME);
		createEAttribute(functionComponentEClass, FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME);
		createEAttribute(functionComponentEClass, FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS);

		fcExceptionEClass = createEClass(FC_EXCEPTION);
		createEAttribute(fcExceptionEClass, FC_EXCEPTION__ID);
		createEAttribute(fcExceptionEClass, FC_EXCEPTION__EXCEPTION_NAME);
		createEAttribute(fcExceptionEClass, FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME);
		createEAttribute(fcExceptionEClass, FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME);
		createEAttribute(fcExceptionEClass, FC_EXCEPTION__EXCEPTION_TYPE);

		crudDescriptionEClass = createEClass(CRUD_DESCRIPTION);
		createEReference(crudDescriptionEClass, CRUD_DESCRIPTION__TABLES);

		tableEClass = createEClass(TABLE);
		createEAttribute(tableEClass, TABLE__SCHEMA_NAME);
		createEAttribute(tableEClass, TABLE__TABLE_NAME);
		createEAttribute(tableEClass, TABLE__INSERT);
		createEAttribute(tableEClass, TABLE__SELECT);
		createEAttribute(tableEClass, TABLE__UPDATE);
		createEAttribute(tableEClass, TABLE__DELETE);
		createEAttribute(tableEClass, TABLE__REMARK);
	}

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
		setName("fc");
		setNsPrefix("app_producer_ctr_fc");
		setNsURI("jp.co.eldeto.app.producer.core.model.ctr.fc");

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		functionComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		fcExceptionEClass.getESuperTypes().add(theModelPackage.getESerializable());
		crudDescriptionEClass.getESuperTypes().add(theModelPackage.getESerializable());
		tableEClass.getESuperTypes().add(theModelPackage.getESerializable());

		// Initialize classes and features; add operations and parameters
		initEClass(functionComponentEClass, FunctionComponent.class, "FunctionComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFunctionComponent_JavaSrcPath(), ecorePackage.getEString(), "javaSrcPath", null, 0, 1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionComponent_JavascriptSrcPath(), ecorePackage.getEString(), "javascriptSrcPath", null, 0, 1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFunctionComponent_CurdDescription(), this.getCRUDDescription(), null, "curdDescription", null, 1, 1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionComponent_JavaMethodName(), ecorePackage.getEString(), "javaMethodName", "", 0, 1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionComponent_JavascriptFunctionName(), ecorePackage.getEString(), "javascriptFunctionName", null, 0, 1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionComponent_ThrownExceptionIds(), ecorePackage.getEString(), "thrownExceptionIds", "", 0, -1, FunctionComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(functionComponentEClass, ecorePackage.getEBoolean(), "hasImplJava", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(functionComponentEClass, ecorePackage.getEBoolean(), "hasImplJavascript", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(fcExceptionEClass, FCException.class, "FCException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFCException_Id(), ecorePackage.getEString(), "id", null, 0, 1, FCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCException_ExceptionName(), ecorePackage.getEString(), "exceptionName", null, 0, 1, FCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCException_JavaExceptionClassName(), ecorePackage.getEString(), "javaExceptionClassName", null, 0, 1, FCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCException_JavascriptExceptionObjectName(), ecorePackage.getEString(), "javascriptExceptionObjectName", null, 0, 1, FCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCException_ExceptionType(), ecorePackage.getEString(), "exceptionType", null, 0, 1, FCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(crudDescriptionEClass, CRUDDescription.class, "CRUDDescription", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCRUDDescription_Tables(), this.getTable(), null, "tables", null, 0, -1, CRUDDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableEClass, Table.class, "Table", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTable_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_Insert(), ecorePackage.getEBoolean(), "insert", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_Select(), ecorePackage.getEBoolean(), "select", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_Update(), ecorePackage.getEBoolean(), "update", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_Delete(), ecorePackage.getEBoolean(), "delete", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_Remark(), ecorePackage.getEString(), "remark", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("jp.co.eldeto.app.producer.core.model.ctr.fc");
	}

} //FcPackageImpl
