/*
 * Deletes workflow administration-group settings that refer to master data just removed, reacting
 * to removal callbacks for users, companies, department sets, departments, posts, public group
 * sets, public groups, public group roles and roles. Each callback checks its keys and builds a
 * target code, joining several codes with "|" through getKeyParameter when a list arrives. It
 * passes that code to deletePluginData together with the TargetCombinationType values the removal
 * affects. deletePluginData selects the matching authority-setting rows through
 * SelectDao4SyncWorkflowData and deletes them one by one through UpdateDAO, both bound to the
 * login group code. removeCompany also deletes the company's administration-group organization
 * rows, and every deleted row is written to the info log by printDeleteLog.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupSetBizKey;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>
 * 外部イベントクラスです<p>
 * Master Serviceからの削除情報を元にワークフローの管理グループ設定を削除する<p>
 *
 */
public class AdminGroupEventListener extends ExternalEventWorkflowAdapter {
	// ==============================================================
	//                          変数定義
	// ==============================================================
	/** 管理グループID */
	private static final String COLUMN_ADMINISTRATION_GROUP_ID = "ADMINISTRATION_GROUP_ID";
	/** 対象種別 */
	private static final String COLUMN_TARGET_TYPE = "TARGET_TYPE";
	/** 対象コード */
	private static final String COLUMN_TARGET_CODE = "TARGET_CODE";
	/** 会社 CODE */
	private static final String COLUMN_COMPANY_CODE = "COMPANY_CODE";

	// ==============================================================
	//                      オーバーライドメソッド
	// ==============================================================

	// ==============================================================
	// ユーザ系Override
	// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param alRemoveKeyModel ユーザコードModelリスト 複数を削除しようとする場合があるため
	 */
	@Override
	public void removeUser(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserBizKey> alRemoveKeyModel) throws BizApiException {
		try {
			// The START/END trace pair brackets only a completed run: the early return for bad
			// parameters and a thrown WorkflowException both skip the END entry.
			printTraceLog(MethodType.REMOVE_USER, "START");

			List<IUserBizKey> alBizKey = alRemoveKeyModel.getRemoveList();

			// パラメータ不正
			if(alBizKey == null || alBizKey.size() == 0) {
				// An empty or missing removal list is treated as bad input. It is logged as an
				// error and the method returns normally, so the caller sees no exception and
				// nothing is deleted.
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}
			// 管理グループ権限設定の削除
			for(IUserBizKey bizKey:alBizKey) {
				// Users are handled one at a time with the plain user code as key, so each user
				// costs its own select and DAO pair. Only settings of combination type USER are
				// touched.
				this.deletePluginData(appCmnInfo, UpdateKeyType.USER, bizKey.getUserCd(), TargetCombinationType.USER);
			}

			printTraceLog(MethodType.REMOVE_USER, "END");
		} catch(WorkflowException e) {
			// Any WorkflowException from the select or delete steps is rethrown as the
			// BizApiException the override declares, with the original kept as cause. This method
			// does not undo deletions already issued before the failure.
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9011"),e);
		}
	}

// ==============================================================
// 会社系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定、管理グループの組織設定を削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param bizKey 会社コードBizKey
	 */
	@Override
	public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_COMPANY, "START");

			// Only the company code is checked. It alone keys both the authority-setting deletion
			// and the organization-setting lookup below.
			String companyCode = bizKey.getCompanyCd();

			// パラメータ不正
			if(companyCode == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 部署・肩書き系の権限設定を削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.COMPANY, companyCode,
					TargetCombinationType.DEPARTMENT,
					TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE,
					TargetCombinationType.POST,
					TargetCombinationType.POST_AND_ROLE);

			// 管理グループ組織の削除
			String loginGroupCode = appCmnInfo.getLoginGroupCd();
			// Organization settings are not handled by deletePluginData, so a separate DAO pair is
			// built here, bound to the same login group code. By this point the authority settings
			// for the department and post combinations have already been removed.
			SelectDao4SyncWorkflowData selectDao4SyncWorkflowData = new SelectDao4SyncWorkflowData(loginGroupCode);
			UpdateDAO updateDAO4SyncWorkflowData = new UpdateDAOImpl(loginGroupCode);
			AdminGroupOrgzModel[] adminGroupOrgzModels = selectDao4SyncWorkflowData.getAdminGroupOrgzModel(companyCode);
			// Null and empty results both skip deletion and logging.
			if(adminGroupOrgzModels != null && adminGroupOrgzModels.length > 0) {
				// Unlike the authority settings, the organization rows are deleted with a single
				// call on the whole array. They are logged one by one only after that call
				// returns.
				updateDAO4SyncWorkflowData.delete(adminGroupOrgzModels);

				for(AdminGroupOrgzModel adminGroupOrgzModel:adminGroupOrgzModels) {
					this.printDeleteLog(adminGroupOrgzModel);
				}
			}

			printTraceLog(MethodType.REMOVE_COMPANY, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9012"),e);
		}
	}


