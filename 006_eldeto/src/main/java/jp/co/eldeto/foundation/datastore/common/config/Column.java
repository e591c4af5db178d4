package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * カラム
 * 
 */
public interface Column {

	/**
	 * カラムに対応する属性を返します。
	 * 
	 * @return カラムに対応する属性
	 */
	public Attribute getAttribute();

	/**
	 * カラムのタイプを返します。
	 * 
	 * @return カラムのタイプ
	 */
	public String getType();
}
