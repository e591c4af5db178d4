package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Biz Process Controller Component Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentElementImpl#getReturnVarName <em>Return Var Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentElementImpl#getBizInterface <em>Biz Interface</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BizProcessControllerComponentElementImpl extends BizProcessControllerElementImpl implements BizProcessControllerComponentElement {
	/**
	 * The default value of the '{@link #getReturnVarName() <em>Return Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnVarName()
	 * @generated
	 * @ordered
	 */
	protected static final String RETURN_VAR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnVarName() <em>Return Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnVarName()
	 * @generated
	 * @ordered
	 */
	protected String returnVarName = RETURN_VAR_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBizInterface() <em>Biz Interface</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBizInterface()
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> bizInterface;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BizProcessControllerComponentElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReturnVarName() {
		return returnVarName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReturnVarName(String newReturnVarName) {
		String oldReturnVarName = returnVarName;
		returnVarName = newReturnVarName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME, oldReturnVarName, returnVarName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Interface> getBizInterface() {
		if (bizInterface == null) {
			bizInterface = new EObjectContainmentEList<Interface>(Interface.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE);
		}
		return bizInterface;
	}

	/* (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement#getRefComponentFileExtension()
	 */
	@Override
	public String getRefComponentFileExtension(){
		return "biz";
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE:
				return ((InternalEList<?>)getBizInterface()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return getReturnVarName();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE:
				return getBizInterface();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE:
				getBizInterface().clear();
				getBizInterface().addAll((Collection<? extends Interface>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName(RETURN_VAR_NAME_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE:
				getBizInterface().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return RETURN_VAR_NAME_EDEFAULT == null ? returnVarName != null : !RETURN_VAR_NAME_EDEFAULT.equals(returnVarName);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT__BIZ_INTERFACE:
				return bizInterface != null && !bizInterface.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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

} //BizProcessControllerComponentElementImpl
