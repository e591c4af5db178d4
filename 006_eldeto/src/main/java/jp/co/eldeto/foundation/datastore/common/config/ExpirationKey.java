package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 失効キー
 * 
 */
public interface ExpirationKey {

	/**
	 * 失効時のトリガーとなる日時などを保持するエンティティを返します。
	 * 
	 * @return 失効時のトリガーとなる日時などを保持するエンティティ
	 */
	public Entity getSourceEntity();

	/**
	 * 失効時のトリガーとなる日時などを保持するエンティティをソースとして
	 * 失効される複数個の関連の配列を返します。
	 * 
	 * @return 失効される複数個の関連の配列
	 */
	public Relationship[] getRefereRelationships();

	/**
	 * 失効を決めるトリガーとなる日時属性を返します。
	 * 
	 * @return 失効を決めるトリガーとなる日時属性
	 */
	public Attribute getAttribute();
}
