package jp.co.eldeto.system.security;

/**
 * BackupConfig
 * 
 * 
 */
public interface BackupConfig
{
    /**
     * <p>指定されたカテゴリのバックアップグループ情報を返す。</p>
     * @param category
     */
    BackupGroupInfo getBackupGroup(String category);
    
    /**
     * <p>このIMBoxでサポートするバックアップカテゴリ一覧を返す。</p>
     * @return カテゴリの配列
     */
    String[] getCategories();
}
