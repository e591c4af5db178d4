package jp.co.eldeto.foundation.workflow.application.model.condition;

/**
 * 権限条件
 */
public class ProcessAuthCondition {
    /**
     * Flags are held as Strings, not booleans, so null, empty and any other text pass through
     * unchanged to whoever reads them.
     */
    private String applyFlg;
    private String approveFlg;
    /**
     * The Act flags sit beside the plain apply and approve flags and are set independently;
     * nothing here ties one to the other.
     */
    private String applyActFlg;
    private String approveActFlg;
    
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
     * @return applyActFlg
     */
    public String getApplyActFlg() {
        return applyActFlg;
    }
    /**
     * @param applyActFlg セットする applyActFlg
     */
    public void setApplyActFlg(String applyActFlg) {
        this.applyActFlg = applyActFlg;
    }
    /**
     * @return approveActFlg
     */
    public String getApproveActFlg() {
        return approveActFlg;
    }
    /**
     * @param approveActFlg セットする approveActFlg
     */
    public void setApproveActFlg(String approveActFlg) {
        this.approveActFlg = approveActFlg;
    }
}
