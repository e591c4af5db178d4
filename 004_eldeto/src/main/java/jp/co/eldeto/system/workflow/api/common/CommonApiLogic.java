/*
 * Converts workflow engine definitions (Flow, Node, and the plugin, mail, page, rule and
 * handle-user info they hold) into the API's Matter* and Plugin model objects, and translates task
 * status codes into process-type and end-status codes. It also rewrites list searches, dropping
 * organization columns from search conditions and sort orders and making flow_id / flow_name SQL
 * conditions also accept null. mappingFlow and nodeConfigMapping are the main entry points. They
 * fan out to the smaller mapping helpers, and nodeConfigMapping hands branch and union nodes to
 * branchStartSetting and branchEndSetting. The class keeps no instance state beyond one constant,
 * so calls can come in any order.
 */
package jp.co.eldeto.system.workflow.api.common;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ColumnCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortCondition;
import jp.co.eldeto.foundation.workflow.application.model.BranchEndConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartRuleConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartSelectConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartUserProgramConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterMailModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterPageModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.OrgzSetModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessedAuthCondition;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.MatterEndStatus;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PageInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.RuleInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * APIのロジッククラスです。
 */
public class CommonApiLogic {

	/**
	 * タスクステータスからプロセスタイプに変更します。
	 * @param status タスクステータス
	 * @return プロセスタイプ
	 */
	public String getProcessType(String status) {
		// A null or empty status gives an empty string rather than a process type, the same as any
		// status the chain below does not recognise.
		if (status == null || status.length() ==0) return "";
		if (TaskStatus.DRAFT.toString().equals(status)) return ProcessType.procTyp_drf.toString();
		// Each restore variant (APPLYRESTORE, REAPPLYRESTORE, APPROVERESTORE) maps to the same
		// process type as its base status, so restored tasks show as the original action.
		if (TaskStatus.APPLY.toString().equals(status) || TaskStatus.APPLYRESTORE.toString().equals(status)) return ProcessType.procTyp_apy.toString();
		if (TaskStatus.REAPPLY.toString().equals(status) || TaskStatus.REAPPLYRESTORE.toString().equals(status)) return ProcessType.procTyp_rapy.toString();
		if (TaskStatus.DISCONTINUE.toString().equals(status)) return ProcessType.procTyp_dct.toString();
		if (TaskStatus.APPROVE.toString().equals(status) || TaskStatus.APPROVERESTORE.toString().equals(status)) return ProcessType.procTyp_apr.toString();
		if (TaskStatus.APPROVEEND.toString().equals(status)) return ProcessType.procTyp_apre.toString();
		if (TaskStatus.DENY.toString().equals(status)) return ProcessType.procTyp_deny.toString();
		if (TaskStatus.RESERVE.toString().equals(status)) return ProcessType.procTyp_rsv.toString();
		if (TaskStatus.RESERVECANCEL.toString().equals(status)) return ProcessType.procTyp_rsvc.toString();
		if (TaskStatus.SENDBACK.toString().equals(status)) return ProcessType.procTyp_sbk.toString();
		// SENDBACKTOPULLBACK is reported as a pull-back, not a send-back.
		if (TaskStatus.PULLBACK.toString().equals(status) || TaskStatus.SENDBACKTOPULLBACK.toString().equals(status)) return ProcessType.procTyp_pbk.toString();
		// Any other status, including a valid one with no branch above, falls through to an empty
		// string.
		return "";

	}

	/**
	 * タスクステータスから終了状態に変更します。
	 * @param status タスクステータス
	 * @return 終了状態
	 */
	public String getMatterEndStatus(String status) {
		// Only null or empty input gives an empty string. Every other status yields some end
		// status.
		if (status == null || status.length() == 0) return "";
		if (TaskStatus.DISCONTINUE.toString().equals(status)) return MatterEndStatus.matEndSts_Discon.toString();
		else if (TaskStatus.APPROVEEND.toString().equals(status)) return MatterEndStatus.matEndSts_Approve.toString();
		else if (TaskStatus.DENY.toString().equals(status)) return MatterEndStatus.matEndSts_Deny.toString();
		// Any non-empty status other than DISCONTINUE, APPROVEEND or DENY is treated as ending at
		// an end node, so an unknown code such as a draft status also lands here.
		return MatterEndStatus.matEndSts_EndNode.toString();
	}

	/**
	 * Strips the same eight company and organization column names from both the filter conditions
	 * and the sort orders of the search. Each list is rebuilt rather than edited in place, and a
	 * null list is left null. Column names are matched exactly and case-sensitively.
	 */
	public void removeOrgzCondition(ListSearchCondition<? extends IColumn> listSearchCondition) {
		// Conditions whose column name matches none of the eight names are copied to the new list
		// in their original order.
		if(listSearchCondition.getConditions() != null) {
			List<ColumnCondition>newConditon = new ArrayList<ColumnCondition>();
			for(ColumnCondition column : listSearchCondition.getConditions()) {
				if ("auth_company_code".equals(column.getColumnName())){
					continue;
				} else if ("auth_orgz_code".equals(column.getColumnName())){
					continue;
				} else if ("auth_orgz_name".equals(column.getColumnName())){
					continue;
				} else if ("auth_orgz_set_code".equals(column.getColumnName())){
					continue;
				} else if ("company_code".equals(column.getColumnName())){
					continue;
				} else if ("orgz_set_code".equals(column.getColumnName())){
					continue;
				} else if ("orgz_code".equals(column.getColumnName())){
					continue;
				} else if ("orgz_name".equals(column.getColumnName())){
					continue;
				}
				newConditon.add(column);
			}
			// The filtered list replaces the original, so the caller's condition object is changed
			// in place.
			listSearchCondition.setConditions(newConditon);
		}
		// The sort orders go through the same eight-name filter as the conditions above.
		if (listSearchCondition.getOrders() != null) {
			List<SortCondition> newSort = new ArrayList<SortCondition>();
			for(SortCondition sort : listSearchCondition.getOrders()) {
				if ("auth_company_code".equals(sort.getColumnName())){
					continue;
				} else if ("auth_orgz_code".equals(sort.getColumnName())){
					continue;
				} else if ("auth_orgz_name".equals(sort.getColumnName())){
					continue;
				} else if ("auth_orgz_set_code".equals(sort.getColumnName())){
					continue;
				} else if ("company_code".equals(sort.getColumnName())){
					continue;
				} else if ("orgz_set_code".equals(sort.getColumnName())){
					continue;
				} else if ("orgz_code".equals(sort.getColumnName())){
					continue;
				} else if ("orgz_name".equals(sort.getColumnName())){
					continue;
				}
				newSort.add(sort);
			}
			listSearchCondition.setOrders(newSort);
		}
	}

