/*
 * Describes the DAO component metamodel as an EMF package. It gives numeric ids to thirteen
 * classes (0–12) and eight enums (13–20), per-class feature indexes with their counts, and
 * accessors that return the matching EClass, EAttribute, EReference and EEnum objects. The
 * singleton eINSTANCE is built by DaoPackageImpl.init(), and the nested Literals interface reads
 * every metadata object from that same instance. Callers can address a feature either by class id
 * plus feature index or through a Literals constant. getDaoFactory returns the factory tied to
 * this package.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import jp.co.eldeto.app.producer.core.model.dao.impl.DaoPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Dao コンポーネントのEcoreメタモデルインタフェース
 */
public interface DaoPackage extends EPackage {

	final String eNAME = "dao";

	/**
	 * Key under which EMF registers this package and which serialized models name in their
	 * namespace declarations; documents saved under a different value would not resolve to this
	 * package.
	 */
	final String eNS_URI = "jp.co.eldeto.app.producer.core.model.ctr.dao";

	/**
	 * Prefix EMF uses for this namespace when writing instances as XML.
	 */
	final String eNS_PREFIX = "app_producer_ctr_dao";

	/**
	 * Built by DaoPackageImpl.init() once, when the JVM first initializes this interface; every
	 * Literals field and every caller share this one object.
	 */
	final DaoPackage eINSTANCE = DaoPackageImpl.init();

	/**
	 * Class and data type ids share one numbering space: classes take 0–12 and the enums 13–20, so
	 * a new class id cannot reuse a number taken by an enum.
	 */
	final int DAO_COMPONENT = 0;

	/**
	 * In EMF a feature id is the feature's position in the class's full feature list, so
	 * DAO_COMPONENT's indexes 0–31 have to match the order in which the package implementation
	 * builds those features.
	 */
	final int DAO_COMPONENT__PRODUCER_ID = 0;

	final int DAO_COMPONENT__FILE_EXTENSION = 1;

	final int DAO_COMPONENT__ID = 2;

	final int DAO_COMPONENT__VERSION = 3;

	final int DAO_COMPONENT__NAME = 4;

	final int DAO_COMPONENT__PROVIDER = 5;

	final int DAO_COMPONENT__DESCRIPTIONS = 6;

	final int DAO_COMPONENT__INTERFACES = 7;

	final int DAO_COMPONENT__LAST_UPDATE = 8;

	final int DAO_COMPONENT__JAVA_SRC_PATH = 9;

	final int DAO_COMPONENT__JAVASCRIPT_SRC_PATH = 10;

	final int DAO_COMPONENT__CURD_DESCRIPTION = 11;

	final int DAO_COMPONENT__JAVA_METHOD_NAME = 12;

	final int DAO_COMPONENT__JAVASCRIPT_FUNCTION_NAME = 13;

	final int DAO_COMPONENT__THROWN_EXCEPTION_IDS = 14;

	/**
	 * This is the feature index 15 inside DAO_COMPONENT; the class-level CRUD_TYPE further down
	 * has the value 13 and names the enum, so the two constants share a name but not a meaning.
	 */
	final int DAO_COMPONENT__CRUD_TYPE = 15;

	final int DAO_COMPONENT__DIALECT_SQL_STATEMENT = 16;

	final int DAO_COMPONENT__SQL_STATEMENT = 17;

	final int DAO_COMPONENT__GENERATED_QUERY_SQL = 18;

	final int DAO_COMPONENT__SINGLE_RESULT = 19;

	final int DAO_COMPONENT__OUTPUT_COLUMNS = 20;

	final int DAO_COMPONENT__INPUT_COLUMNS = 21;

	final int DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL = 22;

	final int DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL = 23;

	final int DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE = 24;

	final int DAO_COMPONENT__HAS_PARSED_SQL = 25;

	final int DAO_COMPONENT__STATE = 26;

	final int DAO_COMPONENT__EXECUTABLE_SQL_LIST = 27;

	final int DAO_COMPONENT__BASE_SQL_STATEMENT = 28;

