/*
 * Connects a table import to a server-side script page. Each import event calls the script
 * function of the same name on the page named by the im_jsPagePath property. Row events pass the
 * column names, current values, table name and all properties to the script, then copy the
 * returned array back into the line by column index. The before-row events first check the result
 * with isException, so the script can skip, reject or delete the row, or end the import. init must
 * run first, because it stores the page path, table name and properties that the later calls use.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.eldeto.common.platform.database.io.data.Line;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataDeleteException;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataErrorException;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataSkipException;
import jp.co.eldeto.common.platform.database.io.exception.TerminateException;
import jp.co.eldeto.common.platform.database.io.listener.ImportListener;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.jssp.util.JavaScriptUtility;

public class ImportJsListener implements ImportListener {
	
	/** プロパティキー：画面のpath */
	public static final String PROPERTIES_KEY_JS_PAGEPATH = "im_jsPagePath";
	
	/** 画面のパス */
	private String jsPagePath = null;
	
	/** ロガー */
	private static Logger logger;
	static {
		logger = Logger.getLogger();
	}
	
	/** テーブル名 */
	private String tableName = null;
	
	/** プロパティ情報 */
	private Properties props = new Properties();
	
	/**
	 * If the script call throws, invokeJsFunction returns null and isException turns that into
	 * ListenerDataErrorException, which fails the row.
	 */
	public void beforeInsert(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException {
		String[] columnNames = line.getColumnNames();
		String[] newValues = invokeJsFunction(line, "beforeInsert");
		isException(newValues);
		// Assumes the script returned at least one value per column; a shorter array throws
		// ArrayIndexOutOfBoundsException, and a null result (the script call failed) is raised
		// by isException as ListenerDataErrorException.
		for (int i = 0; i < columnNames.length; i++) {
			line.setNewValue(columnNames[i], newValues[i]);
		}
	}
	
	public void beforeUpdate(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException {
		String[] columnNames = line.getColumnNames();
		String[] newValues = invokeJsFunction(line, "beforeUpdate");
		isException(newValues);
		for (int i = 0; i < columnNames.length; i++) {
			line.setNewValue(columnNames[i], newValues[i]);
		}
	}
	
	/**
	 * Unlike the before-events, a failed script call here is only logged: a null result leaves the
	 * line untouched.
	 */
	public void afterInsert(Line line) {
		String[] columnNames = line.getColumnNames();
		String[] newValues = invokeJsFunction(line, "afterInsert");
		if (newValues != null) {
			for (int i = 0; i < columnNames.length; i++) {
				line.setNewValue(columnNames[i], newValues[i]);
			}
		}
	}
	
	public void afterUpdate(Line line) {
		String[] columnNames = line.getColumnNames();
		String[] newValues = invokeJsFunction(line, "afterUpdate");
		if (newValues != null) {
			for (int i = 0; i < columnNames.length; i++) {
				line.setNewValue(columnNames[i], newValues[i]);
			}
		}
	}
	
	/**
	 * Script errors in these void events are logged and swallowed by invokeJsVoidFunction, so they
	 * never stop the import.
	 */
	public void beforeAllDelete() {
		invokeJsVoidFunction("beforeAllDelete");
	}
	
	public void beforeCommit() {
		invokeJsVoidFunction("beforeCommit");
	}
	
	public void beforeRegist(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException {
		String[] columnNames = line.getColumnNames();
		String[] newValues = invokeJsFunction(line, "beforeRegist");
		isException(newValues);
		for (int i = 0; i < columnNames.length; i++) {
			line.setNewValue(columnNames[i], newValues[i]);
		}
	}
	
	public void beforeRollback() {
		invokeJsVoidFunction("beforeRollback");
	}
	
	public void destroy() {
		invokeJsVoidFunction("destroy");
	}
	
	/**
	 * The fields are set before the script's init runs so that it and all later calls see them; an
	 * error inside that script is logged, not raised as TerminateException.
	 */
	public void init(Connection con, String tableName, Properties props) throws TerminateException {
		this.tableName = tableName;
		this.props     = props;
		this.jsPagePath = props.getProperty(PROPERTIES_KEY_JS_PAGEPATH);

		logger.info("JSListener : " + jsPagePath);
		invokeJsVoidFunction("init");
	}
	
	/**
	 * 画面パスの取得を行う
	 * @return 画面パス
	 */
	private String getPagePath() {
		return jsPagePath;
	}
	
	/**
	 * 指定画面に対して指定関数を実行する
	 * @param functionName 関数名
	 */
	private void invokeJsVoidFunction(String functionName) {
		try {
			String pagePath = getPagePath();
			if (pagePath == null) {
				return;
			}
			JavaScriptUtility.executeVoidFunction(pagePath, functionName);
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 連携関数の戻り値をチェックする.
	 * @param result 戻り値
	 */
	private void isException(String[] result)
	throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException {
		if (result == null) {
			throw new ListenerDataErrorException("The script function failed");
		}
		// A result is a control signal only when its first two elements are non-null and the first
		// equals the fixed marker string; otherwise the method returns and the array is used as
		// column values. An array with fewer than two elements makes the index check throw, which
		// is caught and handled the same way.
		try {
			if (result == null || result[0] == null || result[1] == null) {
				return;
			}
			if (!"im_d0i5m5hs21i1d5mqq5h692q55s28w1q5s2656s265m5h981gk382855hm5hq5s26921".equals(result[0])) {
				return;
			}
		} catch (Exception ex) {
			return;
		}
		
		String exType = result[1];
		// The optional third element carries the message; null becomes an empty message.
		String msg = (result[2] == null) ? "" : result[2];
		
		// The second element is matched exactly against each type string; an unknown type raises
		// IllegalArgumentException instead of a listener exception.
		if ("skip_x5m5hq5s264bqe9340x5hq5s264ynyzn5m".equals(exType)) {
			throw new ListenerDataSkipException();
		} else if ("error_645s2umys5m5h4bqb6q5n5hqs260xx5m".equals(exType)) {
			throw new ListenerDataErrorException(msg);
		} else if ("delete_chq5shki7e5o55m5hq5shced2mj25m".equals(exType)) {
			throw new ListenerDataDeleteException();
		} else if ("terminate_s264yzn55hhnyq5m5mys64nuq5s25m".equals(exType)) {
			throw new TerminateException(msg);
		} else {
			throw new IllegalArgumentException("The result matched no error type");
		}
	}
	
	/**
	 * 指定画面に対して指定関数を実行する
	 * @param functionName 関数名
	 */
	private String[] invokeJsFunction(Line line, String functionName) {
		try {
			String pagePath = getPagePath();
			String[] columnNames = line.getColumnNames();
			String[] values = line.getValuesString();
			// With no page path the current values come back unchanged, so copying them into the
			// line changes nothing.
			if (pagePath == null) {
				return values;
			}
			String[] pkeys = toKeyArray(props);
			String[] pvalues = toValueArray(props, pkeys);
			String[] newValues = (String[])JavaScriptUtility.executeFunction(pagePath, functionName, String[].class, columnNames, values, tableName, pkeys, pvalues);
			if (newValues != null) {
				return newValues;
			} else {
				return values;
			}
		} catch (Exception e) {
			// Any failure, such as a non-String property key, is logged and becomes null, so
			// callers can tell a failure apart from "no change".
			logger.error("", e);
			return null;
		}
	}
	
	private static String[] toKeyArray(Properties props) {
		List<String> pkeys = new ArrayList<String>();
		Iterator<Object> ite = props.keySet().iterator();
		for (; ite.hasNext(); ) {
			pkeys.add((String)ite.next());
		}
		return pkeys.toArray(new String[pkeys.size()]);
	}
	
	/**
	 * Each key is looked up again so that values[i] belongs to keys[i]; for example, keys [a, b]
	 * with a=1 and b=2 give [1, 2].
	 */
	private static String[] toValueArray(Properties props, String[] keys) {
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = props.getProperty(keys[i]);
		}
		return values;
	}
}
