package jp.co.eldeto.foundation.security.account;

import java.util.Date;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * アカウント情報アクセスクラスのインターフェースです。
 * <p>
 * このクラスでは採用するデータ属性に応じた
 * アカウント情報の提供および更新、または登録を実装してください。
 * </p>
 */
public interface AccountAccessor extends PropertyInitParamable {

    /**
     * アカウント情報を削除します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 削除対象のレコードが見つからない場合
     */
    public void deleteAccount(String groupId, String userId)
            throws AccessSecurityWriteException, NotExistException;

    /**
     * ユーザIDに対するロールを削除します。
     * @param groupId グループID
     * @param userId ユーザID
     * @param roleId ロールID
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 削除対象のレコードが見つからない場合
     */
    public void deleteAccountRole(String groupId, String userId, String roleId)
            throws AccessSecurityWriteException, NotExistException;

    /**
     * ユーザIDに対するお気に入りを削除します。
     * @param groupId グループID
     * @param userId ユーザID
     * @param menuId メニューID
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 削除対象のレコードが見つからない場合
     */
    public void deleteFavoriteMenu(String groupId, String userId, String menuId)
            throws AccessSecurityWriteException, NotExistException ;

    /**
     * ユーザIDに対する属性を削除します。
     * @param groupId グループID
     * @param userId ユーザID
     * @param attributeName 属性名
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 削除対象のレコードが見つからない場合
     */
    public void deleteAttribute(String groupId, String userId, String attributeName)
    throws AccessSecurityWriteException, NotExistException;

    /**
     * アカウント情報を取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @return アカウント情報
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public Account getAccount(String groupId, String userId)
            throws AccessSecurityReadException;

    /**
     * アカウント情報を取得します。
     *
     * @param groupId グループID
     * @param userIds ユーザID
     * @return アカウント情報
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public Account[] getAccountsByUserIds(String groupId, String[] userIds)
            throws AccessSecurityReadException;

    /**
     * 登録されたアカウント情報数を取得します。
     *
     * @param groupId グループID
     * @return アカウント情報数
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public int getAccountCount(String groupId) throws
                                AccessSecurityReadException;

    /**
     * ユーザIDに対するロールを取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param roleId ロールID
     * @return ロール情報
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public AccountRole getAccountRole(String groupId, String userId,
                                             String roleId)
            throws AccessSecurityReadException;

    /**
     * ユーザIDに対するロールIDを取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @return ロールID配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getAccountRoleIds(String groupId, String userId)
            throws AccessSecurityReadException ;

    /**
     * ユーザIDに対するロール情報を取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @return ロール情報配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public AccountRole[] getAccountRoles(String groupId, String userId)
            throws AccessSecurityReadException ;

    /**
     * ユーザIDに対するお気に入りを取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param menuId メニューID
     * @return お気に入り情報
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public FavoriteMenu getFavoriteMenu(String groupId, String userId,
                                               String menuId)
            throws AccessSecurityReadException ;

    /**
     * ユーザIDに対するお気に入りメニューIDを取得します。
     * @param groupId グループID
     * @param userId ユーザID
     * @return お気に入りメニューID配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getFavoriteMenuIds(String groupId, String userId)
            throws AccessSecurityReadException ;

    /**
     * ユーザIDに対するお気に入り情報を取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @return お気に入り情報配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public FavoriteMenu[] getFavoriteMenus(String groupId, String userId)
            throws AccessSecurityReadException ;

    /**
     * 指定グループに対するユーザID群を取得します。
     *
     * @param groupId グループID
     * @return ユーザID群
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getUserIds(String groupId)
            throws AccessSecurityReadException;

    /**
     * 指定されたロールを持つユーザID群を返します。
     *
     * @param groupId グループID
     * @param roleIds ロールID群
     * @param validDate 取得基準日
     * @return ユーザID群
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getUserIdsByRoles(String groupId, String[] roleIds,
                                             Date validDate)
            throws AccessSecurityReadException;

    /**
     * アカウント情報を登録します。
     *
     * @param groupId グループID
     * @param account アカウント情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws DuplicateException 登録対象のレコードがすでに登録されている場合
     */
    public void insertAccount(String groupId, Account account)
            throws AccessSecurityWriteException, DuplicateException;

    /**
     * ユーザIDに対するロールを割り当てます。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws DuplicateException 登録対象のレコードがすでに登録されている場合
     */
    public void insertAccountRole(String groupId, String userId,
                                         AccountRole accountRole)
            throws AccessSecurityWriteException, DuplicateException;

    /**
     * ユーザIDに対するお気に入りを登録します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws DuplicateException 登録対象のレコードがすでに登録されている場合
     */
    public void insertFavoriteMenu(String groupId, String userId,
                                          FavoriteMenu favoriteMenu)
            throws AccessSecurityWriteException, DuplicateException;

    /**
     * アカウント情報検索を行います。
     *
     * @param groupId グループID
     * @param conditions 検索条件
     * @return アカウント情報配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public Account[] searchAccounts(String groupId, String conditions)
            throws AccessSecurityReadException;

    /**
     * アカウント情報を更新します。
     *
     * @param groupId グループID
     * @param account アカウント情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 登録対象のレコードが見つからない場合
     */
    public void updateAccount(String groupId, Account account)
            throws AccessSecurityWriteException, NotExistException;

    /**
     * ユーザIDに対するロールを更新します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param accountRole ロール情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 更新対象のレコードが見つからない場合
     */
    public void updateAccountRole(String groupId, String userId,
                                         AccountRole accountRole)
            throws AccessSecurityWriteException, NotExistException;

    /**
     * ユーザIDに対するお気に入りを更新します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param favoriteMenu お気に入り情報
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     * @throws NotExistException 更新対象のレコードが見つからない場合
     */
    public void updateFavoriteMenu(String groupId, String userId,
                                          FavoriteMenu favoriteMenu)
            throws AccessSecurityWriteException, NotExistException;

    /**
     * USERID情報取得(RoleIDに紐づくUSERID)<br>
     * <p>
     * 対象のUserIdを取得する
     * </p>
     *
     * @param groupId グループID
     * @param roleId ロールID
     * @return ユーザID群
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getUserIdsByAccountRole(String groupId, String roleId)
            throws AccessSecurityReadException;

    /**
     * 属性名を取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @return 属性名配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getAttributeNames(String groupId, String userId)
            throws AccessSecurityReadException;


    /**
     * attrNameから指定された属性値を取得します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param attrName 属性名
     * @return 属性値
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String getAttribute(String groupId, String userId, String attrName)
            throws AccessSecurityReadException;

    /**
     * attrNameに指定された属性値を持つユーザIDを取得します。
     *
     * @param groupId グループID
     * @param attrName 属性名
     * @param attrVal 属性値
     * @return ユーザID配列
     * @throws AccessSecurityReadException 処理実行時に例外が発生した場合
     */
    public String[] getUserIdsByAttribute(String groupId,String attrName,String attrVal)
            throws AccessSecurityReadException;


    /**
     * attrNameのattrValを登録します。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param attrName 属性名
     * @param attrVal 属性値
     * @throws AccessSecurityWriteException 処理実行時に例外が発生した場合
     */
    public void setAttribute(String groupId, String userId,
            String attrName, String attrVal)
            throws AccessSecurityWriteException;
}
