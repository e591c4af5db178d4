package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>OutputColumn</b></em>'.
 * @generated
 */
public class OutputColumnImpl extends ColumnImpl implements OutputColumn {
	/**
	 * The default value of the '{@link #getFunctionName() <em>FunctionName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FUNCTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFunctionName() <em>FunctionName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String functionName = FUNCTION_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected OutputColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.OUTPUT_COLUMN;
	}

	/**
	 * @generated
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @generated
	 */
	public void setFunctionName(String newValue) {
		String oldFunctionName = functionName;
		functionName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.OUTPUT_COLUMN__FUNCTION_NAME, oldFunctionName, functionName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.OUTPUT_COLUMN__FUNCTION_NAME:
				return getFunctionName();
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
			case DaoPackage.OUTPUT_COLUMN__FUNCTION_NAME:
				setFunctionName((String)newValue);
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
			case DaoPackage.OUTPUT_COLUMN__FUNCTION_NAME:
				setFunctionName(FUNCTION_NAME_EDEFAULT);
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
			case DaoPackage.OUTPUT_COLUMN__FUNCTION_NAME:
				return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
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
		result.append(" (functionName: ");
		result.append(functionName);
		result.append(')');
		return result.toString();
	}
}
