package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 承認終了時のパラメータ
 */
public class ApproveEndParam {
	/**
	 * The auth fields have no apply prefix, unlike ApplyParam's applyAuth fields, so mapping code
	 * must use these accessor names.
	 */
	private String matterNumber;
	private String matterName;
	private String executeUserCode;
	private String authUserCode;
	private String authCompanyCode;
	private String authOrgzSetCode;
	private String authOrgzCode;
	private String priorityLevel;
	private String processComment;
	private String tempDirKey;
	/**
	 * nego is exposed through getNegoModel and setNegoModel, the same accessor names ApplyParam
	 * uses.
	 */
	private NegoModel nego;
	
	/**
	 * The array of file names is stored by reference and stays null until set.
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
	 * Returns the stored NegoModel reference, or null if it was never set.
	 */
	public NegoModel getNegoModel() {
		return nego;
	}
	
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
		// Stores the caller's array without copying; null is accepted.
		this.systemFileNameForDelete = systemFileNameForDelete;
	}
}
