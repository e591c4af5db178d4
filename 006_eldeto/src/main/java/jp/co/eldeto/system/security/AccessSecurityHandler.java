package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.security.SessionConfig;

/**
 * インストールするアプリケーション固有のアクセスコントロールセキュリティ設定「access-security」についての設定情報を取り扱うクラス。<br>
 *
 *
 * @see jp.co.eldeto.foundation.security.SessionConfig
 * @see jp.co.eldeto.system.security.FilterConfig
 * @see jp.co.eldeto.system.security.SecurityConfig
 * @see jp.co.eldeto.system.security.AccessConfig
 * @see jp.co.eldeto.system.security.PermissionConfig
 * @see jp.co.eldeto.system.security.BackupConfig
 * @see jp.co.eldeto.system.security.DatabaseConfig
 */
public interface AccessSecurityHandler {

	/**
	 * アクセスコントロールセキュリティ設定内の「session-config」要素についての設定情報を返します。
	 * 
	 * @return SessionConfig 「session-config」についての設定情報
	 */
	public SessionConfig getSessionConfig();
	
	/**
	 * アクセスコントロールセキュリティ設定内の「filter-config」要素についての設定情報を返します。
	 * 
	 * @return FilterConfig 「filter-config」についての設定情報
	 */
	public FilterConfig getFilterConfig();
	
	/**
	 * アクセスコントロールセキュリティ設定内の「security-config」要素についての設定情報を返します。
	 * 
	 * @return SecurityConfig 「security-config」についての設定情報
	 */
	public SecurityConfig getSecurityConfig();
	
	/**
	 * アクセスコントロールセキュリティ設定内の「access-config」要素についての設定情報を返します。
	 * 
	 * @return AccessConfig 「access-config」についての設定情報
	 */
	public AccessConfig getAccessConfig();
	
	/**
	 * アクセスコントロールセキュリティ設定内の「permission-config」要素についての設定情報を返します。
	 * 
	 * @return PermissionConfig 「permission-config」についての設定情報
	 */
	public PermissionConfig getPermissionConfig();
	
	/**
	 * アクセスコントロールセキュリティ設定内の「backup-config」要素についての設定情報を返します。
	 * 
	 * @return BackupConfig 「backup-config」についての設定情報
	 */
	public BackupConfig getBackupConfig(); 
	
	/**
	 * アクセスコントロールセキュリティ設定内の「database-config」要素についての設定情報を返します。
	 * 
	 * @return DatabaseConfig 「database-config」についての設定情報
	 */
	public DatabaseConfig getDatabaseConfig(); 
	
	
}
