package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.vc.impl.VcPackageImpl;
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
 * @see jp.co.eldeto.app.producer.core.model.vc.VcFactory
 * @generated
 */
public interface VcPackage extends EPackage {
	String eNAME = "vc";

	String eNS_URI = "jp.co.melmelor.app.producer.core.vc";

	String eNS_PREFIX = "app_prodcuer_vc";

	VcPackage eINSTANCE = VcPackageImpl.init();

	int VIEW_COMPONENT = 0;
	int VIEW_COMPONENT__PRODUCER_ID = 0;
	int VIEW_COMPONENT__FILE_EXTENSION = 1;
	int VIEW_COMPONENT__ID = 2;
	int VIEW_COMPONENT__VERSION = 3;
	int VIEW_COMPONENT__NAME = 4;
	int VIEW_COMPONENT__PROVIDER = 5;
	int VIEW_COMPONENT__DESCRIPTIONS = 6;
	int VIEW_COMPONENT__INTERFACES = 7;
	int VIEW_COMPONENT__LAST_UPDATE = 8;
	int VIEW_COMPONENT__CONTENT_TYPE = 9;
	int VIEW_COMPONENT__CONTENT_PATH = 10;
	int VIEW_COMPONENT__DOCUMENT = 11;
	int VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS = 12;
	int VIEW_COMPONENT__INPUT_ITEM_DOCUMENT = 13;
	int VIEW_COMPONENT_FEATURE_COUNT = 14;

	int VIEW_COMPONENT_DOCUMENT = 1;
	int VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS = 0;
	int VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES = 1;
	int VIEW_COMPONENT_DOCUMENT_FEATURE_COUNT = 2;

	int DEPENDENCY_VIEW_CONTENT = 2;
	int DEPENDENCY_VIEW_CONTENT__CONTENT_PATH = 0;
	int DEPENDENCY_VIEW_CONTENT_FEATURE_COUNT = 1;

	int TEMPLATE_HTML_TAG = 3;
	int TEMPLATE_HTML_TAG__PRODUCER_ID = 0;
	int TEMPLATE_HTML_TAG__FILE_EXTENSION = 1;
	int TEMPLATE_HTML_TAG__ID = 2;
	int TEMPLATE_HTML_TAG__VERSION = 3;
	int TEMPLATE_HTML_TAG__NAME = 4;
	int TEMPLATE_HTML_TAG__PROVIDER = 5;
	int TEMPLATE_HTML_TAG__DESCRIPTIONS = 6;
	int TEMPLATE_HTML_TAG__INTERFACES = 7;
	int TEMPLATE_HTML_TAG__LAST_UPDATE = 8;
	int TEMPLATE_HTML_TAG__ATTRS = 9;
	int TEMPLATE_HTML_TAG__EMPTY_BODY = 10;
	int TEMPLATE_HTML_TAG__EDITABLE = 11;
	int TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE = 12;
	int TEMPLATE_HTML_TAG__IMART_TAG_RULE = 13;
	int TEMPLATE_HTML_TAG__DEFINE_TYPES = 14;
	int TEMPLATE_HTML_TAG__FORM_TAG = 15;
	int TEMPLATE_HTML_TAG__DESCRIPTION = 16;
	int TEMPLATE_HTML_TAG__SAMPLE_CODE = 17;
	int TEMPLATE_HTML_TAG__RULE_DESCRIPTION = 18;
	int TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE = 19;
	int TEMPLATE_HTML_TAG__SINCE = 20;
	int TEMPLATE_HTML_TAG__SCOPE = 21;
	int TEMPLATE_HTML_TAG__DEPRECATED = 22;
	int TEMPLATE_HTML_TAG_FEATURE_COUNT = 23;

	int TEMPLATE_HTML_TAG_ATTR = 4;
	int TEMPLATE_HTML_TAG_ATTR__NAME = 0;
	int TEMPLATE_HTML_TAG_ATTR__REQUIRED = 1;
	int TEMPLATE_HTML_TAG_ATTR__TYPE = 2;
	int TEMPLATE_HTML_TAG_ATTR__REMARK = 3;
	int TEMPLATE_HTML_TAG_ATTR__DESCRIPTION = 4;
	int TEMPLATE_HTML_TAG_ATTR_FEATURE_COUNT = 5;

