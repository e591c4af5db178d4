package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Else</b></em>'.
 * @generated
 */
public class ElseImpl extends ControlImpl implements Else {
	/**
	 * The default value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JUMP_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String jump = JUMP_EDEFAULT;

	/**
	 * @generated
	 */
	protected ElseImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.ELSE;
	}

	/**
	 * @generated
	 */
	public String getJump() {
		return jump;
	}

	/**
	 * @generated
	 */
	public void setJump(String newValue) {
		String oldJump = jump;
		jump = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.ELSE__JUMP, oldJump, jump));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.ELSE__JUMP:
				return getJump();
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
			case CtrPackage.ELSE__JUMP:
				setJump((String)newValue);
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
			case CtrPackage.ELSE__JUMP:
				setJump(JUMP_EDEFAULT);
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
			case CtrPackage.ELSE__JUMP:
				return JUMP_EDEFAULT == null ? jump != null : !JUMP_EDEFAULT.equals(jump);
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
		result.append(" (jump: ");
		result.append(jump);
		result.append(')');
		return result.toString();
	}
}
