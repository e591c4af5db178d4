package jp.co.eldeto.system.rcp.search.client.ui.model;

/**
 * 公開グループ情報のモデルクラス
 *
 */
public class PublicGroupModel {
	
	/** 公開グループセットコード */
	private String publicGroupSetCd;
	/** 公開グループコード */
	private String publicGroupCd;
	/** 公開グループ名 */
	private String publicGroupName;
	/** 期コード */
	private String termCd;
	/** ソートキー */
	private int sortKey;
	/** 備考 */
	private String notes;
	/** 登録日 */
	private String recordDate;
	/** 登録ユーザコード */
	private String recordUserCd;
	/** 開始日 */
	private String startDate;
	/** 終了日 */
	private String endDate;
	/** 多言語ロケールID */
	private String localeId;
	/** 多言語名・英語 */
	private String publicGroupNameEng;
	/** 多言語名・カナ */
	private String publicGroupNameSyllabary;
	
	/** 親の公開グループモデルオブジェクト */
	private PublicGroupModel parent;
	
	/**
	 * @return publicGroupSetCd
	 */
	public String getPublicGroupSetCd() {
		return publicGroupSetCd;
	}
	/**
	 * @param publicGroupSetCd セットする publicGroupSetCd
	 */
	public void setPublicGroupSetCd(String publicGroupSetCd) {
		this.publicGroupSetCd = publicGroupSetCd;
	}
	/**
	 * @return publicGroupCd
	 */
	public String getPublicGroupCd() {
		return publicGroupCd;
	}
	/**
	 * @param publicGroupCd セットする publicGroupCd
	 */
	public void setPublicGroupCd(String publicGroupCd) {
		this.publicGroupCd = publicGroupCd;
	}
	/**
	 * @return publicGroupName
	 */
	public String getPublicGroupName() {
		return publicGroupName;
	}
	/**
	 * @param publicGroupName セットする publicGroupName
	 */
	public void setPublicGroupName(String publicGroupName) {
		this.publicGroupName = publicGroupName;
	}
	/**
	 * @return termCd
	 */
	public String getTermCd() {
		return termCd;
	}
	/**
	 * @param termCd セットする termCd
	 */
	public void setTermCd(String termCd) {
		this.termCd = termCd;
	}
	/**
	 * @return sortKey
	 */
	public int getSortKey() {
		// The sort key is an int and defaults to 0 when never set.
		return sortKey;
	}
	/**
	 * @param sortKey セットする sortKey
	 */
	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}
	/**
	 * @return notes
	 */
	public String getNotes() {
		return notes;
	}
	/**
	 * @param notes セットする notes
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}
	/**
	 * @return recordDate
	 */
	public String getRecordDate() {
		return recordDate;
	}
	/**
	 * @param recordDate セットする recordDate
	 */
	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
	/**
	 * @return recordUserCd
	 */
	public String getRecordUserCd() {
		return recordUserCd;
	}
	/**
	 * @param recordUserCd セットする recordUserCd
	 */
	public void setRecordUserCd(String recordUserCd) {
		this.recordUserCd = recordUserCd;
	}
	/**
	 * @return startDate
	 */
	public String getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate セットする startDate
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return endDate
	 */
	public String getEndDate() {
		return endDate;
	}
	/**
	 * @param endDate セットする endDate
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	/**
	 * @return localeId
	 */
	public String getLocaleId() {
		return localeId;
	}
	/**
	 * @param localeId セットする localeId
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	/**
	 * @return publicGroupNameEng
	 */
	public String getPublicGroupNameEng() {
		return publicGroupNameEng;
	}
	/**
	 * @param publicGroupNameEng セットする publicGroupNameEng
	 */
	public void setPublicGroupNameEng(String publicGroupNameEng) {
		this.publicGroupNameEng = publicGroupNameEng;
	}
	/**
	 * @return publicGroupNameSyllabary
	 */
	public String getPublicGroupNameSyllabary() {
		return publicGroupNameSyllabary;
	}
	/**
	 * @param publicGroupNameSyllabary セットする publicGroupNameSyllabary
	 */
	public void setPublicGroupNameSyllabary(String publicGroupNameSyllabary) {
		this.publicGroupNameSyllabary = publicGroupNameSyllabary;
	}
	
	/**
	 * 公開グループセットの名称の取得
	 *
	 * @return 公開グループセットの名称
	 */
	public String getPublicGroupSetName() {
		// The own group name is only the answer for a root; any model with a parent delegates
		// upward instead.
		String publipcGroupSetName = publicGroupName;
		if (parent != null) {
			// Recursion walks the parent chain to the root and returns the root's publicGroupName,
			// so a group three levels deep reports its top ancestor's name. A cycle in the parent
			// links would recurse until StackOverflowError.
			publipcGroupSetName = getParent().getPublicGroupSetName();
		} 
		
		return publipcGroupSetName;
	}
	/**
	 * @return parent
	 */
	public PublicGroupModel getParent() {
		return parent;
	}
	/**
	 * @param parent セットする parent
	 */
	public void setParent(PublicGroupModel parent) {
		// Setting a parent changes what getPublicGroupSetName returns for this model and every
		// descendant that points at it.
		this.parent = parent;
	}
}
