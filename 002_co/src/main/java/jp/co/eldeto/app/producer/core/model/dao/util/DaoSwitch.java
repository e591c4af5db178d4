package jp.co.eldeto.app.producer.core.model.dao.util;

import java.io.Serializable;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.dao.DaoPackage
 * @generated
 */
public class DaoSwitch<T> {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static DaoPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DaoSwitch() {
        if (modelPackage == null) {
            modelPackage = DaoPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    @SuppressWarnings("unchecked") protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case DaoPackage.DAO_COMPONENT: {
                DAOComponent daoComponent = (DAOComponent)theEObject;
                T result = caseDAOComponent(daoComponent);
                if (result == null) result = caseFunctionComponent(daoComponent);
                if (result == null) result = caseComponent(daoComponent);
                if (result == null) result = caseESerializable(daoComponent);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.DIALECT_SQL_STATEMENT: {
                DialectSQLStatement dialectSQLStatement = (DialectSQLStatement)theEObject;
                T result = caseDialectSQLStatement(dialectSQLStatement);
                if (result == null) result = caseESerializable(dialectSQLStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.TABLE: {
                Table table = (Table)theEObject;
                T result = caseTable(table);
                if (result == null) result = caseESerializable(table);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.COLUMN: {
                Column column = (Column)theEObject;
                T result = caseColumn(column);
                if (result == null) result = caseTable(column);
                if (result == null) result = caseESerializable(column);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.ORDER_BY_CLAUSE: {
                OrderByClause orderByClause = (OrderByClause)theEObject;
                T result = caseOrderByClause(orderByClause);
                if (result == null) result = caseESerializable(orderByClause);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.QUERY_SQL: {
                QuerySQL querySQL = (QuerySQL)theEObject;
                T result = caseQuerySQL(querySQL);
                if (result == null) result = caseESerializable(querySQL);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.INPUT_COLUMN: {
                InputColumn inputColumn = (InputColumn)theEObject;
                T result = caseInputColumn(inputColumn);
                if (result == null) result = caseColumn(inputColumn);
                if (result == null) result = caseTable(inputColumn);
                if (result == null) result = caseESerializable(inputColumn);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.OUTPUT_COLUMN: {
                OutputColumn outputColumn = (OutputColumn)theEObject;
                T result = caseOutputColumn(outputColumn);
                if (result == null) result = caseColumn(outputColumn);
                if (result == null) result = caseTable(outputColumn);
                if (result == null) result = caseESerializable(outputColumn);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.RUNTIME_INPUT_OPTION: {
                RuntimeInputOption runtimeInputOption = (RuntimeInputOption)theEObject;
                T result = caseRuntimeInputOption(runtimeInputOption);
                if (result == null) result = caseESerializable(runtimeInputOption);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.ORDER_BY_OUTPUT_COLUMN: {
                OrderByOutputColumn orderByOutputColumn = (OrderByOutputColumn)theEObject;
                T result = caseOrderByOutputColumn(orderByOutputColumn);
                if (result == null) result = caseESerializable(orderByOutputColumn);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY: {
                ReadTypeDAOComponentProxy readTypeDAOComponentProxy = (ReadTypeDAOComponentProxy)theEObject;
                T result = caseReadTypeDAOComponentProxy(readTypeDAOComponentProxy);
                if (result == null) result = caseESerializable(readTypeDAOComponentProxy);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE: {
                ReadTypeOrderByClause readTypeOrderByClause = (ReadTypeOrderByClause)theEObject;
                T result = caseReadTypeOrderByClause(readTypeOrderByClause);
                if (result == null) result = caseESerializable(readTypeOrderByClause);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DaoPackage.READ_TYPE_OUTPUT_COLUMN: {
                ReadTypeOutputColumn readTypeOutputColumn = (ReadTypeOutputColumn)theEObject;
                T result = caseReadTypeOutputColumn(readTypeOutputColumn);
                if (result == null) result = caseESerializable(readTypeOutputColumn);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>DAO Component</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>DAO Component</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDAOComponent(DAOComponent object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dialect SQL Statement</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Dialect SQL Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDialectSQLStatement(DialectSQLStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Table</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Table</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseTable(Table object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseColumn(Column object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Order By Clause</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Order By Clause</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOrderByClause(OrderByClause object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Read Type DAO Component Proxy</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Read Type DAO Component Proxy</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseReadTypeDAOComponentProxy(ReadTypeDAOComponentProxy object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Read Type Order By Clause</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Read Type Order By Clause</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseReadTypeOrderByClause(ReadTypeOrderByClause object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Read Type Output Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Read Type Output Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseReadTypeOutputColumn(ReadTypeOutputColumn object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query SQL</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Query SQL</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseQuerySQL(QuerySQL object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Input Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Input Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInputColumn(InputColumn object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Output Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Output Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOutputColumn(OutputColumn object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Runtime Input Option</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Runtime Input Option</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRuntimeInputOption(RuntimeInputOption object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Order By Output Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Order By Output Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOrderByOutputColumn(OrderByOutputColumn object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ESerializable</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>ESerializable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseESerializable(Serializable object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Component</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseComponent(Component object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Component</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @return the result of interpreting the object as an instance of '<em>Function Component</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFunctionComponent(FunctionComponent object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
