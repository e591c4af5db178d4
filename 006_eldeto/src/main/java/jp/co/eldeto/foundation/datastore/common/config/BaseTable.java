package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 基底テーブル
 * 
 */
public interface BaseTable {

	/**
	 * 基底テーブルに関連づくテーブルを返します。
	 * 
	 * @return 基底テーブルに関連づくテーブル
	 */
	public Table getTable();

	/**
	 * テーブル名を返します。
	 * 
	 * @return テーブル名
	 */
	public String getName();

	/**
	 * 基底テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底カラムのMap
	 */
	public Map getColumnMappings();
}