	final int DAO_COMPONENT__EXECUTABLE_KEYS = 29;

	final int DAO_COMPONENT__ACCESS_TABLE_LIST = 30;

	final int DAO_COMPONENT__ACCESS_COLUMN_LIST = 31;

	/**
	 * One past the last index: 31 + 1 = 32. Appending a feature means giving it index 32 and
	 * raising this count to 33.
	 */
	final int DAO_COMPONENT_FEATURE_COUNT = 32;

	/**
	 * Feature indexes restart at 0 for each class, so DIALECT_SQL_STATEMENT__DATABASE_TYPE and
	 * DAO_COMPONENT__PRODUCER_ID are both 0 without conflict.
	 */
	final int DIALECT_SQL_STATEMENT = 1;

	final int DIALECT_SQL_STATEMENT__DATABASE_TYPE = 0;

	final int DIALECT_SQL_STATEMENT__SQL_STATEMENT = 1;

	final int DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL = 2;

	final int DIALECT_SQL_STATEMENT_FEATURE_COUNT = 3;

	final int TABLE = 2;

	final int TABLE__SCHEMA_NAME = 0;

	final int TABLE__TABLE_NAME = 1;

	final int TABLE__COLUMNS = 2;

	final int TABLE__TABLE_ALIAS_NAME = 3;

	final int TABLE__CRUD_TYPE = 4;

	final int TABLE_FEATURE_COUNT = 5;

	/**
	 * COLUMN reuses TABLE's names and positions for indexes 0–4 and adds 5–8, giving a count of 9
	 * = 5 + 4; only those four added features have accessors below.
	 */
	final int COLUMN = 3;

	final int COLUMN__SCHEMA_NAME = 0;

	final int COLUMN__TABLE_NAME = 1;

	final int COLUMN__COLUMNS = 2;

	final int COLUMN__TABLE_ALIAS_NAME = 3;

	final int COLUMN__CRUD_TYPE = 4;

	final int COLUMN__COLUMN_NAME = 5;

	final int COLUMN__COLUMN_ALIAS_NAME = 6;

	final int COLUMN__COLUMN_VALIABLE_NAME = 7;

	final int COLUMN__SQL = 8;

	final int COLUMN_FEATURE_COUNT = 9;

	final int ORDER_BY_CLAUSE = 4;

	final int ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS = 0;

	final int ORDER_BY_CLAUSE_FEATURE_COUNT = 1;
	
	/**
	 * The class id 10 sits here out of numeric order. Its feature indexes appear further down,
	 * after ORDER_BY_OUTPUT_COLUMN, and the following class ids continue at 11 and 12.
	 */
	final int READ_TYPE_DAO_COMPONENT_PROXY = 10;
	
	final int QUERY_SQL = 5;

	final int QUERY_SQL__SQL_STATEMENT = 0;

	final int QUERY_SQL_FEATURE_COUNT = 1;

	/**
	 * INPUT_COLUMN repeats COLUMN's indexes 0–8 and adds RUNTIME_INPUT_OPTION,
	 * ENABLE_RUNTIME_OPTION, LIST and ACCEPT_NULL at 9–12, so its count is 13.
	 */
	final int INPUT_COLUMN = 6;

	final int INPUT_COLUMN__SCHEMA_NAME = 0;

	final int INPUT_COLUMN__TABLE_NAME = 1;

	final int INPUT_COLUMN__COLUMNS = 2;

	final int INPUT_COLUMN__TABLE_ALIAS_NAME = 3;

	final int INPUT_COLUMN__CRUD_TYPE = 4;

	final int INPUT_COLUMN__COLUMN_NAME = 5;

	final int INPUT_COLUMN__COLUMN_ALIAS_NAME = 6;

	final int INPUT_COLUMN__COLUMN_VALIABLE_NAME = 7;

	final int INPUT_COLUMN__SQL = 8;

	final int INPUT_COLUMN__RUNTIME_INPUT_OPTION = 9;

	final int INPUT_COLUMN__ENABLE_RUNTIME_OPTION = 10;

	final int INPUT_COLUMN__LIST = 11;
	
