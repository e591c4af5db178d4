package jp.co.eldeto.system.datastore.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * メッセージを取得するクラス。
 * メッセージを取得するためユーティリティクラス。<br> 
 * <br>
 */
public class MessageUtil {
	
	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * <br>
	 * 
	 * @param bundleBaseName プロパティファイル名
	 * @param key 取得するメッセージのキー
	 * @return メッセージ。取得出来ない場合にはNULLを返す。
	 */
	public static String getMessage(String bundleBaseName, String key){
		// Uses the JVM default locale, so results can differ between servers with different
		// settings.
		return getMessage(bundleBaseName, key, Locale.getDefault());
	}
	
	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * <br>
	 * 
	 * @param bundleBaseName プロパティファイル名
	 * @param key 取得するメッセージのキー
	 * @param locale カレントロケール情報
	 * @return メッセージ。
	 */
	public static String getMessage(String bundleBaseName, String key, Locale locale){
		return get(bundleBaseName, key, null, locale);
	}
	
	
	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * 取得したメッセージに対して、引数と置き換えるために使用します。<br>
	 * 
	 * <br>
	 * @param bundleBaseName プロパティファイル名
	 * @param key 取得するメッセージのキー
	 * @param values メッセージに設定する文字列の配列
	 * @return メッセージ。取得出来ない場合にはNULLを返す。
	 */
	public static String getMessage(String bundleBaseName, String key, String[] values){
		return getMessage(bundleBaseName, key, values, Locale.getDefault());
	}
	
	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * 取得したメッセージに対して、引数と置き換えるために使用します。<br>
	 * <br>
	 * 
	 * @param bundleBaseName プロパティファイル名
	 * @param key 取得するメッセージのキー
	 * @param values メッセージに設定する文字列の配列
	 * @param locale カレントロケール情報
	 * @return メッセージ。
	 */
	public static String getMessage(String bundleBaseName, String key, String[] values, Locale locale){
		return get(bundleBaseName, key, values, locale);
	}

	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * 取得したメッセージに対して、引数と置き換えるために使用します。<br>
	 * <br>
	 * 
	 * @param bundleBaseName プロパティファイル名
	 * @param key 取得するメッセージのキー
	 * @param values メッセージに設定する文字列の配列
	 * @param locale カレントロケール情報
	 * @return 置き換え後の文字列。
	 */
	private static String get(String bundleBaseName, String key, String[] values, Locale locale){
		// Null bundle name or key yields null rather than an exception, matching the missing-key
		// behaviour.
		if(bundleBaseName == null || key == null){ return null; }

		ResourceBundle resource = getResource(bundleBaseName, locale);
		
		if(resource != null){
			return getString(resource, key, values);
		} else {
			return null;
		}
	}

	/**
	 * プロパティファイルからメッセージを取得します。<br>
	 * 取得したメッセージに対して、引数と置き換えるために使用します。<br>
	 * 
	 * <br>
	 * @param resource ResorceBundle
	 * @param key 取得するメッセージのキー
	 * @param values メッセージに設定する文字列の配列
	 * @return 置き換え後の文字列。キーが存在しない場合はNULLを返す。
	 */
	private static String getString(ResourceBundle resource, String key, String[] values){
		String message = null;
		try{
			// Without values the raw text is returned, so MessageFormat quoting rules such as
			// doubled apostrophes only apply when values are given.
			if(values != null){
				message = MessageFormat.format(resource.getString(key), values);
			} else {
				message = resource.getString(key);
			}
		}catch(MissingResourceException e){
		}
		
		return message;
	}
	
	
	/**
	 * 言語プロパティファイル読み込み処理。
	 * 
	 * @param bundleBaseName プロパティファイル名。
	 * @param locale カレントロケール情報。
	 * @return 言語プロパティ。存在しない場合はNULLを返す。
	 */
	private static ResourceBundle getResource(String bundleBaseName, Locale locale){
		
		ResourceBundle bundle = null;
		
		try {
			// A missing bundle is turned into null so get can return null instead of failing.
			bundle = ResourceBundle.getBundle(bundleBaseName, locale);
		} catch (MissingResourceException e) {
			bundle = null;
		}
		
		return bundle;
	}
}
