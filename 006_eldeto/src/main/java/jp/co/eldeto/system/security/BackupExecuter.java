package jp.co.eldeto.system.security;

/**
 * BackupExecuter
 * 
 * 
 */
public interface BackupExecuter<I, E>
{
    /**
     * <p>指定された<code>category</code>に対するインポータを取得する。</p>
     * @param category category
     * @return インポータのインスタンス
     */
    I getImporter(String category);

    /**
     * <p>指定された<code>category</code>に対するエクスポータを取得する。</p>
     * @param category
     * @return エクスポータのインスタンス
     */
    E getExporter(String category);
    
    /**
     * <p>このIMBoxでサポートするインポートのカテゴリ一覧を返す。</p>
     * @return カテゴリの配列
     */
    String[] getImporterCategories();
    
    /**
     * <p>このIMBoxでサポートするエクスポートのカテゴリ一覧を返す。</p>
     * @return カテゴリの配列
     */
    String[] getExporterCategories();
}
