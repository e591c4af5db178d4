package jp.co.eldeto.system.admin;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.system.javascript.NativeObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 
 * Modelオブジェクトとスクリプタブルオブジェクト間で値渡しをするためのクラス
 * 
 * <P>
 * 以下のルールに基づいて各オブジェクトへ値の復元を行う
 * </P>
 * <UL>
 * <LI>Date型→JSのDate型</LI>
 * <LI>ロケール→文字列</LI>
 * <LI>TimeZone→文字列</LI>
 * <LI>{@link Map}&lt;String,String&gt;→{@link NativeObject}</LI>
 * </UL>
 * 
 */
public abstract class AbstractModelObject extends ScriptableObject {

	/**
	 * シリアルUID
	 */
	private static final long serialVersionUID = 2023900415501184566L;

	/**
	 * コンストラクタ
	 */
	public AbstractModelObject() {
		super();
	}

	/**
	 * クラス名を取得する。
	 * 
	 * @return クラス名
	 */
	@Override
	public abstract String getClassName();

	/**
	 * 真偽値→Boolean変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object convertJs(Scriptable scope, Boolean model) {
		return model;
	}

	/**
	 * 日時→Date変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object convertJs(Scriptable scope, Date model) {
		if (model != null) {
			Date date = model;
			// The script Date is built from epoch milliseconds, so it holds the same instant
			// independent of time zone.
			return JsUtil.newDate(scope, date.getTime());
		}
		return null;
	}

	/**
	 * ロケール→String変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object convertJs(Scriptable scope, Locale model) {
		if (model != null) {
			// Locale.toString gives forms such as "ja_JP", the shape toLocale is expected to read
			// back.
			return model.toString();
		}
		return null;
	}

	/**
	 * 数値→数値変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object convertJs(Scriptable scope, Number model) {
		if (model != null) {
			// Every numeric type is widened to double, since script numbers are doubles; long
			// values beyond 2^53 can lose precision here.
			return model.doubleValue();
		}
		return null;
	}

	/**
	 * 文字列→String変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object convertJs(Scriptable scope, String model) {
		return model;
	}

	/**
	 * タイムゾーン→文字列変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static String convertJs(Scriptable scope, TimeZone model) {
		if (model != null) {
			return model.getID();
		}
		return null;
	}

	/**
	 * 曜日変換(java→javascript)
	 * 
	 * @param scope スコープ
	 * @param dow 曜日
	 * @return JSオブジェクト
	 */
	protected static Object dayOfWeekToScriptable(Scriptable scope, int dow) {
		if (dow == -1) {
			// A -1 value is passed through unchanged as a sentinel for no day; any other value is
			// shifted down by one from the Java numbering.
			return convertJs(scope, dow);
		}
		// For example 1 becomes 0 and 7 becomes 6, so a Java day value starting at 1 maps to a
		// script value starting at 0.
		return convertJs(scope, dow - 1);
	}

	/**
	 * スクリプタブルオブジェクトから指定のプロパティを取得する。
	 * @param scriptable スクリプタブルオブジェクト
	 * @param key プロパティキー
	 * @return プロパティ値
	 */
	protected static Object getPropertyForScriptable(Scriptable scriptable,
			String key) {
		// Returns null both for a missing key and when the property holds null, so callers cannot
		// tell these apart.
		if (scriptable.has(key, scriptable)) {
			return scriptable.get(key, scriptable);
		}

		return null;
	}

	/**
	 * Map→Object変換
	 * @param scope
	 *            スコープ
	 * @param model
	 *            モデル
	 * @return JSオブジェクト
	 */
	protected static Object mapToScriptable(Scriptable scope,
			Map<String, String> model) {
		if (model == null) {
			return null;
		}

		// Mapのキーと値をそのままNativeObjectに入れる。
		NativeObject obj = new NativeObject();
		Iterator<Map.Entry<String, String>> moit = model.entrySet().iterator();
		while (moit.hasNext()) {
			Map.Entry<String, String> entry = moit.next();
			// Each entry keeps its key and value unchanged; an empty map yields an empty object
			// rather than null.
			obj.put(entry.getKey(), obj, entry.getValue());
		}
		return obj;
	}

	/**
	 * 曜日変換(javascript→java)
	 * 
	 * @param dow 曜日
	 * @return int 曜日
	 */
	protected static int scriptableToDayOfWeek(Object dow) {
		int iDow = JsUtil.toInt(dow, -1);
		if (iDow == -1) {
			return iDow;
		}
		// Reverses dayOfWeekToScriptable: a script value of 0 becomes 1, while -1, which is also
		// what a non-numeric input turns into, is returned unchanged.
		return iDow + 1;
	}

	/**
	 * JS Object→Map<String,String>変換
	 * <BR>
	 * 注意：String以外はマップに含まない。
	 * @param object
	 *            モデル
	 * @return マップ
	 */
	protected static Map<String, String> scriptableToMap(Object object) {
		if (object != null && object instanceof Scriptable) {
			Scriptable scriptable = (Scriptable) object;
			Map<String, String> map = new HashMap<String, String>();
			// Scriptableオブジェクトのプロパティを取得
			// キーをそのままに値(String)だけを取得する。
			for (Object key : scriptable.getIds()) {
				if (key instanceof String) {
					// Only string values are copied; numbers, booleans, nested objects and null
					// are dropped without error, and non-string ids such as array indexes are
					// skipped above.
					if (scriptable.get(JsUtil.toString(key), scriptable) instanceof String) {
						map.put((String) key,
								(String) scriptable.get(JsUtil.toString(key),
										scriptable));
					}
				}
			}
			return map;
		}
		return null;
	}

	/**
	 * String→ロケール変換
	 * @param model
	 *            モデル
	 * @return ロケール
	 */
	protected static Locale toLocale(Object model) {
		if (model != null) {
			// Unlike toTimeZone, this casts instead of converting, so a non-string value throws
			// ClassCastException.
			String strLocale = (String) model;
			return LocaleUtil.toLocale(strLocale);
		}
		return null;
	}

	/**
	 * 文字列→タイムゾーン変換
	 * @param model
	 *            モデル
	 * @return タイムゾーン
	 */
	protected static TimeZone toTimeZone(Object model) {
		if (model != null) {
			String strTimeZone = JsUtil.toString(model);
			// TimeZone.getTimeZone falls back to GMT for an unknown ID rather than returning null,
			// so bad input is not reported here.
			return TimeZone.getTimeZone(strTimeZone);
		}
		return null;
	}

}
