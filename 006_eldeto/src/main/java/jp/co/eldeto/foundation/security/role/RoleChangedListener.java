package jp.co.eldeto.foundation.security.role;

import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * ロールの更新時に通知を受けるリスナです。
 * <p>
 * 登録したロールの状態が変化した時にイベントを受け取ります。
 * ただし、RoleManager経由でロールが編集された場合のみ変化を受け取ります。
 * その他、間接的にロールの変更が発生した場合（直接データベースが更新された場合など）、変化を検出しません。
 * </p>
 */
public interface RoleChangedListener extends PropertyInitParamable {

    /** 
     * カテゴリごとのロールが新規追加された場合に呼び出されます。<br/>
     * 
     * @param category カテゴリ
     * @param role 追加されたロール
     * @throws ChangedListenerException リスナ例外
     */
    public void roleAdded(String category, Role role) throws ChangedListenerException;
    
    /**
     * カテゴリごとのロールが削除された場合に呼び出されます。 <br/>
     * <p>
     * parentRoleIdが存在しない場合、ロールが多重所属していないので、
     *  サブロール自身が削除されたことを意味します。<br/>
     * </p>
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @throws ChangedListenerException リスナ例外
     */
    public void roleDeleted(String category, String parentRoleId) throws ChangedListenerException;
    
    /**
     * カテゴリごとのロールが更新された場合に呼び出されます。 <br/>
     * 
     * @param category カテゴリ
     * @param role 更新されたロール
     * @throws ChangedListenerException リスナ例外
     */
    public void roleUpdated(String category, Role role) throws ChangedListenerException;

    /**
     * カテゴリごとのロールにサブロールが新規追加された場合に呼び出されます。<br/>
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @param subRoleId 追加されたサブロールID
     * @throws ChangedListenerException リスナ例外
     */
    public void subRoleAdded(String category, String parentRoleId, String subRoleId) throws ChangedListenerException; 
    
    /**
     * カテゴリごとのロールからサブロールが削除された場合に呼び出されます。 <br/>
     * 
     * @param category カテゴリ
     * @param parentRoleId 親ロールID
     * @param subRoleId 削除されたサブロールID
     * @throws ChangedListenerException リスナ例外
     */
    public void subRoleDeleted(String category, String parentRoleId, String subRoleId) throws ChangedListenerException;
}
