/*
 * Defines an extension event that only registers a company-post logic and then a public-group
 * logic with the base class, adding no behaviour of its own.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupExtendLogic;

/**
 * 社内役職・パブリックグループ拡張イベント
 *
 */
public class CompanyPostAndPublicGroupExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public CompanyPostAndPublicGroupExtendEvent()
	{
		super.addExecuteList(new CompanyPostExtendLogic());
		super.addExecuteList(new PublicGroupExtendLogic());
	}

}
