package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * カラムマッピング
 * 
 * カラムの属性とカラム名を返します
 * 
 */
public interface ColumnMapping {

	/**
	 * カラムマッピングに対応する属性を返します。
	 * 
	 * @return カラムマッピングに対応する属性
	 */
	public Attribute getAttribute();

	/**
	 * カラムマッピングのカラム名を返します。
	 * 
	 * @return カラムマッピングのカラム名
	 */
	public String getName();
}
