package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ユーザデータのアーカイブテーブル(テーブル名は年月ごと)のデータモデル。
 */
@WorkflowDAOClass(tableName = "",
                  mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ArcMatterUserDataModel {
	// Has no field annotation; with no table named in the class annotation, the archive table is
	// chosen per instance here.
	private String tableName;

	// The only mapped column, marked as the primary field and used both to bind parameters and to
	// read results.
	@WorkflowDAOPrimaryField(
			columnName = "user_data_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String userDataId;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getUserDataId() {
		return userDataId;
	}

	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
}
