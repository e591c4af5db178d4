package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 未申請案件からの申請イベントの実装クラス。<p>
 * <b>呼出方法：</b><br>
 * 未申請案件一覧より申請アクションを実行する<br>
 * <p>
 * <b>概要：</b><br>
 * 以下の処理を行う<br>
 * <dd>案件基本情報の修正を行う</dt>
 * <dd>管理部門申請ノードのActiveTaskを取得</dt>
 * <dd>ActiveTaskと申請パラメータとフローオブジェクトから、申請に対応する申請ノードを取得する</dt>
 * <dd>申請ノードの承認待ちイベントを実行する</dt>
 * <dd>添付ファイルの処理を行う。</dt>
 * <br><br>
 *
 */
public class ActionEventApplyFromUnapply
extends ActionEventApply {

	/**
	 * コンストラクタ。
	 *
	 * @param flow 対象フローオブジェクト
	 * @param matter アクティブ案件
	 * @param params 申請パラメータ
	 * @param userParam ユーザ定義データ
	 * @param groupId ログイングループID
	 * @param locale ログインロケール
	 * @throws EngineException 申請イベントの初期化に失敗
	 */
	public ActionEventApplyFromUnapply(Flow flow, ActiveMatter matter, ApplyParams params,
			Map<String, Object> userParam, String groupId, Locale locale)
	throws EngineException {
		super(flow, matter, params, userParam, groupId, locale);
	}


	/**
	 * 未申請案件からの申請処理を行います。<br>
	 * <br>
	 * <p><b>概要：</b><br>
	 * 以下の処理を行う<br>
	 * <dd>0. トランザクション開始</dt>
	 * <dd>1. 案件基本情報の修正を行う</dt>
	 * <dd>2. 管理部門申請ノードのActiveTaskを取得</dt>
	 * <dd>3. ActiveTaskと申請パラメータとフローオブジェクトから、申請に対応する申請ノードを取得する</dt>
	 * <dd>4. 申請ノードの承認待ちイベントを実行する</dt>
	 * <dd>5. 添付ファイルの処理を行う。</dt>
	 * <dd>6. トランザクションコミット</dt>
	 * <dd>7. スレッドイベント実行を行う。</dd>
	 * <br>
	 * <p><b>ｋ補足情報：</b><br>
	 * ★1.ApplyParams中、以下パラメータのみを必要とする<br>
	 *    以外のパラメータは案件生成の際に必要とするため、
	 *    申請とは何ら関わらないため、
	 *    申請時に情報を所得しても何ら意味がないよって<br>
	 * <dd>・案件名</dt>
	 * <dd>・案件番号</dt>
	 * <dd>・ユーザデータID</dt>
	 * <dd>・優先度</dt>
	 * <dd>・実行ユーザーコード</dt>
	 * <dd>・テンプレートディレクトリキー</dt>
	 * <dd>・システム内ファイル名（削除用）</dt>
	 * <br>
	 * ★2.ApplyParam中、以下のパラメータはこのAPIではセットされないことを前提とする<br>
	 * <dd>・立案者/立案日/立案部門コード/立案部門コード/立案規模名称</dt>
	 * <dd>・申請ノードID</dt>
	 * <dd>・申請ユーザーID</dt>
	 * <dd>・申請ユーザーコード</dt>
	 * <dd>・申請部門ID</dt>
	 * <dd>・申請部門コード</dt>
	 * <dd>・申請基準日</dt>
	 * <dd>・申請規模名称</dt>
	 * <br>
	 * ★3.未申請案件に対して、申請のアクションを行う場合は、ワークフローAPIの利用者が<br>
	 *    未申請案件と申請パラメータから適切な申請ノードを設定すること<br>
	 *    一般的には管理部門ノードの企画番号などから設定する<br>
	 * <br>
	 * @throws EngineException 各処理段階で失敗した場合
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

		// Every active task is scanned, and apply nodes are counted to check that exactly one
		// exists.
		ActiveTask[] startTasks = this.matter.getAllActiveTask();
		Node node = null;
		int foundCnt = 0;

		for(ActiveTask startTask : startTasks) {
			// node keeps the apply node found among the active tasks.
			Node taskNode = this.flow.getNode(startTask.getNodeId());

			if(taskNode != null && taskNode.isApplyNode()) {
				node = taskNode;
				foundCnt++;
			}
		}

		// A null node here means no active task had an apply node in the flow, or there were no
		// active tasks at all.
		if(node == null || foundCnt == 0) {
			throw new EngineException("IMW.SRV.ERR.0605");
		}

		if(foundCnt != 1) {
			throw new EngineException("IMW.SRV.ERR.0606");
		}

		// 申請しようとする、任意申請ノードイベントを実行する
		ForwardParams params = super.getForwardParams(this.params, this.getStartStatus(), TaskStatus.APPROVEWAIT);

		// 申請ノードの承認待ちを実行する
		EventResult result = super.applyFormApplywait(params, node, false);

		// 添付ファイル処理
		super.attachFileProc(
				this.params.getTempDirKey(),
				this.params.getSystemFileNameForDelete(),
				this.params.getExecuteUserCode());

		super.transactionCommit();

		// 申請時メールを送信
		if(sendMailFlag) {
			// 申請メールを送信
			TemplateMailSendManager mailS = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
			// Unlike a fresh apply, this sends both the reference notice and the negotiation
			// notice directly.
			mailS.sendRefAndNegoMail(null, params);

			// 申請IMBoxを送信
			TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), node.getId(), node.getId());
			imboxS.sendRefAndNegoImBox(null, params);
		}

		if(result != null) {
			if(result.isNeedEndProcess()) {
				super.exexuteThreadEventWithMatterEnd(
						result.getThreadTask(),
						result.getStartedNodelist(),
						result.isNeedEndNodeProcess(),
						this.params,
						super.getForwardParams(this.params, TaskStatus.MATTERCOMPLETE, null));
			} else {
				super.executeThreadEvent(
						result.getThreadTask(),
						result.getStartedNodelist(),
						this.params,
						params);
			}
		}
	}


	/**
	 * 申請OK != 承認待ち
	 * 申請のアクション発動時の停止ステータスを取得する
	 * <br>
	 */
	protected TaskStatus getStartStatus() {
		return TaskStatus.APPLY;
	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		return ActionEventType.APPLYFROMUNAPPLY;
	}
}
