package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 主キーマッピング
 * 
 * 主キーの属性と主キー名を返します
 * 
 */
public interface PrimaryKeyMapping {

	/**
	 * 主キーマッピングに対応する属性を返します。
	 * 
	 * @return 主キーマッピングに対応する属性
	 */
	public Attribute getAttribute();

	/**
	 * 主キーマッピングの主キー名を返します。
	 * 
	 * @return 主キーマッピングの主キー名
	 */
	public String getName();
}
