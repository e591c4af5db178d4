/*
 * Defines an event whose constructor, after the base constructor runs, registers one
 * RoleExtendLogic instance with the base class through addExecuteList.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * <p>ロールのロジックを実行するイベントクラス。</p>
 */
public class RoleExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public RoleExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new RoleExtendLogic());
	}

}
