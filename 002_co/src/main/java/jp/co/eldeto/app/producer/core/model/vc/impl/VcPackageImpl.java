/*
 * Builds and holds the Ecore metadata for a model package of view components, HTML template tags,
 * their attributes and tag rules, event details and input/output item details. A static init
 * method either reuses a registered instance of this class or constructs one. It then runs a
 * two-phase build across this package and the two packages it depends on, and freezes the result.
 * In createPackageContents every class gets its features and the enum is created, in a fixed
 * order. In initializePackageContents names, types, multiplicities, supertypes, operations and
 * enum literals are filled in. The many getters return classes and features by their position in
 * the per-class feature lists. Those positions are fixed by that creation order, so the creation
 * order and the getter indices must change together.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.impl.ModelPackageImpl;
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
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.impl.DdfPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The upper-case ids such as VIEW_COMPONENT and VIEW_COMPONENT__CONTENT_TYPE are not declared in
 * this class and reach it through the VcPackage interface. They are passed to EPackageImpl's
 * create methods as the classifier and feature ids.
 */
public class VcPackageImpl extends EPackageImpl implements VcPackage {

	/**
	 * Every EClass field below stays null until createPackageContents runs, so a getter called
	 * before that returns null, and a feature getter throws a NullPointerException when it
	 * dereferences the field.
	 */
	private EClass viewComponentEClass = null;

	private EClass viewComponentDocumentEClass = null;

	private EClass dependencyViewContentEClass = null;
	private EClass templateHTMLTagEClass = null;
	private EClass templateHTMLTagAttrEClass = null;
	private EClass inputItemDetailEClass = null;
	private EClass tagLibEClass = null;

	private EClass jspCustomTagRuleEClass = null;

	private EClass imartTagRuleEClass = null;

	private EClass tagRuleEClass = null;

	private EClass dataTypeEClass = null;

	private EClass eventDetailEClass = null;

	private EClass screenCaptureImageEClass = null;

	private EClass tagDescriptionEClass = null;

	private EClass sampleCodeEClass = null;

	private EClass tagRuleDescriptionEClass = null;

	private EClass previewTagRuleEClass = null;

	private EClass outputItemDetailEClass = null;

	private EClass abstractItemDetailEClass = null;

	/**
	 * The only enum of the package; it is created empty in createPackageContents and gets its two
	 * literals only in initializePackageContents.
	 */
	private EEnum viewContentTypeEEnum = null;

