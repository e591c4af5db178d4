/*
 * Represents one list pattern row of imw_m_list_pattern together with the columns selected for it.
 * The scalar fields are annotated for both parameter and result mapping and for validation, with
 * pattern_id and locale_id as the composite key. The selectedColumnList array carries no
 * annotations, so it is filled and read only through its accessors. Its elements are
 * ListPatternSelectedColumnListDataModel rows, whose pattern ID uses the same listPatternId
 * validation type.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * IMRefer一覧パターンモデルクラス。<br>
 * 
 * IMRefer一覧パターンにアクセスするデータオブジェクトのモデルです。
 *
 */
@WorkflowDAOClass(
		tableName = "imw_m_list_pattern", 
		mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "ListPatternDataModel")
public class ListPatternDataModel {
	// The key is pattern_id plus locale_id, so one pattern ID can appear in several rows, one per
	// locale. Both key fields are marked requiredIf "true".
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "pattern_id")
	@WorkflowValidateField(requiredIf="true", fieldType="listPatternId")
	/** 一覧のPatternID */
	private String patternId;
	
	// The Javadoc comment sits between the two annotations here. Java accepts comments anywhere
	// among the modifiers, so both annotations still apply to localeId.
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "locale_id")
	/** ロケールID */
	@WorkflowValidateField(requiredIf="true", fieldType="localeId")
	private String localeId;
	
	// list_page_type and pattern_name are the only non-key columns declared required = true, and
	// they also carry requiredIf "true" for validation. default_flag, note and update_count are
	// all declared required = false.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "list_page_type",
			required = true)
	@WorkflowValidateField(requiredIf="true", fieldType="listPageType")
	/** 一覧画面の種類 */
	private String listPageType;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "pattern_name",
			required = true)
	@WorkflowValidateField(requiredIf="true", fieldType="listPatternName")
	/** 一覧パターン名 */
	private String patternName;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "default_flag",
			required = false)
	@WorkflowValidateField(fieldType = "defaultFlag")
	/** デフォルトフラグ */
	private String defaultFlag;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "note",
			required = false)
	@WorkflowValidateField(fieldType = "listPatternNote")
	/** 備考 */
	private String note;
	
	// The update count is held as a String, like every other scalar field in this class, so any
	// numeric comparison or increment has to parse it first.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "update_count",
			required = false)
	@WorkflowValidateField(fieldType = "updateCount")
	/** 更新回数 */
	private String updateCount;
	
	/** IMRefer一覧選択項目リストデータモデル */
	private ListPatternSelectedColumnListDataModel[] selectedColumnList;
	
	public ListPatternDataModel() {
		
	}
	
	/**
	 * IMRefer一覧_PatternIDを取得します。
	 * @return
	 */
	public String getPatternId() {
		return patternId;
	}
	
	/**
	 * IMRefer一覧_PatternIDを設定します。
	 * @param patternId
	 */
	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}
	
	/**
	 * IMRefer一覧_ロケールIDを取得します。
	 * @return
	 */
	public String getLocaleId() {
		return localeId;
	}
	
	/**
	 * IMRefer一覧_ロケールIDを設定します。
	 * @param localeId
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	
	/**
	 * IMRefer一覧_一覧種別を取得します。
	 * @return
	 */
	public String getListPageType() {
		return listPageType;
	}
	
	/**
	 * IMRefer一覧_一覧種別を設定します。
	 * @param listPageType
	 */
	public void setListPageType(String listPageType) {
		this.listPageType = listPageType;
	}
	
	/**
	 * IMRefer一覧_一覧パターン名を取得します。
	 * @return
	 */
	public String getPatternName() {
		return patternName;
	}
	
	/**
	 * IMRefer一覧_一覧パターン名を設定します。
	 * @param patternName
	 */
	public void setPatternName(String patternName) {
		this.patternName = patternName;
	}
	
	/**
	 * デフォルトフラグを取得します。
	 * @return
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}
	
	/**
	 * デフォルトフラグを設定します。
	 * @param defaultFlag
	 */
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
	
	/**
	 * IMRefer一覧_備考を取得します。
	 * @return
	 */
	public String getNote() {
		return note;
	}
	
	/**
	 * IMRefer一覧_備考を設定します。
	 * @param note
	 */
	public void setNote(String note) {
		this.note = note;
	}
	
	/**
	 * 更新回数を取得します。
	 * @return
	 */
	public String getUpdateCount() {
		return updateCount;
	}
	
	/**
	 * 更新回数を設定します。
	 * @param updateCount
	 */
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}

	/**
	 * IMRefer一覧_選択項目情報リストデータモデルを取得します。
	 * @return IMRefer一覧_選択項目情報リストデータモデル
	 */
	public ListPatternSelectedColumnListDataModel[] getSelectedColumnList() {
		// Returns the stored array itself, so changes made to its elements are seen by this model
		// as well.
		return selectedColumnList;
	}
	
	/**
	 * IMRefer一覧_選択項目情報リストデータモデルを設定します。
	 * @param selectedColumnList IMRefer一覧_選択項目情報リストデータモデル
	 */
	public void setSelectedColumnList(
			ListPatternSelectedColumnListDataModel[] selectedColumnList) {
		// Keeps the reference passed in rather than copying it. A later change to the caller's
		// array also changes what getSelectedColumnList returns.
		this.selectedColumnList = selectedColumnList;
	}
}
