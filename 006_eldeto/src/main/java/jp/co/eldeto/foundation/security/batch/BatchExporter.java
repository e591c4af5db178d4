package jp.co.eldeto.foundation.security.batch;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * バッチ情報エクスポータインタフェース。
 */
public interface BatchExporter extends PropertyInitParamable {

    /**
     * 指定管理オブジェクトの情報全てをエクスポート。
     * @param batchManager エクスポート - 対象管理オブジェクト
     * @param oStream 出力ストリーム
     * @throws AccessSecurityExportException エクスポート処理中に例外が発生
     */
    public void doExport(BatchManager batchManager, OutputStream oStream) throws AccessSecurityExportException;
}
