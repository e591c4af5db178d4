/*
 * Describes one data type as a named item with two input-limit settings, a default length text and
 * a model type text. Each setter stores its value and, when notification is required, sends a SET
 * notification with old and new values; the two limit setters turn null into NO_NEED. The
 * reflective methods handle only these four feature IDs and pass every other ID to the superclass.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Data type entry in a diagram's type list.
 */
public class DataTypeImpl extends NamedItemImpl implements DataType {
	/**
	 * Both limits default to NO_NEED; eIsSet compares them by identity, which is sound for enum
	 * constants.
	 */
	protected static final InputLimitType LENGTH_LIMIT_EDEFAULT = InputLimitType.NO_NEED;
	protected InputLimitType lengthLimit = LENGTH_LIMIT_EDEFAULT;
	protected static final InputLimitType SCALE_LIMIT_EDEFAULT = InputLimitType.NO_NEED;
	protected InputLimitType scaleLimit = SCALE_LIMIT_EDEFAULT;
	/**
	 * Both string defaults are non-null, so eIsSet uses equals and a null value is reported as
	 * set.
	 */
	protected static final String LENGTH_DEFAULT_EDEFAULT = "";
	protected String lengthDefault = LENGTH_DEFAULT_EDEFAULT;
	protected static final String MODEL_TYPE_EDEFAULT = "";
	protected String modelType = MODEL_TYPE_EDEFAULT;

	protected DataTypeImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.DATA_TYPE;
	}

	public InputLimitType getLengthLimit() {
		return lengthLimit;
	}

	public void setLengthLimit(InputLimitType newLengthLimit) {
		InputLimitType oldLengthLimit = lengthLimit;
		// A null argument falls back to NO_NEED; for example setLengthLimit(null) after another
		// limit was set stores NO_NEED and notifies the earlier limit as the old value.
		lengthLimit = newLengthLimit == null ? LENGTH_LIMIT_EDEFAULT : newLengthLimit;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_TYPE__LENGTH_LIMIT, oldLengthLimit, lengthLimit));
	}

	public InputLimitType getScaleLimit() {
		return scaleLimit;
	}

	public void setScaleLimit(InputLimitType newScaleLimit) {
		InputLimitType oldScaleLimit = scaleLimit;
		scaleLimit = newScaleLimit == null ? SCALE_LIMIT_EDEFAULT : newScaleLimit;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_TYPE__SCALE_LIMIT, oldScaleLimit, scaleLimit));
	}

	public String getLengthDefault() {
		return lengthDefault;
	}

	public void setLengthDefault(String newLengthDefault) {
		String oldLengthDefault = lengthDefault;
		// Unlike the limit setters, this setter stores null as given.
		lengthDefault = newLengthDefault;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_TYPE__LENGTH_DEFAULT, oldLengthDefault, lengthDefault));
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String newModelType) {
		String oldModelType = modelType;
		modelType = newModelType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_TYPE__MODEL_TYPE, oldModelType, modelType));
	}

	/**
	 * Only this class's own features are handled here; the others are delegated to the inherited
	 * named-item features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case dmPackage.DATA_TYPE__LENGTH_LIMIT:
			return getLengthLimit();
		case dmPackage.DATA_TYPE__SCALE_LIMIT:
			return getScaleLimit();
		case dmPackage.DATA_TYPE__LENGTH_DEFAULT:
			return getLengthDefault();
		case dmPackage.DATA_TYPE__MODEL_TYPE:
			return getModelType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast must match the feature's type; a value of another type fails with
		// ClassCastException.
		switch (featureID) {
		case dmPackage.DATA_TYPE__LENGTH_LIMIT:
			setLengthLimit((InputLimitType)newValue);
			return;
		case dmPackage.DATA_TYPE__SCALE_LIMIT:
			setScaleLimit((InputLimitType)newValue);
			return;
		case dmPackage.DATA_TYPE__LENGTH_DEFAULT:
			setLengthDefault((String)newValue);
			return;
		case dmPackage.DATA_TYPE__MODEL_TYPE:
			setModelType((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset goes through the setters with each default, so listeners see a SET notification
		// back to that default.
		switch (featureID) {
		case dmPackage.DATA_TYPE__LENGTH_LIMIT:
			setLengthLimit(LENGTH_LIMIT_EDEFAULT);
			return;
		case dmPackage.DATA_TYPE__SCALE_LIMIT:
			setScaleLimit(SCALE_LIMIT_EDEFAULT);
			return;
		case dmPackage.DATA_TYPE__LENGTH_DEFAULT:
			setLengthDefault(LENGTH_DEFAULT_EDEFAULT);
			return;
		case dmPackage.DATA_TYPE__MODEL_TYPE:
			setModelType(MODEL_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A limit explicitly set to NO_NEED reports unset, since only the current value is
		// compared, not whether a setter ran.
		switch (featureID) {
		case dmPackage.DATA_TYPE__LENGTH_LIMIT:
			return lengthLimit != LENGTH_LIMIT_EDEFAULT;
		case dmPackage.DATA_TYPE__SCALE_LIMIT:
			return scaleLimit != SCALE_LIMIT_EDEFAULT;
		case dmPackage.DATA_TYPE__LENGTH_DEFAULT:
			return LENGTH_DEFAULT_EDEFAULT == null ? lengthDefault != null : !LENGTH_DEFAULT_EDEFAULT.equals(lengthDefault);
		case dmPackage.DATA_TYPE__MODEL_TYPE:
			return MODEL_TYPE_EDEFAULT == null ? modelType != null : !MODEL_TYPE_EDEFAULT.equals(modelType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The superclass text comes first, then these four values in parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (lengthLimit: ");
		result.append(lengthLimit);
		result.append(", scaleLimit: ");
		result.append(scaleLimit);
		result.append(", lengthDefault: ");
		result.append(lengthDefault);
		result.append(", modelType: ");
		result.append(modelType);
		result.append(')');
		return result.toString();
	}

} //DataTypeImpl
