package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 否認処理用パラメータBean
 *
 */
public class DenyParam {
	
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
		// Returns null until set. No value is derived from authUserCode.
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
		// Independent of executeUserCode, and neither field is filled from the other.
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
		// The three organisation-related codes are set separately. This bean does not enforce any
		// consistency between them.
		this.authOrgzCode = authOrgzCode;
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
		// Returns the same NegoModel instance that was set, not a copy.
		return nego;
	}
	
	/**
	 * @param nego セットする nego
	 */
	public void setNegoModel(NegoModel nego) {
		// Keeps a reference to the caller's object. Later changes to it show through the getter.
		this.nego = nego;
	}
	
	
}
