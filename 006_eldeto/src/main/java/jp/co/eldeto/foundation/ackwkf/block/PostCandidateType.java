/*
 * A CandidateType carrying one post code, fixed at construction and returned by getCode.
 */
package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック申請者および候補者タイプ役職モデル
 * CandidateType を継承し指定役職コードを持つ
 */
public class PostCandidateType extends CandidateType {
	private String post_cd;

	public PostCandidateType(String post_cd) {
		this.post_cd = post_cd;
	}

	public String getCode() {
		return post_cd;
	}
}
