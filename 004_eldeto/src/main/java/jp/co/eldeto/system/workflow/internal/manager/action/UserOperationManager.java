/*
 * Maintains, for one matter identified by group ID, locale and system matter ID, its per-node
 * executable users and its matter-level handle (viewer) users, for either an in-progress or a
 * completed matter. Edits work in two ways. Direct edits change the Flow model's authority plugin
 * info or handle users and then rewrite the flow XML. Re-extensions run
 * AuthorityPluginDataAnalyzer and replace database rows, deleting first and then inserting, which
 * fires the authority delete and expand listeners. The OperationType fixed at construction steers
 * the switches between active and completed tables, directories and models. A transaction log XML
 * is written only when the "transaction-file-level" parameter equals "2".
 */
package jp.co.eldeto.system.workflow.internal.manager.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserOrgzParallelModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserTargetDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataSelectModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserOrgzDataSelectModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.listener.context.WorkflowAuthorityDeletePluginListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowAuthorityExpandPluginListenerContext;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityDeletePluginParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityExpandPluginParameter;
import jp.co.eldeto.system.workflow.util.ObjectConverter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <pre>
 * ユーザ情報操作マネージャクラス。
 *
 * 操作ユーザ一覧に対する各操作を提供する。
 * 本クラスでは以下操作メソッドを実装する。
 *
 * ・ 処理者更新
 * ・ 閲覧者更新
 *
 * 処理中申請においては定変操作にしか用いられない（=タスク単位の操作に用いられる）
 * 完了申請においては完了申請の修正に用いられる（= 処理パス実施無し）
 * </pre>
 */
public class UserOperationManager {

	/** logger */
	private static Logger logger = Logger.getLogger(UserOperationManager.class);

	// メンバ変数
	/** グループID */
	private final String groupId;
	/** ロケール */
	private final Locale locale;
	/** システム採番申請書ID　*/
	private final String systemMatterId;
	/** 申請書状態 */
	private final OperationType type;
	/** 処理者実行権チェックフラグ.ture:チェック行う、false:チェック行わない */
	protected boolean actionCheckFlag;
	/** IDジェネレータ */
	private Identifier identifier;

	/**
	 * 申請書状態Enumクラス
	 * @see ActiveMatter
	 */
	public static enum OperationType {
		/** 処理中申請書 */
		ACTV_MATTER,
		/** 完了申請書 */
		CPL_MATTER
	}

	/**
	 * コンストラクタ。
	 * 処理中申請の処理者更新操作を行う場合は、こちらを使用する。
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param systemMatterId 申請書ID
	 */
	public UserOperationManager(String groupId, Locale locale, String systemMatterId) {
		// Always sets the type to ACTV_MATTER, so every switch takes the in-progress branch.
		// actionCheckFlag keeps its default of false until setActionCheckFlag is called.
		this.groupId = groupId;
		this.locale = locale;
		this.systemMatterId = systemMatterId;
		this.type = OperationType.ACTV_MATTER;
	}

	/**
	 * コンストラクタ。
	 * 完了申請の処理者更新操作を行う場合はこちらを使用する。
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param systemMatterId 申請書ID
	 * @param type 申請書の状態
	 */
	public UserOperationManager(String groupId, Locale locale, String systemMatterId, OperationType type) {
		// The type must be non-null, because each switch on an enum throws NullPointerException
		// for a null value. With CPL_MATTER, getFlowAndNodeInfoWithCheck also restricts node edits
		// to confirm nodes.
		this.groupId = groupId;
		this.locale = locale;
		this.systemMatterId = systemMatterId;
		this.type = type;
	}

	/**
	 * 申請時の差替による処理者の追加更新を行う。
	 * @param nodeId ノードID
	 * @param authUser 処理者ユーザコード
	 * @param comment コメント
	 * @param transferDatas 今回差替対象とするプラグイン情報
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void userAddByMatterHandle(String nodeId, String authUser, String comment, PluginInfo[] transferDatas) throws WorkflowException {

		// A null array returns at once, before any flow is loaded or any XML is written, so
		// nothing is changed or logged.
		if(transferDatas == null) {
			return;
		}

		// The helper returns a fixed three-slot array of flow, node and last process ID. It throws
		// when the flow or the node cannot be found, so node is non-null here whenever nodeId is
		// given.
		Object[] infos = getFlowAndNodeInfoWithCheck(nodeId);
		Flow flow = (Flow)infos[0];
		Node node = (Node)infos[1];
		String lastProcessId = (String)infos[2];

		// 申請時の差替処理に用いた情報を取得(ログ格納用)
		PluginInfo[] oldData = node.getAuthorityInfo();

		// 更新系処理
		if(oldData == null) {
			// 対象ノードに設定済のデータがない場合
			node.setAuthorityInfo(transferDatas);
		} else {

			// Merges as a union: old entries are kept, and each transferred plugin is appended
			// unless an equal one (by equals) is already in the old array. Example: old {A, B}
			// plus transfer {B, C} gives {A, B, C}.
			for(PluginInfo transferData : transferDatas) {

				boolean findFlag = false;
				for(PluginInfo oldChk : oldData) {

					// Comparison uses PluginInfo.equals against the array read before the loop
					// started.
					if(oldChk.equals(transferData)) {
						findFlag = true;
						break;
					}
				}

				if(!findFlag) {
					node.addAuthorityInfo(transferData);
				}
			}
		}

		// -------------------
		//    XML更新
		// -------------------
		WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, groupId, systemMatterId, null, lastProcessId);

		// 処理中の場合は設定変更分のタスク状態のFLOWも書き換える
		switch(type) {
		// For an in-progress matter the flow XML goes to the task directory, with true passed to
		// the writer. For a completed matter it goes to the result directory. The log write below
		// uses the same writer.
		case ACTV_MATTER:
			writer.createFlowXmlInTaskDir(true);
			break;
		case CPL_MATTER:
			writer.createFlowXmlInResultDir();
			break;
		}

		// The parameter is read fresh on each call. A failure to read it is rewrapped as
		// IMW.SRV.ERR.0608 after the flow XML has already been rewritten.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		// The log entry records both the pre-edit array and the node's array after the edit. The
		// final flag tells the writer whether the matter is completed.
		if("2".equals(trLevel)) {
			// 最新トランザクション書き込み(ログ用)
			writer.updateUserTransferByMatterHandle(nodeId,
					WorkflowUtil.getCurrentTime(),
					authUser,
					"userAddByMatterHandle:" + type.toString(),
					comment,
					oldData,
					node.getAuthorityInfo(),
					OperationType.CPL_MATTER.equals(type));
		}
	}

	/**
	 * 申請書モデルオブジェクト、当該ノードのフローモデルオブジェクト、
	 * 申請書使用プロセスIDを取得する。<br>
	 * ノードIDが指定されなかった場合はノードオブジェクトにnullが入る。
	 *
	 * @param  nodeId ノードID。ノード情報に関する操作を行わない場合はnullを指定する。
	 * @return フローオブジェクト、ノードオブジェクト、最終プロセスID
	 * @throws WorkflowException エラーが発生した場合
	 */
	private Object[] getFlowAndNodeInfoWithCheck(String nodeId) throws WorkflowException {

		// Slots are added in the fixed order flow, node, lastProcessId, and callers cast by index.
		// Reordering the adds would break every caller.
		List<Object> rtnList = new ArrayList<Object>();

		FlowManager flowManager = new FlowManager(groupId, locale);

		Flow flow = null;
		Node node = null;


		// Only the in-progress branch fills the last process ID. For completed matters it stays
		// "", and that empty value is passed on to WorkflowXmlWriter.
		String lastProcessId = "";
		switch(type) {
		case ACTV_MATTER:
			// 最終プロセスIDの取得
			lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(groupId, systemMatterId);
			// The in-progress flow is the transaction flow at the matter's last process ID. The
			// completed branch reads the result flow instead.
			flow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			break;
		case CPL_MATTER:
			flow = flowManager.getResultFlow4CompletedMatter(systemMatterId);
			break;
		}

		// A missing flow fails with IMW.SRV.ERR.1252 before any node lookup.
		if(flow == null){
			// 申請書ID指定で該当データが存在しない
			throw new WorkflowException("IMW.SRV.ERR.1252");
		}
		rtnList.add(flow);

		// A null nodeId skips the node lookup and its checks. The node slot is then null, which
		// the viewer methods rely on.
		if(nodeId != null) {

			// 指定されたノードIDに対するノードを取得
			node = flow.getNode(nodeId);
			if (node == null) {
				// ノードIDに対するノード情報なし
				throw new WorkflowException("IMW.SRV.ERR.0831");
			}

			// For completed matters only confirm nodes may be edited. Any other node fails with
			// IMW.SRV.ERR.0838.
			if(type.equals(OperationType.CPL_MATTER) && !node.isConfirmNode()) {
				// 完了処理中に、必須中間ノード以外を操作しようとした
				throw new WorkflowException("IMW.SRV.ERR.0838");
			}
		}

		// The node is added even when null, because ArrayList keeps null elements. This preserves
		// the index positions that callers cast by.
		rtnList.add(node);
		rtnList.add(lastProcessId);

		// toArray returns an Object[] of length three in every successful case.
		return rtnList.toArray();

	}

