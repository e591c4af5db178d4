package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 国際化テーブル
 * 
 */
public interface InternationalTable {

	/**
	 * 国際化テーブルに関連づくテーブルを返します。
	 * 
	 * @return 国際化テーブルに関連づくテーブル
	 */
	public Table getTable();

	/**
	 * 国際化テーブル名を返します。
	 * 
	 * @return 国際化テーブル名
	 */
	public String getName();

	/**
	 * 国際化テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする国際化カラムのMap
	 */
	public Map getColumnMappings();

	/**
	 * 国際化テーブルのロケールカラムの名前を返します。
	 * 
	 * @return ロケールカラムの名前
	 */
	public String getLocaleColumnName();
}
