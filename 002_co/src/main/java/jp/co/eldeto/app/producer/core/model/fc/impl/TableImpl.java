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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__SCHEMA_NAME, oldSchemaName, schemaName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__TABLE_NAME, oldTableName, tableName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__INSERT, oldInsert, insert));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__SELECT, oldSelect, select));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__UPDATE, oldUpdate, update));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__DELETE, oldDelete, delete));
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
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.TABLE__REMARK, oldRemark, remark));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FcPackage.TABLE__SCHEMA_NAME:
				return getSchemaName();
			case FcPackage.TABLE__TABLE_NAME:
				return getTableName();
			case FcPackage.TABLE__INSERT:
				return isInsert();
			case FcPackage.TABLE__SELECT:
				return isSelect();
			case FcPackage.TABLE__UPDATE:
				return isUpdate();
			case FcPackage.TABLE__DELETE:
				return isDelete();
			case FcPackage.TABLE__REMARK:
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
			case FcPackage.TABLE__SCHEMA_NAME:
				setSchemaName((String)newValue);
				return;
			case FcPackage.TABLE__TABLE_NAME:
				setTableName((String)newValue);
				return;
			case FcPackage.TABLE__INSERT:
				setInsert((Boolean)newValue);
				return;
			case FcPackage.TABLE__SELECT:
				setSelect((Boolean)newValue);
				return;
			case FcPackage.TABLE__UPDATE:
				setUpdate((Boolean)newValue);
				return;
			case FcPackage.TABLE__DELETE:
				setDelete((Boolean)newValue);
				return;
			case FcPackage.TABLE__REMARK:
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
			case FcPackage.TABLE__SCHEMA_NAME:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case FcPackage.TABLE__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case FcPackage.TABLE__INSERT:
				setInsert(INSERT_EDEFAULT);
				return;
			case FcPackage.TABLE__SELECT:
				setSelect(SELECT_EDEFAULT);
				return;
			case FcPackage.TABLE__UPDATE:
				setUpdate(UPDATE_EDEFAULT);
				return;
			case FcPackage.TABLE__DELETE:
				setDelete(DELETE_EDEFAULT);
				return;
			case FcPackage.TABLE__REMARK:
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
			case FcPackage.TABLE__SCHEMA_NAME:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case FcPackage.TABLE__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case FcPackage.TABLE__INSERT:
				return insert != INSERT_EDEFAULT;
			case FcPackage.TABLE__SELECT:
				return select != SELECT_EDEFAULT;
			case FcPackage.TABLE__UPDATE:
				return update != UPDATE_EDEFAULT;
			case FcPackage.TABLE__DELETE:
				return delete != DELETE_EDEFAULT;
			case FcPackage.TABLE__REMARK:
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
