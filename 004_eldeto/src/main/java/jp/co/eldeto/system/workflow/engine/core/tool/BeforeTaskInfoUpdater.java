/*
 * Static helpers that maintain before-task rows, which link a system matter and node ID to a
 * before-task ID, plus a check of whether a node allows push-back. insertBeforeTask adds a row for
 * a node. updateBeforeTask moves a completed node's rows onto the start node, or deletes them when
 * the start node already holds the same before-task ID. The two delete methods remove either each
 * matching row or every row for a node. Each write opens its own UpdateDAOImpl for the given
 * group, and DAO failures are rethrown as CoreException with a code per operation.
 */
package jp.co.eldeto.system.workflow.engine.core.tool;

import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.BeforeTaskDataModel;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

public final class BeforeTaskInfoUpdater {
	
	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private BeforeTaskInfoUpdater() {
	}
	
	/**
	 * ノードがプッシュバック可能なノードかを判断する。<br>
	 * @param node ノード
	 * @return true:可能、false:不可能
	 */
	public static boolean isEnablePbk(Node node) {
		
		// A node with no enabled action list cannot push back.
		if (node.getEnableActionList() == null) {
			return false;
		}

		for (String check : node.getEnableActionList()) {
			// Push-back is allowed only when an enabled action equals the string form of
			// ProcessType.procTyp_pbk.
			if (ProcessType.procTyp_pbk.toString().equals(check)) {
				return true;
			}
		}
		return false;
	}
	
	public static void insertBeforeTask(String groupId,
			String systemMatterId, String beforeTaskId, String startNodeId) throws EngineException {
		try {
			/*
			 * 前タスクIDの先着を登録する。
			 * ・先着が実行完了済の場合は次の業務でユニークチェックになり更新されない
			 * ・同着の場合は先着で登録したものが優先される
			 */
			BeforeTaskDataModel model = new BeforeTaskDataModel();
			model.setSystemMatterId(systemMatterId);
			model.setNodeId(startNodeId);
			model.setBeforeTaskId(beforeTaskId);
			// New rows are stored with invalidFlag "0".
			model.setInvalidFlag("0");

			UpdateDAO dao = new UpdateDAOImpl(groupId);
			dao.insert(model);
		} catch (WorkflowDAOException e) {
			throw new CoreException("IMW.SRV.ERR.0015", e);
		}
	}
	
	public static void updateBeforeTask(String groupId, String systemMatterId,
			String startNodeId, String completeNodeId) throws EngineException {
		try {
			/*
			 * 前タスクIDの更新
			 * ・差し戻りなど、1つのノードが先着の更新→さらに次の業務で更新→ユニークチェックで落ちることがある
			 */
			UpdateDAO dao = new UpdateDAOImpl(groupId);
			BeforeTaskDataModel model = new BeforeTaskDataModel();
			model.setSystemMatterId(systemMatterId);
			model.setNodeId(completeNodeId);
			
			// Example: the start node holds before-task IDs {T1} and the completed node holds {T1,
			// T2}. T1 is shared, so the completed node's rows are deleted instead of being renamed
			// to the start node, which per the note above can fail the unique check.
			if (checkUnique(groupId, systemMatterId, startNodeId, completeNodeId)) {
				dao.delete(model);
			} else {
				// Otherwise the completed node's rows are rewritten to point at startNodeId.
				model.setUpdNodeId(startNodeId);
				dao.update(model);
			}

		} catch (WorkflowDAOException e) {
			throw new CoreException("IMW.SRV.ERR.0016", e);
		}
	}

	private static boolean checkUnique(String groupId, String systemMatterId,
			String startNodeId, String completeNodeId) throws WorkflowDAOException {
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		
		BeforeTaskDataModel[] startModels = dao.getBeforeTaskIdWithBeforeTask(systemMatterId, startNodeId);
		BeforeTaskDataModel[] completedModels = dao.getBeforeTaskIdWithBeforeTask(systemMatterId, completeNodeId);

		// Every pair of before-task IDs from the two nodes is compared; the first match returns
		// true, and an empty result on either side gives false.
		for (BeforeTaskDataModel startModel : startModels) {
			for (BeforeTaskDataModel completedModel : completedModels) {
				if (startModel.getBeforeTaskId().equals(completedModel.getBeforeTaskId())) {
					// 重複があるので更新しない
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 前タスク情報を削除する。<br>
	 * @param groupId グループID
	 * @param systemMatterId システム案件ID
	 * @param completeNodeId ノードID
	 * @param deleteAllFlag true:すべて、false:現在のプロセスで起動しているもののみ
	 * @throws EngineException 削除エラー
	 */
	public static void deleteBeforeTask(String groupId, String systemMatterId,
			String completeNodeId, boolean deleteAllFlag) throws EngineException {
		try {
			SelectDao4Engine dao = new SelectDao4Engine(groupId);
			BeforeTaskDataModel[] beforeTaskData = null;
			// deleteAllFlag chooses between every row aimed at this node and only those tied to
			// the current process.
			if (deleteAllFlag) {
				// 自分のノードに向かうすべてのBeforeTaskを検索
				beforeTaskData = dao.getBeforeTaskWithNodeId(systemMatterId, completeNodeId);
			} else {
				// 現在のプロセスで起動しているBeforeTaskのみを検索
				beforeTaskData = dao.getBeforeTaskWithCplTask(systemMatterId, completeNodeId);
			}
			
			// 前タスクIDを削除
			for (BeforeTaskDataModel beforeTask : beforeTaskData) {
				// Each found row is deleted by matter, its own node ID and its before-task ID, so
				// only those exact rows are removed.
				BeforeTaskDataModel deleteModel = new BeforeTaskDataModel();
				deleteModel.setSystemMatterId(systemMatterId);
				deleteModel.setNodeId(beforeTask.getNodeId());
				deleteModel.setBeforeTaskId(beforeTask.getBeforeTaskId());
				UpdateDAO updDao = new UpdateDAOImpl(groupId);
				
				// 絶対に削除されるはずなので戻り値は特に見ない
				updDao.delete(deleteModel);
			}
		} catch (WorkflowDAOException e) {
			throw new CoreException("IMW.SRV.ERR.0014", e);
		}
	}

	/**
	 * ノードIDをもとに前タスク情報を削除する<br>
	 * @param groupId グループID
	 * @param systemMatterId システム案件ID
	 * @param completeNodeId ノードID
	 * @throws EngineException 削除エラー
	 */
	public static void deleteBeforeTaskWithNodeId(String groupId, String systemMatterId,
			String completeNodeId) throws EngineException {
		try {
			// 前タスクIDを削除
			BeforeTaskDataModel deleteModel = new BeforeTaskDataModel();
			deleteModel.setSystemMatterId(systemMatterId);
			deleteModel.setNodeId(completeNodeId);
			UpdateDAO updDao = new UpdateDAOImpl(groupId);
			
			// 絶対に削除されるはずなので戻り値は特に見ない
			updDao.delete(deleteModel);
		} catch (WorkflowDAOException e) {
			throw new CoreException("IMW.SRV.ERR.0024", e);
		}
	}
}
