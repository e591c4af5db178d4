package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>SystemDataSource</b></em>'.
 * @generated
 */
public class SystemDataSourceImpl extends ESerializableImpl implements SystemDataSource {
	/**
	 * The default value of the '{@link #getDataSourceId() <em>DataSourceId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_SOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceId() <em>DataSourceId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String dataSourceId = DATA_SOURCE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String label = LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectId() <em>ConnectId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectId() <em>ConnectId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String connectId = CONNECT_ID_EDEFAULT;

	/**
	 * @generated
	 */
	protected SystemDataSourceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.SYSTEM_DATA_SOURCE;
	}

	/**
	 * @generated
	 */
	public String getDataSourceId() {
		return dataSourceId;
	}

	/**
	 * @generated
	 */
	public void setDataSourceId(String newValue) {
		String oldDataSourceId = dataSourceId;
		dataSourceId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SYSTEM_DATA_SOURCE__DATA_SOURCE_ID, oldDataSourceId, dataSourceId));
	}

	/**
	 * @generated
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @generated
	 */
	public void setLabel(String newValue) {
		String oldLabel = label;
		label = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SYSTEM_DATA_SOURCE__LABEL, oldLabel, label));
	}

	/**
	 * @generated
	 */
	public String getConnectId() {
		return connectId;
	}

	/**
	 * @generated
	 */
	public void setConnectId(String newValue) {
		String oldConnectId = connectId;
		connectId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SYSTEM_DATA_SOURCE__CONNECT_ID, oldConnectId, connectId));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.SYSTEM_DATA_SOURCE__DATA_SOURCE_ID:
				return getDataSourceId();
			case ModelPackage.SYSTEM_DATA_SOURCE__LABEL:
				return getLabel();
			case ModelPackage.SYSTEM_DATA_SOURCE__CONNECT_ID:
				return getConnectId();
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
			case ModelPackage.SYSTEM_DATA_SOURCE__DATA_SOURCE_ID:
				setDataSourceId((String)newValue);
				return;
			case ModelPackage.SYSTEM_DATA_SOURCE__LABEL:
				setLabel((String)newValue);
				return;
			case ModelPackage.SYSTEM_DATA_SOURCE__CONNECT_ID:
				setConnectId((String)newValue);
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
			case ModelPackage.SYSTEM_DATA_SOURCE__DATA_SOURCE_ID:
				setDataSourceId(DATA_SOURCE_ID_EDEFAULT);
				return;
			case ModelPackage.SYSTEM_DATA_SOURCE__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
			case ModelPackage.SYSTEM_DATA_SOURCE__CONNECT_ID:
				setConnectId(CONNECT_ID_EDEFAULT);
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
			case ModelPackage.SYSTEM_DATA_SOURCE__DATA_SOURCE_ID:
				return DATA_SOURCE_ID_EDEFAULT == null ? dataSourceId != null : !DATA_SOURCE_ID_EDEFAULT.equals(dataSourceId);
			case ModelPackage.SYSTEM_DATA_SOURCE__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case ModelPackage.SYSTEM_DATA_SOURCE__CONNECT_ID:
				return CONNECT_ID_EDEFAULT == null ? connectId != null : !CONNECT_ID_EDEFAULT.equals(connectId);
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
		result.append(" (dataSourceId: ");
		result.append(dataSourceId);
		result.append(", label: ");
		result.append(label);
		result.append(", connectId: ");
		result.append(connectId);
		result.append(')');
		return result.toString();
	}
}
