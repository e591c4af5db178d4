/*
 * Holds the inputs for releasing a hold: executing and authenticated user codes, a comment and a
 * NegoModel. Its fields match ReserveParam's exactly, yet the two are separate types, so a change
 * to one does not reach the other.
 */
package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 保留解除処理用パラメータBean
 *
 */
public class ReserveCancelParam {
	
//////////////////////////////////////////////////////////////////////////////////////////////////////////
// 変数定義
//////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 処理実行ユーザーコード
	 */
	private String executeUserCode;
	
	/**
	 * 認証ユーザーコード
	 */
	private String authUserCode;
	
	/**
	 * 処理内容のコメント
	 */
	private String processComment;
	
	/**
	 * 申請の分散協調情報
	 */
	private NegoModel nego;
	
	
//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////	

	/**
	 * @return executeUserCode
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}
	
	/**
	 * @param executeUserCode セットする executeUserCode
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}
	
	/**
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}
	
	/**
	 * @param authUserCode セットする authUserCode
	 */
	public void setAuthUserCode(String authUserCode) {
		// No check is made that this matches or differs from executeUserCode; both are kept
		// exactly as set.
		this.authUserCode = authUserCode;
	}
	
	/**
	 * @return processComment
	 */
	public String getProcessComment() {
		return processComment;
	}
	
	/**
	 * @param processComment セットする processComment
	 */
	public void setProcessComment(String processComment) {
		// An empty or null comment is kept unchanged.
		this.processComment = processComment;
	}
	
	/**
	 * @return nego
	 */
	public NegoModel getNegoModel() {
		return nego;
	}
	
	/**
	 * @param nego セットする nego
	 */
	public void setNegoModel(NegoModel nego) {
		// Stores the reference itself, so the caller and this object share one NegoModel; passing
		// null leaves getNegoModel returning null.
		this.nego = nego;
	}
	
	
}
