/*
 * Builds a map from notification placeholders to text for one workflow matter, then sends IMBox
 * notifications for each kind requested with setImBoxType. The caller constructs the task with
 * group, locale, flow, matter and node ids. It then sets the kinds and, depending on the kinds,
 * the forward parameters, the transfer data, the auto-press action id or a ready-made map, before
 * execute runs. execute builds the map once through createReplaceMap, unless a map was saved, and
 * then calls one send method per kind. Each send method reads its own comma-joined allow-user
 * entry from that shared map, merges in the common list, and hands the map to
 * WorkflowImBoxUtil.send. Values that hold several users are comma-joined strings built by
 * connectValue, and addData turns null into an empty string.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.AccountDateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.i18n.timezone.SystemTimeZone;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.general.UserActvMatterPropertyValue;
import jp.co.eldeto.foundation.workflow.application.general.UserCplMatterPropertyValue;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigTemporaryExpandModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActConfigTemporaryExpandType;
import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.application.superior.ActTemporaryExpandList;
import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MatterPropertyType;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MatterPropertyData;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterUserDataProperties;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.CompleteTask;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserCodeWithAct;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataSelectModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.ImBoxInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.job_scheduler.SelectDao4JobScheduler;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowImBoxUtil;
import jp.co.eldeto.system.workflow.util.WorkflowMailUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * IMBox通知を行うクラス
 * 
 */
public class TemplateImBoxSendTask extends AbstractThreadTask {

	/** 値の区切り文字 */
	private static final String VALUE_SEPERATOR = ",";

	/**
	 * Internal keys kept in the same map as the ImBoxReplaceId placeholders. Each *_ALLOWUSER_LIST
	 * entry collects the comma-joined user codes allowed to open one notification kind's shortcut,
	 * and SYSKEY_COMMON_ALLOWUSER_LIST is merged into every kind's list by getAllowedUserList.
	 * SYSKEY_USER_DATA_ID carries the matter's user data id to getUserDataMap. sendImBox passes
	 * the map through WorkflowImBoxUtil.getValidReplaceIdMap, whose result is keyed by
	 * ImBoxReplaceId.
	 */
	public enum SysReplaceId {
		SYSKEY_COMMON_ALLOWUSER_LIST,
		SYSKEY_CONFIRM_ALLOWUSER_LIST,
		SYSKEY_PRESS_ALLOWUSER_LIST,
		SYSKEY_PROCESS_ALLOWUSER_LIST,
		SYSKEY_REFERENCE_ALLOWUSER_LIST,
		SYSKEY_RESULT_ALLOWUSER_LIST,
		SYSKEY_TRANSFER_ALLOWUSER_LIST,
		SYSKEY_USER_DATA_ID
	}

	/**
	 * Used for the debug dump of the map in unit-test mode and for the error logged when matter
	 * property values cannot be read.
	 */
	private static Logger logger = Logger.getLogger(TemplateImBoxSendTask.class);

	/** ログイングループID */
	private final String loginGroupId;

	/** ロケールID */
	private final String localeId;

	/** システム案件ID */
	private final String systemMatterId;

	/** 次の遷移先（到達ノードID） */
	private final String arrivedNodeId;

	/** 処理実施のノードID **/
	private final String actionStartNodeId;

	/** スレッドタスク ID */
	private final String threadTaskId;

	/* フロー */
	private final Flow flow;

	/** 送信するIMBox通知の種別 **/
	private ImBoxType[] imboxType;

	/** 保持している置換マップ **/
	private Map<Object, String> saveReplaceMap;

	/** フォワードパラメータ **/
	private ForwardParams forwardParms;

	/** アクションイベント **/
	private ActionEventType actionEventType;

	/** 転送データ **/
	private TransferParam transferParam;

	/** 転送通知コメント **/
	private String transferNoticeComment;

	/** 転送担当者情報 **/
	private ActvExecutableUserDataModel[] transferExtendUserDatas;

	/** 自動押下のActionID **/
	private String pressActionId;

	/** 結果通知機能判定用SC URLパラメータキー **/
	private static final String URL_PARAM_KEY_CPL_PROC_LIST_FLAG = "imwCplProcListFlag";

	/** 結果通知機能判定用SC URLパラメータ値 **/
	private static final String URL_PARAM_VALUE_CPL_PROC_LIST_FLAG = "1";

	/**
	 * コンストラクタ
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param flow 該当のフロー情報
	 * @param systemMatterId システム案件ID
	 * @param arrivedNodeId 到達ノードID
	 * @param actionStartNodeId 処理実施のノードID
	 * @exception EngineException 電文通知用タスク作成時に例外が発生した場合
	 */
	public TemplateImBoxSendTask(String loginGroupId, String localeId, Flow flow, String systemMatterId,
			String arrivedNodeId, String actionStartNodeId) throws EngineException {
		// The ids and the flow are fixed for the task's lifetime; the mutable fields below are
		// filled by setters before execute.
		this.loginGroupId = loginGroupId;
		this.localeId = localeId;
		this.systemMatterId = systemMatterId;
		this.arrivedNodeId = arrivedNodeId;
		this.actionStartNodeId = actionStartNodeId;
		this.flow = flow;
		// A new id is numbered for each instance and returned unchanged by getThreadTaskId.
		threadTaskId = EngineNumberingUtil.createThreadTaskId();
	}

	/**
	 * The stored array decides both which builders createReplaceMap runs and which senders execute
	 * calls, so it must be set before either runs. Calling it with no arguments stores an empty
	 * array, and then nothing is built or sent.
	 */
	public void setImBoxType(ImBoxType... imboxType) {
		this.imboxType = imboxType;
	}

