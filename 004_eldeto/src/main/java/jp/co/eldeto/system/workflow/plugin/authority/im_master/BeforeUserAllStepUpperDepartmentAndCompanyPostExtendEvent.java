/*
 * Runs an upper-department logic and a company-post logic through ExtendEventBase. Every entry
 * point that takes a WorkflowAuthorityParameter first calls modifyParam, which rewrites that
 * object's parameter string in place, and then passes the same objects to the base class. The
 * rewrite keeps the second '|' field and replaces the first with the department code from
 * getBeforeUserDepartmentParam plus '^true'. getDisplayName leaves the parameter alone and
 * prefixes each inherited display name with a localized caption.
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * NextNodeUserListTypeのWorkflowAuthority.IM_Mastrer用 拡張<br>
 *
 */
public class BeforeUserAllStepUpperDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {

    /**
     * Registers upper department first, then company post; the list is built once per instance.
     */
    public BeforeUserAllStepUpperDepartmentAndCompanyPostExtendEvent() {
        // 上位組織のロジックを設定
        super.addExecuteList(new UpperDepartmentExtendLogic());

        // 会社の役職のロジックを設定
        super.addExecuteList(new CompanyPostExtendLogic());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserDataModel> execute(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);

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
            // If dispatchException returns, this stops before any getter is called on a null
            // argument and leaves the parameter unchanged.
            return;
        }

        String parameter = workflowParam.getParameter();
        // split takes a regex, hence the escaped pipe; trailing empty fields are dropped, so 'A|'
        // gives one field and fails the check below, as does 'A|B|C'.
        String[] params = parameter.split("\\|");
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

        // Example: configured 'X|R1' with getBeforeUserDepartmentParam returning 'D1' becomes
        // 'D1^true|R1', and 'X' is discarded; a repeat call on the same object splits that into
        // two fields again and rebuilds the same string while the lookup returns the same code.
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
            // The base class's map is changed in place through setValue, keeping its locale keys;
            // an empty map is returned empty.
            for (Map.Entry<String, String> entry : localeMap.entrySet()) {
                // ロケール
                Locale locale = LocaleUtil.toLocale(entry.getKey());
                // メッセージ + 元の表示名
                entry.setValue(manager.getMessage(locale, "IMW.CAP.PLG.0057") + entry.getValue()
                );
            }
        } catch (Exception e) {
            // Entries updated before the failure stay changed in the map, since the update happens
            // in place.
            throw new WorkflowPluginException(e);
        }

        // Example: base value 'N' for key 'ja' becomes the 'IMW.CAP.PLG.0057' caption for that
        // locale followed by 'N'.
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
        // Same rewrite as execute, so the target users are resolved from the looked-up department,
        // not the configured first field.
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
        // Rewrites before the organization lookup too, so all four entry points query with the
        // same value.
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
