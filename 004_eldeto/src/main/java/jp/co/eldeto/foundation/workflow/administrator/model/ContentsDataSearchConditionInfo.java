/*
 * Holds the criteria for a contents search. These are a base date, a LIKE condition and value,
 * paging offset and count, sort entries, a locale and a set of allowed version statuses.
 * getOrderByString builds the ORDER BY text from the sort entries, as in
 * AlertDataSearchConditionInfo.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

public class ContentsDataSearchConditionInfo {
	
	/**
	 * These values equal field names in ContentsDataModel and ContentsDetailDataModel, such as
	 * contentsName, startDate and versionStatus.
	 */
	public static final String CONTENTS_ID = "contentsId";
	public static final String CONTENTS_NAME = "contentsName";
	public static final String NOTE = "note";
	public static final String START_DATE = "startDate";
	public static final String LIMIT_DATE = "limitDate";
	public static final String VERSION_STATUS = "versionStatus";
	
	private String baseDate;
	/**
	 * The condition and the value are stored as separate strings, and this class does not combine
	 * them.
	 */
	private String likeSearchCondition;
	private String likeSearchValue;
	
	
	
	/**
	 * Offset and count both default to 0 until they are set.
	 */
	private int offset = 0;
	private int count = 0;
	private OrderByModel orderByList[];
	
	private String localeId;
	
	/**
	 * Holds several statuses, whereas each detail row carries a single versionStatus.
	 */
	private String versionStatuses[];
	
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
	public String getOrderByString() {
		String ret = "";
		
		// A null or empty array returns the empty string without building anything.
		if (orderByList == null || orderByList.length == 0) {
			return ret;
		}
		
		StringBuilder sb = new StringBuilder();
		for (OrderByModel model : orderByList) {
			// Empty conditions are skipped. For example, "" and "NAME DESC" give " ORDER BY  NAME
			// DESC", and if every entry is empty the result is "".
			if (model.getSortCondition().isEmpty() == false) {
				sb.append(" ").append(model.getSortCondition()).append(","); 
			}
		}

		if (sb.toString().isEmpty() == false) {
			ret = " ORDER BY " + sb.substring(0, sb.length() - 1); 
		}
		return ret;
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
	
	
	
	
	
	
}
