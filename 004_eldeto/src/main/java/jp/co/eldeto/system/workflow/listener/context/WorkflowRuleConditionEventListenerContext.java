/*
 * Evaluates a route-selection condition plugin and returns whether its condition holds. Candidates
 * are resolved through WorkflowPluginObjectCacher from the parameter's login group and locale. The
 * first non-null candidate that is an IWorkflowRuleConditionListener is called directly. The first
 * that is a ScriptScope has its script function "execute" run, with the answer expected as a
 * boolean. A null candidate array raises WorkflowException, and no usable candidate yields false.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowRuleConditionListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ルート選択条件リスナー実行管理クラスです。
 *
 */
public class WorkflowRuleConditionEventListenerContext extends WorkflowEventListenerContext {

    /** ルート選択条件リスナー共通イベントロガー */
    private static Logger logger = Logger.getLogger(WorkflowRuleConditionEventListenerContext.class);
    
    /**
     * ルート選択条件リスナーの実行。
     * @param executeParam ワークフローパラメータ
     * @param plugin プラグインモデル
     * @return 判定結果
     * @throws WorkflowException
     */
    public boolean execute(WorkflowRuleConditionParameter executeParam, PluginModel plugin) throws WorkflowException {

        // エクステンションポイントID, プラグインIDの取得
        String extensionPoint = plugin.getExtensionPointId();
        String pluginId = plugin.getPluginId();

        // 呼び出す機能の取得
        if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2033", extensionPoint, pluginId));
        WorkflowPluginObjectCacher target = new WorkflowPluginObjectCacher(executeParam.getLoginGroupId(), LocaleUtil.toLocale(executeParam.getLocaleId()));
        // Both path arguments go to the lookup as they stand, just as in the route-select context.
        Object[] processes = target.getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
        // A null array is an error, but an empty array falls through to the false return.
        if(processes == null){
            if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2034", extensionPoint, pluginId));
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }
        
        // Elements that are null or of an unsupported type are skipped, and the first usable one
        // ends the loop.
        for(Object process: processes) {
	        if (process != null) {
		        // ルート選択条件判定
		        if (process instanceof IWorkflowRuleConditionListener) {
		        	IWorkflowRuleConditionListener pluginObj = (IWorkflowRuleConditionListener)process;
		            // The listener's answer is returned directly, with no further checks.
		            return pluginObj.execute(executeParam);
		        } else if (process instanceof ScriptScope) {
		            // JavaScriptの実行
		            String methodName = "execute";
		            // boolean.class tells the script helper which result type to expect, and only
		            // executeParam is passed to the script.
		            WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, methodName, boolean.class, executeParam);
		            if(!result.isResultFlag()){
		                throw new WorkflowException(result.getMessage());
		            }
		            // The data is cast to Boolean and unboxed, so null or non-Boolean data fails
		            // with a runtime exception rather than a WorkflowException.
		            return ((Boolean)result.getData()).booleanValue();
		        }
	        }
        }

        if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2035", extensionPoint, pluginId));
        // This false cannot be told apart from a plugin that evaluated to false.
        return false;
    }
}
