package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 差し戻し処理用パラメータBean
 *
 */
public class SendBackParam {
	
//////////////////////////////////////////////////////////////////////////////////////////////////////////
// 変数定義
//////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 一意の申請件番号
	 */
	private String matterNumber;
	
	/**
	 * 申請件名
	 */
	private String matterName;
	
	/**
	 * 処理実行ユーザーコード
	 */
	private String executeUserCode;
	
	/**
	 * 認証ユーザーコード
	 */
	private String authUserCode;
	
	
	/**
	 * @param 認証ユーザーの企業コード
	 */
	private String authCompanyCode;
	
	
	/**
	 * @param 認証ユーザーの組織セットコード
	 */
	private String authOrgzSetCode;

	
	/**
	 * @param 認証ユーザーの組織コード
	 */
	private String authOrgzCode;
	
	/**
	 * 申請の優先順位レベル
	 */
	private String priorityLevel;
	
	/**
	 * 処理内容のコメント
	 */
	private String processComment;
	
	/**
	 * 差し戻し先ノードID
	 */
	private String[] sendBackNodeId;
	
	/**
	 * 申請の分散協調情報
	 */
	private NegoModel nego;
	
//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////	

	/**
	 * @return matterNumber
	 */
	public String getMatterNumber() {
		// Returns null until set. This is a plain holder with no validation.
		return matterNumber;
	}
	
	/**
	 * @param matterNumber セットする matterNumber
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}
	
	/**
	 * @return matterName
	 */
	public String getMatterName() {
		return matterName;
	}
	
	/**
	 * @param matterName セットする matterName
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}
	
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
		// Independent of authUserCode. The two may differ.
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
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}
	
	/**
	 * @param authCompanyCode セットする authCompanyCode
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}
	
	/**
	 * @return authOrgzSetCode
	 */
	public String getAuthOrgzSetCode() {
		return authOrgzSetCode;
	}
	
	/**
	 * @param authOrgzSetCode セットする authOrgzSetCode
	 */
	public void setAuthOrgzSetCode(String authOrgzSetCode) {
		this.authOrgzSetCode = authOrgzSetCode;
	}
	
	/**
	 * @return authOrgzCode
	 */
	public String getAuthOrgzCode() {
		return authOrgzCode;
	}
	
	/**
	 * @param authOrgzCode セットする authOrgzCode
	 */
	public void setAuthOrgzCode(String authOrgzCode) {
		// Organisation-related codes are stored separately, with no cross-check.
		this.authOrgzCode = authOrgzCode;
	}
	
	/**
	 * @return priorityLevel
	 */
	public String getPriorityLevel() {
		return priorityLevel;
	}
	
	/**
	 * @param priorityLevel セットする priorityLevel
	 */
	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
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
	 * @return sendBackNodeId
	 */
	public String[] getSendBackNodeId() {
		// Returns the same array that was set, so callers share its elements.
		return sendBackNodeId;
	}
	
	/**
	 * @param sendBackNodeId セットする sendBackNodeId
	 */
	public void setSendBackNodeId(String[] sendBackNodeId) {
		// An array of target node IDs, stored by reference. Null, empty and duplicate entries are
		// all kept as given.
		this.sendBackNodeId = sendBackNodeId;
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
		// Keeps the caller's NegoModel instance. Null is accepted.
		this.nego = nego;
	}
	
	
}