// ==============================================================
// 部署セット系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param bizKey 部署セットコードBizKey
	 */
	@Override
	public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "START");

			// Despite its name, targetCode holds the company code here. The deletion key below is
			// built from it together with the department set code through SyncLogicUtil.
			String targetCode = bizKey.getCompanyCd();
			String departmentSetCode = bizKey.getDepartmentSetCd();

			// パラメータ不正
			if(targetCode == null || departmentSetCode == null) {
				// A missing company code or department set code aborts without deleting anything,
				// with the same error message as the other callbacks.
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 部署・肩書き系の権限設定を削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.DEPARTMENT_SET,
					SyncLogicUtil.getTargetCode(targetCode, departmentSetCode),
					TargetCombinationType.DEPARTMENT,
					TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE,
					TargetCombinationType.POST,
					TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9013"),e);
		}
	}

// ==============================================================
// 部署系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param alRemoveKeyModel 部署IDModelリスト
	 */
	@Override
	public void removeDepartment(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentBizKey> alRemoveKeyModel) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_DEPARTMENT, "START");

			// All departments from one removal event are deleted together. Their codes are joined
			// into one key below, so the DAO is queried once rather than once per entry as in
			// removeUser.
			List<IDepartmentBizKey> alBizKey = alRemoveKeyModel.getRemoveList();

			// パラメータ不正
			if(alBizKey == null || alBizKey.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 部署IDLIST作成
			List<String> targetCodes = new ArrayList<String>();
			// Each department key becomes one target code built from its company, department set
			// and department codes. The list keeps the order of the removal list, including any
			// duplicates.
			for(IDepartmentBizKey bizKey:alBizKey) {
				String targetCode = bizKey.getCompanyCd();
				String departmentSetCode = bizKey.getDepartmentSetCd();
				String departmentCode = bizKey.getDepartmentCd();

				targetCodes.add(SyncLogicUtil.getTargetCode(targetCode, departmentSetCode, departmentCode));
			}
			// 部署系の権限設定を削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.DEPARTMENT, this.getKeyParameter(targetCodes),
					TargetCombinationType.DEPARTMENT,
					TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE);

			printTraceLog(MethodType.REMOVE_DEPARTMENT, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9014"),e);
		}
	}

// ==============================================================
// 肩書系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定の肩書きを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param alRemoveKeyModel 肩書きIDModelリスト
	 */
	@Override
	public void removeCompanyPost(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> alRemoveKeyModel) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_COMPANY_POST, "START");

			List<ICompanyPostBizKey> alBizKey = alRemoveKeyModel.getRemoveList();

			// パラメータ不正
			if(alBizKey == null || alBizKey.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 肩書IDLIST作成
			List<String> targetCodes = new ArrayList<String>();
			// Posts are batched the same way as departments, but the third code is the post code.
			// The affected combinations are the three that contain a post: POST,
			// DEPARTMENT_AND_POST and POST_AND_ROLE.
			for(ICompanyPostBizKey bizKey:alBizKey) {
				String targetCode = bizKey.getCompanyCd();
				String departmentSetCode = bizKey.getDepartmentSetCd();
				String postCode = bizKey.getPostCd();

				targetCodes.add(SyncLogicUtil.getTargetCode(targetCode, departmentSetCode, postCode));
			}

			// 肩書き系の権限設定を削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.POST, this.getKeyParameter(targetCodes),
					TargetCombinationType.POST,
					TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.REMOVE_COMPANY_POST, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9015"),e);
		}
	}

// ==============================================================
// 公開グループセット系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータのうち、公開グループセットに一致したものを削除します<p>
	 * 公開グループ、公開グループロール関連の権限設定を削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param bizKey 公開グループセットコードBizKey
	 */
	@Override
	public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "START");

			// The public group set code is used on its own as the key. All five combination types
			// involving public groups or public group roles are cleared for it.
			String publicGroupSetCode = bizKey.getPublicGroupSetCd();

			// パラメータ不正
			if(publicGroupSetCode == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 公開グループセットの削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.PUBLIC_GROUP_SET, publicGroupSetCode,
					TargetCombinationType.PUBLIC_GROUP,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE,
					TargetCombinationType.PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9016"),e);
		}
	}