	final int INPUT_COLUMN__ACCEPT_NULL = 12;

	final int INPUT_COLUMN_FEATURE_COUNT = 13;

	/**
	 * Same shared prefix 0–8 as COLUMN, plus FUNCTION_NAME at 9, giving a count of 10.
	 */
	final int OUTPUT_COLUMN = 7;

	final int OUTPUT_COLUMN__SCHEMA_NAME = 0;

	final int OUTPUT_COLUMN__TABLE_NAME = 1;

	final int OUTPUT_COLUMN__COLUMNS = 2;

	final int OUTPUT_COLUMN__TABLE_ALIAS_NAME = 3;

	final int OUTPUT_COLUMN__CRUD_TYPE = 4;

	final int OUTPUT_COLUMN__COLUMN_NAME = 5;

	final int OUTPUT_COLUMN__COLUMN_ALIAS_NAME = 6;

	final int OUTPUT_COLUMN__COLUMN_VALIABLE_NAME = 7;

	final int OUTPUT_COLUMN__SQL = 8;

	final int OUTPUT_COLUMN__FUNCTION_NAME = 9;

	final int OUTPUT_COLUMN_FEATURE_COUNT = 10;

	final int RUNTIME_INPUT_OPTION = 8;
	
	final int RUNTIME_INPUT_OPTION__OPTION_TYPE = 0;
	
	final int RUNTIME_INPUT_OPTION__FIXED_VALUE = 1;

	final int RUNTIME_INPUT_OPTION_FEATURE_COUNT = 2;

	/**
	 * OUTPUT_COLUMN at index 1 is a reference to another model object (its accessor returns
	 * EReference), while the ordering type and the null ordering option are plain attributes.
	 */
	final int ORDER_BY_OUTPUT_COLUMN = 9;

	final int ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE = 0;

	final int ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN = 1;

	final int ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION = 2;
	
	final int ORDER_BY_OUTPUT_COLUMN_FEATURE_COUNT = 3;
	
	/**
	 * Feature indexes for class id 10, declared apart from its class constant.
	 */
	final int READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE = 0;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE = 1;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE = 2;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID = 3;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE = 4;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE = 5;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE = 6;
	
	final int READ_TYPE_DAO_COMPONENT_PROXY_FEATURE_COUNT = 7;
	
	final int READ_TYPE_ORDER_BY_CLAUSE = 11;

	final int READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS = 0;

	final int READ_TYPE_ORDER_BY_CLAUSE_FEATURE_COUNT = 1;
	
	/**
	 * READ_TYPE_OUTPUT_COLUMN does not share COLUMN's layout: COLUMN_NAME is index 2 here but 5 in
	 * COLUMN, so an index from one class must not be used with the other.
	 */
	final int READ_TYPE_OUTPUT_COLUMN = 12;

	final int READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME = 0;

	final int READ_TYPE_OUTPUT_COLUMN__TABLE_NAME = 1;

	final int READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME = 2;

	final int READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE = 3;

	final int READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION = 4;

	final int READ_TYPE_OUTPUT_COLUMN_FEATURE_COUNT = 5;
	
	/**
	 * Ids 13–20 name enums; enums have no structural features, so no feature indexes or counts
	 * follow them.
	 */
	final int CRUD_TYPE = 13;

	final int DATA_SOURCE_TYPE = 14;
	
	final int ORDERING_TYPE = 15;

	final int PREPARED_STATEMENT_RUNTIME_OPTION_TYPE = 16;
	
	final int READ_TYPE = 17;
	
	final int NULL_ORDERING_OPTION = 18;

	final int SORT_CONDITON_ARG_TYPE = 19;

	final int DAO_COMPONENT_STATE = 20;
	

