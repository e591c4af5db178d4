package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/**
 * ターミナブルインターナショナルテーブル定義を保持するインターフェイスです。
 * 
 */
public interface TerminableInternationalTable {

    /**
     * 当該ターミナブルインターナショナルテーブル定義に対応するテーブル情報を取得します。
     * 
     * @return テーブル情報
     */
    Table getTable();

    /**
     * 当該ターミナブルインターナショナルテーブル定義に対応するターミナブルテーブル名を取得します。
     * 
     * @return ターミナブルテーブル名
     */
    String getName();

    /**
     * 当該ターミナブルインターナショナルテーブルに対応するカラムマッピング列を取得します。
     * 
     * @return カラムマッピング情報のMap(キー:テーブル列名,値:カラムマッピング情報)
     * @see jp.co.eldeto.foundation.datastore.common.config.ColumnMapping
     *      カラムマッピング情報
     */
    Map getColumnMappings();

    /**
     * 当該ターミナブルインターナショナルテーブル定義に対応するテーブルの有効期限カラム名を取得します。
     * 
     * @return 有効期限カラム名
     */
    String getTermColumnName();

    /**
     * 当該ターミナブルインターナショナルテーブル定義に対応するテーブルのロケールカラム名を取得します。
     * 
     * @return ロケールカラム名
     */
    String getLocaleColumnName();
}
