package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 再申請処理用パラメータBean
 *
 */
public class ReapplyParam {
	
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
	private String applyExecuteUserCode;
	
	/**
	 * 認証ユーザーコード
	 */
	private String applyAuthUserCode;
	
	
	/**
	 * @param 認証ユーザーの企業コード
	 */
	private String applyAuthCompanyCode;
	
	
	/**
	 * @param 認証ユーザーの組織セットコード
	 */
	private String applyAuthOrgzSetCode;

	
	/**
	 * @param 認証ユーザーの組織コード
	 */
	private String applyAuthOrgzCode;
	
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
		// Returns null until set. There are no defaults.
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
	 * @return applyExecuteUserCode
	 */
	public String getApplyExecuteUserCode() {
		// The apply prefix here corresponds to executeUserCode in ApproveParam. Callers must use
		// these accessor names for this class.
		return applyExecuteUserCode;
	}
	
	/**
	 * @param applyExecuteUserCode セットする applyExecuteUserCode
	 */
	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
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
	 * @return applyAuthCompanyCode
	 */
	public String getApplyAuthCompanyCode() {
		return applyAuthCompanyCode;
	}
	
	/**
	 * @param applyAuthCompanyCode セットする applyAuthCompanyCode
	 */
	public void setApplyAuthCompanyCode(String applyAuthCompanyCode) {
		this.applyAuthCompanyCode = applyAuthCompanyCode;
	}
	
	/**
	 * @return applyAuthOrgzSetCode
	 */
	public String getApplyAuthOrgzSetCode() {
		return applyAuthOrgzSetCode;
	}
	
	/**
	 * @param applyAuthOrgzSetCode セットする applyAuthOrgzSetCode
	 */
	public void setApplyAuthOrgzSetCode(String applyAuthOrgzSetCode) {
		this.applyAuthOrgzSetCode = applyAuthOrgzSetCode;
	}
	
	/**
	 * @return applyAuthOrgzCode
	 */
	public String getApplyAuthOrgzCode() {
		return applyAuthOrgzCode;
	}
	
	/**
	 * @param applyAuthOrgzCode セットする applyAuthOrgzCode
	 */
	public void setApplyAuthOrgzCode(String applyAuthOrgzCode) {
		// Organisation-related codes are stored separately, and no consistency between them is
		// enforced here.
		this.applyAuthOrgzCode = applyAuthOrgzCode;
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
		// Returns the same array instance that was set, not a copy.
		return DCNodeConfigModels;
	}
	
	/**
	 * @param nodeConfig セットする nodeConfig
	 */
	public void setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[] nodeConfig) {
		// Stores the caller's array by reference, so later changes to it are visible through this
		// bean.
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
		// Stored by reference. Null and an empty array are kept distinct.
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
		// Stored by reference, with no check for null elements or duplicates.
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
		// Returns the stored reference, so null still differs from a zero-length array.
		return systemFileNameForDelete;
	}
	
	/**
	 * @param systemFileNameForDelete セットする systemFileNameForDelete
	 */
	public void setSystemFileNameForDelete(String[] systemFileNameForDelete) {
		// Kept exactly as passed. Empty arrays or empty-string entries reach the reader unchanged,
		// and the reader decides whether all files are deleted.
		this.systemFileNameForDelete = systemFileNameForDelete;
	}
	
	
}
