package jp.co.eldeto.foundation.security.role;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * ロールの更新を受け取るリスナのインターフェースです。<br/>
 * ロールの作成/更新/削除後に通知を受け取ります。
 */
public interface RolePostWriterListener extends PropertyInitParamable {

    /**
     * ロールが作成された時に利用されます。<br/>
     * 
     * @param category カテゴリ
     * @param role ロール
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postCreateRole(String category, Role role) throws AccessSecurityListenerExcpetion;

    /**
     * 指定したカテゴリのロールが削除された時に利用されます。 <br/>
     * チェーンによるキャッシュアイテムも削除されます。
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postDeleteRole(String category, String parentRoleId) throws AccessSecurityListenerExcpetion;

    /**
     * カテゴリごとのロールが更新された場合に呼び出されます。 <br/>
     * 
     * @param category カテゴリ
     * @param role 更新されたロール
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postUpdateRole(String category, Role role) throws AccessSecurityListenerExcpetion;

    /**
     * サブロールが登録後呼び出されます。<br/>
     * 
     * @param categoryId カテゴリID
     * @param roleId ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postCreateSubRole(String categoryId, String roleId, String subRoleId)
        throws AccessSecurityListenerExcpetion;

    /**
     * サブロールが削除し終わった時に呼出されます。<br/>
     * @param categoryId カテゴリID
     * @param roleId ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postDeleteSubRole(String categoryId, String roleId, String subRoleId)
        throws AccessSecurityListenerExcpetion;
}
