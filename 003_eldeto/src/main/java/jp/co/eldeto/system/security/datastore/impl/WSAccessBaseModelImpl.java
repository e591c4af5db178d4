package jp.co.eldeto.system.security.datastore.impl;

import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.security.datastore.inf.WSAccessBaseModel;

/**
 * WSAccess データモデルオブジェクト実装クラス
 */
public class WSAccessBaseModelImpl extends GenericBaseModel implements
		WSAccessBaseModel {

	/**
	 * リソース名を取得する。<br>
	 * 取得したリソース名を返す。
	 * @return リソース名
	 */
	public String getWsName() throws AccessorException {
		// Key names must match the entity definition fields; a cast fails if the stored value is
		// not a String.
		return (String) get("wsName");
	}

	/**
	 * オペレーション名を取得する。<br>
	 * 取得したオペレーション名を返す。
	 * @return オペレーション名
	 */
	public String getWsOperation() throws AccessorException {
		return (String) get("wsOperation");
	}

	/**
	 * 備考を取得する。<br>
	 * 取得した備考を返す。
	 * @return 備考
	 */
	public String getNotes() throws AccessorException {
		// The description is stored under "notes", whereas the script layer calls it
		// "description".
		return (String) get("notes");
	}

	/**
	 * 備考を設定する。
	 * @param notes 備考
	 */
	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	/**
	 * 更新者のユーザコードを取得する。<br>
	 * 取得した更新者のユーザコードを返す。
	 * @return 更新者のユーザコード
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	/**
	 * 更新日時を取得する。<br>
	 * 取得した更新日時を返す。
	 * @return 更新日時
	 */
	public String getRecordDate() throws AccessorException {
		// The update time is kept as a String, not a Date, so callers must parse it themselves.
		return (String) get("recordDate");
	}
}