// ==============================================================
// 公開グループ系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータのうち、公開グループに一致したものを削除します<p>
	 * 公開グループ、公開グループ&公開グループロール、公開グループ&ロールを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param alRemoveKeyModel 公開グループIDModelリスト
	 */
	@Override
	public void removePublicGroup(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> alRemoveKeyModel) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "START");

			List<IPublicGroupBizKey> alBizKey = alRemoveKeyModel.getRemoveList();

			// パラメータ不正
			if(alBizKey == null || alBizKey.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 公開グループIDLIST
			List<String> targetCodes = new ArrayList<String>();
			// Each public group is keyed by its set code plus its own code. Only combinations
			// containing a public group are cleared, so PUBLIC_GROUP_ROLE and
			// PUBLIC_GROUP_ROLE_AND_ROLE rows are not touched here.
			for(IPublicGroupBizKey bizKey:alBizKey) {
				String publicGroupSetCode = bizKey.getPublicGroupSetCd();
				String publicGroupCode = bizKey.getPublicGroupCd();

				targetCodes.add(SyncLogicUtil.getTargetCode(publicGroupSetCode, publicGroupCode));
			}

			// 公開グループの削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.PUBLIC_GROUP, this.getKeyParameter(targetCodes),
					TargetCombinationType.PUBLIC_GROUP,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE);

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9017"),e);
		}
	}

// ==============================================================
// 公開グループロール系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータのうち、公開グループロールに一致したものを削除します<p>
	 * 公開グループロール、公開グループ&公開グループロール
	 * および、公開グループロール&ロールを削除します
	 * @param appCmnInfo アプリケーション共通情報
	 * @param alRemoveKeyModel 公開グループロールIDModelリスト
	 */
	@Override
	public void removePublicGroupRole(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> alRemoveKeyModel) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "START");

			List<IPublicGroupRoleBizKey> alBizKey = alRemoveKeyModel.getRemoveList();

			// パラメータ不正
			if(alBizKey == null || alBizKey.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// 公開グループロールIDLIST
			List<String> targetCodes = new ArrayList<String>();
			// A public group role is keyed by its set code and role code.
			// PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE appears both here and in removePublicGroup's list
			// of combination types.
			for(IPublicGroupRoleBizKey bizKey:alBizKey) {
				String publicGroupSetCode = bizKey.getPublicGroupSetCd();
				String roleCode = bizKey.getRoleCd();

				targetCodes.add(SyncLogicUtil.getTargetCode(publicGroupSetCode, roleCode));
			}

			// 公開グループロールの削除
			this.deletePluginData(appCmnInfo, UpdateKeyType.PUBLIC_GROUP_ROLE, this.getKeyParameter(targetCodes),
					TargetCombinationType.PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "END");
		} catch(WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9018"),e);
		}
	}

