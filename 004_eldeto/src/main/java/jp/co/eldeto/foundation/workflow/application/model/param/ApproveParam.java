package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 承認処理用パラメータBean
 *
 */
public class ApproveParam {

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
	 * 添付ファイル格納場所キー
	 */
	private String tempDirKey;

	/**
	 * 動的分岐/確認ノードについての設定
	 */
	private DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels;

	/**
	 * 水平分岐/垂直分岐ノードについての設定
	 */
	private HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels;

	/**
	 * 分岐選択型ノードについての設定
	 */
	private BranchSelectModel[] branchSelectModels;

	/**
	 * 申請の分散協調情報
	 */
	private NegoModel nego;

	/**
	 * システム添付ファイル名
	 * 削除するファイルのみを設定する
	 * (空配列もしくは空文字列を設定した場合は全ファイルが削除される)
	 */
	private String[] systemFileNameForDelete;


//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return matterNumber
	 */
	public String getMatterNumber() {
		// Returns whatever was last set, or null if nothing was. No default is filled in and
		// nothing is checked here.
		return matterNumber;
	}

	/**
	 * @param submatterNumber セットする submatterNumber
	 */
	public void setMatterNumber(String submatterNumber) {
		// Stored as given, with no null, empty or format check. Any rule on the number's
		// uniqueness is left to the code that reads this bean.
		this.matterNumber = submatterNumber;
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
		this.executeUserCode = executeUserCode;
	}

	/**
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		// Kept apart from executeUserCode. The two codes are independent fields, so they may hold
		// different users.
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
	 * @return tempDirKey
	 */
	public String getTempDirKey() {
		return tempDirKey;
	}

	/**
	 * @param tempDirKey セットする tempDirKey
	 */
	public void setTempDirKey(String tempDirKey) {
		this.tempDirKey = tempDirKey;
	}

	/**
	 * @return DCNodeConfigModels
	 */
	public DynamicAndCnfmNodeConfigModel[] getDCNodeConfigModels() {
		// Returns the same array instance that was set, not a copy. Changing its elements changes
		// this bean's contents.
		return DCNodeConfigModels;
	}

	/**
	 * @param nodeConfig セットする nodeConfig
	 */
	public void setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[] nodeConfig) {
		// Keeps a reference to the caller's array. Later changes the caller makes to it show
		// through this getter.
		this.DCNodeConfigModels = nodeConfig;
	}

	/**
	 * @return HVNodeConfigModels
	 */
	public HorizontalAndVerticalNodeConfigModel[] getHVNodeConfigModels() {
		return HVNodeConfigModels;
	}

	/**
	 * @param configModels セットする configModels
	 */
	public void setHVNodeConfigModels(HorizontalAndVerticalNodeConfigModel[] configModels) {
		// Stored by reference like the other array fields. Null and an empty array stay distinct
		// here.
		this.HVNodeConfigModels = configModels;
	}

	/**
	 * @return branchSelectModels
	 */
	public BranchSelectModel[] getBranchSelectModels() {
		return branchSelectModels;
	}

	/**
	 * @param branchSelectModels セットする branchSelectModels
	 */
	public void setBranchSelectModels(BranchSelectModel[] branchSelectModels) {
		// Stored by reference. The bean does not check for null elements or for duplicate entries.
		this.branchSelectModels = branchSelectModels;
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
		this.nego = nego;
	}

	/**
	 * @return systemFileNameForDelete
	 */
	public String[] getSystemFileNameForDelete() {
		// Returns the stored reference as is. Null and a zero-length array are not merged here, so
		// readers can still tell "not set" from "empty".
		return systemFileNameForDelete;
	}

	/**
	 * @param systemFileNameForDelete セットする systemFileNameForDelete
	 */
	public void setSystemFileNameForDelete(String[] systemFileNameForDelete) {
		// The array is kept exactly as passed. An empty array or one holding an empty string
		// reaches the reader unchanged, so the delete-all behaviour in the field comment is not
		// triggered by this bean.
		this.systemFileNameForDelete = systemFileNameForDelete;
	}
}
