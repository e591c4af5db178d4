/*
 * Defines an event whose constructor, after the base constructor runs, registers one
 * PublicGroupRoleExtendLogic instance with the base class through addExecuteList.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupRoleExtendLogic;

/**
 * <p>パブリックグループ役割のロジックを実行するイベントクラス。</p>
 */
public class PublicGroupRoleExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public PublicGroupRoleExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new PublicGroupRoleExtendLogic());
		
	}

}
