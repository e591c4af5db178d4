package jp.co.eldeto.foundation.security.menu;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.PublicGroupInfo;

/**
 * パブリックグループ変更リスナクラス（メニュー用）です。
 */
public class PublicGroupChangedMenuListener implements PublicGroupChangedListener{
  /**
   * 初期化処理を行います。
   *
   * @param params パラメータ
   */
  public void init(Map params){
  }

  /**
   * ユーザIDを設定します。<br>
   *
   * @param userid ユーザID
   */
  public void setUesrId(String userid){
  }

  /**
   * グループセット情報が追加されました。
   * @param groupId グループID
   * @param groupSet グループセット情報
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void groupSetAdded(String groupId, PublicGroupSet groupSet) throws ChangedListenerException{
  }

  /**
   * グループセット情報が削除されました。
   * @param groupId グループID
   * @param groupSet グループセット情報
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void groupSetDeleted(String groupId, PublicGroupSet groupSet) throws ChangedListenerException{
    // When a group set is deleted, every menu in the group is scanned, and each public-group entry
    // whose set code matches the deleted set is removed from that menu.
    try {
      MenuManager menuManager = new MenuManager(groupId);
      //全メニューIDを取得する
      String[] menuIds = menuManager.getMenuIds();
      // The ID array is taken before any deletion, so removals do not disturb this loop.
      for (int i = 0; i < menuIds.length; i++){
        // The entries are fetched per menu, before that menu's deletions, and iterated as an
        // array.
        PublicGroupInfo[] infos = menuManager.getMenuPublicGroups(menuIds[i]);
        for (int j = 0; j < infos.length; j++){
          //取得したメニューの所属しているunitのグループセットが削除対象の場合
          if (infos[j].getGroupSetCode().equals(groupSet.getPublicGroupSetCode())){
            //メニューの所属しているグループ情報を削除する
            menuManager.deleteMenuPublicGroup(menuIds[i], infos[j]);
          }
        }
      }
    } catch (Exception e){
      // Any failure, including one after some entries were already removed, is rethrown as
      // ChangedListenerException with the same message.
      throw new ChangedListenerException(e.getMessage(), e);
    }
  }

  /**
   * グループ情報が追加されました。
   * @param groupId グループID
   * @param publicGroup グループ情報
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupAdded(String groupId, PublicGroup publicGroup) throws ChangedListenerException{
  }

  /**
   * グループ情報が更新されました。
   * @param groupId グループID
   * @param publicGroup グループ情報
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupUpdated(String groupId, PublicGroup publicGroup) throws ChangedListenerException{
  }

  /**
   * グループ情報が削除されました。
   * @param groupId グループID
   * @param publicGroup グループ情報
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupDeleted(String groupId, PublicGroup publicGroup) throws ChangedListenerException{
    // When a single public group is deleted, only the menus that reference that set and group code
    // pair are looked up, and the pair is removed from each.
    try {
      // The manager is scoped to the group ID of the event.
      MenuManager menu = new MenuManager(groupId);
      //対象unit情報を取得する
      PublicGroupInfo unitInfo = new PublicGroupInfo(publicGroup.getPublicGroupSetCode(),publicGroup.getPublicGroupCode());
      //削除対象のunitをもつメニューを取得する
      String[] menuIds = menu.getMenuIdsByPublicGroup(new PublicGroupInfo[]{unitInfo});
      //メニュー分繰り返す
      for (int i = 0; i < menuIds.length; i++){
        //メニューの所属しているunit情報を削除する
        menu.deleteMenuPublicGroup(menuIds[i], unitInfo);
      }
    } catch (Exception e){
      // Failures are rethrown with the original message. Entries removed before the failure are
      // not restored here.
      throw new ChangedListenerException(e.getMessage(), e);
    }
  }

  /**
   * グループが編成されました。
   * @param groupId グループID
   * @param groupSetCode グループセットコード
   * @param groupCode 親グループコード
   * @param memberCode 所属グループコード
   * @param version バージョン
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupJoined(String groupId, String groupSetCode, String groupCode, String memberCode, String version) throws ChangedListenerException{
  }

  /**
   * グループが移動されました。
   * @param groupId グループID
   * @param groupSetCode 元グループセットコード
   * @param groupCode 元親グループコード
   * @param memberCode 対象グループコード
   * @param version バージョン
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupMoved(String groupId, String groupSetCode, String groupCode, String memberCode, String version) throws ChangedListenerException{
  }

  /**
   * グループおよびサブグループが退室されました。
   * @param groupId グループID
   * @param groupSetCode グループセットコード
   * @param memberCode 対象メンバグループコード
   * @param version バージョン
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void publicGroupLeft(String groupId, String groupSetCode, String memberCode, String version) throws ChangedListenerException{
  }

  /**
   * グループ詳細を付加しました。
   * @param groupId グループID
   * @param category グループ詳細
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void categoryDetailSet(String groupId, PublicGroupCategory category) throws ChangedListenerException{
  }

  /**
   * グループ詳細を削除しました。
   * @param groupId グループID
   * @param category グループ詳細
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void categoryDetailRemoved(String groupId, PublicGroupCategory category) throws ChangedListenerException{
  }

  /**
   * グループ参加メンバを設定しました。
   * @param groupId グループID
   * @param attach グループ参加メンバ
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void memberSet(String groupId, PublicGroupAttach attach) throws ChangedListenerException{
  }

  /**
   * グループ参加メンバを削除しました。
   * @param groupId グループID
   * @param attach グループ参加メンバ
   * @throws ChangedListenerException 処理中のエラー時、本例外が発生します。
   */
  public void memberDeleted(String groupId, PublicGroupAttach attach) throws ChangedListenerException{
  }

  /**
   * バージョン情報を追加しました。
   * @param groupId グループID
   * @param version バージョン情報
   * @throws ChangedListenerException
   */
  public void versionAdded(String groupId, PublicGroupVersion version) throws ChangedListenerException{
  }

  /**
   * バージョン情報を更新しました。
   * @param groupId グループID
   * @param version バージョン情報
   * @throws ChangedListenerException
   */
  public void versionUpdated(String groupId, PublicGroupVersion version) throws ChangedListenerException{
  }

  /**
   * バージョン情報を削除しました。
   * @param groupId グループID
   * @param version バージョン情報
   * @throws ChangedListenerException
   */
  public void versionDeleted(String groupId, PublicGroupVersion version) throws ChangedListenerException{
  }

  /**
   * バージョンをコピーしました。
   * @param groupId グループID
   * @param groupSetCode グループセットコード
   * @param versionSource コピー元バージョン
   * @param versionDest コピー先バージョン
   * @param expire 有効期限
   * @throws ChangedListenerException
   */
  public void versionCopied(String groupId, String groupSetCode, String versionSource, String versionDest, Term expire) throws ChangedListenerException{
  }
}
