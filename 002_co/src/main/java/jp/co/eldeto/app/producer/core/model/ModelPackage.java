package jp.co.eldeto.app.producer.core.model;

import jp.co.eldeto.app.producer.core.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModelPackage extends EPackage {
	String eNAME = "model";

	String eNS_URI = "jp.co.melmelor.app.producer.core";

	String eNS_PREFIX = "app_prodcuer";

	ModelPackage eINSTANCE = ModelPackageImpl.init();

	int ESERIALIZABLE = 11;

	int ESERIALIZABLE_FEATURE_COUNT = 0;

	int COMPONENT = 0;

	int COMPONENT__PRODUCER_ID = 0;

	int COMPONENT__FILE_EXTENSION = 1;

	int COMPONENT__ID = 2;

	int COMPONENT__VERSION = 3;

	int COMPONENT__NAME = 4;

	int COMPONENT__PROVIDER = 5;

	int COMPONENT__DESCRIPTIONS = 6;

	int COMPONENT__INTERFACES = 7;

	int COMPONENT__LAST_UPDATE = 8;

	int COMPONENT_FEATURE_COUNT = 9;

	int DESCRIPTION = 1;

	int DESCRIPTION__SECTION = 0;

	int DESCRIPTION__CONTENTS = 1;

	int DESCRIPTION_FEATURE_COUNT = 2;

	int INTERFACES = 2;

	int INTERFACES__INPUTS = 0;

	int INTERFACES__OUTPUTS = 1;

	int INTERFACES_FEATURE_COUNT = 2;

	int REF_COMPONENT = 3;

	int ELEMENT = 4;

	int DOCUMENT = 5;

	int FORMAT_PATTERN = 7;

	int MODEL = 13;

	int INTERFACE = 9;

	int PLATFORM_MODEL = 8;

	int XSD_MODEL = 10;

	int REQUEST_CONTROLLER_END_TYPE = 12;

	int REF_MODEL = 14;

	int INTERFACE_MODEL = 15;

	int REF_EOBJECT_FILE = 16;

	int REF_EOBJECT_FILE__PRODUCER_ID = 0;

	int REF_EOBJECT_FILE__FILE_EXTENSION = 1;

	int REF_EOBJECT_FILE__ID = 2;

	int REF_EOBJECT_FILE_FEATURE_COUNT = 3;

	int REF_COMPONENT__PRODUCER_ID = 0;

	int REF_COMPONENT__FILE_EXTENSION = 1;

	int REF_COMPONENT__ID = 2;

	int REF_COMPONENT_FEATURE_COUNT = 3;

	int ELEMENT__ID = 0;

	int ELEMENT__NAME = 1;

	int ELEMENT__COMPONENT = 2;

	int ELEMENT_FEATURE_COUNT = 3;

	int DOCUMENT_FEATURE_COUNT = 0;

	int MOCKUP_DATA = 6;

	int MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA = 0;

	int MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA = 1;

	int MOCKUP_DATA_FEATURE_COUNT = 2;

	int FORMAT_PATTERN__ID = 0;

	int FORMAT_PATTERN__NAME = 1;

	int FORMAT_PATTERN__FORMAT_TYPE = 2;

	int FORMAT_PATTERN__PATTERN = 3;

	int FORMAT_PATTERN__REMARK = 4;

	int FORMAT_PATTERN_FEATURE_COUNT = 5;

	/**
	 * <!-- begin-user-doc -->モデルID<!-- end-user-doc -->
	 * @generated
	 */
	int MODEL__PRODUCER_ID = 0;

	/**
	 * <!-- begin-user-doc -->生成するJavaファイルの拡張子<!-- end-user-doc -->
	 * @generated
	 */
	int MODEL__FILE_EXTENSION = 1;

	int MODEL__ID = 2;

	int MODEL_FEATURE_COUNT = 3;

	int PLATFORM_MODEL__PRODUCER_ID = 0;

	int PLATFORM_MODEL__FILE_EXTENSION = 1;

	int PLATFORM_MODEL__ID = 2;

	int PLATFORM_MODEL__NAME = 3;

	int PLATFORM_MODEL__JAVA_CLASS_NAME = 4;

	int PLATFORM_MODEL__SCRIPT_OBJECT_NAME = 5;

	int PLATFORM_MODEL__PRIMITIVE = 6;

	int PLATFORM_MODEL__UPDATE_FLAG = 7;

	int PLATFORM_MODEL_FEATURE_COUNT = 8;

	/**
	 * <!-- begin-user-doc -->インターフェース種別<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__TYPE = 0;

	/**
	 * <!-- begin-user-doc -->変数名<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__VARIABLE_NAME = 1;

	/**
	 * <!-- begin-user-doc -->リストであるか否か<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__IS_LIST = 2;

	/**
	 * <!-- begin-user-doc -->参照モデル<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__MODEL = 3;

	/**
	 * <!-- begin-user-doc -->NULL許可<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__NILLABLE = 4;

	/**
	 * <!-- begin-user-doc -->デフォルト値タイプ<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__DEFAULT_VALUE_TYPE = 5;

	/**
	 * <!-- begin-user-doc -->デフォルト値<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE__DEFAULT_VALUE = 6;

	int INTERFACE_FEATURE_COUNT = 7;

	int XSD_MODEL__PRODUCER_ID = 0;

	int XSD_MODEL__FILE_EXTENSION = 1;

	int XSD_MODEL__ID = 2;

	/**
	 * <!-- begin-user-doc -->プロパティ<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_MODEL__PROPERTIES = 3;

	/**
	 * <!-- begin-user-doc -->親要素<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_MODEL__PARENT = 4;

	/**
	 * <!-- begin-user-doc -->要素名<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_MODEL__NAME = 5;

	/**
	 * <!-- begin-user-doc -->説明<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_MODEL__DESCRIPTION = 6;

	/**
	 * <!-- begin-user-doc -->decoratorクラス名<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_MODEL__EXTENDS_CLASS_NAME = 7;

	int XSD_MODEL_FEATURE_COUNT = 8;

	int REQUEST_CONTROLLER_END_TYPE__ID = 0;

	int REQUEST_CONTROLLER_END_TYPE__NAME = 1;

	int REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK = 2;

	int REQUEST_CONTROLLER_END_TYPE__REMARK = 3;

	int REQUEST_CONTROLLER_END_TYPE_FEATURE_COUNT = 4;

	int REF_MODEL__PRODUCER_ID = 0;

	int REF_MODEL__FILE_EXTENSION = 1;

	int REF_MODEL__ID = 2;

	int REF_MODEL_FEATURE_COUNT = 3;

	/**
	 * <!-- begin-user-doc -->インターフェース種別<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__TYPE = 0;

	/**
	 * <!-- begin-user-doc -->変数名<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__VARIABLE_NAME = 1;

	/**
	 * <!-- begin-user-doc -->リストであるか否か<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__IS_LIST = 2;

	/**
	 * <!-- begin-user-doc -->参照モデル<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__MODEL = 3;

	/**
	 * <!-- begin-user-doc -->NULL許可<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__NILLABLE = 4;

	/**
	 * <!-- begin-user-doc -->デフォルト値タイプ<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__DEFAULT_VALUE_TYPE = 5;

	/**
	 * <!-- begin-user-doc -->デフォルト値<!-- end-user-doc -->
	 * @generated
	 */
	int INTERFACE_MODEL__DEFAULT_VALUE = 6;

	int INTERFACE_MODEL_FEATURE_COUNT = 7;

	int REF_EOBJECT = 17;

	int REF_EOBJECT__PRODUCER_ID = 0;

	int REF_EOBJECT__FILE_EXTENSION = 1;

	int REF_EOBJECT__ID = 2;

	int REF_EOBJECT__URI_FRAGMENT = 3;

	int REF_EOBJECT_FEATURE_COUNT = 4;

	int SIMPLE_TYPE_MOCKUP_DATA = 18;

	int SIMPLE_TYPE_MOCKUP_DATA__ELEMENT_NAME = 0;

	int SIMPLE_TYPE_MOCKUP_DATA__VALUE = 1;

	int SIMPLE_TYPE_MOCKUP_DATA_FEATURE_COUNT = 2;

	int COMPLEX_TYPE_MOCKUP_DATA = 19;

	int COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA = 0;

	int COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME = 1;

	int COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA = 2;
	int COMPLEX_TYPE_MOCKUP_DATA_FEATURE_COUNT = 3;
	int SYSTEM_DATA_SOURCE = 20;
	int SYSTEM_DATA_SOURCE__DATA_SOURCE_ID = 0;
	int SYSTEM_DATA_SOURCE__LABEL = 1;
	int SYSTEM_DATA_SOURCE__CONNECT_ID = 2;
	int SYSTEM_DATA_SOURCE_FEATURE_COUNT = 3;
	int XSD_DATATYPE_CATEGORY = 21;
	int XSD_DATATYPE_CATEGORY__NAME = 0;
	int XSD_DATATYPE_CATEGORY__DEFAULT_LABEL = 1;
	int XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE = 2;
	/**
	 * <!-- begin-user-doc -->XSDデータタイプ<!-- end-user-doc -->
	 * @generated
	 */
	int XSD_DATATYPE_CATEGORY__XSD_DATATYPES = 3;
	int XSD_DATATYPE_CATEGORY_FEATURE_COUNT = 4;
	int INTERFACE_TYPE = 22;
	int FORMAT_TYPE = 23;
	int DEFAULT_VALUE_TYPE = 24;
	int XSD_RESOURCE_IMPL = 25;

	EClass getComponent();

	EAttribute getComponent_ProducerId();

	EAttribute getComponent_FileExtension();

	EAttribute getComponent_Id();

	EAttribute getComponent_Version();

	EAttribute getComponent_Name();

	EAttribute getComponent_Provider();

	EReference getComponent_Descriptions();

	EReference getComponent_Interfaces();

	EAttribute getComponent_LastUpdate();

	EClass getDescription();

	EAttribute getDescription_Section();

	EAttribute getDescription_Contents();

	EClass getInterfaces();

	EReference getInterfaces_Inputs();

	EReference getInterfaces_Outputs();

	EClass getRefComponent();

	EClass getElement();

	EAttribute getElement_Id();

	EAttribute getElement_Name();

	EReference getElement_Component();

	EClass getDocument();

	EClass getMockupData();

	EReference getMockupData_ComplexTypeMockupData();

	EReference getMockupData_SimpleTypeMockupData();

	EClass getFormatPattern();

	EAttribute getFormatPattern_Id();

	EAttribute getFormatPattern_Name();

	EAttribute getFormatPattern_FormatType();

	EAttribute getFormatPattern_Pattern();

	EAttribute getFormatPattern_Remark();

	EClass getPlatformModel();

	EAttribute getPlatformModel_Name();

	EAttribute getPlatformModel_JavaClassName();

	EAttribute getPlatformModel_ScriptObjectName();

	EAttribute getPlatformModel_Primitive();

	EAttribute getPlatformModel_UpdateFlag();

	EClass getInterface();

	EAttribute getInterface_Type();

	EAttribute getInterface_VariableName();

	EAttribute getInterface_IsList();

	EReference getInterface_Model();

	EAttribute getInterface_Nillable();

	EAttribute getInterface_DefaultValueType();

	EAttribute getInterface_DefaultValue();

	EClass getXSDModel();

	EReference getXSDModel_Properties();

	EReference getXSDModel_Parent();

	EAttribute getXSDModel_Name();

	EAttribute getXSDModel_Description();

	EAttribute getXSDModel_ExtendsClassName();

	EClass getESerializable();

	EClass getRequestControllerEndType();

	EAttribute getRequestControllerEndType_Id();

	EAttribute getRequestControllerEndType_Name();

	EAttribute getRequestControllerEndType_InvokeRollback();

	EAttribute getRequestControllerEndType_Remark();

	/**
	 * <!-- begin-user-doc -->モデル<!-- end-user-doc -->
	 * @generated
	 */
	EClass getModel();

	/**
	 * <!-- begin-user-doc -->モデルID<!-- end-user-doc -->
	 * @generated
	 */
	EAttribute getModel_ProducerId();

	/**
	 * <!-- begin-user-doc -->生成するJavaファイルの拡張子<!-- end-user-doc -->
	 * @generated
	 */
	EAttribute getModel_FileExtension();

	EAttribute getModel_Id();

	EClass getRefModel();

	EClass getInterfaceModel();

	EAttribute getInterfaceModel_Type();

	EAttribute getInterfaceModel_VariableName();

	EAttribute getInterfaceModel_IsList();

	EReference getInterfaceModel_Model();

	EAttribute getInterfaceModel_Nillable();

	EAttribute getInterfaceModel_DefaultValueType();

	EAttribute getInterfaceModel_DefaultValue();

	EClass getRefEObjectFile();

	EAttribute getRefEObjectFile_ProducerId();

	EAttribute getRefEObjectFile_FileExtension();

	EAttribute getRefEObjectFile_Id();

	EClass getRefEObject();

	EAttribute getRefEObject_UriFragment();

	EClass getSimpleTypeMockupData();

	EAttribute getSimpleTypeMockupData_ElementName();

	EAttribute getSimpleTypeMockupData_Value();

	EClass getComplexTypeMockupData();

	EReference getComplexTypeMockupData_SimpleTypeMockupData();

	EAttribute getComplexTypeMockupData_ElementName();

	EReference getComplexTypeMockupData_ComplexTypeMockupData();
	EClass getSystemDataSource();
	EAttribute getSystemDataSource_DataSourceId();
	EAttribute getSystemDataSource_Label();
	EAttribute getSystemDataSource_ConnectId();
	EClass getXSDDatatypeCategory();
	EAttribute getXSDDatatypeCategory_Name();
	EAttribute getXSDDatatypeCategory_DefaultLabel();
	EAttribute getXSDDatatypeCategory_DefaultXSDDatatype();
	EAttribute getXSDDatatypeCategory_XsdDatatypes();
	EEnum getInterfaceType();
	EEnum getFormatType();
	EEnum getDefaultValueType();
	EDataType getXSDResourceImpl();
	ModelFactory getModelFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass COMPONENT = eINSTANCE.getComponent();

		EAttribute COMPONENT__PRODUCER_ID = eINSTANCE.getComponent_ProducerId();

		EAttribute COMPONENT__FILE_EXTENSION = eINSTANCE
				.getComponent_FileExtension();

		EAttribute COMPONENT__ID = eINSTANCE.getComponent_Id();

		EAttribute COMPONENT__VERSION = eINSTANCE.getComponent_Version();

		EAttribute COMPONENT__NAME = eINSTANCE.getComponent_Name();

		EAttribute COMPONENT__PROVIDER = eINSTANCE.getComponent_Provider();

		EReference COMPONENT__DESCRIPTIONS = eINSTANCE
				.getComponent_Descriptions();

		EReference COMPONENT__INTERFACES = eINSTANCE.getComponent_Interfaces();

		EAttribute COMPONENT__LAST_UPDATE = eINSTANCE
				.getComponent_LastUpdate();

		EClass DESCRIPTION = eINSTANCE.getDescription();

		EAttribute DESCRIPTION__SECTION = eINSTANCE.getDescription_Section();

		EAttribute DESCRIPTION__CONTENTS = eINSTANCE.getDescription_Contents();

		EClass INTERFACES = eINSTANCE.getInterfaces();

		EReference INTERFACES__INPUTS = eINSTANCE.getInterfaces_Inputs();

		EReference INTERFACES__OUTPUTS = eINSTANCE.getInterfaces_Outputs();

		EClass REF_COMPONENT = eINSTANCE.getRefComponent();

		EClass ELEMENT = eINSTANCE.getElement();

		EAttribute ELEMENT__ID = eINSTANCE.getElement_Id();

		EAttribute ELEMENT__NAME = eINSTANCE.getElement_Name();

		EReference ELEMENT__COMPONENT = eINSTANCE.getElement_Component();

		EClass DOCUMENT = eINSTANCE.getDocument();

		EClass MOCKUP_DATA = eINSTANCE.getMockupData();

		EReference MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA = eINSTANCE
				.getMockupData_ComplexTypeMockupData();

		EReference MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA = eINSTANCE
				.getMockupData_SimpleTypeMockupData();

		EClass FORMAT_PATTERN = eINSTANCE.getFormatPattern();

		EAttribute FORMAT_PATTERN__ID = eINSTANCE.getFormatPattern_Id();

		EAttribute FORMAT_PATTERN__NAME = eINSTANCE.getFormatPattern_Name();

		EAttribute FORMAT_PATTERN__FORMAT_TYPE = eINSTANCE
				.getFormatPattern_FormatType();

		EAttribute FORMAT_PATTERN__PATTERN = eINSTANCE
				.getFormatPattern_Pattern();

		EAttribute FORMAT_PATTERN__REMARK = eINSTANCE.getFormatPattern_Remark();

		EClass PLATFORM_MODEL = eINSTANCE.getPlatformModel();

		EAttribute PLATFORM_MODEL__NAME = eINSTANCE.getPlatformModel_Name();

		EAttribute PLATFORM_MODEL__JAVA_CLASS_NAME = eINSTANCE
				.getPlatformModel_JavaClassName();

		EAttribute PLATFORM_MODEL__SCRIPT_OBJECT_NAME = eINSTANCE
				.getPlatformModel_ScriptObjectName();

		EAttribute PLATFORM_MODEL__PRIMITIVE = eINSTANCE
				.getPlatformModel_Primitive();

		EAttribute PLATFORM_MODEL__UPDATE_FLAG = eINSTANCE
				.getPlatformModel_UpdateFlag();

		EClass INTERFACE = eINSTANCE.getInterface();

		/**
		 * <!-- begin-user-doc -->インターフェース種別<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__TYPE = eINSTANCE.getInterface_Type();

		/**
		 * <!-- begin-user-doc -->変数名<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__VARIABLE_NAME = eINSTANCE
				.getInterface_VariableName();

		/**
		 * <!-- begin-user-doc -->リストであるか否か<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__IS_LIST = eINSTANCE.getInterface_IsList();

		/**
		 * <!-- begin-user-doc -->参照モデル<!-- end-user-doc -->
		 * @generated
		 */
		EReference INTERFACE__MODEL = eINSTANCE.getInterface_Model();

		/**
		 * <!-- begin-user-doc -->NULL許可<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__NILLABLE = eINSTANCE.getInterface_Nillable();

		/**
		 * <!-- begin-user-doc -->デフォルト値タイプ<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__DEFAULT_VALUE_TYPE = eINSTANCE
				.getInterface_DefaultValueType();

		/**
		 * <!-- begin-user-doc -->デフォルト値<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE__DEFAULT_VALUE = eINSTANCE
				.getInterface_DefaultValue();

		EClass XSD_MODEL = eINSTANCE.getXSDModel();

		/**
		 * <!-- begin-user-doc -->プロパティ<!-- end-user-doc -->
		 * @generated
		 */
		EReference XSD_MODEL__PROPERTIES = eINSTANCE.getXSDModel_Properties();

		/**
		 * <!-- begin-user-doc -->親要素<!-- end-user-doc -->
		 * @generated
		 */
		EReference XSD_MODEL__PARENT = eINSTANCE.getXSDModel_Parent();

		/**
		 * <!-- begin-user-doc -->要素名<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XSD_MODEL__NAME = eINSTANCE.getXSDModel_Name();

		/**
		 * <!-- begin-user-doc -->説明<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XSD_MODEL__DESCRIPTION = eINSTANCE.getXSDModel_Description();

		/**
		 * <!-- begin-user-doc -->decoratorクラス名<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XSD_MODEL__EXTENDS_CLASS_NAME = eINSTANCE
				.getXSDModel_ExtendsClassName();

		EClass ESERIALIZABLE = eINSTANCE.getESerializable();

		EClass REQUEST_CONTROLLER_END_TYPE = eINSTANCE
				.getRequestControllerEndType();

		EAttribute REQUEST_CONTROLLER_END_TYPE__ID = eINSTANCE
				.getRequestControllerEndType_Id();

		EAttribute REQUEST_CONTROLLER_END_TYPE__NAME = eINSTANCE
				.getRequestControllerEndType_Name();

		EAttribute REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK = eINSTANCE
				.getRequestControllerEndType_InvokeRollback();

		EAttribute REQUEST_CONTROLLER_END_TYPE__REMARK = eINSTANCE
				.getRequestControllerEndType_Remark();

		/**
		 * <!-- begin-user-doc -->モデル<!-- end-user-doc -->
		 * @generated
		 */
		EClass MODEL = eINSTANCE.getModel();

		/**
		 * <!-- begin-user-doc -->モデルID<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MODEL__PRODUCER_ID = eINSTANCE.getModel_ProducerId();

		/**
		 * <!-- begin-user-doc -->生成するJavaファイルの拡張子<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MODEL__FILE_EXTENSION = eINSTANCE
				.getModel_FileExtension();

		EAttribute MODEL__ID = eINSTANCE.getModel_Id();

		EClass REF_MODEL = eINSTANCE.getRefModel();

		EClass INTERFACE_MODEL = eINSTANCE.getInterfaceModel();

		/**
		 * <!-- begin-user-doc -->インターフェース種別<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__TYPE = eINSTANCE.getInterfaceModel_Type();

		/**
		 * <!-- begin-user-doc -->変数名<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__VARIABLE_NAME = eINSTANCE
				.getInterfaceModel_VariableName();

		/**
		 * <!-- begin-user-doc -->リストであるか否か<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__IS_LIST = eINSTANCE
				.getInterfaceModel_IsList();

		/**
		 * <!-- begin-user-doc -->参照モデル<!-- end-user-doc -->
		 * @generated
		 */
		EReference INTERFACE_MODEL__MODEL = eINSTANCE.getInterfaceModel_Model();

		/**
		 * <!-- begin-user-doc -->NULL許可<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__NILLABLE = eINSTANCE
				.getInterfaceModel_Nillable();

		/**
		 * <!-- begin-user-doc -->デフォルト値タイプ<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__DEFAULT_VALUE_TYPE = eINSTANCE
				.getInterfaceModel_DefaultValueType();

		/**
		 * <!-- begin-user-doc -->デフォルト値<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INTERFACE_MODEL__DEFAULT_VALUE = eINSTANCE
				.getInterfaceModel_DefaultValue();

		EClass REF_EOBJECT_FILE = eINSTANCE.getRefEObjectFile();

		EAttribute REF_EOBJECT_FILE__PRODUCER_ID = eINSTANCE
				.getRefEObjectFile_ProducerId();

		EAttribute REF_EOBJECT_FILE__FILE_EXTENSION = eINSTANCE
				.getRefEObjectFile_FileExtension();

		EAttribute REF_EOBJECT_FILE__ID = eINSTANCE.getRefEObjectFile_Id();

		EClass REF_EOBJECT = eINSTANCE.getRefEObject();

		EAttribute REF_EOBJECT__URI_FRAGMENT = eINSTANCE
				.getRefEObject_UriFragment();

		EClass SIMPLE_TYPE_MOCKUP_DATA = eINSTANCE.getSimpleTypeMockupData();

		EAttribute SIMPLE_TYPE_MOCKUP_DATA__ELEMENT_NAME = eINSTANCE
				.getSimpleTypeMockupData_ElementName();

		EAttribute SIMPLE_TYPE_MOCKUP_DATA__VALUE = eINSTANCE
				.getSimpleTypeMockupData_Value();

		EClass COMPLEX_TYPE_MOCKUP_DATA = eINSTANCE.getComplexTypeMockupData();

		EReference COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA = eINSTANCE
				.getComplexTypeMockupData_SimpleTypeMockupData();

		EAttribute COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME = eINSTANCE
				.getComplexTypeMockupData_ElementName();

		EReference COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA = eINSTANCE
				.getComplexTypeMockupData_ComplexTypeMockupData();
		EClass SYSTEM_DATA_SOURCE = eINSTANCE.getSystemDataSource();
		EAttribute SYSTEM_DATA_SOURCE__DATA_SOURCE_ID = eINSTANCE.getSystemDataSource_DataSourceId();
		EAttribute SYSTEM_DATA_SOURCE__LABEL = eINSTANCE.getSystemDataSource_Label();
		EAttribute SYSTEM_DATA_SOURCE__CONNECT_ID = eINSTANCE
				.getSystemDataSource_ConnectId();
		EClass XSD_DATATYPE_CATEGORY = eINSTANCE.getXSDDatatypeCategory();
		EAttribute XSD_DATATYPE_CATEGORY__NAME = eINSTANCE
				.getXSDDatatypeCategory_Name();
		EAttribute XSD_DATATYPE_CATEGORY__DEFAULT_LABEL = eINSTANCE.getXSDDatatypeCategory_DefaultLabel();
		EAttribute XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE = eINSTANCE.getXSDDatatypeCategory_DefaultXSDDatatype();
		/**
		 * <!-- begin-user-doc -->XSDデータタイプ<!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XSD_DATATYPE_CATEGORY__XSD_DATATYPES = eINSTANCE
				.getXSDDatatypeCategory_XsdDatatypes();
		EEnum INTERFACE_TYPE = eINSTANCE.getInterfaceType();
		EEnum FORMAT_TYPE = eINSTANCE.getFormatType();
		EEnum DEFAULT_VALUE_TYPE = eINSTANCE.getDefaultValueType();
		EDataType XSD_RESOURCE_IMPL = eINSTANCE.getXSDResourceImpl();
	}

}
