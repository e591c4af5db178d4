/*
 * Defines an extension event that registers a department logic followed by a role logic with the
 * base class and overrides nothing else.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * 主要部門・ロール拡張イベント
 *
 */
public class DepartmentAndRoleExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public DepartmentAndRoleExtendEvent()
	{
		super.addExecuteList(new DepartmentExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
	}

}
