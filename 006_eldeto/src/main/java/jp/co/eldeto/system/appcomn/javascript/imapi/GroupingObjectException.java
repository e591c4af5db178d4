/*
 * Carries a message from GroupingObjectMessageUtil for a bad script argument; the script wrappers
 * turn it into an error result.
 */
package jp.co.eldeto.system.appcomn.javascript.imapi;

import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;

/**
 * グループ所属マスタ用の例外クラス。
 */
public class GroupingObjectException extends DataStoreApplicationException {

	/**
	 * コンストラクタ
	 * 
	 * @param message メッセージ
	 */
	public GroupingObjectException(String message) {
		super(message);
	}
}
