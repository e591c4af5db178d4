package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Column</b></em>'.
 * @generated
 */
public class ColumnImpl extends TableImpl implements Column {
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
	 * The default value of the '{@link #getColumnAliasName() <em>ColumnAliasName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_ALIAS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnAliasName() <em>ColumnAliasName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String columnAliasName = COLUMN_ALIAS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnValiableName() <em>ColumnValiableName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_VALIABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnValiableName() <em>ColumnValiableName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String columnValiableName = COLUMN_VALIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSql() <em>Sql</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSql() <em>Sql</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sql = SQL_EDEFAULT;

	/**
	 * @generated
	 */
	protected ColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.COLUMN;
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
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.COLUMN__COLUMN_NAME, oldColumnName, columnName));
	}

	/**
	 * @generated
	 */
	public String getColumnAliasName() {
		return columnAliasName;
	}

	/**
	 * @generated
	 */
	public void setColumnAliasName(String newValue) {
		String oldColumnAliasName = columnAliasName;
		columnAliasName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.COLUMN__COLUMN_ALIAS_NAME, oldColumnAliasName, columnAliasName));
	}

	/**
	 * @generated
	 */
	public String getColumnValiableName() {
		return columnValiableName;
	}

	/**
	 * @generated
	 */
	public void setColumnValiableName(String newValue) {
		String oldColumnValiableName = columnValiableName;
		columnValiableName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.COLUMN__COLUMN_VALIABLE_NAME, oldColumnValiableName, columnValiableName));
	}

	/**
	 * @generated
	 */
	public String getSql() {
		return sql;
	}

	/**
	 * @generated
	 */
	public void setSql(String newValue) {
		String oldSql = sql;
		sql = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.COLUMN__SQL, oldSql, sql));
	}

	/**
	 * @generated
	 */
	public String getColumnDataType() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.COLUMN__COLUMN_NAME:
				return getColumnName();
			case DaoPackage.COLUMN__COLUMN_ALIAS_NAME:
				return getColumnAliasName();
			case DaoPackage.COLUMN__COLUMN_VALIABLE_NAME:
				return getColumnValiableName();
			case DaoPackage.COLUMN__SQL:
				return getSql();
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
			case DaoPackage.COLUMN__COLUMN_NAME:
				setColumnName((String)newValue);
				return;
			case DaoPackage.COLUMN__COLUMN_ALIAS_NAME:
				setColumnAliasName((String)newValue);
				return;
			case DaoPackage.COLUMN__COLUMN_VALIABLE_NAME:
				setColumnValiableName((String)newValue);
				return;
			case DaoPackage.COLUMN__SQL:
				setSql((String)newValue);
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
			case DaoPackage.COLUMN__COLUMN_NAME:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
			case DaoPackage.COLUMN__COLUMN_ALIAS_NAME:
				setColumnAliasName(COLUMN_ALIAS_NAME_EDEFAULT);
				return;
			case DaoPackage.COLUMN__COLUMN_VALIABLE_NAME:
				setColumnValiableName(COLUMN_VALIABLE_NAME_EDEFAULT);
				return;
			case DaoPackage.COLUMN__SQL:
				setSql(SQL_EDEFAULT);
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
			case DaoPackage.COLUMN__COLUMN_NAME:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
			case DaoPackage.COLUMN__COLUMN_ALIAS_NAME:
				return COLUMN_ALIAS_NAME_EDEFAULT == null ? columnAliasName != null : !COLUMN_ALIAS_NAME_EDEFAULT.equals(columnAliasName);
			case DaoPackage.COLUMN__COLUMN_VALIABLE_NAME:
				return COLUMN_VALIABLE_NAME_EDEFAULT == null ? columnValiableName != null : !COLUMN_VALIABLE_NAME_EDEFAULT.equals(columnValiableName);
			case DaoPackage.COLUMN__SQL:
				return SQL_EDEFAULT == null ? sql != null : !SQL_EDEFAULT.equals(sql);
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
		result.append(" (columnName: ");
		result.append(columnName);
		result.append(", columnAliasName: ");
		result.append(columnAliasName);
		result.append(", columnValiableName: ");
		result.append(columnValiableName);
		result.append(", sql: ");
		result.append(sql);
		result.append(')');
		return result.toString();
	}
}
