/*
 * Shared base for events that act on one task of a matter, holding the flow, node, task, status
 * and matter data for subclasses. updateLastProcessInfo checks the stored last process ID against
 * the expected one and then writes the new ID and date. updateTransactionFiles writes the flow,
 * progress and history XML for the task. The operation type that subclasses return decides whether
 * those files are created new or updated, and the history file is written only at a set
 * transaction file level.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;

/**
 * タスクイベントの基底.
 *
 */
public abstract class AbstractTaskEventBase
		extends AbstractWorkflowEvent {

	/** ワークフローデータ. */
	protected Flow flow;
	/** 対象ノードID. */
	protected String nodeId;
	/** タスクID. */
	protected String taskId;
	/** タスク状態データ. */
	protected TaskStatusData status;
	/** タスク開始日時. */
	protected Date taskStartTime;
	/** イベント操作種別. */
	protected ActionEventType eventType;
	/** 案件データ. */
	protected ActvMatterDataModel matterData;

	/**
	 * コンストラクタ
	 *
	 * @param groupId
	 *            ワークフローの処理を行うグループID
	 * @param locale
	 *            ロケーション
	 * @param matterData
	 *            対象案件データ
	 * @param data
	 *            ワークフローデータ
	 * @param nodeId
	 *            対象ノードID
	 * @param taskId
	 *            対象のタスクID
	 * @param status
	 *            タスクデータオブジェクト
	 * @param userParam
	 *            ユーザー拡張入力パラメータ
	 * @param eventType
	 *            ユーザー操作イベント種別
	 */
	public AbstractTaskEventBase(String groupId,
			Locale locale,
			ActvMatterDataModel matterData,
			Flow data,
			String nodeId,
			String taskId,
			TaskStatusData status,
			Map<String, Object> userParam,
			ActionEventType eventType) {
		// The system matter ID comes from matterData, so matterData must not be null.
		super(groupId, locale, matterData.getSystemMatterId(), userParam);
		this.flow = data;
		this.taskId = taskId;
		this.nodeId = nodeId;
		this.status = status;
		this.eventType = eventType;
		this.matterData = matterData;
	}

	/**
	 * 案件データ最終更新情報更新.
	 *
	 * @param checkProcessId
	 *            排他チェック用の最終処理ID
	 * @param updateProcessId
	 *            更新後の最終処理ID
	 * @param lastProcessDate
	 *            最終処理日時
	 * @throws EngineException
	 *             OCC/DAO系の例外発生
	 */
	protected void updateLastProcessInfo(
			String checkProcessId, String updateProcessId, Date lastProcessDate)
			throws EngineException {

		// The matter's stored last process ID must equal checkProcessId, and two nulls count as
		// equal. For example, stored "P1" with check "P1" passes, while stored null with check
		// "P1" fails with error 0021.
		SelectDao4Engine engineDao = new SelectDao4Engine(groupId);
		ActvMatterDataModel ckModel = engineDao.getActiveMatterData(this.systemMatterId);
		if (ckModel == null) {
			throw new CoreException("IMW.SRV.ERR.0021");
		} else if (ckModel.getLastProcessId() == null){
			if (checkProcessId != null) {
				throw new CoreException("IMW.SRV.ERR.0021");
			}
		} else if (!ckModel.getLastProcessId().equals(checkProcessId)) {
			throw new CoreException("IMW.SRV.ERR.0021");
		}

		ActvMatterDataModel model = new ActvMatterDataModel();
		model.setSystemMatterId(this.systemMatterId);
		model.setLastProcessId(updateProcessId);
		model.setLastProcessDate(lastProcessDate);

		UpdateDAO updDao = new UpdateDAOImpl(groupId);

		// Exactly one updated row counts as success; any other count fails with error 0002.
		int result = updDao.update(model);

		if (result != 1) {
			throw new CoreException("IMW.SRV.ERR.0002");
		}

		// The in-memory matter data is kept in step, so a later check in the same flow expects the
		// new ID.
		this.matterData.setLastProcessId(updateProcessId);
	}

	/**
	 * トランザクションファイル更新.
	 *
	 * @param preProcessId
	 *            直前の処理ID
	 * @param taskProcessId
	 *            タスクの処理ID
	 * @throws EngineException
	 *             DB操作やxmlパースエラーによる例外
	 */
	protected void updateTransactionFiles(String preProcessId, String taskProcessId)
			throws EngineException {
		// 進捗管理XMLファイル更新
		WorkflowXmlWriter writer = new WorkflowXmlWriter(this.flow, this.groupId, this.systemMatterId,
				this.taskId, taskProcessId);
		// フローファイルを常に更新
		writer.createFlowXmlInTaskDir(false);

		// The flow's rearrangement flag is passed to the progress file update as a sync flag. It
		// is cleared only after both files are written, so the next event does not sync again.
		this.createProgressXMLFile(writer, preProcessId, this.flow.isUpdateFlowArrange());
		this.createHistoryXMLFile(writer, preProcessId);

		if (this.flow.isUpdateFlowArrange()) {
			this.flow.setUpdateFlowArrange(false);
		}
	}

	private void createHistoryXMLFile(WorkflowXmlWriter writer, String preProcessId) throws EngineException {
		String trLevel = null;
		try {
			// A failure to read the transaction-file-level parameter is turned into error 0608.
			trLevel = new WorkflowParameterManager().getParameter(
							"transaction-file-level");

		} catch(WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0608", e);
		}

		// The history file is written only when the level is "2"; at any other level only the flow
		// and progress files change.
		if ("2".equals(trLevel)) {
			if (this.isCreateNewFile()) {
				writer.createHistoryXml(this.locale, this.nodeId, this.status, this.taskStartTime
						, this.getOperationType());
			} else {
				writer.updateHistoryXml(this.locale, preProcessId, this.nodeId, this.status, this.taskStartTime
						, this.getOperationType());
			}
		}
	}

	private void createProgressXMLFile(WorkflowXmlWriter writer
			, String preProcessId, boolean syncFlag) throws EngineException {
		// A new progress file is written only for the first start of the flow; every other case
		// updates the file of the previous process ID.
		if (this.isCreateNewFile()) {
			writer.createProgressXml(this.locale, this.nodeId, this.status, this.taskStartTime
					, this.getOperationType());
		} else {
			writer.updateProgressXml(this.locale, preProcessId, this.nodeId, this.status, this.taskStartTime
					, this.getOperationType(), syncFlag);
		}
	}

	/**
	 * トランザクションファイルを新規作成する場合かどうかを判定します。
	 * @return 新規作成する場合true。それ以外false。
	 */
	private boolean isCreateNewFile() {

		// A new file is needed only for a "start" operation on the flow's start node whose status
		// is not CANCELWAIT or REAPPLYWAIT. Restarting the start node in REAPPLYWAIT therefore
		// updates the existing files.
		final boolean isStartOperation	= ("start".equals(this.getOperationType()));

		return (isStartOperation && flow.getNode(nodeId).isStartNode()
				&& !TaskStatus.CANCELWAIT.equals(status.getStatus())
				&& !TaskStatus.REAPPLYWAIT.equals(status.getStatus()));
	}

	/**
	 * フローエンジンのオペレーション種別を取得する.
	 *
	 * @return 操作種別.
	 */
	protected abstract String getOperationType();

	/**
	 * イベント操作種別を取得します.
	 *
	 * @return イベント操作種別
	 */
	@Override
	protected ActionEventType getActionEventType(){
		return this.eventType;
	}

	/**
	 * フロー拡張定義の取得を行います。
	 * <p>
	 * 対象のノードIDからフロー拡張プロセス定義を取得し返却します。
	 * </p>
	 *
	 * @param type 処理種別
	 * @return ワークフロー定義内のフロー拡張処理情報
	 */
	@Override
	protected Map<String, PluginInfo[]> getExtensionProcessInfo(ProcessType type) {
		// The node ID must exist in the flow; extension definitions come only from this task's
		// node, whatever the processing type.
		final Node node = this.flow.getNode(this.nodeId);
		return node.getExtensionProcess();
	}
}
