/*
 * Resolves approver candidates from the departments below the previous processor's department,
 * using only LowerDepartmentExtendLogic registered with ExtendEventBase. Each user-resolving entry
 * point first calls modifyParam, which overwrites the parameter string on the caller's
 * WorkflowAuthorityParameter with that department code followed by ^true. It then delegates to the
 * superclass, which reads the rewritten value. Any entered text is discarded. getDisplayName
 * builds its own per-locale map from one caption instead of extending the superclass names.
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;

/**
 * 前処理者の部署を基点に、下位部署で対象ユーザを取得します。<br>
 * 任意文字列はありません。
 */
public class BeforeUserAllStepLowerDepartmentExtendEvent extends ExtendEventBase {

    /**
     * コンストラクタ <br>
     * 実行ブロジックに以下のクラスを追加します。
     * <ul>
     * <li>{@link LowerDepartmentExtendLogic}</li>
     * </ul>
     */
    public BeforeUserAllStepLowerDepartmentExtendEvent() {
        super();

        // Only the department logic is registered, matching a parameter string that carries just
        // the department part with no '|' section.
        super.addExecuteList(new LowerDepartmentExtendLogic());
    }

    /**
     * ユーザリストを返します。
     *
     * @param workflowParam 承認ワークフロー用情報
     * @param matterParam ワークフロー情報
     * @return ユーザリスト
     * @throws WorkflowException ワークフロー例外
     *
     * @see ExtendEventBase#execute(WorkflowAuthorityParameter, WorkflowMatterParameter)
     */
    @Override
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

        // Must run before super.execute, which reads the rewritten parameter from the same
        // workflowParam object.
        this.modifyParam(workflowParam, matterParam);

        return super.execute(workflowParam, matterParam);
    }

    /**
     * パラメータを部署プラグイン実行の形式に修正します。
     *
     * @param workflowParam 承認ワークフロー用情報
     * @param matterParam ワークフロー情報
     * @throws WorkflowException ワークフロー例外
     */
    private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

        // Null arguments skip the rewrite and dispatch the format error; if dispatchException
        // returns normally, the caller delegates with the parameter unchanged.
        if(workflowParam != null && matterParam != null) {
            // The department belongs to the previous processor, so the matter's node ID is passed
            // along with login group, locale and system matter ID.
            String applyUserDepartmentCode = super.getBeforeUserDepartmentParam(
                    workflowParam.getLoginGroupId(),
                    workflowParam.getLocaleId(),
                    matterParam.getSystemMatterId(),
                    matterParam.getNodeId());

            // For a looked-up code D the stored parameter is "D^true". The old value is never
            // read, so repeated calls write the same string for the same department.
            String pluginParam = applyUserDepartmentCode + "^" + "true";
            workflowParam.setParameter(pluginParam);
        } else {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
        }
    }

    /**
     * 表示名称を返します。
     *
     * @param workflowParam 承認ワークフロー用情報
     * @return 表示名称
     * @throws WorkflowException ワークフロー例外
     */
    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

        // A fresh map is built, so no superclass display name takes part in the result.
        Map<String, String> localeMap = new HashMap<String, String>();

        MessageManager messageManager = MessageManager.getInstance();
        try {
            // The map gets one entry per target locale ID, and a repeated ID overwrites its
            // earlier entry. A null array makes the for-each loop throw a NullPointerException,
            // which the catch below wraps.
            String[] locales = workflowParam.getTargetLocales();
            for (String localeId : locales) {
                Locale locale = LocaleUtil.toLocale(localeId);
                // Each locale maps to the caption for key IMW.CAP.PLG.0047, resolved in that
                // locale.
                localeMap.put(localeId, messageManager.getMessage(locale, "IMW.CAP.PLG.0047"));
            }

        } catch (Exception e) {
            // Any failure in locale conversion or message lookup is wrapped in a
            // WorkflowPluginException.
            throw new WorkflowPluginException(e);
        }

        return localeMap;
    }

    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {

        // The parameter is rewritten before delegating, because the superclass reads it from
        // workflowParam.
        this.modifyParam(workflowParam, matterParam);

        return super.getTargetUserList(workflowParam, matterParam, sortCondition);
    }

    @Override
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {

        // The same rewrite precedes user info resolution.
        this.modifyParam(workflowParam, matterParam);

        return super.getUserInfoList(workflowParam, matterParam, sortCondition);
    }

    @Override
    public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(
            WorkflowAuthorityParameter workflowParam,
            WorkflowMatterParameter matterParam) throws WorkflowException {

        // Rewritten before delegating, like the other entry points.
        this.modifyParam(workflowParam, matterParam);

        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
