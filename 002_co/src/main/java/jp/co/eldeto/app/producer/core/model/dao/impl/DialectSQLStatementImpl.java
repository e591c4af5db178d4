package jp.co.eldeto.app.producer.core.model.dao.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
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
 * An implementation of the model object '<em><b>DialectSQLStatement</b></em>'.
 * @generated
 */
public class DialectSQLStatementImpl extends ESerializableImpl implements DialectSQLStatement {
	/**
	 * The default value of the '{@link #getDatabaseType() <em>DatabaseType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseType() <em>DatabaseType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String databaseType = DATABASE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlStatement() <em>SqlStatement</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>SqlStatement</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getGeneratedQuerySQL() <em>GeneratedQuerySQL</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<QuerySQL> generatedQuerySQL;

	/**
	 * @generated
	 */
	protected DialectSQLStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.DIALECT_SQL_STATEMENT;
	}

	/**
	 * @generated
	 */
	public String getDatabaseType() {
		return databaseType;
	}

	/**
	 * @generated
	 */
	public void setDatabaseType(String newValue) {
		String oldDatabaseType = databaseType;
		databaseType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DIALECT_SQL_STATEMENT__DATABASE_TYPE, oldDatabaseType, databaseType));
	}

	/**
	 * @generated
	 */
	public String getSqlStatement() {
		return sqlStatement;
	}

	/**
	 * @generated
	 */
	public void setSqlStatement(String newValue) {
		String oldSqlStatement = sqlStatement;
		sqlStatement = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DIALECT_SQL_STATEMENT__SQL_STATEMENT, oldSqlStatement, sqlStatement));
	}

	/**
	 * @generated
	 */
	public EList<QuerySQL> getGeneratedQuerySQL() {
		if (generatedQuerySQL == null) {
			generatedQuerySQL = new EObjectContainmentEList<QuerySQL>(QuerySQL.class, this, DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL);
		}
		return generatedQuerySQL;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL:
				return ((InternalEList<?>)getGeneratedQuerySQL()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.DIALECT_SQL_STATEMENT__DATABASE_TYPE:
				return getDatabaseType();
			case DaoPackage.DIALECT_SQL_STATEMENT__SQL_STATEMENT:
				return getSqlStatement();
			case DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL:
				return getGeneratedQuerySQL();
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
			case DaoPackage.DIALECT_SQL_STATEMENT__DATABASE_TYPE:
				setDatabaseType((String)newValue);
				return;
			case DaoPackage.DIALECT_SQL_STATEMENT__SQL_STATEMENT:
				setSqlStatement((String)newValue);
				return;
			case DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL:
				getGeneratedQuerySQL().clear();
				getGeneratedQuerySQL().addAll((Collection<? extends QuerySQL>)newValue);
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
			case DaoPackage.DIALECT_SQL_STATEMENT__DATABASE_TYPE:
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
			case DaoPackage.DIALECT_SQL_STATEMENT__SQL_STATEMENT:
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
			case DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL:
				getGeneratedQuerySQL().clear();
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
			case DaoPackage.DIALECT_SQL_STATEMENT__DATABASE_TYPE:
				return DATABASE_TYPE_EDEFAULT == null ? databaseType != null : !DATABASE_TYPE_EDEFAULT.equals(databaseType);
			case DaoPackage.DIALECT_SQL_STATEMENT__SQL_STATEMENT:
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
			case DaoPackage.DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL:
				return generatedQuerySQL != null && !generatedQuerySQL.isEmpty();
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
		result.append(" (databaseType: ");
		result.append(databaseType);
		result.append(", sqlStatement: ");
		result.append(sqlStatement);
		result.append(')');
		return result.toString();
	}
}
