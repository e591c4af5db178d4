/*
 * Routes log messages by type: "ERROR" goes to the error report, "WARNING" and "DATABASE" go to
 * the database log at WARN and INFO, and any other type becomes one timestamped line in a file
 * reporter that is built on first use and cached per type. The database-specific methods put
 * connection, SQL and timing values into MDC, log one message through DatabaseLog, then remove
 * those keys again. Every database call checks DatabaseLog.isEnabledDBLog first, so nothing is
 * built when that level is off. write is synchronized, so the shared reporter cache, argument
 * array and formatter are used by one thread at a time.
 */
package jp.co.eldeto.system.common;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.utility.report.AbstractMessageReporter;
import jp.co.eldeto.foundation.utility.report.FileReporter;
import jp.co.eldeto.foundation.utility.report.LineReportFilter;
import jp.co.eldeto.foundation.utility.report.MessageReporter;
import jp.co.eldeto.foundation.utility.report.ReportFileWriter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.imapi.SystemObject;
import jp.co.eldeto.system.log.LogMessageFormatManager;

public final class Log {
	/**
	 * Reporter per log type, filled lazily by write; it also holds the no-op reporters made for
	 * disabled types, so their configuration is read only once.
	 */
	private static Map<String, MessageReporter> reporters = new HashMap<String, MessageReporter>();

	/**
	 * Argument array reused by every file-log call; only slots 0 (time) and 1 (message) are read
	 * by the pattern, and write overwrites both under its lock.
	 */
	private static Object[] formatDatas = new Object[10];
	/**
	 * Produces "[<time as yyyy/MM/dd-HH:mm:ss-SSS>]<TAB><message>" for one file line.
	 */
	private static MessageFormat formatter = new MessageFormat("[{0,date,yyyy/MM/dd-HH:mm:ss-SSS}]\t{1}");

	
	
	/**
	 * すべての出力はここを通過する
	 *
	 * @param msg 出力するメッセージ
	 * @param type リポジトリキー
	 */
	public synchronized static void write(String msg, String type) {
		// type must not be null, since equals is called on it; the three fixed names are checked
		// before the file-reporter path.
		if (type.equals("ERROR")) {
			Report.error.write(msg);
		} else if (type.equals("WARNING")) {
			// Warnings are only kept when the database log accepts WARN; otherwise the message is
			// dropped.
			Logger.Level level = Logger.Level.WARN;
			if(DatabaseLog.isEnabledDBLog(level)){
				DatabaseLog.log(msg, null, level);
			}
		} else if(type.equals("DATABASE")){
			// "DATABASE" messages follow the same rule at INFO level.
			Logger.Level level = Logger.Level.INFO;
			if(DatabaseLog.isEnabledDBLog(level)){
				DatabaseLog.log(msg, null, level);
			}
		} else {
			// ファイルリポートの作成または取得
			MessageReporter mr = reporters.get(type);
			try {
				// If creation throws, nothing is cached and the next call for this type tries
				// again.
				if (mr == null) { // 存在しなかったら作成
					mr = createLogReporter(type);
					reporters.put(type, mr);
				}
				formatDatas[0] = new Date();
				formatDatas[1] = msg;
				mr.report(formatter.format(formatDatas));
				
				// Flushing after each line makes every entry reach the file before write returns.
				mr.flush();
			} catch(Throwable t) {
				Report.error.write("Log of "+type+" report error.", t);
			}
		}
	}

