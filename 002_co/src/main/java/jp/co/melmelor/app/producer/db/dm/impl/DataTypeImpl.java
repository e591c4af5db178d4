package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Data type entry in a diagram's type list; its own feature IDs start at 5 because IDs below that
 * belong to NamedItemImpl.
 */
public class DataTypeImpl extends NamedItemImpl implements DataType {
	protected static final InputLimitType LENGTH_LIMIT_EDEFAULT = InputLimitType.NO_NEED;
	protected InputLimitType lengthLimit = LENGTH_LIMIT_EDEFAULT;
	protected static final InputLimitType SCALE_LIMIT_EDEFAULT = InputLimitType.NO_NEED;
	protected InputLimitType scaleLimit = SCALE_LIMIT_EDEFAULT;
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
		// Null falls back to NO_NEED, so the field is never null and eIsSet can compare by
		// identity.
		lengthLimit = newLengthLimit == null ? LENGTH_LIMIT_EDEFAULT : newLengthLimit;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLengthLimit, lengthLimit));
	}

	public InputLimitType getScaleLimit() {
		return scaleLimit;
	}

	public void setScaleLimit(InputLimitType newScaleLimit) {
		InputLimitType oldScaleLimit = scaleLimit;
		// The same null fallback as lengthLimit, keeping scaleLimit non-null.
		scaleLimit = newScaleLimit == null ? SCALE_LIMIT_EDEFAULT : newScaleLimit;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldScaleLimit, scaleLimit));
	}

	public String getLengthDefault() {
		return lengthDefault;
	}

	/**
	 * Null is stored as given, and eIsSet then reports the feature as set because the default is
	 * "" rather than null.
	 */
	public void setLengthDefault(String newLengthDefault) {
		String oldLengthDefault = lengthDefault;
		lengthDefault = newLengthDefault;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLengthDefault, lengthDefault));
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String newModelType) {
		String oldModelType = modelType;
		modelType = newModelType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 8, oldModelType, modelType));
	}

	/**
	 * Only IDs 5 to 8 are handled here; lower IDs are delegated to the inherited named-item
	 * features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 5:
			return getLengthLimit();
		case 6:
			return getScaleLimit();
		case 7:
			return getLengthDefault();
		case 8:
			return getModelType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			setLengthLimit((InputLimitType)newValue);
			return;
		case 6:
			setScaleLimit((InputLimitType)newValue);
			return;
		case 7:
			setLengthDefault((String)newValue);
			return;
		case 8:
			setModelType((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 5:
			setLengthLimit(LENGTH_LIMIT_EDEFAULT);
			return;
		case 6:
			setScaleLimit(SCALE_LIMIT_EDEFAULT);
			return;
		case 7:
			setLengthDefault(LENGTH_DEFAULT_EDEFAULT);
			return;
		case 8:
			setModelType(MODEL_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 5:
			return lengthLimit != LENGTH_LIMIT_EDEFAULT;
		case 6:
			return scaleLimit != SCALE_LIMIT_EDEFAULT;
		case 7:
			// The default is "", so an unset value and an explicit null are told apart: null
			// counts as set.
			return LENGTH_DEFAULT_EDEFAULT == null ? lengthDefault != null : !LENGTH_DEFAULT_EDEFAULT.equals(lengthDefault);
		case 8:
			return MODEL_TYPE_EDEFAULT == null ? modelType != null : !MODEL_TYPE_EDEFAULT.equals(modelType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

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
