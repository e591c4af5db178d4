/*
 * Looks up localised messages for this package from its own bundle, always passing exactly one
 * substitution argument; a null argument is sent as an empty string.
 */
package jp.co.eldeto.foundation.appcomn;

import jp.co.eldeto.system.datastore.common.MessageUtil;

class GroupingMessageUtil {
	private static final String BASE_NAME = "jp.co.eldeto.foundation.appcomn.i18n";
	
	public static String getMessage(String key) {
		return getMessage(key, null);
	}
	
	public static String getMessage(String key, String value) {
		if (value == null) {
			value = "";
		}
		return MessageUtil.getMessage(BASE_NAME, key, new String[]{value});
	}
}