// ==============================================================
// ロール系Override
// ==============================================================
	/**
	 * 同期している管理グループ権限設定のデータを削除します
	 * @param groupId グループコード
	 * @param id ロールコード
	 */
	@Override
	public void postDeleteRole(String groupId, String id) throws AccessSecurityListenerExcpetion {
		// This callback arrives with a bare group code and role code instead of IAppCmnInfo. It
		// therefore uses the String overload of deletePluginData and reports failure as
		// AccessSecurityListenerExcpetion rather than BizApiException.
		try {
			printTraceLog(MethodType.POST_DELETE_ROLE, "START");

			// パラメータ不正
			if(id == null) {
				// A null role code is logged and ignored. Otherwise the role code is used on its
				// own as the key for the five combinations that contain a role.
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// ロールコード削除
			this.deletePluginData(groupId, UpdateKeyType.ROLE, id,
					TargetCombinationType.ROLE,
					TargetCombinationType.DEPARTMENT_AND_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE,
					TargetCombinationType.POST_AND_ROLE,
					TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.POST_DELETE_ROLE, "END");
		} catch(WorkflowException e) {
			throw new AccessSecurityListenerExcpetion(WorkflowUtil.getMessage("IMW.OMC.ERR.9019"),e);
		}
	}

// ==============================================================
//                      privateメソッド
// ==============================================================
	private void deletePluginData(IAppCmnInfo appCmnInfo, UpdateKeyType keyType, String updateKey, TargetCombinationType ... authType) throws WorkflowException {

		// Both DAOs are created on each call and bound to the login group code from appCmnInfo, so
		// each callback, and each iteration in removeUser, gets its own DAO instances.
		SelectDao4SyncWorkflowData selectDao4SyncWorkflowData = new SelectDao4SyncWorkflowData(appCmnInfo.getLoginGroupCd());
		UpdateDAO updateDAO4SyncWorkflowData = new UpdateDAOImpl(appCmnInfo.getLoginGroupCd());

		// 対象の管理グループ権限設定一覧を選択
		AdminGroupAuthModel[] adminGroupAuthModels = selectDao4SyncWorkflowData.getAdminAuthSetList(updateKey, authType);

		// 削除対象が無ければスルー
		if(adminGroupAuthModels == null || adminGroupAuthModels.length == 0) {
			// Finding no matching settings is a normal outcome, not an error: nothing is deleted
			// or logged.
			return;
		}

		for(AdminGroupAuthModel authModel:adminGroupAuthModels) {
			// 権限設定を削除
			updateDAO4SyncWorkflowData.delete(authModel);
			// Logging follows each single delete. If a later delete throws, the log lists exactly
			// the rows whose delete call had already returned.
			this.printDeleteLog(authModel);
		}
	}

	/**
	 * Runs the same select-then-delete sequence as the IAppCmnInfo overload, but takes the group
	 * code as given. postDeleteRole calls it because it receives no IAppCmnInfo.
	 */
	private void deletePluginData(String groupId, UpdateKeyType keyType, String updateKey, TargetCombinationType ... authType) throws WorkflowException {

		SelectDao4SyncWorkflowData selectDao4SyncWorkflowData = new SelectDao4SyncWorkflowData(groupId);
		UpdateDAO updateDAO4SyncWorkflowData = new UpdateDAOImpl(groupId);

		// 対象の管理グループ権限設定一覧を選択
		AdminGroupAuthModel[] adminGroupAuthModels = selectDao4SyncWorkflowData.getAdminAuthSetList(updateKey, authType);

		// 削除対象が無ければスルー
		if(adminGroupAuthModels == null || adminGroupAuthModels.length == 0) {
			return;
		}

		for(AdminGroupAuthModel authModel:adminGroupAuthModels) {
			// 権限設定を削除
			updateDAO4SyncWorkflowData.delete(authModel);
			this.printDeleteLog(authModel);
		}
	}

	/**
	 * DAO渡し用キーパラメータ作成
	 * @param datas パラメータ
	 * @return DAO渡し用パラメータ
	 */
	private String getKeyParameter(List<String> datas) {
		// Joins the codes with "|" and no trailing separator. For example, ["A","B","C"] gives
		// "A|B|C" and a single code is returned unchanged. Callers never pass an empty list,
		// because they return early on one.
		StringBuilder sb = new StringBuilder();
		boolean isExistData = false;
		for(String data:datas) {
			// The flag puts the separator before every code except the first.
			if(isExistData) {
				sb.append("|");
			}
			sb.append(data);
			isExistData = true;
		}
		return sb.toString();
	}

	// ==============================================================
	//                      ログ出力系private
	// ==============================================================
	/**
	 * 管理グループ権限設定の削除ログを出します
	 * @param model 権限設定Model
	 */
	private void printDeleteLog(AdminGroupAuthModel model) {
		// The inherited messages buffer is replaced before each entry, so column values from a
		// previously logged row are not carried into this one. addMessage is then called for each
		// column, and the buffer's contents become the message argument.
		messages = new StringBuilder();
		addMessage(COLUMN_ADMINISTRATION_GROUP_ID, model.getAdminGroupId());
		addMessage(COLUMN_TARGET_TYPE, model.getTargetType());
		addMessage(COLUMN_TARGET_CODE, model.getTargetCode());
		// Authority settings are logged with their administration group ID, target type and target
		// code.
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9000", messages.toString()));
	}

	/**
	 * 管理グループ組織設定の削除ログを出します
	 * @param model 組織設定Model
	 */
	private void printDeleteLog(AdminGroupOrgzModel model) {
		// Organization settings carry no target type or code. This overload therefore logs the
		// group ID with the company code, under a different message key.
		messages = new StringBuilder();
		addMessage(COLUMN_ADMINISTRATION_GROUP_ID, model.getAdminGroupId());
		addMessage(COLUMN_COMPANY_CODE, model.getCompanyCode());
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9015", messages.toString()));
	}
}
