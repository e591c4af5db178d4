package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>FormatPattern</b></em>'.
 * @generated
 */
public class FormatPatternImpl extends ESerializableImpl implements FormatPattern {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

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
	 * The default value of the '{@link #getFormatType() <em>FormatType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final FormatType FORMAT_TYPE_EDEFAULT = FormatType.TYPE_NUMBER_FORMAT;

	/**
	 * The cached value of the '{@link #getFormatType() <em>FormatType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected FormatType formatType = FORMAT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPattern() <em>Pattern</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPattern() <em>Pattern</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String pattern = PATTERN_EDEFAULT;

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
	 * @generated
	 */
	protected FormatPatternImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FORMAT_PATTERN;
	}

	/**
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * @generated
	 */
	public void setId(String newValue) {
		String oldId = id;
		id = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FORMAT_PATTERN__ID, oldId, id));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FORMAT_PATTERN__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public FormatType getFormatType() {
		return formatType;
	}

	/**
	 * @generated
	 */
	public void setFormatType(FormatType newValue) {
		FormatType oldFormatType = formatType;
		formatType = newValue == null ? FORMAT_TYPE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FORMAT_PATTERN__FORMAT_TYPE, oldFormatType, formatType));
	}

	/**
	 * @generated
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * @generated
	 */
	public void setPattern(String newValue) {
		String oldPattern = pattern;
		pattern = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FORMAT_PATTERN__PATTERN, oldPattern, pattern));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FORMAT_PATTERN__REMARK, oldRemark, remark));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.FORMAT_PATTERN__ID:
				return getId();
			case ModelPackage.FORMAT_PATTERN__NAME:
				return getName();
			case ModelPackage.FORMAT_PATTERN__FORMAT_TYPE:
				return getFormatType();
			case ModelPackage.FORMAT_PATTERN__PATTERN:
				return getPattern();
			case ModelPackage.FORMAT_PATTERN__REMARK:
				return getRemark();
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
			case ModelPackage.FORMAT_PATTERN__ID:
				setId((String)newValue);
				return;
			case ModelPackage.FORMAT_PATTERN__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.FORMAT_PATTERN__FORMAT_TYPE:
				setFormatType((FormatType)newValue);
				return;
			case ModelPackage.FORMAT_PATTERN__PATTERN:
				setPattern((String)newValue);
				return;
			case ModelPackage.FORMAT_PATTERN__REMARK:
				setRemark((String)newValue);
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
			case ModelPackage.FORMAT_PATTERN__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.FORMAT_PATTERN__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.FORMAT_PATTERN__FORMAT_TYPE:
				setFormatType(FORMAT_TYPE_EDEFAULT);
				return;
			case ModelPackage.FORMAT_PATTERN__PATTERN:
				setPattern(PATTERN_EDEFAULT);
				return;
			case ModelPackage.FORMAT_PATTERN__REMARK:
				setRemark(REMARK_EDEFAULT);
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
			case ModelPackage.FORMAT_PATTERN__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.FORMAT_PATTERN__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.FORMAT_PATTERN__FORMAT_TYPE:
				return formatType != FORMAT_TYPE_EDEFAULT;
			case ModelPackage.FORMAT_PATTERN__PATTERN:
				return PATTERN_EDEFAULT == null ? pattern != null : !PATTERN_EDEFAULT.equals(pattern);
			case ModelPackage.FORMAT_PATTERN__REMARK:
				return REMARK_EDEFAULT == null ? remark != null : !REMARK_EDEFAULT.equals(remark);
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
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", formatType: ");
		result.append(formatType);
		result.append(", pattern: ");
		result.append(pattern);
		result.append(", remark: ");
		result.append(remark);
		result.append(')');
		return result.toString();
	}
}
