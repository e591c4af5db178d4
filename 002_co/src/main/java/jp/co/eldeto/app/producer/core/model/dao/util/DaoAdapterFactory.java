package jp.co.eldeto.app.producer.core.model.dao.util;

import java.io.Serializable;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.dao.DaoPackage
 * @generated
 */
public class DaoAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static DaoPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DaoAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = DaoPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DaoSwitch<Adapter> modelSwitch =
        new DaoSwitch<Adapter>() {
            @Override
            public Adapter caseDAOComponent(DAOComponent object) {
                return createDAOComponentAdapter();
            }
            @Override
            public Adapter caseDialectSQLStatement(DialectSQLStatement object) {
                return createDialectSQLStatementAdapter();
            }
            @Override
            public Adapter caseTable(Table object) {
                return createTableAdapter();
            }
            @Override
            public Adapter caseColumn(Column object) {
                return createColumnAdapter();
            }
            @Override
            public Adapter caseOrderByClause(OrderByClause object) {
                return createOrderByClauseAdapter();
            }
            @Override
            public Adapter caseQuerySQL(QuerySQL object) {
                return createQuerySQLAdapter();
            }
            @Override
            public Adapter caseInputColumn(InputColumn object) {
                return createInputColumnAdapter();
            }
            @Override
            public Adapter caseOutputColumn(OutputColumn object) {
                return createOutputColumnAdapter();
            }
            @Override
            public Adapter caseRuntimeInputOption(RuntimeInputOption object) {
                return createRuntimeInputOptionAdapter();
            }
            @Override
            public Adapter caseOrderByOutputColumn(OrderByOutputColumn object) {
                return createOrderByOutputColumnAdapter();
            }
            @Override
            public Adapter caseReadTypeDAOComponentProxy(ReadTypeDAOComponentProxy object) {
                return createReadTypeDAOComponentProxyAdapter();
            }
            @Override
            public Adapter caseReadTypeOrderByClause(ReadTypeOrderByClause object) {
                return createReadTypeOrderByClauseAdapter();
            }
            @Override
            public Adapter caseReadTypeOutputColumn(ReadTypeOutputColumn object) {
                return createReadTypeOutputColumnAdapter();
            }
            @Override
            public Adapter caseESerializable(Serializable object) {
                return createESerializableAdapter();
            }
            @Override
            public Adapter caseComponent(Component object) {
                return createComponentAdapter();
            }
            @Override
            public Adapter caseFunctionComponent(FunctionComponent object) {
                return createFunctionComponentAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.DAOComponent <em>DAO Component</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent
     * @generated
     */
    public Adapter createDAOComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement <em>Dialect SQL Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement
     * @generated
     */
    public Adapter createDialectSQLStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.Table <em>Table</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.Table
     * @generated
     */
    public Adapter createTableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.Column <em>Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.Column
     * @generated
     */
    public Adapter createColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.OrderByClause <em>Order By Clause</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.OrderByClause
     * @generated
     */
    public Adapter createOrderByClauseAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy <em>Read Type DAO Component Proxy</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy
     * @generated
     */
    public Adapter createReadTypeDAOComponentProxyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause <em>Read Type Order By Clause</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause
     * @generated
     */
    public Adapter createReadTypeOrderByClauseAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn <em>Read Type Output Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn
     * @generated
     */
    public Adapter createReadTypeOutputColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.QuerySQL <em>Query SQL</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.QuerySQL
     * @generated
     */
    public Adapter createQuerySQLAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.InputColumn <em>Input Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.InputColumn
     * @generated
     */
    public Adapter createInputColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.OutputColumn <em>Output Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.OutputColumn
     * @generated
     */
    public Adapter createOutputColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption <em>Runtime Input Option</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption
     * @generated
     */
    public Adapter createRuntimeInputOptionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn <em>Order By Output Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn
     * @generated
     */
    public Adapter createOrderByOutputColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.io.Serializable
     * @generated
     */
    public Adapter createESerializableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.Component
     * @generated
     */
    public Adapter createComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.fc.FunctionComponent <em>Function Component</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.eldeto.app.producer.core.model.fc.FunctionComponent
     * @generated
     */
    public Adapter createFunctionComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
