package jp.co.eldeto.foundation.security.role;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * ロール情報のエクスポート機能を実装するインターフェースです。
 */
public interface RoleExporter extends PropertyInitParamable {
    /**
    * エクスポートを実行します。
    * <p>リソースの解放は呼び出し元の責務となります。</p>
    * 
    * @param roleManager エクスポート対象のロールマネージャ
    * @param out 書き込み先となるストリーム
    * @throws AccessSecurityExportException エクスポート不能時の例外
    */
   public void doExport(RoleManager roleManager, OutputStream out) throws
           AccessSecurityExportException;
}
