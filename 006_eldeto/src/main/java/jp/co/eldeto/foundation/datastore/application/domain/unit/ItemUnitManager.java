package jp.co.eldeto.foundation.datastore.application.domain.unit;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * 項目単位を管理します。
 *
 * 各種検索時にエラーとなった場合は、ManagerExceptionを送出します。
 */
public abstract class ItemUnitManager {

    /**
     * itemUnitManager を取得します。
     *
     * @param user ログインユーザー
     * @param group グループ
     * @return ItemUnitManager
     * @throws ManagerException
     */
    public static ItemUnitManager getItemUnitManager(String user, String group) throws ManagerException {
        // A new factory is made on every call, so each caller gets its own manager instance.
        ManagerFactory factory = new ManagerFactory();
        ItemUnitManager manager = factory.createItemUnitManager();
        // The manager is initialised with the login user and group before it is returned, so init
        // is not called again by callers.
        manager.init(user, group);
        return manager;
    }

    /**
     * managerの初期化を行います
     *
     * @param user ログインユーザー
     * @param group グループ
     * @throws ManagerException
     */
    protected abstract void init(String user, String group) throws ManagerException;

    /**
     * 単位の一覧を取得します。
     *
     * @return Map 以下の情報を持ちます。
     *             単位コード   code
     *             値           unit
     * @throws ManagerException
     */
    public abstract Map getUnits() throws ManagerException;

    /**
     * 単位コードから単位の値を取得します。
     *
     * @param code 取得対象の単位コード
     * @return 単位コードがない場合はnullが返ります。
     * @throws ManagerException
     */
    public abstract String getUnitName(String code) throws ManagerException;

    /**
     * 単位の値から単位コードを取得します。
     *
     * @param name 取得対象の単位名称
     * @return 単位値がない場合はnullが返ります。
     * @throws ManagerException
     */
    public abstract String getUnitCode(String name) throws ManagerException;

    /**
     * 単位を登録します。
     *
     * @param code 登録する単位コード
     * @param name 登録する単位の値
     * @return 登録の結果
     *         true:登録完了 false:登録失敗
     * @throws ManagerException
     */
    public abstract boolean addUnit(String code, String name) throws ManagerException;

    /**
     * 単位を更新します。
     *
     * @param code 更新対象の単位コード
     * @param name 更新する単位の値
     * @return 更新の結果
     * @throws ManagerException
     */
    public abstract boolean updateUnit(String code, String name) throws ManagerException;

    /**
     * 単位を削除します。
     *
     * @param code 削除対象の単位コード
     * @throws ManagerException
     */
    public abstract void deleteUnit(String code) throws ManagerException;
}
