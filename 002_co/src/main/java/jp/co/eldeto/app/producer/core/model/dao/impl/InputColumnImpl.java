package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>InputColumn</b></em>'.
 * @generated
 */
public class InputColumnImpl extends ColumnImpl implements InputColumn {
	/**
	 * The cached value of the '{@link #getRuntimeInputOption() <em>RuntimeInputOption</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected RuntimeInputOption runtimeInputOption;

	/**
	 * The default value of the '{@link #isEnableRuntimeOption() <em>EnableRuntimeOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_RUNTIME_OPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableRuntimeOption() <em>EnableRuntimeOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean enableRuntimeOption = ENABLE_RUNTIME_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isList() <em>List</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean LIST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isList() <em>List</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean list = LIST_EDEFAULT;

	/**
	 * The default value of the '{@link #isAcceptNull() <em>AcceptNull</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean ACCEPT_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAcceptNull() <em>AcceptNull</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean acceptNull = ACCEPT_NULL_EDEFAULT;

	/**
	 * @generated
	 */
	protected InputColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.INPUT_COLUMN;
	}

	/**
	 * @generated
	 */
	public RuntimeInputOption getRuntimeInputOption() {
		return runtimeInputOption;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetRuntimeInputOption(RuntimeInputOption newRuntimeInputOption, NotificationChain msgs) {
		RuntimeInputOption oldRuntimeInputOption = runtimeInputOption;
		runtimeInputOption = newRuntimeInputOption;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION, oldRuntimeInputOption, newRuntimeInputOption);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setRuntimeInputOption(RuntimeInputOption newRuntimeInputOption) {
		if (newRuntimeInputOption != runtimeInputOption) {
			NotificationChain msgs = null;
			if (runtimeInputOption != null)
				msgs = ((InternalEObject)runtimeInputOption).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION, null, msgs);
			if (newRuntimeInputOption != null)
				msgs = ((InternalEObject)newRuntimeInputOption).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION, null, msgs);
			msgs = basicSetRuntimeInputOption(newRuntimeInputOption, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION, newRuntimeInputOption, newRuntimeInputOption));
	}

	/**
	 * @generated
	 */
	public boolean isEnableRuntimeOption() {
		return enableRuntimeOption;
	}

	/**
	 * @generated
	 */
	public void setEnableRuntimeOption(boolean newValue) {
		boolean oldEnableRuntimeOption = enableRuntimeOption;
		enableRuntimeOption = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.INPUT_COLUMN__ENABLE_RUNTIME_OPTION, oldEnableRuntimeOption, enableRuntimeOption));
	}

	/**
	 * @generated
	 */
	public boolean isList() {
		return list;
	}

	/**
	 * @generated
	 */
	public void setList(boolean newValue) {
		boolean oldList = list;
		list = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.INPUT_COLUMN__LIST, oldList, list));
	}

	/**
	 * @generated
	 */
	public boolean isAcceptNull() {
		return acceptNull;
	}

	/**
	 * @generated
	 */
	public void setAcceptNull(boolean newValue) {
		boolean oldAcceptNull = acceptNull;
		acceptNull = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.INPUT_COLUMN__ACCEPT_NULL, oldAcceptNull, acceptNull));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION:
				return basicSetRuntimeInputOption(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION:
				return getRuntimeInputOption();
			case DaoPackage.INPUT_COLUMN__ENABLE_RUNTIME_OPTION:
				return isEnableRuntimeOption();
			case DaoPackage.INPUT_COLUMN__LIST:
				return isList();
			case DaoPackage.INPUT_COLUMN__ACCEPT_NULL:
				return isAcceptNull();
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
			case DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION:
				setRuntimeInputOption((RuntimeInputOption)newValue);
				return;
			case DaoPackage.INPUT_COLUMN__ENABLE_RUNTIME_OPTION:
				setEnableRuntimeOption((Boolean)newValue);
				return;
			case DaoPackage.INPUT_COLUMN__LIST:
				setList((Boolean)newValue);
				return;
			case DaoPackage.INPUT_COLUMN__ACCEPT_NULL:
				setAcceptNull((Boolean)newValue);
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
			case DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION:
				setRuntimeInputOption((RuntimeInputOption)null);
				return;
			case DaoPackage.INPUT_COLUMN__ENABLE_RUNTIME_OPTION:
				setEnableRuntimeOption(ENABLE_RUNTIME_OPTION_EDEFAULT);
				return;
			case DaoPackage.INPUT_COLUMN__LIST:
				setList(LIST_EDEFAULT);
				return;
			case DaoPackage.INPUT_COLUMN__ACCEPT_NULL:
				setAcceptNull(ACCEPT_NULL_EDEFAULT);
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
			case DaoPackage.INPUT_COLUMN__RUNTIME_INPUT_OPTION:
				return runtimeInputOption != null;
			case DaoPackage.INPUT_COLUMN__ENABLE_RUNTIME_OPTION:
				return enableRuntimeOption != ENABLE_RUNTIME_OPTION_EDEFAULT;
			case DaoPackage.INPUT_COLUMN__LIST:
				return list != LIST_EDEFAULT;
			case DaoPackage.INPUT_COLUMN__ACCEPT_NULL:
				return acceptNull != ACCEPT_NULL_EDEFAULT;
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
		result.append(" (enableRuntimeOption: ");
		result.append(enableRuntimeOption);
		result.append(", list: ");
		result.append(list);
		result.append(", acceptNull: ");
		result.append(acceptNull);
		result.append(')');
		return result.toString();
	}
}
