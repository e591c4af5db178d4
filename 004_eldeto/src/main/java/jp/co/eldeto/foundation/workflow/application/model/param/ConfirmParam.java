package jp.co.eldeto.foundation.workflow.application.model.param;

/**
 * 確認処理用パラメータBean
 *
 */
public class ConfirmParam {

//////////////////////////////////////////////////////////////////////////////////////////////////////////
// 変数定義
//////////////////////////////////////////////////////////////////////////////////////////////////////////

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
	private String confirmComment;


//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		// Returns null until set. This bean holds no executing-user code, only the authenticated
		// user's codes.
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
		// The company, organisation set and organisation codes are stored independently. Nothing
		// here checks that they belong together.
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
		this.authOrgzCode = authOrgzCode;
	}

	/**
	 * @return confirmComment
	 */
	public String getConfirmComment() {
		return confirmComment;
	}

	/**
	 * @param confirmComment セットする confirmComment
	 */
	public void setConfirmComment(String confirmComment) {
		// Stored as given. An empty string and null are kept distinct.
		this.confirmComment = confirmComment;
	}

}
