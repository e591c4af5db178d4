/*
 * Represents one running case inside the engine core. It is identified by a system matter ID and
 * bound to a login group and locale, and it serves task lookups, case start and completion, and
 * updates to case data. Each query opens a new SelectDao4Engine for the login group and wraps the
 * rows it gets back in ActiveTask or CompleteTask objects. Every ActiveTask is handed this case's
 * matterData. start and complete fire a core event and then run a plugin listener whose failures
 * are only logged. The update methods change the in-memory matterData, write a partial entity to
 * the database, then rewrite the case XML file when the transaction-file-level parameter is "2".
 */
package jp.co.eldeto.system.workflow.engine.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowCoreEvent;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.event.MatterCompleteEvent;
import jp.co.eldeto.system.workflow.engine.core.event.MatterStartEvent;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterEndPluginListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterStartPluginListenerContext;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndPluginParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterStartPluginParameter;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 実行中事案のエンジンコア側用Bean。
 * @category Core
 */
public class ActiveMatter {
    /**
     * ロガー。
     */
    private static Logger logger = Logger.getLogger(ActiveMatter.class);

    /**
     * ログインしているグループID。
     */
    private String loginGroupId;

    /**
     * ロケール。
     */
    private Locale locale;

    /**
     * システム内事案ID。
     */
    private String systemMatterId;

    /**
     * ActvMatterDataModel。
     */
    private ActvMatterDataModel matterData;

    /**
     * ActvMatterLocaleDataModel。
     */
    private ActvMatterLocaleDataModel matterLocaleData;

    /**
     * 事案用ユーザデータ。
     */
    private ActiveMatterUserDataProperties userData;

    /**
     * 隠しコンストラクタ。
     */
    @SuppressWarnings("unused")
    private ActiveMatter() {
    }

    /**
     * コンストラクタ。
     * @param loginGroupId ログインしているグループID
     * @param locale ロケール
     * @param systemMatterId システム内事案ID
     */
    ActiveMatter(String loginGroupId, Locale locale,
            String systemMatterId) {
        // Only the three identifiers are stored here. matterData, matterLocaleData and userData
        // stay null until they are set, as ActiveMatterFactory.getMatter does right after
        // construction. Methods that read matterData need it to be non-null first.
        this.loginGroupId = loginGroupId;
        this.locale = locale;
        this.systemMatterId = systemMatterId;
    }

    /**
     * 実行中のタスク情報を取得する。
     * <p>
     * タスクが実行中ではない場合、{@code null}を返す。
     * @param nodeId ノードID
     * @return ActiveTask
     * @throws EngineException
     *              Engineで異常が発生した場合
     * @category ActiveMatter
     */
    public ActiveTask getActiveTask(String nodeId)
            throws EngineException {
        // A new DAO is built on each call and scoped to the login group, so this object holds no
        // connection or cached rows between calls.
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);

        // 実行中タスクを取得する
        ActvTaskDataModel dataModel = selectDao.getActiveTaskWithNodeId(
                systemMatterId, nodeId);

        // No running task at this node gives null rather than an empty ActiveTask, so callers must
        // check before use.
        if (dataModel == null) {
            return null;
        }

        // ActiveTaskを新規生成する
        ActiveTask task = new ActiveTask(loginGroupId, locale,
                systemMatterId, nodeId);
        // The task receives the raw row and then this case's current data model, so task-level and
        // case-level data both travel with the returned object.
        task.setTaskData(dataModel);

        // 事案データを設定する
        task.setMatterData(this.getMatterData());

