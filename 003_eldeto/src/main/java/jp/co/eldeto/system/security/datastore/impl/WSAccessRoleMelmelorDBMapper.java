package jp.co.eldeto.system.security.datastore.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.security.datastore.inf.WSAccessRoleBaseModel;
import jp.co.eldeto.system.security.datastore.inf.WSAccessRoleMapper;

/**
 * WSAccessRole マッパー （MelmelorDB）
 */
public class WSAccessRoleMelmelorDBMapper extends MelmelorDBMapper implements WSAccessRoleMapper {

	/**
 * 親クラスが所持する抽象メソッドの実装。
 * マッパーを使用するアプリケーションのＩＤを返す。<br>
 */
protected String getApplicationName() {
	return "jp.co.melmelor.foundation.datastore.common";
}

	/**
 * 親クラスが所持する抽象メソッドの実装。
 * Modelに対応するエンティティの物理的な識別・特定を行うIDを返す。<br>
 */
protected String getEntityName() {
	// This must name the role table's entity, separate from "WSAccess", or rows would go to the
	// wrong table.
	return "WSAccessRole";
}

	/**
	 * 新規に生成された tableMapper 用の BaseModel インスタンスを取得する。
	 * 
	 * @param wsName リソース名
	 * @param wsOperation オペレーション名
	 * @param roleId ロールID
	 * @return 新規に生成された tableMapper 用の BaseModel インスタンス。
	 */
	public WSAccessRoleBaseModel create(String wsName, String wsOperation, String roleId) throws MapperException {
		// The primary key is (wsName, wsOperation, roleId), so one operation can hold many roles,
		// one row each.
		Map key = new HashMap();
		key.put("wsName", wsName);
		key.put("wsOperation", wsOperation);
		key.put("roleId", roleId);
		// The model is created in memory only; insert must be called to store it.
		return (WSAccessRoleBaseModel) super.createBaseModel(key);
	}

	// tableMapper メソッド

	/**
	 * PKで WSAccessRole モデルオブジェクトを取得する。
	 * 
	 * @param wsName リソース名
	 * @param wsOperation オペレーション名
	 * @param roleId ロールID
	 * @return WSAccessRole モデルオブジェクト
	 */
	public WSAccessRoleBaseModel select(String wsName, String wsOperation, String roleId) throws MapperException {
		// All three key parts are required; a select with only the name and operation does not
		// match a row.
		Map key = new HashMap();
		key.put("wsName", wsName);
		key.put("wsOperation", wsOperation);
		key.put("roleId", roleId);
		return (WSAccessRoleBaseModel) super.select(key);
	}

	/**
 * WSAccessRole モデルオブジェクトをデータベースに登録する。
 * @param model WSAccessRole モデルオブジェクト
 */
public void insert(WSAccessRoleBaseModel model) throws MapperException {
	// No check is made here that the parent WSAccess row exists; that ordering is left to the
	// caller.
	super.insert(model);
}

	/**
 * WSAccessRole モデルオブジェクトをデータベースに一括登録する。
 * @param models WSAccessRole モデルオブジェクトのコレクション
 */
@Override
public void insert(Collection models) throws MapperException {
	super.insert(models);
}

	/**
 * WSAccessRole モデルオブジェクトをデータベースを更新する。
 * @param model WSAccessRole モデルオブジェクト
 */
public void update(WSAccessRoleBaseModel model) throws MapperException {
	super.update(model);
}

	/**
 * WSAccessRole モデルオブジェクトをデータベースに一括更新する。
 * @param models WSAccessRole モデルオブジェクトのコレクション
 */
@Override
public void update(Collection models) throws MapperException {
	super.update(models);
}

	/**
 * WSAccessRole モデルオブジェクトをデータベースから削除する。
 * @param model WSAccessRole モデルオブジェクト
 */
public void delete(WSAccessRoleBaseModel model) throws MapperException {
	super.delete(model);
}

	/**
 * WSAccessRole モデルオブジェクトをデータベースから一括削除する。
 * @param models WSAccessRole モデルオブジェクトのコレクション
 */
@Override
public void delete(Collection models) throws MapperException {
	// Batch deletes pass straight to the parent mapper, so the collection should hold only role
	// models.
	super.delete(models);
}

}
