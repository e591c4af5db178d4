/*
 * Runs as a thread task that draws a workflow flow as a PNG image at a given file path. The
 * constructor stores the matter ID, node ID, flow and path, and it draws a new thread task ID.
 * execute logs these inputs at debug level and then hands the flow and path to
 * WorkflowImageCreater. The getters report the stored values, and getLockFlag returns LOCK_OFF
 * where the other tasks here return LOCK_ON.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.image.WorkflowImageCreater;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>フローイメージ作成処理を実行するスレッドタスク実装クラスです。
 *
 */
@Deprecated
public class FlowImageCreateTask extends AbstractThreadTask
{
	/** ロガー */
	private static Logger logger = Logger.getLogger( FlowImageCreateTask.class );

	/**
	 * Only logged and returned by getSystemMatterId; the image creation does not read it.
	 */
	private final String                    systemMatterId;
	private final String					threadTaskId;
	private final String					nodeId;
	private final Flow						flow;
	private final String 					filePath;

	/**
	 * <p>本インスタンスの初期化を行います。
	 *
	 * @param systemMatterId システム内案件ＩＤ
	 * @param nodeId ノードＩＤ
	 * @param flow フロー
	 * @param filePath ファイルパス
	 * @throws EngineException 内部エラーが発生した場合
	 */
	public FlowImageCreateTask( String systemMatterId, String nodeId, Flow flow, String filePath )
			throws EngineException
	{
		this.systemMatterId = systemMatterId;
		this.nodeId = nodeId;
		this.flow = flow;
		this.filePath = filePath;
		// The ID is generated here rather than passed in. The constructor declares
		// EngineException, so a numbering failure aborts construction instead of falling back to a
		// placeholder.
		this.threadTaskId = EngineNumberingUtil.createThreadTaskId();
	}

	/**
	 * <p>{@link jp.co.eldeto.system.workflow.engine.thread.task.ITaskExecutor}インタフェースを実装します。
	 * @throws EngineException 内部エラーが発生した場合
	 */
	@Override
	public void execute()
		throws EngineException
	{
		// threadId is inherited from AbstractThreadTask. When it has not been set, the placeholder
		// text is logged instead.
		String threadId = ( this.threadId == null ) ? "not thread" : this.threadId;

		//.ログ出力
		if( logger.isDebugEnabled() ){
			// The message lookups for all five lines run only when debug logging is on.
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1020",		// [ スレッドＩＤ=＜{0}＞ ]処理を開始します。
													threadId ) );
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1020",
													this.systemMatterId ) );
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1022",
													this.nodeId ) );
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1026",
													this.flow.getId() ));
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1027",
													this.filePath) );
		}

		//フロー画像作成
		WorkflowImageCreater imageManager = new WorkflowImageCreater();
		// This task opens no transaction, so a failure here leaves nothing to roll back and also
		// skips the end log below.
		imageManager.createFlowPngFromInstance( this.flow, this.filePath.toString() );

		//.ログ出力
		if( logger.isDebugEnabled() ){
			// Reached only when image creation returned normally.
			logger.debug( WorkflowUtil.getMessage( "IMW.LOG.INF.1025",	// [ スレッドＩＤ=＜{0}＞ ]処理を終了します。
													threadId ) );
		}
	}

	/*
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNodeId()
	 */
	@Override
	public String getNodeId()
	{ return this.nodeId; }

	/**
	 * <p>{@link jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask}インタフェースを実装します。
	 */
	@Override
	public String getSystemMatterId()
	{ return this.systemMatterId; }

	/**
	 * <p>{@link jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask}インタフェースを実装します。
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask#getNote()
	 */
	@Override
	public String getNote()
	{ return this.getClass().getSimpleName() + ": create png files"; }

	/**
	 * <p>{@link jp.co.eldeto.system.workflow.engine.thread.task.IExecuteTask}インタフェースを実装します。
	 * @see jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask#getThreadTaskId()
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
	{ return LOCK_OFF; }
}
