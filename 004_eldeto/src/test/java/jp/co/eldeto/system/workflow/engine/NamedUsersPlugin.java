package jp.co.eldeto.system.workflow.engine;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityExecEventListener;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.core.listener.SearchEventListener;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;

/**
 * Test plugin (registered by the test plugin.xml) in place of the product's user-master plugins, which
 * this build leaves out: the users of a node are the user codes its route plugin parameter names, comma
 * separated, and a user's name is its code.
 */
public class NamedUsersPlugin implements IWorkflowAuthorityExecEventListener, SearchEventListener {

	public List<UserDataModel> execute(WorkflowAuthorityParameter parameter, WorkflowMatterParameter matterParameter) {
		List<UserDataModel> users = new ArrayList<UserDataModel>();
		for (String code : parameter.getParameter().split(",")) {
			UserDataModel user = new UserDataModel();
			user.setLocaleId(parameter.getLocaleId());
			user.setUserCode(code.trim());
			user.setUserName(code.trim());
			users.add(user);
		}
		return users;
	}

	public Map<String, UserOrgzInfo> getUserOrgzName(String groupId, Locale locale, Date baseDate,
			Locale[] targetLocales, String... targetCodes) {
		Map<String, UserOrgzInfo> names = new HashMap<String, UserOrgzInfo>();
		for (Locale target : targetLocales) {
			names.put(target.toString(), new UserOrgzInfo(targetCodes[0], targetCodes[0], null, null, null, null, null));
		}
		return names;
	}

	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter parameter,
			WorkflowMatterParameter matterParameter, WorkflowSortCondition[] sortConditions) {
		return new HashMap<String, TargetUserModel[]>();
	}

	public Map<String, String> getDisplayName(WorkflowParameter parameter) {
		Map<String, String> names = new HashMap<String, String>();
		names.put(parameter.getLocaleId(), parameter.getParameter());
		return names;
	}

	public Map<TargetType, List<String>> getCodesFromUser(String groupId, Locale locale, Date baseDate, String userCode) {
		return new HashMap<TargetType, List<String>>();
	}

	public Map<String, List<UserInfo>> getUserInfo(String groupId, Locale locale, Date baseDate, Locale[] targetLocales,
			String[] code) {
		return new HashMap<String, List<UserInfo>>();
	}

	public List<UserOrgzInfo> getMainOrgzCode(String groupId, Locale locale, Date baseDate, String code) {
		return new ArrayList<UserOrgzInfo>();
	}

	public Map<String, String[]> getSearchConditionCodesFromUser(String groupId, Locale locale, Date baseDate,
			String userCode) {
		return new HashMap<String, String[]>();
	}
}
