/*
 * Defines an extension event that registers a department logic and then a company-post logic with
 * the base class; all other behaviour is inherited.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;

/**
 * 主要部門・社内役職の拡張イベント
 *
 */
public class DepartmentAndCompanyPostExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public DepartmentAndCompanyPostExtendEvent()
	{
		super.addExecuteList(new DepartmentExtendLogic());
		super.addExecuteList(new CompanyPostExtendLogic());

	}

}
