package jp.co.eldeto.app.producer.core.model.fc.impl;

import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Table</b></em>'.
 * @generated
 */
public class TableImpl extends ESerializableImpl implements Table {
	/**
	 * The default value of the '{@link #getSchemaName() <em>SchemaName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaName() <em>SchemaName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTableName() <em>TableName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>TableName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isInsert() <em>Insert</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean INSERT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInsert() <em>Insert</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean insert = INSERT_EDEFAULT;

	/**
	 * The default value of the '{@link #isSelect() <em>Select</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean SELECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSelect() <em>Select</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean select = SELECT_EDEFAULT;

	/**
	 * The default value of the '{@link #isUpdate() <em>Update</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPDATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdate() <em>Update</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean update = UPDATE_EDEFAULT;

	/**
	 * The default value of the '{@link #isDelete() <em>Delete</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean DELETE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDelete() <em>Delete</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean delete = DELETE_EDEFAULT;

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
	protected TableImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FcPackage.Literals.TABLE;
	}

	/**
	 * @generated
	 */
	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * @generated
	 */
	public void setSchemaName(String newValue) {
		String oldSchemaName = schemaName;
		schemaName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSchemaName, schemaName));
	}

	/**
	 * @generated
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @generated
	 */
	public void setTableName(String newValue) {
		String oldTableName = tableName;
		tableName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTableName, tableName));
	}

	/**
	 * @generated
	 */
	public boolean isInsert() {
		return insert;
	}

	/**
	 * @generated
	 */
	public void setInsert(boolean newValue) {
		boolean oldInsert = insert;
		insert = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInsert, insert));
	}

	/**
	 * @generated
	 */
	public boolean isSelect() {
		return select;
	}

	/**
	 * @generated
	 */
	public void setSelect(boolean newValue) {
		boolean oldSelect = select;
		select = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSelect, select));
	}

	/**
	 * @generated
	 */
	public boolean isUpdate() {
		return update;
	}

	/**
	 * @generated
	 */
	public void setUpdate(boolean newValue) {
		boolean oldUpdate = update;
		update = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUpdate, update));
	}

	/**
	 * @generated
	 */
	public boolean isDelete() {
		return delete;
	}

	/**
	 * @generated
	 */
	public void setDelete(boolean newValue) {
		boolean oldDelete = delete;
		delete = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDelete, delete));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRemark, remark));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSchemaName();
			case 1:
				return getTableName();
			case 2:
				return isInsert();
			case 3:
				return isSelect();
			case 4:
				return isUpdate();
			case 5:
				return isDelete();
			case 6:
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
			case 0:
				setSchemaName((String)newValue);
				return;
			case 1:
				setTableName((String)newValue);
				return;
			case 2:
				setInsert((Boolean)newValue);
				return;
			case 3:
				setSelect((Boolean)newValue);
				return;
			case 4:
				setUpdate((Boolean)newValue);
				return;
			case 5:
				setDelete((Boolean)newValue);
				return;
			case 6:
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
			case 0:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case 1:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 2:
				setInsert(INSERT_EDEFAULT);
				return;
			case 3:
				setSelect(SELECT_EDEFAULT);
				return;
			case 4:
				setUpdate(UPDATE_EDEFAULT);
				return;
			case 5:
				setDelete(DELETE_EDEFAULT);
				return;
			case 6:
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
			case 0:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case 1:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 2:
				return insert != INSERT_EDEFAULT;
			case 3:
				return select != SELECT_EDEFAULT;
			case 4:
				return update != UPDATE_EDEFAULT;
			case 5:
				return delete != DELETE_EDEFAULT;
			case 6:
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
		result.append(" (schemaName: ");
		result.append(schemaName);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", insert: ");
		result.append(insert);
		result.append(", select: ");
		result.append(select);
		result.append(", update: ");
		result.append(update);
		result.append(", delete: ");
		result.append(delete);
		result.append(", remark: ");
		result.append(remark);
		result.append(')');
		return result.toString();
	}
}