	/**
	 * 申請時の差替（閲覧者）処理を記録する。
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @param transferData 今回差替で新たに設定された閲覧者ユーザリスト
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void refUserAddByMatterHandle(String authUserCode, String comment, MatterHandleUserInfo[] transferData) throws WorkflowException {

		// A null list returns without loading the flow, so no XML or log entry is produced.
		if(transferData == null) {
			return;
		}

		// Passing null skips the node lookup. Only slots 0 and 2 are used, because handle users
		// belong to the flow, not to a node.
		Object[] infos = getFlowAndNodeInfoWithCheck(null);
		Flow flow = (Flow)infos[0];
		String lastProcessId = (String)infos[2];

		// 更新系処理
		MatterHandleUserInfo[] oldDatas = flow.getHandleUser();

		// With no existing handle users, the whole transfer array is set as is, including entries
		// whose plugin info is null.
		if(oldDatas == null) {

			// 対象ノードに設定済のデータがない場合
			flow.setHandleUser(transferData);

		} else {

			// プラグイン情報が同じ場合は、そのプラグイン情報が設定しているユーザを設定
			for(MatterHandleUserInfo transfer : transferData) {
				// When merging into an existing list, a transfer entry without plugin info is
				// ignored entirely.
				if(transfer.getPluginInfo() != null) {

					boolean updateFlag = false;
					// Only the first old entry whose non-null plugin info equals the transfer's is
					// replaced, because of the break. Example: old [X(pA), Y(pB)] with transfer
					// [Z(pA), W(pC)] leaves Y, Z and W.
					for(MatterHandleUserInfo oldData : oldDatas) {

						if(oldData.getPluginInfo()!=null  && oldData.getPluginInfo().equals(transfer.getPluginInfo())) {
							// 最終的に残すデータは、新データのみとなる
							flow.deleteHandleUser(oldData);
							flow.addHandleUser(transfer);
							updateFlag = true;
							break;
						}
					}

					// A replaced entry skips the append path, so a transfer is never added twice.
					if(updateFlag) {
						continue;
					} else {
						// 新しく登録するデータ
						flow.addHandleUser(transfer);
					}
				}
			}
		}

		// Passes the array read before the edit and the flow's current handle users, so the log
		// shows before and after.
		modifyFlowFileXML(authUserCode, comment, lastProcessId, flow, oldDatas, flow.getHandleUser());
	}

	/**
	 * 閲覧者変更処理を展開する。
	 *
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @param lastProcessId 最終プロセスID
	 * @param flow フローデータ
	 * @param oldData 更新前情報
	 * @param newData 更新後情報
	 * @throws WorkflowException エラーが発生した場合
	 */
	private void modifyFlowFileXML(String authUserCode, String comment, String lastProcessId
			, Flow flow
			, MatterHandleUserInfo[] oldData, MatterHandleUserInfo[] newData) throws WorkflowException {

		// -------------------
		//    XML更新
		// -------------------
		WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, groupId, systemMatterId, null, lastProcessId);

		// 処理中の場合は設定変更分のタスク状態のFLOWも書き換える
		switch(type) {
		// Same directory choice as the other edit methods: task directory for in-progress matters,
		// result directory for completed ones.
		case ACTV_MATTER:
			writer.createFlowXmlInTaskDir(true);
			break;
		case CPL_MATTER:
			writer.createFlowXmlInResultDir();
			break;
		}

