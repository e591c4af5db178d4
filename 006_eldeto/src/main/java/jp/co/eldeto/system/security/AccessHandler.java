package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * アクセスコントロールセキュリティ設定「access-config」等についての設定情報と
 * アクセスコントロールセキュリティのバックアップ設定「backup-config」に設定されたバックアップカテゴリ情報を取り扱うクラス。<br>
 *
 *
 * @see jp.co.eldeto.system.security.AccessHandlerImpl
 * @see jp.co.eldeto.system.security.BackupCategoriesInfo
 */
public interface AccessHandler {

	/**
	 * アクセスコントロールセキュリティ設定「access-config」についての設定情報を返します。
	 * 
	 * @return AccessInfo アクセスコントロールセキュリティ設定「access-config」についての設定情報
	 */
	public AccessInfo getAccessInfo();

	/**
	 * アクセスコントロールセキュリティのバックアップ設定「backup-config」についての設定情報を返します。
	 * 
	 * @return BackupCategoriesInfo バックアップ設定「backup-config」についての設定情報
	 */
	public BackupCategoriesInfo getBackupCategoriesInfo();
	
	/**
	 * アクセスコントロールセキュリティ設定のXMLデータを返します。
	 * 
	 * @return XmlNode アクセスコントロールセキュリティ設定のXMLデータ
	 */
	public XmlNode getNode();
	
}
