/*
 * Walks an Eclipse DTP SQL query model and collects metadata about one statement: the tables it
 * touches, the columns it references, its host-variable inputs, the SELECT output columns and the
 * ORDER BY entries, plus its CRUD type and the source text of the first query expression. parse
 * stores the producer id and hands the root object to traverse. traverse, like the two appendSQL
 * dispatchers, uses reflection to find an appendSpecificSQL overload whose parameter type is the
 * model object's interface, then invokes it; each handler records what it needs and dispatches its
 * children the same way. The state field separates the main statement from subqueries: statement
 * handlers and the first QuerySelect set it to 1, and later selects skip output-column collection.
 * When a producer id is given, inputs and SELECT * expansions are completed from data-model
 * entities found through ApplicationProducerProjectManager, DAOUtil and DomainUtil.
 */
package jp.co.eldeto.app.producer.core.util.sql;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.datatools.modelbase.sql.datatypes.ApproximateNumericDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.ArrayDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.BinaryStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DateDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.FixedPrecisionDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.IntegerDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.MultisetDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.datatypes.TimeDataType;
import org.eclipse.datatools.modelbase.sql.query.ColumnName;
import org.eclipse.datatools.modelbase.sql.query.GroupingExpression;
import org.eclipse.datatools.modelbase.sql.query.GroupingSets;
import org.eclipse.datatools.modelbase.sql.query.GroupingSetsElementExpression;
import org.eclipse.datatools.modelbase.sql.query.GroupingSetsElementSublist;
import org.eclipse.datatools.modelbase.sql.query.NullOrderingType;
import org.eclipse.datatools.modelbase.sql.query.OrderByOrdinal;
import org.eclipse.datatools.modelbase.sql.query.OrderByResultColumn;
import org.eclipse.datatools.modelbase.sql.query.OrderBySpecification;
import org.eclipse.datatools.modelbase.sql.query.OrderByValueExpression;
import org.eclipse.datatools.modelbase.sql.query.OrderingSpecType;
import org.eclipse.datatools.modelbase.sql.query.PredicateBasic;
import org.eclipse.datatools.modelbase.sql.query.PredicateBetween;
import org.eclipse.datatools.modelbase.sql.query.PredicateComparisonOperator;
import org.eclipse.datatools.modelbase.sql.query.PredicateExists;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueList;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueRowSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateIsNull;
import org.eclipse.datatools.modelbase.sql.query.PredicateLike;
import org.eclipse.datatools.modelbase.sql.query.PredicateQuantifiedRowSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateQuantifiedType;
import org.eclipse.datatools.modelbase.sql.query.PredicateQuantifiedValueSelect;
import org.eclipse.datatools.modelbase.sql.query.QueryCombined;
import org.eclipse.datatools.modelbase.sql.query.QueryCombinedOperator;
import org.eclipse.datatools.modelbase.sql.query.QueryDeleteStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionBody;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionRoot;
import org.eclipse.datatools.modelbase.sql.query.QueryInsertStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryNested;
import org.eclipse.datatools.modelbase.sql.query.QuerySelect;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryUpdateStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryValueExpression;
import org.eclipse.datatools.modelbase.sql.query.QueryValues;
import org.eclipse.datatools.modelbase.sql.query.ResultColumn;
import org.eclipse.datatools.modelbase.sql.query.ResultTableAllColumns;
import org.eclipse.datatools.modelbase.sql.query.SQLQueryObject;
import org.eclipse.datatools.modelbase.sql.query.SearchConditionCombined;
import org.eclipse.datatools.modelbase.sql.query.SearchConditionCombinedOperator;
import org.eclipse.datatools.modelbase.sql.query.SearchConditionNested;
import org.eclipse.datatools.modelbase.sql.query.SuperGroup;
import org.eclipse.datatools.modelbase.sql.query.SuperGroupElementExpression;
import org.eclipse.datatools.modelbase.sql.query.SuperGroupElementSublist;
import org.eclipse.datatools.modelbase.sql.query.SuperGroupType;
import org.eclipse.datatools.modelbase.sql.query.TableCorrelation;
import org.eclipse.datatools.modelbase.sql.query.TableExpression;
import org.eclipse.datatools.modelbase.sql.query.TableFunction;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.TableJoined;
import org.eclipse.datatools.modelbase.sql.query.TableJoinedOperator;
import org.eclipse.datatools.modelbase.sql.query.TableNested;
import org.eclipse.datatools.modelbase.sql.query.TableReference;
import org.eclipse.datatools.modelbase.sql.query.UpdateAssignmentExpression;
import org.eclipse.datatools.modelbase.sql.query.UpdateSource;
import org.eclipse.datatools.modelbase.sql.query.UpdateSourceExprList;
import org.eclipse.datatools.modelbase.sql.query.UpdateSourceQuery;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionAtomic;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCaseElse;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCaseSearch;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCaseSearchContent;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCaseSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCaseSimpleContent;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCast;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCombined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCombinedOperator;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionDefaultValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionFunction;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionLabeledDuration;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionLabeledDurationType;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionNested;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionNullValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionRow;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionScalarSelect;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionUnaryOperator;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionVariable;
import org.eclipse.datatools.modelbase.sql.query.ValuesRow;
import org.eclipse.datatools.modelbase.sql.query.WithTableReference;
import org.eclipse.datatools.modelbase.sql.query.WithTableSpecification;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.modelbase.sql.query.impl.ValueExpressionColumnImpl;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceFormat;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceInfo;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceWriter;
import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.emf.common.util.EList;

