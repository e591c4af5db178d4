/*
 * Keeps ActAdministration records in step with master-data changes for users, companies,
 * departments, company posts, public groups and roles. Every removal and update event override
 * passes its arguments unchanged to AbstractSyncWorkflowListener. The class itself supplies the
 * deletePluginData and deletePluginData4Term overrides. These read ActAdministration records
 * through SelectDao4SyncWorkflowData and keep those whose target type and code match the changed
 * key per SyncLogicUtil. Each kept record is deleted through UpdateDAO and then logged. The term
 * variant first checks the supplied term history and deletes only when SyncLogicUtil finds no
 * valid term.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ActAdministration同期用イベントリスナー<br>
 * <br>
 */
public class ActAdministrationEventListener extends AbstractSyncWorkflowListener {
	
	/** ActAdministrationのプラグインIDのカラム名 */
	private static final String COLUMN_ACT_ADMINISTRATION_PLUGIN_ID = "ACT_ADMINISTRATION_PLUGIN_ID";

	// ==========================================================================
	// 各種削除処理
	// ==========================================================================
	@Override
	public void removeUser(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserBizKey> accessCheckResult) throws BizApiException {
		// Removal overrides in this group only delegate to the parent with the same arguments; any
		// ActAdministration cleanup for them comes through the deletePluginData hooks below.
		super.removeUser(appCmnInfo, accessCheckResult);
	}