	int INPUT_ITEM_DETAIL = 5;
	int INPUT_ITEM_DETAIL__GROUP_NAME = 0;
	int INPUT_ITEM_DETAIL__LOGICAL_NAME = 1;
	int INPUT_ITEM_DETAIL__PHYSICAL_NAME = 2;
	int INPUT_ITEM_DETAIL__DATA_TYPE = 3;
	int INPUT_ITEM_DETAIL__CONTROLLER_NAME = 4;
	int INPUT_ITEM_DETAIL__FORMAT = 5;
	int INPUT_ITEM_DETAIL__TAB_TRANSITION_ORDER = 6;
	int INPUT_ITEM_DETAIL__DISPLAY_TIMING = 7;
	int INPUT_ITEM_DETAIL__REMARK = 8;
	int INPUT_ITEM_DETAIL__DOMAIN_IF = 9;
	int INPUT_ITEM_DETAIL__DIGIT = 10;
	int INPUT_ITEM_DETAIL__IS_LIST = 11;
	int INPUT_ITEM_DETAIL__INITIAL_DIGIT = 12;
	int INPUT_ITEM_DETAIL__REQUIRED = 13;
	int INPUT_ITEM_DETAIL__MIN = 14;
	int INPUT_ITEM_DETAIL__MAX = 15;
	int INPUT_ITEM_DETAIL_FEATURE_COUNT = 16;

	int TAG_LIB = 6;
	int TAG_LIB__PREFIX = 0;
	int TAG_LIB__URI = 1;
	int TAG_LIB_FEATURE_COUNT = 2;

	int JSP_CUSTOM_TAG_RULE = 7;
	int JSP_CUSTOM_TAG_RULE__RULE = 0;
	int JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS = 1;
	int JSP_CUSTOM_TAG_RULE_FEATURE_COUNT = 2;

	int IMART_TAG_RULE = 8;
	int IMART_TAG_RULE__RULE = 0;
	int IMART_TAG_RULE_FEATURE_COUNT = 1;

	int TAG_RULE = 9;
	int TAG_RULE__RULE = 0;
	int TAG_RULE_FEATURE_COUNT = 1;

	int DATA_TYPE = 10;
	int DATA_TYPE__TYPE_NAME = 0;
	int DATA_TYPE__XSD_MODEL_ID = 1;
	int DATA_TYPE_FEATURE_COUNT = 2;

	int EVENT_DETAIL = 11;
	int EVENT_DETAIL__EVENT_ID = 0;
	int EVENT_DETAIL__EVENT_NAME = 1;
	int EVENT_DETAIL__OPERATION_REMARK = 2;
	int EVENT_DETAIL__EVENT_TYPE = 3;
	int EVENT_DETAIL__ACTION_REMARK = 4;
	int EVENT_DETAIL__INPUT_ITEM_DETAILS = 5;
	int EVENT_DETAIL__OUTPUT_ITEM_DETAILS = 6;
	int EVENT_DETAIL_FEATURE_COUNT = 7;

	int SCREEN_CAPTURE_IMAGE = 12;
	int SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH = 0;
	int SCREEN_CAPTURE_IMAGE__IMAGE_NAME = 1;
	int SCREEN_CAPTURE_IMAGE__IMAGE_REMARK = 2;
	int SCREEN_CAPTURE_IMAGE_FEATURE_COUNT = 3;

	int TAG_DESCRIPTION = 13;
	int TAG_DESCRIPTION__DESCRIPTION = 0;
	int TAG_DESCRIPTION_FEATURE_COUNT = 1;

	int SAMPLE_CODE = 14;
	int SAMPLE_CODE__DESCRIPTION = 0;
	int SAMPLE_CODE_FEATURE_COUNT = 1;

	int TAG_RULE_DESCRIPTION = 15;
	int TAG_RULE_DESCRIPTION__DESCRIPTION = 0;
	int TAG_RULE_DESCRIPTION_FEATURE_COUNT = 1;

