package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * コンテンツ世代情報の一覧データ取得検索条件. <br>
 *
 */
public class ContentsVersionViewDataSearchConditionInfo {

    /** コンテンツID */
    public static final String CONTENTS_ID = "contentsId";
    /** コンテンツ名称 */
    public static final String CONTENTS_NAME = "contentsName";
    /** 有効開始日 */
    public static final String START_DATE = "versionFromDate";
    /** 有効終了日 */
    public static final String LIMIT_DATE = "versionToDate";
    /** 備考 */
    public static final String NOTE = "versionNote";
    
    /**
     * Used as the search key; this class places no rule on its format or on null.
     */
    private String id;

    /** オフセット */
    private int offset = 0;
    /** リミット */
    private int count = 0;
    /** ソートカラム */
    private OrderByModel[] orderByList;
    /** ロケールID */
    private String localeId;

    /**
     * idの取得です。
     * @return id
     */
    public String getId() {
        return id;
    }
    /**
     * idの設定です。
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * offsetの取得です。
     * @return offset
     */
    public int getOffset() {
        // Zero by default, so results start at the first row.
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
        String ret = "";

        // Null and empty lists both give an empty string, never null.
        if((this.orderByList == null) || (this.orderByList.length == 0)){
            return ret;
        }

        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // Entries with an empty condition are skipped; null entries or null conditions throw.
            if (model.getSortCondition().isEmpty()) continue;
            sb.append(" ").append(model.getSortCondition()).append(",");
        }

        // The trailing comma is cut only if something was appended. Example: one entry "X ASC"
        // gives " ORDER BY  X ASC".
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
