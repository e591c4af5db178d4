/*
 * Defines an extension event whose only setup is registering one department logic with the base
 * class.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;

/**
 * 主要部門拡張イベント
 *
 */
public class DepartmentExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public DepartmentExtendEvent()
	{
		super.addExecuteList(new DepartmentExtendLogic());
	}

}
