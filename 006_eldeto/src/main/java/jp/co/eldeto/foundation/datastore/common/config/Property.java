package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * プロパティ
 * 
 */
public interface Property {

	/**
	 * 属性を返します。
	 * 
	 * @return 属性
	 */
	public Attribute getAttribute();

	/**
	 * 型を返します。
	 * 
	 * @return 型
	 */
	public String getType();
}
