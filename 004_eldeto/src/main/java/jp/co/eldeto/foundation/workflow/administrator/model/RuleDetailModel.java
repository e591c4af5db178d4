/*
 * Holds one row of the imw_m_rule_detail table as String properties, with DAO and validation
 * annotations on every field. no and ruleId are declared as primary fields. The other four set
 * required to true for the DAO and requiredIf "true" for validation, so no field in this class is
 * marked optional. RuleDataModel holds an array of these rows, and the only link back to the rule
 * is the ruleId string. The accessors only store and return values.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルール定義のデータモデルテンプレートクラスです。<br>
 * 
 */
@WorkflowDAOClass(
        tableName = "imw_m_rule_detail",
        mapping = {
            MappingType.PARAMETER, MappingType.RESULT
        }
)
@WorkflowValidateClass(className = "RuleDetailModel")
public class RuleDetailModel {

    // The row number is held as a String rather than an int, and is validated as type
    // ruleDetailNo.
    @WorkflowDAOPrimaryField(
            columnName = "NO",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "ruleDetailNo", requiredIf = "true")
    private String no;

    // Uses the same RULE_ID column and ruleId validation type as the primary field in
    // RuleDataModel. That shared value is what ties a detail row to its rule.
    @WorkflowDAOPrimaryField(
            columnName = "RULE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "ruleId", requiredIf = "true")
    private String ruleId;

    // The validation type here is conditionType, which does not follow the field name
    // compareRuleId or the column COMPARE_RULE_ID.
    @WorkflowDAOField(
            columnName = "COMPARE_RULE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "conditionType", requiredIf = "true")
    private String compareRuleId;

    // The field compareVariable is validated as type matterPropertyKey, so its checks live under
    // that name rather than under the field's own name.
    @WorkflowDAOField(
            columnName = "COMPARE_VARIABLE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "matterPropertyKey", requiredIf = "true")
    private String compareVariable;

    // conditionValue is the one field in this class whose field name, column and validation type
    // all follow the same name.
    @WorkflowDAOField(
            columnName = "CONDITION_VALUE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "conditionValue", requiredIf = "true")
    private String conditionValue;

    // Three different names point at one value: the column CONDITION_VALUE_CLASSIFY, the field
    // conditionValueType and the validation type variableType. Search by the column name when
    // tracing where it is read or written.
    @WorkflowDAOField(
            columnName = "CONDITION_VALUE_CLASSIFY",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "variableType", requiredIf = "true")
    private String conditionValueType;

    /**
     * @return no
     */
    public String getNo() {
        return no;
    }

    /**
     * @param no セットする no
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * @return ruleId
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     * @param ruleId セットする ruleId
     */
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * @return compareRuleId
     */
    public String getCompareRuleId() {
        return compareRuleId;
    }

    /**
     * @param compareRuleId セットする compareRuleId
     */
    public void setCompareRuleId(String compareRuleId) {
        this.compareRuleId = compareRuleId;
    }

    /**
     * @return compareVariable
     */
    public String getCompareVariable() {
        return compareVariable;
    }

    /**
     * @param compareVariable セットする compareVariable
     */
    public void setCompareVariable(String compareVariable) {
        this.compareVariable = compareVariable;
    }

    /**
     * @return conditionValue
     */
    public String getConditionValue() {
        return conditionValue;
    }

    /**
     * @param conditionValue セットする conditionValue
     */
    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * @return conditionValueType
     */
    public String getConditionValueType() {
        return conditionValueType;
    }

    /**
     * @param conditionValueType セットする conditionValueType
     */
    public void setConditionValueType(String conditionValueType) {
        this.conditionValueType = conditionValueType;
    }
}
