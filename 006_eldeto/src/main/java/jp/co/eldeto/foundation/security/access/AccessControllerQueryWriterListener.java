package jp.co.eldeto.foundation.security.access;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * <p>
 * アクセスコントローラの登録更新前に呼ばれるリスナー。</p>
 * 
 */
public interface AccessControllerQueryWriterListener extends PropertyInitParamable {

	/**
	 * <p>アクセスコントローラ登録前に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void queryCreate(
			String groupId,
			AccessController controller
	) throws AccessSecurityListenerExcpetion;

	/**
	 * <p>アクセスコントローラ削除前に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controllerId アクセスコントローラid
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void queryDelete(
			String groupId,
			String controllerId
		) throws AccessSecurityListenerExcpetion;

	/**
	 * <p>アクセスコントローラ更新前に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void queryUpdate(
			String groupId, 
			AccessController controller
		) throws AccessSecurityListenerExcpetion;

}
