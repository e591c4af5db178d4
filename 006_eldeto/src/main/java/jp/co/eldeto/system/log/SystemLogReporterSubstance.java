package jp.co.eldeto.system.log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.jssp.script.javascript.ClassNameHelper;

/**
 * システムログを出力する機能を提供します。<p>
 *
 */

public class SystemLogReporterSubstance implements SystemLogReporter {
	/**
	 * システムログを出力します。
	 * @param message ログに出力する文字列
	 */
	@Override
	public void write(String message){
		// Plain messages are always logged at INFO; level filtering is left to the logger itself.
		log(message, null, Logger.Level.INFO);
	}
	
	/**
	 * システムログを出力します。<p>
	 * @param message ログに出力する文字列
	 * @param error 例外
	 */
	@Override
	public void write(String message, Throwable error){
		// A null error is allowed here; log(String, Throwable, Level) falls back to the
		// message-only call.
		log(message, error, Logger.Level.INFO);
	}
	
	/**
	 * エラーログを出力します。
	 * @param message ログに出力する文字列
	 */
	@Override
	public void writeError(String message){
		log(message, null, Logger.Level.ERROR);
	}
	
	/**
	 * エラーログを出力します。
	 * @param message ログに出力する文字列
	 * @param error 例外
	 */
	@Override
	public void writeError(String message, Throwable error){
		log(message, error, Logger.Level.ERROR);
	}
	
	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	@Override
	public void write(ReportRecord reportRecord) {
		log(reportRecord, null, Logger.Level.INFO);
	}
	
	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */	
	@Override
	public void writeDetail(ReportRecord reportRecord) {
		// The Detail variant differs from write(ReportRecord) only by logging at DEBUG.
		log(reportRecord, null, Logger.Level.DEBUG);
	}

	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	@Override
	public void write(String key, ReportRecord reportRecord){
		log(key, reportRecord, null, Logger.Level.INFO);
	}
	
	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */
	@Override
	public void write(String key, List<?> args){
		log(key, args, null, Logger.Level.INFO);
	}	
	
	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	@Override
	public void writeDetail(String key, ReportRecord reportRecord) {
		log(key, reportRecord, null, Logger.Level.DEBUG);
	}
	
	
	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */	
	@Override
	public void writeDetail(String key, List<?> args) {
		log(key, args, null, Logger.Level.DEBUG);
	}	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	@Override
	public void writeError(ReportRecord reportRecord) {
		log(reportRecord, null, Logger.Level.ERROR);
	}

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	@Override
	public void writeErrorDetail(ReportRecord reportRecord) {
		// Unlike writeDetail, the ErrorDetail variants stay at ERROR, so they log exactly as
		// writeError does.
		log(reportRecord, null, Logger.Level.ERROR);
	}
	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	@Override
	public void writeError(String key, ReportRecord reportRecord) {
		log(key, reportRecord, null, Logger.Level.ERROR);
	}

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */	
	@Override
	public void writeError(String key, List<?> args){
		log(key, args, null, Logger.Level.ERROR);
	}	


	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	@Override
	public void writeError(ReportRecord reportRecord, Throwable error) {
		log(reportRecord, error, Logger.Level.ERROR);
	}
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	@Override
	public void writeErrorDetail(ReportRecord reportRecord, Throwable error) {
		log(reportRecord, error, Logger.Level.ERROR);
	}	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	@Override
	public void writeError(String key, ReportRecord reportRecord, Throwable error) {
		log(key, reportRecord, error, Logger.Level.ERROR);	
	}
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 * @param error 例外
	 */
	@Override
	public void writeError(String key, List<?> args, Throwable error) {
		log(key, args, error, Logger.Level.ERROR);
	}
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */	
	@Override
	public void writeErrorDetail(String key, ReportRecord reportRecord) {
		log(key, reportRecord, null, Logger.Level.ERROR);	
	}
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */		
	@Override
	public void writeErrorDetail(String key, ReportRecord reportRecord, Throwable error) {
		log(key, reportRecord, error, Logger.Level.ERROR);	
	}	
	
	/**
	 * ログデータをクリアし、バッファリング中のログをフラッシュします。<p>
	 * バッファが存在しない場合には何も行いません。
	 */
	@Override
	public void flush() throws IOException {
		// 処理なし
	}
	
	/**
	 * 指定した内容のログを出力します.<br/>
	 * 
	 * @param reportRecord ログレコード
	 * @param error Throwable
	 * @param level ログ出力レベル
	 */
	static void log(ReportRecord reportRecord, Throwable error, Logger.Level level){
		
		// MDCにログレコード内のlog.message以外のデータをセット
		Iterator<?> keyIterator = reportRecord.entrySet().iterator();
		// Every entry except log.message goes into the MDC so that layouts can print each record
		// field as its own column.
		while (keyIterator.hasNext()) {
			Map.Entry<?, ?> dataEntry = (Map.Entry<?, ?>)keyIterator.next();
			String key   = dataEntry.getKey().toString();
			// Keys and values are stringified with toString, so a null key or value in the record
			// throws NullPointerException before anything is logged.
			String value = dataEntry.getValue().toString();
			if("log.message".equals(key)) continue;
			
			MDC.put(key, value);
		}
		
		// A record without log.message yields a null message, which is still passed to the logger;
		// a non-String value there throws ClassCastException.
		String msg = (String)reportRecord.get("log.message");
		log(msg, error, level);
		
		
		// MDCからセットしたデータを削除
		Iterator<?> keyIterator4Remove = reportRecord.entrySet().iterator();
		// Every record key is removed, log.message included, which has no effect since it was
		// never put. If the log call throws, this cleanup is skipped and the entries stay in the
		// thread's MDC.
		while (keyIterator4Remove.hasNext()) {
			Map.Entry<?, ?> dataEntry = (Map.Entry<?, ?>)keyIterator4Remove.next();
			String key   = dataEntry.getKey().toString();
			MDC.remove(key);
		}

	}

