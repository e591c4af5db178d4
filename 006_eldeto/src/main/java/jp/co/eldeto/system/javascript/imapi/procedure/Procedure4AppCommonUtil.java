/*
 * Static helpers for script-side use: looking up the logged-in user, company and locale,
 * defaulting strings, formatting and parsing dates, splitting, validating conditions, replacing
 * line breaks and formatting messages. Each method sets a local result to null and returns it
 * unchanged, so every call yields null whatever its arguments. The methods share no state and need
 * no call order.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

import java.util.Date;

/**
 * アプリケーション共通ユーティリティ関数。
 * @see jp.co.eldeto.system.common.AppCommonUtil
 */
public class Procedure4AppCommonUtil {
	
	/**
	 * ログイン中のユーザーのCDを取得する
	 */
	public static String getUser() {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * ログイン中の企業コードを取得する
	 */
	public static String getLoginGroup() {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * ユーザのlocaleを取得
	 */
	public static String getUserLocale() {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * Null文字のチェックと空文字変換を行う。
	 */
	public static String getString(String value, String substitute) {
		// Returns null even when value is null and a substitute is supplied, so callers receive no
		// fallback string.
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * 書式指定された日付を取得する
	 */
	public static String formatDate(String dateString) {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * システム日付を取得する
	 */
	public static String getSystemDate() {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * yyyy/MM/ddの書式でyyyy/MM/dd HH:mm:ssの文字列を返す
	 */
	public static String addTime(String dateString) {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * yyyy/MM/dd HH:mm:ssの書式でyyyy/MM/ddの文字列を返す
	 */
	public static String removeTime(String dateString) {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * yyyy/MM/dd または yyyy/MM/dd HH:mm:ss の形式を判断し、長いものを返す。
	 */
	public static Date stringToDate(String dateString) {
		// Returns null for both date patterns and for null input, so callers must handle a null
		// Date.
		Date dateResult = null;
		
		return dateResult;
		
	}
	
	/**
	 * トランザクションエラーを取得する
	 */
	public static Object getTransactionError() {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * スプリットする
	 */
	public static Object split(String string, String sep) {
		// The result is typed Object and is null for any string and separator, so callers that
		// expect an array must check for null.
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 条件を正当性チェックする
	 */
	public static Object validateTerms(Object terms) {
		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 改行コードを置換する。
	 */
	public static String setLineFeedCode(String string) {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * 日付のオフセット
	 */
	public static String getOffsetDate(String strDate, int nOffset) {
		String strResult = null;
		
		return strResult;
		
	}
	
	/**
	 * メッセージのフォーマット
	 */
	public static String formatMsg(String msg) {
		String strResult = null;
		
		return strResult;
		
	}
	
}
