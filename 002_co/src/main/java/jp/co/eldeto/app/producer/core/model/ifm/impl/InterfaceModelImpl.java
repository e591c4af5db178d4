package jp.co.eldeto.app.producer.core.model.ifm.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;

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
 * An implementation of the model object '<em><b>Interface Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl#getMappings <em>Mappings</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl#getIndirects <em>Indirects</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl#getRoutePath <em>Route Path</em>}</li>
 * </ul>
 *
 * @generated
 */
public class InterfaceModelImpl extends ElementImpl implements InterfaceModel {
	/**
	 * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappings()
	 * @generated
	 * @ordered
	 */
	protected EList<InterfaceMapping> mappings;

	/**
	 * The cached value of the '{@link #getIndirects() <em>Indirects</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndirects()
	 * @generated
	 * @ordered
	 */
	protected EList<IndirectInputPort> indirects;

	/**
	 * The default value of the '{@link #getRoutePath() <em>Route Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoutePath()
	 * @generated
	 * @ordered
	 */
	protected static final String ROUTE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoutePath() <em>Route Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoutePath()
	 * @generated
	 * @ordered
	 */
	protected String routePath = ROUTE_PATH_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected InterfaceModelImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.INTERFACE_MODEL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<InterfaceMapping> getMappings() {
		if (mappings == null) {
			mappings = new EObjectContainmentEList<InterfaceMapping>(InterfaceMapping.class, this, IfmPackage.INTERFACE_MODEL__MAPPINGS);
		}
		return mappings;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<IndirectInputPort> getIndirects() {
		if (indirects == null) {
			indirects = new EObjectContainmentEList<IndirectInputPort>(IndirectInputPort.class, this, IfmPackage.INTERFACE_MODEL__INDIRECTS);
		}
		return indirects;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRoutePath() {
		return routePath;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRoutePath(String newRoutePath) {
		String oldRoutePath = routePath;
		routePath = newRoutePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_MODEL__ROUTE_PATH, oldRoutePath, routePath));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MODEL__MAPPINGS:
				return ((InternalEList<?>)getMappings()).basicRemove(otherEnd, msgs);
			case IfmPackage.INTERFACE_MODEL__INDIRECTS:
				return ((InternalEList<?>)getIndirects()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MODEL__MAPPINGS:
				return getMappings();
			case IfmPackage.INTERFACE_MODEL__INDIRECTS:
				return getIndirects();
			case IfmPackage.INTERFACE_MODEL__ROUTE_PATH:
				return getRoutePath();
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
			case IfmPackage.INTERFACE_MODEL__MAPPINGS:
				getMappings().clear();
				getMappings().addAll((Collection<? extends InterfaceMapping>)newValue);
				return;
			case IfmPackage.INTERFACE_MODEL__INDIRECTS:
				getIndirects().clear();
				getIndirects().addAll((Collection<? extends IndirectInputPort>)newValue);
				return;
			case IfmPackage.INTERFACE_MODEL__ROUTE_PATH:
				setRoutePath((String)newValue);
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
			case IfmPackage.INTERFACE_MODEL__MAPPINGS:
				getMappings().clear();
				return;
			case IfmPackage.INTERFACE_MODEL__INDIRECTS:
				getIndirects().clear();
				return;
			case IfmPackage.INTERFACE_MODEL__ROUTE_PATH:
				setRoutePath(ROUTE_PATH_EDEFAULT);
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
			case IfmPackage.INTERFACE_MODEL__MAPPINGS:
				return mappings != null && !mappings.isEmpty();
			case IfmPackage.INTERFACE_MODEL__INDIRECTS:
				return indirects != null && !indirects.isEmpty();
			case IfmPackage.INTERFACE_MODEL__ROUTE_PATH:
				return ROUTE_PATH_EDEFAULT == null ? routePath != null : !ROUTE_PATH_EDEFAULT.equals(routePath);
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
		result.append(" (routePath: ");
		result.append(routePath);
		result.append(')');
		return result.toString();
	}

} //InterfaceModelImpl
