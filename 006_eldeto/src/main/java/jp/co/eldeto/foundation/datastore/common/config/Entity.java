package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * エンティティ
 * 
 * エンティティとエンティティ属性は一対多の関係です。このインターフェイスはエンティティの特性を示します。
 * タイプとバージョンの属性を追加しない場合は許可されません。テーブルやモデルを追加しない場合も許可されません。
 * 
 */
public interface Entity {

	/**
	 * エンティティが所属するアプリケーションを返します。
	 * 
	 * @return エンティティが所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * エンティティが保持する属性の集合を返します。
	 * 
	 * @return エンティティが保持する属性の集合
	 */
	public Map getAttributes();

	/**
	 * エンティティの名前です。
	 * 
	 * @return エンティティ名
	 */
	public String getName();

	/**
	 * エンティティの主キーとなる属性の配列を返します。
	 * 
	 * @return エンティティの主キーとなる属性の配列
	 */
	public Attribute[] getPrimaryKeys();

	/**
	 * エンティティの更新情報を返します。
	 * 
	 * @return エンティティの更新情報
	 */
	public UpdateInfo getUpdateInfo();

	/**
	 * エンティティが期間付モデルかどうかを返します。
	 * 
	 * @return 期間付モデルで構成される場合はtrue
	 */
	public boolean isTerminable();

	/**
	 * エンティティが国際化モデルかどうかを返します。
	 * 
	 * @return 国際化モデルで構成される場合はtrue
	 */
	public boolean isInternational();

	/**
	 * エンティティが期間付国際化モデルかどうかを返します。
	 * 
	 * @return 期間付国際化モデルで構成される場合はtrue
	 */
	public boolean isTerminableInternational();

	/**
	 * エンティティが保持する拡張エンティティの集合を返します。
	 * 
	 * @return エンティティが保持する拡張エンティティの集合
	 */
	public Map getExtendedEntities();

	/**
	 * エンティティが関連づくテーブルを返します。
	 * 
	 * @return エンティティが関連づくテーブル
	 */
	public Table getTable();

	/**
	 * エンティティが関連づくモデルを返します。
	 * 
	 * @return エンティティが関連づくモデル
	 */
	public Model getModel();

	/**
	 * エンティティが保持するソースとなる関連の集合を返します。
	 * 
	 * @return エンティティが保持する関連の集合
	 */
	public Map getSourceRelationships();

	/**
	 * エンティティが保持するターゲットとなる関連を集合を返します。
	 * 
	 * @return エンティティが保持する関連の集合
	 */
	public Map getTargetRelationships();

	/**
	 * エンティティが保持するリファーとなる関連を集合を返します。
	 * 
	 * @return エンティティが保持する関連の集合
	 */
	public Map getReferedRelationships();
}
