package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dao Component Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.DaoComponentElementImpl#getReturnVarName <em>Return Var Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.DaoComponentElementImpl#getReadTypeDAOProxy <em>Read Type DAO Proxy</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DaoComponentElementImpl extends BizProcessControllerElementImpl implements DaoComponentElement {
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
	 * The cached value of the '{@link #getReadTypeDAOProxy() <em>Read Type DAO Proxy</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadTypeDAOProxy()
	 * @generated
	 * @ordered
	 */
	protected ReadTypeDAOComponentProxy readTypeDAOProxy;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DaoComponentElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.DAO_COMPONENT_ELEMENT;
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
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME, oldReturnVarName, returnVarName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ReadTypeDAOComponentProxy getReadTypeDAOProxy() {
		return readTypeDAOProxy;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getRefComponentFileExtension() {
		return "dao"; //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetReadTypeDAOProxy(ReadTypeDAOComponentProxy newReadTypeDAOProxy, NotificationChain msgs) {
		ReadTypeDAOComponentProxy oldReadTypeDAOProxy = readTypeDAOProxy;
		readTypeDAOProxy = newReadTypeDAOProxy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY, oldReadTypeDAOProxy, newReadTypeDAOProxy);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReadTypeDAOProxy(ReadTypeDAOComponentProxy newReadTypeDAOProxy) {
		if (newReadTypeDAOProxy != readTypeDAOProxy) {
			NotificationChain msgs = null;
			if (readTypeDAOProxy != null)
				msgs = ((InternalEObject)readTypeDAOProxy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY, null, msgs);
			if (newReadTypeDAOProxy != null)
				msgs = ((InternalEObject)newReadTypeDAOProxy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY, null, msgs);
			msgs = basicSetReadTypeDAOProxy(newReadTypeDAOProxy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY, newReadTypeDAOProxy, newReadTypeDAOProxy));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY:
				return basicSetReadTypeDAOProxy(null, msgs);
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
			case CtrPackage.DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return getReturnVarName();
			case CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY:
				return getReadTypeDAOProxy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName((String)newValue);
				return;
			case CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY:
				setReadTypeDAOProxy((ReadTypeDAOComponentProxy)newValue);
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
			case CtrPackage.DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				setReturnVarName(RETURN_VAR_NAME_EDEFAULT);
				return;
			case CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY:
				setReadTypeDAOProxy((ReadTypeDAOComponentProxy)null);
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
			case CtrPackage.DAO_COMPONENT_ELEMENT__RETURN_VAR_NAME:
				return RETURN_VAR_NAME_EDEFAULT == null ? returnVarName != null : !RETURN_VAR_NAME_EDEFAULT.equals(returnVarName);
			case CtrPackage.DAO_COMPONENT_ELEMENT__READ_TYPE_DAO_PROXY:
				return readTypeDAOProxy != null;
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
		result.append(" (returnVarName: "); //$NON-NLS-1$
		result.append(returnVarName);
		result.append(')');
		return result.toString();
	}

} //DaoComponentElementImpl