	/**
	 * The separator is a regex because it is only passed to String.split. The backslash escapes
	 * the pipe, which would otherwise be an empty alternation that splits between every character.
	 */
	private static final String DEFAULT_ORGZ_SEPARATOR = "\\|";

	/**
	 * 最後のWHERE句にあるflow_id / flow_nameの条件に「is null OR」の条件を付加します。
	 *
	 * @param sql 実行SQL（プレースホルダ対象）
	 * @return 実行SQLのプレースホルダを対象とした条件がNULLをtrueとするようにカッコを追加
	 */
	public String modifyCndition4ActAPI(String sql){
		// The search is case-sensitive and uses the last WHERE, so only the final WHERE clause is
		// rewritten. Text before it, such as an earlier subquery's clause, is returned unchanged.
		int lastWhere = sql.lastIndexOf("WHERE");
		if(lastWhere == -1){
			return sql;
		}
		// Both columns are searched only from the last WHERE onward. If neither appears there, the
		// SQL is returned as is.
		int indexFlowId = sql.indexOf("flow_id", lastWhere);
		int indexFlowName = sql.indexOf("flow_name", lastWhere);
		if(indexFlowId == -1 && indexFlowName == -1){
			return sql;
		}

		// Everything from the last WHERE to the end of the SQL is rewritten as one piece, then
		// joined back to the untouched prefix.
		String where = sql.substring(lastWhere);

		if(indexFlowId != -1){
			where = appendIsNullCondition("flow_id", where);
		}

		if(indexFlowName != -1){
			where = appendIsNullCondition("flow_name", where);
		}

		// The result is the original prefix plus the rewritten WHERE tail, with flow_id handled
		// before flow_name.
		return sql.substring(0, lastWhere) + where;
	}

	/**
	 * Wraps each occurrence of target in the where text as "(target is null OR ...)". The closing
	 * bracket goes before the nearest following AND, OR or ")", or at the end if none follows.
	 * Example: "WHERE flow_id = ? AND x = 1" becomes "WHERE (flow_id is null OR flow_id = ? ) AND
	 * x = 1", because flow_id is at 6 and AND at 18, so the segment "flow_id = ? " is rewritten.
	 */
	private String appendIsNullCondition(String target, String where){
		int MINPOSITION;
		// Starting below zero is harmless because String.indexOf treats a negative start index as
		// 0, so the first pass searches from the beginning.
		int cursor = Integer.MIN_VALUE;
		while(cursor < where.length()){
			cursor = where.indexOf(target, cursor);
			if(cursor == -1){
				break;
			}
			// The terminator searches start at the match itself and are case-sensitive. The
			// nearest of the three found positions ends the condition segment.
			int AND = where.indexOf("AND",cursor);
			int OR = where.indexOf("OR",cursor);
			int BRANKET = where.indexOf(")",cursor);
			MINPOSITION = Integer.MAX_VALUE;
			if(AND != -1 && MINPOSITION > AND)MINPOSITION = AND;
			if(OR != -1 && MINPOSITION > OR)MINPOSITION = OR;
			if(BRANKET != -1 && MINPOSITION > BRANKET)MINPOSITION = BRANKET;
			// 条件の区切りが無い場合は末尾までを対象とする
			if(MINPOSITION == Integer.MAX_VALUE)MINPOSITION = where.length();
			StringBuilder temp = new StringBuilder();
			temp.append(where.substring(0, cursor));
			// replaceFirst takes a regex, which works here because the targets used are plain
			// identifiers. The first match in the segment is the occurrence found at cursor, so
			// that occurrence is the one wrapped.
			temp.append(where.substring(cursor,MINPOSITION).replaceFirst(target, "(" + target +" is null OR " + target));
			temp.append(") ");
			temp.append(where.substring(MINPOSITION));
			where = temp.toString();
			// The rewrite adds target.length() + 13 characters before the old MINPOSITION, because
			// of "(", a copy of target and " is null OR ". Resuming at MINPOSITION +
			// target.length() + 12 lands just before the inserted ")", so the next search finds
			// neither copy of target just written.
			cursor = MINPOSITION + target.length() + 12;
		}
		return where;
	}

	/**
	 * <ul>
	 * <li>objsの各要素がgetStatus()でタスクステータスを返すことを想定</li>
	 * <li>objsの各要素がsetProcessType()を持っていることを想定</li>
	 * </ul>
	 * @param objs
	 */
	public void processTypeMapping(Object[] objs) {
		// A null array is a no-op.
		if(objs == null) return;

		// The try wraps the whole loop, so when a reflective call fails for one element the
		// exception is swallowed and the remaining elements are left unprocessed. Elements handled
		// before the failure keep their new process type.
		try {
			for(Object obj : objs) {
				// getDeclaredMethod looks only at methods declared on the object's own runtime
				// class, so getStatus and setProcessType must be declared there, not only
				// inherited from a superclass.
				Object value = obj.getClass().getDeclaredMethod("getStatus").invoke(obj);
				String processType = getProcessType((String) value);
				// The status read above is converted by getProcessType, so an unknown or missing
				// status sets an empty string.
				obj.getClass().getDeclaredMethod("setProcessType", new Class[]{String.class}).invoke(obj, new Object[]{processType});
			}
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		} 
	}

