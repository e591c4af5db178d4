/*
 * Finishes a workflow matter inside one database transaction. It can complete the end-node task,
 * then runs the matter-end extension events, completes the matter, commits, and only then sends
 * the completion mail and ImBox messages. params is shared by these steps and is changed in place
 * for a forced completion, so the order inside execute matters. If anything fails before the
 * commit, the transaction is rolled back. When the end node was not completed by this task, a
 * second transaction on the same manager then recreates the end-node task so the end node can run
 * again.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.event.TaskStatusData;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>案件終了処理のスレッドタスク。
 *
 */
public class MatterEndTask extends AbstractThreadTask {
	/** ロガー */
	private static Logger logger = Logger.getLogger( MatterEndTask.class );

	private final String					loginGroupId;
	private final Locale					locale;
	private final ActiveMatter				matter;
	private final Flow						flow;
	private final String					nodeId;
	private final ActionEventType			actionEventType;
	/**
	 * When true, execute completes the end-node task inside its transaction. When false, execute
	 * leaves the end node alone, but a failure before commit recreates it through startEndNode.
	 */
	private final boolean					isNeedEndNodeProcess;
	private final ForwardParams				params;
	private final Map<String, Object>		userParam;
	/**
	 * Not final because the constructor assigns it in both a try block and its catch block.
	 */
	private String							threadTaskId;
	/**
	 * Stays true unless disableSendMail is called before execute. The flag both gates the sends
	 * after commit and is passed to the extension executor.
	 */
	private boolean    						sendMailFlag = true;
	private final String                     actionStartNodeId;

