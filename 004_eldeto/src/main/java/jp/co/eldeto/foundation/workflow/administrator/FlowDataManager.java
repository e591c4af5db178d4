package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.AttributeKey;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.RouteType;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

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
            return selectDao.getFlowDataList(condition);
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
            return selectDao.getFlowData(flowId);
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
            return selectDao.getFlowDataListCount(condition);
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
            return selectDao.getFlowDetailDataList(flowId, condition);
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

	/*
	 * FlowDetailData関連メソッド群
	 */

	/**
	 * フロー詳細情報で定義した条件値に一致するフロー詳細情報の配列を取得します。
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListForAllFlow(FlowDataSearchConditionInfo condition) throws WorkflowException {

		// Every method in this class follows the same pattern. An invalid argument dispatches
		// IMW.SRV.ERR.2200, and a DAO failure dispatches a per-operation code. If the dispatcher
		// returns instead of throwing, the caller receives null, or 0 for counts.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		// A new DAO is built on each call, scoped to the login group of this instance. Results
		// therefore depend on loginGroupId.
		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataList(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の配列を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListWithLocale(String flowId, String localeId) throws WorkflowException {
		// Both IDs must be non-empty. An empty string is rejected the same way as null.
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListWithLocale(flowId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の配列と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataFamily(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataListFamilyWithLocale(String flowId, String localeId) throws WorkflowException {

		// A null list, from invalid arguments or a DAO failure, is returned as-is. An empty list
		// is returned with no child loading.
		FlowDetailDataModel[] list = this.getFlowDetailDataListWithLocale(flowId, localeId);
		if (list != null) {
			for (FlowDetailDataModel detail : list) {
				setFlowDetailDataChild(detail);
			}
		}

		return list;
	}
	/**
	 * 指定したフロー ID のフロー詳細情報の配列を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @param versionStatuses フロー状態のバージョン状態の配列
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListWithLocaleAndVersionStatuses(String flowId, String localeId, String... versionStatuses) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty() ) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListWithLocale(flowId, localeId, versionStatuses);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}
	/**
	 * 指定したフロー ID のフロー詳細情報の配列と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @param versionStatuses フロー状態のバージョン状態の配列
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataFamily(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(String flowId, String localeId, String... versionStatuses) throws WorkflowException {
		// The version statuses are passed through without validation. Only the flow ID and locale
		// ID are checked by the called method.
		FlowDetailDataModel[] list = getFlowDetailDataListWithLocaleAndVersionStatuses(flowId, localeId, versionStatuses);
		if (list != null) {
			for (FlowDetailDataModel detail : list) {
				setFlowDetailDataChild(detail);
			}
		}

		return list;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailData(String flowId, String flowVersionId) throws WorkflowException {
		// Both the flow ID and the flow version ID are required. Missing either one dispatches
		// IMW.SRV.ERR.2200.
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailData(flowId, flowVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel getFlowDetailDataWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		// All three keys are required to narrow the result to one locale of one flow version.
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		FlowDetailDataModel[] ret;
		try {
			ret = dao.getFlowDetailDataWithLocale(flowId, flowVersionId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}

		// The DAO returns an array even though a flow ID, version ID and locale ID identify a
		// single entry. Only the first element is used. An empty result maps to null, the same
		// value returned after a dispatched error.
		return (ret.length == 0) ? null : ret[0];
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailData(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataFamily(String flowId, String flowVersionId) throws WorkflowException {
		// The array from getFlowDetailData is iterated directly. Each element then has its
		// Contents, Route and flow data attached, which queries several tables per element.
		FlowDetailDataModel[] detailList = this.getFlowDetailData(flowId, flowVersionId);
		for (FlowDetailDataModel detail : detailList) {
			this.setFlowDetailDataChild(detail);
		}

		return detailList;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、指定したバージョンID<br>
	 * に紐づくContents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param contentsVersionId Contentsのバージョン ID
	 * @param routeVersionId Routeのバージョン ID
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDがnull または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailData(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataFamilyWithVersion(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId) throws WorkflowException {
		FlowDetailDataModel[] detailList = this.getFlowDetailData(flowId, flowVersionId);
		for (FlowDetailDataModel detail : detailList) {
			// Both version IDs are applied to every detail returned for the flow version, before
			// its children are loaded. Null arguments are passed through unchecked.
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId) ;
			this.setFlowDetailDataChild(detail);
		}

		return detailList;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID
	 * @param flowVersionId フローのバージョン ID
	 * @param localeId ロケール ID
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel getFlowDetailDataFamilyWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		FlowDetailDataModel detail;
		// Null here means either no matching row or an error that was dispatched and then returned
		// from. In both cases no child data is loaded.
		if ((detail = getFlowDetailDataWithLocale(flowId, flowVersionId, localeId)) == null)
			return null;

		setFlowDetailDataChild(detail);

		return detail;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、指定したバージョンID<br>
	 * に紐づくContents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID
	 * @param flowVersionId フローのバージョン ID
	 * @param contentsVersionId Contentsのバージョン ID
	 * @param routeVersionId Routeのバージョン ID
	 * @param localeId ロケール ID
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnull または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataWithLocale(String, String, String)
	 */
	public FlowDetailDataModel getFlowDetailDataFamilyWithVersionAndLocale(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String localeId) throws WorkflowException {
		// Child loading is skipped when no single detail was found. This avoids calling the
		// setters on null.
		FlowDetailDataModel detail = getFlowDetailDataWithLocale(flowId, flowVersionId, localeId);
		if (detail == null) {
			return null;
		}

		// The caller's Contents and Route version IDs overwrite whatever the fetched detail held.
		// They are set before setFlowDetailDataChild, so the children are loaded for these
		// versions rather than the stored ones.
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		setFlowDetailDataChild(detail);

		return detail;
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。
	 * @param flowId フロー ID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCount(String flowId, FlowDataSearchConditionInfo condition) throws WorkflowException {
		// Only the condition is required. The flow ID is handed to the DAO without a null or empty
		// check.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			// Count methods return 0 both for a real empty result and after a dispatched error.
			// The two cases cannot be told apart from the return value.
			return dao.getFlowDetailDataListCount(flowId, condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。<br>
	 * フローカテゴリに対してアクセス制限を設けた状態で取得します。
	 * @param flowId フローID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @param models カテゴリアクセス対象
	 * @return フロー詳細情報の件数
	 * @throws WorkflowException<br>
	 *            ・条件引数が null、またはアクセス対象が null または空の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountWithAccessAuth(String flowId, FlowDataSearchConditionInfo condition, TargetModel... models) throws WorkflowException {

		// A count restricted by category access needs at least one access target. A null or empty
		// models array is treated as an invalid argument, not as "no restriction".
		if (condition == null || models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		int count = 0;
		try {
			count = dao.getFlowDetailDataListCountWithAccessRole(flowId, condition, models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}

		return count;
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。<br>
	 * フローカテゴリに対してアクセス制限を設けた状態で取得します。
	 * @param flowId フローID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @param accessRoles カテゴリアクセスロールID
	 * @return フロー詳細情報の件数
	 * @throws WorkflowException<br>
	 *            ・条件引数が null、またはアクセスロールが null または空の場合<br>
	 *            ・ワークフロー社内エラー
	 * @deprecated このメソッドは非推奨です。<br>
	 *             今後は{@link #getFlowDetailDataListCountWithAccessAuth(String, FlowDataSearchConditionInfo, TargetModel...)}をご利用ください。
	 */
	@Deprecated
	public int getFlowDetailDataListCountWithAccessRole(String flowId, FlowDataSearchConditionInfo condition, String... accessRoles) throws WorkflowException {

		// This check rejects empty role arrays before conversion. An empty array would otherwise
		// be rejected anyway by the models.length check in
		// getFlowDetailDataListCountWithAccessAuth.
		if (condition == null || accessRoles == null || accessRoles.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		List<TargetModel> targets = new ArrayList<TargetModel>();
		// Each plain role ID becomes a TargetModel of type ROLE. This lets the deprecated
		// signature share the access-auth count path. For example, {"r1","r2"} becomes two ROLE
		// targets with codes r1 and r2.
		for (String list : accessRoles) {
			TargetModel model = new TargetModel();
			model.setTargetType(TargetType.ROLE.toString());
			model.setTargetCode(list);
			targets.add(model);
		}
		// The array is presized to the list length, so toArray fills it in place and keeps the
		// original role order.
		TargetModel[] models = new TargetModel[targets.size()];
		models = targets.toArray(models);

		return getFlowDetailDataListCountWithAccessAuth(flowId, condition, models);
	}

	/**
	 * 指定したグループ ID が属する全てのフロー詳細情報の件数を取得します。
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountForAllFlow(FlowDataSearchConditionInfo condition) throws WorkflowException {

		// This count spans all flows in the login group, so no flow ID is taken.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListCount(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の指定したロケールの件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountWithLocale(String flowId, String localeId) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithLocale(flowId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報の件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCount(String flowId, String flowVersionId) throws WorkflowException {

		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCount(flowId, flowVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報の指定したロケールの件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithLocale(flowId, flowVersionId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したContents IDを持つフロー詳細情報の配列を返します。
	 * @param contentsId Contents ID（必須）
	 * @return フロー詳細情報の配列。
	 * @exception WorkflowException<br>
	 *            ・Contents IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithContents(String contentsId) throws WorkflowException {
		// The Contents ID is the only search key. It must be non-empty.
		if (contentsId == null || contentsId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithContents(contentsId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したContents IDで持つ件数を返します。
	 * @param contentsId Contents ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Contents IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithContents(String contentsId) throws WorkflowException {
		if (contentsId == null || contentsId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithContents(contentsId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したRoute IDを含むフロー詳細情報の配列を返します。
	 * @param routeId Route ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・Route IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithRoute(String routeId) throws WorkflowException {
		// The Route ID is the only search key. It must be non-empty.
		if (routeId == null || routeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithRoute(routeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したRoute IDで持つ件数を返します。
	 * @param routeId Route ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Route IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithRoute(String routeId) throws WorkflowException {
		if (routeId == null || routeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithRoute(routeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したRoute Template IDを含むフロー詳細情報の配列を返します。
	 * @param routeTemplateId Route Template ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・Route Template IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithRouteTemplate(String routeTemplateId) throws WorkflowException {
		// The Route Template ID is the only search key. It must be non-empty.
		if (routeTemplateId == null || routeTemplateId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithRouteTemplate(routeTemplateId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したRoute Template IDで持つ件数を返します。
	 * @param routeTemplateId Route Template ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Route Template IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithRouteTemplate(String routeTemplateId) throws WorkflowException {
		if (routeTemplateId == null || routeTemplateId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithRouteTemplate(routeTemplateId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー詳細情報を作成します。
	 * @param flowDetailDatas 作成するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・flowDetailDatas が null　または実配列ゼロの場合<br>
	 *            ・UpdateDAO が例外を送出した場合<br>
	 *            ・作成件数が、作成対象数に満たない場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public void createFlowDetailData(FlowDetailDataModel... flowDetailDatas) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (flowDetailDatas == null || flowDetailDatas.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// The insert counts as a success only when the number of rows written equals the
			// number of models passed. For example, 3 models and 2 rows written falls through to
			// the IMW.SRV.ERR.2241 dispatch below, even though no DAO exception was raised.
			if (dao.insert(flowDetailDatas) == flowDetailDatas.length) {
				return;
			}
		} catch (WorkflowDAOException ex) {
			// A DAO failure is reported with the same code, 2241, as a short insert count. The
			// cause is attached only in this case.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", ex));
			return;
		}

		// 作成件数が、作成対象数に満たない場合、実行エラーとする。
		WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
	}

	/**
	 * 指定したフロー詳細情報を更新します。<br>
	 * 影響行が存在しない場合、ワークフロー例外となります。<br>
	 * 本メソッドでは、1件でも更新できていれば影響なしとします。<br>
	 * 処理の実施結果を厳格に処理したい場合は、例外キャッチを行ってください。
	 * @param flowDetailDatas 更新するフロー詳細情報の配列
	 * @exception WorkflowException
	 */
	public void updateFlowDetailData(FlowDetailDataModel... flowDetailDatas) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (flowDetailDatas == null || flowDetailDatas.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// This check is looser than the one in createFlowDetailData. Any affected row counts
			// as success, so updating 5 models where only 1 row matched returns quietly. Only a
			// result of 0 or less reaches the IMW.SRV.ERR.2242 dispatch below. Callers that need
			// every row updated must check for themselves.
			if (dao.update(flowDetailDatas) >= 1) {
				return;
			}
		} catch (WorkflowDAOException ex) {
			// A DAO failure shares code 2242 with the zero-rows case. The cause is attached only
			// here.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", ex));
			return;
		}

		// 更新件数が1件以上出来ていれば問題なしとする。
		WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
	}

	/**
	 * 指定したフロー詳細情報を削除します。
	 * @param details 削除するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・details が null　または実配列ゼロの場合<br>
     *            ・UpdateDAO が例外を送出した場合<br>
     *            ・ワークフロー社内エラー
	 */
	public void deleteFlowDetailData(FlowDetailDataModel... details) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (details == null || details.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// The row count from delete is not examined. Deleting models that match no rows
			// completes without any dispatch. Only a WorkflowDAOException produces
			// IMW.SRV.ERR.2243.
			dao.delete(details, true);
		} catch (WorkflowDAOException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", ex));
			return;
		}
	}

	/**
	 * 指定したフロー詳細情報を作成します。ファミリー情報も同時に作成します。
	 * @param details 作成するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public void createFlowDetailDataFamily(FlowDetailDataModel... details) throws WorkflowException {
		// An empty batch is rejected before any per-model check is made.
		if (details == null || details.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// Every model is validated before anything is written. If the third of three models lacks
		// a locale ID, nothing is inserted at all. Keep this loop ahead of the insert so a partly
		// invalid batch cannot leave some rows created.
		for (FlowDetailDataModel detail : details) {
			String flowId = detail.getFlowId();
			if (flowId == null || flowId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String flowVersionId = detail.getFlowVersionId();
			if (flowVersionId == null || flowVersionId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = detail.getLocaleId();
			if (localeId == null || localeId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		// The detail rows are inserted before the child data is created for each model. If this
		// call dispatches an error and then returns normally, the loop below still runs for every
		// model.
		createFlowDetailData(details);

		// Child data is created one model at a time after the batch insert. A failure partway
		// through leaves the detail rows, and the children already created, in place.
		for (FlowDetailDataModel detail : details) {
			createFlowDetailDataChild(detail);
		}
	}

	/*
	 * FlowDetailData関連メソッド群 - ここまで
	 */

    // =========================================================================
    // Public Function : Flow Detail Data
    // =========================================================================
    /**
     * Flow詳細データと紐づく子データの更新.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDetailDataFamily(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            // dispatchException may or may not throw; the return after it keeps this method from
            // going on with a null or empty array if it comes back normally.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Every model is checked before any write, so one bad entry stops the whole batch and
        // nothing is half updated.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // detail で updateFlowDetailData の処理を呼び出す.
        updateFlowDetailData(models);
        
        // Flow に紐づく子供のデータを削除.
        for(FlowDetailDataModel model : models)
        {
            // structure の version を null にして、 delete 処理を行う.
            model.setContentsVersionId(null);
            model.setRouteVersionId(null);
            
            // Child rows are deleted with both flags false here, while deleteFlowDetailDataFamily
            // passes true, true; the update path keeps whatever those flags protect, so keep the
            // two calls different.
            deleteFlowDetailDataChild(model, false, false);
        }
        
        // フロディテール紐づく子供データにパラメータのデータをセット.
        for(FlowDetailDataModel model : models)
        {
            // Children are recreated only after every model's old children are gone, so one
            // model's insert cannot be removed by a later model's delete pass; merging the two
            // loops would break that.
            createFlowDetailDataChild(model);
        }
    }
    
    /**
     * Flow詳細データと紐づく子データの削除.<br>
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDetailDataFamily(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            // An empty call is reported as an argument error (2200) rather than being treated as a
            // no-op.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // detail で削除処理を呼び出す.
        deleteFlowDetailData(models);
        
        // Flow に紐づく子供のデータを削除.
        for(FlowDetailDataModel model : models)
        {
            // structure の version を null にして、 delete 処理を行う.
            model.setContentsVersionId(null);
            model.setRouteVersionId(null);
            
            // Unlike the update path, the key fields are not checked here; a null flow id reaches
            // the delete as it is.
            deleteFlowDetailDataChild(model, true, true);
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの登録.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void createFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Create needs the key, locale, date range and version status; a null or empty value in
        // any of them stops the batch with error 2200.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String startDate = model.getStartDate();
            if(startDate == null || startDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String versionStatus = model.getVersionStatus();
            if(versionStatus == null || versionStatus.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 日付の大小チェック.
        for(FlowDetailDataModel model : models)
        {
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            
            // Both dates are already known to be non-empty from the loop above, so this null test
            // never fails on this path.
            if (startDate != null && limitDate != null)
            {
                // A start date later than the limit date is rejected before anything is written;
                // equal dates pass because only a result above zero fails.
                if(this.compareToDate(startDate, limitDate) > 0)
                {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                    
                    return;
                }
            }
        }
        
        // Fresh managers are made for each call and handed to the child adjustment step; nothing
        // keeps them between calls.
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();
        
        try
        {
            // フローに合わせて子データを調整.
            this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, models);
            
            // INSERT処理.
            this.createFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Create);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの更新.
     * 
     * @param models フロー詳細データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String startDate = model.getStartDate();
            if(startDate == null || startDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String versionStatus = model.getVersionStatus();
            if(versionStatus == null || versionStatus.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 日付の大小チェック.
        for(FlowDetailDataModel model : models)
        {
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            
            if (startDate != null && limitDate != null)
            {
                if(this.compareToDate(startDate, limitDate) > 0)
                {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                    
                    return;
                }
            }
        }
        
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();
        
        try
        {
            // フローに合わせて子データを調整.
            this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, models);
            
            // 関連したデータの削除し、モデルデータを元にデータを作成.
            this.updateFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Update);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの削除.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Delete needs only the flow id and version id; locale and dates are not checked.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 対象となる検索がない場合は、例外のスロー.
        for(FlowDetailDataModel model : models)
        {
            String flowId        = model.getFlowId();
            String flowVersionId = model.getFlowVersionId();
            
            // The flow and the detail row must both exist; unlike the other checks, this one
            // throws straight away instead of dispatching.
            int countFlow = this.getFlowDataCount(flowId);

            if (countFlow == 0)
            {
                // Rows for models earlier in the array are not touched yet, because every
                // existence check runs before any delete.
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243");
            }
            
            int countDetail = this.getFlowDetailDataCount(flowId, flowVersionId);
            
            if (countDetail == 0)
            {
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243");
            }
        }
        
        try
        {
            // データの削除.
            this.deleteFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Delete);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }
    
    // =========================================================================
    // Public Function : Flow Handle User Data System
    // =========================================================================
    
    /**
     * Flowハンドルユーザデータの取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public FlowHandleUserDataModel[] getFlowHandleUserData(String flowId, String flowVersionId)
        throws WorkflowException
    {
        // A missing key returns null rather than an empty array, if dispatchException returns.
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return null;
        }
        
        // The DAO is made per call for the login group; no connection state is kept in this
        // object.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowHandleUserData(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // Reached only when a DAO error is dispatched and does not throw; callers must handle
        // null.
        return null;
    }
    
    /**
     * Flowハンドルユーザデータの件数取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowハンドルユーザデータモデルの件数
     * @throws WorkflowException
     */
    public int getFlowHandleUserDataCount(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return 0;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowHandleUserDataCount(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // A DAO failure also returns 0 here, so a caller cannot tell it apart from "no rows" by
        // the count alone.
        return 0;
    }    
    
    /**
     * Flowハンドルユーザデータの登録.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void createFlowHandleUserData(FlowHandleUserDataModel... models)
        throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 登録処理.
            if(updateDao.insert(models) != models.length)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * Flowハンドルユーザデータの更新.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowHandleUserData(FlowHandleUserDataModel... models)
        throws WorkflowException
    {        
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 更新処理.
            if(updateDao.update(models) < 1)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * Flowハンドルユーザデータの削除.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowHandleUserData(FlowHandleUserDataModel... models)
       throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 削除処理.
            updateDao.delete(models, true);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }
    
    // =========================================================================
    // Public Function : Flow Default Organization Data System
    // =========================================================================
    
    /**
     * Flowデフォルト組織データの取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public FlowDefaultOrgzDataModel[] getFlowDefaultOrgzData(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return null;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowDefaultOrgzData(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // As with handle-user data, null is the result of both a bad key and a dispatched DAO
        // error.
        return null;
    }
    
    /**
     * Flowデフォルト組織データの件数取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowデフォルト組織データモデルの件数
     * @throws WorkflowException
     */
    public int getFlowDefaultOrgzDataCount(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return 0;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowDefaultOrgzDataCount(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // Zero here also means a bad key or a dispatched DAO failure, not only "no organization
        // rows".
        return 0;
    }
    
    /**
     * Flowデフォルト組織データの登録.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void createFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
        throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 登録処理.
            if(updateDao.insert(models) != models.length)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * Flowデフォルト組織データの更新.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
        throws WorkflowException
    {        
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 更新処理.
            if(updateDao.update(models) < 1)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * Flowデフォルト組織データの削除.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
       throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 削除処理.
            updateDao.delete(models, true);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }

    /**
     * <p>
     * フローの協働データリストを取得します。<br>
     * 
     * <pre>
     * フローIDとフローバージョンIDを条件としてフローの協働データリストを取得します。<br>
     * フローの協働データリストを構成するのは {@link FlowCooperationDataModel} オブジェクトです。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローの協働情報リスト
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataList(String flowId, String flowVersionId)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // The DAO is scoped to the login group taken from the base class. Every query below runs
        // under that group.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationData(flowId, flowVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * フローの協働データリスト、及び協働詳細データリストを含むオブジェクトを取得します。<br>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー協働データリスト(子付)
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataListFamily(String flowId, String flowVersionId)
            throws WorkflowException {

        // use getFlowCooperationDataList
        FlowCooperationDataModel[] models = this.getFlowCooperationDataList(flowId, flowVersionId);

        // contentsVersionId,routeVersionIdをnullとして子を取得
        this.setFlowCooperationChildAccelerator(models, flowId, flowVersionId, null, null);

        // Children were looked up with null contents and route versions, so they are not narrowed
        // by those two conditions.
        return models;
    }

    /**
     * <p>
     * フローに紐づく、フローの協働データを取得します。<br>
     * 
     * <pre>
     * フローIDとフローバージョンIDを条件としてフローに紐づくフローの協働データを取得します。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @return フロー協働データのリスト
     * @see FlowCooperationDataModel
     * @throws WorkflowException 引数のいずれかが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationData(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // Each call builds its own DAO, so nothing is shared between calls on this manager.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationData(flowId, flowVersionId, contentsVersionId, routeVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * フローの指定した協働タイプのフロー協働データを取得します。<br>
     * 
     * <pre>
     * フローIDやフローバージョンIDなどの基本パラメーターに加え、協働タイプを指定した場合、<br>
     * 複数の協働定義が含まれても、指定したタイプのみを取得します。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ(Model)、該当がない場合はnull
     * @throws WorkflowException 引数のいずれかが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel getFlowCooperationDataWithType(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String cooperationType) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // This is assigned only inside the try block. The catch path returns, so the array is
        // never read unassigned.
        FlowCooperationDataModel[] ret;
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            ret = selectDao.getFlowCooperationDataWithType(flowId, flowVersionId, contentsVersionId, routeVersionId,
                    cooperationType);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }

        // Only the first row of the typed query is returned, and an empty result gives null.
        // Callers must handle null rather than an empty array.
        return (ret.length == 0) ? null : ret[0];
    }

    /**
     * <p>
     * フローの協働データ、及び、その子であるフローの協働詳細データを含むモデルオブジェクト配列を取得します。<br>
     * 
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー協働データリスト(子付)
     * @throws WorkflowException 引数のいずれかが空文字または、データの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataFamily(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // フロー協働の取得
        FlowCooperationDataModel[] models = this.getFlowCooperationData(flowId, flowVersionId, contentsVersionId,
                routeVersionId);

        // フローの指定した業務コンテンツとルートを検索条件として子を取得
        this.setFlowCooperationChildAccelerator(models, flowId, flowVersionId, contentsVersionId, routeVersionId);

        // 結果の返却
        return models;
    }

    /**
     * <p>
     * フローの指定した業務コンテンツとルート、協働タイプを検索条件とした、フロー協働のデータを子付で取得する。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ(子付)、該当がない場合はnull
     * @throws WorkflowException 引数のいずれかが空文字または、データの取得に失敗した場合
     */
    public FlowCooperationDataModel getFlowCooperationDataFamilyWithType(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String cooperationType) throws WorkflowException {

        // フロー協働情報を取得する
        FlowCooperationDataModel model = this.getFlowCooperationDataWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType);

        // nullチェック
        if(model == null)
        {
            // With no typed row, null is passed through and no child lookup is made.
            return null;
        }
        
        // フローの協働子の取得
        this.setFlowCooperationChild(model);

        // 子付のフローの協働を返却
        return model;
    }

    /**
     * <p>
     * フローの指定したバージョンにおいて、フロー協働リストを調整して返却する。
     * </p>
     * 
     * <p>
     * ロケールIDが一致するフロー詳細データを使用する。<br>
     * 一致するデータが見つからない場合、先頭のフロー詳細データを使用する。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param localeId ロケールID
     * @return フロー協働データのリスト
     * @throws WorkflowException パラメーターのいずれかが空文字、またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataFamilyWithAdjust(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String localeId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // フロー詳細を取得
        FlowDetailDataModel[] models = this.getFlowDetailData(flowId, flowVersionId);

        // 結果のチェック
        if (models.length == 0) {
            // An empty detail list for an existing flow and version is reported as a retrieval
            // failure (2244), not an input error. The return below is reached only if the
            // dispatcher returns without throwing.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244"));
            // dummy
            return null;
        }

        // 言語条件にあうデータを選択する
        FlowDetailDataModel model = models[0]; // default value

        // Index 0 is already the default, so the search starts at 1. The first later entry whose
        // locale matches wins, and if none matches, the first detail row is used.
        for (int i = 1; i < models.length; i++) {
            // localeIdが一致したら現在の言語に合致
            if (localeId.equals(models[i].getLocaleId())) {
                model = models[i];
                break;
            }
        }

        // インスタンス
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();

        // 取得したフロー詳細の存在するコンテンツとルート
        String contentsId = model.getContentsId();
        // The route ID is read before the version overwrite and is not changed by it.
        String routeId = model.getRouteId();

        // 業務コンテンツ、ルートバージョンはパラメータで指定したもので上書きする
        model.setContentsVersionId(contentsVersionId);
        // Only the version IDs are replaced. The contents and route IDs read above still come from
        // the stored flow detail, so the counts below look up the stored IDs at the caller's
        // versions.
        model.setRouteVersionId(routeVersionId);

        // カウント
        int countContents = contentsManager.getContentsDetailDataCount(contentsId, contentsVersionId);
        // Both counts must be above zero for the adjust step to run. If either is zero, the
        // model's flows are returned as they were loaded, without adjustment.
        int countRoute = routeManager.getRouteDetailDataCount(routeId, routeVersionId);

        // コンテンツとルートの情報が両方存在する場合のみ調整する
        if (countContents > 0 && countRoute > 0) {
            // The adjust step receives the same model instance and the same contents manager, so
            // it works on the versions set above.
            this.setFlowCooperationDataWithAdjust(contentsManager, model);
        }

        // フロー情報を設定し、子であるフロー協働を取得
        model.setFlowId(flowId);
        model.setFlowVersionId(flowVersionId);
        // The flow and version IDs are set again after the adjust step. The returned flows then
        // carry the caller's values whatever that step left in the model.
        model.setContentsVersionId(contentsVersionId);
        model.setRouteVersionId(routeVersionId);

        // 結果の返却
        return model.getFlows();
    }

    /**
     * <p>
     * フローIDとフローバージョンIDを条件としたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローの協働データのリスト数
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataListCount(String flowId, String flowVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // A count of 0 is returned both for no rows and on the failure paths that reach a return.
        // Callers cannot tell these apart from the value alone.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローIDとフローバージョンIDと協働タイプを条件としたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param cooperationType 協働タイプ
     * @return フローの協働データのリスト数
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataListCountWithType(String flowId, String flowVersionId, String cooperationType)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // The cooperation type is not checked here and is passed to the DAO as given, including
        // null or empty.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId, cooperationType);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @return フロー協働データ数
     * @throws WorkflowException 引数のいずれかが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataCount(String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // All four IDs must be non-empty before counting.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId, contentsVersionId, routeVersionId);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報の取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * 協働タイプを条件に含めたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ数
     * @throws WorkflowException 引数のいずれかが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataCountWithType(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId,
            String cooperationType) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() ||cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            // This count differs from the list-count variant above by also taking the contents and
            // route versions.
            return selectDao.getFlowCooperationDataCountWithType(flowId, flowVersionId, contentsVersionId, routeVersionId,cooperationType);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報の取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローの協働のデータを新規作成します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空または、データの作成に失敗した場合
     */
    public void createFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is an input error (2200). No DAO is created, so nothing is
            // written.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try {
            // The insert must report exactly one row per model. For example, 3 models with a
            // result of 2 is treated as a failed create (2241).
            int result = updateDao.insert(models);

            // 作成件数が引数の件数と一致しなければエラー
            if (result != models.length) {
                // The return only ends the method when the dispatcher does not throw.
                WorkflowExceptionDispatcher
                        .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                return;
            }
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を作成に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2241", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働データを更新します。<br>
     * </p>
     * 
     * @param models フローの協働データ(可変長)
     * @throws WorkflowException 引数が空、またはデータの更新に失敗した場合
     */
    public void updateFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is rejected before any update is sent.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try {
            // Unlike create, any positive count is accepted. For example, 3 models with 1 updated
            // row passes without error.
            int result = updateDao.update(models);

            // 更新件数が0件の場合はエラー
            if (result < 1) {
                // A count below 1 means no row matched any model, and this is reported as an
                // update failure (2242).
                WorkflowExceptionDispatcher
                        .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                return;
            }
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を更新に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2242", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働データを削除します。
     * </p>
     * 
     * @param models フローの協働データ(可変長)
     * @throws WorkflowException 引数が空、またはデータの削除に失敗した場合
     */
    public void deleteFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is rejected before any delete is sent.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        // Passing true to delete is the same flag the family delete passes for children; the
        // parent rows here are removed regardless of the count.
        try {
            // 削除件数は確認しない
            updateDao.delete(models, true);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を削除に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2243", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを作成します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの作成に失敗した場合
     */
    public void createFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 引数チェック
        for (FlowCooperationDataModel model : models) {

            // フロー
            String flowId = model.getFlowId();
            // Every model is checked before anything is written. One model with a missing field
            // stops the whole batch, and none of the models are created.
            if (flowId == null || flowId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // フローバージョン
            String flowVersionId = model.getFlowVersionId();
            if (flowVersionId == null || flowVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // コンテンツバージョンID
            String contentsVersionId = model.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // ルートバージョンID
            String routeVersionId = model.getRouteVersionId();
            if (routeVersionId == null || routeVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // 協働タイプ
            String cooperationType = model.getCooperationType();
            // The cooperation type is required here, although the plain create, update and delete
            // do not check it.
            if (cooperationType == null || cooperationType.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // フロー協働データ
        this.createFlowCooperationData(models);

        // 子の作成
        for (FlowCooperationDataModel model : models) {

            // フロー協働データ作成時、子のフロー協働詳細データも作成する
            this.createFlowCooperationDataChild(model);
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを更新します。
     * </p>
     * 
     * <pre>
     * フロー協働情報を更新するとき、その子に存在する全てのフロー協働詳細も削除します。<br>
     * 更新されたフロー協働情報に対する子とするフロー協働詳細を再作成します。<br>
     * </pre>
     * 
     * @param models フローの協働データモデルオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの更新に失敗した場合
     */
    public void updateFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 引数チェック
        for (FlowCooperationDataModel model : models) {

            // フロー
            String flowId = model.getFlowId();
            if (flowId == null || flowId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                // Every field of every model is validated before the update, so no parent is
                // changed when any model is invalid.
                return;
            }

            // フローバージョン
            String flowVersionId = model.getFlowVersionId();
            if (flowVersionId == null || flowVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // コンテンツバージョンID
            String contentsVersionId = model.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // ルートバージョンID
            String routeVersionId = model.getRouteVersionId();
            if (routeVersionId == null || routeVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // 協働タイプ
            String cooperationType = model.getCooperationType();
            if (cooperationType == null || cooperationType.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                // After the checks, the order is: update the parents, delete their children, then
                // recreate the children. Creating before deleting would remove the new children as
                // well.
                return;
            }
        }

        // フロー協働データ
        this.updateFlowCooperationData(models);

        // フロー協働の配下要素であるフロー協働詳細データを削除
        for (FlowCooperationDataModel model : models) {

            // フラグＦＡＬＳＥとし、フロー協働自体は削除しない
            this.deleteFlowCooperationDataChild(model, false);
        }

        // フロー協働の配下要素であるフロー協働詳細データを作成
        for (FlowCooperationDataModel model : models) {

            // フロー協働データ作成時、子のフロー協働詳細データも作成する
            this.createFlowCooperationDataChild(model);
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを削除します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの削除に失敗した場合
     */
    public void deleteFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // Unlike create and update, the models' fields are not checked here. The parents are
            // deleted first, then their children with the flag set to true.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // フロー協働データ削除
        this.deleteFlowCooperationData(models);

        // フロー協働の配下要素であるフロー協働詳細データを削除
        for (FlowCooperationDataModel model : models) {

            // フラグＴＲＵＥとして削除
            this.deleteFlowCooperationDataChild(model, true);
        }
    }

    /**
     * <p>
     * 指定フローの協働データに対する協働詳細データ一覧を取得します。
     * </p>
     * 
     * <pre>
     * 指定したフロー情報および対象フロー情報(業務フローコンテンツ・ルート情報)を使用して、
     * フロー協働データに対する協働詳細データ一覧を返します。
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return FlowCooperationDetailDataModel列
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailData(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            // Rows from the database are passed through the conversion before they are returned,
            // so callers never receive the raw database form.
            FlowCooperationDetailDataModel[] models = selectDao.getFlowCooperationDetailData(flowId, flowVersionId,
                    contentsVersionId, routeVersionId);

            // db側のデータを一般向けに変更
            return this
                    .convertFlowCooperationDetailDataFromDatabase(models);
        }
        catch (WorkflowDAOException e) {
            //フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * 指定フローの指定協働タイプに対する協働詳細データ一覧を取得します。
     * </p>
     * 
     * <pre>
     * 指定したフロー情報、対象フロー情報(業務フローコンテンツ・ルート情報)、協働タイプにおけるフロー協働詳細一覧を返します。
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return FlowCooperationDetailDataModel列
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailDataWithType(String flowId,
            String flowVersionId, String contentsVersionId, String routeVersionId, String cooperationType)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            FlowCooperationDetailDataModel[] models = selectDao.getFlowCooperationDetailDataWithType(flowId,
                    flowVersionId, contentsVersionId, routeVersionId, cooperationType);

            // The same conversion as the untyped lookup is used, so both methods return data in
            // the same form.
            return this
                    .convertFlowCooperationDetailDataFromDatabase(models);
        }
        catch (WorkflowDAOException e) {
            // フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * 指定フロー情報のフロー協働詳細データ数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー協働詳細データ数
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public int getFlowCooperationDetailDataCount(String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // This count reads the detail rows directly and uses no conversion.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDetailDataCount(flowId, flowVersionId, contentsVersionId,
                    routeVersionId);
        }
        catch (WorkflowDAOException e) {
            //フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    public int getFlowCooperationDetailDataCountWithType(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aCooperationType)
                throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aCooperationType == null)||(aCooperationType.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // The zero returned after dispatch only matters if dispatchException returns normally.
            // A caller cannot tell it apart from a real count of zero.
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int result = 0;
        try {
            result = select.getFlowCooperationDetailDataCountWithType(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aCooperationType);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", ex));
        }
        // A DAO failure is dispatched, and if execution continues the method returns 0.
        return result;
    }

    public void createFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            // The models are converted in place before the insert, so callers see their arguments
            // modified after the call.
            convertFlowCooperationDetailDataToDatabase(aFlowCooperationDetailDataModel);
            int result = update.insert(aFlowCooperationDetailDataModel);
            // Insert is treated as all-or-nothing. Any row count other than the number of models
            // passed is reported with the same code as a DAO failure.
            if(result != aFlowCooperationDetailDataModel.length) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", ex));
        }
    }

    public void updateFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            convertFlowCooperationDetailDataToDatabase(aFlowCooperationDetailDataModel);
            int result = update.update(aFlowCooperationDetailDataModel);
            // Update only demands that at least one row changed, unlike insert, which requires an
            // exact count.
            if(result < 1) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", ex));
        }
    }

    public void deleteFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            // The boolean is passed to the DAO delete unchanged, and no affected-row count is
            // checked for deletes.
            update.delete(aFlowCooperationDetailDataModel, true);

        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", ex));
        }
    }

    public NodeCooperationDataModel[] getNodeCooperationDataList(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationData(aFlowId, aFlowVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataListFamily(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationDataList(aFlowId, aFlowVersionId);
        // When getNodeCooperationDataList returns null, that null is passed straight to the child
        // loader. Null contents and route versions widen the lookup to the flow and flow version
        // only.
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, null, null, null);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataListFamilyWithLocale(String aFlowId, String aFlowVersionId, String aLocaleCode)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationDataList(aFlowId, aFlowVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, null, null, aLocaleCode);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationData(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    /**
     * aNodeId is passed on without the empty check applied to the other four keys.
     */
    public NodeCooperationDataModel getNodeCooperationDataWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
            // This return differs from the sibling getters, which fall through with the default.
            // Here the dispatch is followed by a null return so ret.length is never read on a null
            // array.
            return null;
        }
        // An empty result becomes null, and only the first row is used when several match. A null
        // array from the DAO is not handled here.
        return (ret.length == 0) ? null : ret[0];
    }

    public NodeCooperationDataModel[] getNodeCooperationDataFamily(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, null);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataFamilyWithLocale(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aLocaleCode)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aLocaleCode);
        return ret;
    }

    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        NodeCooperationDataModel ret = getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        // A missing node returns null without loading children, and no error is dispatched.
        if(ret == null){
            return null;
        }
        setNodeCooperationChild(ret);
        return ret;
    }

    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNodeAndLocale(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId, String aLocaleId)
            throws WorkflowException {
        NodeCooperationDataModel ret = getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        if(ret == null){
            return null;
        }
        // The locale is set before the children are loaded so the child lookup can use it.
        ret.setLocaleId(aLocaleId);
        setNodeCooperationChild(ret);
        return ret;
    }

    /**
     * Collects the nodes of every locale's flow detail into one array, with duplicates merged per
     * node, favouring aLocaleId. All five arguments must be non-empty. On invalid input or a
     * missing flow this returns null after dispatching, if the dispatcher returns.
     */
    public NodeCooperationDataModel[] getNodeCooperationDataFamilyWithAdjust(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aLocaleId)
            throws WorkflowException {

        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aLocaleId == null)||(aLocaleId.isEmpty())){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        FlowDetailDataModel[] flows = getFlowDetailData(aFlowId, aFlowVersionId);
        // An empty flow detail result is reported as an error and yields null. Without this check,
        // indexing flows[0] would fail.
        if(flows.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244"));
            return null;
        }

        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();

        // This list holds the merged result. It is edited during the merge, so the array built
        // from it serves as a stable snapshot to iterate.
        List<NodeCooperationDataModel> array = new ArrayList<>();
        FlowDetailDataModel flow = flows[0];
        // The contents and route ids come from the first flow detail before any reordering. Every
        // locale then uses the same ids for its count checks below.
        String contentsId = flow.getContentsId();
        String routeId = flow.getRouteId();
        // Move the flow detail of the requested locale to the front
        for(int i = 1; i < flows.length; ++i){
            if(aLocaleId.equals(flows[i].getLocaleId())){
                flow = flows[i];
                for(int j = i; j > 0; --j){
                    flows[j] = flows[j-1];
                }
                flows[0] = flow;
                break;
            }
        }
        for(FlowDetailDataModel model : flows){
            model.setContentsVersionId(aContentsVersionId);
            model.setRouteVersionId(aRouteVersionId);

            int countContents = contentsManager.getContentsDetailDataCountWithLocale(contentsId, aContentsVersionId, model.getLocaleId());
            int countRoute = routeManager.getRouteDetailDataCountWithLocale(routeId, aRouteVersionId, model.getLocaleId());
            // Adjustment runs only when both contents and route detail rows exist for this locale.
            // Otherwise the model keeps whatever nodes it already has, possibly none.
            if((countContents > 0) && (countRoute > 0)){
                setNodeCooperationDataWithAdjust(contentsManager, routeManager, model);
            }

            // These identifiers are set again after the adjustment so the nodes collected below
            // are keyed with the requested flow and versions, whatever the adjustment step
            // assigned.
            model.setFlowId(aFlowId);
            model.setFlowVersionId(aFlowVersionId);
            model.setContentsVersionId(aContentsVersionId);
            model.setRouteVersionId(aRouteVersionId);

            NodeCooperationDataModel[] nodes = model.getNodes();
            if(nodes != null){
                for(NodeCooperationDataModel node : nodes){
                    array.add(node);
                }
            }
        }
        NodeCooperationDataModel[] nodes = new NodeCooperationDataModel[array.size()];
        nodes = array.toArray(nodes);
        // Merge the attributes of nodes that share the same key into the first one found
        Map<String, NodeCooperationDataModel> hash = new HashMap<>();
        for(NodeCooperationDataModel model : nodes){
            String key = model.getFlowId() + "\n" + model.getFlowVersionId() + "\n" +
                    model.getContentsVersionId() + "\n" +
                    model.getRouteVersionId() + "\n" + model.getNodeId();
            // On a duplicate key the later node's attributes are appended after the kept node's
            // attributes. For example, two attributes kept plus three duplicates gives five, in
            // that order. Duplicates are not filtered out of the attribute list.
            if(hash.containsKey(key)){
                NodeCooperationDataModel node = hash.get(key);
                NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
                List<NodeAttributeCooperationDataModel> arrayAttributes = new ArrayList<>();
                for(NodeAttributeCooperationDataModel attribute : attributes){
                    arrayAttributes.add(attribute);
                }
                attributes = model.getAttributes();
                for(NodeAttributeCooperationDataModel attribute : attributes){
                    arrayAttributes.add(attribute);
                }
                attributes = new NodeAttributeCooperationDataModel[arrayAttributes.size()];
                attributes = arrayAttributes.toArray(attributes);
                node.setAttributes(attributes);
                // The kept node takes the route node of a duplicate only when the duplicate has
                // the requested locale. This covers the case where the requested locale's node was
                // not the first one seen for the key.
                if(aLocaleId.equals(model.getLocaleId())){
                    node.setRouteNode(model.getRouteNode());
                }
                // The duplicate is removed from the working list by object equality while the loop
                // walks the snapshot array. Removing from the snapshot itself would break the
                // iteration.
                array.remove(model);
            }else{
                hash.put(key, model);
            }
        }
        nodes = new NodeCooperationDataModel[array.size()];
        nodes = array.toArray(nodes);

        return nodes;
    }

    /**
     * Runs the whole adjusted family query and then picks the first node whose id matches. The
     * cost does not shrink with a single node id.
     */
    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNodeAndAdjust(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId,
                String aNodeId, String aLocaleId)
            throws WorkflowException {

        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty()) ||
           (aLocaleId == null)||(aLocaleId.isEmpty())){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        NodeCooperationDataModel[] nodes = getNodeCooperationDataFamilyWithAdjust(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aLocaleId);

        if(nodes != null){
            for(NodeCooperationDataModel ret : nodes){
                // The first match wins. After the merge above, each id should appear once for the
                // requested versions.
                if(aNodeId.equals(ret.getNodeId())) return ret;
            }
        }

        return null;
    }

    public int getNodeCooperationDataListCount(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataListCountWithNode(String aFlowId, String aFlowVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataCount(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataCountWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCountWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public void createNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            int result = update.insert(aNodeCooperationDataModel);
            // The same exact row-count rule as the flow cooperation insert applies here. Node
            // models are inserted without a conversion step.
            if(result != aNodeCooperationDataModel.length) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", ex));
        }
    }

    public void updateNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            int result = update.update(aNodeCooperationDataModel);
            // Zero rows updated is an error, while any positive count is accepted.
            if(result < 1) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", ex));
        }
    }

    public void deleteNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            update.delete(aNodeCooperationDataModel, true);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", ex));
        }
    }

	//*************************************************************************************************
	// ルート外部連携
	//*************************************************************************************************
	/**
	 * ルート外部連携情報を一括登録(ファミリ対応)します。<br>
	 * <br>
	 * 連携情報(NodeCooperationDetailDataModel)が入力されている場合は、それも併せて登録します。
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void createNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		// A null or empty array is rejected with 2200; if the dispatcher does not throw, the
		// method returns without writing anything.
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Reached only when the dispatcher returns instead of throwing; nothing has been
			// written yet.
			return;
		}
		for (NodeCooperationDataModel model : models) {
			// Every model is checked before any insert, so one model with a null or empty key
			// aborts the whole batch and nothing is written.
			if (model.getFlowId() == null || model.getFlowId().isEmpty()
					|| model.getFlowVersionId() == null
												|| model.getFlowVersionId().isEmpty()
					|| model.getContentsVersionId() == null
											|| model.getContentsVersionId().isEmpty()
					|| model.getRouteVersionId() == null
												|| model.getRouteVersionId().isEmpty()
					|| model.getNodeId() == null || model.getNodeId().isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}
		//データ登録
		createNodeCooperationData(models);
		// Children are inserted only after all parent rows, so each child can refer to an existing
		// parent.
		for (NodeCooperationDataModel model : models) {
			createNodeCooperationDataChild(model);
		}
	}

	/**
	 * 指定のルート外部連携データを更新後、ワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチする
	 * ルート外部連携の全ての子情報を削除して再登録(ファミリ対応)します。<br>
	 * <br>
	 * ※上記で削除された子情報は復元できません。<br>
	 * <br>
	 * 連携情報(NodeCooperationDetailDataModel)が入力されている場合は、それも併せて登録します。
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void updateNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		for (NodeCooperationDataModel model : models) {
			// As in the create path, all models are validated first, so a bad key in any position
			// leaves every row unchanged.
			if (model.getFlowId() == null || model.getFlowId().isEmpty()
					|| model.getFlowVersionId() == null
												|| model.getFlowVersionId().isEmpty()
					|| model.getContentsVersionId() == null
											|| model.getContentsVersionId().isEmpty()
					|| model.getRouteVersionId() == null
												|| model.getRouteVersionId().isEmpty()
					|| model.getNodeId() == null || model.getNodeId().isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}
		//データ更新
		updateNodeCooperationData(models);
		//子情報削除
		for (NodeCooperationDataModel model : models) {
			// The locale is cleared before deleting children so the delete is not narrowed to one
			// locale; this mutates the caller's model, so it stays without a locale after the call
			// returns.
			model.setLocaleId(null); //ロケール指定を解除
			// The child delete runs after the parent update; if the update dispatches an error
			// that is thrown, no children are touched.
			deleteNodeCooperationDataChild(model, false, false);
		}
		//子情報登録
		for (NodeCooperationDataModel model : models) {
			// Children are recreated only after every model's children were deleted, so two models
			// sharing the same flow, version and node keys do not wipe each other's freshly
			// inserted rows.
			createNodeCooperationDataChild(model);
		}
	}

	/**
	 * 指定のルート外部連携データを削除後、その全ての子情報を削除(ファミリ対応)します。<br>
	 * <br>
	 * ※上記で削除された子情報は復元できません。<br>
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void deleteNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		// Only the array is checked here; model keys are not validated before the delete, unlike
		// create and update.
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ削除
		deleteNodeCooperationData(models);
		//子情報削除
		for (NodeCooperationDataModel model : models) {
			// Cleared for the same reason as in the update path, so children of every locale are
			// removed; the caller's model keeps the null locale afterwards.
			model.setLocaleId(null); //ロケール指定を解除
			// The last flag differs from the update path, which passes false here; the parent rows
			// were already deleted on the line above.
			deleteNodeCooperationDataChild(model, false, true);
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョンにマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョンに属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailData
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()) {
			// All four keys are required; a null or empty one yields 2200, and null if the
			// dispatcher returns.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
									= selectDao.getNodeCooperationDetailData
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId);
			// The rows are converted from their database form before being handed back to the
			// caller.
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			// DAO failures are wrapped as 2257 with the cause kept; null is returned only if the
			// dispatcher does not throw.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithNode
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
									= selectDao.getNodeCooperationDetailData
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId, nodeId);
			// The DAO rows are converted the same way as in the four-key lookup.
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別にマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param cooperationType			汎用連携種別
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別に属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithNodeAndType
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId, String cooperationType)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| cooperationType == null || cooperationType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
						= selectDao.getNodeCooperationDetailDataWithNodeAndType
														(flowId, flowVersionId, contentsVersionId,
														 routeVersionId, nodeId, cooperationType);
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョンにマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョンに属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCount(String flowId, String flowVersionId,
												String contentsVersionId, String routeVersionId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// On a parameter error the count reads as 0 when the dispatcher returns, which cannot
			// be told apart from no matching rows.
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCount
											(flowId, flowVersionId,
											 contentsVersionId, routeVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			// A DAO failure likewise reads as 0 if the dispatcher does not throw.
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCountWithNode(String flowId, String flowVersionId,
													String contentsVersionId, String routeVersionId,
													String nodeId) throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCount
											(flowId, flowVersionId,
											 contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別にマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param cooperationType			汎用連携種別
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別に属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCountWithNodeAndType
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId, String cooperationType)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| cooperationType == null || cooperationType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCountWithNodeAndType
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId,
														 nodeId, cooperationType);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * ノード汎用連携の詳細情報を一括登録します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void createNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ登録
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			// The models are converted into their database form before the insert, and the
			// converted array is used for the row count check.
			models = convertNodeCooperationDetailDataToDatabase(models);
			// The insert counts as successful only if the count returned equals the number of
			// models, for example 3 models need a count of 3; any other count falls through to the
			// 2254 error below.
			if (updateDao.insert(models) == models.length) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2254", e));
			return;
		}
		// Reached only when the insert returned a count other than the model count; this error
		// carries no cause.
		WorkflowExceptionDispatcher.dispatchException(
										new WorkflowApplicationException(
												LevelType.ERROR, "IMW.SRV.ERR.2254"));
	}

	/**
	 * ノード汎用連携の詳細情報を一括更新します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void updateNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ更新
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			models = convertNodeCooperationDetailDataToDatabase(models);
			// Unlike insert, a single updated row is enough to count as success; only a result of
			// 0 or less reaches the 2255 error.
			if (updateDao.update(models) >= 1) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2255", e));
			return;
		}
		// Reached only when the update reported no rows changed.
		WorkflowExceptionDispatcher.dispatchException(
										new WorkflowApplicationException(
												LevelType.ERROR, "IMW.SRV.ERR.2255"));
	}

	/**
	 * ノード汎用連携の詳細情報を一括削除します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void deleteNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ削除
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			// The delete result is not checked, so deleting rows that do not exist raises no
			// error; only a DAO exception is reported.
			updateDao.delete(models, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2256", e));
			return;
		}
	}

	//*************************************************************************************************
	// ノードアトリビュート外部連携
	//*************************************************************************************************
	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノードアトリビュート外部連携データを取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノードアトリビュート外部連携データの配列
	 * @throws WorkflowException
	 */
	public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId, String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			// Attribute rows are returned as the DAO gives them, with no conversion step, unlike
			// the detail lookups.
			return selectDao.getNodeAttributeCooperationData(flowId, flowVersionId,
													contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDにマッチするノードアトリビュート外部連携データを取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param localeId						ロケールID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDに属するノードアトリビュート外部連携データの配列
	 * @throws WorkflowException
	 */
	public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataWithLocale
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId,
							 String nodeId, String localeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| localeId == null || localeId.isEmpty()) {
			// The locale is required here as well, unlike the lookup without a locale.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataWithLocale
								(flowId, flowVersionId, contentsVersionId, routeVersionId,
								 nodeId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCount
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId, String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCount
								(flowId, flowVersionId,
								 contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param localeId						ロケールID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithLocale
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId,
							 String nodeId, String localeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithLocale
								(flowId, flowVersionId, contentsVersionId, routeVersionId,
								 nodeId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したアトリビュート種別・アトリビュートキーにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param attributeType アトリビュート種別
	 * @param attributeKey アトリビュートキー
	 * @return	同一のアトリビュート種別・アトリビュートキーに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithAttribute(String attributeType,
															String attributeKey)
															throws WorkflowException {
		//パラメータ確認
		if (attributeType == null || attributeType.isEmpty()) {
			// Only the attribute type is required; attributeKey may be null or empty and is passed
			// to the query unchanged.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithAttribute
															(attributeType, attributeKey);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したアトリビュート種別・アトリビュートキー・アトリビュート値にマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param attributeType アトリビュート種別
	 * @param attributeKey アトリビュートキー
	 * @param value アトリビュート値
	 * @return	同一のアトリビュート種別・アトリビュートキー・アトリビュート値に属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithAttributeValue(String attributeType,
								String attributeKey, String value) throws WorkflowException {
		//パラメータ確認
		if (attributeType == null || attributeType.isEmpty()) {
			// As in the method above, only the type is validated; key and value go to the query
			// unchanged even when null.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithAttribute
															(attributeType, attributeKey, value);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

  /**
   * ノード属性連携データ作成<br>
   * ノード属性連携データを作成します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      // Every error path hands the exception to the dispatcher and then returns, so whether the
      // caller sees a thrown WorkflowException depends on the dispatcher; the return keeps the
      // method from going on if it does not throw.
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // A new DAO bound to the login group ID of this manager is created for each call, so every
    // operation works within that group.
    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      final int insertCount = updateDao.insert(data);
      // Every row must be inserted: a count differing from data.length, for example 2 of 3, is
      // reported as the same 2254 error as a DAO failure. Rows already written are not undone
      // here.
      if (insertCount != data.length) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", e));
      return;
    }
  }

  /**
   * ノード属性連携データ更新<br>
   * ノード属性連携データを更新します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      final int updateCount = updateDao.update(data);
      // An update only counts as failed when no row at all changed; for example, 1 of 3 rows
      // updated passes without an error, unlike the exact count required on insert.
      if (updateCount < 1) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", e));
      return;
    }
  }

  /**
   * ノード属性連携データ削除<br>
   * ノード属性連携データを削除します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      // The row count from delete is ignored, so deleting rows that do not exist is not an error;
      // only a DAO exception is reported.
      updateDao.delete(data, true);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @return 分岐合流に連携されるノード情報の配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public BranchUnionDetailDataModel[] getBranchUnionDetailData(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId) throws WorkflowException {
    // All four IDs must be non-null and non-empty; if one is missing, the dispatcher is called and
    // null is returned, and a DAO failure also returns null, so callers must handle null as well
    // as an empty array.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return null;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailData(flowId, flowVersionId, contentsVersionId, routeVersionId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return null;
    }
  }

  /**
   * ノードを指定した、分岐合流に連携されるノード情報の取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @param nodeId ノードID<br>
   * @return 分岐合流に連携されるノード情報の配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public BranchUnionDetailDataModel[] getBranchUnionDetailDataWithNode(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId, final String nodeId) throws WorkflowException {
    // The node variant also requires a non-empty nodeId; the missing-argument and DAO-failure
    // paths return null just as in the four-ID lookup.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() ||
        nodeId == null || nodeId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return null;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataWithNode(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return null;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の件数を取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @return 分岐合流に連携されるノード情報の件数<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public int getBranchUnionDetailDataCount(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId) throws WorkflowException {
    // The count methods return 0 both on invalid arguments and on DAO failure, so a 0 result on
    // its own does not mean there are no rows.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return 0;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataCount(flowId, flowVersionId, contentsVersionId, routeVersionId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return 0;
    }
  }

  /**
   * ノードを指定した、分岐合流に連携されるノード情報の件数を取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @param nodeId ノードID<br>
   * @return 分岐合流に連携されるノード情報の件数<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public int getBranchUnionDetailDataCountWithNode(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId, final String nodeId) throws WorkflowException {
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() ||
        nodeId == null || nodeId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return 0;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataCountWithNode(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return 0;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の作成<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    // The branch-union create, update and delete methods follow the same rules as the
    // node-attribute ones: an exact insert count, at least one updated row, and a delete count
    // that is not checked.
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      int insertCount = updateDao.insert(data);
      if (insertCount != data.length) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の更新<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      int updateCount = updateDao.update(data);
      if (updateCount < 1) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の削除<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      updateDao.delete(data, true);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト更新に伴う、フロー連携領域データ作成<br>
   * コンテンツオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを作成します。<br>
   *
   * @param models コンテンツオブジェクト更新に伴う、フロー連携領域データを作成するためのコンテンツ詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The adjusted flow details decide all later work; an empty result skips both the family
      // update and the update-count change, so nothing is written.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithContents(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      // One FlowDataModel holding only the flow ID is built for each detail; a flow that appears
      // in more than one detail is added once per detail.
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト更新に伴う、フロー連携領域データ更新<br>
   * コンテンツオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを更新します。<br>
   *
   * @param models コンテンツオブジェクト更新に伴う、フロー連携領域データを更新するためのコンテンツ詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The update path does the same steps as the create path, and the data written depends only
      // on what adjustFlowDetailDataChildWithContents returns.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithContents(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト削除に伴う、フロー連携領域データ破棄<br>
   * <br>
   * コンテンツオブジェクトを削除した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを破棄します。<br>
   * <br>
   * @param models コンテンツ詳細データ<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // 要素は {フローID, フローバージョンID, コンテンツバージョンID}
    List<String[]> deleteList = new ArrayList<>();
    for (ContentsDetailDataModel model : models) {
      final FlowDetailDataModel[] flowList = getFlowDetailDataWithContents(model.getContentsId());
      // A null result from the flow lookup means no linked flows and is skipped, so a content with
      // no flows adds nothing to the delete list.
      if (flowList != null) {
        for (final FlowDetailDataModel flow : flowList) {
          // One delete entry is added per flow linked to the content, but the version ID comes
          // from the content model, not the flow; two models with the same content ID and
          // different versions produce separate entries for each linked flow.
          deleteList.add(new String[]{flow.getFlowId(), flow.getFlowVersionId(), model.getContentsVersionId()});
        }
      }
    }

    // When no linked flow is found for any model, the method returns without calling any delete
    // method and without dispatching an error; an empty batch is not passed on, because each
    // delete method rejects an empty array with IMW.SRV.ERR.2200.
    if (deleteList.size() == 0) {
      return;
    }

    final int size = deleteList.size();

    // The six model arrays are parallel: index idx in each describes the same {flowId,
    // flowVersionId, contentsVersionId} triple from deleteList, so every table is purged for
    // exactly the same keys.
    FlowCooperationDataModel[] flow = new FlowCooperationDataModel[size];
    FlowCooperationDetailDataModel[] flowDetail = new FlowCooperationDetailDataModel[size];
    NodeCooperationDataModel[] node = new NodeCooperationDataModel[size];
    NodeCooperationDetailDataModel[] nodeDetail = new NodeCooperationDetailDataModel[size];
    NodeAttributeCooperationDataModel[] nodeAttribute = new NodeAttributeCooperationDataModel[size];
    BranchUnionDetailDataModel[] branchUnionDetail = new BranchUnionDetailDataModel[size];
    for (int idx=0; idx<size; idx++) {
      final String[] param = deleteList.get(idx);
      final String flowId = param[0];
      final String flowVersionId = param[1];
      final String contentsVersionId = param[2];

      flow[idx] = new FlowCooperationDataModel();
      flow[idx].setFlowId(flowId);
      flow[idx].setFlowVersionId(flowVersionId);
      flow[idx].setContentsVersionId(contentsVersionId);

      flowDetail[idx] = new FlowCooperationDetailDataModel();
      flowDetail[idx].setFlowId(flowId);
      flowDetail[idx].setFlowVersionId(flowVersionId);
      flowDetail[idx].setContentsVersionId(contentsVersionId);

      node[idx] = new NodeCooperationDataModel();
      node[idx].setFlowId(flowId);
      node[idx].setFlowVersionId(flowVersionId);
      node[idx].setContentsVersionId(contentsVersionId);

      nodeDetail[idx] = new NodeCooperationDetailDataModel();
      nodeDetail[idx].setFlowId(flowId);
      nodeDetail[idx].setFlowVersionId(flowVersionId);
      nodeDetail[idx].setContentsVersionId(contentsVersionId);

      nodeAttribute[idx] = new NodeAttributeCooperationDataModel();
      nodeAttribute[idx].setFlowId(flowId);
      nodeAttribute[idx].setFlowVersionId(flowVersionId);
      nodeAttribute[idx].setContentsVersionId(contentsVersionId);

      branchUnionDetail[idx] = new BranchUnionDetailDataModel();
      branchUnionDetail[idx].setFlowId(flowId);
      branchUnionDetail[idx].setFlowVersionId(flowVersionId);
      branchUnionDetail[idx].setContentsVersionId(contentsVersionId);
    }

    // The six deletes run one after another, each with its own DAO instance, and nothing here
    // wraps them in a single unit; if one dispatches an error that does not throw, the following
    // deletes still run.
    deleteFlowCooperationData(flow);
    deleteFlowCooperationDetailData(flowDetail);
    deleteNodeCooperationData(node);
    deleteNodeCooperationDetailData(nodeDetail);
    deleteNodeAttributeCooperationData(nodeAttribute);
    deleteBranchUnionDetailData(branchUnionDetail);
  }

  /**
   * ルートオブジェクト更新に伴う、フロー連携領域データ作成<br>
   * ルートオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを作成します。<br>
   *
   * @param models ルートオブジェクト更新に伴う、フロー連携領域データを作成するためのルート詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The route path builds flow details from the route models; as with contents, an empty
      // result means no flow detail or flow data is changed.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithRoute(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * ルートオブジェクト更新に伴う、フロー連携領域データ更新<br>
   * ルートオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを更新します。<br>
   *
   * @param models ルートオブジェクト更新に伴う、フロー連携領域データを更新するためのルート詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The update for routes matches the create path step by step, and the same rule applies:
      // when there are no details, nothing is written.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithRoute(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * ルートオブジェクト削除に伴う、フロー連携領域データ破棄<br>
   * <br>
   * ルートオブジェクトを削除した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを破棄します。<br>
   * <br>
   * @param models ルート詳細データ<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // 要素は {フローID, フローバージョンID, ルートバージョンID}
    List<String[]> deleteList = new ArrayList<>();
    for (RouteDetailDataModel model : models) {
      final FlowDetailDataModel[] flowList = getFlowDetailDataWithRoute(model.getRouteId());
      if (flowList != null) {
        for (final FlowDetailDataModel flow : flowList) {
          // As in the content case, the route version ID comes from the route model and is paired
          // with each flow found for that route ID.
          deleteList.add(new String[]{flow.getFlowId(), flow.getFlowVersionId(), model.getRouteVersionId()});
        }
      }
    }

    // An empty delete list ends the method silently, because passing empty arrays to the delete
    // methods below would dispatch IMW.SRV.ERR.2200.
    if (deleteList.size() == 0) {
      return;
    }

    final int size = deleteList.size();

    // The arrays are indexed in step with deleteList, so each position holds the keys {flowId,
    // flowVersionId, routeVersionId} for one table.
    FlowCooperationDataModel[] flow = new FlowCooperationDataModel[size];
    FlowCooperationDetailDataModel[] flowDetail = new FlowCooperationDetailDataModel[size];
    NodeCooperationDataModel[] node = new NodeCooperationDataModel[size];
    NodeCooperationDetailDataModel[] nodeDetail = new NodeCooperationDetailDataModel[size];
    NodeAttributeCooperationDataModel[] nodeAttribute = new NodeAttributeCooperationDataModel[size];
    BranchUnionDetailDataModel[] branchUnionDetail = new BranchUnionDetailDataModel[size];
    for (int idx=0; idx<size; idx++) {
      final String[] param = deleteList.get(idx);
      final String flowId = param[0];
      final String flowVersionId = param[1];
      final String routeVersionId = param[2];

      flow[idx] = new FlowCooperationDataModel();
      flow[idx].setFlowId(flowId);
      flow[idx].setFlowVersionId(flowVersionId);
      flow[idx].setRouteVersionId(routeVersionId);

      flowDetail[idx] = new FlowCooperationDetailDataModel();
      flowDetail[idx].setFlowId(flowId);
      flowDetail[idx].setFlowVersionId(flowVersionId);
      flowDetail[idx].setRouteVersionId(routeVersionId);

      node[idx] = new NodeCooperationDataModel();
      node[idx].setFlowId(flowId);
      node[idx].setFlowVersionId(flowVersionId);
      node[idx].setRouteVersionId(routeVersionId);

      nodeDetail[idx] = new NodeCooperationDetailDataModel();
      nodeDetail[idx].setFlowId(flowId);
      nodeDetail[idx].setFlowVersionId(flowVersionId);
      nodeDetail[idx].setRouteVersionId(routeVersionId);

      nodeAttribute[idx] = new NodeAttributeCooperationDataModel();
      nodeAttribute[idx].setFlowId(flowId);
      nodeAttribute[idx].setFlowVersionId(flowVersionId);
      nodeAttribute[idx].setRouteVersionId(routeVersionId);

      branchUnionDetail[idx] = new BranchUnionDetailDataModel();
      branchUnionDetail[idx].setFlowId(flowId);
      branchUnionDetail[idx].setFlowVersionId(flowVersionId);
      branchUnionDetail[idx].setRouteVersionId(routeVersionId);
    }

    // The tables are deleted in a fixed order, each through its own delete method, and each method
    // makes its own DAO; a failing step does not roll back the ones before it.
    deleteFlowCooperationData(flow);
    deleteFlowCooperationDetailData(flowDetail);
    deleteNodeCooperationData(node);
    deleteNodeCooperationDetailData(nodeDetail);
    deleteNodeAttributeCooperationData(nodeAttribute);
    deleteBranchUnionDetailData(branchUnionDetail);
  }

	/**
	 * <BR>[機  能] コンテンツ付属ページパス連携データを基準に、業務データを削除する。</BR>
	 * <BR>         削除後、関係する業務データの更新カウントを更新する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsPagePathDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsPagePath (ContentsPagePathDataModel... models) throws WorkflowException {
		// A null or empty argument is reported through the dispatcher, and nothing is deleted or
		// counted.
		if(models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		// Every flow touched by the deletions is collected here, so that the update counts are
		// raised once, after all the given models have been processed.
		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_PagePathId.toString();
		for(ContentsPagePathDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getPagePathId();

			// Each model is keyed by its contents ID, its contents version ID and its own page
			// path ID, under the page path classification.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		// This runs even when no flow was collected, with an empty list.
		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属プラグイン連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsPluginDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsPlugin (ContentsPluginDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_ContentsPluginId.toString();
		for(ContentsPluginDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getContentsPluginId();

			// The plugin ID is the key used together with the contents and contents version IDs.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属メールテンプレ連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsMailTemplateDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsMail (ContentsMailTemplateDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_MailPluginId.toString();
		for(ContentsMailTemplateDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getMailId();

			// The mail ID is the key used together with the contents and contents version IDs.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属ルール連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsRuleDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsRule (ContentsRuleDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_RuleId.toString();
		for(ContentsRuleDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getContentsRuleId();

			// Only the rule variant passes true as the last argument. The page path, plugin and
			// mail variants all pass false.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,true);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] フロー詳細属性ルート経路情報に登録されているルートノード情報をすべて取得する。</BR>
	 * <BR>
	 * <BR>     ― 引数の経路が存在しない場合、空の配列を返却する。</BR>
	 * <BR>
	 * <BR>     1.  ルートマネージャを生成する</BR>
	 * <BR>     2.  ルート詳細データを取得する</BR>
	 * <BR>     3.   ルート詳細データが存在する場合、</BR>
	 * <BR>               ルートノードデータを取得し、返却する</BR>
	 * <BR>
	 * <BR>@param model :FlowDetailDataModel フロー詳細データ</BR>
	 * <BR>@return ルートノードデータ配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public RouteNodeDataModel[] getRouteNodeData (FlowDetailDataModel model) throws WorkflowException {
		// A null model is reported, and the method returns null. An unknown route instead yields
		// an empty array, so callers must tell the two outcomes apart.
		if (model == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		String routeId = model.getRouteId();
		String routeVersionId = model.getRouteVersionId();
		String localeId = model.getLocaleId();

		RouteDataManager routeManager = new RouteDataManager();
		// The route lookup uses the route ID, the route version and the locale taken from the flow
		// detail.
		RouteDetailDataModel route = routeManager.getRouteDetailDataWithLocale(routeId, routeVersionId, localeId);
		if (route == null) {
			// An empty array is returned, not null, when the route detail is missing.
			return new RouteNodeDataModel[0];
		}

		return getRouteNodeDataWithRoute(routeManager, route, model);

	}

	/**
	 * <BR>[機  能] ターゲットフロー情報のオブジェクトモデルを取得する。</BR>
	 * <BR>
	 * <BR>@param flowId :String　業務定義ID</BR>
	 * <BR>@param baseDate :String　基準日付</BR>
	 * <BR>@param localeId　:String　ロケールID</BR>
	 * <BR>@return ターゲットフロー情報のオブジェクトモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public TargetFlowDataModel getTargetFlowDataWithLocale (String flowId, String baseDate, String localeId) throws WorkflowException {
		// All three arguments are required. An empty string is rejected just like null.
		if (flowId == null || flowId.isEmpty() || baseDate == null || baseDate.isEmpty()
				|| localeId == null ||  localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		ContentsDataManager contentsManager = new ContentsDataManager();
		RouteDataManager routeManager = new RouteDataManager();

		return getBaseTargetFlowData(contentsManager, routeManager, flowId, baseDate, localeId);
	}

	/**
	 * <BR>[機  能] ターゲットフロー情報のオブジェクトモデルを取得し、すべての下位のオブジェクトモデルをセットする。</BR>
	 * <BR>
	 * <BR>     1.  ベースとなるターゲットフロー情報を取得する</BR>
	 * <BR>     2.  フロー詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたフロー詳細と</BR>
	 * <BR>         ルートノード情報を更新する</BR>
	 * <BR>     3.  コンテンツ詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたものを更新する</BR>
	 * <BR>     4.  ルート詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたものを更新する</BR>
	 * <BR>
	 * <BR>@param flowId :String　業務定義ID</BR>
	 * <BR>@param baseDate :String　基準日付</BR>
	 * <BR>@param localeId　:String　ロケールID</BR>
	 * <BR>@return ターゲットフロー情報のオブジェクトモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public TargetFlowDataModel getTargetFlowDataFamilyWithLocale (String flowId, String baseDate, String localeId) throws WorkflowException {
		// This applies the same argument rule as getTargetFlowDataWithLocale.
		if (flowId == null || flowId.isEmpty() || baseDate == null || baseDate.isEmpty() || localeId == null ||  localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		ContentsDataManager contentsManager = new ContentsDataManager();
		RouteDataManager routeManager = new RouteDataManager();

		// If the base target flow cannot be built, null is returned and none of the three reload
		// passes run.
		TargetFlowDataModel model = getBaseTargetFlowData(contentsManager, routeManager, flowId, baseDate, localeId);
		if (model == null) {
			return null;
		}

		TargetFlowDetailDataModel[] details = model.getTargetFlowDetails();

		// flow の再取得
		for (TargetFlowDetailDataModel detail : details) {
			FlowDataModel flow = model.getFlow();
			if (flow != null) {
				int i = 0;
				FlowDetailDataModel[] owners = flow.getDetails();
				FlowDetailDataModel target = detail.getFlowDetail();
				for (FlowDetailDataModel owner : owners) {
					String flowVersionId = owner.getFlowVersionId();
					FlowDetailDataModel flowDetail = getFlowDetailDataFamilyWithLocale(flowId, flowVersionId, localeId);
					// If the full detail cannot be loaded, the owner entry is neither replaced nor
					// matched, and the target detail keeps its original, shallow flow detail.
					if (flowDetail != null) {
						// The reloaded detail does not bring back the contents and route version
						// or the enabled IDs the owner had, so they are copied over from the owner
						// before it is replaced.
						String contentsVersionId = owner.getContentsVersionId();
						flowDetail.setContentsVersionId(contentsVersionId);
						String routeVersionId = owner.getRouteVersionId();
						flowDetail.setRouteVersionId(routeVersionId);
						String enabledContentsId = owner.getEnabledContentsId();
						flowDetail.setEnabledContentsId(enabledContentsId);
						String enabledRouteId = owner.getEnabledRouteId();
						flowDetail.setEnabledRouteId(enabledRouteId);
						// This writes the freshly loaded detail back into the array the flow model
						// holds, so the flow itself ends up carrying the full detail trees, not
						// only the target details.
						owners[i++] = flowDetail;

						if (owner == target) {
							detail.setFlowDetail(flowDetail);

							// Route nodes are collected only when the detail points at a route
							// version. Otherwise the target detail keeps whatever route nodes it
							// already had.
							if (routeVersionId != null && !routeVersionId.isEmpty()) {
								// ルート付属データ収集
 								RouteNodeDataModel[] routeNodes = getRouteNodeData(flowDetail);
								detail.setRouteNodes(routeNodes);
							}
						}
					}
				}
			}
		}

		// contents の再取得
		for (TargetFlowDetailDataModel detail : details) {
			ContentsDataModel contents = detail.getContents();
			if (contents != null) {
				int i = 0;
				ContentsDetailDataModel[] owners = contents.getDetails();
				ContentsDetailDataModel[] targets = detail.getContentsDetails();
				for (ContentsDetailDataModel owner : owners) {
					String contentsId = owner.getContentsId();
					String contentsVersionId = owner.getContentsVersionId();
					ContentsDetailDataModel contentsDetail =
						contentsManager.getContentsDetailDataFamilyWithLocale(
								contentsId, contentsVersionId, localeId);

					// A null result from the contents manager is stored as is. Unlike the flow
					// pass, there is no null check here.
					owners[i++] = contentsDetail;

					// j moves forward on every element, matched or not, so it always equals the
					// position of the current target. Each match is therefore written back into
					// its own slot. For example, a match at the third target writes index 2.
					int j = 0;
					for (ContentsDetailDataModel target : targets) {
						if (owner == target) {
							targets[j++] = contentsDetail;
						}
						else {
							j++;
						}
					}
				}
			}
		}

		// route の再取得
		for (TargetFlowDetailDataModel detail : details) {
			RouteDataModel route = detail.getRoute();
			if (route != null) {
				int i = 0;
				RouteDetailDataModel[] owners = route.getDetails();
				RouteDetailDataModel[] targets = detail.getRouteDetails();
				for (RouteDetailDataModel owner : owners) {
					String routeId = owner.getRouteId();
					String routeVersionId = owner.getRouteVersionId();
					RouteDetailDataModel routeDetail =
						routeManager.getRouteDetailDataFamilyWithLocale(
								routeId, routeVersionId, localeId);

					owners[i++] = routeDetail;

					int j = 0;
					for (RouteDetailDataModel target : targets) {
						if (owner == target) {
							targets[j++] = routeDetail;
						}
						else {
							j++;
						}
					}
				}
			}
		}

		return model;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョンをもとに、</BR>
	 * <BR>         業務連携データの数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId　:String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId　:String　経路バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowCooperationDataCountForCreate (String wstrFlowId, String wstrFlowVersionId,
			String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		// Only the flow ID and flow version are checked. The contents and route versions are
		// passed on to the query even when they are null or empty.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return 0;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getFlowCooperationDataCount(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョンをもとに、</BR>
	 * <BR>         業務ノード連携データの数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId　:String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId　:String　経路バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeCooperationDataCountForCreate (String wstrFlowId, String wstrFlowVersionId,
			String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		// As in the flow count method, only the flow ID and flow version are validated before
		// counting.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return 0;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeCooperationDataCount(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョン・ロケールIDをもとに、「業務明細データテーブル」</BR>
	 * <BR>         からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrLocaleId　:String　ロケールID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowDetailDataCountForDelete (String wstrFlowId, String wstrFlowVersionId, String wstrLocaleId) throws WorkflowException {

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			// 件数取得
			return selectDao.getFlowDetailDataCountWithLocale(wstrFlowId, wstrFlowVersionId, wstrLocaleId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョンをもとに、「業務付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowCooperationDataListCountForDelete (String wstrFlowId, String wstrFlowVersionId) throws WorkflowException {
		// This method does no validation of its own. The two-argument count spans every contents
		// and route version of the flow version.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getFlowCooperationDataCount(wstrFlowId, wstrFlowVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}

		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョンをもとに、「業務付属ノード連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeCooperationDataListCountForDelete (String wstrFlowId, String wstrFlowVersionId) throws WorkflowException {
		// This method does no validation of its own. The two-argument count spans every contents
		// and route version of the flow version.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeCooperationDataCount(wstrFlowId, wstrFlowVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョン・ノードIDをもとに、</BR>
	 * <BR>         「業務ノード属性付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String　経路バージョンID</BR>
	 * <BR>@param wNodeId :String　ノードID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeAttributeCooperationDataCountForDelete (String wstrFlowId, String wstrFlowVersionId , String wstrContentsVersionId, String wstrRouteVersionId, String wNodeId) throws WorkflowException {
		// The arguments are not validated. The node ID narrows the count to a single node.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeAttributeCooperationDataCount(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId, wNodeId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョン・ロケールIDをもとに、</BR>
	 * <BR>         「業務ノード属性付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String　経路バージョンID</BR>
	 * <BR>@param wstrLocaleId :String　ロケールID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeAttributeCooperationDataCountWithLocaleForDelete (String wstrFlowId, String wstrFlowVersionId , String wstrContentsVersionId, String wstrRouteVersionId, String wstrLocaleId) throws WorkflowException {
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			// No node ID is given here, only the locale, so the count is not limited to one node.
			return selectDao.getNodeAttributeCooperationDataCountWithLocale(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId, null, wstrLocaleId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] タイプに応じた業務ノード属性付属連携データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrLocaleId　:String　ロケールID</BR>
	 * <BR>@param wstrType　:String　属性タイプ</BR>
	 * <BR>@return　NodeAttributeCooperationDataModel[] ノード属性付属連携データモデル配列</BR>
	 * <BR>@throws WorkflowException WorkflowException</BR>
	 */
	private NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataForAdjust (String wstrFlowId, String wstrFlowVersionId, String wstrLocaleId, String wstrType) throws WorkflowException {

		// The locale is not part of the required set, and it may be null or empty. The flow ID,
		// flow version and type are required.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()
				|| wstrType == null || wstrType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeAttributeCooperationDataModel[] models = null;
		try {
			models = selectDao.getNodeAttributeCooperationDataWithType(wstrFlowId, wstrFlowVersionId, wstrLocaleId, wstrType);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// When the query fails, null is returned as the result.
		return models;
	}

	/**
	 * <BR>[機  能] 業務連携詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務連携詳細加速器データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private FlowCooperationDetailDataModel[] getFlowCooperationDetailDataForAccelerator (
			String wstrFlowId,
			String wstrFlowVersionId,
			String wstrContentsVersionId,
			String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		FlowCooperationDetailDataModel[] models = null;

		try {
			models = selectDao.getFlowCooperationDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
			// Flow cooperation rows are converted from their database form before they are
			// returned. The node attribute and branch/union methods below return their rows
			// without conversion.
			return convertFlowCooperationDetailDataFromDatabase(models);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}

		// ここには来ない
		return null;
	}

	/**
	 * <BR>[機  能] 業務ノード連携詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務ノード連携詳細加速器データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private NodeCooperationDetailDataModel[] getNodeCooperationDetailDataForAccelerator (
			String wstrFlowId, String wstrFlowVersionId, String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeCooperationDetailDataModel[] models = null;

		try {
			models = selectDao.getNodeCooperationDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
			// As with the flow variant, node cooperation rows are converted before they are
			// returned.
			return convertNodeCooperationDetailDataFromDatabase(models);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// ここには来ない
		return null;
	}

	/**
	 * <BR>[機  能] 業務ノード属性付属連携加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務ノード属性付属連携加速器データ配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataForAccelerator (
			String wstrFlowId, String wstrFlowVersionId, String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeAttributeCooperationDataModel[] models = null;

		try {
			models = selectDao.getNodeAttributeCooperationData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// The rows are returned as read, with no conversion step.
		return models;
	}

	/**
	 * <BR>[機  能] ブランチ・ユニオン詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return ブランチユニオン加速器詳細データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private BranchUnionDetailDataModel[] getBranchUnionDetailDataForAccelerator (
			String wstrFlowId,
			String wstrFlowVersionId,
			String wstrContentsVersionId,
			String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		BranchUnionDetailDataModel[] models = null;

		try {
			models = selectDao.getBranchUnionDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// The rows are returned as read, with no conversion step.
		return models;
	}

	/**
	 * <BR>[機  能] フローデータモデルに、下位を含めた業務詳細データモデルを設定する。</BR>
	 * <BR>
	 * <BR>　　1. フローIDおよびロケールIDから業務詳細情報を取得する。</BR>
	 * <BR>
	 * <BR>@param model　:　FlowDataModel　業務の下位を含めていないデータモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private void setFlowDataChild (FlowDataModel model) throws WorkflowException {
		// A null model is ignored silently here, and nothing is reported, unlike the public
		// methods.
		if (model ==  null) {
			return;
		}

		String flowId = model.getFlowId();
		String localeId = model.getLocaleId();
		// The details are loaded for every version of the flow in the model's locale, and they
		// replace any details already set.
		FlowDetailDataModel[] details =  getFlowDetailDataListFamilyWithLocale(flowId, localeId);

		model.setDetails(details);
	}

	/**
	 * <BR>[機  能] 業務データモデルに含まれる業務詳細データを下位を含めて登録する。</BR>
	 * <BR>
	 * <BR>@param model　:　FlowDataModel　業務データモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private void createFlowDataChild (FlowDataModel model) throws WorkflowException {

		String flowId = model.getFlowId();
		String localeId = model.getLocaleId();

		// 情報の設定
		model.setFlowId(flowId);
		model.setLocaleId(localeId);

		FlowDetailDataModel[] details = model.getDetails();
		// With null or empty details nothing is registered, and the method returns without error.
		if (details != null && details.length > 0) {
			createFlowDetailDataFamily(details);
		}

	}

//■フロー詳細情報
	/**
	 * 子情報を削除 (フロー情報)
	 * @param model フロー定義データ（検索結果）
	 * @param deleteFlag trueの場合、model内のdetails配列の有無にかかわらず削除する
	 * @return true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowDataChild(FlowDataModel model, boolean deleteFlag) throws WorkflowException{
		// The key fields are read first, because the new detail model below is built from them
		// alone.
		String flowId		=model.getFlowId();
		String localeId	=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setLocaleId(localeId);

		//子情報 (フロー詳細情報)
		if(deleteFlag || model.getDetails() != null){
			FlowDetailDataModel detail=new FlowDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setLocaleId(localeId);
			// checkParent is passed as true, so node details are deleted only when the flow detail
			// count for this locale equals the count for every locale.
			if(this.deleteFlowDetailDataChild(detail,true,true)){
				this.deleteFlowDetailData(detail);
			}
		}

		// Always true. Whether the child rows were actually removed is not reported.
		return true;
	}

//■フロー詳細情報詳細（子データをセット　取得系）(フロー詳細情報)
	/**
	 * 子情報をセット (フロー詳細情報)
	 * @param model フロー定義詳細データ（検索結果）
	 * @throws WorkflowException
	 */
	private void setFlowDetailDataChild(FlowDetailDataModel model) throws WorkflowException{
		//子情報をセットせずに返す
		if(model == null){ return; }

		// All child lookups below use these keys. A null model returns before any lookup is made.
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//子情報 (フロー利用者情報)
		FlowHandleUserDataModel[] handleUsers=this.getFlowHandleUserData(flowId,flowVersionId);
		model.setHandleUsers(handleUsers);

		//子情報 (フロー既定組織情報)
		FlowDefaultOrgzDataModel[] defaultOrgzs=this.getFlowDefaultOrgzData(flowId,flowVersionId);
		model.setDefaultOrgzs(defaultOrgzs);

		//子情報 (フロー協調情報[フロー])
		FlowCooperationDataModel[] flows=null;
		// Both version IDs must be non-empty to select the single matching contents and route
		// pair. Otherwise every cooperation row of the flow version is loaded.
		if(
			(contentsVersionId != null && !contentsVersionId.isEmpty()) &&
			(routeVersionId != null && !routeVersionId.isEmpty())
		){
			//親情報 (フロー協調情報[フロー])
			flows=this.getFlowCooperationDataFamily(flowId,flowVersionId,contentsVersionId,routeVersionId);
			model.setFlows(flows);
		}else{
			flows=this.getFlowCooperationDataListFamily(flowId,flowVersionId);
			model.setFlows(flows);
		}

		//子情報 (ノード協調情報[タイトル])
		NodeCooperationDataModel[] nodes=null;
		// The same rule applies to nodes, and the locale narrows the titles in either branch.
		if(
			(contentsVersionId != null && !contentsVersionId.isEmpty()) &&
			(routeVersionId != null && !routeVersionId.isEmpty())
		){
			//親情報 (ノード協調情報[タイトル])
			nodes=this.getNodeCooperationDataFamilyWithLocale(flowId,flowVersionId,contentsVersionId,routeVersionId,localeId);
			model.setNodes(nodes);
		}else{
			nodes=this.getNodeCooperationDataListFamilyWithLocale(flowId,flowVersionId,localeId);
			model.setNodes(nodes);
		}
	}

//■フロー詳細情報詳細（子データをセット　登録系）(フロー詳細情報)
	/**
	 * 子情報を作成 (フロー詳細情報)
	 * @param model フロー定義詳細データ
	 * @throws WorkflowException
	 */
	private void createFlowDetailDataChild(FlowDetailDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//該当があるかチェック - 子情報 (フロー利用者情報)
		int countHandleInfo=this.getFlowHandleUserDataCount(flowId,flowVersionId);
		//該当があるかチェック - 子情報 (フロー既定組織情報)
		int countDefaultOrgz=this.getFlowDefaultOrgzDataCount(flowId,flowVersionId);
		//該当があるかチェック - 子情報 (フロー協調情報[フロー])
		int countFlow=this.getFlowCooperationDataCountForCreate(flowId,flowVersionId,contentsVersionId,routeVersionId);
		//該当があるかチェック — 子情報 (ノード協調情報[タイトル])
		int countNode=this.getNodeCooperationDataCountForCreate(flowId,flowVersionId,contentsVersionId,routeVersionId);

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setLocaleId(localeId);

		//子情報 (フロー利用者情報)
		if(countHandleInfo == 0){
			FlowHandleUserDataModel[] handleUsers=model.getHandleUsers();
			if(handleUsers != null && handleUsers.length > 0){
				this.createFlowHandleUserData(handleUsers);
			}
		}

		//子情報 (フロー既定組織情報)
		if(countDefaultOrgz == 0){
			FlowDefaultOrgzDataModel[] defaultOrgzs=model.getDefaultOrgzs();
			if(defaultOrgzs != null && defaultOrgzs.length > 0){
				this.createFlowDefaultOrgzData(defaultOrgzs);
			}
		}

		//子情報 (フロー協調情報[フロー])
		if(countFlow == 0){
			FlowCooperationDataModel[] flows=model.getFlows();
			if(flows != null && flows.length > 0){
				this.createFlowCooperationDataFamily(flows);
			}
		}

		//子情報 (ノード協調情報[タイトル])
		NodeCooperationDataModel[] nodes=model.getNodes();
		if(nodes != null && nodes.length > 0){
			//一件も作成されていない場合一括で作成
			if(countNode == 0){
				this.createNodeCooperationDataFamily(nodes);
			}else{
				for(NodeCooperationDataModel node : nodes){
					this.createNodeCooperationDataChild(node);
				}
			}
		}
	}

//■フロー詳細情報詳細（子データをセット　削除系）(フロー詳細情報)
	/**
	 * 子情報を削除 (フロー詳細情報)
	 * @param model フロー定義詳細データ（検索結果）
	 * @param checkParent trueの場合、ノード協調情報の子情報削除時に親のフロー定義詳細件数をチェックする
	 * @param deleteFlag trueの場合、model内の子情報配列の有無にかかわらず削除する
	 * @return 子情報がすべて削除された場合true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowDetailDataChild(FlowDetailDataModel model,boolean checkParent,boolean deleteFlag) throws WorkflowException{
		// The keys are read first and copied onto each new child model, so every delete targets
		// exactly this flow detail.
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setLocaleId(localeId);

		//子情報 (ノード協調情報[タイトル])
		if(deleteFlag || model.getNodes() != null){
			NodeCooperationDataModel node=new NodeCooperationDataModel();
			//削除のため、子情報を指定する
			node.setFlowId(flowId);
			node.setFlowVersionId(flowVersionId);
			node.setContentsVersionId(contentsVersionId);
			node.setRouteVersionId(routeVersionId);
			node.setLocaleId(localeId);
			// The node rows are deleted only when their children report that everything below them
			// is gone; a false result leaves them for the remaining locales.
			if(this.deleteNodeCooperationDataChild(node,checkParent,true)){
				this.deleteNodeCooperationData(node);
			}
		}

		//ノード協調情報が残っている場合処理を中断
		int countNode=this.getNodeCooperationDataListCountForDelete(flowId,flowVersionId);
		if(countNode > 0){
			// Node cooperation rows for this flow version still exist, so flow cooperation, handle
			// users and default organizations are kept. The result is true only when no attribute
			// rows remain for this locale, so the caller may still delete its own locale row.
			int countAttribute=this.getNodeAttributeCooperationDataCountWithLocaleForDelete(flowId,flowVersionId,contentsVersionId,routeVersionId,localeId);
			if(countAttribute == 0){
				return true;
			}else{
				return false;
			}
		}

		//子情報 (フロー協調情報[フロー])
		if(deleteFlag || model.getFlows() != null){
			FlowCooperationDataModel flow=new FlowCooperationDataModel();
			//削除のため、子情報を指定する
			flow.setFlowId(flowId);
			flow.setFlowVersionId(flowVersionId);
			flow.setContentsVersionId(contentsVersionId);
			flow.setRouteVersionId(routeVersionId);
			// deleteFlowCooperationDataChild always returns true, so the cooperation row is always
			// deleted after its details.
			if(this.deleteFlowCooperationDataChild(flow,true)){
				this.deleteFlowCooperationData(flow);
			}
		}

		//フロー協調情報が残っている場合処理を中断
		int countFlow=this.getFlowCooperationDataListCountForDelete(flowId,flowVersionId);
		// Flow cooperation rows still exist, so handle users and default organizations are kept
		// and false tells the caller not to delete the parent.
		if(countFlow > 0){
			return false;
		}

		//子情報 (フロー利用者情報)
		if(deleteFlag || model.getHandleUsers() != null){
			FlowHandleUserDataModel handleUser=new FlowHandleUserDataModel();
			//削除のため、子情報を指定する
			handleUser.setFlowId(flowId);
			handleUser.setFlowVersionId(flowVersionId);
			this.deleteFlowHandleUserData(handleUser);
		}

		//子情報 (フロー既定組織情報)
		if(deleteFlag || model.getDefaultOrgzs() != null){
			FlowDefaultOrgzDataModel defaultOrgz=new FlowDefaultOrgzDataModel();
			//削除のため、子情報を指定する
			defaultOrgz.setFlowId(flowId);
			defaultOrgz.setFlowVersionId(flowVersionId);
			this.deleteFlowDefaultOrgzData(defaultOrgz);
		}

		return true;
	}

//■フロー協調情報 — フロー協調詳細情報設定
	// フロー協調情報（検索結果）にフロー協調詳細情報をセットする
	/**
	 * 子情報をセット (フロー協調情報)
	 * @param model フロー協調情報（検索結果）
	 * @throws WorkflowException
	 */
	private void setFlowCooperationChild(FlowCooperationDataModel model) throws WorkflowException{
		// 設定するフロー情報等が無ければ処理中断
		if(model == null){ return; }

		// フロー情報を分解
		String flowId=model.getFlowId();
		String flowVersionId=model.getFlowVersionId();
		String contentsVersionId=model.getContentsVersionId();
		String routeVersionId=model.getRouteVersionId();
		String cooperationType=model.getCooperationType();

		// フロー協調詳細情報検索
		FlowCooperationDetailDataModel[] details=this.getFlowCooperationDetailDataWithType(
				flowId,
				flowVersionId,
				contentsVersionId,
				routeVersionId,
				cooperationType);
		// フロー協調詳細情報配列設定
		model.setDetails(details);
	}

	/**
	 * 子情報をセット (フロー協調情報 一覧)
	 * @param models フロー協調情報一覧
	 * @param flowId フローID
	 * @param flowVersionId フローヴァージョンID
	 * @param contentsVersionId フローリソースヴァージョンID
	 * @param routeVersionId 経路ID
	 * @throws WorkflowException
	 */
	private void setFlowCooperationChildAccelerator(FlowCooperationDataModel[] models,String flowId,String flowVersionId,String contentsVersionId,String routeVersionId) throws WorkflowException{
		// Loads all cooperation details of the flow version in one query and groups them by key,
		// instead of running one query per cooperation row.
		Map<String,List<FlowCooperationDetailDataModel>> hashDetail=new HashMap<String,List<FlowCooperationDetailDataModel>>();
		FlowCooperationDetailDataModel[] details=this.getFlowCooperationDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(details != null){
			for(FlowCooperationDetailDataModel detail : details){
				// The key joins five fields with newlines so that values such as "ab"+"c" and
				// "a"+"bc" give different keys, assuming no field holds a newline.
				String key=detail.getFlowId()+"\n"+detail.getFlowVersionId()+"\n"+detail.getContentsVersionId()+"\n"+detail.getRouteVersionId()+"\n"+detail.getCooperationType();
				if(hashDetail.containsKey(key)){
					hashDetail.get(key).add(detail);
				}else{
					List<FlowCooperationDetailDataModel> array=new ArrayList<FlowCooperationDetailDataModel>();
					array.add(detail);
					hashDetail.put(key,array);
				}
			}
		}
		if(models != null){
			for(FlowCooperationDataModel model : models){
				String key=model.getFlowId()+"\n"+model.getFlowVersionId()+"\n"+model.getContentsVersionId()+"\n"+model.getRouteVersionId()+"\n"+model.getCooperationType();
				List<FlowCooperationDetailDataModel> arrayDetails=hashDetail.get(key);
				// A model with no matching details receives an empty array, never null, so callers
				// can iterate without a null check.
				if(arrayDetails == null){
					details=new FlowCooperationDetailDataModel[0];
					model.setDetails(details);
				}else{
					// The array is sized from the list, so toArray fills it and returns that same
					// array.
					details=new FlowCooperationDetailDataModel[arrayDetails.size()];
					details=arrayDetails.toArray(details);
					model.setDetails(details);
				}
			}
		}
	}

	/**
	 * 子情報を作成 (フロー協調情報)
	 * @param model フロー協調情報
	 * @throws WorkflowException
	 */
	private void createFlowCooperationDataChild(FlowCooperationDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String cooperationType				=model.getCooperationType();

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setCooperationType(cooperationType);

		//子情報 (フロー協調詳細情報)
		FlowCooperationDetailDataModel[] details=model.getDetails();
		// Null and empty arrays are both skipped so that no empty insert is issued.
		if(details != null && details.length > 0){
			this.createFlowCooperationDetailData(details);
		}
	}

	/**
	 * 子情報を削除 (フロー協調情報)
	 * @param model 対象フロー協調データ（検索結果）
	 * @param deleteFlag trueの場合、model内のdetails配列の有無にかかわらず削除する
	 * @return true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowCooperationDataChild(FlowCooperationDataModel model,boolean deleteFlag) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String cooperationType				=model.getCooperationType();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setCooperationType(cooperationType);

		//子情報 (フロー協調詳細情報)
		if(deleteFlag || model.getDetails() != null){
			FlowCooperationDetailDataModel detail=new FlowCooperationDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setFlowVersionId(flowVersionId);
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId);
			detail.setCooperationType(cooperationType);
			// The details are deleted by the full key including cooperation type, so the details
			// of other types under the same route stay.
			this.deleteFlowCooperationDetailData(detail);
		}

		return true;
	}

//■ノード協調情報 — ノード協調詳細情報 — ノード属性協調情報 — 分岐ユニオン詳細情報設定
	/**
	 * 子情報をセット (ノード協調情報)
	 * @param model ノード協調情報（検索結果）
	 * @throws WorkflowException
	 */
	private void setNodeCooperationChild(NodeCooperationDataModel model) throws WorkflowException{
		//子情報をセットせずに返す
		if(model == null){ return; }

		String flowId							=model.getFlowId();
		String flowVersionId					=model.getFlowVersionId();
		String contentsVersionId				=model.getContentsVersionId();
		String routeVersionId					=model.getRouteVersionId();
		String nodeId							=model.getNodeId();
		String localeId						=model.getLocaleId();

		//子情報 (ノード協調詳細情報)
		NodeCooperationDetailDataModel[] details=this.getNodeCooperationDetailDataWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		// Details and unions are looked up by node without the locale, because they do not differ
		// between locales.
		model.setDetails(details);

		//子情報 (ノード属性協調情報)
		NodeAttributeCooperationDataModel[] attributes=null;
		// With no locale, the attributes of every locale are loaded. A non-empty locale limits
		// them to that one.
		if(localeId != null && !localeId.isEmpty()){
			attributes=this.getNodeAttributeCooperationDataWithLocale(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId,localeId);
			model.setAttributes(attributes);
		}else{
			attributes=this.getNodeAttributeCooperationData(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
			model.setAttributes(attributes);
		}

		//子情報 (分岐ユニオン詳細情報)
		BranchUnionDetailDataModel[] unions=this.getBranchUnionDetailDataWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		model.setUnions(unions);
	}

	/**
	 * 子情報をセット (ノード協調情報一覧)
	 * @param models ノード協調情報一覧
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param contentsVersionId フローリソースヴァージョンID
	 * @param routeVersionId 経路ID
	 * @param localeId ロケールID
	 * @throws WorkflowException
	 */
	private void setNodeCooperationChildAccelerator(NodeCooperationDataModel[] models,String flowId,String flowVersionId,String contentsVersionId,String routeVersionId,String localeId) throws WorkflowException{
		// Details, attributes and unions are each fetched once for the whole route and grouped by
		// node key, then assigned to every model in the list.
		Map<String,List<NodeCooperationDetailDataModel>> hashDetail=new HashMap<String,List<NodeCooperationDetailDataModel>>();
		NodeCooperationDetailDataModel[] details=this.getNodeCooperationDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(details != null){
			for(NodeCooperationDetailDataModel detail : details){
				String key=detail.getFlowId()+"\n"+detail.getFlowVersionId()+"\n"+detail.getContentsVersionId()+"\n"+detail.getRouteVersionId()+"\n"+detail.getNodeId();
				if(hashDetail.containsKey(key)){
					hashDetail.get(key).add(detail);
				}else{
					List<NodeCooperationDetailDataModel> array=new ArrayList<NodeCooperationDetailDataModel>();
					array.add(detail);
					hashDetail.put(key,array);
				}
			}
		}

		Map<String,List<NodeAttributeCooperationDataModel>> hashAttribute=new HashMap<String,List<NodeAttributeCooperationDataModel>>();
		NodeAttributeCooperationDataModel[] attributes=this.getNodeAttributeCooperationDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(attributes != null){
			for(NodeAttributeCooperationDataModel attribute : attributes){
				// A null locale keeps the attributes of every locale. Otherwise only exact matches
				// are kept, so an empty string matches only rows with an empty locale.
				if(localeId == null || localeId.equals(attribute.getLocaleId())){
					String key=attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"+attribute.getNodeId();
					if(hashAttribute.containsKey(key)){
						hashAttribute.get(key).add(attribute);
					}else{
						List<NodeAttributeCooperationDataModel> array=new ArrayList<NodeAttributeCooperationDataModel>();
						array.add(attribute);
						hashAttribute.put(key,array);
					}
				}
			}
		}

		Map<String,List<BranchUnionDetailDataModel>> hashUnion=new HashMap<String,List<BranchUnionDetailDataModel>>();
		BranchUnionDetailDataModel[] unions=this.getBranchUnionDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		for(BranchUnionDetailDataModel union : unions){
			String key=union.getFlowId()+"\n"+union.getFlowVersionId()+"\n"+union.getContentsVersionId()+"\n"+union.getRouteVersionId()+"\n"+union.getNodeId();
			if(hashUnion.containsKey(key)){
				hashUnion.get(key).add(union);
			}else{
				List<BranchUnionDetailDataModel> array=new ArrayList<BranchUnionDetailDataModel>();
				array.add(union);
				hashUnion.put(key,array);
			}
		}

		for(NodeCooperationDataModel model : models){
			// The requested locale is copied onto each node so that later work on the model uses
			// the same locale as the attribute filter above.
			if(localeId != null){
				model.setLocaleId(localeId);
			}
			String key=model.getFlowId()+"\n"+model.getFlowVersionId()+"\n"+model.getContentsVersionId()+"\n"+model.getRouteVersionId()+"\n"+model.getNodeId();
			List<NodeCooperationDetailDataModel> arrayDetails=hashDetail.get(key);
			// Each of the three child kinds falls back to an empty array when the node has no
			// rows.
			if(arrayDetails == null){
				details=new NodeCooperationDetailDataModel[0];
				model.setDetails(details);
			}else{
				details=new NodeCooperationDetailDataModel[arrayDetails.size()];
				details=arrayDetails.toArray(details);
				model.setDetails(details);
			}
			List<NodeAttributeCooperationDataModel> arrayAttributes=hashAttribute.get(key);
			if(arrayAttributes == null){
				attributes=new NodeAttributeCooperationDataModel[0];
				model.setAttributes(attributes);
			}else{
				attributes=new NodeAttributeCooperationDataModel[arrayAttributes.size()];
				attributes=arrayAttributes.toArray(attributes);
				model.setAttributes(attributes);
			}
			List<BranchUnionDetailDataModel> arrayUnions=hashUnion.get(key);
			if(arrayUnions == null){
				unions=new BranchUnionDetailDataModel[0];
				model.setUnions(unions);
			}else{
				unions=new BranchUnionDetailDataModel[arrayUnions.size()];
				unions=arrayUnions.toArray(unions);
				model.setUnions(unions);
			}
		}
	}

	/**
	 * 子情報を作成 (ノード協調情報)
	 * @param model ノード協調情報
	 * @throws WorkflowException
	 */
	private void createNodeCooperationDataChild(NodeCooperationDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String nodeId						=model.getNodeId();
		String localeId					=model.getLocaleId();

		//該当があるかチェック — 子情報 (ノード協調詳細情報)
		int countDetail=this.getNodeCooperationDetailDataCountWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		//該当があるかチェック — 子情報 (分岐ユニオン詳細情報)
		int countUnion=this.getBranchUnionDetailDataCountWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setNodeId(nodeId);
		model.setLocaleId(localeId);

		//子情報 (ノード属性協調情報)
		NodeAttributeCooperationDataModel[] attributes=model.getAttributes();
		if(attributes != null && attributes.length > 0){
			this.createNodeAttributeCooperationData(attributes);
		}

		//子情報 (ノード協調詳細情報)
		if(countDetail == 0){
			NodeCooperationDetailDataModel[] details=model.getDetails();
			if(details != null && details.length > 0){
				this.createNodeCooperationDetailData(details);
			}
		}

		//子情報 (分岐ユニオン詳細情報)
		if(countUnion == 0){
			BranchUnionDetailDataModel[] unions=model.getUnions();
			if(unions != null && unions.length > 0){
				this.createBranchUnionDetailData(unions);
			}
		}
	}

	/**
	 * 子情報を削除 (ノード協調情報)
	 * @param model 対象ノード協調データ（検索結果）
	 * @param checkParent 条件（ロケールID）以外のフロー定義詳細件数とロケールIDのフロー定義詳細件数が異なった場合、Falseを返す
	 * @param deleteFlag trueの場合、model内の子情報配列の有無にかかわらず削除する
	 * @return 子情報がすべて削除された場合true
	 * @throws WorkflowException
	 */
	private boolean deleteNodeCooperationDataChild(NodeCooperationDataModel model,boolean checkParent,boolean deleteFlag) throws WorkflowException{
		String flowId							=model.getFlowId();
		String flowVersionId					=model.getFlowVersionId();
		String contentsVersionId				=model.getContentsVersionId();
		String routeVersionId					=model.getRouteVersionId();
		String nodeId							=model.getNodeId();
		String localeId						=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setNodeId(nodeId);
		model.setLocaleId(localeId);

		//子情報 (ノード属性協調情報)
		if(deleteFlag || model.getAttributes() != null){
			NodeAttributeCooperationDataModel attribute=new NodeAttributeCooperationDataModel();
			//削除のため、子情報を指定する
			attribute.setFlowId(flowId);
			attribute.setFlowVersionId(flowVersionId);
			attribute.setContentsVersionId(contentsVersionId);
			attribute.setRouteVersionId(routeVersionId);
			attribute.setNodeId(nodeId);
			attribute.setLocaleId(localeId);
			this.deleteNodeAttributeCooperationData(attribute);
		}

		//ノード属性協調情報が残っている場合処理を中断
		int countAttribute=this.getNodeAttributeCooperationDataCountForDelete(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		// Attributes of another locale still exist for this node, so the locale-independent
		// details and unions must stay.
		if(countAttribute > 0){
			return false;
		}

		//親情報 フロー詳細情報 の件数と、ロケールIDが合致しているかチェック
		if(checkParent){
			// 件数を取得
			int countDetail=getFlowDetailDataCountForDelete(flowId, flowVersionId, null);
			int countDetailWithLocale=getFlowDetailDataCountForDelete(flowId, flowVersionId, localeId);
			// 件数が異なる場合は処理を中断
			if(countDetail != countDetailWithLocale){
				return false;
			}
		}

		//子情報 (ノード協調詳細情報)
		if(deleteFlag || model.getDetails() != null){
			NodeCooperationDetailDataModel detail=new NodeCooperationDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setFlowVersionId(flowVersionId);
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId);
			detail.setNodeId(nodeId);
			this.deleteNodeCooperationDetailData(detail);
		}

		//子情報 (分岐ユニオン詳細情報)
		if(deleteFlag || model.getUnions() != null){
			BranchUnionDetailDataModel union=new BranchUnionDetailDataModel();
			//削除のため、子情報を指定する
			union.setFlowId(flowId);
			union.setFlowVersionId(flowVersionId);
			union.setContentsVersionId(contentsVersionId);
			union.setRouteVersionId(routeVersionId);
			union.setNodeId(nodeId);
			this.deleteBranchUnionDetailData(union);
		}

		return true;
	}

	/**
	 *  指定したルートのノード情報を取得します。
	 *  (指定されたルートにテンプレートノードがあった場合はルートテンプレートのノードとも結合します)
	 *  
	 *  @param routeManager 　フロールート・フロールートテンプレートに関する一覧の取得/作成/削除を行う
	 *
	 *  @param route      　　フロールートデータモデル
	 *  @param model          フローの一覧
	 *  
	 *  @return  ノードの配列(ノードIDが重複した場合はnull)
	 *  @throws WorkflowException 
	 */
	private RouteNodeDataModel[] getRouteNodeDataWithRoute(
			RouteDataManager routeManager,
			RouteDetailDataModel route,
			FlowDetailDataModel model) throws WorkflowException
	{
		String localeId = model.getLocaleId();
		String nodeTemplate = NodeType.nodeTyp_Template.toString();
		RouteNodeDataModel[] routeNodes = routeManager.getRouteNodeData(route);
		if(routeNodes == null){
			routeNodes = new RouteNodeDataModel[0];
		}
		Map<String,RouteNodeDataModel> hashNode = new HashMap<String,RouteNodeDataModel>();
		List<RouteNodeDataModel> arrayNodes = new ArrayList<RouteNodeDataModel>();

		// Keyed by the ID of a node that comes later in the route; the value maps an old
		// previous-node ID to its replacement. It is filled when a template node is expanded and
		// used when that later node is reached, so it only takes effect if the later node appears
		// after the template node in routeNodes.
		Map<String,Map<String,String>> prevNodeReplaceMap = new HashMap<String,Map<String,String>>();
		for (RouteNodeDataModel routeNode : routeNodes)
		{
			String nodeId = routeNode.getNodeId();
			String nodeType = routeNode.getNodeType();

			if (hashNode.containsKey(nodeId)) // ありえないエラー
			{
				//ノードIDが重複しています。データの管理方法を見直してください。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2273"));
				return null;
			}

			hashNode.put(nodeId, routeNode);
			arrayNodes.add(routeNode);

			// 前のノードで、テンプレートノードのある場合、それを置き換えるための準備をします。
			Map<String,String> prevNodeMap = prevNodeReplaceMap.get(nodeId);
			if (prevNodeMap != null && prevNodeMap.size() > 0)
			{
				String[] prevNodeIds = routeNode.getPreviousNodeIds();
				if (prevNodeIds != null)
				{
					// 前のノードIDで、テンプレートノードは新しく振り替えられたIDを設定する
					for (int i = 0, n = prevNodeIds.length; i < n; i++)
					{
						if (prevNodeMap.containsKey(prevNodeIds[i]))
						{
							prevNodeIds[i] = prevNodeMap.get(prevNodeIds[i]);
						}
					}
				}

				// ノードデータを上書きする
				routeNode.setPreviousNodeIds(prevNodeIds);
			}

			if(nodeTemplate.equals(nodeType)){
				String routeTemplateId = routeNode.getRouteTemplateId();

				// A template node without a template ID, or whose template has no route or no
				// nodes, is kept as a plain node, and its links are left unchanged.
				if(routeTemplateId==null || routeTemplateId.isEmpty()){ //テンプレートIDのないテンプレートノードは無視する
					continue;
				}

				// テンプレートルートデータを取得します。
				RouteDetailDataModel[] templateRoutes = routeManager.getRouteDetailDataListWithLocale(routeTemplateId, localeId);

				// Only the first route detail returned for the template is expanded; any other
				// versions are ignored.
				if (templateRoutes.length == 0) {continue;} // テンプレートデータが存在しない場合は無視します。

				// テンプレートノードデータを取得します。
				RouteNodeDataModel[] templateNodes = routeManager.getRouteNodeData(templateRoutes[0]);

				if(templateNodes==null || templateNodes.length == 0){//要素数がない場合は無視
					continue;
				}

				for (RouteNodeDataModel templateNode : templateNodes)
				{
					// Template node IDs are prefixed with the outer template node's ID, so two
					// templates can be used in one route without their node IDs clashing. A clash
					// with an ID already seen still aborts the whole method with null.
					String templateNodeId = WorkflowUtil.getTemplateOuterNodeId(nodeId, templateNode.getNodeId());
					if(hashNode.containsKey(templateNodeId)){ // ありえないエラー
						//ノードIDが重複しています。データの管理方法を見直してください。
						WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2273"));
						return null;
					}

					// Renames the template node itself, so later calls that share this instance
					// would see the new ID.
					templateNode.setNodeId(templateNodeId);
					hashNode.put(templateNodeId,templateNode);
					arrayNodes.add(templateNode);

					String[] prevNodeIds = templateNode.getPreviousNodeIds();
					
					if(prevNodeIds != null)
					{
						for (int i=0,n=prevNodeIds.length;i<n;i++)
						{
							// Links inside the template are renamed the same way, which keeps the
							// template's internal chain intact. The first node's previous IDs and
							// the last node's next IDs are overwritten below.
							prevNodeIds[i] = WorkflowUtil.getTemplateOuterNodeId(nodeId, prevNodeIds[i]);
						}
					}

					String[] nextNodeIds = templateNode.getNextNodeIds();
					if (nextNodeIds != null)
					{
						for (int i=0,n=nextNodeIds.length;i<n;i++)
						{
							nextNodeIds[i] = WorkflowUtil.getTemplateOuterNodeId(nodeId, nextNodeIds[i]);
						}
					}
				}

				// cnt is always at least 1 here, because an empty template has already been
				// skipped above.
				int cnt = templateNodes.length;
				if (cnt > 0)
				{
					// Assumes the template's nodes are returned in route order, with the entry
					// node first and the exit node last.
					RouteNodeDataModel firstNode = templateNodes[0];
					RouteNodeDataModel lastNode = templateNodes[cnt - 1];

					// Reads only the first next-node ID of the template node and throws if
					// getNextNodeIds() is null or empty. Every node after the template node inside
					// the main route is therefore rewired to the template's last node.
					String nextNodeId = routeNode.getNextNodeIds()[0];
					// テンプレートの最初と最後でつなぐノードを変更します
					// 本体の最初と最後のノードとの接続を変更します
					// 変更する前のノードを一時的に保持しておき、その次（本体の次）のノードに適用します
					Map<String,String> targetNodeNewPrevIdMap = prevNodeReplaceMap.get(nextNodeId);
					if (targetNodeNewPrevIdMap == null)
					{
						targetNodeNewPrevIdMap = new HashMap<String,String>();
					}
					// 変更に使うMapにセットします
					// 元のIDと新しいID
					targetNodeNewPrevIdMap.put(routeNode.getNodeId(), lastNode.getNodeId());
					prevNodeReplaceMap.put(nextNodeId, targetNodeNewPrevIdMap);

					// テンプレートノードの本来の次ノードを保持しておく
					String[] nextNodeIds = routeNode.getNextNodeIds();

					// 最初と最後を セットする
					String [] templateNextNodeIds = new String[1];
					templateNextNodeIds[0] = firstNode.getNodeId();
					// The template node now leads into the template's first node. The template's
					// last node takes over the template node's original next IDs, so the expanded
					// nodes sit between the template node and its successor.
					routeNode.setNextNodeIds(templateNextNodeIds);
					firstNode.setPreviousNodeIds(new String []{routeNode.getNodeId()});
					lastNode.setNextNodeIds(nextNodeIds);
				}
			}
		}

		// The order is: route nodes in their original order, with each template's nodes inserted
		// directly after its template node.
		RouteNodeDataModel[] nodes = new RouteNodeDataModel[arrayNodes.size()];
		nodes = arrayNodes.toArray(nodes);
		return nodes;
	}

	/**
	 *  フロー詳細情報の取得
	 *  コンテンツを元にフロー詳細情報の取得を行い、有効なコンテンツ・ルートを持つものを返します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのコンテンツ詳細情報モデル
	 * 
	 *  @return フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private FlowDetailDataModel[] adjustFlowDetailDataChildWithContents(
	      ContentsDataManager contentsManager,
	      RouteDataManager routeManager,
	      ContentsDetailDataModel[] models
	      ) throws WorkflowException, IOException
	{
		Map<String,String> hashContents = new HashMap<String,String>();
		Map<String,FlowDetailDataModel> hashFlow = new HashMap<String,FlowDetailDataModel>();
		List<FlowDetailDataModel> array = new ArrayList<FlowDetailDataModel>();

		for (ContentsDetailDataModel contents : models)
		{
			String contentsId = contents.getContentsId();
			String localeId = contents.getLocaleId();
			// A newline separates the parts of the key so that different ID and locale pairs
			// cannot join into the same string. Each contents and locale pair is looked up only
			// once.
			String key = contentsId + "\n" + localeId;
			if(!hashContents.containsKey(key))
			{
				hashContents.put(key,key);
				FlowDetailDataModel[] flows = this.getFlowDetailDataWithContents(contentsId);
				if(flows!=null)
				{
					for (FlowDetailDataModel flow : flows)
					{
						// Only flows in the same locale as the contents are kept. A flow reached
						// through several contents is stored once, under its flow ID, version and
						// locale.
						if(localeId.equals(flow.getLocaleId()))
						{
							key = flow.getFlowId()+"\n"+flow.getFlowVersionId()+"\n"+flow.getLocaleId();
							hashFlow.put(key,flow);
						}
					}
				}
			}
		}

		FlowDetailDataModel[] flows = new FlowDetailDataModel[hashFlow.size()];
		flows = hashFlow.values().toArray(flows);

		// This call clears the enabled contents and route IDs on every flow and sets them again
		// only where a valid combination is found. The filter below relies on that.
		this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, flows);

		for (FlowDetailDataModel flow : flows) {
			String enabledContentsId = flow.getEnabledContentsId();
			String enabledRouteId = flow.getEnabledRouteId();
			if (enabledContentsId != null && ! enabledContentsId.isEmpty() && enabledRouteId != null && ! enabledRouteId.isEmpty()) {
				array.add(flow);
			}
		}
		flows = new FlowDetailDataModel[array.size()];
		flows = array.toArray(flows);
		return flows;
	}

	/**
	 *  フロー詳細情報の取得
	 *  ルートを元にフロー詳細情報の取得を行い、有効なコンテンツ・ルートを持つものを返します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのルート詳細情報モデル
	 * 
	 *  @return フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private FlowDetailDataModel[] adjustFlowDetailDataChildWithRoute(
	      ContentsDataManager contentsManager,
	      RouteDataManager routeManager,
	      RouteDetailDataModel[] models
	      ) throws WorkflowException, IOException
	{
		Map<String,RouteDataModel> hashRoute = new HashMap<String,RouteDataModel>();
		Map<String,FlowDetailDataModel> hashFlow = new HashMap<String,FlowDetailDataModel>();
		List<FlowDetailDataModel> array = new ArrayList<FlowDetailDataModel>();
		String routeTypeNormal = RouteType.routeTyp_Usually.toString();
		String routeTypeTemplate = RouteType.routeTyp_Tmp.toString();

		for (RouteDetailDataModel route : models)
		{
			String routeId = route.getRouteId();
			String localeId = route.getLocaleId();
			String key = routeId + "\n" + localeId;
			if(!hashRoute.containsKey(key))// ルートの重複チェック
			{
				//ルート情報の取得
				RouteDataModel baseRoute = routeManager.getRouteDataWithLocale(routeId, localeId);
				if(baseRoute!=null)
				{
					hashRoute.put(key,baseRoute);

					// ルートのタイプにより、フローを取得
					FlowDetailDataModel[] flows = null;

					// Routes that are neither normal nor template contribute no flows.
					if(routeTypeNormal.equals(baseRoute.getRouteType()))
					{
						flows = this.getFlowDetailDataWithRoute(routeId);
					}
					else if(routeTypeTemplate.equals(baseRoute.getRouteType()))
					{
						flows = this.getFlowDetailDataWithRouteTemplate(routeId);
					}

					if(flows!=null)
					{
						for (FlowDetailDataModel flow : flows)
						{
							if(localeId.equals(flow.getLocaleId()))
							{
								key = flow.getFlowId()+"\n"+flow.getFlowVersionId()+"\n"+flow.getLocaleId();
								hashFlow.put(key,flow);
							}
						}
					}
				}
			}
		}

		FlowDetailDataModel[] flows = new FlowDetailDataModel[hashFlow.size()];
		flows = hashFlow.values().toArray(flows);

		this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, flows);

		for (FlowDetailDataModel flow : flows) {
			String enabledContentsId = flow.getEnabledContentsId();
			String enabledRouteId = flow.getEnabledRouteId();
			if (enabledContentsId != null && ! enabledContentsId.isEmpty() && enabledRouteId != null && ! enabledRouteId.isEmpty()) {
				array.add(flow);
			}
		}
		flows = new FlowDetailDataModel[array.size()];
		flows = array.toArray(flows);
		return flows;
	}

	/**
	 *  フロー詳細情報ごとに、期間の重なるコンテンツとルートの組み合わせで協調情報を調整します。
	 *  有効な組み合わせがあった場合は、有効なコンテンツID・ルートIDをセットします。
	 *  どの組み合わせでも使われなくなったルート置換属性は削除します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private void adjustFlowDetailDataChildWithFlow(
			ContentsDataManager contentsManager,
			RouteDataManager routeManager,
			FlowDetailDataModel[] models
			) throws WorkflowException, IOException
	{
		Identifier identifier = new Identifier();
		Map<String,NodeAttributeCooperationDataModel> hashAttribute = new HashMap<String,NodeAttributeCooperationDataModel>();
		Map<String,String> hashNo = new HashMap<String,String>();
		Map<String,String> hashValue = new HashMap<String,String>();
		String attributeTypeTemplate = AttributeType.attrTyp_replaceRoute.toString();
		String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();

		for (FlowDetailDataModel model : models)
		{
			// The enabled IDs are reset first, so a flow that is system-disabled, or has no
			// overlapping combination, ends up with empty IDs.
			model.setEnabledContentsId("");
			model.setEnabledRouteId("");
			String flowId = model.getFlowId();
			String flowVersionId = model.getFlowVersionId();
			String localeId = model.getLocaleId();

			// 削除候補となるルート置換属性を集めます
			NodeAttributeCooperationDataModel[] attributes = this.getNodeAttributeCooperationDataForAdjust(flowId, flowVersionId, localeId, attributeTypeTemplate);
			if(attributes!=null)
			{
				for (NodeAttributeCooperationDataModel attribute : attributes)
				{
					String key = attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"
							+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"
							+attribute.getNodeId()+"\n"+attribute.getLocaleId()+"\n"
							+attribute.getAttributeType()+"\n"+attribute.getAttributeKey();
					hashAttribute.put(key,attribute);
				}
			}

			if(!systemDisabled.equals(model.getVersionStatus()))
			{
				boolean isNullFlows = model.getFlows()==null;
				boolean isNullNodes = model.getNodes()==null;
				String contentsId = model.getContentsId();
				ContentsDetailDataModel[] contents = contentsManager.getContentsDetailDataListWithLocale(contentsId, localeId);
				String routeId = model.getRouteId();
				RouteDetailDataModel[] routes = routeManager.getRouteDetailDataListWithLocale(routeId, localeId);
				String flowStartDate = model.getStartDate();
				String flowLimitDate = model.getLimitDate();
				int ret = 0;
				// Each contents version is paired with each route version. A pair is skipped if
				// either version is system-disabled.
				for (ContentsDetailDataModel content : contents)
				{
					for (RouteDetailDataModel route : routes)
					{
						String contentsVersionStatus = content.getVersionStatus();
						if(systemDisabled.equals(contentsVersionStatus))
						{
							continue;
						}
						String routeVersionStatus = route.getVersionStatus();
						if(systemDisabled.equals(routeVersionStatus))
						{
							continue;
						}
						// フローとコンテンツの期間が重なるか
						String contentsStartDate = content.getStartDate();
						String contentsLimitDate = content.getLimitDate();
						// The flow period and the contents period must overlap, with the end
						// points counted as inside. For example, a flow running 1 to 10 and
						// contents running 10 to 20 are accepted.
						if(compareToDate(flowStartDate, contentsLimitDate)>0 || compareToDate(flowLimitDate, contentsStartDate)<0)
						{
							continue;
						}
						// フロー・コンテンツとルートの期間が重なるか
						String routeStartDate = route.getStartDate();
						String routeLimitDate = route.getLimitDate();
						// The route period must overlap both the flow period and the contents
						// period.
						if(compareToDate(flowStartDate, routeLimitDate)<=0
								&& compareToDate(flowLimitDate, routeStartDate)>=0
								&& compareToDate(contentsStartDate, routeLimitDate)<=0
								&& compareToDate(contentsLimitDate, routeStartDate)>=0)
						{
							RouteNodeDataModel[] routeNodes = this.getRouteNodeDataWithRoute(routeManager, route, model);
							model.setFlowId(flowId);
							model.setFlowVersionId(flowVersionId);
							// The version IDs are cleared and the flow ID, version and locale are
							// restored before each pair is adjusted, so values from the previous
							// pair do not leak into this one.
							model.setContentsVersionId(null);
							model.setRouteVersionId(null);
							model.setLocaleId(localeId);
							ret |= this.adjustFlowCooperationData(identifier, model, content, route);
							ret |= this.adjustNodeCooperationData(identifier, hashNo, hashValue, model, content, route, routeNodes);
							this.adjustFlowDetailDataChildWithFlowDeleteAttribute(hashAttribute, model, content, route);
						}
					}
				}
				// ret is an OR of flags from the adjust calls; any nonzero result marks the flow
				// as having valid contents and route.
				if(ret>=1)
				{
					model.setEnabledContentsId(contentsId);
					model.setEnabledRouteId(routeId);
				}
				// When nothing was adjusted, lists that were loaded lazily during this pass are
				// dropped again, so a model that arrived with null lists keeps them null.
				if(ret==0 && isNullFlows)
				{
					model.setFlows(null);
				}
				if(ret==0 && isNullNodes)
				{
					model.setNodes(null);
				}
			}
		}

		// 使われなくなった属性を削除します
		if(hashAttribute.size()>0)
		{
			NodeAttributeCooperationDataModel[] attributes = new NodeAttributeCooperationDataModel[hashAttribute.size()];
			attributes = hashAttribute.values().toArray(attributes);
			this.deleteNodeAttributeCooperationData(attributes);
		}
	}

	/**
	 *  指定されたコンテンツ・ルートのバージョンで使われている属性を、削除候補から外します。
	 *  
	 *  @param  hashAttribute 削除候補の属性
	 *  @param  model         フロー詳細情報
	 *  @param  contents      コンテンツ詳細情報
	 *  @param  route         ルート詳細情報
	 *  @throws WorkflowException 
	 */
	private void adjustFlowDetailDataChildWithFlowDeleteAttribute(
			Map<String,NodeAttributeCooperationDataModel> hashAttribute,
			FlowDetailDataModel model,
			ContentsDetailDataModel contents,
			RouteDetailDataModel route
			) throws WorkflowException
	{
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId = route.getRouteVersionId();
		NodeCooperationDataModel[] nodes = model.getNodes();
		if(nodes==null)
		{
			return;
		}
		for (NodeCooperationDataModel node : nodes)
		{
			// Only attributes that belong to this exact contents version and route version pair
			// are protected from deletion.
			if(contentsVersionId.equals(node.getContentsVersionId()) && routeVersionId.equals(node.getRouteVersionId()))
			{
				NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
				if(attributes!=null)
				{
					for (NodeAttributeCooperationDataModel attribute : attributes)
					{
						if(contentsVersionId.equals(attribute.getContentsVersionId()) && routeVersionId.equals(attribute.getRouteVersionId()))
						{
							String key = attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"
									+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"
									+attribute.getNodeId()+"\n"+attribute.getLocaleId()+"\n"
									+attribute.getAttributeType()+"\n"+attribute.getAttributeKey();
							// The key has the same field order as the candidate key built in
							// adjustFlowDetailDataChildWithFlow; the two must stay in step, or
							// used attributes would be deleted.
							if(hashAttribute.containsKey(key))
							{
								hashAttribute.remove(key);
							}
						}
					}
				}
			}
		}
	}

	/**
	 *  フロー協調情報を、指定されたコンテンツ・ルートのバージョンに合わせて調整します。
	 *  該当するバージョンの協調情報がない場合は、同じコンテンツバージョンの協調情報から複製します。
	 *  
	 *  @param  identifier  識別子
	 *  @param  model       フロー詳細情報
	 *  @param  contents    コンテンツ詳細情報
	 *  @param  route       ルート詳細情報
	 *  
	 *  @return 複製した場合は2、それ以外は0
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private int adjustFlowCooperationData(
			Identifier identifier,
			FlowDetailDataModel model,
			ContentsDetailDataModel contents,
			RouteDetailDataModel route
			) throws WorkflowException, IOException
	{
		int ret = 0;
		String flowId = model.getFlowId();
		String flowVersionId = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId = route.getRouteVersionId();
		FlowCooperationDataModel[] flows = model.getFlows();
		// Cooperation data is loaded on first use and stored on the model, so later pairs reuse it
		// and see earlier changes.
		if(flows==null){
			flows = this.getFlowCooperationDataListFamily(flowId, flowVersionId);
			model.setFlows(flows);
		}
		List<FlowCooperationDataModel> arrayFlow = new ArrayList<FlowCooperationDataModel>();
		List<FlowCooperationDataModel> arraySelf = new ArrayList<FlowCooperationDataModel>();
		List<FlowCooperationDataModel> arrayBase = new ArrayList<FlowCooperationDataModel>();
		// arraySelf holds entries for exactly this contents and route version. arrayBase holds
		// entries for the same contents version but another route version. arrayFlow keeps
		// everything except arraySelf.
		if(flows != null){
			for (FlowCooperationDataModel flow : flows){
				if(contentsVersionId.equals(flow.getContentsVersionId())){
					if(routeVersionId.equals(flow.getRouteVersionId())){
						arraySelf.add(flow);
					}else{
						arrayFlow.add(flow);
						arrayBase.add(flow);
					}
				}else{
					arrayFlow.add(flow);
				}
			}
		}
		// Copying happens only when this pair has no data of its own and the same contents version
		// exists under another route version.
		if(arraySelf.size()==0&&arrayBase.size()>0){
		
			// 基準となる ルートバージョンIDを取得
			String srcRouteVersionId = arrayBase.get(0).getRouteVersionId();
			for (FlowCooperationDataModel flow : arrayBase){
				// 基準となる ルートバージョンIDのフロー協調情報以外は、何もしない
				if (!srcRouteVersionId.equals(flow.getRouteVersionId()))
				{
					continue;
				}
				String cooperationType = flow.getCooperationType();
				FlowCooperationDataModel cloneFlow = new FlowCooperationDataModel();
				cloneFlow.setFlowId(flowId);
				cloneFlow.setFlowVersionId(flowVersionId);
				cloneFlow.setContentsVersionId(contentsVersionId);
				cloneFlow.setRouteVersionId(routeVersionId);
				cloneFlow.setCooperationType(cooperationType);
				FlowCooperationDetailDataModel[] details = flow.getDetails();
				if(details!=null){
					FlowCooperationDetailDataModel[] cloneDetails = new FlowCooperationDetailDataModel[details.length];
				    int i=0;
					for (FlowCooperationDetailDataModel detail : details){
						String no = detail.getNo();
						String cooperationClassify = detail.getCooperationClassify();
						String cooperationId = detail.getCooperationId();
						String emptyFlag = detail.getEmptyFlag();

						FlowCooperationDetailDataModel cloneDetail = new FlowCooperationDetailDataModel();
						cloneDetail.setNo(no);
						cloneDetail.setFlowId(flowId);
						cloneDetail.setFlowVersionId(flowVersionId);
						cloneDetail.setContentsVersionId(contentsVersionId);
						cloneDetail.setRouteVersionId(routeVersionId);
						cloneDetail.setCooperationType(cooperationType);
						cloneDetail.setCooperationClassify(cooperationClassify);
						cloneDetail.setCooperationId(cooperationId);
						cloneDetail.setEmptyFlag(emptyFlag);
						cloneDetails[i++] = cloneDetail;
					}
					cloneFlow.setDetails(cloneDetails);
				}
				arrayFlow.add(cloneFlow);
				// Returns 2 when at least one copy was made. Otherwise the pair's own entries are
				// appended unchanged and 0 is returned.
				ret |= 2;
			}
		}else{
			arrayFlow.addAll(arraySelf);
		}
		flows = new FlowCooperationDataModel[arrayFlow.size()];
		flows = arrayFlow.toArray(flows);
		model.setFlows(flows);
		return ret;
	}

  /**
   * フローデータモデルのノード連携データを調整します。
   * @param identifier Identifier 採番クラス
   * @param hashNo 属性管理番号採番結果保持Map
   * @param hashValue 属性設定値保持Map
   * @param model フローデータモデル
   * @param contents コンテンツデータモデル
   * @param route ルートデータモデル
   * @param routeNodes ルートノードデータモデル配列
   * @return 調整結果のフラグ（テンプレート属性の値を更新した場合は2を含みます）
   * @throws WorkflowException
   * @throws java.io.IOException
   */
  private int adjustNodeCooperationData(
    Identifier identifier,
    Map<String, String> hashNo,
    Map<String, String> hashValue,
    FlowDetailDataModel model,
    ContentsDetailDataModel contents,
    RouteDetailDataModel route,
    RouteNodeDataModel[] routeNodes
  ) throws WorkflowException, IOException {
    int ret = 0;
    String flowId           = model.getFlowId();
    String flowVersionId    = model.getFlowVersionId();
    String contentsVersionId= contents.getContentsVersionId();
    String routeVersionId   = route.getRouteVersionId();
    String localeId         = model.getLocaleId();
    // キー別の検索用Map
    Map<String, NodeCooperationDataModel> hashNode = new HashMap<String, NodeCooperationDataModel>();
    Map<String, List<NodeCooperationDetailDataModel>> hashDetail = new HashMap<String, List<NodeCooperationDetailDataModel>>();
    Map<String, NodeAttributeCooperationDataModel> hashAttribute = new HashMap<String, NodeAttributeCooperationDataModel>();
    Map<String, NodeAttributeCooperationDataModel> hashTemplate = new HashMap<String, NodeAttributeCooperationDataModel>();
    Map<String, List<BranchUnionDetailDataModel>> hashUnion = new HashMap<String, List<BranchUnionDetailDataModel>>();
    // 属性区分
    String attributeTypeTemplate = AttributeType.attrTyp_replaceRoute.toString();
    // データ準備
    NodeCooperationDataModel[] nodes = model.getNodes();
    // Nodes are loaded from storage only when the model carries none, and the loaded array is
    // stored back on the model so the adjust helpers and the final setNodes work on the same set.
    if(nodes == null){
      nodes = this.getNodeCooperationDataListFamilyWithLocale(flowId, flowVersionId, localeId);
      model.setNodes(nodes);
    }
    // ノード一覧（Mapと並べて保持）
    List<NodeCooperationDataModel> arrayNode = new ArrayList<NodeCooperationDataModel>();
    if(nodes != null){
      for(NodeCooperationDataModel node : nodes){
        // ノードＭａｐ
        String key = node.getFlowId() + "\n"
          + node.getFlowVersionId() + "\n"
          + node.getContentsVersionId() + "\n"
          + node.getRouteVersionId() + "\n"
          + node.getNodeId();
        hashNode.put(key, node);
        arrayNode.add(node);
        // 宛先Ｍａｐ
        NodeCooperationDetailDataModel[] details = node.getDetails();
        if(details != null){
          for(NodeCooperationDetailDataModel detail : details){
            key = detail.getFlowId() + "\n"
              + detail.getFlowVersionId() + "\n"
              + detail.getContentsVersionId() + "\n"
              + detail.getRouteVersionId() + "\n"
              + detail.getNodeId();
            // Details and branch-union entries can be several per node, so they are grouped into
            // lists by node key, while nodes and attributes keep one entry per key and a later
            // duplicate replaces an earlier one.
            if(hashDetail.containsKey(key)){
              List<NodeCooperationDetailDataModel> array = hashDetail.get(key);
              array.add(detail);
            }else{
              List<NodeCooperationDetailDataModel> array = new ArrayList<NodeCooperationDetailDataModel>();
              array.add(detail);
              hashDetail.put(key, array);
            }
          }
        }
        // 属性Ｍａｐ
        NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
        if(attributes != null){
          for(NodeAttributeCooperationDataModel attribute : attributes){
            key = attribute.getFlowId() + "\n"
              + attribute.getFlowVersionId() + "\n"
              + attribute.getContentsVersionId() + "\n"
              + attribute.getRouteVersionId() + "\n"
              + attribute.getNodeId() + "\n"
              + attribute.getLocaleId() + "\n"
              + attribute.getAttributeType() + "\n"
              + attribute.getAttributeKey();
            hashAttribute.put(key, attribute);
            // Template-type attributes are also indexed separately as candidates for removal; the
            // same object sits in both maps, so an edit through either map changes the node's
            // attribute.
            if(attributeTypeTemplate.equals(attribute.getAttributeType())){
              hashTemplate.put(key, attribute);
            }
          }
        }
        // 分岐合流明細Ｍａｐ
        BranchUnionDetailDataModel[] unions = node.getUnions();
        if(unions != null){
          for(BranchUnionDetailDataModel union : unions){
            key = union.getFlowId() + "\n"
              + union.getFlowVersionId() + "\n"
              + union.getContentsVersionId() + "\n"
              + union.getRouteVersionId() + "\n"
              + union.getNodeId();
            if(hashUnion.containsKey(key)){
              List<BranchUnionDetailDataModel> array = hashUnion.get(key);
              array.add(union);
            }else{
              List<BranchUnionDetailDataModel> array = new ArrayList<BranchUnionDetailDataModel>();
              array.add(union);
              hashUnion.put(key, array);
            }
          }
        }
      }
    }
    // 既存属性の管理番号と設定値を保持
    NodeAttributeCooperationDataModel[] attributes = this.getNodeAttributeCooperationDataForAccelerator(flowId, flowVersionId, null, null);
    if(attributes != null){
      for(NodeAttributeCooperationDataModel attribute : attributes){
        String key = attribute.getFlowId() + "\n"
          + attribute.getFlowVersionId() + "\n"
          + attribute.getContentsVersionId() + "\n"
          + attribute.getRouteVersionId() + "\n"
          + attribute.getNodeId() + "\n"
          + attribute.getAttributeType();
        // If several attributes share node and type, for example one per locale, the last one read
        // wins for both number and value.
        hashNo.put(key, attribute.getNo());
        hashValue.put(key, attribute.getValue());
      }
    }
    // 区分値の取得
    String enabledFlag = FlagStatus.Enable.toString();
    String disabledFlag = FlagStatus.Disable.toString();
    String nodeTypeApply = NodeType.nodeTyp_Apply.toString();
    String nodeTypeApprove = NodeType.nodeTyp_Approve.toString();
    String nodeTypeDynamic = NodeType.nodeTyp_Dynamic.toString();
    String nodeTypeBranchStart = NodeType.nodeTyp_Branch_Start.toString();
    String nodeTypeBranchEnd = NodeType.nodeTyp_Branch_End.toString();
    String nodeTypeHorizontal = NodeType.nodeTyp_Horizontal.toString();
    String nodeTypeVertical = NodeType.nodeTyp_Vertical.toString();
    String nodeTypeTemplate = NodeType.nodeTyp_Template.toString();
    String attributeTypeProcEnable = AttributeType.attrTyp_procEnable.toString();
    String attributeTypeBranchCond = AttributeType.attrTyp_branchCondition.toString();
    String attributeTypeUnionCond = AttributeType.attrTyp_unionCondition.toString();
    String attributeTypeNodeMin = AttributeType.attrTyp_dispatchNodeMin.toString();
    String attributeTypeNodeMax = AttributeType.attrTyp_dispatchNodeMax.toString();
    String attribyteTypeDynamicDelete = AttributeType.attrTyp_dynamicNodeDeleteDisable.toString();
    String attributeKeyNotSet = AttributeKey.attrKey_NoSetting.toString();
    String procTypeApproveEnd = ProcessType.procTyp_apre.toString();
    String branchCondNotSet = BranchUnionConditionSetting.branchUnionCondSet_NotSetting.toString();
    // ベースとなるノード連携データ形成（初期値はフローデータから取得）
    NodeCooperationDataModel base = new NodeCooperationDataModel();
    base.setLumpProcessFlag(model.getLumpProcessFlag());
    base.setAutoProcessFlag(model.getAutoProcessFlag());
    base.setAutoProcessLimitDay(model.getAutoProcessLimitDay());
    base.setAutoProcessLimitType(model.getAutoProcessLimitType());
    base.setAutoPressFlag(model.getAutoPressFlag());
    base.setAutoPressLimitDay(model.getAutoPressLimitDay());
    // ルートノードごとに不足している情報を補完
    if(routeNodes != null){
      for(RouteNodeDataModel node : routeNodes){
        String nodeId = node.getNodeId();
        String nodeType = node.getNodeType();
        if(nodeTypeApply.equals(nodeType)){
          // 申請ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_AddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
        }else if(nodeTypeApprove.equals(nodeType)){
          // 承認ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 完了情報不足
          String key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            // A number already held in hashNo is reused so every locale of the same node and type
            // shares one management number; identifier.get() is called only when none exists yet,
            // and the result is put back so later iterations see it.
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // A missing completion attribute is created with the disabled flag as its value.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
        }else if(nodeTypeDynamic.equals(nodeType)){
          // 動的追加ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 完了情報不足
          String key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
          // 動的ノード削除不可
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attribyteTypeDynamicDelete + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attribyteTypeDynamicDelete;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // A missing dynamic-node-delete attribute is created with the enabled flag as its
            // value.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no
              , attribyteTypeDynamicDelete, attributeKeyNotSet, enabledFlag);
          }
        }else if(nodeTypeHorizontal.equals(nodeType) || nodeTypeVertical.equals(nodeType)){
          // アクショングループ
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 最小振り分けノード数情報不足
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeNodeMin + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeNodeMin;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // When no earlier value was recorded for this node and type, the minimum dispatch
            // count defaults to "1"; a previous setting from hashValue takes precedence.
            String value = hashValue.containsKey(key) ? hashValue.get(key) : "1";
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeNodeMin, attributeKeyNotSet, value);
          }
          // 最大振り分けノード数情報不足
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeNodeMax + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeNodeMax;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // The maximum dispatch count follows the same rule as the minimum: a recorded value
            // wins, otherwise "1".
            String value = hashValue.containsKey(key) ? hashValue.get(key) : "1";
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeNodeMax, attributeKeyNotSet, value);
          }
          // 完了情報不足
          key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
        }else if(nodeTypeBranchStart.equals(nodeType)){
          // 分岐開始ノード
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeBranchCond + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // Branch-start and branch-end nodes skip the base adjustment and only get their
            // condition attribute, which defaults to the not-set condition.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode,no
              , attributeTypeBranchCond, attributeKeyNotSet, branchCondNotSet);
          }
        }else if(nodeTypeBranchEnd.equals(nodeType)){
          // 分岐終了（合流）ノード
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeUnionCond + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeUnionCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeUnionCond, attributeKeyNotSet, branchCondNotSet);
          }
          // 合流明細
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId;
          // Union details are adjusted only when the node has union entries; the destination list
          // for the same key may be null if the node has no details.
          if(hashUnion.containsKey(key)){
            List<BranchUnionDetailDataModel> array = hashUnion.get(key);
            List<NodeCooperationDetailDataModel> details = hashDetail.get(key);
            ret |= this.adjustBranchUnionDetailDataForUnion(array, details, node);
          }
        }else if(nodeTypeTemplate.equals(nodeType)){
          // テンプレートノード
          String routeTemplateId = node.getRouteTemplateId();
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeTemplate + "\n"
            + attributeKeyNotSet;
          // ルート上に存在するテンプレート属性は、後の除去対象から外す
          if(hashTemplate.containsKey(key)){
            hashTemplate.remove(key);
          }
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeTemplate;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeTemplate, attributeKeyNotSet, routeTemplateId);
          }else{
            // 既存属性の値をルートテンプレートIDに合わせる
            NodeAttributeCooperationDataModel attribute = hashAttribute.get(key);
            // routeTemplateId is dereferenced here, so a template route node with a null template
            // ID throws NullPointerException once a matching attribute already exists on the node.
            if(!routeTemplateId.equals(attribute.getValue())){
              attribute.setValue(routeTemplateId);
              // Bit 0x02 marks that an existing template attribute's value was changed in place;
              // the helper results are OR-ed into the same int, so callers must test bits rather
              // than compare the whole value.
              ret |= 0x02;
            }
          }
        }
      }
    }
    // ルート上に存在しないノードのテンプレート属性
    attributes = new NodeAttributeCooperationDataModel[hashTemplate.size()];
    attributes = hashTemplate.values().toArray(attributes);
    for(NodeAttributeCooperationDataModel attribute : attributes){
      // 対象ノードからテンプレート属性を除去する
      String key = attribute.getFlowId() + "\n"
        + attribute.getFlowVersionId() + "\n"
        + attribute.getContentsVersionId() + "\n"
        + attribute.getRouteVersionId() + "\n"
        + attribute.getNodeId();
      NodeCooperationDataModel node = hashNode.get(key);
      if(node != null){
        List<NodeAttributeCooperationDataModel> array = new ArrayList<NodeAttributeCooperationDataModel>();
        NodeAttributeCooperationDataModel[] nodeAttributes = node.getAttributes();
        // This throws NullPointerException if the node has no attribute array, but a node only
        // gets here when one of its attributes was put into hashTemplate, so its array was
        // non-null when the maps were built.
        for(NodeAttributeCooperationDataModel nodeAttribute : nodeAttributes){
          // Every template-type attribute on the node is removed, whatever its locale or key, not
          // only the entry that led here.
          if(!attributeTypeTemplate.equals(nodeAttribute.getAttributeType())){
            array.add(nodeAttribute);
          }
        }
        nodeAttributes = new NodeAttributeCooperationDataModel[array.size()];
        nodeAttributes = array.toArray(nodeAttributes);
        node.setAttributes(nodeAttributes);
      }
    }
    // The node list is written back even when no route node changed anything, so model.getNodes()
    // always reflects arrayNode after this call.
    nodes = new NodeCooperationDataModel[arrayNode.size()];
    nodes = arrayNode.toArray(nodes);
    model.setNodes(nodes);
    return ret;
  }

	/* (non Javadoc)
	 * ノードの連携情報を一括処理単位でアダプトします
	 */
	private int adjustNodeCooperationDataWithBase(FlowDetailDataModel model, ContentsDetailDataModel contents, RouteDetailDataModel route, RouteNodeDataModel node, Map<String,NodeCooperationDataModel> hashNode, List<NodeCooperationDataModel> arrayNode, NodeCooperationDataModel base)
		throws WorkflowException {
		// The return value is a bit set that callers OR together. Here 0x01 means at least one
		// flag was filled in from the common settings.
		int ret = 0;
		String flowId           = model.getFlowId();
		String flowVersionId    = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId   = route.getRouteVersionId();
		String nodeId           = node.getNodeId();
		String nodeType         = node.getNodeType();

		NodeCooperationDataModel detail = null;
		{
			// The newline separator keeps the five IDs from running together, so "a"+"bc" and
			// "ab"+"c" produce different keys. The key has to be built the same way as in
			// adjustNodeAttributeCooperationData so both methods find and share one
			// NodeCooperationDataModel per node.
			String key = flowId + "\n" + flowVersionId + "\n" + contentsVersionId + "\n" + routeVersionId + "\n" + nodeId;
			if ( hashNode.containsKey(key) == true ) {
				detail = hashNode.get(key);
			} else {
				detail = new NodeCooperationDataModel();
				hashNode.put(key, detail);
				// A new entry is put in both the map (for lookup) and the list (for output order).
				// Both collections must always be updated together.
				arrayNode.add(detail);
			}
		}
		detail.setFlowId(flowId);
		detail.setFlowVersionId(flowVersionId);
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		detail.setNodeId(nodeId);
		detail.setNodeType(nodeType);

		// 一括処理区分
		{
			// A value already set on the node wins, and base only fills in fields that are still
			// null. Bit 0x01 is set only when a field actually changes.
			String lumpProcessFlag = detail.getLumpProcessFlag();
			if ( lumpProcessFlag == null ) {
				// 共通情報から設定する
				lumpProcessFlag = base.getLumpProcessFlag();
				if ( lumpProcessFlag != null ) {
					// When this point is reached detail's value is always null, so the equals test
					// always fails and a non-null base value is always copied.
					if ( lumpProcessFlag.equals(detail.getLumpProcessFlag()) == false ) {
						detail.setLumpProcessFlag(lumpProcessFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 添付ファイル設定有無区分
		{
			String attachFileFlag = detail.getAttachFileFlag();
			if ( attachFileFlag == null ) {
				// 共通情報から設定する
				attachFileFlag = base.getAttachFileFlag();
				if ( attachFileFlag != null ) {
					if ( attachFileFlag.equals(detail.getAttachFileFlag()) == false ) {
						detail.setAttachFileFlag(attachFileFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理実行区分
		{
			String autoProcessFlag = detail.getAutoProcessFlag();
			if ( autoProcessFlag == null ) {
				// 共通情報から設定する
				autoProcessFlag = base.getAutoProcessFlag();
				if ( autoProcessFlag != null ) {
					if ( autoProcessFlag.equals(detail.getAutoProcessFlag()) == false ) {
						detail.setAutoProcessFlag(autoProcessFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理実行期限
		{
			String autoProcessLimitDay = detail.getAutoProcessLimitDay();
			if ( autoProcessLimitDay == null ) {
				// 共通情報から設定する
				autoProcessLimitDay = base.getAutoProcessLimitDay();
				if ( autoProcessLimitDay != null ) {
					if ( autoProcessLimitDay.equals(detail.getAutoProcessLimitDay()) == false ) {
						detail.setAutoProcessLimitDay(autoProcessLimitDay);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理期限タイプ
		{
			String autoProcessLimitType = detail.getAutoProcessLimitType();
			if ( autoProcessLimitType == null ) {
				// 共通情報から設定する
				autoProcessLimitType = base.getAutoProcessLimitType();
				if ( autoProcessLimitType != null ) {
					if ( autoProcessLimitType.equals(detail.getAutoProcessLimitType()) == false ) {
						detail.setAutoProcessLimitType(autoProcessLimitType);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動決裁実行区分
		{
			String autoPressFlag = detail.getAutoPressFlag();
			if ( autoPressFlag == null ) {
				// 共通情報から設定する
				autoPressFlag = base.getAutoPressFlag();
				if ( autoPressFlag != null ) {
					if ( autoPressFlag.equals(detail.getAutoPressFlag()) == false ) {
						detail.setAutoPressFlag(autoPressFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動決裁期限
		{
			String autoPressLimitDay = detail.getAutoPressLimitDay();
			if ( autoPressLimitDay == null ) {
				// 共通情報から設定する
				autoPressLimitDay = base.getAutoPressLimitDay();
				if ( autoPressLimitDay != null ) {
					if ( autoPressLimitDay.equals(detail.getAutoPressLimitDay()) == false ) {
						detail.setAutoPressLimitDay(autoPressLimitDay);
						ret |= 0x01;
					}
				}
			}
		}

		return ret;
	}

	/* (non Javadoc)
	 * ノードの連携情報を属性単位でアダプトします
	 */
	private int adjustNodeAttributeCooperationData(FlowDetailDataModel model, ContentsDetailDataModel contents, RouteDetailDataModel route, RouteNodeDataModel node, Map<String,NodeCooperationDataModel> hashNode, List<NodeCooperationDataModel> arrayNode, String no, String attributeType, String attributeKey, String value)
		throws WorkflowException {
		String flowId           = model.getFlowId();
		String flowVersionId    = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId   = route.getRouteVersionId();
		String nodeId           = node.getNodeId();
		String nodeType         = node.getNodeType();
		String localeId         = model.getLocaleId();

		NodeCooperationDataModel detail = null;
		{
			String key = flowId + "\n" + flowVersionId + "\n" + contentsVersionId + "\n" + routeVersionId + "\n" + nodeId;
			if ( hashNode.containsKey(key) == true ) {
				detail = hashNode.get(key);
			} else {
				detail = new NodeCooperationDataModel();
				hashNode.put(key, detail);
				arrayNode.add(detail);
			}
		}

		NodeAttributeCooperationDataModel attribute = new NodeAttributeCooperationDataModel();
		attribute.setNo(no);
		attribute.setFlowId(flowId);
		attribute.setFlowVersionId(flowVersionId);
		attribute.setContentsVersionId(contentsVersionId);
		attribute.setRouteVersionId(routeVersionId);
		attribute.setNodeId(nodeId);
		attribute.setLocaleId(localeId);
		attribute.setAttributeType(attributeType);
		attribute.setAttributeKey(attributeKey);
		attribute.setValue(value);
		detail.setFlowId(flowId);
		detail.setFlowVersionId(flowVersionId);
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		detail.setNodeId(nodeId);
		detail.setNodeType(nodeType);

		// The attributes array is rebuilt one element longer each time, so attributes keep the
		// order in which they were added. No duplicate check is made on no or attributeKey.
		NodeAttributeCooperationDataModel[] attributes = detail.getAttributes();
		if ( attributes == null ) {
			attributes = new NodeAttributeCooperationDataModel[] { attribute };
		} else {
			List<NodeAttributeCooperationDataModel> array = new ArrayList<NodeAttributeCooperationDataModel>();
			for ( NodeAttributeCooperationDataModel attr : attributes ) {
				array.add(attr);
			}
			array.add(attribute);

			attributes = new NodeAttributeCooperationDataModel[array.size()];
			attributes = array.toArray(attributes);
		}
		detail.setAttributes(attributes);
		// This method always adds an attribute, so it always reports change bit 0x02.
		return 0x02;
	}

	/* (non Javadoc)
	 * 合一の連携情報の集計対象ノードIDを接続先ノードIDに合わせます
	 */
	private int adjustBranchUnionDetailDataForUnion(List<BranchUnionDetailDataModel> unions, List<NodeCooperationDetailDataModel> details, RouteNodeDataModel node)
		throws WorkflowException {

		int ret = 0;
	    String[] nextNodeIds = node.getNextNodeIds();

	    // 合一連携の接続先ノードIDが未設定の場合には相互情報を更新しない
	    if ( nextNodeIds == null || nextNodeIds.length == 0 ) {
	    	return ret;
	    }
	    // Only the first connected node is used, and every union's count target node ID is pointed
	    // at it. Bit 0x02 is set only for unions whose target actually changed.
	    String nextNodeId = nextNodeIds[0];

	    for ( BranchUnionDetailDataModel union : unions ) {
	    	if ( nextNodeId.equals(union.getCountTargetNodeId()) == false ) {
	    		union.setCountTargetNodeId(nextNodeId);
	    		ret |= 0x02;
	    	}
	    }
	    return ret;
	}

	/* (non Javadoc)
	 * コンテンツ情報に依存している連携データを削除します
	 */
	private void deleteCooperationDataWithContentsChild(List<FlowDataModel> arrayFlow, String contentsId, String contentsVersionId, String cooperationClassify, String cooperationId, boolean deleteFlag)
		throws WorkflowException {
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		String enabledFlag = FlagStatus.Enable.toString();
		{
			FlowCooperationDetailDataModel[] flowDetails = null;
			// A null contentsId selects the DAO overload that searches by contents version alone.
			if ( contentsId != null ) {
				flowDetails = selectDao.getFlowCooperationDetailDataWithContentsChild(contentsId, contentsVersionId, cooperationClassify, cooperationId);
			} else {
				flowDetails = selectDao.getFlowCooperationDetailDataWithContentsChild(contentsVersionId, cooperationClassify, cooperationId);
			}
			for ( FlowCooperationDetailDataModel detail : flowDetails ) {
				String flowId         = detail.getFlowId();
				String flowVersionId  = detail.getFlowVersionId();
				String routeVersionId = detail.getRouteVersionId();

				if ( deleteFlag == true ) {
					deleteFlowCooperationDetailData(detail);
				} else {
					String cooperationType = detail.getCooperationType();
					int count = selectDao.getFlowCooperationDetailDataCountWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType);
					// When this is the last row of its cooperation type, the row is kept and
					// marked empty instead of being deleted, so the type stays present. With
					// deleteFlag true, rows are always deleted.
					if ( count <= 1 ) {
						detail.setEmptyFlag(enabledFlag);
						updateFlowCooperationDetailData(detail);
					} else {
						deleteFlowCooperationDetailData(detail);
					}
				}

				// 後ほどバージョン管理用に更新する
				FlowDataModel flow = new FlowDataModel();
				flow.setFlowId(flowId);
				arrayFlow.add(flow);
			}
		}
		{
			NodeCooperationDetailDataModel[] nodeDetails = null;
			if ( contentsId != null ) {
				nodeDetails = selectDao.getNodeCooperationDetailDataWithContentsChild(contentsId, contentsVersionId, cooperationClassify, cooperationId);
			} else {
				nodeDetails = selectDao.getNodeCooperationDetailDataWithContentsChild(contentsVersionId, cooperationClassify, cooperationId);
			}
			for ( NodeCooperationDetailDataModel detail : nodeDetails ) {
				String no             = detail.getNo();
				String flowId         = detail.getFlowId();
				String flowVersionId  = detail.getFlowVersionId();
				String routeVersionId = detail.getRouteVersionId();
				String nodeId         = detail.getNodeId();

				{
					// 合一設定もあわせて削除する必要があります
					BranchUnionDetailDataModel union = new BranchUnionDetailDataModel();
					union.setBranchUnionId(no);
					union.setFlowId(flowId);
					union.setFlowVersionId(flowVersionId);
					union.setContentsVersionId(contentsVersionId);
					union.setRouteVersionId(routeVersionId);
					union.setNodeId(nodeId);
					deleteBranchUnionDetailData(union);
				}
				if ( deleteFlag == true ) {
					deleteNodeCooperationDetailData(detail);
				} else {
					String cooperationType = detail.getCooperationType();
					int count = selectDao.getNodeCooperationDetailDataCountWithNodeAndType(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, cooperationType);
					// This uses the same rule as for flow details, but the count is taken per node
					// and type.
					if ( count <= 1 ) {
						detail.setEmptyFlag(enabledFlag);
						updateNodeCooperationDetailData(detail);
					} else {
						deleteNodeCooperationDetailData(detail);
					}
				}

				// 後ほどバージョン管理用に更新する
				FlowDataModel flow = new FlowDataModel();
				flow.setFlowId(flowId);
				arrayFlow.add(flow);
			}
		}
	}

	/* (non Javadoc)
	 * フロー情報のバージョン情報を更新します
	 */
	private void updateFlowDataUpdateCount(List<FlowDataModel> array)
		throws WorkflowException {

		// Keyed by flow ID so that a flow added many times by the delete pass is bumped only once.
		// A later entry with the same ID replaces an earlier one, which is harmless because only
		// the ID is used.
		Map<String,FlowDataModel> hash = new HashMap<String,FlowDataModel>();
		for ( FlowDataModel model : array ) {
			String flowId = model.getFlowId();
			hash.put(flowId, model);
		}
		for ( FlowDataModel model : hash.values() ) {
			String flowId = model.getFlowId();
			FlowDataModel[] models = getFlowData(flowId);
			// A flow with no stored versions is skipped. An empty array is also skipped below, so
			// updateFlowData is never called with nothing to write.
			if ( models == null ) {
				continue;
			}

			for ( FlowDataModel flow : models ) {
				int count = 0;
				{
					int i = 0;
					String updateCount = flow.getUpdateCount();
					if ( updateCount != null ) {
						for ( char c : updateCount.toCharArray() ) {
							// Only the first 8 characters are read, and parsing stops at the first
							// non-digit, so "12a5" yields 12 and null or an empty string yields 0.
							// Eight digits stay below the int limit, so the count cannot overflow.
							if ( ++i > 8 ) {
								break;
							}
							if ( c >= '0' && c <= '9' ) {
								count *= 10;
								count += ( c - '0' );
							} else {
								break;
							}
						}
					}
				}
				// The update count wraps from 99999999 back to 1 instead of growing to nine
				// digits, so the stored value never needs more than eight characters. A count of 0
				// from unreadable input becomes 1.
				if ( count >= 99999999 ) {
					count = 1;
				} else {
					count++;
				}
				String updateCount = Integer.toString(count);
				flow.setUpdateCount(updateCount);
			}

			if ( models.length > 0 ) {
				updateFlowData(models);
			}
		}
	}

	/* (non Javadoc)
	 * フロー連携情報を設定します。
	 */
	private int setFlowCooperationDataWithAdjust(ContentsDataManager contentsManager, FlowDetailDataModel model)
		throws WorkflowException {
		int ret = 0;

		String flowId            = model.getFlowId();
		String flowVersionId     = model.getFlowVersionId();
		String contentsId        = model.getContentsId();
		String contentsVersionId = model.getContentsVersionId();
		String routeVersionId    = model.getRouteVersionId();
		String localeId          = model.getLocaleId();

		// 使用されている情報を取得する
		ContentsDetailDataModel contents = null;
		Map<String,ContentsPagePathDataModel>  hashPagePathId = new HashMap<String,ContentsPagePathDataModel>();
		Map<String,ContentsPluginDataModel>    hashPluginId   = new HashMap<String,ContentsPluginDataModel>();
		Map<String,ContentsMailTemplateDataModel> hashMailId  = new HashMap<String,ContentsMailTemplateDataModel>();
		Map<String,ContentsImBoxTemplateDataModel> hashImBoxId  = new HashMap<String,ContentsImBoxTemplateDataModel>();
		Map<String,ContentsRuleDataModel>      hashRuleId     = new HashMap<String,ContentsRuleDataModel>();
		{
			// コンテンツ情報を取得する
			contents = contentsManager.getContentsDetailDataFamilyWithLocale(contentsId, contentsVersionId, localeId);
			// When contents cannot be found, the error is dispatched. The return of 0 is reached
			// only if the dispatcher returns.
			if ( contents == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212"));
				return 0;
			}
		}
		{
			// 既に設定されているフロー連携情報を取得する
			FlowCooperationDataModel[] flows = model.getFlows();
			if ( flows == null ) {
				flows = getFlowCooperationDataFamily(flowId, flowVersionId, contentsVersionId, routeVersionId);
			}

			// デフォルトのフロー連携情報を設定する
			FlowCooperationDataModel[] defaultFlows = getDefaultFlowCooperationData(contentsManager, contents, model);
			// The maps are filled from the defaults before the merge, so that the check further
			// down validates the merged data against what the contents actually provide.
			getUsedFlowCooperationData(contents, defaultFlows, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId);
			// With no stored or passed-in data, the defaults are taken as is and change bit 0x02
			// is reported.
			if ( flows == null || flows.length == 0 ) {
				flows = defaultFlows;
				ret |= 0x02;
			} else {
				List<FlowCooperationDataModel> array = new ArrayList<FlowCooperationDataModel>();

				// 不正なデータは削除する
				// デフォルトにないデータは削除する
				// デフォルトに存在するデータのファイルにIDがない場合には補完する
				ret |= defaultFlowCooperationData(model, array, flows, defaultFlows);

				// array is filled by defaultFlowCooperationData, and its contents replace flows.
				flows = new FlowCooperationDataModel[array.size()];
				flows = array.toArray(flows);
			}

			// 不正なデータを削除
			ret |= checkFlowCooperationData(contents, flows, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId);

			model.setFlows(flows);
		}
		return ret;
	}

	/* (non Javadoc)
	 * ノード連携情報を設定します。
	 */
	private int setNodeCooperationDataWithAdjust(ContentsDataManager contentsManager, RouteDataManager routeManager, FlowDetailDataModel model)
		throws WorkflowException {
		int ret = 0;
		String flowId            = model.getFlowId();
		String flowVersionId     = model.getFlowVersionId();
		String contentsId        = model.getContentsId();
		String contentsVersionId = model.getContentsVersionId();
		String routeId           = model.getRouteId();
		String routeVersionId    = model.getRouteVersionId();
		String localeId          = model.getLocaleId();

		ContentsDetailDataModel contents = null;
		Map<String,ContentsPagePathDataModel>  hashPagePathId = new HashMap<String,ContentsPagePathDataModel>();
		Map<String,ContentsPluginDataModel>    hashPluginId   = new HashMap<String,ContentsPluginDataModel>();
		Map<String,ContentsMailTemplateDataModel> hashMailId  = new HashMap<String,ContentsMailTemplateDataModel>();
		Map<String,ContentsImBoxTemplateDataModel> hashImBoxId  = new HashMap<String,ContentsImBoxTemplateDataModel>();
		Map<String,ContentsRuleDataModel>      hashRuleId     = new HashMap<String,ContentsRuleDataModel>();
		Map<String,NodeCooperationDataModel>   hashNodeId     = new HashMap<String,NodeCooperationDataModel>();

		{
			// コンテンツ情報の取得
			contents = contentsManager.getContentsDetailDataFamilyWithLocale(contentsId, contentsVersionId, localeId);
			if ( contents == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212"));
				return 0;
			}
		}
		RouteDetailDataModel route = null;
		{
			// ルート情報の取得
			route = routeManager.getRouteDetailDataFamilyWithLocale(routeId, routeVersionId, localeId);
			if ( route == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248"));
				return 0;
			}
		}
		{
			// 既に設定されているノード連携情報を取得する
			NodeCooperationDataModel[] nodes = model.getNodes();
			if ( nodes == null ) {
				nodes = getNodeCooperationDataFamilyWithLocale(flowId, flowVersionId, contentsVersionId, routeVersionId, localeId);
			}

			// デフォルトのノード連携情報を設定する
			NodeCooperationDataModel[] defaultNodes = getDefaultNodeCooperationData(routeManager, route, model);
			// hashNodeId is filled here and used only by the check below.
			getUsedNodeCooperationData(contents, defaultNodes, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId, hashNodeId);
			if ( nodes == null || nodes.length == 0 ) {
				nodes = defaultNodes;
				ret |= 0x02;
			} else {
				List<NodeCooperationDataModel> array = new ArrayList<NodeCooperationDataModel>();

				// 不正なデータは削除する
				// デフォルトにないデータは削除する
				// デフォルトに存在するデータのファイルにIDがない場合には補完する
				ret |= defaultNodeCooperationData(model, array, nodes, defaultNodes);

				nodes = new NodeCooperationDataModel[array.size()];
				nodes = array.toArray(nodes);
			}

			// ノードそれぞれにデフォルトのデータを補完する
			ret |= defaultNodeCooperationDataFlags(model, nodes);

			// 不正なデータを削除
			ret |= checkNodeCooperationData(contents, route, nodes, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId, hashNodeId);

			// The adjusted nodes are written back to the model, and the caller stores them.
			model.setNodes(nodes);
		}
		return ret;
	}

	/**
	 * デフォルトのフロー連携情報を返します。現在は常に空の配列を返します。
	 *
	 * @param contentsManager コンテンツ情報を管理しているコントローラ
	 * @param contents フローに設定されているコンテンツ情報の詳細データ
	 * @param model フロー情報の詳細データ
	 * @return フロー連携情報のデータモデルセット
	 */
	private FlowCooperationDataModel[] getDefaultFlowCooperationData(ContentsDataManager contentsManager, ContentsDetailDataModel contents, FlowDetailDataModel model) throws WorkflowException {
		// The array is empty, so setFlowCooperationDataWithAdjust replaces missing flow data with
		// an empty array and reports bit 0x02.
		return new FlowCooperationDataModel[0];
	}

    /**
     * Builds one default cooperation entry per route node, with every per-node flag left null so
     * the flag defaulting step can later fill it from the flow detail. Template nodes are followed
     * by entries for the nodes of the referenced template route, in the template's order.
     */
    private NodeCooperationDataModel[] getDefaultNodeCooperationData(RouteDataManager managerRoute, RouteDetailDataModel dataRoute, FlowDetailDataModel dataDetail) throws WorkflowException {

        // ロケールを取得します。
        String localeId = dataDetail.getLocaleId();

        // テンプレート
        String nodeTemplate = NodeType.nodeTyp_Template.toString();

        // ノードを取得します。
        RouteNodeDataModel[] nodes = managerRoute.getRouteNodeData(dataRoute);
        // A null node array is treated as an empty route, so the method then returns an empty
        // array instead of failing.
        if (nodes == null) {
            // ないことはないと思うが・・・
            nodes = new RouteNodeDataModel[0];
        }

        // 全てのノードを取得します。(テンプレートの配下も含める)
        List<NodeCooperationDataModel> arrayNodes = new ArrayList<>();
        for (RouteNodeDataModel node : nodes) {
            String nodeId = node.getNodeId();
            String nodeType = node.getNodeType();

            // とりあえず追加
            NodeCooperationDataModel temp = new NodeCooperationDataModel();

            temp.setNodeId(nodeId);
            temp.setNodeType(nodeType);
            temp.setAttachFileFlag(null);
            temp.setAutoProcessFlag(null);
            temp.setAutoProcessLimitType(null);
            temp.setAutoPressFlag(null);
            temp.setAutoPressLimitDay(null);
            temp.setLumpProcessFlag(null);
            temp.setDetails(new NodeCooperationDetailDataModel[0]);
            temp.setAttributes(new NodeAttributeCooperationDataModel[0]);
            temp.setUnions(new BranchUnionDetailDataModel[0]);
            temp.setLocaleId(localeId);
            temp.setRouteNode(node);

            arrayNodes.add(temp);

            // テンプレートの場合
            if (nodeTemplate.equals(nodeType)) {

                // ルートテンプレートIDを取得します。
                String routeTemplateId = node.getRouteTemplateId();
                // A template node with no template ID, or a template that yields no route or no
                // nodes, still keeps its own entry but adds no child entries.
                if (routeTemplateId == null || routeTemplateId.isEmpty()) {
                    continue;
                }

                // テンプレートのIDからルートデータを取得します。
                RouteDetailDataModel[] routeDetails = managerRoute.getRouteDetailDataListWithLocale(routeTemplateId, localeId);
                if (routeDetails.length == 0) {
                    continue;
                }

                // テンプレートのノードを取得します。
                RouteNodeDataModel[] templateNodes = managerRoute.getRouteNodeData(routeDetails[0]);
                if (templateNodes == null || templateNodes.length == 0) {
                    continue;
                }

                // XXX-0.0-XXX-1.0-XXX....のようなトレースID
                String traceId = node.getTraceId();
                // Strips only a trailing "-0.0" and appends "-", so "A-0.0" becomes "A-" and a
                // template node trace "B-1.0" becomes "A-B-1.0"; a trace ID that does not end in
                // "-0.0" keeps its full text before the "-". A null trace ID here throws
                // NullPointerException.
                String traceIdBase = traceId.replaceFirst("\\-0\\.0$", "") + "-";

                // テンプレートのノードを追加します。
                for (RouteNodeDataModel templateNode : templateNodes) {

                    // ノードIDを組み立て直します。
                    String templateNodeId = WorkflowUtil.getTemplateOuterNodeId(nodeId, templateNode.getNodeId());
                    // Writes the outer node ID back into the template's own RouteNodeDataModel,
                    // which is then kept as the route node of the new entry, so later readers see
                    // the prefixed ID rather than the one stored in the template route.
                    templateNode.setNodeId(templateNodeId);

                    // トレースIDを組み立て直します。
                    traceId = traceIdBase + templateNode.getTraceId();
                    templateNode.setTraceId(traceId);

                    // ノードの種類を取得します。
                    nodeType = templateNode.getNodeType();

                    // 前のノードIDです。
                    String[] previousNodeIds = templateNode.getPreviousNodeIds();
                    if (previousNodeIds != null) {
                        for (int pLoop=0; pLoop<previousNodeIds.length; pLoop++) {
                            // Rewrites the array in place so links between template nodes use the
                            // same outer IDs as the nodes themselves; without this, previous-node
                            // links would point at IDs that exist in no entry of the result.
                            previousNodeIds[pLoop] = WorkflowUtil.getTemplateOuterNodeId(nodeId, previousNodeIds[pLoop]);
                        }
                    }

                    // 次のノードIDです。
                    String[] nextNodeIds = templateNode.getNextNodeIds();
                    if (nextNodeIds != null) {
                        for (int nLoop=0; nLoop<nextNodeIds.length; nLoop++) {
                            // Same in-place rewrite for next-node links, keeping the expanded
                            // template a closed graph under the outer node's ID space.
                            nextNodeIds[nLoop] = WorkflowUtil.getTemplateOuterNodeId(nodeId, nextNodeIds[nLoop]);
                        }
                    }

                    // とりあえず追加
                    temp = new NodeCooperationDataModel();

                    temp.setNodeId(templateNodeId);
                    temp.setNodeType(nodeType);
                    temp.setAttachFileFlag(null);
                    temp.setAutoProcessFlag(null);
                    temp.setAutoProcessLimitType(null);
                    temp.setAutoPressFlag(null);
                    temp.setAutoPressLimitDay(null);
                    temp.setLumpProcessFlag(null);
                    temp.setDetails(new NodeCooperationDetailDataModel[0]);
                    temp.setAttributes(new NodeAttributeCooperationDataModel[0]);
                    temp.setUnions(new BranchUnionDetailDataModel[0]);
                    temp.setLocaleId(localeId);
                    temp.setRouteNode(templateNode);

                    arrayNodes.add(temp);
                }
                // <--- for
            }
            // <--- if
        }
        // <--- for

        NodeCooperationDataModel[] defaultNodes = new NodeCooperationDataModel[arrayNodes.size()];
        // toArray fills the presized array, so the result length always equals the number of
        // entries collected.
        defaultNodes = arrayNodes.toArray(defaultNodes);
        return defaultNodes;
    }

    /**
     * Fills the lookup maps with the content's pages, plugins, mail templates, IMBox templates and
     * rules, keyed by their IDs; a later item with a duplicate ID replaces the earlier one. The
     * flow array is not read here.
     */
    private void getUsedFlowCooperationData(ContentsDetailDataModel dataContents, FlowCooperationDataModel[] whFlows, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId) throws WorkflowException {

        ContentsPagePathDataModel[] pages = dataContents.getPages();
        for (ContentsPagePathDataModel page : pages) {
            hashPagePathId.put(page.getPagePathId(), page);
        }

        ContentsPluginDataModel[] plugins = dataContents.getPlugins();
        for (ContentsPluginDataModel plugin : plugins) {
            hashContentsPluginId.put(plugin.getContentsPluginId(), plugin);
        }

        ContentsMailTemplateDataModel[] mails = dataContents.getMails();
        for (ContentsMailTemplateDataModel mail : mails) {
            hashMailId.put(mail.getMailId(), mail);
        }

        ContentsImBoxTemplateDataModel[] imboxes = dataContents.getImBoxs();
        for (ContentsImBoxTemplateDataModel imbox : imboxes) {
            hashImBoxId.put(imbox.getImBoxId(), imbox);
        }

        ContentsRuleDataModel[] rules = dataContents.getRules();
        for (ContentsRuleDataModel rule : rules) {
            hashRuleId.put(rule.getContentsRuleId(), rule);
        }

    }

    /**
     * Fills the same content lookup maps as the flow version, and also maps each given node ID to
     * its cooperation entry so node references can be checked later; with duplicate node IDs the
     * last entry wins.
     */
    private void getUsedNodeCooperationData(ContentsDetailDataModel dataContents, NodeCooperationDataModel[] whNodes, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId, Map<String, NodeCooperationDataModel> hashWfNodeId) throws WorkflowException {

        ContentsPagePathDataModel[] pages = dataContents.getPages();
        for (ContentsPagePathDataModel page : pages) {
            hashPagePathId.put(page.getPagePathId(), page);
        }

        ContentsPluginDataModel[] plugins = dataContents.getPlugins();
        for (ContentsPluginDataModel plugin : plugins) {
            hashContentsPluginId.put(plugin.getContentsPluginId(), plugin);
        }

        ContentsMailTemplateDataModel[] mails = dataContents.getMails();
        for (ContentsMailTemplateDataModel mail : mails) {
            hashMailId.put(mail.getMailId(), mail);
        }

        ContentsImBoxTemplateDataModel[] imboxes = dataContents.getImBoxs();
        for (ContentsImBoxTemplateDataModel imbox : imboxes) {
            hashImBoxId.put(imbox.getImBoxId(), imbox);
        }

        ContentsRuleDataModel[] rules = dataContents.getRules();
        for (ContentsRuleDataModel rule : rules) {
            hashRuleId.put(rule.getContentsRuleId(), rule);
        }

        for (NodeCooperationDataModel temp : whNodes) {
            hashWfNodeId.put(temp.getNodeId(), temp);
        }

    }

    /**
     * Merges stored flow settings with the defaults: one entry per default type, taking the stored
     * one when its cooperation type matches, then any stored types the defaults lack, in stored
     * order. Returns bit 2 when any default had to be added.
     */
    private int defaultFlowCooperationData(FlowDetailDataModel dataDetail, List<FlowCooperationDataModel> worker, FlowCooperationDataModel[] whFlows, FlowCooperationDataModel[] defaults) {

        int ret = 0;

        // ハッシュを作成します。
        Map<String, FlowCooperationDataModel> hash = new HashMap<>();
        FlowCooperationDataModel temp = null;
        String cooperationType = null;
        for (FlowCooperationDataModel whFlow : whFlows) {
            cooperationType = whFlow.getCooperationType();
            // With several stored entries of one cooperation type, only the last is kept in the
            // map, and only that one is used for a matching default.
            hash.put(cooperationType, whFlow);
        }

        // デフォルトを追加します。
        for (FlowCooperationDataModel flow : defaults) {
            cooperationType = flow.getCooperationType();
            if (hash.containsKey(cooperationType)) {
                // 登録されている設定データを使用します。
                temp = hash.get(cooperationType);
                worker.add(temp);
            } else {
                // とりあえず追加
                worker.add(flow);
                ret |= 2;
            }
            // Removing the matched type makes the final loop add only stored types with no
            // default, so no type appears twice from this path.
            if (hash.containsKey(cooperationType)) {
                // ハッシュから削除します。
                hash.remove(cooperationType);
            }
        }

        // 追加されていない設定を追加します。
        for (FlowCooperationDataModel flow : whFlows) {
            // 種別を取得します。
            cooperationType = flow.getCooperationType();

            // まだ残っているかチェックします。
            if (hash.containsKey(cooperationType)) {
                // 残っている場合は、追加します。
                worker.add(flow);
            }
        }

    	return ret;
    }

    /**
     * Merges stored node settings with the default node list; only nodes present in the defaults
     * survive, so stored nodes no longer in the route are dropped. Bit 1 marks a changed node type
     * and bit 2 marks an added default node.
     */
    private int defaultNodeCooperationData(FlowDetailDataModel dataDetail, List<NodeCooperationDataModel> worker, NodeCooperationDataModel[] whNodes, NodeCooperationDataModel[] defaults) {

        int ret = 0;

        // ハッシュを作成します。
        Map<String, NodeCooperationDataModel> hash = new HashMap<>();
        NodeCooperationDataModel temp = null;
        String nodeId = null;
        for (NodeCooperationDataModel whNode : whNodes) {
            nodeId = whNode.getNodeId();
            hash.put(nodeId, whNode);
        }

        // デフォルトを追加します。
        for (NodeCooperationDataModel node : defaults) {
            nodeId = node.getNodeId();
            if (hash.containsKey(nodeId)) {
                String nodeType = node.getNodeType();

                // 登録されている設定データを使用します。
                temp = hash.get(nodeId);
                // The route's node type wins over the stored one; the stored entry is updated in
                // place and also gets the current route node.
                if (!nodeType.equals(temp.getNodeType())) {
                    // ノードの種別が変更されています。
                    temp.setNodeType(nodeType);
                    ret |= 1;
                }
                temp.setRouteNode(node.getRouteNode());
                worker.add(temp);
            } else {
                // とりあえず追加
                worker.add(node);
                ret |= 2;
            }
        }

    	return ret;
    }

    /**
     * Fills each null per-node flag from the flow detail, except the attachment flag, which
     * defaults to add and delete allowed. Returns bit 1 if any field was filled; values already
     * set are left as they are.
     */
    private int defaultNodeCooperationDataFlags(FlowDetailDataModel dataDetail, NodeCooperationDataModel[] nodes) {

        int ret = 0;

        String attchDefault   =   AttachmentFileConfig.atmCnf_AddDel.toString();

        // デフォルトを追加します。
        for (NodeCooperationDataModel node : nodes) {
            if (node.getAttachFileFlag() == null) {
                // 追加されていないときは、全許可を設定します。
                node.setAttachFileFlag(attchDefault);
                ret |= 1;
            }
            if (node.getAutoProcessFlag() == null) {
                node.setAutoProcessFlag(dataDetail.getAutoProcessFlag());
                ret |= 1;
            }
            if (node.getAutoProcessLimitDay() == null) {
                node.setAutoProcessLimitDay(dataDetail.getAutoProcessLimitDay());
                ret |= 1;
            }
            if (node.getAutoProcessLimitType() == null) {
                node.setAutoProcessLimitType(dataDetail.getAutoProcessLimitType());
                ret |= 1;
            }
            if (node.getAutoPressFlag() == null) {
                node.setAutoPressFlag(dataDetail.getAutoPressFlag());
                ret |= 1;
            }
            if (node.getAutoPressLimitDay() == null) {
                node.setAutoPressLimitDay(dataDetail.getAutoPressLimitDay());
                ret |= 1;
            }
            if (node.getLumpProcessFlag() == null) {
                node.setLumpProcessFlag(dataDetail.getLumpProcessFlag());
                ret |= 1;
            }
        }

    	return ret;
    }

    /**
     * Drops flow cooperation details whose referenced content no longer exists in the lookup maps
     * and returns bit 2 if any detail was dropped. Details with the enable empty flag are always
     * kept whatever their ID.
     */
    private int checkFlowCooperationData(ContentsDetailDataModel dataContents, FlowCooperationDataModel[] flows, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId) throws WorkflowException {

        int ret = 0;

        List<FlowCooperationDetailDataModel> arrayDetails = new ArrayList<>();

        // 有効なコードを作成します。
        String cooperationUseOk       = FlagStatus.Enable.toString();

        // 協業区分を作成します。
        String cpPage   = CooperationClassify.coopClass_PagePathId.toString();
        String cpPlugin = CooperationClassify.coopClass_ContentsPluginId.toString();
        String cpMail   = CooperationClassify.coopClass_MailPluginId.toString();
        String cpImBox  = CooperationClassify.coopClass_ImBoxPluginId.toString();
        String cpRule   = CooperationClassify.coopClass_RuleId.toString();

        FlowCooperationDetailDataModel[] details = null;
        for (FlowCooperationDataModel flow : flows) {
            // The list is shared across flows, so it must be cleared before each flow to avoid
            // carrying details over.
            arrayDetails.clear();

            details = flow.getDetails();

            // 詳細データをチェック
            for (FlowCooperationDetailDataModel detail : details) {

                String classify = detail.getCooperationClassify();
                String id = detail.getCooperationId();

                // 外部コンテンツで使用していれば、残します。
                if (cooperationUseOk.equals(detail.getEmptyFlag())) {
                    arrayDetails.add(detail); continue;
                } else if (cpPage.equals(classify)) {
                    //ページ
                    if (hashPagePathId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpPlugin.equals(classify)) {
                    //プラグイン
                    if (hashContentsPluginId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpMail.equals(classify)) {
                    //メール
                    if (hashMailId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpImBox.equals(classify)) {
                    //メッセージ
                    if (hashImBoxId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpRule.equals(classify)) {
                    //ルール
                    if (hashRuleId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                }
                // 外部コンテンツで使用していない
                ret |= 2;
            }
            // 最終データで反映します。
            details = new FlowCooperationDetailDataModel[arrayDetails.size()];
            details = arrayDetails.toArray(details);
            flow.setDetails(details);
        }

    	return ret;
    }

    /**
     * Same detail pruning for nodes, then removes node attributes that point to nodes no longer
     * present or carry unknown condition settings, then clears union settings on nodes other than
     * branch start and branch end. Any removal sets bit 2 of the result.
     */
    private int checkNodeCooperationData(ContentsDetailDataModel dataContents, RouteDetailDataModel dataRoute, NodeCooperationDataModel[] nodes, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId, Map<String, NodeCooperationDataModel> hashWfNodeId) throws WorkflowException {
        int ret = 0;

        List<NodeCooperationDetailDataModel> arrayDetails = new ArrayList<>();
        List<NodeAttributeCooperationDataModel> arrayAttributes = new ArrayList<>();

        // 有効なコードを作成します。
        String cooperationUseOk       = FlagStatus.Enable.toString();

        // 協業区分を作成します。
        String cpPage   = CooperationClassify.coopClass_PagePathId.toString();
        String cpPlugin = CooperationClassify.coopClass_ContentsPluginId.toString();
        String cpMail   = CooperationClassify.coopClass_MailPluginId.toString();
        String cpImBox  = CooperationClassify.coopClass_ImBoxPluginId.toString();
        String cpRule   = CooperationClassify.coopClass_RuleId.toString();

        // 属性種別を作成します。
        String attrApprove      = AttributeType.attrTyp_execUserSetNode.toString();
        String attrConfirm      = AttributeType.attrTyp_cnfmUserSetNode.toString();
        String attrBranch       = AttributeType.attrTyp_branchCondition.toString();
        String attrUnion        = AttributeType.attrTyp_unionCondition.toString();
        String attrSendback     = AttributeType.attrTyp_sendbackTargetNode.toString();
        String attrBranchSingle = AttributeType.attrTyp_branchSettableNodeSingular.toString();
        String attrBranchMulti  = AttributeType.attrTyp_branchSettableNodePlural.toString();

        // 合流条件種別を作成します。
        String unionCndChoice = BranchUnionConditionSetting.branchUnionCondSet_ChoiceOnRuntime.toString();
        String unionCndRule   = BranchUnionConditionSetting.branchUnionCondSet_Rule.toString();
        String unionCndPlugin = BranchUnionConditionSetting.branchUnionCondSet_UserProgram.toString();
        String unionCndNothing= BranchUnionConditionSetting.branchUnionCondSet_NotSetting.toString();

        // ノード種別を作成します。
        String nodeTypBranch = NodeType.nodeTyp_Branch_Start.toString();
        String nodeTypUnion = NodeType.nodeTyp_Branch_End.toString();

        NodeCooperationDetailDataModel[] details = null;
        for (NodeCooperationDataModel node : nodes) {
            arrayDetails.clear();

            details = node.getDetails();

            // 詳細データをチェック
            for (NodeCooperationDetailDataModel detail : details) {

                String classify = detail.getCooperationClassify();
                String id = detail.getCooperationId();

                // 外部コンテンツで使用していれば、残します。
                if (cooperationUseOk.equals(detail.getEmptyFlag())) {
                    arrayDetails.add(detail); continue;
                } else if (cpPage.equals(classify)) {
                    //ページ
                    if (hashPagePathId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpPlugin.equals(classify)) {
                    //プラグイン
                    if (hashContentsPluginId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpMail.equals(classify)) {
                    //メール
                    if (hashMailId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpImBox.equals(classify)) {
                    //メッセージ
                    if (hashImBoxId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpRule.equals(classify)) {
                    //ルール
                    if (hashRuleId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                }
                // 外部コンテンツで使用していない
                ret |= 2;
            }
            // 最終データで反映します。
            details = new NodeCooperationDetailDataModel[arrayDetails.size()];
            details = arrayDetails.toArray(details);
            node.setDetails(details);
        }

        NodeAttributeCooperationDataModel[] attributes = null;
        for (NodeCooperationDataModel wfnode : nodes) {
            arrayAttributes.clear();

            attributes = wfnode.getAttributes();

            // 詳細データをチェック
            for (NodeAttributeCooperationDataModel attr : attributes) {

                String attrType = attr.getAttributeType();
                String id = attr.getValue();

                // 処理者設定ノード
                if (attrApprove.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 確認者設定ノード
                } else if (attrConfirm.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 条件分岐
                } else if (attrBranch.equals(attrType)) {

                    if (unionCndChoice.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndRule.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndPlugin.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndNothing.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 合流条件
                } else if (attrUnion.equals(attrType)) {

                    // Union conditions accept rule, user program and not-set, but not the
                    // choose-at-runtime setting that branch conditions accept.
                    if (unionCndRule.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndPlugin.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndNothing.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 差し戻し
                } else if (attrSendback.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 対象分岐ノード設定単数
                } else if (attrBranchSingle.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 対象分岐ノード設定複数
                } else if (attrBranchMulti.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // そうでない場合は、とりあえず残しておきます。
                } else {
                    arrayAttributes.add(attr); continue;
                }

                // 参照先が存在しない
                ret |= 2;
            }

            // 属性詳細を反映します。
            attributes = new NodeAttributeCooperationDataModel[arrayAttributes.size()];
            attributes = arrayAttributes.toArray(attributes);
            wfnode.setAttributes(attributes);
        }

        BranchUnionDetailDataModel[] unions = null;
        for (NodeCooperationDataModel node : nodes) {

            // 分岐、合流以外のノードはユニオン処理を削除します。
            String nodeType = node.getNodeType();
            // Branch start and branch end nodes keep their unions unchanged; other nodes with
            // non-empty unions get an empty array, and a null array is left as null.
            if (nodeTypBranch.equals(nodeType) || nodeTypUnion.equals(nodeType)) {

            } else {
                unions = node.getUnions();
                if (unions == null || unions.length == 0) {

                } else {
                    unions = new BranchUnionDetailDataModel[0];
                    node.setUnions(unions);
                    ret |= 2;
                }
            }
            // <-- if
        }

    	return ret;
    }

    //************************************************************************************************
    // バージョニング制御 //
    //************************************************************************************************

    private void adjustFlowDetailData(FlowDetailDataModel models[], FLOW_VERSION_ADJUST_MODE adjustMode)
        throws  WorkflowException,
                ParseException,
                IOException,
                DateTimeFormatterException {

        // The start and limit dates begin as the current system date and are then overwritten in
        // place by getConfigSystemDate, so both objects must be distinct instances.
        Identifier          identifier          = new Identifier();
        Calendar            calendar            = Calendar.getInstance();
        DateTimeFormatter   df                  = DateTimeFormatter.withPattern("yyyy/MM/dd");
        Date                systemStartDateObject  = Env.getSystemDate().getTime();
        Date                systemLimitDateObject  = Env.getSystemDate().getTime();
        this.getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        String              systemStartDate     = df.format(systemStartDateObject);
        String              systemLimitDate     = df.format(systemLimitDateObject);

        // ハッシュ化（静的な調整）
        Map <String, FlowDetailDataModel> hashStatic = new HashMap <> ();
        // Key is flow ID, version ID and locale joined by newlines; hashStatic marks the rows the
        // caller passed in, and adjustFlowDetailDataDate treats any row not in it as free to move.
        for (FlowDetailDataModel model : models) {
            String flowId           = model.getFlowId();
            String flowVersionId    = model.getFlowVersionId();
            String localeId         = model.getLocaleId();
            String key = flowId + "\n" + flowVersionId + "\n" + localeId;
            hashStatic.put(key, model);
        }

        // ハッシュ化（動的な調整）
        Map <String, FlowDetailDataModel> hashDynamic = new HashMap <> ();
        // Keyed by flow and locale only, so a later model for the same pair overwrites an earlier
        // one and each pair is adjusted exactly once.
        for (FlowDetailDataModel model : models) {
            String flowId           = model.getFlowId();
            String localeId         = model.getLocaleId();
            String key = flowId + "\n" + localeId;
            hashDynamic.put(key, model);
        }

        // 更新対象明細（値: "CREATE" または空文字）
        Map <FlowDetailDataModel, String> hashUpdate = new HashMap <> ();

        // フロー＋ロケール単位の調整
        for (FlowDetailDataModel model : hashDynamic.values()) {
            String flowId               = model.getFlowId();
            String localeId             = model.getLocaleId();
            // Reloads the stored chain for the pair; the date adjustment assumes these records
            // come back in start date order.
            FlowDetailDataModel records[]  = getFlowDetailDataListWithLocale(flowId, localeId);
            // バージョン調整
            adjustFlowDetailDataDate(calendar, df, hashUpdate, flowId, localeId, records, hashStatic,
                                    systemStartDate, systemLimitDate, adjustMode);
        }

        /* 識別キーで整理 */
        FlowDetailDataModel model;
        Map <String, String> hashVersionId = new HashMap <> ();
        List<FlowDetailDataModel>   arrayCreate = new ArrayList <> ();
        List<FlowDetailDataModel>   arrayUpdate = new ArrayList <> ();
        List<FlowDetailDataModel>   arrayDelete = new ArrayList <> ();
        // Entries whose start date passed their limit, or that were pushed out with a 9999/99/99
        // limit, are dropped: stored rows are deleted, while new "CREATE" rows are simply never
        // written.
        for (Map.Entry<FlowDetailDataModel, String> enrty : hashUpdate.entrySet()) {
            model = enrty.getKey();
            String startDate    = model.getStartDate();
            String limitDate    = model.getLimitDate();
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                if (!"CREATE".equals(enrty.getValue())) {
                    arrayDelete.add(model);
                }
                continue;
            }
            String flowId       = model.getFlowId();
            String flowVersionId= model.getFlowVersionId();
            // Rows sharing a flow and start date share one version ID; the first ID seen or
            // generated for that key is reused by the others, so HashMap iteration order decides
            // which one wins.
            String key = flowId + "\n" + startDate;
            if (flowVersionId == null) {
                if (hashVersionId.containsKey(key)) {
                    flowVersionId = hashVersionId.get(key);
                    model.setFlowVersionId(flowVersionId);
                }
                else {
                    flowVersionId = identifier.get();
                    model.setFlowVersionId(flowVersionId);
                    hashVersionId.put(key, flowVersionId);
                }
            }
            else if (!hashVersionId.containsKey(key)) {
                hashVersionId.put(key, flowVersionId);
            }
            if ("CREATE".equals(enrty.getValue())) {
                arrayCreate.add(model);
            }
            else {
                arrayUpdate.add(model);
            }
        }

        // Creates run before updates and deletes; the three lists are disjoint because each
        // hashUpdate entry lands in exactly one of them.
        if (arrayCreate.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayCreate.size()];
            records = arrayCreate.toArray(records);
            createFlowDetailData(records);
        }
        if (arrayUpdate.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayUpdate.size()];
            records = arrayUpdate.toArray(records);
            updateFlowDetailData(records);
        }
        if (arrayDelete.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayDelete.size()];
            records = arrayDelete.toArray(records);
            deleteFlowDetailDataFamily(records);
        }
    }

    //************************************************************************************************
    // バージョン調整（日付調整／バージョンステータス調整）
    //************************************************************************************************

    private void adjustFlowDetailDataDate(
        Calendar            calendar,
        DateTimeFormatter               df,
        Map <FlowDetailDataModel, String> hashUpdate,
        String                          flowId,
        String                          localeId,
        FlowDetailDataModel             models[],
        Map <String, FlowDetailDataModel> hashStatic,
        String                          systemStartDate,
        String                          systemLimitDate,
        FLOW_VERSION_ADJUST_MODE        adjustMode)
        throws  WorkflowException,
                ParseException,
                DateTimeFormatterException {

        // Gaps, overlaps and the open tail of a chain are filled with rows carrying this system
        // disabled status, which the code may freely stretch or merge.
        String stEn  = VersionStatus.versionStatus_SystemDisabled.toString();

        FlowDetailDataModel model = null;
        FlowDetailDataModel prevModel = null;

        List<FlowDetailDataModel> array = new ArrayList <> ();
        if (models != null) {
            for (FlowDetailDataModel record : models) {
                array.add(record);
            }
        }

        /* 最終レコードのチェック、システム無効ステータスの付加 */
        String flowVersionId;
        String versionStatus;
        String startDate;
        String limitDate;
        String lastStartDate = "9999/99/99";
        int leng = array.size();
        // A system disabled tail row is always appended, starting the day after the last limit
        // date, or at 9999/99/99 when the chain is empty; for example, a last limit of 2024/03/31
        // gives a tail start of 2024/04/01.
        prevModel = (leng == 0) ? null : array.get(leng -1);
        if (prevModel != null) {
            calendar.setTime(df.parse(prevModel.getLimitDate()).getDate());
            calendar.add(Calendar.DATE, 1);
            lastStartDate = df.format(calendar.getTime());
        }
        model = new FlowDetailDataModel();
        model.setFlowId(flowId);
        model.setLocaleId(localeId);
        model.setVersionStatus(stEn);
        model.setStartDate(lastStartDate);
        model.setLimitDate("9999/99/99");
        array.add(model);
        hashUpdate.put(model, "CREATE");

        /* バージョン重複、バージョンギャップの無効ステータスの付加 */
        for (int i=0; i<array.size(); i++) {
            // Each row is expected to start on the day after its predecessor's limit date; the
            // first row is expected to start on the system start date.
            prevModel = (i == 0) ? null : array.get(i-1);
            model = array.get(i);
            String baseStartDate = systemStartDate;
            if (prevModel != null) {
                calendar.setTime(df.parse(prevModel.getLimitDate()).getDate());
                calendar.add(Calendar.DATE, 1);
                baseStartDate = df.format(calendar.getTime());
            }
            flowVersionId   = model.getFlowVersionId();
            versionStatus   = model.getVersionStatus();
            String key = flowId + "\n" + flowVersionId + "\n" + localeId;
            boolean isSelfUpdate = !hashStatic.containsKey(key);
            boolean isPrevUpdate = false;
            String prevStartDate = "0000/00/00";
            String prevVersionStatus = "";
            if (prevModel != null) {
                key = prevModel.getFlowId() + "\n" + prevModel.getFlowVersionId() + "\n" + prevModel.getLocaleId();
                isPrevUpdate = !hashStatic.containsKey(key);
                prevStartDate   = prevModel.getStartDate();
                prevVersionStatus   = prevModel.getVersionStatus();
            }

            /* 日付調整 */
            startDate = model.getStartDate();
            // adjust decides who yields when the dates disagree: 1 moves this row's start to the
            // expected date, and -1 moves the previous row's limit to the day before this start.
            // Disabled rows yield first, then rows the caller did not pass in.
            int compare = compareToDate(baseStartDate, startDate);
            if (compare != 0) {
                int adjust = 0; // 0:無し、-1:前アップ、1:自アップ
                if (stEn.equals(versionStatus)) {
                    adjust = 1;
                }
                else if (stEn.equals(prevVersionStatus) && (compareToDate(prevStartDate, startDate) <= 0)) {
                    adjust = -1;
                }
                else if ((compare > 0) && isSelfUpdate) {
                    adjust = 1;
                }
                else if ((compare > 0) && isPrevUpdate) {
                    adjust = -1;
                }
                else if (stEn.equals(prevVersionStatus)) {
                    adjust = -1;
                }

                if (adjust > 0) {
                    model.setStartDate(baseStartDate);
                    if (!hashUpdate.containsKey(model)) {
                        hashUpdate.put(model, "");
                    }
                    String baseLimitDate = model.getLimitDate();
                    // Pulling the start date forward past the limit date would invert the row, so
                    // the limit is set to the day before; the inverted row is later deleted.
                    if (compareToDate(baseLimitDate, baseStartDate) < 0) {
                        calendar.setTime(df.parse(baseStartDate).getDate());
                        calendar.add(Calendar.DATE, -1);
                        baseLimitDate = df.format(calendar.getTime());
                        model.setLimitDate(baseLimitDate);
                    }
                }
                else if (adjust < 0) {
                    calendar.setTime(df.parse(startDate).getDate());
                    calendar.add(Calendar.DATE, -1);
                    String baseLimitDate = df.format(calendar.getTime());
                    prevModel.setLimitDate(baseLimitDate);
                    if (!hashUpdate.containsKey(prevModel)) {
                        hashUpdate.put(prevModel, "");
                    }
                }
                else if (compare >= 0) {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                            LevelType.ERROR,
                            "IMW.SRV.ERR.2200"));
                    return;
                }
                else {
                    calendar.setTime(df.parse(startDate).getDate());
                    calendar.add(Calendar.DATE, -1);
                    String baseLimitDate = df.format(calendar.getTime());
                    model = new FlowDetailDataModel();
                    model.setFlowId(flowId);
                    model.setLocaleId(localeId);
                    model.setVersionStatus(stEn);
                    model.setStartDate(baseStartDate);
                    model.setLimitDate(baseLimitDate);
                    array.add(i++, model);
                    hashUpdate.put(model, "CREATE");
                }
            }
        }

        /* システム期限の調整 */
        for (FlowDetailDataModel r : array) {
            startDate   = r.getStartDate();
            limitDate   = r.getLimitDate();
            // 開始日＞システム期限の場合、管理対象外にし、更新済にする
            if (compareToDate(startDate, systemLimitDate) > 0) {
                r.setStartDate("9999/99/99");
                if (!hashUpdate.containsKey(r)) {
                    hashUpdate.put(r, "");
                }
                continue;
            }
            // 終了日＞システム期限の場合、システム期限にし、更新済にする
            if (compareToDate(limitDate, systemLimitDate) > 0) {
                r.setLimitDate(systemLimitDate);
                if (!hashUpdate.containsKey(r)) {
                    hashUpdate.put(r, "");
                }
            }
        }

        /* 無効ステータスの結合 */
        model       = null;
        prevModel   = null;
        for (FlowDetailDataModel r : array) {
            startDate   = r.getStartDate();
            limitDate   = r.getLimitDate();
            // 開始日＞終了日、または終了日が9999/99/99の場合は対象外
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                continue;
            }

            if (prevModel != null) {
                versionStatus       = r.getVersionStatus();
                String prevStatus   = prevModel.getVersionStatus();
                // Two adjacent disabled rows merge: the previous row takes the later limit date
                // and this row gets the earlier limit date, so its start now exceeds its limit and
                // the caller deletes it.
                if (stEn.equals(versionStatus) && stEn.equals(prevStatus)) {
                    String endDate = prevModel.getLimitDate();
                    prevModel.setLimitDate(limitDate);
                    if (!hashUpdate.containsKey(prevModel)) {
                        hashUpdate.put(prevModel, "");
                    }
                    model = r;
                    model.setLimitDate(endDate);
                    if (!hashUpdate.containsKey(model)) {
                        hashUpdate.put(model, "");
                    }
                    startDate   = model.getStartDate();
                    limitDate   = model.getLimitDate();
                }
            }
            // 開始日≦終了日の場合、比較レコードにする
            if (compareToDate(startDate, limitDate) <= 0) {
                prevModel = r;
            }
        }
    }
    

    //************************************************************************************************
    // システム有効範囲の登録
    //************************************************************************************************

    private void createFlowDetailDataSystemDisabled(FlowDataModel[] models) throws WorkflowException, IOException {

        Identifier          identifier          = new Identifier();
        DateTimeFormatter   df                  = DateTimeFormatter.withPattern("yyyy/MM/dd");
        Date                systemStartDateObject  = Env.getSystemDate().getTime();
        Date                systemLimitDateObject  = Env.getSystemDate().getTime();
        this.getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        String              systemStartDate     = df.format(systemStartDateObject);
        String              systemLimitDate     = df.format(systemLimitDateObject);

        String stEn = VersionStatus.versionStatus_SystemDisabled.toString();

        FlowDetailDataModel disabledModel;

        List<FlowDetailDataModel> array = new ArrayList <> ();

        /* フロー申請ＩＤ＋ロケールＩＤの有無のチェック */
        for (FlowDataModel model : models) {
            String flowId       = model.getFlowId();
            String localeId     = model.getLocaleId();
            int    count        = getFlowDetailDataListCountWithLocale(flowId, localeId);

            if (count <= 0) {
                // システム有効期間の登録
                disabledModel = new FlowDetailDataModel();
                disabledModel.setFlowId(flowId);
                disabledModel.setLocaleId(localeId);
                disabledModel.setVersionStatus(stEn);
                disabledModel.setStartDate(systemStartDate);
                disabledModel.setLimitDate(systemLimitDate);
                array.add(disabledModel);
            }
        }

        /* バージョンＩＤの未作成チェック */
        String flowId;
        String flowVersionId;
        String startDate;
        String key;
        FlowDetailDataModel model;
        Map <String, String> hashVersionId = new HashMap <> ();
        for (int i=0; i<array.size(); i++) {
            model = array.get(i);
            flowId          = model.getFlowId();
            flowVersionId   = model.getFlowVersionId();
            startDate       = model.getStartDate();
            // New rows with the same flow and start date share one generated version ID, following
            // the same rule as adjustFlowDetailData.
            key = flowId + "\n" + startDate;
            if (flowVersionId == null) {
                if (hashVersionId.containsKey(key)) {
                    flowVersionId = hashVersionId.get(key);
                    model.setFlowVersionId(flowVersionId);
                }
                else {
                    flowVersionId = identifier.get();
                    model.setFlowVersionId(flowVersionId);
                    hashVersionId.put(key, flowVersionId);
                }
            }
            else if (!hashVersionId.containsKey(key)) {
                hashVersionId.put(key, flowVersionId);
            }
        }

        FlowDetailDataModel models2[] = new FlowDetailDataModel[array.size()];
        models2 = array.toArray(models2);
        if (models2.length > 0) {
            createFlowDetailData(models2);
        }
    }

    //************************************************************************************************
    // private(system関連)メソッド
    //************************************************************************************************

    private void getConfigSystemDate(Date systemStartDate, Date systemLimitDate)
            throws WorkflowException {

        try {
            WorkflowParameterManager wparam = new WorkflowParameterManager();

            DateTimeFormatter df    = DateTimeFormatter.withPattern("yyyy/MM/dd");
            Date        dt;
            dt = df.parse(wparam.getParameter(
                                "version-start-date")).getDate();
            systemStartDate.setTime(dt.getTime());
            dt = df.parse(wparam.getParameter(
                                "version-end-date")).getDate();
            systemLimitDate.setTime(dt.getTime());
        }
        catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2000",
                    e));
        }
        catch (DateTimeFormatterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2001",
                    e));
        }
    }

    /**
     * Compares yyyy/MM/dd strings, where lexical order matches date order because the width is
     * fixed; a shorter string sorts first. A null on either side counts as equal, so no adjustment
     * is made.
     */
    private int compareToDate(String baseDate, String destDate) {
        if ((baseDate == null) || (destDate == null)) {
            return 0;
        }
        if (baseDate.length() < destDate.length()) {
            return -1;
        }
        else if (baseDate.length() > destDate.length()) {
            return 1;
        }
        return baseDate.compareTo(destDate);
    }

    
    private FlowCooperationDetailDataModel[] convertFlowCooperationDetailDataFromDatabase
                            (FlowCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();
        String enFlagOff = FlagStatus.Disable.toString();

        for (FlowCooperationDetailDataModel model : models) {
            String cooperationId = model.getCooperationId();
            // "#NOTHING#" at the start of the stored ID marks an empty cooperation; it becomes an
            // empty ID with the empty flag on. A null ID would throw here.
            if (cooperationId.indexOf("#NOTHING#") == 0) {
                model.setCooperationId("");
                model.setEmptyFlag(enFlagOn);
            }
            else {
                model.setEmptyFlag(enFlagOff);
            }
        }
        return models;
    }

    private FlowCooperationDetailDataModel[] convertFlowCooperationDetailDataToDatabase
                            (FlowCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();

        for (FlowCooperationDetailDataModel model : models) {
            String emptyFlag = model.getEmptyFlag();
            if (enFlagOn.equals(emptyFlag)) {
                // Reverse mapping: the empty flag is stored as the "#NOTHING#" marker ID. Rows
                // without the flag keep their ID as it is.
                model.setCooperationId("#NOTHING#");
            }
        }
        return models;
    }

    private NodeCooperationDetailDataModel[] convertNodeCooperationDetailDataFromDatabase
                            (NodeCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();
        String enFlagOff = FlagStatus.Disable.toString();

        for (NodeCooperationDetailDataModel model : models) {
            String cooperationId = model.getCooperationId();
            // Same marker rule as for flow cooperation rows, applied to node cooperation rows.
            if (cooperationId.indexOf("#NOTHING#") == 0) {
                model.setCooperationId("");
                model.setEmptyFlag(enFlagOn);
            }
            else {
                model.setEmptyFlag(enFlagOff);
            }
        }
        return models;
    }

    private NodeCooperationDetailDataModel[] convertNodeCooperationDetailDataToDatabase
                            (NodeCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();

        for (NodeCooperationDetailDataModel model : models) {
            String emptyFlag = model.getEmptyFlag();
            if (enFlagOn.equals(emptyFlag)) {
                // Same reverse mapping as for flow cooperation rows.
                model.setCooperationId("#NOTHING#");
            }
        }
        return models;
    }

	/**
	 * 基準日付時点のベースフロー情報を取得する。<br>
	 * フロー詳細、コンテンツ詳細、経路詳細のそれぞれについて、開始日付とバージョンIDが最も小さいものを1件選択する。<br>
	 * [TargetFlowDataModel ベースフロー情報]<br>
	 * └ [FlowDataModel フロー情報]<br>
	 * └ [TargetFlowDetailDataModel]の配列(フロー詳細が存在しなければ空配列)<br>
	 *     └ [FlowDetailDataModel フロー詳細情報]<br>
	 *     └ [ContentsDataModel コンテンツ情報]<br>
	 *     └ [ContentsDetailDataModel コンテンツ詳細情報]の配列<br>
	 *     └ [RouteDataModel 経路情報]<br>
	 *     └ [RouteDetailDataModel 経路詳細情報]の配列<br>
	 *
	 * @param contentsManager コンテンツ管理クラスインスタンス
	 * @param routeManager 経路管理クラスインスタンス
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return ベースフロー情報
	 * @throws WorkflowException 取得中にエラーが発生した場合
	 */
	private TargetFlowDataModel getBaseTargetFlowData(ContentsDataManager contentsManager, RouteDataManager routeManager, String flowId, String baseDate, String localeId) throws WorkflowException {
		// The result starts out as system-disabled, so any early return reports the most
		// restrictive status.
		String versionStatus_SystemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
		// 返却用ベースフロー情報作成
		TargetFlowDataModel targetFlowData = new TargetFlowDataModel();
		// フロー取得用データ
		FlowDetailDataModel[] flowDetailDatas = null;
		TargetFlowDetailDataModel targetFlowDetailData = null;
		TargetFlowDetailDataModel[] targetFlowDetailDatas = new TargetFlowDetailDataModel[0];
		// コンテンツ取得用データ
		ContentsDataModel contentsData = null;
		ContentsDetailDataModel[] contentsDetailDatas = null;
		// 経路取得用データ
		RouteDataModel routeData = null;
		RouteDetailDataModel[] routeDetailDatas = null;
		// 最終的なバージョンステータス
		String finalVersionStatus = versionStatus_SystemDisabled;

		// Defaults are set before the flow lookup so that a missing flow or missing flow details
		// still returns an object with an empty detail array and the system-disabled status, never
		// null fields.
		targetFlowData.setTargetFlowDetails(targetFlowDetailDatas);
		targetFlowData.setLocaleId(localeId);
		targetFlowData.setVersionStatus(versionStatus_SystemDisabled);

		// フローの取得
		FlowDataModel flowData = getFlowDataWithLocale(flowId, localeId);
		targetFlowData.setFlow(flowData);
		// Without a flow there is nothing to resolve; the caller gets the defaults set above.
		if (flowData == null) return targetFlowData;

		// フロー詳細の取得
		targetFlowDetailData = new TargetFlowDetailDataModel();
		// フロー詳細取得用検索用条件
		FlowDataSearchConditionInfo flowSearchCondition = new FlowDataSearchConditionInfo();
		flowSearchCondition.setBaseDate(baseDate);
		flowSearchCondition.setLocaleId(localeId);
		flowDetailDatas = getFlowDetailDataList(flowId, flowSearchCondition);
		// The full detail list is kept on the flow, while only the chosen entry goes into the
		// target detail.
		flowData.setDetails(flowDetailDatas);

		// フロー詳細が取得できなかった場合は詳細なしで返却
		if (flowDetailDatas.length == 0) return targetFlowData;

		// フローの決定
		String pattern = "";
		FlowDetailDataModel flowDetailData = null;
		for(FlowDetailDataModel data : flowDetailDatas) {
			// The key joins start date and version ID with a newline, so string order ranks by
			// start date first and breaks ties by version ID; the smallest key wins. This only
			// orders correctly when dates share one fixed-width format. Example: "20240101\nV2"
			// sorts before "20240201\nV1", so the January entry is picked.
			String cmp = data.getStartDate() + "\n" + data.getFlowVersionId();
			// An empty pattern marks "nothing chosen yet", so the first element is always taken;
			// on equal keys the earlier element is kept because only a strictly smaller key
			// replaces it.
			if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
				pattern = cmp;
				flowDetailData = data;
			}
		}
		targetFlowDetailData.setFlowDetail(flowDetailData);
		// 最終バージョンステータスをフロー詳細から設定
		finalVersionStatus = flowDetailData.getVersionStatus();

		// コンテンツ取得
		String contentsId = flowDetailData.getContentsId();
		// フロー詳細にコンテンツIDが設定されていた場合の取得処理
		if (contentsId != null && !contentsId.isEmpty()) {
			// コンテンツ情報取得(ロケールを元にコンテンツ情報を取得する)
			contentsData = contentsManager.getContentsDataWithLocale(contentsId, localeId);
		}
		targetFlowDetailData.setContents(contentsData);

		// Contents are looked up only when the flow detail names a contents ID; otherwise an empty
		// detail array is set so callers never see null.
		if (contentsData != null) {
			// コンテンツ詳細情報取得用検索条件
			ContentsDataSearchConditionInfo contentsSearchCondition = new ContentsDataSearchConditionInfo();
			contentsSearchCondition.setBaseDate(baseDate);					// 基準日付設定
			contentsSearchCondition.setLocaleId(localeId);	// ロケールID設定
			// コンテンツ詳細情報取得
			contentsDetailDatas = contentsManager.getContentsDetailDataList(contentsId, contentsSearchCondition);
			contentsData.setDetails(contentsDetailDatas);
			// The pattern is reset so the contents selection is not compared against the flow key.
			pattern = "";
			ContentsDetailDataModel contentsDetail = null;
			for(ContentsDetailDataModel data : contentsDetailDatas) {
				String cmp = data.getStartDate() + "\n" + data.getContentsVersionId();
				if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
					pattern = cmp;
					contentsDetail = data;
				}
			}
			// Contents exist but have no detail valid at the base date, so the result is forced to
			// system-disabled.
			if(contentsDetail == null){
				// コンテンツ詳細設定(DB上に存在しなかったので、空配列を設定)
				contentsDetailDatas = new ContentsDetailDataModel[0];
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, versionStatus_SystemDisabled);
			}else{
				// コンテンツ詳細の決定
				contentsDetailDatas = new ContentsDetailDataModel[] { contentsDetail };
				// 最終バージョンステータスをコンテントデータから設定
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, contentsDetail.getVersionStatus());
				// コンテンツバージョンIDをフロー詳細に設定する。
				String contentsVersionId = contentsDetail.getContentsVersionId();
				// The chosen contents version is written back into the flow detail so it points at
				// the exact version selected here.
				flowDetailData.setContentsVersionId(contentsVersionId);
			}
			// コンテンツ詳細設定
			targetFlowDetailData.setContentsDetails(contentsDetailDatas);
		}
		else {
			contentsDetailDatas = new ContentsDetailDataModel[0];
			targetFlowDetailData.setContentsDetails(contentsDetailDatas);
		}

		// 経路取得
		String routeId = flowDetailData.getRouteId();
		// フロー詳細の経路IDが設定されていた場合の取得処理
		if (routeId != null && !routeId.isEmpty()) {
			// 経路情報取得(ロケールを元に経路情報を取得する)
			routeData = routeManager.getRouteDataWithLocale(routeId, localeId);
		}
		targetFlowDetailData.setRoute(routeData);

		if (routeData != null) {
			// 経路詳細情報取得用検索条件
			RouteDataSearchConditionInfo routeSearchCondition = new RouteDataSearchConditionInfo();
			routeSearchCondition.setBaseDate(baseDate);					// 基準日付設定
			routeSearchCondition.setLocaleId(localeId);	// ロケールID設定
			// 経路詳細情報取得
			routeDetailDatas = routeManager.getRouteDetailDataList(routeId, routeSearchCondition);
			routeData.setDetails(routeDetailDatas);
			// Same selection rule as for flow and contents, with the pattern reset again.
			pattern = "";
			RouteDetailDataModel routeDetail = null;
			for(RouteDetailDataModel data : routeDetailDatas) {
				String cmp = data.getStartDate() + "\n" + data.getRouteVersionId();
				if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
					pattern = cmp;
					routeDetail = data;
				}
			}
			// A route with no detail valid at the base date forces system-disabled, as for
			// contents.
			if(routeDetail == null){
				// 経路詳細に空配列を設定
				routeDetailDatas = new RouteDetailDataModel[0];
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, versionStatus_SystemDisabled);
			}
			else{
				// 経路詳細の決定
				routeDetailDatas = new RouteDetailDataModel[] { routeDetail };
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, routeDetail.getVersionStatus());
				// 経路バージョンIDをフロー詳細に設定する。
				String routeVersionId = routeDetail.getRouteVersionId();
				// The chosen route version is written back into the flow detail, as done for
				// contents.
				flowDetailData.setRouteVersionId(routeVersionId);
			}
			// 経路詳細設定
			targetFlowDetailData.setRouteDetails(routeDetailDatas);
		}
		else {
			// 経路詳細に空配列を設定
			routeDetailDatas = new RouteDetailDataModel[0];
			targetFlowDetailData.setRouteDetails(routeDetailDatas);
		}
		// The combined status is stored both on the detail and on the base flow.
		targetFlowDetailData.setVersionStatus(finalVersionStatus);
		// ベースフローに値を設定
		targetFlowDetailDatas =  new TargetFlowDetailDataModel[] { targetFlowDetailData };
		targetFlowData.setTargetFlowDetails(targetFlowDetailDatas);
		// 最終的なバージョンステータスをベースフローに設定
		targetFlowData.setVersionStatus(finalVersionStatus);

		return targetFlowData;
	}

	/**
	 * ２つのバージョンステータスのうち、優位な方を取得する。<br>
	 * ユーザ有効＜ユーザ無効＜システム無効　の順に優位とする。<br>
	 *
	 * @param val1 ステータス１
	 * @param val2 ステータス２
	 * @return 優位なステータス
	 */
	private String getHigherVersionStatus(String val1, String val2) {
		// The ranking is user-enabled < user-disabled < system-disabled; any value that matches
		// neither disabled status, including null, falls through to user-enabled. Example:
		// (user-enabled, user-disabled) gives user-disabled.
		String userEnabled = VersionStatus.versionStatus_UserEnabled.toString();
		String userDisabled = VersionStatus.versionStatus_UserDisabled.toString();
		String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
		// システム無効が存在すれば、最優位はシステム無効
		if (systemDisabled.equals(val1) || systemDisabled.equals(val2)) {
			return systemDisabled;
		}
		// ユーザ無効が存在すれば、最優位はユーザ無効(なお、この場所では既にシステム無効はない)
		else if (userDisabled.equals(val1) || userDisabled.equals(val2)) {
			return userDisabled;
		}
		return userEnabled;	// 最優位はユーザ有効
	} 

	/**
	 * コンテンツテンプレートImBoxに関連する協調データを削除する。<br>
	 * <br>
	 * 影響を受けたフローの更新回数を更新する。<br>
	 * <br>
	 * @param models ContentsImBoxTemplateDataModelの配列
	 * @throws WorkflowException 処理中にエラーが発生した場合に発生。<br>
	 * ： IMW.SRV.ERR.2200 : 引数に不正な値が渡された場合
	 */
	public void deleteCooperationDataWithContentsImBox(ContentsImBoxTemplateDataModel... models) throws WorkflowException {
		// 引数nullチェック
		if (models == null || models.length == 0) {
			// An empty or null argument is reported through the dispatcher; the return keeps the
			// code from continuing if dispatch does not throw.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// 更新されたフローデータを格納配列
		List<FlowDataModel> arrayFlow = new ArrayList<FlowDataModel>();

		// Every template is handled under the ImBox cooperation type.
		final String cooperationClassify = CooperationClassify.coopClass_ImBoxPluginId.toString();
		String contentsId;
		String contentsVersionId;
		String cooperationId;
		// ImBoxテンプレート毎に削除処理を行う。
		for (ContentsImBoxTemplateDataModel model : models) {
			contentsId = model.getContentsId();
			contentsVersionId = model.getContentsVersionId();
			cooperationId = model.getImBoxId();
			// Changed flows are collected into arrayFlow across all templates, so the update count
			// is raised once after the loop instead of per template.
			deleteCooperationDataWithContentsChild(arrayFlow, contentsId, contentsVersionId, cooperationClassify, cooperationId, false);
		}
		// フローの更新回数を更新する。
		updateFlowDataUpdateCount(arrayFlow);
	}
}
