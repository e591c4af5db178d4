/*
 * Collects the inputs of a rule search: one LIKE target with its value, paging by offset and
 * count, a list of sort entries and a locale id. getOrderByString builds an ORDER BY fragment from
 * the sort entries, and every other member only stores or returns a value.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * ルール情報検索条件クラスです。<br>
 * 
 */
public class RuleDataSearchConditionInfo {
    /**
     * These strings equal the field names ruleId, ruleName and note in RuleDataModel. The setter
     * javadoc describes the LIKE condition as exactly such a variable name.
     */
    public static final String RULE_ID = "ruleId";
    public static final String RULE_NAME = "ruleName";
    public static final String NOTE = "note";
    
    private String likeSearchCondition;
    private String likeSearchValue;

    /**
     * Both offset and count start at 0 when never set, and no member here checks for negative
     * values.
     */
    private int offset = 0;
    private int count = 0;

    private OrderByModel[] orderByList;
    private String localeId;

    /**
     * LIKE検索条件を取得する。
     * @return LIKE検索条件
     */
    public String getLikeSearchCondition() {
        return likeSearchCondition;
    }

    /**
     * LIKE検索条件を設定する。
     * @param condition LIKE検索する項目の変数名
     */
    public void setLikeSearchCondition(String condition) {
        this.likeSearchCondition = condition;
    }

    /**
     * LIKE検索条件用値を取得する。
     * @return LIKE検索条件用値
     */
    public String getLikeSearchValue() {
        return likeSearchValue;
    }

    /**
     * LIKE検索条件用値を設定する。
     * @param conditionValue LIKE検索値
     */
    public void setLikeSearchValue(String conditionValue) {
        this.likeSearchValue = conditionValue;
    }

    /**
     * 表示開始位置を取得する。
     * @return 表示開始位置
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 表示開始位置を設定する。
     * @param offset 表示開始位置
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 表示件数を取得する。
     * @return 表示件数
     */
    public int getCount() {
        return count;
    }

    /**
     * 表示件数を設定する。
     * @param count 表示件数
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * ソート条件を取得する。
     * @return ソート条件
     */
    public OrderByModel[] getOrderByList() {
        return orderByList;
    }

    /**
     * ソート条件を設定する。
     * @param orderList ソート条件
     */
    public void setOrderByList(OrderByModel[] orderList) {
        this.orderByList = orderList;
    }

    /**
     * ソート条件の文字列を取得する。
     * @return ソート条件の文字列<br> "ORDER BY ～" 文字列
     */
    public String getOrderByString() {
        String ret = "";

        // A null or zero-length list returns the empty string at once, so the caller can append
        // the result without a separate check.
        if (null == orderByList || 0 == orderByList.length) {
            return ret;
        }

        StringBuilder sb = new StringBuilder();

        for (OrderByModel model : orderByList) {
            // Entries whose sort condition is empty are skipped. Each kept entry is added as a
            // space, then the condition text, then a comma.
            if (false == model.getSortCondition().isEmpty()) {
                sb.append(" ").append(model.getSortCondition()).append(",");
            }
        }

        // If every entry was skipped, the result stays empty. Otherwise the trailing comma is cut
        // off. For example, the conditions "RULE_ID ASC", "" and "RULE_NAME DESC" give " ORDER BY
        // RULE_ID ASC, RULE_NAME DESC", with two spaces after BY because each kept entry begins
        // with a space.
        if (false == sb.toString().isEmpty()) {
            ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
        }

        return ret;
    }

    /**
     * ロケールIDを取得する。
     * @return ロケールID
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * ロケールIDを設定する。
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }
}
