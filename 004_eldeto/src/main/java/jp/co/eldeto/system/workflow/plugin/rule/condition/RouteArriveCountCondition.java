/*
 * Rule condition that compares how many sibling routes of the current branch have finished against
 * a percentage threshold taken from the node parameter. execute finds the route trace ID of the
 * active task at the node and cuts it back to its parent prefix. Under that prefix it collects
 * distinct route keys of other active tasks and of qualifying completed tasks; completed keys that
 * are also active are not counted. The rule holds when the completed count reaches the ceiling of
 * total × threshold / 100. A missing trace ID, a top-level route or a WorkflowException is
 * dispatched and yields false.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4TaskData;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * ルート到達数条件のイベントクラス
 * 
 * 分岐したルートのうち、完了したルートの割合がパラメータで指定した閾値(%)以上の場合に条件成立とする。
 */
public class RouteArriveCountCondition extends WorkflowRuleConditionEventListener {

    // 経路ID・経路ID区切り
    public static final String ROUTE_ID_SEPARATOR = ".";
    // ルート番号・ルート番号区切り
    public static final String ROUTE_HIERARCHY_SEPARATOR = "-";
    // 終了ノードの経路番号
    public static final String END_NODE_ROUTE_NUMBER = "0";

    /**
     * Shared by all instances and used only to log the threshold outcome.
     */
    private static Logger logger = Logger.getLogger(RouteArriveCountCondition.class);

    @Override
    public boolean execute(WorkflowRuleConditionParameter workflowParam) throws WorkflowException {
        try {
            // 対象のルートトレースIDを取得する
            String loginGroupId = workflowParam.getLoginGroupId();
            // Looked up from the active task sitting on the parameter's node for this matter.
            String routeTraceId = getRouteTraceId4ArriveNode(loginGroupId, workflowParam);
            // Null or empty means no such task; the error is dispatched, not thrown.
            if (routeTraceId == null || routeTraceId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2079"));
                return false;
            }

            // 該当するルートレースIDの階層数を取得する
            int processHierarchyLevel = routeTraceId.split(ROUTE_HIERARCHY_SEPARATOR).length;

            // 処理対象のルート番号を取得する
            String processRouteTraceId = getSearchKey(routeTraceId);

            // トップルートまたは処理対象のルート番号が取得できない、ルートが分岐していない場合
            if (processHierarchyLevel == 1 || processRouteTraceId == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2080"));
                return false;
            }

            // 処理対象外のアクティブなルート情報を取得
            List<String> actvRouteInfos = getActvRouteInfo(loginGroupId, routeTraceId,
                    workflowParam.getSystemMatterId(), processRouteTraceId, processHierarchyLevel);

            // 処理対象外の完了したルートの数を取得
            int cplRouteCount = getCplRouteCount(loginGroupId, routeTraceId, workflowParam.getSystemMatterId(),
                    processRouteTraceId, processHierarchyLevel, actvRouteInfos);

            // 閾値判定
            return judgeThreshold(actvRouteInfos.size(), cplRouteCount,
                    Integer.parseInt(workflowParam.getParameter()));

        } catch (WorkflowException e) {
            // The exception is wrapped as IMW.PLG.ERR.9033 and dispatched, not rethrown, so the
            // rule simply does not apply.
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9033", e));
            return false;
        }
    }

    /**
     * ルートトレースID取得<br>
     * 
     * @param loginGroupId
     * @param workflowParam
     * @return 
     * @throws WorkflowException
     */
    private String getRouteTraceId4ArriveNode(String loginGroupId, WorkflowRuleConditionParameter workflowParam)
            throws WorkflowException {
        // ワークフローデータアクセスオブジェクト
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        // 分岐先のノードID
        String nodeId = workflowParam.getNodeId();
        // Without a node ID there is no task to look up, and execute reports IMW.SRV.ERR.2079.
        if (nodeId == null) {
            return null;
        }
        // アクティブタスクを取得する
        ActvTaskDataModel model = selectDao.getActiveTaskWithNodeId(workflowParam.getSystemMatterId(), nodeId);
        if (model != null) {
            return model.getRouteTraceId();
        }
        return null;
    }

    /**
     * 処理対象のルート番号取得<br>
     * 
     * @param routeTraceId
     * @return
     */
    private String getSearchKey(String routeTraceId) {
        // Text before the last "-"; null for an ID with a single level.
        int pos = routeTraceId.lastIndexOf(ROUTE_HIERARCHY_SEPARATOR);
        if (pos != -1) {
            return routeTraceId.substring(0, pos);
        }
        return null;
    }

