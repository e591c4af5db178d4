/*
 * Reads a backup-group XML node and holds one BackupInfo for each of seven fixed child elements,
 * from admin menu through batch. The node-reading constructor looks up each child by its element
 * name and wraps the result in a BackupInfoImpl. BackupInfoImpl accepts a null node, so a missing
 * child still yields a non-null BackupInfo whose import and export are both null. The no-argument
 * constructor leaves every field null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * バックアップ対象の権限グループ設定情報を持つデータです。
 */
public class BackupGroupInfoImpl implements BackupGroupInfo {
	
	/**
	 * Child element names looked up under the group node, one per getter.
	 */
	private static final String ID_ADMIN_MENU_BACKUP = "admin-menu-backup";
	private static final String ID_ACCOUNT_BACKUP= "account-backup";
	private static final String ID_ROLE_BACKUP= "role-backup";
	private static final String ID_MENU_BACKUP= "menu-backup";
	private static final String ID_CONTROLLER_BACKUP= "controller-backup";
	private static final String ID_CALENDAR_BACKUP= "calendar-backup";
	private static final String ID_BATCH_BACKUP= "batch-backup";

	private BackupInfo adminMenuBackup = null;
	private BackupInfo acountBackup = null;
	private BackupInfo roleBackup = null;
	private BackupInfo menuBackup = null;
	private BackupInfo controllerBackup = null;
	private BackupInfo calendarBackup = null;
	private BackupInfo batchBackup = null;
	
	/**
	 * コンストラクタ
	 */
	BackupGroupInfoImpl(){};
	
	/**
	 * コンストラクタ
	 * @param backupGroupNode XmlNode
	 */
	BackupGroupInfoImpl( XmlNode backupGroupNode ){
		// Each lookup may return null when the child is absent; BackupInfoImpl handles that case
		// instead of this constructor.
		XmlNode adminMenuBackupNode =backupGroupNode.lookup( ID_ADMIN_MENU_BACKUP ) ;
		XmlNode acountBackupNode =backupGroupNode.lookup( ID_ACCOUNT_BACKUP ) ;
		XmlNode roleBackupNode =backupGroupNode.lookup( ID_ROLE_BACKUP ) ;
		XmlNode menuBackupNode =backupGroupNode.lookup( ID_MENU_BACKUP ) ;
		XmlNode controllerBackupNode =backupGroupNode.lookup( ID_CONTROLLER_BACKUP ) ;
		XmlNode calendarBackupNode =backupGroupNode.lookup( ID_CALENDAR_BACKUP ) ;
		XmlNode batchBackupNode =backupGroupNode.lookup( ID_BATCH_BACKUP ) ;
		
		// After this constructor, every getter returns a non-null BackupInfo, even when the group
		// node has none of the seven children.
		adminMenuBackup = new BackupInfoImpl( adminMenuBackupNode );
		acountBackup = new BackupInfoImpl( acountBackupNode );
		roleBackup = new BackupInfoImpl( roleBackupNode );
		menuBackup = new BackupInfoImpl( menuBackupNode );
		controllerBackup = new BackupInfoImpl( controllerBackupNode );
		calendarBackup = new BackupInfoImpl( calendarBackupNode );
		batchBackup = new BackupInfoImpl( batchBackupNode );
	}

	/**
	 * 管理者メニューバックアップ情報を取得します。
	 * @return BackupInfo 管理者メニューバックアップ情報
	 */
	public BackupInfo getAdminMenuBackup(){
		return adminMenuBackup;
	}
	
	/**
	 * アカウントバックアップ情報を取得します。
	 * @return BackupInfo アカウントバックアップ情報
	 */
	public BackupInfo getAccountBackup(){
		return acountBackup;
	}
	
	/**
	 * ロールバックアップ情報を取得します。
	 * @return BackupInfo ロールバックアップ情報
	 */
	public BackupInfo getRoleBackup(){
		return roleBackup;
	}
	
	/**
	 * メニューバックアップ情報を取得します。
	 * @return BackupInfo メニューバックアップ情報
	 */
	public BackupInfo getMenuBackup(){
		return menuBackup;
	}
	
	/**
	 * コントローラバックアップ情報を取得します。
	 * @return BackupInfo コントローラバックアップ情報
	 */
	public BackupInfo getControllerBackup(){
		return controllerBackup;
	}
	
	/**
	 * カレンダーバックアップ情報を取得します。
	 * @return BackupInfo カレンダーバックアップ情報
	 */
	public BackupInfo getCalendarBackup(){
		return calendarBackup;
	}
	
	/**
	 * バッチバックアップ情報を取得します。
	 * @return BackupInfo バッチバックアップ情報
	 */
	public BackupInfo getBatchBackup(){
		return batchBackup;
	}
}
