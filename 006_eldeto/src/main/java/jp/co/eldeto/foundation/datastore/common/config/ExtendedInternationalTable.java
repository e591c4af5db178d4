package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張国際化テーブル
 * 
 */
public interface ExtendedInternationalTable {

	/**
	 * 基底国際化テーブルに関連づく拡張テーブルを返します。
	 * 
	 * @return 基底国際化テーブルに関連づく拡張テーブル
	 */
	public ExtendedTable getExtendedTable();

	/**
	 * 拡張テーブル名を返します。
	 * 
	 * @return 拡張テーブル名
	 */
	public String getName();

	/**
	 * 国際化テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底カラムのMap
	 */
	public Map getColumnMappings();

	/**
	 * 基底国際化テーブルのロケールカラム名を返します。
	 * 
	 * @return 基底国際化テーブルのロケールカラム名
	 */
	public String getLocaleColumnName();

	/**
	 * 国際化テーブルと主キーとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする国際化主キーのMap
	 */
	public Map getPrimaryKeyMappings();
}