	/**
	 * A null array, meaning setImBoxType was never called, answers false for every kind.
	 */
	private boolean checkImBoxType(ImBoxType type) {
		if (imboxType == null) {
			return false;
		}
		if (Arrays.asList(imboxType).contains(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs the senders in a fixed order: confirm, negotiation, auto-press, process, reference,
	 * transfer, result. The activity kind has an empty branch here and in createReplaceMap, so
	 * selecting it alone produces a map with only the user data id and sends nothing.
	 */
	@Override
	public void execute() throws EngineException {
		// A map handed in through saveReplaceMap is used as is, and an empty one is treated as
		// absent. Because the built map is stored in the field, a second call to execute reuses it
		// instead of querying again.
		if ((saveReplaceMap == null) || (saveReplaceMap.size() == 0)) {
			saveReplaceMap = createReplaceMap(flow);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Act)) {
			// 活動可能は未作成
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Cnfm)) {
			sendConfirmImBox(flow, saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Nego)) {
			sendNegoImBoxImBox(saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Press)) {
			sendPressImBox(saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Proc)) {
			sendProcessImBox(flow, saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Ref)) {
			sendReferenceImBox(flow, saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Trans)) {
			sendTransferImBox(saveReplaceMap);
		}
		if (checkImBoxType(ImBoxType.imboxTyp_Result)) {
			sendResultImBox(flow, saveReplaceMap);
		}
	}

	/**
	 * IMBox通知の置換マップを取得します。
	 * 
	 * @param flow
	 *            フロー情報
	 * @return 置換マップ
	 * @throws EngineException
	 *             電文通知用タスク作成時に例外が発生した場合
	 */
	public Map<Object, String> createReplaceMap(Flow flow) throws EngineException {

		// Each selected kind's builder returns its own map, and the maps are merged with putAll in
		// the order below. When several kinds are set, a shared placeholder such as MATTER_NM or
		// EXEC_USER_CD keeps the value from the last builder that wrote it.
		Map<Object, String> replaceMap = new HashMap<Object, String>();

		try {
			// Loads the live matter in the task's locale; its matter and locale models feed every
			// builder.
			ActiveMatter matter = ActiveMatterFactory.getMatter(loginGroupId, LocaleUtil.toLocale(localeId),
					systemMatterId);
			ActvMatterDataModel matterModel = matter.getMatterData();
			ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

			//ユーザデータIDを取得
			this.addData(replaceMap, SysReplaceId.SYSKEY_USER_DATA_ID, matterModel.getUserDataId());

			// 申請情報
			CompleteTask applyTaskInfo = matter.getApplyTaskInfo();
			// Without an application record, a CompleteTask with empty task and user models stands
			// in. Later reads of the applicant's comment and department then return the models'
			// unset values instead of failing on a null task.
			if (applyTaskInfo == null) {
				// 申請情報が無い場合は空の情報を設定
				applyTaskInfo = new CompleteTask();
				applyTaskInfo.setTaskData(new ActvCplTaskDataModel());
				applyTaskInfo.setTaskUserData(new ActvCplUserDataModel());
			}

			// The matter's application base date is the reference date for every user and
			// organisation lookup in this method.
			Date applyBaseDate = matterModel.getApplyBaseDate();

			UserInfo authUserInfo = null;
			UserOrgzInfo authUserOrgzInfo = null;
			UserInfo exeUserInfo = null;

			// Without forward parameters the three user objects stay null. The confirm,
			// negotiation, process, reference and result builders read them and forwardParms
			// directly, so setForwardParms must be called first for those kinds.
			if (forwardParms != null) {
				authUserInfo = getSingleUserInfo(forwardParms.getAuthUserCode(), applyBaseDate);
				// getSingleUserInfo returns an empty UserInfo for the reserved system code. Its
				// display name is then replaced by the caption IMW.CAP.0207, or by a fixed English
				// text if the message lookup throws.
				if ("imw^system".equals(forwardParms.getAuthUserCode())) {
					// リザーブされたシステムユーザ
					try {
						authUserInfo.setUserName(MessageManager.getInstance().getMessage(
								"IMW.CAP.0207"));
					} catch (Exception e) {
						authUserInfo.setUserName("Automatic processing");
					}
				}

				// 権限者
				Map<String, UserOrgzInfo> orgInfoMap = WorkflowPluginUtil.getUserOrgzName(loginGroupId,
						"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
						"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", applyBaseDate,
						LocaleUtil.toLocale(localeId), forwardParms.getAuthUserCode(),
						forwardParms.getAuthCompanyCode(), forwardParms.getAuthOrganizationSetCode(),
						forwardParms.getAuthOrganizationCode());
				// The plugin result is looked up by the task's locale id; a missing entry leaves
				// authUserOrgzInfo null.
				authUserOrgzInfo = orgInfoMap.get(localeId);

				// 実行者
				exeUserInfo = getSingleUserInfo(forwardParms.getExecuteUserCode(), applyBaseDate);
			}

			// Same kind order as execute, so the overwrite order of shared placeholders matches
			// the send order.
			if (checkImBoxType(ImBoxType.imboxTyp_Act)) {
				// 活動可能は未作成
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Cnfm)) {
				replaceMap.putAll(createConfirmImBoxReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo,
						authUserInfo, authUserOrgzInfo, exeUserInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Nego)) {
				replaceMap.putAll(createNegoImBoxReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo,
						authUserInfo, authUserOrgzInfo, exeUserInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Press)) {
				replaceMap.putAll(createPressImBoxReplaceMap(flow, matter, applyTaskInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Proc)) {
				replaceMap.putAll(createProcessImBoxReplaceMap(flow, matter, applyTaskInfo, authUserInfo,
						authUserOrgzInfo, exeUserInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Ref)) {
				replaceMap.putAll(createReferenceImBoxReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo,
						authUserInfo, authUserOrgzInfo, exeUserInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Trans)) {
				replaceMap.putAll(createTransferImBoxReplaceMap(flow, matter, applyTaskInfo));
			}
			if (checkImBoxType(ImBoxType.imboxTyp_Result)) {
				replaceMap.putAll(createResultImBoxReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo,
						authUserInfo, authUserOrgzInfo, exeUserInfo));
			}
			return replaceMap;
		} catch (WorkflowException e) {
			// Any WorkflowException from loading or building is rethrown as EngineException with
			// message IMW.SRV.ERR.2106.
			throw new EngineException("IMW.SRV.ERR.2106", e);
		}
	}

	/**
	 * Reports the node the matter arrived at, not the node where the action started.
	 */
	@Override
	public String getNodeId() {
		return arrivedNodeId;
	}

	@Override
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * Uses the simple class name as the task note.
	 */
	@Override
	public String getNote() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String getThreadTaskId() {
		return threadTaskId;
	}

	/**
	 * The event type is stored alongside because getProcessName switches on it to name the last
	 * action.
	 */
	public void setForwardParms(ForwardParams forwardParms, ActionEventType actionEventType) {
		this.forwardParms = forwardParms;
		this.actionEventType = actionEventType;
	}

	/**
	 * IMBox通知：【実行系イメージボックス通知】
	 * 
	 * @param flow
	 * @param replaceMap
	 */
	private void sendProcessImBox(Flow flow, Map<Object, String> replaceMap) {
		// ノード情報
		Node currentNode = flow.getNode(this.arrivedNodeId);
		// Notification definitions for the process kind come from the arrived node in this locale.
		// With none configured, nothing is sent even if the map holds users.
		ImBoxInfo[] infos = currentNode.getImBoxInfo(this.localeId, ImBoxType.imboxTyp_Proc.toString());
		if (infos == null || infos.length == 0) {
			return;
		}

		// Merges the process allow list with the common list of users who already processed the
		// matter. The result is null when createProcessImBoxReplaceMap added no process users.
		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		// The shortcut carries the group, matter and arrived node ids as URL parameters, limited
		// to the allowed users.
		ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
				this.arrivedNodeId, allowUsers);

		// Sends once per configured definition id; every send shares the same map and shortcut.
		for (ImBoxInfo info : infos) {
			sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), info.getId(), replaceMap, shortCutInfo);
		}
	}

	/**
	 * IMBox通知：【実行系イメージボックス通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matter
	 * @param applyTaskInfo
	 * @param authUserInfo
	 * @param authUserOrgzInfo
	 * @param exeUserInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createProcessImBoxReplaceMap(Flow flow, ActiveMatter matter,
			CompleteTask applyTaskInfo, UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo)
			throws WorkflowException {

		// Fills the placeholders for a process notification: matter data, the last authority and
		// executor, delegation details, common items, and the users who can process the arrived
		// node next. The process allow list grows with each next user and acting user.
		ActvMatterDataModel matterModel = matter.getMatterData();
		ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

		Map<Object, String> replaceMap = new HashMap<Object, String>();

		// The application base date is reused for all plugin user lookups below.
		Date baseDate = matterModel.getApplyBaseDate();

		// 案件名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());

		// 前処理名
		this.addData(replaceMap, ImBoxReplaceId.BEFORE_PROC_NM,
				getProcessName(this.actionEventType, flow.getNode(this.actionStartNodeId)));

		// 自動処理期限を取得
		ActiveTask actvTask = matter.getActiveTask(this.arrivedNodeId);
		// An arrived node without an auto-process deadline gets an empty AUTO_EXEC_LIMIT.
		if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, "");
		} else {
			// The deadline is formatted with the standard date format id through the account
			// formatter.
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, AccountDateTimeFormatter.format(actvTask
					.getTaskData().getAutoProcessLimitDate(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
		}

		// 権限者コメント
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, forwardParms.getComment());

		// 申請案件基本情報
		mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 権限者コード、権限者部署
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
		// authUserInfo, authUserOrgzInfo and exeUserInfo come from the forward parameters resolved
		// in createReplaceMap.
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode())) ? true : false;
		// actFlag is true when the forward parameters name different authority and executor codes,
		// for example authority u01 and executor u02; then mappingActInfo looks up the delegation
		// between them. With equal codes, the eight delegation placeholders are blanked.
		// getAuthUserCode must be non-null here because equals is called on it.
		if (actFlag) {
			//活動設定が行われていた場合
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他
		this.mappingOthers(replaceMap, baseDate);

		// 次回処理
		Node currentNode = flow.getNode(this.arrivedNodeId);
		// Reads, as of the current time, the users who can execute the arrived node, each with the
		// list of users acting for them; the apply-node flag is passed through to the query.
		SelectDao4Engine engineDao = new SelectDao4Engine(this.loginGroupId);
		ActvExecutableUserCodeWithAct[] extendUserDatas = engineDao.getActiveExecutableUserCodeWithAct(this.localeId,
				this.systemMatterId, this.arrivedNodeId, WorkflowUtil.getCurrentTime(), flow.getId(),
				currentNode.isApplyNode());
		// With no next users, the four EXEC placeholders are set empty and no process allow list
		// is created. sendProcessImBox then sends nothing, because getAllowedUserList ignores the
		// common list when the kind's own list is absent.
		if (extendUserDatas == null || extendUserDatas.length == 0) {
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
			return replaceMap;
		}

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", baseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(extendUserDatas));

		// One plugin lookup covering every authority and acting code feeds all
		// findUserInfoFromUserMap calls in this loop.
		for (ActvExecutableUserCodeWithAct extendUserData : extendUserDatas) {
			// 実行可能 権限者の設定
			UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, extendUserData
					.getAuthUserCode(), userMap);
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, extendUserInfo.getUserCd());
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, extendUserInfo.getUserCd());

			// For the first user, connectValue stores an empty string. For later users an empty
			// value leaves the existing text alone, so an earlier user's acting codes are kept.
			if (extendUserData.getActUserCodeList() == null || extendUserData.getActUserCodeList().size() == 0) {
				// 活動可能なユーザが存在しない場合は、""を設定する。
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
			} else {
				// Acting users are added to the same EXEC_ACT placeholders and to the allow list,
				// so they can also open the shortcut.
				for (String targetUserCode : extendUserData.getActUserCodeList()) {
					// 実行可能 実行者の設定(活動者)
					UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, targetUserCode,
							userMap);
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, actUserInfo.getUserCd());
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());
					this.connectValue(replaceMap, SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, actUserInfo.getUserCd());
				}
			}
		}
		return replaceMap;
	}

	/**
	 * IMBox通知用の申請案件基本情報をマッピングする。
	 * 
	 * @param matterModel
	 * @param matterLocaleModel
	 * @param applyTaskInfo
	 * @param replaceMap
	 * @param baseDate
	 * @throws WorkflowException
	 */
	private void mappingMatterInfo(ActvMatterDataModel matterModel,
			ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo,
			Map<Object, String> replaceMap, Date baseDate) throws WorkflowException {

		// フロー名
		this.addData(replaceMap, ImBoxReplaceId.FLOW_NM, matterLocaleModel.getFlowName());

		// 案件番号
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NUM, matterModel.getMatterNumber());

		// 案件優先度
		PriorityLevel priorityL = PriorityLevel.getEnum(matterModel.getPriorityLevel());
		// A priority code with no matching PriorityLevel gives an empty MATTER_PRY instead of a
		// localized label.
		if (priorityL != null) {
			this.addData(replaceMap, ImBoxReplaceId.MATTER_PRY, WorkflowUtil.getMessage(LocaleUtil
					.toLocale(this.localeId), priorityL.getMessageId()));
		} else {
			this.addData(replaceMap, ImBoxReplaceId.MATTER_PRY, "");
		}

		// 基準日
		this.addData(replaceMap, ImBoxReplaceId.APY_BASE_DATE, AccountDateTimeFormatter.format(baseDate,
				SystemTimeZone.getDefaultTimeZone(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));

		// 申請日
		if (matterModel.getApplyDate() != null) {
			// An unapplied matter has no apply date, which leaves APY_DATE empty.
			this.addData(replaceMap, ImBoxReplaceId.APY_DATE, AccountDateTimeFormatter.format(matterModel
					.getApplyDate(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
		} else {
			this.addData(replaceMap, ImBoxReplaceId.APY_DATE, "");
		}

		// 申請権限者コード、名称
		this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_NM, matterLocaleModel.getApplyAuthUserName());
		// getUserImBox returns the stored code when the user can be resolved and null otherwise,
		// and addData turns that null into an empty placeholder.
		this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_CD, getUserImBox(matterModel.getApplyAuthUserCode(),
				matterModel.getApplyBaseDate()));

		// 申請実行者コード、名称
		this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_NM, matterLocaleModel.getApplyExecuteUserName());
		this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_CD, getUserImBox(matterModel.getApplyExecuteUserCode(),
				matterModel.getApplyBaseDate()));

		// 申請権限者部署
		if (applyTaskInfo.getTaskUserData() != null) {
			// The task and user models are checked for null separately, because either can be
			// missing on a real application record.
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_ORG_NM, applyTaskInfo.getTaskUserData()
					.getAuthOrgzName());
		} else {
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_ORG_NM, "");
		}

		// 申請者コメント
		if (applyTaskInfo.getTaskData() != null) {
			this.addData(replaceMap, ImBoxReplaceId.APY_CM, applyTaskInfo.getTaskData().getProcessComment());
		} else {
			this.addData(replaceMap, ImBoxReplaceId.APY_CM, "");
		}
	}

	/**
	 * IMBox通知：【完了系通知のイメージボックス通知】
	 * 
	 * @param cplFlow
	 * @param replaceMap
	 */
	private void sendResultImBox(Flow cplFlow, Map<Object, String> replaceMap) {

		// Result definitions are read from the flow as a whole, not from a node, since a completed
		// matter has no arrived node to ask.
		ImBoxInfo[] infos = cplFlow.getImBoxInfo(ImBoxType.imboxTyp_Result.toString());
		if (infos == null || infos.length == 0) {
			return;
		}

		// Uses the result allow list built in createResultImBoxReplaceMap, merged with the common
		// list.
		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		// Unlike the node shortcuts, this one carries no group, matter or node parameters. It adds
		// only imwCplProcListFlag=1, which marks the link as coming from a result notification.
		ShortCutInfo shortCutInfo = new ShortCutInfo();
		shortCutInfo.setUrl("/im_workflow/common/switch/shortcut/shortcut_result");
		shortCutInfo.setAllowsUsers(allowUsers);
		shortCutInfo.setUrlParam(URL_PARAM_KEY_CPL_PROC_LIST_FLAG, URL_PARAM_VALUE_CPL_PROC_LIST_FLAG);

		// Sends once per configured result definition with the same map and shortcut.
		for (ImBoxInfo info : infos) {
			sendImBox(loginGroupId, LocaleUtil.toLocale(localeId), info.getId(), replaceMap, shortCutInfo);
		}
	}

	/**
	 * IMBox通知：【完了系イメージボックス通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matterModel
	 * @param matterLocaleModel
	 * @param applyTaskInfo
	 * @param authUserInfo
	 * @param authUserOrgzInfo
	 * @param exeUserInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createResultImBoxReplaceMap(Flow flow, ActvMatterDataModel matterModel,
			ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo, UserInfo authUserInfo,
			UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo) throws WorkflowException {

		// Builds the result map, filling the applicant fields inline rather than through
		// mappingMatterInfo so that applicant codes can also go into the result allow list.
		Map<Object, String> replaceMap = new HashMap<Object, String>();

		// 案件名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());

		// 本人権限者
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
		// The last authority user is the first member of the result allow list.
		this.connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, authUserInfo.getUserCd());

		// 前処理名
		this.addData(replaceMap, ImBoxReplaceId.LAST_RESULT,
				getProcessName(this.actionEventType, flow.getNode(this.actionStartNodeId)));

		// 権限者コメント
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, forwardParms.getComment());

		// 申請案件基本情報
		this.addData(replaceMap, ImBoxReplaceId.FLOW_NM, matterLocaleModel.getFlowName());
		// Flow name, matter number, priority and base date are set here in the same way
		// mappingMatterInfo sets them.
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NUM, matterModel.getMatterNumber());
		PriorityLevel priorityL = PriorityLevel.getEnum(matterModel.getPriorityLevel());
		if (priorityL != null) {
			this.addData(replaceMap, ImBoxReplaceId.MATTER_PRY, WorkflowUtil.getMessage(LocaleUtil
					.toLocale(this.localeId), priorityL.getMessageId()));
		} else {
			this.addData(replaceMap, ImBoxReplaceId.MATTER_PRY, "");
		}
		this.addData(replaceMap, ImBoxReplaceId.APY_BASE_DATE, AccountDateTimeFormatter.format(matterModel
				.getApplyBaseDate(), SystemTimeZone.getDefaultTimeZone(),
				new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
		// A non-null apply date is the test for whether the matter was applied. Only then are
		// applicant fields filled and the applicant authority and executor codes added to the
		// result allow list.
		if (matterModel.getApplyDate() != null) {
			this.addData(replaceMap, ImBoxReplaceId.APY_DATE, AccountDateTimeFormatter.format(matterModel
					.getApplyDate(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_NM, matterLocaleModel.getApplyAuthUserName());
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_CD, getUserImBox(matterModel
					.getApplyAuthUserCode(), matterModel.getApplyBaseDate()));
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, matterModel
					.getApplyAuthUserCode());
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_ORG_NM, applyTaskInfo.getTaskUserData()
					.getAuthOrgzName());
			this.addData(replaceMap, ImBoxReplaceId.APY_CM, applyTaskInfo.getTaskData().getProcessComment());
			this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_NM, matterLocaleModel.getApplyExecuteUserName());
			this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_CD, getUserImBox(matterModel
					.getApplyExecuteUserCode(), matterModel.getApplyBaseDate()));
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, matterModel
					.getApplyExecuteUserCode());
		} else {
			// The else branch blanks every applicant placeholder so the template still finds each
			// key.
			this.addData(replaceMap, ImBoxReplaceId.APY_DATE, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_NM, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_CD, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_AUTH_USER_ORG_NM, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_CM, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_NM, "");
			this.addData(replaceMap, ImBoxReplaceId.APY_COMP_USER_CD, "");
		}

		// 最終実行者情報 部分
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());
		// After this line, the result allow list holds the last authority, the applicant authority
		// and executor when applied, and the last executor. connectValue drops repeats, so u01
		// added twice stays once.
		this.connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode())) ? true : false;
		// Same delegation rule as the other builders: distinct authority and executor codes in the
		// forward parameters trigger the delegation lookup.
		if (actFlag) {
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他（基準日→申請基準日）
		this.mappingOthers(replaceMap, matterModel.getApplyBaseDate());

		return replaceMap;
	}

	/**
	 * IMBox通知用の活動状況（次回処理・最終実行）のマッピングを行う。
	 * 
	 * @param flowId
	 * @param authUserInfo
	 * @param exeUserInfo
	 * @param replaceMap
	 */
	private void mappingActInfo(String flowId, UserInfo authUserInfo, UserInfo exeUserInfo,
			Map<Object, String> replaceMap) throws WorkflowException {

		// Looks for a delegation from authUserInfo to exeUserInfo whose start date is on or before
		// today and whose limit date is on or after today. Up to three searches run, with
		// classification "1" restricted to this flow, then "2", then "0". The last two searches
		// have no flow condition.
		ActTemporaryExpandList actInfo = new ActTemporaryExpandList(this.localeId);
		ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> cond = new ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType>();

		// 指定フローの活動情報取得
		cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(),
				OperatorType.EQ);
		cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(), OperatorType.EQ);
		cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.LE);
		cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.GE);
		cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "1", OperatorType.EQ);
		cond.addCondition(ActConfigTemporaryExpandType.FLOW_ID, flowId, OperatorType.EQ);

		ActConfigTemporaryExpandModel[] models = actInfo.getActTemporaryExpandList(cond);
		// The second search runs only when the first returned nothing.
		if (models == null || models.length == 0) {
			// 見つからない場合は活動区分"2"で再検索
			cond = new ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType>();
			cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(),
					OperatorType.EQ);
			cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(),
					OperatorType.EQ);
			cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(),
					OperatorType.LE);
			cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(),
					OperatorType.GE);
			cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "2", OperatorType.EQ);

			models = actInfo.getActTemporaryExpandList(cond);
		}

		// The third search runs only when both earlier searches returned nothing, so the first
		// non-empty result wins.
		if (models == null || models.length == 0) {
			// 見つからない場合は活動区分"0"で再検索
			cond = new ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType>();
			cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(),
					OperatorType.EQ);
			cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(),
					OperatorType.EQ);
			cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(),
					OperatorType.LE);
			cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(),
					OperatorType.GE);
			cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "0", OperatorType.EQ);

			models = actInfo.getActTemporaryExpandList(cond);
		}

		// Only the first matching model is used even when several delegations match.
		if (models != null && models.length > 0) {

			// Start and limit dates are stored as yyyy/MM/dd strings. They are parsed and then
			// reformatted with the standard date format in the system default time zone; a parse
			// error is rethrown as WorkflowException.
			DateTimeFormatter format = DateTimeFormatter.withPattern("yyyy/MM/dd");
			Date startDate, limitDate;
			try {
				startDate = format.parse(models[0].getStartDate()).getDate();
				limitDate = format.parse(models[0].getLimitDate()).getDate();
			} catch (DateTimeFormatterException e) {
				throw new WorkflowException(e);
			}
			this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_TERM_ST, AccountDateTimeFormatter.format(startDate,
					SystemTimeZone.getDefaultTimeZone(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
			this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_TERM_ED, AccountDateTimeFormatter.format(limitDate,
					SystemTimeZone.getDefaultTimeZone(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
			// The authority type label is derived from the model's apply and approve authority
			// values.
			this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_AUTH_TYPE,
					WorkflowImBoxUtil.getActAuthTypeName(models[0].getApplyAuth(), models[0].getApproveAuth()));
			// A delegation without a flow id, or whose flow cannot be found in this locale, gets
			// an empty flow name.
			if (models[0].getFlowId() != null) {
				FlowDataManager fdManager = new FlowDataManager();
				FlowDataModel data = fdManager.getFlowDataWithLocale(models[0].getFlowId(), this.localeId);
				if (data != null) {
					this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_FLOW_NM, data.getFlowName());
				} else {
					this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_FLOW_NM, "");
				}
			} else {
				this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_FLOW_NM, "");
			}
			// The target of the delegation is the executor and the original holder is the
			// authority user.
			this.addData(replaceMap, ImBoxReplaceId.COMP_TRG_ACT_NM, exeUserInfo.getUserName());
			this.addData(replaceMap, ImBoxReplaceId.COMP_TRG_ACT_CD, exeUserInfo.getUserCd());
			this.addData(replaceMap, ImBoxReplaceId.COMP_ORG_ACT_NM, authUserInfo.getUserName());
			this.addData(replaceMap, ImBoxReplaceId.COMP_ORG_ACT_CD, authUserInfo.getUserCd());
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}
	}

	/**
	 * IMBox通知 活動状況部分 の null情報 マッピングを行う。
	 * 
	 * @param replaceMap
	 */
	private void mappingActNullInfo(Map<Object, String> replaceMap) throws WorkflowException {
		// Blanks all eight delegation placeholders so templates see defined keys when no
		// delegation applies.
		this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_TERM_ST, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_TERM_ED, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_AUTH_TYPE, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_ACT_FLOW_NM, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_TRG_ACT_NM, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_TRG_ACT_CD, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_ORG_ACT_NM, "");
		this.addData(replaceMap, ImBoxReplaceId.COMP_ORG_ACT_CD, "");
	}

	/**
	 * IMBox通知：【確認系イメージボックス通知】
	 * 
	 * @param flow
	 * @param replaceMap
	 *            置換マップ
	 */
	private void sendConfirmImBox(Flow flow, Map<Object, String> replaceMap) {

		// Confirm definitions come from the arrived node in the task's locale; none means no send.
		Node currentNode = flow.getNode(this.arrivedNodeId);
		ImBoxInfo[] infos = currentNode.getImBoxInfo(this.localeId, ImBoxType.imboxTyp_Cnfm.toString());
		if (infos == null || infos.length == 0) {
			return;
		}

		// The confirm allow list exists only if confirm-enabled users were found while building
		// the map.
		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_CONFIRM_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		// Same node shortcut parameters as the process kind, pointing at the confirm screen.
		ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_confirm",
				this.arrivedNodeId, allowUsers);

		for (ImBoxInfo info : infos) {
			sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), info.getId(), replaceMap, shortCutInfo);
		}
	}

	/**
	 * IMBox通知：【確認系イメージボックス通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matterModel
	 * @param matterLocaleModel
	 * @param applyTaskInfo
	 * @param authUserInfo
	 * @param authUserOrgzInfo
	 * @param exeUserInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createConfirmImBoxReplaceMap(Flow flow, ActvMatterDataModel matterModel,
			ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo, UserInfo authUserInfo,
			UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo) throws WorkflowException {

		// Builds the confirm map from the common matter data, delegation details and common items,
		// then lists the users allowed to confirm at the arrived node.
		Map<Object, String> replaceMap = new HashMap<Object, String>();
		Date baseDate = matterModel.getApplyBaseDate();

		// 案件名、権限者コード、権限者名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());
		// The authority values set here are written again after mappingMatterInfo with the same
		// values.
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

		// 権限者コメント
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, forwardParms.getComment());

		// 申請案件基本情報 マッピング
		mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 権限者コード、権限者部署
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode())) ? true : false;
		if (actFlag) {
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他（基準日→申請基準日）
		this.mappingOthers(replaceMap, baseDate);

		// Reads the users who may confirm this matter at the arrived node.
		SelectDao4Engine selectDao = new SelectDao4Engine(this.loginGroupId);
		ConfirmEnableUserDataSelectModel[] results = selectDao.getConfirmEnableUser4ActiveMatter(this.systemMatterId,
				this.arrivedNodeId);
		// With no confirm-enabled users the EXEC placeholders are empty and no confirm allow list
		// is created, so nothing is sent.
		if (results == null || results.length == 0) {
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, "");
			return replaceMap;
		}

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", baseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(results));

		// A user code that appears in several rows is resolved and appended once; later rows with
		// the same code are skipped.
		List<String> dupCheck = new ArrayList<String>();
		for (ConfirmEnableUserDataSelectModel extendUserData : results) {
			if (!dupCheck.contains(extendUserData.getUserCode())) {
				dupCheck.add(extendUserData.getUserCode());

				// ユーザー情報
				UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, extendUserData
						.getUserCode(), userMap);
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, extendUserInfo.getUserCd());
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());
				this.connectValue(replaceMap, SysReplaceId.SYSKEY_CONFIRM_ALLOWUSER_LIST, extendUserInfo.getUserCd());
			}
		}
		return replaceMap;
	}

	/**
	 * IMBox通知：【参考イメージボックス通知】
	 * 
	 * @param flow
	 * @param replaceMap
	 */
	private void sendReferenceImBox(Flow flow, Map<Object, String> replaceMap) {
		// Reference definitions come from the flow, not the node.
		ImBoxInfo[] infos = flow.getImBoxInfo(ImBoxType.imboxTyp_Ref.toString());
		if (infos == null || infos.length == 0) {
			return;
		}

		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_REFERENCE_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		// The reference shortcut has no URL parameters, only the allowed users.
		ShortCutInfo shortCutInfo = new ShortCutInfo();
		shortCutInfo.setUrl("/im_workflow/common/switch/shortcut/shortcut_reference");
		shortCutInfo.setAllowsUsers(allowUsers);

		for (ImBoxInfo info : infos) {
			sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), info.getId(), replaceMap, shortCutInfo);
		}
	}

	/**
	 * IMBox通知：【参考イメージボックス通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matterModel
	 * @param matterLocaleModel
	 * @param applyTaskInfo
	 * @param authUserInfo
	 * @param authUserOrgzInfo
	 * @param exeUserInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createReferenceImBoxReplaceMap(Flow flow, ActvMatterDataModel matterModel,
			ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo, UserInfo authUserInfo,
			UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo) throws WorkflowException {

		// Builds the reference map like the confirm map, but the user list is the matter's
		// reference-enabled users, placed in the MAT_HNDL placeholders.
		Map<Object, String> replaceMap = new HashMap<Object, String>();

		Date baseDate = matterModel.getApplyBaseDate();

		// 案件名、権限者コード、権限者名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

		// 権限者コメント
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, forwardParms.getComment());

		// 申請案件基本情報 マッピング
		mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 権限者コード、権限者部署
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode())) ? true : false;
		if (actFlag) {
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他（基準日→申請基準日）
		this.mappingOthers(replaceMap, baseDate);

		// 参照可能ユーザ
		SelectDao4Engine selectDao = new SelectDao4Engine(this.loginGroupId);
		// Reference-enabled users are read for the matter in the task's locale, independent of any
		// node.
		ActvMatterHandleUserDataModel[] results = selectDao.getReferenceEnableUser4ActiveMatter(this.systemMatterId,
				this.localeId);

		// With no reference users, MAT_HNDL placeholders are empty and no reference allow list
		// exists, so nothing is sent.
		if (results == null || results.length == 0) {
			this.connectValue(replaceMap, ImBoxReplaceId.MAT_HNDL_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.MAT_HNDL_USER_NM, "");
			return replaceMap;
		}

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", baseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(results));

		// No duplicate check happens here beyond connectValue, so a repeated code is looked up
		// again but appended once.
		for (ActvMatterHandleUserDataModel extendUserData : results) {
			// 参照可能ユーザの設定
			UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, extendUserData
					.getUserCode(), userMap);
			this.connectValue(replaceMap, ImBoxReplaceId.MAT_HNDL_USER_CD, extendUserInfo.getUserCd());
			this.connectValue(replaceMap, ImBoxReplaceId.MAT_HNDL_USER_NM, extendUserInfo.getUserName());
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_REFERENCE_ALLOWUSER_LIST, extendUserInfo.getUserCd());
		}

		return replaceMap;
	}

	/**
	 * アクションイベント種別から最終実行の処理名を取得
	 * 
	 * @param actionEventType
	 *            起動する処理のイベントタイプ
	 * @param node
	 *            処理実施のノード
	 * @return 処理名
	 */
	private String getProcessName(ActionEventType actionEventType, Node node) {

		String str = "";
		// A missing action start node gives the literal "N/A" instead of a status name.
		if (node == null) {
			return "N/A"; // ノードが無い場合
		}
		// Switching on a null enum throws NullPointerException, so actionEventType must be set
		// through setForwardParms whenever the node exists.
		switch (actionEventType) {
		case APPLY:
			str = node.getStatusName(TaskStatus.APPLY, this.localeId);
			break;
		// An application from the unapplied state is labelled with the node's APPLY status name.
		case APPLYFROMUNAPPLY:
			// 未申請からの申請も最終実行に"申請"を表示
			str = node.getStatusName(TaskStatus.APPLY, this.localeId);
			break;
		case APPROVE:
			str = node.getStatusName(TaskStatus.APPROVE, this.localeId);
			break;
		case APPROVEEND:
			str = node.getStatusName(TaskStatus.APPROVEEND, this.localeId);
			break;
		case DENY:
			str = node.getStatusName(TaskStatus.DENY, this.localeId);
			break;
		case DISCONTINUE:
			str = node.getStatusName(TaskStatus.DISCONTINUE, this.localeId);
			break;
		case DRAFT:
			str = node.getStatusName(TaskStatus.DRAFT, this.localeId);
			break;
		case MATTERHANDLE:
			// Matter handling has no node status, so its label is the caption IMW.CAP.1079.
			str = WorkflowUtil.getMessage(LocaleUtil.toLocale(this.localeId), "IMW.CAP.1079");
			break;
		case PULLBACK:
			str = node.getStatusName(TaskStatus.PULLBACK, this.localeId);
			break;
		case REAPPLY:
			str = node.getStatusName(TaskStatus.REAPPLY, this.localeId);
			break;
		case RESERVE:
			str = node.getStatusName(TaskStatus.RESERVE, this.localeId);
			break;
		case RESERVECANCEL:
			str = node.getStatusName(TaskStatus.RESERVECANCEL, this.localeId);
			break;
		case SENDBACK:
			str = node.getStatusName(TaskStatus.SENDBACK, this.localeId);
			break;
		// Any other event type gives an empty label.
		default:
			str = "";
		}
		return str;
	}

	/**
	 * 転送案件のイメージボックス通知パラメータの設定
	 * 
	 * @param transferParam
	 *            転送パラメータ
	 * @param transferNoticeComment
	 *            転送通知コメント
	 * @param transferExtendUserDatas
	 *            次回処理のユーザ情報
	 */
	public void setTransferImBoxData(TransferParam transferParam, String transferNoticeComment,
			ActvExecutableUserDataModel[] transferExtendUserDatas) {

		// Must be called before a transfer notification is built, since
		// createTransferImBoxReplaceMap reads all three fields.
		this.transferParam = transferParam;
		this.transferNoticeComment = transferNoticeComment;
		this.transferExtendUserDatas = transferExtendUserDatas;
	}

	/**
	 * 置換マップを保持する
	 * 
	 * @param repalceMap
	 */
	public void saveReplaceMap(Map<Object, String> repalceMap) {
		// Stores the given map itself; execute then skips createReplaceMap and sends this map.
		saveReplaceMap = repalceMap;
	}

	/**
	 * 自動押下のActionIDを設定
	 * 
	 * @param actionId
	 */
	public void setPressActionId(String actionId) {
		// Used by createPressImBoxReplaceMap to find the completed task recorded before the
		// automatic press.
		pressActionId = actionId;
	}

	/**
	 * IMBox通知：【転送通知のイメージボックス通知】
	 * 
	 * @param replaceMap
	 */
	private void sendTransferImBox(Map<Object, String> replaceMap) {

		// Transfer sending uses no configured definitions; it sends the fixed id "transfer" once
		// if the transfer allow list is non-empty.
		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		// Reuses the processing shortcut URL, pointing at the arrived node.
		ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
				this.arrivedNodeId, allowUsers);
		sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), "transfer", replaceMap, shortCutInfo);
	}

	/**
	 * IMBox通知：【転送イメージボックス通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matter
	 * @param applyTaskInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createTransferImBoxReplaceMap(Flow flow, ActiveMatter matter,
			CompleteTask applyTaskInfo) throws WorkflowException {

		// Builds the transfer map from transferParam and the next-user data given to
		// setTransferImBoxData rather than from the forward parameters.
		ActvMatterDataModel matterModel = matter.getMatterData();
		ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

		Map<Object, String> replaceMap = new HashMap<Object, String>();

		Date baseDate = matterModel.getApplyBaseDate();

		// 転送元/転送実行者情報
		UserInfo transOrgUserInfo = getSingleUserInfo(transferParam.getTransferOriginalUserCode(), baseDate);
		// Both users are resolved at the application base date; a null or system code yields a
		// blank UserInfo.
		UserInfo transExeUserInfo = getSingleUserInfo(transferParam.getExecuteUserCode(), baseDate);

		// 案件名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());

		// 転送元/転送実行者
		this.addData(replaceMap, ImBoxReplaceId.ORG_TRAN_CD, transOrgUserInfo.getUserCd());
		// The transfer source also fills the AUTH placeholders and the executor fills the COMP
		// placeholders, so shared templates read them.
		this.addData(replaceMap, ImBoxReplaceId.ORG_TRAN_NM, transOrgUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, transOrgUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, transOrgUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, transExeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, transExeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!transferParam.getTransferOriginalUserCode().equals(transferParam.getExecuteUserCode()));

		Node currentNode = flow.getNode(this.arrivedNodeId);

		// Delegation details are looked up when the transfer source and executor codes differ;
		// otherwise they are blanked.
		if (actFlag) {
			//活動設定が行われていた場合
			mappingActInfo(flow.getId(), transOrgUserInfo, transExeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// 申請案件基本情報 マッピング
		this.mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 自動処理期限を取得(到達ノードのタスク)
		ActiveTask actvTask = matter.getActiveTask(this.arrivedNodeId);
		// The auto-process deadline comes from the arrived node's active task, as in the process
		// map.
		if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, "");
		} else {
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, AccountDateTimeFormatter.format(actvTask
					.getTaskData().getAutoProcessLimitDate(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
		}

		// 転送通知コメント
		this.addData(replaceMap, ImBoxReplaceId.TRAN_CONF_CM, this.transferNoticeComment);

		// その他
		this.mappingOthers(replaceMap, baseDate);

		// 次回処理のユーザー情報の取得（転送担当者＝処理者部分）
		if (this.transferExtendUserDatas == null || this.transferExtendUserDatas.length == 0) {
			// Without next-user data, the six target and executor placeholders are empty and no
			// transfer allow list exists, so sendTransferImBox sends nothing.
			this.connectValue(replaceMap, ImBoxReplaceId.TRG_TRAN_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.TRG_TRAN_NM, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
			return replaceMap;
		}

		// あらかじめ処理者の活動可能担当者コードを取得しておく
		Map<String, List<String>> actListMap = searchTargetActUser(this.transferExtendUserDatas, flow.getId(),
				currentNode.isApplyNode());

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", baseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(this.transferExtendUserDatas, actListMap));

		// 処理者の重複チェック用
		List<String> dupCheck = new ArrayList<String>();

		// Each distinct target authority code is handled once, keeping the first occurrence.
		for (ActvExecutableUserDataModel extendUserData : this.transferExtendUserDatas) {
			if (!dupCheck.contains(extendUserData.getAuthUserCode())) {
				dupCheck.add(extendUserData.getAuthUserCode());

				// 処理者情報
				UserInfo transTargetUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, extendUserData
						.getAuthUserCode(), userMap);
				// Target authority users fill both the TRG_TRAN and EXEC placeholders and join the
				// transfer allow list.
				this.connectValue(replaceMap, ImBoxReplaceId.TRG_TRAN_CD, transTargetUserInfo.getUserCd());
				this.connectValue(replaceMap, ImBoxReplaceId.TRG_TRAN_NM, transTargetUserInfo.getUserName());
				this.connectValue(replaceMap, SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, transTargetUserInfo
						.getUserCd());
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, transTargetUserInfo.getUserCd());
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, transTargetUserInfo.getUserName());

				// Acting users come from the map prepared by searchTargetActUser, keyed by
				// authority code.
				List<String> models = actListMap.get(extendUserData.getAuthUserCode());
				if (models == null || models.size() == 0) {
					// nullでも置換は行う
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
					// continue skips the acting-user loop for this target and moves to the next
					// target.
					continue;
				}

				// 処理者に対する活動可能担当者が存在する場合は置換
				for (String targetUserCode : models) {
					// 実行者情報
					UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, targetUserCode,
							userMap);
					// Acting users are appended to TRG_TRAN_CD as well. For target u10 with acting
					// user u11: TRG_TRAN_CD becomes "u10,u11", EXEC_USER_CD "u10",
					// EXEC_ACT_USER_CD "u11", and the allow list "u10,u11".
					this.connectValue(replaceMap, ImBoxReplaceId.TRG_TRAN_CD, actUserInfo.getUserCd());
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, actUserInfo.getUserCd());
					this.connectValue(replaceMap, SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, actUserInfo.getUserCd());
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());
				}
			}
		}
		return replaceMap;
	}

	/**
	 * 活動可能担当者の一括検索を行う
	 * 
	 * @param transferExtendUserDatas
	 *            転送の次回処理情報
	 * @param flowId
	 *            フローID
	 * @param applyNodeFlag
	 *            申請ノードフラグ
	 * @return 活動可能担当者のリスト
	 */
	private Map<String, List<String>> searchTargetActUser(ActvExecutableUserDataModel[] transferExtendUserDatas,
			String flowId, boolean applyNodeFlag) throws WorkflowDAOException {

		// 同一の処理者の毎に活動可能担当者を検索
		List<String> authCodeList = new ArrayList<String>();
		// Collects distinct authority codes in first-seen order so one query covers every target.
		for (ActvExecutableUserDataModel transferExtendUserData : transferExtendUserDatas) {
			if (!authCodeList.contains(transferExtendUserData.getAuthUserCode())) {
				authCodeList.add(transferExtendUserData.getAuthUserCode());
			}
		}

		SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);
		// A single query at the current time returns acting users per authority code for this flow
		// and apply-node flag.
		return engineDao.searchTargetActUser(authCodeList, WorkflowUtil.getCurrentTime(), flowId, applyNodeFlag);
	}

	/*
	 * IMBox通知 「,」区切りで値の追加を行う
	 */
	private void connectValue(Map<Object, String> replaceMap, Object replaceId, String value) {

		// Appends a value to a comma-joined entry. Absent key: addData stores the value, or "" for
		// null. Existing "u01" plus "u02" gives "u01,u02", and plus "u01" it stays unchanged.
		// Existing "" plus "u03" gives "u03". A null or empty value leaves an existing entry
		// untouched. Because repeats are dropped per placeholder, two users sharing a name appear
		// once in an _NM list while both codes appear in the _CD list.
		if (replaceMap.containsKey(replaceId)) {
			if (value == null || value.length() == 0) {
				return;
			}
			// Existing parts are trimmed before comparison, but the new value is compared as
			// given.
			String orgV = replaceMap.get(replaceId);
			// 既に同一の値が登録されているかのチェック
			for (String chk : orgV.split(VALUE_SEPERATOR)) {
				if (chk.trim().equals(value)) {
					return;
				}
			}

			// 既に存在する場合はそれに追加
			if (orgV.trim().length() == 0) {
				this.addData(replaceMap, replaceId, value);
			} else {
				this.addData(replaceMap, replaceId, orgV + VALUE_SEPERATOR + value);
			}
		} else {
			this.addData(replaceMap, replaceId, value);
		}
	}

	// 単一のユーザ情報を取得する
	private UserInfo getSingleUserInfo(String userCode, Date applyBaseDate) throws WorkflowException {

		// A null code gives a UserInfo with empty code and name instead of null, so callers can
		// read its fields.
		if (userCode == null) {
			return new UserInfo("", "", null, null, "");
		}

		// The reserved system user is not looked up through the plugin and gets the same blank
		// UserInfo.
		if ("imw^system".equals(userCode)) {
			// リザーブされたシステムユーザ
			return new UserInfo("", "", null, null, "");
		}

		// Looks up one code at the given date through the standard user-attach plugin and picks
		// the entry for the task's locale.
		Map<String, List<UserInfo>> orgUserMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", applyBaseDate, LocaleUtil
						.toLocale(this.localeId), new String[] { userCode });
		return WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, userCode, orgUserMap);
	}

	// ユーザ情報が得られる場合はユーザコードを、得られない場合はnullを返す
	private String getUserImBox(String userCode, Date applyBaseDate) throws WorkflowException {

		// Because getSingleUserInfo returns a blank object for null or system codes, the result is
		// null only when the plugin lookup finds nothing.
		UserInfo info = getSingleUserInfo(userCode, applyBaseDate);
		return info == null ? null : userCode;
	}

	/**
	 * IMBox通知を送信する
	 */
	private void sendImBox(String loginGroupId, Locale locale, String imboxId, Map<Object, String> replaceMap,
			ShortCutInfo shortCutInfo) {

		// 単体テストモードの場合は送信せず、内容をログ出力する
		if (UnitModeUtil.getInstance().isUTMode()) {
			// imboxIDの情報を出力
			if (logger.isDebugEnabled()) {
				// In unit-test mode, nothing is sent; the id and every map entry are written at
				// debug level and the method returns.
				logger.debug("**imboxId : " + imboxId);
			}
			// 各対応しているReplaceIDの情報を出力 （ログレベルではDebugを設定）
			Iterator<Map.Entry<Object, String>> it = replaceMap.entrySet().iterator();
			Map.Entry<Object, String> entry;
			while (it.hasNext()) {
				entry = it.next();
				if (logger.isDebugEnabled()) {
					logger.debug("**" + entry.getKey() + " : " + entry.getValue());
				}
			}
			// This return keeps unit-test runs from reaching WorkflowImBoxUtil.send.
			return;
		}

		// UserDataMap取得
		String userDataId = replaceMap.get(SysReplaceId.SYSKEY_USER_DATA_ID);
		// Only the ImBoxReplaceId entries selected by getValidReplaceIdMap go to the sender. The
		// user data id is read beforehand to fetch matter property values.
		Map<ImBoxReplaceId, String> imboxDataMap = WorkflowImBoxUtil.getValidReplaceIdMap(replaceMap);
		// getUserDataMap may return null when no IMBox properties are defined or the lookup fails;
		// the send goes ahead either way.
		WorkflowImBoxUtil.send(loginGroupId, locale, imboxId, imboxDataMap, getUserDataMap(loginGroupId, userDataId),
				shortCutInfo, this.systemMatterId);
	}

	/**
	 * IMBox通知：【依頼による相談を通知】
	 * 
	 * @param replaceMap
	 */
	private void sendNegoImBoxImBox(Map<Object, String> replaceMap) {
		// forwardParms must be set. A negotiation without mail parameters sends nothing, and the
		// negotiation send checks no allow list and passes no shortcut.
		if (forwardParms.getNegoMailParams() == null) {
			return;
		}
		sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), "negotiation", replaceMap, null);
	}

	/**
	 * IMBox通知：【依頼による相談を通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matterModel
	 * @param matterLocaleModel
	 * @param applyTaskInfo
	 * @param authUserInfo
	 * @param authUserOrgzInfo
	 * @param exeUserInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createNegoImBoxReplaceMap(Flow flow, ActvMatterDataModel matterModel,
			ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo, UserInfo authUserInfo,
			UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo) throws WorkflowException {

		// Builds the negotiation map from the common matter data, then adds the negotiation
		// subject, text and recipients.
		Map<Object, String> replaceMap = new HashMap<Object, String>();
		Date baseDate = matterModel.getApplyBaseDate();

		// 案件名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());

		// 権限者コード、権限者名
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

		// 権限者コメント
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, forwardParms.getComment());

		// 申請案件基本情報 マッピング
		mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 権限者コード、権限者部署
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode())) ? true : false;
		if (actFlag) {
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他（基準日→申請基準日）
		this.mappingOthers(replaceMap, baseDate);

		// 相談メールパラメータ取得
		NegoMailParams nego = forwardParms.getNegoMailParams();

		// 相談の件名・本文のマッピング
		this.addData(replaceMap, ImBoxReplaceId.NEGO_CONF_TITLE, nego.getSubject());
		// Subject and text come straight from the negotiation mail parameters, and addData turns
		// null into "".
		this.addData(replaceMap, ImBoxReplaceId.NEGO_CONF_CM, nego.getText());

		// Records whether any recipient was written, so empty recipient placeholders are set only
		// when none were.
		boolean toMappingFlag = false;
		// 依頼先のマッピング
		if (nego.getAddressTo() != null) {
			// The null check is on getAddressTo, but the loop reads getImBoxAddressTo, using entry
			// keys as recipient codes and entry values as names.
			Iterator<Map.Entry<String, String>> it = nego.getImBoxAddressTo().entrySet().iterator();
			while (it.hasNext()) {
				final Map.Entry<String, String> entry = it.next();
				this.connectValue(replaceMap, ImBoxReplaceId.NEGO_TO_USER_CD, entry.getKey());
				this.connectValue(replaceMap, ImBoxReplaceId.NEGO_TO_USER_NM, entry.getValue());
				toMappingFlag = true;
			}
		}
		// 依頼先にデータが何もなかった場合は空を設定
		if (!toMappingFlag) {
			// Blank recipient placeholders keep the keys present when there are no recipients.
			this.connectValue(replaceMap, ImBoxReplaceId.NEGO_TO_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.NEGO_TO_USER_NM, "");
		}

		return replaceMap;
	}

	/**
	 * IMBox通知：【自動押下失敗通知】
	 * 
	 * @param replaceMap
	 */
	private void sendPressImBox(Map<Object, String> replaceMap) {

		// Auto-press notices use the fixed id "autopress" and are sent only when the press allow
		// list has users.
		String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, replaceMap);
		if (allowUsers == null || allowUsers.length == 0) {
			return;
		}

		ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
				this.arrivedNodeId, allowUsers);
		sendImBox(this.loginGroupId, LocaleUtil.toLocale(this.localeId), "autopress", replaceMap, shortCutInfo);
	}

	/**
	 * IMBox通知：【自動押下失敗通知】の置換マップの作成
	 * 
	 * @param flow
	 * @param matter
	 * @param applyTaskInfo
	 * @return 置換マップ
	 * @throws WorkflowException
	 */
	private Map<Object, String> createPressImBoxReplaceMap(Flow flow, ActiveMatter matter, CompleteTask applyTaskInfo)
			throws WorkflowException {

		// Builds the map for an automatic press. The last authority and executor are taken from
		// the completed task found before the press, not from the forward parameters.
		ActvMatterDataModel matterModel = matter.getMatterData();
		ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

		Map<Object, String> replaceMap = new HashMap<Object, String>();

		Date baseDate = matterModel.getApplyBaseDate();

		// 自動押下前の完了系タスク情報を取得
		SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(this.loginGroupId);
		// Finds the completed task recorded before the press for this matter and pressActionId; a
		// missing record aborts with EngineException IMW.SRV.ERR.2106.
		ActvCplTaskDataModel cplTaskModel = batchDao.getPressMailBeforeTaskInfo(this.systemMatterId,
				this.pressActionId);
		if (cplTaskModel == null) {
			throw new EngineException("IMW.SRV.ERR.2106");
		}

		// The task id from that record must also resolve to a completed task in the loaded matter,
		// or the same error is raised.
		CompleteTask cplTask = matter.getCompletedTask(cplTaskModel.getTaskId());
		if (cplTask == null) {
			throw new EngineException("IMW.SRV.ERR.2106");
		}

		// 最終処理者/最終実行者
		UserInfo authUserInfo = getSingleUserInfo(cplTask.getTaskUserData().getAuthUserCode(), baseDate);
		// Resolved at the application base date; a null or system code yields blank user fields.
		UserInfo exeUserInfo = getSingleUserInfo(cplTask.getTaskUserData().getExecuteUserCode(), baseDate);

		// 案件名
		this.addData(replaceMap, ImBoxReplaceId.MATTER_NM, matterModel.getMatterName());

		// 最終処理者
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_CD, authUserInfo.getUserCd());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

		// 自動処理期限を取得(到達ノードのタスク)
		ActiveTask actvTask = matter.getActiveTask(this.arrivedNodeId);
		if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, "");
		} else {
			this.addData(replaceMap, ImBoxReplaceId.AUTO_EXEC_LIMIT, AccountDateTimeFormatter.format(actvTask
					.getTaskData().getAutoProcessLimitDate(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD" }));
		}

		// 案件情報基本情報
		this.mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

		// 処理コメント、権限者会社、権限者部署
		this.addData(replaceMap, ImBoxReplaceId.AUTH_CM, cplTask.getTaskData().getProcessComment());
		// Company and department come from the completed task's stored user data, not from a
		// plugin lookup.
		this.addData(replaceMap, ImBoxReplaceId.AUTH_COMPANY_NM, cplTask.getTaskUserData().getAuthCompanyName());
		this.addData(replaceMap, ImBoxReplaceId.AUTH_ORG_NM, cplTask.getTaskUserData().getAuthOrgzName());

		// 実行者情報
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
		this.addData(replaceMap, ImBoxReplaceId.COMP_USER_CD, exeUserInfo.getUserCd());

		// 活動状況
		boolean actFlag = (!authUserInfo.getUserCd().equals(exeUserInfo.getUserCd()));
		// Here the resolved codes are compared: two blank codes, for instance from system users,
		// count as equal and give blank delegation fields.
		if (actFlag) {
			mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
		} else {
			// nullへマッピング
			mappingActNullInfo(replaceMap);
		}

		// その他（基準日→申請基準日）
		this.mappingOthers(replaceMap, baseDate);

		// 次回処理
		Node currentNode = flow.getNode(this.arrivedNodeId);
		// Next-user handling matches the process map but feeds the press allow list.
		SelectDao4Engine engineDao = new SelectDao4Engine(this.loginGroupId);
		ActvExecutableUserCodeWithAct[] extendUserDatas = engineDao.getActiveExecutableUserCodeWithAct(this.localeId,
				this.systemMatterId, this.arrivedNodeId, WorkflowUtil.getCurrentTime(), flow.getId(),
				currentNode.isApplyNode());
		// With no next users, no press allow list is created and sendPressImBox sends nothing.
		if (extendUserDatas == null || extendUserDatas.length == 0) {
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
			return replaceMap;
		}

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", baseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(extendUserDatas));

		// Each executable authority user and each of their acting users joins the press allow
		// list.
		for (ActvExecutableUserCodeWithAct extendUserData : extendUserDatas) {
			// 実行可能 権限者の設定
			UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, extendUserData
					.getAuthUserCode(), userMap);
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_CD, extendUserInfo.getUserCd());
			this.connectValue(replaceMap, ImBoxReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, extendUserInfo.getUserCd());

			if (extendUserData.getActUserCodeList() == null || extendUserData.getActUserCodeList().size() == 0) {
				// 活動可能なユーザが存在しない場合は、""を設定する。
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, "");
				this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, "");
			} else {
				for (String targetUserCode : extendUserData.getActUserCodeList()) {
					// 実行可能 実行者の設定(活動者)
					UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(this.localeId, targetUserCode,
							userMap);
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_CD, actUserInfo.getUserCd());
					this.connectValue(replaceMap, ImBoxReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());
					this.connectValue(replaceMap, SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, actUserInfo.getUserCd());
				}
			}
		}
		return replaceMap;
	}

	/**
	 * IMBox通知の他項目にマッピング（全処理者・通知日時）
	 * 
	 * @param replaceMap
	 *            IMBox通知パラメータマップ
	 * @param applyBaseDate
	 *            申請基準日
	 * @throws WorkflowException
	 */
	private void mappingOthers(Map<Object, String> replaceMap, Date applyBaseDate) throws WorkflowException {

		// 現在時刻の設定
		DateTimeFormatter format = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss");
		// The current time text from WorkflowMailUtil.getDate is parsed with the yyyy/MM/dd
		// HH:mm:ss pattern, then reformatted with the standard date and timestamp format ids; a
		// parse failure becomes WorkflowException.
		Date date;
		try {
			date = format.parse(WorkflowMailUtil.getDate()).getDate();
		} catch (DateTimeFormatterException e) {
			throw new WorkflowException(e);
		}
		this.addData(replaceMap, ImBoxReplaceId.DATE, AccountDateTimeFormatter.format(date,
				new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD", "IM_DATETIME_FORMAT_TIME_TIMESTAMP" }));

		// 全処理者
		SelectDao4Engine engineDao = new SelectDao4Engine(this.loginGroupId);
		// Reads the users who have processed this matter so far, in the task's locale.
		List<ActvCplUserDataModel> list = engineDao.getActvMatterProcessUser(this.systemMatterId, this.localeId);
		// With nobody processed yet, both ALL_AUTH placeholders are empty and the common allow
		// list is not created.
		if (list == null || list.size() == 0) {
			this.addData(replaceMap, ImBoxReplaceId.ALL_AUTH_USER_NM, "");
			this.addData(replaceMap, ImBoxReplaceId.ALL_AUTH_USER_CD, "");
			return;
		}

		// ユーザーデータ取得
		Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(this.loginGroupId,
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
				"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", applyBaseDate, LocaleUtil
						.toLocale(this.localeId), getUserArrays(list));

		for (ActvCplUserDataModel model : list) {

			String code = model.getAuthUserCode();
			String name = model.getAuthUserName();

			// Each processed user joins the common allow list, which getAllowedUserList adds to
			// every kind's own list.
			this.connectValue(replaceMap, SysReplaceId.SYSKEY_COMMON_ALLOWUSER_LIST, code);
			UserInfo userInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, code, userMap);

			// マッピング
			this.connectValue(replaceMap, ImBoxReplaceId.ALL_AUTH_USER_NM, name);
			this.connectValue(replaceMap, ImBoxReplaceId.ALL_AUTH_USER_CD, userInfo.getUserCd());
		}
	}

	/**
	 * UserDataPropertyValueの情報を取得する。
	 * 
	 * @param loginGroupId
	 *            ログイングループID
	 * @param userDataId
	 *            ユーザデータＩＤ
	 * @return UserDataProperty
	 */
	public Map<String, String> getUserDataMap(String loginGroupId, String userDataId) {

		// プロパティモデルの取得
		try {
			// The map's keys are the IMBox-type matter property definitions for this locale, and
			// its values are the matter's values for them.
			SelectDao4MatterPropertyData dao = new SelectDao4MatterPropertyData(this.loginGroupId);
			Map<String, String> userDataMap = new HashMap<String, String>();

			// 案件プロパティ定義取得
			MatterPropertyDataSearchConditionInfo condition = new MatterPropertyDataSearchConditionInfo();
			condition.setLocaleId(this.localeId);
			condition.setMatterPropertyType(MatterPropertyType.propertyTyp_ImBox.toString());
			MatterPropertyDataModel[] propertyModels = dao.getMatterPropertyDataList(condition);

			// Returns null when no IMBox-type property is defined, so no user data goes to the
			// sender.
			if (propertyModels == null || propertyModels.length == 0) {
				return null;
			}

			// 案件プロパティ値を取得
			ActiveMatterUserDataProperties userDataProperty = new ActiveMatterUserDataProperties(loginGroupId,
					userDataId);
			userDataProperty.syncFromDatabase();

			UserMatterPropertyModel[] pModel = null;
			// When the result kind is among the selected kinds, completed-matter values are read;
			// otherwise active-matter values are read. The choice applies to every send of this
			// task.
			if (checkImBoxType(ImBoxType.imboxTyp_Result)) {
				UserCplMatterPropertyValue propertyM = new UserCplMatterPropertyValue();
				pModel = propertyM.getMatterPropertyList(userDataId);
			} else {
				UserActvMatterPropertyValue propertyM = new UserActvMatterPropertyValue();
				pModel = propertyM.getMatterPropertyList(userDataId);
			}

			// 案件プロパティ定義に有り、案件プロパティ値にも有る物は値を、案件プロパティ定義に有るが、案件プロパティ値が無い物は空を
			// 案件プロパティ値に有るが、案件プロパティ定義に無いものは取得しない
			for (MatterPropertyDataModel model : propertyModels) {
				String key = model.getMatterPropertyKey();
				String value = getPropertyValue(key, pModel);
				userDataMap.put(key, value);
			}

			return userDataMap;

		} catch (WorkflowException e) {
			// A lookup failure is logged with IMW.SRV.ERR.1200 and null is returned, so the
			// notification still goes out.
			logger.error(WorkflowUtil.getMessage(LocaleUtil.toLocale(this.localeId), "IMW.SRV.ERR.1200"));
			return null;
		}
	}

	private String getPropertyValue(String key, UserMatterPropertyModel[] models) {

		// With no values at all, every defined key maps to an empty string.
		if (models == null || models.length == 0) {
			return "";
		}

		for (UserMatterPropertyModel model : models) {
			// The first model whose key matches wins, and a null value becomes "".
			if (model.getMatterPropertyKey() != null && model.getMatterPropertyKey().equals(key)) {
				return model.getMatterPropertyValue() != null ? model.getMatterPropertyValue() : "";
			}
		}

		return "";
	}

	private ShortCutInfo getShortCutInfo(String shortCutUrl, String nodeId, String... allowUsers) {

		// Builds the node-bound shortcut used by the process, confirm, transfer and auto-press
		// kinds, carrying group, matter and node ids.
		ShortCutInfo shortCutInfo = new ShortCutInfo();
		shortCutInfo.setUrl(shortCutUrl);
		shortCutInfo.setUrlParam("imwGroupId", this.loginGroupId);
		shortCutInfo.setUrlParam("imwSystemMatterId", this.systemMatterId);
		shortCutInfo.setUrlParam("imwNodeId", nodeId);
		shortCutInfo.setAllowsUsers(allowUsers);
		return shortCutInfo;
	}

	private String[] getAllowedUserList(SysReplaceId sysKey, Map<Object, String> replaceMap) {

		// The kind's own list is required: if it is absent or empty the result is null even when
		// the common list has users.
		String userList = replaceMap.get(sysKey);
		if (userList == null || userList.length() == 0) {
			return null;
		}

		List<String> allList = new ArrayList<String>();
		// Example: a process list "u01,u02" and a common list "u02,u03" give [u01, u02, u03], in
		// first-seen order without repeats.
		for (String user : userList.split(VALUE_SEPERATOR)) {
			if (!allList.contains(user)) {
				allList.add(user);
			}
		}

		String commonList = replaceMap.get(SysReplaceId.SYSKEY_COMMON_ALLOWUSER_LIST);
		if (commonList != null && commonList.length() != 0) {
			for (String user : commonList.split(VALUE_SEPERATOR)) {
				if (!allList.contains(user)) {
					allList.add(user);
				}
			}
		}

		// Returns null when splitting left no entries, so callers treat null and empty alike.
		if (allList.size() == 0) {
			return null;
		}

		return allList.toArray(new String[0]);
	}

	/**
	 * ロックフラグを取得する。
	 * 
	 * @return LOCK_OFF:ロックを実施しない
	 */
	@Override
	public String getLockFlag() {
		// This task runs without taking the matter lock.
		return LOCK_OFF;
	}

	/**
	 * データ登録
	 * 
	 * @param replaceMap
	 *            置換マップ
	 * @param key
	 *            置換キー
	 * @param value
	 *            置換値
	 */
	private void addData(Map<Object, String> replaceMap, Object key, String value) {

		// Storing "" instead of null means every placeholder written here resolves to text, and
		// connectValue can later find the key with containsKey.
		if (value == null) {
			replaceMap.put(key, "");
		} else {
			replaceMap.put(key, value);
		}
	}

	/**
	 * ユーザコードの配列取得（権限者・活動者）
	 * 
	 * @param extendUserDatas
	 *            権限者データの配列
	 * @return 権限者コードの配列
	 */
	private String[] getUserArrays(ActvExecutableUserCodeWithAct[] extendUserDatas) {
		// Flattens authority codes followed by their acting codes into one array for a single
		// plugin lookup; repeated codes are kept.
		List<String> l = new ArrayList<String>();
		for (ActvExecutableUserCodeWithAct exeUser : extendUserDatas) {
			l.add(exeUser.getAuthUserCode());
			if (exeUser.getActUserCodeList() != null) {
				for (String act : exeUser.getActUserCodeList()) {
					l.add(act);
				}
			}
		}
		return l.toArray(new String[0]);
	}

	/**
	 * ユーザコードの配列取得（確認者）
	 * 
	 * @param results
	 *            確認可能ユーザーデータの配列
	 * @return 確認者コードの配列
	 */
	private String[] getUserArrays(ConfirmEnableUserDataSelectModel[] results) {
		// One entry per confirm-enabled row; repeats are kept and handled by the caller's
		// dupCheck.
		List<String> l = new ArrayList<String>();
		for (ConfirmEnableUserDataSelectModel exeUser : results) {
			l.add(exeUser.getUserCode());
		}
		return l.toArray(new String[0]);
	}

	/**
	 * ユーザコードの配列取得（参照者）
	 * 
	 * @param results
	 *            参照可能ユーザーデータの配列
	 * @return ユーザコードの配列
	 */
	private String[] getUserArrays(ActvMatterHandleUserDataModel[] results) {
		// One entry per reference-enabled row, in query order.
		List<String> l = new ArrayList<String>();
		for (ActvMatterHandleUserDataModel exeUser : results) {
			l.add(exeUser.getUserCode());
		}
		return l.toArray(new String[0]);
	}

	/**
	 * ユーザコードの配列取得（権限者・活動可能担当者）
	 * 
	 * @param extendUserDatas
	 *            権限者データの配列
	 * @param actListMap
	 *            権限者に対する活動可能担当者ユーザのリスト
	 * @return 権限者コードと活動可能担当者コードの配列
	 */
	private String[] getUserArrays(ActvExecutableUserDataModel[] extendUserDatas, Map<String, List<String>> actListMap) {
		// Adds each authority code and, from actListMap, its acting codes; authorities missing
		// from the map contribute only their own code.
		List<String> l = new ArrayList<String>();
		for (ActvExecutableUserDataModel exeUser : extendUserDatas) {
			l.add(exeUser.getAuthUserCode());
			List<String> models = actListMap.get(exeUser.getAuthUserCode());
			if (models != null && models.size() != 0) {
				for (String targetUserCode : models) {
					l.add(targetUserCode);
				}
			}
		}
		return l.toArray(new String[0]);
	}

	/**
	 * ユーザコードの配列取得（処理者）
	 * 
	 * @param list
	 *            権限者データのリスト
	 * @return 権限者コードの配列
	 */
	private String[] getUserArrays(List<ActvCplUserDataModel> list) {
		// One authority code per processed-user record, used to look up the codes placed in
		// ALL_AUTH_USER_CD.
		List<String> l = new ArrayList<String>();
		for (ActvCplUserDataModel model : list) {
			l.add(model.getAuthUserCode());
		}
		return l.toArray(new String[0]);
	}
}