	/**
	 * type に対応する reporter を作成する。
	 *
	 * @param type ログタイプ
	 *
	 * @return 対応するレポータ
	 *
	 * @exception IOException 例外
	 */
	private static MessageReporter createLogReporter(String type) throws IOException {
		// Reads the configuration entries "<type>/enabled" and "<type>/id"; the second holds the
		// file path.
		if (SystemObject.jsStaticFunction_isTrue(type + "/enabled")) {		// 利用可能
			String path = (String)SystemObject.jsStaticFunction_getValue(type + "/id", null);
			if (path != null) {
				File f = new File(path);
				// A relative path such as "app.log" becomes <home>/log/app.log; an absolute path
				// is used as it stands.
				if (!f.isAbsolute()) {	// 相対パスはホームディレクトリ配下の log に配置する
					f = new File(new File(HomeDirectory.instance(), "log"), path);
				}
				// Chain: file writer, then a reporter over it, then a line filter over that.
				ReportFileWriter rfw = new ReportFileWriter(f);
				FileReporter fr = new FileReporter(rfw);
				return new LineReportFilter(fr);
			} else {
				Report.error.write("[" + type + "] The path of a log file is unsolvable.");
			}
		}
		// Fallback when the type is disabled or has no path; write caches it, so later messages of
		// this type are discarded silently.
		return new AbstractMessageReporter() {
            @Override
            public void report(String message) {
                // NOP
            }
        };
	}


	/**
	 * システムエラーの出力
	 * @param ex エラーフォーマット
	 */
	public static void sysErr(Throwable ex) {
		// The exception's own message is used as the report text, with the exception passed along
		// for its details.
		Report.error.write(ex.getMessage(), ex);
	}

	/**
	 * システム警告の出力
	 * @param msg エラーフォーマット
	 */
	public static void sysWng(String msg) {
		// Goes through write, so it lands in the database log at WARN only when that level is
		// enabled.
		write(msg, "WARNING");
	}
	
	/**
	 * システムエラーの出力
	 * @param msg エラーフォーマット
	 */
	
	public static void sysErr(String msg){
		Report.error.write(msg);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	//                              for database
	
	/**
	 * データベースの正常アクセス
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param sql 実行されたSQL文。
	 * @param start SQL処理開始日時。
	 */
	public static void dbAcs(String connectionId, String sql, Date start) {
		// The SQL itself is the log message, so "db.sql" gets the placeholder "-".
		Logger.Level level = Logger.Level.INFO;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			MDC.put("db.sql", "-");
			
			if(start != null){
				// Elapsed milliseconds since start; a start 250 ms ago gives "250". With a null
				// start no time is recorded.
				MDC.put("db.time", Long.toString((System.currentTimeMillis() - start.getTime())));
			}
			
			// This overload has no connection identifier, so "-" fills the key.
			MDC.put("db.connection.id", "-");
			
			// Carriage returns and line feeds become spaces so a multi-line statement stays on one
			// log line.
			DatabaseLog.log(newLineToSpace(sql), null, level);
			
			// The keys are removed so the next log entry does not carry these values.
			Log.removeStatusMDC();
		}
	}
	