	int PREVIEW_TAG_RULE = 16;
	int PREVIEW_TAG_RULE__RULE = 0;
	int PREVIEW_TAG_RULE_FEATURE_COUNT = 1;

	int OUTPUT_ITEM_DETAIL = 17;
	int OUTPUT_ITEM_DETAIL__GROUP_NAME = 0;
	int OUTPUT_ITEM_DETAIL__LOGICAL_NAME = 1;
	int OUTPUT_ITEM_DETAIL__PHYSICAL_NAME = 2;
	int OUTPUT_ITEM_DETAIL__DATA_TYPE = 3;
	int OUTPUT_ITEM_DETAIL__CONTROLLER_NAME = 4;
	int OUTPUT_ITEM_DETAIL__FORMAT = 5;
	int OUTPUT_ITEM_DETAIL__TAB_TRANSITION_ORDER = 6;
	int OUTPUT_ITEM_DETAIL__DISPLAY_TIMING = 7;
	int OUTPUT_ITEM_DETAIL__REMARK = 8;
	int OUTPUT_ITEM_DETAIL__DOMAIN_IF = 9;
	int OUTPUT_ITEM_DETAIL__DIGIT = 10;
	int OUTPUT_ITEM_DETAIL__IS_LIST = 11;
	int OUTPUT_ITEM_DETAIL_FEATURE_COUNT = 12;

	int ABSTRACT_ITEM_DETAIL = 18;
	int ABSTRACT_ITEM_DETAIL__GROUP_NAME = 0;
	int ABSTRACT_ITEM_DETAIL__LOGICAL_NAME = 1;
	int ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME = 2;
	int ABSTRACT_ITEM_DETAIL__DATA_TYPE = 3;
	int ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME = 4;
	int ABSTRACT_ITEM_DETAIL__FORMAT = 5;
	int ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER = 6;
	int ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING = 7;
	int ABSTRACT_ITEM_DETAIL__REMARK = 8;
	int ABSTRACT_ITEM_DETAIL__DOMAIN_IF = 9;
	int ABSTRACT_ITEM_DETAIL__DIGIT = 10;
	int ABSTRACT_ITEM_DETAIL__IS_LIST = 11;
	int ABSTRACT_ITEM_DETAIL_FEATURE_COUNT = 12;

	int VIEW_CONTENT_TYPE = 19;

