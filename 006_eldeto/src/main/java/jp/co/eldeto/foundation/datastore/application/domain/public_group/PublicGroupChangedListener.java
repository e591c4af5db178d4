package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 *  公的グループマスタに対する処理を検出するリスナ
 *
 */
public interface PublicGroupChangedListener {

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

// ========================================== [グループセット追加/削除イベント] ==========================================

    /**
     *  公的グループセット追加完了時イベント
     *  <p/>
     *  公的グループセットの追加が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param groupSet 追加された公的グループセット
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void groupSetAdded(String userId,PublicGroupSet groupSet) throws ChangedListenerException;
    
    /**
     *  公的グループセット削除完了時イベント
     *  <p/>
     *  公的グループセットの削除が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param groupSet 削除された公的グループセット
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void groupSetDeleted(String userId,PublicGroupSet groupSet) throws ChangedListenerException;
    
// ========================================== [グループ追加/更新/削除イベント] ==========================================

    /**
     *  公的グループマスタ追加完了時イベント
     *  <p/>
     *  公的グループマスタの追加が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroup 追加された公的グループ
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupAdded(String userId,PublicGroup publicGroup) throws ChangedListenerException;

    /**
     *  公的グループマスタ更新完了時イベント
     *  <p/>
     *  公的グループマスタの更新が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroup 更新された公的グループ
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupUpdated(String userId,PublicGroup publicGroup) throws ChangedListenerException;

    /**
     *  公的グループマスタ削除完了時イベント
     *  <p/>
     *  公的グループマスタの削除が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroup 削除された公的グループ
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupDeleted(String userId,PublicGroup publicGroup) throws ChangedListenerException;
    
// ========================================== [グループ所属/移動/所属解除イベント] ==========================================

    /**
     *  所属完了時イベント
     *  <p/>
     *  所属が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroupSetCode 所属を行った公的グループのグループセットコード
     *  @param publicGroupCode 所属を行った公的グループのコード
     *  @param parentPublicGroupCode 親組織コード
     *  @param targetCode 所属を行う公的グループのコード
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupJoined(String userId,String publicGroupSetCode,String publicGroupCode,String parentPublicGroupCode,String targetCode) throws ChangedListenerException;

    /**
     *  移動完了時イベント
     *  <p/>
     *  移動が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroupSetCode 移動を行った公的グループのグループセットコード
     *  @param publicGroupCode 移動を行った公的グループのコード
     *  @param parentPublicGroupCode 親組織コード
     *  @param targetCode 移動を行う公的グループのコード
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupMoved(String userId,String publicGroupSetCode,String publicGroupCode,String parentPublicGroupCode,String targetCode) throws ChangedListenerException;

    /**
     *  所属解除完了時イベント
     *  <p/>
     *  所属の解除が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroupSetCode 所属解除を行った公的グループのグループセットコード
     *  @param publicGroupCode 所属解除を行った公的グループのコード
     *  @param parentPublicGroupCode 親組織コード
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void publicGroupLeft(String userId,String publicGroupSetCode,String publicGroupCode,String parentPublicGroupCode) throws ChangedListenerException;
    
// ========================================== [カテゴリ詳細追加/削除イベント] ==========================================

    /**
     *  カテゴリ詳細設定完了時イベント
     *  <p/>
     *  カテゴリ詳細の設定が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param category 追加されたカテゴリ詳細
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void categoryDetailSet(String userId,PublicGroupCategory category) throws ChangedListenerException;
    
    /**
     *  カテゴリ詳細除去完了時イベント
     *  <p/>
     *  カテゴリ詳細の除去が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param category 除去されたカテゴリ詳細
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void categoryDetailRemoved(String userId,PublicGroupCategory category) throws ChangedListenerException;
    
// ========================================== [所属メンバー追加/削除イベント] ==========================================

    /**
     *  メンバー追加完了時イベント
     *  <p/>
     *  メンバーの追加が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param attach 追加されたメンバー
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void memberSet(String userId,PublicGroupAttach attach) throws ChangedListenerException;
    
    /**
     *  メンバー削除完了時イベント
     *  <p/>
     *  メンバーの削除が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param attach 削除されたメンバー
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void memberDeleted(String userId,PublicGroupAttach attach) throws ChangedListenerException;
    
// ========================================== [公的グループバージョン追加/更新/削除イベント] ==========================================

    /**
     *  公的グループバージョン追加完了時イベント
     *  <p/>
     *  公的グループバージョンの追加が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param version 追加された公的グループバージョン
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void versionAdded(String userId,PublicGroupVersion version) throws ChangedListenerException;
    
    /**
     *  公的グループバージョン更新完了時イベント
     *  <p/>
     *  公的グループバージョンの更新が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param version 更新された公的グループバージョン
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void versionUpdated(String userId,PublicGroupVersion version) throws ChangedListenerException;
    
    /**
     *  公的グループバージョン削除完了時イベント
     *  <p/>
     *  公的グループバージョンの削除が完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param version 削除された公的グループバージョン
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void versionDeleted(String userId,PublicGroupVersion version) throws ChangedListenerException;
    
    /**
     *  公的グループバージョンコピー完了時イベント
     *  <p/>
     *  公的グループバージョンのコピーが完了したときに発生するイベント
     *  @param userId 操作を行ったユーザのコード
     *  @param publicGroupSetCode 公的グループセットコード
     *  @param sourceVersionCode コピー元バージョンコード
     *  @param targetVersionCode コピー先バージョンコード
     *  @param targetTerm コピーする期間
     *
     *  @throws ChangedListenerException このメソッドの実行時に何らかの例外が発生した場合にthrowする
     */
    public void versionCopied(String userId,String publicGroupSetCode,String sourceVersionCode,String targetVersionCode,Term targetTerm) throws ChangedListenerException;
    
}