	/**
	 * データベースの正常アクセス。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param sql 実行されたSQL文。
	 * @param dbconId データベースコネクションIdentifier。
	 * @param start SQL処理開始日時。
	 */
	public static void dbAcs(String connectionId, String sql, String dbconId, Date start) {
		Logger.Level level = Logger.Level.INFO;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			MDC.put("db.sql", "-");
			
			if(start != null){
				MDC.put("db.time", Long.toString((System.currentTimeMillis() - start.getTime())));
			}
			
			// Same as the other dbAcs except that the caller's connection identifier is recorded.
			MDC.put("db.connection.id", dbconId);
			
			DatabaseLog.log(newLineToSpace(sql), null, level);
			
			Log.removeStatusMDC();
		}
	}
	
	/**
	 * データベースのエラー。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param sql エラーの詳細文。
	 */
	public static void dbErr(String connectionId, String sql) {
		// Logged at ERROR; the text is the caller's detail string, flattened to one line.
		Logger.Level level = Logger.Level.ERROR;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			MDC.put("db.sql", "-");
			MDC.put("db.connection.id", "-");
			
			DatabaseLog.log(newLineToSpace(sql), null, level);
			
			Log.removeStatusMDC();
		}
	}
	
	/**
	 * データベースのエラー。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param sql エラーの詳細文。
	 * @param dbconId データベースコネクションIdentifier。
	 */
	public static void dbErr(String connectionId, String sql, String dbconId) {
		Logger.Level level = Logger.Level.ERROR;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			MDC.put("db.sql", "-");
			MDC.put("db.connection.id", dbconId);
			
			DatabaseLog.log(newLineToSpace(sql), null, level);
			
			Log.removeStatusMDC();
		}
	}
	
	/**
	 * データベースのエラー。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param e 例外SQLException。
	 * @param sql 実行されてえらーとなった文。
	 * @param dbconId データベースコネクションIdentifier。
	 */
	public static void dbErr(String connectionId, SQLException e, String sql, String dbconId) {
		Logger.Level level = Logger.Level.ERROR;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			// Unlike the other error overloads, the failing SQL goes into MDC and the message is
			// built from the exception.
			MDC.put("db.sql", Log.newLineToSpace(sql));
			MDC.put("db.connection.id", dbconId);
			
			if (e != null) {
			    // Positions 0, 1 and 2 hold SQL state, vendor error code and flattened exception
			    // message, in that order, as arguments for the "log.access.error" format.
			    List<String> list = new ArrayList<String>();
			    list.add(0, e.getSQLState());
			    list.add(1, String.valueOf(e.getErrorCode()));
			    list.add(2, Log.newLineToSpace(e.getMessage()));
			    String message = LogMessageFormatManager.getReplaceMessageFormat("log.access.error", list);
				DatabaseLog.log(message, e, level);
			}
			else {
			    // Without an exception a fixed text is logged.
			    String message = "database access error.";
				DatabaseLog.log(message, null, level);
			}
			
			Log.removeStatusMDC();
		}
    }
	
	/**
	 * データベースのエラー。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param e 例外SQLException。
	 */
	public static void dbErr(String connectionId, SQLException e) {
		Logger.Level level = Logger.Level.ERROR;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			// No SQL is known here, so both SQL and connection identifier get "-".
			MDC.put("db.sql", "-");
			MDC.put("db.connection.id", "-");
			
			if (e != null) {
			    List<String> list = new ArrayList<String>();
			    list.add(0, e.getSQLState());
			    list.add(1, String.valueOf(e.getErrorCode()));
			    list.add(2, Log.newLineToSpace(e.getMessage()));
			    String message = LogMessageFormatManager.getReplaceMessageFormat("log.access.error", list);
				DatabaseLog.log(message, e, level);
			}
			else {
			    String message = "database access error.";
				DatabaseLog.log(message, null, level);
			}
			
			Log.removeStatusMDC();
		}
    }
        
	
	/**
	 * データベースの注意。
	 * 
	 * @param connectionId データベースコネクションID。
	 * @param sql 詳細文。
	 * @param dbconId データベースコネクションIdentifier。
	 */
	public static void dbWng(String connectionId, String sql, String dbconId) {
		// Same shape as dbErr with an identifier, but logged at WARN.
		Logger.Level level = Logger.Level.WARN;
		if(DatabaseLog.isEnabledDBLog(level)){
			MDC.put("db.connection.identifier", connectionId);
			MDC.put("db.sql", "-");
			MDC.put("db.connection.id", dbconId);
			
			DatabaseLog.log(newLineToSpace(sql), null, level);
			
			Log.removeStatusMDC();
		}
	}
	
	/**
	 * LF,CR→SPACE
	 * @param data
	 * @return 置換後の文字列。
	 */
	private static String newLineToSpace(String data){
		// Each CR and LF becomes one space, so "a\r\nb" becomes "a  b" with two spaces; null is
		// returned unchanged.
		if(data != null){
			return data.replace('\r', ' ').replace('\n', ' ');
		} else return data;
	}
	
	/**
	 * すべてのステータスMDCを削除する。
	 */
	private static void removeStatusMDC() {
		// Removes every key the database methods set, plus "db.state", "db.error.id" and
		// "db.error.message".
		MDC.remove("db.connection.identifier");
		MDC.remove("db.sql");
		MDC.remove("db.time");
		MDC.remove("db.connection.id");
		MDC.remove("db.state");
		MDC.remove("db.error.id");
		MDC.remove("db.error.message");
	}	
}
