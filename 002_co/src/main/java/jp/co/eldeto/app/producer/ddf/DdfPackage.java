package jp.co.eldeto.app.producer.ddf;

import jp.co.eldeto.app.producer.ddf.impl.DdfPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * The <b>Package</b> for the model: each class, feature, enum and data type of the model.
 * @see jp.co.eldeto.app.producer.ddf.DdfFactory
 * @generated
 */
public interface DdfPackage extends EPackage {
	String eNAME = "ddf";

	String eNS_URI = "jp.co.eldeto.app.producer.core.ddf";

	String eNS_PREFIX = "app_producer_ddf";

	DdfPackage eINSTANCE = DdfPackageImpl.init();

	int DOMAIN_DEF_COMPONENT = 0;
	int DOMAIN_DEF_COMPONENT__PRODUCER_ID = 0;
	int DOMAIN_DEF_COMPONENT__FILE_EXTENSION = 1;
	int DOMAIN_DEF_COMPONENT__ID = 2;
	int DOMAIN_DEF_COMPONENT__VERSION = 3;
	int DOMAIN_DEF_COMPONENT__NAME = 4;
	int DOMAIN_DEF_COMPONENT__PROVIDER = 5;
	int DOMAIN_DEF_COMPONENT__DESCRIPTIONS = 6;
	int DOMAIN_DEF_COMPONENT__INTERFACES = 7;
	int DOMAIN_DEF_COMPONENT__LAST_UPDATE = 8;
	int DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS = 9;
	int DOMAIN_DEF_COMPONENT__VALIDATIONS = 10;
	int DOMAIN_DEF_COMPONENT__CODES = 11;
	int DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS = 12;
	int DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID = 13;
	int DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG = 14;
	int DOMAIN_DEF_COMPONENT__EDITING_FLG = 15;
	int DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP = 16;
	int DOMAIN_DEF_COMPONENT_FEATURE_COUNT = 17;

	int EPROPERTY_SOURCE = 1;
	int EPROPERTY_SOURCE_FEATURE_COUNT = 0;

	int BASE_ELEMENT = 2;
	int BASE_ELEMENT__ITEM_ID = 0;
	int BASE_ELEMENT__REMARK = 1;
	int BASE_ELEMENT__DISPLAY_NAME = 2;
	int BASE_ELEMENT__ITEM_ADD_MODE = 3;
	int BASE_ELEMENT__DUPLICATION_FLG = 4;
	int BASE_ELEMENT_FEATURE_COUNT = 5;

	int DOMAIN_GROUP = 3;
	int DOMAIN_GROUP__ITEM_ID = 0;
	int DOMAIN_GROUP__REMARK = 1;
	int DOMAIN_GROUP__DISPLAY_NAME = 2;
	int DOMAIN_GROUP__ITEM_ADD_MODE = 3;
	int DOMAIN_GROUP__DUPLICATION_FLG = 4;
	int DOMAIN_GROUP__DOMAINS = 5;
	int DOMAIN_GROUP__DOMAIN_DEF_COMPO = 6;
	int DOMAIN_GROUP_FEATURE_COUNT = 7;

	int IDOMAIN = 4;
	int IDOMAIN__ITEM_ID = 0;
	int IDOMAIN__REMARK = 1;
	int IDOMAIN__DISPLAY_NAME = 2;
	int IDOMAIN__ITEM_ADD_MODE = 3;
	int IDOMAIN__DUPLICATION_FLG = 4;
	int IDOMAIN_FEATURE_COUNT = 5;

