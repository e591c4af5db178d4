/*
 * Loads an XML administration file from conf/ at construction and keeps its root node together
 * with two views built from it. The access settings come from access-config, which must be
 * present. The backup categories come from backup-config, which may be absent. A failure to open
 * or parse the file ends construction with AccessSecurityConfigException, so a constructed handler
 * has a root node and access info.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * AdministrationFileAccessHandler
 * 
 * 
 */
public class AdministrationFileAccessHandler implements AccessHandler
{
    /** rootパス */
    private static final String ROOT_FOLDER 
      ="conf/";
    /** access-configタグ取得用定数 */
    private static final String ID_ACCESS_CONFIG          = "access-config";
    /** backup-configタグ取得用 */
    private static final String ID_BACKUP_CONFIG          = "backup-config";
    
    /** ルートノード */
    private XmlNode rootNode;
    /** アクセス情報 */
    private AccessInfo accessInfo;
    /** バックアップカテゴリ */
    private BackupCategoriesInfo backupCategoriesInfo = null;

    /**
     * <p>ストリームを取得します。</p>
     * @param fileName ファイル名
     * @return ストリーム
     */
    public InputStream getInputStream(String fileName)
    {
        // fileName is taken relative to conf/, so "a.xml" opens "conf/a.xml".
        String file = ROOT_FOLDER + fileName;
    	AdministrationFile adminFile = new AdministrationFile(file);
    	try
    	{
            return adminFile.getInputStream();
    	}
        catch (IOException e)
        {
            Report.error.write(
                  AccessSecurityMessageBundle.getMessage(
                  "access.security.file.not.found", file), e);
            
            // The error is logged and then thrown; it needs no throws clause here, so
            // AccessSecurityConfigException is unchecked.
            throw new AccessSecurityConfigException(
                  AccessSecurityMessageBundle.getMessage(
                  "access.security.file.not.found", file));
        }	
    }
    
    /**
     * <p>コンストラクタ</p>
     * <p>XMLファイルを読み込み、ノード格納</p>
     */
    public AdministrationFileAccessHandler(String fileName)
    {
        // 例外が発生した場合はXML取得不可とする
        InputStream inputStream = getInputStream(fileName);
        // getInputStream runs before this try, so its exception reaches the caller as thrown
        // rather than being wrapped as a parse error.
        try
        {
            rootNode = new XmlNode(DOMBuilder.newInstance(inputStream).getRootNode());
            XmlNode accessNode = rootNode.lookup(ID_ACCESS_CONFIG);
            if (accessNode == null)
            {
                throw new AccessSecurityConfigException(
                  AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"));
            }
            accessInfo = new AccessInfoImpl(accessNode);
            
            XmlNode backupCategoriesNode = rootNode.lookup(ID_BACKUP_CONFIG);
            if (backupCategoriesNode != null)
            {
                backupCategoriesInfo = new BackupCategoriesInfoImpl(backupCategoriesNode);
            }
        }
        catch (AccessSecurityConfigException aex)
        {
            // Rethrown unchanged so the catch-all below does not wrap it a second time.
            throw aex;
        }
        catch (Exception e)
        {
            // Any other failure, such as a parse error from DOMBuilder, is wrapped with the
            // parse-error message and keeps the cause.
            throw new AccessSecurityConfigException(
                  AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"), e);
        }
    }
    
    /**
     * <p>アクセスセキュリティの情報を得る。</p>
     * @return accessInfo アクセスセキュリティの情報
     */
    public AccessInfo getAccessInfo()
    {
        return accessInfo;
    }
    
    /**
     * <p>バックアップ情報を得る。</p>
     * @return backupInfo バックアップ情報
     */
    public BackupCategoriesInfo getBackupCategoriesInfo()
    {
        // Null when the file has no backup-config element.
        return backupCategoriesInfo;
    }
    
    /**
     * <p>ノードを得る。</p>
     * @return node ノード
     */
    public XmlNode getNode()
    {
        return rootNode;
    }
}
