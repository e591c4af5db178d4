package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.DataType;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRule;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class VcFactoryImpl extends EFactoryImpl implements VcFactory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static VcFactory init() {
        try {
            VcFactory theVcFactory = (VcFactory) EPackage.Registry.INSTANCE
                    .getEFactory("jp.co.melmelor.app.producer.core.vc");
            if (theVcFactory != null) {
                return theVcFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new VcFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public VcFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case VcPackage.VIEW_COMPONENT:
                return createViewComponent();
            case VcPackage.VIEW_COMPONENT_DOCUMENT:
                return createViewComponentDocument();
            case VcPackage.DEPENDENCY_VIEW_CONTENT:
                return createDependencyViewContent();
            case VcPackage.TEMPLATE_HTML_TAG:
                return createTemplateHTMLTag();
            case VcPackage.TEMPLATE_HTML_TAG_ATTR:
                return createTemplateHTMLTagAttr();
            case VcPackage.INPUT_ITEM_DETAIL:
                return createInputItemDetail();
            case VcPackage.TAG_LIB:
                return createTagLib();
            case VcPackage.JSP_CUSTOM_TAG_RULE:
                return createJSPCustomTagRule();
            case VcPackage.IMART_TAG_RULE:
                return createImartTagRule();
            case VcPackage.TAG_RULE:
                return createTagRule();
            case VcPackage.DATA_TYPE:
                return createDataType();
            case VcPackage.EVENT_DETAIL:
                return createEventDetail();
            case VcPackage.SCREEN_CAPTURE_IMAGE:
                return createScreenCaptureImage();
            case VcPackage.TAG_DESCRIPTION:
                return createTagDescription();
            case VcPackage.SAMPLE_CODE:
                return createSampleCode();
            case VcPackage.TAG_RULE_DESCRIPTION:
                return createTagRuleDescription();
            case VcPackage.PREVIEW_TAG_RULE:
                return createPreviewTagRule();
            case VcPackage.OUTPUT_ITEM_DETAIL:
                return createOutputItemDetail();
            case VcPackage.ABSTRACT_ITEM_DETAIL:
                return createAbstractItemDetail();
            default:
               throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case VcPackage.VIEW_CONTENT_TYPE:
                return createViewContentTypeFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case VcPackage.VIEW_CONTENT_TYPE:
                return convertViewContentTypeToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public ViewComponent createViewComponent() {
        ViewComponentImpl viewComponent = new ViewComponentImpl();
        return viewComponent;
    }

    @Override
    public ViewComponentDocument createViewComponentDocument() {
        ViewComponentDocumentImpl viewComponentDocument = new ViewComponentDocumentImpl();
        return viewComponentDocument;
    }

    @Override
    public DependencyViewContent createDependencyViewContent() {
        DependencyViewContentImpl dependencyViewContent = new DependencyViewContentImpl();
        return dependencyViewContent;
    }

    @Override
    public TemplateHTMLTag createTemplateHTMLTag() {
        TemplateHTMLTagImpl templateHTMLTag = new TemplateHTMLTagImpl();
        return templateHTMLTag;
    }

    @Override
    public TemplateHTMLTagAttr createTemplateHTMLTagAttr() {
        TemplateHTMLTagAttrImpl templateHTMLTagAttr = new TemplateHTMLTagAttrImpl();
        return templateHTMLTagAttr;
    }

    @Override
    public InputItemDetail createInputItemDetail() {
        InputItemDetailImpl inputItemDetail = new InputItemDetailImpl();
        return inputItemDetail;
    }

    @Override
    public TagLib createTagLib() {
        TagLibImpl tagLib = new TagLibImpl();
        return tagLib;
    }

    @Override
    public JSPCustomTagRule createJSPCustomTagRule() {
        JSPCustomTagRuleImpl jspCustomTagRule = new JSPCustomTagRuleImpl();
        return jspCustomTagRule;
    }

    @Override
    public ImartTagRule createImartTagRule() {
        ImartTagRuleImpl imartTagRule = new ImartTagRuleImpl();
        return imartTagRule;
    }

    @Override
    public TagRule createTagRule() {
        TagRuleImpl tagRule = new TagRuleImpl();
        return tagRule;
    }

    @Override
    public DataType createDataType() {
        DataTypeImpl dataType = new DataTypeImpl();
        return dataType;
    }

    @Override
    public EventDetail createEventDetail() {
        EventDetailImpl eventDetail = new EventDetailImpl();
        return eventDetail;
    }

    @Override
    public ScreenCaptureImage createScreenCaptureImage() {
        ScreenCaptureImageImpl screenCaptureImage = new ScreenCaptureImageImpl();
        return screenCaptureImage;
    }

    @Override
    public TagDescription createTagDescription() {
        TagDescriptionImpl tagDescription = new TagDescriptionImpl();
        return tagDescription;
    }

    @Override
    public SampleCode createSampleCode() {
        SampleCodeImpl sampleCode = new SampleCodeImpl();
        return sampleCode;
    }

    @Override
    public TagRuleDescription createTagRuleDescription() {
        TagRuleDescriptionImpl tagRuleDescription = new TagRuleDescriptionImpl();
        return tagRuleDescription;
    }

    @Override
    public PreviewTagRule createPreviewTagRule() {
        PreviewTagRuleImpl previewTagRule = new PreviewTagRuleImpl();
        return previewTagRule;
    }

    @Override
    public OutputItemDetail createOutputItemDetail() {
        OutputItemDetailImpl outputItemDetail = new OutputItemDetailImpl();
        return outputItemDetail;
    }

    @Override
    public AbstractItemDetail createAbstractItemDetail() {
        AbstractItemDetailImpl abstractItemDetail = new AbstractItemDetailImpl();
        return abstractItemDetail;
    }

    public ViewContentType createViewContentTypeFromString(EDataType eDataType, String initialValue) {
        ViewContentType result = ViewContentType.get(initialValue);
        if (result == null) {
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        }
        return result;
    }

    public String convertViewContentTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public VcPackage getVcPackage() {
        return (VcPackage) getEPackage();
    }

    @Deprecated
    public static VcPackage getPackage() {
        return VcPackage.eINSTANCE;
    }

} //VcFactoryImpl