	int DOMAIN = 5;
	int DOMAIN__ITEM_ID = 0;
	int DOMAIN__REMARK = 1;
	int DOMAIN__DISPLAY_NAME = 2;
	int DOMAIN__ITEM_ADD_MODE = 3;
	int DOMAIN__DUPLICATION_FLG = 4;
	int DOMAIN__LOGICAL_NAME = 5;
	int DOMAIN__PHYSICAL_NAME = 6;
	int DOMAIN__DATA_CATEGORY = 7;
	int DOMAIN__MODEL_DATA_TYPE = 8;
	int DOMAIN__LENGTH = 9;
	int DOMAIN__SCALE = 10;
	int DOMAIN__FROM_VALUE = 11;
	int DOMAIN__FROM_OPTION = 12;
	int DOMAIN__TO_VALUE = 13;
	int DOMAIN__TO_OPTION = 14;
	int DOMAIN__DEFAULT_VAL = 15;
	int DOMAIN__DEFAULT_VAL_NULL_FLG = 16;
	int DOMAIN__SAMPLE_VALUE = 17;
	int DOMAIN__CODE = 18;
	int DOMAIN__ATTRIBUTES = 19;
	int DOMAIN__DOMAIN_GROUP = 20;
	int DOMAIN__COLUMN_TYPE = 21;
	int DOMAIN__COLUMN_LENGTH = 22;
	int DOMAIN__CUSTOMED_TYPE_AND_LEN = 23;
	int DOMAIN__COLUMN_NAME = 24;
	int DOMAIN__CONSTRAINTS = 25;
	int DOMAIN__FORMATID = 26;
	int DOMAIN__LENGH_OPTION = 27;
	int DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG = 28;
	int DOMAIN__COLUMN_NAME_CUSTOM_FLAG = 29;
	int DOMAIN__USE_IN_SQL_FLG = 30;
	int DOMAIN_FEATURE_COUNT = 31;

	int ATTRIBUTE = 6;
	int ATTRIBUTE__ITEM_ID = 0;
	int ATTRIBUTE__REMARK = 1;
	int ATTRIBUTE__DISPLAY_NAME = 2;
	int ATTRIBUTE__ITEM_ADD_MODE = 3;
	int ATTRIBUTE__DUPLICATION_FLG = 4;
	int ATTRIBUTE__ALIAS_PHYSICAL_NAME = 5;
	int ATTRIBUTE__ALIAS_LOGICAL_NAME = 6;
	int ATTRIBUTE__ALIAS_COLUMN_NAME = 7;
	int ATTRIBUTE__DOMAIN = 8;
	int ATTRIBUTE_FEATURE_COUNT = 9;

	int CONSTRAINT = 7;
	int CONSTRAINT__ITEM_ID = 0;
	int CONSTRAINT__REMARK = 1;
	int CONSTRAINT__DISPLAY_NAME = 2;
	int CONSTRAINT__ITEM_ADD_MODE = 3;
	int CONSTRAINT__DUPLICATION_FLG = 4;
	int CONSTRAINT__INDEX = 5;
	int CONSTRAINT__USE_FLG = 6;
	int CONSTRAINT__VALIDATION = 7;
	int CONSTRAINT__PARAMS = 8;
	int CONSTRAINT__ADD_TYPE = 9;
	int CONSTRAINT_FEATURE_COUNT = 10;

	int VALIDATION = 8;
	int VALIDATION__ITEM_ID = 0;
	int VALIDATION__REMARK = 1;
	int VALIDATION__DISPLAY_NAME = 2;
	int VALIDATION__ITEM_ADD_MODE = 3;
	int VALIDATION__DUPLICATION_FLG = 4;
	int VALIDATION__INDEX = 5;
	int VALIDATION__DISP_FLG = 6;
	int VALIDATION__VALIDATOR_CLASS = 7;
	int VALIDATION__PARAMS = 8;
	int VALIDATION__BUILD_IN_ITEM = 9;
	int VALIDATION__DOMAIN_DEF_COMPO = 10;
	int VALIDATION_FEATURE_COUNT = 11;

	int PARAM = 9;
	int PARAM__INDEX = 0;
	int PARAM__VALUE = 1;
	int PARAM__KEY = 2;
	int PARAM_FEATURE_COUNT = 3;

	int CODE = 10;
	int CODE__ITEM_ID = 0;
	int CODE__REMARK = 1;
	int CODE__DISPLAY_NAME = 2;
	int CODE__ITEM_ADD_MODE = 3;
	int CODE__DUPLICATION_FLG = 4;
	int CODE__ITEMS = 5;
	int CODE__DOMAIN_DEF_COMPO = 6;
	int CODE_FEATURE_COUNT = 7;

	int CODE_ITEM = 11;
	int CODE_ITEM__VALUE = 0;
	int CODE_ITEM__TEXT = 1;
	int CODE_ITEM__REF_CODE = 2;
	int CODE_ITEM_FEATURE_COUNT = 3;

	int ELEMENT_ADD_TYPE = 12;

	int DDF_VIEWER_FIELD = 13;

	int LENGTH_OPTION = 14;

	int ITEM_MANAGE_MODE = 15;

	int DRAG_AND_DROP_MODE = 16;

	int RANGE_OPTION = 17;

	int BUILT_IN_VALIDATION_ID = 18;

