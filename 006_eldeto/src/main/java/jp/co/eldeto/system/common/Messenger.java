/*
 * Looks up message texts by resource name and message ID. Each resource is loaded once into a
 * Properties object and cached in a synchronized map. A MissingResourceException is turned into a
 * per-method fallback: null, the caller's default, or a "Nothing Message: <id>" text for the fixed
 * "sysMsg" and "dbMsg" resources.
 */
package jp.co.eldeto.system.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;

/**
 * リソースファイルからメッセージを読み込むサービスを提供します。
 */
public final class Messenger {
	/** リソースファイル展開キャッシュ */
	private static Map aResourceTable = Collections.synchronizedMap(new HashMap());
	
	/**
	 * リソースからメッセージを抜き出す。
	 *
	 * @param sFName リソース名
	 * @param sMsgId メッセージＩＤ
	 *
	 * @return メッセージ
	 */
	public static String getMessage(String sFName, String sMsgId) {
		try {
			return getResourceBundle(sFName).getProperty(sMsgId);
		} catch (MissingResourceException mre) {
			// The caller gets null either when the exception is thrown or when getProperty finds
			// no value.
			return null;
		}
	}
	
	/**
	 * sDef is returned only when MissingResourceException is thrown; a null from getProperty is
	 * returned as null.
	 */
	public static String getMessage(String sFName, String sMsgId, String sDef) {
		try {
			return getResourceBundle(sFName).getProperty(sMsgId);
		} catch (MissingResourceException mre) {
			return sDef;
		}
	}
	
	/**
	 * システム用メッセージリソースを読み込みます。
	 *
	 * @param sMsgId		メッセージID
	 *
	 * @return メッセージ本文
	 */
	public static String getSysMsg(String sMsgId) {
		try {
			return getResourceBundle("sysMsg").getProperty(sMsgId);
		} catch (MissingResourceException mre) {
			// The ID is put into the fallback text so the missing entry can be identified from the
			// output.
			return "Nothing Message: "+sMsgId;
		}
	}

	/**
	 * データベース用メッセージリソースを読み込みます。
	 *
	 * @param sMsgId		メッセージID
	 *
	 * @return メッセージ本文
	 */
	public static String getDbMsg(String sMsgId) {
		try {
			return getResourceBundle("dbMsg").getProperty(sMsgId);
		} catch (MissingResourceException mre) {
			return "Nothing Message: "+sMsgId;
		}
	}

	/**
	 * リソースマップから該当するリソースファイルを取得する。
	 * ない場合は作成する
	 * @param	sFName リソースファイル名
	 * @return	リソースバンドル
	 */
	private static Properties getResourceBundle(String sFName) throws MissingResourceException {
		Properties properties = (Properties) aResourceTable.get(sFName);

		// The resource is loaded on first request; if the constructor throws, nothing is cached
		// and the next call tries again.
		if (properties == null) {
		    properties = new ResourceBundleProperties(sFName);
			aResourceTable.put(sFName, properties);
		}

		return properties;
	}

}