	@Override
	public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey companyBizKey) throws BizApiException {
		super.removeCompany(appCmnInfo, companyBizKey);
	}

	@Override
	public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey departmentSetBizKey) throws BizApiException {
		super.removeDepartmentSet(appCmnInfo, departmentSetBizKey);
	}

	@Override
	public void removeDepartment(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentBizKey> accessCheckResult) throws BizApiException {
		super.removeDepartment(appCmnInfo, accessCheckResult);
	}

	@Override
	public void removeCompanyPost(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> accessCheckResult) throws BizApiException {
		super.removeCompanyPost(appCmnInfo, accessCheckResult);
	}

	@Override
	public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey publicGroupSetBizKey) throws BizApiException {
		super.removePublicGroupSet(appCmnInfo, publicGroupSetBizKey);
	}

	@Override
	public void removePublicGroup(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> accessCheckResult) throws BizApiException {
		super.removePublicGroup(appCmnInfo, accessCheckResult);
	}

	@Override
	public void removePublicGroupRole(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> accessCheckResult) throws BizApiException {
		super.removePublicGroupRole(appCmnInfo, accessCheckResult);
	}

	@Override
	public void postDeleteRole(String groupId, String roleId) throws AccessSecurityListenerExcpetion {
		super.postDeleteRole(groupId, roleId);
	}

	// ==========================================================================
	// 各種更新処理
	// ==========================================================================
	@Override
	public void updateUser(IAppCmnInfo appCmnInfo, User user) throws BizApiException {
		// Update overrides likewise only delegate to the parent, passing the changed model or term
		// list through untouched.
		super.updateUser(appCmnInfo, user);
	}

	@Override
	public void updateUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey userBizKey, List<ITerm> termList) throws BizApiException {
		super.updateUserTerm(appCmnInfo, userBizKey, termList);
	}

	@Override
	public void updateDepartment(IAppCmnInfo appCmnInfo, Department department) throws BizApiException {
		super.updateDepartment(appCmnInfo, department);
	}

	@Override
	public void updateDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey departmentBizKey, List<ITerm> termList) throws BizApiException {
		super.updateDepartmentTerm(appCmnInfo, departmentBizKey, termList);
	}

	@Override
	public void updateCompanyPost(IAppCmnInfo appCmnInfo, CompanyPost companyPost) throws BizApiException {
		super.updateCompanyPost(appCmnInfo, companyPost);
	}

	@Override
	public void updateCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey companyPostBizKey, List<ITerm> termList) throws BizApiException {
		super.updateCompanyPostTerm(appCmnInfo, companyPostBizKey, termList);
	}

	@Override
	public void updatePublicGroup(IAppCmnInfo appCmnInfo, PublicGroup publicGroup) throws BizApiException {
		super.updatePublicGroup(appCmnInfo, publicGroup);
	}

	@Override
	public void updatePublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey publicGroupBizKey, List<ITerm> termList) throws BizApiException {
		super.updatePublicGroupTerm(appCmnInfo, publicGroupBizKey, termList);
	}

	@Override
	public void updatePublicGroupRole(IAppCmnInfo appCmnInfo, PublicGroupRole publicGroupRole) throws BizApiException {
		super.updatePublicGroupRole(appCmnInfo, publicGroupRole);
	}

	@Override
	public void updatePublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey publicGroupRoleBizKey, List<ITerm> termList) throws BizApiException {
		super.updatePublicGroupRoleTerm(appCmnInfo, publicGroupRoleBizKey, termList);
	}

	// ==========================================================================
	// 削除処理(内部共通処理)
	// ==========================================================================
	@Override
	protected void deletePluginData(SelectDao4SyncWorkflowData dao, UpdateDAO updateDao, String loginGroupCode, UpdateKeyType updateKeyType,
			String updateKey, TargetCombinationType... ignoreTargetTypes) throws WorkflowException {
		
		// データを取得
		ActAdministrationModel[] dataList = dao.getActAdministrationList(updateKey, ignoreTargetTypes);
		// A null or empty result ends the call with nothing deleted and nothing logged.
		if (dataList == null || dataList.length == 0) return;
		
		// The DAO query is narrowed only by updateKey and the ignored target types, so each record
		// is checked again against updateKeyType before removal. Non-matching records are left in
		// place and produce no log line.
		for (ActAdministrationModel data : dataList) {
			// 対象コードでない場合はスキップ
			if (!SyncLogicUtil.isTargetCode(updateKeyType, updateKey, data.getTargetType(), data.getTargetCode())) continue;
			
			// データの削除
			updateDao.delete(data);
			
			// ログ出力
			printDeleteLog(data);
		}
	}
	
	/**
	 * Deletion by term runs only when SyncLogicUtil.isValidTerm rejects the list. A term list it
	 * accepts as valid leaves the records untouched. Otherwise the work goes to deletePluginData
	 * with the login group code taken from appCmnInfo.
	 */
	@Override
	protected void deletePluginData4Term(SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, IAppCmnInfo appCmnInfo, List<ITerm> termList,
			UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... ignoreTargetTypes) throws WorkflowException {

		// 有効な期間履歴が設定されている場合は何もしない
		if (SyncLogicUtil.isValidTerm(termList)) return;
		
		// 対象データを削除
		deletePluginData(selectDao, updateDao, appCmnInfo.getLoginGroupCd(), updateKeyType, updateKey, ignoreTargetTypes);
	}

	// ==========================================================================
	// 利用クラス
	// ==========================================================================
	/**
	 * 削除処理ログ(IMW.OMC.INF.9005)の出力<br>
	 * <br>
	 * @param model 削除対象データ
	 */
	private void printDeleteLog(ActAdministrationModel model) {
		// 削除ログを出力
		messages = new StringBuilder();
		// The shared messages builder was reset just above, so each log line carries only this
		// record's columns. They appear in the order plugin row ID, extension point, plugin,
		// parameter, target type and target code.
		addMessage(COLUMN_ACT_ADMINISTRATION_PLUGIN_ID,	model.getActAdministrationPluginId());
		addMessage("EXTENSION_POINT_ID",				model.getExtensionPointId());
		addMessage("PLUGIN_ID",							model.getPluginId());
		addMessage("PARAMETER",							model.getParameter());
		addMessage("TARGET_TYPE",						model.getTargetType());
		addMessage("TARGET_CODE",						model.getTargetCode());
		// The accumulated column text becomes the argument of message IMW.OMC.INF.9005 and is
		// written at info level once per deleted record.
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9005", messages.toString()));
	}
}
