package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 国際キー
 * 
 */
public interface InternationalKey {

	/**
	 * 親テーブルを返します。
	 * 
	 * @return 親テーブル
	 */
	public Entity getSourceEntity();

	/**
	 * 子になるテーブルを返します。
	 * 
	 * @return 子になるテーブル
	 */
	public Relationship[] getRefereRelationships();

	/**
	 * キーとなるロケール属性を返します。
	 * 
	 * @return キーとなるロケール属性
	 */
	public Attribute getAttribute();
}
