package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張基底テーブル
 * 
 */
public interface ExtendedBaseTable {

	/**
	 * 基底テーブルに関連づく拡張テーブルを返します。
	 * 
	 * @return 基底テーブルに関連づく拡張テーブル
	 */
	public ExtendedTable getExtendedTable();

	/**
	 * 拡張テーブル名を返します。
	 * 
	 * @return 拡張テーブル名
	 */
	public String getName();

	/**
	 * 基底テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底カラムのMap
	 */
	public Map getColumnMappings();

	/**
	 * 基底テーブルと主キーとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底主キーのMap
	 */
	public Map getPrimaryKeyMappings();
}
