package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Each public method builds a new DAO using the login group ID held by the base class. Every error
 * is reported through WorkflowExceptionDispatcher. Argument errors use code 2200, read failures
 * use 2244, and create, update and delete failures use 2241, 2242 and 2243.
 */
public class FlowDataManager extends AbstractBase{

    // 空データを表すマーカー
    private static final String emptyData = "#NOTHING#";

    // フローバージョン調整の処理種別
    private enum FLOW_VERSION_ADJUST_MODE {
        Create,
        Update,
        Delete
    }

    /**
     * コンストラクタ。<br />
     */
    public FlowDataManager() {
        // The default constructor passes a null login group ID to the base class.
        this(null);
    }

    /**
     * ログイングループIDを指定するコンストラクタ。<br />
     *
     * @param loginGroupId ログイングループID
     */
    @Deprecated
    public FlowDataManager(String loginGroupId) {
        super(loginGroupId, null);
    }

    /**
     * フローデータ一覧を取得します。<br />
     * <br />
     *
     * @param condition 検索条件
     * @return フローデータ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    public FlowDataModel[] getFlowDataList(final FlowDataSearchConditionInfo condition)
    throws WorkflowException{
        // 引数チェック
        if(condition == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            FlowDataModel[] rtnObj = selectDao.getFlowDataList(condition);
            return rtnObj;
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return null;
        }
    }

    /**
     * フローデータ一覧を取得します。<br />
     * <br />
     * 指定したアクセス先に対してアクセス権があるフロー定義のみを取得します。<br />
     * <br />
     *
     * @param condition 検索条件
     * @param accessSubjects アクセス先一覧
     * @return フローデータ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    public FlowDataModel[] getFlowDataListWithAccessAuth(final FlowDataSearchConditionInfo condition
            ,final TargetModel... accessSubjects)
    throws WorkflowException{
        // 引数チェック
        if(condition == null || accessSubjects == null || accessSubjects.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        FlowDataModel[] rtnObj = null;
        try{
            // If the DAO fails and the dispatcher returns normally, rtnObj is still null, and the
            // method returns null.
            rtnObj = selectDao.getFlowDataListWithAccessRole(condition, accessSubjects);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
        }
        return rtnObj;
    }

    /**
     * フローデータ一覧を取得します。<br />
     * <br />
     * 指定したロールコードに対してアクセス権があるフロー定義のみを取得します。<br />
     * <br />
     *
     * @param condition 検索条件
     * @param roleCode ロールコード
     * @return フローデータ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    @Deprecated
    public FlowDataModel[] getFlowDataListWithAccessRole(final FlowDataSearchConditionInfo condition, final String... roleCode)
            throws WorkflowException{
        // 引数チェック
        if(condition == null || roleCode == null || roleCode.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                    );
            return null;
        }

        // Each role code is wrapped as a ROLE target, so this method gives the same result as the
        // access-auth method called with role targets only. A null entry in roleCode is passed
        // through as a null target code.
        List<TargetModel> arrayList = new ArrayList<>();
        for(String accessRole : roleCode){
            final TargetModel model = new TargetModel();
            model.setTargetType(TargetType.ROLE.toString());
            model.setTargetCode(accessRole);
            arrayList.add(model);
        }
        TargetModel[] arr = new TargetModel[arrayList.size()];
        arr = arrayList.toArray(arr);

        return getFlowDataListWithAccessAuth(condition, arr);
    }

    /**
     * 指定したフロー定義IDのフローデータ一覧を取得します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @return フローデータ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    public FlowDataModel[] getFlowData(final String flowId)
    throws WorkflowException{
        // 引数チェック
        if(flowId == null || flowId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            FlowDataModel[] rtnObj = selectDao.getFlowData(flowId);
            return rtnObj;
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return null;
        }
    }

    /**
     * フローデータを取得します 。<br />
     * <br />
     * ロケールを指定して特定のフローデータのみを取得します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param localeId ロケールID
     * @return フローデータ
     * @throws WorkflowException 取得に失敗した場合
     */
    public FlowDataModel getFlowDataWithLocale(final String flowId, final String localeId)
    throws WorkflowException{
        // 引数チェック
        if(flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        FlowDataModel[] ret;
        try{
            ret = selectDao.getFlowDataWithLocale(flowId,localeId);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return null;
        }
        // When the DAO returns an empty array, the method returns null and does not throw. When it
        // returns several rows, only the first one is kept.
        return ret.length==0?null:ret[0];
    }

    /**
     * 指定したフロー定義IDのフローデータ一覧を取得します(詳細データ込み)。<br />
     * <br />
     * フローデータ一覧を取得します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @return フローデータ一覧
     * @throws WorkflowException 検索に失敗した場合
     */
    public FlowDataModel[] getFlowDataFamily(final String flowId)
    throws WorkflowException{


        FlowDataModel[] models = getFlowData(flowId);
        // A null result, either from invalid input or from a failure, is returned as it is,
        // without loading children.
        if(models != null){
            for(FlowDataModel model : models){
                setFlowDataChild(model);
            }
        }

        return models;
    }

    /**
     * ロケールを指定して特定のフローデータのみを取得します(詳細データ込み)。<br />
     * <br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param localeId ロケールID
     * @return フローデータ
     * @throws WorkflowException 取得に失敗した場合
     */
    public FlowDataModel getFlowDataFamilyWithLocale(final String flowId, final String localeId)
    throws WorkflowException{
        FlowDataModel model = getFlowDataWithLocale(flowId, localeId);

        // A null here covers both a flow that was not found and a failure the dispatcher did not
        // throw for. In either case no child data is loaded.
        if(model == null){
            return null;
        }

        setFlowDataChild(model);

        return model;
    }


    /**
     * フローデータの件数を取得します。 <br />
     * <br />
     *
     * @param condition 検索条件
     * @return 件数
     * @throws WorkflowException 件数の取得に失敗した場合
     */
    public int getFlowDataListCount(final FlowDataSearchConditionInfo condition)
    throws WorkflowException{
        // 引数チェック
        if(condition == null ){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return 0;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            int cnt = selectDao.getFlowDataListCount(condition);
            return cnt;
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return 0;
        }
    }

    /**
     * フローデータの件数を取得します。 <br />
     * <br />
     * 指定したアクセス先に対してアクセス権があるフロー定義のみを対象とします。<br />
     * <br />
     *
     * @param condition 検索条件
     * @param accessSubjects アクセス先一覧
     * @return 件数
     * @throws WorkflowException 件数の取得に失敗した場合
     */
    public int getFlowDataListCountWithAccessAuth(final FlowDataSearchConditionInfo condition, final TargetModel... accessSubjects)
    throws WorkflowException{
        // 引数チェック
        if(condition == null || accessSubjects == null || accessSubjects.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return 0;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        int count = 0;
        try{
            // If the query fails and the dispatcher returns, the count stays at 0.
            count = selectDao.getFlowDataListCountWithAccessRole(condition, accessSubjects);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
        }
        return count;

    }

    /**
     * フローデータの件数を取得します。 <br />
     * <br />
     * 指定したロールコードに対してアクセス権があるフロー定義のみを対象とします。<br />
     * <br />
     *
     * @param condition 検索条件
     * @param roleCode ロールコード
     * @return 件数
     * @throws WorkflowException 件数の取得に失敗した場合
     */
    @Deprecated
    public int getFlowDataListCountWithAccessRole(final FlowDataSearchConditionInfo condition, final String... roleCode)
            throws WorkflowException{
        // 引数チェック
        if(condition == null || roleCode == null || roleCode.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                    );
            return 0;
        }

        // This is the same conversion from role codes to ROLE targets used by the list method.
        List<TargetModel> arrayList = new ArrayList<>();
        for(String accessRole : roleCode){
            final TargetModel model = new TargetModel();
            model.setTargetType(TargetType.ROLE.toString());
            model.setTargetCode(accessRole);
            arrayList.add(model);
        }
        TargetModel[] arr = new TargetModel[arrayList.size()];
        arr = arrayList.toArray(arr);

        return getFlowDataListCountWithAccessAuth(condition, arr);
    }


    /**
     * フローデータの件数を取得します。<br />
     * <br />
     * ロケールを考慮しません。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @return 件数
     * @throws WorkflowException 件数の取得に失敗した場合
     */
    public int getFlowDataCount(final String flowId)
    throws WorkflowException{
        // 引数チェック
        if(flowId == null || flowId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return 0;
        }
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            return selectDao.getFlowDataCount(flowId);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return 0;
        }
    }

