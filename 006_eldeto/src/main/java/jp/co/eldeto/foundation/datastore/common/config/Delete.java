package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 削除
 * 
 */
public interface Delete {

	/**
	 * 削除のタイプを返します。
	 * 
	 * @return 削除のタイプ
	 */
	public DeleteType getDeleteType();

	/**
	 * 削除した後にnullに変化する属性の配列を返します。
	 * 
	 * @return 削除した後にnullに変化する属性の配列
	 */
	public Attribute[] getNullKeys();
}