	/**
	 * Each accessor returns the live metadata object held by the singleton. An EAttribute carries
	 * a value, and an EReference links to other model objects; DialectSQLStatement,
	 * DefaultOrderByClause, AccessTableList, AccessColumnList, GeneratedQuerySQL, OutputColumns
	 * and InputColumns are references.
	 */
	EClass getDAOComponent();
	EAttribute getDAOComponent_CrudType();
	EReference getDAOComponent_DialectSQLStatement();
	EReference getDAOComponent_DefaultOrderByClause();
	EAttribute getDAOComponent_HasParsedSQL();
	EAttribute getDAOComponent_State();
	EAttribute getDAOComponent_ExecutableSQLList();
	EAttribute getDAOComponent_BaseSqlStatement();
	EAttribute getDAOComponent_ExecutableKeys();
	EReference getDAOComponent_AccessTableList();
	EReference getDAOComponent_AccessColumnList();
	EAttribute getDAOComponent_GenLoginGroupDBDAOImpl();
	EAttribute getDAOComponent_GenSystemDBDAOImpl();
	EAttribute getDAOComponent_SqlStatement();
	EReference getDAOComponent_GeneratedQuerySQL();
	EAttribute getDAOComponent_SingleResult();
	EReference getDAOComponent_OutputColumns();
	EReference getDAOComponent_InputColumns();

	/**
	 * GeneratedQuerySQL is a reference, while DatabaseType and SqlStatement hold plain values.
	 */
	EClass getDialectSQLStatement();
	EAttribute getDialectSQLStatement_DatabaseType();
	EAttribute getDialectSQLStatement_SqlStatement();
	EReference getDialectSQLStatement_GeneratedQuerySQL();

	/**
	 * Columns is the only reference on Table; the other three are values.
	 */
	EClass getTable();
	EAttribute getTable_SchemaName();
	EAttribute getTable_TableName();
	EReference getTable_Columns();
	EAttribute getTable_TableAliasName();
	EAttribute getTable_CrudType();

	EClass getColumn();
	EAttribute getColumn_ColumnName();
	EAttribute getColumn_ColumnAliasName();
	EAttribute getColumn_ColumnValiableName();
	EAttribute getColumn_Sql();

	EClass getOrderByClause();
	EReference getOrderByClause_OrderByOutputColumns();
	
	/**
	 * DefiendOrderByClause and CustomOrderByClause are references to order-by objects; ReadType,
	 * DataSourceType, SystemDataSourceConnectId, EnableCustomOrderByClause and
	 * SortConditionArgType are attributes.
	 */
	EClass getReadTypeDAOComponentProxy();
	EReference getReadTypeDAOComponentProxy_DefiendOrderByClause();
	EAttribute getReadTypeDAOComponentProxy_ReadType();
	EAttribute getReadTypeDAOComponentProxy_DataSourceType();
	EAttribute getReadTypeDAOComponentProxy_SystemDataSourceConnectId();
	EAttribute getReadTypeDAOComponentProxy_EnableCustomOrderByClause();
	EAttribute getReadTypeDAOComponentProxy_SortConditionArgType();
	EReference getReadTypeDAOComponentProxy_CustomOrderByClause();
	
	EClass getReadTypeOrderByClause();
	EReference getReadTypeOrderByClause_OrderByOutputColumns();

	EClass getReadTypeOutputColumn();
	EAttribute getReadTypeOutputColumn_SchemaName();
	EAttribute getReadTypeOutputColumn_TableName();
	EAttribute getReadTypeOutputColumn_ColumnName();
	EAttribute getReadTypeOutputColumn_OrderingType();
	EAttribute getReadTypeOutputColumn_NullOrderingOption();

	EClass getQuerySQL();
	EAttribute getQuerySQL_SqlStatement();

	/**
	 * RuntimeInputOption is a reference to a separate object holding OptionType and FixedValue;
	 * the other three input column features are attributes.
	 */
	EClass getInputColumn();
	EReference getInputColumn_RuntimeInputOption();
	EAttribute getInputColumn_EnableRuntimeOption();
	EAttribute getInputColumn_List();
	EAttribute getInputColumn_AcceptNull();

	EClass getOutputColumn();
	EAttribute getOutputColumn_FunctionName();

	EClass getRuntimeInputOption();
	EAttribute getRuntimeInputOption_OptionType();
	EAttribute getRuntimeInputOption_FixedValue();
	
