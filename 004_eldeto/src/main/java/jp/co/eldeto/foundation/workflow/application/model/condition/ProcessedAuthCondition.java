/*
 * Carries string flags that select which authority cases apply, split between an apply side and an
 * approve side. It is a plain mutable bean: each setter stores its argument as given and each
 * getter returns it, with no defaults, so an unset flag reads as null. Where ProcessAuthCondition
 * has one act flag per side, this class has three per side: target, original and self.
 */
package jp.co.eldeto.foundation.workflow.application.model.condition;

/**
 * 権限条件
 */
public class ProcessedAuthCondition {
    /**
     * Apply-side and approve-side flags come in pairs, and each field is set on its own, so any
     * mix of values is accepted.
     */
    private String applyFlg;
    private String approveFlg;
    
    /**
     * The six act flags below are independent fields. Nothing here ties them to applyFlg or
     * approveFlg or makes them exclusive of one another.
     */
    private String applyTargetActFlg;
    private String approveTargetActFlg;
    private String applyOriginalActFlg;
    private String approveOriginalActFlg;
    private String applySelfActFlg;
    /**
     * Flag values are strings, not booleans, so which value means on is decided by what callers
     * store and compare.
     */
    private String approveSelfActFlg;
    
    /**
     * @return applyFlg
     */
    public String getApplyFlg() {
        return applyFlg;
    }
    /**
     * @param applyFlg セットする applyFlg
     */
    public void setApplyFlg(String applyFlg) {
        this.applyFlg = applyFlg;
    }
    /**
     * @return approveFlg
     */
    public String getApproveFlg() {
        return approveFlg;
    }
    /**
     * @param approveFlg セットする approveFlg
     */
    public void setApproveFlg(String approveFlg) {
        this.approveFlg = approveFlg;
    }
    /**
     * @return applyTargetActFlg
     */
    public String getApplyTargetActFlg() {
        return applyTargetActFlg;
    }
    /**
     * @param applyTargetActFlg セットする applyTargetActFlg
     */
    public void setApplyTargetActFlg(String applyTargetActFlg) {
        this.applyTargetActFlg = applyTargetActFlg;
    }
    /**
     * @return approveTargetActFlg
     */
    public String getApproveTargetActFlg() {
        return approveTargetActFlg;
    }
    /**
     * @param approveTargetActFlg セットする approveTargetActFlg
     */
    public void setApproveTargetActFlg(String approveTargetActFlg) {
        this.approveTargetActFlg = approveTargetActFlg;
    }
    /**
     * @return applyOriginalActFlg
     */
    public String getApplyOriginalActFlg() {
        return applyOriginalActFlg;
    }
    /**
     * @param applyOriginalActFlg セットする applyOriginalActFlg
     */
    public void setApplyOriginalActFlg(String applyOriginalActFlg) {
        this.applyOriginalActFlg = applyOriginalActFlg;
    }
    /**
     * @return approveOriginalActFlg
     */
    public String getApproveOriginalActFlg() {
        return approveOriginalActFlg;
    }
    /**
     * @param approveOriginalActFlg セットする approveOriginalActFlg
     */
    public void setApproveOriginalActFlg(String approveOriginalActFlg) {
        this.approveOriginalActFlg = approveOriginalActFlg;
    }
    /**
     * @return applySelfActFlg
     */
    public String getApplySelfActFlg() {
        return applySelfActFlg;
    }
    /**
     * @param applySelfActFlg セットする applySelfActFlg
     */
    public void setApplySelfActFlg(String applySelfActFlg) {
        this.applySelfActFlg = applySelfActFlg;
    }
    /**
     * @return approveSelfActFlg
     */
    public String getApproveSelfActFlg() {
        return approveSelfActFlg;
    }
    /**
     * @param approveSelfActFlg セットする approveSelfActFlg
     */
    public void setApproveSelfActFlg(String approveSelfActFlg) {
        this.approveSelfActFlg = approveSelfActFlg;
    }
}
