/*
 * Describes one column chosen for a list pattern, stored in imw_m_selected_column_list: which
 * column, its classification, display position, sort settings, width and wrap setting. Each row is
 * keyed by pattern_id plus column_id, so a pattern holds at most one row per column ID. These
 * objects are the elements of ListPatternDataModel's selectedColumnList array, and both classes
 * validate pattern_id as listPatternId. All values are Strings and pass through plain accessors
 * with no conversion.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * IMRefer一覧パターンに設定する項目のモデルクラス。
 *
 */
@WorkflowDAOClass(
		tableName = "imw_m_selected_column_list", 
		mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "ListPatternSelectedColumnListDataModel")
public class ListPatternSelectedColumnListDataModel {
	// pattern_id and column_id together form the primary key, and both are marked requiredIf
	// "true" for validation.
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "pattern_id")
	@WorkflowValidateField(requiredIf="true", fieldType="listPatternId")
	/** 一覧のPatternID */
	private String patternId;
	
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "column_id")
	@WorkflowValidateField(requiredIf="true", fieldType="columnId")
	/** カラムID */
	private String columnId;
	
	// column_classify is the only non-key column declared required = true, and it is also
	// validated as required. Every later column is declared required = false.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "column_classify",
			required = true)
	@WorkflowValidateField(requiredIf="true", fieldType="columnType")
	/** カラム分類 */
	private String columnClassify;
	
	// The display sequence is kept as a String. To order columns by it numerically, a caller has
	// to parse it first; a plain string comparison would put "10" before "9".
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "display_sequence",
			required = false)
	@WorkflowValidateField(fieldType = "displaySequence")
	/** 表示順 */
	private String displaySequence;
	
	// Three optional fields describe sorting: sort_flag, sort_order for ascending or descending,
	// and sort_classify for the position among the sort keys. All three are declared required =
	// false.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "sort_flag",
			required = false)
	@WorkflowValidateField(fieldType = "sortFlag")
	/** ソートフラグ */
	private String sortFlag;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "sort_order",
			required = false)
	@WorkflowValidateField(fieldType = "sortOrder")
	/** ソート順(昇順or降順) */
	private String sortOrder;
	
	// The field and column are named sortClassify and sort_classify, while its validation type is
	// sortSequence. The accessors use the field name.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "sort_classify",
			required = false)
	@WorkflowValidateField(fieldType = "sortSequence")
	/** ソート順(ソート順序) */
	private String sortClassify;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "column_width",
			required = false)
	@WorkflowValidateField(fieldType = "columnWidth")
	/** カラム幅 */
	private String columnWidth;
	
	// Like the other optional columns, nowrap_flag is declared required = false, and its
	// validation annotation sets no requiredIf.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "nowrap_flag",
			required = false)
	@WorkflowValidateField(fieldType = "nowrapFlag")
	/** 折り返し表示(無効フラグ) */
	private String nowrapFlag;
	
	/**
	 * コンストラクタ。
	 */
	public ListPatternSelectedColumnListDataModel() {
		
	}
	
	/**
	 * 一覧パターンIDを取得します。
	 * @return
	 */
	public String getPatternId() {
		return patternId;
	}
	
	/**
	 * 一覧パターンIDを設定します。
	 * @param patternId
	 */
	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}
	
	/**
	 * カラムIDを取得します。
	 * @return
	 */
	public String getColumnId() {
		return columnId;
	}
	
	/**
	 * カラムIDを設定します。
	 * @param columnId
	 */
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	
	/**
	 * カラム分類を取得します。
	 * @return
	 */
	public String getColumnClassify() {
		return columnClassify;
	}
	
	/**
	 * カラム分類を設定します。
	 * @param columnClassify
	 */
	public void setColumnClassify(String columnClassify) {
		this.columnClassify = columnClassify;
	}
	
	/**
	 * 表示順を取得します。
	 * @return
	 */
	public String getDisplaySequence() {
		return displaySequence;
	}
	
	/**
	 * 表示順を設定します。
	 * @param displaySequence
	 */
	public void setDisplaySequence(String displaySequence) {
		this.displaySequence = displaySequence;
	}
	
	/**
	 * ソートフラグを取得します。
	 * @return
	 */
	public String getSortFlag() {
		return sortFlag;
	}
	
	/**
	 * ソートフラグを設定します。
	 * @param sortFlag
	 */
	public void setSortFlag(String sortFlag) {
		this.sortFlag = sortFlag;
	}
	
	/**
	 * ソート順(昇順or降順)を取得します。
	 * @return
	 */
	public String getSortOrder() {
		return sortOrder;
	}
	
	/**
	 * ソート順(昇順or降順)を設定します。
	 * @param sortOrder
	 */
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	/**
	 * ソート順(ソート順序)を取得します。
	 * @return
	 */
	public String getSortClassify() {
		return sortClassify;
	}
	
	/**
	 * ソート順(ソート順序)を設定します。
	 * @param sortClassify
	 */
	public void setSortClassify(String sortClassify) {
		this.sortClassify = sortClassify;
	}
	
	/**
	 * カラム幅を取得します。
	 * @return
	 */
	public String getColumnWidth() {
		return columnWidth;
	}
	
	/**
	 * カラム幅を設定します。
	 * @param columnWidth
	 */
	public void setColumnWidth(String columnWidth) {
		this.columnWidth = columnWidth;
	}
	
	/**
	 * 折り返し表示(無効フラグ)を取得します。
	 * @return
	 */
	public String getNowrapFlag() {
		return nowrapFlag;
	}
	
	/**
	 * 折り返し表示(無効フラグ)を設定します。
	 * @param nowrapFlag
	 */
	public void setNowrapFlag(String nowrapFlag) {
		this.nowrapFlag = nowrapFlag;
	}

}