	/**
	 * 指定した内容のログを出力します.<br/>
	 * 
	 * @param message メッセージ
	 * @param error Throwable
	 * @param level ログ出力レベル
	 */
	static void log(String message, Throwable error, Logger.Level level) {
		
		// 呼び出し元のクラスからロガー名を決定する
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		// The stack is read at this point, so this class's own frames are on it; createLoggerName
		// skips them by name.
		String loggerName = createLoggerName(ste);
		
		Logger logger = Logger.getLogger(loggerName);
		
		if (error == null) {
			// Unlike the key-based overloads, this path has no isEnabled check, because the
			// message needs no formatting.
			logger.log(level, message);
		} else {
			logger.log(level, message, error);
		}
	}
	
	/**
	 * 指定した内容のログを出力します.<br/>
	 * 
	 * @param key ログキー
	 * @param args パラメータ
	 * @param error エラー
	 * @param level ログ出力レベル
	 */
	static void log(String key, List<?> args, Throwable error, Logger.Level level) {
		// 呼び出し元のクラスからロガー名を決定する
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		String loggerName = createLoggerName(ste);
		
		Logger logger = Logger.getLogger(loggerName);
		
		// ログ出力レベルが有効の場合にのみ処理を行う.
		if (logger.isEnabled(level)) {
			// キーとパラメータからログ内容を取得
			String message = LogMessageFormatManager.getReplaceMessageFormat(key, args);
			
			if (error == null) {
				logger.log(level, message);
			} else {
				logger.log(level, message, error);
			}
		}
	}
	
	/**
	 * 指定した内容のログを出力します.<br/>
	 * 
	 * @param key ログキー
	 * @param reportRecord 内部格納用ログデータ
	 * @param error エラー
	 * @param level ログ出力レベル
	 */
	static void log(String key, ReportRecord reportRecord, Throwable error, Logger.Level level) {
		// 呼び出し元のクラスからロガー名を決定する
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		String loggerName = createLoggerName(ste);
		
		Logger logger = Logger.getLogger(loggerName);
		
		// ログ出力レベルが有効の場合にのみ処理を行う.
		if (logger.isEnabled(level)) {
			// キーからログ内容を取得
			String message = LogMessageFormatManager.getMessageFormat(key) + " -> " + reportRecord.toString();

			if (error == null) {
				logger.log(level, message);
			} else {
				logger.log(level, message, error);
			}
		}
	}		
	
	/** ロガー名の決定時に無視するログ出力担当クラス名 */
	private static List<String> loggerFactoryNamesList = new ArrayList<String>();	
	
	static {
		// Thread is listed because getStackTrace puts Thread.getStackTrace itself at index 0 of
		// the array.
		loggerFactoryNamesList.add("java.lang.Thread");
		loggerFactoryNamesList.add("jp.co.eldeto.system.log.SystemLogReporterSubstance");
		loggerFactoryNamesList.add("jp.co.eldeto.system.log.SystemErrorLogReporterSubstance");
		loggerFactoryNamesList.add("jp.co.eldeto.framework.system.log.MelmelorLogAgent");
		// The list is only filled during class initialisation; any new logging facade class must
		// be added here, or its own name becomes the logger name.
		loggerFactoryNamesList.add(Log.class.getName());
		loggerFactoryNamesList.add("jp.co.eldeto.system.log.sap.SapConnectorLog");
		loggerFactoryNamesList.add("jp.co.eldeto.system.datastore.batch.log.DatastoreBatchLogger");
		loggerFactoryNamesList.add("jp.co.eldeto.system.datastore.batch.log.AbstractLogger");
	}
	
	/** JavaScriptのAPI名称群 */
	private static List<String> javaScriptAPINames = new ArrayList<String>();
	
	static{
		// For these classes the caller is a script, so the name comes from the current script
		// scope instead of the Java class.
		javaScriptAPINames.add("jp.co.eldeto.system.javascript.imapi.LogObject");
	}
		
	
	/**
	 * Loggerを使用する子クラス名から、Logger名を取得する.<BR>
	 * 
	 * @param ste スタックトレース
	 * @return Logger名
	 */
	static String createLoggerName(StackTraceElement[] ste) {
		
		String callerClassName = null;
		
		// Frames are scanned from the innermost outward, and the first class not in either list
		// gives the logger name.
		for (int dept = 0; dept < ste.length; dept++) {
			String name = ste[dept].getClassName();
			
			// ログ出力担当クラスを無視する
			if (!loggerFactoryNamesList.contains(name)) {
				
				if(!javaScriptAPINames.contains(name)){
					callerClassName = name;
					break;
				}
				
				// JS APIクラスの場合、JSパスを取得する（スコープがなければ次のフレームへ）
				ScriptScope currentJsScope = ScriptScope.current();
				// With no script scope, the loop goes on to outer frames and may pick the Java
				// class that called into the script API.
				if(currentJsScope != null){
					String path = currentJsScope.getKey();
					String packagePath = ClassNameHelper.toClassName(path, "");
					// The script path is turned into class-name form with an empty suffix, so
					// script logs get per-script logger names.
					return packagePath;
				}
			}
		}
		
		// 呼び出し元クラスが見つからない場合は既定のロガー名を使用する.
		if (callerClassName == null) {
			// This is reached only when every frame belongs to a listed class.
			callerClassName = "anonymous_logger_name";
		}
		
		return callerClassName;
	}
	
	
}
