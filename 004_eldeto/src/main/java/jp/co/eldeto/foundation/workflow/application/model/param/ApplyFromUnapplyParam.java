/*
 * Gathers the inputs for applying a matter that has not yet been applied. These are the matter
 * number and name, the executing and authority users, the authority's company, organization set
 * and organization codes, priority, comment, a temp directory key, node configuration and branch
 * selection arrays, a negotiation model, and file names to delete. Unlike ApplyParam, it has no
 * flow ID, user data ID or apply base date, and it adds the delete list. Each setter stores its
 * argument as given and each getter returns it. Nothing is validated, so unset fields stay null.
 */
package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 未申請案件からの申請時のパラメータ
 */
public class ApplyFromUnapplyParam {
	/**
	 * The only key field here; no flow ID or user data ID is carried with it.
	 */
	private String matterNumber;
	private String matterName;
	/**
	 * The executing user and the authority user are kept in separate fields and never compared, so
	 * they may hold equal or different codes.
	 */
	private String applyExecuteUserCode;
	private String applyAuthUserCode;
	/**
	 * Company, organization set and organization codes of the authority, in the same three-part
	 * form as OrgzAuthCondition.
	 */
	private String applyAuthCompanyCode;
	private String applyAuthOrgzSetCode;
	private String applyAuthOrgzCode;
	/**
	 * Held as a string; no range or format is enforced here.
	 */
	private String priorityLevel;
	private String processComment;
	private String tempDirKey;
	
	/**
	 * The uppercase start keeps the bean property name as DCNodeConfigModels, and likewise
	 * HVNodeConfigModels below, because JavaBeans leaves a name unchanged when its first two
	 * letters are capitals.
	 */
	private DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels;
	private HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels;
	private BranchSelectModel[] branchSelectModels;
	/**
	 * The field is named nego, but its accessors are getNegoModel and setNegoModel, so the bean
	 * property is negoModel, the same as in ApplyParam.
	 */
	private NegoModel nego;
	
	/**
	 * File names to delete. The array reference is kept as passed, so later changes the caller
	 * makes to the array are seen here too.
	 */
	private String[] systemFileNameForDelete;
	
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
		return DCNodeConfigModels;
	}
	/**
	 * @param DCNodeConfigModels セットする DCNodeConfigModels
	 */
	public void setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels) {
		// Stores the caller's array itself, not a copy; the other array setters do the same.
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
		return systemFileNameForDelete;
	}

	/**
	 * @param systemFileNameForDelete セットする systemFileNameForDelete
	 */
	public void setSystemFileNameForDelete(String[] systemFileNameForDelete) {
		this.systemFileNameForDelete = systemFileNameForDelete;
		
	}
	
}
