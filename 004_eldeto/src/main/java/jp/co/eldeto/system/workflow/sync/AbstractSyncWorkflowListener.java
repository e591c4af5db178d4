/*
 * Turns master-data removals and updates into deletions of workflow plugin data for the affected
 * target. Each handler writes a START trace and checks its input, returning early with a logged
 * error when the input is missing. It then builds a select DAO and an update DAO for the login
 * group and calls one of two abstract hooks, passing an update-key type, a target code and the
 * combination types the change touches. Removal handlers call deletePluginData, while update
 * handlers first read the target's term list through the matching manager and call
 * deletePluginData4Term. A WorkflowException becomes the exception type the overridden signature
 * declares, with a message chosen per handler.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.CompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.master.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.user.UserManager;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Subclasses decide what is deleted by implementing deletePluginData, which gets the login group
 * code, and deletePluginData4Term, which gets the application info and a term list instead. The
 * handlers below only choose the key type, the target code and the varargs of
 * TargetCombinationType values. The class declares no instance fields, and the protected
 * column-name constants are visible to subclasses.
 */
public abstract class AbstractSyncWorkflowListener extends ExternalEventWorkflowAdapter {

	/** エクステンションポイントID */
	protected static final String COLUMN_EXTENSION_POINT_ID = "EXTENSION_POINT_ID";
	/** プラグインID */
	protected static final String COLUMN_PLUGIN_ID = "PLUGIN_ID";
	/** パラメータ */
	protected static final String COLUMN_PARAMETER = "PARAMETER";
	/** 対象タイプ */
	protected static final String COLUMN_TARGET_TYPE = "TARGET_TYPE";
	/** 対象コード */
	protected static final String COLUMN_TARGET_CODE = "TARGET_CODE";

	/**
	 * 更新キーのタイプ
	 *
	 */
	public enum UpdateKeyType {
		/**
		 * Each constant carries the camelCase string that getUpdateKey returns; the handlers pass
		 * the constant itself, so how the key is used is left to the hook implementation.
		 */
		USER("user"),
		COMPANY("company"),
		DEPARTMENT_SET("departmentSet"),
		DEPARTMENT("department"),
		POST("post"),
		PUBLIC_GROUP_SET("publicGroupSet"),
		PUBLIC_GROUP("publicGroup"),
		PUBLIC_GROUP_ROLE("publicGroupRole"),
		ROLE("role"),
		DEPARTMENT_AND_POST("departmentAndPost"),
		PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE("publicGroupAndPublicGroupRole");

		/**
		 * Set once per constant by the private constructor and never reassigned in the shown code.
		 */
		private String updateKey;

		private UpdateKeyType(String updateKey) {
			this.updateKey = updateKey;
		}

		/**
		 * 更新キーを取得する.
		 */
		public String getUpdateKey() {
			return updateKey;
		}
	}

	/**
	 * プラグインデータを削除する.
	 *
	 * @param selectDao
	 * @param updateDao
	 * @param loginGroupId
	 * @param updateKeyType
	 * @param targetCode
	 * @param targetCombinationTypes
	 * @throws WorkflowException
	 */
	protected abstract void deletePluginData(SelectDao4SyncWorkflowData selectDao,
											 UpdateDAO updateDao,
											 String loginGroupId,
											 UpdateKeyType updateKeyType,
											 String targetCode,
											 TargetCombinationType ... targetCombinationTypes) throws WorkflowException;

	/**
	 * プラグインデータを有効期間付きで削除する.
	 *
	 * @param selectDao
	 * @param updateDao
	 * @param appCmnInfo
	 * @param sourceTermList
	 * @param updateKeyType
	 * @param targetCode
	 * @param targetCombinationTypes
	 * @throws WorkflowException
	 */
	protected abstract void deletePluginData4Term(SelectDao4SyncWorkflowData selectDao,
												  UpdateDAO updateDao,
												  IAppCmnInfo appCmnInfo,
												  List<ITerm> sourceTermList,
												  UpdateKeyType updateKeyType,
												  String targetCode,
												  TargetCombinationType ... targetCombinationTypes) throws WorkflowException;

