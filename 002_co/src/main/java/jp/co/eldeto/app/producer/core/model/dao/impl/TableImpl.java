package jp.co.eldeto.app.producer.core.model.dao.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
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
	 * The cached value of the '{@link #getColumns() <em>Columns</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Column> columns;

	/**
	 * The default value of the '{@link #getTableAliasName() <em>TableAliasName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TABLE_ALIAS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableAliasName() <em>TableAliasName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String tableAliasName = TABLE_ALIAS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCrudType() <em>CrudType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final CrudType CRUD_TYPE_EDEFAULT = CrudType.OTHER;

	/**
	 * The cached value of the '{@link #getCrudType() <em>CrudType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected CrudType crudType = CRUD_TYPE_EDEFAULT;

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
		return DaoPackage.Literals.TABLE;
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
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.TABLE__SCHEMA_NAME, oldSchemaName, schemaName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.TABLE__TABLE_NAME, oldTableName, tableName));
	}

	/**
	 * @generated
	 */
	public EList<Column> getColumns() {
		if (columns == null) {
			columns = new EObjectContainmentEList<Column>(Column.class, this, DaoPackage.TABLE__COLUMNS);
		}
		return columns;
	}

	/**
	 * @generated
	 */
	public String getTableAliasName() {
		return tableAliasName;
	}

	/**
	 * @generated
	 */
	public void setTableAliasName(String newValue) {
		String oldTableAliasName = tableAliasName;
		tableAliasName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.TABLE__TABLE_ALIAS_NAME, oldTableAliasName, tableAliasName));
	}

	/**
	 * @generated
	 */
	public CrudType getCrudType() {
		return crudType;
	}

	/**
	 * @generated
	 */
	public void setCrudType(CrudType newValue) {
		CrudType oldCrudType = crudType;
		crudType = newValue == null ? CRUD_TYPE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.TABLE__CRUD_TYPE, oldCrudType, crudType));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.TABLE__COLUMNS:
				return ((InternalEList<?>)getColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.TABLE__SCHEMA_NAME:
				return getSchemaName();
			case DaoPackage.TABLE__TABLE_NAME:
				return getTableName();
			case DaoPackage.TABLE__COLUMNS:
				return getColumns();
			case DaoPackage.TABLE__TABLE_ALIAS_NAME:
				return getTableAliasName();
			case DaoPackage.TABLE__CRUD_TYPE:
				return getCrudType();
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
			case DaoPackage.TABLE__SCHEMA_NAME:
				setSchemaName((String)newValue);
				return;
			case DaoPackage.TABLE__TABLE_NAME:
				setTableName((String)newValue);
				return;
			case DaoPackage.TABLE__COLUMNS:
				getColumns().clear();
				getColumns().addAll((Collection<? extends Column>)newValue);
				return;
			case DaoPackage.TABLE__TABLE_ALIAS_NAME:
				setTableAliasName((String)newValue);
				return;
			case DaoPackage.TABLE__CRUD_TYPE:
				setCrudType((CrudType)newValue);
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
			case DaoPackage.TABLE__SCHEMA_NAME:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case DaoPackage.TABLE__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case DaoPackage.TABLE__COLUMNS:
				getColumns().clear();
				return;
			case DaoPackage.TABLE__TABLE_ALIAS_NAME:
				setTableAliasName(TABLE_ALIAS_NAME_EDEFAULT);
				return;
			case DaoPackage.TABLE__CRUD_TYPE:
				setCrudType(CRUD_TYPE_EDEFAULT);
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
			case DaoPackage.TABLE__SCHEMA_NAME:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case DaoPackage.TABLE__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case DaoPackage.TABLE__COLUMNS:
				return columns != null && !columns.isEmpty();
			case DaoPackage.TABLE__TABLE_ALIAS_NAME:
				return TABLE_ALIAS_NAME_EDEFAULT == null ? tableAliasName != null : !TABLE_ALIAS_NAME_EDEFAULT.equals(tableAliasName);
			case DaoPackage.TABLE__CRUD_TYPE:
				return crudType != CRUD_TYPE_EDEFAULT;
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
		result.append(", tableAliasName: ");
		result.append(tableAliasName);
		result.append(", crudType: ");
		result.append(crudType);
		result.append(')');
		return result.toString();
	}
}
