package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * アプリケーション
 * 
 */
public interface Application {

	/**
	 * アプリケーション名を返します。
	 * 
	 * @return アプリケーション名
	 */
	public String getName();

	/**
	 * エンティティ名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つエンティティの集合
	 */
	public Map getEntities();

	/**
	 * 拡張エンティティ名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つ拡張エンティティの集合
	 */
	public Map getExtendedEntities();

	/**
	 * 関連名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つ関連の集合
	 */
	public Map getRelationships();

	/**
	 * テーブル名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つテーブルの集合
	 */
	public Map getTables();

	/**
	 * 拡張テーブル名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つ拡張テーブルの集合
	 */
	public Map getExtendedTables();

	/**
	 * モデル名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つモデルの集合
	 */
	public Map getModels();

	/**
	 * 拡張モデル名の集合を返します。
	 * 
	 * @return 当アプリケーションが持つ拡張モデルの集合
	 */
	public Map getExtendedModels();
}
