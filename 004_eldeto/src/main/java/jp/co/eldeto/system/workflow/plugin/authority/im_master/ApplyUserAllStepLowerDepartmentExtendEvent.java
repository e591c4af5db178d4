/*
 * Resolves target users through a single lower-department lookup registered with the
 * ExtendEventBase parent. Before execute or any user-list method delegates to the parent,
 * modifyParam rewrites the WorkflowAuthorityParameter in place. Unlike the combined variants, it
 * does not split or check the configured value. The whole parameter becomes the applicant's
 * department parameter followed by '^true'. getDisplayName does not call the parent; it builds
 * names from a caption alone.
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
 * 申請者の部課長下位（すべて）延長ロジック
 *
 */
public class ApplyUserAllStepLowerDepartmentExtendEvent extends ExtendEventBase {
    /**
     * コンストラクタ
     */
    public ApplyUserAllStepLowerDepartmentExtendEvent() {
        // Only one logic object is registered, so the parent works from a single lookup.
        super();
        //部課長取得ロジック設定
        super.addExecuteList(new LowerDepartmentExtendLogic());
    }


    /**
     * 実行処理
     */
    @Override
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
            throws WorkflowException {
        //パラメータ修正処理
        modifyParam(workflowParam, matterParam);
        // The parent receives the parameter only after modifyParam has replaced it entirely.
        return super.execute(workflowParam, matterParam);
    }

    /**
     * パラメータ変更
     * @param workflowParam ワークフロー権限処理パラメータ
     * @param matterParam 案件パラメータ
     * @throws WorkflowException
     */
    private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
            throws WorkflowException {
        // A null argument means no rewrite; error key IMW.PLG.ERR.9052 goes to the dispatcher, and
        // if that returns, the parameter keeps its configured value.
        if (workflowParam != null && matterParam != null) {
            // 申請者の所属組織パラメータ取得
            String tempParam = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(),
                    workflowParam.getLocaleId(), matterParam.getSystemMatterId());
            // フラグ "true" を付加
            tempParam += "^" + "true";
            // Example: any configured value, such as 'X|Y', is overwritten by 'D^true' when the
            // department parameter is 'D', so nothing configured survives. The caller's object
            // keeps this new value.
            workflowParam.setParameter(tempParam);
        } else {
            // If the dispatcher returns normally, the method ends without touching the parameter.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR,
                    "IMW.PLG.ERR.9052"));
        }
    }

    /**
     * 表示名取得
     * <ul>
     *  <li>多言語対応しています。各ロケールに則した言語で表示名を取得します。</li>
     * </ul>
     */
    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
        MessageManager messageManager = MessageManager.getInstance();
        // A fresh HashMap is built here, so no name text from the parent is included.
        Map<String, String> valueMap = new HashMap<>();
        try {
            // Each target locale key gets exactly one entry. A duplicate key overwrites the
            // earlier entry with the same caption, and an empty collection yields an empty map.
            for (String key: workflowParam.getTargetLocales()) {
                Locale locale = LocaleUtil.toLocale(key);
                // The value is only the IMW.CAP.PLG.0032 caption in that locale, with nothing
                // appended.
                valueMap.put(key, messageManager.getMessage(locale, "IMW.CAP.PLG.0032"));
            }
        } catch(Exception e) {
            // Conversion or lookup failures are wrapped so only WorkflowPluginException escapes.
            throw new WorkflowPluginException(e);
        }
        return valueMap;
    }

    /**
     * 処理対象者情報取得処理
     */
    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam,
            WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {
        // パラメータ修正処理
        modifyParam(workflowParam, matterParam);
        // Repeated calls on the same object rebuild the value from the applicant's department each
        // time; they do not append to the previous result.
        return super.getTargetUserList(workflowParam, matterParam, sortCondition);
    }

    /**
     * 処理対象利用者取得
     */
    @Override
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam,
            WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException {
        // パラメータ修正処理
        modifyParam(workflowParam, matterParam);
        return super.getUserInfoList(workflowParam, matterParam, sortCondition);
    }

    /**
     * 処理対象者組織情報取得処理
     */
    @Override
    public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam,
            WorkflowMatterParameter matterParam) throws WorkflowException {
        // パラメータ修正処理
        modifyParam(workflowParam, matterParam);
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
