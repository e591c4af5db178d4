package jp.co.eldeto.foundation.security.shortcut;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * 
 * ユーザ許可性認証インターフェース 
 *
 */
public interface ShortCutValidator {

	/**
	 * 指定したユーザが許可ユーザか否かを判定する。
	 * 
	 * @param groupId グループID
	 * @param shortcutInfo ショートカット情報
	 * @param userId ユーザID
	 * @return true：許可ユーザ、false：非許可ユーザ
	 */
	public boolean isAllowUser(String groupId, ShortCutInfo shortcutInfo, String userId) throws AccessSecurityException;
}
