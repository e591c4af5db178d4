/*
 * Data model for table imw_t_user_select_column_list, mapped by annotations for both parameters
 * and results. user_code and list_page_type are the primary fields, the same two values
 * SelectDao4UserListPatternData binds when it looks a row up. pattern_id is a required plain
 * field.
 */
package jp.co.eldeto.system.workflow.api.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ユーザ選択カラムリスト情報Daoモデルクラス
 *
 */
@WorkflowDAOClass(
	tableName = "imw_t_user_select_column_list"
	, mapping = { MappingType.PARAMETER , MappingType.RESULT }
)
public class UserSelectColumnListDataModel {

	// userCode and listPageType together form the key; getUserSelectColumnListData filters on
	// exactly these two.
	@WorkflowDAOPrimaryField(
		columnName = "user_code",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String userCode;

	@WorkflowDAOPrimaryField(
		columnName = "list_page_type",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String listPageType;

	// Marked required, unlike the key fields, which declare no required attribute.
	@WorkflowDAOField(
			columnName = "pattern_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String patternId;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getListPageType() {
		return listPageType;
	}

	public void setListPageType(String listPageType) {
		this.listPageType = listPageType;
	}

	public String getPatternId() {
		return patternId;
	}

	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}
}