	/**
	 * The namespace URI and the factory singleton are handed to EPackageImpl here. getVcFactory
	 * later reads this factory back through getEFactoryInstance. The constructor is private, so
	 * instances come only from init.
	 */
	private VcPackageImpl() {
		super(
"jp.co.melmelor.app.producer.core.vc",
VcFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init; once true, init no longer builds anything and
	 * only looks the package up in the global EPackage registry under its namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package as a VcPackage. The first call builds and freezes it, and later calls
	 * fetch it from the registry instead of building it again. The cast on the early-return path
	 * assumes the registry entry for that URI is a VcPackage.
	 */
	public static VcPackage init() {
		if (isInited) {
			return (VcPackage)EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.vc");
		}

		// If the registry already holds an instance of this class under the namespace URI, that
		// instance is reused. Otherwise a fresh one is constructed. Either way the object is cast
		// to the implementation type so its create and initialize methods can be called.
		final VcPackageImpl theVcPackage = (VcPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.vc") instanceof VcPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core.vc")
				: new VcPackageImpl());

		// The flag is set before the other packages are touched, so a nested call to init made
		// while they are being resolved returns through the registry lookup instead of starting a
		// second build.
		isInited = true;

		// The model and ddf packages are resolved the same way: the registered instance if it is
		// of the implementation class, else the interface's eINSTANCE. The cast to the
		// implementation class is what gives access to their public create and initialize methods
		// below.
		final ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.core") : ModelPackage.eINSTANCE);
		final DdfPackageImpl theDdfPackage = (DdfPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.ddf") instanceof DdfPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("jp.co.eldeto.app.producer.core.ddf")
				: DdfPackage.eINSTANCE);

		// All three packages get their classes and features created before any of them is
		// initialized. This package's initialize step points supertypes and reference types at
		// classes of the model and ddf packages, such as Component, Document and IDomain, and
		// those must already exist.
		theVcPackage.createPackageContents();

		// createPackageContents on the other packages is expected to be a no-op when they were
		// already built elsewhere, as it is for this class through its isCreated flag.
		theModelPackage.createPackageContents();
		theDdfPackage.createPackageContents();

		// Initialization follows the same package order as creation; because each initialize call
		// only wires classifiers that already exist, the relative order of the three initialize
		// calls is not what makes this work.
		theVcPackage.initializePackageContents();

		theModelPackage.initializePackageContents();
		theDdfPackage.initializePackageContents();

		// freeze is EPackageImpl's hook that marks the finished package as frozen once both phases
		// are done, and it is applied only to this package, not to the model and ddf packages.
		theVcPackage.freeze();

		return theVcPackage;
	}

	/**
	 * Returns the EClass created in createPackageContents; the object identity is fixed after the
	 * first build, so callers can compare it with == against a model object's eClass.
	 */
	@Override
	public EClass getViewComponent() {
		return viewComponentEClass;
	}

	/**
	 * The feature getters index getEStructuralFeatures(), the list of features declared on that
	 * class itself, in the order createPackageContents created them. Here contentType was created
	 * first, so it is at index 0.
	 */
	@Override
	public EAttribute getViewComponent_ContentType() {
		return (EAttribute) this.viewComponentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getViewComponent_ContentPath() {
		return (EAttribute) this.viewComponentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getViewComponent_Document() {
		// document is the third feature created on ViewComponent, after the two attributes, hence
		// index 2; the cast to EReference is only valid because a reference was created at that
		// position.
		return (EReference) this.viewComponentEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getViewComponent_DependencyViewContents() {
		return (EReference) this.viewComponentEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getViewComponent_InputItemDocument() {
		// inputItemDocument was the fifth feature created for ViewComponent, so its index is 4;
		// inserting a feature earlier in createPackageContents would shift this index and make the
		// cast return the wrong feature or fail.
		return (EReference) this.viewComponentEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getViewComponentDocument() {
		return viewComponentDocumentEClass;
	}

	@Override
	public EReference getViewComponentDocument_EventDetails() {
		// ViewComponentDocument declares only two features of its own, eventDetails at 0 and
		// screenCaptureImages at 1; whatever it inherits from the model package's Document is not
		// in this local list.
		return (EReference) this.viewComponentDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getViewComponentDocument_ScreenCaptureImages() {
		return (EReference) this.viewComponentDocumentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getDependencyViewContent() {
		return dependencyViewContentEClass;
	}

	@Override
	public EAttribute getDependencyViewContent_ContentPath() {
		return (EAttribute) this.dependencyViewContentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getTemplateHTMLTag() {
		return templateHTMLTagEClass;
	}

	@Override
	public EReference getTemplateHTMLTag_Attrs() {
		// TemplateHTMLTag has fourteen own features with attributes and references interleaved,
		// indices 0 to 13. Each getter's cast must match the kind created at that position: attrs
		// at 0 is a reference and emptyBody at 1 is an attribute.
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTemplateHTMLTag_EmptyBody() {
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTemplateHTMLTag_Editable() {
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTemplateHTMLTag_JspCustomTagRule() {
		// jspCustomTagRule and imartTagRule sit at 3 and 4 because they were created right after
		// the two boolean attributes at 1 and 2.
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTemplateHTMLTag_ImartTagRule() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getTemplateHTMLTag_DefineTypes() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTemplateHTMLTag_FormTag() {
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTemplateHTMLTag_Description() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getTemplateHTMLTag_SampleCode() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getTemplateHTMLTag_RuleDescription() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getTemplateHTMLTag_PreviewTagRule() {
		return (EReference) this.templateHTMLTagEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getTemplateHTMLTag_Since() {
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getTemplateHTMLTag_Scope() {
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getTemplateHTMLTag_Deprecated() {
		// Worked index: the creation calls for TemplateHTMLTag run attrs, emptyBody, editable,
		// jspCustomTagRule, imartTagRule, defineTypes, formTag, description, sampleCode,
		// ruleDescription, previewTagRule, since, scope, deprecated; deprecated is the fourteenth,
		// so 13.
		return (EAttribute) this.templateHTMLTagEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EClass getTemplateHTMLTagAttr() {
		return templateHTMLTagAttrEClass;
	}

	@Override
	public EAttribute getTemplateHTMLTagAttr_Name() {
		// TemplateHTMLTagAttr's five attributes are created in the order name, required, type,
		// remark, description, which gives indices 0 through 4.
		return (EAttribute) this.templateHTMLTagAttrEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTemplateHTMLTagAttr_Required() {
		return (EAttribute) this.templateHTMLTagAttrEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTemplateHTMLTagAttr_Type() {
		return (EAttribute) this.templateHTMLTagAttrEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTemplateHTMLTagAttr_Remark() {
		return (EAttribute) this.templateHTMLTagAttrEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTemplateHTMLTagAttr_Description() {
		return (EAttribute) this.templateHTMLTagAttrEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getInputItemDetail() {
		return inputItemDetailEClass;
	}

	@Override
	public EAttribute getInputItemDetail_InitialDigit() {
		// InputItemDetail's numbering restarts at 0 even though it gets AbstractItemDetail as
		// supertype. getEStructuralFeatures holds only the class's own features, and inherited
		// ones such as groupName appear only in the all-features view.
		return (EAttribute) this.inputItemDetailEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInputItemDetail_Required() {
		return (EAttribute) this.inputItemDetailEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInputItemDetail_Min() {
		return (EAttribute) this.inputItemDetailEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getInputItemDetail_Max() {
		// max is the fourth of InputItemDetail's own attributes, after initialDigit, required and
		// min.
		return (EAttribute) this.inputItemDetailEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getTagLib() {
		return tagLibEClass;
	}

	@Override
	public EAttribute getTagLib_Prefix() {
		// TagLib holds exactly two attributes, prefix at 0 and uri at 1.
		return (EAttribute) this.tagLibEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTagLib_Uri() {
		return (EAttribute) this.tagLibEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getJSPCustomTagRule() {
		return jspCustomTagRuleEClass;
	}

	@Override
	public EReference getJSPCustomTagRule_TagLibImports() {
		// tagLibImports is the single feature of JSPCustomTagRule; the rule attribute it also
		// carries comes from its TagRule supertype and is reached through getTagRule_Rule instead.
		return (EReference) this.jspCustomTagRuleEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getImartTagRule() {
		// ImartTagRule declares no features of its own, so only its class getter exists; its
		// content is whatever TagRule provides.
		return imartTagRuleEClass;
	}

	@Override
	public EClass getTagRule() {
		return tagRuleEClass;
	}

	@Override
	public EAttribute getTagRule_Rule() {
		// rule is the only own feature of TagRule and is shared by JSPCustomTagRule, ImartTagRule
		// and PreviewTagRule through the supertype links set in initializePackageContents.
		return (EAttribute) this.tagRuleEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDataType() {
		return dataTypeEClass;
	}

	@Override
	public EAttribute getDataType_TypeName() {
		return (EAttribute) this.dataTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDataType_XsdModelId() {
		// xsdModelId is the second of DataType's two attributes, after typeName.
		return (EAttribute) this.dataTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEventDetail() {
		return eventDetailEClass;
	}

	@Override
	public EAttribute getEventDetail_EventId() {
		// EventDetail lists five string attributes at 0 to 4 and then two list references at 5 and
		// 6, matching its creation order.
		return (EAttribute) this.eventDetailEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEventDetail_EventName() {
		return (EAttribute) this.eventDetailEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEventDetail_OperationRemark() {
		return (EAttribute) this.eventDetailEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEventDetail_EventType() {
		return (EAttribute) this.eventDetailEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEventDetail_ActionRemark() {
		return (EAttribute) this.eventDetailEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getEventDetail_InputItemDetails() {
		// inputItemDetails comes right after the five attributes of EventDetail, hence index 5;
		// outputItemDetails follows at 6.
		return (EReference) this.eventDetailEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getEventDetail_OutputItemDetails() {
		return (EReference) this.eventDetailEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getScreenCaptureImage() {
		return screenCaptureImageEClass;
	}

	@Override
	public EAttribute getScreenCaptureImage_ImageFilePath() {
		// ScreenCaptureImage's three attributes are imageFilePath, imageName and imageRemark at 0,
		// 1 and 2.
		return (EAttribute) this.screenCaptureImageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getScreenCaptureImage_ImageName() {
		return (EAttribute) this.screenCaptureImageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getScreenCaptureImage_ImageRemark() {
		return (EAttribute) this.screenCaptureImageEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getTagDescription() {
		return tagDescriptionEClass;
	}

	@Override
	public EAttribute getTagDescription_Description() {
		// TagDescription, SampleCode and TagRuleDescription each have a single attribute named
		// description at index 0, so their getters differ only in the class they read.
		return (EAttribute) this.tagDescriptionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSampleCode() {
		return sampleCodeEClass;
	}

	@Override
	public EAttribute getSampleCode_Description() {
		return (EAttribute) this.sampleCodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getTagRuleDescription() {
		return tagRuleDescriptionEClass;
	}

	@Override
	public EAttribute getTagRuleDescription_Description() {
		return (EAttribute) this.tagRuleDescriptionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPreviewTagRule() {
		// PreviewTagRule, like ImartTagRule, has no own features and relies on TagRule's rule
		// attribute.
		return previewTagRuleEClass;
	}

	@Override
	public EClass getOutputItemDetail() {
		// OutputItemDetail adds nothing to AbstractItemDetail, so only its class getter exists;
		// callers reach its item data through the AbstractItemDetail feature getters.
		return outputItemDetailEClass;
	}

	@Override
	public EClass getAbstractItemDetail() {
		return abstractItemDetailEClass;
	}

	@Override
	public EAttribute getAbstractItemDetail_GroupName() {
		// AbstractItemDetail carries the shared item data for both input and output items, twelve
		// own features at indices 0 to 11.
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAbstractItemDetail_LogicalName() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAbstractItemDetail_PhysicalName() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAbstractItemDetail_DataType() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAbstractItemDetail_ControllerName() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAbstractItemDetail_Format() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAbstractItemDetail_TabTransitionOrder() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getAbstractItemDetail_DisplayTiming() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAbstractItemDetail_Remark() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getAbstractItemDetail_DomainIF() {
		// domainIF is the only reference among AbstractItemDetail's features, created at position
		// 9 between remark and digit, which is why this getter casts to EReference while its
		// neighbours cast to EAttribute.
		return (EReference) this.abstractItemDetailEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getAbstractItemDetail_Digit() {
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getAbstractItemDetail_IsList() {
		// isList is the last feature created for AbstractItemDetail, so index 11; a new feature
		// appended after it would take 12 without disturbing the others.
		return (EAttribute) this.abstractItemDetailEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EEnum getViewContentType() {
		// The enum object exists after createPackageContents but has literals only after
		// initializePackageContents.
		return viewContentTypeEEnum;
	}

	public VcFactory getVcFactory() {
		// The factory returned here is the VcFactory.eINSTANCE given to the constructor, so the
		// cast holds unless the factory instance is replaced later.
		return (VcFactory) this.getEFactoryInstance();
	}

	/**
	 * Per-instance guard so that createPackageContents builds the classes only once per package
	 * object, even when reached through more than one init path.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the bare EClasses, features and enum. Names, types and supertypes are filled in
	 * later by initializePackageContents.
	 */
	public void createPackageContents() {
		// A second call returns at once. Without this, the fields would be overwritten with new
		// EClasses, and features already handed out would belong to classes no longer referenced
		// by the getters.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Each createEClass call makes a bare class with the given id. Each createEAttribute or
		// createEReference call appends one unnamed feature with the given id to that class. The
		// order of these calls sets the indices the getters use.
		this.viewComponentEClass = this.createEClass(VIEW_COMPONENT);
		this.createEAttribute(this.viewComponentEClass, VIEW_COMPONENT__CONTENT_TYPE);
		this.createEAttribute(this.viewComponentEClass, VIEW_COMPONENT__CONTENT_PATH);
		this.createEReference(this.viewComponentEClass, VIEW_COMPONENT__DOCUMENT);
		this.createEReference(this.viewComponentEClass, VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS);
		this.createEReference(this.viewComponentEClass, VIEW_COMPONENT__INPUT_ITEM_DOCUMENT);

		this.viewComponentDocumentEClass = this.createEClass(VIEW_COMPONENT_DOCUMENT);
		this.createEReference(this.viewComponentDocumentEClass, VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS);
		this.createEReference(this.viewComponentDocumentEClass, VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES);

		this.dependencyViewContentEClass = this.createEClass(DEPENDENCY_VIEW_CONTENT);
		this.createEAttribute(this.dependencyViewContentEClass, DEPENDENCY_VIEW_CONTENT__CONTENT_PATH);

		// TemplateHTMLTag's creation order here is the source of indices 0 to 13 in its getters;
		// keep both in step when adding or moving a feature.
		this.templateHTMLTagEClass = this.createEClass(TEMPLATE_HTML_TAG);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__ATTRS);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__EMPTY_BODY);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__EDITABLE);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__IMART_TAG_RULE);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__DEFINE_TYPES);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__FORM_TAG);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__DESCRIPTION);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__SAMPLE_CODE);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__RULE_DESCRIPTION);
		this.createEReference(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__SINCE);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__SCOPE);
		this.createEAttribute(this.templateHTMLTagEClass, TEMPLATE_HTML_TAG__DEPRECATED);

		this.templateHTMLTagAttrEClass = this.createEClass(TEMPLATE_HTML_TAG_ATTR);
		this.createEAttribute(this.templateHTMLTagAttrEClass, TEMPLATE_HTML_TAG_ATTR__NAME);
		this.createEAttribute(this.templateHTMLTagAttrEClass, TEMPLATE_HTML_TAG_ATTR__REQUIRED);
		this.createEAttribute(this.templateHTMLTagAttrEClass, TEMPLATE_HTML_TAG_ATTR__TYPE);
		this.createEAttribute(this.templateHTMLTagAttrEClass, TEMPLATE_HTML_TAG_ATTR__REMARK);
		this.createEAttribute(this.templateHTMLTagAttrEClass, TEMPLATE_HTML_TAG_ATTR__DESCRIPTION);

		// Only InputItemDetail's own four attributes are created here; the item fields it inherits
		// are created once, on AbstractItemDetail, further down.
		this.inputItemDetailEClass = this.createEClass(INPUT_ITEM_DETAIL);
		this.createEAttribute(this.inputItemDetailEClass, INPUT_ITEM_DETAIL__INITIAL_DIGIT);
		this.createEAttribute(this.inputItemDetailEClass, INPUT_ITEM_DETAIL__REQUIRED);
		this.createEAttribute(this.inputItemDetailEClass, INPUT_ITEM_DETAIL__MIN);
		this.createEAttribute(this.inputItemDetailEClass, INPUT_ITEM_DETAIL__MAX);

		this.tagLibEClass = this.createEClass(TAG_LIB);
		this.createEAttribute(this.tagLibEClass, TAG_LIB__PREFIX);
		this.createEAttribute(this.tagLibEClass, TAG_LIB__URI);

		this.jspCustomTagRuleEClass = this.createEClass(JSP_CUSTOM_TAG_RULE);
		this.createEReference(this.jspCustomTagRuleEClass, JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS);

		// ImartTagRule gets a class with no features; it becomes meaningful through its TagRule
		// supertype set later.
		this.imartTagRuleEClass = this.createEClass(IMART_TAG_RULE);

		this.tagRuleEClass = this.createEClass(TAG_RULE);
		this.createEAttribute(this.tagRuleEClass, TAG_RULE__RULE);

		this.dataTypeEClass = this.createEClass(DATA_TYPE);
		this.createEAttribute(this.dataTypeEClass, DATA_TYPE__TYPE_NAME);
		this.createEAttribute(this.dataTypeEClass, DATA_TYPE__XSD_MODEL_ID);

		this.eventDetailEClass = this.createEClass(EVENT_DETAIL);
		this.createEAttribute(this.eventDetailEClass, EVENT_DETAIL__EVENT_ID);
		this.createEAttribute(this.eventDetailEClass, EVENT_DETAIL__EVENT_NAME);
		this.createEAttribute(this.eventDetailEClass, EVENT_DETAIL__OPERATION_REMARK);
		this.createEAttribute(this.eventDetailEClass, EVENT_DETAIL__EVENT_TYPE);
		this.createEAttribute(this.eventDetailEClass, EVENT_DETAIL__ACTION_REMARK);
		this.createEReference(this.eventDetailEClass, EVENT_DETAIL__INPUT_ITEM_DETAILS);
		this.createEReference(this.eventDetailEClass, EVENT_DETAIL__OUTPUT_ITEM_DETAILS);

		this.screenCaptureImageEClass = this.createEClass(SCREEN_CAPTURE_IMAGE);
		this.createEAttribute(this.screenCaptureImageEClass, SCREEN_CAPTURE_IMAGE__IMAGE_FILE_PATH);
		this.createEAttribute(this.screenCaptureImageEClass, SCREEN_CAPTURE_IMAGE__IMAGE_NAME);
		this.createEAttribute(this.screenCaptureImageEClass, SCREEN_CAPTURE_IMAGE__IMAGE_REMARK);

		this.tagDescriptionEClass = this.createEClass(TAG_DESCRIPTION);
		this.createEAttribute(this.tagDescriptionEClass, TAG_DESCRIPTION__DESCRIPTION);

		this.sampleCodeEClass = this.createEClass(SAMPLE_CODE);
		this.createEAttribute(this.sampleCodeEClass, SAMPLE_CODE__DESCRIPTION);

		this.tagRuleDescriptionEClass = this.createEClass(TAG_RULE_DESCRIPTION);
		this.createEAttribute(this.tagRuleDescriptionEClass, TAG_RULE_DESCRIPTION__DESCRIPTION);

		this.previewTagRuleEClass = this.createEClass(PREVIEW_TAG_RULE);

		// OutputItemDetail is created featureless, like PreviewTagRule; being created after its
		// future supertype is not needed, since supertypes are only linked during initialization.
		this.outputItemDetailEClass = this.createEClass(OUTPUT_ITEM_DETAIL);

		// The twelve features of AbstractItemDetail, including the domainIF reference at position
		// 9, are created here in the order the getters index.
		this.abstractItemDetailEClass = this.createEClass(ABSTRACT_ITEM_DETAIL);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__GROUP_NAME);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__LOGICAL_NAME);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__PHYSICAL_NAME);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__DATA_TYPE);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__CONTROLLER_NAME);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__FORMAT);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__TAB_TRANSITION_ORDER);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__DISPLAY_TIMING);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__REMARK);
		this.createEReference(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__DOMAIN_IF);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__DIGIT);
		this.createEAttribute(this.abstractItemDetailEClass, ABSTRACT_ITEM_DETAIL__IS_LIST);

		// The enum is created empty; its name, instance class and literals are set by initEEnum
		// and addEEnumLiteral during initialization.
		this.viewContentTypeEEnum = this.createEEnum(VIEW_CONTENT_TYPE);
	}

	/**
	 * Per-instance guard so that the naming and wiring below run only once per package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Second phase of the build. Sets the package name, prefix and URI, links supertypes, fills in
	 * each class and feature through initEClass, initEAttribute and initEReference, adds
	 * operations and enum literals, and creates the package resource. createPackageContents must
	 * have run first, or the getters used here dereference null fields.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// The namespace URI set here matches the one passed to the constructor and used for the
		// registry lookups in init.
		this.setName("vc");
		this.setNsPrefix("app_prodcuer_vc");
		this.setNsURI("jp.co.melmelor.app.producer.core.vc");

		// The two dependency packages are looked up in the global registry by namespace URI and
		// cast to their interfaces. If either is not registered the result is null, and the first
		// supertype or type call on it throws.
		final ModelPackage theModelPackage = (ModelPackage) EPackage.Registry.INSTANCE
				.getEPackage("jp.co.melmelor.app.producer.core");
		final DdfPackage theDdfPackage = (DdfPackage) EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.ddf");

		// Supertype links: ViewComponent and TemplateHTMLTag extend the model package's Component,
		// ViewComponentDocument extends Document, and most other classes extend ESerializable from
		// that package.
		this.viewComponentEClass.getESuperTypes().add(theModelPackage.getComponent());
		this.viewComponentDocumentEClass.getESuperTypes().add(theModelPackage.getDocument());
		this.dependencyViewContentEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.templateHTMLTagEClass.getESuperTypes().add(theModelPackage.getComponent());
		this.templateHTMLTagAttrEClass.getESuperTypes().add(theModelPackage.getESerializable());
		// Three links stay inside this package: InputItemDetail and OutputItemDetail extend
		// AbstractItemDetail, and the three tag rule classes extend TagRule. This uses the
		// getters, which already return the created classes.
		this.inputItemDetailEClass.getESuperTypes().add(this.getAbstractItemDetail());
		this.tagLibEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.jspCustomTagRuleEClass.getESuperTypes().add(this.getTagRule());
		this.imartTagRuleEClass.getESuperTypes().add(this.getTagRule());
		this.tagRuleEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.dataTypeEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.eventDetailEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.screenCaptureImageEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.tagDescriptionEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.sampleCodeEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.tagRuleDescriptionEClass.getESuperTypes().add(theModelPackage.getESerializable());
		this.previewTagRuleEClass.getESuperTypes().add(this.getTagRule());
		this.outputItemDetailEClass.getESuperTypes().add(this.getAbstractItemDetail());
		this.abstractItemDetailEClass.getESuperTypes().add(theModelPackage.getESerializable());

		// The arguments are the created class, its Java interface, its name, then isAbstract,
		// isInterface and isGenerated, which are false, false and true here; each class in this
		// method is passed the same three flags.
		this.initEClass(this.viewComponentEClass, ViewComponent.class, "ViewComponent", false, false, true);
		// Arguments in order: feature, type, name, default literal, lower bound, upper bound,
		// containing class, then isTransient, isVolatile, isChangeable, isUnsettable, isID,
		// isUnique, isDerived, isOrdered. Here that gives an optional, changeable, non-transient
		// single value typed by the ViewContentType enum, with no default.
		this.initEAttribute(
				getViewComponent_ContentType(),
				this.getViewContentType(),
				"contentType",
				null,
				0,
				1,
				ViewComponent.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				getViewComponent_ContentPath(),
				this.ecorePackage.getEString(),
				"contentPath",
				null,
				0,
				1,
				ViewComponent.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// Reference arguments add the opposite end (null here, so no bidirectional link) and,
		// after isChangeable, isContainment and isResolveProxies. document is a single containment
		// reference, so a contained Document is owned by and serialized inside its ViewComponent.
		this.initEReference(
				getViewComponent_Document(),
				theModelPackage.getDocument(),
				null,
				"document",
				null,
				0,
				1,
				ViewComponent.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		// An upper bound of -1 makes dependencyViewContents an unbounded list; with containment
		// true, each DependencyViewContent can belong to only one ViewComponent at a time.
		this.initEReference(
				getViewComponent_DependencyViewContents(),
				this.getDependencyViewContent(),
				null,
				"dependencyViewContents",
				null,
				0,
				-1,
				ViewComponent.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		// inputItemDocument is also contained and single-valued, typed by this package's
		// ViewComponentDocument rather than the model package's Document used for document.
		this.initEReference(
				this.getViewComponent_InputItemDocument(),
				this.getViewComponentDocument(),
				null,
				"inputItemDocument",
				null,
				0,
				1,
				ViewComponent.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);

		// Operations are declared as metadata only, with owner, return type, name, lower and upper
		// bounds, isUnique and isOrdered. An upper bound of -1 marks a list result, as in
		// getSubmitModels, and 1 marks a single result, as in getViewModel.
		this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getSubmitModels", 0, -1, true, true);
		this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getViewModel", 0, 1, true, true);
		// addEOperation returns the new operation, and op is kept only so addEParameter can attach
		// the formName string parameter to it; the variable is reused for each later operation
		// that takes parameters.
		EOperation op = this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getSubmitModel", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "formName", 0, 1, true, true);

		this.addEOperation(this.viewComponentEClass, this.ecorePackage.getEString(), "getFormNames", 0, -1, true, true);
		this.addEOperation(this.viewComponentEClass, this.ecorePackage.getEString(), "getEventNames", 0, -1, true, true);

		this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getEventRequestInterfaces", 0, -1, true, true);
		op = this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getEventRequestInterface", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventName", 0, 1, true, true);

		op = this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getEventResponseInterface", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventName", 0, 1, true, true);
		this.addEOperation(this.viewComponentEClass, theModelPackage.getInterface(), "getEventResponseInterfaces", 0, -1, true, true);

		// Two operations return the model package's RefComponent: one takes an eventId parameter,
		// while the screen-transition variant takes none.
		op = this.addEOperation(this.viewComponentEClass, theModelPackage.getRefComponent(), "getMappedRequestControllerRefComponent", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventId", 0, 1, true, true);
		this.addEOperation(this.viewComponentEClass, theModelPackage.getRefComponent(), "getMappedScreenTransitionRefComponent", 0, 1, true, true);

		// getInputItemsOfEvent and getOutputItemsOfEvent each take an eventId string and an
		// interfaceType parameter typed by the model package's InterfaceType, and return lists of
		// this package's item detail classes.
		op = this.addEOperation(this.viewComponentEClass, this.getInputItemDetail(), "getInputItemsOfEvent", 0, -1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventId", 0, 1, true, true);
		this.addEParameter(op, theModelPackage.getInterfaceType(), "interfaceType", 0, 1, true, true);

		op = this.addEOperation(this.viewComponentEClass, this.getOutputItemDetail(), "getOutputItemsOfEvent", 0, -1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventId", 0, 1, true, true);
		this.addEParameter(op, theModelPackage.getInterfaceType(), "interfaceType", 0, 1, true, true);

		this.addEOperation(this.viewComponentEClass, theModelPackage.getRefComponent(), "getEventRefComponents", 0, -1, true, true);
		op = this.addEOperation(this.viewComponentEClass, theModelPackage.getRefComponent(), "getEventRefComponent", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventName", 0, 1, true, true);

		// getEventDetail looks up by eventName in its declared signature, while the item lookups
		// above are declared with eventId.
		op = this.addEOperation(this.viewComponentEClass, this.getEventDetail(), "getEventDetail", 0, 1, true, true);
		this.addEParameter(op, this.ecorePackage.getEString(), "eventName", 0, 1, true, true);

		// ViewComponentDocument's two list references are both containments, so event details and
		// screen captures are owned by the document.
		this.initEClass(this.viewComponentDocumentEClass, ViewComponentDocument.class, "ViewComponentDocument", false, false, true);
		this.initEReference(
				this.getViewComponentDocument_EventDetails(),
				this.getEventDetail(),
				null,
				"eventDetails",
				null,
				0,
				-1,
				ViewComponentDocument.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getViewComponentDocument_ScreenCaptureImages(),
				this.getScreenCaptureImage(),
				null,
				"screenCaptureImages",
				null,
				0,
				-1,
				ViewComponentDocument.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.dependencyViewContentEClass, DependencyViewContent.class, "DependencyViewContent", false, false, true);
		this.initEAttribute(
				getDependencyViewContent_ContentPath(),
				this.ecorePackage.getEString(),
				"contentPath",
				null,
				0,
				1,
				DependencyViewContent.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.templateHTMLTagEClass, TemplateHTMLTag.class, "TemplateHTMLTag", false, false, true);
		// attrs is an unbounded containment list, so every TemplateHTMLTagAttr under a tag is
		// owned by that tag and serialized with it.
		this.initEReference(
				this.getTemplateHTMLTag_Attrs(),
				this.getTemplateHTMLTagAttr(),
				null,
				"attrs",
				null,
				0,
				-1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		// emptyBody uses the primitive EBoolean type, so an unset value reads as false rather than
		// null.
		this.initEAttribute(
				this.getTemplateHTMLTag_EmptyBody(),
				this.ecorePackage.getEBoolean(),
				"emptyBody",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTag_Editable(),
				this.ecorePackage.getEBoolean(),
				"editable",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// The tag's two rule references, jspCustomTagRule and imartTagRule, are each single and
		// contained, typed by the two TagRule subclasses.
		this.initEReference(
				this.getTemplateHTMLTag_JspCustomTagRule(),
				this.getJSPCustomTagRule(),
				null,
				"jspCustomTagRule",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getTemplateHTMLTag_ImartTagRule(),
				this.getImartTagRule(),
				null,
				"imartTagRule",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		// defineTypes is an unbounded containment list of DataType entries held by the tag.
		this.initEReference(
				this.getTemplateHTMLTag_DefineTypes(),
				this.getDataType(),
				null,
				"defineTypes",
				null,
				0,
				-1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTag_FormTag(),
				this.ecorePackage.getEBoolean(),
				"formTag",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getTemplateHTMLTag_Description(),
				this.getTagDescription(),
				null,
				"description",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getTemplateHTMLTag_SampleCode(),
				this.getSampleCode(),
				null,
				"sampleCode",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getTemplateHTMLTag_RuleDescription(),
				this.getTagRuleDescription(),
				null,
				"ruleDescription",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getTemplateHTMLTag_PreviewTagRule(),
				this.getPreviewTagRule(),
				null,
				"previewTagRule",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTag_Since(),
				this.ecorePackage.getEString(),
				"since",
				null,
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// scope is the first attribute in this package with a default literal: an unset scope
		// reads as the string public.
		this.initEAttribute(
				this.getTemplateHTMLTag_Scope(),
				this.ecorePackage.getEString(),
				"scope",
				"public",
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// The default literal false is converted through EBoolean, so an unset deprecated flag
		// reads as false, the same as the primitive's own default.
		this.initEAttribute(
				this.getTemplateHTMLTag_Deprecated(),
				this.ecorePackage.getEBoolean(),
				"deprecated",
				"false",
				0,
				1,
				TemplateHTMLTag.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// Two parameterless boolean operations are declared on TemplateHTMLTag; their behaviour
		// lives in the model implementation, not in this metadata.
		this.addEOperation(this.templateHTMLTagEClass, this.ecorePackage.getEBoolean(), "hasImplJspTag", 0, 1, true, true);
		this.addEOperation(this.templateHTMLTagEClass, this.ecorePackage.getEBoolean(), "hasImplImartTag", 0, 1, true, true);

		this.initEClass(this.templateHTMLTagAttrEClass, TemplateHTMLTagAttr.class, "TemplateHTMLTagAttr", false, false, true);
		this.initEAttribute(
				this.getTemplateHTMLTagAttr_Name(),
				this.ecorePackage.getEString(),
				"name",
				null,
				0,
				1,
				TemplateHTMLTagAttr.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTagAttr_Required(),
				this.ecorePackage.getEBoolean(),
				"required",
				null,
				0,
				1,
				TemplateHTMLTagAttr.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTagAttr_Type(),
				this.ecorePackage.getEString(),
				"type",
				null,
				0,
				1,
				TemplateHTMLTagAttr.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTemplateHTMLTagAttr_Remark(),
				this.ecorePackage.getEString(),
				"remark",
				null,
				0,
				1,
				TemplateHTMLTagAttr.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// Unlike the other four attributes of TemplateHTMLTagAttr, description carries a default
		// literal, so an unset value does not read as null.
		this.initEAttribute(
				this.getTemplateHTMLTagAttr_Description(),
				this.ecorePackage.getEString(),
				"description",
				"",
				0,
				1,
				TemplateHTMLTagAttr.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.inputItemDetailEClass, InputItemDetail.class, "InputItemDetail", false, false, true);
		// initialDigit, min and max use EIntegerObject, the boxed Integer type, so an unset value
		// stays null and is distinguishable from an explicit 0.
		this.initEAttribute(
				this.getInputItemDetail_InitialDigit(),
				this.ecorePackage.getEIntegerObject(),
				"initialDigit",
				null,
				0,
				1,
				InputItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// required here is primitive EBoolean, so an unset value reads as false.
		this.initEAttribute(
				this.getInputItemDetail_Required(),
				this.ecorePackage.getEBoolean(),
				"required",
				null,
				0,
				1,
				InputItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getInputItemDetail_Min(),
				this.ecorePackage.getEIntegerObject(),
				"min",
				null,
				0,
				1,
				InputItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getInputItemDetail_Max(),
				this.ecorePackage.getEIntegerObject(),
				"max",
				null,
				0,
				1,
				InputItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// TagLib's prefix and uri are plain optional strings without defaults.
		this.initEClass(this.tagLibEClass, TagLib.class, "TagLib", false, false, true);
		this.initEAttribute(
				this.getTagLib_Prefix(),
				this.ecorePackage.getEString(),
				"prefix",
				null,
				0,
				1,
				TagLib.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getTagLib_Uri(),
				this.ecorePackage.getEString(),
				"uri",
				null,
				0,
				1,
				TagLib.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// tagLibImports is an unbounded containment list, so the TagLib entries belong to the
		// JSPCustomTagRule that lists them.
		this.initEClass(this.jspCustomTagRuleEClass, JSPCustomTagRule.class, "JSPCustomTagRule", false, false, true);
		this.initEReference(
				this.getJSPCustomTagRule_TagLibImports(),
				this.getTagLib(),
				null,
				"tagLibImports",
				null,
				0,
				-1,
				JSPCustomTagRule.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);

		// ImartTagRule still needs initEClass to receive its name and Java interface, even though
		// it has no features to initialize.
		this.initEClass(this.imartTagRuleEClass, ImartTagRule.class, "ImartTagRule", false, false, true);

		this.initEClass(this.tagRuleEClass, TagRule.class, "TagRule", false, false, true);
		this.initEAttribute(
				this.getTagRule_Rule(),
				this.ecorePackage.getEString(),
				"rule",
				null,
				0,
				1,
				TagRule.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.dataTypeEClass, DataType.class, "DataType", false, false, true);
		this.initEAttribute(
				this.getDataType_TypeName(),
				this.ecorePackage.getEString(),
				"typeName",
				null,
				0,
				1,
				DataType.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getDataType_XsdModelId(),
				this.ecorePackage.getEString(),
				"xsdModelId",
				null,
				0,
				1,
				DataType.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// EventDetail stores its identity and remarks as five optional strings, including
		// eventType, which is a free string rather than an enum.
		this.initEClass(this.eventDetailEClass, EventDetail.class, "EventDetail", false, false, true);
		this.initEAttribute(
				this.getEventDetail_EventId(),
				this.ecorePackage.getEString(),
				"eventId",
				null,
				0,
				1,
				EventDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getEventDetail_EventName(),
				this.ecorePackage.getEString(),
				"eventName",
				null,
				0,
				1,
				EventDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getEventDetail_OperationRemark(),
				this.ecorePackage.getEString(),
				"operationRemark",
				null,
				0,
				1,
				EventDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getEventDetail_EventType(),
				this.ecorePackage.getEString(),
				"eventType",
				null,
				0,
				1,
				EventDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getEventDetail_ActionRemark(),
				this.ecorePackage.getEString(),
				"actionRemark",
				null,
				0,
				1,
				EventDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// Both item lists of an event are containments, with input items typed by InputItemDetail
		// and output items by OutputItemDetail.
		this.initEReference(
				this.getEventDetail_InputItemDetails(),
				this.getInputItemDetail(),
				null,
				"inputItemDetails",
				null,
				0,
				-1,
				EventDetail.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEReference(
				this.getEventDetail_OutputItemDetails(),
				this.getOutputItemDetail(),
				null,
				"outputItemDetails",
				null,
				0,
				-1,
				EventDetail.class,
				false,
				false,
				true,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.screenCaptureImageEClass, ScreenCaptureImage.class, "ScreenCaptureImage", false, false, true);
		this.initEAttribute(
				this.getScreenCaptureImage_ImageFilePath(),
				this.ecorePackage.getEString(),
				"imageFilePath",
				null,
				0,
				1,
				ScreenCaptureImage.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getScreenCaptureImage_ImageName(),
				this.ecorePackage.getEString(),
				"imageName",
				null,
				0,
				1,
				ScreenCaptureImage.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getScreenCaptureImage_ImageRemark(),
				this.ecorePackage.getEString(),
				"imageRemark",
				null,
				0,
				1,
				ScreenCaptureImage.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.tagDescriptionEClass, TagDescription.class, "TagDescription", false, false, true);
		this.initEAttribute(
				this.getTagDescription_Description(),
				this.ecorePackage.getEString(),
				"description",
				null,
				0,
				1,
				TagDescription.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.sampleCodeEClass, SampleCode.class, "SampleCode", false, false, true);
		this.initEAttribute(
				this.getSampleCode_Description(),
				this.ecorePackage.getEString(),
				"description",
				null,
				0,
				1,
				SampleCode.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		this.initEClass(this.tagRuleDescriptionEClass, TagRuleDescription.class, "TagRuleDescription", false, false, true);
		this.initEAttribute(
				this.getTagRuleDescription_Description(),
				this.ecorePackage.getEString(),
				"description",
				null,
				0,
				1,
				TagRuleDescription.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// PreviewTagRule and OutputItemDetail need only initEClass because they have no own
		// features.
		this.initEClass(this.previewTagRuleEClass, PreviewTagRule.class, "PreviewTagRule", false, false, true);

		this.initEClass(this.outputItemDetailEClass, OutputItemDetail.class, "OutputItemDetail", false, false, true);

		this.initEClass(this.abstractItemDetailEClass, AbstractItemDetail.class, "AbstractItemDetail", false, false, true);
		this.initEAttribute(
				this.getAbstractItemDetail_GroupName(),
				this.ecorePackage.getEString(),
				"groupName",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// logicalName is the first attribute here passed with isTransient true. Such values are
		// skipped when the model is serialized, so they must be recomputed or set again after
		// loading.
		this.initEAttribute(
				this.getAbstractItemDetail_LogicalName(),
				this.ecorePackage.getEString(),
				"logicalName",
				null,
				0,
				1,
				AbstractItemDetail.class,
				true,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_PhysicalName(),
				this.ecorePackage.getEString(),
				"physicalName",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// dataType is also transient, unlike the dataType references held by templates, which are
		// contained DataType objects.
		this.initEAttribute(
				this.getAbstractItemDetail_DataType(),
				this.ecorePackage.getEString(),
				"dataType",
				null,
				0,
				1,
				AbstractItemDetail.class,
				true,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_ControllerName(),
				this.ecorePackage.getEString(),
				"controllerName",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_Format(),
				this.ecorePackage.getEString(),
				"format",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// tabTransitionOrder is a boxed Integer, so an item with no order stays null instead of
		// defaulting to 0.
		this.initEAttribute(
				this.getAbstractItemDetail_TabTransitionOrder(),
				this.ecorePackage.getEIntegerObject(),
				"tabTransitionOrder",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_DisplayTiming(),
				this.ecorePackage.getEString(),
				"displayTiming",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_Remark(),
				this.ecorePackage.getEString(),
				"remark",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		// domainIF is typed by the ddf package's IDomain and passed as transient, not containment,
		// and proxy-resolving. The domain object is only referenced, is not owned by the item, and
		// is not written when the item is serialized.
		this.initEReference(
				this.getAbstractItemDetail_DomainIF(),
				theDdfPackage.getIDomain(),
				null,
				"domainIF",
				null,
				0,
				1,
				AbstractItemDetail.class,
				true,
				false,
				true,
				false,
				true,
				false,
				true,
				false,
				true);
		// digit is a boxed Integer like initialDigit on InputItemDetail, so both can be left null.
		this.initEAttribute(
				this.getAbstractItemDetail_Digit(),
				this.ecorePackage.getEIntegerObject(),
				"digit",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);
		this.initEAttribute(
				this.getAbstractItemDetail_IsList(),
				this.ecorePackage.getEBoolean(),
				"isList",
				null,
				0,
				1,
				AbstractItemDetail.class,
				false,
				false,
				true,
				false,
				false,
				true,
				false,
				true);

		// initEEnum binds the enum to its Java class and name, and each addEEnumLiteral appends a
		// literal from that class. This enum ends up with two literals, TEMPLATE_HTML and
		// TEMPLATE_HTML_WITH_MASKAT, in that order.
		this.initEEnum(this.viewContentTypeEEnum, ViewContentType.class, "ViewContentType");
		this.addEEnumLiteral(this.viewContentTypeEEnum, ViewContentType.TEMPLATE_HTML);
		this.addEEnumLiteral(this.viewContentTypeEEnum, ViewContentType.TEMPLATE_HTML_WITH_MASKAT);

		// createResource, from EPackageImpl, creates a resource for this package under its
		// namespace URI, so references into the package's classes can be resolved through that
		// URI.
		this.createResource("jp.co.melmelor.app.producer.core.vc");
	}

}
