/*
 * Holds one row of imw_m_matter_property: a property key and locale that together form the primary
 * key, a display name and model type, several per-feature flags kept as text, layout and search
 * settings, a note, and an update count. The annotations map every field to a column for both
 * PARAMETER and RESULT and give it a validation field type. The key, locale, name and model type
 * are declared required; all other columns are declared with required=false. Getters and setters
 * only store and return the fields, so null stays null.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 案件属性情報取得用Beanクラス
 */
@WorkflowDAOClass(
    tableName = "imw_m_matter_property",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="MatterPropertyDataModel")
public class MatterPropertyDataModel {

    /** 案件属性キー  */
    @WorkflowDAOPrimaryField(
        columnName = "matter_property_key",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType="matterPropertyKey", requiredIf="true")
    private String matterPropertyKey;

    /** ロケールID */
    @WorkflowDAOPrimaryField(
        columnName="locale_id",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType="localeId", requiredIf="true")
    private String localeId;

    /** 案件属性名 */
    @WorkflowDAOField(
        columnName="display_name",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=true
    )
    @WorkflowValidateField(fieldType="matterPropertyName", requiredIf="true")
    private String matterPropertyName;

    /** 設定モデル型  */
    @WorkflowDAOField(
        columnName="key_type",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=true
    )
    @WorkflowValidateField(fieldType="modelType", requiredIf="true")
    private String matterPropertyModelType;

    /** 標準一覧表用のパターン  */
    @WorkflowDAOField(
        columnName="detail_table_flag",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="matterPropertyListFlag")
    private String matterPropertyTypeListPattern;

    /** メールテンプレート用のパターン */
    @WorkflowDAOField(
        columnName="mail_flag",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="matterPropertyMailFlag")
    private String matterPropertyTypeMailTemplate;

    /** アプリケーション連携用のパターン */
    @WorkflowDAOField(
        columnName="imbox_flag",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="matterPropertyImBoxFlag")
    private String matterPropertyTypeImBoxTpl;

    /** ルート条件用のパターン */
    @WorkflowDAOField(
        columnName="rule_flag",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="matterPropertyRuleFlag")
    private String matterPropertyTypeRule;

    /** 表示配置位置  */
    @WorkflowDAOField(
        columnName="align_type",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="alignType")
    private String alignType;

    /** 検索範囲  */
    @WorkflowDAOField(
        columnName="search_range_type",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="searchRangeType")
    private String searchRangeType;

    /** カレンダーpager表示有無  */
    @WorkflowDAOField(
        columnName="calendar_flag",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="calendarFlag")
    private String calendarFlag;

    /** 備考  */
    @WorkflowDAOField(
        columnName="note",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="matterPropertyNote")
    private String note;

