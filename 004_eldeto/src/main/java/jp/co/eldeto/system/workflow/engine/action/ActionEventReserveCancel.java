/*
 * Undoes a reservation by making the start node's executable users all valid again. Inside one
 * transaction it updates the matter data, loads the users and builds the reserve forward params
 * from them before their flags are reset. Unless setDisableActionFlag(true) was called earlier, it
 * also runs the action plugin. It then sets every invalid flag to "0", updates the before-task
 * reserve flag with true and forwards the node onto itself. After the commit, mail and ImBox send
 * tasks are attached as children when the first thread task is a ProcessUserExpandRegisterTask,
 * and then all thread tasks run.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ProcessUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateImBoxSendTask;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateMailSendTask;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * 予約取消の処理を実行します。
 *
 *
 */
public class ActionEventReserveCancel extends AbstractActionEventBase {

	// 開始ノードのノードID
	private String nodeId = null;
	// 処理プラグインのデータ
	private ProcessParams params = null;
	// ActionプラグインのExecute実行を抑止するフラグ
	private boolean disableActionFlag = false;

	/**
	 * コンストラクタ
	 * @param flow フローインスタンス
	 * @param wfItem WFItemインスタンス
	 * @param nodeId 開始ノードID
	 * @param params 処理プラグインのデータ
	 * @param userParam 自由パラメータ
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException
	 */
	public ActionEventReserveCancel(final Flow flow, final ActiveMatter wfItem,
			final String nodeId, final ProcessParams params, final Map<String, Object> userParam, final String groupId, final Locale locale) throws EngineException {

		// The base class also receives nodeId, but a local copy is kept for execute.
		super(wfItem, flow, userParam, nodeId, groupId, locale);
		this.nodeId = nodeId;
		this.params = params;
	}

	/**
	 * Action処理を実行します。
	 */
	@Override
	public void execute() throws EngineException {

		// Every database change up to the commit shares this transaction.
		super.transactionBegin();

		// 業務案件情報の更新
		matter.updateMatterData(this.params.getMatterName(), this.params.getMatterNumber(), this.params.getUserDataId(),
				this.params.getPriorityLevel());

		// The node is reused for the plugin call, the reserve flag update and the self-forward.
		Node node = flow.getNode(nodeId);

		// 現在の開始ノードの処理ユーザを予約状態から実行可能状態へ変更してください。（Action:予約取消）

		// ユーザオペレーションクラスの生成
		UserOperationManager manager = new UserOperationManager(groupId, locale, matter.getSystemMatterId());
		// 実行可能なユーザ情報を取得
		ActvExecutableUserDataModel[] executeableUsers = manager.getExecutableUserInfo(nodeId);

		// 処理プラグインの設定内容を遷移に設定
		ForwardParams params = super.getForwardParams4Reserve(this.params, executeableUsers, false);

		// ActionプラグインのExecuteを実行
		// 予約取消をスキップするフラグを設定している場合Execute実行しない
		if(!disableActionFlag){
			// This plugin call is the only step the disable flag skips. The flags are still
			// cleared and the node is still forwarded.
			super.executeActionEvent(node, this.params, params);
		}

		// 実行ユーザの予約制御フラグを解除
		clearReserveFlag(executeableUsers);

		// 開始ノードの予約可完了済フラグを制御
		super.updateBeforeTaskReserveFlag(node, true);

		// 開始ノードから既存業務案件に合流する（Action:遷移）
		EventResult result = super.forwardAppointNode(node.getId(), new String[]{node.getId()}, params, userParam, false);
		// The thread tasks are taken from the forward result only after this commit.
		super.transactionCommit();

		// 業務に伴うスレッドタスクを実行
		List<AbstractThreadTask> threadList = result.getThreadTask();
		// スレッドが存在する場合
		if (threadList.size() != 0) {
			// Only the first thread task is checked. If it is not an expand-register task, no mail
			// or ImBox task is attached, and the list then runs unchanged.
			AbstractThreadTask task = threadList.get(0);
			if (task instanceof ProcessUserExpandRegisterTask) {	// 実行対象の拡張が存在する場合

				// メール差込・送信
				TemplateMailSendTask sendMailTask = new TemplateMailSendTask(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), nodeId, nodeId);
				// メール送信タスクをストックし、
				sendMailTask.setForwardParms(params, getActionEventType());
				// When nego mail params exist, both the process-notice and agreement types are
				// passed. Otherwise only the process-notice type is passed.
				if (params.getNegoMailParams() != null) {
					sendMailTask.setMailType(MailType.mailTyp_Proc, MailType.mailTyp_Nego);		// Action:予約に伴うメール種別は「処理者通知」であるが、予約成功に伴うメール種別は「合意」とする
				} else {
					sendMailTask.setMailType(MailType.mailTyp_Proc);
				}
				// The mail task is attached as a child of the expand task rather than sent here.
				task.addChildTask(sendMailTask);


				// ImBox通知の差込・送信タスクをストックし、
				TemplateImBoxSendTask sendImBoxTask = new TemplateImBoxSendTask(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), nodeId, nodeId);
				// The ImBox task gets the same forward params and event type as the mail task.
				sendImBoxTask.setForwardParms(params, getActionEventType());
				// The ImBox type is also chosen by whether nego mail params exist, which keeps it
				// in step with the mail type.
				if (params.getNegoMailParams() != null) {
					sendImBoxTask.setImBoxType(ImBoxType.imboxTyp_Proc, ImBoxType.imboxTyp_Nego);		// Action:予約に伴うImBox通知種別は「処理者通知」であるが、予約成功に伴うImBox通知種別は「合意」とする
				} else {
					sendImBoxTask.setImBoxType(ImBoxType.imboxTyp_Proc);
				}
				// This attaches the ImBox task to the same parent task, after the mail task.
				task.addChildTask(sendImBoxTask);

			}
		}
		// The thread tasks run whether or not any child tasks were attached, and an empty list is
		// passed through as is.
		super.executeThreadEvent(threadList, new Node[0], this.params, params);
	}

	/**
	 * 実行可能なユーザの予約制御フラグを解除します。
	 * <P>全ての実行可能ユーザの無効フラグを「0」にします。</P>
	 * @param executeableUsers 実行可能ユーザモデル
	 */
	protected void clearReserveFlag(final ActvExecutableUserDataModel[] executeableUsers) {

		// A null user array leaves nothing to clear, so the method returns without change.
		if (executeableUsers == null) {
			return;
		}

		for (ActvExecutableUserDataModel executeableUser : executeableUsers) {
			// Every user becomes valid no matter what its previous flag was. Example: flags "0",
			// "1", "1" all become "0".
			executeableUser.setInvalidFlag("0");
		}
	}

	@Override
	protected ActionEventType getActionEventType() {
		// Tells the base class that this event is a reservation cancel.
		return ActionEventType.RESERVECANCEL;
	}

	/**
	 * This only takes effect if it is called before execute, which reads the flag once when it
	 * decides on the plugin call.
	 */
	public void setDisableActionFlag(boolean disableActionFlag) {
		this.disableActionFlag = disableActionFlag;
	}


}
