/*
 * Defines an extension event that registers a company-post logic followed by a role logic with the
 * base class and overrides nothing else.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * 社内役職・主要ロール拡張イベント
 *
 */
public class CompanyPostAndRoleExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public CompanyPostAndRoleExtendEvent()
	{
		super.addExecuteList(new CompanyPostExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
	}

}
