package jp.co.eldeto.system.security;

/**
 * バックアップ対象情報へアクセスする情報を提供するインターフェースです。
 */
public interface BackupGroupInfo {
	
	/**
	 * 管理者メニューバックアップ情報を取得します。
	 * @return BackupInfo 管理者メニューバックアップ情報
	 */
	BackupInfo getAdminMenuBackup();
	
	/**
	 * アカウントバックアップ情報を取得します。
	 * @return BackupInfo アカウントバックアップ情報
	 */
	BackupInfo getAccountBackup();
	
	/**
	 * ロールバックアップ情報を取得します。
	 * @return BackupInfo ロールバックアップ情報
	 */
	BackupInfo getRoleBackup();
	
	/**
	 * メニューバックアップ情報を取得します。
	 * @return BackupInfo メニューバックアップ情報
	 */
	BackupInfo getMenuBackup();
	
	/**
	 * コントローラバックアップ情報を取得します。
	 * @return BackupInfo コントローラバックアップ情報
	 */
	BackupInfo getControllerBackup();

	/**
	 * カレンダーバックアップ情報を取得します。
	 * @return BackupInfo カレンダーバックアップ情報
	 */
	BackupInfo getCalendarBackup();

	/**
	 * バッチバックアップ情報を取得します。
	 * @return BackupInfo バッチバックアップ情報
	 */
	BackupInfo getBatchBackup();

}
