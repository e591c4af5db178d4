/*
 * Exposes two database export paths to scripts. Instances wrap a per-object DatabaseExport: tables
 * are queued with add, options and a monitor key are set, and then execute writes the export to a
 * FileAccessObject path, returns it in memory, or saves it to a NetworkFile. The static CSV
 * functions set options on the shared foundation DatabaseExport instance and then run one query
 * through exportExecute, which clears that instance afterwards. Every script-facing call reports
 * its outcome through a result object built by createResult, with an "error" flag and, on failure,
 * the message and stack trace.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.database.io.DatabaseExport;
import jp.co.eldeto.common.platform.database.io.Monitor;
import jp.co.eldeto.common.platform.database.io.user.ExportOptions;
import jp.co.eldeto.common.platform.database.io.user.ImportOptions;
import jp.co.eldeto.common.platform.database.util.DatabaseUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DatabaseColumn;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

public class DatabaseExportObject extends ScriptableObject {

    private static Logger logger = Logger.getLogger() ;
    /**
     * Set only by the private constructor. Every instance method dereferences it, so an object
     * from the public no-arg constructor would fail on its first call.
     */
    private DatabaseExport databaseExport;

    public DatabaseExportObject() {
    }

    /**
     * Called only from jsConstructor, which supplies the work path from
     * DatabaseIOUtilObject.getWorkPath.
     */
    private DatabaseExportObject(String workPath) {
        databaseExport = new DatabaseExport(workPath);
    }

    public String getClassName() {
        return "DatabaseExport";
    }
    /**
     * When inNewExpr is false the IllegalStateException leaves this method, because the catch
     * handles only AccessSecurityException. If getMessage itself throws that exception, it is only
     * logged and the object is still built.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
        // 必ずnewキーワードを使ってね
        if ( ! inNewExpr ) {
            try {
                throw new IllegalStateException( MessageManager.getInstance().getMessage("TABLE_MAINTENANCE.EXPORT.MESSAGE_010") ) ;
            }catch(AccessSecurityException e){
                logger.error("This constructor must be invoked via \"new\" operator.");
            }
        }

        // Each script object gets a fresh DatabaseExport rooted at the common work path.
        String workPath = DatabaseIOUtilObject.getWorkPath();
        return new DatabaseExportObject(workPath);
    }

    /**
     * Queues table names for a later execute call. An array adds each element in order; undefined
     * adds nothing and still reports success.
     */
    public Object jsFunction_add(Object src){
        try {
            if (src instanceof NativeArray){
                NativeArray array = (NativeArray)src;
                for (long i = 0 ; i < array.getLength() ; i++) {
                    // An element that is not a String throws ClassCastException, which becomes an
                    // error result, while names added before that element stay queued.
                    String tableName = (String) array.get((int)i, array) ;
                    databaseExport.add(tableName);
                }
            }else if ( !isUndefined(src)){
                databaseExport.add(JsUtil.toString(src));
            }
        	return createResult() ;
        }catch(Throwable e){
            logger.error("", e) ;
            return createResult(true, e) ;
        }
    }

    public Object add(String tableName) {

        return null;
    }


    public Object execute(String connectId, String storagePath) {

        return null;
    }



    public Object execute(String connectId) {

        return null;
    }

    /**
     * Takes a connection id and an optional destination. A FileAccessObject writes to its path,
     * undefined returns the data in the result, and any other value is treated as a NetworkFile
     * storage path. The connection is closed in the finally block on every path.
     */
    public Object jsFunction_execute(Object js_connectId, Object src) {

        Connection con  = null ;
        try {
            try {
                String connectId = JsUtil.toString(js_connectId);
                con = DatabaseIOUtilObject.getConnection(connectId);
                try{
                    // Read-only is requested because the export only reads. A driver that refuses
                    // it is logged and the export goes ahead.
                    con.setReadOnly(true);
                }catch(SQLException e1) {
                    logger.warn("cannot set readonly : " + connectId);
                }
            }catch(Exception e){
                logger.error("", e);
                return createResult(true, e);
            }

            if (src instanceof FileAccessObject){
                FileAccessObject accessFile = (FileAccessObject) src;
                File dest = new File(accessFile.jsFunction_path());
                databaseExport.execute(con, dest);
                return createResult();
            }else if ( isUndefined(src)){
                // A null byte array counts as an export failure and is reported with a message
                // instead of an empty stream.
                byte[] b = databaseExport.execute(con);
                if (b == null) {
                    return createResult(true, new Exception(MessageManager.getInstance().getMessage("TABLE_MAINTENANCE.EXPORT.MESSAGE_009")));
                }
                ValueObject result = createResult();
                // ISO-8859-1 maps each byte to exactly one char, so "stream" carries the raw bytes
                // unchanged for a script to write out as binary.
                result.put("stream", result, new String(b, "8859_1"));
                ExportOptions options = this.databaseExport.getExportOptions();
                // "string" holds the same bytes decoded with the configured export encoding, meant
                // for reading as text.
                result.put("string", result, new String(b, options.getExportEncoding() ));
                return result;

            }else {
                String storagePath = JsUtil.toString(src);
                byte[] b = databaseExport.execute(con);
                if (b == null) {
                    return createResult(true, new Exception(MessageManager.getInstance().getMessage("TABLE_MAINTENANCE.EXPORT.MESSAGE_009")));
                }
                // A trailing slash marks a directory. For "exports/", the directory "exports" is
                // created and the file is saved as "exports/" plus the default export file name.
                if (storagePath.endsWith("/")) {
                    new NetworkFile(storagePath.substring(0, storagePath.length()-1)).makeDirectories();
                    storagePath += this.databaseExport.getDefaultExportFileName();
                }
                NetworkFile networkFile = new NetworkFile(storagePath);
                networkFile.save(b);
                return createResult();

            }

        }catch(Throwable e){
            logger.error("", e);
            return createResult(true, e);
        }finally{
        	try{
        		if (con != null){
        			if ( !con.isClosed() ) {
        				con.close();
        			}
        		}
        	}catch(SQLException sqle){
        		logger.error("connection is closed", sqle);
        	}
        }
    }

    /**
     * Replaces the whole options object with one parsed from XML, so settings not in the XML are
     * not kept from earlier options.
     */
    public Object jsFunction_setExportOptionsXmlString(Object js_optionsXml) {
        try {
            ExportOptions options = new ExportOptions();
            options.setXmlString(JsUtil.toString(js_optionsXml));
            databaseExport.setExportOptions(options);
            return createResult();
        }catch (Throwable e) {
            logger.error("", e) ;
            boolean fatalError = true;
            // IllegalArgumentException is reported as non-fatal, and every other failure as fatal,
            // so a script can tell bad option input from other errors.
            if (e instanceof IllegalArgumentException) {
                fatalError = false;
            }
            ValueObject result = createResult(true, e) ;
            result.put("fatalError", result, new Boolean(fatalError) );
            return result;

        }
    }

    /**
     * Returns null on any failure instead of a result object, unlike the setters.
     */
    public String jsFunction_getExportOptionsXmlString() {


        try {
            ExportOptions options = this.databaseExport.getExportOptions();
            return options.getXmlString();

        }catch (Throwable e) {
            logger.error("", e) ;
            return null;
        }
    }

    /**
     * The key set here is the one jsStaticFunction_getMonitor looks up, so another script call can
     * poll the progress of this export.
     */
    public void jsFunction_setMonitor(Object js_uniqueKey){
        this.databaseExport.setMonitor(JsUtil.toString(js_uniqueKey));
    }

    /**
     * Static, so progress can be read without the exporting object and only by the key given to
     * setMonitor. The monitor is converted to a plain script object.
     */
    public static Object jsStaticFunction_getMonitor(Object js_uniqueKey){
        Monitor monitor = DatabaseExport.getMonitor(JsUtil.toString(js_uniqueKey));
        return DatabaseIOUtilObject.createMonitorObject(monitor);
    }

    /**
     * The parsed import options are handed to the export, and XML parse errors come back as an
     * error result.
     */
    public Object jsFunction_includeImportOptions(Object js_importOptionsXml) {
        try{
            String xml = JsUtil.toString(js_importOptionsXml);
            ImportOptions importOptions = new ImportOptions();
            importOptions.setXmlString(xml);
            this.databaseExport.includeImportOptions(importOptions);
            return createResult();
        }catch(Throwable e) {
            logger.error("", e) ;
            return createResult(true, e) ;
        }
    }

    public String jsFunction_getDefaultExportFileName(){
        return this.databaseExport.getDefaultExportFileName();
    }


    /**
	 * <p>クエリ結果CSVダウンロード.</p>
	 *
	 * <p>クエリの結果をCSV形式でダウンロードします.</p>
	 *
	 * @param js_sql CSV出力のクエリ
	 * @param js_params クエリのパラメータ
	 * @param js_fileName ダウンロードファイル名
	 */
	public static Object downloadCSV(Object js_sql, Object js_params, Object js_fileName) {
		return null;
	}
	public static Object downloadCSV(Object js_sql, Object js_params, Object js_fileName, Object js_startIndex, Object js_maxRow) {
		return null;
	}
	public static Object downloadCSV(Object js_sql, Object js_params, Object js_fileName, Object js_startIndex, Object js_maxRow, Object js_connectId, Object js_isGroup) {
		return null;
	}
	/**
	 * Sends the CSV as a download (storageFlg false). Missing trailing arguments are handled by
	 * exportExecuteConvertParameters.
	 */
	public static Object jsStaticFunction_downloadCSV(Object js_sql, Object js_params, Object js_fileName, Object js_startIndex, Object js_maxRow, Object js_connectId, Object js_isGroup, Object js_isTitle) {

	    return exportExecuteConvertParameters(false, js_sql, js_params,  js_fileName, js_startIndex, js_maxRow, js_connectId, js_isGroup, js_isTitle) ;

	}

	/**
	 * Same as downloadCSV, but writes the CSV to the storage file named by js_fileName (storageFlg
	 * true).
	 */
	public static Object jsStaticFunction_exportCSV(Object js_sql, Object js_params, Object js_fileName, Object js_startIndex, Object js_maxRow, Object js_connectId, Object js_isGroup, Object js_isTitle) {

	    return exportExecuteConvertParameters(true, js_sql, js_params, js_fileName, js_startIndex, js_maxRow, js_connectId, js_isGroup, js_isTitle) ;
	        
	}
	    
	/**
	 * Converts script values once, then chooses defaults by how many trailing arguments were
	 * given, judged by which argument is undefined.
	 */
	public static Object exportExecuteConvertParameters(boolean storageFlg, Object js_sql, Object js_params, Object js_fileName, Object js_startIndex, Object js_maxRow, Object js_connectId, Object js_isGroup, Object js_isTitle) {
	    

        String sql = toString(js_sql) ;
        DbParameter[] params = toDbParameters(js_params) ;
        String fileName = toString(js_fileName) ;
        int startIndex = toInt(js_startIndex) ;
        int maxRow = toInt(js_maxRow) ;
        String connectId = toString(js_connectId) ;
        boolean isGroup = toBooleanValue(js_isGroup) ;
        boolean isTitle = toBooleanValue(js_isTitle) ;

    	// No startIndex means the whole result (0, 0) on the login group connection, without a
    	// title row.
    	if(isUndefined(js_startIndex)){
    	    return exportExecute(storageFlg, sql, params, fileName, 0, 0, null, true, false) ;
    	}else if(isUndefined(js_connectId)){
    	    return exportExecute(storageFlg, sql, params, fileName, startIndex, maxRow, null, true, false) ;
    	}else if(isUndefined(js_isTitle)) {
    	    return exportExecute(storageFlg, sql, params, fileName, startIndex, maxRow, connectId, isGroup, false) ;
    	}else{
    	    return exportExecute(storageFlg, sql, params, fileName, startIndex, maxRow, connectId, isGroup, isTitle) ;
    	}
	    
	}

	/**
	 * Runs one CSV export on a read-only prepared statement. The settings on the shared foundation
	 * DatabaseExport instance apply to this run only, because the finally block clears that
	 * instance.
	 */
	private static Object exportExecute(boolean storageFlg, String sql, DbParameter[] params, String fileName, int startIndex, int maxRow, String connectId, boolean isGroup, boolean isTitle) {
	    
        Connection con = null ;
        PreparedStatement stmt = null ;
        ValueObject result = null ;
        
        try {
            // A null id uses the session's login group. Otherwise isGroup decides between a login
            // group connection and a system connection with that id.
            if ( connectId == null){
                String loginGroup = AccessSecurityManager.getInstance().getSessionInfo().getLoginGroup() ;
                con = DatabaseManager.getInstance().getLoginGroupConnection(loginGroup) ;
            }else if (isGroup){
                con = DatabaseManager.getInstance().getLoginGroupConnection(connectId) ;
            }else{
                con = DatabaseManager.getInstance().getSystemConnection(connectId) ;
            }
    
            con.setReadOnly(true);
            stmt = con.prepareStatement(sql);
    
            // Parameters are bound in array order starting at index 1. VARCHAR, DECIMAL and DATE
            // are handled, and a parameter of any other type is left unbound by this switch.
            for (int i = 0; i < params.length; i++) {
                switch (params[i].getType().intValue()){
                	case Types.VARCHAR:
                		stmt.setString( i + 1, (String)params[i].getData()) ;
                		break ;
                	case Types.DECIMAL:
                		// DECIMAL values go through double, so the data must be a Number; a
                		// decimal such as 0.1 keeps only double precision.
                		stmt.setDouble( i + 1, ((Number)params[i].getData()).doubleValue()) ;
                		break ;
                	case Types.DATE:
                		stmt.setDate( i + 1, new java.sql.Date(((java.util.Date)params[i].getData()).getTime())) ;
                		break ;
                }
            }
            
            // storageFlg selects exportCSV to a NetworkFile or downloadCSV under the given file
            // name. Both take the same range and title flag.
            if(storageFlg) {

                NetworkFile storageFile = new NetworkFile(fileName);
                jp.co.eldeto.foundation.database.DatabaseExport.getInstance().exportCSV(stmt, storageFile, startIndex, maxRow, isTitle) ;
            
            }else{
                
                jp.co.eldeto.foundation.database.DatabaseExport.getInstance().downloadCSV(stmt, fileName, startIndex, maxRow, isTitle) ;
                
            }
            result = createResult() ;
        } catch (Exception e) {
            // Any failure, including a missing session or a bad cast in the binding loop, becomes
            // an error result. The finally block still closes the statement and connection.
            result =  createResult(true, e) ;
        } finally {
    		// The shared export instance is cleared after each export, so settings made earlier
    		// through the static setters apply to one export only. The connection goes back to its
    		// pool writable again.
    		try {
    			if (con != null) con.setReadOnly(false);
    		} catch (SQLException e) {
    			logger.warn("cannot reset readonly", e);
    		}
    		DatabaseUtil.close(con, stmt) ;
    		jp.co.eldeto.foundation.database.DatabaseExport.clearInstance() ;
        }
        
        return result ;

    }
	/**
	 * NULLとして処理する文字列を指定します.
	 *
	 * @param js_nullValue NULLとして処理する文字列
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_setNullValue(Object js_nullValue) {

		try{
			String nullValue = toString(js_nullValue) ;
			// Static setters like this one change the shared foundation DatabaseExport instance,
			// so they must run before the exportCSV or downloadCSV call they are meant to affect.
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setNullValue(nullValue);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}
	}



	/**
	 * カラム情報を設定します.
	 *
	 * @param js_columns カラム情報
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_setColumnsInfo(Object js_columns){

		try{
			DatabaseColumn[] columns = toDatabaseColumns(js_columns);
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setColumnsInfo(columns);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * インターバル(スリープ)をかけることができます.
	 *
	 * @param js_sleepRecordCount スリープするまでのレコード数
	 * @param js_sleepTime スリープ時間
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_setSleepInterval(Object js_sleepRecordCount, Object js_sleepTime){

		try{
			int sleepRecordCount = toInt(js_sleepRecordCount) ;
			int sleepTime = toInt(js_sleepTime) ;
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setSleepInterval(sleepRecordCount, sleepTime);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * エクスポート処理中断時間間隔を設定します.
	 *
	 * @param js_detectionTimeOut エクスポート処理中断時間間隔
	 * @return 各種プロパティ
	 */
	 public static Object jsStaticFunction_setDetectionTimeOut(Object js_detectionTimeOut){

		try{

			Integer detectionTimeOut = null ;

			// Undefined and null both pass null, so a script can clear the timeout by calling this
			// with no argument.
			if (isUndefined(js_detectionTimeOut) || js_detectionTimeOut == null){
			    detectionTimeOut = null ;
			}else {
			    detectionTimeOut = new Integer(toInt(js_detectionTimeOut)) ;
			}

	    	jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setDetectionTimeOut(detectionTimeOut);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * エクスポートファイルのエンコーディングを指定します.
	 *
	 * @param js_encoding エンコーディング
	 * @return 各種プロパティ
	 */
	 public static Object jsStaticFunction_setExportEncoding(Object js_encoding){

		try{
			String encoding = null ;

			// As with the timeout, omitting the argument passes null for the encoding.
			if (isUndefined(js_encoding) || js_encoding == null){
			    encoding = null ;
			}else {
			    encoding = toString(js_encoding) ;
			}
	    	jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setExportEncoding(encoding) ;

			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * 処理を中断します.
	 *
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_discontinue(){

		try{
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().discontinue();
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}


	}

	/**
	 * 現在処理を実行している行数を取得します.
	 *
	 * @return lineNumberを含む各種プロパティ
	 */
	public static Object jsStaticFunction_getExecutingLineNumber() {

		try{
			// Read from the shared instance, so the count refers to whatever export that instance
			// is running.
			int lineNumber = jp.co.eldeto.foundation.database.DatabaseExport.getInstance().getExecutingLineNumber();
			ValueObject result = createResult() ;
			result.put("lineNumber", result, new Integer(lineNumber)) ;
			return result ;
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * CSVタイトルを出力するときに、ヘッダに追加出力する文字列を指定します.
	 *
	 * @param js_value ヘッダ行に追加出力する文字列
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_addCSVHeaderText(Object js_value) {

		try{
			String value = toString(js_value) ;
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().addCSVHeaderText(value);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}

	}

	/**
	 * CSVのヘッダのフィールド名を設定します.
	 *
	 * @param js_fieldNames 指定したフィールド名
	 * @return 各種プロパティ
	 */
	public static Object jsStaticFunction_setFieldNames(Object js_fieldNames) {

		try{
			String[] fieldNames = toStrings(js_fieldNames) ;
			jp.co.eldeto.foundation.database.DatabaseExport.getInstance().setFieldNames(fieldNames);
			return createResult();
		}catch(Exception e){
			return createResult(true, e) ;
		}
	}




    /**
     * Undefined, null, a non-array, or any element that is not a String all yield an empty array.
     * One bad element discards the whole list.
     */
    private static String[] toStrings(Object value) {

    	try{
    		if (isUndefined(value)){
    			return new String[0] ;
    		} else if (value == null){
    			return new String[0] ;
    		}

    		NativeArray array = (NativeArray)value;
    	    int length = (int)array.getLength();
    	    String[] strings = new String[length];
    	    for (int i = 0; i < array.getLength(); i++){
    	        strings[i] = (String)array.get(i, null);
    	    }
    	    return strings;
    	}catch(Exception e){
    		return new String[0] ;
    	}

    }



    /**
     * Only ClassCastException is turned into an empty array; other exceptions reach the caller. In
     * exportExecute they end up as an error result.
     */
    private static DbParameter[] toDbParameters(Object value) {

    	try{
	    	if (isUndefined(value)){
			    return new DbParameter[0] ;
			} else if (value == null){
			    return new DbParameter[0] ;
			}
	    	NativeArray array = (NativeArray)value;
	
	    	List list = new ArrayList() ;
	    	for (int i = 0; i < array.getLength(); i++){
	    	    DbParameter param = (DbParameter)array.get(i, null);
	    		list.add(param) ;
	    	}
	
	    	return (DbParameter[])list.toArray(new DbParameter[list.size()]) ;
    	}catch(ClassCastException e) {
    		return new DbParameter[0] ;
    	}

    }


    /**
     * Any failure while converting an element gives an empty array, not a partial one.
     */
    private static DatabaseColumn[] toDatabaseColumns(Object value) {
    	
        if (isUndefined(value)){
		    return new DatabaseColumn[0] ;
		} else if (value == null){
		    return new DatabaseColumn[0] ;
		}

    	try{
	    	NativeArray array = (NativeArray)value;
	    	DatabaseColumn[] columns = new DatabaseColumn[(int)array.getLength()];
	    	for (int i = 0; i < array.getLength(); i++){
	    	    columns[i] = toDatabaseColumn(array.get(i, null));
	    	}
	    	
	    	return columns;
    	} catch (Exception e) {
    		return new DatabaseColumn[0] ;
    	}

    }


    /**
     * Reads columnName, columnType and format from a script object. A value that is not Scriptable
     * is replaced by an empty ValueObject first, so object is never null here.
     */
    private static DatabaseColumn toDatabaseColumn(Object value){
        
    	Scriptable object = toScriptable(value);

        String columnName = toString(object.get("columnName", null));
        int columnType = toInt(object.get("columnType", null));
        String format = toString(object.get("format", null));

        DatabaseColumn column = new DatabaseColumn();
        column.setColumnName(columnName);
        column.setColumnType(columnType);
        column.setFormat(format);

        return column;
    }




    /**
     * Only an Undefined instance counts; null returns false, so callers test null separately.
     */
    public static boolean isUndefined(Object value) {
        if (value == null) {
            return false;
        } else {
            return (value instanceof Undefined);
        }
    }

    /**
     * Null, undefined and conversion errors all map to null, which exportExecute treats as "use
     * the login group" when it is a connection id.
     */
    public static String toString(Object value) {

    	try {
	        if(value == null){
	            return null;
	        }else if(isUndefined(value)){
	            return null;
	        }
	        return JsUtil.toString(value, null);
    	} catch (Exception e) {
    		return null ;
    	}
    }

    /**
     * Numbers are truncated by intValue, so 3.9 gives 3. A string such as "12" is parsed to 12.
     * Anything else, including null, gives Integer.MIN_VALUE.
     */
    public static int toInt(Object value) {

    	try {
    		return ((Number)value).intValue();
    	} catch (Exception e) {
    		try{
    			return Integer.parseInt(value.toString());
    		} catch (Exception e2) {
    			return Integer.MIN_VALUE;
    		}
    	}

    }


    /**
     * Only a real Boolean is read; any other value, including null or the string "true", gives
     * false.
     */
    public static boolean toBooleanValue(Object value) {

    	try{
    		return ((Boolean)value).booleanValue();
    	}catch(Exception e) {
    		return false ;
    	}
    }

    public static Scriptable toScriptable(Object value){

        if(value != null && !(value instanceof Scriptable)){
            return new ValueObject();
        }
        if(value == null){
            return new ValueObject();
        }
        return (Scriptable)value;

    }


    public static ValueObject createResult() {
        return createResult(false, null) ;
    }

    /**
     * "error" is always set. "stackTrace" and "errorMessage" are added only when a throwable is
     * given, with the stack frames appended after the first line of class and message.
     */
    public static ValueObject createResult(boolean isError, Throwable e) {

    	ValueObject result = new ValueObject() ;
    	result.put("error", result, new Boolean(isError)) ;
    	if (e != null) {
	    	StackTraceElement[] elements = e.getStackTrace() ;
	    	StringBuffer msgs  = new StringBuffer("") ;
	    	msgs.append(e.getClass() + " " + e.getMessage()  + "\n") ;
	    	for ( int i  = 0 ; i < elements.length ; i++){
	    		msgs.append(elements[i].toString()) ;
	    	}
	    	result.put("stackTrace", result, msgs.toString()) ;
	    	result.put("errorMessage", result, e.getMessage() ) ;
    	}
    	
    	return result ;

    }

}
