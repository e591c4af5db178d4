package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

/**
 *  imw_t_cpl_matter_confirm_user テーブルのデータ取得用のモデルクラスです。
 */
@WorkflowDAOClass(tableName = "imw_t_cpl_matter_confirm_user", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class CplMatterConfirmUserDataModel extends ConfirmEnableUserDataSelectModel {
}
