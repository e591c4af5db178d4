/*
 * Loads the database settings at startup by calling DatabaseManager.getInstance() and
 * LogDatabaseManager.getInstance() and constructing a DBResultAdapterManager, and keeps none of
 * the results.
 */
package jp.co.eldeto.system.database;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

//Class:データベース管理初期化クラス
public class DatabaseManagerInitializerImpl implements ApplicationInitializer {

    /**
     * データベース管理機能を初期化します。
     * <p>primary,group(login),log(non data base)の各データベースの情報を保持しているクラスを初期化する。
     * <p>また、DBResultAdapterManagerクラスを初期化する。
     */
    public void initialize() {
        //primary,group(login),log(non data base)の各データベースの情報を保持しているクラスを初期化
        DatabaseManager.getInstance();
        // LogDatabaseManager returns a fresh manager on each call, so the work done here is its
        // constructor fetching DataSourceMappingConfigImpl.getInstance().
        LogDatabaseManager.getInstance();
        
        //DBResultAdapterManagerクラスを初期化する。
        new DBResultAdapterManager();
    }

}
