/*
 * Calls the JavaScript function "execute" on the page path given by the node parameter, passing a
 * MatterStartProcessParameter copied from the workflow parameter and expecting a
 * WorkflowJavaScriptPluginResult back. An empty path or a result that can't be converted raises
 * IMW.PLG.ERR.9035, and any other failure of the call raises 9036. A returned result whose flag is
 * false raises WorkflowExternalException carrying the script's message. getDisplayName shows the
 * page path under the caller's locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_start;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterStartProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;

/**
 * 案件開始指定JavaScriptページ実行処理.<br>
 */
public class MatterStartProcessJavaScriptExecutorEvent extends
		WorkflowMatterStartProcessEventListener{


    @Override
    public void execute(WorkflowProcessParameter workflowParam)
    		throws WorkflowException {
    	
    	/** 実行する JavaScript の関数名 */
    	String functionName = "execute";
    	// The parameter is the page path; only the exact empty string is rejected below, with code
    	// 9035 and the path as argument.
    	String pagePath = workflowParam.getParameter();

        // パスが指定されていない場合
        if("".equals(pagePath)){
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9035",
                    pagePath);
        }
        
        // プラグイン用の引数に変換
        MatterStartProcessParameter param = new MatterStartProcessParameter();
        // All fields are copied so that the script receives the matter context through the
        // plugin-facing parameter type.
        param.setApplyBaseDate(workflowParam.getApplyBaseDate());
        param.setContentsId(workflowParam.getContentsId());
        param.setContentsVersionId(workflowParam.getContentsVersionId());
        param.setFlowId(workflowParam.getFlowId());
        param.setFlowVersionId(workflowParam.getFlowVersionId());
        param.setLocaleId(workflowParam.getLocaleId());
        param.setLoginGroupId(workflowParam.getLoginGroupId());
        param.setParameter(workflowParam.getParameter());
        param.setProcessDate(workflowParam.getProcessDate());
        param.setRouteId(workflowParam.getRouteId());
        param.setRouteVersionId(workflowParam.getRouteVersionId());
        param.setSystemMatterId(workflowParam.getSystemMatterId());
        param.setTargetLocales(workflowParam.getTargetLocales());
        param.setUserDataId(workflowParam.getUserDataId());

		/** JavaScriptの関数を実行 */
		WorkflowJavaScriptPluginResult workflowJavaScriptPluginResult;
		// The parameter is the sole element of the argument array, and the result is requested as
		// WorkflowJavaScriptPluginResult before the cast. IllegalConversionException must be
		// caught ahead of the general Exception, which would otherwise absorb it under 9036.
		try {
			/* 引数は配列でくるみます */
			workflowJavaScriptPluginResult = 
					(WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(
							pagePath, functionName, WorkflowJavaScriptPluginResult.class, 
							new Object[] { param });

		}  catch (IllegalConversionException e) {
            // 実行結果を WorkflowJavaScriptPluginResult に変換できない場合
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9035",
                    e,
                    pagePath);
		}  catch (Exception e) {
            // JavaScriptファイル内で発生したエラーの場合
			throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9036",
                    e,
                    pagePath);
		}
		
		// JavaScriptPlugin側の正常終了以外の場合はエラーを返す。
		if (workflowJavaScriptPluginResult != null
				&& !workflowJavaScriptPluginResult.isResultFlag()) {
			// A null result passes the check above and counts as success; only an explicit false
			// flag fails, with the script's own message as the exception text.
			throw new WorkflowExternalException(LevelType.ERROR, workflowJavaScriptPluginResult.getMessage());
		}

  }

  @Override
  public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
          throws WorkflowException {
    Map<String, String> localeMap = new HashMap<String, String>();

    // One entry keyed by the caller's locale, with the page path as the display text.
    localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
    
    return localeMap;
  }

}
