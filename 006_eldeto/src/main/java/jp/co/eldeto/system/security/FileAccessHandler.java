/*
 * Loads access-security settings from an XML file on disk. The constructor opens the file, parses
 * it into a root node and builds AccessInfo from the required access-config element. When a
 * backup-config element is present, it also builds BackupCategoriesInfo from it. The getters only
 * return what the constructor stored. A missing file, a missing access-config element or a parse
 * failure surfaces as AccessSecurityConfigException.
 */
package jp.co.eldeto.system.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.system.Report;

/**
 * ファイルから設定情報を取得するAccessHandlerの実装クラスです。
 */
public class FileAccessHandler implements AccessHandler
{
	/** タグID */
	//==============================================================================
	// ルート要素
	//==============================================================================
	/**	[タグID]アクセスセキュリティ設定 */
	private static final String ID_ACCESS_CONFIG = "access-config";
	/**	[タグID]バックアップ対象カテゴリ設定 */
	private static final String ID_BACKUP_CONFIG = "backup-config";

	private XmlNode rootNode;
	private AccessInfo accessInfo;
	private BackupCategoriesInfo backupCategoriesInfo;

	/**
	 * Opens the path with FileInputStream. If the file is missing or unreadable, the error is
	 * logged through Report.error with its cause, then rethrown as AccessSecurityConfigException
	 * without the cause.
	 */
	public InputStream getInputStream(String name) {
		try {
			return new FileInputStream(name);
		} catch (IOException e) {
			Report.error.write(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", name), e);
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", name));
		}
	}

	public FileAccessHandler(String fileName){

		// The file is opened before the try block, so its exception reaches the caller directly.
		InputStream inputStream = getInputStream(fileName);
		DOMBuilder builder = null ;
		try {
			builder = DOMBuilder.newInstance(inputStream);
			this.rootNode = new XmlNode(builder.getRootNode());

			//==================================================================
			//アクセス情報を取得
			//==================================================================
			XmlNode accessNode = rootNode.lookup(ID_ACCESS_CONFIG);
			if(accessNode != null){
				this.accessInfo = new AccessInfoImpl(accessNode);
			}else{
				// access-config is mandatory; without it, construction fails.
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"));
			}

			//==================================================================
			//バックアップカテゴリ情報を取得
			//==================================================================
			XmlNode backupCategoriesNode = rootNode.lookup(ID_BACKUP_CONFIG);
			if(backupCategoriesNode != null){
				// backup-config is optional; when it is absent, getBackupCategoriesInfo returns
				// null.
				this.backupCategoriesInfo = new BackupCategoriesInfoImpl(backupCategoriesNode);
			}
		} catch (AccessSecurityConfigException e) {
			// Config exceptions, including the one thrown above, pass through unchanged so they
			// are not wrapped twice. Any other exception is wrapped with the parse-error message.
			throw e;
		} catch (Exception e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"), e);
		}
	}

	/**
	 * アクセスセキュリティ設定を取得します。
	 * @return	アクセスセキュリティ設定
	 */
	@Override
    public AccessInfo getAccessInfo(){
		return accessInfo;
	}

	/**
	 * バックアップカテゴリ情報を取得します。
	 * @return	バックアップカテゴリ情報
	 */
	@Override
    public BackupCategoriesInfo getBackupCategoriesInfo(){
		return backupCategoriesInfo;
	}

	@Override
	public XmlNode getNode() {
		return this.rootNode;
	}

}
