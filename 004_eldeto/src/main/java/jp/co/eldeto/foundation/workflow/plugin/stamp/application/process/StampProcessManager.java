/*
 * Manages workflow stamp records in three table tiers: an active table, a completed table and
 * monthly archive tables named after an archive month. Each data method writes the target table
 * name onto the passed models, hands them to a new UpdateDAOImpl, and reports failures through
 * WorkflowExceptionDispatcher with an IMW.STAMP code. Cancel and recover rebuild the matter's
 * active flow to pick stamps between nodes, then flag or unflag them under one shared new process
 * ID. Moves copy a matter's rows to the next tier before deleting them from the source, and create
 * the archive table when it is missing.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.process;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.ActvMatterStampList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampDataType;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.UpdateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class StampProcessManager extends AbstractBase {

	/**
	 * Table for stamps of matters still in progress; the create, update, cancel and recover paths
	 * all act on it.
	 */
	private final static String ACTV_STAMP_TABLE_NAME = "imw_t_cpl_task_stamp";

	/**
	 * Table for stamps of completed matters; rows arrive from the active table in moveActvData2Cpl
	 * and leave in moveCplData2Arc.
	 */
	private final static String CPL_STAMP_TABLE_NAME = "imw_t_cpl_matter_task_stamp";

	/**
	 * Suffix of each monthly archive table name; getArcTableName puts the lowercased archive
	 * prefix and the archive month in front of it.
	 */
	private final static String ARC_STAMP_TABLE_NAME_POSTFIX = "_matter_task_stamp";

	/**
	 * コンストラクタ
	 */
	public StampProcessManager() {
		// Delegates with a null group ID, so the base class receives null for both of its
		// constructor arguments.
		this(null);
	}

	/**
	 * コンストラクタ
	 *
	 * @param loginGroupId
	 *            グループID
	 */
	@Deprecated
	public StampProcessManager(String loginGroupId) {
		// The login group ID kept by AbstractBase is passed to every DAO, FlowManager and engine
		// utility call in this class.
		super(loginGroupId, null);
	}

	/**
	 * メソッド : createActvMatterStampData<br>
	 * 内容 : 進行中のスタンプ情報データの作成を行います。<br>
	 *
	 * @param models
	 *            スタンプ情報データ
	 */
	public void createActvMatterStampData(StampDataModel ... models) throws WorkflowException {

		// A null or empty array is rejected with code 2001, and the return stops the method if the
		// dispatcher returns instead of throwing; the other data methods use the same guard.
		if(models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2001"));
			return;
		}

		// This mutates the caller's models, because each model's table name is overwritten before
		// the insert.
		this.setTableName(models, ACTV_STAMP_TABLE_NAME);

		UpdateDAO updateDao = new UpdateDAOImpl(super.loginGroupId);

		try {
			// Success requires the returned row count to equal the number of models; inserting 3
			// models that yield 2 rows falls through to error 2002.
			if(updateDao.insert(models) == models.length) {

				// 正常終了
				return;
			}

			// スタンプデータの作成に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2002"));
		} catch (WorkflowDAOException e) {

			// スタンプデータの作成に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2002", e));
		}
	}

	/**
	 * Writes one table name into every model in place; callers run it before each DAO call so the
	 * models name the tier they act on.
	 */
	private void setTableName(StampDataModel[] models, String tableName) {

		for(StampDataModel m : models) {
			m.setTableName(tableName);
		}
	}

	/**
	 * メソッド : deleteActvMatterStampData<br>
	 * 内容 : 進行中のスタンプ情報データの削除を行います。<br>
	 *
	 * @param models
	 *            スタンプ情報データ
	 */
	public void deleteActvMatterStampData(StampDataModel ... models) throws WorkflowException {

		if(models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2001"));
			return;
		}

		// 処理対象テーブル名
		this.setTableName(models, ACTV_STAMP_TABLE_NAME);

		UpdateDAO updateDao = new UpdateDAOImpl(super.loginGroupId);
		try {
			// The delete result is not checked, so deleting zero rows is not reported; only a
			// WorkflowDAOException leads to error 2003.
			updateDao.delete(models, true);
		} catch (WorkflowDAOException e) {
			// スタンプ情報の削除に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2003", e));
		}
	}

	/**
	 * メソッド : deleteCplMatterStampData<br>
	 * 内容 : 完了案件のスタンプ情報データの削除を行います。<br>
	 *
	 * @param models
	 *            スタンプ情報データ
	 */
	public void deleteCplMatterStampData(StampDataModel ... models) throws WorkflowException {

		if(models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2001"));
			return;
		}

		// 処理対象テーブル名
		this.setTableName(models, CPL_STAMP_TABLE_NAME);

		UpdateDAO updateDao = new UpdateDAOImpl(super.loginGroupId);
		try {
			// Same steps as the active delete, but against the completed table, and a DAO failure
			// maps to code 2030.
			updateDao.delete(models, true);
		} catch (WorkflowDAOException e) {
			// スタンプ情報の削除に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2030", e));
		}
	}

	/**
	 * メソッド : deleteArcMatterStampData<br>
	 * 内容 : アーカイブ案件のスタンプ情報データの削除を行います。<br>
	 *
	 * @param archiveMonth
	 *            アーカイブ月
	 * @param models
	 *            スタンプ情報データ
	 */
	public void deleteArcMatterStampData(String archiveMonth, StampDataModel ... models) throws WorkflowException {

		// An absent or empty archive month is also rejected with 2001, because the table name is
		// built from it.
		if(models == null || models.length == 0 || archiveMonth == null || archiveMonth.length() == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2001"));
			return;
		}

		// 処理対象テーブル名はアーカイブ月から生成する。
		String tableName = this.getArcTableName(archiveMonth);
		this.setTableName(models, tableName);

		UpdateDAO updateDao = new UpdateDAOImpl(super.loginGroupId);
		try {
			// A DAO failure here maps to code 2031.
			updateDao.delete(models, true);
		} catch (WorkflowDAOException e) {
			// スタンプ情報の削除に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2031", e));
		}
	}

	/**
	 * Joins the lowercased IMW_A archive name, the month and the stamp suffix, so a month string
	 * yyyyMM gives a name ending in yyyyMM_matter_task_stamp.
	 */
	private String getArcTableName(String archiveMonth) {
		return EngineArchiveUtil.Name.IMW_A.toString().toLowerCase() + archiveMonth + ARC_STAMP_TABLE_NAME_POSTFIX;
	}

	/**
	 * メソッド : updateActvMatterStampData<br>
	 * 内容 : 進行中のスタンプ情報データの更新を行います。<br>
	 *
	 * @param models
	 *            スタンプ情報データ
	 */
	public void updateActvMatterStampData(StampDataModel ... models) throws WorkflowException {

		if(models ==  null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2001"));
			return;
		}

		// 処理対象テーブル名
		this.setTableName(models, ACTV_STAMP_TABLE_NAME);

		UpdateDAO updateDao = new UpdateDAOImpl(super.loginGroupId);

		try {
			int updateCount = updateDao.update(models);

			// Unlike the insert, any positive count is success: updating 5 models that touch only
			// 1 row is not reported, and only a count of zero raises 2004.
			if( updateCount >= 1) {
				return;
			}

			// スタンプデータの更新に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2004"));
		} catch (WorkflowDAOException e) {

			// スタンプ情報の更新に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.STAMP.SRV.ERR.2004", e));
		}
	}

	/**
	 * メソッド : updateActvMatterCancelFlag<br>
	 * 説明 : SC/JK/DNノード実行時に対象となるスタンプ情報の取消フラグを更新します。<br>
	 *
	 * @param systemMatterId
	 *            システム案件ID
	 * @param fromNodeId
	 *            ノードID(SR/AA)
	 * @param toNodeIds
	 *            ノードID(SC/JK/DN)
	 */
	public void updateActvMatterCancelFlag(String systemMatterId,
			String fromNodeId,
			String[] toNodeIds) throws WorkflowException {

		// Fetches the matter's uncancelled stamps, rebuilds its active flow, collects the target
		// nodes plus the nodes before them, and marks the matching stamps cancelled in one update;
		// any WorkflowException thrown inside is wrapped as 2005.
		try {
			ActvMatterStampList list = new ActvMatterStampList();

			StampListSearchCondition<StampDataType> cond =
					new StampListSearchCondition<StampDataType>();

			// Only stamps whose cancel flag is still disabled are candidates, sorted by process
			// date; for each node, the loop below takes the first matching stamp in this order.
			cond.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Disable.toString(), OperatorType.EQ);
			cond.addOrder(StampDataType.PROCESS_DATE, false);

			StampDataModel[] models = list.getStampList(systemMatterId, cond);

			// With no live stamps there is nothing to cancel, so the method ends before building
			// the flow.
			if(models == null || models.length == 0) {
				return;
			}


			// 進行中フローの生成
			String lastProcessId =
				EngineMatterUtil.getLastProcessID4ActiveMatter(super.loginGroupId, systemMatterId);

			FlowManager manager = new FlowManager(super.loginGroupId, null);
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

			// 取消対象Node一覧の取得
			Node fromNode = flow.getNode(fromNodeId);
			Node[] toNodes = flow.getNode(toNodeIds);

			// When no target nodes come back, the method ends without changes.
			if(toNodes == null || toNodes.length == 0) {
				return;
			}

			List <Node> cancleNodeList = this.getBetweenNodes(fromNode, toNodes);

			if(cancleNodeList == null || cancleNodeList.size() == 0) {
				return;
			}

			List<StampDataModel> updateModel = new ArrayList<StampDataModel>();
			// One process ID and timestamp are shared by the whole batch;
			// recoverActvMatterCancelFlag later finds every stamp cancelled together by matching
			// this process ID.
			String processId = Identifier.make();
			java.util.Date date = WorkflowUtil.getCurrentTime();

			// The break lets each collected node claim at most one stamp; stamps on nodes outside
			// the list keep their flag.
			for(Node check : cancleNodeList) {
				for (StampDataModel model : models) {

					if (check.getId().equals(model.getNodeId())) {
						model.setCancelFlag(FlagStatus.Enable.toString());
						model.setProcessDate(date);
						model.setProcessId(processId);
						updateModel.add(model);
						break;
					}
				}
			}

			// The update is skipped when nothing matched, because updateActvMatterStampData would
			// reject an empty array with 2001.
			if (updateModel.size() > 0) {
				this.updateActvMatterStampData(updateModel.toArray(new StampDataModel[0]));
			}

		} catch (WorkflowException e) {
			// スタンプ情報の取消フラグ更新に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2005", e));
		}
	}

	/**
	 * ノード間のノードリストを取得します。
	 *
	 * @param fromNode
	 *            起点ノード
	 * @param toNodes
	 *            終点ノード
	 * @return 終点ノードとその前にある全ノードのリスト
	 */
	private List<Node> getBetweenNodes(Node fromNode, Node[] toNodes) {

		// Order is kept: each target node first, then its predecessors not yet collected. With
		// targets A and B, where A's predecessors are X and Y and B's are Y and Z, the list
		// becomes A, X, Y, B, Z.
		List <Node> betweenNodes = new ArrayList<Node>();

		for (Node toNode : toNodes) {

			// 最終ノードをまず追加
			betweenNodes.add(toNode);

			// Predecessors are asked of the from-node with the target's ID, so the from-node's
			// view of the route decides which nodes lie in between.
			Node[] preNodes = fromNode.getPreviousAllNodes(toNode.getId());

			for(Node preNode : preNodes) {
				if (!betweenNodes.contains(preNode)) {
					betweenNodes.add(preNode);
				}
			}
		}

		return betweenNodes;
	}

	/**
	 * RW/FBノード実行時に対象となるスタンプ情報の取消フラグを復旧します。<br>
	 *
	 * @param systemMatterId
	 *            システム案件ID
	 * @param baseNodeId
	 *            取消フラグを更新する処理の基準となる処理が行われたノードID
	 */
	public void recoverActvMatterCancelFlag(String systemMatterId, String baseNodeId) throws WorkflowException {

		// Uses two lookups: first the single cancelled stamp at the base node, then every
		// cancelled stamp sharing its process ID, which is the batch a cancel call wrote. Thrown
		// failures are wrapped as 2007.
		try {
			ActvMatterStampList list = new ActvMatterStampList();

			// 検索条件1：取消フラグが有効で、基準ノードのもの
			StampListSearchCondition<StampDataType> cond =
					new StampListSearchCondition<StampDataType>();

			cond.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Enable.toString(), OperatorType.EQ);
			cond.addCondition(StampDataType.NODE_ID, baseNodeId, OperatorType.EQ);

			StampDataModel[] models = list.getStampList(systemMatterId, cond);

			// Exactly one cancelled stamp must exist at the base node; with zero or several, the
			// batch cannot be identified, so 2006 is thrown and the catch below turns it into
			// 2007.
			if(models == null || models.length != 1) {
				// キャンセルされている形跡がないため、取消フラグを更新できません。
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2006");
			}

			// 検索条件2：プロセスIDが同じもの
			StampListSearchCondition<StampDataType> cond2 =
					new StampListSearchCondition<StampDataType>();

			cond2.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Enable.toString(), OperatorType.EQ);
			// Matching on the process ID restores the whole cancelled batch, not just the stamp at
			// the base node.
			cond2.addCondition(StampDataType.PROCESS_ID, models[0].getProcessId(), OperatorType.EQ);

			StampDataModel[] models2 = list.getStampList(systemMatterId, cond2);

			if(models2 == null || models2.length == 0) {
				// キャンセルされている形跡がないため、取消フラグを更新できません。
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2006");
			}

			// A new process ID and date are written, so the restored stamps no longer carry the
			// cancel batch's ID.
			String processId = Identifier.make();
			java.util.Date date = WorkflowUtil.getCurrentTime();

			for(StampDataModel model : models2) {
				model.setCancelFlag(FlagStatus.Disable.toString());
				model.setProcessId(processId);
				model.setProcessDate(date);
			}

			this.updateActvMatterStampData(models2);
		} catch (WorkflowException e) {

			// スタンプ情報の取消フラグ復旧に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2007", e));
		}
	}


	/**
	 * メソッド : moveActvData2Cpl<br>
	 * 内容 : 進行中案件スタンプデータから完了案件スタンプデータへの移動を行います。<br>
	 *
	 * @param systemMatterId
	 *            システム案件ID
	 */
	public void moveActvData2Cpl(String systemMatterId) throws WorkflowException {

		try {
			// 進行テーブルから完了テーブルへコピーします。
			UpdateDao4Engine updateDao = new UpdateDao4Engine(super.loginGroupId);
			// The copy must come before the delete; in the reverse order the matter's stamps would
			// be removed before reaching the completed table.
			updateDao.copyTable(CPL_STAMP_TABLE_NAME, ACTV_STAMP_TABLE_NAME, systemMatterId);

			// 進行テーブルのデータを削除します。
			StampDataModel model = new StampDataModel();
			model.setSystemMatterId(systemMatterId);

			// Failures in this nested delete are dispatched as 2003 by deleteActvMatterStampData
			// itself; any WorkflowException that escapes it is wrapped again as 2008.
			this.deleteActvMatterStampData(model);

		} catch(WorkflowException e) {

			// スタンプ情報の更新に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2008", e));
		}
	}

	/**
	 * メソッド : moveCplData2Arc<br>
	 * 内容 : 完了案件スタンプデータのアーカイブ先テーブルが存在しない場合テーブルの作成を行います。<br>
	 *        また、アーカイブテーブルへのコピーと完了テーブルからの削除を行います。
	 *
	 * @param systemMatterId
	 *            システム案件ID
	 */
	public void moveCplData2Arc(String systemMatterId) throws WorkflowException {

		try {

			//スタンプデータのアーカイブ月を取得する為、CplMatterから申請日を取得する
			CplMatter matter = new CplMatter(Locale.JAPANESE.toString(), systemMatterId);
			// The completed matter is loaded only for its apply date, which decides the archive
			// month.
			CplMatterModel cplData = matter.getMatter();

			// The apply date is split on slashes and its first two parts are joined, so a
			// yyyy/MM/dd date yields yyyyMM; a date without a slash raises
			// ArrayIndexOutOfBoundsException, which the WorkflowException catch does not handle.
			String[] applyDate = cplData.getApplyDate().split("/");
			String archiveMonth = applyDate[0] + applyDate[1];

			// 移動先のテーブル名を生成する
			String tableName = this.getArcTableName(archiveMonth);

			// 移動先のテーブルが存在しない場合、テーブルを作成します。
			if(!checkTable(tableName)) {
				CreateDao4ArcStamp create = new CreateDao4ArcStamp(super.loginGroupId);
				create.createArcStampTable(tableName);
			}

			// 完了テーブルからアーカイブテーブルへコピーします。
			UpdateDao4Engine updateDao = new UpdateDao4Engine(super.loginGroupId);
			// Copying into the archive table comes before deleting from the completed table, for
			// the same reason as in moveActvData2Cpl.
			updateDao.copyTable(tableName, CPL_STAMP_TABLE_NAME, systemMatterId);

			// 完了テーブルのデータを削除します。
			StampDataModel model = new StampDataModel();
			model.setSystemMatterId(systemMatterId);

			this.deleteCplMatterStampData(model);

		} catch(WorkflowException e) {

			// スタンプ情報の更新に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2009", e));
		}
	}

	/**
	 * テーブルが存在するかチェック
	 *
	 * @param tableName
	 *            テーブル名
	 * @return true 存在する false 存在しない
	 */
	private boolean checkTable(String tableName) throws WorkflowDAOException {

		SelectDao4Engine selectDao = new SelectDao4Engine(super.loginGroupId);

		// Existence is answered by the engine's archive-table lookup for the exact generated name.
		return selectDao.isArchiveMatterTable(tableName);
	}

	/**
	 * メソッド : existPluginInfoInTransactionFlow<br>
	 * 内容 : 指定ノードの進行中経路に、指定のスタンプ拡張プラグインが登録されているかどうかを判別します。<br>
	 *
	 * @param systemMatterId
	 *            対象案件のシステム案件ID
	 * @param nodeId
	 *            検査対象ノードID
	 * @param pluginModel
	 *            検査対象プラグイン
	 * @return true 登録されている false 登録されていない
	 */
	public boolean existPluginInfoInTransactionFlow(String systemMatterId, String nodeId, PluginModel pluginModel)
			throws WorkflowException {
		// Uses the active transaction flow, so the answer reflects the route as currently run for
		// this matter, not the master definition.
		try {
			//先に進行トランザクション経路を取得
			String lastProcessId =
				EngineMatterUtil.getLastProcessID4ActiveMatter(super.loginGroupId, systemMatterId);

			FlowManager manager =
					new FlowManager(super.loginGroupId, null);

			Flow flow =
					manager.getTransactionFlow4ActiveMatter(systemMatterId,
							lastProcessId);

			Node checkNode = flow.getNode(nodeId);

			// A node ID that is absent from the flow is an error (2033), not a false result.
			if (checkNode == null) {
				// 存在しないノードが指定されたので例外を投げます。
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2033");
			}

			// Extension plugins are grouped by extension point ID; checkPluginInfo picks the group
			// for the target's extension point.
			Map<String, PluginInfo[]> pluginInfo = checkNode.getExtensionProcess();

			return checkPluginInfo(pluginModel, pluginInfo);

		} catch (WorkflowException e) {

			// スタンプ情報の拡張プラグイン有無確認に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2032", e));
		}
		// Reached only after a failure was dispatched; if the dispatcher returns, a caller cannot
		// tell an error from a real absence.
		return false;
	}

	/**
	 * 登録されているプラグイン情報にtargetとなるプラグインが含まれているかチェックします。
	 *
	 * @param target 検査対象プラグイン
	 * @param pluginInfo 登録されている拡張プラグイン情報
	 * @return true 登録されている false 登録されていない
	 */
	private boolean checkPluginInfo(PluginModel target, Map<String, PluginInfo[]> pluginInfo) {

		if (pluginInfo == null) return false;

		// Only plugins registered under the target's extension point are compared; a missing entry
		// means no match.
		PluginInfo[] infos = pluginInfo.get(target.getExtensionPointId());

		// プラグインが一件も登録されていない
		if (infos == null) {
			return false;
		}

		// 登録されているプラグイン情報とtargetの情報が一致するものがあるかチェックする
		for (PluginInfo info : infos) {

			// プラグインIDが登録されていない場合、次のプラグイン情報へ
			if (info.getPluginId() == null) {
				// Entries without a plugin ID can never match and are skipped.
				continue;
			}

			// 登録されたプラグインのIDが一致しない場合、次のプラグイン情報へ
			if (!info.getPluginId().equals(target.getPluginId())) {
				continue;
			}

			// プラグインIDが一致した場合、プラグインパラメータも一致する場合にtrueを返す
			if(info.getParameter() == null || info.getParameter().isEmpty()) {

				// If the registered parameter is null or empty, it matches only a target whose
				// parameter is also null or empty; otherwise the loop tries the next entry.
				if(target.getParameter() == null || target.getParameter().isEmpty()) {
					return true;
				}

			} else {

				// A registered parameter with content must equal the target's parameter; a null
				// target parameter fails this equals.
				if (info.getParameter().equals(target.getParameter())) {
					return true;
				}
			}
		}

		// 指定したプラグイン情報と一致するものはなかった
		return false;
	}

	/**
	 * メソッド : existPluginInfoInMasterData<br>
	 * 内容 : 指定ノードのマスタ経路に、指定のスタンプ拡張プラグインが登録されているかどうかを判別します。<br>
	 *
	 * @param flowId
	 *            検査対象経路のフローID
	 * @param nodeId
	 *            検査対象ノードID
	 * @param applyBaseDate
	 *            適用基準日(yyyy/MM/dd)
	 * @param pluginModel
	 *            検査対象プラグイン
	 * @return true 登録されている false 登録されていない
	 */
	public boolean existPluginInfoInMasterData(String flowId, String nodeId, String applyBaseDate, PluginModel pluginModel)
			throws WorkflowException {

		// applyBaseDate must be in yyyy/MM/dd form; it selects which flow detail and which route
		// and contents versions are in force.
		try {
			// マスタ経路の取得
			Date baseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");
			SelectDao4CreateMasterFlow dao =
				new SelectDao4CreateMasterFlow(super.loginGroupId);
			// If the flow has no detail at the base date, the method reports 2033.
			MasterFlowDetailModel baseData = dao.getFlowDatailInfo(flowId, baseDate);

			//指定経路に存在しない場合
			if (baseData == null) {
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2033");
			}

			String routeId = baseData.getRouteId();
			String contentsId = baseData.getContentsId();

			// Both versions are resolved at the base date; only a missing route version is an
			// error, and a null contents version is passed on unchanged.
			String routeVersionId = dao.getRouteVersionId(routeId, baseDate);
			String contentsVersionId = dao.getContentVersionId(contentsId, baseDate);

			// 指定適用基準日時点で経路が適用されていない場合
			if (routeVersionId == null) {
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2033");
			}

			//マスタ経路の取得
			final StringBuilder masterPath = EngineFilePathUtil.getMasterRouteXmlPath(super.loginGroupId, routeId, routeVersionId);
			// The route at the resolved version is parsed from its master XML file into a Flow,
			// which supplies the node to inspect.
			final FlowXmlParser parser = new FlowXmlParser("", masterPath.toString(), false);
			final Flow createFlow = parser.getRouteInstance();

			Node node = createFlow.getNode(nodeId);

			// 指定ノードが存在しない場合
			if (node == null) {
				throw new WorkflowException("IMW.STAMP.SRV.ERR.2033");
			}

			FlowManager manager =
					new FlowManager(super.loginGroupId, null);

			// An insertion-ordered map that both setNodeContentsPlugin calls fill for the target's
			// extension point: once for node-arrival cooperation and once for action cooperation.
			Map<String, PluginInfo[]> allMap = new LinkedHashMap<String, PluginInfo[]>();

			//Nodeが実行された時にまたはNodeから脱出された時に連動するコンテンツに組み込まれたプラグインが存在しないか確認
			// NodeArriveProcess
			manager.setNodeContentsPlugin(
					baseData, routeVersionId, contentsId, contentsVersionId,
					dao, nodeId, createFlow.getNode(nodeId),
					CooperationClassify.coopClass_ContentsPluginId,
					CooperationType.coopTyp_NodeArriveProcess, pluginModel.getExtensionPointId(), allMap);

			// ActionProcess
			manager.setNodeContentsPlugin(
					baseData, routeVersionId, contentsId, contentsVersionId,
					dao, nodeId, createFlow.getNode(nodeId),
					CooperationClassify.coopClass_ContentsPluginId,
					CooperationType.coopTyp_ActionProcess, pluginModel.getExtensionPointId(), allMap);

			//対象のプラグインと適合するか
			return checkPluginInfo(pluginModel, allMap);

		} catch (WorkflowException e) {
			// スタンプ情報の拡張プラグイン有無確認に失敗しました。
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
				LevelType.ERROR, "IMW.STAMP.SRV.ERR.2032", e));
			// A failure returns false after dispatching 2032, as in the transaction-flow check.
			return false;
		}
	}

	/**
	 * アーカイブスタンプテーブルを作成するDAO
	 */
	private static class CreateDao4ArcStamp extends WorkflowDAOBase {

		/**
		 * コンストラクタ
		 *
		 * @param loginGroupId
		 *            グループID
		 */
		public CreateDao4ArcStamp(String loginGroupId) {
			super(loginGroupId);
		}


		/**
		 * スタンプテーブルの作成を行います。
		 *
		 * @param tableName
		 * 		作成するスタンプテーブルに付ける名前
		 * @throws WorkflowDAOException
		 */
		void createArcStampTable(String tableName) throws WorkflowDAOException {

			// The DDL comes from the SQL resource keyed create.arc.stamp.data, and its
			// %%%TABLE_NAME%%% placeholder is replaced as text, because JDBC parameters cannot
			// stand for table names.
			String sql = super.getSQLString("create.arc.stamp.data");
			sql = sql.replace("%%%TABLE_NAME%%%", tableName);

			Connection conn = null;
			PreparedStatement stmt = null;

			try {

				conn = super.getConnection();
				stmt = conn.prepareStatement(sql);

				// executeUpdate runs the DDL, and its return value is not used.
				stmt.executeUpdate();

			} catch (SQLException e) {

				// SQL failures become WorkflowDAOException 2010 carrying the table name.
				throw new WorkflowDAOException("IMW.STAMP.SRV.ERR.2010", e, tableName);

			} finally {

				// The statement is always closed, but the connection is closed here only in server
				// mode; in other modes this method leaves it open.
				super.closeStatement(stmt);

				// サーバモードの場合のみ明示的にConnection開放
				if (UnitModeUtil.getInstance().isServerMode())
					super.closeConnection(conn);
			}

		}
	}

}
