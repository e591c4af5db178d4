/*
 * Holds the inputs for a pull-back request as five independent mutable fields: two user codes, the
 * target node ID, a comment and a NegoModel. Every field starts null and each setter simply
 * overwrites its field, so callers may fill them in any order and none is checked here.
 */
package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 引き戻し処理用パラメータBean
 *
 */
public class PullBackParam {
	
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
	 * 引き戻しノードID
	 */
	private String pullBackTargetNodeId;
	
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
		this.authUserCode = authUserCode;
	}
	
	/**
	 * @return pullBackTargetNodeId
	 */
	public String getPullBackTargetNodeId() {
		// Returns null until setPullBackTargetNodeId is called, and holds a single String, unlike
		// the array of node IDs that SendBackParam carries.
		return pullBackTargetNodeId;
	}
	
	/**
	 * @param pullBackTargetNodeId セットする pullBackTargetNodeId
	 */
	public void setPullBackTargetNodeId(String pullBackTargetNodeId) {
		// Stored as given with no check, so an empty or null ID passes through unchanged to
		// whatever reads it.
		this.pullBackTargetNodeId = pullBackTargetNodeId;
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
		// Keeps the caller's NegoModel reference rather than a copy, so later changes to that
		// object are visible through getNegoModel.
		this.nego = nego;
	}
	
	
}