	EClass getViewComponent();
	EAttribute getViewComponent_ContentType();
	EAttribute getViewComponent_ContentPath();
	EReference getViewComponent_Document();
	EReference getViewComponent_DependencyViewContents();
	EReference getViewComponent_InputItemDocument();
	EClass getViewComponentDocument();
	EReference getViewComponentDocument_EventDetails();
	EReference getViewComponentDocument_ScreenCaptureImages();
	EClass getDependencyViewContent();
	EAttribute getDependencyViewContent_ContentPath();
	EClass getTemplateHTMLTag();
	EReference getTemplateHTMLTag_Attrs();
	EAttribute getTemplateHTMLTag_EmptyBody();
	EAttribute getTemplateHTMLTag_Editable();
	EReference getTemplateHTMLTag_JspCustomTagRule();
	EReference getTemplateHTMLTag_ImartTagRule();
	EReference getTemplateHTMLTag_DefineTypes();
	EAttribute getTemplateHTMLTag_FormTag();
	EReference getTemplateHTMLTag_Description();
	EReference getTemplateHTMLTag_SampleCode();
	EReference getTemplateHTMLTag_RuleDescription();
	EReference getTemplateHTMLTag_PreviewTagRule();
	EAttribute getTemplateHTMLTag_Since();
	EAttribute getTemplateHTMLTag_Scope();
	EAttribute getTemplateHTMLTag_Deprecated();
	EClass getTemplateHTMLTagAttr();
	EAttribute getTemplateHTMLTagAttr_Name();
	EAttribute getTemplateHTMLTagAttr_Required();
	EAttribute getTemplateHTMLTagAttr_Type();
	EAttribute getTemplateHTMLTagAttr_Remark();
	EAttribute getTemplateHTMLTagAttr_Description();
	EClass getInputItemDetail();
	EAttribute getInputItemDetail_InitialDigit();
	EAttribute getInputItemDetail_Required();
	EAttribute getInputItemDetail_Min();
	EAttribute getInputItemDetail_Max();
	EClass getTagLib();
	EAttribute getTagLib_Prefix();
	EAttribute getTagLib_Uri();
	EClass getJSPCustomTagRule();
	EReference getJSPCustomTagRule_TagLibImports();
	EClass getImartTagRule();
	EClass getTagRule();
	EAttribute getTagRule_Rule();
	EClass getDataType();
	EAttribute getDataType_TypeName();
	EAttribute getDataType_XsdModelId();
	EClass getEventDetail();
	EAttribute getEventDetail_EventId();
	EAttribute getEventDetail_EventName();
	EAttribute getEventDetail_OperationRemark();
	EAttribute getEventDetail_EventType();
	EAttribute getEventDetail_ActionRemark();
	EReference getEventDetail_InputItemDetails();
	EReference getEventDetail_OutputItemDetails();
	EClass getScreenCaptureImage();
	EAttribute getScreenCaptureImage_ImageFilePath();
	EAttribute getScreenCaptureImage_ImageName();
	EAttribute getScreenCaptureImage_ImageRemark();
	EClass getTagDescription();
	EAttribute getTagDescription_Description();
	EClass getSampleCode();
	EAttribute getSampleCode_Description();
	EClass getTagRuleDescription();
	EAttribute getTagRuleDescription_Description();
	EClass getPreviewTagRule();
	EClass getOutputItemDetail();
	EClass getAbstractItemDetail();
	EAttribute getAbstractItemDetail_GroupName();
	EAttribute getAbstractItemDetail_LogicalName();
	EAttribute getAbstractItemDetail_PhysicalName();
	EAttribute getAbstractItemDetail_DataType();
	EAttribute getAbstractItemDetail_ControllerName();
	EAttribute getAbstractItemDetail_Format();
	EAttribute getAbstractItemDetail_TabTransitionOrder();
	EAttribute getAbstractItemDetail_DisplayTiming();
	EAttribute getAbstractItemDetail_Remark();
	EReference getAbstractItemDetail_DomainIF();
	EAttribute getAbstractItemDetail_Digit();
	EAttribute getAbstractItemDetail_IsList();
	EEnum getViewContentType();
	VcFactory getVcFactory();

