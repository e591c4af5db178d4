/*
 * Runs an approve event for one node in a single transaction. It updates the matter's basic data,
 * then requires the node to exist in the flow and to have an active task. Next it runs the node's
 * action event and forwards to the next node, repeating system control until none is needed, and
 * handles attachments. After the commit it notifies the first newly started node and registers
 * thread events, taking the matter-end path when the result asks for it.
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
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 承認イベントの実装クラス。<p>
 * フローエンジンAPI ( jp.co.eldeto.system.workflow.engine.core.EngineController ) にて、<br>
 * 常時見ているインタフェースを実装しています。<br>
 * 承認イベントの各処理を行います。 <br>
 * <br>
 *
 */
public class ActionEventApprove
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
	 * @param nodeId 承認を行うノードID
	 * @param params 案件処理パラメータ
	 * @param userParam ユーザー定義データ
	 * @param groupId ログイングループID
	 * @param locale ログインロケール
	 * @throws EngineException 承認イベントの初期化に失敗
	 */
	public ActionEventApprove(
			Flow flow,
			ActiveMatter matter,
			String nodeId,
			ProcessParams params,
			Map<String, Object> userParam,
			String groupId,
			Locale locale)
	throws EngineException {
		// The node ID is passed to the base class and also kept here for the lookups and
		// forwarding in execute.
		super(matter, flow, userParam, nodeId, groupId, locale);

		this.nodeId = nodeId;
		this.params = params;
	}


	/**
	 * 承認を行うノードを実行します。 <br><br>
	 * 以下の処理を実行する。<p>
	 * <dl>
	 * <dd>1. トランザクション開始</dt>
	 * <dd>2. 案件基本情報の修正</dt>
	 * <dd>3. 承認、却下ノードのActiveTaskを取得</dt>
	 * <dd>4. 承認、却下ノードの承認イベントを実行</dt>
	 * <dd>5. フロー制御を行う</dt>
	 * <dd>6. 添付ファイル処理を行う</dt>
	 * <dd>7. トランザクションコミット</dt>
	 * <dd>8. スレッドイベント登録を行う</dt>
	 * </dl>
	 * @throws EngineException 承認ノードの実行に失敗
	 */
	@Override
	public void execute()
	throws EngineException {

		super.transactionBegin();

		// 案件基本情報の修正
		super.matter.updateMatterData(
				this.params.getMatterName(),
				this.params.getMatterNumber(),
				this.params.getUserDataId(),
				this.params.getPriorityLevel());

		// 2. 承認、却下ノードのActiveTaskを取得
		Node approveNode = this.flow.getNode(this.nodeId);

		// The same code, IMW.SRV.ERR.0610, is raised for a node missing from the flow and for a
		// node with no active task, so callers cannot tell the two apart.
		if(approveNode == null) {
			throw new EngineException("IMW.SRV.ERR.0610");
		}

		ActiveTask approveTask = this.matter.getActiveTask(approveNode.getId());

		if(approveTask == null) {
			throw new EngineException("IMW.SRV.ERR.0610");
		}

		// 3.遷移パラメータの生成
		ForwardParams params = super.getForwardParams(this.params);

		// 4.承認、却下ノードの承認イベントを実行
		super.executeActionEvent(approveNode, this.params, params);

		// 5.フロー制御
		EventResult result = super.forwardNextNode(this.nodeId, params, this.userParam, false);
		// Each pass replaces result with the outcome of system control, until a result no longer
		// needs it.
		while (result.isNeedSystemControl()) {
			//システムコントロールのためのノードイベント呼び出し
			result = super.executeSystemControl(result);
		}

		// 6.添付ファイル処理
		super.attachFileProc(
				this.params.getTempDirKey(),
				this.params.getSystemFileNameForDelete(),
				this.params.getExecuteUserCode());

		// 7.トランザクションコミット
		super.transactionCommit();

		// 各通知メール送信
		if(result.getStartedNodelist() != null && result.getStartedNodelist().length != 0) {
			// Notifications go out only when at least one node was started, naming the first
			// started node and the approving node.
			if(sendMailFlag) {
				// 申請メールを送信
				TemplateMailSendManager mailS = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), result.getStartedNodelist()[0].getId(), this.nodeId);
				mailS.sendNegoMail(null, params);

				// 申請IMBoxを送信
				TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), result.getStartedNodelist()[0].getId(), this.nodeId);
				imboxS.sendNegoImBox(null, params);
			}
		}

		// The matter-end path builds its forward params with getForwardParams4Completed, not the
		// approve params used in the else branch.
		if(result.isNeedEndProcess()) {
			// 8.スレッドイベント登録
			super.exexuteThreadEventWithMatterEnd(
					result.getThreadTask(),
					result.getStartedNodelist(),
					result.isNeedEndNodeProcess(),
					this.params,
					super.getForwardParams4Completed(this.params));
		} else {
			super.executeThreadEvent(
					result.getThreadTask(),
					result.getStartedNodelist(),
					this.params,
					params);
		}
	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		return ActionEventType.APPROVE;
	}
}
