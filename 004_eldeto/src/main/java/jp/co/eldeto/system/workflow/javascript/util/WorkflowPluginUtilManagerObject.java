/*
 * Exposes the current user ID, login group ID, locale and selectable locales from
 * WorkflowPluginUtilManager to scripts. It does this through static functions that keep no state.
 * Each one converts its value with JavaScriptUtility.javaBeanToJS and returns null instead of
 * throwing when a caught exception occurs.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowPluginUtilManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * WF：プラグイン制御ユーティリティのJavaScriptクラスです。<br>
 * <br>
 */
public class WorkflowPluginUtilManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME = "WorkflowPluginUtilManager";

	public WorkflowPluginUtilManagerObject() {
		super();
	}


	/**
	 * ログインユーザーのIDを取得します。<br>
	 * <br>
	 */
	public static Object jsStaticFunction_getUser(){
		try {
			String result = WorkflowPluginUtilManager.getUser();
			return JavaScriptUtility.javaBeanToJS(result);
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * ログイングループIDを取得します。<br>
	 * <br>
	 */
	public static Object jsStaticFunction_getLoginGroup() {
		try {
			String result = WorkflowPluginUtilManager.getLoginGroup();
			return JavaScriptUtility.javaBeanToJS(result);
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * ロケールを取得します。<br>
	 * <br>
	 */
	public static Object jsStaticFunction_getLocale() {
		try {
			// The Locale is reduced to its toString form, such as ja_JP, before conversion. If
			// getLocale returns null, the resulting exception is caught and the script gets null.
			String result = WorkflowPluginUtilManager.getLocale().toString();
			return JavaScriptUtility.javaBeanToJS(result);
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * 選択可能なロケール一覧を取得します。<br>
	 * <br>
	 */
	public static Object jsStaticFunction_getLocales() {
		try {
			Locale[] locales = WorkflowPluginUtilManager.getLocales();
			// Each Locale is stored as its string form at the same index. For example, two locales
			// ja_JP and en_US become a two-element string array, and an empty locale array yields
			// an empty one.
			String[] localesString = new String[locales.length];
			for(int i = 0; i < locales.length; i++) {
				localesString[i] = locales[i].toString();
			}
			return JavaScriptUtility.javaBeanToJS(localesString);
		} catch (WorkflowException ex) {
			return null;
		} catch (IntrospectionException ex) {
			return null;
		} catch (IOException ex) {
			return null;
		} catch (IllegalAccessException ex) {
			return null;
		} catch (InvocationTargetException ex) {
			return null;
		}
	}


	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() { return CLASS_NAME;}

}
