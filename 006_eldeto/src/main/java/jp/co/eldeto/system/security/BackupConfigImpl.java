/*
 * Turns backup-group elements into BackupGroupInfo records keyed by category and keeps the
 * categories in document order for listing. A group without a category stops construction with
 * AccessSecurityConfigException. The no-argument constructor leaves both collections empty.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * BackupConfigImpl
 * 
 * 
 */
public class BackupConfigImpl implements BackupConfig
{
    private final static String ID_BACKUP_GROUP = "backup-group";
    
    private final static String ID_CATEGORY = "category";
    
    private Map backupGroupMap = new HashMap();
    
    /**
     * Category names in the order the groups were read; getBackupGroupMap fills it as a side
     * effect.
     */
    private List categoryList = new ArrayList();
    
    BackupConfigImpl()
    {
        
    }
    
    BackupConfigImpl( XmlNode backupConfigNode )
    {
        XmlNode[] backupGroupNodes = backupConfigNode.select(ID_BACKUP_GROUP);
        // Guards against a null result from select; an empty array passes and yields no groups.
        if( backupGroupNodes == null )
        {
            throw new AccessSecurityConfigException( 
                AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_BACKUP_GROUP) );
        }
        
        // Replaces the initial empty map; the field initializers have already created
        // categoryList, which the helper appends to.
        this.backupGroupMap = getBackupGroupMap( backupGroupNodes );
    }
    
    /**
     * <p>指定されたカテゴリのバックアップグループ情報を返す。</p>
     * @param category
     */
    public BackupGroupInfo getBackupGroup( String category )
    {
        return (BackupGroupInfo)this.backupGroupMap.get( category );
    }
    
    /**
     * <p>このIMBoxでサポートしているカテゴリ一覧を返す。</p>
     * @return カテゴリの配列
     */
    public String[] getCategories()
    {
        return (String[])this.categoryList.toArray( new String[ this.categoryList.size() ] );
    }
    
    /**
     * <p>設定からバックアップグループのマップを生成する。</p>
     * @param backupGroupNodes バックアップグループの設定定義
     * @return 生成したマップ
     */
    private Map getBackupGroupMap( XmlNode[] backupGroupNodes )
    {
        Map map = new HashMap();
        
        String category = null;
        for( int cnt = 0; cnt < backupGroupNodes.length; cnt++ )
        {
            category = backupGroupNodes[cnt].getString( ID_CATEGORY, StringUtil.EMPTY_STRING );
            // A missing category defaults to the empty string and fails here; whitespace-only text
            // is not trimmed and is accepted.
            if( category.length() == 0 )
            {
                throw new AccessSecurityConfigException( 
                    AccessSecurityMessageBundle.getMessage("access.security.config.no.element2", ID_BACKUP_GROUP, ID_CATEGORY) );
            }
            
            BackupGroupInfo backupGroupInfo = new BackupGroupInfoImpl( backupGroupNodes[cnt] );

            // A repeated category keeps only the last group in the map but appears twice in
            // categoryList.
            map.put( category, backupGroupInfo );
            this.categoryList.add( category );
        }
        
        return map;
    }
}
