/*
 * Runs a workflow action-process step by loading a Java class named in the step's parameter and
 * calling the method whose name matches the result status. execute maps the status through
 * ProcessEventUtil.getFunctionName and copies the workflow parameter into an
 * ActionProcessParameter. It then instantiates the class through the thread context class loader,
 * checks that it implements ActionProcessEventListener, and invokes the matching method with the
 * parameter and user map, returning its String result. Each failure to load, type-check or invoke
 * becomes a WorkflowPluginException carrying the class path and function name.
 */
package jp.co.eldeto.system.workflow.plugin.process.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.action.ActionProcessEventListener;
import jp.co.eldeto.foundation.workflow.plugin.process.action.ActionProcessParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowActionProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;
import jp.co.eldeto.system.workflow.plugin.process.ProcessEventUtil;

/**
 * <pre>
 * 文字列や識別子に応じて、自由な処理を実行するイベントクラス。(Java)
 * </pre>
 *
 * <p>
 * 「文字列」を「Java」として起動
 * </p>
 */
public class ActionProcessJavaExecutorEvent extends WorkflowActionProcessEventListener {

    /**
     * <pre>
     * イベント操作実装
     * </pre>
     * @param workflowParam ワークフローパラメータ
     * @param userParam ユーザパラメータ
     * @return String 操作結果に対応した文字列
     */
    @Override
    public String execute(final WorkflowActionProcessParameter workflowParam
                        , final Map<String, Object> userParam) throws WorkflowException {

        //resultStatusに応じた処理を実行するための、イベント関数名を設定
        String functionName = ProcessEventUtil.getFunctionName(workflowParam.getResultStatus());

        // An unmapped status stops here before any class is loaded, and the message receives the
        // empty function name.
        if ("".equals(functionName)) {
            throw new WorkflowException(LevelType.ERROR, "IMW.PLG.ERR.9040", functionName);
        }

        //プラグイン例外処理用に、処理対象パスを保存しておく
        String classPath = workflowParam.getParameter();
        // Only the empty string is checked; the value is used as the fully qualified name of the
        // class to load.
        if ("".equals(classPath)) {
            //プラグイン設定値（クラスパス）が存在しません。
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9041"
                            ,classPath, functionName);
        }

        //プラグイン用パラメータクラスに対して、引数を設定
        ActionProcessParameter param = new ActionProcessParameter();
        // Fields are copied one by one into the parameter the plugin receives, so a field added to
        // the workflow parameter reaches plugins only if it is copied here too.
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

        //パラメータで指定されたクラスに対して実行を行う。
        Class<?> clazz;
        Object classInstance;
        try {
            // The context class loader finds classes visible to the current thread; a new instance
            // is built on every call through the class's no-argument constructor.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            clazz = loader.loadClass(classPath);
            classInstance = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9040", e
                            , classPath, functionName);
        } catch (InstantiationException e) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9040", e
                            , classPath, functionName);
        } catch (IllegalAccessException e) {
            //プラグロイン実行時に例外が発生しました。(クラス:{0} 関数:{1})
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9040", e
                            , classPath, functionName);
        }

        // The type check comes after construction, so a non-listener class's constructor has
        // already run when this error is raised.
        if (!(classInstance instanceof ActionProcessEventListener)) {
            //プラグイン処理対象クラスが存在しません。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9041"
                            ,classPath, functionName);
        }

        //処理実行
        try {
            // The plugin needs a public method named after the function with parameters
            // (ActionProcessParameter, Map), for example approve(param, map); getMethod also finds
            // inherited public methods.
            Method method = clazz.getMethod(functionName, new Class<?>[] {ActionProcessParameter.class, Map.class });
            // The return value is cast to String; exceptions thrown inside the plugin arrive
            // wrapped in InvocationTargetException, and their target exception becomes the cause
            // of the plugin exception.
            return (String) method.invoke(classInstance, new Object[]{param, userParam});
        } catch (InvocationTargetException e) {
            //プラグイン処理対象クラスの処理結果確定でエラーとなりました。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042",
                    e.getTargetException(), classPath, functionName);
        } catch (SecurityException e) {
            //プラグイン処理対象クラスの処理結果確定でエラーとなりました。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042", e, classPath, functionName);
        } catch (NoSuchMethodException e) {
            //プラグイン処理対象クラスの処理結果確定でエラーとなりました。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042", e, classPath, functionName);
        } catch (IllegalArgumentException e) {
            //プラグイン処理対象クラスの処理結果確定でエラーとなりました。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042", e, classPath, functionName);
        } catch (IllegalAccessException e) {
            //プラグイン処理対象クラスの処理結果確定でエラーとなりました。（クラス:{0} 関数:{1}）
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9042", e, classPath, functionName);
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see jp.co.eldeto.foundation.workflow.plugin.process.ProcessEventListener#getDisplayName()
     */
    @Override
    public Map<String, String> getDisplayName(final WorkflowParameter workflowParam)
        throws WorkflowException {
        // The display name is the configured class path, stored as the only entry under the
        // request's locale id.
        Map<String, String> localeMap = new HashMap<>();
        localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
        return localeMap;
    }
}
