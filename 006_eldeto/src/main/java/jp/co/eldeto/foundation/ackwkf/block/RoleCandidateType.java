/*
 * A CandidateType carrying one role id, fixed at construction and returned by getCode.
 */
package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック申請者および候補者タイプ役割モデル
 * CandidateType を継承し指定役割コードを持つ
 */
public class RoleCandidateType extends CandidateType {
	private String role_id;

	public RoleCandidateType(String role_id) {
		this.role_id = role_id;
	}

	public String getCode() {
		return role_id;
	}
}
