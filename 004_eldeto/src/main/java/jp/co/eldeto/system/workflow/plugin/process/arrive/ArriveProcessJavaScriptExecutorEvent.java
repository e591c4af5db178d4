/*
 * Runs the function named "execute" in a script page named by the node's parameter string and
 * turns the script's result into the arrival outcome. Values are copied into a new
 * ArriveProcessParameter, the page's script scope is resolved, and the function is called with
 * that parameter. A null result or non-Boolean data counts as success. A false result flag raises
 * a WorkflowExternalException carrying the script's message, and Boolean data is returned as is.
 * Load and call failures map to code 9043 for an empty path, 9044 for a conversion failure and
 * 9045 for anything else.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.arrive.ArriveProcessParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowArriveProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

/**
 * <p>ＪＡＶＡＳＣＲＩＰＴ到着処理プラグイン実行モジュールです。</p>
 *
 */
public class ArriveProcessJavaScriptExecutorEvent extends WorkflowArriveProcessEventListener {

	/**
	 * 到着処理を起動する際に呼ばれて実行されます。
	 * このプラグインは、指定されたスクリプトの到着処理を起動します。<br>
	 *
	 * @param workflowParam インスタンス通知用パラメータ
	 *
	 * @return スクリプトがBooleanを返した場合はその値、それ以外はtrueが返ります。
	 *
	 * @throws WorkflowException
	 */
	@Override
	public boolean execute(WorkflowArriveProcessParameter workflowParam) throws WorkflowException {

		// The script page must define a function with this fixed name.
		String functionName = "execute";

		// ページパス取得
		String pagePath = workflowParam.getParameter();
		// Only the empty string is rejected here; a bad path fails later when the scope is
		// resolved.
		if("".equals(pagePath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9043", pagePath);
		}

		// ArriveProcessParameter作成
		ArriveProcessParameter param = new ArriveProcessParameter();
		// Values are copied field by field into the parameter type that the script receives.
		param.setActFlag(workflowParam.getActFlag());
		param.setApplyBaseDate(workflowParam.getApplyBaseDate());
		param.setContentsId(workflowParam.getContentsId());
		param.setContentsVersionId(workflowParam.getContentsVersionId());
		param.setFlowId(workflowParam.getFlowId());
		param.setFlowVersionId(workflowParam.getFlowVersionId());
		param.setLocaleId(workflowParam.getLocaleId());
		param.setLoginGroupId(workflowParam.getLoginGroupId());
		param.setMatterName(workflowParam.getMatterName());
		param.setMatterNumber(workflowParam.getMatterNumber());
		param.setNodeId(workflowParam.getNodeId());
		param.setParameter(workflowParam.getParameter());
		param.setPreNodeAuthCompanyCode(workflowParam.getPreNodeAuthCompanyCode());
		param.setPreNodeAuthOrgzCode(workflowParam.getPreNodeAuthOrgzCode());
		param.setPreNodeAuthOrgzSetCode(workflowParam.getPreNodeAuthOrgzSetCode());
		param.setPreNodeAuthUserCd(workflowParam.getPreNodeAuthUserCd());
		param.setPreNodeExecUserCd(workflowParam.getPreNodeExecUserCd());
		param.setPreNodeId(workflowParam.getPreNodeId());
		param.setPreNodeProcessComment(workflowParam.getPreNodeProcessComment());
		param.setPreNodeResultStatus(workflowParam.getPreNodeResultStatus());
		param.setPriorityLevel(workflowParam.getPriorityLevel());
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
            // The scope is resolved from the page path first, then the named function is called
            // and its return value converted to WorkflowJavaScriptPluginResult.
            ScriptScope scriptScope = WorkflowScriptPluginUtil.getScriptScope(pagePath);
            result = WorkflowScriptPluginUtil.executeScriptScope(scriptScope, functionName, WorkflowJavaScriptPluginResult.class, param);
        } catch (IllegalConversionException e) {
            // IllegalConversionException must be caught before the general Exception handler so
            // that it keeps its own code, 9044.
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9044", e, pagePath);
		} catch (Exception e) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9045", e, pagePath);
		}

        // A null result skips all checks and falls through to return true.
        if(result != null){
    		// A false result flag is reported as a WorkflowExternalException with the script's
    		// message rather than as a plugin exception.
    		if(!result.isResultFlag()){
    			// 異常処理
    			throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
    		}else{
    			// 返り値を取得
    			Object returnObj = result.getData();

    			// 返値がBoolean以外の場合は、trueとして処理を継続。
    			if( returnObj instanceof Boolean){
    				// Example: data Boolean.FALSE returns false, while data "no" (a String) is not
    				// a Boolean and gives true.
    				return ((Boolean)returnObj);
    			}
    		}
        }

		// Reached for a null result, or for a successful result whose data is null or not a
		// Boolean.
		return true;
	}

	/**
	 * 処理種別一覧の表示名を取得するために呼ばれます。
	 * @param workflowParam インスタンス通知用パラメータ
	 * @throws WorkflowException
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		Map<String, String> localeMap = new HashMap<String, String>();
		// The caption is the configured page path, keyed only by the current locale.
		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
		return localeMap;
	}
}
