package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * ルート情報取得条件
 * 
 */
public class RouteDataSearchConditionInfo {

	/** ルートID */
	public static final String ROUTE_ID = "routeId";

	/** ルート名称 */
	public static final String ROUTE_NAME = "routeName";

	/** ルート種別 */
	public static final String ROUTE_TYPE = "routeType";

	/** ルート概要説明 */
	public static final String NOTE = "note";

	/** 開始日付 */
	public static final String START_DATE = "startDate";

	/** 有効期限 */
	public static final String LIMIT_DATE = "limitDate";

	/** バージョンステータス */
	public static final String VERSION_STATUS = "versionStatus";

	/** 基準日 */
	private String baseDate;

	/** 部分一致検索条件 */
	private String likeSearchCondition;

	/** 部分一致検索キーワード */
	private String likeSearchValue;

	/** ソート条件(オーダリストリスト) */
	private OrderByModel[] orderByList;

	/** オフセット */
	private int offset = 0;

	/** 呼び出す行数 */
	private int count = 0;

	/** ルート種別 */
	private String routeType;

	/** ロケールID */
	private String localeId;

	/** バージョンステータス */
	private String[] versionStatuses;

	/**
	 * 基準日の取得
	 * @return 基準日
	 */
	public String getBaseDate() {
		return baseDate;
	}

	/**
	 * 基準日の設定
	 * @param baseDate 基準日
	 */
	public void setBaseDate(String baseDate) {
		this.baseDate = baseDate;
	}

	/**
	 * 部分一致検索条件の取得
	 * @return 部分一致検索条件
	 */
	public String getLikeSearchCondition() {
		return this.likeSearchCondition;
	}

	/**
	 * 部分一致検索条件の設定
	 * @param likeSearchCondition 部分一致検索条件
	 */
	public void setLikeSearchCondition(String likeSearchCondition) {
		this.likeSearchCondition = likeSearchCondition;
	}


	/**
	 * 部分一致検索キーワードの取得
	 * @return 部分一致検索キーワード
	 */
	public String getLikeSearchValue() {
		return this.likeSearchValue;
	}

	/**
	 * 部分一致検索キーワードの設定
	 * @param likeSearchValue 部分一致検索キーワード
	 */
	public void setLikeSearchValue(String likeSearchValue) {
		this.likeSearchValue = likeSearchValue;
	}


	/**
	 * オフセットの取得
	 * @return オフセット
	 */
	public int getOffset() {
		// Defaults to 0 when the offset is never set.
		return offset;
	}

	/**
	 * オフセットの設定
	 * @param offset オフセット
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * 行数の取得
	 * @return 行数
	 */
	public int getCount() {
		// Defaults to 0 when the count is never set.
		return count;
	}

	/**
	 * 行数の設定
	 * @param count 行数
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * ソート条件の取得
	 * @return ソート条件
	 */
	public OrderByModel[] getOrderByList() {
		return orderByList;
	}

	/**
	 * ソート条件の設定
	 * @param orderByList ソート条件
	 */
	public void setOrderByList(OrderByModel[] orderByList) {
		this.orderByList = orderByList;
	}

	/**
	 * ソート文字列の取得
	 * @return ソート文字列
	 */
	public String getOrderByString() {
		// Builds the ORDER BY clause from orderByList. For sort conditions "A ASC", "" and "B
		// DESC" the result is " ORDER BY  A ASC, B DESC". Each entry gets a leading space, so
		// there is a double space after BY.
		StringBuilder sb = new StringBuilder();
		// A null list, an empty list, or a list whose conditions are all empty returns "", so no
		// ORDER BY clause is added.
		String ret = "";

		if (orderByList != null && orderByList.length != 0) {
			for (OrderByModel model : orderByList) {
				// A null element or a null sort condition throws NullPointerException here. Empty
				// conditions are skipped.
				if (!model.getSortCondition().isEmpty()) {
					sb.append(" ").append(model.getSortCondition()).append(",");
				}
			}

			if (!sb.toString().isEmpty()) {
				// Removes the trailing comma left by the last appended entry.
				ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
			}
		}

		return ret;
	}

	/**
	 * ルート種別の取得
	 * @return ルート種別
	 */
	public String getRouteType() {
		return routeType;
	}

	/**
	 * ルート種別の設定
	 * @param routeType ルート種別
	 */
	public void setRouteType(String routeType) {
		this.routeType = routeType;
	}

	/**
	 * ロケールIDの取得
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDの設定
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * バージョンステータスの取得
	 * @return バージョンステータス
	 */
	public String[] getVersionStatuses() {
		return versionStatuses;
	}

	/**
	 * バージョンステータスの設定
	 * @param versionStatuses バージョンステータス
	 */
	public void setVersionStatuses(String[] versionStatuses) {
		this.versionStatuses = versionStatuses;
	}
}
