/*
 * Runs a deny event, and the subclasses shown, ApproveEnd and Discontinue, inherit this execute
 * and change only the action event type. In one transaction it updates matter data, removes
 * pending before-tasks for the node, runs the node's action event and forwards to the end point.
 * It then handles attachments and writes every remaining active task to history as
 * system-complete. After the commit it notifies the first started node and runs matter-end
 * processing when required; unlike approve, no thread events are registered.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 差し戻しイベントの実装クラス。<p>
 * フローエンジンAPI ( jp.co.eldeto.system.workflow.engine.core.EngineController ) にて、<br>
 * 常時見ているインタフェースを実装しています。<br>
 * 差し戻しイベントの各処理を行います。<br>
 * <br>
 *
 */
public class ActionEventDeny
extends AbstractActionEventBase {
	/** 対象の承認ノードID */
	private String nodeId = null;

	/** 案件コントロールに必要なパラメータ */
	private ProcessParams params = null;

	/**
	 * コンストラクタ。<br>
	 * 各種引数のメンバ変数へのセットを行う。
	 *
	 * @param flow 対象フローオブジェクト
	 * @param matter アクティブ案件
	 * @param nodeId 対象の代行するノード
	 * @param params 案件コントロールＡＰＩのオペレーションパラメータ
	 * @param userParam ユーザー定義データ
	 * @param groupId ログイングループID
	 * @param locale ログインロケール
	 * @throws EngineException 差し戻しイベントの初期化に失敗
	 */
	public ActionEventDeny(
			Flow flow,
			ActiveMatter matter,
			String nodeId,
			ProcessParams params,
			Map<String, Object> userParam,
			String groupId,
			Locale locale)
	throws EngineException {
		// The node ID goes to the base class and is kept here for the before-task delete, node
		// lookup, forwarding and notifications.
		super(matter, flow, userParam, nodeId, groupId, locale);

		this.nodeId = nodeId;
		this.params = params;
	}


	/**
	 * 差し戻しを行うノードを実行します。 <br><br>
	 * 以下の処理を実行します。<p>
	 * <dl>
	 * <dd>1. トランザクション開始</dt>
	 * <dd>2. 案件基本情報の修正</dt>
	 * <dd>3. 保留中データの削除</dt>
	 * <dd>4. ForwardParamsの生成</dt>
	 * <dd>5. 承認ノードのイベント実行</dt>
	 * <dd>6. 回付ノードへ移動</dt>
	 * <dd>7. 添付ファイルの処理</dt>
	 * <dd>8. アクティブタスクのヒストリー書き込み</dt>
	 * <dd>9. 返信メール送信</dt>
	 * <dd>10.案件終了処理</dt>
	 * </dl>
	 * @throws EngineException 差し戻しノードの実行に失敗
	 */
	@Override
	public void execute()
	throws EngineException {

		// Everything up to the commit, including the history writes for active tasks, happens in
		// this one transaction.
		super.transactionBegin();

		// 1.案件基本情報の修正
		super.matter.updateMatterData(
				this.params.getMatterName(),
				this.params.getMatterNumber(),
				this.params.getUserDataId(),
				this.params.getPriorityLevel());

		// 2.保留中スレッドタスクの削除
		BeforeTaskInfoUpdater.deleteBeforeTask(this.groupId, this.matter.getSystemMatterId(), this.nodeId, true);

		// 3.ForwardParamsの生成
		ForwardParams params = super.getForwardParams(this.params);

		// 4.承認、却下ノードのイベントを実行
		super.executeActionEvent(this.flow.getNode(this.nodeId), this.params, params);

		// 5.申請・変更ノードへの遷移
		EventResult result = super.forwardEndPoint(this.nodeId, params, this.userParam, true);

		// 6.添付ファイルを処理
		super.attachFileProc(
				this.params.getTempDirKey(),
				this.params.getSystemFileNameForDelete(),
				this.params.getExecuteUserCode());

		// 7.アクティブタスクを取得
		ActiveTask[] allTasks = this.matter.getAllActiveTask();
		// 8.アクティブタスクをシステム完了として案件ヒストリーに書き込み
		for(ActiveTask task : allTasks) {
			// Every active task left after forwarding is marked system-complete with the same
			// history comment code. If there are no active tasks, nothing is written.
			super.doSystemComplete(task, "IMW.CMT.HIS.0002");
		}

		// 9.トランザクションコミット
		super.transactionCommit();

		// 各種メール・IMBox通知
		if(result != null && result.getStartedNodelist() != null && result.getStartedNodelist().length != 0) {
			// A null result or an empty started-node list skips both the notifications and the
			// matter end below.
			if(sendMailFlag) {
				// 申請メールを送信
				TemplateMailSendManager mailS = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), result.getStartedNodelist()[0].getId(), this.nodeId);
				mailS.sendNegoMail(null, params);

				// 申請IMBoxを送信
				TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), result.getStartedNodelist()[0].getId(), this.nodeId);
				imboxS.sendNegoImBox(null, params);
			}

			// 10.案件終了処理
			if(result.isNeedEndProcess()) {
				// Matter end runs only inside the started-node check, using the first started
				// node's ID. It is called directly here, not through thread events.
				super.executeMatterEnd(
						result.getStartedNodelist()[0].getId(),
						result.isNeedEndNodeProcess(),
						params);
			}
		}

	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		return ActionEventType.DENY;
	}
}