	/**
	 * いずれかの権限フラグが"1"であるかを判定します。
	 * @param processAuthCondition
	 * @return boolean
	 */
	public boolean checkProcessAuthCond(ProcessAuthCondition processAuthCondition) {
		// Flags are compared as "1".equals(flag), so a null or any other value counts as not set.
		// The first flag equal to "1" returns true.
		if ("1".equals(processAuthCondition.getApplyFlg())) return true;
		if ("1".equals(processAuthCondition.getApproveFlg())) return true;
		if ("1".equals(processAuthCondition.getApplyActFlg())) return true;
		if ("1".equals(processAuthCondition.getApproveActFlg())) return true;
		return false;
	}

	/**
	 * いずれかの権限フラグが"1"であるかを判定します。
	 * @param processedAuthCondition
	 * @return boolean
	 */
	public boolean checkProcessedAuthCond(ProcessedAuthCondition processedAuthCondition) {
		// Eight flags are checked, covering the original, target and self acting-user variants. As
		// above, only the exact string "1" counts.
		if ("1".equals(processedAuthCondition.getApplyFlg())) return true;
		if ("1".equals(processedAuthCondition.getApproveFlg())) return true;
		if ("1".equals(processedAuthCondition.getApplyOriginalActFlg())) return true;
		if ("1".equals(processedAuthCondition.getApproveOriginalActFlg())) return true;
		if ("1".equals(processedAuthCondition.getApplyTargetActFlg())) return true;
		if ("1".equals(processedAuthCondition.getApproveTargetActFlg())) return true;
		if ("1".equals(processedAuthCondition.getApplySelfActFlg())) return true;
		if ("1".equals(processedAuthCondition.getApproveSelfActFlg())) return true;
		return false;
	}

