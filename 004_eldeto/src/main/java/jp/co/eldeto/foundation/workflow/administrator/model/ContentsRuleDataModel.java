/*
 * Holds the key of one imw_m_contents_rule row, with its rule contents attached. Three annotated
 * primary fields make up the key: the contents rule id in column RULE_ID, the contents id and the
 * contents version id. Each is mapped both as parameter and as result and is validated as
 * required. The ruleData field has no annotation, so it travels with the key but is neither mapped
 * to a column nor validated.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルール情報のデータモデル.<br>
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_contents_rule",
        mapping = {MappingType.PARAMETER,MappingType.RESULT}
)
@WorkflowValidateClass(
        className="ContentsRuleDataModel"
)
public class ContentsRuleDataModel {

    /** コンテンツ割り当てルールID */
    @WorkflowDAOPrimaryField(columnName="RULE_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="ruleId", requiredIf="true"
    )
    private String contentsRuleId;

    /** コンテンツID */
    @WorkflowDAOPrimaryField(columnName="CONTENTS_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="contentsId", requiredIf="true"
    )
    private String contentsId;

    /** コンテンツバージョンID */
    @WorkflowDAOPrimaryField(columnName="CONTENTS_VERSION_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="contentsVersionId", requiredIf="true"
    )
    private String contentsVersionId;

    // This field has no annotation and is skipped by the DAO and validation mapping. It stays null
    // until setRuleData is called.
    private RuleDataModel ruleData;


    /**
     * コンテンツ割り当てルールIDを取得します。
     * @return コンテンツ割り当てルールID
     */
    public String getContentsRuleId() {
        // The field is named contentsRuleId, but it maps to column RULE_ID and validation type
        // ruleId, so callers must use the getter name and the mapping must use the column name.
        return contentsRuleId;
    }

    /**
     * コンテンツ割り当てルールIDを設定します。
     * @param contentsRuleId コンテンツ割り当てルールID
     */
    public void setContentsRuleId(String contentsRuleId) {
        this.contentsRuleId = contentsRuleId;
    }

    /**
     * コンテンツIDを取得します。
     * @return コンテンツID
     */
    public String getContentsId() {
        // CONTENTS_ID is a key part, so the same rule id under another contents id is a different
        // row.
        return contentsId;
    }

    /**
     * コンテンツIDを設定します。
     * @param contentsId コンテンツID
     */
    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    /**
     * コンテンツバージョンIDを取得します。
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId() {
        // CONTENTS_VERSION_ID completes the three-part key.
        return contentsVersionId;
    }

    /**
     * コンテンツバージョンIDを設定します。
     * @param contentsVersionId コンテンツバージョンID
     */
    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    }

    /**
     * ルールデータを取得します。
     * @return ルールデータ
     */
    public RuleDataModel getRuleData() {
        // Returns the stored reference, so changes made through it reach this model.
        return ruleData;
    }

    /**
     * ルールデータを設定します。
     * @param ruleData ルールデータ
     */
    public void setRuleData(RuleDataModel ruleData) {
        this.ruleData = ruleData;
    }

}