        return task;
    }

    /**
     * 実行中の全タスク情報を取得する。
     * <p>
     * タスクが一件も実行中がない場合、{@code null}を返す。
     * @return ActiveTask
     * @throws EngineException
     *              Engineで異常が発生した場合
     * @category ActiveMatter
     */
    public ActiveTask[] getAllActiveTask() throws EngineException {
        // Uses the same per-call DAO pattern as getActiveTask, scoped to this case's system matter
        // ID.
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);

        // 実行中タスクを取得する
        ActvTaskDataModel[] dataModels = selectDao.getAllActiveTask(systemMatterId);

        // A null result from the DAO is returned as null. An empty array from the DAO produces an
        // empty ActiveTask array instead.
        if (dataModels == null) {
            return null;
        }

        // ActiveTaskを新規生成する
        ActiveTask[] task = new ActiveTask[dataModels.length];
        // idx fills the array in the same order as the DAO rows. This overload of the ActiveTask
        // constructor takes the row itself, so each task's node comes from its own row.
        int idx = 0;
        for (ActvTaskDataModel dataModel : dataModels) {
            task[idx] = new ActiveTask(loginGroupId, locale,
                    dataModel);

            // 共通データにActvMatterDataModelを追加する
            task[idx].setMatterData(this.getMatterData());

            idx++;
        }

        // Every element shares this case's matterData, set inside the loop.
        return task;
    }

    /**
     * 完了したタスクを取得する。
     * <p>
     * {@code null}を指定された場合、本メソッドは何も行わず{@code null}を返す。<br />
     * 存在しないタスクIDを指定された場合、タスクデータを持たないCompleteTaskを返す。<br />
     * @param taskId タスクID(完了タスクのDBから)
     * @return CompleteTask
     * @throws WorkflowDAOException
     *              データベースアクセス時に例外が発生した場合
     * @category ActiveMatter
     */
    public CompleteTask getCompletedTask(String taskId)
            throws WorkflowDAOException {
        // Only a null ID returns null. Any other ID, including one with no row, returns a
        // CompleteTask whose task data may be null.
        if (taskId == null) {
            return null;
        }

        CompleteTask info = new CompleteTask();

        SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
        // 完了タスク基本情報を取得
        ActvCplTaskDataModel dataModel = dao.getCompletedTaskWithTaskId(
                systemMatterId, taskId);
        // The row is set even when it is null, which gives the empty CompleteTask described above.
        info.setTaskData(dataModel);

        // The user detail is looked up only when the task row exists. locale.toString() (for
        // example "ja_JP") selects the language row, so locale must be non-null.
        if (dataModel != null) {
            // 完了タスク個人情報を取得
            ActvCplUserDataModel user = dao.getCompletedTaskUser(
                    systemMatterId, taskId, locale.toString());
            info.setTaskUserData(user);
        }

        return info;
    }

    /**
     * 各ノード通過時の完了タスクをすべて取得する。
     * <p>
     * 引数が{@code null}の場合、結果として{@code null}が返される。<br />
     * 完了タスクの取得結果が{@code null}の場合、結果として{@code null}が返される。<br />
     * <br />
     * <b>＜注意＞</b><br />
     * 完了タスクは同一ノードで複数回通ることがある。
     * <br />
     * @param nodeId ノードID
     * @return CompleteTask
     * @throws WorkflowDAOException
     *              データベースアクセス時に例外が発生した場合
     * @category ActiveMatter
     */
    public CompleteTask[] getAllCompletedTasks(String nodeId)
            throws WorkflowDAOException {
        // A null node ID and a DAO result of null both give null, so callers cannot tell the two
        // cases apart.
        if (nodeId == null) {
            return null;
        }

        SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
        // 完了タスク基本情報リストを取得
        ActvCplTaskDataModel[] dataModel = dao.getCompletedTaskWithNodeId(
                systemMatterId, nodeId);
        if (dataModel == null) {
            return null;
        }

        // Results are collected in DAO order. One node can appear several times when the flow
        // passes through it repeatedly.
        List<CompleteTask> taskList = new ArrayList<CompleteTask>();
        CompleteTask task = null;
        // Each completed task costs one extra user query, so three rows at a node mean one list
        // query plus three user queries.
        for (ActvCplTaskDataModel model : dataModel) {
            task = new CompleteTask();
            task.setTaskData(model);

            // 完了タスク個人情報を取得
            ActvCplUserDataModel user = dao.getCompletedTaskUser(
                    systemMatterId, model.getTaskId(), locale.toString());
            task.setTaskUserData(user);

            taskList.add(task);
        }
        // An empty DAO array yields an empty CompleteTask array, not null.
        return taskList.toArray(new CompleteTask[0]);
    }

    /**
     * ある該当ノードの最新完了タスクを取得する。
     * <p>
     * 引数が{@code null}の場合、{@code null}が返される。<br />
     * 完了タスクが存在しない場合、タスクデータを持たないCompleteTaskが返される。<br />
     * @param nodeId ノードID
     * @return CompleteTask
     * @throws WorkflowDAOException
     *              データベースアクセス時に例外が発生した場合
     * @category ActiveMatter
     */
    public CompleteTask getNewestCompletedTasks(String nodeId)
            throws WorkflowDAOException {
        // Only a null node ID gives null. When no task has completed at the node, a CompleteTask
        // with null data is returned.
        if (nodeId == null) {
            return null;
        }

        SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
        // 完了タスク基本情報を取得
        ActvCplTaskDataModel dataModel = dao.getNewestCompletedTaskWithNodeId(
                systemMatterId, nodeId);

        // 完了タスク実体を生成
        CompleteTask info = new CompleteTask();
        info.setTaskData(dataModel);
        // The user query runs only for the newest row returned by the DAO, keyed by that row's
        // task ID.
        if (dataModel != null) {
            // 完了タスク個人情報を取得
            ActvCplUserDataModel user = dao.getCompletedTaskUser(
                    systemMatterId, dataModel.getTaskId(), locale.toString());
            info.setTaskUserData(user);
        }

        // The result is never null past the argument check.
        return info;
    }

    /**
     * 起案タスクの情報を取得する。
     * @return CompleteTask
     * @throws WorkflowDAOException
     *              データベースアクセス時に例外が発生した場合
     * @category ActiveMatter
     */
    public CompleteTask getApplyTaskInfo()
            throws WorkflowDAOException {

        // This dereferences matterData, so the case must have been loaded. A case with no apply
        // task ID recorded yields null.
        if (matterData.getApplyTaskId() == null) {
            return null;
        }

        SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);

        // 起案タスクが完了している場合は、完了タスク基本情報を取得
        ActvCplTaskDataModel dataModel = dao.getCompletedTaskWithTaskId(systemMatterId,
                matterData.getApplyTaskId());

        // 完了タスク実体を生成
        CompleteTask info = new CompleteTask();
        // When the apply task has not completed, there is no completed row, and the returned
        // CompleteTask carries null data.
        info.setTaskData(dataModel);

        if (dataModel != null) {
            // 起案タスクが完了している場合は、完了タスク個人情報を取得
            ActvCplUserDataModel user = dao.getCompletedTaskUser(systemMatterId,
                    dataModel.getTaskId(), locale.toString());
            info.setTaskUserData(user);
        }

        return info;
    }

    /**
     * 指定ノードのタスクを新規作成する。
     * @param nodeId ノードID
     * @return ActiveTask
     * @throws EngineException
     *              Engineで異常が発生した場合
     * @category ActiveMatter
     */
    public ActiveTask createTask(String nodeId)
            throws EngineException {
        // The task exists only in memory. Nothing is written to the database here, and the only
        // field set on its row is the newly numbered task ID.
        ActiveTask task = new ActiveTask(loginGroupId, locale,
                        systemMatterId, nodeId);

        ActvTaskDataModel model = new ActvTaskDataModel();

        // タスクIDを採番する
        model.setTaskId(EngineNumberingUtil.createTaskNumber());

        task.setMatterData(this.getMatterData());
        // The task receives the case data before its row is attached, so it is bound to this
        // matter from the start.
        task.setTaskData(model);

        return task;
    }

    /**
     * 事案の開始処理を行う。
     * @param flow フロー
     * @param wfApplyParams 電子申請パラメータ
     * @param userParam ユーザ任意のオブジェクト
     * @param actionEventType ActionEventType
     * @return EventResult
     * @throws EngineException コア部でエラーが発生した場合
     * @category ActiveMatter
     */
    public EventResult start(Flow flow, ApplyParams wfApplyParams, Map<String, Object> userParam,
            ActionEventType actionEventType)
            throws EngineException {
        // The event receives this ActiveMatter itself, so anything the event writes into this
        // object is visible to the listener step that follows.
        WorkflowCoreEvent startEvent = new MatterStartEvent(
                loginGroupId, locale, this, flow, wfApplyParams, userParam, actionEventType);
        // If fire throws EngineException, the start plugin listener never runs.
        EventResult result = (EventResult)startEvent.fire();

        // 電子申請開始後プラグイン実行
        this.exeMatterStartPluginListener(flow, wfApplyParams);

        // The event's result is returned regardless of what happened in the plugin listener.
        return result;
    }
    /**
     * 事案開始後プラグイン実行を行う。<br />
     * @param flow Flow
     * @param wfApplyParams 電子申請パラメータ
     */
    private void exeMatterStartPluginListener(Flow flow, ApplyParams wfApplyParams) {
        // パラメータの設定
        WorkflowMatterStartPluginParameter parameter = new WorkflowMatterStartPluginParameter();
        //    起案ユーザ
        parameter.setApplyAuthUserCode(wfApplyParams.getActOrgUserCode());
        //    起案基準日
        parameter.setApplyBaseDate(wfApplyParams.getApplyBaseDate());
        //    事案番号
        parameter.setMatterNumber(wfApplyParams.getMatterNumber());
        //    コンテンツID
        parameter.setContentsId(flow.getContentsId());
        //    コンテンツバージョンID
        parameter.setContentsVersionId(flow.getContentsVersionId());
        //    フローID
        parameter.setFlowId(flow.getId());
        //    フローバージョンID
        parameter.setFlowVersionId(flow.getVersion());
        //    処理対象の事案ID
        parameter.setSystemMatterId(this.systemMatterId);
        //    ユーザデータID
        parameter.setUserDataId(matterData.getUserDataId());
        //    経路ID
        parameter.setRouteId(flow.getRouteId());
        //    経路バージョンID
        parameter.setRouteVersionId(flow.getRouteVersionId());
        //    事案名
        parameter.setMatterName(matterData.getMatterName());
        //    緊急レベル
        parameter.setPriorityLevel(matterData.getPriorityLevel());
        //    ロケール
        parameter.setLocale(locale);
        //    処理時のログイングループID
        parameter.setLoginGroupId(loginGroupId);

        // 処理の実行
        WorkflowMatterStartPluginListenerContext context = new WorkflowMatterStartPluginListenerContext();
        // Catching Throwable means any plugin failure, even an Error, is only logged and does not
        // fail the start that has already happened. Building the parameter reads matterData, so it
        // must be non-null by this step.
        try {
            context.execute(parameter);
        } catch (Throwable e) {
            // ログを出力する。
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 事案の進行処理を行う。
     * @param flow フロー
     * @param params 進行のために必要なパラメータ
     * @param actionStartNodeId 進行元のノードID
     * @param userParam ユーザ任意のオブジェクト
     * @param actionEventType ActionEventType
     * @throws EngineException コア部でエラーが発生した場合
     * @category ActiveMatter
     */
    public void complete(Flow flow, ForwardParams params, String actionStartNodeId,
            Map<String, Object> userParam, ActionEventType actionEventType)
            throws EngineException {
        // Like start, the event is given this object, the flow and the forward parameters.
        WorkflowCoreEvent completeEvent = new MatterCompleteEvent(
                loginGroupId, locale, this, flow, params, userParam,
                actionEventType);
        // The end plugin runs only when fire returns normally; an EngineException skips it.
        completeEvent.fire();

        // 電子申請終了後プラグイン実行
        this.exeMatterCompletePluginListener(flow, params, actionStartNodeId, actionEventType);
    }

    /**
     * 事案終了後プラグイン実行処理を実施する。<br />
     * @param flow フローオブジェクト
     * @param params 進行のために必要なパラメータ
     * @param actionStartNodeId アクションが発生したNodeId
     * @param actionEventType ActionEventType
     */
    private void exeMatterCompletePluginListener(Flow flow, ForwardParams params,
            String actionStartNodeId, ActionEventType actionEventType) {
        // パラメータの設定
        WorkflowMatterEndPluginParameter parameter = new WorkflowMatterEndPluginParameter();
        //    コンテンツID
        parameter.setContentsId(flow.getContentsId());
        //    コンテンツバージョンID
        parameter.setContentsVersionId(flow.getContentsVersionId());
        //    フローID
        parameter.setFlowId(flow.getId());
        //    フローバージョンID
        parameter.setFlowVersionId(flow.getVersion());
        //    処理対象の事案ID
        parameter.setSystemMatterId(this.systemMatterId);
        //    ユーザデータID
        parameter.setUserDataId(matterData.getUserDataId());
        //    経路ID
        parameter.setRouteId(flow.getRouteId());
        //    経路バージョンID
        parameter.setRouteVersionId(flow.getRouteVersionId());
        //    ロケール
        parameter.setLocale(locale);
        //    処理時のログイングループID
        parameter.setLoginGroupId(loginGroupId);

        // 最終パラメータ
        parameter.setActFlag((params.isActFlag() ? "1" : "0"));
        // The last authority and executing user codes are copied straight from the forward
        // parameters, whether or not the action was by proxy.
        parameter.setLastAuthUserCd(params.getAuthUserCode());
        parameter.setLastExecUserCd(params.getExecuteUserCode());
        // 最終処理ノードとしてアクション発生元のノードを利用する
        parameter.setLastProcessNodeId(actionStartNodeId);
        // The node where the action began is looked up in the flow and dereferenced directly, so
        // actionStartNodeId must name a node in this flow.
        Node node = flow.getNode(actionStartNodeId);
        parameter.setLastNodeName(node.getName());
        parameter.setLastNodeType(node.getNodeType().toString());

        // A MATTERHANDLE event reports TaskStatus.MATTERHANDLE as the last result. Any other event
        // type reports params.getCompleteStatus(), which must then be non-null.
        if(ActionEventType.MATTERHANDLE.equals(actionEventType)) {
            parameter.setLastResultStatus(TaskStatus.MATTERHANDLE.toString());
        } else {
            parameter.setLastResultStatus(params.getCompleteStatus().toString());
        }

        //    処理日時
        parameter.setProcessDate(WorkflowUtil.getCurrentDateStr());

        // 処理の実行
        WorkflowMatterEndPluginListenerContext context = new WorkflowMatterEndPluginListenerContext();
        // As with the start plugin, any Throwable from the end plugin is logged and swallowed
        // after the completion has been carried out.
        try {
            context.execute(parameter);
        } catch (Throwable e) {
            // ログを出力する。
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 事案の各種情報を変更する。
     * <p>
     * すべての引数が{@code null}の場合、本メソッドは何も行わない。<br />
     * <br />
     * @param matterName 事案名
     * @param matterNumber 事案番号
     * @param userDataId ユーザデータID
     * @param priorityLevel PriorityLevel
     * @throws EngineException
     *              同メソッドで異常が発生した場合
     * @category ActiveMatter
     */
    public void updateMatterData(
            String matterName,
            String matterNumber,
            String userDataId,
            PriorityLevel priorityLevel)
            throws EngineException {
        // When every argument is null, the method returns before touching memory, the database or
        // the XML file.
        if (matterName == null
                && matterNumber == null
                && userDataId == null
                && priorityLevel == null) {
            return;
        }

        // The enum is turned into a string once, so the in-memory model, the database entity and
        // the XML writer all get the same text.
        String priorityLevelStr = null;
        if (priorityLevel != null) {
            priorityLevelStr = priorityLevel.toString();
        }

        // Only non-null arguments overwrite the in-memory model, so a null argument means "leave
        // unchanged".
        if (matterName != null) {
            matterData.setMatterName(matterName);
        }
        if (matterNumber != null) {
            matterData.setMatterNumber(matterNumber);
        }
        if (userDataId != null) {
            matterData.setUserDataId(userDataId);
        }
        if (priorityLevelStr != null) {
            matterData.setPriorityLevel(priorityLevelStr);
        }

        // 更新用エンティティを生成
        ActvMatterDataModel updateData = new ActvMatterDataModel();
        // The update entity carries the ID plus exactly the arguments given. Null arguments stay
        // null, and the same partial set goes to the XML writer.
        updateData.setSystemMatterId(matterData.getSystemMatterId());
        updateData.setMatterName(matterName);
        updateData.setMatterNumber(matterNumber);
        updateData.setUserDataId(userDataId);
        updateData.setPriorityLevel(priorityLevelStr);

        // データベースへの更新
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        // The database write happens before the parameter lookup. A failure there
        // (IMW.SRV.ERR.0608) leaves the database and the in-memory model already changed.
        dao.update(updateData);

        // 事案トランザクションファイルの更新
        String trLevel = null;
        try {
            WorkflowParameterManager paramMgr = new WorkflowParameterManager();
            // The parameter is read anew on each call, so a change to it takes effect on the next
            // update.
            trLevel = paramMgr.getParameter(
                    "transaction-file-level");
        } catch (WorkflowException e) {
            // パラメータ設定が読み込めない場合
            throw new EngineException("IMW.SRV.ERR.0608", e);
        }

        // トランザクションファイルレベルが2の場合、トランザクションファイルを更新
        if ("2".equals(trLevel)) {
            // 事案XMLファイルの更新処理
            WorkflowXmlWriter writer = new WorkflowXmlWriter(
                    null, loginGroupId, matterData.getSystemMatterId());
            // Only the value "2" rewrites the case XML. Any other value, or null, skips it, and
            // "2".equals is safe against null.
            writer.updateMatterXmlFile(matterName, matterNumber, userDataId,
                    priorityLevelStr);
        }
    }

    /**
     * 起案完了後に利用する事案情報を変更する。<br />
     * 起案終了処理を行う。<br />
     * @param applyAuthUserCode 起案時の権限ユーザコード
     * @param applyExecuteUserCode 起案時の実行ユーザコード
     * @param actFlag 代理フラグ
     * @param applyTaskId 起案に使用したタスクID
     * @throws EngineException
     *              同メソッドで異常が発生した場合
     */
    public void updateMatterData4ApplyComplete(String applyAuthUserCode,
                                               String applyExecuteUserCode,
                                               boolean actFlag,
                                               String applyTaskId)
            throws EngineException {
        // The method returns only when both user codes are null. An applyTaskId or actFlag passed
        // without either code has no effect.
        if (applyAuthUserCode == null && applyExecuteUserCode == null) {
            return;
        }

        // 事案データを更新する。
        if (applyAuthUserCode != null) {
            matterData.setApplyAuthUserCode(applyAuthUserCode);
        }
        if (applyExecuteUserCode != null) {
            matterData.setApplyExecuteUserCode(applyExecuteUserCode);
        }
        if (applyTaskId != null) {
            matterData.setApplyTaskId(applyTaskId);
        }
        // The apply-complete flag is set to "1" in memory and in the entity on every call that
        // gets past the guard, even when applyTaskId is null.
        matterData.setApplyCplFlag("1");


        // 更新用エンティティを生成する。
        ActvMatterDataModel updateData = new ActvMatterDataModel();
        updateData.setSystemMatterId(matterData.getSystemMatterId());
        if (applyAuthUserCode != null) {
            updateData.setApplyAuthUserCode(applyAuthUserCode);
        }
        if (applyExecuteUserCode != null) {
            updateData.setApplyExecuteUserCode(applyExecuteUserCode);
        }
        // The proxy flag is always written, as "1" or "0". The ID and user-code fields are written
        // only when given.
        updateData.setApplyActFlag((actFlag ? "1" : "0"));
        if (applyTaskId != null) {
            updateData.setApplyTaskId(applyTaskId);
        }
        updateData.setApplyCplFlag("1");

        // 起案完了日。
        java.util.Date current = WorkflowUtil.getCurrentTime();
        // A single timestamp is taken and used both as the apply date in the database and,
        // formatted, in the XML update, so the two match.
        updateData.setApplyDate(current);

        // データベースを更新する。
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        // As in updateMatterData, the database is updated before the transaction-file-level lookup
        // that can throw IMW.SRV.ERR.0608.
        dao.update(updateData);

        // 事案トランザクションファイルの更新する。
        String trLevel = null;
        try {
            WorkflowParameterManager paramMgr = new WorkflowParameterManager();
            trLevel = paramMgr.getParameter(
                    "transaction-file-level");
        } catch (WorkflowException e) {
            throw new EngineException("IMW.SRV.ERR.0608", e);
        }

        if ("2".equals(trLevel)) {
            // 事案XMLを更新する。
            WorkflowXmlWriter writer = new WorkflowXmlWriter(
                    null, loginGroupId, matterData.getSystemMatterId());
            // At level "2" the XML gets the same possibly-null task ID and user codes that were
            // passed in.
            writer.updateMatterXml4ApplyCompleted(applyTaskId,
                    WorkflowUtil.getCurrentTimeStr(current),
                    applyAuthUserCode, applyExecuteUserCode);
        }

    }

    /**
     * 事案国際化情報を更新する。
     * <p>
     * 事案国際化情報が存在しない場合、本メソッドは何も行わない。<br />
     * <br />
     * @param params ForwardParams
     * @throws EngineException
     *              同メソッドで異常が発生した場合
     * @category ActiveMatter
     */
    public void updateMatterLocaleData(ForwardParams params)
            throws EngineException {
        // Every locale row of the case is loaded, not only the current locale's row, because user
        // names are refreshed for each language.
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        ActvMatterLocaleDataModel[] models
                = selectDao.getActiveMatterAllLocaleData(systemMatterId);
        if (models == null) {
            // When the case has no locale rows, nothing is written and matterLocaleData keeps its
            // old value.
            return;
        }

        // 最新のユーザ名を取得して、更新する
        updateNewMatterLocaleInfo(params, models);

        // フィールドも更新する。
        for (ActvMatterLocaleDataModel model : models) {
            // The rows were changed in place by the previous call, so the matching row already
            // holds the refreshed names. If no row matches locale.toString(), the field is left as
            // it was.
            if (locale.toString().equals(model.getLocaleId())) {
                matterLocaleData = model;
                break;
            }
        }
    }

    /**
     * 最新のユーザ氏名で事案国際化情報を更新する。
     * <p>
     * ロケールごとにユーザ名を取得する。<br />
     * <br />
     * @param params ForwardParams
     * @param models ActvMatterLocaleDataModelリスト
     * @throws EngineException ユーザ名の取得またはデータベースの更新で異常が発生した場合
     */
    private void updateNewMatterLocaleInfo(
            ForwardParams params,
            ActvMatterLocaleDataModel[] models)
            throws EngineException {

        // 実行ユーザコード
        String applyExecuteUser = params.getExecuteUserCode();
        // 取得日付
        java.util.Date baseDate = matterData.getApplyBaseDate();
        // ロケールごと氏名の情報取得。
        Map<String, String> exeNameData = null;
        // The lookup returns a map from locale ID to the executing user's display name, as of the
        // case's apply base date.
        try {
            exeNameData = WorkflowPluginUtil.getUserName(
                    loginGroupId,
                    "jp.co.eldeto.workflow.plugin.standard.target.user.extend",
                    "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user",
                    applyExecuteUser, baseDate, locale);
        } catch (WorkflowException e) {
            throw new EngineException(e);
        }

        // A null map means no names are changed. The rows are still written back by the update at
        // the end.
        if (exeNameData != null) {
            Iterator<Map.Entry<String, String>> it = exeNameData.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String localeId = entry.getKey();
                String userName = entry.getValue();

                for (ActvMatterLocaleDataModel orgModel : models) {
                    // Each map entry updates the first row with the same locale ID; locales with
                    // no row are ignored. orgModel.getLocaleId() must be non-null.
                    if (orgModel.getLocaleId().equals(localeId)) {
                        orgModel.setApplyExecuteUserName(userName);

                        // 代理ではない場合は入れ替える
                        if (!params.isActFlag()) {
                            // Without proxy, authority and executing user are the same person. For
                            // example, executing user U fills both the executing-user and
                            // authority-user name columns with U's name in every language.
                            orgModel.setApplyAuthUserName(userName);
                        }

                        break;
                    }
                }
            }
        }

        // 代理フラグ
        if (params.isActFlag()) {
            // 権限ユーザコード
            String applyAuthUser = params.getAuthUserCode();
            // ロケールごと氏名の情報取得
            Map<String, String> authNameData = null;
            // With proxy, a second lookup for the authority user overwrites the authority name.
            // The executing name set above is kept, so the two columns end up naming different
            // people.
            try {
                authNameData = WorkflowPluginUtil.getUserName(
                        loginGroupId,
                        "jp.co.eldeto.workflow.plugin.standard.target.user.extend",
                        "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user",
                        applyAuthUser, baseDate, locale);
            } catch (WorkflowException e) {
                throw new EngineException(e);
            }

            if (authNameData != null) {
                Iterator<Map.Entry<String, String>> it = authNameData
                        .entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String localeId = entry.getKey();
                    String userName = entry.getValue();

                    for (ActvMatterLocaleDataModel orgModel : models) {
                        if (orgModel.getLocaleId().equals(localeId)) {
                            orgModel.setApplyAuthUserName(userName);
                            break;
                        }
                    }
                }
            }
        }

        // データベースを更新
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        // All locale rows are written in one call. A reported count below 1 is treated as failure
        // and throws with code IMW.SRV.ERR.0017.
        int result = dao.update(models);
        if (result < 1) {
            throw new CoreException("IMW.SRV.ERR.0017");
        }
    }

    /**
     * システム内事案IDを返す。
     * @return システム内事案ID
     * @category ActiveMatter
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * 事案が開始済みかを取得する。
     * @return 事案が開始済みの場合は{@code true}。
     *          そうでない場合は{@code false}
     * @category ActiveMatter
     */
    public boolean isStarted() {
        // A matter from createMatter has no matterData and so reports false. A loaded case is
        // started only once its start date is set.
        return matterData != null && matterData.getMatterStartDate() != null;
    }

    /**
     * ActvMatterDataModelを返す。
     * @return ActvMatterDataModel
     * @category ActiveMatter
     */
    public ActvMatterDataModel getMatterData() {
        // Returns the same model that ActiveTask objects built by this class receive through
        // setMatterData.
        return matterData;
    }

    /**
     * ActvMatterDataModelを設定する。
     * @param matterData ActvMatterDataModel
     * @category ActiveMatter
     */
    public void setMatterData(ActvMatterDataModel matterData) {
        this.matterData = matterData;
    }

    /**
     * ActvMatterLocaleDataModelを返す。
     * @return ActvMatterLocaleDataModel
     * @category ActiveMatter
     */
    public ActvMatterLocaleDataModel getMatterLocaleData() {
        return matterLocaleData;
    }

    /**
     * ActvMatterLocaleDataModelを設定する。
     * @param matterLocaleData ActvMatterLocaleDataModel
     * @category ActiveMatter
     */
    public void setMatterLocaleData(ActvMatterLocaleDataModel matterLocaleData) {
        this.matterLocaleData = matterLocaleData;
    }

    /**
     * 事案用ユーザデータを取得する。
     * @return 事案用ユーザデータ
     * @category ActiveMatter
     */
    public ActiveMatterUserDataProperties getUserData() {
        return userData;
    }

    /**
     * 事案用ユーザデータを設定する。
     * @param dataPool 事案用ユーザデータ
     * @category ActiveMatter
     */
    void setUserData(ActiveMatterUserDataProperties dataPool) {
        // Package-private, so only classes in this package can attach user data;
        // ActiveMatterFactory.getMatter does so after loading.
        userData = dataPool;
    }

}
