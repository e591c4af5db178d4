/*
 * Names three ways of grouping branch and union results (count, union and intersect) by the codes
 * "0" to "2".
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 分岐・合流グループ種別。
 */
public enum BranchUnionGroupClassify implements EnumConstants {
    
	branchUnionGroupClassify_Count("0", null),
    
	branchUnionGroupClassify_Union("1", null),
    
	branchUnionGroupClassify_Intersect("2", null);

    private final String code;
    /**
     * Every constant passes null here, so getMessageId returns null for each and callers needing a
     * caption must handle that.
     */
    private final String messageId;
    
    private BranchUnionGroupClassify(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }
    
    @Override
    public String toString() {
        return code;
    }
    
    public static BranchUnionGroupClassify getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(BranchUnionGroupClassify.class, code);
    }
    
    public String getMessageId() {
        return this.messageId;
    }
}
