/*
 * Defines an extension event whose only setup is registering one company-post logic with the base
 * class.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;

/**
 * 社内役職拡張イベント
 *
 */
public class CompanyPostExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public CompanyPostExtendEvent()
	{
		super.addExecuteList(new CompanyPostExtendLogic());
	}

}
