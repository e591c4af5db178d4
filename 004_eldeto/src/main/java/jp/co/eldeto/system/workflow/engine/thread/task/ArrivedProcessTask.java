/*
 * A thread task that runs a node's arrival event through ExtensionEventExecutor and then,
 * depending on the event's result and the node kind, sends template mail and imBox notifications.
 * All inputs are fixed in the constructor; execute collects send results in two maps that the
 * executor fills and the send managers then read. The task reports a lock flag of LOCK_ON, and in
 * WorkflowThreadRunner a failure of this task stops later MatterEndTask entries of the same list.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.CommonParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 到達時イベント、自動実行処理<br>
 * 通知実行<br>
 */
public class ArrivedProcessTask extends AbstractThreadTask {

	/**ロガー*/
	private static Logger logger = Logger.getLogger(ArrivedProcessTask.class);

	/**グループID*/
	private final String loginGroupId;

	/**ロケール*/
	private final Locale locale;

	/**アクティブ案件インスタンス*/
	private final ActiveMatter matter;

	/**フローインスタンス*/
	private final Flow flow;

	/**出力ノードID*/
	private final String nodeId;

	/**アクション名*/
	private final ActionEventType actionEventType;

	/**フォワードパラメータ*/
	private final ForwardParams fParams;

	/**共通パラメータ*/
	private final CommonParams commonParams;

	/**スレッドタスクID*/
	private String threadTaskId;

	/**メール送信フラグ*/
	private boolean sendMailFlag = true;

	/**アクション開始ノードID*/
	private final String actionStartNodeId;

	/**
	 * コンストラクタ<br>
	 * @param loginGroupId グループID
	 * @param locale ロケール
	 * @param matter アクティブ案件
	 * @param flow フローインスタンス
	 * @param nodeId 到達時イベントを起動するノード
	 * @param commonParams 共通パラメータ
	 * @param fParams フォワードパラメータ
	 * @param actionStartNodeId アクション開始ノードID
	 * @param actionEventType アクション種別
	 */
	public ArrivedProcessTask(
			String loginGroupId, Locale locale, ActiveMatter matter,
			Flow flow, String nodeId,
			CommonParams commonParams, ForwardParams fParams,
			String actionStartNodeId,
			ActionEventType actionEventType) {
		this.loginGroupId = loginGroupId;
		this.locale = locale;
		this.matter = matter;
		this.flow = flow;
		this.nodeId = nodeId;
		this.commonParams = commonParams;
		this.fParams = fParams;
		this.actionStartNodeId = actionStartNodeId;
		this.actionEventType = actionEventType;

		try {
			threadTaskId = EngineNumberingUtil.createThreadTaskId();
		} catch (EngineException e) {
			// If numbering fails, the id falls back to the literal "N/A", so such tasks share one
			// id in logs and in the thread status record.
			threadTaskId = "N/A";
		}
	}

	/**
	 * スレッドタスクの実行メソッド<br>
	 * @throws EngineException エンジンの実行に失敗時のエラー
	 */
	@Override
	public void execute() throws EngineException {
		// threadId is set only by WorkflowThreadRunner.addTask; a task executed directly logs the
		// "not thread" label instead.
		String threadId = (this.threadId == null ? "not thread" : this.threadId);
		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1020", threadId));
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1021", matter.getSystemMatterId()));
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1022", nodeId));
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1024", actionEventType.toString()));
		}

		/*
		 * 通知実行処理<br>
		 */
		ExtensionEventExecutor executor = new ExtensionEventExecutor(loginGroupId, locale.toString(), matter);
		// resultMap feeds the mail sender and imBoxResultMap the imBox sender; both are filled by
		// the executor call and read in the finally block.
		Map<Object, String> resultMap = new HashMap<Object, String>();
		Map<Object, String> imBoxResultMap = new HashMap<Object, String>();

		// Starts as true so that, if executeArrivedEvent throws, the finally block still sends
		// notifications (unless disableSendMail was called) before the exception propagates.
		boolean arrivedRstSendMail = true;	// 実行したノードの結果(=到達時イベントからのreturn値)をセットする

		try {
			arrivedRstSendMail = executor.executeArrivedEvent(
					resultMap, imBoxResultMap, flow, nodeId, commonParams, fParams,
					actionStartNodeId, actionEventType);
		} finally {
			// 到達時イベントからのreturn値がtrueであれば通知処理を実行する
			if(sendMailFlag && arrivedRstSendMail) {
				TemplateMailSendManager mSendManager =
					new TemplateMailSendManager(loginGroupId, locale.toString(),
							flow, matter.getSystemMatterId(), nodeId, actionStartNodeId);

				TemplateImBoxSendManager imboxSendManager
					= new TemplateImBoxSendManager(loginGroupId, locale.toString(),
							flow, matter.getSystemMatterId(), nodeId, actionStartNodeId);

				// getNode must return a node for nodeId here; a confirm node gets confirm
				// notifications, any other non-end node gets process notifications carrying
				// actionEventType, and an end node gets none.
				Node node = flow.getNode(nodeId);
				if(node.isConfirmNode()) {
					// 標準起案ノードの場合
					mSendManager.sendConfirmMail(resultMap, fParams, false);
					imboxSendManager.sendConfirmImBox(imBoxResultMap, fParams, false);
				} else if(!node.isEndNode()) {
					// 最終ノードの場合は送信しない
					mSendManager.sendProcessMail(resultMap, fParams, actionEventType, false);
					imboxSendManager.sendProcessImBox(imBoxResultMap, fParams, actionEventType, false);
				}
			}

		}

		// Not reached when the event or a send throws, so the finish message is logged only on
		// success.
		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1025", threadId));
		}
	}

	/**
	 * ノードID<br>
	 * @return String ノードID<br>
	 */
	@Override
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * システム案件ID<br>
	 * @return String システム案件ID<br>
	 */
	@Override
	public String getSystemMatterId() {
		return matter.getSystemMatterId();
	}

	/**
	 * 備考<br>
	 * @return String 備考<br>
	 */
	@Override
	public String getNote() {
		// Returns the class's simple name, which the runner stores as the note column and logs
		// before execution.
		return this.getClass().getSimpleName();
	}

	/**
	 * スレッドタスクID<br>
	 * @return String スレッドタスクID<br>
	 */
	@Override
	public String getThreadTaskId() {
		return threadTaskId;
	}

	/**
	 * メール送信フラグを無効にする
	 */
	public void disableSendMail() {
		// Only turns sending off; the arrival event itself still runs.
		sendMailFlag = false;
	}

	/**
	 * スレッド実行状態テーブルトランザクション用<br>
	 * @return String ロックフラグ<br>
	 */
	@Override
	public String getLockFlag() {
		// Always "1"; the runner copies this into the status record's lock flag.
		return LOCK_ON;
	}

}
