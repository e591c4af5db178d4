package jp.co.eldeto.system.security;

/**
 * BackupCategoriesInfo
 */
public interface BackupCategoriesInfo
{
    /**
     * <p>カテゴリを扱うインスタンスを返す</p>
     * @return カテゴリのリスト
     */
    String[] getCategories();

    /**
     * <p>指定された<code>category</code>に対するバックアップ情報を取得する。</p>
     * @param category category
     * @return バックアップ情報
     */
    BackupInfo getBackupInfo(String category);
}
