package jp.co.eldeto.foundation.security.account;

import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * 情報変更に対応したコールバックを受け取るリスナーです。
 * <p>
 * ユーザーIDや各種ユーザの権限範囲など
 * アカウント情報が変更された時のコールバックを実装します。
 * </p><p>
 * インターフェースが定義する各コールバックメソッドは、
 * 該当種別のアカウント情報が変更されたときに呼ばれます。
 * </p>
 */
public interface AccountChangedListener extends PropertyInitParamable {

    /**
     * アカウント情報が追加された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param account アカウント情報
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountAdded(String groupId, Account account)
            throws ChangedListenerException;

    /**
     * アカウント情報が削除された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountDeleted(String groupId, String userId)
            throws ChangedListenerException;

    /**
     * アカウント情報が更新された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param account アカウント情報
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountUpdated(String groupId, Account account)
            throws ChangedListenerException;

    /**
     * (アカウント)ロール情報が追加された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param accountRole 追加されたアカウントロール
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountRoleAdded(String groupId, String userId,
                                   AccountRole accountRole)
            throws ChangedListenerException ;

    /**
     * (アカウント)ロール情報が削除された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param roleId ロールID
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountRoleDeleted(String groupId, String userId,
                                     String roleId)
            throws ChangedListenerException ;

    /**
     * (アカウント)ロール情報が更新された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param userId ユーザID
     * @param accountRole 更新アカウントロール情報
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    public void accountRoleUpdated(String groupId, String userId,
                                       AccountRole accountRole)
            throws ChangedListenerException ;
}
