package jp.co.eldeto.foundation.datastore.application.domain.user;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * エクスポートされたユーザ情報をインポートするインターフェース。
 * 
 * 
 */
public interface UserImporter {

    /**
     * エクスポートされたユーザ情報を指定の企業コード、グループコードへインポートする。
     * 
     * @param stream エクスポートされたユーザ情報
     * @param companyCode 企業コード
     * @param groupCode グループコード
     * 
     * @throws ImportException 処理に失敗した場合
     */
    public void doImport(InputStream stream, String companyCode, String groupCode)
        throws ImportException;

}
