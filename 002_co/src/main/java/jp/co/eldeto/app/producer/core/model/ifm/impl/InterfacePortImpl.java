package jp.co.eldeto.app.producer.core.model.ifm.impl;

import java.util.Random;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Port</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl#getSelectInfo <em>Select Info</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl#getIndex <em>Index</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl#getPortInfor <em>Port Infor</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl#getXsdInfor <em>Xsd Infor</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl#getPortId <em>Port Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public class InterfacePortImpl extends ElementImpl implements InterfacePort {
	/**
	 * The default value of the '{@link #getSelectInfo() <em>Select Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectInfo()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECT_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectInfo() <em>Select Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectInfo()
	 * @generated
	 * @ordered
	 */
	protected String selectInfo = SELECT_INFO_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected static final String INDEX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected String index = INDEX_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPortInfor() <em>Port Infor</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortInfor()
	 * @generated
	 * @ordered
	 */
	protected RefComponent portInfor;

	/**
	 * The cached value of the '{@link #getXsdInfor() <em>Xsd Infor</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXsdInfor()
	 * @generated
	 * @ordered
	 */
	protected Interface xsdInfor;

	/**
	 * The default value of the '{@link #getPortId() <em>Port Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortId()
	 * @generated
	 * @ordered
	 */
	protected static final String PORT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortId() <em>Port Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortId()
	 * @generated
	 * @ordered
	 */
	protected String portId = PORT_ID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected InterfacePortImpl() {
		super();

		Random random = new Random();
		long nextLong = random.nextLong();
		this.portId = String.valueOf(nextLong);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.INTERFACE_PORT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSelectInfo() {
		return selectInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSelectInfo(String newSelectInfo) {
		String oldSelectInfo = selectInfo;
		selectInfo = newSelectInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__SELECT_INFO, oldSelectInfo, selectInfo));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RefComponent getPortInfor() {
		return portInfor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPortInfor(RefComponent newPortInfor, NotificationChain msgs) {
		RefComponent oldPortInfor = portInfor;
		portInfor = newPortInfor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__PORT_INFOR, oldPortInfor, newPortInfor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPortInfor(RefComponent newPortInfor) {
		if (newPortInfor != portInfor) {
			NotificationChain msgs = null;
			if (portInfor != null)
				msgs = ((InternalEObject)portInfor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IfmPackage.INTERFACE_PORT__PORT_INFOR, null, msgs);
			if (newPortInfor != null)
				msgs = ((InternalEObject)newPortInfor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IfmPackage.INTERFACE_PORT__PORT_INFOR, null, msgs);
			msgs = basicSetPortInfor(newPortInfor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__PORT_INFOR, newPortInfor, newPortInfor));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Interface getXsdInfor() {
		return xsdInfor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetXsdInfor(Interface newXsdInfor, NotificationChain msgs) {
		Interface oldXsdInfor = xsdInfor;
		xsdInfor = newXsdInfor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__XSD_INFOR, oldXsdInfor, newXsdInfor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXsdInfor(Interface newXsdInfor) {
		if (newXsdInfor != xsdInfor) {
			NotificationChain msgs = null;
			if (xsdInfor != null)
				msgs = ((InternalEObject)xsdInfor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IfmPackage.INTERFACE_PORT__XSD_INFOR, null, msgs);
			if (newXsdInfor != null)
				msgs = ((InternalEObject)newXsdInfor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IfmPackage.INTERFACE_PORT__XSD_INFOR, null, msgs);
			msgs = basicSetXsdInfor(newXsdInfor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__XSD_INFOR, newXsdInfor, newXsdInfor));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPortId() {
		return portId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPortId(String newPortId) {
		String oldPortId = portId;
		portId = newPortId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__PORT_ID, oldPortId, portId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIndex(String newIndex) {
		String oldIndex = index;
		index = newIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_PORT__INDEX, oldIndex, index));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case IfmPackage.INTERFACE_PORT__PORT_INFOR:
				return basicSetPortInfor(null, msgs);
			case IfmPackage.INTERFACE_PORT__XSD_INFOR:
				return basicSetXsdInfor(null, msgs);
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
			case IfmPackage.INTERFACE_PORT__SELECT_INFO:
				return getSelectInfo();
			case IfmPackage.INTERFACE_PORT__INDEX:
				return getIndex();
			case IfmPackage.INTERFACE_PORT__PORT_INFOR:
				return getPortInfor();
			case IfmPackage.INTERFACE_PORT__XSD_INFOR:
				return getXsdInfor();
			case IfmPackage.INTERFACE_PORT__PORT_ID:
				return getPortId();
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
			case IfmPackage.INTERFACE_PORT__SELECT_INFO:
				setSelectInfo((String)newValue);
				return;
			case IfmPackage.INTERFACE_PORT__INDEX:
				setIndex((String)newValue);
				return;
			case IfmPackage.INTERFACE_PORT__PORT_INFOR:
				setPortInfor((RefComponent)newValue);
				return;
			case IfmPackage.INTERFACE_PORT__XSD_INFOR:
				setXsdInfor((Interface)newValue);
				return;
			case IfmPackage.INTERFACE_PORT__PORT_ID:
				setPortId((String)newValue);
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
			case IfmPackage.INTERFACE_PORT__SELECT_INFO:
				setSelectInfo(SELECT_INFO_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_PORT__INDEX:
				setIndex(INDEX_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_PORT__PORT_INFOR:
				setPortInfor((RefComponent)null);
				return;
			case IfmPackage.INTERFACE_PORT__XSD_INFOR:
				setXsdInfor((Interface)null);
				return;
			case IfmPackage.INTERFACE_PORT__PORT_ID:
				setPortId(PORT_ID_EDEFAULT);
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
			case IfmPackage.INTERFACE_PORT__SELECT_INFO:
				return SELECT_INFO_EDEFAULT == null ? selectInfo != null : !SELECT_INFO_EDEFAULT.equals(selectInfo);
			case IfmPackage.INTERFACE_PORT__INDEX:
				return INDEX_EDEFAULT == null ? index != null : !INDEX_EDEFAULT.equals(index);
			case IfmPackage.INTERFACE_PORT__PORT_INFOR:
				return portInfor != null;
			case IfmPackage.INTERFACE_PORT__XSD_INFOR:
				return xsdInfor != null;
			case IfmPackage.INTERFACE_PORT__PORT_ID:
				return PORT_ID_EDEFAULT == null ? portId != null : !PORT_ID_EDEFAULT.equals(portId);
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
		result.append(" (selectInfo: ");
		result.append(selectInfo);
		result.append(", index: ");
		result.append(index);
		result.append(", portId: ");
		result.append(portId);
		result.append(')');
		return result.toString();
	}

} //InterfacePortImpl
