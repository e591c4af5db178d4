/*
 * Decides a transfer or extraction condition by calling the execute function of a JavaScript page
 * file whose path is the plugin parameter, passing a RuleConditionParameter copied from the
 * workflow parameter. JavaScriptUtility converts the function's return into a
 * WorkflowJavaScriptPluginResult, and a failed conversion or any other exception becomes a
 * WorkflowPluginException carrying the path. A result that reports failure raises its own message
 * as a WorkflowExternalException; otherwise the condition holds only when the result data is
 * Boolean true.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.rule.condition.RuleConditionParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * 条件式判定処理(JS実行型)
 * 
 * ・転送条件・抽出条件の判定処理をJavaScriptのページファイルのexecute関数を実行して行う。
 * ・プラグイン情報にて、ページファイルのパスを指定する。
 * 
 */
public class RuleConditionJavaScriptExecutorEvent extends WorkflowRuleConditionEventListener {

	/**
	 * 条件式判定処理
	 * 
	 * @param workflowParam 拡張ポイントパラメータ
	 * @return 判定結果(true:所属する,false:所属しない)
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public boolean execute(WorkflowRuleConditionParameter workflowParam) throws WorkflowException {
		
		String functionName = "execute";
		
		// The parameter string is the page file path; only the exact empty string is rejected at
		// this point.
		String pagePath = workflowParam.getParameter();
		if ("".equals(pagePath)) {
			// プラグイン情報のパラメータが未記述の場合
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9046",pagePath);
		}
		
		// オブジェクト作成
		/*
		 * 入力パラメータはRuleConditionParameter に詰め替えて引き渡す。
		 */
		RuleConditionParameter param = new RuleConditionParameter();
		// The same fifteen values as in the Java executor are copied, and the page's execute
		// function receives only this object.
		param.setApplyBaseDate(workflowParam.getApplyBaseDate());
		param.setContentsId(workflowParam.getContentsId());
		param.setContentsVersionId(workflowParam.getContentsVersionId());
		param.setFlowId(workflowParam.getFlowId());
		param.setFlowVersionId(workflowParam.getFlowVersionId());
		param.setLocaleId(workflowParam.getLocaleId());
		param.setLoginGroupId(workflowParam.getLoginGroupId());
		param.setNodeId(workflowParam.getNodeId());
		param.setParameter(workflowParam.getParameter());
		param.setProcessDate(workflowParam.getProcessDate());
		param.setRouteId(workflowParam.getRouteId());
		param.setRouteVersionId(workflowParam.getRouteVersionId());
		param.setSystemMatterId(workflowParam.getSystemMatterId());
		param.setTargetLocales(workflowParam.getTargetLocales());
		param.setUserDataId(workflowParam.getUserDataId());
		
		
        WorkflowJavaScriptPluginResult result = null;

        try {
            //戻り値はWorkflowJavaScriptPluginResult のためキャストする。
            result = (WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(pagePath, "execute", WorkflowJavaScriptPluginResult.class, new Object[]{param});
            
        } catch (IllegalConversionException e) {
            // 戻り値の変換に失敗した場合
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9046", e, pagePath);
            
        } catch (Exception e) {
            // Any exception other than a return-value conversion failure is wrapped here with the
            // page path.
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9047", e, pagePath);
        }

        // A null result is not treated as an error; it falls through to the final false.
        if (result != null) {
            // When the page reports failure, its message is raised as a WorkflowExternalException
            // rather than a plugin exception.
            if (!result.isResultFlag()) {
                // プラグイン側でエラー応答されていた場合
                throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
            }
            // Data of any other type is ignored, so a string "true" still leaves the condition
            // false.
            Object returnObj = result.getData();
            if (returnObj instanceof Boolean) {
                return ((Boolean)returnObj).booleanValue();
            }
        }
        // Reached when the result is null or its data is not a Boolean.
        return false;
       
	}
	
	/**
	 * 表示名取得処理
	 * 
	 * @param workflowParam 拡張ポイントパラメータ
	 * @return JS実行転送条件プラグインの表示名を返す。　Mapのkeyはロケール。　各ロケールに対応したプラグインの表示名をストリングで指定する。
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
			throws WorkflowException {
		Map<String, String> localeMap = new HashMap<String, String>();
		// The page path keyed by the caller's locale is the only entry, so the path serves as the
		// display name.
		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
		return localeMap;
	}
	
}
