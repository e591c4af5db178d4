/*
 * Holds one column name and a sort direction, and renders them through getSortCondition as an
 * ORDER BY fragment such as "NO DESC". ORDER_BY_STR is not used by getSortCondition, so adding the
 * keyword and joining several fragments is up to the caller.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * ソートクラス。
 */
public class OrderByModel {
    /** スペース */
    public static final String SPACE = " ";

    /** order byキーワード */
    public static final String ORDER_BY_STR = " ORDER BY ";

    /** ソート種別：昇順 */
    public static final String SORT_TYPE_ASC = "ASC";

    /** ソート種別：降順 */
    public static final String SORT_TYPE_DESC = "DESC";

    /** カラム名 */
    private String columnName;

    /** ソート種別 */
    private String sortType;

    /**
     * カラム名取得。
     * 
     * @return カラム名
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * カラム名設定。
     * 
     * @param columnName カラム名
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * ソート種別取得。
     * 
     * @return ソート種別
     */
    public String getSortType() {
        return sortType;
    }

    /**
     * ソート種別設定。
     * 
     * @param sortType ソート種別
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * ソート条件取得。
     * 
     * @return ソート条件
     */
    public String getSortCondition() {

        // Builds the fragment piece by piece. An unset or empty column name yields an empty string
        // whatever sortType holds.
        StringBuilder sortCondition = new StringBuilder();
        // カラム名
        if (columnName != null && !columnName.isEmpty()) {
            sortCondition.append(columnName);
        }

        // ソート種別
        if (sortCondition.length() > 0 && sortType != null && !sortType.isEmpty()) {
            // Only an exact match with "DESC" gives descending order; any other non-empty value,
            // such as "desc" or "X", is written as ASC. A null or empty sortType adds no direction
            // at all, so column "NO" yields just "NO".
            if (SORT_TYPE_DESC.equals(sortType)) {
                // 降順
                sortCondition.append(SPACE).append(SORT_TYPE_DESC);
            } else {
                // 昇順
                sortCondition.append(SPACE).append(SORT_TYPE_ASC);
            }
        }

        return sortCondition.toString();
    }
}