	int ITEM_IDS4_DISPLAY = 19;

	int ELEMENT_TYPE = 20;

	int STATUS_TYPE = 21;

	int DUPLICATION_OPTION = 22;

	int PARAM_KEY = 23;

	int REFACTORING_MODE = 24;

	EClass getDomainDefComponent();
	EReference getDomainDefComponent_DomainGroups();
	EReference getDomainDefComponent_Validations();
	EReference getDomainDefComponent_Codes();
	EReference getDomainDefComponent_AutoAddedDomainGrps();
	EAttribute getDomainDefComponent_MainProducerId();
	EAttribute getDomainDefComponent_InitValueSetFlag();
	EAttribute getDomainDefComponent_EditingFlg();
	EAttribute getDomainDefComponent_LastLoadedTimestamp();
	EClass getEPropertySource();
	EClass getBaseElement();
	EAttribute getBaseElement_ItemId();
	EAttribute getBaseElement_Remark();
	EAttribute getBaseElement_DisplayName();
	EAttribute getBaseElement_ItemAddMode();
	EAttribute getBaseElement_DuplicationFlg();
	EClass getDomainGroup();
	EReference getDomainGroup_Domains();
	EReference getDomainGroup_DomainDefCompo();
	EClass getIDomain();
	EClass getDomain();
	EAttribute getDomain_LogicalName();
	EAttribute getDomain_PhysicalName();
	EAttribute getDomain_DataCategory();
	EAttribute getDomain_ModelDataType();
	EAttribute getDomain_Length();
	EAttribute getDomain_Scale();
	EAttribute getDomain_FromValue();
	EAttribute getDomain_FromOption();
	EAttribute getDomain_ToValue();
	EAttribute getDomain_ToOption();
	EAttribute getDomain_DefaultVal();
	EAttribute getDomain_DefaultValNullFlg();
	EAttribute getDomain_SampleValue();
	EReference getDomain_Code();
	EReference getDomain_Attributes();
	EReference getDomain_DomainGroup();
	EAttribute getDomain_ColumnType();
	EAttribute getDomain_ColumnLength();
	EAttribute getDomain_CustomedTypeAndLen();
	EAttribute getDomain_ColumnName();
	EReference getDomain_Constraints();
	EAttribute getDomain_Formatid();
	EAttribute getDomain_LenghOption();
	EAttribute getDomain_ColumnDataTypeCustomFlg();
	EAttribute getDomain_ColumnNameCustomFlag();
	EAttribute getDomain_UseInSqlFlg();
	EClass getAttribute();
	EAttribute getAttribute_AliasPhysicalName();
	EAttribute getAttribute_AliasLogicalName();
	EAttribute getAttribute_AliasColumnName();
	EReference getAttribute_Domain();
	EClass getConstraint();
	EAttribute getConstraint_Index();
	EAttribute getConstraint_UseFlg();
	EReference getConstraint_Validation();
	EReference getConstraint_Params();
	EAttribute getConstraint_AddType();
	EClass getValidation();
	EAttribute getValidation_Index();
	EAttribute getValidation_DispFlg();
	EAttribute getValidation_ValidatorClass();
	EReference getValidation_Params();
	EAttribute getValidation_BuildInItem();
	EReference getValidation_DomainDefCompo();
	EClass getParam();
	EAttribute getParam_Index();
	EAttribute getParam_Value();
	EAttribute getParam_Key();
	EClass getCode();
	EReference getCode_Items();
	EReference getCode_DomainDefCompo();
	EClass getCodeItem();
	EAttribute getCodeItem_Value();
	EAttribute getCodeItem_Text();
	EReference getCodeItem_RefCode();
	EEnum getElementAddType();
	EEnum getDdfViewerField();
	EEnum getLengthOption();
	EEnum getItemManageMode();
	EEnum getDragAndDropMode();
	EEnum getRangeOption();
	EEnum getBuiltInValidationId();
	EEnum getItemIds4Display();
	EEnum getElementType();
	EEnum getStatusType();
	EEnum getDuplicationOption();
	EEnum getParamKey();
	EEnum getRefactoringMode();
	DdfFactory getDdfFactory();

