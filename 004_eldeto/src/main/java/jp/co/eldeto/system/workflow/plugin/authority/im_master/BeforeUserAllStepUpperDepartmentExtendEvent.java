/*
 * Drives a single upper-department logic through ExtendEventBase. Before execute,
 * getTargetUserList, getUserInfoList or getTargetUserOrgzList reach the base class, modifyParam
 * replaces the WorkflowAuthorityParameter's whole parameter string with the department code from
 * getBeforeUserDepartmentParam plus '^true', so any configured value is discarded. getDisplayName
 * does not use the base class's names; it builds a fresh map with one localized caption per target
 * locale.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.HashMap;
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * NextNodeUserListTypeのWorkflowAuthority.IM_Mastrer用 拡張<br>
 *
 */
public class BeforeUserAllStepUpperDepartmentExtendEvent extends ExtendEventBase {

    /**
     * Registers a single logic; unlike the paired variants there is no second parameter field to
     * carry over.
     */
    public BeforeUserAllStepUpperDepartmentExtendEvent() {
        // 上位組織のロジックを設定
        super.addExecuteList(new UpperDepartmentExtendLogic());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserDataModel> execute(final WorkflowAuthorityParameter workflowParam,
            final WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータ編集
        this.modifyParam(workflowParam, matterParam);

        // The base class receives the rewritten value: with the lookup returning 'D3' the
        // parameter is 'D3^true' whatever it held before, and repeated calls rebuild the same
        // string.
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
            // If dispatchException returns, this leaves the parameter untouched and avoids
            // dereferencing a null argument.
            return;
        }

        // 前処理者の組織取得
        String departmentCode = super.getBeforeUserDepartmentParam(workflowParam.getLoginGroupId(),
                workflowParam.getLocaleId(), matterParam.getSystemMatterId(), matterParam.getNodeId());

        // 直下部門指定
        departmentCode = departmentCode + "^" + Boolean.toString(true);
        // パラメータ設定
        workflowParam.setParameter(departmentCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getDisplayName(final WorkflowParameter workflowParam) throws WorkflowException {
        
        // 表示名マップ
        Map<String, String> localeMap = new HashMap<String, String>();
        
        // Unlike the paired variants, no base display name is fetched; every value comes from
        // caption 'IMW.CAP.PLG.0041' alone.
        MessageManager manager = MessageManager.getInstance();
        
        try {
            // One entry per target locale ID, keyed by the ID as given; duplicates collapse into
            // one key and an empty list yields an empty map.
            for (String localeId :workflowParam.getTargetLocales()) {
                // ロケール
                Locale locale = LocaleUtil.toLocale(localeId);
                // 表示名
                localeMap.put(localeId, manager.getMessage(locale, "IMW.CAP.PLG.0041"));
            }
        } catch (Exception e) {
            // Any exception from locale conversion or lookup is wrapped, and the partly filled map
            // is discarded.
            throw new WorkflowPluginException(e);
        }
        
        // Example: target locales 'ja' and 'en' give two entries, each the 0041 caption in that
        // locale.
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
        // Target users are looked up with the department-based parameter; sort passes through
        // unchanged.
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
        // Same rewrite before the organization lookup, so all four entry points see the same
        // parameter.
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }

}
