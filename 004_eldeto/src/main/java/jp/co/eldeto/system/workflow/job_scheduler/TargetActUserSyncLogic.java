/*
 * Keeps workflow proxy settings (act configs) and their expanded per-user rows in step with
 * organization master changes reported by the sync job. Each public handler maps one kind of
 * change to an update key type and the target combination types it can affect. It then takes one
 * of two paths: deletePluginData removes matching configs together with their expand rows, while
 * updatePluginData deletes the expand rows and rebuilds them from the original-act plugins and
 * each config's own target plugin. Every handler catches a WorkflowException, wraps it with its
 * own error code and passes it to WorkflowExceptionDispatcher. Each deletion and insertion is
 * logged through one message buffer that is rebuilt for every log line.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.plugin.PluginDescriptor;
import jp.co.eldeto.foundation.plugin.PluginManager;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.model.ActTemporaryExpandModel;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.sync.AbstractSyncWorkflowListener;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * An instance carries the login group, locale, DAOs and batch start time given at construction;
 * the handlers read these fields but never reassign them, and only the messages buffer changes
 * between calls.
 */
public class TargetActUserSyncLogic {

	/**
	 * Column labels used as keys in log lines; NO labels a config's number, while ACT_NO labels
	 * the same number as stored on an expand row.
	 */
	private static final String COLUMN_NO = "NO";

	private static final String COLUMN_ORIGINAL_ACT_USER_CODE = "ORIGINAL_ACT_USER_CODE";

	private static final String COLUMN_ACT_CLASSIFY = "ACT_CLASSIFY";

	private static final String COLUMN_FLOW_ID = "FLOW_ID";

	private static final String COLUMN_APPLY_AUTH = "APPLY_AUTH";

	private static final String COLUMN_APPROVE_AUTH = "APPROVE_AUTH";

	private static final String COLUMN_START_DATE = "START_DATE";

	private static final String COLUMN_LIMIT_DATE = "LIMIT_DATE";

	private static final String COLUMN_NOTE = "NOTE";

	private static final String COLUMN_ACT_NO = "ACT_NO";

	private static final String COLUMN_TARGET_ACT_USER_CODE = "TARGET_ACT_USER_CODE";

	private static final String COLUMN_EXPAND_NO = "EXPAND_NO";

	private static final String COLUMN_EXTENSION_POINT_ID = "EXTENSION_POINT_ID";

	private static final String COLUMN_PLUGIN_ID = "PLUGIN_ID";

	private static final String COLUMN_PARAMETER = "PARAMETER";

	private static final String COLUMN_TARGET_TYPE = "TARGET_TYPE";

	private static final String COLUMN_TARGET_CODE = "TARGET_CODE";

	private static Logger logger = Logger.getLogger(TargetActUserSyncLogic.class);

	/** ログ出力メッセージ */
	private StringBuilder messages = new StringBuilder();

	/** ログイングループID */
	private String loginGroupId;

	/**
	 * Passed with loginGroupId to every plugin lookup in updatePluginData and
	 * insertActTemporaryExpand.
	 */
	private String localeId;

	/**
	 * Read side: supplies the configs matched by target or by original user, and the expand rows
	 * belonging to a config.
	 */
	private SelectDao4SyncWorkflowData selectDao;

	/**
	 * Write side: every delete and insert made by this class goes through it.
	 */
	private UpdateDAO updateDao;

	/**
	 * Batch start time as a string, parsed by WorkflowUtil.getTimeFromStr; only deletePluginData
	 * consults it, to spare configs edited after the batch began.
	 */
	private String createDate;

	/** 参照元ユーザの拡張ポイントID */
	private static final String EXTENSION_POINT_ORIGINAL_ACT = "jp.co.eldeto.workflow.plugin.authority.user.act.originalAct";

	public TargetActUserSyncLogic(String loginGroupId, String localeId, SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, String createDate) {
		this.loginGroupId = loginGroupId;
		this.localeId = localeId;
		this.selectDao = selectDao;
		this.updateDao = updateDao;
		this.createDate = createDate;
	}

