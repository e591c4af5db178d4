/*
 * Creates loggers for a fixed set of log kinds and lazily loads the shared XML log settings. Each
 * logger is named by its kind, a dot, and a caller-given or stack-derived name, and is wrapped in
 * a SpecificLogger. The settings are read once from the file LogConfigurator returns and stay
 * cached until resetSettingProperties clears them; both methods use the same monitor.
 */
package jp.co.eldeto.system.log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.bin.server.util.LogConfigurator;
import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.common.platform.log.Logger;

import org.xml.sax.SAXException;

/**
 * 組み込み専用のログを生成するクラスです。
 *
 */
public class SpecificLoggerFactory{
	
	private static final String SEP = ".";
	
	private static XMLProperties XML_PROPERTIES = null;
	private static final Object monitor = new Object();
	
	
	public static XMLProperties getSettingProperties() throws ParserConfigurationException, SAXException, IOException {
		// The second check under the monitor stops two threads from both reading the file. If
		// parsing fails, the field stays null and the next call tries again; the stream is closed
		// either way.
		if(XML_PROPERTIES == null) {
			synchronized (monitor) {
				if(XML_PROPERTIES == null) {
					InputStream is = null;
					try {
						File config = LogConfigurator.getLogConfigureFile();
						is = config.toURL().openStream();
						XML_PROPERTIES = new XMLProperties(is);
					}
					finally {
						if(is != null) {
							is.close();
						}
					}
				}
			}
		}
		
		return XML_PROPERTIES;
	}
	
	public static void resetSettingProperties() {
		synchronized (monitor) {
			// Platform logging is configured again and the cache is dropped, so the next
			// getSettingProperties reads the file anew.
			LogConfigurator.doLogConfigureForPlatform();
			XML_PROPERTIES = null;
		}
	}
	
	
	/**
	 * ログの種別を定義します。
	 *
	 */
	public enum LogKind {
		/** ネットワークログ */
		NETWORK_LOG,
		
		/** メモリログ */
		MEMORY_LOG,

		/** リクエストログ */
		REQUEST_LOG,

		/** DBログ */
		DB_LOG,
		
		/** セキュリティログ */
		SECURITY_LOG,
		
		/** システム遷移ログ */
		TRANSITION_LOG,
		
		/** SAPログ **/
		SAP_LOG,
		
		/** マスタ取得ログ **/
		MASTER_LOG;
	}
	
	/**
	 * システムのデフォルトのログ種別と loggerNameをもとにLoggerを構成し返します。
	 * 
	 * @param logKind ログ種別
	 * @param loggerName ロガー名
	 * @return ロガーオブジェクト
	 */
	public static Logger getLogger(LogKind logKind, String loggerName) {
		
		// システム共通logger
		String specificLoggerName = logKind.toString() + SEP + loggerName;
		// For DB_LOG and com.example.Foo, the logger name is DB_LOG.com.example.Foo.
		Logger logger = Logger.getLogger(specificLoggerName);
		
		Logger specificlogger = new SpecificLogger(logKind, logger);
		
		return specificlogger;
	}
	
	/**
	 * システムのデフォルトのログ種別とクラスオブジェクトをもとにLoggerを構成し返します。
	 * 
	 * @param logKind ログ種別
	 * @param clazz ロガー名とするクラス
	 * @return ロガーオブジェクト
	 */
	public static Logger getLogger(LogKind logKind, Class<?> clazz) {
		return getLogger(logKind, clazz.getName());
	}
	
	/**
	 * システムのデフォルトのログ種別を元にLoggerを構成し返します。<br>
	 * ロガーの名前はこのメソッドの呼び出しを行なった呼び出しスタックの中で、除外対象のクラス名以外の名前が使用します。
	 * <p>
	 * ※ スレッドの生成時にはコンテキストロガーにとって決まった名前(Thread)が呼び出し元となりますが、
	 * その場合実行中のクラスがロガーの名前になります。
	 * </p>
	 * 
	 * @param logKind ログ種別
	 * @return ロガーオブジェクト
	 */
	public static Logger getLogger(LogKind logKind) {
		
		/* ロガー名に自身のクラス名が設定されたりするので、
		 * 実際の呼び出し元のクラス名を以下のようにロガー名にする
		 */
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		String callerClassName = null;
		// The trace usually begins with the java.lang.Thread frame of getStackTrace, followed by
		// frames of this class, so the first class not in the exclusion list is the caller.
		// anonymous_logger_name is used if every frame is excluded.
		for (int dept = 0; dept < ste.length; dept++) {
			String name = ste[dept].getClassName();
			if (!excludeLoggerName4ClassName.contains(name)) {
				callerClassName = ste[dept].getClassName();
				break;
			}
		}
		if(callerClassName == null) callerClassName = "anonymous_logger_name";
		
		return getLogger(logKind, callerClassName);
	}
	
	/** ロガー名として使用しないクラス名の一覧 */
	private static List<String> excludeLoggerName4ClassName = new ArrayList<String>();
	static {
		excludeLoggerName4ClassName.add("java.lang.Thread");
		excludeLoggerName4ClassName.add(SpecificLoggerFactory.class.getName());
	}
}
