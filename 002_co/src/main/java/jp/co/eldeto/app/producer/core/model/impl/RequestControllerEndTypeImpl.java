package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RequestControllerEndType</b></em>'.
 * @generated
 */
public class RequestControllerEndTypeImpl extends ESerializableImpl implements RequestControllerEndType {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isInvokeRollback() <em>InvokeRollback</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean INVOKE_ROLLBACK_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInvokeRollback() <em>InvokeRollback</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean invokeRollback = INVOKE_ROLLBACK_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REMARK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemark() <em>Remark</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String remark = REMARK_EDEFAULT;

	/**
	 * @generated
	 */
	protected RequestControllerEndTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REQUEST_CONTROLLER_END_TYPE;
	}

	/**
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * @generated
	 */
	public void setId(String newValue) {
		String oldId = id;
		id = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REQUEST_CONTROLLER_END_TYPE__ID, oldId, id));
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newValue) {
		String oldName = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REQUEST_CONTROLLER_END_TYPE__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public boolean isInvokeRollback() {
		return invokeRollback;
	}

	/**
	 * @generated
	 */
	public void setInvokeRollback(boolean newValue) {
		boolean oldInvokeRollback = invokeRollback;
		invokeRollback = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK, oldInvokeRollback, invokeRollback));
	}

	/**
	 * @generated
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @generated
	 */
	public void setRemark(String newValue) {
		String oldRemark = remark;
		remark = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REQUEST_CONTROLLER_END_TYPE__REMARK, oldRemark, remark));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__ID:
				return getId();
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__NAME:
				return getName();
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK:
				return isInvokeRollback();
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__REMARK:
				return getRemark();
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
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__ID:
				setId((String)newValue);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK:
				setInvokeRollback((Boolean)newValue);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__REMARK:
				setRemark((String)newValue);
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
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK:
				setInvokeRollback(INVOKE_ROLLBACK_EDEFAULT);
				return;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__REMARK:
				setRemark(REMARK_EDEFAULT);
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
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__INVOKE_ROLLBACK:
				return invokeRollback != INVOKE_ROLLBACK_EDEFAULT;
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE__REMARK:
				return REMARK_EDEFAULT == null ? remark != null : !REMARK_EDEFAULT.equals(remark);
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
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", invokeRollback: ");
		result.append(invokeRollback);
		result.append(", remark: ");
		result.append(remark);
		result.append(')');
		return result.toString();
	}
}
