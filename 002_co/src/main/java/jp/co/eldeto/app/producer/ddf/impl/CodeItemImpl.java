package jp.co.eldeto.app.producer.ddf.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.DdfPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CodeItemImpl extends ESerializableImpl implements CodeItem {

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected String value = VALUE_EDEFAULT;
	/**
	 * The default value of the '{@link #getText() <em>Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getText()
	 * @generated
	 * @ordered
	 */
	protected static final String TEXT_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getText() <em>Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getText()
	 * @generated
	 * @ordered
	 */
	protected String text = TEXT_EDEFAULT;
	/**
	 * The cached value of the '{@link #getRefCode() <em>Ref Code</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRefCode()
	 * @generated
	 * @ordered
	 */
	protected Code refCode;

	protected CodeItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.CODE_ITEM;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CODE_ITEM__VALUE, oldValue, value));
	}

	public String getText() {
		return text;
	}

	public void setText(String newText) {
		String oldText = text;
		text = newText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CODE_ITEM__TEXT, oldText, text));
	}

	public Code getRefCode() {
		if (refCode != null && refCode.eIsProxy()) {
			InternalEObject oldRefCode = (InternalEObject)refCode;
			refCode = (Code)eResolveProxy(oldRefCode);
			if (refCode != oldRefCode) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.CODE_ITEM__REF_CODE, oldRefCode, refCode));
			}
		}
		return refCode;
	}

	public Code basicGetRefCode() {
		return refCode;
	}

	public void setRefCode(Code newRefCode) {
		Code oldRefCode = refCode;
		refCode = newRefCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CODE_ITEM__REF_CODE, oldRefCode, refCode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DdfPackage.CODE_ITEM__VALUE:
				return getValue();
			case DdfPackage.CODE_ITEM__TEXT:
				return getText();
			case DdfPackage.CODE_ITEM__REF_CODE:
				if (resolve) return getRefCode();
				return basicGetRefCode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DdfPackage.CODE_ITEM__VALUE:
				setValue((String)newValue);
				return;
			case DdfPackage.CODE_ITEM__TEXT:
				setText((String)newValue);
				return;
			case DdfPackage.CODE_ITEM__REF_CODE:
				setRefCode((Code)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DdfPackage.CODE_ITEM__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case DdfPackage.CODE_ITEM__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case DdfPackage.CODE_ITEM__REF_CODE:
				setRefCode((Code)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DdfPackage.CODE_ITEM__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case DdfPackage.CODE_ITEM__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case DdfPackage.CODE_ITEM__REF_CODE:
				return refCode != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", text: ");
		result.append(text);
		result.append(')');
		return result.toString();
	}

} //CodeItemImpl
