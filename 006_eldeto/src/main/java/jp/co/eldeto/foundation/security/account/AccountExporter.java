package jp.co.eldeto.foundation.security.account;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * ユーザアカウントエクスポータ<br>
 * アカウント情報のエクスポートを担当します<br>
 */
public interface AccountExporter extends PropertyInitParamable {

    /**
     * ユーザアカウント一覧を出力先にエクスポートします。
     *
     * @param accountManager ユーザーアカウント制御クラス
     * @param out 出力先
     * @exception AccessSecurityExportException エクスポート時の例外
     */
    public void doExport(AccountManager accountManager,OutputStream out)
    	throws AccessSecurityExportException;
}
