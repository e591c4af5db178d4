package jp.co.eldeto.foundation.security.account;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * ユーザアカウントインポータ<br>
 * アカウント情報のインポートを担当します<br>
 */
public interface AccountImporter extends PropertyInitParamable {
    /**
     * アカウント情報をインポートします
     *
     * @param in ユーザーアカウントデータ
     * @param accountManager ユーザーアカウント制御クラス
     * @exception AccessSecurityImportException インポート時の例外
     */
    public void doImport(InputStream in, AccountManager accountManager)
            throws AccessSecurityImportException;
}
