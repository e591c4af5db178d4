package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * <p>公的グループのAPIです。<br/>
 * ManagerFactoryよりこのクラスを取得します。<br/>
 * 
 */
public abstract class PublicGroupManager{

    /**
     * <p>公的グループマネージャーを生成する。
     * 
     * @param user 操作者
     * @param group  グループ
     * @throws ManagerException 初期化に失敗
     */
    public static PublicGroupManager getPublicGroupManager(String user, String group) throws ManagerException {
        // A new factory is created on every call, so every call gets its own manager instance.
        ManagerFactory factory = new ManagerFactory();
        PublicGroupManager bean = factory.createPublicGroupManager();
        // init runs before the manager is returned. If init fails, no instance escapes to the
        // caller.
        bean.init(user, group);
        return bean;
    }


    /**
     * <p>コンポーネント初期化を行う
     * 
     * @throws ManagerException 公的グループマネージャーの初期化に失敗
     */
    protected abstract void init(String user, String group) throws ManagerException;

    /**
     * <p>公的グループを取得する。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @throws ManagerException
     */
    public abstract PublicGroup getPublicGroup(String publicGroupSetCode,
            String publicGroupCode) throws ManagerException;
    
    
    // ######################### [公的グループセット系メソッド] #########################
    /**
     * <p>公的グループセットを追加する。
     * 
     * @param groupSet 公的グループセット
     * @throws ManagerException 公的グループセットの追加に失敗
     */
    public abstract void addGroupSet(PublicGroupSet groupSet)
            throws ManagerException;

    /**
     * <p>公的グループセットを削除する。
     * 
     * @param groupSet 公的グループセット
     * @throws ManagerException 公的グループセットの削除に失敗
     */
    public abstract void deleteGroupSet(PublicGroupSet groupSet)
            throws ManagerException;


    // ######################### [グループ系メソッド] #########################
    /**
     * <p>公的グループを追加する。
     * 
     * @param publicGroup 公的グループ
     * @throws ManagerException 公的グループの追加に失敗
     */
    public abstract void addPublicGroup(PublicGroup publicGroup)
            throws ManagerException;

    /**
     * <p>公的グループを更新する。
     * 
     * @param publicGroup 公的グループ
     * @throws ManagerException 公的グループの更新に失敗
     */
    public abstract void updatePublicGroup(PublicGroup publicGroup)
            throws ManagerException;

    /**
     * <p>公的グループを削除する。
     * 
     * @param publicGroup 公的グループ
     * @throws ManagerException 公的グループの削除に失敗
     */
    public abstract void deletePublicGroup(PublicGroup publicGroup)
            throws ManagerException;

    /**
     * <p>公的グループを所属させる。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @param parentPublicGroupCode 親公的グループコード
     * @param targetCode 所属先の公的グループコード
     * @throws ManagerException 公的グループの所属に失敗
     */
    public abstract void joinPublicGroup(String publicGroupSetCode,
            String publicGroupCode,
            String parentPublicGroupCode,
            String targetCode)
            throws ManagerException;

    /**
     * <p>公的グループを移動させる。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @param parentPublicGroupCode 親公的グループコード
     * @param targetCode 移動先の公的グループコード
     * @throws ManagerException 公的グループの移動に失敗
     */
    public abstract void movePublicGroup(String publicGroupSetCode,
            String publicGroupCode,
            String parentPublicGroupCode,
            String targetCode)
            throws ManagerException;

    /**
     * <p>公的グループの所属を解く。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @param parentPublicGroupCode 親公的グループコード
     * @throws ManagerException 公的グループの所属解除に失敗
     */
    public abstract void leavePublicGroup(String publicGroupSetCode,
            String publicGroupCode,
            String parentPublicGroupCode)
            throws ManagerException;


    // ######################### [カテゴリ系メソッド] #########################
    /**
     * <p>カテゴリ情報を設定する。
     * 
     * @param category カテゴリ
     * @throws ManagerException
     */
    public abstract void setCategoryDetail(PublicGroupCategory category)
            throws ManagerException;

    /**
     * <p>カテゴリ情報を削除する。
     * 
     * @param category カテゴリ
     * @throws ManagerException
     */
    public abstract void removeCategoryDetail(PublicGroupCategory category)
            throws ManagerException;

    
    // ######################### [付加情報系メソッド] #########################
    /**
     * <p>所属ユーザを追加する。
     * 
     * @param attach 公的グループ付帯情報
     * @throws ManagerException 付帯情報の追加に失敗
     */
    public abstract void setMember(PublicGroupAttach attach)
            throws ManagerException;

