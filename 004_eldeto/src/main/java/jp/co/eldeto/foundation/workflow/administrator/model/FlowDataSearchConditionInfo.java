/*
 * Carries search conditions for flow lookups: a base date, a column and value for a partial-match
 * search, paging by offset and count, sort order, and filters on contents, route, locale, version
 * statuses and flow group IDs. getOrderByString turns the OrderByModel array into an ORDER BY
 * clause fragment. Every other member only stores a value.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * フロー検索クラス
 */
public class FlowDataSearchConditionInfo {
	/**
	 * Key strings naming flow properties; this class never refers to them itself, so only the code
	 * that uses the class gives them meaning.
	 */
	public static final String FLOW_ID = "flowId";
	public static final String FLOW_NAME = "flowName";
	public static final String NOTE = "note";
	public static final String START_DATE = "startDate";
	public static final String LIMIT_DATE = "limitDate";
	public static final String CONTENTS_ID = "contentsId";
	public static final String ROUTE_ID = "routeId";
	public static final String VERSION_STATUS = "versionStatus";

	/** 基準日付 */
	private String baseDate;

	/** あいまい検索対象カラム */
	private String likeSearchCondition;

	/** あいまい検索 */
	private String likeSearchValue;

	/** 取得位置 */
	private int offset = 0;

	/** 取得数 */
	private int count = 0;

	/** OrderBy指定 */
	private OrderByModel[] orderByList;

	/** コンテンツID */
	private String contentsId;

	/** ルートID */
	private String routeId;

	/** ロケールID */
	private String localeId;

	/** ステータス */
	private String[] versionStatuses;

	/** 絞り込みフローグループID */
	private String[] flowGroupIds;

	/**
	 * コンストラクタ
	 */
	public FlowDataSearchConditionInfo () {
		super();
	}

	public String getBaseDate() {
		return baseDate;
	}
	public void setBaseDate(String baseDate) {
		this.baseDate = baseDate;
	}
	public String getLikeSearchCondition() {
		return likeSearchCondition;
	}
	public void setLikeSearchCondition(String likeSearchCondition) {
		this.likeSearchCondition = likeSearchCondition;
	}
	public String getLikeSearchValue() {
		return likeSearchValue;
	}
	public void setLikeSearchValue(String likeSearchValue) {
		this.likeSearchValue = likeSearchValue;
	}
	/**
	 * offset and count both start at 0 and accept any int, negatives included, with no range check
	 * here.
	 */
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public OrderByModel[] getOrderByList() {
		return orderByList;
	}
	public void setOrderByList(OrderByModel[] orderByList) {
		this.orderByList = orderByList;
	}
	/**
	 * Appends a space, each non-empty sort condition and a comma, then drops the last comma; for
	 * conditions "FLOW_ID ASC", "" and "NOTE DESC" the result is " ORDER BY  FLOW_ID ASC, NOTE
	 * DESC". A null or empty array, or one whose conditions are all empty, yields "", so callers
	 * can append the result unconditionally.
	 */
	public String getOrderByString(){
		String ret = "";
		if(orderByList == null || orderByList.length == 0){
			return ret;
		}

		StringBuilder sb = new StringBuilder();

		for(OrderByModel model : orderByList){
			if(!model.getSortCondition().isEmpty()){
				sb.append(" ").append(model.getSortCondition()).append(",");
			}
		}

		// A non-empty buffer means at least one condition was appended, so a trailing comma exists
		// and the substring removes exactly that one character.
		if(!sb.toString().isEmpty()){
			ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
		}

		return ret;
	}
	public String getContentsId() {
		return contentsId;
	}
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}
	public String getRouteId() {
		return routeId;
	}
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	public String getLocaleId() {
		return localeId;
	}
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	public String[] getVersionStatuses() {
		return versionStatuses;
	}
	public void setVersionStatuses(String[] versionStatuses) {
		this.versionStatuses = versionStatuses;
	}
	public String[] getFlowGroupIds() {
		return flowGroupIds;
	}
	public void setFlowGroupIds(String[] flowGroupIds) {
		this.flowGroupIds = flowGroupIds;
	}
}
