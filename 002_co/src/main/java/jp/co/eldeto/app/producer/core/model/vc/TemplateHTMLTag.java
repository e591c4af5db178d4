package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Template HTML Tag</b></em>'.
 */
public interface TemplateHTMLTag extends Component {

	/**
	 * Returns the value of the '<em><b>Attrs</b></em>' containment reference list.
	 */
	EList<TemplateHTMLTagAttr> getAttrs();

	/**
	 * Returns the value of the '<em><b>Emty Body</b></em>' attribute.
	 */
	boolean isEmptyBody();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#isEmptyBody
	 * <em>Emty Body</em>}' attribute.
	 * @param emptyBody the new value of the '<em>Emty Body</em>' attribute.
	 * @see #isEmptyBody()
	 */
	void setEmptyBody(boolean emptyBody);

	/**
	 * Returns the value of the '<em><b>Editable</b></em>' attribute.
	 */
	boolean isEditable();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#isEditable
	 * <em>Editable</em>}' attribute.
	 * @param editable the new value of the '<em>Editable</em>' attribute.
	 * @see #isEditable()
	 */
	void setEditable(boolean editable);

	/**
	 * Returns the value of the '<em><b>Jsp Custom Tag Rule</b></em>' containment reference.
	 */
	JSPCustomTagRule getJspCustomTagRule();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getJspCustomTagRule
	 * <em>Jsp Custom Tag Rule</em>}' containment reference.
	 * @param jspCustomTagRule the new value of the '<em>Jsp Custom Tag Rule</em>' containment reference.
	 * @see #getJspCustomTagRule()
	 */
	void setJspCustomTagRule(JSPCustomTagRule jspCustomTagRule);

	/**
	 * Returns the value of the '<em><b>Imart Tag Rule</b></em>' containment reference.
	 */
	ImartTagRule getImartTagRule();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getImartTagRule
	 * <em>Imart Tag Rule</em>}' containment reference.
	 * @param imartTagRule the new value of the '<em>Imart Tag Rule</em>' containment reference.
	 * @see #getImartTagRule()
	 */
	void setImartTagRule(ImartTagRule imartTagRule);

	/**
	 * Returns the value of the '<em><b>Define Types</b></em>' containment reference list.
	 */
	EList<DataType> getDefineTypes();

	/**
	 * Returns the value of the '<em><b>Form Tag</b></em>' attribute.
	 */
	boolean isFormTag();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#isFormTag
	 * <em>Form Tag</em>}' attribute.
	 * @param formTag the new value of the '<em>Form Tag</em>' attribute.
	 * @see #isFormTag()
	 */
	void setFormTag(boolean formTag);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	TagDescription getDescription();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getDescription
	 * <em>Description</em>}' containment reference.
	 * @param description the new value of the '<em>Description</em>' containment reference.
	 * @see #getDescription()
	 */
	void setDescription(TagDescription description);

	/**
	 * Returns the value of the '<em><b>Sample Code</b></em>' containment reference.
	 */
	SampleCode getSampleCode();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getSampleCode
	 * <em>Sample Code</em>}' containment reference.
	 * @param sampleCode the new value of the '<em>Sample Code</em>' containment reference.
	 * @see #getSampleCode()
	 */
	void setSampleCode(SampleCode sampleCode);

	/**
	 * Returns the value of the '<em><b>Rule Description</b></em>' containment reference.
	 */
	TagRuleDescription getRuleDescription();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getRuleDescription
	 * <em>Rule Description</em>}' containment reference.
	 * @param ruleDescription the new value of the '<em>Rule Description</em>' containment reference.
	 * @see #getRuleDescription()
	 */
	void setRuleDescription(TagRuleDescription ruleDescription);

	/**
	 * Returns the value of the '<em><b>Preview Tag Rule</b></em>' containment reference.
	 */
	PreviewTagRule getPreviewTagRule();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getPreviewTagRule
	 * <em>Preview Tag Rule</em>}' containment reference.
	 * @param previewTagRule the new value of the '<em>Preview Tag Rule</em>' containment reference.
	 * @see #getPreviewTagRule()
	 */
	void setPreviewTagRule(PreviewTagRule previewTagRule);

	/**
	 * Returns the value of the '<em><b>Since</b></em>' attribute.
	 */
	String getSince();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getSince
	 * <em>Since</em>}' attribute.
	 * @param since the new value of the '<em>Since</em>' attribute.
	 * @see #getSince()
	 */
	void setSince(String since);

	/**
	 * Returns the value of the '<em><b>Scope</b></em>' attribute.
	 */
	String getScope();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#getScope
	 * <em>Scope</em>}' attribute.
	 * @param scope the new value of the '<em>Scope</em>' attribute.
	 * @see #getScope()
	 */
	void setScope(String scope);

	/**
	 * Returns the value of the '<em><b>Deprecated</b></em>' attribute.
	 */
	boolean isDeprecated();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag#isDeprecated
	 * <em>Deprecated</em>}' attribute.
	 * @param deprecated the new value of the '<em>Deprecated</em>' attribute.
	 * @see #isDeprecated()
	 */
	void setDeprecated(boolean deprecated);
	
	/**
	 * Unlike the members above, these two queries have no setter and are not attributes, so
	 * callers cannot change their answer through this interface. They are named after the JSP
	 * custom tag rule and Imart tag rule containments, but this interface does not say how the
	 * answer is reached. Keep both in any implementation of TemplateHTMLTag, since callers get
	 * only a boolean and no rule object.
	 */
	boolean hasImplJspTag();
	boolean hasImplImartTag();
}
