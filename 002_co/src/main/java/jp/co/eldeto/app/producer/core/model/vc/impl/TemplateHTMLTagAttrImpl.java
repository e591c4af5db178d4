package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>TemplateHTMLTagAttr</b></em>'.
 * @generated
 */
public class TemplateHTMLTagAttrImpl extends ESerializableImpl implements TemplateHTMLTagAttr {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REMARK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String remark = REMARK_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected TemplateHTMLTagAttrImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.TEMPLATE_HTML_TAG_ATTR;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newValue) {
		String oldName = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG_ATTR__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @generated
	 */
	public void setRequired(boolean newValue) {
		boolean oldRequired = required;
		required = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG_ATTR__REQUIRED, oldRequired, required));
	}

	/**
	 * @generated
	 */
	public String getType() {
		return type;
	}

	/**
	 * @generated
	 */
	public void setType(String newValue) {
		String oldType = type;
		type = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG_ATTR__TYPE, oldType, type));
	}

	/**
	 * @generated
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @generated
	 */
	public void setRemark(String newValue) {
		String oldRemark = remark;
		remark = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG_ATTR__REMARK, oldRemark, remark));
	}

	/**
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	public void setDescription(String newValue) {
		String oldDescription = description;
		description = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TEMPLATE_HTML_TAG_ATTR__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__NAME:
				return getName();
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REQUIRED:
				return isRequired();
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__TYPE:
				return getType();
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REMARK:
				return getRemark();
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__NAME:
				setName((String)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REQUIRED:
				setRequired((Boolean)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__TYPE:
				setType((String)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REMARK:
				setRemark((String)newValue);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REMARK:
				setRemark(REMARK_EDEFAULT);
				return;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__REMARK:
				return REMARK_EDEFAULT == null ? remark != null : !REMARK_EDEFAULT.equals(remark);
			case VcPackage.TEMPLATE_HTML_TAG_ATTR__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", required: ");
		result.append(required);
		result.append(", type: ");
		result.append(type);
		result.append(", remark: ");
		result.append(remark);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}
}
