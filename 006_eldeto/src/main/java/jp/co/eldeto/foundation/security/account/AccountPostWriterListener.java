package jp.co.eldeto.foundation.security.account;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * アカウント情報更新データ後処理モジュールのインターフェースです。
 * <p>
 * このリスナーインターフェースには、アカウント情報更新の後処理を指定します。
 * </p><p>
 * 例えばこのモジュールを利用するプロダクトで、ユーザ情報そのもの
 * とは別にユーザ情報に相当する割り当て情報などを保持している場合に
 * ここでアカウントの変更と連動する機能を実装します。
 * </p><p>
 * 参考：{@link jp.co.eldeto.foundation.security.account.AccountQueryWriterListener}
 * </p>
 */
public interface AccountPostWriterListener extends PropertyInitParamable {

    /**
     * アカウント情報作成をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param account アカウント情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postCreateAccount(String groupId, Account account)
            throws AccessSecurityListenerExcpetion;

    /**
     * アカウント情報削除をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postDeleteAccount(String groupId, String userId)
            throws AccessSecurityListenerExcpetion;

    /**
     * アカウント情報の更新をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param account アカウント情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postUpdateAccount(String groupId, Account account)
            throws AccessSecurityListenerExcpetion;

    /**
     * ロール情報作成をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postCreateAccountRole(String groupId, String userId,
                               AccountRole accountRole)
            throws AccessSecurityListenerExcpetion;

    /**
     * ロール情報削除をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param roleId ロールID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postDeleteAccountRole(String groupId, String userId,
                               String roleId)
            throws AccessSecurityListenerExcpetion;

    /**
     * ロール情報の更新をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postUpdateAccountRole(String groupId, String userId,
                               AccountRole accountRole)
            throws AccessSecurityListenerExcpetion;

    /**
     * お気に入り情報作成をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postCreateFavoriteMenu(String groupId, String userId,
                                FavoriteMenu favoriteMenu)
            throws AccessSecurityListenerExcpetion;

    /**
     * お気に入り情報削除をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param menuId メニューID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postDeleteFavoriteMenu(String groupId, String userId,
                                String menuId)
            throws AccessSecurityListenerExcpetion;

    /**
     * お気に入り情報の更新をするための後処理です。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void postUpdateFavoriteMenu(String groupId, String userId,
                                FavoriteMenu favoriteMenu)
            throws AccessSecurityListenerExcpetion;
}
