package jp.co.eldeto.system.secure.license;

/**
 * システム的なパーミッションをチェックするインターフェイス
 * 
 */
public interface SystemPermissionChecker {

	/**
	 * システムが実行可能かどうかを判定します
	 * 
	 * @return true:チェックOK
	 */
	public boolean checkPermission();
}
