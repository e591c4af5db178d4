/*
 * Builds an extension event whose parameter has two parts separated by "|". Before any lookup is
 * handed to the base class, the first part is replaced with the department value the base class
 * derives from the login group, locale, matter and node, tagged with "^false", and the second part
 * is kept. The constructor registers an upper-department logic and then a role logic with the
 * base. Each lookup override rewrites the shared parameter object in place before calling the
 * base, so the base call sees the rewritten form. Display names are the parent's names with a
 * localized prefix.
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
 * 1段上位の部門主要ロール拡張イベント
 *
 */
public class BeforeUserOneStepUpperDepartmentAndRoleExtendEvent
		extends ExtendEventBase {

	/** コンストラクタ */
	public BeforeUserOneStepUpperDepartmentAndRoleExtendEvent()
	{
		// Registered in this order: the upper-department logic first, then the role logic.
		super.addExecuteList(new UpperDepartmentExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
	}

	@Override
	public List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam) throws WorkflowException
	{
		// The parameter is rewritten before delegating; swapping these two calls would hand the
		// base the raw two-part string.
		modifyParam(workflowParam, matterParam);
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * 対象ユーザ部門と1段上位部門を指定
	 *
	 * @param workflowParam パラメータ
	 * @throws WorkflowException
	 */
	private void modifyParam(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam) throws WorkflowException
	{
		// If either argument is null, the rewrite is skipped and error IMW.PLG.ERR.9052 is
		// dispatched instead.
		if (workflowParam != null && matterParam != null) {
			String parameter = workflowParam.getParameter();
			// The "|" is escaped because split takes a regular expression, so "A|R1" gives ["A",
			// "R1"]; trailing empty parts are dropped, so "A|" gives ["A"] and fails the next
			// check.
			String[] params = parameter.split("\\|");

			// Exactly two parts are required; if the dispatcher returns rather than throws, the
			// return leaves the parameter untouched.
			if (params.length != 2) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9052"));
				return;
			}

			// params[0] is discarded, and the department value is taken from the base class
			// instead, built from the login group, locale, matter ID and node ID.
			parameter = super.getBeforeUserDepartmentParam(
					workflowParam.getLoginGroupId(),
					workflowParam.getLocaleId(),
					matterParam.getSystemMatterId(),
					matterParam.getNodeId());
			// The result has the form <department>^false|<second part>, so a raw "A|R1" becomes
			// "<department>^false|R1".
			parameter += "^" + "false";
			parameter += "|" + params[1];
			workflowParam.setParameter(parameter);
		} else {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
				LevelType.ERROR, "IMW.PLG.ERR.9052"));
		}
	}

	/* (非 Javadoc)
	 *
	 * 拡張機能の表示名の取得。
	 * 親クラスの表示名の先頭に、それぞれの言語コード毎のメッセージを付けて返します。
	 *
	 */
	@Override
	public		Map<String,String>		getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		// Starts from the parent's map, which is keyed by locale code, and edits its values in
		// place through the entry set.
		Map<String,String> localeMap = super.getDisplayName(workflowParam);
		MessageManager manager = MessageManager.getInstance();
		try{
			for ( Map.Entry<String, String> entry : localeMap.entrySet()){
				Locale locale = LocaleUtil.toLocale(entry.getKey());
				// Each value becomes the IMW.CAP.PLG.0056 message for that locale, followed by the
				// parent's name.
				entry.setValue(manager.getMessage(locale, "IMW.CAP.PLG.0056")+entry.getValue());
			}
		}
		catch (Exception e){
			// Any exception in the loop is wrapped as a WorkflowPluginException.
			throw new WorkflowPluginException(e);
		}
		return localeMap;
	}

	@Override
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort) throws WorkflowException
	{
		// Same rewrite-then-delegate order as execute.
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserList(workflowParam, matterParam, sort);
	}

	@Override
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort) throws WorkflowException
	{
		// Same rewrite-then-delegate order as execute.
		modifyParam(workflowParam, matterParam);

		return super.getUserInfoList(workflowParam, matterParam, sort);
	}

	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
			throws WorkflowException
	{
		// Same rewrite-then-delegate order as execute.
		modifyParam(workflowParam, matterParam);
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
