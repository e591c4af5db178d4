package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * アクティベートキー
 * 
 */
public interface ActivationKey {

	/**
	 * アクティベート時のトリガーとなる日時などを保持するエンティティを返します。
	 * 
	 * @return アクティベート時のトリガーとなる日時などを保持するエンティティ
	 */
	public Entity getSourceEntity();

	/**
	 * アクティベート時のトリガーとなる日時などを保持するエンティティをソースとして
	 * アクティベートされる複数個の関連の配列を返します。
	 * 
	 * @return アクティベートされる複数個の関連の配列
	 */
	public Relationship[] getRefereRelationships();

	/**
	 * アクティベートを決めるトリガーとなる日時属性を返します。
	 * 
	 * @return アクティベートを決めるトリガーとなる日時属性
	 */
	public Attribute getAttribute();
}
