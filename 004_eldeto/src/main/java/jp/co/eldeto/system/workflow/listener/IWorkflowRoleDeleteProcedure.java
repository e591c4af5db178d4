package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * ロール削除時に振舞う処理を定義する為のインタフェースです。
 * 
 */
public interface IWorkflowRoleDeleteProcedure {

	/**
	 * ロール削除後の処理を行います。
	 * @param corpCd 企業コード
	 * @param roleCd 削除ロールコード
	 * @throws AccessSecurityListenerExcpetion リスナーにより発生した例外
	 */
	public void postDeleteRole(String corpCd, String roleCd) throws AccessSecurityListenerExcpetion;
}
