package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Catch</b></em>'.
 * @generated
 */
public class CatchImpl extends ControlImpl implements Catch {
	/**
	 * The default value of the '{@link #getExceptionId() <em>ExceptionId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String EXCEPTION_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExceptionId() <em>ExceptionId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String exceptionId = EXCEPTION_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INDEX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String index = INDEX_EDEFAULT;

	/**
	 * @generated
	 */
	protected CatchImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.CATCH;
	}

	/**
	 * @generated
	 */
	public String getExceptionId() {
		return exceptionId;
	}

	/**
	 * @generated
	 */
	public void setExceptionId(String newValue) {
		String oldExceptionId = exceptionId;
		exceptionId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.CATCH__EXCEPTION_ID, oldExceptionId, exceptionId));
	}

	/**
	 * @generated
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @generated
	 */
	public void setIndex(String newValue) {
		String oldIndex = index;
		index = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.CATCH__INDEX, oldIndex, index));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.CATCH__EXCEPTION_ID:
				return getExceptionId();
			case CtrPackage.CATCH__INDEX:
				return getIndex();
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
			case CtrPackage.CATCH__EXCEPTION_ID:
				setExceptionId((String)newValue);
				return;
			case CtrPackage.CATCH__INDEX:
				setIndex((String)newValue);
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
			case CtrPackage.CATCH__EXCEPTION_ID:
				setExceptionId(EXCEPTION_ID_EDEFAULT);
				return;
			case CtrPackage.CATCH__INDEX:
				setIndex(INDEX_EDEFAULT);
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
			case CtrPackage.CATCH__EXCEPTION_ID:
				return EXCEPTION_ID_EDEFAULT == null ? exceptionId != null : !EXCEPTION_ID_EDEFAULT.equals(exceptionId);
			case CtrPackage.CATCH__INDEX:
				return INDEX_EDEFAULT == null ? index != null : !INDEX_EDEFAULT.equals(index);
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
		result.append(" (exceptionId: ");
		result.append(exceptionId);
		result.append(", index: ");
		result.append(index);
		result.append(')');
		return result.toString();
	}
}
