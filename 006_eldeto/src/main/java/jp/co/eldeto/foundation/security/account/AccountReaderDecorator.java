package jp.co.eldeto.foundation.security.account;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * アカウント情報取得クラスのデコレータを表すインターフェースです。
 * <p>
 * ここで定義するデコレータは取得されたアカウント情報VOに対して処理を行います。
 * 例えば「ユーザーIDから組織IDを割り出し属性を追加する」といったプロダクト固有の処理を実装します。
 * </p><p>
 * 本デコレータは基準となるアカウント情報取得の後処理です。
 * </p>
 */
public interface AccountReaderDecorator extends PropertyInitParamable {

    /**
     * アカウント情報取得の後処理を実現します。
     *
     * @param userId ユーザID
     * @param account アカウント情報
     * @return 処理後のアカウント情報
     */
    public Account doDecoration(String userId, Account account);
}
