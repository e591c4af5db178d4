package jp.co.eldeto.system.security.datastore.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.security.datastore.inf.WSAccessBaseModel;
import jp.co.eldeto.system.security.datastore.inf.WSAccessMapper;

/**
 * WSAccess マッパー （MelmelorDB）
 */
public class WSAccessMelmelorDBMapper extends MelmelorDBMapper implements WSAccessMapper {

	/**
	 * 親クラスが所持する抽象メソッドの実装。
	 * マッパーを使用するアプリケーションのＩＤを返す。<br>
	 */
	protected String getApplicationName() {
		// This application ID and the entity name together select the table definition used by the
		// parent mapper.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * 親クラスが所持する抽象メソッドの実装。
	 * Modelに対応するエンティティの物理的な識別・特定を行うIDを返す。<br>
	 */
	protected String getEntityName() {
		// It must match the entity definition name exactly; the role mapper uses "WSAccessRole"
		// for its table.
		return "WSAccess";
	}

	/**
	 * 新規に生成された tableMapper 用の BaseModel インスタンスを取得する。
	 * 
	 * @param wsName リソース名
	 * @param wsOperation オペレーション名
	 * @return 新規に生成された tableMapper 用の BaseModel インスタンス。
	 */
	public WSAccessBaseModel create(String wsName, String wsOperation) throws MapperException {
		// The primary key is the pair (wsName, wsOperation); the key names must equal the model's
		// field names.
		Map key = new HashMap();
		key.put("wsName", wsName);
		key.put("wsOperation", wsOperation);
		// This only creates the model in memory; nothing is stored until insert is called.
		return (WSAccessBaseModel) super.createBaseModel(key);
	}

	// tableMapper メソッド

	/**
	 * PKで WSAccess モデルオブジェクトを取得する。
	 * 
	 * @param wsName リソース名
	 * @param wsOperation オペレーション名
	 * @return WSAccess モデルオブジェクト
	 */
	public WSAccessBaseModel select(String wsName, String wsOperation) throws MapperException {
		// The key is built the same way as in create, so a created model and a selected row share
		// one identity.
		Map key = new HashMap();
		key.put("wsName", wsName);
		key.put("wsOperation", wsOperation);
		return (WSAccessBaseModel) super.select(key);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースに登録する。
	 * @param model WSAccess モデルオブジェクト
	 */
	public void insert(WSAccessBaseModel model) throws MapperException {
		// Inserting a pair that already exists depends on the parent mapper; no check is made here
		// first.
		super.insert(model);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースに一括登録する。
	 * @param models WSAccess モデルオブジェクトのコレクション
	 */
	@Override
	public void insert(Collection models) throws MapperException {
		// Batch variants pass straight through, so the collection should hold only
		// WSAccessBaseModel instances.
		super.insert(models);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースを更新する。
	 * @param model WSAccess モデルオブジェクト
	 */
	public void update(WSAccessBaseModel model) throws MapperException {
		super.update(model);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースに一括更新する。
	 * @param models WSAccess モデルオブジェクトのコレクション
	 */
	@Override
	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースから削除する。
	 * @param model WSAccess モデルオブジェクト
	 */
	public void delete(WSAccessBaseModel model) throws MapperException {
		super.delete(model);
	}

	/**
	 * WSAccess モデルオブジェクトをデータベースから一括削除する。
	 * @param models WSAccess モデルオブジェクトのコレクション
	 */
	@Override
	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}

}