    /**
     * <p>所属ユーザを削除する。
     * 
     * @param attach 公的グループ付帯情報
     * @throws ManagerException 付帯情報の削除に失敗
     */
    public abstract void deleteMember(PublicGroupAttach attach)
            throws ManagerException;

    /**
     * <p>公的グループに所属するユーザ一覧を取得する。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @throws ManagerException 公的グループ所属ユーザ一覧の取得に失敗
     */
    public abstract User[] getMember(String publicGroupSetCode,
            String publicGroupCode)
            throws ManagerException;

    /**
     * <p>公的グループに所属するユーザ一覧を取得する。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param publicGroupCode 公的グループコード
     * @param effectiveDate 取得基準日
     * @throws ManagerException 公的グループ所属ユーザ一覧の取得に失敗
     */
    public abstract User[] getMember(String publicGroupSetCode,
            String publicGroupCode,
            Date effectiveDate)
            throws ManagerException;


    // ######################### [グループバージョン系メソッド] #########################
    /**
     * <p>バージョンを追加する。
     * 
     * @param version 公的グループバージョン
     * @throws ManagerException 追加に失敗
     */
    public abstract void addVersion(PublicGroupVersion version)
            throws ManagerException;

    /**
     * <p>バージョンを更新する。
     * 
     * @param version 公的グループバージョン
     * @throws ManagerException 更新に失敗
     */
    public abstract void updateVersion(PublicGroupVersion version)
            throws ManagerException;

    /**
     * <p>バージョンを削除する。
     * 
     * @param version 公的グループバージョン
     * @throws ManagerException 削除に失敗
     */
    public abstract void deleteVersion(PublicGroupVersion version)
            throws ManagerException;

    /**
     * <p>グループバージョンをコピーする。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param sourceVersionCode 元バージョンコード
     * @param targetVersionCode 先バージョンコード
     * @param targetTerm ターゲット期間
     * @throws ManagerException バージョンのコピーに失敗
     * @see jp.co.eldeto.foundation.datastore.common.structure.Term
     */
    public abstract void copyVersion(String publicGroupSetCode,
            String sourceVersionCode,
            String targetVersionCode,
            Term targetTerm)
            throws ManagerException;
    
    
    // ######################### [グループ構造取得系メソッド] #########################
    /**
     * <p>グループリストを取得する。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param versionCode バージョンコード
     * @param effectiveDate 基準日時
     * @param locale ロケール
     * @throws ManagerException
     */
    public abstract PublicGroupStruct[] getPublicGroupStructs(String publicGroupSetCode, String versionCode, Date effectiveDate, Locale locale)
            throws ManagerException;

    // ######################### [取得系メソッド] #########################
    /**
     * <p>セッションユーザの参加する公的グループを取得する。
     * 
     * @param bottomGroupName 最下部グループ名（部署ツリー表示の最後の階層に表示させたい値）
     * @throws ManagerException
     */
    public abstract PublicGroup[] getAttachedPublicGroups(String bottomGroupName)
            throws ManagerException;
    
    /**
     * <p>セッションユーザの参加する公的グループを取得する。
     * 
     * @param bottomGroupName 最下部グループ名（部署ツリー表示の最後の階層に表示させたい値）
     * @param effectiveDate 基準日時
     * @throws ManagerException
     */
    public abstract PublicGroup[] getAttachedPublicGroups(String bottomGroupName, Date effectiveDate)
            throws ManagerException;
    
    /**
     * <p>公的グループのユーザが複数所属しているかチェック下にユーザ・プロパティ情報を取得する。
     * <p>ユーザが複数の公的グループに所属している場合、nullを返す。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param versionCode バージョンコード
     * @param user_code ユーザコード
     * @throws ManagerException
     */
     public abstract PublicGroupAttach getPublicGroupAttach(String publicGroupSetCode,
			String versionCode, String user_code) throws ManagerException;


     /**
      * <p>バージョンを取得する。
      * 
      * @param publicGroupSetCode 公的グループセットコード
      * @throws ManagerException
      */
    public abstract PublicGroupVersion getVersion(String publicGroupSetCode) throws ManagerException;

    /**
     * <p>バージョンを取得する。
     * 
     * @param publicGroupSetCode 公的グループセットコード
     * @param effectiveDate 基準日時
     * @throws ManagerException
     */
    public abstract PublicGroupVersion getVersion(String publicGroupSetCode, Date effectiveDate) throws ManagerException;
}
