package jp.co.eldeto.foundation.datastore.application.domain.private_group;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * <p>プライベートグループのAPIです。<br/>
 * ManagerFactoryよりこのクラスを取得します。<br/>
 * 
 */
public abstract class PrivateGroupManager{
    
    /**
     * <p>プライベートグループマネージャーを生成する。
     * 
     * @param user ログインユーザ
     * @param group  グループ
     * @throws ManagerException 初期化に失敗
     */
    public static PrivateGroupManager getPrivateGroupManager(String user, String group) throws ManagerException {
        // A new factory is created on every call, so every call gets its own manager instance.
        ManagerFactory factory = new ManagerFactory();
        // init runs before the manager is returned. If init throws ManagerException, the caller
        // never receives a half-initialised instance.
        PrivateGroupManager bean = factory.createPrivateGroupManager();
        bean.init(user, group);
        return bean;
    }
    /** 
     * <p>コンポーネント初期化を行う。
     * 
     * @param user ログインユーザ
     * @param group  グループ
     * @throws ManagerException 初期化に失敗
     */
    protected abstract void init(String user, String group) throws ManagerException;
    
    // ######################### [プライベートグループ系メソッド] #########################
    
    /**
     * <p>プライベートグループを取得する。
     * 
     * @param ownerCode 所有者コード
     * @param privateGroupCode プライベートグループコード
     * @throws ManagerException プライベートグループの取得に失敗
     */
    public abstract PrivateGroup getPrivateGroup(String ownerCode, String privateGroupCode)
            throws ManagerException;
    
    /**
     * <p>プライベートグループ一覧を取得する。
     * 
     * @param ownerCode 所有者コード
     * @throws ManagerException プライベートグループ一覧の取得に失敗
     */
    public abstract PrivateGroup[] getPrivateGroups(String ownerCode)
            throws ManagerException;
    
    /**
     * <p>プライベートグループを追加する。
     * 
     * @param privateGroup プライベートグループ
     * @throws ManagerException プライベートグループの追加に失敗
     */
    public abstract void addPrivateGroup(PrivateGroup privateGroup)
            throws ManagerException;
    
    /**
     * <p>プライベートグループを更新する。
     * 
     * @param privateGroup プライベートグループ
     * @throws ManagerException プライベートグループの更新に失敗
     */
    public abstract void updatePrivateGroup(PrivateGroup privateGroup)
            throws ManagerException;
    
    /**
     * <p>プライベートグループを削除する。
     * 
     * @param privateGroup プライベートグループ
     * @throws ManagerException プライベートグループの削除に失敗
     */
    public abstract void deletePrivateGroup(PrivateGroup privateGroup)
            throws ManagerException;
    
    // ######################### [プライベートグループ付加系メソッド] #########################
    
    /**
     * <p>所属ユーザを追加する。
     * 
     * @param attach プライベートグループ付加情報
     * @throws ManagerException プライベートグループ付加情報の追加に失敗
     */
    public abstract void setMember(PrivateGroupAttach attach)
            throws ManagerException;
    
    /**
     * <p>所属ユーザを削除する。
     * 
     * @param attach プライベートグループ付加情報
     * @throws ManagerException プライベートグループ付加情報の削除に失敗
     */
    public abstract void deleteMember(PrivateGroupAttach attach)
            throws ManagerException;
    
    /**
     * <p>プライベートグループに所属するユーザ一覧を取得する。
     * 
     * @param ownerCode 所有者コード
     * @param privateGroupCode プライベートグループコード
     * @throws ManagerException 所属ユーザ一覧の取得に失敗
     */
    public abstract User[] getMember(String ownerCode, String privateGroupCode)
            throws ManagerException;
    
    /**
     * <p>プライベートグループに所属するユーザ一覧を取得する。
     * 
     * @param ownerCode 所有者コード
     * @param privateGroupCode プライベートグループコード
     * @param effectiveDate 基準日時
     * @throws ManagerException 所属ユーザ一覧の取得に失敗
     */
    public abstract User[] getMember(String ownerCode, String privateGroupCode, Date effectiveDate)
            throws ManagerException;

}
