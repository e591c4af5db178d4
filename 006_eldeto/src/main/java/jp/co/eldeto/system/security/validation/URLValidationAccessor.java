package jp.co.eldeto.system.security.validation;

import java.util.List;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;

/**
 * 認証パターンパス情報をXMLファイルから取得する。
 *
 */
public interface URLValidationAccessor {

	/**
	 * 認証パターンパス情報のリスト.
	 * @param groupId ログイングループID。
	 * @return List<URLValidator> 認証パターンパス情報のリスト。
	 *
	 */
    List<URLValidator> getAllPathInfo(String groupId) throws AccessSecurityReadException;

}
