/*
 * Parses the access-security XML from a stream into seven configuration objects, one per top-level
 * section, and serves them through getters. The constructor reads the stream into a DOM and looks
 * up each section in a fixed order. It passes each section to its implementing class.
 * Security-config, access-config and backup-config must be present; the other four are passed on
 * without a null check. Every failure surfaces as AccessSecurityConfigException.
 */
package jp.co.eldeto.system.security;

import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.SessionConfig;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * インストールするアプリケーション固有のアクセスコントロールセキュリティ設定「access-security」についての設定情報を取り扱うクラス。<br>
 *
 * @see jp.co.eldeto.system.security.AccessSecurityHandler
 */
public class AccessSecurityHandlerImpl implements AccessSecurityHandler {
	
//----------------------------------------------------------------------
// XML の要素名
//----------------------------------------------------------------------
	private static final String ID_SESSION_CONFIG                                      = "session-config";
	private static final String ID_FILTER_CONFIG                                         = "filter-config";
	private static final String ID_SECURITY_CONFIG                                     = "security-config";
	private static final String ID_ACCESS_CONFIG                                         = "access-config";
	private static final String ID_PERMISSION_CONFIG                                 = "permission-config";
	private static final String ID_BACKUP_CONFIG                                          = "backup-config";
	private static final String ID_DATABASE_CONFIG                                     = "database-config";
	
	private SessionConfig sessionConfig = null;
	private FilterConfig filterConfig = null;
	private SecurityConfig securityConfig = null;
	private AccessConfig accessConfig = null;
	private PermissionConfig permissionConfig = null;
	private BackupConfig backupConfig = null;
	private DatabaseConfig databaseConfig = null;

//----------------------------------------------------------------------
// コンストラクタ
//----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 */
	AccessSecurityHandlerImpl(InputStream stream) {
		// A null stream fails before any parsing, with a read error rather than a parse error.
		if (stream == null) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("access.security.config.read.error"));
		}
		
		try {
			//　access-security の XML 読み込み
			XmlNode root = new XmlNode(DOMBuilder.newInstance(stream).getRootNode());
			
			//　session-config
			XmlNode sessionConfigNode = root.lookup(ID_SESSION_CONFIG);
			// No null check is made here, so when session-config is absent SessionConfigImpl
			// receives whatever lookup returns. The same holds for filter-config,
			// permission-config and database-config.
			sessionConfig = new SessionConfigImpl(sessionConfigNode);
			
			// filter-config
			XmlNode filterConfigNode = root.lookup(ID_FILTER_CONFIG);
			filterConfig = new FilterConfigImpl(filterConfigNode);

			// security-config
			XmlNode securityConfigNode = root.lookup(ID_SECURITY_CONFIG);
			// Sections are handled in order, so a failure in session-config or filter-config is
			// raised before a missing security-config is noticed.
			if (securityConfigNode == null) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_SECURITY_CONFIG));
			}
			securityConfig = new SecurityConfigImpl(securityConfigNode);
			
			// access-config
			XmlNode accessConfigNode = root.lookup(ID_ACCESS_CONFIG);
			if (accessConfigNode == null) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_ACCESS_CONFIG));
			}
			// AccessConfigImpl applies its own checks to its ten resource elements and their
			// accessors, and throws from inside this try block.
			accessConfig = new AccessConfigImpl(accessConfigNode);
			
			// permission-config
			XmlNode permissionConfigNode = root.lookup(ID_PERMISSION_CONFIG);
			permissionConfig = new PermissionConfigImpl(permissionConfigNode);
			
			// backup-config
			XmlNode backupConfigNode = root.lookup(ID_BACKUP_CONFIG);
			if (backupConfigNode == null) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_BACKUP_CONFIG));
			}
			backupConfig = new BackupConfigImpl(backupConfigNode);

			// database-config
			XmlNode databaseConfigNode = root.lookup(ID_DATABASE_CONFIG);
			databaseConfig = new DatabaseConfigImpl(databaseConfigNode);
		} catch (AccessSecurityConfigException e) {
			// Rethrown unchanged so that the specific message, from this constructor or a nested
			// one, is kept rather than replaced by the generic parse error.
			throw e;
		} catch (Exception e) {
			// Anything else, such as malformed XML or a runtime error from a section constructor,
			// becomes a parse error that keeps the original as its cause.
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"),
				e);
		}
	}

//----------------------------------------------------------------------
// メソッド
//----------------------------------------------------------------------
	/**
	 * {@inheritDoc}
	 */
	public SessionConfig getSessionConfig() {
		// Each getter returns the object built once in the constructor; nothing is reparsed per
		// call.
		return sessionConfig;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public FilterConfig getFilterConfig() {
		return filterConfig;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SecurityConfig getSecurityConfig() {
		return securityConfig;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AccessConfig getAccessConfig() {
		return accessConfig;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public PermissionConfig getPermissionConfig() {
		return permissionConfig;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public BackupConfig getBackupConfig() {
		return backupConfig;
	}

	/**
	 * {@inheritDoc}
	 */
	public DatabaseConfig getDatabaseConfig() {
		return databaseConfig;
	}
}
