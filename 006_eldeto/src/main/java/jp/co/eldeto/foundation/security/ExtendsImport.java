package jp.co.eldeto.foundation.security;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * <p> ライセンスの拡張後処理を実現するためのインターフェース。 </p>
 * <p> 認証機構が読み込むライセンス情報に依存する実装の後処理を行う。 </p>
 */
public interface ExtendsImport {
    /**
     * <p> 認証機構からライセンス情報を読み込んだ直後に後処理を行う。 </p>
     */
    public void doImport(String groupId) throws AccessSecurityException;
}
