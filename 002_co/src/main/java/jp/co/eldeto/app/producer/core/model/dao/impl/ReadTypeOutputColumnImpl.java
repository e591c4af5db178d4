package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>ReadTypeOutputColumn</b></em>'.
 * @generated
 */
public class ReadTypeOutputColumnImpl extends ESerializableImpl implements ReadTypeOutputColumn {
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
	 * The default value of the '{@link #getColumnName() <em>ColumnName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnName() <em>ColumnName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String columnName = COLUMN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrderingType() <em>OrderingType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final OrderingType ORDERING_TYPE_EDEFAULT = OrderingType.ASC;

	/**
	 * The cached value of the '{@link #getOrderingType() <em>OrderingType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected OrderingType orderingType = ORDERING_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNullOrderingOption() <em>NullOrderingOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final NullOrderingOption NULL_ORDERING_OPTION_EDEFAULT = NullOrderingOption.NONE;

	/**
	 * The cached value of the '{@link #getNullOrderingOption() <em>NullOrderingOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected NullOrderingOption nullOrderingOption = NULL_ORDERING_OPTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected ReadTypeOutputColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.READ_TYPE_OUTPUT_COLUMN;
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
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME, oldSchemaName, schemaName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_OUTPUT_COLUMN__TABLE_NAME, oldTableName, tableName));
	}

	/**
	 * @generated
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @generated
	 */
	public void setColumnName(String newValue) {
		String oldColumnName = columnName;
		columnName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME, oldColumnName, columnName));
	}

	/**
	 * @generated
	 */
	public OrderingType getOrderingType() {
		return orderingType;
	}

	/**
	 * @generated
	 */
	public void setOrderingType(OrderingType newValue) {
		OrderingType oldOrderingType = orderingType;
		orderingType = newValue == null ? ORDERING_TYPE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE, oldOrderingType, orderingType));
	}

	/**
	 * @generated
	 */
	public NullOrderingOption getNullOrderingOption() {
		return nullOrderingOption;
	}

	/**
	 * @generated
	 */
	public void setNullOrderingOption(NullOrderingOption newValue) {
		NullOrderingOption oldNullOrderingOption = nullOrderingOption;
		nullOrderingOption = newValue == null ? NULL_ORDERING_OPTION_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION, oldNullOrderingOption, nullOrderingOption));
	}

	/**
	 * @generated NOT
	 */
	public String toSQL() {
		StringBuilder sql = new StringBuilder();
		if (getTableName() != null && getTableName().length() > 0) {
			sql.append(getTableName()).append('.');
		}
		sql.append(getColumnName());
		sql.append(getOrderingType() == OrderingType.DESC ? " DESC" : " ASC");
		if (getNullOrderingOption() == NullOrderingOption.NULLS_FIRST) {
			sql.append(" NULLS FIRST");
		} else if (getNullOrderingOption() == NullOrderingOption.NULLS_LAST) {
			sql.append(" NULLS LAST");
		}
		return sql.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME:
				return getSchemaName();
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__TABLE_NAME:
				return getTableName();
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME:
				return getColumnName();
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE:
				return getOrderingType();
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				return getNullOrderingOption();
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
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME:
				setSchemaName((String)newValue);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__TABLE_NAME:
				setTableName((String)newValue);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME:
				setColumnName((String)newValue);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE:
				setOrderingType((OrderingType)newValue);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				setNullOrderingOption((NullOrderingOption)newValue);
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
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE:
				setOrderingType(ORDERING_TYPE_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				setNullOrderingOption(NULL_ORDERING_OPTION_EDEFAULT);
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
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE:
				return orderingType != ORDERING_TYPE_EDEFAULT;
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				return nullOrderingOption != NULL_ORDERING_OPTION_EDEFAULT;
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
		result.append(", columnName: ");
		result.append(columnName);
		result.append(", orderingType: ");
		result.append(orderingType);
		result.append(", nullOrderingOption: ");
		result.append(nullOrderingOption);
		result.append(')');
		return result.toString();
	}
}
