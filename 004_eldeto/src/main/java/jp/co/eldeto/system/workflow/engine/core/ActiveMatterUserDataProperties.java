/*
 * Holds a case's user-defined key/value data as a properties map tied to one user data ID and
 * login group, and copies it between memory and the user data table. syncFromDatabase replaces the
 * map contents with the stored rows. syncToDatabase deletes every stored row for the ID and then
 * inserts one row per map entry, so the table ends up matching the map. Each database step
 * rethrows DAO errors as CoreException with its own message code.
 */
package jp.co.eldeto.system.workflow.engine.core;

import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;

/**
 * 事案用ユーザデータ管理Propertiesクラス。
 * @category Core
 */
public class ActiveMatterUserDataProperties extends ExtendedProperties {
    /**
     * シリアルUID。
     */
    private static final long serialVersionUID = 8119067241716787459L;
    /**
     * ログインしているグループID。
     */
    private String loginGroupId = null;
    /**
     * 事案マスタデータのユーザデータID。
     */
    private String userDataId = null;

    /**
     * コンストラクタ。
     * @param loginGroupId ログイングループID
     * @param userDataId ユーザデータID
     */
    public ActiveMatterUserDataProperties(String loginGroupId,
                                          String userDataId) {
        this.loginGroupId = loginGroupId;
        this.userDataId = userDataId;
    }

    /**
     * 保持している情報をクリアし、データベースの情報を読み込む。<br />
     * 値が{@code null}の項目は空文字として保持する。<br />
     * @throws CoreException 同メソッドでエラーが発生した場合
     */
    public void syncFromDatabase()
            throws
                CoreException {
        // The map is cleared first, so keys deleted in the database disappear here too. If the
        // query then fails, the map stays empty.
        this.clear();

        // データベースから取得
        MatterUserDataModel[] userDatas = null;
        try {
            SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
            userDatas = dao.getMatterUserData(userDataId);
        } catch (WorkflowDAOException e) {
            throw new CoreException("IMW.SRV.ERR.0018", e);
        }

        // No rows leaves the map empty.
        if (userDatas == null) {
            return;
        }
        for (MatterUserDataModel userData : userDatas) {
            // A null value is stored as an empty string so that every stored key is present. Rows
            // (A, "x") and (B, null) become A="x" and B="".
            if (userData.getMatterPropertyValue() != null) {
                this.put(
                        userData.getMatterPropertyKey(),
                        userData.getMatterPropertyValue());
            } else {
                this.put(
                        userData.getMatterPropertyKey(),
                        "");
            }
        }
    }

    /**
     * このクラスで保持しているユーザデータのすべての情報をデータベースに追加する。
     * <p>
     * 保存を行う前に、ユーザデータ管理テーブルに存在する情報をすべて削除する。
     * @throws CoreException
     *             登録処理でエラーが発生した場合
     */
    public void syncToDatabase() throws CoreException {
        // 既存データを削除
        deleteAllData();

        // Each entry is inserted in its own DAO call after the delete. If one insert fails, only
        // the rows inserted before it remain.
        Set<Map.Entry<Object, Object>> entries = this.entrySet();
        for (Map.Entry<Object, Object> entry : entries) {
            addNewData(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 登録対象データをデータベースに追加する。
     * @param key このユーザープロパティのキー値
     * @param value キーを持つ対応付けられた値
     * @throws CoreException エラー発生時
     */
    private void addNewData(Object key, Object value) throws CoreException {
        UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
        MatterUserDataModel model = new MatterUserDataModel();
        model.setUserDataId(userDataId);
        // Keys and values are cast to String, so a non-String entry put into the map throws
        // ClassCastException here.
        model.setMatterPropertyKey((String)key);
        model.setMatterPropertyValue((String)value);
        try {
            updateDao.insert(model);
        } catch (WorkflowDAOException e) {
            throw new CoreException("IMW.SRV.ERR.0019", e);
        }
    }

    /**
     * データベース上の事案用ユーザデータをすべて削除する。
     * @throws CoreException 削除時に異常が発生した場合
     */
    public void deleteAllData()
            throws CoreException {
        UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
        MatterUserDataModel model = new MatterUserDataModel();
        // A model holding only the user data ID is passed to delete, which removes every row
        // stored under that ID.
        model.setUserDataId(userDataId);
        try {
            updateDao.delete(model);
        } catch (WorkflowDAOException e) {
            throw new CoreException("IMW.SRV.ERR.0020", e);
        }
    }

    /**
     * 登録されているユーザデータIDを取得する。
     * @return 事案マスタデータのユーザデータID。
     * @category ActiveMatterUserDataProperties
     */
    public String getUserDataId() {
        return userDataId;
    }

    /**
     * ユーザデータIDのみを更新する。<br />
     * データベースへの反映は行わない。<br />
     * @param userDataId ユーザデータID
     */
    public void updateOnlyUserDataId(String userDataId) {
        // Later syncs use the new ID. Rows stored under the old ID are left in the table.
        this.userDataId = userDataId;
    }

    /**
     * 親クラスの実装に委譲する。
     * @param o オブジェクト
     * @return 同一として判断される場合 true。それ以外 false
     */
    @Override
    public boolean equals(Object o) {
        // Equality comes from the superclass, so loginGroupId and userDataId play no part in it.
        return super.equals(o);
    }

    /**
     * 親クラスの実装に委譲する。
     * @return ハッシュコード値
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
