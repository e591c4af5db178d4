package jp.co.eldeto.app.producer.core.model.vc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.core.model.vc.DataType;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Template HTML Tag</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getAttrs <em>Attrs</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#isEmptyBody <em>Empty Body</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#isEditable <em>Editable</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getJspCustomTagRule <em>Jsp Custom Tag Rule</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getImartTagRule <em>Imart Tag Rule</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getDefineTypes <em>Define Types</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#isFormTag <em>Form Tag</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getSampleCode <em>Sample Code</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getRuleDescription <em>Rule Description</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getPreviewTagRule <em>Preview Tag Rule</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getSince <em>Since</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.TemplateHTMLTagImpl#isDeprecated <em>Deprecated</em>}</li>
 * </ul>
 * </p>
 */
public class TemplateHTMLTagImpl extends ComponentImpl implements TemplateHTMLTag {
	/**
	 * The cached value of the '{@link #getAttrs() <em>Attrs</em>}' containment reference list.
	 * @see #getAttrs()
	 */
	protected EList<TemplateHTMLTagAttr> attrs;

	/**
	 * The default value of the '{@link #isEmptyBody() <em>Empty Body</em>}' attribute.
	 * @see #isEmptyBody()
	 */
	protected static final boolean EMPTY_BODY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEmptyBody() <em>Empty Body</em>}' attribute.
	 * @see #isEmptyBody()
	 */
	protected boolean emptyBody = EMPTY_BODY_EDEFAULT;

	/**
	 * The default value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * @see #isEditable()
	 */
	protected static final boolean EDITABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * @see #isEditable()
	 */
	protected boolean editable = EDITABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getJspCustomTagRule() <em>Jsp Custom Tag Rule</em>}' containment reference.
	 * @see #getJspCustomTagRule()
	 */
	protected JSPCustomTagRule jspCustomTagRule;

	/**
	 * The cached value of the '{@link #getImartTagRule() <em>Imart Tag Rule</em>}' containment reference.
	 * @see #getImartTagRule()
	 */
	protected ImartTagRule imartTagRule;

	/**
	 * The cached value of the '{@link #getDefineTypes() <em>Define Types</em>}' containment reference list.
	 * @see #getDefineTypes()
	 */
	protected EList<DataType> defineTypes;

	/**
	 * The default value of the '{@link #isFormTag() <em>Form Tag</em>}' attribute.
	 * @see #isFormTag()
	 */
	protected static final boolean FORM_TAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFormTag() <em>Form Tag</em>}' attribute.
	 * @see #isFormTag()
	 */
	protected boolean formTag = FORM_TAG_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 * @see #getDescription()
	 */
	protected TagDescription description;

	/**
	 * The cached value of the '{@link #getSampleCode() <em>Sample Code</em>}' containment reference.
	 * @see #getSampleCode()
	 */
	protected SampleCode sampleCode;

	/**
	 * The cached value of the '{@link #getRuleDescription() <em>Rule Description</em>}' containment reference.
	 * @see #getRuleDescription()
	 */
	protected TagRuleDescription ruleDescription;

	/**
	 * The cached value of the '{@link #getPreviewTagRule() <em>Preview Tag Rule</em>}' containment reference.
	 * @see #getPreviewTagRule()
	 */
	protected PreviewTagRule previewTagRule;

	/**
	 * The default value of the '{@link #getSince() <em>Since</em>}' attribute.
	 * @see #getSince()
	 */
	protected static final String SINCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSince() <em>Since</em>}' attribute.
	 * @see #getSince()
	 */
	protected String since = SINCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getScope() <em>Scope</em>}' attribute.
	 * @see #getScope()
	 */
	protected static final String SCOPE_EDEFAULT = "public";

	/**
	 * The cached value of the '{@link #getScope() <em>Scope</em>}' attribute.
	 * @see #getScope()
	 */
	protected String scope = SCOPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeprecated() <em>Deprecated</em>}' attribute.
	 * @see #isDeprecated()
	 */
	protected static final boolean DEPRECATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeprecated() <em>Deprecated</em>}' attribute.
	 * @see #isDeprecated()
	 */
	protected boolean deprecated = DEPRECATED_EDEFAULT;

	/**
	 * Protected, so instances come from the model's factory or from subclasses.
	 */
	protected TemplateHTMLTagImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective calls resolve features against this class literal; the ids of inherited
		// features go to ComponentImpl.
		return VcPackage.Literals.TEMPLATE_HTML_TAG;
	}

	/**
	 * The list is made on first access, so the field stays null until someone reads it. eIsSet
	 * checks the field directly so that asking about the feature does not create the list.
	 * Elements added here take this object as their container.
	 */
	public EList<TemplateHTMLTagAttr> getAttrs() {
		if (attrs == null) {
			attrs = new EObjectContainmentEList<TemplateHTMLTagAttr>(TemplateHTMLTagAttr.class, this, VcPackage.TEMPLATE_HTML_TAG__ATTRS);
		}
		return attrs;
	}

	public boolean isEmptyBody() {
		return emptyBody;
	}

	public void setEmptyBody(boolean newEmptyBody) {
		boolean oldEmptyBody = emptyBody;
		emptyBody = newEmptyBody;
		// Notifications are built only when adapters are attached, so a model with no listeners
		// pays nothing for them. Old and new values are both sent even when they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__EMPTY_BODY, oldEmptyBody, emptyBody));
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean newEditable) {
		boolean oldEditable = editable;
		editable = newEditable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__EDITABLE, oldEditable, editable));
	}

	public JSPCustomTagRule getJspCustomTagRule() {
		return jspCustomTagRule;
	}

	/**
	 * Assigns the field and queues a SET notification onto the chain passed in,
	 * without touching the contained object's container link; callers must handle the inverse side
	 * themselves.
	 */
	public NotificationChain basicSetJspCustomTagRule(JSPCustomTagRule newJspCustomTagRule, NotificationChain msgs) {
		JSPCustomTagRule oldJspCustomTagRule = jspCustomTagRule;
		jspCustomTagRule = newJspCustomTagRule;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE, oldJspCustomTagRule, newJspCustomTagRule);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Setting a different value detaches the old rule from this container and attaches the new one
	 * before the field changes, and all notifications go out together in one dispatch. Setting the
	 * same instance again changes nothing but still sends a touch SET notification when listeners
	 * are attached.
	 */
	public void setJspCustomTagRule(JSPCustomTagRule newJspCustomTagRule) {
		if (newJspCustomTagRule != jspCustomTagRule) {
			NotificationChain msgs = null;
			if (jspCustomTagRule != null)
				msgs = ((InternalEObject)jspCustomTagRule).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE, null, msgs);
			if (newJspCustomTagRule != null)
				msgs = ((InternalEObject)newJspCustomTagRule).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE, null, msgs);
			msgs = basicSetJspCustomTagRule(newJspCustomTagRule, msgs);
			// The chain stays null when nothing is listening and no inverse side produced a
			// notification; dispatching only when it is non-null avoids empty work.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE, newJspCustomTagRule, newJspCustomTagRule));
	}

	public ImartTagRule getImartTagRule() {
		return imartTagRule;
	}

	/**
	 * Same pattern as basicSetJspCustomTagRule.
	 */
	public NotificationChain basicSetImartTagRule(ImartTagRule newImartTagRule, NotificationChain msgs) {
		ImartTagRule oldImartTagRule = imartTagRule;
		imartTagRule = newImartTagRule;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE, oldImartTagRule, newImartTagRule);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and dispatch order as setJspCustomTagRule.
	 */
	public void setImartTagRule(ImartTagRule newImartTagRule) {
		if (newImartTagRule != imartTagRule) {
			NotificationChain msgs = null;
			if (imartTagRule != null)
				msgs = ((InternalEObject)imartTagRule).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE, null, msgs);
			if (newImartTagRule != null)
				msgs = ((InternalEObject)newImartTagRule).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE, null, msgs);
			msgs = basicSetImartTagRule(newImartTagRule, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE, newImartTagRule, newImartTagRule));
	}

	/**
	 * Created on first access like getAttrs; this object is the container of its DataType elements.
	 */
	public EList<DataType> getDefineTypes() {
		if (defineTypes == null) {
			defineTypes = new EObjectContainmentEList<DataType>(DataType.class, this, VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES);
		}
		return defineTypes;
	}

	public boolean isFormTag() {
		return formTag;
	}

	public void setFormTag(boolean newFormTag) {
		boolean oldFormTag = formTag;
		formTag = newFormTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__FORM_TAG, oldFormTag, formTag));
	}

	public TagDescription getDescription() {
		return description;
	}

	/**
	 * Same pattern as basicSetJspCustomTagRule.
	 */
	public NotificationChain basicSetDescription(TagDescription newDescription, NotificationChain msgs) {
		TagDescription oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and dispatch order as setJspCustomTagRule.
	 */
	public void setDescription(TagDescription newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION, newDescription, newDescription));
	}

	public SampleCode getSampleCode() {
		return sampleCode;
	}

	/**
	 * Same pattern as basicSetJspCustomTagRule.
	 */
	public NotificationChain basicSetSampleCode(SampleCode newSampleCode, NotificationChain msgs) {
		SampleCode oldSampleCode = sampleCode;
		sampleCode = newSampleCode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE, oldSampleCode, newSampleCode);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and dispatch order as setJspCustomTagRule.
	 */
	public void setSampleCode(SampleCode newSampleCode) {
		if (newSampleCode != sampleCode) {
			NotificationChain msgs = null;
			if (sampleCode != null)
				msgs = ((InternalEObject)sampleCode).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE, null, msgs);
			if (newSampleCode != null)
				msgs = ((InternalEObject)newSampleCode).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE, null, msgs);
			msgs = basicSetSampleCode(newSampleCode, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE, newSampleCode, newSampleCode));
	}

	public TagRuleDescription getRuleDescription() {
		return ruleDescription;
	}

	/**
	 * Same pattern as basicSetJspCustomTagRule.
	 */
	public NotificationChain basicSetRuleDescription(TagRuleDescription newRuleDescription, NotificationChain msgs) {
		TagRuleDescription oldRuleDescription = ruleDescription;
		ruleDescription = newRuleDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION, oldRuleDescription, newRuleDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and dispatch order as setJspCustomTagRule.
	 */
	public void setRuleDescription(TagRuleDescription newRuleDescription) {
		if (newRuleDescription != ruleDescription) {
			NotificationChain msgs = null;
			if (ruleDescription != null)
				msgs = ((InternalEObject)ruleDescription).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION, null, msgs);
			if (newRuleDescription != null)
				msgs = ((InternalEObject)newRuleDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION, null, msgs);
			msgs = basicSetRuleDescription(newRuleDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION, newRuleDescription, newRuleDescription));
	}

	public PreviewTagRule getPreviewTagRule() {
		return previewTagRule;
	}

	/**
	 * Same pattern as basicSetJspCustomTagRule.
	 */
	public NotificationChain basicSetPreviewTagRule(PreviewTagRule newPreviewTagRule, NotificationChain msgs) {
		PreviewTagRule oldPreviewTagRule = previewTagRule;
		previewTagRule = newPreviewTagRule;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE, oldPreviewTagRule, newPreviewTagRule);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and dispatch order as setJspCustomTagRule.
	 */
	public void setPreviewTagRule(PreviewTagRule newPreviewTagRule) {
		if (newPreviewTagRule != previewTagRule) {
			NotificationChain msgs = null;
			if (previewTagRule != null)
				msgs = ((InternalEObject)previewTagRule).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE, null, msgs);
			if (newPreviewTagRule != null)
				msgs = ((InternalEObject)newPreviewTagRule).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE, null, msgs);
			msgs = basicSetPreviewTagRule(newPreviewTagRule, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE, newPreviewTagRule, newPreviewTagRule));
	}

	public String getSince() {
		return since;
	}

	public void setSince(String newSince) {
		String oldSince = since;
		since = newSince;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__SINCE, oldSince, since));
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String newScope) {
		String oldScope = scope;
		scope = newScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__SCOPE, oldScope, scope));
	}

	public boolean isDeprecated() {
		return deprecated;
	}

	public void setDeprecated(boolean newDeprecated) {
		boolean oldDeprecated = deprecated;
		deprecated = newDeprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG__DEPRECATED, oldDeprecated, deprecated));
	}

	/**
	 * Always throws; callers must not rely on this class to answer whether a JSP tag
	 * implementation exists.
	 */
	public boolean hasImplJspTag() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Always throws, like hasImplJspTag.
	 */
	public boolean hasImplImartTag() {
		throw new UnsupportedOperationException();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG__ATTRS:
				// List features remove the single element that is leaving, not the whole list.
				return ((InternalEList<?>)getAttrs()).basicRemove(otherEnd, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE:
				// A contained child is leaving, so only the field is cleared; going through
				// setJspCustomTagRule here would call back into the child a second time.
				return basicSetJspCustomTagRule(null, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE:
				return basicSetImartTagRule(null, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES:
				return ((InternalEList<?>)getDefineTypes()).basicRemove(otherEnd, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE:
				return basicSetSampleCode(null, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION:
				return basicSetRuleDescription(null, msgs);
			case VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE:
				return basicSetPreviewTagRule(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG__ATTRS:
				return getAttrs();
			case VcPackage.TEMPLATE_HTML_TAG__EMPTY_BODY:
				// The reflective API returns objects, so boolean features are boxed into the
				// shared Boolean constants.
				return isEmptyBody() ? Boolean.TRUE : Boolean.FALSE;
			case VcPackage.TEMPLATE_HTML_TAG__EDITABLE:
				return isEditable() ? Boolean.TRUE : Boolean.FALSE;
			case VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE:
				return getJspCustomTagRule();
			case VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE:
				return getImartTagRule();
			case VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES:
				return getDefineTypes();
			case VcPackage.TEMPLATE_HTML_TAG__FORM_TAG:
				return isFormTag() ? Boolean.TRUE : Boolean.FALSE;
			case VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION:
				return getDescription();
			case VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE:
				return getSampleCode();
			case VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION:
				return getRuleDescription();
			case VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE:
				return getPreviewTagRule();
			case VcPackage.TEMPLATE_HTML_TAG__SINCE:
				return getSince();
			case VcPackage.TEMPLATE_HTML_TAG__SCOPE:
				return getScope();
			case VcPackage.TEMPLATE_HTML_TAG__DEPRECATED:
				return isDeprecated() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG__ATTRS:
				// Reflective set replaces the whole list: it clears it first, then adds the new
				// elements. A null newValue fails in addAll after the clear has already emptied
				// the list.
				getAttrs().clear();
				getAttrs().addAll((Collection<? extends TemplateHTMLTagAttr>)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__EMPTY_BODY:
				// Unboxing a null Boolean throws NullPointerException, so reflective callers must
				// pass a non-null value for the boolean features.
				setEmptyBody((Boolean)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__EDITABLE:
				setEditable((Boolean)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE:
				setJspCustomTagRule((JSPCustomTagRule)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE:
				setImartTagRule((ImartTagRule)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES:
				getDefineTypes().clear();
				getDefineTypes().addAll((Collection<? extends DataType>)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__FORM_TAG:
				setFormTag((Boolean)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION:
				setDescription((TagDescription)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE:
				setSampleCode((SampleCode)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION:
				setRuleDescription((TagRuleDescription)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE:
				setPreviewTagRule((PreviewTagRule)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SINCE:
				setSince((String)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SCOPE:
				setScope((String)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DEPRECATED:
				setDeprecated((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG__ATTRS:
				getAttrs().clear();
				return;
			case VcPackage.TEMPLATE_HTML_TAG__EMPTY_BODY:
				setEmptyBody(EMPTY_BODY_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__EDITABLE:
				setEditable(EDITABLE_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE:
				setJspCustomTagRule((JSPCustomTagRule)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE:
				setImartTagRule((ImartTagRule)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES:
				getDefineTypes().clear();
				return;
			case VcPackage.TEMPLATE_HTML_TAG__FORM_TAG:
				setFormTag(FORM_TAG_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION:
				setDescription((TagDescription)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE:
				setSampleCode((SampleCode)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION:
				setRuleDescription((TagRuleDescription)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE:
				setPreviewTagRule((PreviewTagRule)null);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SINCE:
				setSince(SINCE_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__SCOPE:
				// Unsetting scope restores "public", not null, so afterwards getScope
				// returns "public".
				setScope(SCOPE_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG__DEPRECATED:
				setDeprecated(DEPRECATED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG__ATTRS:
				// An empty list counts as unset, whether or not it has been created yet.
				return attrs != null && !attrs.isEmpty();
			case VcPackage.TEMPLATE_HTML_TAG__EMPTY_BODY:
				return emptyBody != EMPTY_BODY_EDEFAULT;
			case VcPackage.TEMPLATE_HTML_TAG__EDITABLE:
				return editable != EDITABLE_EDEFAULT;
			case VcPackage.TEMPLATE_HTML_TAG__JSP_CUSTOM_TAG_RULE:
				return jspCustomTagRule != null;
			case VcPackage.TEMPLATE_HTML_TAG__IMART_TAG_RULE:
				return imartTagRule != null;
			case VcPackage.TEMPLATE_HTML_TAG__DEFINE_TYPES:
				return defineTypes != null && !defineTypes.isEmpty();
			case VcPackage.TEMPLATE_HTML_TAG__FORM_TAG:
				return formTag != FORM_TAG_EDEFAULT;
			case VcPackage.TEMPLATE_HTML_TAG__DESCRIPTION:
				return description != null;
			case VcPackage.TEMPLATE_HTML_TAG__SAMPLE_CODE:
				return sampleCode != null;
			case VcPackage.TEMPLATE_HTML_TAG__RULE_DESCRIPTION:
				return ruleDescription != null;
			case VcPackage.TEMPLATE_HTML_TAG__PREVIEW_TAG_RULE:
				return previewTagRule != null;
			case VcPackage.TEMPLATE_HTML_TAG__SINCE:
				// The default for since is null, so the feature counts as set whenever since holds
				// any value, an empty string included.
				return SINCE_EDEFAULT == null ? since != null : !SINCE_EDEFAULT.equals(since);
			case VcPackage.TEMPLATE_HTML_TAG__SCOPE:
				// Scope counts as set only when it differs from "public"; setting it to null also
				// counts as set.
				return SCOPE_EDEFAULT == null ? scope != null : !SCOPE_EDEFAULT.equals(scope);
			case VcPackage.TEMPLATE_HTML_TAG__DEPRECATED:
				return deprecated != DEPRECATED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only its base description, because its own fields have not been loaded.
		if (eIsProxy()) return super.toString();

		// Only the attribute values are listed; the contained references and lists are left out of
		// the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (emptyBody: ");
		result.append(emptyBody);
		result.append(", editable: ");
		result.append(editable);
		result.append(", formTag: ");
		result.append(formTag);
		result.append(", since: ");
		result.append(since);
		result.append(", scope: ");
		result.append(scope);
		result.append(", deprecated: ");
		result.append(deprecated);
		result.append(')');
		return result.toString();
	}

} //TemplateHTMLTagImpl
