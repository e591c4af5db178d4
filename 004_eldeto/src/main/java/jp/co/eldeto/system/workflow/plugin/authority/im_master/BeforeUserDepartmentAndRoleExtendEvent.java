/*
 * Passes a department logic and a role logic through ExtendEventBase. Before execute,
 * getTargetUserList, getUserInfoList or getTargetUserOrgzList delegate to the base class,
 * modifyParam rewrites the WorkflowAuthorityParameter's parameter string in place: the first '|'
 * field becomes the department code from getBeforeUserDepartmentParam as returned, with no '^true'
 * suffix, and the second field is kept. getDisplayName leaves the parameter alone and prefixes
 * every inherited per-locale name with caption 'IMW.CAP.PLG.0055'.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * NextNodeUserListTypeおよびBeforeUserListTypeのWorkflowAuthority.IM_Mastrer用 拡張<br>
 *
 */
public class BeforeUserDepartmentAndRoleExtendEvent extends ExtendEventBase {

    /**
     * The execute list gets department first and role second, once per instance.
     */
    public BeforeUserDepartmentAndRoleExtendEvent() {
        // 部門のロジックを設定
        super.addExecuteList(new DepartmentExtendLogic());

        // 役割のロジックを設定
        super.addExecuteList(new RoleExtendLogic());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserDataModel> execute(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);

        // Delegates with the same workflowParam, now holding the department-based parameter.
        return super.execute(workflowParam, matterParam);
    }
    
    /**
     * パラメータ編集。
     * 
     * @param workflowParam WorkflowAuthorityParameter
     * @param matterParam WorkflowMatterParameter
     * @throws WorkflowException ワークフロー例外
     */
    private void modifyParam(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータチェック
        if ((workflowParam == null) || (matterParam == null)) {
            // ERROR
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
            // Reached only if dispatchException returns; it keeps null arguments from being
            // dereferenced.
            return;
        }
        
        // The configured value must split into exactly two '|' fields; the first is replaced and
        // the second carried over.
        String parameter = workflowParam.getParameter();
        String[] params = parameter.split("\\|");
        // Only the count is tested: '|B' still passes because split keeps a leading empty field,
        // while trailing empties are dropped so 'A|' fails.
        if (params.length != 2) {
            // ERROR
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
            // On a bad count the parameter is left unchanged.
            return;
        }
        
        // 前処理者の組織取得
        String departmentCode = super.getBeforeUserDepartmentParam(workflowParam.getLoginGroupId(),
                workflowParam.getLocaleId(), matterParam.getSystemMatterId(), matterParam.getNodeId());

        // Trace: configured 'X|G2' with the lookup returning 'D5' becomes 'D5|G2'; a second call
        // on the same object splits that into two fields and rebuilds it unchanged.
        departmentCode = departmentCode + "|" + params[1];
        
        // パラメータ設定
        workflowParam.setParameter(departmentCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getDisplayName(final WorkflowParameter workflowParam) throws WorkflowException {

        // 表示名取得
        Map<String, String> localeMap = super.getDisplayName(workflowParam);
        
        MessageManager manager = MessageManager.getInstance();
        
        try {
            // Each value in the base class's map is replaced in place; an empty map is returned
            // empty.
            for (Map.Entry<String, String> entry : localeMap.entrySet()) {
                // ロケール
                Locale locale = LocaleUtil.toLocale(entry.getKey());
                // メッセージ + 元の表示名
                entry.setValue(manager.getMessage(locale, "IMW.CAP.PLG.0055") + entry.getValue()
                        );
            }
        } catch (Exception e) {
            // Any exception, checked or runtime, is wrapped; entries changed before it stay
            // changed.
            throw new WorkflowPluginException(e);
        }
        
        // Example: base name 'N' under 'ja' becomes the 0055 caption in that locale followed by
        // 'N'.
        return localeMap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam, WorkflowSortCondition[] sort) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);
        // Target users are found with the rewritten parameter; sort is untouched.
        return super.getTargetUserList(workflowParam, matterParam, sort);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, ITargetData[]> getUserInfoList(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam, WorkflowSortCondition[] sort) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);
        // User info is queried with the same rewritten value.
        return super.getUserInfoList(workflowParam, matterParam, sort);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(
            final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);
        // Rewritten before the organization lookup as well, so all four entry points agree.
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
