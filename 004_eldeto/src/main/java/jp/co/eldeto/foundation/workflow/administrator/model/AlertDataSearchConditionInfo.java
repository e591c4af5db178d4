/*
 * Holds paging and ordering criteria for alert searches and turns its OrderByModel array into the
 * text of an SQL ORDER BY clause. The string constants name alert properties.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

public class AlertDataSearchConditionInfo {
	/**
	 * The values alertClassify and alertLevel equal field names in AlertDataTotalModel.
	 */
	public static final String ALERT_CLASSIFY = "alertClassify";
	public static final String DETECT_DATETIME = "detectDateTime";
	public static final String ALERT_LEVEL = "alertLevel";
	public static final String MESSAGE = "message";
	
	private int offset = 0;
	private int count = 0;
	private OrderByModel[] orderByList;
	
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
	public void setOrderByList(OrderByModel orderByList[]) {
		this.orderByList = orderByList;
	}
	
	public String getOrderByString() {
		String ret = "";
		
		// A null or empty array gives the empty string, so callers can always append the result.
		if (orderByList == null || orderByList.length == 0) {
			return ret;
		}
		
		StringBuilder sb = new StringBuilder();
		for (OrderByModel model : orderByList) {
			// Entries with an empty sort condition are skipped. Each other entry is appended with
			// a leading space and a trailing comma.
			if (model.getSortCondition().isEmpty() == false) {
				sb.append(" ").append(model.getSortCondition()).append(","); 
			}
		}

		if (sb.toString().isEmpty() == false) {
			// Cuts the last comma. For example, the conditions "a ASC" and "b DESC" give " ORDER
			// BY  a ASC, b DESC".
			ret = " ORDER BY " + sb.substring(0, sb.length() - 1); 
		}
		return ret;
	}
}