	/**
	 * Deletes USER-combination plugin data for every user in the remove list, using the raw user
	 * code as the target code.
	 */
	@Override
	public void removeUser(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserBizKey> result) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_USER, "START");

			List<IUserBizKey> bizKeys = result.getRemoveList();
			// A null or empty remove list is only logged under the shared 9010 message, and the
			// method returns normally, so the caller sees no exception and no END trace is
			// written.
			if (bizKeys == null || bizKeys.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// The login group code scopes both DAOs, so every deletion in this call runs against
			// that group.
			String loginGroupId = appCmnInfo.getLoginGroupCd();

			// One DAO pair is built before the loop and reused for every key, rather than one pair
			// per key.
			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// Keys are handled in list order; for example, with three users where the second
			// deletion throws, the first user's data has already been passed to the hook, the
			// third is never reached, and the caller gets a BizApiException.
			for (IUserBizKey bizKey : bizKeys) {
				deletePluginData(selectDao,
								 updateDao,
								 loginGroupId,
								 UpdateKeyType.USER,
								 bizKey.getUserCd(),
								 TargetCombinationType.USER);
			}

			printTraceLog(MethodType.REMOVE_USER, "END");
		} catch (WorkflowException e) {
			// Only WorkflowException is converted, and it keeps the original as the cause; runtime
			// exceptions such as a NullPointerException pass out unwrapped.
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9011"), e);
		}
	}

	/**
	 * Removes plugin data for a whole company, keyed by the company code alone.
	 */
	@Override
	public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_COMPANY, "START");

			String companyCd = bizKey.getCompanyCd();
			// Only the company code is checked; the key object itself must be non-null, or the
			// getter call fails before this guard.
			if (companyCd == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// The five types are every combination that includes a department or a post, both of
			// which carry a company code in their target codes below.
			deletePluginData(selectDao,
							 updateDao,
							 loginGroupId,
							 UpdateKeyType.COMPANY,
							 companyCd,
							 TargetCombinationType.DEPARTMENT,
							 TargetCombinationType.DEPARTMENT_AND_POST,
							 TargetCombinationType.DEPARTMENT_AND_ROLE,
							 TargetCombinationType.POST,
							 TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.REMOVE_COMPANY, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9012"), e);
		}
	}

	/**
	 * Removes plugin data for a department set, identified by company code plus department set
	 * code.
	 */
	@Override
	public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "START");

			String companyCd = bizKey.getCompanyCd();
			String departmentSetCd = bizKey.getDepartmentSetCd();
			// Both codes must be present, because together they form the target code.
			if (companyCd == null || departmentSetCd == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// The same five combination types as company removal apply, since departments and
			// posts are both keyed under a company and a department set in this class.
			deletePluginData(selectDao,
							 updateDao,
							 loginGroupId,
							 UpdateKeyType.DEPARTMENT_SET,
							 SyncLogicUtil.getTargetCode(companyCd, departmentSetCd),
							 TargetCombinationType.DEPARTMENT,
							 TargetCombinationType.DEPARTMENT_AND_POST,
							 TargetCombinationType.DEPARTMENT_AND_ROLE,
							 TargetCombinationType.POST,
							 TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9013"), e);
		}
	}

	/**
	 * Deletes department-bearing combinations for each department in the remove list.
	 */
	@Override
	public void removeDepartment(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentBizKey> result) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_DEPARTMENT, "START");

			List<IDepartmentBizKey> bizKeys = result.getRemoveList();
			if (bizKeys == null || bizKeys.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// The three code fields of each key are not checked individually; they go straight
			// into getTargetCode in company, department set, department order.
			for (IDepartmentBizKey bizKey : bizKeys) {
				deletePluginData(selectDao,
								 updateDao,
								 loginGroupId,
								 UpdateKeyType.DEPARTMENT,
								 SyncLogicUtil.getTargetCode(bizKey.getCompanyCd(), bizKey.getDepartmentSetCd(), bizKey.getDepartmentCd()),
								 TargetCombinationType.DEPARTMENT,
								 TargetCombinationType.DEPARTMENT_AND_POST,
								 TargetCombinationType.DEPARTMENT_AND_ROLE);
			}

			printTraceLog(MethodType.REMOVE_DEPARTMENT, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9014"), e);
		}
	}

	/**
	 * Deletes post-bearing combinations for each post in the remove list.
	 */
	@Override
	public void removeCompanyPost(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> result) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_COMPANY_POST, "START");

			List<ICompanyPostBizKey> bizKeyList = result.getRemoveList();
			if (bizKeyList == null || bizKeyList.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			for (ICompanyPostBizKey bizKey : bizKeyList) {
				// The post target code is built in the same company, department set, code order as
				// a department's, but with the post code last, and is paired with
				// UpdateKeyType.POST.
				deletePluginData(selectDao,
						 		 updateDao,
						 		 loginGroupId,
						 		 UpdateKeyType.POST,
						 		 SyncLogicUtil.getTargetCode(bizKey.getCompanyCd(), bizKey.getDepartmentSetCd(), bizKey.getPostCd()),
						 		 TargetCombinationType.POST,
						 		 TargetCombinationType.DEPARTMENT_AND_POST,
						 		 TargetCombinationType.POST_AND_ROLE);
			}

			printTraceLog(MethodType.REMOVE_COMPANY_POST, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9015"), e);
		}
	}


	/**
	 * Removes plugin data for a public group set, keyed by the set code alone.
	 */
	@Override
	public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey bizKey) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "START");

			String publicGroupSetCd = bizKey.getPublicGroupSetCd();
			if (publicGroupSetCd == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// All five public-group combination types are passed, covering both groups and public
			// group roles that belong to the set.
			deletePluginData(selectDao,
							 updateDao,
							 loginGroupId,
							 UpdateKeyType.PUBLIC_GROUP_SET,
							 publicGroupSetCd,
							 TargetCombinationType.PUBLIC_GROUP,
							 TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
							 TargetCombinationType.PUBLIC_GROUP_AND_ROLE,
							 TargetCombinationType.PUBLIC_GROUP_ROLE,
							 TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9016"), e);
		}
	}

	/**
	 * Deletes each listed public group under combinations containing PUBLIC_GROUP, with a two-part
	 * target code of set code and group code.
	 */
	@Override
	public void removePublicGroup(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> result) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "START");

			List<IPublicGroupBizKey> bizKeys = result.getRemoveList();
			if (bizKeys == null || bizKeys.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			for (IPublicGroupBizKey bizKey : bizKeys) {
				deletePluginData(selectDao,
								 updateDao,
								 loginGroupId,
								 UpdateKeyType.PUBLIC_GROUP,
								 SyncLogicUtil.getTargetCode(bizKey.getPublicGroupSetCd(), bizKey.getPublicGroupCd()),
								 TargetCombinationType.PUBLIC_GROUP,
								 TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								 TargetCombinationType.PUBLIC_GROUP_AND_ROLE);
			}

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9017"), e);
		}
	}

	/**
	 * Deletes each listed public group role under combinations containing PUBLIC_GROUP_ROLE, with
	 * a two-part target code of set code and role code.
	 */
	@Override
	public void removePublicGroupRole(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> result) throws BizApiException {
		try {
			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "START");

			List<IPublicGroupRoleBizKey> bizKeys = result.getRemoveList();
			if (bizKeys == null || bizKeys.size() == 0) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();

			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			for (IPublicGroupRoleBizKey bizKey : bizKeys) {
				deletePluginData(selectDao,
								 updateDao,
								 loginGroupId,
								 UpdateKeyType.PUBLIC_GROUP_ROLE,
								 SyncLogicUtil.getTargetCode(bizKey.getPublicGroupSetCd(), bizKey.getRoleCd()),
								 TargetCombinationType.PUBLIC_GROUP_ROLE,
								 TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								 TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
			}

			printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9018"), e);
		}
	}

	/**
	 * Handles role deletion from the access-security side, so it receives the login group id
	 * directly instead of an IAppCmnInfo.
	 */
	@Override
	public void postDeleteRole(String loginGroupId, String roleId) throws AccessSecurityListenerExcpetion {
		try {
			printTraceLog(MethodType.POST_DELETE_ROLE, "START");

			if (roleId == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			// Both DAOs are scoped by the loginGroupId argument, which is not checked for null.
			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

			// The role id is the target code on its own, and the five combination types are each
			// one that ends in a role, including the public-group-role pairing.
			deletePluginData(selectDao,
							 updateDao,
							 loginGroupId,
							 UpdateKeyType.ROLE,
							 roleId,
							 TargetCombinationType.ROLE,
							 TargetCombinationType.DEPARTMENT_AND_ROLE,
							 TargetCombinationType.PUBLIC_GROUP_AND_ROLE,
							 TargetCombinationType.POST_AND_ROLE,
							 TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.POST_DELETE_ROLE, "END");
		} catch (WorkflowException e) {
			// The declared signature allows only AccessSecurityListenerExcpetion, so the
			// WorkflowException is wrapped in that type rather than BizApiException.
			throw new AccessSecurityListenerExcpetion(WorkflowUtil.getMessage("IMW.OMC.ERR.9019"), e);
		}
	}


	/**
	 * Instead of deleting outright, passes the user's current term list from UserManager to
	 * deletePluginData4Term along with the application info.
	 */
	@Override
	public void updateUser(IAppCmnInfo appCmnInfo, User user) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_USER, "START");

			if (user == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			// Only the user code is copied into the key, since the term lookup and the target code
			// both use that code alone.
			UserBizKey bizKey = new UserBizKey();
			bizKey.setUserCd(user.getUserCd());

			UserManager userManager = new UserManager();

			// Fresh DAOs are created inline for this single call; Arrays.asList wraps the
			// manager's result as the List<ITerm> the hook expects, and that list is fixed-size,
			// so the hook cannot add or remove terms.
			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(userManager.getUserTermList(bizKey)),
								  UpdateKeyType.USER,
								  bizKey.getUserCd(),
								  TargetCombinationType.USER);

			printTraceLog(MethodType.UPDATE_USER, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9020"), e);
		}
	}

	/**
	 * Same deletion as updateUser, but starting from a biz key; the terms passed on are read again
	 * from UserManager by that key.
	 */
	@Override
	public void updateUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey bizKey, List<ITerm> termList) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_USER_TERM, "START");

			// Only a null key is rejected; a key with a null user code continues to the term
			// lookup.
			if (bizKey == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			UserManager userManager = new UserManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(userManager.getUserTermList(bizKey)),
								  UpdateKeyType.USER,
								  bizKey.getUserCd(),
								  TargetCombinationType.USER);

			printTraceLog(MethodType.UPDATE_USER_TERM, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9021"), e);
		}
	}

	/**
	 * Builds a DepartmentBizKey from the entity's three codes to look up the term list, and uses
	 * the same three codes for the target code.
	 */
	@Override
	public void updateDepartment(IAppCmnInfo appCmnInfo, Department department) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_DEPARTMENT, "START");

			if (department == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			DepartmentBizKey bizKey = new DepartmentBizKey();
			bizKey.setCompanyCd(department.getCompanyCd());
			bizKey.setDepartmentSetCd(department.getDepartmentSetCd());
			bizKey.setDepartmentCd(department.getDepartmentCd());

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			CompanyManager companyManager = new CompanyManager();

			// The combination types match removeDepartment, so an update and a removal reach the
			// same set of data, differing only in the term-aware hook.
			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(companyManager.getDepartmentTermList(bizKey)),
								  UpdateKeyType.DEPARTMENT,
								  SyncLogicUtil.getTargetCode(department.getCompanyCd(), department.getDepartmentSetCd(), department.getDepartmentCd()),
								  TargetCombinationType.DEPARTMENT,
								  TargetCombinationType.DEPARTMENT_AND_POST,
								  TargetCombinationType.DEPARTMENT_AND_ROLE);

			printTraceLog(MethodType.UPDATE_DEPARTMENT, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9022"), e);
		}
	}

	/**
	 * Key-based variant of updateDepartment; the term list comes from CompanyManager for the given
	 * key.
	 */
	@Override
	public void updateDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey bizKey, List<ITerm> termList) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_DEPARTMENT_TERM, "START");

			if (bizKey == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			CompanyManager companyManager = new CompanyManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(companyManager.getDepartmentTermList(bizKey)),
								  UpdateKeyType.DEPARTMENT,
								  SyncLogicUtil.getTargetCode(bizKey.getCompanyCd(), bizKey.getDepartmentSetCd(), bizKey.getDepartmentCd()),
								  TargetCombinationType.DEPARTMENT,
								  TargetCombinationType.DEPARTMENT_AND_POST,
								  TargetCombinationType.DEPARTMENT_AND_ROLE);

			printTraceLog(MethodType.UPDATE_DEPARTMENT_TERM, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9023"), e);
		}
	}

	/**
	 * Builds a CompanyPostBizKey from the post's company, department set and post codes, then
	 * reads its term list through CompanyManager.
	 */
	@Override
	public void updateCompanyPost(IAppCmnInfo appCmnInfo, CompanyPost companyPost) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_COMPANY_POST, "START");

			if (companyPost == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			CompanyPostBizKey bizKey = new CompanyPostBizKey();
			bizKey.setCompanyCd(companyPost.getCompanyCd());
			bizKey.setDepartmentSetCd(companyPost.getDepartmentSetCd());
			bizKey.setPostCd(companyPost.getPostCd());

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			CompanyManager companyManager = new CompanyManager();

			// The post's target code is built from the entity's fields directly, in the same order
			// as the key, so both describe one post.
			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(companyManager.getCompanyPostTermList(bizKey)),
								  UpdateKeyType.POST,
								  SyncLogicUtil.getTargetCode(companyPost.getCompanyCd(), companyPost.getDepartmentSetCd(), companyPost.getPostCd()),
								  TargetCombinationType.POST,
								  TargetCombinationType.DEPARTMENT_AND_POST,
								  TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.UPDATE_COMPANY_POST, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9024"), e);
		}
	}

	/**
	 * Key-based variant of updateCompanyPost, with the same POST-bearing combination types as
	 * removeCompanyPost.
	 */
	@Override
	public void updateCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey bizKey, List<ITerm> termList) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_COMPANY_POST_TERM, "START");

			if (bizKey == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			CompanyManager companyManager = new CompanyManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(companyManager.getCompanyPostTermList(bizKey)),
								  UpdateKeyType.POST,
								  SyncLogicUtil.getTargetCode(bizKey.getCompanyCd(), bizKey.getDepartmentSetCd(), bizKey.getPostCd()),
								  TargetCombinationType.POST,
								  TargetCombinationType.DEPARTMENT_AND_POST,
								  TargetCombinationType.POST_AND_ROLE);

			printTraceLog(MethodType.UPDATE_COMPANY_POST_TERM, "END");
		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9025"), e);
		}
	}

	/**
	 * Builds a PublicGroupBizKey from the group's set code and group code, and reads its term list
	 * through PublicGroupManager.
	 */
	@Override
	public void updatePublicGroup(IAppCmnInfo appCmnInfo, PublicGroup publicGroup) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP, "START");

			if (publicGroup == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			PublicGroupBizKey bizKey = new PublicGroupBizKey();
			bizKey.setPublicGroupSetCd(publicGroup.getPublicGroupSetCd());
			bizKey.setPublicGroupCd(publicGroup.getPublicGroupCd());

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			PublicGroupManager publicGroupManager = new PublicGroupManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(publicGroupManager.getPublicGroupTermList(bizKey)),
								  UpdateKeyType.PUBLIC_GROUP,
								  SyncLogicUtil.getTargetCode(publicGroup.getPublicGroupSetCd(), publicGroup.getPublicGroupCd()),
								  TargetCombinationType.PUBLIC_GROUP,
								  TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_AND_ROLE);

			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP, "END");

		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9026"), e);
		}
	}

	/**
	 * Key-based variant of updatePublicGroup, passing the combination types that contain
	 * PUBLIC_GROUP.
	 */
	@Override
	public void updatePublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey bizKey, List<ITerm> termList) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_TERM, "START");

			if (bizKey == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			PublicGroupManager publicGroupManager = new PublicGroupManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(publicGroupManager.getPublicGroupTermList(bizKey)),
								  UpdateKeyType.PUBLIC_GROUP,
								  SyncLogicUtil.getTargetCode(bizKey.getPublicGroupSetCd(), bizKey.getPublicGroupCd()),
								  TargetCombinationType.PUBLIC_GROUP,
								  TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_AND_ROLE);

			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_TERM, "END");

		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9027"), e);
		}
	}

	/**
	 * Builds a PublicGroupRoleBizKey from the set code and role code and uses the
	 * public-group-role term list for the term-aware deletion.
	 */
	@Override
	public void updatePublicGroupRole(IAppCmnInfo appCmnInfo, PublicGroupRole role) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE, "START");

			if (role == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			PublicGroupRoleBizKey bizKey = new PublicGroupRoleBizKey();
			bizKey.setPublicGroupSetCd(role.getPublicGroupSetCd());
			bizKey.setRoleCd(role.getRoleCd());

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			PublicGroupManager publicGroupManager = new PublicGroupManager();

			// Uses UpdateKeyType.PUBLIC_GROUP_ROLE, not ROLE, so this data is kept apart from the
			// plain roles handled by postDeleteRole.
			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(publicGroupManager.getPublicGroupRoleTermList(bizKey)),
								  UpdateKeyType.PUBLIC_GROUP_ROLE,
								  SyncLogicUtil.getTargetCode(role.getPublicGroupSetCd(), role.getRoleCd()),
								  TargetCombinationType.PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE, "END");

		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9028"), e);
		}
	}

	/**
	 * Key-based variant of updatePublicGroupRole; as in every handler, the END trace is written
	 * only when the hook returns without throwing.
	 */
	@Override
	public void updatePublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey bizKey, List<ITerm> termList) throws BizApiException {
		try {
			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM, "START");

			if (bizKey == null) {
				logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
				return;
			}

			String loginGroupId = appCmnInfo.getLoginGroupCd();
			PublicGroupManager publicGroupManager = new PublicGroupManager();

			deletePluginData4Term(new SelectDao4SyncWorkflowData(loginGroupId),
								  new UpdateDAOImpl(loginGroupId),
								  appCmnInfo,
								  Arrays.asList(publicGroupManager.getPublicGroupRoleTermList(bizKey)),
								  UpdateKeyType.PUBLIC_GROUP_ROLE,
								  SyncLogicUtil.getTargetCode(bizKey.getPublicGroupSetCd(), bizKey.getRoleCd()),
								  TargetCombinationType.PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
								  TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);

			printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM, "END");

		} catch (WorkflowException e) {
			throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9029"), e);
		}
	}
}
