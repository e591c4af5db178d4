package jp.co.eldeto.system.database;

import jp.co.eldeto.foundation.database.DbTypes;

/**
 * データソースの設定情報を提供します.
 * 
 */
public interface DataSourceConfig {

    /**
     * システムのデータソースを戻します.
     *
     * @param datasourceId
     * @return データソース名
     */
    String getSystemDataSources(String datasourceId);

    /**
     * グループのデータソースを戻します.
     *
     * @param groupId
     * @return グループ別データソース名
     */
    String getGroupDataSource(String groupId);

    /**
     * グループ別データソースのログデータソースを戻します.
     *
     * @param groupId
     * @return ログデータソース名
     */
    String getGroupLogDataSource(String groupId);

    /**
     * グループのログ用コネクションIDを戻します.
     * @param groupId
     * @return コネクションID
     */
    String getGroupLogConnectId(String groupId);

    /**
     * ログイングループIDを戻します.
     *
     * @return ログイングループID
     */
    String[] getLoginGroupIds();

    /**
     * コネクションIDを戻します.
     *
     * @return コネクションID
     */
    String[] getConnectIds();

    /**
     * システムのデータベースタイプを戻します.
     *
     * @param datasourceId
     * @return データベースタイプ
     */
    DbTypes getSystemDatabaseType(String datasourceId);

    /**
     * グループのデータベースタイプを戻します.
     *
     * @param groupId
     * @return データベースタイプ
     */
    DbTypes getGroupDatabaseType(String groupId);
}
