/*
 * Adds nothing to ConfirmDataSelectModel; it repeats the same imw_t_confirm table and mapping
 * annotation and inherits every field and accessor.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

@WorkflowDAOClass(
		tableName = "imw_t_confirm",
		mapping = { MappingType.PARAMETER, MappingType.RESULT }
	)
public class
		ConfirmDataModel
	extends
		ConfirmDataSelectModel
	{

	}
