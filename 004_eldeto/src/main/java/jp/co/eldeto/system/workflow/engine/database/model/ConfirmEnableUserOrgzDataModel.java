/*
 * Adds no members to ConfirmEnableUserOrgzDataSelectModel; it only restates the DAO annotation,
 * naming imw_t_confirm_orgz with PARAMETER and RESULT mapping.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

@WorkflowDAOClass(
		tableName = "imw_t_confirm_orgz",
		mapping = { MappingType.PARAMETER, MappingType.RESULT }
	)
public class
		ConfirmEnableUserOrgzDataModel
	extends
		ConfirmEnableUserOrgzDataSelectModel
	{

	}
