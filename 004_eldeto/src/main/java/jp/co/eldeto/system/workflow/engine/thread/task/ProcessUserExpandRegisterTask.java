/*
 * Registers the executable users of one node for a matter as a thread task. execute logs and
 * delegates to addExecuterUserInfo. That method reads the transaction-file-level parameter and
 * takes the user list either from setExecutableUser or from AuthorityPluginDataAnalyzer. Unless
 * setDbRegisterSkipFlag(true) was called, it inserts the list in its own transaction, and it
 * writes an executor-user XML file when the level is "2". Every setter must be called before
 * execute; preNodeId and preNodeResultStatus are only passed through to the database registration.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>業務ユーザ追加を行うスレッドタスク実装クラスです。
 *
 */
public class ProcessUserExpandRegisterTask extends AbstractThreadTask
{
	/** ロガー */
	private static Logger logger = Logger.getLogger( ProcessUserExpandRegisterTask.class );

	private final String                    loginGroupId;
	private final Locale					locale;
	private final String					systemMatterId;
	private final Node						node;
	private final ActvMatterDataModel		matterData;
	/**
	 * Defaults to false. When true, the database insert is skipped, and unless the file level is
	 * "2" the whole step does nothing.
	 */
	private boolean                          dbRegisterSkipFlag;
	private final ActvTaskDataModel			startTaskInfo;
	private final String					authUserCode;
	private String					threadTaskId;
	/**
	 * When null, users are resolved from the node's authority info at execute time. An array set
	 * beforehand is used as is, even an empty one, and no lookup is done.
	 */
	private ActvExecutableUserDataModel[] executableUser = null;
	private String preNodeId;
	private String preNodeResultStatus;

