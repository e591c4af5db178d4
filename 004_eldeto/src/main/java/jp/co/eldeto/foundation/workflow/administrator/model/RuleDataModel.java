/*
 * Holds one record of the imw_m_rule table together with the detail rows that belong to it. Six
 * String fields carry DAO and validation annotations. ruleId and localeId are declared as primary
 * fields, ruleName is required on both sides, and note, union condition and update count are
 * optional. The RuleDetailModel array has no annotation at all, so it is filled and read only
 * through its own setter and getter. All accessors store and return references as passed, so
 * arrays are shared with the caller rather than copied.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルール情報のデータ モデル クラスです。<br>
 * 
 */
@WorkflowDAOClass(
tableName = "imw_m_rule",
mapping = {
    MappingType.PARAMETER, MappingType.RESULT
}
)
@WorkflowValidateClass(className = "RuleDataModel")
public class RuleDataModel {
    // Both ruleId and localeId are declared with WorkflowDAOPrimaryField, so the declared key
    // combines the rule id with a locale id rather than the rule id alone.
    @WorkflowDAOPrimaryField(
            columnName = "RULE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "ruleId", requiredIf = "true")
    private String ruleId;

    @WorkflowDAOPrimaryField(
            columnName = "LOCALE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
    private String localeId;

    @WorkflowDAOField(
            columnName = "RULE_NAME",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "ruleName", requiredIf = "true")
    private String ruleName;

    @WorkflowDAOField(
            columnName = "NOTE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "ruleNote")
    private String note;

    // Three names differ here: the Java field is ruleUnionCondition, the column is UNION_CONDITION
    // and the validation type is unionCondition. The accessors follow the Java field name.
    @WorkflowDAOField(
            columnName = "UNION_CONDITION",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "unionCondition")
    private String ruleUnionCondition;
    
    // The update count is held as a String, not a number. It is marked optional on both sides:
    // required false for the DAO and no requiredIf for validation.
    @WorkflowDAOField(
            columnName = "UPDATE_COUNT",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "updateCount")
    private String updateCount;

    // Carries no DAO or validation annotation, unlike every other field. Each RuleDetailModel has
    // its own ruleId field, and nothing in this class checks that it matches this object's ruleId.
    private RuleDetailModel[] ruleDetailModel;

    /**
     * ルールIDを取得する。
     * @return ルールID
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     * ルールIDを設定する。
     * @param ruleId ルールID
     */
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * ロケールIDを取得する。
     * @return ロケールID
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * ロケールIDを設定する。
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    /**
     * ルール名を取得する。
     * @return ルール名
     */
    public String getRuleName() {
        return ruleName;
    }

    /**
     * ルール名を設定する。
     * @param ruleName ルール名
     */
    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * ノートを取得する。
     * @return ノート
     */
    public String getNote() {
        return note;
    }

    /**
     * ノートを設定する。
     * @param note ノート
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 条件式を取得する。
     * @return 条件式
     */
    public String getRuleUnionCondition() {
        return ruleUnionCondition;
    }

    /**
     * 条件式を設定する。
     * @param ruleUnionCondition 条件式
     */
    public void setRuleUnionCondition(String ruleUnionCondition) {
        this.ruleUnionCondition = ruleUnionCondition;
    }
    
    /**
     * 更新カウントを取得します。
     * 
     * @return 更新カウント
     */
    public String getUpdateCount() {
        return updateCount;
    }

    /**
     * 更新カウントを設定します。
     * 
     * @param updateCount 更新カウント
     */
    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }
    
    /**
     * ルール定義詳細情報を取得する。
     * @return ルール定義詳細情報
     */
    public RuleDetailModel[] getRuleDetailModel() {
        return ruleDetailModel;
    }

    /**
     * ルール定義詳細情報を設定する。
     * @param ruleDetailModel ルール定義詳細情報
     */
    public void setRuleDetailModel(RuleDetailModel[] ruleDetailModel) {
        // Keeps the array reference it is given. Later changes made through the caller's array
        // therefore show up in what getRuleDetailModel returns.
        this.ruleDetailModel = ruleDetailModel;
    }
}
