/*
 * Defines an event whose constructor, after the base constructor runs, registers one
 * PublicGroupExtendLogic instance with the base class through addExecuteList.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupExtendLogic;

/**
 * <p>パブリックグループのロジックを実行するイベントクラス。</p>
 */
public class PublicGroupExtendEvent extends ExtendEventBase {
	
	/**
	 * <p>コンストラクター。</p>
	 */
	public PublicGroupExtendEvent() {
		super();
		
		// 実行するロジッククラスを登録します。
		super.addExecuteList(new PublicGroupExtendLogic());
	}

}
