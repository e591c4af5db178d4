/*
 * Registers two steps in order, group first and group role second, so a "group|role" parameter
 * gives each step its own piece, only users matching both are kept, and the pair triggers
 * parameter expansion in ExtendEventBase.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupRoleExtendLogic;

/**
 *
 * intra-mart Accel Platform 拡張パラメータ用WorkflowAuthorityEventListener
 * グループ＋グループ内役割
 *
 */
public class PublicGroupAndPublicGroupRoleExtendEvent extends ExtendEventBase {

	/**
	 * コンストラクタ
	 */
	public PublicGroupAndPublicGroupRoleExtendEvent() {
		super();
		super.addExecuteList(new PublicGroupExtendLogic());		//グループ
		super.addExecuteList(new PublicGroupRoleExtendLogic());	//グループ内役割
	}
}
