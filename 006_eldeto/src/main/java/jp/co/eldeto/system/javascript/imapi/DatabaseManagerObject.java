/*
 * Gives scripts static database functions, reported under the class name "DatabaseManager":
 * transactions, queries, paged fetches, stored routines, row changes, metadata lookups and date
 * conversion. Each jsStaticFunction_ entry reads positional script arguments through the
 * get*Argument helpers, which throw IllegalArgumentException for a missing, mistyped or empty
 * value. For a required argument that becomes an error DatabaseResult, null or false; an optional
 * one falls back to a default. Work then goes to the shared ScriptDatabaseAccessor, to the
 * DatabaseManager or LogDatabaseManager singletons, or, for fetch, insert, update and remove, to
 * an adapter chosen by the target connection's database type. Three static flags pick those
 * adapters, and init() rebuilds both maps from them after each flag change.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.database.LogDatabaseManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class DatabaseManagerObject extends ScriptableObject
{
	/**
	 * Error text for each DatabaseResult returned when a required argument is rejected; those
	 * results always pair it with an empty second value.
	 */
	private static final String ILLEGAL_ARGUMENT_MESSAGE	= "Illegal Argument" ;
	
	
	
	/**
	 * The three flags are static, so one setting holds for every script in the JVM. They are set
	 * at class load and by the setters at the end, and they only reach the adapter maps once
	 * init() has run again.
	 */
	private static boolean isSQLServer2000		= false;
	private static boolean isPreparedModify		= false;
	private static boolean isFastFetch			= false;
	
	/**
	 * Shared accessor behind execute, select, count/max/min, the stored routines, the connection
	 * lookups and the current login group id.
	 */
	private static ScriptDatabaseAccessor accessor									= new ScriptDatabaseAccessor();
	/**
	 * One adapter instance per dialect, shared by queryAdapters and by the createFetchSql4* and
	 * createCount* helpers, which call them directly whatever the flags say.
	 */
	private static DatabaseQueryAdapter   oracleDatabaseQueryAdapter				= new OracleDatabaseQueryAdapter();
	private static DatabaseQueryAdapter   db2DatabaseQueryAdapter					= new DB2DatabaseQueryAdapter();
	private static DatabaseQueryAdapter   postgreSqlDatabaseQueryAdapter			= new PostgeSQLDatabaseQueryAdapter();
	private static DatabaseQueryAdapter   sqlServerDatabaseQueryAdapter				= new SqlServerDatabaseQueryAdapter();
	private static DatabaseQueryAdapter   mySqlDatabaseQueryAdapter					= new PostgeSQLDatabaseQueryAdapter();
	private static DatabaseQueryAdapter   standardDatabaseQueryAdapter				= new StandardDatabaseQueryAdapter();
	/**
	 * Keyed by DbTypes plus a null key, which HashMap allows; getDatabaseType returns null when
	 * the type can't be found, and that picks the null entry.
	 */
	private static Map<DbTypes, DatabaseQueryAdapter>   queryAdapters				= new HashMap<DbTypes, DatabaseQueryAdapter>();
	/**
	 * Both modify adapters are stateless as far as this class uses them, so one instance of each
	 * serves every database type that init() maps to it.
	 */
	private static DatabaseModifyAdapter  standardDatabaseModifyAdapter				= new StandardDatabaseModifyAdapter();
	private static DatabaseModifyAdapter  PreparedDatabaseModifyAdapter				= new PreparedDatabaseModifyAdapter();
	/**
	 * Built by init() next to queryAdapters, with the same keys, and read by insert, update and
	 * remove.
	 */
	private static Map<DbTypes, DatabaseModifyAdapter>  modifyAdapters				= new HashMap<DbTypes, DatabaseModifyAdapter>();
	
	/**
	 * Runs once when the class loads. init() comes last because it reads the three flags set just
	 * above.
	 */
	static
	{
		isSQLServer2000 = Registry.instance().isTrue( "intra-mart/platform/service/application/database/sql-server2000" );
		
		// When the setting is missing, the default "true" turns fast fetch on.
		String fastFetch = Registry.instance().
								getProperty( "intra-mart/platform/service/application/database/fast-fetch",Boolean.TRUE.toString() );
		// Boolean.valueOf(String) is true only for "true" in any letter case, so a value such as
		// "yes" or "1" turns the feature off.
		isFastFetch = Boolean.valueOf(fastFetch);
		
		// Same default and parsing as fast fetch: unset means on, and any text other than "true"
		// means off.
		String preparedModify = Registry.instance().
									getProperty( "intra-mart/platform/service/application/database/prepared-modify",Boolean.TRUE.toString() );
		isPreparedModify = Boolean.valueOf(preparedModify);
		
		init();
	}
	
	// Chooses the query and modify adapter for each database type from the current settings.
	private static void init()
	{
		// Entry for an unknown database type; it never depends on the flags.
		queryAdapters.put(null                   , standardDatabaseQueryAdapter);
		// With fast fetch on, each listed type gets its dialect adapter for paging; with it off,
		// every type falls back to the standard adapter.
		queryAdapters.put(DbTypes.ORACLE         , isFastFetch ? oracleDatabaseQueryAdapter     : standardDatabaseQueryAdapter);
		queryAdapters.put(DbTypes.DB2            , isFastFetch ? db2DatabaseQueryAdapter        : standardDatabaseQueryAdapter);
		queryAdapters.put(DbTypes.POSTGRESQL     , isFastFetch ? postgreSqlDatabaseQueryAdapter : standardDatabaseQueryAdapter);
		// SQLSERVER needs two conditions. With fast fetch on and SQL Server 2000 mode off it gets
		// its dialect adapter; if 2000 mode is on it stays on the standard adapter even when fast
		// fetch is on.
		queryAdapters.put(DbTypes.SQLSERVER      , (isSQLServer2000==false && isFastFetch) ? sqlServerDatabaseQueryAdapter : standardDatabaseQueryAdapter);
		queryAdapters.put(DbTypes.MYSQL          , isFastFetch ? mySqlDatabaseQueryAdapter      : standardDatabaseQueryAdapter);
		// OTHER uses the standard query adapter in every flag combination.
		queryAdapters.put(DbTypes.OTHER          , standardDatabaseQueryAdapter);
		
		// With prepared modify on, these types share the one PreparedDatabaseModifyAdapter; with
		// it off, they share the standard one.
		modifyAdapters.put(null                  , (isPreparedModify ? PreparedDatabaseModifyAdapter : standardDatabaseModifyAdapter));
		modifyAdapters.put(DbTypes.ORACLE        , (isPreparedModify ? PreparedDatabaseModifyAdapter : standardDatabaseModifyAdapter));
		modifyAdapters.put(DbTypes.DB2           , (isPreparedModify ? PreparedDatabaseModifyAdapter : standardDatabaseModifyAdapter));
		// POSTGRESQL keeps the standard modify adapter whatever isPreparedModify says.
		modifyAdapters.put(DbTypes.POSTGRESQL    , standardDatabaseModifyAdapter);
		modifyAdapters.put(DbTypes.SQLSERVER     , (isPreparedModify ? PreparedDatabaseModifyAdapter : standardDatabaseModifyAdapter));
		modifyAdapters.put(DbTypes.MYSQL         , (isPreparedModify ? PreparedDatabaseModifyAdapter : standardDatabaseModifyAdapter));
		// Unlike the other keys, OTHER gets a new PreparedDatabaseModifyAdapter each time init()
		// runs, not the shared instance.
		modifyAdapters.put(DbTypes.OTHER         , (isPreparedModify ? new PreparedDatabaseModifyAdapter() : standardDatabaseModifyAdapter));
	}
	
	/**
	 * Takes only an actual Boolean and does no conversion: a number 1 or the string "true" throws.
	 * Callers that catch the exception and use false treat such values as if the argument were
	 * absent.
	 */
	private static boolean getBooleanArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		if( (args == null) || (args.length <= index) || (args[index] instanceof Boolean == false)  ){
			throw new IllegalArgumentException();
		}
		return ((Boolean)args[index]).booleanValue();
	}
	
	/**
	 * JsUtil decides what counts as a date and converts it; any other value, a null array or a
	 * short array throws.
	 */
	private static Date getDateArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		if( (args == null) || (args.length <= index) || ( JsUtil.isDate(args[index]) == false ) ){
			throw new IllegalArgumentException();
		}
		return JsUtil.toDate(args[index]);
	}
	
	/**
	 * Takes any Number as a double. Callers cast the result to int, which drops the fraction
	 * toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
	 */
	private static double getNumberArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		if( (args == null) || (args.length <= index) || (args[index] instanceof Number == false)  ){
			throw new IllegalArgumentException();
		}
		return ((Number)args[index]).doubleValue();
	}
	
	/**
	 * Takes any Scriptable, so a plain script object passes here as well as an array; callers test
	 * the concrete type afterwards.
	 */
	private static Scriptable getObjectArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		if( (args == null) || (args.length <= index) || (args[index] instanceof Scriptable == false) ){
			throw new IllegalArgumentException();
		}
		return (Scriptable)args[index];
	}
	
	/**
	 * An empty string is rejected too, so an empty connectId or condition behaves the same as
	 * leaving the argument out.
	 */
	private static String getStringArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		if( (args == null) || (args.length <= index) || (args[index] instanceof String == false) || (args[index].toString().length() <= 0 ) ){
			throw new IllegalArgumentException();
		}
		return (String)args[index];
	}
	
	// Returns the argument as a Scriptable, or else as a non-empty string.
	static private Object getObjectStringArgument( Object[] args , int index ) throws IllegalArgumentException
	{
		// Scriptable is tried first and the string only after that fails; if both fail, the
		// exception from getStringArgument reaches the caller.
		try {
			return getObjectArgument( args ,index );
		}
		catch(IllegalArgumentException e) {
			return getStringArgument( args ,index );
		}
	}
	
	
	/**
	 * The inner catches rethrow the same exception, so every exception, listed or not, ends in the
	 * outer catch and is returned as a DatabaseResult carrying its message. Nothing is thrown to
	 * the script; success gives code 0.
	 */
	public static DatabaseResult jsStaticFunction_beginTransaction()
	{
		try {
			try {
				DatabaseManager.getInstance().beginTransaction();
				return new DatabaseResult(0, "UserTransaction/begin");
			}
			catch( javax.naming.NamingException e ){
				throw e;
			}
			catch( javax.transaction.NotSupportedException e ){
				throw e;
			}
			catch( javax.transaction.SystemException e ){
				throw e;
			}
		}
		catch( Exception e ){
			return new DatabaseResult(e.getMessage(), "UserTransaction/begin");
		}
	}
	
	/**
	 * Returns a Boolean from the manager, or null when any exception occurs, so a script can tell
	 * "no transaction" (false) from "could not tell" (null).
	 */
	public static Object jsStaticFunction_isTransaction()
	{
		try {
			try {
				return new Boolean( DatabaseManager.getInstance().isTransaction() );
			}
			catch( javax.naming.NamingException e ){
				throw e;
			}
			catch( javax.transaction.NotSupportedException e ){
				throw e;
			}
			catch( javax.transaction.SystemException e ){
				throw e;
			}
		}
		catch( Exception e ){
			return null;
		}
	}
	
	/**
	 * Same pattern as beginTransaction: commit failures, including the rollback and heuristic
	 * outcomes, come back as a DatabaseResult carrying the exception message, not as a thrown
	 * error.
	 */
	public static DatabaseResult jsStaticFunction_commit()
	{
		try {
			try {
				DatabaseManager.getInstance().commit();
				return new DatabaseResult(0, "UserTransaction/commit");
			}
			catch( javax.naming.NamingException e ){
				throw e;
			}
			catch( javax.transaction.SystemException e ){
				throw e;
			}
			catch( IllegalStateException e ){
				throw e;
			}
			catch( SecurityException e ){
				throw e;
			}
			catch( javax.transaction.RollbackException e ){
				throw e;
			}
			catch( javax.transaction.HeuristicMixedException e ){
				throw e;
			}
			catch( javax.transaction.HeuristicRollbackException e ){
				throw e;
			}
		}
		catch( Exception e ){
			return new DatabaseResult(e.getMessage(), "UserTransaction/commit");
		}
	}
	
	/**
	 * Takes one Date argument, or six numbers: year, month, day, hour, minute, second. Any other
	 * argument count, a wrong type or a security-config error gives null, not an exception.
	 */
	public static String jsStaticFunction_dateToString( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		if( args == null ){
			return null;
		}
		
		if( args.length == 1 ){
			try {
				return DatabaseManager.getInstance().dateToString( getDateArgument( args, 0 ) );
			}
			catch( IllegalArgumentException e ){ return null; }
			catch( AccessSecurityConfigException e ) { return null; }
		}
		else if( args.length == 6 ){
			try {
				int year	= (int)getNumberArgument( args, 0 );
				int month	= (int)getNumberArgument( args, 1 );
				int day		= (int)getNumberArgument( args, 2 );
				int hour	= (int)getNumberArgument( args, 3 );
				int min		= (int)getNumberArgument( args, 4 );
				int sec		= (int)getNumberArgument( args, 5 );
				// The month goes straight to GregorianCalendar, which counts from 0, so 0 is the
				// first month and 11 the last. That calendar is lenient by default, so month 12
				// rolls into the first month of the next year. Fractions were already dropped by
				// the int casts.
				return DatabaseManager.getInstance().dateToString(new GregorianCalendar(year, month, day, hour,min,sec).getTime());
			}
			catch( IllegalArgumentException e ){ return null; }
			catch( AccessSecurityConfigException e ) { return null; }
		}
		else {
			return null;
		}
	}
	
	public static String dateToString( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		return null;
	}
	
	/**
	 * Argument layout: name, numeric return type, then one of three forms: an array of
	 * DbStoredProcArg followed by connectId and isGroup; DbStoredProcArg values given one by one
	 * up to the first string, which is the connectId; or a connectId string followed by isGroup.
	 */
	public static DatabaseResult jsStaticFunction_execStoredFunc( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String functionMame					= null;
		int retType							= 1;
		DbStoredProcArg[] dbArgs	= new DbStoredProcArg[0];
		String connectId					= null;
		boolean isGroup						= false;
		
		DatabaseResult result;
		
		// Name and return type are required; both are checked before any routine argument is read.
		try { functionMame = getStringArgument(args,0);	}
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("functionName", "execStoredFunc()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { retType = (int)getNumberArgument(args,1);	}
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("type", "execStoredFunc()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		// If args[2] is missing or neither a Scriptable nor a non-empty string, this catch
		// swallows the error and the call runs with no routine arguments, the login group
		// connection and isGroup false.
		try
		{
			Object arg = getObjectStringArgument(args,2);
			if ( arg instanceof NativeArray )
			{	
				ArrayList<Object> argList = new ArrayList<Object>();
				NativeArray ary = (NativeArray)arg;
				// Elements are read by position from 0; the first one that isn't a DbStoredProcArg
				// rejects the whole call with the illegal-argument result.
				int length = ary.getIds().length;
				for( int i = 0; i<length; i++){
					Object element = ary.get( i, null );
					if ( ( element instanceof DbStoredProcArg) == false){
						DatabaseLog.logArgument("arg", "execStoredFunc()");
						return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					}
					argList.add( element );
				}
				dbArgs = argList.toArray( new DbStoredProcArg[argList.size()] );
				try {
					connectId = getStringArgument(args,3);
				}
				catch(IllegalArgumentException e){
					connectId = null;
				}
				try {
					isGroup = getBooleanArgument( args,4 );
				}
				catch(IllegalArgumentException e){
					isGroup = false;
				}
			}
			else if ( arg instanceof DbStoredProcArg )
			{
				ArrayList<Object> argList = new ArrayList<Object>();
				// For example, args ("f", 2, a1, a2, "conn", true) gives dbArgs [a1, a2],
				// connectId "conn" and isGroup true. The first string ends the scan, so nothing
				// after the flag is read.
				for ( int i=2; i<args.length; i++)
				{
					Object dbArg = getObjectStringArgument( args, i );
					if ( dbArg instanceof DbStoredProcArg )
					{
						argList.add( dbArg );
					}
					else if ( dbArg instanceof String )
					{
						connectId = (String)dbArg;
						try {
							isGroup = getBooleanArgument( args,(i+1) );
						}
						catch(IllegalArgumentException e) {
							isGroup = false;
						}
						break;
					}
					else {
						DatabaseLog.logArgument("arg or connectId", "execStoredFunc()");
						return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					}
				}
				dbArgs = argList.toArray( new DbStoredProcArg[argList.size()] );
			}
			else if ( arg instanceof String )
			{
				connectId = (String)arg;
				try {
					isGroup = getBooleanArgument( args,3 );
				}
				catch(IllegalArgumentException e) {
					isGroup = false;
				}
			}
			
		}
		catch(IllegalArgumentException e){
		}
		
		// The current time is passed as the last argument; the outcome, success or error, comes
		// back as the accessor's DatabaseResult.
		result = accessor.execFunction( isGroup, connectId, functionMame, dbArgs, retType, new Date() );
		
		return result;
	}
	public static DatabaseResult execStoredFunc( String functionName ){
		return null;
	}
	public static DatabaseResult execStoredFunc( String functionName , String type ){
		return null;
	}
	public static DatabaseResult execStoredFunc( String functionName , String type , String arg ){
		return null;
	}
	public static DatabaseResult execStoredFunc( String functionName , String type , String arg , String connectId ) {
		return null;
	}
	public static DatabaseResult execStoredFunc( String functionName , String type , String arg , String connectId , String isGroup ) {
		return null;
	}
	/**
	 * Same argument forms as execStoredFunc with no return-type slot, so each position is one
	 * lower: the routine arguments start at args[1].
	 */
	public static DatabaseResult jsStaticFunction_execStoredProc( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String func_name;
		DbStoredProcArg[] param	= new DbStoredProcArg[0];
		String connectId;
		boolean isGroup;
		
		DatabaseResult result;
		
		func_name = null;
		connectId = null;
		isGroup	  = false;
		// Only the procedure name is required; a missing name returns the illegal-argument result
		// before anything else is read.
		try { func_name = getStringArgument(args,0);	}
		catch( IllegalArgumentException e ){
			DatabaseLog.logArgument("functionName", "execStoredProc()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try
		{
			Object arg = getObjectStringArgument(args,1);
			if ( arg instanceof NativeArray )
			{	
				ArrayList<Object> argList = new ArrayList<Object>();
				NativeArray ary = (NativeArray)arg;
				int length = ary.getIds().length;
				for( int i = 0; i<length; i++){
					Object element = ary.get( i, null );
					if ( ( element instanceof DbStoredProcArg) == false){
						DatabaseLog.logArgument("arg", "execStoredProc()");
						return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					}
					argList.add( element );
				}
				param = argList.toArray( new DbStoredProcArg[argList.size()] );
				try {
					connectId = getStringArgument(args,2);
				}
				catch(IllegalArgumentException e){
					connectId = null;
				}
				try {
					isGroup = getBooleanArgument( args,3 );
				}
				catch(IllegalArgumentException e){
					isGroup = false;
				}
			}
			else if ( arg instanceof DbStoredProcArg )
			{
				ArrayList<Object> argList = new ArrayList<Object>();
				// For example, ("p", a1, "conn", true) gives param [a1], connectId "conn" and
				// isGroup true.
				for ( int i=1; i<args.length; i++)
				{
					Object dbArg = getObjectStringArgument( args, i );
					if ( dbArg instanceof DbStoredProcArg )
					{
						argList.add( dbArg );
					}
					else if ( dbArg instanceof String )
					{
						connectId = (String)dbArg;
						try {
							isGroup = getBooleanArgument( args,(i+1) );
						}
						catch(IllegalArgumentException e) {
							isGroup = false;
						}
						break;
					}
					else {
						DatabaseLog.logArgument("arg or connectId", "execStoredProc()");
						return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					}
				}
				param = argList.toArray( new DbStoredProcArg[argList.size()] );
			}
			else if ( arg instanceof String )
			{
				connectId = (String)arg;
				try {
					isGroup = getBooleanArgument( args,2 );
				}
				catch(IllegalArgumentException e) {
					isGroup = false;
				}
			}
			
		}
		catch(IllegalArgumentException e){
		}
		
		// When no routine arguments were given, param stays the empty array, not null.
		result = accessor.execProcedure( isGroup, connectId, func_name, param, new Date() );
		
		return result;
	}
	
	public static DatabaseResult execStoredProc( String functionName ){
		return null;
	}
	
	public static DatabaseResult execStoredProc( String functionName , String arg ){
		return null;
	}
	
	public static DatabaseResult execStoredProc( String functionName , String arg , String connectId  ){
		return null;
	}
	
	public static DatabaseResult execStoredProc( String functionName , String arg , String connectId , String isGroup ){
		return null;
	}
	
	public static DatabaseResult execStoredProc( String functionName , String arg , String connectId , String isGroup , String dummy )
	{
		return null;
	}
	
	/**
	 * Runs one SQL statement: sql, then an optional array of DbParameter, then optional connectId
	 * and isGroup. The array, when present, moves the last two one place right: ("s", [p], "c",
	 * true) reads them at 2 and 3, while ("s", "c", true) reads them at 1 and 2.
	 */
	public static DatabaseResult jsStaticFunction_execute( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String sql			= null;
		String connectId	= null;
		DbParameter[] param = null;
		boolean isGroup;
		
		DatabaseResult result;
		
		// Position of connectId: 1 by default, 2 once a parameter array has been taken.
		int connectArgIndex   = 1;
		
		isGroup = false;
		
		try { sql = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("sql", "execute()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try
		{
			Scriptable array = getObjectArgument( args, connectArgIndex );
			ArrayList<DbParameter> list = new ArrayList<DbParameter>();
			// A Scriptable that isn't a NativeArray leaves param null and the index unchanged, so
			// that slot is then tried as connectId and fails the string check.
			if( array instanceof NativeArray )
			{
				// getLength gives the array length, and elements are read by index from 0. A bare
				// Exception is thrown on the first non-DbParameter to jump to the shared rejection
				// below.
				long count = ((NativeArray)array).getLength();
				
				try {
					for( int i= 0; i < count; i++ ){
						Object param2 = array.get(i, null);
						if( (param2 instanceof DbParameter ) == false ){
							throw new Exception();
						}
						list.add( (DbParameter)param2 );
					}
					param = list.toArray( new DbParameter[list.size()] );
					connectArgIndex++;
				}
				catch( Exception e ){
					DatabaseLog.logArgument("params", "execute()");
					result = new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					return result;
				}
			}
		}
		catch( IllegalArgumentException e ){
		}
		
		// connectId and isGroup are optional: a missing or empty connectId becomes null and a
		// missing flag becomes false.
		try { connectId = getStringArgument(args,connectArgIndex); }
		catch(IllegalArgumentException e){ connectId = null; }
		
		try { isGroup = getBooleanArgument( args, (connectArgIndex+1) ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		// Always calls the accessor directly with 0, 0 for the two numeric arguments; the adapter
		// maps are not used here.
		result = accessor.execute( isGroup, connectId, sql, param, 0, 0, new Date() );
		
		return result;
	}
	public static DatabaseResult execute( String sql ) {
		return null;
	}
	public static DatabaseResult execute( String sql , String param ){
		return null;
	}
	public static DatabaseResult execute( String sql , String param , String connectId ){
		return null;
	}
	public static DatabaseResult execute( String sql , String param , String connectId , String isGroup ) {
		return null;
	}
	
	public static DatabaseResult execute( String sql , String isGroup, String param ,String conId , String dummy )
	{
		return null;
	}
	
	/**
	 * Paged query: sql, start row and length are required; an optional DbParameter array at
	 * args[3] moves connectId and isGroup from 3 and 4 to 4 and 5.
	 */
	public static DatabaseResult jsStaticFunction_fetch( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String sql			= null;
		int    start		= 0;
		int    length		= 0;
		String connectId	= null;
		DbParameter[] param = null;
		boolean isGroup;
		
		DatabaseResult result;
		
		// Position of connectId: 3 by default, 4 once a parameter array has been taken.
		int connectArgIndex   = 3;
		
		isGroup				= false;
		
		try { sql = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("sql", "fetch()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		try { start  = (int)getNumberArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("startRow", "fetch()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		try { length = (int)getNumberArgument(args,2); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("length", "fetch()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try
		{
			Scriptable array = getObjectArgument( args, 3 );
			ArrayList<DbParameter> list = new ArrayList<DbParameter>();
			if( array instanceof NativeArray )
			{
				long count = ((NativeArray)array).getLength();
				
				try {
					for( int i= 0; i < count; i++ ){
						Object param2 = array.get(i, null);
						if( (param2 instanceof DbParameter ) == false ){
							throw new Exception();
						}
						list.add( (DbParameter)param2 );
					}
					param = list.toArray( new DbParameter[list.size()] );
					connectArgIndex++;
				}
				catch( Exception e ){
					DatabaseLog.logArgument("params", "fetch()");
					result = new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					return result;
				}
			}
		}
		catch( IllegalArgumentException e ){
		}
		
		try { connectId = getStringArgument(args,connectArgIndex); }
		catch(IllegalArgumentException e){ connectId = null; }
		
		try { isGroup = getBooleanArgument( args, (connectArgIndex+1) ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		// Clamped after all arguments are read: start 0 or -3 becomes 1 and length -5 becomes 0,
		// so the adapter never sees a start below 1 or a negative length.
		if( start < 1 ){ start = 1; }
		if( length < 0 ){ length = 0; }
		
		// The adapter depends on the connection's database type and the current flags. An unknown
		// type gives null, which selects the standard adapter.
		DbTypes dbType = getDatabaseType( connectId, isGroup );
		result = queryAdapters.get(dbType).fetch( isGroup, connectId, sql, param, start, length, new Date() );
		
		return result;
	}
	public static DatabaseResult fetch( String sql ) {
		return null;
	}
	public static DatabaseResult fetch( String sql , String startRow ) {
		return null;
	}
	public static DatabaseResult fetch( String sql , String startRow , String length ) {
		return null;
	}
	public static DatabaseResult fetch( String sql , String startRow , String length , String params ) {
		return null;
	}
	public static DatabaseResult fetch( String sql , String startRow , String length , String params , String connectId ) {
		return null;
	}
	
	/**
	 * A security-config error gives an empty script array, not null.
	 */
	public static Scriptable jsStaticFunction_getConnectIdsBySystem()
	{
		String[] ids = null;
		
		try {
			ids = DatabaseManager.getInstance().getConnectIdsBySystem();
		}
		catch(AccessSecurityConfigException e){ ids = new String[0]; }
		
		return RuntimeObject.newArrayInstance(ids);
	}
	
	/**
	 * Builds "select count(*) as cnt from <table> [where <condition>]" from the arguments as
	 * written. For example, ("users", "age > 20") gives "select count(*) as cnt from users where
	 * age > 20". Without a condition, trim() removes the trailing space.
	 */
	public static Object jsStaticFunction_getCount( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String tableName	= null;
		// Stays empty unless args[1] is a non-empty string, in which case it becomes "where " plus
		// that text.
		String condition	= jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		String connectId	= null;
		boolean isGroup;
		StringBuffer sqlBuff;
		
		DatabaseResult result = null;
		Integer count = null;
		
		isGroup = false;
		try { tableName = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "getCount()");
			return null;
		}
		try { condition = "where " + getStringArgument(args,1); }
		catch(IllegalArgumentException e){ }
		try { connectId = getStringArgument(args,2); }
		catch(IllegalArgumentException e){ }
		try { isGroup = getBooleanArgument( args, 3 ); }
		catch(IllegalArgumentException e){ }
		
		sqlBuff = new StringBuffer("");
		sqlBuff.append("select"); sqlBuff.append(" "); sqlBuff.append("count(*) as cnt"); sqlBuff.append(" ");
		sqlBuff.append("from");   sqlBuff.append(" "); sqlBuff.append(tableName);         sqlBuff.append(" ");
		sqlBuff.append(condition);
		
		// Runs through the accessor with no bind parameters, on the login group connection unless
		// a connectId is given.
		result = accessor.execute( isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date() );
		
		if(result != null)
		{
			Object data = result.get("data",null);
			// Reads the first row's cnt column and returns null when there is no result, no data
			// array or no row.
			if( data instanceof NativeArray )
			{
				Object record = ((NativeArray)data).get(0,null);
				if( record instanceof ValueObject )
				{
					Object count2 = ((ValueObject)record).get("cnt",null);
					// Only a Double is turned into an Integer, truncated by intValue(); any other
					// value type leaves the result null.
					if( count2 instanceof Double ){
						count = new Integer( ((Double)count2).intValue() );
					}
				}
			}
		}
		
		return count;
	}
	public static Object getCount( String tableName )
	{
		return null;
	}
	public static Object getCount( String tableName , String condition ) {
		return null;
	}
	public static Object getCount( String tableName , String condition , String connectId ) {
		return null;
	}
	
	/**
	 * Returns the manager's answer for the group, or null on a security-config error; the initial
	 * "" is always overwritten.
	 */
	public static String jsStaticFunction_getDataSourceNameByLoginGroup( String groupId )
	{
		String result = "";
		try {
			result = DatabaseManager.getInstance().getDataSourceNameByLoginGroup( groupId );
		}
		catch(AccessSecurityConfigException e){ result = null; }
		return result;
	}
	
	/**
	 * Same lookup as getDataSourceNameByLoginGroup, but against the log database manager.
	 */
	public static String jsStaticFunction_getLogDataSourceNameByLoginGroup( String groupId )
	{
		String result = "";
		try {
			result = LogDatabaseManager.getInstance().getDataSourceNameByLoginGroup( groupId );
		}
		catch(AccessSecurityConfigException e){ result = null; }
		return result;
	}
	
	/**
	 * Asks the log database manager for the group's connect id; a security-config error gives
	 * null.
	 */
	public static String jsStaticFunction_getLogConnectIdByLoginGroup( String groupId )
	{
		String result = "";
		try {
			result = LogDatabaseManager.getInstance().getConnectIdByLoginGroup( groupId );
		}
		catch(AccessSecurityConfigException e){ result = null; }
		return result;
	}
	
	/**
	 * Returns the data source name for a system connect id, or null on a security-config error.
	 */
	public static String jsStaticFunction_getDataSourceNameBySystem( String connectId )
	{
		String result = "";
		try {
			result = DatabaseManager.getInstance().getDataSourceNameBySystem( connectId );
		}
		catch(AccessSecurityConfigException e){ result = null; }
		return result;
	}
	
	/**
	 * Returns the JDBC product name. With no connectId it uses the login group connection and
	 * ignores isGroup; with one, it trims the id and picks a group or system connection by the
	 * flag.
	 */
	public static String jsStaticFunction_getDbName( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String connectId	= null;
		boolean isGroup;
		Connection connection = null;
		
		try { connectId = getStringArgument(args,0); }
		catch(IllegalArgumentException e){}
		try { isGroup = getBooleanArgument( args, 1 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		try
		{
			if ( connectId == null )
			{
				connection = accessor.getLoginGroupConnection();
				return connection.getMetaData().getDatabaseProductName();
			}
			else
			{
				if( isGroup )
				{
					connection = accessor.getLoginGroupConnection( connectId.trim() );
					return connection.getMetaData().getDatabaseProductName();
				}
				else
				{
					connection = accessor.getSystemConnection( connectId.trim() );
					return connection.getMetaData().getDatabaseProductName();
				}
			}
		}
		catch( SQLException e ) { return null; }
		finally
		{
			try { if(connection != null) {connection.close(); connection=null;}}
			catch( SQLException e ) { }
		}
	}
	public static Object getDbName( String connectId ){
		return null;
	}
	public static Object getDbName( String connectId , String isGroup ){
		return null;
	}
	
	/**
	 * Unlike getDbName, this passes connectId to the accessor untrimmed and lets the accessor
	 * handle a null id; it returns the product version, or null on SQLException.
	 */
	public static String jsStaticFunction_getDbVersion( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String connectId	= null;
		boolean isGroup;
		Connection connection = null;
		
		try { connectId = getStringArgument(args,0); }
		catch(IllegalArgumentException e){}
		try { isGroup = getBooleanArgument( args, 1 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		try
		{
			connection = accessor.getConnection( connectId, isGroup );
			return connection.getMetaData().getDatabaseProductVersion();
		}
		catch( SQLException e ) { return null; }
		finally
		{
			try { if(connection != null) {connection.close(); connection=null;}}
			catch( SQLException e ) { }
		}
	}
	public static Object getDbVersion( String connectId ){
		return null;
	}
	public static Object getDbVersion( String connectId , String isGroup ){
		return null;
	}
	
	/**
	 * Returns DatabaseMetaData.getSearchStringEscape(), the string the driver uses to escape the
	 * wildcards _ and % in metadata search patterns. A SQLException gives null, and the connection
	 * is closed either way.
	 */
	public static String jsStaticFunction_getEscape( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String connectId	= null;
		boolean isGroup;
		Connection connection = null;
		
		try { connectId = getStringArgument(args,0); }
		catch(IllegalArgumentException e){}
		try { isGroup = getBooleanArgument( args, 1 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		try
		{
			connection = accessor.getConnection( connectId, isGroup );
			return connection.getMetaData().getSearchStringEscape();
		}
		catch( SQLException e ) { return null; }
		finally
		{
			try { if(connection != null) {connection.close(); connection=null;}}
			catch( SQLException e ) { }
		}
	}
	public static Object getEscape( String connectId ){
		return null;
	}
	public static Object getEscape( String connectId , String isGroup ){
		return null;
	}
	
	/**
	 * Builds "select max(<column>) as col_max from <table> [where <condition>]" from the arguments
	 * as written and returns the first row's col_max value in whatever type the accessor produced.
	 * Column and table are required; if either is missing, it returns null without running SQL.
	 */
	public static Object jsStaticFunction_getMax( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String columnName	= null;
		String tableName	= null;
		String condition	= jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		String connectId	= null;
		boolean isGroup;
		StringBuffer sqlBuff;
		
		DatabaseResult result = null;
		// Holds the maximum, not a count; it stays null when there is no result, no row or no such
		// value.
		Object count = null;
		
		isGroup = false;
		try { columnName = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("columnName", "getMax()");
			return null;
		}
		try { tableName  = getStringArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "getMax()");
			return null;
		}
		try { condition  = "where " + getStringArgument(args,2); }
		catch(IllegalArgumentException e){ }
		try { connectId  = getStringArgument(args,3); }
		catch(IllegalArgumentException e){ }
		try { isGroup = getBooleanArgument( args, 4 ); }
		catch(IllegalArgumentException e){ }
		
		sqlBuff = new StringBuffer("");
		sqlBuff.append("select"); sqlBuff.append(" "); sqlBuff.append("max("); sqlBuff.append(columnName); sqlBuff.append(") as col_max"); sqlBuff.append(" ");
		sqlBuff.append("from");   sqlBuff.append(" "); sqlBuff.append(tableName);         sqlBuff.append(" ");
		sqlBuff.append(condition);
		
		result = accessor.execute( isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date() );
		
		if(result != null)
		{
			Object data = result.get("data",null);
			if( data instanceof NativeArray )
			{
				Object record = ((NativeArray)data).get(0,null);
				if( record instanceof ValueObject )
				{
					count = ((ValueObject)record).get("col_max",null);
				}
			}
		}
		
		return count;
	}
	public static Object getMax( String columnName ){
		return null;
	}
	public static Object getMax( String columnName , String tableName ){
		return null;
	}
	public static Object getMax( String columnName , String tableName , String condition ){
		return null;
	}
	
	/**
	 * Mirror of getMax using min() and the alias col_min; same required arguments and the same
	 * null cases.
	 */
	public static Object jsStaticFunction_getMin( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String columnName	= null;
		String tableName	= null;
		String condition	= jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		String connectId	= null;
		boolean isGroup;
		StringBuffer sqlBuff;
		
		DatabaseResult result = null;
		Object count = null;
		
		isGroup = false;
		try { columnName = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("columnName", "getMin()");
			return null;
		}
		try { tableName  = getStringArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "getMin()");
			return null;
		}
		try { condition  = "where " + getStringArgument(args,2); }
		catch(IllegalArgumentException e){ }
		try { connectId  = getStringArgument(args,3); }
		catch(IllegalArgumentException e){ }
		try { isGroup = getBooleanArgument( args, 4 ); }
		catch(IllegalArgumentException e){ }
		
		sqlBuff = new StringBuffer("");
		sqlBuff.append("select"); sqlBuff.append(" "); sqlBuff.append("min("); sqlBuff.append(columnName); sqlBuff.append(") as col_min"); sqlBuff.append(" ");
		sqlBuff.append("from");   sqlBuff.append(" "); sqlBuff.append(tableName);         sqlBuff.append(" ");
		sqlBuff.append(condition);
		
		result = accessor.execute( isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date() );
		
		if(result != null)
		{
			Object data = result.get("data",null);
			if( data instanceof NativeArray )
			{
				Object record = ((NativeArray)data).get(0,null);
				if( record instanceof ValueObject )
				{
					count = ((ValueObject)record).get("col_min",null);
				}
			}
		}
		
		return count;
	}
	public static Object getMin( String columnName ){
		return null;
	}
	public static Object getMin( String columnName , String tableName ){
		return null;
	}
	public static Object getMin( String columnName , String tableName , String condition ){
		return null;
	}
	
	/**
	 * Creates a new DbStoredProcArg, the element type that execStoredFunc and execStoredProc
	 * accept for routine arguments.
	 */
	public static DbStoredProcArg jsStaticFunction_getStoredArg()
	{
		return new DbStoredProcArg();
	}
	
	/**
	 * Inserts one row: the table name and a data object are required, and connectId and isGroup
	 * are optional. The modify adapter is chosen by database type under the current
	 * isPreparedModify setting.
	 */
	public static DatabaseResult jsStaticFunction_insert( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		Scriptable insertData	= null;
		String tableName		= null;
		String connectId		= null;
		boolean isGroup;
		
		DatabaseResult result;
		
		isGroup = false;
		try { tableName  = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "insert()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { insertData = getObjectArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("insertData", "insert()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { connectId = getStringArgument( args, 2 ); }
		catch(IllegalArgumentException e){ connectId = null; }
		
		try { isGroup = getBooleanArgument( args, 3 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		DbTypes dbType = getDatabaseType( connectId, isGroup );
		result = modifyAdapters.get(dbType).insert( isGroup, connectId, tableName, insertData );
		
		return result;
	}
	public static Object insert( String tableName ){
		return null;
	}
	public static Object insert( String tableName , String insertData ){
		return null;
	}
	
	/**
	 * Answers whether a table has a column by running "select * from <table>" and comparing column
	 * names from the result metadata. The argument is trimmed and both sides are lowercased, so "
	 * UserId " matches USERID. Any SQLException, including a missing table, gives false.
	 */
	public static boolean jsStaticFunction_isColumn( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String columnName	= null;
		String tableName	= null;
		String connectId	= null;
		
		boolean isGroup;
		
		isGroup           = false;
		
		int i;
		boolean result        = false;
		StringBuffer sqlBuff  = null;
		Connection     connection = null;
		Statement      statement  = null;
		ResultSet    resultSet  = null;
		
		try {
			// Trimming and lowercasing happen once here; the loop lowercases each column name the
			// same way before comparing.
			columnName = getStringArgument(args,0).trim().toLowerCase();
		}
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("columnName", "isColumn()");
			return result;
		}
		
		try {
			tableName  = getStringArgument(args,1);
		}
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "isColumn()");
			return result;
		}
		
		try {
			connectId = getStringArgument( args,2 );
		}
		catch(IllegalArgumentException e){
			connectId = null;
		}
		
		try { isGroup = getBooleanArgument( args, 3 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		sqlBuff = new StringBuffer("select * from ");
		sqlBuff.append(tableName);
		
		try {
			connection = accessor.getConnection( connectId, isGroup );
			statement = connection.createStatement();
			// At most one row is fetched; only the result set's column metadata is read.
			statement.setMaxRows(1);
			statement.execute( sqlBuff.toString().trim() );
			
			resultSet = statement.getResultSet();
			// JDBC numbers columns from 1, so loop index i reads column i+1; the first match ends
			// the scan.
			for( i=0; i<resultSet.getMetaData().getColumnCount(); i++ ) {
				if( columnName.equals(resultSet.getMetaData().getColumnName(i+1).toLowerCase())==true )
				{
					result = true; break;
				}
			}
		}
		catch( SQLException e ){
		}
		finally
		{
			try {
				// Closed in reverse order of opening: result set, statement, connection.
				if (resultSet  != null) { resultSet.close();  resultSet  = null; }
				if (statement  != null) { statement.close();  statement  = null; }
				if (connection != null) { connection.close(); connection = null; }
			}
			catch( SQLException e ) { }
		}
		
		return result;
	}
	public static Object isColumn( String columnName ) {
		return null;
	}
	public static Object isColumn( String columnName , String tableName )
	{
		return null;
	}
	
	/**
	 * Returns true as soon as a connection is obtained and closes it in finally; a SQLException
	 * gives false. Nothing is run on the connection.
	 */
	public static boolean jsStaticFunction_isConnect( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String connectId	= null;
		boolean isGroup;
		Connection connection = null;
		
		try { connectId = getStringArgument(args,0); }
		catch(IllegalArgumentException e){}
		
		try { isGroup = getBooleanArgument( args, 1 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		try
		{
			connection = accessor.getConnection( connectId, isGroup );
			return true;
		}
		catch( SQLException e ) { return false; }
		finally
		{
			try { if(connection != null) {connection.close(); connection=null;}}
			catch( SQLException e ) { }
		}
	}
	public static Object isConnect( String connectId ) {
		return null;
	}
	public static Object isConnect( String connectId , String isGroup ) {
		return null;
	}
	
	
	/**
	 * Deletes rows: the table and condition are both required, so no call here reaches the adapter
	 * without a where clause. The condition goes to the adapter already prefixed with "where ".
	 */
	public static DatabaseResult jsStaticFunction_remove( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String tableName	= null;
		String condition	= null;
		String connectId	= null;
		boolean isGroup;
		
		DatabaseResult result = null;
		
		isGroup = false;
		try { tableName  = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "remove()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		try { condition  = "where " + getStringArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("condition", "remove()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		try { connectId  = getStringArgument( args, 2 ); }
		catch(IllegalArgumentException e){ connectId = null; }
		try { isGroup = getBooleanArgument( args, 3 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		DbTypes dbType = getDatabaseType( connectId, isGroup );
		result = modifyAdapters.get(dbType).remove( isGroup, connectId, tableName, condition );
		
		return result;
	}
	public static Object remove( String tableName ) {
		return null;
	}
	public static Object remove( String tableName , String condition ) {
		return null;
	}
	
	/**
	 * Same pattern as commit: any exception becomes a DatabaseResult carrying its message, and
	 * success gives code 0.
	 */
	public static DatabaseResult jsStaticFunction_rollback()
	{
		try {
			try {
				DatabaseManager.getInstance().rollback();
				return new DatabaseResult(0, "UserTransaction/rollback");
			}
			catch( javax.naming.NamingException e ){
				throw e;
			}
			catch( javax.transaction.SystemException e ){
				throw e;
			}
		}
		catch( Exception e ){
			return new DatabaseResult(e.getMessage(), "UserTransaction/rollback");
		}
	}
	
	/**
	 * Query with optional parts: sql, an optional DbParameter array, then length, connectId and
	 * isGroup, read in that order from the next free position. ("s", [p], 10, "c", true) reads
	 * them at 2, 3 and 4; ("s", 10, "c") reads length at 1 and connectId at 2.
	 */
	public static DatabaseResult jsStaticFunction_select( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		String sql			= null;
		int    length		= 0;
		String connectId	= null;
		DbParameter[] param = null;
		boolean isGroup;
		
		DatabaseResult result;
		
		int maxArgIndex   = 1;
		
		isGroup = false;
		
		try { sql = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("sql", "select()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try
		{
			Scriptable array = getObjectArgument( args, 1 );
			ArrayList<DbParameter> list = new ArrayList<DbParameter>();
			if( array instanceof NativeArray )
			{
				long count = ((NativeArray)array).getLength();
				
				try {
					for( int i= 0; i < count; i++ ){
						Object param2 = array.get(i, null);
						if( (param2 instanceof DbParameter ) == false ){
							throw new Exception();
						}
						list.add( (DbParameter)param2 );
					}
					param = list.toArray( new DbParameter[list.size()] );
					maxArgIndex++;
				}
				catch( Exception e ){
					DatabaseLog.logArgument("params", "select()");
					result = new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
					return result;
				}
			}
		}
		catch( IllegalArgumentException e ){
		}
		
		// The index moves on even when no number is found, so ("s", "c") reads length from
		// position 1 (not a number, so it stays 0) and then finds no connectId at 2. A connectId
		// needs a length in front of it.
		try { length = (int)getNumberArgument(args,maxArgIndex); }
		catch(IllegalArgumentException e){ }
		maxArgIndex++;
		
		try { connectId = getStringArgument(args,maxArgIndex); }
		catch(IllegalArgumentException e){ connectId = null; }
		maxArgIndex++;
		
		try { isGroup = getBooleanArgument( args, (maxArgIndex++) ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		
		// Calls the accessor directly, not through an adapter, with 0 and the length read above.
		result = accessor.execute( isGroup, connectId, sql, param, 0, length, new Date() );
		
		return result;
	}
	
	public static DatabaseResult select( String sql ){
		return null;
	}
	
	public static DatabaseResult select( String sql , String param ){
		return null;
	}
	
	public static DatabaseResult select( String sql , String param , String length ){
		return null;
	}
	
	public static DatabaseResult select( String sql , String param , String length , String connectId ){
		return null;
	}
	
	public static DatabaseResult select( String sql , String param , String length , String connectId , String isGroup ){
		return null;
	}
	
	public static DatabaseResult select( String sql , String param , String length , String connectId , String isGroup , String sqlPCC  )
	{
		return null;
	}
	
	public static DatabaseResult select( String sql , String param , String length , String connectId , String isGroup , String fast , String semDep  )
	{
		return null;
	}
	
	/**
	 * Any failure, including a missing or empty argument or text the manager can't parse, gives
	 * null instead of a script error. Success gives a script Date with the same millisecond time.
	 */
	public static Scriptable jsStaticFunction_stringToDate( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		try {
			Date date = DatabaseManager.getInstance().stringToDate( getStringArgument(args,0) );
			return RuntimeObject.newDate( date.getTime() );
		}
		catch( Exception e ) { return null; }
	}
	
	/**
	 * Updates rows: table, condition and data object are all required, in that order; connectId
	 * and isGroup are optional. The condition goes to the adapter already prefixed with "where ".
	 */
	public static DatabaseResult jsStaticFunction_update( Context cx , Scriptable thisObj , Object[] args , Function funObj )
	{
		Scriptable updateData	= null;
		String tableName		= null;
		String condition		= jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
		String connectId		= null;
		boolean isGroup;
		
		DatabaseResult result;
		
		isGroup    = false;
		try { tableName  = getStringArgument(args,0); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("tableName", "update()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { condition  = "where " + getStringArgument(args,1); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("condition", "update()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { updateData = getObjectArgument(args,2); }
		catch(IllegalArgumentException e){
			DatabaseLog.logArgument("updateData", "update()");
			return new DatabaseResult(ILLEGAL_ARGUMENT_MESSAGE, "");
		}
		
		try { connectId = getStringArgument( args, 3 ); }
		catch(IllegalArgumentException e){ connectId = null; }
		
		try { isGroup = getBooleanArgument( args, 4 ); }
		catch(IllegalArgumentException e){ isGroup = false; }
		
		DbTypes dbType = getDatabaseType( connectId, isGroup );
		result = modifyAdapters.get(dbType).update( isGroup, connectId, tableName, updateData, condition );
		return result;
	}
	
	public static Object update( String tableName ) {
		return null;
	}
	
	public static Object update( String tableName , String condition ) {
		return null;
	}
	
	
	/**
	 * Name returned as this object's class name; it differs from the Java class name.
	 */
	@Override
	public String getClassName( ) {
		return "DatabaseManager";
	}
	
	
	/**
	 * Returns the DbTypes name for a system connect id, or null when the manager reports no type.
	 */
	public static String jsStaticFunction_getSystemDatabaseType( String connectId )
	{
		DbTypes type = DatabaseManager.getInstance().getSystemDatabaseType( connectId );
		if( type == null ){
			return null;
		}
		return type.getName();
	}
	
	/**
	 * Group version of getSystemDatabaseType; null when no type is known for the group.
	 */
	public static String jsStaticFunction_getGroupDatabaseType( String groupId )
	{
		DbTypes type = DatabaseManager.getInstance().getGroupDatabaseType( groupId );
		if( type == null ){
			return null;
		}
		return type.getName();
	}
	
	/**
	 * Gives the key for queryAdapters and modifyAdapters. With no connectId it asks for the
	 * current login group's type and ignores isGroup; if no current group is available
	 * (NoFilterException) it returns null. Otherwise isGroup selects a group or system lookup.
	 */
	public static DbTypes getDatabaseType( String connectId, boolean isGroup ){
		DbTypes result;
		if( connectId == null) {
			try {
				connectId = accessor.getCurrentLoginGroupId();
				result = DatabaseManager.getInstance().getGroupDatabaseType( connectId );
			}
			catch( NoFilterException e ){
				result = null;
			}
		}
		else {
			result = isGroup ? DatabaseManager.getInstance().getGroupDatabaseType( connectId ) : DatabaseManager.getInstance().getSystemDatabaseType( connectId );
		}
		
		return result;
	}
	
	/**
	 * This and the other createFetchSql4* helpers call one fixed dialect adapter, whatever
	 * isFastFetch or isSQLServer2000 are set to.
	 */
	public static String createFetchSql4Oracle( String sql , int start , int length )
	{
		return oracleDatabaseQueryAdapter.createFetchSql( sql, start, length );
	}
	
	public static String createFetchSql4Postgres( String sql , int start , int length )
	{
		return postgreSqlDatabaseQueryAdapter.createFetchSql( sql, start, length );
	}
	
	public static String createFetchSql4DB2( String sql , int start , int length )
	{
		return db2DatabaseQueryAdapter.createFetchSql( sql, start, length );
	}
	
	public static String createFetchSql4SQLServer( String sql , int start , int length )
	{
		return sqlServerDatabaseQueryAdapter.createFetchSql( sql, start, length );
	}
	
	public static String createFetchSql4MySql( String sql , int start , int length )
	{
		return mySqlDatabaseQueryAdapter.createFetchSql( sql, start, length );
	}
	
	/**
	 * The SQLSERVER adapter builds this count query whether or not SQL Server 2000 mode is on.
	 */
	public static String createCountSql4SQLServer( String sql )
	{
		return sqlServerDatabaseQueryAdapter.createCountSql( sql );
	}
	
	/**
	 * Builds the count query with the standard adapter for any database.
	 */
	public static String createCountSql( String sql )
	{
		return standardDatabaseQueryAdapter.createCountSql( sql );
	}
	
	public static boolean jsStaticFunction_isSQLServer2000()
	{
		return isSQLServer2000;
	}
	
	/**
	 * Every setter stores the new flag and rebuilds both adapter maps. Since the fields are
	 * static, the change applies to all later calls in the JVM, not just the current script.
	 */
	public static void jsStaticFunction_setSQLServer2000( boolean mode )
	{
		isSQLServer2000 = mode;
		init();
	}
	
	public static boolean jsStaticFunction_isFastFetch()
	{
		return isFastFetch;
	}
	
	/**
	 * Switching fast fetch off sends every type's fetch to the standard adapter once init() has
	 * run.
	 */
	public static void jsStaticFunction_setFastFetch( boolean mode )
	{
		isFastFetch = mode;
		init();
	}
	
	public static boolean jsStaticFunction_isPreparedModify()
	{
		return isPreparedModify;
	}
	
	/**
	 * Affects insert, update and remove for every type except POSTGRESQL, which keeps the standard
	 * modify adapter.
	 */
	public static void jsStaticFunction_setPreparedModify( boolean mode )
	{
		isPreparedModify = mode;
		init();
	}
}
