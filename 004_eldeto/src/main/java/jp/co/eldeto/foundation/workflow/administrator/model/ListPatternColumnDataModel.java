/*
 * Carries one result row describing a list column: its ID, list page type, sort key and sort flag,
 * all as Strings. Unlike the list pattern models, the class and its fields are declared for RESULT
 * mapping only, with no primary field and no validation annotations. It therefore serves as a
 * result shape, filled from a query and read through the getters.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ListPatternColumnDataModel {
	/**
	 * Every field in this class uses the same declaration: result mapping only and required =
	 * false, so none of them is marked as a key or as mandatory.
	 */
	@WorkflowDAOField(mapping = MappingType.RESULT, columnName = "", required = false)
	private String columnId;
	
	@WorkflowDAOField(mapping = MappingType.RESULT, columnName = "", required = false)
	private String listPageType;
	
	@WorkflowDAOField(mapping = MappingType.RESULT, columnName = "", required = false)
	private String sortKey;
	
	@WorkflowDAOField(mapping = MappingType.RESULT, columnName = "", required = false)
	private String sortFlag;
	
	public ListPatternColumnDataModel() {
		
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
	 * 一覧画面種類を取得します。
	 * @return
	 */
	public String getListPageType() {
		return listPageType;
	}
	
	/**
	 * 一覧画面種類を設定します。
	 * @param listPageType
	 */
	public void setListPageType(String listPageType) {
		this.listPageType = listPageType;
	}
	
	/**
	 * ソートキーを取得します。
	 * @return
	 */
	public String getSortKey() {
		return sortKey;
	}
	
	/**
	 * ソートキーを設定します。
	 * @param sortKey
	 */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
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
	
}
