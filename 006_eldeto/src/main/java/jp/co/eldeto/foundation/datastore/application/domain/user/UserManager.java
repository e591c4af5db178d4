package jp.co.eldeto.foundation.datastore.application.domain.user;

import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * ユーザ情報の操作を行う抽象クラス。
 * 
 * 
 * @see jp.co.eldeto.foundation.datastore.application.domain.user.User
 */
public abstract class UserManager {

    /**
     * ユーザ情報を操作するManagerを取得する。
     * 
     * @param user ユーザ
     * @param group グループ
     * 
     * @return ユーザ情報他を管理するオブジェクト
     * @throws ManagerException 何らかの理由でManagerが生成できない場合
     */
    public static UserManager getUserManager(String user, String group) throws ManagerException {

        // The factory picks the concrete manager class, and init runs before the manager is
        // returned, so callers never receive an uninitialised instance.
        UserManager manager = null;
        ManagerFactory factory = new ManagerFactory();
        manager = factory.createUserManager();
        // A ManagerException from init propagates and no manager is returned.
        manager.init(user, group);

        return (manager);
    }

    /**
     * ファクトリからの生成直後に呼ばれ、Managerの初期化を行う。
     * 
     * @param user ユーザ
     * @param group グループ
     * 
     * @throws ManagerException 初期化に失敗した場合
     */
    protected abstract void init(String user, String group) throws ManagerException;

    /**
     * ユーザ情報を取得する。
     * 
     * @param userCode ユーザコード
     * @return ユーザ情報
     * 
     * @throws ManagerException 取得に失敗した場合
     */
    public abstract User getUser(String userCode) throws ManagerException;

    /**
     * ユーザを追加する。
     * 
     * @param dtoU ユーザ情報
     * 
     * @throws ManagerException 追加に失敗した場合
     */
    public abstract void addUser(User dtoU) throws ManagerException;

    /**
     * ユーザ情報を更新する。
     * 
     * @param dtoU ユーザ情報
     * 
     * @throws ManagerException 更新に失敗した場合
     */
    public abstract void updateUser(User dtoU) throws ManagerException;

    /**
     * ユーザ情報を削除する。
     * 
     * @param dtoU ユーザ情報
     * 
     * @throws ManagerException 削除に失敗した場合
     */
    public abstract void deleteUser(User dtoU) throws ManagerException;

}
