/*
 * Holds one row read by Grouping's attach query: the grouping code, its grouping class code and
 * the user code. Each is set once per row through package-private setters and read back through
 * getters.
 */
package jp.co.eldeto.foundation.appcomn;

/**
 * 所属情報を管理するDTO
 */
class GroupingAttachData {
	
	/** ユーザコード */
	private String userCd;
	/** グルーピングコード */
	private String groupingCd;
	/** グルーピング分類コード */
	private String groupingClsCd;
	
    GroupingAttachData() {}

	String getGroupingCd() {
		return groupingCd;
	}

	void setGroupingCd(String groupingCd) {
		this.groupingCd = groupingCd;
	}

	String getGroupingClsCd() {
		return groupingClsCd;
	}

	void setGroupingClsCd(String groupingClsCd) {
		this.groupingClsCd = groupingClsCd;
	}

	void setUserCd(String userCd) {
		this.userCd = userCd;
	}

	String getUserCd() {
		return userCd;
	}
    
}