	interface Literals {
		EClass VIEW_COMPONENT = eINSTANCE.getViewComponent();
		EAttribute VIEW_COMPONENT__CONTENT_TYPE = eINSTANCE.getViewComponent_ContentType();
		EAttribute VIEW_COMPONENT__CONTENT_PATH = eINSTANCE.getViewComponent_ContentPath();
		EReference VIEW_COMPONENT__DOCUMENT = eINSTANCE.getViewComponent_Document();
		EReference VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS = eINSTANCE.getViewComponent_DependencyViewContents();
		EReference VIEW_COMPONENT__INPUT_ITEM_DOCUMENT = eINSTANCE.getViewComponent_InputItemDocument();
		EClass VIEW_COMPONENT_DOCUMENT = eINSTANCE.getViewComponentDocument();
		EReference VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS = eINSTANCE.getViewComponentDocument_EventDetails();
		EReference VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES = eINSTANCE.getViewComponentDocument_ScreenCaptureImages();
		EClass DEPENDENCY_VIEW_CONTENT = eINSTANCE.getDependencyViewContent();
		EAttribute DEPENDENCY_VIEW_CONTENT__CONTENT_PATH = eINSTANCE.getDependencyViewContent_ContentPath();
		EClass TEMPLATE_HTML_TAG = eINSTANCE.getTemplateHTMLTag();
		EReference TEMPLATE_HTML_TAG__ATTRS = eINSTANCE.getTemplateHTMLTag_Attrs();
		EAttribute TEMPLATE_HTML_TAG__EMPTY_BODY = eINSTANCE.getTemplateHTMLTag_EmptyBody();
		EAttribute TEMPLATE_HTML_TAG__EDITABLE = eINSTANCE.getTemplateHTMLTag_Editable();
		EReference TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE = eINSTANCE.getTemplateHTMLTag_JspCustomTagRule();
		EReference TEMPLATE_HTML_TAG__IMART_TAG_RULE = eINSTANCE.getTemplateHTMLTag_ImartTagRule();
		EReference TEMPLATE_HTML_TAG__DEFINE_TYPES = eINSTANCE.getTemplateHTMLTag_DefineTypes();
		EAttribute TEMPLATE_HTML_TAG__FORM_TAG = eINSTANCE.getTemplateHTMLTag_FormTag();
		EReference TEMPLATE_HTML_TAG__DESCRIPTION = eINSTANCE.getTemplateHTMLTag_Description();
		EReference TEMPLATE_HTML_TAG__SAMPLE_CODE = eINSTANCE.getTemplateHTMLTag_SampleCode();
		EReference TEMPLATE_HTML_TAG__RULE_DESCRIPTION = eINSTANCE.getTemplateHTMLTag_RuleDescription();
		EReference TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE = eINSTANCE.getTemplateHTMLTag_PreviewTagRule();
		EAttribute TEMPLATE_HTML_TAG__SINCE = eINSTANCE.getTemplateHTMLTag_Since();
		EAttribute TEMPLATE_HTML_TAG__SCOPE = eINSTANCE.getTemplateHTMLTag_Scope();
		EAttribute TEMPLATE_HTML_TAG__DEPRECATED = eINSTANCE.getTemplateHTMLTag_Deprecated();
		EClass TEMPLATE_HTML_TAG_ATTR = eINSTANCE.getTemplateHTMLTagAttr();
		EAttribute TEMPLATE_HTML_TAG_ATTR__NAME = eINSTANCE.getTemplateHTMLTagAttr_Name();
		EAttribute TEMPLATE_HTML_TAG_ATTR__REQUIRED = eINSTANCE.getTemplateHTMLTagAttr_Required();
		EAttribute TEMPLATE_HTML_TAG_ATTR__TYPE = eINSTANCE.getTemplateHTMLTagAttr_Type();
		EAttribute TEMPLATE_HTML_TAG_ATTR__REMARK = eINSTANCE.getTemplateHTMLTagAttr_Remark();
		EAttribute TEMPLATE_HTML_TAG_ATTR__DESCRIPTION = eINSTANCE.getTemplateHTMLTagAttr_Description();
		EClass INPUT_ITEM_DETAIL = eINSTANCE.getInputItemDetail();
		EAttribute INPUT_ITEM_DETAIL__INITIAL_DIGIT = eINSTANCE.getInputItemDetail_InitialDigit();
		EAttribute INPUT_ITEM_DETAIL__REQUIRED = eINSTANCE.getInputItemDetail_Required();
		EAttribute INPUT_ITEM_DETAIL__MIN = eINSTANCE.getInputItemDetail_Min();
		EAttribute INPUT_ITEM_DETAIL__MAX = eINSTANCE.getInputItemDetail_Max();
		EClass TAG_LIB = eINSTANCE.getTagLib();
		EAttribute TAG_LIB__PREFIX = eINSTANCE.getTagLib_Prefix();
		EAttribute TAG_LIB__URI = eINSTANCE.getTagLib_Uri();
		EClass JSP_CUSTOM_TAG_RULE = eINSTANCE.getJSPCustomTagRule();
		EReference JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS = eINSTANCE.getJSPCustomTagRule_TagLibImports();
		EClass IMART_TAG_RULE = eINSTANCE.getImartTagRule();
		EClass TAG_RULE = eINSTANCE.getTagRule();
		EAttribute TAG_RULE__RULE = eINSTANCE.getTagRule_Rule();
		EClass DATA_TYPE = eINSTANCE.getDataType();
		EAttribute DATA_TYPE__TYPE_NAME = eINSTANCE.getDataType_TypeName();
		EAttribute DATA_TYPE__XSD_MODEL_ID = eINSTANCE.getDataType_XsdModelId();
		EClass EVENT_DETAIL = eINSTANCE.getEventDetail();
		EAttribute EVENT_DETAIL__EVENT_ID = eINSTANCE.getEventDetail_EventId();
		EAttribute EVENT_DETAIL__EVENT_NAME = eINSTANCE.getEventDetail_EventName();
		EAttribute EVENT_DETAIL__OPERATION_REMARK = eINSTANCE.getEventDetail_OperationRemark();
		EAttribute EVENT_DETAIL__EVENT_TYPE = eINSTANCE.getEventDetail_EventType();
		EAttribute EVENT_DETAIL__ACTION_REMARK = eINSTANCE.getEventDetail_ActionRemark();
		EReference EVENT_DETAIL__INPUT_ITEM_DETAILS = eINSTANCE.getEventDetail_InputItemDetails();
		EReference EVENT_DETAIL__OUTPUT_ITEM_DETAILS = eINSTANCE.getEventDetail_OutputItemDetails();
		EClass SCREEN_CAPTURE_IMAGE = eINSTANCE.getScreenCaptureImage();
		EAttribute SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH = eINSTANCE.getScreenCaptureImage_ImageFilePath();
		EAttribute SCREEN_CAPTURE_IMAGE__IMAGE_NAME = eINSTANCE.getScreenCaptureImage_ImageName();
		EAttribute SCREEN_CAPTURE_IMAGE__IMAGE_REMARK = eINSTANCE.getScreenCaptureImage_ImageRemark();
		EClass TAG_DESCRIPTION = eINSTANCE.getTagDescription();
		EAttribute TAG_DESCRIPTION__DESCRIPTION = eINSTANCE.getTagDescription_Description();
		EClass SAMPLE_CODE = eINSTANCE.getSampleCode();
		EAttribute SAMPLE_CODE__DESCRIPTION = eINSTANCE.getSampleCode_Description();
		EClass TAG_RULE_DESCRIPTION = eINSTANCE.getTagRuleDescription();
		EAttribute TAG_RULE_DESCRIPTION__DESCRIPTION = eINSTANCE.getTagRuleDescription_Description();
		EClass PREVIEW_TAG_RULE = eINSTANCE.getPreviewTagRule();
		EClass OUTPUT_ITEM_DETAIL = eINSTANCE.getOutputItemDetail();
		EClass ABSTRACT_ITEM_DETAIL = eINSTANCE.getAbstractItemDetail();
		EAttribute ABSTRACT_ITEM_DETAIL__GROUP_NAME = eINSTANCE.getAbstractItemDetail_GroupName();
		EAttribute ABSTRACT_ITEM_DETAIL__LOGICAL_NAME = eINSTANCE.getAbstractItemDetail_LogicalName();
		EAttribute ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME = eINSTANCE.getAbstractItemDetail_PhysicalName();
		EAttribute ABSTRACT_ITEM_DETAIL__DATA_TYPE = eINSTANCE.getAbstractItemDetail_DataType();
		EAttribute ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME = eINSTANCE.getAbstractItemDetail_ControllerName();
		EAttribute ABSTRACT_ITEM_DETAIL__FORMAT = eINSTANCE.getAbstractItemDetail_Format();
		EAttribute ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER = eINSTANCE.getAbstractItemDetail_TabTransitionOrder();
		EAttribute ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING = eINSTANCE.getAbstractItemDetail_DisplayTiming();
		EAttribute ABSTRACT_ITEM_DETAIL__REMARK = eINSTANCE.getAbstractItemDetail_Remark();
		EReference ABSTRACT_ITEM_DETAIL__DOMAIN_IF = eINSTANCE.getAbstractItemDetail_DomainIF();
		EAttribute ABSTRACT_ITEM_DETAIL__DIGIT = eINSTANCE.getAbstractItemDetail_Digit();
		EAttribute ABSTRACT_ITEM_DETAIL__IS_LIST = eINSTANCE.getAbstractItemDetail_IsList();
		EEnum VIEW_CONTENT_TYPE = eINSTANCE.getViewContentType();
	}
}
