/*
 * Resolves target users by chaining a lower-department lookup and a company-post lookup, both
 * registered with the ExtendEventBase parent when the object is built. Each entry point that
 * receives a WorkflowAuthorityParameter first runs modifyParam and only then delegates to the
 * parent. modifyParam rewrites the parameter in place: its first '|' segment is replaced by the
 * applicant's department parameter plus '^true', and its second segment is kept. getDisplayName
 * takes the parent's per-locale names and prefixes each one with a localized caption.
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;

/**
 * 申請者の部課長下位（すべて）と役職延長ロジック
 *
 */
public class ApplyUserAllStepLowerDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {

	/**
	 * コンストラクタ
	 */
	public ApplyUserAllStepLowerDepartmentAndCompanyPostExtendEvent()
	{
		// Two logic objects are registered with the parent, lower-department first and
		// company-post second; the parent's methods decide how they are applied.
		super();

		//部課長取得ロジック設定
        super.addExecuteList(new LowerDepartmentExtendLogic());
		//役職者取得ロジック設定
        super.addExecuteList(new CompanyPostExtendLogic());
	}


	/**
	 * 実行処理
	 */
	@Override
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException
	{
	    //パラメータ修正処理
	    modifyParam(workflowParam, matterParam);

	    // The parent runs only after modifyParam, so it receives the rewritten '...^true|second'
	    // form rather than the configured value.
	    return super.execute(workflowParam, matterParam);
	}

	/**
	 * パラメータ変更
	 * @param workflowParam ワークフロー権限処理パラメータ
	 * @param matterParam 案件パラメータ
	 * @throws WorkflowException
	 */
    private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException
    {
		// If either argument is null, nothing is rewritten and error key IMW.PLG.ERR.9052 is
		// reported through the dispatcher.
		if (workflowParam != null && matterParam != null)
		{
	        String tempParam = workflowParam.getParameter();

	        // split takes a regex, so the pipe must be escaped. Trailing empty strings are
	        // dropped, so 'A|' yields one element and 'A|B|C' yields three, and both are rejected
	        // below.
	        String[] param = tempParam.split("\\|");

	        // Exactly two segments are required because only the second one, param[1], is carried
	        // into the rebuilt value.
	        if(param.length != 2)
	        {
	            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
	            // If the dispatcher returns instead of throwing, the parameter keeps its
	            // configured value and the caller goes on with it.
	            return;
	        }

	        //申請者の所属組織パラメータ取得
	        tempParam = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
	        //フラグ "true" を付加
	        tempParam += "^" + "true";
	        //元パラメータの2番目の値を引き継ぐ
	        tempParam += "|" + param[1];

	        // Example: a configured 'X|Y' and a department parameter 'D' give 'D^true|Y', and X is
	        // discarded. The caller's object now holds this value.
	        workflowParam.setParameter(tempParam);
		}
		else
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052"));
		}
    }

	/**
	 * 表示名取得
	 * <ul>
	 *  <li>多言語対応しています。各ロケールに則した言語で表示名を取得します。</li>
	 * </ul>
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException
	{
	    // Starts from the names the parent builds. Each key is treated as a locale identifier and
	    // converted with LocaleUtil.
	    Map<String, String> valueMap = super.getDisplayName(workflowParam);

        MessageManager messageManager = MessageManager.getInstance();
        try{
            for(Map.Entry<String, String> e: valueMap.entrySet()){
                Locale locale = LocaleUtil.toLocale(e.getKey());
                // Prefixes each name with the IMW.CAP.PLG.0054 caption in that entry's locale,
                // writing back into the same map that is returned.
                e.setValue( messageManager.getMessage(locale, "IMW.CAP.PLG.0054") + e.getValue() );
            }
        }catch(Exception e){
            // Any failure during conversion or lookup reaches callers only as a
            // WorkflowPluginException.
            throw new WorkflowPluginException(e);
        }
        return valueMap;
	}

	/**
	 * 処理対象者情報取得処理
	 */
	@Override
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException
	{
	    //パラメータ修正処理
	    modifyParam(workflowParam, matterParam);

	    // modifyParam runs again on every call. A reused parameter such as 'D^true|Y' still splits
	    // into two segments when D has no '|', so Y survives repeated rewrites.
	    return super.getTargetUserList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * 処理対象利用者取得
	 */
	@Override
	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortCondition) throws WorkflowException
	{
	    //パラメータ修正処理
	    modifyParam(workflowParam, matterParam);

	    return super.getUserInfoList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * 処理対象者組織情報取得処理
	 */
	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException
	{
	    //パラメータ修正処理
	    modifyParam(workflowParam, matterParam);

	    return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
