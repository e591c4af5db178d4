package jp.co.eldeto.system.security.datastore.impl;

import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.security.datastore.inf.WSAccessRoleBaseModel;

/**
 * WSAccessRole データモデルオブジェクト実装クラス
 */
public class WSAccessRoleBaseModelImpl extends GenericBaseModel implements
		WSAccessRoleBaseModel {

/**
 * リソース名を取得する。<br>
 * 取得したリソース名を返す。
 * @return リソース名
 */
public String getWsName() throws AccessorException {
	// The key names wsName and wsOperation match WSAccessBaseModelImpl, linking a role row to its
	// access row.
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
 * ロールIDを取得する。<br>
 * 取得したロールIDを返す。
 * @return ロールID
 */
public String getRoleId() throws AccessorException {
	// roleId completes the three-part key that makes each role grant one separate row.
	return (String) get("roleId");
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
	// As in the access model, the update time is a String and has to be parsed by the caller.
	return (String) get("recordDate");
}

}