	EClass getOrderByOutputColumn();
	EAttribute getOrderByOutputColumn_OrderingType();
	EReference getOrderByOutputColumn_OutputColumn();
	EAttribute getOrderByOutputColumn_NullOrderingOption();
	
	/**
	 * Enum metadata for the data type ids 13–20, returned as EEnum objects whose literals define
	 * the allowed values of the related attributes.
	 */
	EEnum getCrudType();
	EEnum getDataSourceType();
	EEnum getOrderingType();
	EEnum getPreparedStatementRuntimeOptionType();
	EEnum getReadType();
	EEnum getNullOrderingOption();
	EEnum getSortConditonArgType();
	EEnum getDAOComponentState();

	/**
	 * Factory for creating instances of the classes described by this package.
	 */
	DaoFactory getDaoFactory();

	/**
	 * Holds the metadata objects themselves rather than int indexes. Touching any field first
	 * initializes Literals, which reads DaoPackage.eINSTANCE and so makes DaoPackageImpl.init()
	 * run before any value here is set. Only features with an accessor on DaoPackage appear;
	 * DAO_COMPONENT__PRODUCER_ID, for example, exists only as an int index.
	 */
	public interface Literals {
		EClass DAO_COMPONENT = DaoPackage.eINSTANCE.getDAOComponent();
		/**
		 * Inside Literals this EAttribute shadows the outer int constant of the same name, so the
		 * simple name DAO_COMPONENT__CRUD_TYPE means the object here and the number 15 outside.
		 */
		EAttribute DAO_COMPONENT__CRUD_TYPE = DaoPackage.eINSTANCE
				.getDAOComponent_CrudType();
		EReference DAO_COMPONENT__DIALECT_SQL_STATEMENT = DaoPackage.eINSTANCE
				.getDAOComponent_DialectSQLStatement();
		EReference DAO_COMPONENT__DEFAULT_ORDER_BY_CLAUSE = DaoPackage.eINSTANCE
				.getDAOComponent_DefaultOrderByClause();
		EAttribute DAO_COMPONENT__HAS_PARSED_SQL = DaoPackage.eINSTANCE
				.getDAOComponent_HasParsedSQL();
		EAttribute DAO_COMPONENT__STATE = DaoPackage.eINSTANCE
				.getDAOComponent_State();
		EAttribute DAO_COMPONENT__EXECUTABLE_SQL_LIST = DaoPackage.eINSTANCE
				.getDAOComponent_ExecutableSQLList();
		EAttribute DAO_COMPONENT__BASE_SQL_STATEMENT = DaoPackage.eINSTANCE
				.getDAOComponent_BaseSqlStatement();
		EAttribute DAO_COMPONENT__EXECUTABLE_KEYS = DaoPackage.eINSTANCE
				.getDAOComponent_ExecutableKeys();
		EReference DAO_COMPONENT__ACCESS_TABLE_LIST = DaoPackage.eINSTANCE
				.getDAOComponent_AccessTableList();
		EReference DAO_COMPONENT__ACCESS_COLUMN_LIST = DaoPackage.eINSTANCE
				.getDAOComponent_AccessColumnList();
		EAttribute DAO_COMPONENT__GEN_LOGIN_GROUP_DBDAO_IMPL = DaoPackage.eINSTANCE
				.getDAOComponent_GenLoginGroupDBDAOImpl();
		EAttribute DAO_COMPONENT__GEN_SYSTEM_DBDAO_IMPL = DaoPackage.eINSTANCE
				.getDAOComponent_GenSystemDBDAOImpl();
		EAttribute DAO_COMPONENT__SQL_STATEMENT = DaoPackage.eINSTANCE
				.getDAOComponent_SqlStatement();
		EReference DAO_COMPONENT__GENERATED_QUERY_SQL = DaoPackage.eINSTANCE
				.getDAOComponent_GeneratedQuerySQL();
		EAttribute DAO_COMPONENT__SINGLE_RESULT = DaoPackage.eINSTANCE
				.getDAOComponent_SingleResult();
		EReference DAO_COMPONENT__OUTPUT_COLUMNS = DaoPackage.eINSTANCE
				.getDAOComponent_OutputColumns();
		EReference DAO_COMPONENT__INPUT_COLUMNS = DaoPackage.eINSTANCE
				.getDAOComponent_InputColumns();

