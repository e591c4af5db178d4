/*
 * Runs a Java class named by the plugin parameter as the end-of-matter process. execute rejects an
 * empty name and copies the engine's parameter fields into a MatterEndProcessParameter. It then
 * loads and instantiates the class through the thread context class loader, checks that the
 * instance is a MatterEndProcessEventListener, and returns whatever that listener's execute
 * returns. Each stage has its own plugin error key: 9037 for loading, 9038 for an empty name or
 * wrong type, and 9039 for a failure inside the listener. getDisplayName shows the class name
 * itself.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_end;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessEventListener;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterEndProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;

public class MatterEndProcessJavaExecutorEvent extends WorkflowMatterEndProcessEventListener {

    @Override
    public boolean execute(WorkflowMatterEndProcessParameter workflowParam) throws WorkflowException {

        String classPath = workflowParam.getParameter();

        // Only the empty string is rejected here; a null name is not checked and goes on to
        // loadClass.
        if ("".equals(classPath)) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9038", classPath);
        }

        // パラメータの作成
        MatterEndProcessParameter param = new MatterEndProcessParameter();

        // The listener gets its own parameter object, so every field must be copied one by one; a
        // field added to the engine parameter reaches the listener only if a matching setter call
        // is added here.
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

        // ロード
        Object classInstance;
        try {
            // Loading through the context class loader resolves the name against the current
            // thread's loader; newInstance needs an accessible no-argument constructor, and each
            // call creates a fresh instance.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
            classInstance = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9037", e, classPath);
        } catch (InstantiationException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9037", e, classPath);
        } catch (IllegalAccessException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9037", e, classPath);
        }

        // クラスのparamのメソッド実行
        if (!(classInstance instanceof MatterEndProcessEventListener)) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9038", classPath);
        }
        try {
            return ((MatterEndProcessEventListener)classInstance).execute(param);

        } catch (InvocationTargetException e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9039", e.getTargetException(), classPath);
        } catch (Exception e) {
            throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9039", e, classPath);
        }
    }

    /**
     * Returns a single entry keyed by the caller's locale, with the raw parameter as its value;
     * for example, locale "en" maps to the configured class name. Target locales are not
     * consulted, unlike the stamp plugins.
     */
    @Override
    public Map<String,String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

        //はじめに結果格納用のMapを準備
        Map<String, String> localeMap = new HashMap<String, String>();
        //パラメータ（クラス名）をそのまま表示名にする
        localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

        return localeMap;
    }

}
