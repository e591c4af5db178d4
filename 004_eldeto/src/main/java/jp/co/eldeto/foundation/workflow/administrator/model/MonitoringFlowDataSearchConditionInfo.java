/*
 * Carries the filter and sort settings for the flow statistics list: the flow ids to show, sort
 * entries and a locale. The public constants hold the column ids used for sorting, most with a
 * 4Sort suffix; FLOW_NAME is the only one without it. getOrderByString turns the sort entries into
 * an ORDER BY fragment.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * 統計機能メニュー画面のフロー別稼働状況一覧テーブルの
 * ソート、及び特定のフローのみ表示条件データ保持用Bean クラス。 <br/>
 */
public class MonitoringFlowDataSearchConditionInfo {

    /** フロー名 */
    public static final String FLOW_NAME = "flowName";
    /** 承認完了数 */
    public static final String APPROVE_COUNT = "approveCount4Sort";
    /** 承認終了数 */
    public static final String APPROVEEND_COUNT = "approveEndCount4Sort";
    /** 中断件数 */
    public static final String DISCONTINUE_COUNT = "discontinueCount4Sort";
    /** 否認件数 */
    public static final String DENY_COUNT = "denyCount4Sort";
    /** 件名処理数 */
    public static final String MATTERHANDLE_COUNT = "matterhandleCount4Sort";
    /** 全処理数  */
    public static final String COUNT_SUM = "countSum4Sort";
    /** 最短稼働時間 */
    public static final String MINIMUM_TIME = "minimumTime4Sort";
    /** 最長稼働時間 */
    public static final String MAXIMUM_TIME = "maximumTime4Sort";
    /** 平均稼働時間 */
    public static final String AVERAGE_TIME = "averageTime4Sort";

    /** フローId(WHERE) */
    private String[] flowId;
    /** 並び順条件項目一覧 */
    private OrderByModel[] orderByList;
    /** ロケール  */
    private String localeId;

    /**
     * フローIDを取得
     * @return フローID
     */
    public String[] getFlowId() {
        return flowId;
    }

    /**
     * フローIDを設定
     * @param flowId フローID
     */
    public void setFlowId(String[] flowId) {
        // Stores the caller's array itself, not a copy, so later edits to that array show through.
        this.flowId = flowId;
    }

    /**
     * 並び順条件項目一覧を取得
     * @return 並び順条件項目一覧
     */
    public OrderByModel[] getOrderByList() {
        return orderByList;
    }
    /**
     * 並び順条件項目一覧を設定
     * @param orderByList 並び順条件項目一覧
     */
    public void setOrderByList(OrderByModel[] orderByList) {
        this.orderByList = orderByList;
    }
    /**
     * オーダー条件文字列を取得します。
     * @return オーダー条件文字列
     */
    public String getOrderByString() {
        String ret = "";

        // Null or empty sort lists give the empty string, so no ORDER BY is added.
        if (this.orderByList == null || this.orderByList.length == 0) {
            return ret;
        }

        StringBuilder sb = new StringBuilder();
        for (OrderByModel model : this.orderByList) {
            // Entries with an empty condition are left out.
            if (!model.getSortCondition().isEmpty()) {
                sb.append(" ").append(model.getSortCondition()).append(",");
            }
        }
        if (!sb.toString().isEmpty()) {
            // The last comma is cut off; entries "x ASC" and "y DESC" give " ORDER BY  x ASC, y
            // DESC".
            ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
        }
        return ret;
    }

	/**
	 * ロケールを取得
	 * @return ロケール
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールを設定
	 * @param localeId ロケール
	 */
	public void setLocaleId(String localeId) {
		// Stored as given; getOrderByString does not use it.
		this.localeId = localeId;
	}

}