    /**
     * アクティブルートの情報取得<br>
     *
     * @param loginGroupId
     * @param routeTraceId
     * @param systemMatterId
     * @param processRouteTraceId
     * @param processHierarchyLevel
     * @return
     * @throws WorkflowException 
     */
    private List<String> getActvRouteInfo(String loginGroupId, String routeTraceId, String systemMatterId,
            String processRouteTraceId, int processHierarchyLevel) throws WorkflowException {
        // ワークフローデータアクセスオブジェクト
        SelectDao4TaskData selectDao = new SelectDao4TaskData(loginGroupId);
        // 処理対象のルート番号配下のアクティブタスク一覧を取得する
        ActvTaskDataModel[] models = selectDao.getActvTask4RouteTraceId(systemMatterId, processRouteTraceId);

        List<String> routeInfos = new ArrayList<>();
        if (models == null) {
            return routeInfos;
        }
        for (ActvTaskDataModel model : models) {
            // The current task's own route is excluded here, so it is counted in neither the
            // active nor the completed total.
            if (!routeTraceId.equals(model.getRouteTraceId())) {
                // 引数のルートとは別のルート
                String routeInfo = getActvRouteTraceIdInfo(model.getRouteTraceId(), processHierarchyLevel);
                // Several tasks on one route reduce to a single key, so each route counts once.
                if (routeInfo != null && !routeInfos.contains(routeInfo)) {
                    routeInfos.add(routeInfo);
                }
            }
        }
        return routeInfos;
    }

    /**
     * アクティブルートのルートトレースID情報取得<br>
     * 
     * @param routeTraceId
     * @param processHierarchyLevel
     * @return
     */
    private String getActvRouteTraceIdInfo(String routeTraceId, int processHierarchyLevel) {
        // ルートトレースIDを解析する
        String[] infos = routeTraceId.split(ROUTE_HIERARCHY_SEPARATOR);
        if (infos == null) {
            return null;
        }
        // At the same depth the last "." part is dropped, e.g. "1.1-4.5" becomes "1.1-4".
        if (infos.length == processHierarchyLevel) {
            // ルートトレースIDの階層と処理対象の階層が同じ
            return getRouteTraceKey(routeTraceId);
        }
        // Deeper IDs are first cut to the processed depth, e.g. "1.1-4.5-6.7" at level 2 becomes
        // "1.1-4.5" and then "1.1-4", so tasks in nested branches count toward their enclosing
        // sibling route.
        if (infos.length > processHierarchyLevel) {
            // ルートトレースIDの階層が処理対象の階層より深い
            StringBuilder rootTraceId = new StringBuilder();
            for (int i = 0; i < processHierarchyLevel; i++) {
                if (i > 0) {
                    rootTraceId.append(ROUTE_HIERARCHY_SEPARATOR);
                }
                rootTraceId.append(infos[i]);
            }
            return getRouteTraceKey(rootTraceId.toString());
        }
        // Shallower IDs lie outside the compared sibling set and are ignored.
        return null;
    }

    /**
     * 処理対象外のルート完了数取得<br>
     * 
     * @param loginGroupId
     * @param routeTraceId
     * @param systemMatterId
     * @param processRouteTraceId
     * @param processHierarchyLevel
     * @param actvRouteInfos
     * @return
     * @throws WorkflowException
     */
    private int getCplRouteCount(String loginGroupId, String routeTraceId, String systemMatterId,
            String processRouteTraceId, int processHierarchyLevel, List<String> actvRouteInfos) throws WorkflowException {
        // 処理対象外のルート情報を取得する
        List<String> cplRouteInfos = getCplRouteInfo(loginGroupId, routeTraceId, systemMatterId,
                processRouteTraceId, processHierarchyLevel);
        // アクティブルートに存在しないルートの完了数を取得する
        int cplCount = 0;
        for (String cplRoute : cplRouteInfos) {
            // A route that still holds an active task is counted as active only, even if some of
            // its tasks have completed.
            if (!actvRouteInfos.contains(cplRoute)) {
                cplCount++;
            }

        }
        return cplCount;
    }

    /**
     * 処理対象外のルート完了情報を取得<br>
     * 
     * @param loginGroupId
     * @param routeTraceId
     * @param systemMatterId
     * @param processRouteTraceId
     * @param processHierarchyLevel
     * @return
     * @throws WorkflowDAOException 
     */
    private List<String> getCplRouteInfo(String loginGroupId, String routeTraceId, String systemMatterId,
            String processRouteTraceId, int processHierarchyLevel) throws WorkflowDAOException {
        // ワークフローデータアクセスオブジェクト
        SelectDao4TaskData selectDao = new SelectDao4TaskData(loginGroupId);
        // 処理対象のルート番号配下の完了タスク一覧を取得する
        ActvCplTaskDataModel[] models = selectDao.getActvCplTask4RouteTraceId(systemMatterId, processRouteTraceId);

        List<String> routeInfos = new ArrayList<>();
        if (models == null) {
            return routeInfos;
        }
        // Each node is judged by its most recent completion, so an earlier completed task at the
        // same node no longer decides the status check below.
        Map<String, ActvCplTaskDataModel> modelMap = getCplTaskDataMap(models);

        Iterator<String> it = modelMap.keySet().iterator();
        while (it.hasNext()) {
            // タスク情報を取り出す
            ActvCplTaskDataModel model = modelMap.get(it.next());
            // 処理実行済みタスクかチェックする
            if (routeTraceId.equals(model.getRouteTraceId()) || !(TaskStatus.APPROVE.toString().equals(model.getStatus())
                    || TaskStatus.APPROVERESTORE.toString().equals(model.getStatus())
                    || TaskStatus.UNION.toString().equals(model.getStatus())
                    || TaskStatus.MATTERHANDLE.toString().equals(model.getStatus()))) {
                continue;
            }

            // Keys built here must match the active keys from getActvRouteTraceIdInfo, since
            // getCplRouteCount compares the two lists with contains.
            String routeInfo = getCplRouteTraceIdInfo(model.getRouteTraceId(), processHierarchyLevel);
            if (routeInfo != null && !routeInfos.contains(routeInfo)) {
                routeInfos.add(routeInfo);
            }
        }
        return routeInfos;
    }

