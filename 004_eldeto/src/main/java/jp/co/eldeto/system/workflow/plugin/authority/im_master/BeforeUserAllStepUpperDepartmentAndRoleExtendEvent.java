/*
 * Feeds an upper-department logic and a role logic through ExtendEventBase. execute,
 * getTargetUserList, getUserInfoList and getTargetUserOrgzList each call modifyParam first, which
 * overwrites the WorkflowAuthorityParameter's parameter string in place, and then delegate to the
 * base class with the same objects. The new string is the department code from
 * getBeforeUserDepartmentParam with a '^true' suffix, followed by '|' and the second configured
 * field. getDisplayName does not rewrite anything; it prefixes the inherited per-locale names with
 * a localized caption.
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * NextNodeUserListTypeのWorkflowAuthority.IM_Mastrer用 拡張<br>
 *
 */
public class BeforeUserAllStepUpperDepartmentAndRoleExtendEvent extends ExtendEventBase {

    /**
     * Upper department is added to the execute list before role; both are fixed at construction.
     */
    public BeforeUserAllStepUpperDepartmentAndRoleExtendEvent() {
        // 上位組織のロジックを設定
        super.addExecuteList(new UpperDepartmentExtendLogic());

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

        // The base class receives workflowParam already rewritten, since modifyParam calls
        // setParameter on this same object.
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
            // If dispatchException returns, this return keeps the null argument from being
            // dereferenced and leaves the parameter as it was.
            return;
        }

        String parameter = workflowParam.getParameter();
        String[] params = parameter.split("\\|");
        // Only the count is checked: '|B' passes with an empty first field because split keeps a
        // leading empty string, while 'A|B|C' or 'A' fail.
        if (params.length != 2) {
            // ERROR
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
            return;
        }

        // 前処理者の組織取得
        String departmentCode = super.getBeforeUserDepartmentParam(workflowParam.getLoginGroupId(),
                workflowParam.getLocaleId(), matterParam.getSystemMatterId(), matterParam.getNodeId());

        // 直下部門指定
        departmentCode = departmentCode + "^" + Boolean.toString(true);

        // Trace: configured 'X|R7' with the lookup returning 'D2' gives 'D2^true|R7'; the first
        // field 'X' never reaches the base class.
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
            // Each entry of the base map is overwritten in place, so the returned map is the same
            // object the base class produced.
            for (Map.Entry<String, String> entry : localeMap.entrySet()) {
                // ロケール
                Locale locale = LocaleUtil.toLocale(entry.getKey());
                // メッセージ + 元の表示名
                entry.setValue(manager.getMessage(locale, "IMW.CAP.PLG.0057") + entry.getValue()
                );
            }
        } catch (Exception e) {
            // Any exception, including runtime ones from locale conversion or lookup, is wrapped
            // here; entries already processed remain changed.
            throw new WorkflowPluginException(e);
        }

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
        // Rewritten first so the target list uses the department-based parameter; sort is passed
        // through untouched.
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
        // A second modifyParam on the same object does not stack suffixes: 'D2^true|R7' splits
        // into two fields and, with the same department, rebuilds the identical string.
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
