/*
 * Arrival handler that hands the work to another arrival listener class named by the node's
 * parameter string. execute copies the incoming values into a new ArriveProcessParameter. It then
 * loads the class through the thread's context class loader, creates it with its no-argument
 * constructor and checks that it is an ArriveProcessEventListener. The delegate's boolean becomes
 * this listener's result. Failures map to codes: 9043 for an empty or unknown class, 9044 for
 * instantiation or type problems and 9045 for anything thrown by the delegate.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.arrive.ArriveProcessEventListener;
import jp.co.eldeto.foundation.workflow.plugin.process.arrive.ArriveProcessParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowArriveProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

public class ArriveProcessJavaExecutorEvent extends WorkflowArriveProcessEventListener {

	/**
	 * 到着処理を起動する際に呼ばれて実行されます。
	 * このプラグインは、別クラスの到着処理を起動します。<br>
	 *
	 * @param workflowParam インスタンス通知用パラメータ
	 *
	 * @return 呼び出した到着処理の応答結果が返ります。
	 *
	 * @throws WorkflowException
	 */
	@Override
	public boolean execute(WorkflowArriveProcessParameter workflowParam) throws WorkflowException {

		// クラスパス取得
		String classPath = workflowParam.getParameter();
		// Only the empty string is rejected here; other bad names fail later at class loading.
		if("".equals(classPath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9043", classPath);
		}

		// ArriveProcessParameter作成
		ArriveProcessParameter param = new ArriveProcessParameter();
		// The delegate takes ArriveProcessParameter rather than the engine's own parameter type,
		// so each value is moved across field by field.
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
		// The parameter passed on is the same string that names the delegate class.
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

		Object classInstance;
		try {
		    // The context class loader lets classes visible to the current thread be loaded, not
		    // only those visible to this class's own loader.
		    ClassLoader loader = Thread.currentThread().getContextClassLoader();
		    Class<?> clazz = loader.loadClass(classPath);
		    // Class.newInstance needs an accessible no-argument constructor; without one,
		    // InstantiationException or IllegalAccessException is mapped to 9044 below.
		    classInstance = clazz.newInstance();
		} catch (ClassNotFoundException e) {
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9043", e, classPath);
		} catch (InstantiationException e) {
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9044", e, classPath);
		} catch (IllegalAccessException e) {
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9044", e, classPath);
		}

		// Checking the type before the cast yields code 9044 instead of a ClassCastException.
		if (!(classInstance instanceof ArriveProcessEventListener)) {
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9044", classPath);
		}

		// 到着処理の実行
		try {
			ArriveProcessEventListener listener = (ArriveProcessEventListener) classInstance;
			// A new instance is created for each call, so the delegate keeps no state between
			// arrivals.
			return listener.execute(param);
		} catch (InvocationTargetException e) {
			// The target exception is unwrapped, so the recorded cause is the delegate's own
			// failure rather than the reflective wrapper.
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9045", e.getTargetException(), classPath);
		} catch (Exception e) {
			// Any other exception from the delegate, including a WorkflowException, is wrapped
			// under code 9045.
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9045", e, classPath);
		}
	}

	/**
	 * 処理種別一覧の表示名を取得するために呼ばれます。
	 * @param workflowParam インスタンス通知用パラメータ
	 * @throws WorkflowException
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		Map<String, String> localeMap = new HashMap<String, String>();
		// The caption is the configured class name, keyed only by the current locale; target
		// locales are ignored.
		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
		return localeMap;
	}
}
