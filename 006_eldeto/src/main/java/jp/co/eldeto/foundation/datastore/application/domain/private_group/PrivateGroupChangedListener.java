package jp.co.eldeto.foundation.datastore.application.domain.private_group;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 *  プライベートグループマスタに対する更新検知を行うリスナー
 *
 */
public interface PrivateGroupChangedListener {

    /**
    * 初期化メソッド．
    * @param property
    */
   public void init(Map property);

    /**
     * The method name is spelled setUesrId. Implementations must use this exact spelling to
     * satisfy the interface.
     */
    public void setUesrId(String userId);

// ========================================== [プライベートグループ追加/更新/削除イベント] ==========================================

    /**
     * プライベートグループマスタ追加完了時イベント
     * <p/>
     * 挿入が完了した後に呼び出される
     * @param userId 操作者ID
     * @param privateGroup プライベートグループ
     * @throws ChangedListenerException
     */
    public void privateGroupAdded(String userId,PrivateGroup privateGroup) throws ChangedListenerException;
    
    /**
     * プライベートグループマスタ更新完了時イベント
     * <p/>
     * 更新が完了した後に呼び出される
     * @param userId 操作者ID
     * @param privateGroup プライベートグループ
     * @throws ChangedListenerException
     */
    public void privateGroupUpdated(String userId,PrivateGroup privateGroup) throws ChangedListenerException;
    
    /**
     * プライベートグループマスタ削除完了時イベント
     * <p/>
     * 削除が完了した後に呼び出される
     * @param userId 操作者ID
     * @param privateGroup プライベートグループ
     * @throws ChangedListenerException
     */
    public void privateGroupDeleted(String userId,PrivateGroup privateGroup) throws ChangedListenerException;
    
// ========================================== [所属メンバー追加/削除イベント] ==========================================

    /**
     * プライベートグループメンバー追加完了時イベント
     * <p/>
     * メンバーの追加が完了した後に呼び出される
     * @param userId 操作者ID
     * @param attach プライベートグループ付加情報
     * @throws ChangedListenerException
     */
    public void memberSet(String userId,PrivateGroupAttach attach) throws ChangedListenerException;
    
    /**
     * プライベートグループメンバー削除完了時イベント
     * <p/>
     * メンバーの削除が完了した後に呼び出される
     * @param userId 操作者ID
     * @param attach プライベートグループ付加情報
     * @throws ChangedListenerException
     */
    public void memberDeleted(String userId,PrivateGroupAttach attach) throws ChangedListenerException;
}
