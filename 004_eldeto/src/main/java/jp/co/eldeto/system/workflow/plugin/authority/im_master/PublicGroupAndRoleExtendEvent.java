/*
 * Defines an event whose constructor, after the base constructor runs, registers two logic objects
 * with the base class through addExecuteList: a PublicGroupExtendLogic first, then a
 * RoleExtendLogic.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * <p>パブリックグループとロールのロジックを実行するイベントクラス。</p>
 */
public class PublicGroupAndRoleExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public PublicGroupAndRoleExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new PublicGroupExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
	}

}
