/*
 * Runs the route-selection plugin configured for a workflow node and returns the node IDs the flow
 * should move to next. execute uses WorkflowPluginObjectCacher, built from the parameter's login
 * group and locale, to resolve the plugin's candidate objects. It then walks them in order, and
 * the first usable candidate decides the result. A Java object implementing
 * IWorkflowRouteSelectListener is called directly, while a ScriptScope has its script function
 * "execute" invoked. The incoming nextNodeIds are handed to the plugin, which may return them
 * unchanged or replace them.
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
import jp.co.eldeto.system.workflow.listener.IWorkflowRouteSelectListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRouteSelectParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ルート選択リスナー実行管理クラスです。
 *
 */
public class WorkflowRouteSelectEventListenerContext extends WorkflowEventListenerContext {

    /** ルート選択リスナー共通イベントロガー */
    private static Logger logger = Logger.getLogger(WorkflowRouteSelectEventListenerContext.class);
    
    /**
     * ルート選択リスナーの実行。
     * @param executeParam ワークフローパラメータ
     * @param nextNodeIds 次へ移動するノードID
     * @param plugin プラグインモデル
     * @return 次へ移動するノードID
     * @throws WorkflowException
     */
    public String[] execute(WorkflowRouteSelectParameter executeParam, String[] nextNodeIds, PluginModel plugin) throws WorkflowException {
        // エクステンションポイントID, プラグインIDの取得
        String extensionPoint = plugin.getExtensionPointId();
        String pluginId = plugin.getPluginId();
        
        // 呼び出す機能の取得
        if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2030", extensionPoint, pluginId));
        // A new cacher is built on every call, and the locale ID is converted again for each log
        // message.
        WorkflowPluginObjectCacher target = new WorkflowPluginObjectCacher(executeParam.getLoginGroupId(), LocaleUtil.toLocale(executeParam.getLocaleId()));
        // Returns the candidate objects for this extension point and plugin, and passes both path
        // arguments to the lookup as they stand.
        Object[] processes = target.getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
        // A null result means nothing was resolved and is raised as an error. An empty array
        // instead runs through the loop and ends in a null return.
        if(processes == null){
            if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2031", extensionPoint, pluginId));
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }
        
        // Only the first non-null element that is a route-select listener or a ScriptScope is
        // used. Elements of any other type are skipped without notice.
        for(Object process: processes) {
	        if (process != null) {
		        // ルートを選択
		        if (process instanceof IWorkflowRouteSelectListener) {
		        	// The listener's returned array becomes the result as it is, null included.
		        	IWorkflowRouteSelectListener pluginObj = (IWorkflowRouteSelectListener)process;
		            // ルート選択リスナーの実行
		            nextNodeIds = pluginObj.execute(executeParam, nextNodeIds);
	
		            // 実行結果を返す。
		            return nextNodeIds;
		        } else if (process instanceof ScriptScope) {
		            // JavaScriptの実行
		            String methodName = "execute";
		            // The script receives executeParam and nextNodeIds and is expected to yield a
		            // String[]. Script failure comes back through the result flag, not as an
		            // exception.
		            WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, methodName, String[].class, executeParam, nextNodeIds);
		            // A false flag turns the script's message into the WorkflowException message.
		            if(!result.isResultFlag()){
		                throw new WorkflowException(result.getMessage());
		            }
	
		            // 実行結果を返す。
		            return (String[])result.getData();
		        }
	        }
        }

        // Reached only when the array is empty or holds no element of a supported type.
        if(logger.isDebugEnabled())logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(executeParam.getLocaleId()), "IMW.LOG.INF.2032", extensionPoint, pluginId));
        // Callers get null here, not the nextNodeIds they passed in, so they must treat null as
        // "no selection".
        return null;
    }
    
}
