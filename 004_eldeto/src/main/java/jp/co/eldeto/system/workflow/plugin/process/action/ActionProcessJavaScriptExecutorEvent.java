/*
 * Runs a workflow action-process step as a script: the step's parameter gives a script path, and
 * the function called is chosen from the result status through ProcessEventUtil.getFunctionName.
 * The workflow parameter is copied into an ActionProcessParameter and passed with the user map to
 * WorkflowScriptPluginUtil, which returns a WorkflowJavaScriptPluginResult. A successful result
 * yields a String only for the four apply-type statuses and null for every other status. A failed
 * result raises WorkflowExternalException with the script's message, and a null result or script
 * error raises WorkflowPluginException.
 */
package jp.co.eldeto.system.workflow.plugin.process.action;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.action.ActionProcessParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowActionProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;
import jp.co.eldeto.system.workflow.plugin.process.ProcessEventUtil;

/**
 * <pre>
 * 文字列や識別子に応じて、自由な処理を実行するイベントプラグイン。(JavaScript)
 * </pre>
 *
 * <p>
 * 「文字列」を「JavaScript」として起動
 * </p>
 */
public class ActionProcessJavaScriptExecutorEvent extends WorkflowActionProcessEventListener {
    /*
     * (非 Javadoc)
     *
     * @see jp.co.eldeto.system.workflow.listener.impl.WorkflowActionProcessEventListener#execute(jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter, java.util.Map)
     */
    @Override
    public String execute(final WorkflowActionProcessParameter workflowParam
                , final Map<String, Object> userParam) throws WorkflowException {

        //固有のオブジェクト呼び出し用のリターン
        String strret = null;

        //resultStatusに応じた処理を実行するための、イベント関数名を設定
        String resultStatus = workflowParam.getResultStatus();
        // An unmapped status is rejected before the script scope is looked up.
        String functionName = ProcessEventUtil.getFunctionName(resultStatus);
        if ("".equals(functionName)) {
            throw new WorkflowException(LevelType.ERROR, "IMW.PLG.ERR.9040", functionName);
        }

        //プラグイン例外処理用に、処理対象パスを保存しておく
        String pagePath = workflowParam.getParameter();
        // Only the empty string is rejected; the same path is what getDisplayName returns.
        if ("".equals(pagePath)) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9040", pagePath);
        }

        //プラグイン用パラメータクラスに対して、引数を設定
        ActionProcessParameter param = new ActionProcessParameter();
        // Copies the same fields as ActionProcessJavaExecutorEvent, so script and Java plugins
        // receive the same values.
        param.setActFlag(workflowParam.getActFlag());
        param.setApplyBaseDate(workflowParam.getApplyBaseDate());
        param.setAuthCompanyCode(workflowParam.getAuthCompanyCode());
        param.setAuthOrgzCode(workflowParam.getAuthOrgzCode());
        param.setAuthOrgzSetCode(workflowParam.getAuthOrgzSetCode());
        param.setAuthUserCd(workflowParam.getAuthUserCd());
        param.setContentsId(workflowParam.getContentsId());
        param.setContentsVersionId(workflowParam.getContentsVersionId());
        param.setExecUserCd(workflowParam.getExecUserCd());
        param.setFlowId(workflowParam.getFlowId());
        param.setFlowVersionId(workflowParam.getFlowVersionId());
        param.setLocaleId(workflowParam.getLocaleId());
        param.setLoginGroupId(workflowParam.getLoginGroupId());
        param.setMatterName(workflowParam.getMatterName());
        param.setMatterNumber(workflowParam.getMatterNumber());
        param.setNodeId(workflowParam.getNodeId());
        param.setNextNodeIds(workflowParam.getNextNodeIds());
        param.setParameter(workflowParam.getParameter());
        param.setPriorityLevel(workflowParam.getPriorityLevel());
        param.setProcessComment(workflowParam.getProcessComment());
        param.setProcessDate(workflowParam.getProcessDate());
        param.setResultStatus(workflowParam.getResultStatus());
        param.setRouteId(workflowParam.getRouteId());
        param.setRouteVersionId(workflowParam.getRouteVersionId());
        param.setSystemMatterId(workflowParam.getSystemMatterId());
        param.setTargetLocales(workflowParam.getTargetLocales());
        param.setUserDataId(workflowParam.getUserDataId());
        param.setLumpProcessFlag(workflowParam.getLumpProcessFlag());
        param.setAutoProcessFlag(workflowParam.getAutoProcessFlag());

        WorkflowJavaScriptPluginResult result;
        try {
            // The scope is resolved from pagePath and the function is called with param and
            // userParam, with String.class as the expected return type; conversion errors are
            // rewrapped as 9041 and WorkflowException as 9042.
            result = WorkflowScriptPluginUtil.executeScriptScope(
                          WorkflowScriptPluginUtil.getScriptScope(pagePath)
                        , functionName, String.class, param, userParam);

        } catch (IllegalConversionException e) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9041", e, pagePath, functionName);
        } catch (WorkflowException e) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042", e, pagePath, functionName);
        }

        // A null result counts as a plugin failure, separate from a result whose flag is false.
        if (result != null) {
            // For apply, reapply, applyfromtempsave and applyfromunapply, the script's data is
            // returned when it is a String; any other data type gives null.
            if (result.isResultFlag()) {
                //提出用ルートの場合は返り値がrouteId
                if ("apply".equals(resultStatus) || "reapply".equals(resultStatus)
                                || "applyfromtempsave".equals(resultStatus)
                                || "applyfromunapply".equals(resultStatus)) {
                    Object retobj = result.getData();
                    if (retobj instanceof String) {
                        strret = (String) retobj;
                    } else {
                        strret = null;
                    }
                } else {
                    strret = null;
                }
            } else {
                //外部実行Javascriptエラー
                throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
            }
        } else {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9041", pagePath, functionName);
        }

        // A null return is normal here and means the script gave no String value for this status.
        return strret;
    }

    /*
     * (非 Javadoc)
     *
     * @see jp.co.eldeto.foundation.workflow.plugin.process.ProcessEventListener#getDisplayName()
     */
    @Override
    public Map<String, String> getDisplayName(final WorkflowParameter workflowParam)
        throws WorkflowException {
        // The display name is the configured script path, stored as the only entry under the
        // request's locale id.
        Map<String, String> localeMap = new HashMap<>();
        localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
        return localeMap;
    }

}