	/**
	 * ユーザが削除された際のイベント
	 * @param updateKeys 変更対象キー 社員コード|社員コード|...
	 * @throws WorkflowException
	 */
	public void removeUser(String updateKeys) throws WorkflowException {
		try {
			// The key list is pipe separated, so "U01|U02" gives two passes, one per code;
			// String.split drops trailing empty pieces, so "U01|" gives one pass.
			String[] keyCodes = updateKeys.split("\\|");
			for (String keyCode : keyCodes) {
				// Configs that name the user as a target are handled first, then configs where the
				// user is the original (delegating) user; if either call throws, the loop stops
				// and the remaining codes are not processed.
				this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.USER, keyCode, TargetCombinationType.USER);
				this.deletePluginData4OriginalAct(keyCode);
			}
		} catch (WorkflowException e) {
			// The caught exception becomes the cause of a new ERROR-level exception whose code
			// identifies this handler; each handler below follows the same pattern with its own
			// code.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9011", e));
		}
	}

	/**
	 * 会社が削除された際のイベント
	 * @param updateKey 変更対象キー 企業コード
	 * @throws WorkflowException
	 */
	public void removeCompany(String updateKey) throws WorkflowException {
		try {
			// A single company code, not split, checked against every department- and post-based
			// combination type.
			this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.COMPANY, updateKey, TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE, TargetCombinationType.POST, TargetCombinationType.POST_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9012", e));
		}
	}

	/**
	 * 部署集合が削除された際のイベント
	 * @param updateKey 変更対象キー 部署集合コード
	 * @throws WorkflowException
	 */
	public void removeDepartmentSet(String updateKey) throws WorkflowException {
		try {
			// A single department-set code, matched against the same five combination types as a
			// company.
			this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT_SET, updateKey, TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE, TargetCombinationType.POST, TargetCombinationType.POST_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9013", e));
		}
	}

	/**
	 * 部署が削除された際のイベント
	 * @param updateKeys 変更対象キー 部署コード|部署コード|...
	 * @throws WorkflowException
	 */
	public void removeDepartment(String updateKeys) throws WorkflowException {
		try {
			String[] keyCodes = updateKeys.split("\\|");
			for (String keyCode : keyCodes) {
				// Each department code is checked against the three combination types that include
				// a department.
				this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT, keyCode, TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST,
						TargetCombinationType.DEPARTMENT_AND_ROLE);
			}
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9014", e));
		}
	}

	/**
	 * 職位が削除された際のイベント
	 * @param updateKeys 変更対象キー 職位コード|職位コード|...
	 * @throws WorkflowException
	 */
	public void removeCompanyPost(String updateKeys) throws WorkflowException {
		try {
			String[] keyCodes = updateKeys.split("\\|");
			for (String keyCode : keyCodes) {
				// Each post code is checked against the post type and the two combined types that
				// include a post.
				this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.POST, keyCode, TargetCombinationType.POST, TargetCombinationType.DEPARTMENT_AND_POST,
						TargetCombinationType.POST_AND_ROLE);
			}
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9015", e));
		}
	}

	/**
	 * 公開グループ集合が削除された際のイベント
	 * @param updateKey 変更対象キー 公開グループ集合コード
	 * @throws WorkflowException
	 */
	public void removePublicGroupSet(String updateKey) throws WorkflowException {
		try {
			// Covers all five public-group and public-group-role combination types, using one
			// unsplit key.
			this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_SET, updateKey, TargetCombinationType.PUBLIC_GROUP,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_AND_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9016", e));
		}
	}

	/**
	 * 公開グループが削除された際のイベント
	 * @param updateKeys 変更対象キー 公開グループコード|公開グループコード|...
	 * @throws WorkflowException
	 */
	public void removePublicGroup(String updateKeys) throws WorkflowException {
		try {
			String[] keyCodes = updateKeys.split("\\|");
			for (String keyCode : keyCodes) {
				// Each public group code is checked against the three types that include a public
				// group.
				this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP, keyCode, TargetCombinationType.PUBLIC_GROUP,
						TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_AND_ROLE);
			}
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9017", e));
		}
	}

	/**
	 * 公開グループロールが削除された際のイベント
	 * @param updateKeys 変更対象キー 公開グループロールコード|公開グループロールコード|...
	 * @throws WorkflowException
	 */
	public void removePublicGroupRole(String updateKeys) throws WorkflowException {
		try {
			String[] keyCodes = updateKeys.split("\\|");
			for (String keyCode : keyCodes) {
				// Each public group role code is checked against the three types that include a
				// public group role.
				this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_ROLE, keyCode, TargetCombinationType.PUBLIC_GROUP_ROLE,
						TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
			}
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9018", e));
		}
	}

	/**
	 * ロールが削除された際のイベント
	 * @param updateKey 変更対象キー ロールコード
	 * @throws WorkflowException
	 */
	public void postDeleteRole(String updateKey) throws WorkflowException {
		try {
			// One role code is checked against every combination type that includes a role.
			this.deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType.ROLE, updateKey, TargetCombinationType.ROLE, TargetCombinationType.DEPARTMENT_AND_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE, TargetCombinationType.POST_AND_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9019", e));
		}
	}

	/**
	 * ユーザ情報の更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateUser(String updateKey) throws WorkflowException {
		try {
			// Passes no user filter, so expand rows of matching configs are rebuilt for every
			// target user rather than removed.
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.USER, updateKey, TargetCombinationType.USER);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9020", e));
		}
	}

	/**
	 * ユーザ情報の期間更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateUserTerm(String updateKey) throws WorkflowException {
		try {
			// Does the same work as updateUser; only the error code used on failure differs.
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.USER, updateKey, TargetCombinationType.USER);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9021", e));
		}
	}

	/**
	 * 部署情報の更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateDepartment(String updateKey) throws WorkflowException {
		try {
			// A department change rebuilds expand rows for every config targeting the department
			// or one of its combinations.
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT, updateKey, TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9022", e));
		}
	}

	/**
	 * 部署情報の期間更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateDepartmentTerm(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT, updateKey, TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.DEPARTMENT_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9023", e));
		}
	}

	/**
	 * 職位情報の更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateCompanyPost(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.POST, updateKey, TargetCombinationType.POST, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.POST_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9024", e));
		}
	}

	/**
	 * 職位情報の期間更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updateCompanyPostTerm(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.POST, updateKey, TargetCombinationType.POST, TargetCombinationType.DEPARTMENT_AND_POST,
					TargetCombinationType.POST_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9025", e));
		}
	}

	/**
	 * 公開グループ情報の更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updatePublicGroup(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP, updateKey, TargetCombinationType.PUBLIC_GROUP, TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9026", e));
		}
	}

	/**
	 * 公開グループ情報の期間更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updatePublicGroupTerm(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP, updateKey, TargetCombinationType.PUBLIC_GROUP, TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9027", e));
		}
	}

	/**
	 * 公開グループロール情報の更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updatePublicGroupRole(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_ROLE, updateKey, TargetCombinationType.PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9028", e));
		}
	}

	/**
	 * 公開グループロール情報の期間更新イベント
	 * @param updateKey 更新されたキー
	 * @throws WorkflowException
	 */
	public void updatePublicGroupRoleTerm(String updateKey) throws WorkflowException {
		try {
			this.deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_ROLE, updateKey, TargetCombinationType.PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9029", e));
		}
	}

	/**
	 *  ユーザ属性の削除イベント
	 *  @param departmentCode 部署コード
	 *  @param userCode		  社員コード
	 */
	public void removeUserAttachDepartment(String departmentCode, String userCode) throws WorkflowException {
		try {
			// Passing userCode limits both the deletion and the rebuild of expand rows to that one
			// user, so other users' rows for the same configs stay as they are.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT, departmentCode,
					TargetCombinationType.DEPARTMENT, TargetCombinationType.DEPARTMENT_AND_POST, TargetCombinationType.DEPARTMENT_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9034", e));
		}
	}

	/**
	 *  職位属性の削除イベント
	 *  @param departmentCode 部署コード
	 *  @param userCode 	  社員コード
	 *  @param postCode 	  職位コード
	 */
	public void removeCompanyPostAttach(String departmentCode, String userCode, String postCode) throws WorkflowException {
		try {
			// The post is handled on its own first, then as a department-post pair.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.POST, postCode, TargetCombinationType.POST, TargetCombinationType.POST_AND_ROLE);
			// The pair key joins both codes with a pipe, e.g. department "D01" and post "P01" give
			// "D01|P01", which SyncLogicUtil.isTargetCode compares with the config's target code.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT_AND_POST, departmentCode + "|" + postCode, TargetCombinationType.DEPARTMENT_AND_POST);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9035", e));
		}
	}

	/**
	 *  公開グループ属性の削除イベント
	 *  @param publicGroupCode 公開グループコード
	 *  @param userCode 	   社員コード
	 */
	public void removeUserAttachPublicGroup(String publicGroupCode, String userCode) throws WorkflowException {
		try {
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP, publicGroupCode, TargetCombinationType.PUBLIC_GROUP, TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					TargetCombinationType.PUBLIC_GROUP_AND_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9036", e));
		}
	}

	/**
	 *  公開グループロール属性の削除イベント
	 *  @param publicGroupCode 公開グループコード
	 *  @param userCode 	   社員コード
	 *  @param roleCode 	   ロールコード
	 */
	public void removePublicGroupRoleAttach(String publicGroupCode, String userCode, String roleCode) throws WorkflowException {
		try {
			// The role is handled on its own first, then as a public group and role pair joined
			// with a pipe, e.g. "G01|R01".
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_ROLE, roleCode, TargetCombinationType.PUBLIC_GROUP_ROLE, TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE);
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE, publicGroupCode + "|" + roleCode,
					TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9037", e));
		}
	}

	/**
	 * ユーザ属性追加における追加イベント
	 * @param departmentCode  部署コード
	 * @param userCode		 社員コード
	 */
	public void createUserAttachDepartment(String departmentCode, String userCode) throws WorkflowException {
		try {
			// Only the plain department type is rebuilt here, whereas removal also covers the
			// department-post and department-role combinations.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT, departmentCode, TargetCombinationType.DEPARTMENT);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9038", e));
		}
	}

	/**
	 *  職位属性追加における追加イベント
	 *  @param departmentCode  部署コード
	 *  @param userCode 	   社員コード
	 *  @param postCode 	   職位コード
	 */
	public void createCompanyPostAttach(String departmentCode, String userCode, String postCode) throws WorkflowException {
		try {
			// Only the department-post pair is rebuilt here; the post alone is not passed, unlike
			// in removeCompanyPostAttach.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.DEPARTMENT_AND_POST, departmentCode + "|" + postCode, TargetCombinationType.DEPARTMENT_AND_POST);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9039", e));
		}
	}

	/**
	 * 公開グループ属性追加における追加イベント
	 * @param publicGroupCode  公開グループコード
	 * @param userCode 		   社員コード
	 */
	public void createUserAttachPublicGroup(String publicGroupCode, String userCode) throws WorkflowException {
		try {
			// Only the plain public group type is rebuilt for this user.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP, publicGroupCode, TargetCombinationType.PUBLIC_GROUP);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9040", e));
		}
	}

	/**
	 *  公開グループロール属性追加における追加イベント
	 *  @param publicGroupCode 公開グループコード
	 *  @param userCode 	   社員コード
	 *  @param roleCode 	   ロールコード
	 */
	public void createPublicGroupRoleAttach(String publicGroupCode, String userCode, String roleCode) throws WorkflowException {
		try {
			// Only the public group and role pair is rebuilt for this user, keyed as
			// publicGroupCode|roleCode.
			this.updatePluginData(userCode, AbstractSyncWorkflowListener.UpdateKeyType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE,
					publicGroupCode + "|" + roleCode, TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9041", e));
		}
	}

	/**
	 * 代理人設定削除
	 * @param updateKeyType 更新キータイプ
	 * @param updateKey 更新キー
	 * @param targetTypes ターゲット要素
	 * @throws WorkflowException
	 */
	private void deletePluginData(AbstractSyncWorkflowListener.UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
		// Configs are fetched by key and combination types, then each is filtered in memory; a
		// null or empty result ends the call with nothing deleted.
		ActConfigModel[] models = selectDao.getActConfigList(updateKey, targetTypes);
		if (models == null || models.length == 0) {
			return;
		}
		for (ActConfigModel model : models) {

			// 最終更新日時とバッチ日時の比較
			// 最終更新日時 > バッチ起動日時の場合は削除対象外
			if (WorkflowUtil.getTimeFromStr(model.getUpdateDate()).after(WorkflowUtil.getTimeFromStr(this.createDate))) {
				continue;
			}
			//ターゲットコードの判定
			if (!SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
				continue;
			}
			// Expand rows are looked up by the config's number and original user with no
			// target-user filter, and all of them are deleted before the config itself.
			ActTemporaryExpandModel[] expandModels = selectDao.getActTemporaryExpandList(model.getNo(), model.getOriginalActUserCode(), null);
			if (expandModels != null && expandModels.length > 0) {
				for (ActTemporaryExpandModel expandModel : expandModels) {
					//実行データ一時保存の削除
					updateDao.delete(expandModel);
					printDeleteLog(expandModel);
				}
			}
			//代理人モデルの削除
			updateDao.delete(model);
			printDeleteLog(model);
		}
	}

	/**
	 * 代理人設定削除
	 * @param updateKey 更新キー
	 * @throws WorkflowException
	 */
	private void deletePluginData4OriginalAct(String updateKey) throws WorkflowException {
		//参照元（ユーザのみ）の削除する
		ActConfigModel[] models = selectDao.getActConfigListByOriginalActUserCode(updateKey);
		// Unlike deletePluginData, no timestamp or target-code check applies: every config whose
		// original user matches the key is deleted with all of its expand rows.
		if (models == null || models.length == 0) {
			return;
		}
		for (ActConfigModel model : models) {
			ActTemporaryExpandModel[] expandModels = selectDao.getActTemporaryExpandList(model.getNo(), model.getOriginalActUserCode(), null);
			if (expandModels != null && expandModels.length > 0) {
				for (ActTemporaryExpandModel expandModel : expandModels) {
					//実行データ一時保存の削除
					updateDao.delete(expandModel);
					printDeleteLog(expandModel);
				}
			}
			//代理人モデルの削除
			updateDao.delete(model);
			printDeleteLog(model);
		}
	}

	/**
	 * 該当代理人設定の展開データを作り直す
	 * @param updateKeyType  更新キータイプ
	 * @param updateKey 	 更新キー
	 * @param targetTypes 	 ターゲット要素
	 *
	 * @throws WorkflowException 実行時例外
	 */
	protected void deletePluginData4Term(AbstractSyncWorkflowListener.UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
		// A null user code means the expand rows of every target user are deleted and rebuilt.
		updatePluginData(null, updateKeyType, updateKey, targetTypes);
	}

	/**
	 * <p>対象の代理人設定の展開データを削除し、参照元ユーザプラグインから取得した期間で再作成する。</p>
	 * @param userCd 		 対象ユーザコード（null の場合は全ユーザ）
	 * @param updateKeyType  更新キータイプ
	 * @param updateKey 	 更新キー
	 * @param targetTypes 	 ターゲット要素
	 * @throws WorkflowException 実行時例外
	 */
	private void updatePluginData(String userCd, AbstractSyncWorkflowListener.UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
		// Candidates come from the target-code query and, for user keys only, also from the
		// original-user query, both collected into one list.
		List<ActConfigModel> models = new ArrayList<ActConfigModel>();
		ActConfigModel[] modelsByTarget = selectDao.getActConfigList(updateKey, targetTypes);
		if (modelsByTarget != null && 0 < modelsByTarget.length) {
			for (ActConfigModel model : modelsByTarget) {
				models.add(model);
			}
		}
		if (updateKeyType.equals(AbstractSyncWorkflowListener.UpdateKeyType.USER)) {
			ActConfigModel[] modelsByOriginal = selectDao.getActConfigListByOriginalActUserCode(updateKey);
			if (modelsByOriginal != null && 0 < modelsByOriginal.length) {
				for (ActConfigModel model : modelsByOriginal) {
					models.add(model);
				}
			}
		}
		if (models.size() == 0) {
			return;
		}
		// The original-act plugin list is loaded once and reused for every config in the loop.
		PluginManager pluginManager = new PluginManager();
		Collection<PluginDescriptor> originalActPluginList = pluginManager.getPluginDescriptors(EXTENSION_POINT_ORIGINAL_ACT);

		for (ActConfigModel model : models) {
			//参照元、ターゲットコードの判定
			if (!isOriginalCode(updateKeyType, updateKey, model.getOriginalActUserCode())) {
				// A config is kept if its original user equals the key or if its target code
				// matches; only when both checks fail is it skipped.
				if (!SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
					continue;
				}
			}
			// When userCd is set, only that user's expand rows are removed; otherwise every expand
			// row of the config is removed.
			ActTemporaryExpandModel[] expandModels = selectDao.getActTemporaryExpandList(model.getNo(), model.getOriginalActUserCode(), userCd);
			if (expandModels != null && expandModels.length > 0) {
				for (ActTemporaryExpandModel expandModel : expandModels) {
					//実行データ一時保存の削除
					updateDao.delete(expandModel);
					printDeleteLog(expandModel);
				}
			}
			// With no original-act plugins installed, the expand rows just deleted are not
			// rebuilt.
			if (originalActPluginList == null || originalActPluginList.size() == 0) {
				continue;
			}
			TargetActUserDataModel[] userDataModels = null;
			// Plugins are asked in the order returned, each for the original user's periods inside
			// the config's start and limit dates; the first one that returns any period is used
			// and the rest are not consulted.
			for (PluginDescriptor plugin : originalActPluginList) {
				userDataModels = WorkflowPluginUtil.getTargetActUserList(
						this.loginGroupId,
						this.localeId,
						WorkflowPluginUtil.getPluginModel(EXTENSION_POINT_ORIGINAL_ACT, plugin.getId(), model.getOriginalActUserCode()),
						model.getStartDate(), model.getLimitDate());
				if (userDataModels != null && 0 < userDataModels.length) {
					break;
				}
			}
			// If no plugin returns a period, the config keeps no expand rows for the affected
			// users.
			if (userDataModels == null || userDataModels.length == 0) {
				continue;
			}
			// Numbering starts at 1 per config and runs across all periods: if the first period
			// inserts 3 rows (1, 2, 3) the call returns 4, and the next period continues from 4.
			int expandNo = 1;
			for (TargetActUserDataModel userDataModel : userDataModels) {
				// The config's dates are overwritten in memory with the period's dates so that
				// insertActTemporaryExpand resolves target users only within that period; this
				// class does not save the changed config.
				model.setStartDate(WorkflowUtil.getCurrentDateStr(userDataModel.getStartDate()));
				model.setLimitDate(WorkflowUtil.getCurrentDateStr(userDataModel.getEndDate()));
				expandNo = this.insertActTemporaryExpand(model, userCd, expandNo);
			}
		}
	}

	/**
	 * Asks the config's own target plugin, built from its extension point, plugin ID and
	 * parameter, for the target users within the config's current dates, inserts one expand row
	 * per accepted user and returns the next free expand number.
	 */
	private int insertActTemporaryExpand(ActConfigModel model, String targetActUserCode, int expandNo) throws WorkflowException {

		int num = expandNo;
		TargetActUserDataModel[] userDataModels = WorkflowPluginUtil.getTargetActUserList(
				this.loginGroupId,
				this.localeId,
				WorkflowPluginUtil.getPluginModel(model.getExtensionPointId(), model.getPluginId(), model.getParameter()),
				model.getStartDate(), model.getLimitDate());
		if (userDataModels != null && userDataModels.length > 0) {
			for (TargetActUserDataModel userDataModel : userDataModels) {
				// A null filter accepts every returned user; otherwise only an exact match is
				// inserted, e.g. filter "U1" with returned users U1 and U2 inserts one row and
				// advances num from 1 to 2.
				if (targetActUserCode == null || targetActUserCode.equals(userDataModel.getUserCode())) {
					ActTemporaryExpandModel expandModel = new ActTemporaryExpandModel();
					expandModel.setActNo(model.getNo());
					expandModel.setOriginalActUserCode(model.getOriginalActUserCode());
					expandModel.setTargetActUserCode(targetActUserCode != null ? targetActUserCode : userDataModel.getUserCode());
					expandModel.setExpandNo(String.valueOf(num));
					// The row's validity dates come from the target user's own returned period,
					// not directly from the config's dates.
					expandModel.setStartDate(WorkflowUtil.getCurrentDateStr(userDataModel.getStartDate()));
					expandModel.setLimitDate(WorkflowUtil.getCurrentDateStr(userDataModel.getEndDate()));
					// The original-act target type and code are copied from the config unchanged,
					// linking the row back to its source settings.
					expandModel.setOriginalActTargetType(model.getOriginalActTargetType());
					expandModel.setOriginalActTargetCode(model.getOriginalActTargetCode());
					this.updateDao.insert(expandModel);
					this.printInsertLog(expandModel);
					num++;
				}
			}
		}
		// Returned unchanged when the plugin yields no users, so the caller's numbering is
		// unaffected.
		return num;
	}

	/**
	 * 実行データ一時保存削除のログ出力
	 * @param model 実行データ一時保存モデル
	 */
	private void printDeleteLog(ActTemporaryExpandModel model) {
		// addMessage resets the shared buffer first, so each log line holds only this row's
		// fields.
		this.addMessage(model);
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9007", messages.toString()));
	}

	/**
	 * 実行データ一時保存登録のログ出力
	 * @param model 実行データ一時保存モデル
	 */
	private void printInsertLog(ActTemporaryExpandModel model) {
		this.addMessage(model);
		// Uses the same field layout as the delete log; only the message code differs.
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9008", messages.toString()));
	}

	/**
	 * ログ出力メッセージに、ログ出力内容を追加する。
	 */
	private void addMessage(ActTemporaryExpandModel model) {

		// A new buffer per row keeps fields from the previous log line out of this one.
		messages = new StringBuilder();

		//No
		this.addMessage(COLUMN_ACT_NO, model.getActNo());
		//参照元ユーザのユーザーコード
		this.addMessage(COLUMN_ORIGINAL_ACT_USER_CODE, model.getOriginalActUserCode());
		//代理人ユーザーコード
		this.addMessage(COLUMN_TARGET_ACT_USER_CODE, model.getTargetActUserCode());
		//枝番
		this.addMessage(COLUMN_EXPAND_NO, model.getExpandNo());
		//有効日時(開始)
		this.addMessage(COLUMN_START_DATE, model.getStartDate());
		//有効日時(終了)
		this.addMessage(COLUMN_LIMIT_DATE, model.getLimitDate());
	}

	/**
	 * 代理人設定削除のログ出力
	 * @param model 代理人モデル
	 */
	private void printDeleteLog(ActConfigModel model) {

		// Resets the shared buffer so this config's fields are not appended to an earlier log
		// line.
		messages = new StringBuilder();

		//No
		this.addMessage(COLUMN_NO, model.getNo());
		//参照元ユーザのユーザーコード
		this.addMessage(COLUMN_ORIGINAL_ACT_USER_CODE, model.getOriginalActUserCode());
		//代行種別
		this.addMessage(COLUMN_ACT_CLASSIFY, model.getActClassify());
		//フローID
		this.addMessage(COLUMN_FLOW_ID, model.getFlowId());
		//申請権限
		this.addMessage(COLUMN_APPLY_AUTH, model.getApplyAuth());
		//決裁権限
		this.addMessage(COLUMN_APPROVE_AUTH, model.getApproveAuth());
		//有効日時(開始)
		this.addMessage(COLUMN_START_DATE, model.getStartDate());
		//有効日時(終了)
		this.addMessage(COLUMN_LIMIT_DATE, model.getLimitDate());
		//拡張ポイントID
		this.addMessage(COLUMN_EXTENSION_POINT_ID, model.getExtensionPointId());
		//プラグインID
		this.addMessage(COLUMN_PLUGIN_ID, model.getPluginId());
		//パラメータ
		this.addMessage(COLUMN_PARAMETER, model.getParameter());
		//ターゲット種別
		this.addMessage(COLUMN_TARGET_TYPE, model.getTargetType());
		//ターゲットコード
		this.addMessage(COLUMN_TARGET_CODE, model.getTargetCode());
		//備考
		this.addMessage(COLUMN_NOTE, model.getNote());

		// Logs every listed config column, including plugin, parameter, target and note, as one
		// comma-separated line.
		logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9006", messages.toString()));
	}

	/**
	 * ログ出力メッセージに、指定されたメッセージを追加する。
	 *
	 * @param column
	 * @param value
	 */
	protected void addMessage(String column, String value) {
		// The separator is added only after the first pair, giving for example "ACT_NO=1,
		// EXPAND_NO=2"; a null value is written by StringBuilder as the text "null".
		if (this.messages.length() > 0) {
			this.messages.append(", ");
		}
		this.messages.append(column);
		this.messages.append("=");
		this.messages.append(value);
	}

	/**
	 * 参照元ユーザのユーザーコードの一致判定を行う（参照元ユーザーのユーザコードのみ完全一致判定）。
	 * @param updateKeyType  更新キータイプ
	 * @param updateKey 	 更新キー
	 * @param originalActUserCode 判定対象のユーザコード
	 * @return boolean true=一致 false=不一致
	 */
	private boolean isOriginalCode(AbstractSyncWorkflowListener.UpdateKeyType updateKeyType, String updateKey, String originalActUserCode) {

		// Any null input counts as no match instead of raising an exception.
		if (updateKeyType == null || updateKey == null || originalActUserCode == null) {
			return false;
		}

		// Only user keys can match an original user, by exact string equality; e.g. key "U1"
		// against original user "U1" gives true, while any department or group key always gives
		// false.
		if (AbstractSyncWorkflowListener.UpdateKeyType.USER.equals(updateKeyType)) {
			return updateKey.equals(originalActUserCode);
		}

		return false;
	}

}