	/**
	 * Builds one ProcessTargetModel per authority plugin configured on the node identified by
	 * nodeId within flow. The display name is taken for localeId, and the plugin's classify name
	 * is looked up through a plugin cacher bound to the login group and locale.
	 */
	public ProcessTargetModel[] mappingProcessTarget(String loginGroupId, String localeId, String nodeId, Flow flow) throws WorkflowException {
		Node node = flow.getNode(nodeId);
		PluginInfo[] pluginInfo = node.getAuthorityInfo();
		// With no authority info the result is an empty array, not null, unlike getPluginModel,
		// which returns null for null input.
		if (pluginInfo == null) return new ProcessTargetModel[0];
		List<ProcessTargetModel> rtnList = new ArrayList<ProcessTargetModel>();
		ProcessTargetModel model = null;
		for (PluginInfo info : pluginInfo) {
			model = new ProcessTargetModel();
			model.setExtensionPointId(info.getExtensionPointId());
			model.setNodeId(nodeId);
			model.setParameter(info.getParameter());
			model.setPluginId(info.getPluginId());
			if (info.getDisplayName() != null) {
				// The display name map is read with the raw localeId, so a locale with no entry
				// leaves the process target name null.
				model.setProcessTargetName(info.getDisplayName().get(localeId));

			}
			// A new cacher is created for every plugin entry, using the same group and locale each
			// time.
			WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId));
			String pluginName = cacher.getPluginName(info.getExtensionPointId(), info.getPluginId());
			model.setProcessTargetClassifyName(pluginName);
			rtnList.add(model);
		}
		// Models keep the order of the node's authority info array.
		return rtnList.toArray(new ProcessTargetModel[0]);
	}

	/**
	 * Fills each user's name from the standard user-extension plugin as of the current time, then
	 * sorts the given array in place by that name. The caller's array order changes.
	 */
	public void setUsernameInSimpleUserModel(String groupId, Locale locale , SimpleUserModel[] models) throws WorkflowException {
		for(SimpleUserModel model : models){
			// The lookup result is keyed by locale string. Only the entry for locale.toString() is
			// used, so a missing entry leaves the name null.
			Map<String,String> userName = WorkflowPluginUtil.getUserName(groupId,
					"jp.co.eldeto.workflow.plugin.standard.target.user.extend",
					"jp.co.eldeto.workflow.plugin.standard.target.user.extend.user",
					model.getUserCode(),
					WorkflowUtil.getCurrentTime(), locale);
			model.setUserName(userName.get(locale.toString()));
		}

		// 取得結果のユーザ名でソート
		Arrays.sort(models, new Comparator<SimpleUserModel>() {
			public int compare(SimpleUserModel o1, SimpleUserModel o2) {
				String name1 = o1.getUserName();
				String name2 = o2.getUserName();
				// Null names compare as empty strings, so users with no resolved name sort first.
				// String.compareTo orders by UTF-16 code unit, not by locale collation.
				if (name1 == null) {
					name1 = "";
				}
				if (name2 == null) {
					name2 = "";
				}
				return name1.compareTo(name2);
			}
		});
	}

	/**
	 * Returns null when the node has no enabled-action list. Otherwise there is one model per
	 * enabled action, in list order.
	 */
	public NodeProcessTypeModel[] getNodeProcessType(String localeId, Node node) {
		if (node.getEnableActionList() == null) return null;
		List<NodeProcessTypeModel> modelList = new ArrayList<NodeProcessTypeModel>();
		NodeProcessTypeModel model = null;
		for (String process : node.getEnableActionList()) {
			model = new NodeProcessTypeModel();
			model.setNodeProcess(process);
			// Only the first localized name from the cooperation attribute is used. With no value
			// the process name stays unset.
			String[] processName = node.getCooperationAttValue(AttributeType.attrTyp_procTypName, process, localeId);
			if (processName != null && processName.length != 0) {
				model.setNodeProcessName(processName[0]);
			}
			modelList.add(model);
		}
		return modelList.toArray(new NodeProcessTypeModel[0]);
	}

	/**
	 * Returns null when nodeId is not in the flow. Otherwise copies the node's settings, plugins,
	 * mails, pages and cooperation attributes into a MatterNodeConfigModel. Mails are filtered to
	 * localeId.
	 */
	public MatterNodeConfigModel nodeConfigMapping(String localeId, String nodeId, Flow flow) {
		Node node = flow.getNode(nodeId);
		if (node == null) return null;
		MatterNodeConfigModel model = new MatterNodeConfigModel();
		model.setFlowId(node.getParentFlow().getId());
		model.setFlowVersionId(node.getParentFlow().getVersion());
		model.setNodeId(node.getId());
		model.setNodeName(node.getName());
		model.setNodeType(node.getNodeType().toString());
		model.setAttachFileFlag(node.getEnableAttachFile());
		model.setAutoPressFlag(node.getEnableAutoPress());
		model.setAutoPressLimitDay(node.getAutoPressLimitDay());
		model.setAutoProcessFlag(node.getEnableAutoProcess());
		model.setAutoProcessLimitDay(node.getAutoProcessLimitDay());
		model.setAutoProcessLimitType(node.getAutoProcessLimitType());
		model.setForwardNodeIds(node.getNextNodeId());
		model.setBackwardNodeIds(node.getPreviousNodeId());
		// Helper calls such as getPluginModel return null for missing input, so these fields are
		// left null instead of empty arrays when the node has none.
		model.setProcessTargets(getPluginModel(node.getAuthorityInfo()));
		model.setExecutableProcessType(getNodeProcessType(localeId, node));
		model.setMatterMail(getMatterMailModel(localeId, node.getMailInfo()));
		model.setMatterPage(getMatterPageModel(node.getPageInfo()));
		// The four event plugin lists are picked from the same extension-process map by
		// extension-point id. The pre and post process use the matter start and end extension
		// points.
		model.setNodeArriveProcess(getPluginModel(node.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.node.arrive.process"));
		model.setActionProcess(getPluginModel(node.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.node.action.process"));
		model.setPreProcess(getPluginModel(node.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.matter.start.process"));
		model.setPostProcess(getPluginModel(node.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.matter.end.process"));
		// All cooperation-attribute fields, including the empty-array defaults below, are set only
		// when the node has cooperation settings. Otherwise they stay at whatever
		// MatterNodeConfigModel holds by default.
		if (node.getCooperation() != null) {
			// For single-valued attributes only element 0 is used. A null or empty result leaves
			// the field unset.
			String[] sendBack = node.getCooperationAttValue(AttributeType.attrTyp_sendbackTargetNode);
			if (sendBack != null && sendBack.length != 0) {
				model.setAutoProcessSendBackNodeId(sendBack[0]);
			}
			if (node.isBranchNode()) {
				branchStartSetting(node, model);
			}
			if (node.isUnionNode()) {
				branchEndSetting(node, model);
			}
			// The dispatch minimum and maximum are copied as the raw attribute strings, without
			// parsing or range checks.
			String[] nodeMin = node.getCooperationAttValue(AttributeType.attrTyp_dispatchNodeMin);
			if (nodeMin != null && nodeMin.length != 0) {
				model.setDispachNodeMin(nodeMin[0]);
			}
			String[] nodeMax = node.getCooperationAttValue(AttributeType.attrTyp_dispatchNodeMax);
			if (nodeMax != null && nodeMax.length != 0) {
				model.setDispachNodeMax(nodeMax[0]);
			}
			// Confirm nodes take their configurable node ids from the confirm-user attribute, and
			// all other nodes from the executing-user attribute. A null attribute result is passed
			// through as null here.
			if (node.isConfirmNode()) {
				String[] auth = node.getCooperationAttValue(AttributeType.attrTyp_cnfmUserSetNode);
				model.setAuthConfiguableNodeIds(auth);
			} else {
				String[] auth = node.getCooperationAttValue(AttributeType.attrTyp_execUserSetNode);
				model.setAuthConfiguableNodeIds(auth);
			}
			// The dynamic-node delete-disable flag is taken from the first attribute value only,
			// and left unset when the attribute is missing or empty.
			String[] dynamicNodeDeleteDisable = node.getCooperationAttValue(AttributeType.attrTyp_dynamicNodeDeleteDisable);
			if (dynamicNodeDeleteDisable != null && dynamicNodeDeleteDisable.length != 0) {
				model.setDynamicNodeDeleteDisableFlag(dynamicNodeDeleteDisable[0]);
			}
			// Unlike the single-valued fields, the whole array is kept here, with an empty array
			// instead of null when nothing is configured.
			String[] pluginParameterDisable = node.getCooperationAttValue(AttributeType.attrTyp_pluginParameterDisable);
			if (pluginParameterDisable != null && pluginParameterDisable.length != 0) {
				model.setPluginParameterDisable(pluginParameterDisable);
			} else {
				model.setPluginParameterDisable(new String[0]);
			}
			// Each value is expected in the form "company|orgzSet". For example, "C01|S01" gives
			// company code C01 and set code S01. A value with no pipe splits into one element, so
			// reading index 1 throws ArrayIndexOutOfBoundsException.
			String[] defaultOrgzDisable = node.getCooperationAttValue(AttributeType.attrTyp_defaultOrgzDisable);
			if (defaultOrgzDisable != null && defaultOrgzDisable.length != 0) {
				List<OrgzSetModel> defaultOrgzDisableList = new ArrayList<OrgzSetModel>();
				for (String defaultOrgzDisableTemp : defaultOrgzDisable) {
					OrgzSetModel orgSetModel = new OrgzSetModel();
					orgSetModel.setCompanyCode(defaultOrgzDisableTemp.split(DEFAULT_ORGZ_SEPARATOR)[0]);
					orgSetModel.setOrgzSetCode(defaultOrgzDisableTemp.split(DEFAULT_ORGZ_SEPARATOR)[1]);
					defaultOrgzDisableList.add(orgSetModel);
				}
				model.setDefaultOrgzDisable(defaultOrgzDisableList.toArray(new OrgzSetModel[defaultOrgzDisableList.size()]));
			} else {
				model.setDefaultOrgzDisable(new OrgzSetModel[0]);
			}
		}
		// A node expanded from another node records its parent's id as a one-element array.
		if (node.getParentNode() != null) {
			model.setExpansionOriginalNodeId(new String[] { node.getParentNode().getId() });
		}
		// This is set whether or not cooperation settings exist.
		model.setLumpProcessFlag(node.getEnableLumpProcess());
		return model;
	}

	/**
	 * Fills model's branch-start configuration from the node's branch-condition attribute. If that
	 * attribute is missing or empty the method returns early and model is left untouched. For a
	 * condition type other than the three handled, only the attribute type is recorded.
	 */
	public void branchStartSetting(Node node, MatterNodeConfigModel model) {
		BranchStartConfigModel startModel = new BranchStartConfigModel();
		String[] branchCon = node.getCooperationAttValue(AttributeType.attrTyp_branchCondition);
		// The early return comes before the model is attached, so a node without the attribute
		// gets no branch-start config at all.
		if (branchCon == null || branchCon.length == 0) return;
		startModel.setBranchStartAttributeType(branchCon[0]);
		// In the run-time choice case, selectable nodes come from two attributes: singular entries
		// are flagged "0" and plural ones "1", singular first.
		if (BranchUnionConditionSetting.branchUnionCondSet_ChoiceOnRuntime.toString().equals(branchCon[0])) {
			List<BranchStartSelectConfigModel> configModelList = new ArrayList<BranchStartSelectConfigModel>();
			// addList ignores a null attribute result, so either list may be absent.
			String[] singularNodeIds = node.getCooperationAttValue(AttributeType.attrTyp_branchSettableNodeSingular);
			addList(configModelList, singularNodeIds, false);
			String[] pluralNodeIds = node.getCooperationAttValue(AttributeType.attrTyp_branchSettableNodePlural);
			addList(configModelList, pluralNodeIds, true);
			startModel.setSelectConfig(configModelList.toArray(new BranchStartSelectConfigModel[0]));
			List<String> choicedNodeIds = new ArrayList<String>();
			// Pre-selected routes come from every condition's plugin whose extension point is the
			// route-select one and whose parameter is non-empty.
			for (BranchUnionCondition conditon : node.getBranchUnionCondition()) {
				if (conditon.getPluginInfo() != null) {
					for (PluginInfo info : conditon.getPluginInfo()) {
						// Null plugin entries and empty parameters are skipped. Other extension
						// points on the same condition are ignored.
						if (info != null && "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId()) &&
								info.getParameter() != null && info.getParameter().length() != 0) {
							// The parameter holds pipe-separated node ids, so "N1|N2" adds N1 and
							// N2. Duplicates across conditions are kept.
							for (String select : info.getParameter().split("\\|")) {
								choicedNodeIds.add(select);
							}
						}
					}
				}
			}
			// When nothing was pre-selected, the chosen node ids stay unset rather than set to an
			// empty array.
			if (choicedNodeIds.size() != 0) {
				startModel.setChoicedNodeIds(choicedNodeIds.toArray(new String[0]));
			}
		} else if (BranchUnionConditionSetting.branchUnionCondSet_Rule.toString().equals(branchCon[0])) {
			// In the rule case there is one entry per condition that has rule info, pairing the
			// condition's target node with its rule ids in order.
			List<BranchStartRuleConfigModel> modelList = new ArrayList<BranchStartRuleConfigModel>();
			BranchStartRuleConfigModel temp = null;
			// Conditions with null rule info are skipped entirely, so the result can have fewer
			// entries than the node has conditions.
			for (BranchUnionCondition conditon : node.getBranchUnionCondition()) {
				if (conditon.getRuleInfo() != null) {
					List<String> ruleId = new ArrayList<String>();
					for (RuleInfo info : conditon.getRuleInfo()) {
						ruleId.add(info.getRuleId());
					}
					temp = new BranchStartRuleConfigModel();
					temp.setNodeId(conditon.getTargetNodeId());
					temp.setRuleId(ruleId.toArray(new String[0]));
					modelList.add(temp);
				}
			}
			startModel.setRuleConfig(modelList.toArray(new BranchStartRuleConfigModel[0]));
		} else if (BranchUnionConditionSetting.branchUnionCondSet_UserProgram.toString().equals(branchCon[0])) {
			// In the user-program case there is one entry per condition that has plugin info,
			// pairing the target node with that condition's plugins.
			List<BranchStartUserProgramConfigModel> modelList = new ArrayList<BranchStartUserProgramConfigModel>();
			BranchStartUserProgramConfigModel temp = null;

			// As in the rule case, conditions without plugin info produce no entry.
			for (BranchUnionCondition conditon : node.getBranchUnionCondition()) {
				if (conditon.getPluginInfo() != null) {
					List<PluginModel> pluginModelList = new ArrayList<PluginModel>();
					PluginModel plModel = null;
					for (PluginInfo info : conditon.getPluginInfo()) {
						plModel = new PluginModel();
						plModel.setExtensionPointId(info.getExtensionPointId());
						plModel.setPluginId(info.getPluginId());
						plModel.setParameter(info.getParameter());
						pluginModelList.add(plModel);
					}
					temp = new BranchStartUserProgramConfigModel();
					temp.setNodeId(conditon.getTargetNodeId());
					temp.setPluginModel(pluginModelList.toArray(new PluginModel[0]));
					modelList.add(temp);
				}
			}
			startModel.setUserProgramConfig(modelList.toArray(new BranchStartUserProgramConfigModel[0]));
		}
		// Reached for every recognised and unrecognised condition type once the attribute exists.
		model.setBranchStartConfig(startModel);
	}

	/**
	 * Appends one select-config per node id, in array order, flagged "1" for plural (multiple)
	 * branching and "0" for singular. A null array adds nothing.
	 */
	private void addList(List<BranchStartSelectConfigModel> configModelList, String[] nodeIds, boolean multipleBranchFlag) {
		if (nodeIds == null) return;
		BranchStartSelectConfigModel configModel = null;
		for (String nodeId : nodeIds) {
			configModel = new BranchStartSelectConfigModel();
			// The flag is stored as the string "1" or "0", matching the other flag fields in these
			// models.
			if (multipleBranchFlag) {
				configModel.setMultipleBranchFlag("1");
			} else {
				configModel.setMultipleBranchFlag("0");
			}
			configModel.setSelectableNodeId(nodeId);
			configModelList.add(configModel);
		}
	}

	/**
	 * Fills model's branch-end (union) configuration from the node's union-condition attribute. A
	 * missing or empty attribute returns before anything is attached.
	 */
	public void branchEndSetting(Node node, MatterNodeConfigModel model) {
		BranchEndConfigModel endModel = new BranchEndConfigModel();
		String[] unionCond = node.getCooperationAttValue(AttributeType.attrTyp_unionCondition);
		// As in branchStartSetting, the model keeps no branch-end config when this attribute is
		// absent.
		if (unionCond == null || unionCond.length == 0) return;
		endModel.setBranchEndAttributeType(unionCond[0]);
		// Unlike branch start, rule ids from all conditions are merged into one flat list, with no
		// per-target-node grouping.
		if (BranchUnionConditionSetting.branchUnionCondSet_Rule.toString().equals(unionCond[0])) {
			List<String> ruleId = new ArrayList<String>();
			for (BranchUnionCondition conditon : node.getBranchUnionCondition()) {
				if (conditon.getRuleInfo() != null) {
					for (RuleInfo info : conditon.getRuleInfo()) {
						ruleId.add(info.getRuleId());
					}
				}
			}
			// An empty array is set when no condition carries rule info.
			endModel.setRuleId(ruleId.toArray(new String[0]));
		} else if (BranchUnionConditionSetting.branchUnionCondSet_UserProgram.toString().equals(unionCond[0])) {
			// Plugins from all conditions are likewise merged into a single list in condition
			// order.
			List<PluginModel> pluginModelList = new ArrayList<PluginModel>();
			for (BranchUnionCondition conditon : node.getBranchUnionCondition()) {
				if (conditon.getPluginInfo() != null) {
					PluginModel plModel = null;
					for (PluginInfo info : conditon.getPluginInfo()) {
						plModel = new PluginModel();
						plModel.setExtensionPointId(info.getExtensionPointId());
						plModel.setPluginId(info.getPluginId());
						plModel.setParameter(info.getParameter());
						pluginModelList.add(plModel);
					}
				}
			}
			endModel.setPluginModel(pluginModelList.toArray(new PluginModel[0]));
		}

		model.setBranchEndConfig(endModel);
	}

	/**
	 * Returns null when the map is null or has no entry for the extension point. Otherwise returns
	 * one PluginModel per PluginInfo in that entry, in order.
	 */
	public PluginModel[] getPluginModel(Map<String, PluginInfo[]> extensionProcess, String extensionPointId) {
		if (extensionProcess == null) return null;
		List<PluginModel> modelList = new ArrayList<PluginModel>();
		PluginInfo[] infos = extensionProcess.get(extensionPointId);
		// A key present with a null value also gives null, not an empty array.
		if (infos == null) return null;
		PluginModel model = null;
		for (PluginInfo info : infos) {
			model = new PluginModel();
			model.setExtensionPointId(info.getExtensionPointId());
			model.setPluginId(info.getPluginId());
			model.setParameter(info.getParameter());
			modelList.add(model);
		}
		return modelList.toArray(new PluginModel[0]);
	}

	/**
	 * Null input gives null, and an empty array gives an empty array. Each entry copies only
	 * extension point, plugin id and parameter.
	 */
	public PluginModel[] getPluginModel(PluginInfo[] pluginInfo) {
		if (pluginInfo == null) return null;
		List<PluginModel> modelList = new ArrayList<PluginModel>();
		PluginModel model = null;
		for (PluginInfo info : pluginInfo) {
			model = new PluginModel();
			model.setExtensionPointId(info.getExtensionPointId());
			model.setPluginId(info.getPluginId());
			model.setParameter(info.getParameter());
			modelList.add(model);
		}
		return modelList.toArray(new PluginModel[0]);
	}

	/**
	 * Keeps only the mail entries whose locale id equals localeId exactly. Null input gives null,
	 * but no matches give an empty array.
	 */
	public MatterMailModel[] getMatterMailModel(String localeId, MailInfo[] mailInfos) {
		if (mailInfos == null) return null;
		List<MatterMailModel> modelList = new ArrayList<MatterMailModel>();
		MatterMailModel model = null;
		for (MailInfo info : mailInfos) {
			// localeId is the receiver of equals, so it must not be null. A mail entry with a null
			// locale is simply skipped.
			if (localeId.equals(info.getLocaleId())) {
				model = new MatterMailModel();
				model.setMailId(info.getId());
				model.setMailTemplatePath(info.getPath());
				model.setMailType(info.getClassify());
				modelList.add(model);
			}
		}
		return modelList.toArray(new MatterMailModel[0]);
	}

	/**
	 * Like the two-argument version, but a mail must also match classify. Here classify is the
	 * argument of equals and the mail's own classify is the receiver.
	 */
	public MatterMailModel[] getMatterMailModel(String localeId, MailInfo[] mailInfos, String classify) {
		if (mailInfos == null) return null;
		List<MatterMailModel> modelList = new ArrayList<MatterMailModel>();
		MatterMailModel model = null;
		for (MailInfo info : mailInfos) {
			// For example, mappingFlow passes the last-result and reference-order cooperation
			// types to split flow mails into finalize and view-request groups.
			if (localeId.equals(info.getLocaleId()) && info.getClassify().equals(classify)) {
				model = new MatterMailModel();
				model.setMailId(info.getId());
				model.setMailTemplatePath(info.getPath());
				model.setMailType(info.getClassify());
				modelList.add(model);
			}
		}
		return modelList.toArray(new MatterMailModel[0]);
	}

	/**
	 * Returns the first page whose classify equals the given one, or null when the array is null
	 * or nothing matches. Later matches are ignored because of the break.
	 */
	public MatterPageModel getMatterPageModel(PageInfo[] pageInfos, String classify) {
		if (pageInfos == null) return null;
		MatterPageModel model = null;
		for (PageInfo info : pageInfos) {
			// Each page's classify is the receiver of equals, so a page with a null classify
			// cannot be compared.
			if (info.getClassify().equals(classify)) {
				model = new MatterPageModel();
				model.setPageType(info.getClassify());
				model.setPathType(info.getType());
				model.setApplicationId(info.getApplicationId());
				model.setServiceId(info.getServiceId());
				model.setScriptPath(info.getScriptPath());
				model.setPagePath(info.getPagePath());
				break;
			}
		}
		// Still null here if no page matched.
		return model;
	}

	/**
	 * Maps every page, unfiltered and in array order. This differs from the classify overload,
	 * which returns at most one page.
	 */
	public MatterPageModel[] getMatterPageModel(PageInfo[] pageInfos) {
		if (pageInfos == null) return null;
		List<MatterPageModel> modelList = new ArrayList<MatterPageModel>();
		MatterPageModel model = null;
		for (PageInfo info : pageInfos) {
			model = new MatterPageModel();
			model.setPageType(info.getClassify());
			model.setPathType(info.getType());
			model.setApplicationId(info.getApplicationId());
			model.setServiceId(info.getServiceId());
			model.setScriptPath(info.getScriptPath());
			model.setPagePath(info.getPagePath());
			modelList.add(model);
		}
		return modelList.toArray(new MatterPageModel[0]);
	}

	/**
	 * Reuses the array version with a one-element array, so the single node goes through the same
	 * sorting and mapping path.
	 */
	public MatterNodeModel nodeMapping(Node node) {
		MatterNodeModel[] model = nodeMapping(new Node[] { node });
		// Returns the only mapped node, or null if mapping gave nothing.
		return model != null && model.length > 0 ? model[0] : null;
	}

	/**
	 * Sorts the nodes with NodeSorter before mapping, so the result follows that sorter's order,
	 * not the caller's. Null input gives null.
	 */
	public MatterNodeModel[] nodeMapping(Node[] nodes) {
		if (nodes == null) return null;
		// The local variable is reassigned to the sorted array, and all mapping below uses it.
		nodes = NodeSorter.sortNode(nodes);
		List<MatterNodeModel> modelList = new ArrayList<MatterNodeModel>();
		MatterNodeModel model = null;
		for (Node node : nodes) {
			model = new MatterNodeModel();
			model.setNodeId(node.getId());
			model.setNodeName(node.getName());
			model.setNodeType(node.getNodeType().toString());
			model.setBackwardNodeIds(node.getPreviousNodeId());
			model.setForwardNodeIds(node.getNextNodeId());
			model.setPages(getMatterPageModel(node.getPageInfo()));
			// Parent id and type are filled only for nodes expanded from a parent node. Otherwise
			// both stay unset.
			if (node.getParentNode() != null) {
				model.setParentNodeId(node.getParentNode().getId());
				model.setParentNodeType(node.getParentNode().getNodeType().toString());
			}
			modelList.add(model);
		}
		return modelList.toArray(new MatterNodeModel[0]);
	}

	/**
	 * Copies each handle user's permission flags one to one and converts its single plugin. Null
	 * input gives null.
	 */
	public MatterHandleAuthModel[] getMatterHandleAuthModel(MatterHandleUserInfo[] handleUsers) {
		if (handleUsers == null) return null;
		List<MatterHandleAuthModel> modelList = new ArrayList<MatterHandleAuthModel>();
		MatterHandleAuthModel model = null;
		for (MatterHandleUserInfo handleUser : handleUsers) {
			model = new MatterHandleAuthModel();
			model.setChangeUserFlag(handleUser.getChangeUserFlag());
			model.setDeleteDynamicNodeFlag(handleUser.getDeleteDynamicNodeFlag());
			model.setExpandUserFlag(handleUser.getExpandUserFlag());
			model.setHandleLevel(handleUser.getHandleLevel());
			model.setHandleMoveBackwardFlag(handleUser.getHandleMoveBackwardFlag());
			model.setHandleMoveForwardFlag(handleUser.getHandleMoveForwardFlag());
			model.setHandleTerminateFlag(handleUser.getHandleTerminateFlag());
			model.setHorizontalNodeConfigFlag(handleUser.getHorizontalNodeConfigFlag());
			model.setReserveCancelFlag(handleUser.getReserveCancelFlag());
			model.setUndeleteDynamicNodeFlag(handleUser.getUndeleteDynamicNodeFlag());
			model.setVerticalNodeConfigFlag(handleUser.getVerticalNodeConfigFlag());
			// getAuthPluginModel dereferences its argument, so each handle user needs a non-null
			// plugin info.
			model.setMatterHandleUserInfo(getAuthPluginModel(handleUser.getPluginInfo()));
			modelList.add(model);
		}
		return modelList.toArray(new MatterHandleAuthModel[0]);
	}

	/**
	 * Copies the three plugin fields into a new PluginModel. Unlike the array versions there is no
	 * null check, so null input throws NullPointerException.
	 */
	public PluginModel getAuthPluginModel(PluginInfo pluginInfo) {
		PluginModel model = new PluginModel();
		model.setExtensionPointId(pluginInfo.getExtensionPointId());
		model.setPluginId(pluginInfo.getPluginId());
		model.setParameter(pluginInfo.getParameter());
		return model;
	}

	/**
	 * Same sorting and basic fields as nodeMapping(Node[]), plus pages and the localized
	 * executable process types. It does not fill parent node information.
	 */
	public MatterNodeWithProcessTypeModel[] nodeMappingWithProcessType(String localeId, Node[] nodes) {
		if (nodes == null) return null;
		nodes = NodeSorter.sortNode(nodes);
		List<MatterNodeWithProcessTypeModel> modelList = new ArrayList<MatterNodeWithProcessTypeModel>();
		MatterNodeWithProcessTypeModel model = null;
		for (Node node : nodes) {
			model = new MatterNodeWithProcessTypeModel();
			model.setNodeId(node.getId());
			model.setNodeName(node.getName());
			model.setNodeType(node.getNodeType().toString());
			model.setBackwardNodeIds(node.getPreviousNodeId());
			model.setForwardNodeIds(node.getNextNodeId());
			// The class holds no instance state, so this fresh instance gives the same results as
			// calling the methods on this object.
			CommonApiLogic logic = new CommonApiLogic();
			model.setPages(logic.getMatterPageModel(node.getPageInfo()));
			model.setNodeProcessType(logic.getNodeProcessType(localeId, node));
			modelList.add(model);
		}
		return modelList.toArray(new MatterNodeWithProcessTypeModel[0]);
	}

	/**
	 * Builds the flow-level model. Boolean settings become "1"/"0" strings, mails and pages are
	 * picked by type, event and listener plugins are picked by extension point, and all nodes are
	 * mapped in NodeSorter order.
	 */
	public MatterFlowModel mappingFlow(String localeId, Flow flow) {
		MatterFlowModel model = new MatterFlowModel();
		model.setFlowId(flow.getId());
		model.setFlowVersionId(flow.getVersion());
		model.setContentsId(flow.getContentsId());
		model.setContentsVersionId(flow.getContentsVersionId());
		model.setRouteId(flow.getRouteId());
		model.setRouteVersionId(flow.getRouteVersionId());
		model.setFlowGroupId(flow.getGroup());

		// Each boolean is turned into the string flag "1" for true and "0" for false.
		model.setAttachFileFlag(flow.isEnableAttachFile() ? "1" : "0");
		model.setAutoPressFlag(flow.isEnableAutoPress() ? "1" : "0");
		model.setAutoPressLimitDay(flow.getAutoPressLimitDay());
		model.setAutoProcessFlag(flow.isEnableAutoProcess() ? "1" : "0");
		model.setAutoProcessLimitDay(flow.getAutoProcessLimitDay());
		model.setAutoProcessLimitType(flow.getAutoProcessLimitType());
		model.setCalendarId(flow.getCalendarId());
		model.setCplMatterConfirmFlag(flow.isEnableConfirm4CompleteMatter() ? "1" : "0");
		model.setConfirmUserSetupFlag(flow.isEnableConfirmUserSetup() ? "1" : "0");
		model.setLumpConfirmFlag(flow.isEnableLumpConfirm() ? "1" : "0");
		model.setLumpProcessFlag(flow.isEnableLumpProcess() ? "1" : "0");
		model.setAsyncProcessFlag(flow.isEnableAsyncProcess() ? "1" : "0");
		// This second call replaces the value set from the flow-level flag just above, so the
		// final flag is "1" only when some node enables lump processing.
		model.setLumpProcessFlag(getLumpProcessFlag(flow.getNode()));
		// Only mails in localeId with the given cooperation type are kept, so each mail field
		// holds a filtered subset of the flow's mails.
		model.setFinalizeMail(getMatterMailModel(localeId, flow.getMailInfo(), CooperationType.coopTyp_LastProcessResultMail.toString()));
		model.setViewRequestMail(getMatterMailModel(localeId, flow.getMailInfo(), CooperationType.coopTyp_ReferenceOrderMail.toString()));
		// Each detail page slot gets the first page of its page type, or null when the flow has
		// none of that type.
		model.setConfirmDetailPage(getMatterPageModel(flow.getPageInfo(), PageType.pageTyp_Cnfmdetail.toString()));
		model.setPastDetailPage(getMatterPageModel(flow.getPageInfo(), PageType.pageTyp_ArcMatdetail.toString()));
		model.setProcessDetailPage(getMatterPageModel(flow.getPageInfo(), PageType.pageTyp_Procdetail.toString()));
		model.setViewDetailPage(getMatterPageModel(flow.getPageInfo(), PageType.pageTyp_Refdetail.toString()));
		model.setInitializePlugin(getPluginModel(flow.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.matter.start.process"));
		model.setFinalizePlugin(getPluginModel(flow.getExtensionProcess(), "jp.co.eldeto.workflow.plugin.event.matter.end.process"));
		// Listener plugins come from the flow's listener map, not the extension-process map used
		// for the initialize and finalize plugins above.
		model.setMatterArchiveListenerPlugin(getPluginModel(flow.getListener(), "jp.co.eldeto.workflow.plugin.event.matter.archive.process"));
		model.setActvMatterDeleteListenerPlugin(getPluginModel(flow.getListener(), "jp.co.eldeto.workflow.plugin.event.matter.active.delete.process"));
		model.setCplMatterDeleteListenerPlugin(getPluginModel(flow.getListener(), "jp.co.eldeto.workflow.plugin.event.matter.completed.delete.process"));
		model.setArcMatterDeleteListenerPlugin(getPluginModel(flow.getListener(), "jp.co.eldeto.workflow.plugin.event.matter.archived.delete.process"));
		model.setHandleAuth(getMatterHandleAuthModel(flow.getHandleUser()));
		model.setDefaultOrgz(getDefaultOrgz(flow.getDefaultOrgz()));
		// Nodes go through nodeMapping, so they are sorted and carry pages and parent info but no
		// per-node configuration.
		model.setNodes(nodeMapping(flow.getNode()));
		return model;
	}

	/**
	 * Maps each default organization to a company and set code pair. Null input gives null.
	 */
	private OrgzSetModel[] getDefaultOrgz(DefaultOrgzInfo[] defaultOrgz) {
		if (defaultOrgz == null) return null;
		List<OrgzSetModel> modelList = new ArrayList<OrgzSetModel>();
		OrgzSetModel model = null;
		for (DefaultOrgzInfo info : defaultOrgz) {
			model = new OrgzSetModel();
			model.setCompanyCode(info.getCompanyCode());
			model.setOrgzSetCode(info.getOrgzSetCode());
			modelList.add(model);
		}
		return modelList.toArray(new OrgzSetModel[0]);
	}

	/**
	 * Returns "1" as soon as any node's lump-process flag is exactly "1", else "0". An empty array
	 * gives "0", and the array must not be null.
	 */
	public String getLumpProcessFlag(Node[] nodes) {
		for (Node node : nodes) {
			if ("1".equals(node.getEnableLumpProcess())) {
				return "1";
			}
		}
		return "0";
	}
}