	interface Literals {
		EClass DOMAIN_DEF_COMPONENT = eINSTANCE.getDomainDefComponent();
		EReference DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS = eINSTANCE.getDomainDefComponent_DomainGroups();
		EReference DOMAIN_DEF_COMPONENT__VALIDATIONS = eINSTANCE.getDomainDefComponent_Validations();
		EReference DOMAIN_DEF_COMPONENT__CODES = eINSTANCE.getDomainDefComponent_Codes();
		EReference DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS = eINSTANCE.getDomainDefComponent_AutoAddedDomainGrps();
		EAttribute DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID = eINSTANCE.getDomainDefComponent_MainProducerId();
		EAttribute DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG = eINSTANCE.getDomainDefComponent_InitValueSetFlag();
		EAttribute DOMAIN_DEF_COMPONENT__EDITING_FLG = eINSTANCE.getDomainDefComponent_EditingFlg();
		EAttribute DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP = eINSTANCE.getDomainDefComponent_LastLoadedTimestamp();
		EClass EPROPERTY_SOURCE = eINSTANCE.getEPropertySource();
		EClass BASE_ELEMENT = eINSTANCE.getBaseElement();
		EAttribute BASE_ELEMENT__ITEM_ID = eINSTANCE.getBaseElement_ItemId();
		EAttribute BASE_ELEMENT__REMARK = eINSTANCE.getBaseElement_Remark();
		EAttribute BASE_ELEMENT__DISPLAY_NAME = eINSTANCE.getBaseElement_DisplayName();
		EAttribute BASE_ELEMENT__ITEM_ADD_MODE = eINSTANCE.getBaseElement_ItemAddMode();
		EAttribute BASE_ELEMENT__DUPLICATION_FLG = eINSTANCE.getBaseElement_DuplicationFlg();
		EClass DOMAIN_GROUP = eINSTANCE.getDomainGroup();
		EReference DOMAIN_GROUP__DOMAINS = eINSTANCE.getDomainGroup_Domains();
		EReference DOMAIN_GROUP__DOMAIN_DEF_COMPO = eINSTANCE.getDomainGroup_DomainDefCompo();
		EClass IDOMAIN = eINSTANCE.getIDomain();
		EClass DOMAIN = eINSTANCE.getDomain();
		EAttribute DOMAIN__LOGICAL_NAME = eINSTANCE.getDomain_LogicalName();
		EAttribute DOMAIN__PHYSICAL_NAME = eINSTANCE.getDomain_PhysicalName();
		EAttribute DOMAIN__DATA_CATEGORY = eINSTANCE.getDomain_DataCategory();
		EAttribute DOMAIN__MODEL_DATA_TYPE = eINSTANCE.getDomain_ModelDataType();
		EAttribute DOMAIN__LENGTH = eINSTANCE.getDomain_Length();
		EAttribute DOMAIN__SCALE = eINSTANCE.getDomain_Scale();
		EAttribute DOMAIN__FROM_VALUE = eINSTANCE.getDomain_FromValue();
		EAttribute DOMAIN__FROM_OPTION = eINSTANCE.getDomain_FromOption();
		EAttribute DOMAIN__TO_VALUE = eINSTANCE.getDomain_ToValue();
		EAttribute DOMAIN__TO_OPTION = eINSTANCE.getDomain_ToOption();
		EAttribute DOMAIN__DEFAULT_VAL = eINSTANCE.getDomain_DefaultVal();
		EAttribute DOMAIN__DEFAULT_VAL_NULL_FLG = eINSTANCE.getDomain_DefaultValNullFlg();
		EAttribute DOMAIN__SAMPLE_VALUE = eINSTANCE.getDomain_SampleValue();
		EReference DOMAIN__CODE = eINSTANCE.getDomain_Code();
		EReference DOMAIN__ATTRIBUTES = eINSTANCE.getDomain_Attributes();
		EReference DOMAIN__DOMAIN_GROUP = eINSTANCE.getDomain_DomainGroup();
		EAttribute DOMAIN__COLUMN_TYPE = eINSTANCE.getDomain_ColumnType();
		EAttribute DOMAIN__COLUMN_LENGTH = eINSTANCE.getDomain_ColumnLength();
		EAttribute DOMAIN__CUSTOMED_TYPE_AND_LEN = eINSTANCE.getDomain_CustomedTypeAndLen();
		EAttribute DOMAIN__COLUMN_NAME = eINSTANCE.getDomain_ColumnName();
		EReference DOMAIN__CONSTRAINTS = eINSTANCE.getDomain_Constraints();
		EAttribute DOMAIN__FORMATID = eINSTANCE.getDomain_Formatid();
		EAttribute DOMAIN__LENGH_OPTION = eINSTANCE.getDomain_LenghOption();
		EAttribute DOMAIN__COLUMN_DATA_TYPE_CUSTOM_FLG = eINSTANCE.getDomain_ColumnDataTypeCustomFlg();
		EAttribute DOMAIN__COLUMN_NAME_CUSTOM_FLAG = eINSTANCE.getDomain_ColumnNameCustomFlag();
		EAttribute DOMAIN__USE_IN_SQL_FLG = eINSTANCE.getDomain_UseInSqlFlg();
		EClass ATTRIBUTE = eINSTANCE.getAttribute();
		EAttribute ATTRIBUTE__ALIAS_PHYSICAL_NAME = eINSTANCE.getAttribute_AliasPhysicalName();
		EAttribute ATTRIBUTE__ALIAS_LOGICAL_NAME = eINSTANCE.getAttribute_AliasLogicalName();
		EAttribute ATTRIBUTE__ALIAS_COLUMN_NAME = eINSTANCE.getAttribute_AliasColumnName();
		EReference ATTRIBUTE__DOMAIN = eINSTANCE.getAttribute_Domain();
		EClass CONSTRAINT = eINSTANCE.getConstraint();
		EAttribute CONSTRAINT__INDEX = eINSTANCE.getConstraint_Index();
		EAttribute CONSTRAINT__USE_FLG = eINSTANCE.getConstraint_UseFlg();
		EReference CONSTRAINT__VALIDATION = eINSTANCE.getConstraint_Validation();
		EReference CONSTRAINT__PARAMS = eINSTANCE.getConstraint_Params();
		EAttribute CONSTRAINT__ADD_TYPE = eINSTANCE.getConstraint_AddType();
		EClass VALIDATION = eINSTANCE.getValidation();
		EAttribute VALIDATION__INDEX = eINSTANCE.getValidation_Index();
		EAttribute VALIDATION__DISP_FLG = eINSTANCE.getValidation_DispFlg();
		EAttribute VALIDATION__VALIDATOR_CLASS = eINSTANCE.getValidation_ValidatorClass();
		EReference VALIDATION__PARAMS = eINSTANCE.getValidation_Params();
		EAttribute VALIDATION__BUILD_IN_ITEM = eINSTANCE.getValidation_BuildInItem();
		EReference VALIDATION__DOMAIN_DEF_COMPO = eINSTANCE.getValidation_DomainDefCompo();
		EClass PARAM = eINSTANCE.getParam();
		EAttribute PARAM__INDEX = eINSTANCE.getParam_Index();
		EAttribute PARAM__VALUE = eINSTANCE.getParam_Value();
		EAttribute PARAM__KEY = eINSTANCE.getParam_Key();
		EClass CODE = eINSTANCE.getCode();
		EReference CODE__ITEMS = eINSTANCE.getCode_Items();
		EReference CODE__DOMAIN_DEF_COMPO = eINSTANCE.getCode_DomainDefCompo();
		EClass CODE_ITEM = eINSTANCE.getCodeItem();
		EAttribute CODE_ITEM__VALUE = eINSTANCE.getCodeItem_Value();
		EAttribute CODE_ITEM__TEXT = eINSTANCE.getCodeItem_Text();
		EReference CODE_ITEM__REF_CODE = eINSTANCE.getCodeItem_RefCode();
		EEnum ELEMENT_ADD_TYPE = eINSTANCE.getElementAddType();
		EEnum DDF_VIEWER_FIELD = eINSTANCE.getDdfViewerField();
		EEnum LENGTH_OPTION = eINSTANCE.getLengthOption();
		EEnum ITEM_MANAGE_MODE = eINSTANCE.getItemManageMode();
		EEnum DRAG_AND_DROP_MODE = eINSTANCE.getDragAndDropMode();
		EEnum RANGE_OPTION = eINSTANCE.getRangeOption();
		EEnum BUILT_IN_VALIDATION_ID = eINSTANCE.getBuiltInValidationId();
		EEnum ITEM_IDS4_DISPLAY = eINSTANCE.getItemIds4Display();
		EEnum ELEMENT_TYPE = eINSTANCE.getElementType();
		EEnum STATUS_TYPE = eINSTANCE.getStatusType();
		EEnum DUPLICATION_OPTION = eINSTANCE.getDuplicationOption();
		EEnum PARAM_KEY = eINSTANCE.getParamKey();
		EEnum REFACTORING_MODE = eINSTANCE.getRefactoringMode();
	}
}
