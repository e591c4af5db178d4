/*
 * Holds one row of the imw_m_contents_plugin table as plain String fields, read and written only
 * through getters and setters that hold no logic. The class and field annotations name the table,
 * give the column for each field and map every field both as a query parameter and as a result,
 * and they tell the validator which field type and required check apply to each field. Four fields
 * are primary fields and together form the key: contents plugin id, locale id, contents id and
 * contents version id. Extension point id, plugin id and plugin name are required non-key columns,
 * and the rest are optional.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * コンテンツプラグイン情報のデータモデル<br>
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_contents_plugin",
        mapping = {MappingType.PARAMETER,MappingType.RESULT}
)
@WorkflowValidateClass(
        className="ContentsPluginDataModel"
)
public class ContentsPluginDataModel {

    /** コンテンツプラグインID */
    @WorkflowDAOPrimaryField(columnName="CONTENTS_PLUGIN_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="contentsPluginId", requiredIf="true"
    )
    private String contentsPluginId;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName="LOCALE_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="localeId", requiredIf="true"
    )
    private String localeId;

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

    /** 拡張ポイントID */
    @WorkflowDAOField(columnName="EXTENSION_POINT_ID",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=true
    )
    @WorkflowValidateField(
            fieldType="extensionPointId", requiredIf="true"
    )
    private String exPointId;

    /** プラグインID */
    @WorkflowDAOField(columnName="PLUGIN_ID",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=true
    )
    @WorkflowValidateField(
            fieldType="pluginId", requiredIf="true"
    )
    private String pluginId;

    /** プラグイン名称 */
    @WorkflowDAOField(columnName="PLUGIN_NAME",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=true
    )
    @WorkflowValidateField(
            fieldType="pluginName", requiredIf="true"
    )
    private String pluginName;

    /** パラメータ */
    @WorkflowDAOField(columnName="PARAMETER",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=false
    )
    @WorkflowValidateField(
            fieldType="pluginParameter"
    )
    private String parameter;

    /** ノードタイプ */
    @WorkflowDAOField(columnName="NODE_TYPE",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=false
    )
    @WorkflowValidateField(
            fieldType="nodeType"
    )
    private String nodeType;

    /** デフォルトフラグ */
    @WorkflowDAOField(columnName="DEFAULT_FLAG",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=false
    )
    @WorkflowValidateField(
            fieldType="defaultFlag"
    )
    private String defaultFlag;

    /** 実行順序 */
    @WorkflowDAOField(columnName="EXECUTE_ORDER",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=false
    )
    @WorkflowValidateField(
            fieldType="executeOrder"
    )
    private String executeOrder;

    /** 備考 */
    @WorkflowDAOField(columnName="NOTE",
                      mapping={MappingType.PARAMETER,MappingType.RESULT},
                      required=false
    )
    @WorkflowValidateField(
            fieldType="contentsPluginNote"
    )
    private String note;


    /**
     * コンテンツプラグインID を取得します。
     * @return コンテンツプラグインID
     */
    public String getContentsPluginId() {
        // Column CONTENTS_PLUGIN_ID is one of four primary fields, so it picks out a row only
        // together with locale id, contents id and contents version id, and its validation rule
        // marks it as required.
        return contentsPluginId;
    }

    /**
     * コンテンツプラグインID を設定します。
     * @param contentsPluginId コンテンツプラグインID
     */
    public void setContentsPluginId(String contentsPluginId) {
        // Stores the argument as given, null included; the requiredIf check belongs to the
        // validator and is not made here.
        this.contentsPluginId = contentsPluginId;
    }

    /**
     * ロケールID を取得します。<br>
     * @return ロケールID
     */
    public String getLocaleId() {
        // LOCALE_ID is part of the key, so the same plugin id, contents id and contents version id
        // under two different locale ids are two separate rows.
        return localeId;
    }

    /**
     * ロケールID を設定します。<br>
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    /**
     * コンテンツID を取得します。
     * @return コンテンツID
     */
    public String getContentsId() {
        // Column CONTENTS_ID is a key part that ties the plugin entry to a content. Paired with
        // CONTENTS_VERSION_ID, it selects one version of that content.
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
        // Column CONTENTS_VERSION_ID completes the four-part key, and the validator requires it
        // like the other three.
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
     * 拡張ポイントID を取得します。
     * @return 拡張ポイントID
     */
    public String getExPointId() {
        // The field is named exPointId, but its column is EXTENSION_POINT_ID and its validation
        // type is extensionPointId, so the link between field and column rests on the annotations
        // and not on matching names. It is a non-key column marked required in both annotations.
        return exPointId;
    }

    /**
     * 拡張ポイントID を設定します。
     * @param exPointId 拡張ポイントID
     */
    public void setExPointId(String exPointId) {
        this.exPointId = exPointId;
    }

    /**
     * プラグインID を取得します。
     * @return プラグインID
     */
    public String getPluginId() {
        // Column PLUGIN_ID is not part of the key, but both the DAO annotation and the validator
        // mark it as required.
        return pluginId;
    }

    /**
     * プラグインID を設定します。
     * @param pluginId プラグインID
     */
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * プラグイン名称 を取得します。
     * @return プラグイン名称
     */
    public String getPluginName() {
        // Column PLUGIN_NAME is the third non-key field that both annotations mark as required.
        return pluginName;
    }

    /**
     * プラグイン名称 を設定します。
     * @param pluginName プラグイン名称
     */
    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * パラメータ を取得します。
     * @return パラメータ
     */
    public String getParameter() {
        // Column PARAMETER is optional in both annotations, so null is a legal value here. Its
        // validation type is pluginParameter.
        return parameter;
    }

    /**
     * パラメータ を設定します。
     * @param parameter パラメータ
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * ノードタイプ を取得します。
     * @return ノードタイプ
     */
    public String getNodeType() {
        // Column NODE_TYPE is optional and is held as free text. Nothing in this class limits
        // which values it may take.
        return nodeType;
    }

    /**
     * ノードタイプ を設定します。
     * @param nodeType ノードタイプ
     */
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * デフォルトフラグ を取得します。
     * @return デフォルトフラグ
     */
    public String getDefaultFlag() {
        // The flag is kept as a String rather than a boolean, so any flag values are compared as
        // text. Because the field is optional, null is also possible.
        return defaultFlag;
    }

    /**
     * デフォルトフラグ を設定します。
     * @param defaultFlag デフォルトフラグ
     */
    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
    
    /**
     * 実行順序 を取得します。
     * @return 実行順序
     */
    public String getExecuteOrder() {
        // The field names an order but holds a String. Compared as Strings, "10" sorts before "2",
        // so any ordering by this value needs it parsed as a number first.
        return executeOrder;
    }
    
    /**
     * 実行順序 を設定します。
     * @param executeOrder 実行順序
     */
    public void setExecuteOrder(String executeOrder) {
        this.executeOrder = executeOrder;
    }

    /**
     * 備考を取得します。
     * @return 備考
     */
    public String getNote() {
        // Column NOTE is optional and is validated under its own type, contentsPluginNote, not
        // under a generic note type.
        return note;
    }

    /**
     * 備考を設定します。
     * @param note 備考
     */
    public void setNote(String note) {
        this.note = note;
    }

}
