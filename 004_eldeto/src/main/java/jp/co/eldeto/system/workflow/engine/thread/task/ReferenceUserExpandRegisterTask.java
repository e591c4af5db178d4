/*
 * Expands the reference users of a flow for one matter and stores them as a thread task.
 * addExecuterUserInfo first gets the user models from AuthorityPluginDataAnalyzer, then inserts
 * them in its own transaction. Only after that commit does it read the transaction-file-level
 * parameter, to decide whether to also write the users to an XML file under the matter root path.
 * The task reports the flow ID as its node ID and LOCK_ON as its lock flag.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>参照ユーザ展開処理を実行するスレッドタスク実装クラスです。
 *
 */
public class ReferenceUserExpandRegisterTask extends AbstractThreadTask {
	/** ロガー */
	private static Logger logger = Logger.getLogger( ReferenceUserExpandRegisterTask.class );

	/**
	 * Not final because the constructor assigns it in both a try block and its catch block.
	 */
	private String					threadTaskId;
	private final String					loginGroupId;
	private final Locale					locale;
	private final String					systemMatterId;
	private final Flow						flow;
	private final Date						applyBaseDate;
	/**
	 * Used only to tell the analyzer which user data to expand.
	 */
	private final String					userDataId;
	private final String					matterRootPath;
	/**
	 * Used only for the XML output, not for the database rows.
	 */
	private final Date						createDate;

	/**
	 * <p>初期化を行います。
	 * @param loginGroupId ログイングループＩＤ
	 * @param locale ロケール
	 * @param systemMatterId システム内案件ＩＤ
	 * @param flow フロー
	 * @param applyBaseDate 適用基準日
	 * @param userDataId ユーザデータＩＤ
	 * @param matterRootPath 案件ルートパス
	 * @param createDate 作成日時
	 */
	public ReferenceUserExpandRegisterTask( String loginGroupId, Locale locale, String systemMatterId, Flow flow, Date applyBaseDate, String userDataId, String matterRootPath, Date createDate ) {
		this.loginGroupId   = loginGroupId;
		this.locale         = locale;
		this.systemMatterId = systemMatterId;
		this.flow           = flow;
		this.applyBaseDate  = applyBaseDate;
		this.userDataId     = userDataId;
		this.matterRootPath = matterRootPath;
		this.createDate     = createDate;

		try {
			// A numbering failure does not stop construction; the placeholder ID is used instead.
			this.threadTaskId = EngineNumberingUtil.createThreadTaskId();
		} catch( EngineException e ) {
			this.threadTaskId = "N/A";
		}
	}

	/**
	 * <p>スレッドタスクを実行します。
	 * @throws EngineException 内部エラーが発生した場合
	 */
	@Override
	public void execute() throws EngineException
	{
		String threadId = ( this.threadId == null ) ? "not thread" : this.threadId;

		//.ログ出力
		if( logger.isDebugEnabled() ){
			logger.debug( WorkflowUtil.getMessage( this.locale, "IMW.LOG.INF.1020",
													threadId ) );
			logger.debug( WorkflowUtil.getMessage( this.locale, "IMW.LOG.INF.1021",
													this.systemMatterId ) );
			// The flow ID is logged where the other tasks log a node ID, matching getNodeId.
			logger.debug( WorkflowUtil.getMessage( this.locale, "IMW.LOG.INF.1022",
													this.flow.getId() ) );
		}

		//参照ユーザ登録
		addExecuterUserInfo();

		//.ログ出力
		if( logger.isDebugEnabled() ){
			logger.debug( WorkflowUtil.getMessage( this.locale, "IMW.LOG.INF.1025",
													threadId ) );
		}
	}

	/**
	 * 参照ユーザを追加します。<br>
	 *
	 * @throws EngineException 内部エラーが発生した場合
	 **/
	private void addExecuterUserInfo()
									throws EngineException
	{
		// --------------------------------
		// 案件業務ユーザデータモデル取得
		// --------------------------------
		ActvMatterHandleUserDataModel[] models = null;
		try {
			// A lookup failure is logged by its message ID, without the exception, and ends the
			// step without an error.
			models = new AuthorityPluginDataAnalyzer( this.loginGroupId, this.locale )
					.getMatterHandlerUser( this.systemMatterId, this.flow, this.applyBaseDate, this.userDataId );
		} catch ( WorkflowException e ) {
			logger.error( WorkflowUtil.getMessage( this.locale, e.getMessageId() ) );
			return;
		}

		// A null result means there is nothing to register; unlike a failure, it is not logged.
		if ( models == null ) return;

		// --------------------------------
		// 案件業務ユーザデータモデルを案件業務ユーザＤＢテーブルに追加
		// --------------------------------
		WorkflowTransactionManager transaction = new WorkflowTransactionManager( true );
		try {
			transaction.begin();

			UpdateDAO dao = new UpdateDAOImpl( this.loginGroupId );
			// All models go in through one insert call inside this transaction.
			dao.insert( models );

			transaction.commit();
		} catch ( WorkflowException e ) {
			logger.error( WorkflowUtil.getMessage( this.locale, "IMW.SRV.ERR.0022" ), e );	// ＤＢ操作に失敗しました。
			// A failed insert is rolled back and logged, and the task ends with an error without
			// writing the XML.
			transaction.rollback();
			throw new EngineException( "IMW.SRV.ERR.0022", e );	// ＤＢ操作に失敗しました。
		}

		// --------------------------------
		// 案件業務ユーザＸＭＬ出力
		// --------------------------------

		// ワークフロー基盤ＤＢの設定ファイル読み込み
		String trLevel = null;
		try{
			// The parameter is read only after the commit. A failure here throws, while the
			// inserted rows stay in the database.
			trLevel = new WorkflowParameterManager().getParameter( "transaction-file-level" );
		} catch (WorkflowException e) {
			throw new EngineException( "IMW.SRV.ERR.0608", e );	// ワークフローパラメータ情報の取得に失敗しました。
		}

		if ( "2".equals( trLevel ) ) {
			// Unlike the database step, the XML output also uses the matter root path and the
			// creation date.
			WorkflowXmlWriter writer = new WorkflowXmlWriter( this.loginGroupId, this.systemMatterId );
			writer.createMatterHandleUserXml( this.matterRootPath, models, this.createDate, false );
		}
	}

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNodeId()
	 */
	@Override
	public String getNodeId()
	{ return this.flow.getId(); }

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

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getLockFlag()
	 */
	@Override
	public String getLockFlag()
	{ return LOCK_ON; }
}