    /** 更新回数  */
    @WorkflowDAOField(
        columnName="update_count",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    @WorkflowValidateField(fieldType="updateCount")
    private String updateCount;

    /**
     * 案件属性キー取得
     * @return 案件属性キー
     */
    public String getMatterPropertyKey() {
        // Returns the key half of the composite key; the same key can appear once per localeId.
        return matterPropertyKey;
    }

    /**
     * 案件属性キー設定
     * @param matterPropertyKey 案件属性キー
     */
    public void setMatterPropertyKey(String matterPropertyKey) {
        // Stored without checks; validation rules for matterPropertyKey are declared on the field,
        // not here.
        this.matterPropertyKey = matterPropertyKey;
    }

    /**
     * ロケールIDを取得
     * @return ロケールID
     */
    public String getLocaleId() {
        // Second primary field; together with matterPropertyKey it picks one localized row, so a
        // model without it does not name a single row.
        return localeId;
    }

    /**
     * ロケールIDを設定
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        // Changing the locale while keeping the key switches the model to the other language's row
        // of the same property.
        this.localeId = localeId;
    }

    /**
     * 案件属性名取得
     * @return 案件属性名
     */
    public String getMatterPropertyName() {
        // Maps to the display_name column, the localized label of the property.
        return matterPropertyName;
    }

    /**
     * 案件属性名設定
     * @param matterPropertyName 案件属性名
     */
    public void setMatterPropertyName(String matterPropertyName) {
        // Declared required in both the column and validation annotations, so leaving it null will
        // not meet those rules.
        this.matterPropertyName = matterPropertyName;
    }

    /**
     * 設定モデル型取得
     * @return 設定モデル型
     */
    public String getMatterPropertyModelType() {
        // Maps to key_type; the value is kept as raw text and never parsed here.
        return matterPropertyModelType;
    }

    /**
     * 設定モデル型設定
     * @param matterPropertyModelType 設定モデル型
     */
    public void setMatterPropertyModelType(String matterPropertyModelType) {
        // Declared required like the name, while every flag field below is declared optional.
        this.matterPropertyModelType = matterPropertyModelType;
    }

    /**
     * 標準一覧表利用フラグ取得
     * @return 標準一覧表利用フラグ
     */
    public String getMatterPropertyTypeListPattern() {
        // Maps to detail_table_flag; the flag text is returned as stored, with no conversion to
        // boolean.
        return matterPropertyTypeListPattern;
    }

    /**
     * 標準一覧表利用フラグ設定
     * @param matterPropertyTypeListPattern 標準一覧表利用フラグ
     */
    public void setMatterPropertyTypeListPattern(String matterPropertyTypeListPattern) {
        // Stored as given; callers decide what text means on or off.
        this.matterPropertyTypeListPattern = matterPropertyTypeListPattern;
    }

    /**
     * メールテンプレート利用フラグ取得
     * @return メールテンプレート利用フラグ
     */
    public String getMatterPropertyTypeMailTemplate() {
        // Maps to mail_flag and is returned as the raw stored text.
        return matterPropertyTypeMailTemplate;
    }

    /**
     * メールテンプレート利用フラグ設定
     * @param matterPropertyTypeMailTemplate メールテンプレート利用フラグ
     */
    public void setMatterPropertyTypeMailTemplate(String matterPropertyTypeMailTemplate) {
        // Stored without checks; its validation type is matterPropertyMailFlag.
        this.matterPropertyTypeMailTemplate = matterPropertyTypeMailTemplate;
    }

    /**
     * App連携利用フラグ取得
     * @return App連携利用フラグ
     */
    public String getMatterPropertyTypeImBoxTemplate() {
        // The accessor name ends in Template while the field is named matterPropertyTypeImBoxTpl,
        // so code that reaches the field by its name must use the shorter form.
        return matterPropertyTypeImBoxTpl;
    }

    /**
     * App連携利用フラグ設定
     * @param matterPropertyTypeImBoxTemplate App連携利用フラグ
     */
    public void setMatterPropertyTypeImBoxTemplate(String matterPropertyTypeImBoxTemplate) {
        // Writes the parameter into matterPropertyTypeImBoxTpl, which maps to the imbox_flag
        // column.
        this.matterPropertyTypeImBoxTpl = matterPropertyTypeImBoxTemplate;
    }

    /**
     * ルート利用フラグ取得
     * @return ルート利用フラグ
     */
    public String getMatterPropertyTypeRule() {
        // Maps to rule_flag; the text is returned exactly as stored.
        return matterPropertyTypeRule;
    }

    /**
     * ルート利用フラグ設定
     * @param matterPropertyTypeRule ルート利用フラグ
     */
    public void setMatterPropertyTypeRule(String matterPropertyTypeRule) {
        // Stored as given; its validation type is matterPropertyRuleFlag.
        this.matterPropertyTypeRule = matterPropertyTypeRule;
    }

    /**
     * 表示配置位置取得
     * @return 表示配置位置
     */
    public String getAlignType() {
        // Maps to align_type and is kept as text; it is not turned into an enum here.
        return alignType;
    }

    /**
     * 表示配置位置設定
     * @param alignType 表示配置位置
     */
    public void setAlignType(String alignType) {
        this.alignType = alignType;
    }

    /**
     * 検索範囲取得
     * @return 検索範囲
     */
    public String getSearchRangeType() {
        // Maps to search_range_type and is kept as uninterpreted text.
        return searchRangeType;
    }

    /**
     * 検索範囲設定
     * @param searchRangeType 検索範囲
     */
    public void setSearchRangeType(String searchRangeType) {
        this.searchRangeType = searchRangeType;
    }

    /**
     * カレンダーpager表示有無取得
     * @return カレンダーpager表示有無
     */
    public String getCalendarFlag() {
        // Maps to calendar_flag; it is returned as a raw string like the other flags.
        return calendarFlag;
    }

    /**
     * カレンダーpager表示有無設定
     * @param calendarFlag カレンダーpager表示有無
     */
    public void setCalendarFlag(String calendarFlag) {
        this.calendarFlag = calendarFlag;
    }

    /**
     * 備考取得
     * @return 備考
     */
    public String getNote() {
        // Maps to the note column, which is declared optional.
        return note;
    }

    /**
     * 備考設定
     * @param note 備考
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 更新回数取得
     * @return 更新回数
     */
    public String getUpdateCount() {
        // Maps to update_count but is held as a String, so any arithmetic on it needs a conversion
        // first.
        return updateCount;
    }

    /**
     * 更新回数設定
     * @param updateCount 更新回数
     */
    public void setUpdateCount(String updateCount) {
        // Stored without parsing; an empty or non-numeric value is kept as is.
        this.updateCount = updateCount;
    }
}