/**
 * An instance fills its lists and maps and never clears them or resets state, so each statement
 * needs its own parser; the SELECT alias.* branch for derived tables creates a new instance for
 * its nested parse.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class QueryStatementParser {

	protected boolean alwaysQualifyColumnNamesForMultipleTables = true;
	protected boolean alwaysQualifyColumnNamesForSubqueries = false;
	protected boolean qualifyColumnNamesInSubqueriesWhenQualifiedInSuperQuery = false;
	protected boolean alwaysQualifyColumnNamesReferencedInSubqueries = true;

	/**
	 * default statement format:
	 * SELECT *
	 *   FROM 
	 */
	public static final String DEFAULT_STMT_SELECT = "SELECT *\n  FROM";

	protected static String COMMENT_PREFIX_SINGLE_LINE = "--";
	protected static String COMMENT_PREFIX_MULTI_LINE = "/*";
	protected static String COMMENT_SUFFIX_MULTI_LINE = "*/";
	// Compared case-insensitively with function names to recognise a COUNT call that has no
	// parameters, whose arguments are then not walked.
	private static final String FUNCTION_COUNT = "COUNT";
	
	// basic constants
	protected static final String ORDERING_SPEC_TYPE_ASC = "ASC";
	// Compared with the name of an OrderingSpecType when building ORDER BY entries; any other
	// name, including no explicit order, is mapped to ascending.
	protected static final String ORDERING_SPEC_TYPE_DESC = "DESC";
	
	protected static final String NULL_ORDERING_TYPE_NULLS_FIRST = "NULLS FIRST";
	protected static final String NULL_ORDERING_TYPE_NULLS_LAST = "NULLS LAST";

	protected static final char DOT = '.';
	protected static final char NEW_LINE = '\n';
	protected static final String NEW_LINE_STRING = String.valueOf(NEW_LINE);
	protected static final char PAREN_LEFT = '('; 
	protected static final char PAREN_RIGHT = ')'; 
	protected static final char BRACKET_LEFT = '['; 
	protected static final char BRACKET_RIGHT = ']'; 
	protected static final char SPACE = ' ';
	protected static final char COMMA = ',';
	protected static final String EQUAL = "=";
	protected static final String NOT_EQUAL = "<>";  // alternative is “!=”
	protected static final String LESS_THAN = "<";
	protected static final String GREATER_THAN = ">";
	protected static final String LESS_THAN_OR_EQUAL = "<=";
	protected static final String GREATER_THAN_OR_EQUAL = ">=";
	protected static final String AND = "AND";
	protected static final String OR = "OR";
	protected static final String PLUS = "+";
	protected static final String MINUS = "-";
	protected static final String ADD = "+"; 
	protected static final String SUBTRACT = "-";
	protected static final String MULTIPLY = "*";
	protected static final String DIVIDE = "/";
	protected static final String CONCATENATE = "||";

	// set operators
	protected static final String UNION = "UNION";
	protected static final String UNION_ALL = "UNION ALL";
	protected static final String INTERSECT = "INTERSECT";
	protected static final String INTERSECT_ALL = "INTERSECT ALL";
	protected static final String EXCEPT = "EXCEPT";
	protected static final String EXCEPT_ALL = "EXCEPT ALL";

	// value expression operators
	protected static final String COLON = ":";
	protected static final String QUESTIONMARK = "?";

	// constant keywords
	protected static final String ARRAY = "ARRAY";
	protected static final String AS = "AS";
	protected static final String ALL = "ALL";
	protected static final String ANY = "ANY";
	protected static final String ASC = "ASC";
	protected static final String ASTERISK = "*";
	protected static final String BETWEEN = "BETWEEN";
	protected static final String CASE = "CASE";
	protected static final String CAST = "CAST";
	protected static final String CUBE = "CUBE";
	protected static final String DAYS = "DAYS";
	protected static final String DEFAULT = "DEFAULT";
	protected static final String DELETE = "DELETE";
	protected static final String DESC = "DESC";
	protected static final String DISTINCT = "DISTINCT";
	protected static final String ELSE = "ELSE";
	protected static final String END = "END";
	protected static final String ESCAPE = "ESCAPE";
	protected static final String EXISTS = "EXISTS";
	protected static final String FROM = "FROM";
	protected static final String FULL = "FULL";
	protected static final String GRANDTOTAL = "GRANDTOTAL";
	protected static final String GROUP_BY = "GROUP BY";
	protected static final String GROUPING_SETS = "GROUPING SETS";
	protected static final String HAVING = "HAVING";
	protected static final String HOURS = "HOURS";
	protected static final String IN = "IN";
	protected static final String INSERT = "INSERT";
	protected static final String INNER = "INNER";
	protected static final String INTO = "INTO";
	protected static final String IS = "IS";
	protected static final String JOIN = "JOIN";
	protected static final String LIKE = "LIKE";
	protected static final String LEFT = "LEFT";
	protected static final String MICROSECONDS = "MICROSECONDS";
	protected static final String MINUTES = "MINUTES";
	protected static final String MONTHS = "MONTHS";
	protected static final String MULTISET = "MULTISET";
	protected static final String NOT = "NOT";
	protected static final String NULL = "NULL";
	protected static final String ON = "ON";
	protected static final String ORDER_BY = "ORDER BY";
	protected static final String OUTER = "OUTER";
	protected static final String RIGHT = "RIGHT";
	protected static final String ROLLUP = "ROLLUP"; 
	protected static final String SECONDS = "SECONDS";
	protected static final String SELECT = "SELECT";
	protected static final String SELECTIVITY = "SELECTIVITY";
	protected static final String SET = "SET";
	protected static final String STAR = "*";
	protected static final String SOME = "SOME";
	protected static final String TABLE = "TABLE";
	protected static final String THEN = "THEN";
	protected static final String UPDATE = "UPDATE";
	protected static final String VALUES = "VALUES";
	protected static final String WITH = "WITH";
	protected static final String WHEN = "WHEN";
	protected static final String WHERE = "WHERE";
	protected static final String YEARS = "YEARS";
	
	// Host-variable inputs in the order they are met; filled by the assignment, INSERT, IN-list
	// and variable handlers, and numbered for repeats through inputIndex.
	private List<InputColumn> inputColumnList= new ArrayList<InputColumn>();
	// Output columns of the main query's select list only; the QuerySelect handler also reads it
	// for its duplicate check, and ORDER BY matching searches it.
	private List<OutputColumn> outputColumnList= new ArrayList<OutputColumn>();
	// One entry per ORDER BY specification that matched an output column; specifications with no
	// match add nothing.
	private List<OrderByOutputColumn> orderList = new ArrayList<OrderByOutputColumn>();
	// Distinct referenced columns in first-seen order; columnMap keys them by bare column name, so
	// the table recorded is the one from the first occurrence.
	private List<Column> columnList = new ArrayList<Column>();
	// Distinct tables in first-seen order; tableMap keys them by table name, so a table referenced
	// twice, even under two aliases, is listed once.
	private List<Table> tableList = new ArrayList<Table>();
	private Map<String, Column> columnMap = new HashMap<String, Column>();
	private Map<String, Table> tableMap = new HashMap<String, Table>();
	private CrudType crudType;
	// Data-model key; when it is null the handlers skip every entity and column lookup and leave
	// runtime options as freshly created by DaoFactory.
	private String producerId;
	// Source text of the first QueryExpressionRoot visited; the empty string means none has been
	// seen yet, which is what that handler's check relies on.
	private String mainQuery = "";
	private boolean setFlg = false;
	// Per column name, the next suffix number for repeated inputs; a name enters at 2 on first
	// use, so the second input for column A is suffixed 2 and the map then holds 3.
	private Map<String, Integer> inputIndex = new HashMap<String, Integer>();
	// 0 until the main statement has been entered, 1 afterwards (later selects are subqueries)
	private int state = 0;
	
	/**
	 * OrderByColumn's gette.
	 * 
	 * @return OrderByColumn
	 */
	protected List<OrderByOutputColumn> getOrderList() {
		// Returns the live list rather than a copy, so a caller that modifies it changes this
		// parser's results.
		return orderList;
	}

	/**
	 * OutputColumn's getter.
	 * 
	 * @return OutputColumn
	 */
	protected List<OutputColumn> getOutputList(){
		return outputColumnList;
	}
	/**
	 * InputColumn's getter.
	 * 
	 * @return InputColumn
	 */
	protected List<InputColumn> getInputList(){
		return inputColumnList;
	}
	
	/**
	 * Table's getter.
	 * 
	 * @return Table
	 */
	public List<Table> getTableList(){
		// Returns the live list; entries are unique by table name and keep the alias and CRUD type
		// of their first occurrence.
		return tableList;
	}
	
	/**
	 * CrudType's getter.
	 * 
	 * @return CrudType
	 */
	public CrudType getCrudType(){
		// Null until the delete, insert or update handler, or the first QuerySelect visited while
		// state is 0, sets it.
		return crudType;
	}
	
	/**
	 * mainQuery's getter.
	 * 
	 * @return mainQuery
	 */
	public String getMainQuery() {
		// Stays the empty string when the walk never reaches a QueryExpressionRoot.
		return mainQuery;
	}
	
	/**
	 * Column's getter.
	 * 
	 * @return Column
	 */
	public List<Column> getColumnList(){
		// Returns the live list of distinct columns, unique by name alone.
		return columnList;
	}
	
	/**
	 * Parsea el SQL
	 * 
	 * Punto de entrada a traves del objeto QuerySelect
	 * 
	 * @param queryObject  Es el SQL QuerySelect ha ser parseado
	 * 
	 */
	public void parse(SQLQueryObject queryObject ,String producerId){
		// A null query is ignored entirely, and producerId is then not stored either.
		if( queryObject != null){
			this.producerId = producerId;
			// Exceptions from the root object's handler surface here as IllegalArgumentException;
			// failures inside nested objects reached through appendSQL are printed and the walk
			// continues.
			traverse(queryObject);
		}
	}	
	
	protected static Object lastExternalyProcessed = null;

	/**
	 * quote character used when converting delimited identifiers.
	 */
	private char delimitedIdentifierQuote = '"' ;

	/**
	 * main method to traverse the SQLQueryObject model.
	 * Dispatches the query object to the matching appendSpecificSQL method
	 * (resolved by reflection); any failure is reported as IllegalArgumentException.
	 * 
	 * @param queryObject Object to be analyzed
	 */
	protected void traverse(SQLQueryObject queryObject) {
		
		// Null roots are ignored, in line with parse.
		if( queryObject == null )
			return;       	
		
		try	{	

			// The method is looked up on this parser's runtime class using the model object's
			// interface; see the overload taking two classes for the exact rules.
			Method appendSQL2 = getSpecificAppendSQLMethod(queryObject);    		
			if (appendSQL2 == null) {
				throw new NoSuchMethodException("appendSQL(\"" + queryObject.getClass().getName() + "\")" 
						+ " not found in " + this.getClass().getName());
			}
			Object[] invokationArgs = { queryObject };
			// setAccessible lets private handlers be invoked too; the private one-argument CASE
			// overloads are reached only this way.
			appendSQL2.setAccessible(true);
			appendSQL2.invoke(this, invokationArgs);	
		} catch (Exception e) {
			// Every failure, including NoSuchMethodException for an unhandled type and any
			// exception thrown inside the handler, is replaced by a new IllegalArgumentException.
			throw new IllegalArgumentException();
		}
		return;
	}	
	
	
	/**
	 * Dispatches the SQLObject to the matching appendSpecificSQL method.
	 * Objects without a specific method are ignored.
	 */
	protected void appendSQL(SQLObject sqlObject) {

		// Null children are common, such as a missing WHERE or HAVING clause, and are skipped
		// without error.
		if (sqlObject == null) {
			return;
		}

		// Query-model objects go to the SQLQueryObject overload, which prints a missing-handler
		// error; other SQL objects such as data types continue below, where a missing handler is
		// silently skipped.
		if (sqlObject instanceof SQLQueryObject) {
			appendSQL((SQLQueryObject)sqlObject);
			return;
		}

		try {
			
			Method appendSQL2 = getSpecificAppendSQLMethod(sqlObject);
			Object[] invokationArgs = { sqlObject };
			appendSQL2.setAccessible(true);
			appendSQL2.invoke(this, invokationArgs);   
		} catch (NoSuchMethodException nsme) {
			// do nothing for now!
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		} catch (InvocationTargetException ite) {
			ite.printStackTrace();
			// Prints the handler's own exception as well and then returns, so the caller's walk
			// carries on with its next child.
			ite.getTargetException().printStackTrace();
		}
	}
	
	

	/**
	 * Dispatches the queryObject to the matching appendSpecificSQL method.
	 */
	protected void appendSQL(SQLQueryObject queryObject) {

		if (queryObject == null) {
			return;
		}

		try {
			// Same resolution as traverse, but any failure is printed instead of rethrown, so one
			// subtree that cannot be handled does not stop the rest of the statement from being
			// collected.
			Method appendSQL2 = getSpecificAppendSQLMethod(queryObject);
			if (appendSQL2 == null) {
				throw new NoSuchMethodException("appendSQL(\"" + queryObject.getClass().getName() + "\")" 
						+ " not found in " + this.getClass().getName());
			}
			Object[] invokationArgs = { queryObject };
			appendSQL2.setAccessible(true);
			appendSQL2.invoke(this, invokationArgs);   
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * returns interface name of SQLObject implementing class.  The interface name is
	 * the Impl class name without the 'impl' package and without the last 4 characters ("Impl").
	 * @param sqlObjectClass
	 * @return String
	 */
	static String getInterfaceName(Class sqlObjectClass) {

		// A null class yields null, which the caller then compares against interface names and
		// never matches.
		if (sqlObjectClass == null) {
			return null;
		}

		// initialize return value
		StringBuffer className = null;
		String interfaceName = null;

		className = new StringBuffer(sqlObjectClass.getName());

		// the implementation classes have an 'impl' package after the
		// interface package.  If that package is found in the implemented class name, remove it
		if (sqlObjectClass.getPackage().getName().endsWith("impl")) {
			// For org.eclipse.datatools.modelbase.sql.query.impl.QuerySelectImpl, implStart points
			// at the i of impl and implEnd five characters later, so the delete removes impl. and
			// leaves ...query.QuerySelectImpl.
			int implStart = className.lastIndexOf(".impl.") + 1;
			int implEnd = implStart + "impl".length() + 1;
			className.delete(implStart, implEnd);
		}

		// chop Impl class name name
		if (sqlObjectClass.getName().endsWith("Impl")) {
			// Removes the trailing four characters, so the example becomes
			// org.eclipse.datatools.modelbase.sql.query.QuerySelect.
			className.delete(className.length() - 4, className.length());
		}

		interfaceName = className.toString();
		return interfaceName;
	}

	/**
	 *  returns resolved appendSpecificSQL(type-foo) method corresponding to the SQLObject param's class.
	 *  see {@link #getSpecificAppendSQLMethod(Class,Class)}
	 */
	protected Method getSpecificAppendSQLMethod(SQLObject sqlObject) throws NoSuchMethodException {
		// Passes this parser's runtime class as the class to search for handlers.
		return getSpecificAppendSQLMethod(getClass(), sqlObject);
	}

	/**
	 *  returns resolved appendSpecificSQL(type-foo) method corresponding to the sourceWriterClasss and
	 *  SQLObject param's class.
	 *	The resolution uses the implemented interface whose name matches the SQLObject's Impl class name.
	 *  If the SQLObject is null, null is returned.
	 *  see {@link #getSpecificAppendSQLMethod(Class,Class)}
	 */
	protected Method getSpecificAppendSQLMethod(Class sourceWriterClass, SQLObject sqlObject) throws NoSuchMethodException {
		if (sqlObject == null) {
			return null;
		}

		String interfaceName = null;
		Method appendSQL = null;
		Class sqlObjectClass = sqlObject.getClass();
		Class sqlObjectInterfaceClass = sqlObjectClass;

		// Only classes whose name ends in Impl are mapped to an interface; any other class is
		// looked up by its own type.
		if (sqlObjectClass.getName().endsWith("Impl")) {
			interfaceName = getInterfaceName(sqlObject.getClass());
			Class[] sqlObjectInterfaces = sqlObjectClass.getInterfaces();
			// Only directly implemented interfaces are checked; if none has the derived name, the
			// implementation class itself is used and an overload for that exact class is then
			// required.
			for (int i = 0; i < sqlObjectInterfaces.length; i++) {
				Class interfaceClass = sqlObjectClass.getInterfaces()[i];
				if (interfaceClass.getName().equals(interfaceName)) {
					sqlObjectInterfaceClass = interfaceClass;
					break;
				} 
			} // end for
		} 
		appendSQL = getSpecificAppendSQLMethod(sourceWriterClass, sqlObjectInterfaceClass);
		return appendSQL;
	}

	/**
	 *  returns resolved appendSpecificSQL(type) method corresponding to the sourceWriterClasss, and
	 *  queryObjectInterfaceClass  param's class.
	 *	If the sourceWriterClass does not declare the method, its superclass is searched
	 *  when it is an SQLQuerySourceWriter; otherwise NoSuchMethodException is thrown.
	 * 
	 */
	static Method getSpecificAppendSQLMethod(Class sourceWriterClass, Class queryObjectInterfaceClass) throws NoSuchMethodException {
		if (queryObjectInterfaceClass == null || sourceWriterClass == null) {
			return null;
		}
		Method appendSQL = null;
		try {
			Class[] methodArgTypes = { queryObjectInterfaceClass };
			// getDeclaredMethod matches the parameter type exactly, so the interface must be the
			// precise parameter type of an overload; a handler declared for a supertype is not
			// chosen.
			appendSQL = sourceWriterClass.getDeclaredMethod("appendSpecificSQL", methodArgTypes);
		} catch (NoSuchMethodException nsme) {
			Class superClass = null;
			// The search climbs only into superclasses that are SQLQuerySourceWriter types; for
			// any other superclass the original NoSuchMethodException is rethrown.
			if (((superClass = sourceWriterClass.getSuperclass()) != null) && SQLQuerySourceWriter.class.isAssignableFrom(superClass)) {
				appendSQL = getSpecificAppendSQLMethod(superClass, queryObjectInterfaceClass);
			} else {
				throw nsme;
			}
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}
		return appendSQL;
	}

	// Handlers for operators and option enums are called directly by the composite handlers below,
	// not through reflection, and record nothing.
	protected void appendSpecificSQL(OrderingSpecType orderingType) {
	}

	protected void appendSpecificSQL(NullOrderingType nullOrderingType) {
	}
	protected void appendSpecificSQL(PredicateComparisonOperator op) {
	}
	protected void appendSpecificSQL(SearchConditionCombinedOperator op) {
	}
	protected void appendSpecificSQL(ValueExpressionCombinedOperator op) {
	}
	protected void appendSpecificSQL(ValueExpressionUnaryOperator op) {
	}
	protected void appendSpecificSQL(PredicateQuantifiedType quantifier) {
	}
	protected void appendSpecificSQL(ValueExpressionLabeledDurationType duration) {
	}
	protected void appendSpecificSQL(TableJoinedOperator op) {
	}
	protected void appendSpecificSQL(QueryCombinedOperator op) {
	}
	protected void appendSpecificSQL(SuperGroupType type) {
	}

	protected void appendSpecificSQL(UpdateAssignmentExpression impl) {
		// Marks the main statement as entered, so any select reached from the assignment's source
		// is handled as a subquery and adds no output columns.
		state = 1;
		if (!impl.getTargetColumnList().isEmpty()) {
			EList columns = impl.getTargetColumnList();
			// Each target column is registered in columnList through the column handler before the
			// input is built.
			for (Object column : impl.getTargetColumnList()) {
				if (column instanceof ValueExpressionColumn) {
					this.appendSpecificSQL((ValueExpressionColumn) column);
				}
			}
			// An input is built here only for a single target column whose source list starts with
			// a host variable, as in SET A = ?; the source-list handler then skips that lone
			// variable so it is not recorded twice.
			if (columns.size() == 1) {
				ValueExpressionColumn col = (ValueExpressionColumn)columns.get(0);
				// Only an expression-list source is inspected; a subquery source leaves valueExpr
				// null, and no input is built for the column.
				QueryValueExpression valueExpr = impl.getUpdateSource() instanceof UpdateSourceExprList ? ((List<QueryValueExpression>)((UpdateSourceExprList)impl.getUpdateSource()).getValueExprList()).get(0) : null;
				if(valueExpr instanceof ValueExpressionVariable) {
					InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
					input.setColumnName(col.getName());
					// The target column's table expression is dereferenced directly, so the column
					// must be bound to a table for this step.
					input.setTableName(col.getTableExpr().getName());
					input.setEnableRuntimeOption(false);
					try {
						// Any failure reading the schema, such as a table that is not a database
						// table or has no schema, leaves the schema name null.
						input.setSchemaName(((TableInDatabase)col.getTableExpr()).getDatabaseTable().getSchema().getName());
					} catch (Exception e) {
						input.setSchemaName(null);
					}
					input.setList(false);
					if (producerId != null) {
						// Data-model column for this input; its NOT NULL flag decides both
						// acceptNull and the runtime option kind set below.
						jp.co.melmelor.app.producer.db.dm.Column column = DAOUtil.getTargetColumn(producerId, input);
						input.setAcceptNull(!column.isNotNull());
						
						RuntimeInputOption run = DaoFactory.eINSTANCE.createRuntimeInputOption();
						// A NOT NULL column makes the value required; a nullable one gets a
						// FIXED_VALUE option carrying the $CUSTOM:null string.
						if (column.isNotNull()) {
							run.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
						} else {
							run.setOptionType(PreparedStatementRuntimeOptionType.FIXED_VALUE);
							run.setFixedValue("$CUSTOM:null");
						}
						input.setRuntimeInputOption(run);
					} else {
						input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
					}
					inputColumnList.add(input);
					// Seeds the suffix counter at 2, so in UPDATE T SET A = ? WHERE A = ? the
					// WHERE input for A gets the column alias A2.
					inputIndex.put(input.getColumnName(), 2);
				}
			} else {
				// Multiple target columns are visited again as a list; columnMap keeps columnList
				// free of repeats, and no inputs are built for these columns here.
				appendSQLForSQLObjectList(columns);
			}
		}

		// The source is always visited afterwards, so expressions and subqueries on the right of
		// SET add their own columns, tables and inputs.
		UpdateSource updateSrc = impl.getUpdateSource();
		// UPDATE TABLE SET value = value
		appendSQL(updateSrc);
	}

	protected void appendSpecificSQL(UpdateSourceExprList sourceExprList) {
		EList values = sourceExprList.getValueExprList();
		if (values != null) {

			if (values.size() == 1) {
				QueryValueExpression expr = (QueryValueExpression) values.get(0);
				// a lone host variable is recorded by the assignment handler
				if (!(expr instanceof ValueExpressionVariable)) {
					appendSQL(expr);
				}
			} else {
				// Every member of a longer list is visited, so host variables here reach the
				// variable handler; none of its predicate checks match an expression list, and
				// their inputs carry null column, table and schema names.
				appendSQLForSQLObjectList(values);
			}
		}
	}

	// The state was already set to 1 by the assignment handler, so selects in a subquery source
	// are treated as subqueries.
	protected void appendSpecificSQL(UpdateSourceQuery sourceQuery) {
		// append subquery
		appendSQL(sourceQuery.getQueryExpr());
	}

	// The scalar data type handlers reached through CAST record nothing; the column-name handler
	// only prints the formatted name to standard output.
	protected void appendSpecificSQL(PrimitiveType primitiveType) {}
	protected void appendSpecificSQL(BinaryStringDataType dataType) {}
	protected void appendSpecificSQL(CharacterStringDataType dataType) {}
	protected void appendSpecificSQL(ColumnName columnName) {System.out.println("[DEBUG] appendSpecificSQL(ColumnName columnName): " + StatementHelper.convertCatalogIdentifierToSQLFormat(columnName.getName(), getDelimitedIdentifierQuote()));}
	protected void appendSpecificSQL(DateDataType dataType) {}
	protected void appendSpecificSQL(TimeDataType dataType) {}	
	protected void appendSpecificSQL(IntegerDataType dataType) {}	
	protected void appendSpecificSQL(FixedPrecisionDataType dataType) {	}	
	protected void appendSpecificSQL(ApproximateNumericDataType dataType) {	}	

	protected void appendSpecificSQL(ArrayDataType dataType) {
		// append base element data type if any
		if (!dataType.getElement().isEmpty()) {
			// Only the first element type is visited; the multiset handler below follows the same
			// shape.
			DataType elementType = (DataType) dataType.getElement().get(0);
			appendSQL(elementType);
		}
	}

	protected void appendSpecificSQL(MultisetDataType dataType) {
		// append base element data type if any
		if (!dataType.getElement().isEmpty()) {
			DataType elementType = (DataType) dataType.getElement().get(0);
			appendSQL(elementType);
		}
	}

	protected void appendSpecificSQL(GroupingExpression groupingExpr) {
		// groups by ordinal or a value expression (GRANDTOTAL does not have specification)
		appendSQL(groupingExpr.getValueExpr());
	}

	protected void appendSpecificSQL(SuperGroup superGroup) {
		appendSpecificSQL(superGroup.getSuperGroupType());
		// ROLLUP(el, CUBE(el), GROUPING SETS (el))
		List superGroupElementList = superGroup.getSuperGroupElementList();
		// Elements may be grouping expressions or sublists; each is dispatched to its own handler,
		// which recurses down to the grouping expressions so columns inside ROLLUP or CUBE are
		// registered.
		appendSQLForSQLObjectList(superGroupElementList);
	}

	protected void appendSpecificSQL(SuperGroupElementExpression superGroupElementExpr) {
		appendSQL(superGroupElementExpr.getGroupingExpr());
	}

	protected void appendSpecificSQL(SuperGroupElementSublist superGroupSublist) {
		appendSQLForSQLObjectList(superGroupSublist.getSuperGroupElementExprList());
	}

	protected void appendSpecificSQL(GroupingSets groupingSets) {
		// GROUPING SETS(el, SUPER GROUP, el)
		appendSQLForSQLObjectList(groupingSets.getGroupingSetsElementList());
	}

	protected void appendSpecificSQL(GroupingSetsElementExpression groupingSetsElementExpr) {
		appendSQL(groupingSetsElementExpr.getGrouping());
	}

	protected void appendSpecificSQL(GroupingSetsElementSublist groupingSetsSublist) {
		appendSQLForSQLObjectList(groupingSetsSublist.getGroupingSetsElementExprList());
	}

	protected void appendSpecificSQL(QueryDeleteStatement deleteStmt) {
		// The target table is visited while state is still 0; its container is the delete
		// statement, so it is registered with CrudType.DELETE.
		appendSQL(deleteStmt.getTargetTable());
		crudType = CrudType.DELETE;
		if (deleteStmt.getWhereClause() != null) {
			// State becomes 1 only when a WHERE clause exists, so selects inside it are handled as
			// subqueries and contribute no output columns.
			state = 1;
			appendSQL(deleteStmt.getWhereClause());
		}
	}

	protected void appendSpecificSQL(QueryInsertStatement insertStmt) {
		List targetColumnList;
		// CREATE and state 1 are set before anything is visited, so an INSERT ... SELECT source is
		// walked as a subquery and collects no output columns.
		crudType = CrudType.CREATE;
		state = 1;
		if (insertStmt.getTargetTable() != null) {
			// Registers the target table with CrudType.CREATE, because its direct container is the
			// insert statement.
			appendSQL(insertStmt.getTargetTable());
		}

			
		// INSERT [INTO] schema.table
		// 
		// case where column is specified: INSERT INTO table (column-1, column-2)
		// 
		// case where column is not specified
		// use columns from the data model entity
		//
		List<String>  columnNameList = new ArrayList<String>();
		if (!insertStmt.getTargetColumnList().isEmpty()) {
			targetColumnList = insertStmt.getTargetColumnList();
			// Explicit columns are registered in columnList and later give names to the VALUES
			// positions by index.
			appendSQLForSQLObjectList(targetColumnList);
		} else {
			if(producerId != null) {
				// Without a column list, the target table's data-model entity supplies the column
				// order used to name the VALUES positions.
				Entity entity = ApplicationProducerProjectManager.getDMEntityByTableName(ApplicationProducerProjectManager.getProjectByProducerId(producerId), insertStmt.getTargetTable().getName())	;
				// Compares the number of VALUES rows with the entity's column count and rejects
				// the statement with IllegalArgumentException when rows outnumber columns.
				if(insertStmt.getSourceValuesRowList().size() > entity.getColumnList().size()) {
					throw new IllegalArgumentException();
				}
				for(jp.co.melmelor.app.producer.db.dm.Column column : entity.getColumnList()) {
					// Names come from DomainUtil in entity order, so VALUES position i maps to
					// entity column i.
					String columnNameOnDm = DomainUtil.getColumnName(producerId, column);
					columnNameList.add(columnNameOnDm);
				}
			}
			// An empty list here sends the VALUES loop below to the positional entity names
			// instead of explicit columns.
			targetColumnList = new ArrayList(); // empty value: used later on the insert stmt value for subquery/value columns
		}

		// get source columns
		if (insertStmt.getSourceQuery() != null) {
			// INSERT ... SELECT: the subquery is walked for tables, columns and inputs, and no
			// per-position input columns are built.
			appendSQL(insertStmt.getSourceQuery());
		} else if (!insertStmt.getSourceValuesRowList().isEmpty()) {

			// use values-row value expressions
			Iterator it = insertStmt.getSourceValuesRowList().iterator();
			while (it.hasNext()) {
				// VALUES ( getExprList, ... )
				ValuesRow row = (ValuesRow) it.next();
				// list of insert values or constant value (may have
				// much more than a single element, i.e. VALUES (a, b, '', '', '43', 'ss'), function...)
				EList exprList = row.getExprList();

				// Only host variables and parenthesised expressions become inputs; literals,
				// functions and other expressions are neither recorded nor visited. Example:
				// INSERT INTO T VALUES (?, 'x', ?) with entity columns A, B, C yields inputs for A
				// and C.
				for (int i=0; i<exprList.size(); i++) {
					if (exprList.get(i) instanceof ValueExpressionVariable) {
							InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
						// With explicit columns, position i takes its name, table and schema from
						// the i-th target column; a null column name becomes an empty string.
						if(targetColumnList != null && targetColumnList.size() != 0) {
							if(((ValueExpressionColumn)targetColumnList.get(i)).getName() != null) {
								input.setColumnName(((ValueExpressionColumn)targetColumnList.get(i)).getName());
							} else {
								input.setColumnName("");
							}
							input.setTableName(((ValueExpressionColumn)targetColumnList.get(i)).getTableExpr().getName());
							
							try {
								input.setSchemaName(((TableInDatabase)((ValueExpressionColumn)targetColumnList.get(i)).getTableExpr()).getDatabaseTable().getSchema().getName());
							} catch (Exception e) {
								input.setSchemaName(null);
							}
							input.setEnableRuntimeOption(false);
							input.setList(false);
							input.setAcceptNull(true);
						} else {
							// Without explicit columns but with a producer id, position i takes
							// the i-th entity column name and the target table; an index past the
							// entity columns or any lookup failure falls back to an empty name and
							// null table and schema.
							if(producerId != null && !"".equals(producerId)) {
								try {
									input.setColumnName(columnNameList.get(i));
									input.setTableName(insertStmt.getTargetTable().getName());
									input.setSchemaName(insertStmt.getTargetTable().getDatabaseTable().getSchema().getName());
								} catch (Exception e) {
									input.setColumnName("");
									input.setTableName(null);
									input.setSchemaName(null);
						}
						input.setEnableRuntimeOption(false);
						input.setList(false);
						input.setAcceptNull(true);
					} else {
						// Without a producer id there is no entity list, so only the target table
						// is known and the column name stays empty.
						input.setColumnName("");
						input.setTableName(insertStmt.getTargetTable().getName());
						try {
							input.setSchemaName(insertStmt.getTargetTable().getDatabaseTable().getSchema().getName());
									} catch (Exception e) {
										input.setSchemaName(null);
									}
									input.setEnableRuntimeOption(false);
									input.setList(false);
									input.setAcceptNull(true);
								}
							}
							// With a producer id the data-model column must resolve; a null result
							// or lookup error aborts the statement with IllegalArgumentException,
							// and the column's NOT NULL flag then overrides acceptNull.
							if (producerId != null) {
								jp.co.melmelor.app.producer.db.dm.Column column;
								try {
									column = DAOUtil.getTargetColumn(producerId, input);
									if (column == null) throw new IllegalArgumentException();
								} catch (Exception e) {
									throw new IllegalArgumentException();
								}
								input.setAcceptNull(!column.isNotNull());
								
								RuntimeInputOption run = DaoFactory.eINSTANCE.createRuntimeInputOption();
								if (column.isNotNull()) {
									run.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
								} else {
									run.setOptionType(PreparedStatementRuntimeOptionType.FIXED_VALUE);
									run.setFixedValue("$CUSTOM:null");
								}
								input.setRuntimeInputOption(run);
							} else {
								input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
							}		
							// Inputs are appended in VALUES order, row by row, so their order
							// matches the placeholder order in the statement.
							inputColumnList.add(input);
					} else if (exprList.get(i) instanceof ValueExpressionNested) {
						// Any parenthesised expression at a position is recorded exactly like a
						// host variable, with the same naming and data-model check; its contents
						// are not visited.
						InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
						if(targetColumnList != null && targetColumnList.size() != 0) {
								if(((ValueExpressionColumn)targetColumnList.get(i)).getName() != null) {
									input.setColumnName(((ValueExpressionColumn)targetColumnList.get(i)).getName());
								} else {
									input.setColumnName("");
								}
							input.setTableName(((ValueExpressionColumn)targetColumnList.get(i)).getTableExpr().getName());
							
							try {
								input.setSchemaName(((TableInDatabase)((ValueExpressionColumn)targetColumnList.get(i)).getTableExpr()).getDatabaseTable().getSchema().getName());
							} catch (Exception e) {
								input.setSchemaName(null);
							}
							input.setEnableRuntimeOption(false);
							input.setList(false);
							input.setAcceptNull(true);
						} else {
							if(producerId != null && !"".equals(producerId)) {
								try {
									input.setColumnName(columnNameList.get(i));
									input.setTableName(insertStmt.getTargetTable().getName());
									input.setSchemaName(insertStmt.getTargetTable().getDatabaseTable().getSchema().getName());
								} catch (Exception e) {
									input.setColumnName("");
									input.setTableName(null);
									input.setSchemaName(null);
						}
						input.setEnableRuntimeOption(false);
						input.setList(false);
						input.setAcceptNull(true);
					} else {
						input.setColumnName("");
						input.setTableName(insertStmt.getTargetTable().getName());
						try {
							input.setSchemaName(insertStmt.getTargetTable().getDatabaseTable().getSchema().getName());
									} catch (Exception e) {
										input.setSchemaName(null);
									}
									input.setEnableRuntimeOption(false);
									input.setList(false);
									input.setAcceptNull(true);
								}
							}
							if (producerId != null) {
								jp.co.melmelor.app.producer.db.dm.Column column;
								try {
									column = DAOUtil.getTargetColumn(producerId, input);
									if (column == null) throw new IllegalArgumentException();
								} catch (Exception e) {
									throw new IllegalArgumentException();
								}
								input.setAcceptNull(!column.isNotNull());
								
								RuntimeInputOption run = DaoFactory.eINSTANCE.createRuntimeInputOption();
								if (column.isNotNull()) {
									run.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
								} else {
									run.setOptionType(PreparedStatementRuntimeOptionType.FIXED_VALUE);
									run.setFixedValue("$CUSTOM:null");
								}
								input.setRuntimeInputOption(run);
							} else {
								input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
							}		
							inputColumnList.add(input);
					}
				}
				if (it.hasNext()) {
				}
			}
		}
	}

	protected void appendSpecificSQL(QuerySelectStatement selectStmt) {
		// The query expression is walked before ORDER BY because ORDER BY matching searches
		// outputColumnList, which the main select fills during that walk.
		if (selectStmt.getQueryExpr() != null) {

			// subselect: SELECT ... FROM ...
			appendSQL(selectStmt.getQueryExpr());
			// append order by clause if any
			appendSQLForOrderByClause(selectStmt.getOrderByClause());
		}
	}

	protected void appendSpecificSQL(QueryExpressionRoot qryExprRoot) {
		if (qryExprRoot != null) {
			// Only the first root visited sets the text; roots of later subqueries leave it
			// unchanged.
			if("".equals(mainQuery)) {
				mainQuery = qryExprRoot.getSourceInfo().getSourceSnippet();
			}
			List withTableSpecList = qryExprRoot.getWithClause();
			// process WITH table specifications if any
			if (withTableSpecList != null && !withTableSpecList.isEmpty()) {				
				Iterator withIt = withTableSpecList.iterator();
				while (withIt.hasNext()) {
					WithTableSpecification tableWith = (WithTableSpecification) withIt.next();					
					appendSQL(tableWith);				
				}
			}			
			appendSQL(qryExprRoot.getQuery());
		}
	}

	protected void appendSpecificSQL(QueryCombined qryComb) {		
		// Both sides of UNION, INTERSECT or EXCEPT are visited in order; when state is still 0,
		// the left side's first select is the one treated as main.
		appendSQL(qryComb.getLeftQuery());
		appendSpecificSQL(qryComb.getCombinedOperator());
		appendSQL(qryComb.getRightQuery());
	}

	protected void appendSpecificSQL(QueryNested qryNest) {
		appendSQL(qryNest.getNestedQuery());
	}
	
	protected void appendSpecificSQL(QuerySelect select) {
		boolean subquery;
		// The first select visited while state is 0 is the main query: it fixes crudType to READ
		// and is the only one whose select list feeds outputColumnList. Later selects still
		// register tables, columns and inputs from FROM, WHERE, GROUP BY and HAVING.
		if (state == 0) {
			crudType = CrudType.READ;
			subquery = false;
			state = 1;
		} else {
			subquery = true;
		}
		// SELECT SelectClause FROM FromClause 
		// <selectclause>
		if (!subquery && select.getSelectClause() != null && !select.getSelectClause().isEmpty()) {
			for (int i=0; i<select.getSelectClause().size(); i++) {
				if (select.getSelectClause().get(i) instanceof ResultColumn) {
					ResultColumn column = (ResultColumn)select.getSelectClause().get(i);
					OutputColumn output = DaoFactory.eINSTANCE.createOutputColumn();
					// 先ずカラム名を取得
					output.setColumnName(column.getValueExpr().getName());
					if (column.getValueExpr() instanceof ValueExpressionColumn) {
						// A null result-column name clears the alias, so unaliased columns carry a
						// null alias into the duplicate check below.
						if(column.getName() != null) {
							output.setColumnAliasName(column.getName());
						} else {
							output.setColumnAliasName(null);
						}
						if(((ValueExpressionColumn)column.getValueExpr()).getTableExpr() != null) {
							
							// For a database table the output carries the table name, correlation
							// name and schema; the schema is read through
							// getDatabaseTable().getSchema(), so both must be set for such a
							// column.
							if(((ValueExpressionColumn)column.getValueExpr()).getTableExpr() instanceof TableInDatabase){
								output.setTableName(((ValueExpressionColumn)column.getValueExpr()).getTableExpr().getName());
								if (((ValueExpressionColumn)column.getValueExpr()).getTableExpr().getTableCorrelation() != null) {
									output.setTableAliasName(((ValueExpressionColumn)column.getValueExpr()).getTableExpr().getTableCorrelation().getName());
								}
								output.setSchemaName(((TableInDatabase)((ValueExpressionColumn)column.getValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName());
							} else if (((ValueExpressionColumn)column.getValueExpr()).getTableExpr() instanceof QuerySelect) {
								SubQueryParserUtil subParser = new SubQueryParserUtil();
								output =	subParser.getSubQueryInfomation((QuerySelect)((ValueExpressionColumn)column.getValueExpr()).getTableExpr(), output);
								if (((ValueExpressionColumn)column.getValueExpr()).getTableExpr().getTableCorrelation() != null) {
									output.setTableAliasName(((ValueExpressionColumn)column.getValueExpr()).getTableExpr().getTableCorrelation().getName());
								}
							}
						}
					} else if (column.getValueExpr() instanceof ValueExpressionSimple) {
						// A simple value uses the result-column name for both column name and
						// alias.
						output.setColumnAliasName(column.getName());
						output.setColumnName(column.getName());
					} else if (column.getValueExpr() instanceof ValueExpressionFunction) {
						// A function keeps its own name as functionName; the table name is set
						// only when FROM holds exactly one database table, so SELECT COUNT(*) AS N
						// FROM T gives T while a join gives null.
						output.setFunctionName(column.getValueExpr().getName());
						output.setColumnName(column.getName());
						output.setColumnAliasName(column.getName());
						try {
							if(select.getFromClause().size() == 1 
								&& select.getFromClause().get(0) instanceof TableInDatabase) {
								output.setTableName(((TableInDatabase)select.getFromClause().get(0)).getName());
							} else {
								output.setTableName(null);
							}
						} catch (Exception e) {
							output.setTableName(null);
						}
						output.setSchemaName(null);
					} else if (column.getValueExpr() instanceof ValueExpressionScalarSelect) {
						// Visiting the scalar subquery first registers its tables and inputs;
						// state is already 1, so its select adds no output columns of its own.
						appendSpecificSQL((ValueExpressionScalarSelect)column.getValueExpr());
						SubQueryParserUtil subParserUtil = new SubQueryParserUtil();
						output = subParserUtil.getSubQueryInfomation((QuerySelect)((ValueExpressionScalarSelect)column.getValueExpr()).getQueryExpr().getQuery(),output);
						output.setColumnAliasName(column.getName());
					} else if (column.getValueExpr() instanceof ValueExpressionCombined) {
						// Arithmetic or concatenation expressions use the operator's name as
						// functionName and take the result column's name through the value
						// expression's container.
						output.setFunctionName(((ValueExpressionCombined)column.getValueExpr()).getCombinedOperator().getName());
						output.setColumnName(((ResultColumn)column.getValueExpr().eContainer()).getName());
						output.setColumnAliasName(((ResultColumn)column.getValueExpr().eContainer()).getName());
						try {
							if(select.getFromClause().size() == 1 
								&& select.getFromClause().get(0) instanceof TableInDatabase) {
								output.setTableName(((TableInDatabase)select.getFromClause().get(0)).getName());
							} else {
								output.setTableName(null);
							}
						} catch (Exception e) {
							output.setTableName(null);
						}
						output.setSchemaName(null);
						
					}
					// An output is skipped when an earlier one has the same column name and either
					// both aliases are equal and non-null, or the new alias is null while the
					// earlier one has an alias. SELECT A AS X, A AS X and SELECT A AS X, A each
					// keep one entry; SELECT A, A AS X and SELECT A, A keep both.
					boolean flg = true;
					if(outputColumnList.size() != 0) {
						for(int j =0;j < outputColumnList.size(); j++) {
							if(outputColumnList.get(j).getColumnName() != null 
									&& output.getColumnName() != null 
									&& output.getColumnName().equals(outputColumnList.get(j).getColumnName())
									&& (((output.getColumnAliasName() != null && outputColumnList.get(j).getColumnAliasName() != null) 
											&& output.getColumnAliasName().equals(outputColumnList.get(j).getColumnAliasName())) || (output.getColumnAliasName() == null && outputColumnList.get(j).getColumnAliasName() != null))) {
								flg = false;
								break;
							}
						}
					}
					if (flg && !subquery) {
						outputColumnList.add(output);
					}
				} else if (select.getSelectClause().get(i) instanceof ResultTableAllColumns) {
					OutputColumn output = DaoFactory.eINSTANCE.createOutputColumn();
					// A derived table behind alias.* is visited for its tables and inputs, then
					// parsed again by a new parser whose state starts at 0, so it is treated there
					// as a main query; its outputs are copied here with this item's name as the
					// table alias.
					if(((ResultTableAllColumns)select.getSelectClause().get(i)).getTableExpr() instanceof QuerySelect) {
						appendSpecificSQL((QuerySelect)((ResultTableAllColumns)select.getSelectClause().get(i)).getTableExpr());
						QueryStatementParser fromsubQueryParser = new QueryStatementParser();
						fromsubQueryParser.parse((QuerySelect)((ResultTableAllColumns)select.getSelectClause().get(i)).getTableExpr(),producerId );
						for(int data = 0;fromsubQueryParser.getOutputList().size() > data;data++) {
							output = fromsubQueryParser.getOutputList().get(data);
							output.setTableAliasName(((ResultTableAllColumns)select.getSelectClause().get(i)).getName());
							outputColumnList.add(output);
						}
					} else if(((ResultTableAllColumns)select.getSelectClause().get(i)).getTableExpr() instanceof TableInDatabase && !subquery) {
						TableInDatabase tableInDb = (TableInDatabase)((ResultTableAllColumns)select.getSelectClause().get(i)).getTableExpr();
						String tableName = tableInDb.getName();
						if (!"".equals(producerId) && producerId != null) {
							Entity entity = ApplicationProducerProjectManager.getDMEntityByTableName(ApplicationProducerProjectManager.getProjectByProducerId(producerId), tableName.toUpperCase());
							List<jp.co.melmelor.app.producer.db.dm.Column> columnList = entity.getColumnList();
							for(jp.co.melmelor.app.producer.db.dm.Column column : columnList) {	
								OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();							
								if (producerId != null) {
									outputColumn.setColumnName(DomainUtil.getColumnName(producerId, column));
								}
								outputColumn.setTableName(tableInDb.getName());
								outputColumn.setColumnValiableName(column.getName());
								outputColumnList.add(outputColumn);
							}
						}
					}
				}
			}
		} else if ((select.getSelectClause().isEmpty()) && !subquery && (select.getFromClause() != null && !select.getFromClause().isEmpty())) {
			EList fromClauseList = select.getFromClause();
			for (int i = 0; i < fromClauseList.size(); i++) {
				OutputColumn output = DaoFactory.eINSTANCE.createOutputColumn();
				if (fromClauseList.get(i) instanceof ValueExpressionScalarSelect) {
					appendSpecificSQL((ValueExpressionScalarSelect)fromClauseList.get(i));
					SubQueryParserUtil subParserUtil = new SubQueryParserUtil();
					output = subParserUtil.getSubQueryInfomation((QuerySelect)((ValueExpressionScalarSelect)fromClauseList.get(i)).getQueryExpr().getQuery(),output);
					outputColumnList.add(output);
				} else if (fromClauseList.get(i) instanceof TableInDatabase) {
					TableInDatabase tableInDb = (TableInDatabase)fromClauseList.get(i);
					String tableName = tableInDb.getName();
					if (!"".equals(producerId) && producerId != null) {
						Entity entity = ApplicationProducerProjectManager.getDMEntityByTableName(ApplicationProducerProjectManager.getProjectByProducerId(producerId), tableName.toUpperCase());
						List<jp.co.melmelor.app.producer.db.dm.Column> columnList = entity.getColumnList();
						for(jp.co.melmelor.app.producer.db.dm.Column column : columnList) {	
							OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();							
							if (producerId != null) {
								outputColumn.setColumnName(DomainUtil.getColumnName(producerId, column));
							}
							outputColumn.setTableName(tableInDb.getName());
							outputColumn.setColumnValiableName(column.getName());
							outputColumnList.add(outputColumn);
						}
					}
				}
			}
		}
		// <fromclause>
		if (select.getFromClause() != null && !select.getFromClause().isEmpty()) {

			// get table list
			Iterator fromIt = select.getFromClause().iterator();
			// Every FROM item, in the main query and in subqueries alike, is walked so its tables
			// reach tableList.
			while (fromIt.hasNext()) {
				TableReference tableRef = (TableReference) fromIt.next();
				appendSQLForTableExpression(tableRef);
			}	
		}

		// <where clause>
		if (select.getWhereClause() != null) {
			// WHERE is where most host-variable inputs are collected, through the predicate and
			// variable handlers.
			appendSQL(select.getWhereClause());
		}

		// <groupby clause>
		if (select.getGroupByClause() != null && !select.getGroupByClause().isEmpty()) {
			appendSQLForSQLObjectList(select.getGroupByClause());
		}

		// <having clause>
		if (select.getHavingClause() != null) {
			appendSQL(select.getHavingClause());
		}

		// SELECT ... INTO is rejected; when this select was reached through appendSQL the
		// exception is only printed there, and from traverse it becomes IllegalArgumentException.
		if (select.getIntoClause() != null && !select.getIntoClause().isEmpty()) {
			String msg = "#appendSQL(QuerySelect) not implemented for IntoClause!";
			throw new UnsupportedOperationException(getClass().getName() + msg);
		}
	}

	protected void appendSpecificSQL(OrderByOrdinal orderByOrd) {
		wrapSQL(orderByOrd);
	}

	protected void appendSpecificSQL(OrderByResultColumn orderByExpr) {
		// Specifications without a result column are skipped.
		if (orderByExpr != null && orderByExpr.getResultCol() != null) {			
			wrapSQL(orderByExpr);
		}
	}

	protected void appendSpecificSQL(OrderByValueExpression orderByExpr) {

		// ORDER BY value-expression Ordering
		appendSQL(orderByExpr.getValueExpr());

		wrapSQL(orderByExpr);
	}

	protected void appendSQLForOrderByClause(List orderByClause) {

		// Nothing happens when StatementHelper reports no valid specification in the clause;
		// otherwise each specification is checked on its own below.
		if (StatementHelper.isOrderByClauseContainsValidOrderBySpecification(orderByClause) ) {
			// append order by specifications
			Iterator it = orderByClause.iterator();
			while (it.hasNext()) {
				OrderBySpecification orderBySpec = (OrderBySpecification) it.next();
				if (StatementHelper.isOrderBySpecificationValid(orderBySpec)) {
					// Visiting the specification first registers the columns and inputs in its
					// expression before the entry is matched.
					appendSQL(orderBySpec);
					
					OrderByOutputColumn order = DaoFactory.eINSTANCE.createOrderByOutputColumn();
					String columnName = null;
					String tableName = null;
					// For a reference to a select-list column, the name comes from its value
					// expression, falling back to the result column's own name.
					if (orderBySpec instanceof OrderByResultColumn) {
						if (((OrderByResultColumn)orderBySpec).getResultCol().getValueExpr().getName() != null) {
							columnName = ((OrderByResultColumn)orderBySpec).getResultCol().getValueExpr().getName();
						} else if (((OrderByResultColumn)orderBySpec).getResultCol().getName() != null) {
							columnName = ((OrderByResultColumn)orderBySpec).getResultCol().getName();
						}
						
						try {
							tableName = ((ValueExpressionColumn)((OrderByResultColumn)orderBySpec).getResultCol().getValueExpr()).getTableExpr().getName();
						} catch (Exception e) {
							tableName = null;
						}
						// Columnが一致しているOutColumnを取得
						for (int i =0; i < outputColumnList.size(); i++) {
							// The first output whose column name or alias equals the name is used,
							// and the search stops there. Example: with outputs A and B aliased Y,
							// a reference named Y matches the second through its alias; with no
							// match nothing is added to orderList.
							if(columnName.equals(outputColumnList.get(i).getColumnName())
								|| (outputColumnList.get(i).getColumnAliasName() != null && outputColumnList.get(i).getColumnAliasName().equals(columnName))) {

								order.setOutputColumn(outputColumnList.get(i));
								// 昇順降順のset
								if (orderBySpec.getOrderingSpecOption().getName().equals(ORDERING_SPEC_TYPE_DESC)) {
									order.setOrderingType(OrderingType.DESC);
								} else {
									order.setOrderingType(OrderingType.ASC);
								}
								// Nullの有無のset
								if (orderBySpec.getNullOrderingOption().getName().equals("NONE")) {
									order.setNullOrderingOption(NullOrderingOption.NONE);
								} else if (orderBySpec.getNullOrderingOption().getName().equals("NULLS_FIRST")) {
									order.setNullOrderingOption(NullOrderingOption.NULLS_FIRST);
								} else {
									order.setNullOrderingOption(NullOrderingOption.NULLS_LAST);
								}
								orderList.add(order);
								break;
							}
						}
					} else if (orderBySpec instanceof OrderByValueExpression) {
						// An ORDER BY expression uses its own name, falling back to the
						// specification's name, and is matched against outputs the same way.
						if (((OrderByValueExpression)orderBySpec).getValueExpr().getName() != null) {
							columnName = ((OrderByValueExpression)orderBySpec).getValueExpr().getName();
						} else if (((OrderByValueExpression)orderBySpec).getName() != null) {
							columnName = ((OrderByValueExpression)orderBySpec).getName();
						}
						
						try {
							tableName = ((ValueExpressionColumn)((OrderByValueExpression)orderBySpec).getValueExpr()).getTableExpr().getName();
						} catch (Exception e) {
							tableName = null;
						}
						// Columnが一致しているOutColumnを取得
						for (int i =0; i < outputColumnList.size(); i++) {
							// A null name equals no column name or alias, so such a specification
							// adds no entry.
							if(columnName != null && columnName.equals(outputColumnList.get(i).getColumnName())
								|| (outputColumnList.get(i).getColumnAliasName() != null && outputColumnList.get(i).getColumnAliasName().equals(columnName))) {

								order.setOutputColumn(outputColumnList.get(i));
								// 昇順降順のset
								if (orderBySpec.getOrderingSpecOption().getName().equals(ORDERING_SPEC_TYPE_DESC)) {
									order.setOrderingType(OrderingType.DESC);
								} else {
									order.setOrderingType(OrderingType.ASC);
								}
								// Nullの有無のset
								if (orderBySpec.getNullOrderingOption().getName().equals("NONE")) {
									order.setNullOrderingOption(NullOrderingOption.NONE);
								} else if (orderBySpec.getNullOrderingOption().getName().equals("NULLS_FIRST")) {
									order.setNullOrderingOption(NullOrderingOption.NULLS_FIRST);
								} else {
									order.setNullOrderingOption(NullOrderingOption.NULLS_LAST);
								}
								orderList.add(order);
								break;
							}
						}
					}
				}
			}
		}
	}

	// Visits each non-null element in order and returns how many are host variables; the IN-list
	// handler uses that count to create one input per variable.
	protected int appendSQLForSQLObjectList(List sqlObjectList) {
		// process each non-null element and count the host variables among them
		int countValueExpr = 0;
		if (sqlObjectList != null) {
			Iterator it = sqlObjectList.iterator();
			while (it.hasNext()) {
				SQLObject sqlObject = (SQLObject)it.next();
				if(sqlObject != null) {
					appendSQL(sqlObject);
					if (sqlObject instanceof ValueExpressionVariable) {
						countValueExpr++;
					}
				}
			}
		}

		return countValueExpr;		
	}

	protected void wrapSQL(OrderBySpecification orderBySpec) {
		// append order (may be omitted)
		OrderingSpecType orderingSpecType = orderBySpec.getOrderingSpecOption();
		// NONE values are not dispatched; the other ordering and null-ordering handlers are called
		// but record nothing.
		if (orderingSpecType != OrderingSpecType.NONE_LITERAL) {
			appendSpecificSQL(orderingSpecType);
		}
		// append NULLS FIRST or NULLS LAST
		NullOrderingType nullOrderingType = orderBySpec.getNullOrderingOption() ;
		if (nullOrderingType != NullOrderingType.NONE_LITERAL) {
			appendSpecificSQL(nullOrderingType);
		}
	}

	protected void appendSpecificSQL(PredicateBasic pred) {
		// Left operand, operator, then right operand; a host variable on either side becomes an
		// input in the variable handler, which reads the column from the opposite side.
		if (pred.getLeftValueExpr() != null) {
			appendSQL(pred.getLeftValueExpr());
		}
		if (pred.getComparisonOperator() != null) {
			appendSpecificSQL(pred.getComparisonOperator());
		}
		if (pred.getRightValueExpr() != null) {
			appendSQL(pred.getRightValueExpr());
		}   	
	}

	protected void appendSpecificSQL(PredicateBetween between) {

		// All three operands are visited; host variables as bounds are named with more_than_ and
		// less_than_ prefixes by the variable handler.
		appendSQL(between.getLeftValueExpr());
		appendSQL(between.getRightValueExpr1());
		appendSQL(between.getRightValueExpr2());
	}

	protected void appendSpecificSQL(PredicateExists exists) {

		appendSQL(exists.getQueryExpr());
	}

	protected void appendSpecificSQL(PredicateIsNull predNull) {

		appendSQL(predNull.getValueExpr());
	}

	protected void appendSpecificSQL(PredicateInValueList predInValueList) {
		// The left operand is visited first, which registers its column in columnList.
		appendSQL(predInValueList.getValueExpr());
		if (predInValueList.getValueExprList() != null) {
			// A single host variable, as in A IN (?), becomes one list-valued input with runtime
			// options enabled; the variable itself is not visited, so it adds no second input.
			if (predInValueList.getValueExprList().size() == 1 && predInValueList.getValueExprList().get(0) instanceof ValueExpressionVariable  ) {
				InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
				input.setColumnName(predInValueList.getValueExpr().getName());
				// The cast requires the left operand to be a column implementation bound to a
				// table; any other kind throws ClassCastException, which the reflective dispatcher
				// prints.
				input.setTableName(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getName());
				if(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getTableCorrelation() != null) {
					input.setTableAliasName(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getTableCorrelation().getName());
				}
				try {
					input.setSchemaName(((TableInDatabase)((ValueExpressionColumn)predInValueList.getValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName());
				} catch (Exception e) {
					input.setSchemaName(null);
				}
				input.setEnableRuntimeOption(true);
				input.setList(true);
				input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
				inputColumnList.add(input);
			} else {
				// Otherwise the list is visited, where the variable handler leaves IN-list
				// variables alone; the returned count then drives one scalar input per variable
				// for the left column.
				int count = appendSQLForSQLObjectList(predInValueList.getValueExprList());			
				if (count > 0)  {
					for (int i = 0; i < count; i++) {
						InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
						input.setColumnName(predInValueList.getValueExpr().getName());
						input.setTableName(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getName());
						if(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getTableCorrelation() != null) {
							input.setTableAliasName(((ValueExpressionColumnImpl)predInValueList.getValueExpr()).getTableExpr().getTableCorrelation().getName());
						}
						try {
							input.setSchemaName(((TableInDatabase)((ValueExpressionColumn)predInValueList.getValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName());
						} catch (ClassCastException e) {
							input.setSchemaName(null);
						}
						input.setEnableRuntimeOption(false);
						input.setList(false);
						// For A IN (?, ?, ?) with A not seen before: the first input seeds the
						// counter at 2 and has no variable name, the second is named A2, and the
						// third A3.
						if(inputIndex.containsKey(input.getColumnName())) {
							int index = inputIndex.get(input.getColumnName());
							inputIndex.put(input.getColumnName(), index + 1);
							input.setColumnValiableName(input.getColumnName() + Integer.toString(index));
						} else {
							inputIndex.put(input.getColumnName(), 2);
						}
						input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
						inputColumnList.add(input);
					}
				}
			}
		}
	}

	protected void appendSpecificSQL(PredicateInValueRowSelect predInRowSelect) {

		if (predInRowSelect.getValueExprList() != null) {
			appendSQLForSQLObjectList(predInRowSelect.getValueExprList());
		}
		if (predInRowSelect.getQueryExpr() != null) {
			appendSQL(predInRowSelect.getQueryExpr());
		}
	}

	protected void appendSpecificSQL(PredicateInValueSelect predInSelect) {
		appendSQL(predInSelect.getValueExpr());
		if (predInSelect.getQueryExpr() != null) {
			appendSQL(predInSelect.getQueryExpr());
		}
	}

	protected void appendSpecificSQL(PredicateLike like) {
		appendSQL(like.getMatchingValueExpr());
		appendSQL(like.getPatternValueExpr());
		if (like.getEscapeValueExpr() != null) {
			appendSQL(like.getEscapeValueExpr());
		}
	}

	protected void appendSpecificSQL(PredicateQuantifiedValueSelect predQuantified) {
		// The tested value, then the subquery; the comparison operator and quantifier handlers
		// record nothing.
		appendSQL(predQuantified.getValueExpr());
		appendSpecificSQL(predQuantified.getComparisonOperator());
		appendSpecificSQL(predQuantified.getQuantifiedType());
		if (predQuantified.getQueryExpr() != null) {
			appendSQL(predQuantified.getQueryExpr());
		}
	}
	
	protected void appendSpecificSQL(PredicateQuantifiedRowSelect predQuantified) {
		appendSQLForSQLObjectList(predQuantified.getValueExprList());
		appendSpecificSQL(predQuantified.getQuantifiedType());

		if (predQuantified.getQueryExpr() != null) {
			appendSQL(predQuantified.getQueryExpr());  
		}
	}

	protected void appendSpecificSQL(ResultColumn result) {
		appendSQL(result.getValueExpr());

	}

	protected void appendSpecificSQL(ResultTableAllColumns result) {
		if (result.getTableExpr() != null) {
			TableExpression tableExpr = result.getTableExpr();
			TableCorrelation tableCor = tableExpr.getTableCorrelation();
			if (tableCor != null && tableCor.getName() != null && tableCor.getName().trim().length() > 0) {
				// correlation name exists
				String tableCorrName = tableCor.getName();
				tableCorrName = StatementHelper.convertCatalogIdentifierToSQLFormat(tableCorrName, getDelimitedIdentifierQuote());
			} else if (tableExpr instanceof TableInDatabase) {
				TableInDatabase tableInDB = (TableInDatabase) tableExpr;
				appendSQLForTableExpression(tableInDB);
			}
		}
	}

	protected void appendSpecificSQL(TableInDatabase tableInDB) {
		appendSQLForTableInDatabase(tableInDB);
		// Tables are keyed by name: the first occurrence fixes alias and CRUD type, and later
		// occurrences, even under another alias, do not have their correlation visited.
		if(!tableMap.containsKey(tableInDB.getName()) ){
			Table table = DaoFactory.eINSTANCE.createTable();
			table.setTableName(tableInDB.getName());
			if (tableInDB.getTableCorrelation() != null) {
				appendSQL(tableInDB.getTableCorrelation());
				table.setTableAliasName(tableInDB.getTableCorrelation().getName());
			}
			// The CRUD type comes from the table's direct container; only these four kinds set
			// one, so a table directly under a join or nested table reference is left without one
			// here.
			if (tableInDB.eContainer() instanceof QuerySelect) {
				table.setCrudType(CrudType.READ);
			} else if(tableInDB.eContainer() instanceof QueryInsertStatement) {
				table.setCrudType(CrudType.CREATE);
			} else if (tableInDB.eContainer() instanceof QueryUpdateStatement) {
				table.setCrudType(CrudType.UPDATE);
			} else if (tableInDB.eContainer() instanceof QueryDeleteStatement) {
				table.setCrudType(CrudType.DELETE);
			}
			tableList.add(table);
			tableMap.put(table.getTableName(), table);
		}
	}

	protected void appendSpecificSQL(WithTableReference withTableRef) {
		StatementHelper.convertCatalogIdentifierToSQLFormat(withTableRef.getName(), getDelimitedIdentifierQuote());
		if (withTableRef.getTableCorrelation() != null) {
			appendSQL(withTableRef.getTableCorrelation());
		}
	}

	/**
	 * processes a table-correlation: [ AS ] name [ ( column-1, column-2, ...) ]
	 * @param tableCorrelation the SQLObject for the table-correlation
	 */
	protected void appendSpecificSQL(TableCorrelation tableCorrelation) {
		StatementHelper.convertCatalogIdentifierToSQLFormat(tableCorrelation.getName(), getDelimitedIdentifierQuote());
		if (tableCorrelation.getColumnNameList().size() > 0) {
			// use column name list if specified
			List columnNameList = tableCorrelation.getColumnNameList();      		
			appendSQLForSQLObjectList(columnNameList);
		}
	}

	protected void appendSpecificSQL(TableFunction tableFunc) {
		if (tableFunc.getFunction() != null 
				&& tableFunc.getFunction().getSchema() != null 
				&& tableFunc.getFunction().getSchema().getName() != null) {          
			StatementHelper.convertCatalogIdentifierToSQLFormat(tableFunc.getFunction().getSchema().getName(), getDelimitedIdentifierQuote());
		}
		StatementHelper.convertCatalogIdentifierToSQLFormat(tableFunc.getName(), getDelimitedIdentifierQuote());
		List paramList = tableFunc.getParameterList();
		if (paramList != null) {
			// Function parameters are walked so any columns and host variables in them are
			// recorded.
			appendSQLForSQLObjectList(paramList);
		}

		TableCorrelation tableCorr = tableFunc.getTableCorrelation();
		if (tableCorr != null) {
			appendSQL(tableCorr);
		}
	}

	/**
	 * processes a joined table: left table, join operator (if not the default inner join),
	 * right table and join condition
	 */
	protected void appendSpecificSQL(TableJoined tableJoined) {

		// append left table
		appendSQLForTableExpression(tableJoined.getTableRefLeft());

		// apppend JOIN type and any ops
		if (tableJoined.getJoinOperator() != TableJoinedOperator.DEFAULT_INNER_LITERAL) {
			appendSpecificSQL(tableJoined.getJoinOperator());
		}

		// append right table
		appendSQLForTableExpression(tableJoined.getTableRefRight());      

		// The join condition is visited after both sides, and its ON-clause columns and host
		// variables are collected like those of a WHERE clause.
		appendSQL(tableJoined.getJoinCondition());

	}

	protected void appendSpecificSQL(TableNested tableNested) {

		TableReference tableRef = tableNested.getNestedTableRef();
		appendSQLForTableExpression(tableRef);
	}
		
	protected void appendSpecificSQL(WithTableSpecification withTable) {
		StatementHelper.convertCatalogIdentifierToSQLFormat(withTable.getName(), getDelimitedIdentifierQuote());
		if (!withTable.getColumnNameList().isEmpty()) {
			List columnNameList = withTable.getColumnNameList();
			appendSQLForSQLObjectList(columnNameList);
		}
		appendSQL(withTable.getWithTableQueryExpr());  
	}
	
	protected void appendSQLForTableExpression(TableReference tableRef) {

		// Derived tables are walked as query expressions and then their correlation; since state
		// is already 1, their selects are handled as subqueries.
		if (tableRef instanceof QueryExpressionBody) {
			QueryExpressionBody nestedQuery = (QueryExpressionBody) tableRef;
			appendSQL(nestedQuery);
			// append correlation name if any
			TableCorrelation tableCorr = nestedQuery.getTableCorrelation();
			if (tableCorr != null) {
				appendSQL(tableCorr);
			}               
		} else if (tableRef instanceof TableFunction) {
			TableFunction tableFunction = (TableFunction) tableRef;
			appendSQL(tableFunction);
		} else {
			appendSQL(tableRef);
		}
	}	

	protected void appendSQLForTableInDatabase(TableInDatabase tableInDB) {
		String tableName = null;
		String schemaName = null;
		String aliasName = null;

		// schema name and table name
		if (tableInDB.getDatabaseTable() != null) {                        
			Schema schema = tableInDB.getDatabaseTable().getSchema();
			tableName = StatementHelper.convertCatalogIdentifierToSQLFormat(tableInDB.getName(), getDelimitedIdentifierQuote());
			if (tableInDB.getTableCorrelation() != null) {
				TableCorrelation tableCorr = tableInDB.getTableCorrelation();
				if (tableCorr != null && tableCorr.getName() != null && tableCorr.getName().length() > 0) { 
					aliasName = tableCorr.getName();
				}
			}

			if (schema != null && schema.getName() != null && schema.getName().length() > 0) { 

				// check SQL format qualification requirements
				SQLQuerySourceInfo sourceInfo = tableInDB.getSourceInfo();
				SQLQuerySourceFormat sourceFormat = sourceInfo.getSqlFormat();
				int qualifySpec = sourceFormat.getQualifyIdentifiers();
				boolean qualify = true;
				if (qualifySpec != 3 && qualifySpec != 2) {
					if (qualifySpec == 1) {
						qualify = true;
					} else if (qualifySpec == 0) {
						qualify = !StatementHelper.omitSchema(tableInDB);
					}
				} else {
					qualify = false;
				}

				if (qualify) {
					schemaName = StatementHelper.convertCatalogIdentifierToSQLFormat(schema.getName(), getDelimitedIdentifierQuote());
				}        
				
			}
		} else {
			tableName = tableInDB.getName();
			if (tableInDB.getTableCorrelation() != null) {
				TableCorrelation tableCorr = tableInDB.getTableCorrelation();
				if (tableCorr != null && tableCorr.getName() != null && tableCorr.getName().length() > 0) { 
					aliasName = tableCorr.getName();
				}
			}
		}
	}

	// Both conditions are visited before the operator, so inputs are collected left to right
	// across AND and OR.
	protected void appendSpecificSQL(SearchConditionCombined condCombined) {
		if (condCombined.getLeftCondition() != null) {
			appendSQL(condCombined.getLeftCondition());
		}
		if (condCombined.getRightCondition() != null) {
			appendSQL(condCombined.getRightCondition());
		}
		appendSpecificSQL(condCombined.getCombinedOperator());
	} 

	protected void appendSpecificSQL(SearchConditionNested condNest) {

		if (condNest.getNestedCondition() != null) {
			appendSQL(condNest.getNestedCondition());
		}

	}

	protected void appendSpecificSQL(QueryUpdateStatement updateStmt) {
		// The target table is visited first and registered with CrudType.UPDATE because of its
		// container.
		appendSQL(updateStmt.getTargetTable());
		crudType = CrudType.UPDATE;
		// set clause: SET set-expression-1, set-expression-2
		if (!updateStmt.getAssignmentClause().isEmpty()) {
			setFlg = true;
			Iterator it = updateStmt.getAssignmentClause().iterator();
			while (it.hasNext())  {
				// Each assignment sets state to 1 and records its own inputs, so SET inputs come
				// before WHERE inputs in inputColumnList.
				UpdateAssignmentExpression assign = (UpdateAssignmentExpression) it.next();
				appendSQL(assign);   
			}
			setFlg = false;
		}
		if (updateStmt.getWhereClause() != null) {
			// Setting state here as well makes selects in WHERE subqueries even when no assignment
			// handler ran.
			state = 1;
			appendSQL(updateStmt.getWhereClause());
		}
	}

	protected void appendSpecificSQL(QueryValues queryValues) {

		List valuesRowList = queryValues.getValuesRowList();
		// row-1 , row-2, ...n
		appendSQLForSQLObjectList(valuesRowList);
	}

	protected void wrapSQL(QueryValueExpression expr) {
		// Dispatches the unary operator only when present; that handler records nothing.
		if (expr.getUnaryOperator() != null) {
			appendSpecificSQL(expr.getUnaryOperator());
		}
	}

	protected void appendSpecificSQL(ValueExpressionCaseSearch caseExpr) {

		// append search conditions and value expressions
		if (caseExpr.getSearchContentList() != null) {
			Iterator caseIt = caseExpr.getSearchContentList().iterator();
			while (caseIt.hasNext()) {
				ValueExpressionCaseSearchContent oneCase = (ValueExpressionCaseSearchContent) caseIt.next();
				appendSQL(oneCase);
			}
		}
		// append case else if any
		if (caseExpr.getCaseElse() != null) {
			appendSQL(caseExpr.getCaseElse());
		}
		wrapSQL(caseExpr);
	}

	// Reflective dispatch looks up this one-argument overload, which forwards with a null list;
	// the else and simple-content handlers below follow the same pattern.
	private void appendSpecificSQL(ValueExpressionCaseSearchContent caseSearchContent) {
		appendSpecificSQL(caseSearchContent, null);
	}

	protected void appendSpecificSQL(ValueExpressionCaseSearchContent caseSearchContent, List<String> sbCase) {

		appendSQL(caseSearchContent.getSearchCondition());
		appendSQL(caseSearchContent.getValueExpr());
	}

	private void appendSpecificSQL(ValueExpressionCaseElse caseElse) {
		appendSpecificSQL(caseElse, null);
	}

	protected void appendSpecificSQL(ValueExpressionCaseElse caseElse, List<String> sbCase) {

		appendSQL(caseElse.getValueExpr());
	}

	protected void appendSpecificSQL(ValueExpressionCaseSimple caseExpr) {

		boolean multipleCases = caseExpr.getContentList() != null && caseExpr.getContentList().size() > 1;
		appendSQL(caseExpr.getValueExpr());

		if (caseExpr.getContentList() != null) {
			Iterator caseIt = caseExpr.getContentList().iterator();
			while (caseIt.hasNext()) {
				ValueExpressionCaseSimpleContent oneCase = (ValueExpressionCaseSimpleContent) caseIt.next();
				appendSQL(oneCase);
			}
		}
		if (caseExpr.getCaseElse() != null) {
			appendSQL(caseExpr.getCaseElse());
		}
		wrapSQL(caseExpr);
	}

	private void appendSpecificSQL(ValueExpressionCaseSimpleContent caseSimpleContent) {
		appendSpecificSQL(caseSimpleContent, null);
	}

	protected void appendSpecificSQL(ValueExpressionCaseSimpleContent caseSimpleContent, List<String> sbCase) {

		appendSQL(caseSimpleContent.getWhenValueExpr());
		appendSQL(caseSimpleContent.getResultValueExpr());  
	}

	protected char getDelimitedIdentifierQuote() {
		return delimitedIdentifierQuote;
	}

	protected void appendSpecificSQL(ValueExpressionCast castExpr) {
		// Visits the operand and then the target data type; data type handlers only descend into
		// array and multiset element types.
		appendSQL(castExpr.getValueExpr());
		appendSQL(castExpr.getDataType());
		wrapSQL(castExpr);
	}

	protected void appendSpecificSQL(ValueExpressionAtomic atomicExpr) {
	}

	protected void appendSpecificSQL(ValueExpressionColumn column) {
		Column daoColumn = DaoFactory.eINSTANCE.createColumn();
		// Columns are deduplicated by name alone: T.ID followed by U.ID gives one entry whose
		// table is T.
		if (!columnMap.containsKey(column.getName())) {
			daoColumn.setColumnName(column.getName());
			if(column.getTableExpr() != null) {
				daoColumn.setTableName(column.getTableExpr().getName());
			} 
			columnList.add(daoColumn);
			columnMap.put(column.getName(), daoColumn);
		}
	}

	protected void appendSpecificSQL(ValueExpressionCombined exprCombined) {

		if (exprCombined.getLeftValueExpr() != null) {
			appendSQL(exprCombined.getLeftValueExpr());
		}
		appendSpecificSQL(exprCombined.getCombinedOperator());
		if (exprCombined.getRightValueExpr() != null) {
			appendSQL(exprCombined.getRightValueExpr());
		}
	}

	protected void appendSpecificSQL(ValueExpressionDefaultValue exprDefault) {
		// nothing to do
	}

	protected void appendSpecificSQL(ValueExpressionFunction function) {

		// special registers (current date, time, timestamp, user, path...)
		if (function.isSpecialRegister()) {
			List paramList = function.getParameterList();
			if (!paramList.isEmpty()) {
				ValueExpressionSimple simpleExpr = (ValueExpressionSimple) paramList.get(0);
				simpleExpr.getValue();
			}

		} else {
			// other functions
			List paramList = function.getParameterList();
			// COUNT with no parameters, such as COUNT(*), is not walked; other functions have
			// their arguments walked for columns and inputs.
			boolean isCountAll = function.getName().equalsIgnoreCase(FUNCTION_COUNT) && 
			(paramList == null || paramList.isEmpty());

			// number of parameters could be 0 (i.e. count(*))
			if (!isCountAll) {
				if (paramList != null) {
					appendSQLForSQLObjectList(paramList);
				}
			}
		}

		wrapSQL(function);
	}

	protected void appendSpecificSQL(ValueExpressionLabeledDuration duration) {

		// append left-expression
		appendSQL(duration.getValueExpr());
		// append labeled duration type
		appendSpecificSQL(duration.getLabeledDurationType());
		wrapSQL(duration);
	}

	protected void appendSpecificSQL(ValueExpressionNested exprNest) {
		appendSQL(exprNest.getNestedValueExpr());
		wrapSQL(exprNest);
	}
 
	protected void appendSpecificSQL(ValueExpressionNullValue exprNull) {
	}

	protected void appendSpecificSQL(ValueExpressionRow valExprRow) {

		// items of the row: (column-name-1, colunm-name-2, ....)
		appendSQLForSQLObjectList(valExprRow.getValueExprList());
	}

	protected void appendSpecificSQL(ValueExpressionScalarSelect exprSelect) {
		appendSQL(exprSelect.getQueryExpr());
		wrapSQL(exprSelect);
	}

	protected void appendSpecificSQL(ValueExpressionSimple exprSimple) {
		wrapSQL(exprSimple);
	}
	
	protected void appendSpecificSQL(ValueExpressionVariable variable) {
		String columnName = null;
		String columnValiableName = null;
		String tableName = null;
		String schemaName = null;
		String tableAliasName = null;
		boolean enableRuntimeOption = false;
		InputColumn input = DaoFactory.eINSTANCE.createInputColumn();
		if (variable != null) {
			// For a comparison, the variable's role decides which side names the column: in ? =
			// T.A the variable is the left operand, so the right side supplies A, and in T.A = ?
			// the left side does.
			if (variable.eContainer() instanceof PredicateBasic) {
				// Basic
				if (variable.getBasicLeft() instanceof PredicateBasic) {
					// Enable RuntimeOption
					columnName = variable.getBasicLeft().getRightValueExpr().getName();
					// Runtime options are enabled only when the opposite side is a column; a
					// non-column opposite side still supplies its name but no table, alias or
					// schema.
					if (variable.getBasicLeft().getRightValueExpr() instanceof ValueExpressionColumn) {
						enableRuntimeOption = true;
					}
					if (variable.getBasicLeft().getRightValueExpr() instanceof ValueExpressionColumn
							&& ((ValueExpressionColumn)variable.getBasicLeft().getRightValueExpr()).getTableExpr() != null) {
						tableName = ((ValueExpressionColumn)variable.getBasicLeft().getRightValueExpr()).getTableExpr().getName();
						if (((ValueExpressionColumn)variable.getBasicLeft().getRightValueExpr()).getTableExpr().getTableCorrelation() != null) {
							tableAliasName = ((ValueExpressionColumn)variable.getBasicLeft().getRightValueExpr()).getTableExpr().getTableCorrelation().getName();
						}
						try {
							schemaName = ((TableInDatabase)((ValueExpressionColumn)variable.getBasicLeft().getRightValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName();
						} catch (Exception e) {
							schemaName = null;
						}
					}
				} else if (variable.getBasicRight() instanceof PredicateBasic) {
					columnName = variable.getBasicRight().getLeftValueExpr().getName();
					if (variable.getBasicRight().getLeftValueExpr() instanceof ValueExpressionColumn) {
						enableRuntimeOption = true;
					}
					if (variable.getBasicRight().getLeftValueExpr() instanceof ValueExpressionColumn
							&& ((ValueExpressionColumn)variable.getBasicRight().getLeftValueExpr()).getTableExpr() != null) {
						tableName = ((ValueExpressionColumn)variable.getBasicRight().getLeftValueExpr()).getTableExpr().getName();
						if (((ValueExpressionColumn)variable.getBasicRight().getLeftValueExpr()).getTableExpr().getTableCorrelation() != null) {
							tableAliasName = ((ValueExpressionColumn)variable.getBasicRight().getLeftValueExpr()).getTableExpr().getTableCorrelation().getName();
						}
						try {
							schemaName = ((TableInDatabase)((ValueExpressionColumn)variable.getBasicRight().getLeftValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName();
						} catch (Exception e) {
							schemaName = null;
						}
					}
				}
			}
			// Between
			if (variable.eContainer() instanceof PredicateBetween) {
				// Skipped only when the variable holds all three roles of the same BETWEEN.
				if (!(variable.getBetweenLeft() instanceof PredicateBetween)
						|| !(variable.getBetweenRight1() instanceof PredicateBetween)
						|| !(variable.getBetweenRight2() instanceof PredicateBetween)) {
				// When the variable is the tested value, as in ? BETWEEN T.A AND T.B, only a table
				// name is taken, normally from the lower bound's column, and the column name stays
				// null.
				if (variable.getBetweenLeft() instanceof PredicateBetween) {
					if (variable.getBetweenRight1() instanceof PredicateBetween
							&& variable.getBetweenRight1().getLeftValueExpr() instanceof ValueExpressionColumn) {
						tableName = ((ValueExpressionColumn)variable.getBetweenRight1().getLeftValueExpr()).getTableExpr().getName();
					} else if (variable.getBetweenRight2() instanceof PredicateBetween
							&& variable.getBetweenRight2().getLeftValueExpr() instanceof ValueExpressionColumn) {
						tableName = ((ValueExpressionColumn)variable.getBetweenRight2().getLeftValueExpr()).getTableExpr().getName();
					} else {
						try {
							tableName = ((ValueExpressionColumn)variable.getBetweenLeft().getRightValueExpr1()).getTableExpr().getName();
						} catch (Exception e) {
							tableName = null;
						}
					}
				} else if (variable.getBetweenRight1() instanceof PredicateBetween
						|| variable.getBetweenRight2() instanceof PredicateBetween) {
					// A lower bound takes the tested column and the variable name more_than_ plus
					// the column, an upper bound less_than_ plus the column: T.D BETWEEN ? AND ?
					// yields more_than_D and less_than_D.
					if (variable.getBetweenRight1() instanceof PredicateBetween) {
						if (variable.getBetweenRight1().getLeftValueExpr() instanceof ValueExpressionColumn) {
							columnName = variable.getBetweenRight1().getLeftValueExpr().getName();
							columnValiableName = "more_than_" + columnName;
							tableName = ((ValueExpressionColumn)variable.getBetweenRight1().getLeftValueExpr()).getTableExpr().getName();
							if (((ValueExpressionColumn)variable.getBetweenRight1().getLeftValueExpr()).getTableExpr().getTableCorrelation() != null) {
								tableAliasName = ((ValueExpressionColumn)variable.getBetweenRight1().getLeftValueExpr()).getTableExpr().getTableCorrelation().getName();
							}
							try {
								schemaName = ((TableInDatabase)((ValueExpressionColumn)variable.getBetweenRight1().getLeftValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName();
							} catch (Exception e) {
								schemaName = null;
							}
						}
					}
					if (variable.getBetweenRight2() instanceof PredicateBetween) {
						if (variable.getBetweenRight2().getLeftValueExpr() instanceof ValueExpressionColumn) {
							columnName = variable.getBetweenRight2().getLeftValueExpr().getName();
							columnValiableName = "less_than_" + columnName;
							tableName = ((ValueExpressionColumn)variable.getBetweenRight2().getLeftValueExpr()).getTableExpr().getName();
							if (((ValueExpressionColumn)variable.getBetweenRight2().getLeftValueExpr()).getTableExpr().getTableCorrelation() != null) {
								tableAliasName = ((ValueExpressionColumn)variable.getBetweenRight2().getLeftValueExpr()).getTableExpr().getTableCorrelation().getName();
							}
							try {
								schemaName = ((TableInDatabase)((ValueExpressionColumn)variable.getBetweenRight2().getLeftValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName();
							} catch (Exception e) {
								schemaName = null;
							}
						}					
					}				
				}
				}
			}
			// Like
			if (variable.eContainer() instanceof PredicateLike) {
				// A LIKE pattern matched against a column enables runtime options and takes that
				// column's name, table, alias and schema.
				if (variable.getLikePattern() != null 
					&& variable.getLikePattern().getMatchingValueExpr() instanceof ValueExpressionColumn) {
					enableRuntimeOption = true;
					columnName = variable.getLikePattern().getMatchingValueExpr().getName();
					tableName = ((ValueExpressionColumn)variable.getLikePattern().getMatchingValueExpr()).getTableExpr().getName();
					if (((ValueExpressionColumn)variable.getLikePattern().getMatchingValueExpr()).getTableExpr().getTableCorrelation() != null) {
						tableAliasName =((ValueExpressionColumn)variable.getLikePattern().getMatchingValueExpr()).getTableExpr().getTableCorrelation().getName();
					}
					try {
						schemaName = ((TableInDatabase)((ValueExpressionColumn)variable.getLikePattern().getMatchingValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName();
					} catch (Exception e) {
						schemaName = null;
					}
				}
			}
			// Variables inside an IN list are left to the IN-list handler, which builds their
			// inputs from the count it gets back.
			if (!(variable.eContainer() instanceof PredicateInValueList)) {
				input.setColumnName(columnName);
				input.setColumnValiableName(columnValiableName);
				input.setTableName(tableName);
				input.setTableAliasName(tableAliasName);
				input.setSchemaName(schemaName);
				input.setEnableRuntimeOption(enableRuntimeOption);
				input.setList(false);
				// Predicate inputs are always created with acceptNull false, no list flag and a
				// fresh runtime option.
				input.setAcceptNull(false);
				// Repeated column names get a column alias with the next suffix: WHERE A = ? OR A
				// = ? gives the first input no alias and the second A2; a null column name is not
				// counted here.
				if (inputIndex.containsKey(input.getColumnName())) {
					int index = inputIndex.get(input.getColumnName());
					inputIndex.put(input.getColumnName(), index + 1);
					input.setColumnAliasName(input.getColumnName() + Integer.toString(index));
				} else if (input.getColumnName() != null) {
					inputIndex.put(input.getColumnName(), 2);
				}
				input.setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
				inputColumnList.add(input);
			}
			wrapSQL(variable);
		}
	}

	protected void appendSpecificSQL(ValuesRow valuesRow) {
		
		// Rows of one or more expressions are walked element by element; an empty row adds
		// nothing.
		if (valuesRow.getExprList().size() == 1){
			appendSQLForSQLObjectList(valuesRow.getExprList());
		} else if (valuesRow.getExprList().size() > 1){               
			appendSQLForSQLObjectList(valuesRow.getExprList());
		}         
	}		
	
}
