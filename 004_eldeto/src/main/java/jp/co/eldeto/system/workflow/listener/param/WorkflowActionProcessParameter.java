/*
 * Carries the values of one action step as fields on top of what WorkflowProcessParameter holds,
 * read and written only through getters and setters. Nothing is computed or checked: each setter
 * stores its argument as given, null included, and each getter returns it unchanged. The node-id
 * array is held by reference, so the caller that sets it and any reader share one array.
 */
package jp.co.eldeto.system.workflow.listener.param;

/**
 * アクションイベントリスナのパラメータの構造を持つオブジェクト
 * 
 */
public class WorkflowActionProcessParameter extends WorkflowProcessParameter {

    private String actFlag = null;

    private String authCompanyCode = null;

    private String authOrgzCode = null;

    private String authOrgzSetCode = null;

    private String authUserCd = null;

    private String execUserCd = null;

    private String matterName = null;

    private String matterNumber = null;

    private String nodeId = null;

    private String[] nextNodeIds = null;

    private String priorityLevel = null;

    private String processComment = null;
    
    private String resultStatus = null;
    
    // 一括処理フラグ
    private String  lumpProcessFlag = null;
    
	private String autoProcessFlag = null;


    /**
     * コンストラクタ
     */
    public WorkflowActionProcessParameter() {

        // All fifteen fields already start null from their initializers. This body sets ten of
        // them to null again, while actFlag, authCompanyCode, authOrgzSetCode, nextNodeIds and
        // processComment keep only their initializer value. After construction every getter
        // returns null until its setter runs.
        this.authOrgzCode = null;
        this.authUserCd = null;
        this.execUserCd = null;
        this.matterName = null;
        this.matterNumber = null;
        this.nodeId = null;
        this.priorityLevel = null;
        this.resultStatus = null;
        this.lumpProcessFlag = null;
        this.autoProcessFlag = null;

    }

    public String getActFlag() {

        return this.actFlag;
    }

    public String getAuthCompanyCode() {

        return this.authCompanyCode;
    }

    public String getAuthOrgzCode() {

        return this.authOrgzCode;
    }

    public String getAuthOrgzSetCode() {

        return this.authOrgzSetCode;
    }

    public String getAuthUserCd() {

        return this.authUserCd;
    }

    public String getExecUserCd() {

        return this.execUserCd;
    }

    public String getMatterName() {

        return this.matterName;
    }

    public String getMatterNumber() {

        return this.matterNumber;
    }

    public String getNodeId() {

        return this.nodeId;
    }

    public String[] getNextNodeIds() {

        // Returns the stored array itself, so writing into it changes what later callers see; it
        // is null until setNextNodeIds runs.
        return nextNodeIds;
    }

    public String getPriorityLevel() {

        return this.priorityLevel;
    }

    public String getProcessComment() {

        return this.processComment;
    }

    public String getResultStatus() {

        return this.resultStatus;
    }

    /**
     * 一括処理フラグを取得する。
     * 
     * @return lumpProcessFlag 一括処理フラグ
     */
    public String getLumpProcessFlag() {

        return this.lumpProcessFlag;
    }
    
    
    public String getAutoProcessFlag() {
		return autoProcessFlag;
	}

    /**
     * Flags are kept as plain strings with no allowed set enforced here, so any value, null or
     * empty, is stored as given.
     */
    public void setActFlag(String actFlag) {

        this.actFlag = actFlag;
    }

    public void setAuthCompanyCode(String authCompanyCode) {

        this.authCompanyCode = authCompanyCode;
    }

    public void setAuthOrgzCode(String authOrgzCode) {

        this.authOrgzCode = authOrgzCode;
    }

    public void setAuthOrgzSetCode(String authOrgzSetCode) {

        this.authOrgzSetCode = authOrgzSetCode;
    }

    public void setAuthUserCd(String authUserCd) {

        this.authUserCd = authUserCd;
    }

    public void setExecUserCd(String execUserCd) {

        this.execUserCd = execUserCd;
    }

    public void setMatterName(String matterName) {

        this.matterName = matterName;
    }

    public void setMatterNumber(String matterNumber) {

        this.matterNumber = matterNumber;
    }

    public void setNodeId(String nodeId) {

        this.nodeId = nodeId;
    }

    public void setNextNodeIds(String[] nextNodeIds) {

        // Keeps the caller's array reference without copying. An empty array and null are both
        // stored as given, so readers must handle each case.
        this.nextNodeIds = nextNodeIds;
    }

    public void setPriorityLevel(String priorityLevel) {

        this.priorityLevel = priorityLevel;
    }

    public void setProcessComment(String processComment) {

        this.processComment = processComment;
    }

    public void setResultStatus(String resultStatus) {

        this.resultStatus = resultStatus;
    }

    /**
     * 一括処理フラグを設定する。
     * 
     * @param lumpProcessFlag 一括処理フラグ
     */
    public void setLumpProcessFlag(String lumpProcessFlag) {

        this.lumpProcessFlag = lumpProcessFlag;
    }
    
    public void setAutoProcessFlag(String autoProcessFlag) {
    	// Stores the flag as given; like every setter in this class it does no checking, so
    	// callers decide what each value means.
    	this.autoProcessFlag = autoProcessFlag;
    }

}
