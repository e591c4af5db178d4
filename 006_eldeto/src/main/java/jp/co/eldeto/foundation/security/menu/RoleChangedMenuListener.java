package jp.co.eldeto.foundation.security.menu;

import java.util.Map;

import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleChangedListener;

/**
 * ロール変更リスナクラス（メニュー用）です。
 */
public class RoleChangedMenuListener implements RoleChangedListener{
  /**
   * 初期化処理を行います。
   *
   * @param params パラメータ
   */
  public void init(Map params){
  }

  /**
   * ロールが追加されました。<br>
   *
   * @param groupId グループID
   * @param revision ロール情報
   */
  public void roleAdded(String groupId, Role revision) throws ChangedListenerException{
  }

  /**
   * ロールが削除されました。<br>
   *
   * @param groupId グループID
   * @param roleId ロールID
   */
  public void roleDeleted(String groupId, String roleId) throws ChangedListenerException{
    // When a role is deleted, the role is removed from every menu that references it. The other
    // role events need no menu changes, so their handlers are empty.
    try {
      // The manager is scoped to the group ID of the event.
      MenuManager menu = new MenuManager(groupId);
      //対象roleのメニュー情報をすべて取得する
      String[] menuIds = menu.getMenuIdsByRole(new String[]{roleId});
      //メニュー分繰り返す
      for (int i = 0; i < menuIds.length; i++){
        //メニューに所属しているroleを削除する
        menu.deleteMenuRole(menuIds[i], roleId);
      }
    } catch (Exception e){
      // Failures are rethrown as ChangedListenerException with the original message. Roles removed
      // before the failure stay removed.
      throw new ChangedListenerException(e.getMessage(), e);
    }
  }

  /**
   * ロールが更新されました。<br>
   *
   * @param groupId グループID
   * @param revision ロール情報
   */
  public void roleUpdated(String groupId, Role revision) throws ChangedListenerException{
  }

  /**
   * ロールに下位ロールが追加されました。<br>
   *
   * @param groupId グループID
   * @param roleId ロールID
   * @param subRoleId 下位ロールID
   */
  public void subRoleAdded(String groupId, String roleId, String subRoleId) throws ChangedListenerException{
  }

  /**
   * ロールから下位ロールが削除されました。<br>
   *
   * @param groupId グループID
   * @param roleId ロールID
   * @param subRoleId 下位ロールID
   */
  public void subRoleDeleted(String groupId, String roleId, String subRoleId) throws ChangedListenerException{
  }
}
