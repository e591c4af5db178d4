/*
 * Fixed set of document categories, each carrying a display title that is set by the private
 * constructor and read back by getTitle.
 */
package jp.co.eldeto.app.producer.core.docgen;

/**
 * ドキュメントのカテゴリを表す列挙型クラスです。
 */
public enum DocumentCategory {
    /** 共通定義 */
    COMMON("共通定義"),
    /** 機能定義 */
    SCREEN("機能定義"),
    /** AP処理設計 */
    PROCESS("AP処理設計"),
    /** データベース設計 */
    DATABASE("DB設計");
    
    private String title;

    private DocumentCategory(String title) {
        this.title = title;
    }
    
    /**
     * カテゴリ名を取得します。
     * @return カテゴリ名
     */
    public String getTitle() {
        return this.title;
    }
}
