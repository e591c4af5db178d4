package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

/**
 * 確認のアーカイブテーブル(テーブル名は年月ごと)のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class ArcMatterConfirmDataModel extends ConfirmDataSelectModel {
	// Has no field annotation, and the class annotation names no table, so the archive table is
	// chosen per instance through this field.
	private String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
