/*
 * Decides a transfer or extraction condition by loading a Java class whose fully qualified name is
 * the plugin parameter, creating it with its no-argument constructor and calling its execute
 * method by reflection. The workflow parameter is first copied field by field into a
 * RuleConditionParameter, which is the only argument the loaded class receives, and the Boolean it
 * returns becomes the judgment. An empty name, a class that cannot be loaded or created, a class
 * of the wrong type, or a failing execute call each raise a WorkflowPluginException carrying the
 * class name.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.rule.condition.RuleConditionEventListener;
import jp.co.eldeto.foundation.workflow.plugin.rule.condition.RuleConditionParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * 条件式判定処理(Javaクラス実行型)
 * 
 * ・転送条件・抽出条件の判定処理をJavaクラス(RuleConditionEventListener実装クラス)を実行して行う。
 * ・プラグイン情報にて、Javaのクラス名＋パッケージ名をフルパスで指定する。
 * 
 */
public class RuleConditionJavaExecutorEvent extends WorkflowRuleConditionEventListener {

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
		
		// The parameter string is the fully qualified class name; only the exact empty string is
		// rejected at this point.
		String classPath = workflowParam.getParameter();
		if ("".equals(classPath)) {
			// プラグイン情報のパラメータが未記述の場合
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9047",classPath);
		}
		
		// オブジェクト作成
		/*
		 * 入力パラメータはRuleConditionParameter に詰め替えて引き渡す。
		 */
		RuleConditionParameter param = new RuleConditionParameter();
		// Fifteen values are copied one by one onto a fresh RuleConditionParameter, so a value
		// added to the workflow parameter reaches the loaded class only if it is also copied here.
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
		
		
		Class<?> clazz;
		Object classInstance;
		try {
		    // The thread context class loader resolves the name, so the class is looked up in
		    // whatever loader the current thread carries rather than in this class's own loader.
		    ClassLoader loader = Thread.currentThread().getContextClassLoader();
            clazz = loader.loadClass(classPath);
		    // newInstance needs an accessible no-argument constructor; without one the
		    // InstantiationException or IllegalAccessException below is reported with the same
		    // code as a missing class.
		    classInstance = clazz.newInstance();
		} catch (ClassNotFoundException e) {
		    // 指定されたクラスが存在しない場合。
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9046", e, classPath);
		} catch (InstantiationException e) {
            // 指定されたクラスがインスタンス化できない場合。
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9046", e, classPath);
        } catch (IllegalAccessException e) {
            // 指定されたクラスがインスタンス化できない場合。
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9046", e, classPath);
        }

		// The type check runs only after construction, so the constructor of a class of the wrong
		// type has already run when it is rejected here.
		if (!(classInstance instanceof RuleConditionEventListener)) {
		    // 指定されたクラスがRuleConditionEventListener でない場合。
		    throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9047",classPath);
		}
		
        try {
            // リフレクションでexecuteメソッド実行。
            Method method = clazz.getMethod("execute", new Class[]{RuleConditionParameter.class});
            // A null return fails when unboxed and is reported through the general catch below
            // with the same code as other call failures.
            return ((Boolean)method.invoke(classInstance, new Object[]{param})).booleanValue();
            
        } catch (InvocationTargetException e) {
            // executeメソッド内でスローされた例外を通知。
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9048", e.getTargetException(), classPath);

        } catch (Exception e) {
            // executeメソッドの実行に失敗。
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9048", e, classPath);
        }
	}
	
	/**
	 * 表示名取得処理
	 * 
	 * @param workflowParam 拡張ポイントパラメータ
	 * @return Java実行転送条件プラグインの表示名を返す。　Mapのkeyはロケール。　各ロケールに対応したプラグインの表示名をストリングで指定する。
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
			throws WorkflowException {
		Map<String, String> localeMap = new HashMap<String, String>();
		// The map has one entry, keyed by the caller's locale, so the class name itself is shown
		// as the display name in that locale.
		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
		return localeMap;
	}
	
}
