/*
 * Holds the model state of one DAO component as an EMF object: its CRUD type, several SQL text
 * forms, input and output columns, accessed tables and columns, a default ORDER BY clause, boolean
 * flags and a progress state. Each attribute setter stores the new value and, when listeners are
 * attached, emits a SET notification carrying the old and new values. The list getters create
 * their containment or value lists on first access, so the list fields stay null until then. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on DaoPackage feature IDs, route to
 * these accessors, and hand any other ID to FunctionComponentImpl. The query and name helpers read
 * this state, or delegate to DAOUtil and ModelUtil.
 */
package jp.co.eldeto.app.producer.core.model.dao.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.model.fc.impl.FunctionComponentImpl;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DAO Component</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getCrudType <em>Crud Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getDialectSQLStatement <em>Dialect SQL Statement</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getSqlStatement <em>Sql Statement</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getGeneratedQuerySQL <em>Generated Query SQL</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#isSingleResult <em>Single Result</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getOutputColumns <em>Output Columns</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getInputColumns <em>Input Columns</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#isGenLoginGroupDBDAOImpl <em>Gen Login Group DBDAO Impl</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#isGenSystemDBDAOImpl <em>Gen System DBDAO Impl</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getDefaultOrderByClause <em>Default Order By Clause</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#isHasParsedSQL <em>Has Parsed SQL</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getState <em>State</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getExecutableSQLList <em>Executable SQL List</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getBaseSqlStatement <em>Base Sql Statement</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getExecutableKeys <em>Executable Keys</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getAccessTableList <em>Access Table List</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.DAOComponentImpl#getAccessColumnList <em>Access Column List</em>}</li>
 * </ul>
 */
public class DAOComponentImpl extends FunctionComponentImpl implements DAOComponent
{
	/**
	 * The default value of the '{@link #getCrudType() <em>Crud Type</em>}' attribute.
	 * @see #getCrudType()
	 */
	protected static final CrudType CRUD_TYPE_EDEFAULT = CrudType.OTHER;

