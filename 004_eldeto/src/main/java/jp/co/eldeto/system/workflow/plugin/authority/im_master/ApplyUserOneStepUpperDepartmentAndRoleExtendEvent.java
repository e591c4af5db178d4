/*
 * Resolves approver candidates by registering UpperDepartmentExtendLogic and RoleExtendLogic with
 * ExtendEventBase, starting from the applicant's department. Before each user-resolving call is
 * delegated to the superclass, modifyParam rewrites the parameter string held by the caller's
 * WorkflowAuthorityParameter, so the object is changed in place and the superclass reads the
 * rewritten value. The entered text must split into exactly two '|'-separated parts. Only the
 * second part is kept, appended after a department part of the form code^false. getDisplayName
 * leaves the parameter alone and only prefixes a caption to the superclass names.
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * 申請ユーザの上長(部署)とロールを取得します。
 * このイベントは申請ユーザの部署を基点に上位部署とロールで対象ユーザを取得します。<br>
 * 任意文字列は「任意の値|ロールID」の形式で入力してください。
 * <br><br>
 * 例:RequestDocument<br>
 * 任意文字列=1|CHIEF
 */
public class ApplyUserOneStepUpperDepartmentAndRoleExtendEvent extends ExtendEventBase {

    /**
     * コンストラクタ <br>
     * 実行ブロジックに以下のクラスを追加します。
     * <ul>
     * <li>{@link UpperDepartmentExtendLogic}</li>
     * <li>{@link RoleExtendLogic}</li>
     * </ul>
     */
    public ApplyUserOneStepUpperDepartmentAndRoleExtendEvent() {
        super();

        // The two logics are registered in this order, and the rewritten parameter likewise
        // carries the department part before '|' and the entered second part after it.
        super.addExecuteList(new UpperDepartmentExtendLogic());
        super.addExecuteList(new RoleExtendLogic());
    }

    @Override
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

        // The rewrite must come first because super.execute reads the parameter from this same
        // workflowParam object.
        modifyParam(workflowParam, matterParam);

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

        // With either argument null nothing is rewritten and only the error is dispatched; if
        // dispatchException returns normally, the caller then delegates with the parameter as
        // entered.
        if(workflowParam != null && matterParam != null) {
            String pluginParam = workflowParam.getParameter();

            // The pipe is escaped because split takes a regular expression, and trailing empty
            // strings are dropped. "1|CHIEF" gives two parts, but "1|" gives one and "1|A|B" gives
            // three, so the last two are rejected below.
            String[] stringArray = pluginParam.split("\\|");
            // On a wrong part count the method returns before rewriting, leaving the entered
            // string in place for the superclass call that follows.
            if(stringArray.length != 2) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
                // ↑パラメータの形式が不正です
                return;
            }

            // The department code comes from the login group, locale and system matter ID, so the
            // value entered before '|' is never used.
            String applyUserDepartmentCode = super.getApplyUserDepartmentParam(
                    workflowParam.getLoginGroupId(),
                    workflowParam.getLocaleId(),
                    matterParam.getSystemMatterId());

            // Worked example: entered "1|CHIEF" with a looked-up code D becomes "D^false|CHIEF". A
            // second call splits that into "D^false" and "CHIEF", still two parts, so repeating
            // the rewrite gives the same string for the same department.
            pluginParam = applyUserDepartmentCode + "^" + "false";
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

        // The superclass map is changed in place through Map.Entry.setValue, so its keys, and thus
        // the set of locales, stay exactly as the superclass returned them.
        Map<String, String> localeMap = super.getDisplayName(workflowParam);

        MessageManager messageManager = MessageManager.getInstance();
        try {
            Iterator<Map.Entry<String, String>> iterator = localeMap.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, String> localeObj = iterator.next();
                Locale locale = LocaleUtil.toLocale(localeObj.getKey());
                // Each value becomes the caption for key IMW.CAP.PLG.0051 in that entry's locale,
                // followed by the superclass name.
                localeObj.setValue(messageManager.getMessage(locale, "IMW.CAP.PLG.0051") + localeObj.getValue());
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

        // The parameter is rewritten before delegating, as in execute, because the superclass
        // reads it from workflowParam.
        this.modifyParam(workflowParam, matterParam);

        return super.getTargetUserList(workflowParam, matterParam, sortCondition);
    }

    @Override
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {

        // The rewrite is needed here too, since user info is resolved from the same parameter
        // string.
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
