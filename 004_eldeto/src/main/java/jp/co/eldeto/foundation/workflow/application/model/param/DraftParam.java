package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;

/**
 * 申請登録用パラメータBean
 *
 */
public class DraftParam {
	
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
	 * 一意の申請件番号
	 */
	private String matterNumber;
	
	/**
	 * 申請件名
	 */
	private String matterName;
	
	/**
	 * 申請基準日時（yyyy-mm-dd hh:mm:ss.SSS）
	 */
	private String applyBaseDate;
	
	/**
	 * 申請ユーザー
	 */
	private String draftUserCode;
	
	/**
	 * 優先順位レベル
	 */
	private String priorityLevel;
	
	
	/**
	 * 申請ユーザー代理プラグイン
	 */
	private PluginModel[] applyUserPlugin;


//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////	

	/**
	 * @return flowId
	 */
	public String getFlowId() {
		// Returns null until set. This is a plain holder with no validation.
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
		// Stored independently of flowId. The bean does not link the two IDs.
		this.userDataId = userDataId;
	}

	/**
	 * @return matterNumber
	 */
	public String getMatterNumber() {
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
	 * @return applyBaseDate
	 */
	public String getApplyBaseDate() {
		return applyBaseDate;
	}

	/**
	 * @param applyBaseDate セットする applyBaseDate
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		// Kept as a String. The format noted on the field is not parsed or checked here, so a
		// malformed value passes through unchanged.
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * @return draftUserCode
	 */
	public String getDraftUserCode() {
		return draftUserCode;
	}

	/**
	 * @param draftUserCode セットする draftUserCode
	 */
	public void setDraftUserCode(String draftUserCode) {
		// Stored as given. No check against any other user code is made here.
		this.draftUserCode = draftUserCode;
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
	 * @return applyUserPlugin
	 */
	public PluginModel[] getApplyUserPlugin() {
		// Returns the same array instance that was set, so element changes are shared with the
		// caller.
		return applyUserPlugin;
	}

	/**
	 * @param applyUserPlugin セットする applyUserPlugin
	 */
	public void setApplyUserPlugin(PluginModel[] applyUserPlugin) {
		// Stores the caller's array by reference. Null and empty arrays are both kept as passed.
		this.applyUserPlugin = applyUserPlugin;
	}
	
	
}
