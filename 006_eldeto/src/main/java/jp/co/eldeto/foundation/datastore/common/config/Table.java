package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/**
 * テーブル情報を保持するインターフェイスです。
 * 
 */
public interface Table {

    /**
     * 当該テーブルが属するアプリケーション情報を取得します。
     * 
     * @return アプリケーション情報
     */
    Application getApplication();

    /**
     * 当該テーブルに対応するエンティティ情報を取得します。
     * 
     * @return エンティティ情報
     */
    Entity getEntity();

    /**
     * 当該テーブルが持つカラム情報を取得します。
     * 
     * @return カラム情報のMap(キー：エンティティ属性名、値：カラム情報)
     * @see jp.co.eldeto.foundation.datastore.common.config.Column カラム情報
     */
    Map getColumns();

    /**
     * BaseModelに対応するベーステーブル情報を取得します。
     * 
     * @return ベーステーブル情報
     */
    BaseTable getBaseTable();

    /**
     * InternationalModelに対応するインターナショナルテーブル情報を取得します。
     * 
     * @return インターナショナルテーブル情報
     */
    InternationalTable getInternationalTable();

    /**
     * TerminableModelに対応するターミナブルテーブル情報を取得します。
     * 
     * @return ターミナブルテーブル情報
     */
    TerminableTable getTerminableTable();

    /**
     * TerminableInternationalModelに対応するターミナブルインターナショナルテーブル情報を取得します。
     * 
     * @return ターミナブルインターナショナルテーブル情報
     */
    TerminableInternationalTable getTerminableInternationalTable();
}
