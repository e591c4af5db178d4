package jp.co.eldeto.foundation.security.account;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 *  アカウント情報更新データアクセスモジュールのインターフェースです。
 * <p>
 * このリスナーインターフェースには、アカウント情報の関連データ処理
 * を指定します。
 * </p><p>
 * 例えばこのモジュールを利用するプロダクトで、ユーザ情報そのもの
 * とは別にユーザ情報に相当する割り当て情報などを保持している場合に
 * ここでアカウントの変更と連動する機能を実装します。
 * </p>
 */
public interface AccountQueryWriterListener extends PropertyInitParamable {

    /**
     * アカウント情報を作成します。
     *
     * @param groupId グループＩＤ
     * @param account アカウント情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryCreateAccount(String groupId , Account account)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * アカウント情報を削除します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryDeleteAccount(String groupId , String userId)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * アカウント情報を更新します。
     *
     * @param groupId グループＩＤ
     * @param account アカウント情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryUpdateAccount(String groupId , Account account)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * ロールを作成します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryCreateAccountRole(String groupId , String userId , AccountRole accountRole)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * ロールを削除します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param roleId ロールID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryDeleteAccountRole(String groupId , String userId , String roleId)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * ロールを更新します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryUpdateAccountRole(String groupId , String userId , AccountRole accountRole)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * お気に入りを作成します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryCreateFavoriteMenu(String groupId , String userId , FavoriteMenu favoriteMenu)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * お気に入りを削除します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param menuId メニューID
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryDeleteFavoriteMenu(String groupId , String userId , String menuId)
    	throws AccessSecurityListenerExcpetion ;

    /**
     * お気に入りを更新します。
     *
     * @param groupId グループＩＤ
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityListenerExcpetion 処理実行時に例外が発生した場合
     */
    public void queryUpdateFavoriteMenu(String groupId , String userId , FavoriteMenu favoriteMenu)
    	throws AccessSecurityListenerExcpetion ;
}
