package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * 識別コードに紐付く以下の情報を保持します。
 * 
 * フロー基本情報(1行)
 * フロー詳細(0～N行)
 * 
 *
 */
public class TargetFlowDataModel {

	/**
	 * Single flow row for the identifying code.
	 */
	private FlowDataModel flow;
	/**
	 * Zero or more detail entries; may hold null when unset.
	 */
	private TargetFlowDetailDataModel[] targetFlowDetails;
	
	private String localeId;
	
    /**
     * Held beside the flow, separate from the versionStatus of each detail.
     */
    private String versionStatus;


	/**
	 * @return flow
	 */
	public FlowDataModel getFlow() {
		return flow;
	}

	/**
	 * @param flow セットする flow
	 */
	public void setFlow(FlowDataModel flow) {
		this.flow = flow;
	}

	/**
	 * @return targetFlowDetails
	 */
	public TargetFlowDetailDataModel[] getTargetFlowDetails() {
		return targetFlowDetails;
	}

	/**
	 * @param targetFlowDetails セットする targetFlowDetails
	 */
	public void setTargetFlowDetails(TargetFlowDetailDataModel[] targetFlowDetails) {
		this.targetFlowDetails = targetFlowDetails;
	}

    /**
     * ロケールIDを取得します。
     * @return ロケールID
     */
	public String getLocaleId() {
	    return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
	    this.localeId = localeId;
	}

    /**
     * @return versionStatus
     */
    public String getVersionStatus() {
        return versionStatus;
    }

    /**
     * @param versionStatus セットする versionStatus
     */
    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

	
}