		/**
		 * Each metadata object is fetched from the same singleton, so comparing a Literals
		 * constant with the result of the matching getter by identity holds.
		 */
		EClass DIALECT_SQL_STATEMENT = DaoPackage.eINSTANCE
				.getDialectSQLStatement();
		EAttribute DIALECT_SQL_STATEMENT__DATABASE_TYPE = DaoPackage.eINSTANCE
				.getDialectSQLStatement_DatabaseType();
		EAttribute DIALECT_SQL_STATEMENT__SQL_STATEMENT = DaoPackage.eINSTANCE
				.getDialectSQLStatement_SqlStatement();
		EReference DIALECT_SQL_STATEMENT__GENERATED_QUERY_SQL = DaoPackage.eINSTANCE
				.getDialectSQLStatement_GeneratedQuerySQL();

		EClass TABLE = DaoPackage.eINSTANCE.getTable();
		EAttribute TABLE__SCHEMA_NAME = DaoPackage.eINSTANCE.getTable_SchemaName();
		EAttribute TABLE__TABLE_NAME = DaoPackage.eINSTANCE.getTable_TableName();
		EReference TABLE__COLUMNS = DaoPackage.eINSTANCE.getTable_Columns();
		EAttribute TABLE__TABLE_ALIAS_NAME = DaoPackage.eINSTANCE
				.getTable_TableAliasName();
		EAttribute TABLE__CRUD_TYPE = DaoPackage.eINSTANCE.getTable_CrudType();

		/**
		 * Only the features COLUMN adds are listed; the shared ones from indexes 0–4 have no entry
		 * under the COLUMN__ prefix here.
		 */
		EClass COLUMN = DaoPackage.eINSTANCE.getColumn();
		EAttribute COLUMN__COLUMN_NAME = DaoPackage.eINSTANCE.getColumn_ColumnName();
		EAttribute COLUMN__COLUMN_ALIAS_NAME = DaoPackage.eINSTANCE
				.getColumn_ColumnAliasName();
		EAttribute COLUMN__COLUMN_VALIABLE_NAME = DaoPackage.eINSTANCE
				.getColumn_ColumnValiableName();
		EAttribute COLUMN__SQL = DaoPackage.eINSTANCE.getColumn_Sql();

		EClass ORDER_BY_CLAUSE = DaoPackage.eINSTANCE.getOrderByClause();
		EReference ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS = DaoPackage.eINSTANCE
				.getOrderByClause_OrderByOutputColumns();
		
		EClass READ_TYPE_DAO_COMPONENT_PROXY = DaoPackage.eINSTANCE.getReadTypeDAOComponentProxy();
		EReference READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_DefiendOrderByClause();
		EAttribute READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_ReadType();
		EAttribute READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_DataSourceType();
		EAttribute READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_SystemDataSourceConnectId();
		EAttribute READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_EnableCustomOrderByClause();
		EAttribute READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_SortConditionArgType();
		EReference READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE = DaoPackage.eINSTANCE
				.getReadTypeDAOComponentProxy_CustomOrderByClause();
		
		EClass READ_TYPE_ORDER_BY_CLAUSE = DaoPackage.eINSTANCE.getReadTypeOrderByClause();
		EReference READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS = DaoPackage.eINSTANCE
				.getReadTypeOrderByClause_OrderByOutputColumns();

