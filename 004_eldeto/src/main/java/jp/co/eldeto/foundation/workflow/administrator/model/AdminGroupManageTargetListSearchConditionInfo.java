package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * <p>
 * 管理者グループリストの検索条件クラス。<br />
 * </p>
 */
public class AdminGroupManageTargetListSearchConditionInfo {
	/**
	 * 管理者グループID
	 */
	public static final String ADMINISTRATION_GROUP_ID = "adminGroupId";

	/**
	 * 管理者グループ名
	 */
	public static final String ADMINISTRATION_GROUP_NAME = "adminGroupName";
	
	/**
	 * 備考 
	 */
	public static final String NOTE = "note";
	
	/**
	 * 管理対象ID
	 */
	public static final String MANAGETARGETID = "manageTargetId";
	
	/**
	 * 管理対象名
	 */
	public static final String MANAGETARGETNAME = "manageTargetName";
	
	/**
	 * 管理対象備考
	 */
	public static final String  MANAGETARGETNOTE = "manageTargetNote";
	
	/**
	 * 管理対象種別
	 */
	public static final String MANAGETARGETTYPE = "manageTargetType";
	
	/**
	 * 管理者グループ検索カラム。
	 */
	private String adminGroupSearchCondition;
	
	/**
	 * 管理者グループ検索値。
	 */
	private String adminGroupSearchValue;
	
	/**
	 * 部分一致検索カラム
	 */
	private String likeSearchCondition;
	
	/**
	 * 部分一致検索値
	 */
	private String likeSearchValue;
	
	/**
	 * 検索種別
	 */
	private String searchType;
	
	/**
	 * オフセット
	 */
	private int    offset                   = 0;
	
	/**
	 * 件数
	 */
	private int    count                    = 0;
	
	/**
	 * ソート順指定。
	 */
	private OrderByModel[] orderByList;
	
	/**
	 * ロケールID
	 */
	private String localeId;

	/**
	 * @return adminGroupSearchCondition
	 */
	public String getAdminGroupSearchCondition() {
		return adminGroupSearchCondition;
	}

	/**
	 * @param adminGroupSearchCondition セットする adminGroupSearchCondition
	 */
	public void setAdminGroupSearchCondition(String adminGroupSearchCondition) {
		this.adminGroupSearchCondition = adminGroupSearchCondition;
	}

	/**
	 * @return adminGroupSearchValue
	 */
	public String getAdminGroupSearchValue() {
		return adminGroupSearchValue;
	}

	/**
	 * @param adminGroupSearchValue セットする adminGroupSearchValue
	 */
	public void setAdminGroupSearchValue(String adminGroupSearchValue) {
		this.adminGroupSearchValue = adminGroupSearchValue;
	}

	/**
	 * @return likeSearchCondition
	 */
	public String getLikeSearchCondition() {
		return likeSearchCondition;
	}

	/**
	 * @param likeSearchCondition セットする likeSearchCondition
	 */
	public void setLikeSearchCondition(String likeSearchCondition) {
		this.likeSearchCondition = likeSearchCondition;
	}

	/**
	 * @return likeSearchValue
	 */
	public String getLikeSearchValue() {
		return likeSearchValue;
	}

	/**
	 * @param likeSearchValue セットする likeSearchValue
	 */
	public void setLikeSearchValue(String likeSearchValue) {
		this.likeSearchValue = likeSearchValue;
	}

	/**
	 * @return searchType
	 */
	public String getSearchType() {
		return searchType;
	}

	/**
	 * @param searchType セットする searchType
	 */
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	/**
	 * @return offset
	 */
	public int getOffset() {
		// The offset defaults to 0 when never set.
		return offset;
	}

	/**
	 * @param offset セットする offset
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	

	/**
	 * 件数をセットします。
	 * @param count 件数
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 件数を取得します。
	 * @return 件数
	 */
	public int getCount() {
		// The count defaults to 0 when never set.
		return this.count;
	}

	/**
	 * ソート順指定を取得します。
	 * @return ソート順指定
	 */
	public OrderByModel[] getOrderByList() {
		// The array is returned and stored as is, so later changes to it through either reference
		// show up in getOrderByString.
		return orderByList;
	}

	/**
	 * ソート順指定を設定します。
	 * @param orderByList ソート順指定
	 */
	public void setOrderByList(OrderByModel[] orderByList) {
		this.orderByList = orderByList;
	}

	/**
	 * ソート順を指定するSQL文字列を取得する。
	 * @return ソート順指定SQL文
	 */
	public String getOrderByString() {
		// An absent or empty sort list yields an empty string, so callers can append the result to
		// a query unconditionally.
		String ret = "";
		
		if (orderByList == null || orderByList.length == 0) {
			return ret;
		}
		
		StringBuilder sb = new StringBuilder();
		// Entries with an empty sort condition are skipped, so a list made only of such entries
		// also yields an empty string. Each kept entry is prefixed with a space and followed by a
		// comma.
		for (OrderByModel model : orderByList) {
			if (!model.getSortCondition().isEmpty()) {
				sb.append(" ").append(model.getSortCondition()).append(",");
			}
		}
		
		if (!sb.toString().isEmpty()) {
			// This drops the trailing comma. For conditions "A ASC" and "B DESC", the buffer holds
			// " A ASC, B DESC," and the result is " ORDER BY  A ASC, B DESC". The leading space
			// lets the result be appended straight after other SQL text.
			ret = " ORDER BY " + sb.substring(0, sb.length() - 1);
		}
		
		return ret;
	}

	/**
	 * @return localeId
	 */
	public String getLocaleId() {
		// The locale ID is carried with the search conditions and has no part in building the sort
		// clause.
		return localeId;
	}

	/**
	 * @param localeId セットする localeId
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
}
