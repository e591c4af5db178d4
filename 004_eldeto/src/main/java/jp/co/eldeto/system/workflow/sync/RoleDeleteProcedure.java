/*
 * Handles role deletion by looking up the role-delete sync plugin for the login group and creating
 * every listener instance the plugin declares. It calls postDeleteRole on each instance that
 * implements IWorkflowRoleDeleteProcedure. A failing listener does not stop the others. The names
 * of all failed listeners are gathered and reported in one WorkflowException after the loop.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.ArrayList;
import java.util.Collection;

import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.plugin.PluginDescriptor;
import jp.co.eldeto.foundation.plugin.PluginManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.IWorkflowRoleDeleteProcedure;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class RoleDeleteProcedure extends ExternalEventWorkflowAdapter {

    private static final String EXTENSION_POINT_ROLE = "jp.co.eldeto.workflow.plugin.sync.role";

    private static final String PLUGIN_ID_ROLE_DELETE = "jp.co.eldeto.workflow.plugin.sync.role.delete";

    // リスナークラスを生成するノードのパス
    private static final String NODE_PATH = "listener/class";

    /**
     * ロールを削除すると呼び出されるメソッドです。<br>
     * 
     * @param data ロール情報
     * @exception WorkflowException：
     * <pre>
     *   ワークフロー機能内で何らかの例外が送出されました。
     * </pre>
     */
    public void roleDelete(RoleInfo data) throws WorkflowException {

        // The group ID comes from the current account context, not from data. Only the role ID is
        // taken from the deleted role.
        AccountContext accountContext = (AccountContext) Contexts.get(AccountContext.class);
        String groupId = accountContext.getLoginGroupId();
        String roleId = data.getRoleId();

        // プラグインマネージャ生成取得
        PluginManager manager = new PluginManager(null, groupId);
        PluginDescriptor pluginDescriptor = manager.getPluginDescriptor(EXTENSION_POINT_ROLE, PLUGIN_ID_ROLE_DELETE);

        // プラグインがまだ追加されていない場合は、何も行なわない
        if (pluginDescriptor == null) {
            return;
        }
        // リスナーのインスタンスを全て生成
        Collection<Object> collection = pluginDescriptor.createInstances(NODE_PATH);
        if (collection != null) {
            // Holds the simple class names of listeners that threw, so one failure does not
            // prevent the remaining listeners from running.
            ArrayList<String> errorLitenerList = new ArrayList<String>();
            // ロール削除後処理呼び出し
            for (Object classInstance : collection) {
                if (classInstance instanceof IWorkflowRoleDeleteProcedure) {
                    try {
                        ((IWorkflowRoleDeleteProcedure) classInstance).postDeleteRole(groupId, roleId);
                    }
                    catch (AccessSecurityListenerExcpetion e) {
                        errorLitenerList.add(classInstance.getClass().getSimpleName());
                    }
                }
                else {
                    // Instances of any other type are logged with their fully qualified class name
                    // and skipped. They never cause the exception below.
                    logger.error(WorkflowUtil.getMessage("IMW.PLG.ERR.9044", classInstance.getClass().getName()));
                }
            }
            // Example: listeners A, B and C, where A and C throw. B still runs, and the exception
            // carries "[A, C]", the list's toString form.
            if (errorLitenerList.size() > 0) {
                WorkflowException e = new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9052", errorLitenerList.toString());
                // The exception is logged through the dispatcher first and then thrown to the
                // caller.
                WorkflowExceptionDispatcher.printLog(e);
                throw e;
            }
        }
    }
}