		// A read failure of the transaction level becomes IMW.SRV.ERR.0608 after the flow XML is
		// already written.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		// The log is keyed by the flow ID, not by a node, because handle users are matter-wide.
		if("2".equals(trLevel)) {
			// 最新トランザクション書き込み(ログ用)
			writer.updateRefUserTransferByMatterHandle(
					flow.getId(),
					WorkflowUtil.getCurrentTime(),
					authUserCode,
					"refUserModifyByMatterHandle:" + type.toString(),
					comment,
					oldData,
					newData,
					OperationType.CPL_MATTER.equals(type));
		}
	}

	/**
	 * 閲覧者更新処理を展開する。
	 *
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @param transferDatas 今回差替対象とするプラグイン情報
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void refUserUpdateByMatterHandle(String authUserCode, String comment, MatterHandleUserInfo[] transferDatas) throws WorkflowException {

		// A null array returns before any flow is loaded.
		if(transferDatas == null) {
			return;
		}

		// No node is involved, so null is passed and only the flow and last process ID are used.
		Object[] infos = getFlowAndNodeInfoWithCheck(null);
		Flow flow = (Flow)infos[0];
		String lastProcessId = (String)infos[2];

		// newList collects the rebuilt handle-user list. dupcheck records old entries already
		// handled so they are not copied twice.
		List<MatterHandleUserInfo> newList = new ArrayList<MatterHandleUserInfo>();
		List<MatterHandleUserInfo> dupcheck = new ArrayList<MatterHandleUserInfo>();

		// 更新前情報(ログ格納用)
		MatterHandleUserInfo[] oldDatas = flow.getHandleUser();
		// 更新系処理
		for(MatterHandleUserInfo transferData : transferDatas) {

			// Null entries inside the array are skipped rather than failing.
			if(transferData == null) {
				continue;
			}

			// Each transfer scans every old entry. An old entry with equal plugin info is replaced
			// by the transfer. Any other old entry is copied once, the first time it is seen.
			// Example: old [X(pA), Y(pB)] with transfer [Z(pA)] gives [Z, Y].
			boolean findFlag = false;
			for(MatterHandleUserInfo oldData : oldDatas) {
				if(oldData.getPluginInfo()!=null &&
						oldData.getPluginInfo().equals(transferData.getPluginInfo())) {
					// 同じプラグインを持つ場合は更新して、旧データは追加しない
					findFlag = true;
					newList.add(transferData);
					dupcheck.add(oldData);
				} else if(!dupcheck.contains(oldData)) {
					// 同じプラグインを持たない場合は旧データを変更していない場合のみ追加
					newList.add(oldData);
					dupcheck.add(oldData);
				}
			}

			// A transfer whose plugin info matches no old entry fails with IMW.SRV.ERR.0833.
			// Because setHandleUser has not run yet, the flow's handle users are unchanged.
			if(!findFlag) {
				// 新しいプラグインが指定されたが、該当する旧データが見つからない
				throw new WorkflowException("IMW.SRV.ERR.0833");
			}
		}

		// フローデータにセット
		flow.setHandleUser(newList.toArray(new MatterHandleUserInfo[0]));

		// The snapshot taken before the loop serves as the log's old data.
		modifyFlowFileXML(authUserCode, comment, lastProcessId, flow, oldDatas, flow.getHandleUser());
	}


	/**
	 * ノードIDに対応する処理者ユーザデータの個別削除を行う。
	 * @param nodeId ノードID
	 * @param authUser 処理者ユーザコード
	 * @param comment コメント
	 * @param deleteData 削除対象とするプラグイン情報
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void userDeleteByMatterHandle(String nodeId, String authUser, String comment, PluginInfo[] deleteData) throws WorkflowException {
		// Partial delete: only the given plugin entries are removed, so a null array makes the
		// private method return without doing anything.
		userDeleteByMatterHandle(nodeId, authUser, comment, deleteData, false);
	}

	/**
	 * ノードIDに対応する処理者ユーザデータを全削除する。
	 *
	 * @param nodeId ノードID
	 * @param authUser 処理者ユーザコード
	 * @param comment コメント
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void userDeleteAllByMatterHandle(String nodeId, String authUser, String comment) throws WorkflowException {
		// Full delete passes a null list with allFlag true. The private method then clears the
		// node's authority info without looking at any list.
		userDeleteByMatterHandle(nodeId, authUser, comment, null, true);
	}
	/**
	 * ノードIDに対応する処理者ユーザデータの削除を行う。
	 *
	 * @param nodeId ノードID
	 * @param authUser 処理者ユーザコード
	 * @param comment コメント
	 * @param deleteDatas 削除対象とするプラグイン情報
	 * @param allFlag 削除対象とする処理者ユーザが全件か否か
	 * @throws WorkflowException エラーが発生した場合
	 */
	private void userDeleteByMatterHandle(String nodeId, String authUser, String comment, PluginInfo[] deleteDatas, boolean allFlag) throws WorkflowException {

		// A partial delete needs a list. Only the all-delete path may proceed with null.
		if(deleteDatas == null && !allFlag) {
			return;
		}

		// The node ID must be valid. For completed matters it must also be a confirm node, or the
		// helper throws.
		Object[] infos = getFlowAndNodeInfoWithCheck(nodeId);
		Flow flow = (Flow)infos[0];
		Node node = (Node)infos[1];
		String lastProcessId = (String)infos[2];

		// 申請時の差替処理に用いた情報を取得(ログ格納用)
		PluginInfo[] oldData = node.getAuthorityInfo();

		// 更新系処理
		if(oldData == null) {
			// A node without authority info returns before any XML write, so neither the flow XML
			// nor the log is touched.
			return;
		} else {
			if(!allFlag) {
				// Each non-null old entry is compared with every delete entry. Matches are removed
				// through deleteAuthorityInfo, and delete entries that match nothing are ignored.
				for(PluginInfo checkData : oldData) {
					if(checkData != null) {
						for(PluginInfo deleteData : deleteDatas) {
							if(checkData.equals(deleteData)) {
								node.deleteAuthorityInfo(deleteData);
							}
						}
					}
				}
			} else {
				// Clearing to null means a later userAddByMatterHandle on this node takes its "no
				// existing data" branch and sets the transfer array wholesale.
				node.setAuthorityInfo(null);
			}
		}

		// -------------------
		//    XML更新
		// -------------------
		WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, groupId, systemMatterId, null, lastProcessId);

		// 処理中の場合は設定変更分のタスク状態のFLOWも書き換える
		switch(type) {
		// Rewrites the flow XML in the task directory for in-progress matters and in the result
		// directory for completed ones.
		case ACTV_MATTER:
			writer.createFlowXmlInTaskDir(true);
			break;
		case CPL_MATTER:
			writer.createFlowXmlInResultDir();
			break;
		}

		// A read failure of the transaction level becomes IMW.SRV.ERR.0608.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		// The logged before value is the authority info read before deletion. The after value is
		// the node's current info, which is null after a full delete.
		if("2".equals(trLevel)) {
			// 最新トランザクション書き込み(ログ用)
			writer.updateUserTransferByMatterHandle(nodeId,
					WorkflowUtil.getCurrentTime(),
					authUser,
					"userDeleteByMatterHandle:" + type.toString(),
					comment,
					oldData,
					node.getAuthorityInfo(),
					OperationType.CPL_MATTER.equals(type));
		}
	}

	/**
	 * 申請時の差替（閲覧者）処理を削除する。
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @param deleteData 削除対象とする閲覧者情報
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void refUserDeleteByMatterHandle(String authUserCode, String comment, MatterHandleUserInfo[] deleteData) throws WorkflowException {
		// Partial viewer delete: only entries equal to the given ones are removed, so a null array
		// makes the call a no-op.
		refUserDeleteByMatterHandle(authUserCode, comment, deleteData, false);
	}
	/**
	 * 申請時の差替（閲覧者）情報を全削除する。
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void refUserDeleteAllByMatterHandle(String authUserCode, String comment) throws WorkflowException {
		// Full viewer delete passes null with allFlag true, which clears every handle user of the
		// flow.
		refUserDeleteByMatterHandle(authUserCode, comment, null, true);
	}

	/**
	 * 申請時の差替（閲覧者）情報削除処理を展開する。
	 * @param authUserCode 処理者ユーザコード
	 * @param comment コメント
	 * @param deleteDatas 削除対象とする閲覧者情報
	 * @param allFlag 削除対象とする閲覧者が全件か否か
	 * @throws WorkflowException エラーが発生した場合
	 */
	private void refUserDeleteByMatterHandle(String authUserCode, String comment, MatterHandleUserInfo[] deleteDatas, boolean allFlag) throws WorkflowException {

		// A partial delete with a null list returns before loading anything.
		if(deleteDatas == null && !allFlag) {
			return;
		}

		// Viewer data is flow-wide, so no node is looked up.
		Object[] infos = getFlowAndNodeInfoWithCheck(null);
		Flow flow = (Flow)infos[0];
		String lastProcessId = (String)infos[2];

		// 更新系処理
		MatterHandleUserInfo[] oldDatas = flow.getHandleUser();

		// With no handle users there is nothing to delete, and the method returns before any XML
		// is written.
		if(oldDatas == null) {
			return;
		} else {
			if(!allFlag) {
				// Matching uses MatterHandleUserInfo.equals between each non-null existing entry
				// and every delete entry.
				for(MatterHandleUserInfo checkData : oldDatas) {
					if(checkData != null) {
						for(MatterHandleUserInfo deleteData : deleteDatas) {
							if(checkData.equals(deleteData)) {
								flow.deleteHandleUser(deleteData);
							}
						}
					}
				}
			} else {
				// Setting null makes a later refUserAddByMatterHandle take its wholesale-set
				// branch.
				flow.setHandleUser(null);
			}
		}

		// -------------------
		//    XML更新
		// -------------------
		WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, groupId, systemMatterId, null, lastProcessId);

		// 処理中の場合は設定変更分のタスク状態のFLOWも書き換える
		switch(type) {
		// Same directory choice as the other edits, depending on the matter type.
		case ACTV_MATTER:
			writer.createFlowXmlInTaskDir(true);
			break;
		case CPL_MATTER:
			writer.createFlowXmlInResultDir();
			break;
		}

		// A read failure of the transaction level becomes IMW.SRV.ERR.0608.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		// The log records the pre-delete snapshot and the flow's handle users after the delete.
		if("2".equals(trLevel)) {
			// 最新トランザクション書き込み(ログ用)
			writer.updateRefUserTransferByMatterHandle(
					flow.getId(),
					WorkflowUtil.getCurrentTime(),
					authUserCode,
					"refUserDeleteByMatterHandle" + type.toString(),
					comment,
					oldDatas,
					flow.getHandleUser(),
					OperationType.CPL_MATTER.equals(type));
		}
	}

	/**
	 * 指定されたノードの処理者拡張処理を再度実行する。<br>
	 * 取得した情報を元に以前取得した情報を上書き削除<br>
	 *
	 * @param nodeId 処理者拡張を再度実行するノードID
	 * @param operateUser 再拡張を実行するユーザ
	 * @throws WorkflowException　エラーが発生した場合
	 */
	public void userReExtendByMatterHandle(String nodeId, String operateUser) throws WorkflowException {

		// Loads the in-progress matter whatever the type is, so this method works only on active
		// matters.
		ActiveMatter matter = ActiveMatterFactory.getMatter(groupId, locale, systemMatterId);
		// The node must belong to one of the matter's active tasks. Otherwise the call fails with
		// IMW.SRV.ERR.0805.
		ActiveTask task = checkActiveNode(matter, nodeId);

		if(task == null){
			throw new WorkflowException("IMW.SRV.ERR.0805");
		}

		// Matter data supplies both the last process ID and the apply base date used for
		// extraction.
		SelectDao4Engine engineDao = new SelectDao4Engine(groupId);

		// 申請書のトランザクション用データの取得
		ActvMatterDataModel dataModel = engineDao.getActiveMatterData(systemMatterId);

		// A matter row that is missing fails with IMW.SRV.ERR.0624.
		if(dataModel == null) {
			throw new EngineException("IMW.SRV.ERR.0624");
		}

		// 申請書IDに関連付けされたフローデータの作成
		FlowManager flowManager = new FlowManager(groupId, locale);
		// The transaction flow at the last process ID holds the node's current authority plugin
		// info, which drives re-extraction.
		Flow trFlow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId, dataModel.getLastProcessId());
		Node node = trFlow.getNode(nodeId);

		AuthorityPluginDataAnalyzer analyzer = new AuthorityPluginDataAnalyzer(groupId, locale);

		// 新しい処理者の取得時のユニークチェックは行う
		ActvExecutableUserDataModel[] newExecutableUsers = analyzer.getExecutableUser(
                        systemMatterId,
                        node.getId(),
                        node.getAuthorityInfo(),
                        dataModel.getApplyBaseDate(),
                        null,
                        null);

		// addUniqueExecutableUser copies the extracted users into newList so that the result holds
		// unique users.
		List<ActvExecutableUserDataModel> newList = new ArrayList<ActvExecutableUserDataModel>();
		analyzer.addUniqueExecutableUser(newList, Arrays.asList(newExecutableUsers));

	    // 指定されたノードの処理者を取得結果に応じて更新する
		replaceExtendUserInfo(trFlow, nodeId, task, newList, operateUser);
	}

	/**
	 * 指定された申請書IDの閲覧者拡張処理を再度実行する。
	 * 再取得した情報で以前取得した情報を置き換える。
	 *
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void refUserReExtendByMatterHandle() throws WorkflowException {

		// One DAO serves both branches, and the type decides which matter table is read.
		SelectDao4Engine engineDao = new SelectDao4Engine(groupId);

		// 申請書のトランザクション用データの取得
		Date applyBaseDate = null;
		Flow flow = null;
		String userDataId = null;

		FlowManager fManager = new FlowManager(groupId, locale);

		// Each branch gathers the apply base date, the user data ID and the flow from its own
		// matter table. For a missing row, in-progress matters fail with IMW.SRV.ERR.0624 and
		// completed ones with IMW.SRV.ERR.0640.
		switch(type) {
		case ACTV_MATTER:
			// 申請書のトランザクション用データの取得
			ActvMatterDataModel dataModel = engineDao.getActiveMatterData(systemMatterId);

			if(dataModel == null) {
				throw new EngineException("IMW.SRV.ERR.0624");
			}

			applyBaseDate = dataModel.getApplyBaseDate();
			userDataId = dataModel.getUserDataId();

			flow = fManager.getTransactionFlow4ActiveMatter(systemMatterId, dataModel.getLastProcessId());

			break;
		case CPL_MATTER:
			// 申請書のトランザクション用データの取得
			CplMatterDataModel cplDataModel = engineDao.getCplMatter(systemMatterId);

			if(cplDataModel == null) {
				throw new EngineException("IMW.SRV.ERR.0640");
			}

			applyBaseDate = cplDataModel.getApplyBaseDate();
			userDataId = cplDataModel.getUserDataId();

			flow = fManager.getResultFlow4CompletedMatter(systemMatterId);

			break;
		}


		// A missing flow ends the call quietly, leaving the existing viewer rows in place.
		if(flow == null) {
			return;
		}

		AuthorityPluginDataAnalyzer analyzer = new AuthorityPluginDataAnalyzer(groupId, locale);

	    // Extracts viewers for the whole matter from the flow's settings, at the apply base date
	    // and user data ID just read.
	    ActvMatterHandleUserDataModel[] newExecutableUsers = analyzer.getMatterHandlerUser(systemMatterId,
	            	flow, applyBaseDate, userDataId);


	    // 指定された申請書の閲覧者を取得結果に応じて更新する
		replaceExtendRefUserInfo(newExecutableUsers);
	}

	/**
	 * 処理者拡張結果を、トランザクションデータに登録する。
	 *
	 * @param flow フローデータ
	 * @param nodeId 処理者再拡張を実施したノードID
	 * @param task タスクデータ
	 * @param newList 拡張結果
	 * @param operateUser 処理者再拡張を実行したユーザのユーザコード
	 * @throws WorkflowException エラーが発生した場合
	 * @see UserOperationManager#userReExtendByMatterHandle(String, String)
	 */
	private void replaceExtendUserInfo(Flow flow, String nodeId, ActiveTask task,
			List<ActvExecutableUserDataModel> newList, String operateUser) throws WorkflowException {

		// Converts the list to an array once, so the same users are inserted and later written to
		// the executer XML.
		ActvExecutableUserDataModel[] newUserInfo = newList.toArray(new ActvExecutableUserDataModel[0]);

		// 対象ノードの処理者データの全削除
		deleteExecutableUserDB(
				flow,
				nodeId,
				null,
				null,
				operateUser);

		// Matter data is read again, so addExecutableUserDB gets a non-null model and writes
		// target rows from the node's plugin info.
		SelectDao4Engine engineDao = new SelectDao4Engine(groupId);

		// 申請書に関するトランザクションデータの取得
		ActvMatterDataModel dataModel = engineDao.getActiveMatterData(systemMatterId);

		// 処理者のデータの登録
		addExecutableUserDB(
				flow,
				nodeId,
				dataModel,
				null,
				newUserInfo,
				operateUser,
				null,
				null
				);


		// Database rows are already replaced at this point. A read failure of the transaction
		// level still raises IMW.SRV.ERR.0608, but the changes are not undone here.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		if("2".equals(trLevel)) {

			// 処理者XMLの作成
			WorkflowXmlWriter writer = new WorkflowXmlWriter(
				null,
				groupId,
				systemMatterId,
				task.getTaskData().getTaskId(),
				task.getTaskData().getStartProcessId());

			// The XML holds exactly the array that was inserted into the database.
			writer.createExecuterUserXml(nodeId, newUserInfo);
		}
	}

	/**
	 * 閲覧者拡張結果を、トランザクションデータに登録する。
	 *
	 * @param newData 閲覧者変更情報
	 * @throws WorkflowException エラーが発生した場合
	 * @see UserOperationManager#refUserReExtendByMatterHandle()
	 */
	private void replaceExtendRefUserInfo(ActvMatterHandleUserDataModel[] newData) throws WorkflowException {
		// 閲覧者データの全削除
		deleteRefrenceUserDB(systemMatterId);

		// 閲覧者のデータの登録
		addRefenceUserDB(newData);

		// The viewer rows are already replaced before this read, and a failure is rewrapped as
		// IMW.SRV.ERR.0608.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		if("2".equals(trLevel)) {

			// 閲覧者XMLの作成
			String rootPath = EngineFilePathUtil.getBasePathFromCache(groupId, systemMatterId);
			// Uses the two-argument writer because viewer XML needs no flow, task or process ID.
			WorkflowXmlWriter writer = new WorkflowXmlWriter(groupId, systemMatterId);
			// The current time stamps the XML entry, and the final flag marks completed matters.
			writer.createMatterHandleUserXml(rootPath.toString(),
					newData,
					WorkflowUtil.getCurrentTime(),
					OperationType.CPL_MATTER.equals(type));
		}
	}

	/**
	 * 指定されたノードの処理者情報を差し替える。<br>
	 * authUserが処理者である場合に限り、指定された権限プラグインにより
	 * 処理者抽出を行い、トランザクションデータ・XMLに設定する。<br>
	 * @param nodeId ノードID
	 * @param executeUser 操作を実行したユーザコード
	 * @param authUser 差替元処理者ユーザコード
	 * @param comment コメント
	 * @param pluginInfos 差替先の権限プラグイン情報
	 * @return ActvExecutableUserDataModel 拡張処理実施後の処理者
	 *
	 * @throws WorkflowException エラーが発生した場合
	 */
	public ActvExecutableUserDataModel[] userTransferByAct(String nodeId, String executeUser, String authUser, String comment, PluginInfo... pluginInfos) throws WorkflowException {
		// Lets the operator differ from the user being replaced. The label "userTransferByAct"
		// goes into the log entry.
		return doUserTransfer(nodeId, executeUser, authUser, comment, "userTransferByAct", pluginInfos);
	}

	/**
	 * 指定されたノードの処理者情報を差し替える。<br>
	 * authUserが処理者である場合に限り、指定された権限プラグインにより
	 * 処理者抽出を行い、トランザクションデータ・XMLに設定する。<br>
	 *
	 * @param nodeId ノードID
	 * @param authUser 差替元処理者ユーザコード(操作実行ユーザ)
	 * @param comment コメント
	 * @param pluginInfos 差替先の権限プラグイン情報
	 * @return ActvExecutableUserDataModel 拡張処理実施後の処理者
	 *
	 * @throws WorkflowException エラーが発生した場合
	 */
	public ActvExecutableUserDataModel[] userTransfer(String nodeId, String authUser, String comment, PluginInfo... pluginInfos) throws WorkflowException {
		// The user being replaced is also recorded as the operator, under the label
		// "userTransfer".
		return doUserTransfer(nodeId, authUser, authUser, comment, "userTransfer", pluginInfos);
	}


	/**
	 * 指定されたノードの処理者情報を差し替える。<br>
	 * authUserが処理者である場合に限り、指定された権限プラグインにより
	 * 処理者抽出を行う。<br>
	 * 権限テーブル(ワークフロー処理者配下)を無視して操作し、トランザクションデータ・XMLに
	 * 設定する。<br>
	 *
	 * @param nodeId ノードID
	 * @param executeUser 操作を実行したユーザコード
	 * @param authUser 差替元処理者ユーザコード
	 * @param comment コメント
	 * @param classify userTransferと、userTransferByActの区別
	 * @param pluginInfos プラグイン情報
	 * @return ActvExecutableUserDataModel 拡張処理実施後の処理者。プラグイン情報が指定されない場合はnull
	 *
	 * @throws WorkflowException エラーが発生した場合
	 */
	private ActvExecutableUserDataModel[] doUserTransfer(String nodeId, String executeUser, String authUser, String comment, String classify, PluginInfo[] pluginInfos) throws WorkflowException{
		// Without plugin info there is nothing to extract, so the call returns null and changes no
		// data.
		if(pluginInfos == null || pluginInfos.length == 0) {
			return null;
		}

		// タスクのパラメータ確認
		ActiveMatter matter = ActiveMatterFactory.getMatter(groupId, locale, systemMatterId);
		// The node must be an active task node. Otherwise the call fails with IMW.SRV.ERR.0805.
		ActiveTask task = checkActiveNode(matter, nodeId);

		if(task == null) {
			throw new WorkflowException("IMW.SRV.ERR.0805");
		}

		FlowManager flowManager = new FlowManager(groupId, locale);
		// The flow comes from the matter's own last process ID, not from a separate lookup.
		Flow flow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId, matter.getMatterData().getLastProcessId());
		Node node = flow.getNode(nodeId);

		// 処理者実行権のチェック
		if(!checkActionType(node)) {
			throw new EngineException("IMW.SRV.ERR.0604");
		}

		// 処理者取得
		ActvExecutableUserDataModel[] currentUsers = getExecutableUserInfo(nodeId);

		// 指定されたユーザが処理者に存在しているか判定
		List<ActvExecutableUserDataModel> newList = new ArrayList<ActvExecutableUserDataModel>();
		boolean findFlag = false;

		// Removes authUser from the current users and keeps the rest. Example: current [A, B with
		// flag "1", C] and authUser A gives [B with flag "0", C].
		if(currentUsers != null) {
			for(ActvExecutableUserDataModel user : currentUsers) {

				if(authUser.equals(user.getAuthUserCode())) {
					findFlag = true;	//authUserが現在処理者に存在している
				} else {
					// 無効化されている処理者を有効に戻す
					if("1".equals(user.getInvalidFlag())) {
						// Kept users flagged "1" are reset to "0" before being written back.
						user.setInvalidFlag("0");
					}
					newList.add(user);	//authUserじゃない場合は追加
				}
			}
		}

		// Fails with IMW.SRV.ERR.0806 when authUser is not a current executable user, including
		// when the node has no users at all.
		if(!findFlag) {
			throw new WorkflowException("IMW.SRV.ERR.0806");
		}

		// 申請書基準日時
		Date applyBaseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(groupId, systemMatterId);

		// 拡張処理実施
		AuthorityPluginDataAnalyzer analyzer = new AuthorityPluginDataAnalyzer(groupId, locale);

		// Extraction runs with the supplied plugin infos, not the node's stored authority info.
		ActvExecutableUserDataModel[] extendExecutableUser = analyzer.getExecutableUser(
				systemMatterId
				, nodeId
				, pluginInfos
				, applyBaseDate
				, null
				, null
				);

		// 差替元処理者以外を追加対象とする
		List<ActvExecutableUserDataModel> addList = new ArrayList<ActvExecutableUserDataModel>();

		// authUser is dropped from the extracted users, so the person handing the task over cannot
		// be added back.
		for(ActvExecutableUserDataModel addExecutableUser : extendExecutableUser) {
			if(!authUser.equals(addExecutableUser.getAuthUserCode())) {
				addList.add(addExecutableUser);
			}
		}

		// Merges the remaining extracted users into the kept list, with uniqueness applied by the
		// analyzer.
		analyzer.addUniqueExecutableUser(newList, addList);

		// The database rows are replaced with authUser as the operator, even when executeUser
		// differs.
		replaceExtendUserInfo(flow, nodeId, task, newList, authUser);

		// XMLファイル(ノード情報)の構築
		node.setTransferTargetAuthorityInfo(pluginInfos);

		// Keyed by the active task's ID and the matter's last process ID, so the task-directory
		// flow XML reflects the transfer.
		WorkflowXmlWriter writer = new WorkflowXmlWriter(
				flow,
				groupId,
				systemMatterId,
				task.getTaskData().getTaskId(),
				matter.getMatterData().getLastProcessId());

		// The flow XML is written to the task directory only, matching the in-progress-only scope
		// of this method.
		writer.createFlowXmlInTaskDir(true);


		// A read failure of the transaction level becomes IMW.SRV.ERR.0608 after both the database
		// and the flow XML are updated.
		String trLevel = null;
		try {
			WorkflowParameterManager wpm = new WorkflowParameterManager();
			trLevel = wpm.getParameter("transaction-file-level");
		}catch(WorkflowException e) {
			throw new WorkflowException("IMW.SRV.ERR.0608",e);
		}

		// The log lists only the users that were added, not the kept ones, along with executeUser,
		// the label and the replaced authUser.
		if("2".equals(trLevel)) {
			// 最新トランザクション書き込み(ログ用)
			writer.updateUserTransferByTransfer(
					nodeId,
					executeUser,
					classify,
					comment,
					authUser,
					pluginInfos,
					addList.toArray(new ActvExecutableUserDataModel[0]),
					OperationType.CPL_MATTER.equals(type));
		}

		// Returns the full extraction result, which may still include authUser, rather than the
		// filtered add list.
		return extendExecutableUser;
	}

	/**
	 * 処理者実行権チェックフラグを設定する。
	 * @param actionCheckFlag 実行権チェックフラグ（true：チェックを行う／false：チェックしない）
	 */
	public void setActionCheckFlag(boolean actionCheckFlag) {
		// Until this is called the flag is false, and checkActionType then accepts every node.
		this.actionCheckFlag = actionCheckFlag;
	}

	/**
	 * 対象ノードの実行可能処理チェック。（処理者実行権のチェック）<br>
	 * @param node ノードデータ
	 * @return true：可／false：否
	 * @throws WorkflowException 指定ノードの実行可能実行可否リストのセットに失敗した場合
	 */
	private boolean checkActionType(Node node) throws WorkflowException {

		// With checking off, any node, even null, passes.
		if(!actionCheckFlag) {
			return true;
		}

		// 実行可能処理種別一覧の取得
		if (node == null || node.getEnableActionList() == null) {
			return false;
		}

		// チェック
		if(Arrays.asList(node.getEnableActionList()).contains(ProcessType.procTyp_trans.toString())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 処理者・処理者所属・処理者対象データを削除する。
	 *
	 * 指定ノードの
	 *  ActvUserOrgzDataModel
	 *  ActvExecutableUserDataModel
	 *  ActvUserTargetDataModel
	 * を一括削除し、権限削除プラグインリスナーを実行する。
	 *
	 * @throws WorkflowException エラーが発生した場合
	 */
	public void deleteExecutableUserDB(Flow flow, String nodeId, ActvMatterDataModel actvMatterDataModel
			, String completeStatus, String operateUserCode) throws WorkflowException {

		// The three deletes share one DAO and are keyed only by matter ID and node ID, so every
		// user of the node is removed.
		UpdateDAO updDao = new UpdateDAOImpl(groupId);

		// 処理者所属
		ActvUserOrgzDataModel model = new ActvUserOrgzDataModel();
		model.setSystemMatterId(systemMatterId);
		model.setNodeId(nodeId);

		// The organization rows are deleted first, then the executable users, then the target
		// rows.
		updDao.delete(model);

		// 処理者
		ActvExecutableUserDataModel executableUserModel = new ActvExecutableUserDataModel();
		executableUserModel.setSystemMatterId(systemMatterId);
		executableUserModel.setNodeId(nodeId);

		updDao.delete(executableUserModel);

		// 処理者対象
		ActvUserTargetDataModel userTargetModel = new ActvUserTargetDataModel();
		userTargetModel.setSystemMatterId(systemMatterId);
		userTargetModel.setNodeId(nodeId);

		updDao.delete(userTargetModel);

		// The listener runs after the rows are gone. Its failures are logged, never thrown.
		exeAuthDeleteListener(flow, nodeId, actvMatterDataModel, completeStatus, operateUserCode);
	}

	/**
	 * 権限削除プラグインリスナーを実行する
	 * @param flow フローデータ
	 * @param nodeId ノードID
	 * @param actvMatterDataModel アクティブ申請テーブルデータ。nullの場合もある
	 * @param completeStatus 完了状態
	 * @param operateUserCode 操作者
	 */
	private void exeAuthDeleteListener(Flow flow, String nodeId, ActvMatterDataModel actvMatterDataModel, String completeStatus, String operateUserCode) {

	    // 処理者削除プラグインパラメータの組み立て
        WorkflowAuthorityDeletePluginParameter parameter = new WorkflowAuthorityDeletePluginParameter();
        // The locale, group, matter and node are always set. The other fields depend on which
        // arguments are non-null.
        parameter.setLocale(locale);
        parameter.setLoginGroupId(groupId);
        parameter.setSystemMatterId(systemMatterId);
        parameter.setNodeId(nodeId);

        // フローが渡された場合はノード名を取得
        if(flow != null) {
            Node node = flow.getNode(nodeId);
            parameter.setNodeName(node.getName());
        }

        // 完了状態が渡されない場合には空文字を設定する
        if(completeStatus == null || completeStatus.length() == 0) {
            parameter.setResultStatus("");
            parameter.setUserCode(operateUserCode);
        } else {
            parameter.setResultStatus(completeStatus);
            parameter.setUserCode(operateUserCode);
        }

		// The user data ID is copied only when matter data is supplied. replaceExtendUserInfo
		// passes null here.
		if(actvMatterDataModel != null) {
			parameter.setUserDataId(actvMatterDataModel.getUserDataId());
		}

		WorkflowAuthorityDeletePluginListenerContext context = new WorkflowAuthorityDeletePluginListenerContext();
		// Any Throwable from the listener, errors included, is logged and swallowed, so the
		// database deletes stand.
		try {
			context.execute(parameter);
		} catch (Throwable e) {
			logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Deletes every viewer row for the given matter ID, which shadows the field. The type picks
	 * the active or the completed handle-user table.
	 */
	public void deleteRefrenceUserDB(String systemMatterId) throws WorkflowException {
		UpdateDAO updDao = new UpdateDAOImpl(groupId);
		switch(type) {

		case ACTV_MATTER:
			// 閲覧者
			ActvMatterHandleUserDataModel model = new ActvMatterHandleUserDataModel();
			model.setSystemMatterId(systemMatterId);
			updDao.delete(model);
			break;
		case CPL_MATTER:
			CplMatterHandleUserDataModel cplHandleUserModel = new CplMatterHandleUserDataModel();
			cplHandleUserModel.setSystemMatterId(systemMatterId);
			updDao.delete(cplHandleUserModel);
			break;
		}

	}

	/**
	 * 処理者・処理者所属・処理者対象データを追加する。
	 * 同一の処理者の所属が複数回登録される事は回避される
	 *
	 * @throws WorkflowException 登録に失敗した場合
	 */
	public void addExecutableUserDB(Flow flow, String nodeId, ActvMatterDataModel actvMatterDataModel, ActvTaskDataModel actvTaskDataModel, ActvExecutableUserDataModel[] userDataModels
			, String operateUserCode, String preNodeId, String preNodeResultStatus ) throws WorkflowException {

		// A null or empty array returns early, so neither rows nor the expand listener run.
		if(userDataModels == null || userDataModels.length == 0) {
			return;
		}

		UpdateDAO updDao = new UpdateDAOImpl(groupId);
		int result;
		// check tracks users whose organizations are already inserted. contains relies on the
		// model's equals.
		List<ActvExecutableUserDataModel> check = new ArrayList<ActvExecutableUserDataModel>();	//重複チェック

		for(ActvExecutableUserDataModel model : userDataModels) {

			// 処理者
			result = updDao.insert(model);
			if(result != 1){
				throw new WorkflowException("IMW.SRV.ERR.0808");
			}

			// 既に追加済の処理者の場合は所属を追加しない
			if(!check.contains(model)) {

				// 所属
				for(ActvUserOrgzDataModel authModel : model.getAuthUserOrganizationModels()) {
					// Any organization insert count other than one throws with the raw count in
					// the message.
					int orgzResult = updDao.insert(authModel);
					if(orgzResult != 1){
						throw new WorkflowException("タスク開始処理で権限ユーザデータベース登録に失敗しました。:" + orgzResult);
					}
				}

				check.add(model);
			}

			// 対象
			if(flow != null && actvMatterDataModel != null) {
		        PluginInfo[] info = flow.getNode(nodeId).getAuthorityInfo();
                for(PluginInfo pluginInfo : info) {
    				// The target type is the plugin ID after its last dot. Example: "a.b.Foo"
    				// gives "Foo". With no dot, lastIndexOf returns -1 and the whole ID is kept.
    				String targetType = pluginInfo.getPluginId().substring(
    						pluginInfo.getPluginId().lastIndexOf(".") + 1);
    				String targetCode = pluginInfo.getParameter();

    				ActvUserTargetDataModel targetModel = null;
    				try {
    					targetModel = new ActvUserTargetDataModel();
    					targetModel.setSystemMatterId(actvMatterDataModel.getSystemMatterId());
    					targetModel.setNodeId(nodeId);
    					targetModel.setAuthUserCode(model.getAuthUserCode());
    					// Each target row gets a fresh ID from getId. An IOException from the
    					// generator becomes IMW.SRV.ERR.0808.
    					targetModel.setNo(getId());									//ユニークキー
    					targetModel.setOriginalActTargetType(targetType);
    					targetModel.setOriginalActTargetCode(targetCode);
    				}catch(IOException e) {
    					throw new WorkflowException("IMW.SRV.ERR.0808",e);
    				}
    				// An insert count other than one also fails with IMW.SRV.ERR.0808.
    				int targetResult = updDao.insert(targetModel);
    				if(targetResult != 1){
    					throw new WorkflowException("IMW.SRV.ERR.0808");
    				}
                }
			}
		}

		// 権限拡張プラグインリスナーの実行
		exeAuthExpandListener(flow, nodeId, actvMatterDataModel, actvTaskDataModel, userDataModels
		        , operateUserCode, preNodeId, preNodeResultStatus);
	}

	/**
	 * 一意なIDを取得する。<br>
	 *
	 * @return ID
	 * @throws IOException　メソッド実行中になんらかの入出力エラーが発生した場合
	 */
	private String getId() throws IOException{
		// The generator is created on first use and reused for the life of this manager instance.
		if(identifier == null) {
			identifier = new Identifier();
		}

		return identifier.get();
	}

	/**
	 * 権限拡張プラグインリスナーを実行する
	 * @param flow フローデータ
	 * @param nodeId ノードID
	 * @param actvMatterDataModel アクティブ申請テーブルデータ。nullの場合もある
     * @param actvTaskDataModel アクティブタスクテーブルデータ
     * @param userDataModels 生成された処理者
     * @param operateUserCode 操作者
     * @param preNodeId 前処理のノードID
     * @param preNodeResultStatus 前処理のノード処理結果
	 */
	private void exeAuthExpandListener(Flow flow, String nodeId, ActvMatterDataModel actvMatterDataModel
	        , ActvTaskDataModel actvTaskDataModel, ActvExecutableUserDataModel[] userDataModels
	        , String operateUserCode, String preNodeId, String preNodeResultStatus) {

        // 処理者拡張プラグインパラメータの組み立て
        WorkflowAuthorityExpandPluginParameter parameter = new WorkflowAuthorityExpandPluginParameter();

        // The locale, group, matter and node are always set. The flow and task fields are added
        // only when those objects are given.
        parameter.setLocale(locale);
        parameter.setLoginGroupId(groupId);
        parameter.setSystemMatterId(systemMatterId);
        parameter.setNodeId(nodeId);

        // With a flow, the flow ID, node name and node type are passed. The node is looked up by
        // nodeId.
        if(flow != null) {
            Node node = flow.getNode(nodeId);
            parameter.setFlowId(flow.getId());
            parameter.setNodeName(node.getName());
            parameter.setNodeType(node.getNodeType().toString());
        }

        // Without a task model the node status is sent as "", and no start or limit date is set.
        if(actvTaskDataModel != null) {
            parameter.setNodeStatus(actvTaskDataModel.getStatus());
            parameter.setStartDate(actvTaskDataModel.getStartDate());
            parameter.setLimitDate(actvTaskDataModel.getAutoProcessLimitDate());
        } else {
            parameter.setNodeStatus("");
        }


        // The user data ID is copied only when matter data is supplied.
        if(actvMatterDataModel != null) {
            parameter.setUserDataId(actvMatterDataModel.getUserDataId());
        }

        // 操作者
        parameter.setUserCode(operateUserCode);

        // 前処理のノード
        parameter.setPreNodeId(preNodeId);

        // 前処理のノード処理結果
        parameter.setPreNodeResultStatus(preNodeResultStatus);

        // 拡張処理実施後の処理者
        parameter.setUserDatas(userDataModels);

	    // 処理者拡張プラグインリスナーの実行
		WorkflowAuthorityExpandPluginListenerContext authContext = new WorkflowAuthorityExpandPluginListenerContext();
		// Any Throwable from the expand listener is logged and swallowed, so the inserted rows
		// stand.
		try {
			authContext.execute(parameter);
		} catch (Throwable e) {
			logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Inserts the given viewer models as one batch. A null or empty array does nothing.
	 */
	public void addRefenceUserDB(ActvMatterHandleUserDataModel[] handelUserDataModel) throws WorkflowException {

		if(handelUserDataModel == null || handelUserDataModel.length == 0) {
			return;
		}

		UpdateDAO updDao = new UpdateDAOImpl(groupId);

		switch(type) {

		// Active matters insert the array as given.
		case ACTV_MATTER:
			updDao.insert(handelUserDataModel);
			break;
		case CPL_MATTER:
			// Completed matters first convert each model to the completed handle-user type with
			// ObjectConverter and then insert it.
			CplMatterHandleUserDataModel[] model = ObjectConverter.convertArrays(handelUserDataModel, CplMatterHandleUserDataModel.class);
			updDao.insert(model);
			break;
		}
	}

	/**
	 * 処理者を取得する。
	 *
	 * @param nodeId ノードID
	 * @return 処理者 <br>処理者が存在しない場合はnull
	 * @throws WorkflowDAOException 処理者の取得に失敗した場合
	 */
	public ActvExecutableUserDataModel[] getExecutableUserInfo(String nodeId) throws WorkflowDAOException {

		// Reads one joined row per user and organization pairing for this matter and node.
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		ActvExecutableUserOrgzParallelModel[] models = dao.getActiveExecutableUserFullData(systemMatterId, nodeId);

		// Both an empty and a null result map to null, so callers must check for null before
		// iterating.
		if(models != null && models.length != 0) {
			return parseModel(models);
		}

		return null;
	}

	/**
	 * 処理者の検索結果をパースして処理者オブジェクトを作成
	 * @param datas 処理者のフル情報
	 * @return 処理者オブジェクト
	 */
	private ActvExecutableUserDataModel[] parseModel(ActvExecutableUserOrgzParallelModel[] datas){

		// null stays null here, while an empty input gives an empty array. getExecutableUserInfo
		// never passes an empty input, though.
		if(datas == null) {
			return null;
		}

		if(datas.length == 0) {
			return new ActvExecutableUserDataModel[0];
		}

		List<ActvExecutableUserDataModel> modelList = new ArrayList<ActvExecutableUserDataModel>();
		ActvExecutableUserDataModel model = null;
		List<ActvExecutableUserOrgzParallelModel> checkList = new ArrayList<ActvExecutableUserOrgzParallelModel>();

		// checkList holds the rows already turned into users, compared with the parallel model's
		// equals. An unseen row starts a new user. A row equal to a seen one only contributes its
		// organization.
		for(ActvExecutableUserOrgzParallelModel data : datas) {

			if(!checkList.contains(data)) {

				model = data.getActvExecutableUserDataModel();

				ActvUserOrgzDataModel orgzModel = data.getActvUserOrgzDataModel();

				// A row without an organization gives the user an empty organization array rather
				// than null.
				if(orgzModel != null){
					model.setAuthUserOrganizationModels(new ActvUserOrgzDataModel[]{orgzModel});
				} else {
					model.setAuthUserOrganizationModels(new ActvUserOrgzDataModel[0]);
				}

				modelList.add(model);
				checkList.add(data);
			} else {
				// 既に存在する処理者には所属を追加する
				for(ActvExecutableUserDataModel addModel : modelList) {

					// equals2 picks which built users receive the extra organization. Every user
					// it matches receives it.
					if(!addModel.equals2(data)) {
						continue;
					}

					ActvUserOrgzDataModel orgzModel = data.getActvUserOrgzDataModel();
					addModel.addAuthUserOrganization(orgzModel);
				}
			}
		}

		return modelList.toArray(new ActvExecutableUserDataModel[0]);
	}

	/**
	 * ノードIDがアクティブタスクのものと一致しているか判定
	 * @param matter 処理中申請
	 * @param nodeId ノードID
	 * @return ActiveTask 一致したノードのアクティブタスク。一致しないものはnull
	 * @throws WorkflowException
	 */
	private ActiveTask checkActiveNode(ActiveMatter matter, String nodeId) throws WorkflowException {
		// Scans all active tasks. nodeId must be non-null, because equals is called on it.
		ActiveTask[] tasks = matter.getAllActiveTask();

		// Returns the first task on that node, or null when none matches. Callers turn null into
		// IMW.SRV.ERR.0805.
		for(ActiveTask task : tasks) {
			if(nodeId.equals(task.getNodeId())) {
				return task;
			}
		}
		return null;
	}

	/**
	 * 完了処理担当者再抽出をする
	 * @param nodeId ノードID
	 */
	public void confirmUserReExtendByMatterHandle(String nodeId) throws WorkflowException {

		// The matter data supplies the apply base date and user data ID for extraction. The flow
		// supplies the node.
		SelectDao4Engine engineDao = new SelectDao4Engine(groupId);

		// 申請書のトランザクション用データの取得
		Date applyBaseDate = null;
		String userDataId = null;
		Flow flow = null;
		Node processNode = null;

		FlowManager fManager = new FlowManager(groupId, locale);

		// In-progress matters read the active tables and transaction flow. Completed ones read the
		// completed tables and result flow, with IMW.SRV.ERR.0624 or IMW.SRV.ERR.0640 for a
		// missing row.
		switch(type) {
		case ACTV_MATTER:
			// 申請書のトランザクション用データの取得
			ActvMatterDataModel dataModel = engineDao.getActiveMatterData(systemMatterId);

			if(dataModel == null) {
				throw new EngineException("IMW.SRV.ERR.0624");
			}

			applyBaseDate = dataModel.getApplyBaseDate();
			userDataId = dataModel.getUserDataId();

			flow = fManager.getTransactionFlow4ActiveMatter(systemMatterId, dataModel.getLastProcessId());
			processNode = flow.getNode(nodeId);

			// Returns quietly unless the previous node has a completed task with an apply, reapply
			// or approve status.
			if(!isActivatePreviousNode4Actv(flow, nodeId)) {
			    return;
	        }

			break;
		case CPL_MATTER:
			// 申請書のトランザクション用データの取得
			CplMatterDataModel cplModel = engineDao.getCplMatter(systemMatterId);

			if(cplModel == null) {
				throw new EngineException("IMW.SRV.ERR.0640");
			}

			applyBaseDate = cplModel.getApplyBaseDate();
			userDataId = cplModel.getUserDataId();

			flow = fManager.getResultFlow4CompletedMatter(systemMatterId);
			processNode = flow.getNode(nodeId);

			// Same gate as the in-progress branch, checked against the completed matter's task
			// table.
			if(!isActivatePreviousNode4Cpl(flow, nodeId)) {
                return;
            }

			break;
		}

		// Only confirm nodes are re-extracted. Any other node, or a missing node, ends the call
		// with no change.
		if(processNode != null && processNode.isConfirmNode()) {

			// 現在の完了処理担当者を取得
			ConfirmManager cManager = new ConfirmManager(
					groupId,
					locale,
					systemMatterId,
					nodeId);

			ConfirmEnableUserDataSelectModel[] existUsers = null;

			// The existing users are read before clearing and kept in memory. Clearing runs only
			// when some exist, and the copy preserves their arrival date and completion flag.
			switch(type) {
			case ACTV_MATTER:
				// 完了処理担当者取得
				existUsers = cManager.getConfirmUserInfo4ActvMatter();

				// 既存の完了処理担当者データを一旦クリア
				if(existUsers != null && existUsers.length != 0) {
					cManager.deleteExistData4ActvMatter();
				}
				break;
			case CPL_MATTER:
				// 完了処理担当者取得
				existUsers = cManager.getConfirmUserInfo4CplMatter();

				// 既存の完了処理担当者データを一旦クリア
				if(existUsers != null && existUsers.length != 0) {
					cManager.deleteExistData4CplMatter();
				}
				break;
			default:
			    break;
			}


			/**
			 * 処理者の再抽出
			 */
			ActvExecutableUserDataModel[] users = new AuthorityPluginDataAnalyzer(groupId, locale).getExecutableUser(
					systemMatterId,
					nodeId,
					processNode.getAuthorityInfo(),
					applyBaseDate,
					userDataId,
					flow,
					null
			);

			// An empty extraction leaves the confirm data cleared, with no rows or XML written.
			if(users != null && users.length != 0) {

				ConfirmEnableUserDataSelectModel model = null;

				UpdateDAO dao = new UpdateDAOImpl(groupId);

				// 重複チェック
				List<String> duplicateCheck = new ArrayList<String>();

		    	// Formatting the system time to seconds and parsing it back makes the stored date
		    	// match the XML key string. Example: 12:00:00.750 becomes 12:00:00.
		    	String dateStr = WorkflowUtil.getCurrentTimeStr(Env.getSystemDate().getTime(), "yyyy/MM/dd HH:mm:ss");
		    	Date date = WorkflowUtil.getTimeFromStr(dateStr, "yyyy/MM/dd HH:mm:ss");

				String userCode;
				String lcoaleId;
				// Groups users by arrival date string. Every entry uses the same dateStr, so the
				// map holds at most one key.
				Map<String, List<ActvExecutableUserDataModel>> xmlUpdateData =
					new HashMap<String, List<ActvExecutableUserDataModel>>();
				ConfirmEnableUserOrgzDataSelectModel confirmOrgz;

                for(ActvExecutableUserDataModel user : users) {

					userCode = user.getAuthUserCode();

					lcoaleId = user.getLocaleId();

					if(!duplicateCheck.contains(userCode + lcoaleId)) {

						duplicateCheck.add(userCode + lcoaleId);

						// The type picks the active or the completed confirm-user model.
						switch(type) {
						case ACTV_MATTER:
							model = new ConfirmEnableUserDataModel();
							break;
						case CPL_MATTER:
							model = new CplMatterConfirmUserDataModel();
							break;
						default:
						    model = new ConfirmEnableUserDataSelectModel();
						    break;
						}

						model.setSystemMatterId(systemMatterId);
						model.setNodeId(processNode.getId());
						model.setNodeName(processNode.getName());
						model.setLocaleId(lcoaleId);
						model.setUserCode(userCode);
						model.setUserName(user.getAuthUserName());

			    		// すでに登録されている完了処理担当者の場合、既存のデータを利用して到達日・処理区分を変更しない
			    		if(existUsers != null && existUsers.length != 0) {

				    		boolean findFlag = false;

				    		// Matches existing users by user code only, ignoring locale. A match
				    		// reuses that user's completion flag and arrival date, and the user is
				    		// not queued for XML.
				    		for(ConfirmEnableUserDataSelectModel result : existUsers) {

				    			if(result.getUserCode().equals(userCode)) {
				    				model.setConfirmCplFlag(result.getConfirmCplFlag());
				    				model.setArrivedDate(result.getArrivedDate());

				    				findFlag = true;
				    				break;
				    			}
				    		}

				    		if(!findFlag) {
					    		// 到達日
					    		model.setArrivedDate(date);

					    		// 未読
					    		model.setConfirmCplFlag("0");

					    		// XML更新対象として格納
					    		addUpdateXmlData(xmlUpdateData, dateStr, user);
				    		}
				    	} else {
				    		// 到達日
				    		model.setArrivedDate(date);

				    		// 未読
				    		model.setConfirmCplFlag("0");

				    		// XML更新対象として格納
				    		addUpdateXmlData(xmlUpdateData, dateStr, user);
				    	}

						// 登録実行
						dao.insert(model);	//DB更新

						// 所属
						confirmOrgz = null;
						// Organizations are inserted once per new user-and-locale key, as the
						// type-specific organization model.
						for(ActvUserOrgzDataModel orgModel : user.getAuthUserOrganizationModels()) {

							switch(type) {
							case ACTV_MATTER:
								confirmOrgz = new ConfirmEnableUserOrgzDataModel();
								break;
							case CPL_MATTER:
								confirmOrgz = new CplMatterConfirmUserOrgzDataModel();
								break;
							default:
							    confirmOrgz = new ConfirmEnableUserOrgzDataSelectModel();
							    break;
							}

							confirmOrgz.setNo(orgModel.getNo());
							confirmOrgz.setSystemMatterId(orgModel.getSystemMatterId());
							confirmOrgz.setNodeId(orgModel.getNodeId());
							confirmOrgz.setUserCode(userCode);
							confirmOrgz.setLocaleId(orgModel.getLocaleId());
							confirmOrgz.setCompanyCode(orgModel.getAuthCompanyCode());
							confirmOrgz.setCompanyName(orgModel.getAuthCompanyName());
							confirmOrgz.setOrgzSetCode(orgModel.getAuthOrganizationSetCode());
							confirmOrgz.setOrgzCode(orgModel.getAuthOrganizationCode());
							confirmOrgz.setOrgzName(orgModel.getAuthOrganizationName());

							// 登録実行
							dao.insert(confirmOrgz);	//DB更新
						}
					}
				}

                String currentDate;
                List<ActvExecutableUserDataModel> userInfosToUpdate;
                // The XML is updated once per date key, and only for users without earlier confirm
                // data.
                for(Map.Entry<String, List<ActvExecutableUserDataModel>> entry : xmlUpdateData.entrySet()) {

        			currentDate = entry.getKey();

                    userInfosToUpdate = entry.getValue();

                	// XML更新
                    cManager.updateUserXML(processNode,
                            currentDate,
                            userInfosToUpdate.toArray(new ActvExecutableUserDataModel[0]),
                            OperationType.CPL_MATTER.equals(type));

                }
			}
		}
	}

	/**
	 * Appends the user under its date key, creating the list on first use. It returns the same map
	 * it was given.
	 */
	private Map<String, List<ActvExecutableUserDataModel>> addUpdateXmlData(
    		Map<String, List<ActvExecutableUserDataModel>> xmlUpdateData,
    		String arrivedDate,
    		ActvExecutableUserDataModel user) {

		if(xmlUpdateData.containsKey(arrivedDate)) {
			xmlUpdateData.get(arrivedDate).add(user);
			return xmlUpdateData;
		} else {
			List<ActvExecutableUserDataModel> list = new ArrayList<ActvExecutableUserDataModel>();
			list.add(user);
			xmlUpdateData.put(arrivedDate, list);
		}

		return xmlUpdateData;
	}

	/**
	 * Only the first previous node ID is examined.
	 */
	private boolean isActivatePreviousNode4Actv(Flow flow, String nodeId) throws WorkflowDAOException {
	    String[] preNode = flow.getNode(nodeId).getPreviousNodeId();

        SelectDao4Engine dao = new SelectDao4Engine(groupId);
        // Reads the completed tasks of that previous node for this matter. None found means the
        // node is not yet reached.
        ActvCplTaskDataModel[] model = dao.getCompletedTaskWithNodeId(systemMatterId, preNode[0]);

        if(model == null || model.length == 0) {
            return false;
        }

        // 前ノードが申請・再申請・承認で完了している場合のみ対象とする
        for(ActvCplTaskDataModel check : model) {

            if(TaskStatus.APPLY.toString().equals(check.getStatus())) {
                return true;
            }
            if(TaskStatus.REAPPLY.toString().equals(check.getStatus())) {
                return true;
            }
            if(TaskStatus.APPROVE.toString().equals(check.getStatus())) {
                return true;
            }
        }

        return false;
	}

	/**
	 * Same rule as the active version, read from the completed matter's task table.
	 */
	private boolean isActivatePreviousNode4Cpl(Flow flow, String nodeId) throws WorkflowDAOException {

        String[] preNode = flow.getNode(nodeId).getPreviousNodeId();

        SelectDao4Engine dao = new SelectDao4Engine(groupId);
        // No rows for the previous node returns false before the status loop.
        CplMatterTaskDataModel[] model = dao.getCplMatterTaskWithNodeId(systemMatterId, preNode[0]);

        if(model == null || model.length == 0) {
            return false;
        }

        // 前ノードが申請・再申請・承認で完了している場合のみ対象とする
        for(CplMatterTaskDataModel check : model) {

            if(TaskStatus.APPLY.toString().equals(check.getStatus())) {
                return true;
            }
            if(TaskStatus.REAPPLY.toString().equals(check.getStatus())) {
                return true;
            }
            if(TaskStatus.APPROVE.toString().equals(check.getStatus())) {
                return true;
            }
        }

        return false;
    }
}
