package jp.co.eldeto.foundation.workflow.application.model;

/**
 * BranchStartRuleConfigModel.
 */
public class BranchStartRuleConfigModel {

    private String nodeId;

    /**
     * An array despite the singular name; null until set, and null differs from an empty array for
     * a caller reading its length.
     */
    private String[] ruleId;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String[] getRuleId() {
        return ruleId;
    }

    public void setRuleId(String[] ruleId) {
        this.ruleId = ruleId;
    }

}
