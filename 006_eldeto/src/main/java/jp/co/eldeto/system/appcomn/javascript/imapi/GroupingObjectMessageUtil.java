package jp.co.eldeto.system.appcomn.javascript.imapi;

import jp.co.eldeto.system.datastore.common.MessageUtil;

/**
 * グループ所属マスタ用メッセージ取得クラス。
 */
public class GroupingObjectMessageUtil {
	
	/**
	 * Bundle holding the messages for keys such as not.found.login_group.
	 */
	private static final String BASE_NAME = "jp.co.eldeto.system.appcomn.javascript.imapi.i18n";
	

	/**
	 * メッセージリソースからメッセージを取得する。
	 * 
	 * @param key プロパティキー
	 * @return メッセージ
	 */
	public static String getMessage(String key){
		return getMessage(key, null);
	}
	
	/**
	 * 引数を用いて、メッセージリソースからメッセージを取得する。
	 * プレースホルダには引数が適用される。
	 * 
	 * @param key プロパティキー
	 * @param value プレースホルダの値
	 * @return メッセージ
	 */
	public static String getMessage(String key, String value){
		// Null is replaced with an empty string, so the placeholder array always holds one
		// non-null element.
		if(value == null)
			value = "";
		
		return MessageUtil.getMessage(
				BASE_NAME,
				key,
				new String[] {value});
	}
}
