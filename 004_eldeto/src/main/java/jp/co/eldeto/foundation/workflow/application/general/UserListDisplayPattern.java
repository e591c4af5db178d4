/*
 * Keeps one list display pattern per user and list page type, with userCd fixed at construction
 * and used as the key of every read and write. getAvailableListPattern looks up the user's own
 * setting first and falls back to the page type's default pattern. createUserListPattern validates
 * each page type and then inserts or updates one row per element through insertModelData, and
 * deleteUserListPattern removes rows by user and page type. Errors go to
 * WorkflowExceptionDispatcher as WorkflowApiException with message codes; if dispatching returns,
 * reads give null and writes return.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.application.model.UserListPatternModel;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4UserListPatternData;
import jp.co.eldeto.system.workflow.api.database.model.UserSelectColumnListDataModel;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 *
 * アプリケーションからユーザリストグリッド表示パターンを、参照/更新するためのクラスです。
 *<p>
 *
 * <h3>サンプルコード(引数のlistPageTypeは適当です)</h3>
 * <h4>・ユーザリストグリッド表示パターン情報の登録</h4>
 * 以下は、ユーザリストグリッド表示パターン情報の登録を行う場合のサンプルコードです。<br>
 *
 *<pre>
 * String userCd = "testUser";
 * UserListDisplayPattern api = new UserListDisplayPattern(userCd);
 * UserListPatternModel model = new UserListPatternModel();
 * model.setPatternId("0123456789001111111111");
 * model.setListPageType("01");
 * api.createUserListPattern(new UserListPatternModel[]{model});
 *</pre>
 *
 * <h4>・ユーザリストグリッド表示パターン情報の削除</h4>
 * 以下は、ユーザリストグリッド表示パターン情報の削除を行う場合のサンプルコードです。<br>
 *
 *<pre>
 * String userCd = "testUser";
 * UserListDisplayPattern api = new UserListDisplayPattern(userCd);
 * UserListPatternModel model = new UserListPatternModel();
 * model.setListPageType("01");
 * api.deleteUserListPattern(new UserListPatternModel[]{model});
 *</pre>
 * <br>
 * <h4>・ユーザリストグリッド表示パターン情報の取得</h4>
 * 以下は、ユーザリストグリッド表示パターン情報を取得する場合のサンプルコードです。<br>
 *
 *<pre>
 * String userCd = "testUser";
 * UserListDisplayPattern api = new UserListDisplayPattern(userCd);
 * UserListPatternModel model = api.getAvailableListPattern("01");   //指定した画面タイプに対応したリスト表示パターンIDを取得します。
 *</pre>
 *
 */
public class UserListDisplayPattern extends AbstractBase {

    /**
     * ユーザコード。
     */
    private final String userCd;

    /**
     * ログイングループIDをnullとして、本クラスのインスタンスを構築します。
     *<p>
     *
     *@param userCd ユーザコード
     */
    public UserListDisplayPattern(String userCd){
        // Delegates with a null login group ID; note that the two-argument constructor takes the
        // login group before the user code.
        this(null, userCd);
    }

    /**
     * 本クラスのインスタンスを構築します。
     *<p>
     *
     *@param loginGroupId ログイングループID
     *@param userCd ユーザコード
     */
    public UserListDisplayPattern(String loginGroupId, String userCd){
        // The parent receives the login group ID, which the methods read back as loginGroupId when
        // creating their DAOs; the second parent argument is null.
        super(loginGroupId, null);
        this.userCd = userCd;
    }

    /*------------------- public method --------------------*/
    /**
     * 指定した画面タイプに対応したリスト表示パターンIDを取得します。
     *<p>
     * ユーザ独自の設定が存在しない場合は、画面タイプのデフォルトのリスト表示パターンIDを取得します。<br>
     *<p>
     * <br>
     *
     * <h3>サンプルコード1</h3>
     * 以下は、ユーザリストグリッド表示パターン情報を取得する場合のサンプルコードです。<br>
     *
     *<pre>
     * UserListDisplayPattern api = new UserListDisplayPattern("imart");
     * UserListPatternModel model = api.getAvailableListPattern("01");  <font color="brown">//指定した画面タイプに対応したリスト表示パターンIDを取得します。</font>
     *</pre>
     * <br>
     *
     *@param listPageType 列定義一覧の画面識別コード
     *@return リスト定義表示パターンモデル。
     *@throws WorkflowException IMBOXの共通例外
     */
    public UserListPatternModel getAvailableListPattern(String listPageType) throws WorkflowException {
        // A new model is built on each call and carries the requested listPageType whenever it is
        // returned; only its patternId depends on which lookup succeeds.
        try {
            //モデル作成
            UserListPatternModel model = new UserListPatternModel();

            //リストページタイプをモデルへセット
            model.setListPageType(listPageType);

            //SelectDao4UserListPatternDataの作成
            SelectDao4UserListPatternData selectDao = new SelectDao4UserListPatternData(super.loginGroupId);

            //リスト定義表示パターンを取得
            UserSelectColumnListDataModel list = selectDao.getUserSelectColumnListData(userCd, listPageType);

            //リストパターンIDをモデルへセット
            if (list != null) {
                // A user-specific row wins: its pattern ID is used and the default lookup is
                // skipped.
                model.setPatternId(list.getPatternId());
            } else {
                //デフォルト用を取得
                ListPatternDataModel pattern = selectDao.getListPatternData(listPageType);

                //存在しない場合は処理を終了
                if (pattern == null) {
                    // When there is no user row and no default for this page type, the result is
                    // null, not a model without a pattern ID.
                    return null;
                }

                //デフォルトのIDをセット
                model.setPatternId(pattern.getPatternId());
            }

            return model;
        } catch (WorkflowDAOException e) {
            // A DAO failure is reported with code 2700; if the dispatcher returns, control falls
            // through to the final return null.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2700", e));
        }
        return null;
    }

