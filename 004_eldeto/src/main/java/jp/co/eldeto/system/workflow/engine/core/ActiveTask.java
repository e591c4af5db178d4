/*
 * Represents one running task of a matter instance. Start or completion is driven by building a
 * task start or task complete event from the instance's identifiers, the task data and the matter
 * data. That event is then fired and its result is cast to EventResult. An instance is built from
 * a group, locale, matter id and node id, which leaves the task data empty, or from a task data
 * model that supplies the matter id and node id. The task data must be present before start or
 * complete, since both dereference it.
 */
package jp.co.eldeto.system.workflow.engine.core;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowCoreEvent;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.TaskCompleteEvent;
import jp.co.eldeto.system.workflow.engine.core.event.TaskStartEvent;
import jp.co.eldeto.system.workflow.engine.core.event.TaskStatusData;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;

/**
 * 実行中タスククラス
 */
public class ActiveTask {
    
    private String groupId  = null;
    private Locale locale = null;
    private String systemMatterId = null;
    private String nodeId   = null;
    /**
     * Null after the identifier-only constructor until setTaskData is called; start and complete
     * fail with a NullPointerException while it is null.
     */
    private ActvTaskDataModel taskData;
    /**
     * Only set through setMatterData and handed unchanged to every event built here, so it should
     * be set before start or complete.
     */
    private ActvMatterDataModel matterData;
    
    /**
     * The suppression silences the warning for this private constructor, which nothing calls; it
     * keeps callers from creating a task without identifiers.
     */
    @SuppressWarnings("unused")
    private ActiveTask() {
        // 引数無しコンストラクタは作成しない
    }
    
    /**
     * コンストラクタ
     * @param groupId テナントID
     * @param locale ロケール
     * @param systemMatterId 案件インスタンスID
     * @param nodeId Node-ID
     */
    ActiveTask(final String groupId, final Locale locale, final String systemMatterId, final String nodeId) {
        this.groupId = groupId;
        this.locale = locale;
        this.systemMatterId = systemMatterId;
        this.nodeId  = nodeId;
    }
    
    /**
     * コンストラクタ
     * @param groupId テナントID
     * @param locale ロケール
     * @param taskData タスクデータ
     */
    ActiveTask(final String groupId, final  Locale locale, final ActvTaskDataModel taskData) {
        this.groupId = groupId;
        this.locale = locale;
        // The matter id and node id are copied once here; a later setTaskData replaces the model
        // but leaves these two fields and their getters unchanged.
        this.systemMatterId = taskData.getSystemMatterId();
        this.nodeId  = taskData.getNodeId();
        this.taskData = taskData;
    }
    
    public EventResult start (final Flow                    flow,
                              final TaskStatusData          status,
                              final Map<String, Object>         userParam,
                              final ActionEventType actionEventType) throws EngineException {
        // Only the task id is taken from the task data here, whereas complete passes the whole
        // task data model to its event.
        WorkflowCoreEvent startEvent = new TaskStartEvent(groupId, locale, matterData, flow, nodeId, taskData.getTaskId(), status, userParam, actionEventType);
        
        // The cast throws ClassCastException if the event returns anything other than an
        // EventResult or null.
        return (EventResult) startEvent.fire();
    }
    /**
     * 個別配信タスクの定義情報、生成処理へのインタフェースメソッド
     *
     * @param flow ワークフロー定義
     * @param status ステータス情報
     * @param userParam ユーザパラメータ
     * @param actionEventType ActionEventType
     * @param executableUser 個別配信処理定義リスト
     * @throws EngineException 生成処理にて不正な定義情報が参照された場合
     * @see #start(Flow, TaskStatusData, Map, ActionEventType)
     */
    public EventResult start (final Flow                    flow,
            final TaskStatusData          status,
            final Map<String, Object>         userParam,
            final ActionEventType actionEventType,
            final ActvExecutableUserDataModel[] executableUser) throws EngineException {
        // Same as the four-argument start, except the executable user definitions are attached to
        // the event before it is fired, so they are in place when fire runs.
        WorkflowCoreEvent startEvent = new TaskStartEvent(groupId, locale, matterData, flow, nodeId, taskData.getTaskId(), status, userParam, actionEventType);
                ((TaskStartEvent)startEvent).setExecutableUser(executableUser);

        return (EventResult) startEvent.fire();
    }

    /**
     * 完了イベントを生成・実行し、実行結果を返却します
     * 
     * @throws EngineException
     */
    public EventResult complete(final Flow                    flow,
                                      final TaskStatusData          status,
                                      final Map<String, Object>         userParam,
                                      final ActionEventType actionEventType) throws EngineException {
        WorkflowCoreEvent completeEvent = new TaskCompleteEvent(groupId, locale, matterData, flow, nodeId, taskData, status, userParam, actionEventType);
        return (EventResult)completeEvent.fire();
    }
    
    public String getSystemMatterId () {
        return systemMatterId;
    }
    
    public String getNodeId () {
        return nodeId;
    }

    public ActvTaskDataModel getTaskData() {
        return taskData;
    }

    public void setTaskData(final ActvTaskDataModel taskData) {
        this.taskData = taskData;
    }

    public void setMatterData(final ActvMatterDataModel matterData) {
        this.matterData = matterData;
    }
}
