/*
 * Defines an event whose constructor, after the base constructor runs, registers one
 * UserExtendLogic instance with the base class through addExecuteList.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UserExtendLogic;

/**
 * <p>ユーザーのロジックを実行するイベントクラス。</p>
 */
public class UserExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public UserExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new UserExtendLogic());
	}

}
