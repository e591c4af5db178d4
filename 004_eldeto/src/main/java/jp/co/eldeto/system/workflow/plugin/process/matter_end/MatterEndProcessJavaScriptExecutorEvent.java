/*
 * Runs a server-side script named by the plugin parameter as the end-of-matter process. execute
 * rejects an empty page path and copies the engine's parameter fields into a
 * MatterEndProcessParameter. It then resolves the script scope for the path and calls its execute
 * function with that parameter, converting the return into a WorkflowJavaScriptPluginResult. The
 * result decides the outcome: a false flag raises the script's message, a Boolean in the data is
 * returned, and anything else yields true. getDisplayName shows the page path itself.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_end;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterEndProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;

public class MatterEndProcessJavaScriptExecutorEvent extends WorkflowMatterEndProcessEventListener {

    @Override
    public boolean execute(WorkflowMatterEndProcessParameter workflowParam) throws WorkflowException {

        // The script must define a function with this fixed name; the page path only selects which
        // script scope it is called in.
        String functionName = "execute";
        String pagePath = workflowParam.getParameter();

        // Only the empty string is rejected here; a null path is passed on to scope resolution
        // unchecked.
        if ("".equals(pagePath)) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9038", pagePath);
        }

        // パラメータの作成
        MatterEndProcessParameter param = new MatterEndProcessParameter();

        // The script receives its own parameter object, so every field must be copied; a field
        // added to the engine parameter reaches the script only if a matching setter call is added
        // here.
        param.setActFlag(workflowParam.getActFlag());
        param.setApplyBaseDate(workflowParam.getApplyBaseDate());
        param.setContentsId(workflowParam.getContentsId());
        param.setContentsVersionId(workflowParam.getContentsVersionId());
        param.setFlowId(workflowParam.getFlowId());
        param.setFlowVersionId(workflowParam.getFlowVersionId());
        param.setLastAuthUserCd(workflowParam.getLastAuthUserCd());
        param.setLastExecUserCd(workflowParam.getLastExecUserCd());
        param.setLastProcessNodeId(workflowParam.getLastProcessNodeId());
        param.setLastResultStatus(workflowParam.getLastResultStatus());
        param.setLocaleId(workflowParam.getLocaleId());
        param.setLoginGroupId(workflowParam.getLoginGroupId());
        param.setParameter(workflowParam.getParameter());
        param.setProcessDate(workflowParam.getProcessDate());
        param.setMailIds(workflowParam.getMailIds());
        param.setImBoxIds(workflowParam.getImBoxIds());
        param.setMailReplaceMap(workflowParam.getMailReplaceMap());
        param.setImBoxReplaceMap(workflowParam.getImBoxReplaceMap());
        param.setRouteId(workflowParam.getRouteId());
        param.setRouteVersionId(workflowParam.getRouteVersionId());
        param.setSystemMatterId(workflowParam.getSystemMatterId());
        param.setTargetLocales(workflowParam.getTargetLocales());
        param.setUserDataId(workflowParam.getUserDataId());

        WorkflowJavaScriptPluginResult result;
        try {
            ScriptScope scriptScope = WorkflowScriptPluginUtil.getScriptScope(pagePath);
            result = WorkflowScriptPluginUtil.executeScriptScope(scriptScope, functionName, WorkflowJavaScriptPluginResult.class, param);

        } catch (IllegalConversionException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9038", e, pagePath, functionName);
        } catch (WorkflowException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9039", e, pagePath, functionName);
        }

        // A null result counts as success and falls through to return true.
        if (result != null) {
            // A false flag aborts with the script's own message as an external exception, not a
            // plugin exception.
            if (result.isResultFlag() == false) {
                // エラーが発生しているのでエラーを上げる
                throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
            }

            Object returnObj = result.getData();
            // Only a Boolean in the data decides the outcome: data false returns false, while data
            // "done" or null falls through to true.
            if (returnObj instanceof Boolean) {
                return (Boolean)returnObj;
            }
        }

        return true;
    }

    /**
     * Returns a single entry keyed by the caller's locale, with the raw page path as its value;
     * target locales are not consulted.
     */
    @Override
    public Map<String,String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

        // はじめに結果格納用のMapを準備
        Map<String, String> localeMap = new HashMap<String, String>();
        // パラメータ（ページパス）をそのまま表示名にする
        localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

        return localeMap;
    }


}
