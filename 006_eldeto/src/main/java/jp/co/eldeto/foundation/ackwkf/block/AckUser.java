/*
 * Holds a user code and a post name for an applicant or candidate; only the post name can change
 * after construction.
 */
package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック申請者および候補者ユーザモデル
 */
public class AckUser {
	private String user_cd = "";
	private String post_name = "";

	public AckUser(String user_cd, String post_name) {
		this.user_cd = user_cd;
		this.post_name = post_name;
	}

	/**
	 * Leaves post_name at its empty default.
	 */
	public AckUser(String user_cd) {
		this.user_cd = user_cd;
	}

	public String getUserCd() {
		return user_cd;
	}

	public String getPostName() {
		return post_name;
	}
	

	public void setPostName(String post_name) {
		this.post_name = post_name;
	}
}
