/*
 * Resolves approver candidates from the departments below the previous processor's department,
 * registering LowerDepartmentExtendLogic and RoleExtendLogic with ExtendEventBase. Every
 * user-resolving entry point first calls modifyParam, which rewrites the parameter string on the
 * caller's WorkflowAuthorityParameter in place and then lets the superclass read it. The result is
 * the previous processor's department code flagged ^true, then '|', then the second of exactly two
 * entered parts. getDisplayName does not touch the parameter and prefixes a caption to each
 * superclass name.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.Iterator;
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * 前処理者の部署を基点に、下位部署とロールで対象ユーザを取得します。<br>
 * 任意文字列は「任意の値|ロールID」の形式で入力してください。
 */
public class BeforeUserAllStepLowerDepartmentAndRoleExtendEvent extends ExtendEventBase {

    /**
     * コンストラクタ <br>
     * 実行ブロジックに以下のクラスを追加します。
     * <ul>
     * <li>{@link LowerDepartmentExtendLogic}</li>
     * <li>{@link RoleExtendLogic}</li>
     * </ul>
     */
    public BeforeUserAllStepLowerDepartmentAndRoleExtendEvent() {
        super();

        // The two logics are registered in this order, and the rewritten parameter likewise holds
        // the department part before '|' and the role part after it.
        super.addExecuteList(new LowerDepartmentExtendLogic());
        super.addExecuteList(new RoleExtendLogic());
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

        // The rewrite must come first because super.execute reads the parameter from this same
        // workflowParam object.
        this.modifyParam(workflowParam, matterParam);

        return super.execute(workflowParam, matterParam);
    }

    /**
     * パラメータを部署プラグイン実行の形式に修正します。また、ロールプラグインのパラメータを後ろに連結します。
     *
     * @param workflowParam 承認ワークフロー用情報
     * @param matterParam ワークフロー情報
     * @throws WorkflowException ワークフロー例外
     */
    private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

        // With either argument null only the error is dispatched; if dispatchException returns
        // normally, the caller delegates with the parameter as entered.
        if(workflowParam != null && matterParam != null) {
            String pluginParam = workflowParam.getParameter();

            // The pipe is escaped because split takes a regular expression, and trailing empty
            // strings are dropped. "1|CHIEF" gives two parts, while "1|" gives one and "1|A|B"
            // gives three, so both are rejected below.
            String[] stringArray = pluginParam.split("\\|");
            // A wrong part count returns before rewriting, leaving the entered string for the
            // superclass call that follows.
            if(stringArray.length != 2) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
                // ↑パラメータの形式が不正です
                return;
            }

            // The lookup targets the previous processor, so the matter's node ID is passed along
            // with login group, locale and system matter ID. The part entered before '|' is
            // discarded.
            String applyUserDepartmentCode = super.getBeforeUserDepartmentParam(
                    workflowParam.getLoginGroupId(),
                    workflowParam.getLocaleId(),
                    matterParam.getSystemMatterId(),
                    matterParam.getNodeId());

            // Worked example: entered "1|CHIEF" with a looked-up code D becomes "D^true|CHIEF". A
            // second call splits that into "D^true" and "CHIEF", still two parts, so the rewrite
            // repeats unchanged for the same department.
            pluginParam = applyUserDepartmentCode + "^" + "true";
            pluginParam = pluginParam + "|" + stringArray[1];
            workflowParam.setParameter(pluginParam);
        } else {
            // The same format error is dispatched when workflowParam or matterParam is null.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
        }
    }

    /**
     * 表示名称を返します。<br>
     * 親クラスの表示名称の先頭にこのイベントの名称を付加します。
     *
     * @param workflowParam 承認ワークフロー用情報
     * @return 表示名称
     * @throws WorkflowException ワークフロー例外
     */
    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

        // The superclass map is edited in place through Map.Entry.setValue, keeping its keys and
        // thus its locales.
        Map<String, String> localeMap = super.getDisplayName(workflowParam);

        MessageManager messageManager = MessageManager.getInstance();
        try {
            Iterator<Map.Entry<String, String>> iterator = localeMap.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, String> localeObj = iterator.next();
                Locale locale = LocaleUtil.toLocale(localeObj.getKey());
                // Each value becomes the caption for key IMW.CAP.PLG.0059 in that entry's locale,
                // followed by the superclass name.
                localeObj.setValue(messageManager.getMessage(locale, "IMW.CAP.PLG.0059") + localeObj.getValue());
            }
        } catch (Exception e) {
            // Any failure in locale conversion or message lookup, checked or unchecked, is wrapped
            // in a WorkflowPluginException.
            throw new WorkflowPluginException(e);
        }

        return localeMap;
    }

    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {

        // The parameter is rewritten before delegating, as in execute, since the superclass reads
        // it from workflowParam.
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

        // Rewritten before delegating, like the other user-resolving entry points.
        this.modifyParam(workflowParam, matterParam);

        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
