/*
 * Runs an apply event in one transaction. It deletes any temp-saved data, drafts the matter and
 * activates its apply node, then records branch choices and dynamic or HV node settings on the
 * flow. Drafting must yield exactly one started node; that node's action event runs and the flow
 * moves past it, looping while system control is needed. Attachments are handled and the
 * transaction is committed before any mail, IMBox or thread-event work runs. doDraft replaces
 * this.matter with a freshly loaded instance, and execute relies on doDraft placing the start task
 * first in the thread task list.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ProcessUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ReferenceUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateImBoxSendTask;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateMailSendTask;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 申請イベントの実装クラス。
 * 申請イベントの各処理を行う<p><br>
 *
 */
public class ActionEventApply
extends AbstractActionEventBase {
	/** 申請イベントの申請パラメータ */
	protected ApplyParams params = null;

	/**
	 * コンストラクタ。 ApplyParamをメンバ変数にセットします。<br><br>
	 *
	 * @param flow 対象フローオブジェクト
	 * @param matter アクティブ案件
	 * @param params 申請パラメータ
	 * @param userParam ユーザ定義データ
	 * @param groupId ログイングループID
	 * @param locale ログインロケール
	 * @throws EngineException 申請イベントの初期化に失敗
	 */
	public ActionEventApply(Flow flow, ActiveMatter matter, ApplyParams params, Map<String, Object> userParam,
			String groupId, Locale locale)
	throws EngineException {
		// Null goes in the node ID slot because the apply node is not known yet; execute takes it
		// from the node list that drafting starts.
		super(matter, flow, userParam, null, groupId, locale);
		this.params = params;
	}


	/**
	 * 申請イベントを実行します。 <br><br>
	 * 以下の処理を実行します。<p>
	 * <dl>
	 * <dd>1. トランザクション開始。</dt>
	 * <dd>2. 一時保存データの削除。</dt>
	 * <dd>3. 申請処理を行う。</dt>
	 * <dd>4. ノード拡張情報、分岐選択情報がある場合、それらの設定を行う。</dt>
	 * <dd>5. 申請されたノードの実行を行う。</dt>
	 * <dd>6. 添付ファイルの処理を行う。</dt>
	 * <dd>7. トランザクションコミット。</dt>
	 * <dd>8. フロー制御を行う。</dt>
	 * <dd>9. スレッドイベント実行を行う。</dt>
	 * </dl>
	 * @throws EngineException 各処理段階で失敗した場合
	 */
	@Override
	public void execute()
	throws EngineException {
		// The commit further down is reached only if no earlier step throws, so each database
		// change before it lands together.
		super.transactionBegin();

		// Holds the row count from the temp-save delete, and a non-zero count becomes
		// tempSaveFlag. For example, one deleted row gives 1 and the flag is true; with no user
		// data ID the count stays 0 and the flag is false.
		int tempDeleteRst = 0;

		// 一時保存したデータを削除
		if (params.getUserDataId() != null) {
			TempSaveMatterModel tmpMatterModel = new TempSaveMatterModel();
			tmpMatterModel.setUserDataId(params.getUserDataId());
			UpdateDAO udao = new UpdateDAOImpl(this.groupId);
			tempDeleteRst = udao.delete(tmpMatterModel);
		}

		// 申請処理
		EventResult result = this.doDraft();

		// 立案通知先が追加されても登録させない
		if (result.getThreadTask() != null && result.getThreadTask().size() != 0) {
			// Only ProcessUserExpandRegisterTask entries are changed; other tasks returned by
			// drafting keep their settings.
			for(AbstractThreadTask task : result.getThreadTask()) {
				if (task instanceof ProcessUserExpandRegisterTask) {
					ProcessUserExpandRegisterTask pue = (ProcessUserExpandRegisterTask)task;
					pue.setDbRegisterSkipFlag(true);
				}
			}
		}

		// A WorkflowException from any of the three flow updates becomes EngineException
		// IMW.SRV.ERR.0666, and the cause is kept.
		try {
			// 分岐先の情報を格納
			if(this.params.getBranchSelectModels() != null) {
				this.flow.modifyFlowSelectBranchInfo(this.params.getBranchSelectModels());
			}

			// 動的承認ノードの情報の格納
			if(this.params.getDCNodeConfigModels() != null) {
				this.flow.modifyFlowUserInfo(this.groupId, this.locale.toString(), this.params.getApplyBaseDate(), this.params.getDCNodeConfigModels(), this.matter.getSystemMatterId(), true);
				// The flow is flagged as rearranged only when dynamic or HV node settings were
				// applied; branch selection alone does not set the flag.
				this.flow.setUpdateFlowArrange(true);
			}

			// 拡張HVノードの情報を格納
			if(this.params.getHVNodeConfigModels() != null) {
				this.flow.extendFlowHVNodeInfo(this.groupId, this.locale.toString(), this.params.getApplyBaseDate(), this.params.getHVNodeConfigModels(), this.matter.getSystemMatterId(), true);
				this.flow.setUpdateFlowArrange(true);
			}
		} catch(WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0666", e);
		}

		Node[] startedNodeList = result.getStartedNodelist();
		List<AbstractThreadTask> threadTaskList = result.getThreadTask();

		// エラー：開始しようとするノードが存在しないフロー異常
		if(startedNodeList == null || startedNodeList.length == 0) {
			// Zero started nodes raises 0605 and more than one raises 0606, so only a single
			// started node goes on.
			throw new EngineException("IMW.SRV.ERR.0605");
		}

		// 開始しようとするノードが２つ以上の場合、フロー異常
		if(startedNodeList.length > 1) {
			throw new EngineException("IMW.SRV.ERR.0606");
		} else {
			// 申請しようとする、任意申請ノードイベントを実行する
			ForwardParams params = super.getForwardParams(this.params, TaskStatus.APPLY, TaskStatus.APPROVEWAIT);
			Node node = result.getStartedNodelist()[0];
			// Here result is replaced by the apply-node outcome, which can be null, so every later
			// use of result is null-checked.
			result = applyFormApplywait(params, node, (tempDeleteRst != 0));
			if (result!=null) {
				threadTaskList.addAll(result.getThreadTask());
			}

			// 添付ファイル処理
			super.attachFileProc(
					this.params.getTempDirKey(),
					this.params.getSystemFileNameForDelete(),
					this.params.getExecuteUserCode());

			// Committing before notifications means mail, IMBox and thread events only ever see
			// committed data.
			super.transactionCommit();

			if(sendMailFlag) {
				// 申請メールを送信
				TemplateMailSendManager mailS = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
				mailS.sendNegoMail(null, params);

				// 申請IMBoxを送信
				TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
				imboxS.sendNegoImBox(null, params);

				// Refメールの送信スレッドタスクを追加
				AbstractThreadTask task = threadTaskList.get(0);
				if(task instanceof ReferenceUserExpandRegisterTask) {
					TemplateMailSendTask sendMailTask = new TemplateMailSendTask(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
					sendMailTask.setForwardParms(params, getActionEventType());
					sendMailTask.setMailType(MailType.mailTyp_Ref);
					task.addChildTask(sendMailTask);

					TemplateImBoxSendTask sendImBoxTask = new TemplateImBoxSendTask(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
					sendImBoxTask.setForwardParms(params, getActionEventType());
					sendImBoxTask.setImBoxType(ImBoxType.imboxTyp_Ref);
					task.addChildTask(sendImBoxTask);
				}
			}

			//イベントエンドが完了した場合
			if(result != null) {
				// When end processing is needed, thread events run with MATTERCOMPLETE forward
				// params. Otherwise they run with the apply-to-approve-wait params. If result is
				// null, no thread events run at all.
				if(result.isNeedEndProcess()) {
					super.exexuteThreadEventWithMatterEnd(
	    					threadTaskList,
	    					result.getStartedNodelist(),
	    					result.isNeedEndNodeProcess(),
	    					this.params,
	    					super.getForwardParams(this.params, TaskStatus.MATTERCOMPLETE, null));
				} else {
					// イベントエンドが完了していない、且つ次に動くノード（タスクがある場合）
					super.executeThreadEvent(threadTaskList, result.getStartedNodelist(), this.params, params);
				}
			}

		}
	}


	/**
	 * 申請ノードを処理する。
	 * @param params 申請ノードへ渡すパラメータ（遷移パラメータ）
	 * @param node 申請ノードオブジェクト
	 * @throws EngineException 申請ノードの処理に失敗した場合
	 */
	protected EventResult applyFormApplywait(ForwardParams params, Node node, boolean tempSaveFlag)
	throws EngineException {

		// 申請ノードのイベント実行
		super.executeActionEvent(node, this.params, params, tempSaveFlag, new String[0]);

		// 権限テーブルに申請ノードをセットする
		PluginInfo pluginInfo = new PluginInfo();
		pluginInfo.setExtensionPointId("jp.co.eldeto.workflow.plugin.authority.node.apply");
		pluginInfo.setPluginId("jp.co.eldeto.workflow.plugin.authority.node.apply.user");
		// The authority entry is bound to the node, with the auth user code from the forward
		// params as the plugin parameter.
		pluginInfo.setParameter(params.getAuthUserCode());
		node.setApplyUserAuthorityInfo(pluginInfo);

		// 申請ノードから次のノードへ遷移する
		EventResult result = super.forwardNextNode(node.getId(), params, this.userParam, false);
		// Each pass replaces result with the system-control outcome. The loop ends when no further
		// control is needed or a step returns null, and that null is passed back to the caller.
		while (result != null && result.isNeedSystemControl()) {
			//システムコントロールのためのノードイベント呼び出し
			result = super.executeSystemControl(result);
		}
		return result;
	}


	/**
	 * 申請を行います。<br><br>
	 * 以下の処理を実行する。<p>
	 * <dl>
	 * <dd>1. 立案時の拡張イベントを実行する</dt>
	 * <dd>2. 案件を立案する</dt>
	 * <dd>3. 申請ノードを活性化する</dt>
	 * <dd>4. 実行結果情報を返す</dt>
	 * </dl>
	 *
	 * @return イベントの実行結果情報
	 * @throws EngineException 申請処理に失敗
	 */
	protected EventResult doDraft()
	throws EngineException {

		// The matter-start extension runs before the matter is started, using the same flow and
		// params.
		ExtensionEventExecutor executor = new ExtensionEventExecutor(this.groupId, this.locale.toString(), this.matter);
		executor.executeMatterStartExtension(this.flow , this.params);

		//案件を立案
		EventResult startResult = this.matter.start(this.flow, this.params, this.userParam, this.getActionEventType());

		String systemMatterId = this.matter.getSystemMatterId();
		ActiveMatter newMatter = ActiveMatterFactory.getMatter(this.groupId, this.locale, systemMatterId);
		// From here on, every step in execute works on this freshly loaded instance rather than
		// the one passed to the constructor.
		this.matter = newMatter;

		EventResult result = null;
		result = super.activateApplyNode(this.params, this.userParam);

		// Only the first start task is carried over, and it goes in at index 0. For example, start
		// tasks [R, X] put R at the front of the result's list, and X is not carried over.
		if(startResult.getThreadTask().size() != 0 && startResult.getThreadTask().get(0) != null) {
			result.addThreadTask(0, startResult.getThreadTask().get(0));
		}

		return result;
	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		return ActionEventType.APPLY;
	}

}
