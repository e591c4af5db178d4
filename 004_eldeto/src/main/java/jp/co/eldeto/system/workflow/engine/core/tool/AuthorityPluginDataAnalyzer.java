/*
 * Resolves the users that a workflow node's authority plugins expand to, and the users allowed to
 * handle a matter. The getExecutableUser overloads choose the flow context: an active matter's
 * current flow, a master flow's default organizations, or a flow the caller already holds. They
 * hand that context to expandUsers, which runs each plugin through WorkflowPluginUtil, converts
 * the returned UserDataModel list, and merges a user found by several plugins into one entry
 * holding all its organizations. getMatterHandlerUser reuses that expansion for each handle-user
 * definition of a flow and combines the permission flags of repeated users. The login group and
 * locale fixed in the constructor feed every database and plugin call.
 */
package jp.co.eldeto.system.workflow.engine.core.tool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserOrgzDataModel;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class AuthorityPluginDataAnalyzer {

	/** ログイングループID */
	private String loginGroupId;

	/** ロケール情報 */
	private Locale locale;

	/**
	 * インスタンス生成。<br>
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @throws EngineException 例外
	 */
	public AuthorityPluginDataAnalyzer(String loginGroupId, Locale locale) throws EngineException {
		try {
			// A null login group or locale falls back to the value WorkflowUtil reports for the
			// current context; a WorkflowException from that lookup is rethrown wrapped in an
			// EngineException.
			this.loginGroupId = loginGroupId != null ? loginGroupId : WorkflowUtil.getLoginGroupId();
			this.locale = locale != null ? locale : WorkflowUtil.getLocale();
		} catch (WorkflowException e) {
			throw new EngineException(e);
		}
	}

	/**
	 * 承認対象ユーザ情報を取得する。(activeFlowからプラグインを実行する)<br>
	 * 並列パターンのユーザ情報を取得する際に使用されることを想定。<br>
	 * 並列後のユーザ取得時は、並列登録後のユーザ情報を参照して拡張ユーザすることを基本とする。<br>
	 * <br>
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param pluginInfos プラグイン
	 * @param applyBaseDate 適用基準日
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 承認対象ユーザ情報
	 * @throws EngineException 例外
	 */
	public ActvExecutableUserDataModel[] getExecutableUser(String systemMatterId, String nodeId,
			PluginInfo[] pluginInfos, Date applyBaseDate, String flowId, String flowVersionId)
	throws EngineException {
		// Delegates with a null filter, so the plugins run without narrowing to specific user
		// codes.
		return this.getExecutableUser(systemMatterId, nodeId, pluginInfos, applyBaseDate, flowId,
				flowVersionId, null);
	}

	/**
	 * 承認対象ユーザ情報を取得する。(プラグインを実行する)<br>
	 * 並列パターンのユーザ情報を取得する際に使用されることを想定。<br>
	 * 並列後のユーザ取得時は、並列登録後のユーザ情報を参照して拡張ユーザすることを基本とする。<br>
	 * <br>
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param pluginInfos プラグイン
	 * @param applyBaseDate 適用基準日
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param targetUserCode 絞込ユーザコード一覧
	 * @return 承認対象ユーザ情報
	 * @throws EngineException 例外
	 */
	public ActvExecutableUserDataModel[] getExecutableUser(String systemMatterId, String nodeId,
			PluginInfo[] pluginInfos, Date applyBaseDate, String flowId, String flowVersionId,
			String[] targetUserCode)  throws EngineException {

		// 第七引数はユーザ絞込情報の事を示す。
		// システムイベントリスナ、実行可能プロセス取得の場合は、プラグイン情報からのユーザ取得とみなすため
		//「プラグイン」のみ。

		if(pluginInfos == null || pluginInfos.length == 0) {
			// No plugins means no users, so an empty array is returned before any database access.
			return new ActvExecutableUserDataModel[0];
		}

		// infos and flow stay null when neither a system matter ID nor a full flow ID and version
		// pair is given, and the plugins then run with no flow context.
		DefaultOrgzInfo[] infos = null;
		Flow flow = null;

		ActvMatterDataModel matterModel = null;
		String userDataId = null;
		// サービスから実行された場合は稼働案件IDがあるため
		// activeMatterDataから承認対象ユーザ情報を取得するためにプラグイン情報を取得する
		if (systemMatterId != null && !systemMatterId.isEmpty()) {
			// 稼働案件を取得
			SelectDao4Engine selectDao = new SelectDao4Engine(this.loginGroupId);
			// A matter ID that has no active matter row is an error, raised with IMW.SRV.ERR.0623.
			matterModel = selectDao.getActiveMatterData(systemMatterId);
			if(matterModel == null) {
				// すでに稼働案件データがない場合は例外
				throw new EngineException("IMW.SRV.ERR.0623");
			}
			// 上書きされた稼働プロセスから取得
			FlowManager manager = new FlowManager(this.loginGroupId, this.locale);
			try {
				// The flow is loaded for the matter's last process ID, so the plugins see the flow
				// as overridden for this running matter rather than the master definition.
				flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, matterModel.getLastProcessId());
				infos = flow.getDefaultOrgz();
			} catch (WorkflowException e) {
				throw new EngineException(e);
			}
			// userDataId is set only on this branch; on the master-flow path it stays null.
			userDataId = matterModel.getUserDataId();

		}else if (flowId != null && !flowId.isEmpty() && flowVersionId != null && !flowVersionId.isEmpty()) {
			// システム案件採番イベントリスナ、実行可能プロセスからの場合はシステム案件IDはない

			// マスタプロセスを取得
			SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(this.loginGroupId);
			// Without a matter, only the master flow's default organization info is read, and flow
			// stays null.
			infos = dao.getFlowDefaultOrgzInfo(flowId, flowVersionId);
		}

		return this.expandUsers(systemMatterId, nodeId, pluginInfos, applyBaseDate, userDataId, flow,
				targetUserCode, infos);
	}

	/**
	 * 承認対象ユーザ情報を取得する。(activeFlowからプラグインを実行する)<br>
	 * 並列登録後のユーザ取得時に使用されることを想定。<br>
	 * 並列後のユーザ取得時は、並列登録後のユーザ情報を参照して拡張ユーザすることを基本とする。<br>
	 * expandUserFlag=1の場合は再拡張としても本メソッドが使用される。<br>
	 * <br>
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param pluginInfos プラグイン
	 * @param applyBaseDate 適用基準日
	 * @param userDataId 稼働ユーザ情報ID
	 * @param flow Flow
	 * @param targetUserCode 絞込ユーザコード一覧
	 * @return 承認対象ユーザ情報
	 * @throws EngineException 例外
	 */
	public ActvExecutableUserDataModel[] getExecutableUser(String systemMatterId, String nodeId,
			PluginInfo[] pluginInfos, Date applyBaseDate, String userDataId, Flow flow,
			String[] targetUserCode)  throws EngineException {
		if(pluginInfos == null || pluginInfos.length == 0) {
			return new ActvExecutableUserDataModel[0];
		}
		// Unlike the other overloads, this one takes the flow from the caller and reads its
		// default organizations directly, so flow must be non-null here; getMatterHandlerUser also
		// goes through this path.
		DefaultOrgzInfo[] infos = flow.getDefaultOrgz();
		
		return this.expandUsers(systemMatterId, nodeId, pluginInfos, applyBaseDate, userDataId, flow,
				targetUserCode, infos);
	}

	/**
	 * 各プラグインからユーザを展開し、重複をまとめた承認対象ユーザ情報を返す。<br>
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param pluginInfos プラグイン
	 * @param applyBaseDate 適用基準日
	 * @param userDataId 稼働ユーザ情報ID
	 * @param flow Flow
	 * @param targetUserCode 絞込ユーザコード一覧
	 * @param infos デフォルト組織情報
	 * @return 承認対象ユーザ情報
	 * @throws EngineException 例外
	 */
	private ActvExecutableUserDataModel[] expandUsers(String systemMatterId, String nodeId,
			PluginInfo[] pluginInfos, Date applyBaseDate, String userDataId, Flow flow, String[] targetUserCode,
			DefaultOrgzInfo[] infos) throws EngineException {
		// Results build up across plugins in plugin order; a user first returned by an earlier
		// plugin keeps its position, and later hits only add organizations to it.
		List<ActvExecutableUserDataModel> resultList = new ArrayList<ActvExecutableUserDataModel>();

		for (PluginInfo pluginInfo : pluginInfos) {
			// The PluginInfo fields are copied into a PluginModel, the form WorkflowPluginUtil
			// takes.
			PluginModel plugin = new PluginModel();
			plugin.setExtensionPointId(pluginInfo.getExtensionPointId());
			plugin.setPluginId(pluginInfo.getPluginId());
			plugin.setParameter(pluginInfo.getParameter());

			List<UserDataModel> list = null;
			// The apply base date is turned into a string by WorkflowUtil.getCurrentDateStr for
			// the call; any WorkflowException from a plugin is wrapped with IMW.SRV.ERR.0623, so
			// one failing plugin aborts the whole expansion.
			try {
				// プラグインから取得
				list = WorkflowPluginUtil.getUserDataModelList(loginGroupId,
						locale.toString(),
						systemMatterId,
						userDataId,
						flow,
						nodeId,
						plugin,
						WorkflowUtil.getCurrentDateStr(applyBaseDate),
						infos,
						targetUserCode);
			} catch (WorkflowException e) {
				throw new EngineException("IMW.SRV.ERR.0623", e);
			}
			// A null list from a plugin counts as no users, not as an error.
			if (list != null) {
				this.addUniqueExecutableUser(resultList, this.getActvExecUserDataModels(list, systemMatterId, nodeId));
			}
		}

		return resultList.toArray(new ActvExecutableUserDataModel[0]);
	}

	/**
	 * UserDataModelからActvExecutableUserDataModelに変換する。<br>
	 * @param userDataModels UserDataModel
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @return 実行可能ユーザ情報List
	 */
	private List<ActvExecutableUserDataModel> getActvExecUserDataModels(List<UserDataModel> userDataModels,
			String systemMatterId, String nodeId) throws EngineException {
		List<ActvExecutableUserDataModel> result = new ArrayList<ActvExecutableUserDataModel>();

		for (UserDataModel userDataModel : userDataModels) {
			ActvExecutableUserDataModel model = new ActvExecutableUserDataModel();

			// Each user model carries the matter ID and node ID it was expanded for, plus the
			// user's code, name and locale.
			model.setUser(systemMatterId,
					nodeId,
					userDataModel.getLocaleId(),
					userDataModel.getUserCode(),
					userDataModel.getUserName());
			OrgzDataModel[] orgzModels = userDataModel.getUserOrgzModels();
			if (orgzModels != null) {
				// Every organization of the user is attached with the user's own locale ID, so one
				// model can carry several affiliations; a user with no organizations still gets a
				// model.
				for (OrgzDataModel orgzModel : orgzModels) {
					model.addAuthUserOrganization(
							userDataModel.getLocaleId(),
							orgzModel.getCompanyCode(),
							orgzModel.getCompanyName(),
							orgzModel.getOrgzSetCode(),
							orgzModel.getOrgzCode(),
							orgzModel.getOrgzName());
				}
			}
			result.add(model);
		}
		return result;
	}

	/**
	 * ユニークな承認対象ユーザを設定する。<br>
	 * すでに一覧にある承認対象ユーザの場合はユーザ配下の所属情報をマージし、リストには一人のユーザとして複数の所属を持たせる<br>
	 * @param resultList 追加先
	 * @param list 追加ユーザリスト
	 */
	public void addUniqueExecutableUser(List<ActvExecutableUserDataModel> resultList,
			List<ActvExecutableUserDataModel> list) throws EngineException{

		// On an empty target the first batch is copied in as it is, without comparing its entries
		// with each other.
		if(resultList.size() == 0) {
			// 承認対象は0件であれば単純追加
			resultList.addAll(list);
			return;
		}

		for (ActvExecutableUserDataModel newUser : list) {
			boolean findFlag = false;
			for (ActvExecutableUserDataModel addedUser : resultList) {
				// Identity is decided by ActvExecutableUserDataModel.equals; users added earlier
				// in this same loop are compared too, since they are already in resultList.
				// Example: resultList [A] and list [B, A2, B2], where A2 equals A and B2 equals B,
				// gives [A, B], with the organizations of A2 and B2 merged into A and B.
				if(addedUser.equals(newUser)) {
					// 重複に追加しようとしているのはすでにリストに存在しているユーザー
					findFlag = true;
					mergeInfo(newUser, addedUser);
					break;
				}
			}
			if(!findFlag) {
				resultList.add(newUser);
			}
		}
	}

	/**
	 * 承認対象ユーザ(ActvExecutableUserDataModel)をマージする。<br>
	 * @param newUser 新しく追加しようとしているユーザ情報
	 * @param addedUser 追加済のユーザ情報
	 */
	private void mergeInfo(ActvExecutableUserDataModel newUser, ActvExecutableUserDataModel addedUser)
			throws EngineException {
		// Only the new user's organizations move across; the kept entry's code, name and locale
		// are left unchanged.
		if(newUser == null || newUser.getAuthUserOrganizationModels() == null) {
			return;
		}

		for (ActvUserOrgzDataModel orgzData : newUser.getAuthUserOrganizationModels()) {
			addedUser.addAuthUserOrganization(
					orgzData.getLocaleId(),
					orgzData.getAuthCompanyCode(),
					orgzData.getAuthCompanyName(),
					orgzData.getAuthOrganizationSetCode(),
					orgzData.getAuthOrganizationCode(),
					orgzData.getAuthOrganizationName());
		}
	}

	/**
	 * 案件引き継ぎ可能ユーザを取得する。<br>
	 * @param systemMatterId システム案件ID
	 * @param flow フロー情報
	 * @param applyBaseDate 適用基準日
	 * @param userDataId ユーザデータID
	 * @return 引き継ぎ可能ユーザ
	 * @throws EngineException 例外
	 */
	public ActvMatterHandleUserDataModel[] getMatterHandlerUser(String systemMatterId,
			Flow flow, Date applyBaseDate, String userDataId) throws EngineException {

		// A flow with no handle-user definitions gives an empty array.
		if(flow.getHandleUser() == null) {
			return new ActvMatterHandleUserDataModel[0];
		}

		List<ActvMatterHandleUserDataModel> resultList = new ArrayList<ActvMatterHandleUserDataModel>();

		for (MatterHandleUserInfo info : flow.getHandleUser()) {
			// Each definition's single plugin is expanded through the caller-supplied-flow
			// overload with an empty node ID and no user filter, and each expanded user becomes
			// one handle-user row carrying that definition's flags.
			ActvExecutableUserDataModel[] userDataModels = this.getExecutableUser(systemMatterId, "",  new PluginInfo[]{info.getPluginInfo()}, applyBaseDate, userDataId, flow, null);

			for (ActvExecutableUserDataModel model : userDataModels) {
				this.mappingHandleUserData(systemMatterId, resultList, info, model);
			}
		}
		if(resultList.size() == 0) {
			return new ActvMatterHandleUserDataModel[0];
		}

		// ユーザの重複をチェック
		List<ActvMatterHandleUserDataModel> dupulicateCheckList = new ArrayList<ActvMatterHandleUserDataModel>();
		// Rows for the same user from different definitions are folded into one, and the flags are
		// combined so that a flag granted by any definition stays on.
		this.addUserWithduplicateCheck(dupulicateCheckList, resultList);

		return dupulicateCheckList.toArray(new ActvMatterHandleUserDataModel[0]);
	}

	/**
	 * 案件操作権限情報と承認対象ユーザから案件引き継ぎ可能ユーザを作成し、一覧に追加する。<br>
	 * @param systemMatterId システム案件ID
	 * @param resultList 追加先
	 * @param info 案件操作権限情報
	 * @param model 承認対象ユーザ情報
	 */
	private void mappingHandleUserData(String systemMatterId,
			List<ActvMatterHandleUserDataModel> resultList, MatterHandleUserInfo info, ActvExecutableUserDataModel model) {
		// handleLevel is copied as given, and each flag passes through checkValue, so it is stored
		// as "1" or "0".
		ActvMatterHandleUserDataModel handleUser = new ActvMatterHandleUserDataModel();
		handleUser.setSystemMatterId(systemMatterId);
		handleUser.setHandleLevel(info.getHandleLevel());
		handleUser.setReserveCancelFlag(this.checkValue(info.getReserveCancelFlag()));
		handleUser.setChangeUserFlag(this.checkValue(info.getChangeUserFlag()));
		handleUser.setExpandUserFlag(this.checkValue(info.getExpandUserFlag()));
		handleUser.setDeleteDynamicNodeFlag(this.checkValue(info.getDeleteDynamicNodeFlag()));
		handleUser.setUndeleteDynamicNodeFlag(this.checkValue(info.getUndeleteDynamicNodeFlag()));
		handleUser.setHorizontalNodeConfigFlag(this.checkValue(info.getHorizontalNodeConfigFlag()));
		handleUser.setVerticalNodeConfigFlag(this.checkValue(info.getVerticalNodeConfigFlag()));
		handleUser.setHandleMoveBackwardFlag(this.checkValue(info.getHandleMoveBackwardFlag()));
		handleUser.setHandleMoveForwardFlag(this.checkValue(info.getHandleMoveForwardFlag()));
		handleUser.setHandleTerminateFlag(this.checkValue(info.getHandleTerminateFlag()));
		handleUser.setUserCode(model.getAuthUserCode());
		handleUser.setUserName(model.getAuthUserName());
		handleUser.setLocaleId(model.getLocaleId());
		resultList.add(handleUser);
	}

	/**
	 * 数字をチェックする。<br>
	 * "true"の場合は1、1でない場合は0の値を返す。<br>
	 * @param findParameterValue 0あるいは1
	 * @return 0・1
	 */
	private String checkValue(String findParameterValue) {
		// Example: "true" and "1" both give "1"; "false", "0", null or any other text gives "0".
		if("true".equals(findParameterValue)) {
			return "1";
		} else if("1".equals(findParameterValue)) {
			return findParameterValue;
		}
		return "0";
	}

	/**
	 * ユーザの重複をチェックしながら一覧に追加する。<br>
	 * @param resultList 追加先
	 * @param list 追加元
	 */
	private void addUserWithduplicateCheck(List<ActvMatterHandleUserDataModel> resultList,
			List<ActvMatterHandleUserDataModel> list) {
		// When called from getMatterHandlerUser, resultList starts empty, so the first row of each
		// user is kept and later equal rows (by the model's equals) are merged into it.
		for (ActvMatterHandleUserDataModel newUser : list) {
			boolean findFlag = false;
			for (ActvMatterHandleUserDataModel addedUser : resultList) {
				if(addedUser.equals(newUser)) {
					// 重複に追加しようとしているのはすでにリストに存在しているユーザー
					findFlag = true;
					mergeInfo(newUser, addedUser);
					break;
				}
			}
			if(!findFlag) {
				resultList.add(newUser);
			}
		}
	}

	/**
	 * 権限情報をマージ。<br>
	 * @param newUser 新しく追加しようとしているユーザ情報
	 * @param addedUser 追加済のユーザ情報
	 */
	private void mergeInfo(ActvMatterHandleUserDataModel newUser, ActvMatterHandleUserDataModel addedUser) {
		// Flags are only ever raised: a "1" on the new row turns the kept row's flag on, and a "0"
		// never clears it. Example: kept changeUserFlag "0" and new "1" gives "1"; kept "1" and
		// new "0" stays "1". The kept row's handleLevel and user fields are not changed.
		if("1".equals(newUser.getReserveCancelFlag())) {
			addedUser.setReserveCancelFlag("1");
		}
		if("1".equals(newUser.getChangeUserFlag())) {
			addedUser.setChangeUserFlag("1");
		}
		if("1".equals(newUser.getExpandUserFlag())) {
			addedUser.setExpandUserFlag("1");
		}
		if("1".equals(newUser.getDeleteDynamicNodeFlag())) {
			addedUser.setDeleteDynamicNodeFlag("1");
		}
		if("1".equals(newUser.getUndeleteDynamicNodeFlag())) {
			addedUser.setUndeleteDynamicNodeFlag("1");
		}
		if("1".equals(newUser.getHorizontalNodeConfigFlag())) {
			addedUser.setHorizontalNodeConfigFlag("1");
		}
		if("1".equals(newUser.getVerticalNodeConfigFlag())) {
			addedUser.setVerticalNodeConfigFlag("1");
		}
		if("1".equals(newUser.getHandleMoveBackwardFlag())) {
			addedUser.setHandleMoveBackwardFlag("1");
		}
		if("1".equals(newUser.getHandleMoveForwardFlag())) {
			addedUser.setHandleMoveForwardFlag("1");
		}
		if("1".equals(newUser.getHandleTerminateFlag())) {
			addedUser.setHandleTerminateFlag("1");
		}
	}
}
