/*
 * Builds an extension event that, before any lookup is handed to the base class, overwrites the
 * whole parameter with the department value the base class derives from the login group, locale,
 * matter and node, tagged with "^false". Unlike the role variant, it ignores whatever parameter
 * came in and needs no "|" split. The constructor registers a single upper-department logic. Each
 * lookup override rewrites the shared parameter object first and then calls the base. Display
 * names are built from scratch for each target locale rather than taken from the parent.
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
 * 1段上位の部門拡張イベント
 * ユーザの部門・1段上位部門を指定する
 *
 */
public class BeforeUserOneStepUpperDepartmentExtendEvent
		extends ExtendEventBase
{

	/** コンストラクタ */
	public BeforeUserOneStepUpperDepartmentExtendEvent()
	{
		super.addExecuteList(new UpperDepartmentExtendLogic());
	}

	@Override
	public List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam) throws WorkflowException
	{
		// The rewrite must come first so the base reads the department value rather than the
		// configured parameter.
		modifyParam(workflowParam, matterParam);

		return super.execute(workflowParam, matterParam);
	}

	/**
	 * 対象ユーザ部門と1段上位部門を指定
	 *
	 * @param workflowParam パラメータ
	 * @throws WorkflowException
	 */
	private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException
	{
		// If either argument is null, no rewrite happens and error IMW.PLG.ERR.9052 is dispatched
		// in its place.
		if (workflowParam != null && matterParam != null) {
			// Any incoming parameter value is dropped; only the department value from the base
			// class is kept.
			String parameter = super.getBeforeUserDepartmentParam(
					workflowParam.getLoginGroupId(),
					workflowParam.getLocaleId(),
					matterParam.getSystemMatterId(),
					matterParam.getNodeId());
			// The final form is <department>^false, with no second "|" part.
			parameter += "^" + "false";

			workflowParam.setParameter(parameter);

		} else {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
				LevelType.ERROR, "IMW.PLG.ERR.9052"));
		}
	}

	/* (非 Javadoc)
	 *
	 * 拡張機能の表示名の取得。
	 * workflowParam を用いて、それぞれの言語コード毎に表示名を作成して返します。
	 *
	 */
	@Override
	public		Map<String,String>		getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		// A new map keyed by each target locale code exactly as given, so nothing from the
		// parent's display name is used.
		Map<String,String>		ret = new HashMap<String, String>();
		MessageManager manager = MessageManager.getInstance();
		try{
			for ( String str : workflowParam.getTargetLocales()){
				Locale locale = LocaleUtil.toLocale(str);
				// Every locale gets the IMW.CAP.PLG.0038 message in that language.
				ret.put(str, manager.getMessage(locale, "IMW.CAP.PLG.0038"));
			}
		}
		catch (Exception e){
			// Any exception in the loop is wrapped as a WorkflowPluginException.
			throw new WorkflowPluginException(e);
		}
		return ret;
	}

	@Override
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sort)
					throws WorkflowException
	{
		// Rewrite, then delegate, as in execute.
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserList(workflowParam, matterParam, sort);
	}

	@Override
	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sort)
			throws WorkflowException
	{
		// Rewrite, then delegate, as in execute.
		modifyParam(workflowParam, matterParam);

		return super.getUserInfoList(workflowParam, matterParam, sort);
	}

	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
			throws WorkflowException
	{
		// Rewrite, then delegate, as in execute.
		modifyParam(workflowParam, matterParam);
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
