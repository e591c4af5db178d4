/*
 * Loads a Java class named by the node parameter, creates it with its no-argument constructor and,
 * if it implements MatterStartProcessEventListener, calls its execute with a
 * MatterStartProcessParameter copied from the workflow parameter. Each stage maps its failure to a
 * plugin error code carrying the class name. IMW.PLG.ERR.9034 covers an empty name or a class that
 * can't be found or instantiated, 9035 covers illegal access or a class of the wrong type, and
 * 9036 covers anything thrown by the plugin's execute. getDisplayName shows the configured class
 * name under the caller's locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_start;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessEventListener;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterStartProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;

/**
 * 案件開始指定JAVAクラス実行処理.<br>
 */

public class MatterStartProcessJavaExecutorEvent extends WorkflowMatterStartProcessEventListener{


    @Override
    public void execute(WorkflowProcessParameter workflowParam)
            throws WorkflowException {
        // The parameter holds the fully qualified class name; only the exact empty string is
        // rejected below.
        String classPath = workflowParam.getParameter();

        // パスが指定されていない場合
        if("".equals(classPath)){
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9034",
                    classPath);
        }
        // プラグイン用の引数に変換
        MatterStartProcessParameter param = new MatterStartProcessParameter();
        // Every field is copied so that the plugin sees the same matter context through the
        // plugin-facing parameter type, including the class name itself via setParameter.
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
        
        Object classInstance;
        try {
            // The thread context class loader is used, so the class must be visible to the loader
            // attached to the current thread.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
            classInstance = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            // 指定されたクラスを呼び出せない場合
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9034",
                    e,
                    classPath);
        } catch (InstantiationException e) {
            // 指定されたクラスを呼び出せない場合
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9034",
                    e,
                    classPath);
        } catch (IllegalAccessException e) {
            // 指定されたクラスにアクセスできない場合
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9035",
                    e,
                    classPath);
        }
        // Checking the type before the cast turns a wrong class into code 9035 rather than a
        // ClassCastException.
        if (!(classInstance instanceof MatterStartProcessEventListener)) {
            // 指定されたクラスが MatterStartProcessEventListener の実装ではない場合
            throw new WorkflowPluginException(
                    LevelType.ERROR,
                    "IMW.PLG.ERR.9035",
                    classPath);
        } else {
            // When the plugin throws InvocationTargetException, its target exception becomes the
            // cause; every other exception, a WorkflowException included, is also rewrapped as
            // 9036.
            try {
                // プラグインの実行
                ((MatterStartProcessEventListener) classInstance).execute(param);
            } catch (InvocationTargetException e) {
                // プラグイン内で発生したエラーの場合
                throw new WorkflowPluginException(
                        LevelType.ERROR,
                        "IMW.PLG.ERR.9036",
                        e.getTargetException(),
                        classPath);
            } catch (Exception e) {
                // その他のエラーの場合
                throw new WorkflowPluginException(
                        LevelType.ERROR,
                        "IMW.PLG.ERR.9036",
                        e,
                        classPath);
            }
        }
  }

  @Override
  public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
          throws WorkflowException {
    Map<String, String> localeMap = new HashMap<String, String>();

    // Exactly one entry, keyed by the caller's locale, with the class name as the display text.
    localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());
    
    return localeMap;
  }

}
