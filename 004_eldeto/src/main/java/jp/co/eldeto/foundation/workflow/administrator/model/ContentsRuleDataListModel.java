/*
 * Holds one result row of a contents-rule list query. The class and its five annotated fields are
 * mapped as RESULT only, with an empty table name and empty column names, so nothing here names
 * the table or columns the values come from. The ruleDetail array has no annotation and is set
 * only through its own setter. Every setter stores the argument as given.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * コンテンツ割り当てルール情報のデータモデル. <br>
 *
 */
@WorkflowDAOClass(
        mapping={MappingType.RESULT},
        tableName=""
)
public class ContentsRuleDataListModel {

    /** コンテンツ割り当てルールID */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String contentsRuleId;

    /** コンテンツID */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String contentsId;

    /** コンテンツバージョンID */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String contentsVersionId;

    /** ルール名称 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String ruleName;

    /** AND/OR条件 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String unionCondition;

    // This field has no annotation, so it lies outside the row mapping. It stays null until
    // setRuleDetail is called.
    private RuleDetailModel[] ruleDetail;


    /**
     * コンテンツ割り当てルールID を取得します。
     * @return コンテンツ割り当てルールID
     */
    public String getContentsRuleId() {
        // The rule id is annotated as not required, so a result row may leave it null.
        return contentsRuleId;
    }

    /**
     * コンテンツ割り当てルールID を設定します。
     * @param contentsRuleId コンテンツ割り当てルールID
     */
    public void setContentsRuleId(String contentsRuleId) {
        this.contentsRuleId = contentsRuleId;
    }

    /**
     * コンテンツID を取得します。
     * @return コンテンツID
     */
    public String getContentsId() {
        return contentsId;
    }

    /**
     * コンテンツID を設定します。
     * @param contentsId コンテンツID
     */
    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    /**
     * コンテンツバージョンID を取得します。
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId() {
        return contentsVersionId;
    }

    /**
     * コンテンツバージョンID を設定します。
     * @param contentsVersionId コンテンツバージョンID
     */
    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    }

    /**
     * ルール名称を取得します。
     * @return ルール名称
     */
    public String getRuleName() {
        return ruleName;
    }

    /**
     * ルール名称を設定します。
     * @param ruleName ルール名称
     */
    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * AND/OR条件を取得します。
     * @return AND/OR条件
     */
    public String getUnionCondition() {
        // The Javadoc says this holds how the rule's conditions are joined, AND or OR. The value
        // is a plain String, and this class does not limit it to those two words.
        return unionCondition;
    }

    /**
     * AND/OR条件を設定します。
     * @param unionCondition AND/OR条件
     */
    public void setUnionCondition(String unionCondition) {
        this.unionCondition = unionCondition;
    }

    /**
     * ルール条件情報リストを取得します。
     * @return ルール条件情報リスト
     */
    public RuleDetailModel[] getRuleDetail() {
        // Returns the very array that was set, so changing its elements changes this model's
        // details.
        return ruleDetail;
    }

    /**
     * ルール条件情報リストを設定します。
     * @param ruleDetail ルール条件情報リスト
     */
    public void setRuleDetail(RuleDetailModel[] ruleDetail) {
        // Keeps the caller's array reference itself rather than a copy.
        this.ruleDetail = ruleDetail;
    }


}
