package jp.co.eldeto.foundation.database;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * マッピング(名前とデータベースの接続情報の対応付け)情報を保持する bean です。
 */
public class DataSourceMappingInfo implements Serializable {
    /** データソースのタイプ */
    public enum DataSourceType {
        /** システムデータソース */
        SYSTEM,

        /** ログイングループデータソース */
        GROUP
    }

    /** DataSource の種別 */
    private DataSourceType datasourceType = null;
    
    /** 接続名 */
    private String connectId = StringUtil.EMPTY_STRING;

    /** リソース参照名(web.xml:resource-ref で定義された res-ref-name 要素) */
    private String resourceRefName = StringUtil.EMPTY_STRING;
    
    /** セットアップ時に更新された場合 、true */
    private boolean update = false;

    /**
     * コンストラクタ
     * 
     * @param datasourceType DataSource の種別
     * @param connectionId 接続名
     * @param resourceRefName リソース参照名(web.xml:resource-ref で定義された res-ref-name 要素)
     * @param update セットアップ時に更新された場合、 true
     */
    public DataSourceMappingInfo(DataSourceType datasourceType, String connectionId, String resourceRefName, boolean update) {
        // No argument is checked; null values are stored as given and replace the empty-string
        // defaults.
        this.datasourceType = datasourceType;
        this.connectId = connectionId;
        this.resourceRefName = resourceRefName;
        // This flag decides whether the configurater allows a later bind, rebind or unbind for
        // this id.
        this.update = update;
    }
    
    /**
     * DataSource の種別を取得します。
     * 
     * @return DataSource の種別
     */
    public DataSourceType getDatasourceType() {
        return datasourceType;
    }
    /**
     * 接続IDを取得します。
     * 
     * @return 接続ID
     */
    public String getConnectId() {
        return connectId;
    }

    /**
     * リソース参照名を取得します。
     * 
     * @return リソース参照名
     */
    public String getResourceRefName() {
        return resourceRefName;
    }
    
    /**
     * セットアップ時に更新された場合に、trueを返します。
     * 
     * @return セットアップ時に更新された場合 、true
     */
    public boolean isUpdate() {
        return update;
    }
}
