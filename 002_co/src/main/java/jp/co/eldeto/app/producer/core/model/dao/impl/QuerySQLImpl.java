package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Query SQL</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.QuerySQLImpl#getSqlStatement <em>Sql Statement</em>}</li>
 * </ul>
 *
 * @generated
 */
public class QuerySQLImpl extends ESerializableImpl implements QuerySQL {
	/**
	 * The default value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	protected QuerySQLImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.QUERY_SQL;
	}

	@Override
	public String getSqlStatement() {
		return sqlStatement;
	}

	@Override
	public void setSqlStatement(String newSqlStatement) {
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.QUERY_SQL__SQL_STATEMENT, oldSqlStatement, sqlStatement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.QUERY_SQL__SQL_STATEMENT:
				return getSqlStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DaoPackage.QUERY_SQL__SQL_STATEMENT:
				setSqlStatement((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DaoPackage.QUERY_SQL__SQL_STATEMENT:
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DaoPackage.QUERY_SQL__SQL_STATEMENT:
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sqlStatement: ");
		result.append(sqlStatement);
		result.append(')');
		return result.toString();
	}

} //QuerySQLImpl
