/*
 * Parses caret-separated department keys and merges the users found for a department into a
 * caller-owned map from user code to user models. getBizKey turns "company^set^department", or a
 * four-part form with a trailing flag, into a DepartmentBizKey. The four-part form also sets a
 * per-thread flag. setUserDataModel loads user models through PluginAuthorityUtil and keeps only
 * target users. For each user it starts a new list, appends a new model, or adds the department to
 * an equal existing model. getAttachedUserList reduces a model list to distinct user codes.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.AttachedUserListNode;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class DepartmentHierarchyUtil {
	/**
	 * Per-thread flag that is false until getBizKey reads a four-part parameter; this class only
	 * sets it and never clears it, so a value set on a reused thread stays until it is set again.
	 */
	public static final ThreadLocal<Boolean> isAllDepartment = ThreadLocal.withInitial(() -> false);

	/**
	 * Splits on a literal caret (escaped for the regex) and needs exactly argsCount parts; three
	 * fields are always read, so argsCount is expected to be 3 or 4. For example, "C1^S1^D1" with
	 * 3 gives those codes and "C1^S1" gives null. String.split drops trailing empty parts, so
	 * "C1^S1^D1^" counts as three parts.
	 */
	public static DepartmentBizKey getBizKey(String parameter, int argsCount) {
		if (parameter == null) {
			return null;
		}
		String[] params = parameter.split("\\^");
		if (params == null || params.length != argsCount) {
			return null;
		}
		DepartmentBizKey bizKey = new DepartmentBizKey();
		bizKey.setCompanyCd(params[0].trim());
		bizKey.setDepartmentSetCd(params[1].trim());
		bizKey.setDepartmentCd(params[2].trim());
		// With four parts the fourth must parse as a boolean; it is written to isAllDepartment for
		// the calling thread, which reads it back in the same request.
		if (argsCount == 4) {
			if (!WorkflowUtil.isBoolean(params[3].trim())) {
				return null;
			}
			isAllDepartment.set(Boolean.valueOf(params[3].trim()));
		}
		return bizKey;
	}

	/**
	 * userDataMap accumulates across calls, for example one call per department key. The nodes
	 * become user codes for a department-restricted lookup.
	 */
	public static void setUserDataModel(WorkflowAuthorityParameter workflowParam, CompanyManager manager, Map<String, List<UserDataModel>> userDataMap, AttachedUserListNode[] nodes, DepartmentBizKey bizKey) throws BizApiException, EngineException {
		List<UserDataModel> rst = PluginAuthorityUtil.getUserDataModelList(workflowParam, nodes, bizKey);
		// The lookup swallows every exception and returns null, so a failed query adds nothing to
		// the map.
		if (rst == null) {
			return;
		}
		List<UserDataModel> models = null;
		for (UserDataModel m : rst) {
			if (!PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), m.getUserCode())) {
				continue;
			}
			if (!userDataMap.containsKey(m.getUserCode())) {
				models = new ArrayList<UserDataModel>();
				if (!PluginAuthorityUtil.isExistData(models, m))
					models.add(m);
				userDataMap.put(m.getUserCode(), models);
			} else {
				// The user already has models; it looks for one equal to the new model under
				// UserDataModel.equals.
				models = userDataMap.get(m.getUserCode());
				UserDataModel sameModel = null;
				for (UserDataModel model : models) {
					if (model.equals(m)) {
						sameModel = model;
						break;
					}
				}
				// No equal model exists, so the new model becomes another entry in the same user's
				// list.
				if (sameModel == null) {
					models.add(m);
				} else {
					// The equal model already holds this company/set/department triple, so nothing
					// is merged.
					if (PluginAuthorityUtil.isExistDepartmentData(sameModel, bizKey.getCompanyCd(), bizKey.getDepartmentSetCd(), bizKey.getDepartmentCd()))
						continue;
					// Only the first organization entry of the new model is copied, and it is
					// tagged with the existing model's locale.
					if (m.getUserOrgzModels() != null)
						sameModel.addUserOrgz(sameModel.getLocaleId(), m.getUserOrgzModels()[0].getCompanyCode(), m.getUserOrgzModels()[0].getCompanyName(), m.getUserOrgzModels()[0].getOrgzSetCode(), m.getUserOrgzModels()[0].getOrgzCode(), m.getUserOrgzModels()[0].getOrgzName());
				}
			}
		}
	}

	/**
	 * Returns null for null input and an empty array for an empty list. Codes keep their
	 * first-seen order, and List.contains makes the cost quadratic in the list size.
	 */
	public static String[] getAttachedUserList(List<UserDataModel> dataModels) {
		if (dataModels == null) {
			return null;
		}
		List<String> userList = new ArrayList<String>();
		for (UserDataModel model : dataModels){
			if (!userList.contains(model.getUserCode()))
				userList.add(model.getUserCode());
		}
		return userList.toArray(new String[0]);
	}
}
