package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張期間付国際化テーブル
 * 
 */
public interface ExtendedTerminableInternationalTable {

	/**
	 * 拡張期間付国際化テーブルの拡張テーブルを返します。
	 * 
	 * @return 拡張期間付国際化テーブルの拡張テーブル
	 */
	public ExtendedTable getExtendedTable();

	/**
	 * 拡張期間付国際化テーブル名を返します。
	 * 
	 * @return 拡張期間付国際化テーブル名
	 */
	public String getName();

	/**
	 * 拡張期間付国際化テーブルとカラムとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする拡張期間付国際化カラムのMap
	 */
	public Map getColumnMappings();

	/**
	 * 拡張期間付国際化テーブルの期間カラム名を返します。
	 * 
	 * @return 拡張期間付国際化テーブルの期間カラム名
	 */
	public String getTermColumnName();

	/**
	 * 拡張期間付国際化テーブルのロケールカラム名を返します。
	 * 
	 * @return 拡張期間付国際化テーブルのロケールカラム名
	 */
	public String getLocaleColumnName();

	/**
	 * 拡張期間付国際化テーブルと主キーとの対応関係のMapを返します。
	 * 
	 * @return 属性名をkeyとする基底主キーのMap
	 */
	public Map getPrimaryKeyMappings();
}
