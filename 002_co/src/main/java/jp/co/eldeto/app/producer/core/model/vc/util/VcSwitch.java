/*
 * Routes an EMF object from the vc model package to a handler for its type, trying handlers from
 * the most specific type to the most general until one returns non-null. doSwitch(EObject) reads
 * the object's EClass. If that class belongs to another package, it climbs through first
 * supertypes until it reaches a class of this package or runs out of supertypes. For a class in
 * this package, the classifier ID picks a chain of case methods ending in defaultCase. Every case
 * method here returns null, so a subclass overrides only the ones it needs, and a null result
 * means "fall through to the next, more general case".
 */
package jp.co.eldeto.app.producer.core.model.vc.util;

import java.io.Serializable;
import java.util.List;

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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class VcSwitch<T> {
	/**
	 * Static, so it is shared by every instance whatever T is; doSwitch compares class containers
	 * against it by identity, and the constructor sets it before any instance can call doSwitch.
	 */
	protected static VcPackage modelPackage;

	public VcSwitch() {
		// Assigned only while null, so later constructions keep the value set by the first one.
		if (modelPackage == null) {
			modelPackage = VcPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException here, because eClass() is called on it.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// An identity check: only classes whose container is exactly this package get dispatched
		// by classifier ID.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed; any further supertypes are never tried. For
			// example, a foreign class whose first supertype is ViewComponent recurses once and is
			// then dispatched as VIEW_COMPONENT. A class with no supertypes goes straight to
			// defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Within a case, the calls run from the most specific type to the most general, ending with
	 * defaultCase.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Example: for a JSPCustomTagRule where only caseTagRule is overridden,
		// caseJSPCustomTagRule returns null, caseTagRule returns its value, and that value is
		// returned without calling caseESerializable or defaultCase.
		switch (classifierID) {
			case VcPackage.VIEW_COMPONENT: {
				// Each cast assumes the ID matches the object's real class; calling this protected
				// method directly with a mismatched ID throws ClassCastException.
				ViewComponent viewComponent = (ViewComponent)theEObject;
				T result = caseViewComponent(viewComponent);
				if (result == null) result = caseComponent(viewComponent);
				if (result == null) result = caseESerializable(viewComponent);
				// The defaultCase result is returned even when it is null, so doSwitch can return
				// null for a handled object.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.VIEW_COMPONENT_DOCUMENT: {
				ViewComponentDocument viewComponentDocument = (ViewComponentDocument)theEObject;
				T result = caseViewComponentDocument(viewComponentDocument);
				// The chain runs through caseDocument, not caseComponent, before the Serializable
				// fallback.
				if (result == null) result = caseDocument(viewComponentDocument);
				if (result == null) result = caseESerializable(viewComponentDocument);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.DEPENDENCY_VIEW_CONTENT: {
				DependencyViewContent dependencyViewContent = (DependencyViewContent)theEObject;
				T result = caseDependencyViewContent(dependencyViewContent);
				// There is no intermediate type here, so the chain goes straight from the specific
				// case to the Serializable fallback.
				if (result == null) result = caseESerializable(dependencyViewContent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.TEMPLATE_HTML_TAG: {
				TemplateHTMLTag templateHTMLTag = (TemplateHTMLTag)theEObject;
				T result = caseTemplateHTMLTag(templateHTMLTag);
				if (result == null) result = caseComponent(templateHTMLTag);
				if (result == null) result = caseESerializable(templateHTMLTag);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.TEMPLATE_HTML_TAG_ATTR: {
				TemplateHTMLTagAttr templateHTMLTagAttr = (TemplateHTMLTagAttr)theEObject;
				T result = caseTemplateHTMLTagAttr(templateHTMLTagAttr);
				if (result == null) result = caseESerializable(templateHTMLTagAttr);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.INPUT_ITEM_DETAIL: {
				InputItemDetail inputItemDetail = (InputItemDetail)theEObject;
				T result = caseInputItemDetail(inputItemDetail);
				// Both item detail types, INPUT_ITEM_DETAIL and OUTPUT_ITEM_DETAIL, share the
				// caseAbstractItemDetail fallback.
				if (result == null) result = caseAbstractItemDetail(inputItemDetail);
				if (result == null) result = caseESerializable(inputItemDetail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.TAG_LIB: {
				TagLib tagLib = (TagLib)theEObject;
				T result = caseTagLib(tagLib);
				if (result == null) result = caseESerializable(tagLib);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.JSP_CUSTOM_TAG_RULE: {
				JSPCustomTagRule jspCustomTagRule = (JSPCustomTagRule)theEObject;
				T result = caseJSPCustomTagRule(jspCustomTagRule);
				// JSP_CUSTOM_TAG_RULE, IMART_TAG_RULE and PREVIEW_TAG_RULE all fall back to
				// caseTagRule, so overriding caseTagRule alone covers every tag rule kind whose
				// specific case returns null.
				if (result == null) result = caseTagRule(jspCustomTagRule);
				if (result == null) result = caseESerializable(jspCustomTagRule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.IMART_TAG_RULE: {
				ImartTagRule imartTagRule = (ImartTagRule)theEObject;
				T result = caseImartTagRule(imartTagRule);
				if (result == null) result = caseTagRule(imartTagRule);
				if (result == null) result = caseESerializable(imartTagRule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// This case is reached only when the object's class is the TagRule class itself; for
			// subtypes, caseTagRule is reached through their own chains.
			case VcPackage.TAG_RULE: {
				TagRule tagRule = (TagRule)theEObject;
				T result = caseTagRule(tagRule);
				if (result == null) result = caseESerializable(tagRule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.DATA_TYPE: {
				DataType dataType = (DataType)theEObject;
				T result = caseDataType(dataType);
				if (result == null) result = caseESerializable(dataType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.EVENT_DETAIL: {
				EventDetail eventDetail = (EventDetail)theEObject;
				T result = caseEventDetail(eventDetail);
				if (result == null) result = caseESerializable(eventDetail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.SCREEN_CAPTURE_IMAGE: {
				ScreenCaptureImage screenCaptureImage = (ScreenCaptureImage)theEObject;
				T result = caseScreenCaptureImage(screenCaptureImage);
				if (result == null) result = caseESerializable(screenCaptureImage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.TAG_DESCRIPTION: {
				TagDescription tagDescription = (TagDescription)theEObject;
				T result = caseTagDescription(tagDescription);
				if (result == null) result = caseESerializable(tagDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.SAMPLE_CODE: {
				SampleCode sampleCode = (SampleCode)theEObject;
				T result = caseSampleCode(sampleCode);
				if (result == null) result = caseESerializable(sampleCode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.TAG_RULE_DESCRIPTION: {
				TagRuleDescription tagRuleDescription = (TagRuleDescription)theEObject;
				T result = caseTagRuleDescription(tagRuleDescription);
				if (result == null) result = caseESerializable(tagRuleDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.PREVIEW_TAG_RULE: {
				PreviewTagRule previewTagRule = (PreviewTagRule)theEObject;
				T result = casePreviewTagRule(previewTagRule);
				if (result == null) result = caseTagRule(previewTagRule);
				if (result == null) result = caseESerializable(previewTagRule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case VcPackage.OUTPUT_ITEM_DETAIL: {
				OutputItemDetail outputItemDetail = (OutputItemDetail)theEObject;
				T result = caseOutputItemDetail(outputItemDetail);
				// This is the same fallback order as for INPUT_ITEM_DETAIL: the specific type,
				// then the abstract item detail, then Serializable.
				if (result == null) result = caseAbstractItemDetail(outputItemDetail);
				if (result == null) result = caseESerializable(outputItemDetail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// This case is reached only when the class is the abstract item detail itself, not one
			// of its two subtypes.
			case VcPackage.ABSTRACT_ITEM_DETAIL: {
				AbstractItemDetail abstractItemDetail = (AbstractItemDetail)theEObject;
				T result = caseAbstractItemDetail(abstractItemDetail);
				if (result == null) result = caseESerializable(abstractItemDetail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other ID, the enum's included, goes directly to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returning null passes control to caseComponent in the VIEW_COMPONENT chain; an override that
	 * returns non-null ends the dispatch.
	 */
	public T caseViewComponent(ViewComponent object) {
		return null;
	}

	public T caseViewComponentDocument(ViewComponentDocument object) {
		return null;
	}

	public T caseDependencyViewContent(DependencyViewContent object) {
		return null;
	}

	public T caseTemplateHTMLTag(TemplateHTMLTag object) {
		return null;
	}

	public T caseTemplateHTMLTagAttr(TemplateHTMLTagAttr object) {
		return null;
	}

	public T caseInputItemDetail(InputItemDetail object) {
		return null;
	}

	public T caseTagLib(TagLib object) {
		return null;
	}

	public T caseJSPCustomTagRule(JSPCustomTagRule object) {
		return null;
	}

	public T caseImartTagRule(ImartTagRule object) {
		return null;
	}

	/**
	 * Reached from four chains: TAG_RULE, JSP_CUSTOM_TAG_RULE, IMART_TAG_RULE and
	 * PREVIEW_TAG_RULE.
	 */
	public T caseTagRule(TagRule object) {
		return null;
	}

	public T caseDataType(DataType object) {
		return null;
	}

	public T caseEventDetail(EventDetail object) {
		return null;
	}

	public T caseScreenCaptureImage(ScreenCaptureImage object) {
		return null;
	}

	public T caseTagDescription(TagDescription object) {
		return null;
	}

	public T caseSampleCode(SampleCode object) {
		return null;
	}

	public T caseTagRuleDescription(TagRuleDescription object) {
		return null;
	}

	public T casePreviewTagRule(PreviewTagRule object) {
		return null;
	}

	public T caseOutputItemDetail(OutputItemDetail object) {
		return null;
	}

	/**
	 * Reached from three chains: INPUT_ITEM_DETAIL, OUTPUT_ITEM_DETAIL and ABSTRACT_ITEM_DETAIL.
	 */
	public T caseAbstractItemDetail(AbstractItemDetail object) {
		return null;
	}

	/**
	 * Every in-package chain in doSwitch calls this just before defaultCase; it takes
	 * java.io.Serializable, so one override catches every model type that falls this far.
	 */
	public T caseESerializable(Serializable object) {
		return null;
	}

	/**
	 * Reached only from the VIEW_COMPONENT and TEMPLATE_HTML_TAG chains.
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Reached only from the VIEW_COMPONENT_DOCUMENT chain.
	 */
	public T caseDocument(Document object) {
		return null;
	}

	/**
	 * This is the last step of every chain. It is also called for unlisted classifier IDs and for
	 * foreign classes with no supertypes, so its return value is what doSwitch gives back when
	 * nothing else handled the object.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
