package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * OriginalAuthActModel.
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class OriginalAuthActModel {

    /**
     * The class annotation names no table and maps results only. Both fields are therefore read
     * from whatever query selects these column names, and neither column is required.
     */
    @WorkflowDAOField(columnName = "ORIGINAL_ACT_TARGET_CODE", mapping = MappingType.RESULT, required = false)
    private String originalActTargetCode;

    /**
     * Read from ORIGINAL_ACT_TARGET_TYPE with the same results-only mapping; nothing checks that
     * it agrees with the code above.
     */
    @WorkflowDAOField(columnName = "ORIGINAL_ACT_TARGET_TYPE", mapping = MappingType.RESULT, required = false)
    private String originalActTargetType;

    public String getOriginalActTargetCode() {
        return originalActTargetCode;
    }

    public void setOriginalActTargetCode(String originalActTargetCode) {
        this.originalActTargetCode = originalActTargetCode;
    }

    public String getOriginalActTargetType() {
        return originalActTargetType;
    }

    public void setOriginalActTargetType(String originalActTargetType) {
        this.originalActTargetType = originalActTargetType;
    }

}