    /**
     * 完了タスク情報集計<br>
     * 
     * @param models
     * @return
     */
    private Map<String, ActvCplTaskDataModel> getCplTaskDataMap(ActvCplTaskDataModel[] models) {
        // ノードIDごとに終了日時が最も新しい完了タスクを残す
        Map<String, ActvCplTaskDataModel> modelMap = new HashMap<>();
        for (ActvCplTaskDataModel model : models) {
            String nodeId = model.getNodeId();
            ActvCplTaskDataModel currentModel;
            // Replaces the stored task unless the stored one ended strictly later, so on equal end
            // dates the task later in the array wins.
            if (!modelMap.containsKey(nodeId)
                    || !(currentModel = modelMap.get(nodeId)).getEndDate().after(model.getEndDate())) {
                modelMap.put(nodeId, model);
            }
        }
        return modelMap;
    }

    /**
     * 完了ルートのルートトレースID情報取得<br>
     * 
     * @param routeTraceId
     * @param processHierarchyLevel
     * @return
     */
    private String getCplRouteTraceIdInfo(String routeTraceId, int processHierarchyLevel) {
        // ルートトレースIDを解析する
        String[] infos = routeTraceId.split(ROUTE_HIERARCHY_SEPARATOR);
        if (infos == null) {
            return null;
        }
        if (infos.length == processHierarchyLevel) {
            // ルートトレースIDの階層と処理対象の階層が同じ
            return getRouteTraceKey(routeTraceId);
        }
        // A completed ID one level deeper counts only when the key of its last level is
        // END_NODE_ROUTE_NUMBER: "1.1-4.5-0.9" has last key "0", is cut to "1.1-4.5-0" and then to
        // "1.1-4", matching the active key of the same route.
        if (infos.length == processHierarchyLevel + 1) {
            // ルートトレースIDの階層が処理対象の階層より１つ深く末尾の経路番号が終了ノードの経路番号の場合
            if (END_NODE_ROUTE_NUMBER.equals(getRouteTraceKey(infos[infos.length - 1]))) {
                String rootTraceId = getRouteTraceKey(routeTraceId);
                if (rootTraceId == null) {
                    return null;
                }
                return getRouteTraceKey(rootTraceId);
            }
            // A deeper ID that does not end at the end-node route number is ignored.
            return null;
        }
        // IDs that are shallower, or two or more levels deeper, are ignored.
        return null;
    }

    /**
     * 閾値判定<br>
     * 
     * @param actvRouteCount
     * @param cplRouteCount
     * @param threshold
     * @return
     */
    private boolean judgeThreshold(int actvRouteCount, int cplRouteCount, int threshold) {
        // The current route is excluded from both counts, so the total covers only its siblings.
        int totalRouteCount = actvRouteCount + cplRouteCount;
        int judgeCount = getThresholdRouteCount(totalRouteCount, threshold);

        // Example: 2 active and 1 completed with threshold 50 gives ceil(1.5) = 2, so 1 >= 2
        // fails. With no other routes at all, the required count is 0 and the rule holds.
        if (cplRouteCount >= judgeCount) {
            logger.info("judgeThreshold true");
            return true;
        } else {
            logger.info("judgeThreshold false");
            return false;
        }
    }

    /**
     * 閾値判定となるルート数取得<br>
     * 
     * @param totalRouteCount
     * @param threshold
     * @return
     */
    private int getThresholdRouteCount(int totalRouteCount, int threshold) {
        BigDecimal tmptotal = new BigDecimal(totalRouteCount);
        BigDecimal tmpThreshold = new BigDecimal(threshold);
        // Dividing by 100 always gives a terminating decimal, so the unscaled divide cannot throw
        // ArithmeticException.
        BigDecimal judgeCount = tmptotal.multiply(tmpThreshold).divide(new BigDecimal(100));
        // ROUND_UP rounds away from zero, which makes the required count the ceiling for
        // non-negative products.
        return (judgeCount.setScale(0, BigDecimal.ROUND_UP).intValue());
    }

    /**
     * ルートキーを取得する。
     * 
     * @param routeTraceId ルートトレースID
     * @return 文字列 ルートキー
     */
    private String getRouteTraceKey(String routeTraceId) {
        // Returns the text before the last "."; null when there is none.
        int index = routeTraceId.lastIndexOf(ROUTE_ID_SEPARATOR);
        if (index == -1) {
            return null;
        } else {
            return routeTraceId.substring(0, index);
        }
    }
}
