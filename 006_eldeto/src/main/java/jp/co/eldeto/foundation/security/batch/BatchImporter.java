package jp.co.eldeto.foundation.security.batch;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * バッチ情報インポータインタフェース。
 */
public interface BatchImporter extends PropertyInitParamable {

    /**
     * インポートデータから取り込み。
     * @param iStream - 取り込みストリーム
     * @param batchManager - 対象管理オブジェクト
     * @throws AccessSecurityImportException インポート処理中に例外が発生
     */
    public void doImport(InputStream iStream, BatchManager batchManager) throws AccessSecurityImportException;

}
