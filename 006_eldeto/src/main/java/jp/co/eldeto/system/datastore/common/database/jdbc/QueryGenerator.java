package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Map;

/**
 * <p>
 * 
 * QueryOperator が実行するクエリを管理するクラスです。<br>
 * 実行するクエリに応じ、保持するSQLやパラメータ、結果ハンドラーを提供します。<br>
 *
 *
 */
public abstract class QueryGenerator extends SQLGenerator{

	/**
	 * 基本属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getBaseSQL(Map condition);

	/**
	 * 国際化属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getInternationalSQL(Map condition);

	/**
	 * 日付範囲属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getTerminableSQL(Map condition);

	/**
	 * 国際化＋日付範囲属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getTerminableInternationalSQL(Map condition);

	/**
	 * 拡張テーブルから基本属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @param column 拡張カラム
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getExtendedBaseSQL(Map condition, String column);

	/**
	 * 拡張テーブルから国際化属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @param column 拡張カラム
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getExtendedInternationalSQL(Map condition, String column);

	/**
	 * 拡張テーブルから日付範囲属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @param column 拡張カラム
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getExtendedTerminableSQL(Map condition, String column);

	/**
	 * 拡張テーブルから国際化＋日付範囲属性のSQLを保持した、SQLGeneratorを返します。
	 * @param condition 条件値
	 * @param column 拡張カラム
	 * @return QueryGenerator
	 */
	public abstract QueryGenerator getExtendedTerminableInternationalSQL(Map condition, String column);


	/**
	 * 指定されたEntity のQueryを実行し結果を変換する際、
	 * 使用するResultHandlerインスタンスを返します<br>
	 * 
	 * @return ResultHandler インスタンス
	 */
	public abstract GenericResultHandler getResultHandler();
}
