package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * コンテンツ割り当てルールの一覧データ取得検索条件. <br>
 *
 */
public class ContentsRuleDataSearchConditionInfo {

    /** コンテンツ割り当てルール名 */
    public static final String RULE_NAME = "ruleName";

    /**
     * Column for the LIKE search; RULE_NAME is the one name this class defines.
     */
    private String likeSearchCondition;

    /**
     * Text matched by the LIKE search against the column in likeSearchCondition.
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
        // Zero by default, so paging starts at the first row unless set.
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
        // An empty string rather than null is returned when there is nothing to sort by.
        String ret = "";

        if ((this.orderByList == null) || (this.orderByList.length == 0))
            return ret;

        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // Empty sort conditions are skipped; a null condition or null entry would throw.
            if (model.getSortCondition().isEmpty()) continue;
            sb.append(" ").append(model.getSortCondition()).append(",");
        }

        // The last comma is removed only when at least one condition was appended. Example: "A
        // ASC" and "B DESC" become " ORDER BY  A ASC, B DESC".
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
