/*
 * Defines an event whose constructor, after the base constructor runs, registers two logic objects
 * with the base class through addExecuteList: a PublicGroupRoleExtendLogic first, then a
 * RoleExtendLogic.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupRoleExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * <p>パブリックグループ役割とロールのロジックを実行するイベントクラス。</p>
 */
public class PublicGroupRoleAndRoleExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public PublicGroupRoleAndRoleExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new PublicGroupRoleExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
		
	}

}
