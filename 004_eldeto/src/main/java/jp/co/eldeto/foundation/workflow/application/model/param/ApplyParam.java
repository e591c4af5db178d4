package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 申請時のパラメータ
 */
public class ApplyParam {
	/**
	 * No field is checked or defaulted; an unset value reads as null.
	 */
	private String flowId;
	private String userDataId;
	private String matterNumber;
	private String matterName;
	/**
	 * applyBaseDate is a String here and is passed on without being parsed, so its format is
	 * whatever the caller supplies.
	 */
	private String applyBaseDate;
	private String applyExecuteUserCode;
	private String applyAuthUserCode;
	private String applyAuthCompanyCode;
	private String applyAuthOrgzSetCode;
	private String applyAuthOrgzCode;
	private String priorityLevel;
	private String processComment;
	private String tempDirKey;
	
	/**
	 * Capitalised field names define the accessor names getDCNodeConfigModels and
	 * getHVNodeConfigModels; a rename changes the public API.
	 */
	private DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels;
	private HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels;
	private BranchSelectModel[] branchSelectModels;
	/**
	 * Unlike ApplyFromUnapplyParam, this class has no systemFileNameForDelete field.
	 */
	private NegoModel negoModel;
	
	/**
	 * @return flowId
	 */
	public String getFlowId() {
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
		// Returns the stored array itself, not a copy.
		return DCNodeConfigModels;
	}
	/**
	 * @param DCNodeConfigModels セットする DCNodeConfigModels
	 */
	public void setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels) {
		// The array is kept by reference; a later change made by the caller shows through the
		// getter.
		this.DCNodeConfigModels = DCNodeConfigModels;
	}
	/**
	 * @return HVNodeConfigModels
	 */
	public HorizontalAndVerticalNodeConfigModel[] getHVNodeConfigModels() {
		return HVNodeConfigModels;
	}
	/**
	 * @param HVNodeConfigModels セットする HVNodeConfigModels
	 */
	public void setHVNodeConfigModels(HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels) {
		this.HVNodeConfigModels = HVNodeConfigModels;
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
		this.branchSelectModels = branchSelectModels;
	}
	
	/**
	 * @return negoModel
	 */
	public NegoModel getNegoModel() {
		return negoModel;
	}
	
	/**
	 * @param negoModel セットする negoModel
	 */
	public void setNegoModel(NegoModel negoModel) {
		this.negoModel = negoModel;
	}
	
}
