package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RuntimeInputOption</b></em>'.
 * @generated
 */
public class RuntimeInputOptionImpl extends ESerializableImpl implements RuntimeInputOption {
	/**
	 * The default value of the '{@link #getOptionType() <em>OptionType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final PreparedStatementRuntimeOptionType OPTION_TYPE_EDEFAULT = PreparedStatementRuntimeOptionType.REQURIED;

	/**
	 * The cached value of the '{@link #getOptionType() <em>OptionType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected PreparedStatementRuntimeOptionType optionType = OPTION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFixedValue() <em>FixedValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FIXED_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFixedValue() <em>FixedValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String fixedValue = FIXED_VALUE_EDEFAULT;

	/**
	 * @generated
	 */
	protected RuntimeInputOptionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.RUNTIME_INPUT_OPTION;
	}

	/**
	 * @generated
	 */
	public PreparedStatementRuntimeOptionType getOptionType() {
		return optionType;
	}

	/**
	 * @generated
	 */
	public void setOptionType(PreparedStatementRuntimeOptionType newValue) {
		PreparedStatementRuntimeOptionType oldOptionType = optionType;
		optionType = newValue == null ? OPTION_TYPE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.RUNTIME_INPUT_OPTION__OPTION_TYPE, oldOptionType, optionType));
	}

	/**
	 * @generated
	 */
	public String getFixedValue() {
		return fixedValue;
	}

	/**
	 * @generated
	 */
	public void setFixedValue(String newValue) {
		String oldFixedValue = fixedValue;
		fixedValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.RUNTIME_INPUT_OPTION__FIXED_VALUE, oldFixedValue, fixedValue));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.RUNTIME_INPUT_OPTION__OPTION_TYPE:
				return getOptionType();
			case DaoPackage.RUNTIME_INPUT_OPTION__FIXED_VALUE:
				return getFixedValue();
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
			case DaoPackage.RUNTIME_INPUT_OPTION__OPTION_TYPE:
				setOptionType((PreparedStatementRuntimeOptionType)newValue);
				return;
			case DaoPackage.RUNTIME_INPUT_OPTION__FIXED_VALUE:
				setFixedValue((String)newValue);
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
			case DaoPackage.RUNTIME_INPUT_OPTION__OPTION_TYPE:
				setOptionType(OPTION_TYPE_EDEFAULT);
				return;
			case DaoPackage.RUNTIME_INPUT_OPTION__FIXED_VALUE:
				setFixedValue(FIXED_VALUE_EDEFAULT);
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
			case DaoPackage.RUNTIME_INPUT_OPTION__OPTION_TYPE:
				return optionType != OPTION_TYPE_EDEFAULT;
			case DaoPackage.RUNTIME_INPUT_OPTION__FIXED_VALUE:
				return FIXED_VALUE_EDEFAULT == null ? fixedValue != null : !FIXED_VALUE_EDEFAULT.equals(fixedValue);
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
		result.append(" (optionType: ");
		result.append(optionType);
		result.append(", fixedValue: ");
		result.append(fixedValue);
		result.append(')');
		return result.toString();
	}
}