    /**
     * フローデータの件数を取得します。 <br />
     * <br />
     * ロケールを考慮します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param localeId ロケールID
     * @return 件数
     * @throws WorkflowException 件数の取得に失敗した場合
     */
    public int getFlowDataCountWithLocale(final String flowId, final String localeId)
    throws WorkflowException{
        // 引数チェック
        if(flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return 0;
        }
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            return selectDao.getFlowDataCountWithLocale(flowId,localeId);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return 0;
        }
    }

    /**
     * フローデータを生成します。<br />
     * <br />
     * 生成に失敗した場合、例外が送出されます。<br />
     * <br />
     *
     * @param data フローデータ
     * @throws WorkflowException 生成に失敗した場合
     */
    public void createFlowData(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try{
            // The insert counts as successful only when the affected count equals the number of
            // models. For example, inserting 3 models that returns 2 is reported as a failure.
            if(updateDao.insert(data) != data.length){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241")
                );
            }
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e)
            );
        }
    }

    /**
     * フローデータを更新します。 <br />
     * <br />
     * 更新に失敗した場合、例外が送出されます。<br />
     * <br />
     *
     * @param data フローデータ
     * @throws WorkflowException 更新に失敗した場合
     */
    public void updateFlowData(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try{
            int rtnInt = updateDao.update(data);
            // Update is looser than insert: any count of 1 or more is taken as success. Updating 3
            // models where only 1 row changes does not raise an error.
            if(rtnInt<1){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242")
                );
            }
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e)
            );
        }
    }

    /**
     * フローデータを削除します。<br />
     * <br />
     * 削除に失敗した場合、例外が送出されます。<br />
     * <br />
     *
     * @param data フローデータ
     * @throws WorkflowException 削除に失敗した場合
     */
    public void deleteFlowData(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try{
            // The delete result is not checked, so deleting rows that do not exist raises no
            // error. Only a WorkflowDAOException is reported.
            updateDao.delete(data, true);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e)
            );
        }
    }



    /**
     * フローデータを子データと共に生成します。<br />
     * <br />
     * @param data フローデータ
     * @throws WorkflowException 生成に失敗した場合
     */
    public void createFlowDataFamily(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        // This is the same all-or-nothing check used in the other family methods. It stops the
        // batch at the first model that lacks a flow ID or a locale ID.
        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
        }

        // All models pass the ID checks before the parents are created. Children are created only
        // after every parent insert has been attempted.
        createFlowData(data);

        for(FlowDataModel model : data){
            createFlowDataChild(model);
        }
    }

    /**
     * フローデータを子データと共に更新します。<br />
     * <br />
     * 既存の子データを削除してから再生成します。 <br />
     * <br />
     * @param data フローデータ
     * @throws WorkflowException 更新に失敗した場合
     */
    public void updateFlowDataFamily(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
        }

        // The order is parent update, then child delete for every model, then child create for
        // every model. All old children are removed before any new child is written, so models
        // that share children are not deleted after being recreated.
        updateFlowData(data);
        for(FlowDataModel model : data){
            // The false flag separates this delete from the one used when the whole family is
            // removed, which passes true.
            deleteFlowDataChild(model, false);
        }
        for(FlowDataModel model : data){
            createFlowDataChild(model);
        }
    }


    /**
     * フローデータを子データと共に削除します。<br />
     * <br />
     * @param data フローデータ
     * @throws WorkflowException 削除に失敗した場合
     */
    public void deleteFlowDataFamily(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        // The parent rows are deleted before their children, and the true flag is passed to the
        // child delete. Unlike the create and update family methods, this one does not check flow
        // ID or locale ID on each model.
        deleteFlowData(data);
        for(FlowDataModel model : data){
            deleteFlowDataChild(model, true);
        }
    }



    /**
     * フローデータを生成します(詳細データ込み) 。<br />
     * <br />
     * フローデータを生成します。<br />
     * 生成に失敗した場合、例外が送出されます。<br />
     * <br />
     *
     * @param data フローデータ
     * @throws WorkflowException 生成に失敗した場合
     */
    public void createFlowDataWithAdjust(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        // Every model is checked before anything is written. A missing flow ID or locale ID on any
        // model stops the whole batch, so a bad model late in the array does not leave earlier
        // models half stored.
        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
        }

        // The parent rows are inserted before any detail rows. If the insert fails and the
        // dispatcher returns normally, the code still goes on to the detail steps.
        createFlowData(data);

        List<FlowDetailDataModel> array = new ArrayList<>();
        Map<String, FlowDataModel> hash = new HashMap<>();

        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            String localeId = model.getLocaleId();

            model.setFlowId(flowId);
            model.setLocaleId(localeId);

            FlowDetailDataModel[] details = model.getDetails();
            // A model with a null or empty details array is keyed for the system-disabled path. A
            // model with details instead adds every detail to one combined list, so details from
            // all models go through a single adjust call.
            if(details==null||details.length==0){
                // The key joins flow ID and locale ID with a newline, so a second model with the
                // same pair replaces the first in the map and is handled only once. Both parts
                // were checked non-empty earlier, so the key always has text on each side of the
                // newline.
                String key = flowId+"\n"+localeId;
                hash.put(key, model);
            }else{
                for(FlowDetailDataModel detail : details){
                    array.add(detail);
                }
            }
        }

        FlowDetailDataModel[] details = new FlowDetailDataModel[array.size()];
        details = array.toArray(details);
        // The adjust call is skipped when no model brought details, so it is never given an empty
        // array.
        if(details.length > 0){
            createFlowDetailDataWithAdjust(details);
        }

        // Only the models that carried no details reach this call, so each model here gets only
        // the handling createFlowDetailDataSystemDisabled gives. Models with details were handled
        // through createFlowDetailDataWithAdjust above.
        FlowDataModel[] records = new FlowDataModel[hash.size()];
        records = hash.values().toArray(records);
        try {
            // An IOException from this step is passed to the dispatcher with the create error
            // code, the same one used when the insert count does not match.
            createFlowDetailDataSystemDisabled(records);
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e)
                    );
        }
    }

    /**
     * フローデータを更新します(詳細データ込み) 。 <br />
     * <br />
     * フローデータを更新します。<br />
     * 更新に失敗した場合、例外が送出されます。<br />
     * <br />
     *
     * @param data フローデータ
     * @throws WorkflowException 更新に失敗した場合
     */
    public void updateFlowDataWithAdjust(final FlowDataModel... data)
    throws WorkflowException{
        // 引数チェック
        if(data == null || data.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return;
            }
        }

        // The parent rows are updated first. The detail work that follows depends on their flow ID
        // and locale ID.
        updateFlowData(data);

        List<FlowDetailDataModel> array = new ArrayList<>();
        Map<String, FlowDataModel> hash = new HashMap<>();

        for(FlowDataModel model : data){
            String flowId = model.getFlowId();
            String localeId = model.getLocaleId();

            model.setFlowId(flowId);
            model.setLocaleId(localeId);

            FlowDetailDataModel[] details = model.getDetails();
            if(details==null||details.length==0){
                String key = flowId+"\n"+localeId;
                hash.put(key, model);
            }else{
                for(FlowDetailDataModel detail : details){
                    array.add(detail);
                }
            }
        }

        FlowDetailDataModel[] details = new FlowDetailDataModel[array.size()];
        details = array.toArray(details);
        if(details.length > 0){
            updateFlowDetailDataWithAdjust(details);
        }

        // As in the create path, only models without details reach this step. It uses the create
        // method for them, while detailed models go through updateFlowDetailDataWithAdjust.
        FlowDataModel[] records = new FlowDataModel[hash.size()];
        records = hash.values().toArray(records);
        try {
            createFlowDetailDataSystemDisabled(records);
        } catch (IOException e) {
            // Here the update error code is used, even though the method called is the create
            // method.
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e)
                    );
        }
    }


    /**
     * フロー詳細情報データ一覧を取得します。 <br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param condition 検索条件
     * @return フロー詳細情報データ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    public FlowDetailDataModel[] getFlowDetailDataList(final String flowId, final FlowDataSearchConditionInfo condition)
    throws WorkflowException{
        // 引数チェック
        if(condition == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try{
            FlowDetailDataModel[] rtnObj = selectDao.getFlowDetailDataList(flowId, condition);
            return rtnObj;
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
            return null;
        }
    }




    /**
     * フロー詳細情報データ一覧を取得します。 <br />
     * <br />
     * 指定したアクセス先に対してアクセス権があるフロー定義のみを取得します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param condition 検索条件
     * @param accessSubjects アクセス先一覧
     * @return フロー詳細情報データ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    public FlowDetailDataModel[] getFlowDetailDataListWithAccessAuth(String flowId, FlowDataSearchConditionInfo condition, TargetModel... accessSubjects)
    throws WorkflowException{
        // 引数チェック
        if(condition == null || accessSubjects == null || accessSubjects.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        FlowDetailDataModel[] rtnObj = null;
        try{
            rtnObj = selectDao.getFlowDetailDataListWithAccessRole(flowId,condition, accessSubjects);

        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e)
            );
        }
        return rtnObj;
    }

    /**
     * フロー詳細情報データ一覧を取得します。<br />
     * <br />
     * 指定したロールコードに対してアクセス権があるフロー定義のみを取得します。<br />
     * <br />
     *
     * @param flowId フロー定義ID
     * @param condition 検索条件
     * @param roleCode ロールコード
     * @return フロー詳細情報データ一覧
     * @throws WorkflowException 一覧取得に失敗した場合
     */
    @Deprecated
    public FlowDetailDataModel[] getFlowDetailDataListWithAccessRole(String flowId, FlowDataSearchConditionInfo condition, String... roleCode)
            throws WorkflowException{
        // 引数チェック
        if(condition == null || roleCode == null || roleCode.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                    );
            return null;
        }

        // Role codes are turned into ROLE targets here in the same way as in the other role-based
        // methods.
        List<TargetModel> arrayList = new ArrayList<>();
        for(String accessRole : roleCode){
            final TargetModel model = new TargetModel();
            model.setTargetType(TargetType.ROLE.toString());
            model.setTargetCode(accessRole);
            arrayList.add(model);
        }
        TargetModel[] arr = new TargetModel[arrayList.size()];
        arr = arrayList.toArray(arr);

        return getFlowDetailDataListWithAccessAuth(flowId, condition, arr);
    }
}