		EClass READ_TYPE_OUTPUT_COLUMN = DaoPackage.eINSTANCE.getReadTypeOutputColumn();
		EAttribute READ_TYPE_OUTPUT_COLUMN__SCHEMA_NAME = DaoPackage.eINSTANCE
				.getReadTypeOutputColumn_SchemaName();
		EAttribute READ_TYPE_OUTPUT_COLUMN__TABLE_NAME = DaoPackage.eINSTANCE
				.getReadTypeOutputColumn_TableName();
		EAttribute READ_TYPE_OUTPUT_COLUMN__COLUMN_NAME = DaoPackage.eINSTANCE
				.getReadTypeOutputColumn_ColumnName();
		EAttribute READ_TYPE_OUTPUT_COLUMN__ORDERING_TYPE = DaoPackage.eINSTANCE
				.getReadTypeOutputColumn_OrderingType();
		EAttribute READ_TYPE_OUTPUT_COLUMN__NULL_ORDERING_OPTION = DaoPackage.eINSTANCE
				.getReadTypeOutputColumn_NullOrderingOption();

		EClass QUERY_SQL = DaoPackage.eINSTANCE.getQuerySQL();
		EAttribute QUERY_SQL__SQL_STATEMENT = DaoPackage.eINSTANCE.getQuerySQL_SqlStatement();

		/**
		 * Like COLUMN, only the features INPUT_COLUMN adds on top of the shared prefix are listed.
		 */
		EClass INPUT_COLUMN = DaoPackage.eINSTANCE.getInputColumn();
		EReference INPUT_COLUMN__RUNTIME_INPUT_OPTION = DaoPackage.eINSTANCE
				.getInputColumn_RuntimeInputOption();
		EAttribute INPUT_COLUMN__ENABLE_RUNTIME_OPTION = DaoPackage.eINSTANCE
				.getInputColumn_EnableRuntimeOption();
		EAttribute INPUT_COLUMN__LIST = DaoPackage.eINSTANCE.getInputColumn_List();
		EAttribute INPUT_COLUMN__ACCEPT_NULL = DaoPackage.eINSTANCE.getInputColumn_AcceptNull();

		EClass OUTPUT_COLUMN = DaoPackage.eINSTANCE.getOutputColumn();
		EAttribute OUTPUT_COLUMN__FUNCTION_NAME = DaoPackage.eINSTANCE.getOutputColumn_FunctionName();

		EClass RUNTIME_INPUT_OPTION = DaoPackage.eINSTANCE.getRuntimeInputOption();
		EAttribute RUNTIME_INPUT_OPTION__OPTION_TYPE = DaoPackage.eINSTANCE
				.getRuntimeInputOption_OptionType();
		EAttribute RUNTIME_INPUT_OPTION__FIXED_VALUE = DaoPackage.eINSTANCE
				.getRuntimeInputOption_FixedValue();
		
		EClass ORDER_BY_OUTPUT_COLUMN = DaoPackage.eINSTANCE.getOrderByOutputColumn();
		EAttribute ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE = DaoPackage.eINSTANCE
				.getOrderByOutputColumn_OrderingType();
		EReference ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN = DaoPackage.eINSTANCE
				.getOrderByOutputColumn_OutputColumn();
		EAttribute ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION = DaoPackage.eINSTANCE
				.getOrderByOutputColumn_NullOrderingOption();
		
		/**
		 * Here CRUD_TYPE is the EEnum object, whereas in the outer interface CRUD_TYPE is the int
		 * data type id 13.
		 */
		EEnum CRUD_TYPE = DaoPackage.eINSTANCE.getCrudType();
		EEnum DATA_SOURCE_TYPE = DaoPackage.eINSTANCE.getDataSourceType();
		EEnum ORDERING_TYPE = DaoPackage.eINSTANCE.getOrderingType();
		EEnum PREPARED_STATEMENT_RUNTIME_OPTION_TYPE = DaoPackage.eINSTANCE.getPreparedStatementRuntimeOptionType();
		EEnum READ_TYPE = DaoPackage.eINSTANCE.getReadType();
		EEnum NULL_ORDERING_OPTION = DaoPackage.eINSTANCE.getNullOrderingOption();
		EEnum SORT_CONDITON_ARG_TYPE = DaoPackage.eINSTANCE.getSortConditonArgType();
		EEnum DAO_COMPONENT_STATE = DaoPackage.eINSTANCE.getDAOComponentState();
	}
}
