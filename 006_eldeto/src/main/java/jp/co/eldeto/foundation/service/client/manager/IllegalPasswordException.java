package jp.co.eldeto.foundation.service.client.manager;

/**
 * <p>
 * <strong>イントラマートシステム管理者用</strong><br>
 * パスワードが未設定または不正な場合にスローされます。
 * </p>
 */
public class IllegalPasswordException extends Exception {
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param msg エラーメッセージ
	 */
	public IllegalPasswordException(String msg){
		// Carries only a message; no cause is attached.
		super(msg);
	}
}
