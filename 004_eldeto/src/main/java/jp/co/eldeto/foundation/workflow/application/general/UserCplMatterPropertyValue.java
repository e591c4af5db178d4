/*
 * Reads and writes rows of the CPL matter user data table, keyed by a user data ID and, for single
 * lookups, also by a column key. Reads build SQL from named SQL strings of the parent class and
 * run it through executeSearch or executeCount. Writes stamp the fixed table name onto every model
 * and hand the array to an UpdateDAOImpl created per call with the login group ID. Each DAO
 * failure, null argument or short write result becomes a WorkflowApiException with its own message
 * code, passed to WorkflowExceptionDispatcher. If dispatching returns, reads yield null or 0 and
 * writes simply return.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 *
 * CPL案件ユーザデータを参照/更新するクラスです。
 *
 *<p>
 *
 * 次の例は、CPL案件ユーザデータテーブルで保持するデータを作成するサンプルコードです。
 *<pre>
 * <font color="brown"> 次のサンプルでは、CPL案件ユーザデータテーブルにデータを２つ作成しています。
 *                           ユーザデータIDは「201107191200000000000」とします。</font>
 * UserMatterPropertyModel model1 = new UserMatterPropertyModel();
 * <font color="brown">model1.setDataId("201107191200000000000");   ユーザデータID
 * model1.setDataType("00");   ユーザ定義カラムの型(テキスト)
 * model1.setDataKey("comment");   ユーザ定義カラム名
 * model1.setDataValue("コメントです。"); ユーザ定義カラムの値</font>
 *
 * UserMatterPropertyModel model2 = new UserMatterPropertyModel();
 * <font color="brown">model2.setDataId("201107191200000000000");   ユーザデータID
 * model2.setDataType("04");   ユーザ定義カラムの型(日時)
 * model2.setDataKey("date");   ユーザ定義カラム名
 * model2.setDataValue("2011/07/17 12:00:00"); ユーザ定義カラムの値</font>
 *
 * UserMatterPropertyModel[] models = new UserMatterPropertyModel[2];
 * models[0] = model1;
 * models[1] = model2;
 *
 * try {
 *     UserCplMatterPropertyValue api = new UserCplMatterPropertyValue("testGrp");
 *     <font color="brown">引数にCPL案件ユーザデータはモデル配列を指定します。</font>
 *     api.createMatterProperty(models);
 * } catch (WorkflowException e) {
 *     e.printStackTrace();
 * }
 *</pre>
 *
 */
public class UserCplMatterPropertyValue extends AbstractListDaoBase {

    /**
     * テーブル名。
     */
    private static final String TABLE_NAME = "imw_t_cpl_matter_user_data";

    /*------------------- constructor --------------------*/
    /**
     * ログイングループIDをnullとして、本クラスのインスタンスを構築します。
    *
    */
    public UserCplMatterPropertyValue() throws WorkflowException {
        // Delegates with a null login group ID; the write methods later read this.loginGroupId
        // when they create their UpdateDAOImpl.
        this((String) null);
    }

    /**
     * 指定したログイングループIDで、本クラスのインスタンスを構築します。
     *
     *@param loginGroupId ログイングループID
     *@throws WorkflowException IMBOXの共通例外
     */
    public UserCplMatterPropertyValue(String loginGroupId) throws WorkflowException {
        // The login group ID goes to the parent as its second argument, and the other two parent
        // arguments are null.
        super(null, loginGroupId, null);
    }