    /**
     * パターン情報を登録します。<br>
     * <br>
     *
     *@param userListPattern リスト表示パターン。
     *@throws WorkflowException IMBOXの共通例外
     */
    public void createUserListPattern(UserListPatternModel[] userListPattern) throws WorkflowException {
        // Elements are processed in array order, each one checked and written before the next is
        // read.
        try {
            //引数チェック
            if (userListPattern == null) {
                // A null array is rejected with code 2027.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }

            // 登録するパラメータの作成(モデル作成)
            UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
            // One update DAO and one select DAO are created for the whole loop and shared by every
            // insertModelData call.
            SelectDao4UserListPatternData selectDao = new SelectDao4UserListPatternData(this.loginGroupId);
            for (UserListPatternModel pattern : userListPattern) {
                String listPageType = pattern.getListPageType();

                //リストページタイプのチェック
                checkListPageType(listPageType);

                // The user code comes from this instance, while the input model supplies only the
                // page type and the pattern ID.
                UserSelectColumnListDataModel model = new UserSelectColumnListDataModel();
                model.setUserCode(userCd);
                model.setListPageType(listPageType);
                model.setPatternId(pattern.getPatternId());

                //モデルデータの登録
                this.insertModelData(listPageType, model, updateDao, selectDao);
            }
        } catch (WorkflowDAOException e) {
            // A DAO failure on any element is wrapped with code 2703, the same code
            // insertModelData uses for a bad row count.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2703", e));
        }
    }

    /**
     * パターン情報を削除します。<br>
     * <br>
     *
     *@param userListPattern リスト表示パターン。
     *@throws WorkflowException IMBOXの共通例外
     */
    public void deleteUserListPattern(UserListPatternModel[] userListPattern) throws WorkflowException {
        try {
            if (userListPattern == null) {
                // Null input gives code 2027 before any DAO is created.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }

            // 削除するパラメータの作成(モデル作成)
            List<UserSelectColumnListDataModel> modelList = new ArrayList<UserSelectColumnListDataModel>();
            UserSelectColumnListDataModel model = null;
            for (UserListPatternModel pattern : userListPattern) {
                // Only the user code and page type are set; the pattern ID from the input is not
                // copied, so the delete models carry none.
                model = new UserSelectColumnListDataModel();
                model.setUserCode(userCd);
                model.setListPageType(pattern.getListPageType());
                modelList.add(model);
            }

            //モデルの削除
            UpdateDAO dao = new UpdateDAOImpl(this.loginGroupId);
            // All models go to the DAO in one delete call, and the returned count is not checked.
            dao.delete(modelList.toArray(new UserSelectColumnListDataModel[0]));
        } catch (WorkflowDAOException e) {
            // DAO failures during the delete are reported with code 2704.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2704", e));
        }
    }

    /*------------------- private method --------------------*/

    /**
     * モデルデータの登録を実行します。<br>
     *
     * @param listPageType リストページタイプ
     * @param model テーブル設定モデル
     * @param updateDao 更新用ＤＡＯ
     * @param selectDao 参照用ＤＡＯ
     * @throws WorkflowException IMBOXの共通例外
     */
    private void insertModelData(String listPageType, UserSelectColumnListDataModel model, UpdateDAO updateDao, SelectDao4UserListPatternData selectDao) throws WorkflowException {

        // DBより参照
        int cnt = selectDao.getUserSelectColumnListCount(this.userCd, listPageType);

        // 参照結果に応じて登録 or 更新のいずれかを実行
        if (cnt == 0) {     // 登録(１レコードしか作成されない)

            // With no existing row (cnt 0), exactly one insert is expected; any other count is
            // reported as code 2703.
            if (updateDao.insert(model) != 1) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2703"));
                return;
            }
        } else {    // 参照結果が存在すれば更新

            // An existing row (cnt 1 or more) is updated instead, and zero updated rows is code
            // 2703, so each call acts as an upsert keyed by user and page type.
            if (updateDao.update(model) == 0) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2703"));
                return;
            }
        }

    }

    /**
     * リストページタイプが正しいかチェックを行います。<br>
     *
     * @param listPageType リストページタイプ
     * @throws WorkflowException IMBOXの共通例外
     */
    private void checkListPageType(String listPageType) throws WorkflowException {

        // nullチェック
        if (listPageType == null) {
            // A null page type is reported with code 2027.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
            return;
        }

        // 正しいリストページタイプかどうかのチェック
        if (PageType.getEnum(listPageType) == null) {
            // A code for which PageType.getEnum returns null is rejected with the same code 2027
            // as a null page type.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
            return;
        }
    }
}
