/*
 * Builds and registers the Ecore metadata for the DAO model: the classes, attributes, references,
 * operation signatures and enums that describe a DAO component, its SQL text, tables, columns and
 * ordering clauses. The static init() gets or constructs the package instance. It then runs
 * createPackageContents() on this package and on its two dependency packages before it runs
 * initializePackageContents() on any of them, because initialization wires in supertypes and
 * feature types that live in those other packages. The many get accessors hand back these objects,
 * reading features by their position in each class's own feature list. Before creation has run,
 * they return null or throw.
 */
package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DataSourceType;
import jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.dao.SortConditonArgType;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.impl.FcPackageImpl;
import jp.co.eldeto.app.producer.core.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class DaoPackageImpl extends EPackageImpl implements DaoPackage {
	/**
	 * Metadata for the DAO component class, null until createPackageContents() runs. Its seventeen
	 * own features are read back by position, from index 0 (crudType) to index 16
	 * (accessColumnList).
	 */
	private EClass daoComponentEClass = null;

	private EClass dialectSQLStatementEClass = null;

	private EClass tableEClass = null;

	private EClass columnEClass = null;

	private EClass orderByClauseEClass = null;

	private EClass readTypeDAOComponentProxyEClass = null;

	private EClass readTypeOrderByClauseEClass = null;

	private EClass readTypeOutputColumnEClass = null;

	private EClass querySQLEClass = null;

	private EClass inputColumnEClass = null;

	private EClass outputColumnEClass = null;

	private EClass runtimeInputOptionEClass = null;

	private EClass orderByOutputColumnEClass = null;

	/**
	 * Enum metadata objects, like the class fields above, stay null until createPackageContents()
	 * allocates them. They only get their names, Java classes and literals in
	 * initializePackageContents().
	 */
	private EEnum crudTypeEEnum = null;

	private EEnum dataSourceTypeEEnum = null;

	private EEnum orderingTypeEEnum = null;

	private EEnum preparedStatementRuntimeOptionTypeEEnum = null;

	private EEnum readTypeEEnum = null;

	private EEnum nullOrderingOptionEEnum = null;

	private EEnum sortConditonArgTypeEEnum = null;

	private EEnum daoComponentStateEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private DaoPackageImpl() {
		// Passes the namespace URI and DaoFactory.eINSTANCE to EPackageImpl, which registers this
		// instance in the global package registry under that URI and keeps the factory that
		// getDaoFactory() later returns. The same URI string is repeated in init(), in
		// initializePackageContents() and in the resource creation, and all of them must match.
		super("jp.co.eldeto.app.producer.core.model.ctr.dao", DaoFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards init() for the whole class rather than per instance. Once it is true,
	 * init() skips every step below and answers from the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static DaoPackage init() {
		// Second and later calls land here and return whatever the registry holds under the URI.
		// Callers get the instance built by the first call, even if that call is still in progress
		// further up the stack.
		if (isInited)
			return (DaoPackage) EPackage.Registry.INSTANCE
					.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.dao");

		// Obtain or create and register package
		DaoPackageImpl theDaoPackage = (DaoPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.dao") instanceof DaoPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.dao")
				: new DaoPackageImpl());

		// Set before the dependency packages are touched. A call back into init() while those
		// packages are being built then returns from the registry instead of constructing a second
		// DaoPackageImpl.
		isInited = true;

		// Initialize simple dependencies
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("jp.co.melmelor.app.producer.core") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("jp.co.melmelor.app.producer.core")
				: ModelPackage.eINSTANCE);
		// Each dependency is taken from the registry when already present, and otherwise built
		// through its eINSTANCE. The lookup keys must stay identical to the URIs those packages
		// register under; note that the model package key has no underscore in "melmelor".
		FcPackageImpl theFcPackage = (FcPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc") instanceof FcPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc")
				: FcPackage.eINSTANCE);

		// Create package meta-data objects
		theDaoPackage.createPackageContents();
		// Classes are created in all three packages before any package is initialized. The
		// initialization step adds supertypes such as the fc package's FunctionComponent and the
		// model package's ESerializable, and those must already exist when it runs.
		theModelPackage.createPackageContents();
		theFcPackage.createPackageContents();

		// Initialize created meta-data
		theDaoPackage.initializePackageContents();
		// Initialization follows the same Dao, Model, Fc order as creation. This class guards its
		// own initialization, so a second initializePackageContents() on the Dao package does
		// nothing.
		theModelPackage.initializePackageContents();
		theFcPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDaoPackage.freeze();

		// Only the Dao package is frozen here. The returned object is the one registered under the
		// namespace URI, so later init() calls return it as well.
		return theDaoPackage;
	}

	/**
	 * Returns the class metadata object itself; the feature accessors that follow pick single
	 * features out of it by index.
	 */
	public EClass getDAOComponent() {
		return daoComponentEClass;
	}

	public EAttribute getDAOComponent_CrudType() {
		// Index 0 is the first feature created for this class (crudType). Each of these accessors
		// returns position N of the class's own feature list. Inserting or reordering a creation
		// call therefore shifts every later index, and the casts here then hit the wrong feature
		// or throw ClassCastException.
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getDAOComponent_DialectSQLStatement() {
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getDAOComponent_DefaultOrderByClause() {
		// Index 9 matches the tenth creation call, defaultOrderByClause, even though this getter
		// sits before the accessors for indices 2 to 8. The order of the accessors in the source
		// carries no meaning.
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(9);
	}

	public EAttribute getDAOComponent_HasParsedSQL() {
		// Indices 10 to 16 follow the tail of the creation list: hasParsedSQL, state,
		// executableSQLList, baseSqlStatement, executableKeys, accessTableList and
		// accessColumnList.
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(10);
	}

	public EAttribute getDAOComponent_State() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(11);
	}

	public EAttribute getDAOComponent_ExecutableSQLList() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(12);
	}

	public EAttribute getDAOComponent_BaseSqlStatement() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(13);
	}

	public EAttribute getDAOComponent_ExecutableKeys() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(14);
	}

	public EReference getDAOComponent_AccessTableList() {
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(15);
	}

	public EReference getDAOComponent_AccessColumnList() {
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(16);
	}

	public EAttribute getDAOComponent_GenLoginGroupDBDAOImpl() {
		// Index 7 is genLoginGroupDBDAOImpl and index 8 is genSystemDBDAOImpl, the two boolean
		// flags created right after inputColumns.
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getDAOComponent_GenSystemDBDAOImpl() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getDAOComponent_SqlStatement() {
		// sqlStatement is the third feature created (index 2), between the dialectSQLStatement
		// reference and the generatedQuerySQL reference.
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getDAOComponent_GeneratedQuerySQL() {
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getDAOComponent_SingleResult() {
		return (EAttribute) daoComponentEClass.getEStructuralFeatures()
				.get(4);
	}

	public EReference getDAOComponent_OutputColumns() {
		// outputColumns (index 5) and inputColumns (index 6) are both containment lists, so each
		// OutputColumn or InputColumn object has at most one container at a time.
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(5);
	}

	public EReference getDAOComponent_InputColumns() {
		return (EReference) daoComponentEClass.getEStructuralFeatures()
				.get(6);
	}

	public EClass getDialectSQLStatement() {
		return dialectSQLStatementEClass;
	}

	public EAttribute getDialectSQLStatement_DatabaseType() {
		// The dialect statement class has three own features in creation order: databaseType at 0,
		// sqlStatement at 1 and generatedQuerySQL at 2.
		return (EAttribute) dialectSQLStatementEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getDialectSQLStatement_SqlStatement() {
		return (EAttribute) dialectSQLStatementEClass
				.getEStructuralFeatures().get(1);
	}

	public EReference getDialectSQLStatement_GeneratedQuerySQL() {
		return (EReference) dialectSQLStatementEClass
				.getEStructuralFeatures().get(2);
	}

	public EClass getTable() {
		return tableEClass;
	}

	public EAttribute getTable_SchemaName() {
		// Table's five features run schemaName, tableName, columns, tableAliasName and crudType,
		// at indices 0 to 4.
		return (EAttribute) tableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTable_TableName() {
		return (EAttribute) tableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getTable_Columns() {
		return (EReference) tableEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTable_TableAliasName() {
		return (EAttribute) tableEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTable_CrudType() {
		return (EAttribute) tableEClass.getEStructuralFeatures().get(4);
	}

	public EClass getColumn() {
		return columnEClass;
	}

	public EAttribute getColumn_ColumnName() {
		// Column has Table as its supertype, yet its own features still start at index 0.
		// getEStructuralFeatures() lists only the features a class declares itself; the inherited
		// Table features are reached through the Table accessors or getEAllStructuralFeatures().
		return (EAttribute) columnEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getColumn_ColumnAliasName() {
		return (EAttribute) columnEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getColumn_ColumnValiableName() {
		// columnValiableName, at index 2, is the attribute that is given IS_ID during
		// initialization.
		return (EAttribute) columnEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getColumn_Sql() {
		return (EAttribute) columnEClass.getEStructuralFeatures().get(3);
	}

	public EClass getOrderByClause() {
		return orderByClauseEClass;
	}

	public EReference getOrderByClause_OrderByOutputColumns() {
		// The order-by clause class declares a single feature, so index 0 is its only valid
		// position.
		return (EReference) orderByClauseEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getReadTypeDAOComponentProxy() {
		return readTypeDAOComponentProxyEClass;
	}

	public EReference getReadTypeDAOComponentProxy_DefiendOrderByClause() {
		// The proxy class's seven features are indexed in creation order, from
		// defiendOrderByClause at 0 to customOrderByClause at 6.
		return (EReference) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getReadTypeDAOComponentProxy_ReadType() {
		return (EAttribute) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getReadTypeDAOComponentProxy_DataSourceType() {
		return (EAttribute) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getReadTypeDAOComponentProxy_SystemDataSourceConnectId() {
		return (EAttribute) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getReadTypeDAOComponentProxy_EnableCustomOrderByClause() {
		return (EAttribute) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getReadTypeDAOComponentProxy_SortConditionArgType() {
		return (EAttribute) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(5);
	}

	public EReference getReadTypeDAOComponentProxy_CustomOrderByClause() {
		return (EReference) readTypeDAOComponentProxyEClass
				.getEStructuralFeatures().get(6);
	}

	public EClass getReadTypeOrderByClause() {
		return readTypeOrderByClauseEClass;
	}

	public EReference getReadTypeOrderByClause_OrderByOutputColumns() {
		// Same single-feature layout as OrderByClause, but this list holds ReadTypeOutputColumn
		// objects rather than OrderByOutputColumn ones.
		return (EReference) readTypeOrderByClauseEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getReadTypeOutputColumn() {
		return readTypeOutputColumnEClass;
	}

	public EAttribute getReadTypeOutputColumn_SchemaName() {
		// ReadTypeOutputColumn carries names as plain strings (schema, table and column at 0 to
		// 2), with ordering type and null ordering at 3 and 4. It does not reference an
		// OutputColumn object.
		return (EAttribute) readTypeOutputColumnEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getReadTypeOutputColumn_TableName() {
		return (EAttribute) readTypeOutputColumnEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getReadTypeOutputColumn_ColumnName() {
		return (EAttribute) readTypeOutputColumnEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getReadTypeOutputColumn_OrderingType() {
		return (EAttribute) readTypeOutputColumnEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getReadTypeOutputColumn_NullOrderingOption() {
		return (EAttribute) readTypeOutputColumnEClass
				.getEStructuralFeatures().get(4);
	}

	public EClass getQuerySQL() {
		return querySQLEClass;
	}

	public EAttribute getQuerySQL_SqlStatement() {
		return (EAttribute) querySQLEClass.getEStructuralFeatures().get(0);
	}

	public EClass getInputColumn() {
		return inputColumnEClass;
	}

	public EReference getInputColumn_RuntimeInputOption() {
		// Index 0 is the runtimeInputOption reference, and the booleans enableRuntimeOption, list
		// and acceptNull follow at 1 to 3. These indices restart at 0 even though InputColumn
		// inherits from Column.
		return (EReference) inputColumnEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getInputColumn_EnableRuntimeOption() {
		return (EAttribute) inputColumnEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getInputColumn_List() {
		return (EAttribute) inputColumnEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getInputColumn_AcceptNull() {
		return (EAttribute) inputColumnEClass.getEStructuralFeatures()
				.get(3);
	}

	public EClass getOutputColumn() {
		return outputColumnEClass;
	}

	public EAttribute getOutputColumn_FunctionName() {
		// functionName is OutputColumn's only own feature; the column and table names come from
		// Column and Table above it.
		return (EAttribute) outputColumnEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getRuntimeInputOption() {
		return runtimeInputOptionEClass;
	}

	public EAttribute getRuntimeInputOption_OptionType() {
		// optionType, at 0, is typed by the PreparedStatementRuntimeOptionType enum; fixedValue,
		// at 1, is a plain string.
		return (EAttribute) runtimeInputOptionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getRuntimeInputOption_FixedValue() {
		return (EAttribute) runtimeInputOptionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getOrderByOutputColumn() {
		return orderByOutputColumnEClass;
	}

	public EAttribute getOrderByOutputColumn_OrderingType() {
		// Creation order here is orderingType, outputColumn, nullOrderingOption, so the reference
		// sits between the two attributes at index 1.
		return (EAttribute) orderByOutputColumnEClass
				.getEStructuralFeatures().get(0);
	}

	public EReference getOrderByOutputColumn_OutputColumn() {
		return (EReference) orderByOutputColumnEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getOrderByOutputColumn_NullOrderingOption() {
		return (EAttribute) orderByOutputColumnEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Enum accessors return the field directly, so like the class accessors they give null before
	 * createPackageContents() has run.
	 */
	public EEnum getCrudType() {
		return crudTypeEEnum;
	}

	public EEnum getDataSourceType() {
		return dataSourceTypeEEnum;
	}

	public EEnum getOrderingType() {
		return orderingTypeEEnum;
	}

	public EEnum getPreparedStatementRuntimeOptionType() {
		return preparedStatementRuntimeOptionTypeEEnum;
	}

	public EEnum getReadType() {
		return readTypeEEnum;
	}

	public EEnum getNullOrderingOption() {
		return nullOrderingOptionEEnum;
	}

	public EEnum getSortConditonArgType() {
		return sortConditonArgTypeEEnum;
	}

	public EEnum getDAOComponentState() {
		return daoComponentStateEEnum;
	}

	public DaoFactory getDaoFactory() {
		// The cast relies on the factory handed to the superclass constructor,
		// DaoFactory.eINSTANCE.
		return (DaoFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance flag. Together with isInitialized, it lets init() run the two phases on a
	 * package that may already be set up without repeating any work.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, so feature lists are never filled twice and the
		// index-based accessors stay valid.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		daoComponentEClass = createEClass(DAO_COMPONENT);
		// These must stay in this order, because the accessors above index by creation position.
		createEAttribute(daoComponentEClass, DAO_COMPONENT__CRUD_TYPE);
		// Attributes and references share one list per class, so this reference takes index 1
		// directly after the crudType attribute. There is no separate numbering for attributes and
		// references.
		createEReference(daoComponentEClass, DAO_COMPONENT__DIALECT_SQL_STATEMENT);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__SQL_STATEMENT);
		createEReference(daoComponentEClass, DAO_COMPONENT__GENERATED_QUERY_SQL);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__SINGLE_RESULT);
		createEReference(daoComponentEClass, DAO_COMPONENT__OUTPUT_COLUMNS);
		createEReference(daoComponentEClass, DAO_COMPONENT__INPUT_COLUMNS);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL);
		createEReference(daoComponentEClass, DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__HAS_PARSED_SQL);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__STATE);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__EXECUTABLE_SQL_LIST);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__BASE_SQL_STATEMENT);
		createEAttribute(daoComponentEClass, DAO_COMPONENT__EXECUTABLE_KEYS);
		// The two access lists are created last, at 15 and 16. A DAO component feature appended
		// after them would take index 17 and would need a matching accessor.
		createEReference(daoComponentEClass, DAO_COMPONENT__ACCESS_TABLE_LIST);
		createEReference(daoComponentEClass, DAO_COMPONENT__ACCESS_COLUMN_LIST);

		// Each class block restarts at index 0, because every EClass keeps its own feature list.
		dialectSQLStatementEClass = createEClass(DIALECT_SQL_STATEMENT);
		createEAttribute(dialectSQLStatementEClass, DIALECT_SQL_STATEMENT__DATABASE_TYPE);
		createEAttribute(dialectSQLStatementEClass, DIALECT_SQL_STATEMENT__SQL_STATEMENT);
		createEReference(dialectSQLStatementEClass, DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL);

		tableEClass = createEClass(TABLE);
		createEAttribute(tableEClass, TABLE__SCHEMA_NAME);
		createEAttribute(tableEClass, TABLE__TABLE_NAME);
		createEReference(tableEClass, TABLE__COLUMNS);
		createEAttribute(tableEClass, TABLE__TABLE_ALIAS_NAME);
		createEAttribute(tableEClass, TABLE__CRUD_TYPE);

		columnEClass = createEClass(COLUMN);
		createEAttribute(columnEClass, COLUMN__COLUMN_NAME);
		createEAttribute(columnEClass, COLUMN__COLUMN_ALIAS_NAME);
		createEAttribute(columnEClass, COLUMN__COLUMN_VALIABLE_NAME);
		createEAttribute(columnEClass, COLUMN__SQL);

		// OrderByClause, and the read-type clause further down, each get exactly one reference,
		// which is why their accessors only use index 0.
		orderByClauseEClass = createEClass(ORDER_BY_CLAUSE);
		createEReference(orderByClauseEClass, ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS);

		querySQLEClass = createEClass(QUERY_SQL);
		createEAttribute(querySQLEClass, QUERY_SQL__SQL_STATEMENT);

		// InputColumn creates its reference before its three booleans, matching accessor indices 0
		// to 3.
		inputColumnEClass = createEClass(INPUT_COLUMN);
		createEReference(inputColumnEClass, INPUT_COLUMN__RUNTIME_INPUT_OPTION);
		createEAttribute(inputColumnEClass, INPUT_COLUMN__ENABLE_RUNTIME_OPTION);
		createEAttribute(inputColumnEClass, INPUT_COLUMN__LIST);
		createEAttribute(inputColumnEClass, INPUT_COLUMN__ACCEPT_NULL);

		outputColumnEClass = createEClass(OUTPUT_COLUMN);
		createEAttribute(outputColumnEClass, OUTPUT_COLUMN__FUNCTION_NAME);

		runtimeInputOptionEClass = createEClass(RUNTIME_INPUT_OPTION);
		createEAttribute(runtimeInputOptionEClass, RUNTIME_INPUT_OPTION__OPTION_TYPE);
		createEAttribute(runtimeInputOptionEClass, RUNTIME_INPUT_OPTION__FIXED_VALUE);

		// The read-type classes are created after OrderByOutputColumn even though their fields are
		// declared earlier. Each class is stored in its own field, so this order changes no
		// accessor result.
		orderByOutputColumnEClass = createEClass(ORDER_BY_OUTPUT_COLUMN);
		createEAttribute(orderByOutputColumnEClass, ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE);
		createEReference(orderByOutputColumnEClass, ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN);
		createEAttribute(orderByOutputColumnEClass, ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION);

		readTypeDAOComponentProxyEClass = createEClass(READ_TYPE_DAO_COMPONENT_PROXY);
		createEReference(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE);
		createEAttribute(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE);
		createEAttribute(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE);
		createEAttribute(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID);
		createEAttribute(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE);
		createEAttribute(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE);
		createEReference(readTypeDAOComponentProxyEClass, READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE);

		readTypeOrderByClauseEClass = createEClass(READ_TYPE_ORDER_BY_CLAUSE);
		createEReference(readTypeOrderByClauseEClass, READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS);

		readTypeOutputColumnEClass = createEClass(READ_TYPE_OUTPUT_COLUMN);
		createEAttribute(readTypeOutputColumnEClass, READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME);
		createEAttribute(readTypeOutputColumnEClass, READ_TYPE_OUTPUT_COLUMN__TABLE_NAME);
		createEAttribute(readTypeOutputColumnEClass, READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME);
		createEAttribute(readTypeOutputColumnEClass, READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE);
		createEAttribute(readTypeOutputColumnEClass, READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION);

		// Create enums
		crudTypeEEnum = createEEnum(CRUD_TYPE);
		// Enums are only allocated here, after all classes exist. Attributes such as crudType and
		// state need these EEnum objects as their types during initializePackageContents(), so
		// both phases see the same objects.
		dataSourceTypeEEnum = createEEnum(DATA_SOURCE_TYPE);
		orderingTypeEEnum = createEEnum(ORDERING_TYPE);
		preparedStatementRuntimeOptionTypeEEnum = createEEnum(PREPARED_STATEMENT_RUNTIME_OPTION_TYPE);
		readTypeEEnum = createEEnum(READ_TYPE);
		nullOrderingOptionEEnum = createEEnum(NULL_ORDERING_OPTION);
		sortConditonArgTypeEEnum = createEEnum(SORT_CONDITON_ARG_TYPE);
		daoComponentStateEEnum = createEEnum(DAO_COMPONENT_STATE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents(). A repeat would add supertypes and literals again
		// to lists that already hold them.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("dao");
		// The name, namespace prefix and URI identify the package in serialized models; the URI
		// must equal the registry key used in init() and in the constructor.
		setNsPrefix("app_producer_ctr_dao");
		setNsURI("jp.co.eldeto.app.producer.core.model.ctr.dao");

		// Obtain other dependent packages
		FcPackage theFcPackage = (FcPackage) EPackage.Registry.INSTANCE
				.getEPackage("jp.co.eldeto.app.producer.core.model.ctr.fc");
		// Both dependencies are looked up in the registry rather than passed in, so they must be
		// registered under these URIs before this method runs. init() obtains both of them before
		// calling it.
		ModelPackage theModelPackage = (ModelPackage) EPackage.Registry.INSTANCE
				.getEPackage("jp.co.melmelor.app.producer.core");

		// Add supertypes to classes
		daoComponentEClass.getESuperTypes().add(
				theFcPackage.getFunctionComponent());
		// Every class except DAOComponent, Column, InputColumn and OutputColumn takes the model
		// package's ESerializable as its supertype. DAOComponent extends the fc package's
		// FunctionComponent.
		dialectSQLStatementEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		tableEClass.getESuperTypes().add(theModelPackage.getESerializable());
		// Column inherits from Table. Every Column, InputColumn and OutputColumn therefore also
		// has schemaName, tableName, columns, tableAliasName and crudType, and is ESerializable
		// through Table.
		columnEClass.getESuperTypes().add(this.getTable());
		orderByClauseEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		querySQLEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		inputColumnEClass.getESuperTypes().add(this.getColumn());
		outputColumnEClass.getESuperTypes().add(this.getColumn());
		runtimeInputOptionEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		orderByOutputColumnEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		readTypeDAOComponentProxyEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		readTypeOrderByClauseEClass.getESuperTypes().add(
				theModelPackage.getESerializable());
		readTypeOutputColumnEClass.getESuperTypes().add(
				theModelPackage.getESerializable());

		// Initialize classes and features; add operations and parameters
		initEClass(daoComponentEClass, DAOComponent.class, "DAOComponent",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// crudType takes the literal text "other" as its default, converted against the CrudType
		// enum's literals. Its 0..1 bounds make it single-valued.
		initEAttribute(getDAOComponent_CrudType(), this.getCrudType(),
				"crudType", "other", 0, 1, DAOComponent.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes dialectSQLStatement a many-valued list. IS_COMPOSITE means
		// the DAO component owns those statements, and !IS_RESOLVE_PROXIES means the list does not
		// resolve proxies when read.
		initEReference(getDAOComponent_DialectSQLStatement(),
				this.getDialectSQLStatement(), null, "dialectSQLStatement",
				null, 0, -1, DAOComponent.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_SqlStatement(), ecorePackage
				.getEString(), "sqlStatement", null, 0, 1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDAOComponent_GeneratedQuerySQL(), this
				.getQuerySQL(), null, "generatedQuerySQL", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_SingleResult(), ecorePackage
				.getEBoolean(), "singleResult", null, 0, 1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDAOComponent_OutputColumns(), this
				.getOutputColumn(), null, "outputColumns", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDAOComponent_InputColumns(), this
				.getInputColumn(), null, "inputColumns", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_GenLoginGroupDBDAOImpl(),
				ecorePackage.getEBoolean(), "genLoginGroupDBDAOImpl", null,
				0, 1, DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_GenSystemDBDAOImpl(), ecorePackage
				.getEBoolean(), "genSystemDBDAOImpl", null, 0, 1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// defaultOrderByClause is a single (0..1) contained OrderByClause, unlike the list-valued
		// references around it.
		initEReference(getDAOComponent_DefaultOrderByClause(), this
				.getOrderByClause(), null, "defaultOrderByClause", null, 0,
				1, DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// hasParsedSQL defaults to the literal "false", so a new component reports false until the
		// flag is set.
		initEAttribute(getDAOComponent_HasParsedSQL(), ecorePackage
				.getEBoolean(), "hasParsedSQL", "false", 0, 1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_State(), this.getDAOComponentState(),
				"state", "", 0, 1, DAOComponent.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// !IS_UNIQUE lets executableSQLList hold the same string more than once; for example, two
		// identical SQL texts both stay in the list as two entries. executableKeys uses the same
		// setting.
		initEAttribute(getDAOComponent_ExecutableSQLList(), ecorePackage
				.getEString(), "executableSQLList", "", 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_BaseSqlStatement(), ecorePackage
				.getEString(), "baseSqlStatement", "", 0, 1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDAOComponent_ExecutableKeys(), ecorePackage
				.getEString(), "executableKeys", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Both access lists are containment references. Adding a Table or Column that already sits
		// in another container moves it into this list.
		initEReference(getDAOComponent_AccessTableList(),
				this.getTable(), null, "accessTableList", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDAOComponent_AccessColumnList(),
				this.getColumn(), null, "accessColumnList", null, 0, -1,
				DAOComponent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// addEOperation only records the operation's signature in the metadata (name, return type,
		// bounds); it adds no behaviour.
		addEOperation(daoComponentEClass, ecorePackage.getEBoolean(),
				"hasOrderByClause", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(daoComponentEClass, ecorePackage.getEBoolean(),
				"isQuery", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(daoComponentEClass, ecorePackage.getEString(),
				"getDAOInterfaceName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(daoComponentEClass, ecorePackage.getEString(),
				"getLoginGroupDBDAOImplClassName", 0, 1, IS_UNIQUE,
				IS_ORDERED);

		addEOperation(daoComponentEClass, ecorePackage.getEString(),
				"getSystemDBDAOImplClassName", 0, 1, IS_UNIQUE, IS_ORDERED);

		// getInputs returns a many-valued result typed by the model package's Interface class and
		// takes one ReadType parameter. The returned EOperation is kept in op so that
		// addEParameter can attach that parameter.
		EOperation op = addEOperation(daoComponentEClass, theModelPackage
				.getInterface(), "getInputs", 0, -1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getReadType(), "readType", 0, 1, IS_UNIQUE,
				IS_ORDERED);

		// op is reused for getOutput, which differs from getInputs only in returning at most one
		// value.
		op = addEOperation(daoComponentEClass, theModelPackage
				.getInterface(), "getOutput", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getReadType(), "readType", 0, 1, IS_UNIQUE,
				IS_ORDERED);

		addEOperation(daoComponentEClass, ecorePackage.getEBoolean(),
				"isCompleteState", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(dialectSQLStatementEClass, DialectSQLStatement.class,
				"DialectSQLStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDialectSQLStatement_DatabaseType(), ecorePackage
				.getEString(), "databaseType", null, 0, 1,
				DialectSQLStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDialectSQLStatement_SqlStatement(), ecorePackage
				.getEString(), "sqlStatement", null, 0, 1,
				DialectSQLStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDialectSQLStatement_GeneratedQuerySQL(), this
				.getQuerySQL(), null, "generatedQuerySQL", null, 0, -1,
				DialectSQLStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableEClass, Table.class, "Table", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTable_SchemaName(), ecorePackage.getEString(),
				"schemaName", null, 0, 1, Table.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_TableName(), ecorePackage.getEString(),
				"tableName", null, 0, 1, Table.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Table owns its columns by containment. Because Column itself extends Table, a Column can
		// in turn contain further columns through this inherited list.
		initEReference(getTable_Columns(), this.getColumn(), null,
				"columns", null, 0, -1, Table.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_TableAliasName(), ecorePackage
				.getEString(), "tableAliasName", null, 0, 1, Table.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTable_CrudType(), this.getCrudType(), "crudType",
				"", 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(columnEClass, Column.class, "Column", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumn_ColumnName(), ecorePackage.getEString(),
				"columnName", null, 0, 1, Column.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_ColumnAliasName(), ecorePackage
				.getEString(), "columnAliasName", null, 0, 1, Column.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// IS_ID makes columnValiableName the ID attribute of Column, and through inheritance of
		// InputColumn and OutputColumn. EMF ID lookups such as EcoreUtil.getID return this value.
		initEAttribute(getColumn_ColumnValiableName(), ecorePackage
				.getEString(), "columnValiableName", null, 0, 1,
				Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Sql(), ecorePackage.getEString(), "sql",
				"", 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// getColumnDataType is another signature-only entry; Column declares no attribute of its
		// own that holds a data type.
		addEOperation(columnEClass, ecorePackage.getEString(),
				"getColumnDataType", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(orderByClauseEClass, OrderByClause.class,
				"OrderByClause", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 declares that an OrderByClause needs at least one
		// OrderByOutputColumn. EMF records this for validation; it does not stop an empty list
		// from being built.
		initEReference(getOrderByClause_OrderByOutputColumns(), this
				.getOrderByOutputColumn(), null, "orderByOutputColumns",
				null, 1, -1, OrderByClause.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// toSQL is declared on four classes (the two clause kinds and the two output-column
		// kinds), each as a single string-returning signature.
		addEOperation(orderByClauseEClass, ecorePackage.getEString(),
				"toSQL", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(querySQLEClass, QuerySQL.class, "QuerySQL",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQuerySQL_SqlStatement(), ecorePackage
				.getEString(), "sqlStatement", null, 0, 1, QuerySQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(inputColumnEClass, InputColumn.class, "InputColumn",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// runtimeInputOption is a single contained RuntimeInputOption, the class whose optionType
		// and fixedValue are defined further down.
		initEReference(getInputColumn_RuntimeInputOption(), this
				.getRuntimeInputOption(), null, "runtimeInputOption", null,
				0, 1, InputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInputColumn_EnableRuntimeOption(), ecorePackage
				.getEBoolean(), "enableRuntimeOption", null, 0, 1,
				InputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInputColumn_List(), ecorePackage.getEBoolean(),
				"list", null, 0, 1, InputColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInputColumn_AcceptNull(), ecorePackage
				.getEBoolean(), "acceptNull", null, 0, 1,
				InputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(outputColumnEClass, OutputColumn.class, "OutputColumn",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOutputColumn_FunctionName(), ecorePackage
				.getEString(), "functionName", null, 0, 1,
				OutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(runtimeInputOptionEClass, RuntimeInputOption.class,
				"RuntimeInputOption", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// optionType is optional (0..1), so an option object may exist with no enum literal
		// chosen.
		initEAttribute(getRuntimeInputOption_OptionType(), this
				.getPreparedStatementRuntimeOptionType(), "optionType",
				null, 0, 1, RuntimeInputOption.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRuntimeInputOption_FixedValue(), ecorePackage
				.getEString(), "fixedValue", null, 0, 1,
				RuntimeInputOption.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(orderByOutputColumnEClass, OrderByOutputColumn.class,
				"OrderByOutputColumn", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// orderingType is required (1..1) here, whereas ReadTypeOutputColumn declares the same
		// enum type as optional (0..1).
		initEAttribute(getOrderByOutputColumn_OrderingType(), this
				.getOrderingType(), "orderingType", null, 1, 1,
				OrderByOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// This is the only non-containment reference in the package. outputColumn points at an
		// OutputColumn whose container can be elsewhere, such as a DAO component's outputColumns
		// list, and IS_RESOLVE_PROXIES lets the reference be resolved across resources.
		initEReference(getOrderByOutputColumn_OutputColumn(), this
				.getOutputColumn(), null, "outputColumn", null, 1, 1,
				OrderByOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOrderByOutputColumn_NullOrderingOption(), this
				.getNullOrderingOption(), "nullOrderingOption", null, 0, 1,
				OrderByOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		addEOperation(orderByOutputColumnEClass, ecorePackage
				.getEString(), "toSQL", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(readTypeDAOComponentProxyEClass,
				ReadTypeDAOComponentProxy.class,
				"ReadTypeDAOComponentProxy", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// defiendOrderByClause is typed by the model package's RefEObject class rather than by
		// OrderByClause, and is contained like customOrderByClause below.
		initEReference(getReadTypeDAOComponentProxy_DefiendOrderByClause(),
				theModelPackage.getRefEObject(), null,
				"defiendOrderByClause", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTypeDAOComponentProxy_ReadType(), this
				.getReadType(), "readType", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTypeDAOComponentProxy_DataSourceType(), this
				.getDataSourceType(), "dataSourceType", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReadTypeDAOComponentProxy_SystemDataSourceConnectId(),
				ecorePackage.getEString(), "systemDataSourceConnectId", null, 0,
				1, ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReadTypeDAOComponentProxy_EnableCustomOrderByClause(),
				ecorePackage.getEBoolean(), "enableCustomOrderByClause", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReadTypeDAOComponentProxy_SortConditionArgType(),
				this.getSortConditonArgType(), "sortConditionArgType", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// customOrderByClause holds a ReadTypeOrderByClause, whose entries name columns by string
		// rather than referencing OutputColumn objects.
		initEReference(getReadTypeDAOComponentProxy_CustomOrderByClause(),
				this.getReadTypeOrderByClause(), null,
				"customOrderByClause", null, 0, 1,
				ReadTypeDAOComponentProxy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(readTypeOrderByClauseEClass, ReadTypeOrderByClause.class,
				"ReadTypeOrderByClause", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// As with OrderByClause, a lower bound of 1 declares at least one entry.
		initEReference(getReadTypeOrderByClause_OrderByOutputColumns(),
				this.getReadTypeOutputColumn(), null,
				"orderByOutputColumns", null, 1, -1,
				ReadTypeOrderByClause.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		addEOperation(readTypeOrderByClauseEClass, ecorePackage
				.getEString(), "toSQL", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(readTypeOutputColumnEClass, ReadTypeOutputColumn.class,
				"ReadTypeOutputColumn", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadTypeOutputColumn_SchemaName(), ecorePackage
				.getEString(), "schemaName", null, 0, 1,
				ReadTypeOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTypeOutputColumn_TableName(), ecorePackage
				.getEString(), "tableName", null, 0, 1,
				ReadTypeOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTypeOutputColumn_ColumnName(), ecorePackage
				.getEString(), "columnName", null, 0, 1,
				ReadTypeOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The ordering fields of ReadTypeOutputColumn are both optional, so an entry with neither
		// literal set is valid metadata.
		initEAttribute(getReadTypeOutputColumn_OrderingType(), this
				.getOrderingType(), "orderingType", null, 0, 1,
				ReadTypeOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTypeOutputColumn_NullOrderingOption(), this
				.getNullOrderingOption(), "nullOrderingOption", null, 0, 1,
				ReadTypeOutputColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		addEOperation(readTypeOutputColumnEClass, ecorePackage
				.getEString(), "toSQL", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(crudTypeEEnum, CrudType.class, "CrudType");
		// Adding the literals in this order sets their order in the EEnum's literal list. Each
		// literal's value comes from the CrudType constant passed in, not from its position.
		addEEnumLiteral(crudTypeEEnum, CrudType.OTHER);
		addEEnumLiteral(crudTypeEEnum, CrudType.CREATE);
		addEEnumLiteral(crudTypeEEnum, CrudType.READ);
		addEEnumLiteral(crudTypeEEnum, CrudType.UPDATE);
		addEEnumLiteral(crudTypeEEnum, CrudType.DELETE);

		initEEnum(dataSourceTypeEEnum, DataSourceType.class,
				"DataSourceType");
		// DataSourceType types the proxy's dataSourceType attribute and has two literals.
		addEEnumLiteral(dataSourceTypeEEnum, DataSourceType.LOGIN_GROUP_DB);
		addEEnumLiteral(dataSourceTypeEEnum, DataSourceType.SYSTEM_DB);

		initEEnum(orderingTypeEEnum, OrderingType.class, "OrderingType");
		// OrderingType is shared by OrderByOutputColumn and ReadTypeOutputColumn.
		addEEnumLiteral(orderingTypeEEnum, OrderingType.ASC);
		addEEnumLiteral(orderingTypeEEnum, OrderingType.DESC);

		initEEnum(preparedStatementRuntimeOptionTypeEEnum,
				PreparedStatementRuntimeOptionType.class,
				"PreparedStatementRuntimeOptionType");
		// PreparedStatementRuntimeOptionType types RuntimeInputOption.optionType; its four
		// literals are registered here in order.
		addEEnumLiteral(preparedStatementRuntimeOptionTypeEEnum,
				PreparedStatementRuntimeOptionType.REQURIED);
		addEEnumLiteral(preparedStatementRuntimeOptionTypeEEnum,
				PreparedStatementRuntimeOptionType.TO_ISNULL);
		addEEnumLiteral(preparedStatementRuntimeOptionTypeEEnum,
				PreparedStatementRuntimeOptionType.OPTIONAL);
		addEEnumLiteral(preparedStatementRuntimeOptionTypeEEnum,
				PreparedStatementRuntimeOptionType.FIXED_VALUE);

		// ReadType types the proxy's readType attribute and the readType parameter of both
		// getInputs and getOutput.
		initEEnum(readTypeEEnum, ReadType.class, "ReadType");
		addEEnumLiteral(readTypeEEnum, ReadType.SELECT);
		addEEnumLiteral(readTypeEEnum, ReadType.FETCH);
		addEEnumLiteral(readTypeEEnum, ReadType.COUNT);
		addEEnumLiteral(readTypeEEnum, ReadType.EXIST);

		initEEnum(nullOrderingOptionEEnum, NullOrderingOption.class,
				"NullOrderingOption");
		// NullOrderingOption is shared by OrderByOutputColumn and ReadTypeOutputColumn, and both
		// declare it as 0..1.
		addEEnumLiteral(nullOrderingOptionEEnum, NullOrderingOption.NONE);
		addEEnumLiteral(nullOrderingOptionEEnum,
				NullOrderingOption.NULLS_FIRST);
		addEEnumLiteral(nullOrderingOptionEEnum,
				NullOrderingOption.NULLS_LAST);

		initEEnum(sortConditonArgTypeEEnum, SortConditonArgType.class,
				"SortConditonArgType");
		// SortConditonArgType has two literals and types the proxy's sortConditionArgType
		// attribute.
		addEEnumLiteral(sortConditonArgTypeEEnum,
				SortConditonArgType.SINGLE);
		addEEnumLiteral(sortConditonArgTypeEEnum,
				SortConditonArgType.MULTIPLE);

		initEEnum(daoComponentStateEEnum, DAOComponentState.class,
				"DAOComponentState");
		// DAOComponentState types DAOComponent.state; its six literals are registered in this
		// order.
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.NOT_SELECT_CRUD);
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.EMPTY_SQL);
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.NOT_COMPLETE_EDIT_SQL);
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE);
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.COMPLETE);
		addEEnumLiteral(daoComponentStateEEnum,
				DAOComponentState.DM_COLUMN_DEF_CHANGED);

		// Create resource
		createResource("jp.co.eldeto.app.producer.core.model.ctr.dao");
	}

} //DaoPackageImpl
