package jp.co.eldeto.foundation.security.role;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * ロールの更新を受け取るリスナのインターフェースです。<br/>
 * ロールの更新時、データへのアクセス前に通知されます。
 */
public interface RoleQueryWriterListener extends PropertyInitParamable {

    /**
     * ロールが作成された場合に利用されます。<br/>
     * 
     * @param category カテゴリ
     * @param role ロール
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void queryCreateRole(String category, Role role) throws AccessSecurityListenerExcpetion;

    /**
     * ロールが削除された時に利用されます。 <br/>
     * キャッシュアイテムのチェーンなどによる削除は行われません。
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void queryDeleteRole(String category, String parentRoleId) throws AccessSecurityListenerExcpetion;

    /**
     * ロールが更新される場合に利用されます。 <br/>
     * チェーンしている他のキャッシュはクリアされません。
     * 
     * @param category カテゴリ
     * @param role 更新されたロール
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void queryUpdateRole(String category, Role role) throws AccessSecurityListenerExcpetion;

    /**
     * サブロールが登録された時に呼び出されます。<br/>
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postCreateSubRole(String category, String parentRoleId, String subRoleId)
        throws AccessSecurityListenerExcpetion;

    /**
     * サブロールが削除された時に呼び出されます。<br/>
     * <p>parentRoleIdが存在しない場合、ロールが多重所属していないので、<br/>
     *  サブロール自身が削除することを意味します。</p>
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @param subRoleId サブロールID
     * @throws AccessSecurityListenerExcpetion リスナ例外
     */
    public void postDeleteSubRole(String category, String parentRoleId, String subRoleId)
        throws AccessSecurityListenerExcpetion;
}