	/**
	 * <p>インスタンスを初期化します。
	 *
	 * @param loginGroupId ログイングループＩＤ
	 * @param locale ロケール
	 * @param matter アクティブ案件
	 * @param flow フロー
	 * @param nodeId ノードＩＤ
	 * @param actionEventType 操作の種別
	 * @param isNeedEndNodeProcess 終了ノードの処理を行う場合はtrue
	 * @param params 操作条件
	 * @param userParam アクションユーザーパラメータ
	 * @param actionStartNodeId アクション開始ノードのID
	 */
	public MatterEndTask( String loginGroupId, Locale locale, ActiveMatter matter,
			Flow flow, String nodeId, ActionEventType actionEventType,
			boolean isNeedEndNodeProcess, ForwardParams params, Map<String, Object> userParam,
			String actionStartNodeId ) {
		// データ設定
		this.loginGroupId = loginGroupId;
		this.locale = locale;
		this.matter = matter;
		this.flow = flow;
		this.nodeId = nodeId;
		this.actionEventType = actionEventType;
		this.isNeedEndNodeProcess = isNeedEndNodeProcess;
		this.params = params;
		this.userParam = userParam;
		this.actionStartNodeId = actionStartNodeId;

		// スレッドタスクＩＤ設定
		try {
			// A numbering failure does not stop construction; the task runs with the placeholder
			// ID instead.
			threadTaskId = EngineNumberingUtil.createThreadTaskId();
		}
		catch( EngineException e ) {
			threadTaskId = "N/A";
		}
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.ITaskExecutor#execute()
	 */
	@Override
	public void execute() throws EngineException {
		String threadId = this.threadId == null ? "not thread" : this.threadId;
		// Holds the message key for each log call; it has no other use.
		String key1 = null;
		WorkflowTransactionManager tr = new WorkflowTransactionManager();
		// Tells the catch block whether the database work is already permanent. Rollback and
		// end-node restart happen only while this is still false.
		boolean committed = false;

		//強制完了する場合トランザクションが失敗した場合出来るだけ回復させる
		try{
			//トランザクション開始
			tr.begin();

			//ログ出力
			if ( logger.isDebugEnabled() ) {
				// [スレッドＩＤ＝＜{0}＞]処理を開始します。
				key1 = "IMW.LOG.INF.1020";
				logger.debug( WorkflowUtil.getMessage( this.locale, key1, threadId ) );
				key1 = "IMW.LOG.INF.1021";
				logger.debug( WorkflowUtil.getMessage( this.locale, key1,
						this.matter.getSystemMatterId() ) );
			}

			//.終了ノードを完了する
			if (isNeedEndNodeProcess) {
				// Must run before the forced-completion check below, because it copies
				// params.getCompleteStatus() into the end node's status. For MATTERHANDLE, the end
				// node is therefore completed with the caller's original status.
				completeEndNode(params);
			}

			//強制完了の場合、処理を変更
			if (ActionEventType.MATTERHANDLE.equals(this.actionEventType)) {
				// This changes the caller's params object in place. The extension events, the
				// matter completion and the mails below all see TaskStatus.MATTERHANDLE.
				this.params.setCompleteStatus(TaskStatus.MATTERHANDLE);
			}

			//.イベント処理
			ExtensionEventExecutor executor = new ExtensionEventExecutor(loginGroupId, locale.toString(), this.matter);
			Map<Object, String> replaceMap = new HashMap<Object, String>();
			Map<Object, String> imboxReplaceMap = new HashMap<Object, String>();
			// The executor fills the two replacement maps used later for the mail and ImBox
			// templates. Its boolean result, together with sendMailFlag, decides whether the
			// completion messages are sent.
			boolean endMatterSendMail = executor.executeMatterEndExtension(replaceMap, imboxReplaceMap, this.flow, this.nodeId, this.params, this.actionStartNodeId, this.actionEventType,this.sendMailFlag );

			//.案件の完了を実行する
			this.matter.complete(this.flow, this.params, this.actionStartNodeId, this.userParam, this.actionEventType);

			//トランザクションのコミット
			tr.commit();
			// Set immediately after commit, so any later failure skips both rollback and end-node
			// restart.
			committed = true;

			//案件完了メール送信
			if ( sendMailFlag &&  endMatterSendMail ) {
				// Mail and ImBox run after commit, so a send failure still reaches the catch
				// block, but the committed work is neither rolled back nor is the end node
				// restarted.
				TemplateMailSendManager mailS = new TemplateMailSendManager(this.loginGroupId,this.locale.toString(), this.flow, this.matter.getSystemMatterId(),this.nodeId, this.actionStartNodeId);
				mailS.sendResultMail(replaceMap,this.params,this.actionEventType);

				//案件完了ImBox送信
				TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(this.loginGroupId,this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.nodeId, this.actionStartNodeId);
				imboxS.sendResultImBox(imboxReplaceMap,this.params,this.actionEventType);
			}

			//ログ出力
			if ( logger.isDebugEnabled() ) {
				// [スレッドＩＤ＝＜{0}＞]処理を終了します。
				key1 = "IMW.LOG.INF.1025";
				logger.debug( WorkflowUtil.getMessage( this.locale, key1, threadId ) );
			}
		}
		catch ( Throwable th ) {
			//ロールバック
			if (!committed) {
				// Undoes everything since tr.begin(), including the end-node completion when
				// isNeedEndNodeProcess was true.
				tr.rollback();
			}
			//終了ノードのタスクを開始し直す
			if (!committed && !isNeedEndNodeProcess) {
				// If this restart itself throws, its exception leaves execute and the original th
				// is not rethrown.
				startEndNode(tr);
			}
			// EngineException passes through unchanged. Any other Throwable, Errors included, is
			// wrapped, so callers only ever see EngineException.
			if ( th instanceof EngineException ) {
				throw ( EngineException )th;
			}
			else {
				throw new EngineException( th );
			}
		}
	}

	/**
	 * <p>終了ノードのタスクを開始する。</p>
	 *
	 * @param tr トランザクションマネージャ
	 * @throws EngineException エンジン内部で例外が発生した場合
	 */
	private void startEndNode(WorkflowTransactionManager tr) throws EngineException {
		// Runs a separate transaction on the same manager after the first was rolled back. Any
		// failure rolls it back and is rethrown as EngineException.
		try {
			//トランザクション開始
			tr.begin();
			//タスク作成
			ActiveTask startTask = this.matter.createTask(this.flow.getEndNode().getId());

			//終了ノードを実行可能にするため、状態のみをセットする
			TaskStatusData startStatus = new TaskStatusData();
			// The task is recreated under a fresh action ID with the fixed system user code, not
			// with the caller's users from params.
			startStatus.setActionId(EngineNumberingUtil.createActionId());
			startStatus.setStatus(TaskStatus.MATTERCOMPLETEWAIT);
			startStatus.setAuthUserCode("imw^system");
			startStatus.setExecuteUserCode("imw^system");
			//システムユーザのみで展開するため、操作ユーザはexecuteUserCodeと同じ
			startStatus.setOperateUserCode("imw^system");
			//開始処理
			startTask.start(this.flow, startStatus, this.userParam, this.actionEventType);

			//トランザクションのコミット
			tr.commit();

		} catch (Throwable th) {
			//ロールバック
			tr.rollback();
			if ( th instanceof EngineException ) {
				throw ( EngineException )th;
			} else {
				throw new EngineException( th );
			}
		}
	}

	/**
	 * <p>終了ノードを完了する。</p>
	 *
	 * @param params ForwardParams
	 * @throws EngineException エンジン内部で例外が発生した場合
	 */
	protected void completeEndNode(ForwardParams params) throws EngineException
	{
		//終点のノードを取得する
		ActiveTask approveTask = this.matter.getActiveTask(this.flow.getEndNode().getId());

		//案件状態変更用の更新データモデルを作成
		TaskStatusData updateTaskStatus = new TaskStatusData();
		// The status and the authority, executor and operator users all come from params, so the
		// end node is completed on behalf of the requester.
		updateTaskStatus.setStatus(params.getCompleteStatus());
		updateTaskStatus.setAuthUserCode(params.getAuthUserCode());
		updateTaskStatus.setAuthCompanyCode(params.getAuthCompanyCode());
		updateTaskStatus.setAuthOrganizationSetCode(params.getAuthOrganizationSetCode());
		updateTaskStatus.setAuthOrganizationCode(params.getAuthOrganizationCode());
		updateTaskStatus.setExecuteUserCode(params.getExecuteUserCode());
		updateTaskStatus.setOperateUserCode(params.getOperateUserCode());
		updateTaskStatus.setActFlag(params.isActFlag());
		updateTaskStatus.setComment(params.getComment());
		updateTaskStatus.setActionId(EngineNumberingUtil.createActionId());
		// No transaction is opened here. execute calls this after tr.begin(), so this completion
		// rolls back together with the rest.
		approveTask.complete(this.flow, updateTaskStatus,this.userParam, this.actionEventType);
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNodeId()
	 */
	@Override
	public String getNodeId() {
		return this.nodeId;
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getSystemMatterId()
	 */
	@Override
	public String getSystemMatterId() {
		// Read from the matter each time rather than stored in a field.
		return this.matter.getSystemMatterId();
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNote()
	 */
	@Override
	public String getNote() {
		return this.getClass().getSimpleName();
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask#getThreadTaskId()
	 */
	@Override
	public String getThreadTaskId() {
		return this.threadTaskId;
	}

	/**
	 * <p>案件完了時のメール・ImBox送信を行わないよう設定します。
	 */
	public void disableSendMail()	{
		// Takes effect only if called before execute.
		this.sendMailFlag = false;
	}

	/**
	 * <p>本処理を排他処理で行うかのフラグを返却します。
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask#getLockFlag()
	 */
	@Override
	public String getLockFlag()
	{ return LOCK_ON; }
}
