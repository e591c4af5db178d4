package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張期間付テーブル
 * 
 */
public interface ExtendedTerminableTable {

	/**
	 * 期間付テーブルの拡張テーブルを返します。
	 * 
	 * @return 期間付テーブルの拡張テーブル
	 */
	public ExtendedTable getExtendedTable();

	/**
	 * 拡張期間付テーブル名を返します。
	 * 
	 * @return 拡張期間付テーブル名
	 */
	public String getName();

	/**
	 * 拡張期間付テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする拡張期間付カラムのMap
	 */
	public Map getColumnMappings();

	/**
	 * 拡張期間付テーブルの期間カラムの名前を返します。
	 * 
	 * @return 拡張期間付テーブルの期間カラム名
	 */
	public String getTermColumnName();

	/**
	 * 拡張期間付テーブルと主キーとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底主キーのMap
	 */
	public Map getPrimaryKeyMappings();
}
