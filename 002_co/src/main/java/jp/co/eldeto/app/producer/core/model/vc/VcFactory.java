package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.vc.impl.VcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 */
public interface VcFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	VcFactory eINSTANCE = VcFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>View Component</em>'.
	 */
	ViewComponent createViewComponent();

	/**
	 * Returns a new object of class '<em>View Component Document</em>'.
	 */
	ViewComponentDocument createViewComponentDocument();

	/**
	 * Returns a new object of class '<em>Dependency View Content</em>'.
	 */
	DependencyViewContent createDependencyViewContent();

	/**
	 * Returns a new object of class '<em>Template HTML Tag</em>'.
	 */
	TemplateHTMLTag createTemplateHTMLTag();

	/**
	 * Returns a new object of class '<em>Template HTML Tag Attr</em>'.
	 */
	TemplateHTMLTagAttr createTemplateHTMLTagAttr();

	/**
	 * Returns a new object of class '<em>Input Item Detail</em>'.
	 */
	InputItemDetail createInputItemDetail();

	/**
	 * Returns a new object of class '<em>Tag Lib</em>'.
	 */
	TagLib createTagLib();

	/**
	 * Returns a new object of class '<em>JSP Custom Tag Rule</em>'.
	 */
	JSPCustomTagRule createJSPCustomTagRule();

	/**
	 * Returns a new object of class '<em>Imart Tag Rule</em>'.
	 */
	ImartTagRule createImartTagRule();

	/**
	 * Returns a new object of class '<em>Tag Rule</em>'.
	 */
	TagRule createTagRule();

	/**
	 * Returns a new object of class '<em>Data Type</em>'.
	 */
	DataType createDataType();

	/**
	 * Returns a new object of class '<em>Event Detail</em>'.
	 */
	EventDetail createEventDetail();

	/**
	 * Returns a new object of class '<em>Screen Capture Image</em>'.
	 */
	ScreenCaptureImage createScreenCaptureImage();

	/**
	 * Returns a new object of class '<em>Tag Description</em>'.
	 */
	TagDescription createTagDescription();

	/**
	 * Returns a new object of class '<em>Sample Code</em>'.
	 */
	SampleCode createSampleCode();

	/**
	 * Returns a new object of class '<em>Tag Rule Description</em>'.
	 */
	TagRuleDescription createTagRuleDescription();

	/**
	 * Returns a new object of class '<em>Preview Tag Rule</em>'.
	 */
	PreviewTagRule createPreviewTagRule();

	/**
	 * Returns a new object of class '<em>Output Item Detail</em>'.
	 */
	OutputItemDetail createOutputItemDetail();

	/**
	 * Returns a new object of class '<em>Abstract Item Detail</em>'.
	 */
	AbstractItemDetail createAbstractItemDetail();

	/**
	 * Returns the package supported by this factory.
	 */
	VcPackage getVcPackage();

}