	/**
	 * The cached value of the '{@link #getCrudType() <em>Crud Type</em>}' attribute.
	 * @see #getCrudType()
	 */
	protected CrudType crudType = CRUD_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDialectSQLStatement() <em>Dialect SQL Statement</em>}' containment reference list.
	 * @see #getDialectSQLStatement()
	 */
	protected EList<DialectSQLStatement> dialectSQLStatement;

	/**
	 * The default value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * @see #getSqlStatement()
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * @see #getSqlStatement()
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getGeneratedQuerySQL() <em>Generated Query SQL</em>}' containment reference list.
	 * @see #getGeneratedQuerySQL()
	 */
	protected EList<QuerySQL> generatedQuerySQL;

	/**
	 * The default value of the '{@link #isSingleResult() <em>Single Result</em>}' attribute.
	 * @see #isSingleResult()
	 */
	protected static final boolean SINGLE_RESULT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSingleResult() <em>Single Result</em>}' attribute.
	 * @see #isSingleResult()
	 */
	protected boolean singleResult = SINGLE_RESULT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputColumns() <em>Output Columns</em>}' containment reference list.
	 * @see #getOutputColumns()
	 */
	protected EList<OutputColumn> outputColumns;

	/**
	 * The cached value of the '{@link #getInputColumns() <em>Input Columns</em>}' containment reference list.
	 * @see #getInputColumns()
	 */
	protected EList<InputColumn> inputColumns;

	/**
	 * The default value of the '{@link #isGenLoginGroupDBDAOImpl() <em>Gen Login Group DBDAO Impl</em>}' attribute.
	 * @see #isGenLoginGroupDBDAOImpl()
	 */
	protected static final boolean GEN_LOGIN_GROUP_DBDAO_IMPL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenLoginGroupDBDAOImpl() <em>Gen Login Group DBDAO Impl</em>}' attribute.
	 * @see #isGenLoginGroupDBDAOImpl()
	 */
	protected boolean genLoginGroupDBDAOImpl = GEN_LOGIN_GROUP_DBDAO_IMPL_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenSystemDBDAOImpl() <em>Gen System DBDAO Impl</em>}' attribute.
	 * @see #isGenSystemDBDAOImpl()
	 */
	protected static final boolean GEN_SYSTEM_DBDAO_IMPL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenSystemDBDAOImpl() <em>Gen System DBDAO Impl</em>}' attribute.
	 * @see #isGenSystemDBDAOImpl()
	 */
	protected boolean genSystemDBDAOImpl = GEN_SYSTEM_DBDAO_IMPL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDefaultOrderByClause() <em>Default Order By Clause</em>}' containment reference.
	 * @see #getDefaultOrderByClause()
	 */
	protected OrderByClause defaultOrderByClause;

	/**
	 * The default value of the '{@link #isHasParsedSQL() <em>Has Parsed SQL</em>}' attribute.
	 * @see #isHasParsedSQL()
	 */
	protected static final boolean HAS_PARSED_SQL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasParsedSQL() <em>Has Parsed SQL</em>}' attribute.
	 * @see #isHasParsedSQL()
	 */
	protected boolean hasParsedSQL = HAS_PARSED_SQL_EDEFAULT;

	/**
	 * The default value of the '{@link #getState() <em>State</em>}' attribute.
	 * @see #getState()
	 */
	protected static final DAOComponentState STATE_EDEFAULT = DAOComponentState.NOT_SELECT_CRUD;

	/**
	 * The cached value of the '{@link #getState() <em>State</em>}' attribute.
	 * @see #getState()
	 */
	protected DAOComponentState state = STATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecutableSQLList() <em>Executable SQL List</em>}' attribute list.
	 * @see #getExecutableSQLList()
	 */
	protected EList<String> executableSQLList;

	/**
	 * The default value of the '{@link #getBaseSqlStatement() <em>Base Sql Statement</em>}' attribute.
	 * @see #getBaseSqlStatement()
	 */
	protected static final String BASE_SQL_STATEMENT_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getBaseSqlStatement() <em>Base Sql Statement</em>}' attribute.
	 * @see #getBaseSqlStatement()
	 */
	protected String baseSqlStatement = BASE_SQL_STATEMENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecutableKeys() <em>Executable Keys</em>}' attribute list.
	 * @see #getExecutableKeys()
	 */
	protected EList<String> executableKeys;

	/**
	 * The cached value of the '{@link #getAccessTableList() <em>Access Table List</em>}' containment reference list.
	 * @see #getAccessTableList()
	 */
	protected EList<Table> accessTableList;

	/**
	 * The cached value of the '{@link #getAccessColumnList() <em>Access Column List</em>}' containment reference list.
	 * @see #getAccessColumnList()
	 */
	protected EList<Column> accessColumnList;

	/**
	 * Protected, so instances are expected to come from the package's factory rather than from
	 * direct construction; every field starts at its declared default and every list field starts
	 * as null.
	 */
	protected DAOComponentImpl()
	{
		super();
	}

	/**
	 * Ties this instance to the DAO_COMPONENT metaclass, which the reflective feature IDs used
	 * throughout this class refer to.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DaoPackage.Literals.DAO_COMPONENT;
	}

	public CrudType getCrudType()
	{
		return crudType;
	}

	/**
	 * A null argument is replaced by CRUD_TYPE_EDEFAULT (OTHER), so crudType is never null after a
	 * set; the notification reports that substituted value, not the null that was passed in.
	 */
	public void setCrudType(CrudType newCrudType)
	{
		CrudType oldCrudType = crudType;
		crudType = newCrudType == null ? CRUD_TYPE_EDEFAULT : newCrudType;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__CRUD_TYPE, oldCrudType, crudType));
		}
	}

	/**
	 * Created lazily as a containment list, so adding an element makes this component its
	 * container; eIsSet treats a list that is null or empty as unset.
	 */
	public EList<DialectSQLStatement> getDialectSQLStatement()
	{
		if (dialectSQLStatement == null)
		{
			dialectSQLStatement = new EObjectContainmentEList<DialectSQLStatement>(DialectSQLStatement.class, this, DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT);
		}
		return dialectSQLStatement;
	}

	public String getSqlStatement()
	{
		return sqlStatement;
	}

	/**
	 * Unlike setCrudType, this setter accepts null and stores it as is; null is also the declared
	 * default.
	 */
	public void setSqlStatement(String newSqlStatement)
	{
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__SQL_STATEMENT, oldSqlStatement, sqlStatement));
		}
	}

	/**
	 * Lazily created containment list; elements added here are owned by this component and are
	 * detached through eInverseRemove when they move elsewhere.
	 */
	public EList<QuerySQL> getGeneratedQuerySQL()
	{
		if (generatedQuerySQL == null)
		{
			generatedQuerySQL = new EObjectContainmentEList<QuerySQL>(QuerySQL.class, this, DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL);
		}
		return generatedQuerySQL;
	}

	public boolean isSingleResult()
	{
		return singleResult;
	}

	/**
	 * The notification carries both primitive values, so listeners can tell a real change apart
	 * from a rewrite of the same value.
	 */
	public void setSingleResult(boolean newSingleResult)
	{
		boolean oldSingleResult = singleResult;
		singleResult = newSingleResult;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__SINGLE_RESULT, oldSingleResult, singleResult));
		}
	}

	/**
	 * Lazily created containment list of output columns; it is separate from the outputs returned
	 * by super.getOutputs(), which getOutput uses instead.
	 */
	public EList<OutputColumn> getOutputColumns()
	{
		if (outputColumns == null)
		{
			outputColumns = new EObjectContainmentEList<OutputColumn>(OutputColumn.class, this, DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS);
		}
		return outputColumns;
	}

	/**
	 * Lazily created containment list of input columns, which eInverseRemove also uses to detach a
	 * child that leaves this component.
	 */
	public EList<InputColumn> getInputColumns()
	{
		if (inputColumns == null)
		{
			inputColumns = new EObjectContainmentEList<InputColumn>(InputColumn.class, this, DaoPackage.DAO_COMPONENT__INPUT_COLUMNS);
		}
		return inputColumns;
	}

	public boolean isGenLoginGroupDBDAOImpl()
	{
		return genLoginGroupDBDAOImpl;
	}

	public void setGenLoginGroupDBDAOImpl(boolean newGenLoginGroupDBDAOImpl)
	{
		boolean oldGenLoginGroupDBDAOImpl = genLoginGroupDBDAOImpl;
		genLoginGroupDBDAOImpl = newGenLoginGroupDBDAOImpl;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL, oldGenLoginGroupDBDAOImpl, genLoginGroupDBDAOImpl));
		}
	}

	public boolean isGenSystemDBDAOImpl()
	{
		return genSystemDBDAOImpl;
	}

	public void setGenSystemDBDAOImpl(boolean newGenSystemDBDAOImpl)
	{
		boolean oldGenSystemDBDAOImpl = genSystemDBDAOImpl;
		genSystemDBDAOImpl = newGenSystemDBDAOImpl;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL, oldGenSystemDBDAOImpl, genSystemDBDAOImpl));
		}
	}

	public OrderByClause getDefaultOrderByClause()
	{
		return defaultOrderByClause;
	}

	/**
	 * Sets the field without the inverse container handshake and only queues a notification on the
	 * chain; the caller must run the eInverseAdd/eInverseRemove steps and call dispatch on the
	 * returned chain.
	 */
	public NotificationChain basicSetDefaultOrderByClause(OrderByClause newDefaultOrderByClause, NotificationChain msgs)
	{
		OrderByClause oldDefaultOrderByClause = defaultOrderByClause;
		defaultOrderByClause = newDefaultOrderByClause;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE, oldDefaultOrderByClause, newDefaultOrderByClause);
			// Starts a new chain when none was passed in, otherwise appends, so that several
			// changes can be sent out together in one dispatch.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing a contained value takes three ordered steps: release the old child, attach the new
	 * child to this container, then store the field. All notifications go into one chain and are
	 * dispatched at the end.
	 */
	public void setDefaultOrderByClause(OrderByClause newDefaultOrderByClause)
	{
		// Compares by identity; setting the same instance again skips the container handshake and
		// only sends a SET notification whose old and new values are equal.
		if (newDefaultOrderByClause != defaultOrderByClause)
		{
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a containment
			// with no declared opposite, telling the child which feature of this container it is
			// leaving.
			if (defaultOrderByClause != null)
				msgs = ((InternalEObject)defaultOrderByClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE, null, msgs);
			// The same encoding attaches the new child, making this component its container before
			// the field is updated.
			if (newDefaultOrderByClause != null)
				msgs = ((InternalEObject)newDefaultOrderByClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE, null, msgs);
			msgs = basicSetDefaultOrderByClause(newDefaultOrderByClause, msgs);
			// The chain stays null when no notification was required and no handshake produced
			// one, so nothing is sent then.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE, newDefaultOrderByClause, newDefaultOrderByClause));
	}

	public boolean isHasParsedSQL()
	{
		return hasParsedSQL;
	}

	public void setHasParsedSQL(boolean newHasParsedSQL)
	{
		boolean oldHasParsedSQL = hasParsedSQL;
		hasParsedSQL = newHasParsedSQL;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__HAS_PARSED_SQL, oldHasParsedSQL, hasParsedSQL));
		}
	}

	public DAOComponentState getState()
	{
		return state;
	}

	/**
	 * A null argument falls back to STATE_EDEFAULT (NOT_SELECT_CRUD), which keeps state non-null;
	 * isCompleteState depends on that.
	 */
	public void setState(DAOComponentState newState)
	{
		DAOComponentState oldState = state;
		state = newState == null ? STATE_EDEFAULT : newState;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__STATE, oldState, state));
		}
	}

	/**
	 * A value list of strings rather than a containment list, so its entries have no container; it
	 * is still created only on first access.
	 */
	public EList<String> getExecutableSQLList()
	{
		if (executableSQLList == null)
		{
			executableSQLList = new EDataTypeEList<String>(String.class, this, DaoPackage.DAO_COMPONENT__EXECUTABLE_SQL_LIST);
		}
		return executableSQLList;
	}

	public String getBaseSqlStatement()
	{
		return baseSqlStatement;
	}

	/**
	 * Accepts null. Because the default is a non-null string, eIsSet reports a null value as set.
	 */
	public void setBaseSqlStatement(String newBaseSqlStatement)
	{
		String oldBaseSqlStatement = baseSqlStatement;
		baseSqlStatement = newBaseSqlStatement;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.DAO_COMPONENT__BASE_SQL_STATEMENT, oldBaseSqlStatement, baseSqlStatement));
		}
	}

	/**
	 * Lazily created string value list; eSet replaces its contents and eUnset clears it.
	 */
	public EList<String> getExecutableKeys()
	{
		if (executableKeys == null)
		{
			executableKeys = new EDataTypeEList<String>(String.class, this, DaoPackage.DAO_COMPONENT__EXECUTABLE_KEYS);
		}
		return executableKeys;
	}

	/**
	 * Lazily created containment list; tables added here become children of this component.
	 */
	public EList<Table> getAccessTableList()
	{
		if (accessTableList == null)
		{
			accessTableList = new EObjectContainmentEList<Table>(Table.class, this, DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST);
		}
		return accessTableList;
	}

	/**
	 * Lazily created containment list of Column children, handled like the table list in
	 * eInverseRemove, eSet, eUnset and eIsSet.
	 */
	public EList<Column> getAccessColumnList()
	{
		if (accessColumnList == null)
		{
			accessColumnList = new EObjectContainmentEList<Column>(Column.class, this, DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST);
		}
		return accessColumnList;
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#hasOrderByClause()
	 */
	public boolean hasOrderByClause()
	{
		// True only when a default clause exists and its getOrderByOutputColumns() result is
		// non-null; the && stops at a null clause before the second getter call.
		return (this.getDefaultOrderByClause() != null) && (this.getDefaultOrderByClause().getOrderByOutputColumns() != null);
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#isQuery()
	 */
	public boolean isQuery()
	{
		// Constant-first equals, so the check never calls a method on the current CRUD type; only
		// READ counts as a query.
		return CrudType.READ.equals(this.getCrudType());
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#getDAOInterfaceName()
	 */
	public String getDAOInterfaceName()
	{
		// Delegates the whole naming rule to DAOUtil, passing this component.
		return DAOUtil.toJavaInterfaceName(this);
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#getLoginGroupDBDAOImplClassName()
	 */
	public String getLoginGroupDBDAOImplClassName()
	{
		// Delegates to DAOUtil, the same way as the other two name getters.
		return DAOUtil.toLoginGroupDBDAOImplClassName(this);
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#getSystemDBDAOImplClassName()
	 */
	public String getSystemDBDAOImplClassName()
	{
		// Delegates to DAOUtil with this component as the only argument.
		return DAOUtil.toSystemDBDAOImplClassName(this);
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#getInputs(jp.co.eldeto.app.producer.core.model.dao.ReadType)
	 */
	public EList<Interface> getInputs(ReadType readType)
	{
		// The inherited inputs are fetched before branching, but they are returned only for read
		// types other than SELECT and FETCH.
		EList<Interface> thisInputs = super.getInputs();

		// Constant-first equals makes a null readType fail both checks, so null falls through to
		// the inherited inputs.
		if(ReadType.SELECT.equals(readType))
		{
			return DAOUtil.toSelectReadTypeInputs(this);
		}
		else if(ReadType.FETCH.equals(readType))
		{
			return DAOUtil.toFetchReadTypeInputs(this);
		}
		else
		{
			// Any other read type, null included, gets the plain inherited input list.
			return thisInputs;
		}
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#getOutput(jp.co.eldeto.app.producer.core.model.dao.ReadType)
	 */
	public Interface getOutput(ReadType readType)
	{
		// COUNT and EXIST get fixed outputs from DAOUtil that do not depend on this component's
		// state.
		if(ReadType.COUNT.equals(readType))
		{
			return DAOUtil.getCountReadTypeOutput();
		}
		else if(ReadType.EXIST.equals(readType))
		{
			return DAOUtil.getExistReadTypeOutput();
		}
		else
		{
			// Every other read type, null included, requires exactly one inherited output. For
			// example, a list of size 1 returns its element, while sizes 0 or 2 reach the throw.
			if (super.getOutputs().size() == 1)
			{
				return super.getOutputs().get(0);
			}
			else
			{
				// Throws an unchecked application exception when the inherited output count is not
				// exactly one.
				throw new ApplicationProducerProductUnexpectedException("こんなパターンがあるの！？");
			}
		}
	}

	/**
	 * @see jp.co.eldeto.app.producer.core.model.dao.DAOComponent#isCompleteState()
	 */
	public boolean isCompleteState()
	{
		// Constant-first equals; only the COMPLETE state counts as complete.
		return DAOComponentState.COMPLETE.equals(this.getState());
	}

	/**
	 * EMF calls this when a contained child is removed or moved away. The matching list drops the
	 * child through basicRemove, which sends no further inverse call, and the notification goes
	 * onto the chain.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT:
				return ((InternalEList<?>)getDialectSQLStatement()).basicRemove(otherEnd, msgs);
			case DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL:
				return ((InternalEList<?>)getGeneratedQuerySQL()).basicRemove(otherEnd, msgs);
			case DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS:
				return ((InternalEList<?>)getOutputColumns()).basicRemove(otherEnd, msgs);
			case DaoPackage.DAO_COMPONENT__INPUT_COLUMNS:
				return ((InternalEList<?>)getInputColumns()).basicRemove(otherEnd, msgs);
			case DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE:
				// A single-valued containment is cleared by setting the field to null, not by a
				// list removal.
				return basicSetDefaultOrderByClause(null, msgs);
			case DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST:
				return ((InternalEList<?>)getAccessTableList()).basicRemove(otherEnd, msgs);
			case DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST:
				return ((InternalEList<?>)getAccessColumnList()).basicRemove(otherEnd, msgs);
		}
		// Any feature not declared here, CRUD type and other attributes included, is handled by
		// FunctionComponentImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags do not affect this class's own features; they are passed on
	 * only for inherited ones.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case DaoPackage.DAO_COMPONENT__CRUD_TYPE:
				return getCrudType();
			case DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT:
				return getDialectSQLStatement();
			case DaoPackage.DAO_COMPONENT__SQL_STATEMENT:
				return getSqlStatement();
			case DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL:
				return getGeneratedQuerySQL();
			case DaoPackage.DAO_COMPONENT__SINGLE_RESULT:
				// Primitive booleans are returned as the shared Boolean constants, because eGet
				// must return an Object.
				return isSingleResult() ? Boolean.TRUE : Boolean.FALSE;
			case DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS:
				return getOutputColumns();
			case DaoPackage.DAO_COMPONENT__INPUT_COLUMNS:
				return getInputColumns();
			case DaoPackage.DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL:
				return isGenLoginGroupDBDAOImpl() ? Boolean.TRUE : Boolean.FALSE;
			case DaoPackage.DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL:
				return isGenSystemDBDAOImpl() ? Boolean.TRUE : Boolean.FALSE;
			case DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE:
				return getDefaultOrderByClause();
			case DaoPackage.DAO_COMPONENT__HAS_PARSED_SQL:
				return isHasParsedSQL() ? Boolean.TRUE : Boolean.FALSE;
			case DaoPackage.DAO_COMPONENT__STATE:
				return getState();
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_SQL_LIST:
				return getExecutableSQLList();
			case DaoPackage.DAO_COMPONENT__BASE_SQL_STATEMENT:
				return getBaseSqlStatement();
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_KEYS:
				return getExecutableKeys();
			case DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST:
				return getAccessTableList();
			case DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST:
				return getAccessColumnList();
		}
		// Unknown IDs go to the superclass, which is expected to handle inherited features or
		// reject the ID.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked casts assume that newValue for a list feature is a Collection of the right
	 * element type; a value of another type fails with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case DaoPackage.DAO_COMPONENT__CRUD_TYPE:
				setCrudType((CrudType)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT:
				// List features are replaced wholesale: the list is cleared, then the new elements
				// are added, so the final contents equal newValue in its iteration order.
				getDialectSQLStatement().clear();
				getDialectSQLStatement().addAll((Collection<? extends DialectSQLStatement>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__SQL_STATEMENT:
				setSqlStatement((String)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL:
				getGeneratedQuerySQL().clear();
				getGeneratedQuerySQL().addAll((Collection<? extends QuerySQL>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__SINGLE_RESULT:
				// The Boolean cast is unboxed, so a null newValue throws NullPointerException here
				// and on the other boolean features.
				setSingleResult((Boolean)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS:
				getOutputColumns().clear();
				getOutputColumns().addAll((Collection<? extends OutputColumn>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__INPUT_COLUMNS:
				getInputColumns().clear();
				getInputColumns().addAll((Collection<? extends InputColumn>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL:
				setGenLoginGroupDBDAOImpl((Boolean)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL:
				setGenSystemDBDAOImpl((Boolean)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE:
				setDefaultOrderByClause((OrderByClause)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__HAS_PARSED_SQL:
				setHasParsedSQL((Boolean)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__STATE:
				setState((DAOComponentState)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_SQL_LIST:
				getExecutableSQLList().clear();
				getExecutableSQLList().addAll((Collection<? extends String>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__BASE_SQL_STATEMENT:
				setBaseSqlStatement((String)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_KEYS:
				getExecutableKeys().clear();
				getExecutableKeys().addAll((Collection<? extends String>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST:
				getAccessTableList().clear();
				getAccessTableList().addAll((Collection<? extends Table>)newValue);
				return;
			case DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST:
				getAccessColumnList().clear();
				getAccessColumnList().addAll((Collection<? extends Column>)newValue);
				return;
		}
		// Features not matched above are passed to FunctionComponentImpl.
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute is reset through its setter to its EDEFAULT constant, so listeners are
	 * notified. Each list is cleared instead of being set to null, so it still exists afterwards.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case DaoPackage.DAO_COMPONENT__CRUD_TYPE:
				setCrudType(CRUD_TYPE_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT:
				getDialectSQLStatement().clear();
				return;
			case DaoPackage.DAO_COMPONENT__SQL_STATEMENT:
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL:
				getGeneratedQuerySQL().clear();
				return;
			case DaoPackage.DAO_COMPONENT__SINGLE_RESULT:
				setSingleResult(SINGLE_RESULT_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS:
				getOutputColumns().clear();
				return;
			case DaoPackage.DAO_COMPONENT__INPUT_COLUMNS:
				getInputColumns().clear();
				return;
			case DaoPackage.DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL:
				setGenLoginGroupDBDAOImpl(GEN_LOGIN_GROUP_DBDAO_IMPL_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL:
				setGenSystemDBDAOImpl(GEN_SYSTEM_DBDAO_IMPL_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE:
				// Goes through setDefaultOrderByClause, so the old clause is released by the
				// container handshake rather than just dropped from the field.
				setDefaultOrderByClause((OrderByClause)null);
				return;
			case DaoPackage.DAO_COMPONENT__HAS_PARSED_SQL:
				setHasParsedSQL(HAS_PARSED_SQL_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__STATE:
				// Resets to NOT_SELECT_CRUD through setState, which also notifies listeners.
				setState(STATE_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_SQL_LIST:
				getExecutableSQLList().clear();
				return;
			case DaoPackage.DAO_COMPONENT__BASE_SQL_STATEMENT:
				setBaseSqlStatement(BASE_SQL_STATEMENT_EDEFAULT);
				return;
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_KEYS:
				getExecutableKeys().clear();
				return;
			case DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST:
				getAccessTableList().clear();
				return;
			case DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST:
				getAccessColumnList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether each feature differs from its default; lists count as set only when they
	 * exist and are non-empty, so a list created by a getter but left empty is still unset.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case DaoPackage.DAO_COMPONENT__CRUD_TYPE:
				// Identity comparison is enough for enum constants, because each constant has a
				// single instance.
				return crudType != CRUD_TYPE_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__DIALECT_SQL_STATEMENT:
				return dialectSQLStatement != null && !dialectSQLStatement.isEmpty();
			case DaoPackage.DAO_COMPONENT__SQL_STATEMENT:
				// The null-default branch applies here, so any non-null SQL statement counts as
				// set.
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
			case DaoPackage.DAO_COMPONENT__GENERATED_QUERY_SQL:
				return generatedQuerySQL != null && !generatedQuerySQL.isEmpty();
			case DaoPackage.DAO_COMPONENT__SINGLE_RESULT:
				return singleResult != SINGLE_RESULT_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__OUTPUT_COLUMNS:
				return outputColumns != null && !outputColumns.isEmpty();
			case DaoPackage.DAO_COMPONENT__INPUT_COLUMNS:
				return inputColumns != null && !inputColumns.isEmpty();
			case DaoPackage.DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL:
				return genLoginGroupDBDAOImpl != GEN_LOGIN_GROUP_DBDAO_IMPL_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL:
				return genSystemDBDAOImpl != GEN_SYSTEM_DBDAO_IMPL_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE:
				return defaultOrderByClause != null;
			case DaoPackage.DAO_COMPONENT__HAS_PARSED_SQL:
				return hasParsedSQL != HAS_PARSED_SQL_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__STATE:
				// Because setState never stores null, this is false only for NOT_SELECT_CRUD.
				return state != STATE_EDEFAULT;
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_SQL_LIST:
				return executableSQLList != null && !executableSQLList.isEmpty();
			case DaoPackage.DAO_COMPONENT__BASE_SQL_STATEMENT:
				// The default is non-null, so the equals branch is taken; a null value differs
				// from it and is reported as set.
				return BASE_SQL_STATEMENT_EDEFAULT == null ? baseSqlStatement != null : !BASE_SQL_STATEMENT_EDEFAULT.equals(baseSqlStatement);
			case DaoPackage.DAO_COMPONENT__EXECUTABLE_KEYS:
				return executableKeys != null && !executableKeys.isEmpty();
			case DaoPackage.DAO_COMPONENT__ACCESS_TABLE_LIST:
				return accessTableList != null && !accessTableList.isEmpty();
			case DaoPackage.DAO_COMPONENT__ACCESS_COLUMN_LIST:
				return accessColumnList != null && !accessColumnList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists attribute values only; the containment lists and the default order-by clause do not
	 * appear in the text.
	 */
	@Override
	public String toString()
	{
		// A proxy has no loaded state, so only the inherited text is returned.
		if (eIsProxy()) return super.toString();

		// The two string lists are appended from their fields, so a list that was never accessed
		// prints as null rather than as an empty list.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (crudType: ");
		result.append(crudType);
		result.append(", sqlStatement: ");
		result.append(sqlStatement);
		result.append(", singleResult: ");
		result.append(singleResult);
		result.append(", genLoginGroupDBDAOImpl: ");
		result.append(genLoginGroupDBDAOImpl);
		result.append(", genSystemDBDAOImpl: ");
		result.append(genSystemDBDAOImpl);
		result.append(", hasParsedSQL: ");
		result.append(hasParsedSQL);
		result.append(", state: ");
		result.append(state);
		result.append(", executableSQLList: ");
		result.append(executableSQLList);
		result.append(", baseSqlStatement: ");
		result.append(baseSqlStatement);
		result.append(", executableKeys: ");
		result.append(executableKeys);
		result.append(')');
		return result.toString();
	}

	/**
	 * Derives the Java method name from the component's id instead of from any of the fields
	 * declared here.
	 */
	@Override
	public String getJavaMethodName()
	{
		// ModelUtil.getSimpleName computes the result from getId(), which is declared outside this
		// class.
		return ModelUtil.getSimpleName(this.getId());
	}

} //DAOComponentImpl
