package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * 企業情報の取込を行うクラスが実装するインタフェース
 * 
 *
 */
public interface CompanyImporter {
    
    /**
     * 企業情報のデータインポート機能<br>
     * 例外が発生した場合は、全件ロールバックされ、XML内の当社すべての情報のインポートに失敗します。<br>
     * 
     * @param in 取込データストリーム
     * @param user 取込会社 
     * @param locale 取込ロケール
     * @throws ImportException インポート関連の例外
     */
    public void doImport(InputStream in, String user, String locale) throws ImportException ;
}
