package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * コンテンツプラグイン情報の検索条件<br>
 *
 */
public class ContentsPluginDataSearchConditionInfo {

    /** プラグイン名称 */
    public static final String PLUGIN_NAME = "pluginName";
    /** プラグインID */
    public static final String PLUGIN_ID = "pluginId";
    /** ノードタイプ */
    public static final String NODE_TYPE = "nodeType";
    /** 備考 */
    public static final String NOTE = "note";
    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";
    
    /** 拡張ポイントID */
    private String extensionPointId;
    /** ノードタイプ */
    private String nodeType;
    
    /**
     * Intended to name a column for a LIKE search; the public constants above give the accepted
     * names.
     */
    private String likeSearchCondition;
    
    /**
     * Text matched by the LIKE search on the column named in likeSearchCondition.
     */
    private String likeSearchValue;
    
    /** オフセット */
    private int offset = 0;
    /** リミット */
    private int count = 0;
    /** ソートカラム */
    private OrderByModel[] orderByList;
    /** ロケールID */
    private String localeId;

    /**
     * 拡張ポイントIDの取得です。
     * @return extensionPointId
     */
    public String getExtensionPointId() {
        return extensionPointId;
    }
    /**
     * extensionPointIdの設定です。
     * @param extensionPointId the extensionPointId to set
     */
    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    /**
     * ノードタイプの取得です。
     * @return nodeType
     */
    public String getNodeType() {
        return nodeType;
    }

    /**
     * nodeTypeの設定です。
     * @param nodeType the nodeType to set
     */
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * likeSearchConditionの取得です。
     * @return likeSearchCondition
     */
    public String getLikeSearchCondition() {
        return likeSearchCondition;
    }

    /**
     * likeSearchConditionの設定です。
     * @param likeSearchCondition the likeSearchCondition to set
     */
    public void setLikeSearchCondition(String likeSearchCondition) {
        this.likeSearchCondition = likeSearchCondition;
    }

    /**
     * likeSearchValueの取得です。
     * @return likeSearchValue
     */
    public String getLikeSearchValue() {
        return likeSearchValue;
    }

    /**
     * likeSearchValueの設定です。
     * @param likeSearchValue the likeSearchValue to set
     */
    public void setLikeSearchValue(String likeSearchValue) {
        this.likeSearchValue = likeSearchValue;
    }

    /**
     * offsetの取得です。
     * @return offset
     */
    public int getOffset() {
        // Zero by default, meaning results start from the first row.
        return offset;
    }

    /**
     * offsetの設定です。
     * @param offset the offset to set
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * countの取得です。
     * @return count
     */
    public int getCount() {
        // Zero by default; this class does not define what a zero limit means to the query that
        // reads it.
        return count;
    }

    /**
     * countの設定です。
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * orderByListの取得です。
     * @return orderByList
     */
    public OrderByModel[] getOrderByList() {
        return orderByList;
    }

    /**
     * orderByListの設定です。
     * @param orderByList the orderByList to set
     */
    public void setOrderByList(OrderByModel[] orderByList) {
        this.orderByList = orderByList;
    }

    /**
     * ソート条件を取得する。（ ORDER BY K1 ASC, K2 DESC, K3 ASC のような形式 ）
     * @return ソート条件
     */
    public String getOrderByString() {
        // Returns an empty string rather than null so callers can append the result to SQL
        // unconditionally.
        String ret = "";

        if((this.orderByList == null) || (this.orderByList.length == 0)){
            return ret;
        }

        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // Entries with an empty sort condition are skipped; a null condition would throw here,
            // as would a null entry in the list.
            if (model.getSortCondition().isEmpty()) continue;
            // Each kept entry is written as " condition," so that the trailing comma can be cut
            // once after the loop.
            sb.append(" ").append(model.getSortCondition()).append(",");
        }

        // If every entry was skipped nothing is emitted, so the result never ends in a bare "
        // ORDER BY ". Example: "K1 ASC" and "K2 DESC" give " ORDER BY  K1 ASC, K2 DESC".
        if (!sb.toString().isEmpty())
            ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
        return ret;
    }
    /**
     * localeIdの取得です。
     * @return localeId
     */
    public String getLocaleId() {
        return localeId;
    }
    /**
     * localeIdの設定です。
     * @param localeId the localeId to set
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

}