    /**
     * getPropertyTableメソッドの実装メソッド。親専用
     */
    @Override
    protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
        // Returns null; none of the query methods shown here call this hook or getSearchMainTable,
        // since they build their SQL with getSQLString.
        return null;
    }

    /**
     * getSearchMainTableメソッドの実装メソッド。親専用
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        return null;
    }

    /*------------------- public method --------------------*/
    /**
     * 指定されたキーを持つCPL案件ユーザ定義カラムの値を取得します。<br>
     * <br>
     * 取得の結果CPL案件ユーザ定義カラムが存在しない場合、nullを返します。
     *
     * @param dataId ユーザデータID
     * @param dataKey ユーザ定義カラムのキー名
     * @return CPL案件ユーザ定義カラムの値のモデル。
     * @throws WorkflowException IMBOXの共通例外
     */
    public UserMatterPropertyModel getMatterProperty(String dataId, String dataKey) throws WorkflowException {
        try{
            //SQL生成
            StringBuilder sql = new StringBuilder();
            // The base query selects by user data ID and the key fragment is appended after AND,
            // so dataId is added to the parameter list before dataKey to follow the order of the
            // two fragments.
            sql.append(super.getSQLString("search.cplmatterpropertyvalue.getmatterproperty"));
            sql.append(" AND ");
            sql.append(super.getSQLString("search.matterpropertyvalue.getmatterproperty.key"));
            List<Object> valueList = new ArrayList<Object>();
            valueList.add(dataId);
            valueList.add(dataKey);

            //先頭の1件のみを返す
            UserMatterPropertyModel[] modelArray = super.executeSearch(UserMatterPropertyModel.class, sql.toString(), valueList);

            // Only the first row is used: if the search returns two rows, modelArray[0] is
            // returned, and zero rows give null rather than an empty model.
            return (modelArray.length < 1) ? null : modelArray[0];
        }catch(WorkflowDAOException e){
            // A DAO failure is reported with code 2581; if the dispatcher returns, the caller gets
            // null, the same value as for a missing key.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                                        LevelType.ERROR, "IMW.SRV.ERR.2581", e));
            return null;
        }
    }

    /**
     * 指定されたデータIDを持つCPL案件ユーザ定義カラムの値を取得します。<br>
     * <br>
     * 取得の結果CPL案件ユーザ定義カラムが存在しない場合、長さ0の配列を返します。
     *
     * @param dataId ユーザデータID
     * @return CPL案件ユーザ定義カラムの値のモデル配列。
     * @throws WorkflowException IMBOXの共通例外
     */
    public UserMatterPropertyModel[] getMatterPropertyList(String dataId) throws WorkflowException {
        try{
            //SQL生成
            String sql = super.getSQLString("search.cplmatterpropertyvalue.getmatterproperty");
            List<Object> valueList = new ArrayList<Object>();
            valueList.add(dataId);

            return super.executeSearch(UserMatterPropertyModel.class, sql, valueList);
        }catch(WorkflowDAOException e){
            // No rows give an empty array, but a DAO failure yields null if the dispatcher
            // returns, so callers can tell the two apart.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                                        LevelType.ERROR, "IMW.SRV.ERR.2582", e));
            return null;
        }
    }

    /**
     * 指定されたユーザデータIDを持つCPL案件ユーザ定義カラムの件数を取得します。<br>
     * <br>
     * DBの参照のみを行うメソッドです。<br>
     * <br>
     * @param dataId ユーザデータID
     *
     * @return 取得した件数
     * @throws WorkflowException IMBOXの共通例外
     */
    public int getMatterPropertyListCount(String dataId) throws WorkflowException {
        try{
            //SQL生成
            String sql = super.getSQLString("search.cplmatterpropertyvalue.getmatterproperty");
            List<Object> valueList = new ArrayList<Object>();
            valueList.add(dataId);

            return super.executeCount(sql, valueList);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                                        LevelType.ERROR, "IMW.SRV.ERR.2583", e));
            // A result of 0 after a DAO failure cannot be told apart from an ID that has no
            // columns.
            return 0;
        }
    }

    /**
     * CPL案件ユーザ定義カラムを追加します。
     *
     *<p>
     *
     *@param matterProperty CPL案件ユーザ定義カラムのモデル配列
     *@throws WorkflowException IMBOXの共通例外
     */
    public void createMatterProperty(UserMatterPropertyModel[] matterProperty) throws WorkflowException {
        try {
            // A null array is rejected with code 2027 before any model is touched.
            if (matterProperty == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }

            //テーブル設定
            for (UserMatterPropertyModel temp : matterProperty) {
                // Each model is stamped with the table name before the generic UpdateDAO receives
                // it, and the caller's model objects are changed in place.
                temp.setTableName(TABLE_NAME);
            }

            UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

            //件数分登録に成功するはず
            if (updateDao.insert(matterProperty) != matterProperty.length) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2070", TABLE_NAME));
                return;
            }
        } catch (WorkflowException e) {
            // A WorkflowException raised in the try block is wrapped with code 2723.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2723", e));
            return;
        }
    }

    /**
     * CPL案件ユーザ定義カラムを更新します。
     *
     *<p>
     *
     *@param matterProperty CPL案件ユーザ定義カラムのモデル配列
     *@throws WorkflowException IMBOXの共通例外
     */
    public void updateMatterProperty(UserMatterPropertyModel[] matterProperty) throws WorkflowException {
        try {
            if (matterProperty == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }

            //テーブル設定
            for (UserMatterPropertyModel temp : matterProperty) {
                temp.setTableName(TABLE_NAME);
            }

            UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

            //1件も更新されなければエラー
            if (updateDao.update(matterProperty) < 1) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2070", TABLE_NAME));
                return;
            }
        } catch (WorkflowException e) {
            // Wrapped with code 2742, distinct from the insert code 2723.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2742", e));
            return;
        }
    }

    /**
     * CPL案件ユーザ定義カラムを削除します。<br>
     * <br>
     *
     *@param matterProperty CPL案件ユーザ定義カラムのモデル配列
     *@throws WorkflowException IMBOXの共通例外
     */
    public void deleteMatterProperty(UserMatterPropertyModel[] matterProperty) throws WorkflowException {
        try {
            if (matterProperty == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }

            //テーブル設定
            for (UserMatterPropertyModel temp : matterProperty) {
                temp.setTableName(TABLE_NAME);
            }

            // The count returned by delete is ignored, so models that match no row are not
            // reported as an error.
            UpdateDAO dao = new UpdateDAOImpl(this.loginGroupId);

            //削除件数は確認しない
            dao.delete(matterProperty);
        } catch (WorkflowDAOException e) {
            // Only WorkflowDAOException is caught here, a narrower type than the WorkflowException
            // caught by create and update; it is reported with code 2724.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2724", e));
            return;
        }
    }

}
