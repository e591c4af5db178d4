package jp.co.eldeto.foundation.workflow.application.model.param;

/**
 * 一時保存用パラメータBean
 *
 */
public class TempSaveParam {
	
//////////////////////////////////////////////////////////////////////////////////////////////////////////
// 変数定義
//////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * ワークフローID
	 */
	private String flowId;
	
	/**
	 * フローデータID
	 */
	private String userDataId;
	
	/**
	 * 申請件名
	 */
	private String matterName;
	
	/**
	 * 申請基準日時（yyyy-mm-dd hh:mm:ss.SSS）
	 */
	private String applyBaseDate;
	
	/**
	 * 申請処理実行ユーザーコード
	 */
	private String applyExecuteUserCode;
	
	/**
	 * 申請認証ユーザーコード
	 */
	private String applyAuthUserCode;
	
	/**
	 * 処理内容のコメント
	 */
	private String processComment;


//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////	

	/**
	 * @return flowId
	 */
	public String getFlowId() {
		// Returns null until set. This bean has no matterNumber field, unlike DraftParam.
		return flowId;
	}

	/**
	 * @param flowId セットする flowId
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * @return userDataId
	 */
	public String getUserDataId() {
		return userDataId;
	}

	/**
	 * @param userDataId セットする userDataId
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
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
	 * @return applyBaseDate
	 */
	public String getApplyBaseDate() {
		return applyBaseDate;
	}

	/**
	 * @param applyBaseDate セットする applyBaseDate
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		// Kept as a String. The stated format is not parsed or checked here.
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * @return applyExecuteUserCode
	 */
	public String getApplyExecuteUserCode() {
		return applyExecuteUserCode;
	}

	/**
	 * @param applyExecuteUserCode セットする applyExecuteUserCode
	 */
	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
		// Uses the apply prefix. Callers must use these accessor names rather than the
		// executeUserCode ones.
		this.applyExecuteUserCode = applyExecuteUserCode;
	}

	/**
	 * @return applyAuthUserCode
	 */
	public String getApplyAuthUserCode() {
		return applyAuthUserCode;
	}

	/**
	 * @param applyAuthUserCode セットする applyAuthUserCode
	 */
	public void setApplyAuthUserCode(String applyAuthUserCode) {
		// Independent of applyExecuteUserCode. The two may hold different users.
		this.applyAuthUserCode = applyAuthUserCode;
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
		// Stored as given. An empty string and null are kept distinct.
		this.processComment = processComment;
	}
}