	/**
	 * Only copies the arguments. A thread task ID that cannot be numbered becomes "N/A" instead of
	 * failing construction.
	 */
	public ProcessUserExpandRegisterTask( String loginGroupId, Locale locale, String systemMatterId, Node node,
			ActvMatterDataModel matterData, ActvTaskDataModel startTaskInfo, String authUserCode)
	{
		this.loginGroupId = loginGroupId;
		this.locale = locale;
		this.systemMatterId = systemMatterId;
		this.node = node;
		this.matterData = matterData;
		this.startTaskInfo = startTaskInfo;
		this.authUserCode = authUserCode;
		try
		{
			this.threadTaskId = EngineNumberingUtil.createThreadTaskId();
		}
		catch( EngineException e )
		{
			this.threadTaskId = "N/A";
		}
	}

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.ITaskExecutor#execute()
	 */
	@Override
	public void execute()
		throws EngineException
	{
		String threadId = (this.threadId == null) ? "not thread" : this.threadId;

		//.ログ出力
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(this.locale, "IMW.LOG.INF.1020",
					threadId));
			logger.debug(WorkflowUtil.getMessage(this.locale, "IMW.LOG.INF.1021",
					this.systemMatterId));
			logger.debug(WorkflowUtil.getMessage(this.locale, "IMW.LOG.INF.1022",
					this.node.getId()));
		}

		addExecuterUserInfo();

		//.ログ出力
		if( logger.isDebugEnabled() ){
			logger.debug(WorkflowUtil.getMessage(this.locale, "IMW.LOG.INF.1025",
					threadId));
		}
	}

	/**
	 * <p>業務ユーザを追加します。
	 *
	 * @throws EngineException
	 */
	private void addExecuterUserInfo()
									throws EngineException
	{
		// ワークフロー基盤ＤＢの設定ファイル読み込み
		String trLevel = null;
		try{
			// A failure to read the parameter is logged, not thrown. trLevel then stays null,
			// which is treated like any level other than "2".
			trLevel = new WorkflowParameterManager().getParameter( "transaction-file-level" );
		} catch (WorkflowException e) {
			logger.error( WorkflowUtil.getMessage(this.locale, "IMW.SRV.ERR.0608"), e);	// ワークフローパラメータ情報の取得に失敗しました。
		}

		// Worked cases: level "2" with skip set gives no insert but an XML file. Any other level
		// with skip set returns here. Without skip, the insert runs, and the XML file follows only
		// for level "2".
		if (!"2".equals(trLevel) &&	dbRegisterSkipFlag) {
			// ＤＢのみ、かつ、DB登録スキップの場合は、何もしない。
			return;
		}

		ActvExecutableUserDataModel[] list = null;

		if (this.executableUser == null) {
			// 事前にこのノードの業務ユーザが設定されていない場合のみ
			// 業務ユーザを取得する。
			try {
				list = new AuthorityPluginDataAnalyzer( this.loginGroupId, this.locale)
					.getExecutableUser(this.systemMatterId, this.node.getId(),
										this.node.getAuthorityInfo(),
										this.matterData.getApplyBaseDate(),null,null);
			} catch (WorkflowException e) {
				// A lookup failure is logged with the exception's message ID and ends the step
				// without an exception, so nothing is registered or written.
				logger.error(WorkflowUtil.getMessage(this.locale, e.getMessageId()),e);
				return;
			}
		} else {
			list = this.executableUser;
		}

		// A null list, whether looked up or preset, ends the step with neither rows nor XML.
		if( list == null )
			return;

		// An empty list skips the database, but it still reaches the XML step when the level is
		// "2".
		if (!this.dbRegisterSkipFlag && list.length != 0){
			// DB登録をスキップしない場合のみ
			// 業務ユーザの登録を行う。
			WorkflowTransactionManager transaction = new WorkflowTransactionManager(true);
			try
			{
				transaction.begin();
				// The manager receives the node's parent flow and ID, the matter and start task
				// data, the authorizing user and the previous-node values from the setters.
				UserOperationManager manager = new UserOperationManager( this.loginGroupId, this.locale, this.systemMatterId );

				manager.addExecutableUserDB(
						this.node.getParentFlow(),
						this.node.getId(),
						this.matterData,
						this.startTaskInfo,
						list,
						this.authUserCode,
						this.preNodeId,
						this.preNodeResultStatus);

				transaction.commit();
			}
			catch( Throwable e )
			{
				// ワークフロー基盤エラー
				logger.error( WorkflowUtil.getMessage(this.locale, "IMW.SRV.ERR.0012"), e);
				// A DB failure is rolled back and logged, then rethrown so the XML step is not reached.
				transaction.rollback();
				if( e instanceof EngineException ) throw (EngineException)e;
				throw new EngineException( "IMW.SRV.ERR.0012", e );
			}
		}

		// XML is written whenever the level is "2", including when DB registration was skipped.
		if( "2".equals( trLevel ) ) {
			// The writer is keyed by the start task's process ID, so startTaskInfo must be
			// non-null whenever the level is "2".
			WorkflowXmlWriter writer = new WorkflowXmlWriter( null, this.loginGroupId, this.systemMatterId, null, this.startTaskInfo.getStartProcessId() );
			writer.createExecuterUserXml( this.node.getId(), list );
		}
	}

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNodeId()
	 */
	@Override
	public String getNodeId()
	{ return this.node.getId(); }

	/**
	 * <p>{@link jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask}インタフェースを実装します。
	 */
	@Override
	public String getSystemMatterId()
	{ return this.systemMatterId; }

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNote()
	 */
	@Override
	public String getNote()
	{ return this.getClass().getSimpleName(); }

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getThreadTaskId()
	 */
	@Override
	public String getThreadTaskId()
	{ return this.threadTaskId; }

	/**
	 * <p>本処理を排他処理で行うかのフラグを返却します。
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask#getLockFlag()
	 */
	@Override
	public String getLockFlag()
	{ return LOCK_ON; }

	/**
	 * @param dbRegisterSkipFlag The dbRegisterSkipFlag to set.
	 */
	public void setDbRegisterSkipFlag(boolean dbRegisterSkipFlag) {
		this.dbRegisterSkipFlag = dbRegisterSkipFlag;
	}

	/**
	 * @param executableUser The executableUser to set.
	 */
	public void setExecutableUser(ActvExecutableUserDataModel[] executableUser) {
		this.executableUser = executableUser;
	}

	/**
	 * @param preNodeId The preNodeId to set.
	 */
	public void setPreNodeId(String preNodeId) {
		// Only forwarded to addExecutableUserDB; it stays null when never set.
		this.preNodeId = preNodeId;
	}

	/**
	 * @param preNodeResultStatus The preNodeResultStatus to set.
	 */
	public void setPreNodeResultStatus(String preNodeResultStatus) {
		this.preNodeResultStatus = preNodeResultStatus;
	}
}
