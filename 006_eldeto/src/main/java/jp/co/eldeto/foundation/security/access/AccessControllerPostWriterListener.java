package jp.co.eldeto.foundation.security.access;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * <p>
 * アクセスコントローラの登録更新後に呼ばれるリスナー。</p>
 * 
 */
public interface AccessControllerPostWriterListener extends PropertyInitParamable {

	/**
	 * <p>アクセスコントローラ登録後に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void postCreate(
			String groupId,
			AccessController controller
	) throws AccessSecurityListenerExcpetion;

	/**
	 * <p>アクセスコントローラ削除後に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controllerId アクセスコントローラID
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void postDelete(
			String groupId,
			String controllerId
		) throws AccessSecurityListenerExcpetion;

	/**
	 * <p>アクセスコントローラ更新後に呼ばれるリスナー。</p>
	 * @param groupId グループ ID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityListenerExcpetion リスナーの処理でエラーが発生したとき 
	 */
	public void postUpdate(
			String groupId, 
			AccessController controller
		) throws AccessSecurityListenerExcpetion;

}
