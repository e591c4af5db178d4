package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>FunctionComponentElement</b></em>'.
 * @generated
 */
public class FunctionComponentElementImpl extends BizProcessControllerElementImpl implements FunctionComponentElement {
	/**
	 * The default value of the '{@link #getReturnVarName() <em>ReturnVarName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String RETURN_VAR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnVarName() <em>ReturnVarName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String returnVarName = RETURN_VAR_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFunctionInterface() <em>FunctionInterface</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> functionInterface;

	/**
	 * @generated
	 */
	protected FunctionComponentElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.FUNCTION_COMPONENT_ELEMENT;
	}

	/**
	 * @generated
	 */
	public String getReturnVarName() {
		return returnVarName;
	}

	/**
	 * @generated
	 */
	public void setReturnVarName(String newValue) {
		String oldReturnVarName = returnVarName;
		returnVarName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME, oldReturnVarName, returnVarName));
	}

	/**
	 * @generated
	 */
	public EList<Interface> getFunctionInterface() {
		if (functionInterface == null) {
			functionInterface = new EObjectContainmentEList<Interface>(Interface.class, this, CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE);
		}
		return functionInterface;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE:
				return ((InternalEList<?>)getFunctionInterface()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return getReturnVarName();
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE:
				return getFunctionInterface();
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
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName((String)newValue);
				return;
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE:
				getFunctionInterface().clear();
				getFunctionInterface().addAll((Collection<? extends Interface>)newValue);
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
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName(RETURN_VAR_NAME_EDEFAULT);
				return;
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE:
				getFunctionInterface().clear();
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
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return RETURN_VAR_NAME_EDEFAULT == null ? returnVarName != null : !RETURN_VAR_NAME_EDEFAULT.equals(returnVarName);
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT__FUNCTION_INTERFACE:
				return functionInterface != null && !functionInterface.isEmpty();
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
		result.append(" (returnVarName: ");
		result.append(returnVarName);
		result.append(')');
		return result.toString();
	}
}
