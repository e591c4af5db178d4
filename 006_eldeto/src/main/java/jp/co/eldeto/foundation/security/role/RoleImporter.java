package jp.co.eldeto.foundation.security.role;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * ロール情報のインポート機能を実装するインターフェースです。
 * <p>エクスポート時のフォーマットに適した形で入力内容を解析し、
 * ロールデータの更新を行います。</p>
 */
public interface RoleImporter extends PropertyInitParamable {
    /**
     * インポートを実行します。
     * <p>リソースの回収は呼び出し元の責務となります。</p>
     * 
     * @param in 読み込み対象となるインプットストリーム
     * @param roleManager 更新対象のロールマネージャ
     * @throws AccessSecurityImportException インポートができなかった場合のエラー
     */
    public void doImport(InputStream in, RoleManager roleManager) throws
        AccessSecurityImportException;
}
