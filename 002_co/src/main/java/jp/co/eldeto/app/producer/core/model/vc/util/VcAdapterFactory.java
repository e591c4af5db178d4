package jp.co.eldeto.app.producer.core.model.vc.util;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Document;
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
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.vc.VcPackage
 * @generated
 */
public class VcAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static VcPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public VcAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = VcPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!--
     * begin-user-doc --> This implementation returns <code>true</code> if the
     * object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected VcSwitch<Adapter> modelSwitch = new VcSwitch<Adapter>() {
        @Override
        public Adapter caseViewComponent(ViewComponent object) {
            return createViewComponentAdapter();
        }
        @Override
        public Adapter caseViewComponentDocument(ViewComponentDocument object) {
            return createViewComponentDocumentAdapter();
        }
        @Override
        public Adapter caseDependencyViewContent(DependencyViewContent object) {
            return createDependencyViewContentAdapter();
        }
        @Override
        public Adapter caseTemplateHTMLTag(TemplateHTMLTag object) {
            return createTemplateHTMLTagAdapter();
        }
        @Override
        public Adapter caseTemplateHTMLTagAttr(TemplateHTMLTagAttr object) {
            return createTemplateHTMLTagAttrAdapter();
        }
        @Override
        public Adapter caseInputItemDetail(InputItemDetail object) {
            return createInputItemDetailAdapter();
        }
        @Override
        public Adapter caseTagLib(TagLib object) {
            return createTagLibAdapter();
        }
        @Override
        public Adapter caseJSPCustomTagRule(JSPCustomTagRule object) {
            return createJSPCustomTagRuleAdapter();
        }
        @Override
        public Adapter caseImartTagRule(ImartTagRule object) {
            return createImartTagRuleAdapter();
        }
        @Override
        public Adapter caseTagRule(TagRule object) {
            return createTagRuleAdapter();
        }
        @Override
        public Adapter caseDataType(DataType object) {
            return createDataTypeAdapter();
        }
        @Override
        public Adapter caseEventDetail(EventDetail object) {
            return createEventDetailAdapter();
        }
        @Override
        public Adapter caseScreenCaptureImage(ScreenCaptureImage object) {
            return createScreenCaptureImageAdapter();
        }
        @Override
        public Adapter caseTagDescription(TagDescription object) {
            return createTagDescriptionAdapter();
        }
        @Override
        public Adapter caseSampleCode(SampleCode object) {
            return createSampleCodeAdapter();
        }
        @Override
        public Adapter caseTagRuleDescription(TagRuleDescription object) {
            return createTagRuleDescriptionAdapter();
        }
        @Override
        public Adapter casePreviewTagRule(PreviewTagRule object) {
            return createPreviewTagRuleAdapter();
        }
        @Override
        public Adapter caseOutputItemDetail(OutputItemDetail object) {
            return createOutputItemDetailAdapter();
        }
        @Override
        public Adapter caseAbstractItemDetail(AbstractItemDetail object) {
            return createAbstractItemDetailAdapter();
        }
        @Override
        public Adapter caseESerializable(Serializable object) {
            return createESerializableAdapter();
        }
        @Override
        public Adapter caseComponent(Component object) {
            return createComponentAdapter();
        }
        @Override
        public Adapter caseDocument(Document object) {
            return createDocumentAdapter();
        }
        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponent <em>View Component</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.ViewComponent
     * @generated
     */
    public Adapter createViewComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument <em>View Component Document</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument
     * @generated
     */
    public Adapter createViewComponentDocumentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent <em>Dependency View Content</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent
     * @generated
     */
    public Adapter createDependencyViewContentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag <em>Template HTML Tag</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag
     * @generated
     */
    public Adapter createTemplateHTMLTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr <em>Template HTML Tag Attr</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr
     * @generated
     */
    public Adapter createTemplateHTMLTagAttrAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.InputItemDetail <em>Input Item Detail</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.InputItemDetail
     * @generated
     */
    public Adapter createInputItemDetailAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TagLib <em>Tag Lib</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TagLib
     * @generated
     */
    public Adapter createTagLibAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule <em>JSP Custom Tag Rule</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule
     * @generated
     */
    public Adapter createJSPCustomTagRuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.ImartTagRule <em>Imart Tag Rule</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.ImartTagRule
     * @generated
     */
    public Adapter createImartTagRuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TagRule <em>Tag Rule</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TagRule
     * @generated
     */
    public Adapter createTagRuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.DataType <em>Data Type</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.DataType
     * @generated
     */
    public Adapter createDataTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail <em>Event Detail</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.EventDetail
     * @generated
     */
    public Adapter createEventDetailAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage <em>Screen Capture Image</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage
     * @generated
     */
    public Adapter createScreenCaptureImageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TagDescription <em>Tag Description</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TagDescription
     * @generated
     */
    public Adapter createTagDescriptionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.SampleCode <em>Sample Code</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.SampleCode
     * @generated
     */
    public Adapter createSampleCodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription <em>Tag Rule Description</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription
     * @generated
     */
    public Adapter createTagRuleDescriptionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule <em>Preview Tag Rule</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule
     * @generated
     */
    public Adapter createPreviewTagRuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail <em>Output Item Detail</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail
     * @generated
     */
    public Adapter createOutputItemDetailAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail <em>Abstract Item Detail</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail
     * @generated
     */
    public Adapter createAbstractItemDetailAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.io.Serializable
     * @generated
     */
    public Adapter createESerializableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.Component
     * @generated
     */
    public Adapter createComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Document <em>Document</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can
     * easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.Document
     * @generated
     */
    public Adapter createDocumentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This
     * default implementation returns null. <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //VcAdapterFactory
