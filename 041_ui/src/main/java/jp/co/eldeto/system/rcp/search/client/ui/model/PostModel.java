package jp.co.eldeto.system.rcp.search.client.ui.model;

/**
 * 職位情報のモデルクラス
 *
 */
public class PostModel {
	/** 職位コード */
	private String postCd;
	/** 職位名 */
	private String postName;
	/** 会社コード */
	private String companyCd;
	/** 会社名 */
	private String companyName;
	/** 期コード */
	private String termCd;
	/**
	 * @return postCd
	 */
	public String getPostCd() {
		// No setter in this class checks its argument, so any getter may return null until the
		// matching setter is called.
		return postCd;
	}
	/**
	 * @param postCd セットする postCd
	 */
	public void setPostCd(String postCd) {
		this.postCd = postCd;
	}
	/**
	 * @return postName
	 */
	public String getPostName() {
		return postName;
	}
	/**
	 * @param postName セットする postName
	 */
	public void setPostName(String postName) {
		this.postName = postName;
	}
	/**
	 * @param companyCd セットする companyCd
	 */
	public void setCompanyCd(String companyCd) {
		// The company code and name are stored independently; nothing here keeps them consistent
		// with each other or with the term code.
		this.companyCd = companyCd;
	}
	/**
	 * @return companyCd
	 */
	public String getCompanyCd() {
		return companyCd;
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
	 * @param companyName セットする companyName
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * @return companyName
	 */
	public String getCompanyName() {
		return companyName;
	}
}
