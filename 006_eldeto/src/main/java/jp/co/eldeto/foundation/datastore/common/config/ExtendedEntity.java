package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張エンティティ
 * 
 * 拡張エンティティは名前空間を提供します。配下に基底エンティティを保持します。
 * エンティティを保持しない拡張エンティティは許可されません。
 * 
 */
public interface ExtendedEntity {

	/**
	 * 拡張エンティティが所属するアプリケーションを返します。
	 * 
	 * @return 拡張エンティティが所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * 拡張エンティティが保持する属性の集合を返します。
	 * 
	 * @return 拡張エンティティが保持する属性の集合
	 */
	public Map getAttributes();

	/**
	 * 拡張エンティティの名前を返します。
	 * 
	 * @return 拡張エンティティ名
	 */
	public String getName();

	/**
	 * 拡張エンティティに関連づいている基底エンティティを返します。
	 * 
	 * @return 拡張エンティティに関連づいている基底エンティティ
	 */
	public Entity getEntity();

	/**
	 * 拡張エンティティが関連づく拡張テーブルを返します。
	 * 
	 * @return 拡張エンティティが関連づく拡張テーブル
	 */
	public ExtendedTable getExtendedTable();

	/**
	 * 拡張エンティティが関連づく拡張モデルを返します。
	 * 
	 * @return 拡張エンティティが関連づく拡張モデル
	 */
	public ExtendedModel getExtendedModel();

	/**
	 * 当エンティティが基本属性の拡張エンティティかどうかを返します。
	 * 
	 * @return 100番台の拡張エンティティの場合はtrue
	 */
	public boolean hasBaseAttributes();

	/**
	 * 当エンティティが期間付属性の拡張エンティティかどうかを返します。
	 * 
	 * @return 200番台の拡張エンティティの場合はtrue
	 */
	public boolean hasTerminableAttributes();

	/**
	 * 当エンティティが国際化属性の拡張エンティティかどうかを返します。
	 * 
	 * @return 300番台の拡張エンティティの場合はtrue
	 */
	public boolean hasInternationalAttributes();

	/**
	 * 当エンティティが期間付国際化属性の拡張エンティティかどうかを返します。
	 * 
	 * @return 400番台の拡張エンティティの場合はtrue
	 */
	public boolean hasTerminableInternationalAttributes();
}
