package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張テーブル
 * 
 */
public interface ExtendedTable {

	/**
	 * 拡張テーブルが所属するアプリケーションを返します。
	 * 
	 * @return 拡張テーブルが所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * 拡張テーブルに関連づく拡張エンティティを返します。
	 * 
	 * @return 拡張テーブルに関連づく拡張エンティティ
	 */
	public ExtendedEntity getExtendedEntity();

	/**
	 * カラム名の集合Mapを返します。
	 * 
	 * @return カラム名をkeyとするカラム名の集合Map
	 */
	public Map getColumns();

	/**
	 * 拡張テーブルの拡張基底テーブルを返します。
	 * 
	 * @return 拡張基底テーブル
	 */
	public ExtendedBaseTable getExtendedBaseTable();

	/**
	 * 拡張テーブルの拡張国際化テーブルを返します。
	 * 
	 * @return 拡張国際化テーブル
	 */
	public ExtendedInternationalTable getExtendedInternationalTable();

	/**
	 * 拡張テーブルの拡張期間付テーブルを返します。
	 * 
	 * @return 拡張期間付テーブル
	 */
	public ExtendedTerminableTable getExtendedTerminableTable();

	/**
	 * 拡張テーブルの拡張期間付国際化テーブルを返します。
	 * 
	 * @return 拡張期間付国際化テーブル
	 */
	public ExtendedTerminableInternationalTable getExtendedTerminableInternationalTable();
}
