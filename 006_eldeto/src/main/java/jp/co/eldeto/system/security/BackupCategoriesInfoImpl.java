/*
 * Builds a category-to-BackupInfo map from the backup-group elements under a node, keyed by each
 * group's trimmed category. Groups with a missing or blank category are skipped without error. A
 * null node gives an empty map.
 */
package jp.co.eldeto.system.security;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * BackupCategoriesInfoImpl
 */
public class BackupCategoriesInfoImpl implements BackupCategoriesInfo
{
    /** backup-groupタグ取得用定数 */
    private static final String ID_BACKUP_GROUP = "backup-group";
    /** カテゴリ取得用定数 */
    private static final String ID_CATEGORY = "category";

    /** XML */
    private XmlNode parentNode;
    /** カテゴリリスト */
    private Map<String, BackupInfo> categories = 
        new HashMap<String, BackupInfo>();

    /**
     * <p>指定された<code>category</code>に対するバックアップ情報を取得する</p>
     * @param category category
     * @return バックアップ情報
     */
    public BackupInfo getBackupInfo(String category)
    {
        // An unknown category returns null.
        return categories.get(category);
    }

    /**
     * <p>カテゴリのリストを取得する。</p>
     * @see jp.co.eldeto.system.security.BackupCategoriesInfo#getCategories()
     */
    public String[] getCategories()
    {
        // The order of the names follows HashMap iteration, not the order of the XML.
        return categories.keySet().toArray(new String[categories.size()]);
    }
    
    /**
     * <p>コンストラクタ</p>
     * @param parentNode parentNode
     */
    public BackupCategoriesInfoImpl(XmlNode parentNode)
    {
        if( parentNode != null )
        {
            this.parentNode = parentNode;
            XmlNode[] backupGroupNodes = this.parentNode.select(ID_BACKUP_GROUP);
            for(XmlNode backupGroupNode : backupGroupNodes)
            {
                String category = backupGroupNode.getString( ID_CATEGORY );
                // Whitespace-only categories count as blank; a repeated category keeps the later
                // group, since put replaces the earlier entry.
                if( category != null && category.trim().length() > 0 )
                {
                    // キーはトリムする
                    category = category.trim();
                    BackupInfo backupInfo = new BackupInfoImpl(backupGroupNode);
                    categories.put(category, backupInfo);
                }
            }
        }
    }
}
