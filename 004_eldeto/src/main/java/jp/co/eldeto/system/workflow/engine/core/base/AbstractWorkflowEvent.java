/*
 * Base for workflow events that fixes the order in which an event runs. Registered validators come
 * first, then plugins bound to the pre extension point, then the subclass's execute, then plugins
 * bound to the post extension point, and last the subclass's optional result check. Subclasses
 * supply the extension point id and plugin map for each phase and the action event type. These are
 * handed, with the group id and matter id, to a new listener context. Validators accumulate
 * through addValidator and are never cleared, so firing the same event again reruns them.
 */
package jp.co.eldeto.system.workflow.engine.core.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.listener.SystemEventListenerContext;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;

/**
 * ワークフローイベントクラスの抽象クラスです
 */
public abstract class AbstractWorkflowEvent implements WorkflowCoreEvent {

    /**
     * 拡張ポイント実行方法の内部キー種別です
     */
    public enum ProcessType {
        PRE, POST;
        @Override
        public String toString() {
            // Gives the lower-case name, so PRE prints as pre and POST as post.
            return super.toString().toLowerCase();
        }
    };

    /**
     * 内部キーのセパレータ
     */
    protected static final String KEY_SEPERATOR = "#";

    /**
     * 実行中の案件インスタンスID
     */
    protected String systemMatterId = null;

    /**
     * 実行中のグループID
     */
    protected String groupId = null;

    /**
     * 実行中のロケール
     */
    protected Locale locale = null;

    /**
     * 案件構築/移送の際に利用者パラメータ(Map)
     */
    protected Map<String, Object> userParam = null;

    /**
     * イベントバリデータ
     */
    private final List<WorkflowEventValidator> validatorList = new ArrayList<WorkflowEventValidator>();

    /**
     * コンストラクタ
     *
     * @param groupId テナントID
     * @param locale ロケール
     */
    protected AbstractWorkflowEvent(final String groupId, final Locale locale, final String systemMatterId, final Map<String, Object> userParam) {
        this.groupId = groupId;
        this.locale = locale;
        this.systemMatterId = systemMatterId;
        this.userParam = userParam;
    }

    /**
     * イベントを実行します。
     * 以下の流れにて処理を実行します。
     * 1. イベント発行前チェック
     * 2. イベント発行前の拡張ポイント実行
     * 3. イベントの実処理(execute)
     * 4. イベント発行後の拡張ポイント実行
     * 5. イベント発行後チェック(サブクラスにて、上書きされることを想定)
     *
     * @return イベントの実行結果
     * @throws EngineException
     */
    public Object fire() throws EngineException {
        /* イベント発行前チェック */
        this.validate();
        // Validation runs first so a failing validator throws before any plugin or the execute
        // step runs; an exception at any step skips all later steps.
        this.preProcess();
        /* 各イベントに実装されたイベントの実処理内容 */
        Object resultObj = this.execute();
        /* イベント発行後チェック */
        this.postProcess();
        // Runs only after the post plugins have completed; the default implementation does
        // nothing.
        this.resultCheck();

        return resultObj;
    }

    /**
     * 各イベントに実装されたイベントの実処理内容
     *
     * @return イベントの実行結果
     * @throws EngineException
     */
    protected abstract Object execute() throws EngineException;

    /**
     * イベント発行後のチェックを実行します。
     * チェック処理が必要な場合は、継承先で改めて実装してください。
     * @throws EngineException
     */
    protected void resultCheck() throws EngineException {}


    /**
     * 拡張ポイント実行に必要なイベントIDを取得
     * @param processType 前後処理
     * @return イベントID
     */
    abstract protected String getExtensionPointID(ProcessType processType);

    /**
     * 拡張ポイント実行に必要なプラグイン情報を取得
     * @param processType 前後処理
     * @return プラグイン情報(nullなら拡張ポイント実行しない)
     */
    abstract protected Map<String, PluginInfo[]> getExtensionProcessInfo(ProcessType processType);

    /**
     * アクションイベントの列挙値を取得
     * @return アクションイベント
     */
    abstract protected ActionEventType getActionEventType();

    /**
     * 検証処理を実行します。
     * addValidatorで追加された検証処理を順に実行します。
     * @throws EngineException
     */
    private void validate() throws EngineException {
        if (validatorList.size() != 0) {
            for (WorkflowEventValidator factory : validatorList) {
                // Null entries added through addValidator are skipped here rather than rejected
                // when added; the first validator that throws stops the rest.
                if (factory == null) {
                    continue;
                }
                factory.validate();
            }
        }
    }

    /**
     * イベント発行前の拡張ポイント実行を行います。
     *
     * @throws EngineException
     */
    private void preProcess() throws EngineException {
        this.executeExtensionProcess(ProcessType.PRE);
    }

    /**
     * イベント発行後の拡張ポイント実行を行います。
     *
     * @throws EngineException
     */
    private void postProcess() throws EngineException {
        this.executeExtensionProcess(ProcessType.POST);
    }

    /**
     * イベント発行前、後の拡張ポイントを実行します
     *
     * @param processType 前後処理
     * @throws EngineException
     */
    private void executeExtensionProcess(final ProcessType processType) throws EngineException {
        // プラグインから処理をぶち込むイベントポイント名を取得します
        String executePoint = this.getExtensionPointID(processType);

        // プラグイン情報を取得します
        // processType=pre or post
        Map<String, PluginInfo[]> extensionProcessInfos = this.getExtensionProcessInfo(processType);

        // A null plugin map, or one with no entry for this phase's extension point id, means no
        // plugins run for the phase.
        if (extensionProcessInfos == null || !extensionProcessInfos.containsKey(executePoint)) {
            // 何もしない
            return;
        }

        // プラグインが設定されているか確認します
        PluginInfo[] pluginDatas = extensionProcessInfos.get(executePoint);
        // A key that maps to a null array is treated the same as a missing key.
        if (pluginDatas == null) {
            // 何もしない
            return;
        }
        // ListenerContextクラスをコールします
        SystemEventListenerContext context = new SystemEventListenerContext();
        // A new listener context is made for each phase, with null as its second argument; the
        // subclass's action event type and the matter id go along with the plugins.
        context.executeListener(groupId, null, pluginDatas, getActionEventType(), systemMatterId);
    }

    /**
     * 検証処理を追加します
     *
     * @param validators 検証処理
     */
    public void addValidator(final WorkflowEventValidator... validators) {
        for (WorkflowEventValidator validator : validators) {
            // Appended in argument order after any earlier validators, and validate runs them in
            // that same list order.
            validatorList.add(validator);
        }
    }

}
