/*
 * Manages stored monitoring flows and monitoring matters for administration. Each has its own
 * create, update and delete operations, with a conditional search for flows and an unconditional
 * listing of matters. Each call builds a new UpdateDAOImpl or SelectDao4MonitoringData bound to
 * the inherited loginGroupId, so no other state is shared and calls may come in any order.
 * Arguments are checked first, and null or empty input reports IMW.SRV.ERR.2200. DAO exceptions
 * are wrapped as ERROR-level WorkflowApplicationExceptions with a code for each operation and the
 * cause attached.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringMatterDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MonitoringData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 監視プロセス関連の管理クラス。<br>
 */
public class MonitoringManager extends AbstractBase {

	/**
	 * インスタンスを生成する。<br>
	 */
	public MonitoringManager() {
		// The no-argument form passes a null group id to the base class.
		this(null);
	}

	/**
	 * インスタンスを生成する。<br>
	 * 
	 * @param loginGroupId ログイングループ
	 */
	public MonitoringManager(String loginGroupId) {
		// The base class keeps the group id read by every DAO constructed below; the second base
		// argument is always null here.
		super(loginGroupId, null);
	}

	/**
	 * 監視プロセスをデータに登録する。<br>
	 * 監視ワークフローが登録されるだけで、案件は登録されない。<br>
	 * 
	 * @param monitoringFlowModel 監視フローデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void createMonitoringFlowData(MonitoringFlowDataModel... monitoringFlowModel) throws WorkflowException{
		
		// Both a null array and an empty varargs call are rejected before any DAO exists.
		if(monitoringFlowModel == null || monitoringFlowModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Runs only when dispatchException returns normally, leaving nothing stored.
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Every flow must be inserted: two models with a returned count of one report
			// IMW.SRV.ERR.2267, the same code used for a DAO exception below.
			if(dao.insert(monitoringFlowModel) != monitoringFlowModel.length){
				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2267"));
			}
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2267", e));
		}
	}

	/**
	 * 監視プロセスのデータを更新する。
	 * 
	 * @param monitoringFlowModel 監視フローデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void updateMonitoringFlowData(MonitoringFlowDataModel... monitoringFlowModel) throws WorkflowException{
		
		if(monitoringFlowModel == null || monitoringFlowModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any total above zero counts as success, so two models with one affected row pass; a
			// total of 0 reports IMW.SRV.ERR.2268.
			if(dao.update(monitoringFlowModel) < 1){
				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2268"));
			}

		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2268", e));
		}
	}

	/**
	 * 監視プロセスをデータから削除する。
	 * 
	 * @param monitoringFlowModel 監視フローデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void deleteMonitoringFlowData(MonitoringFlowDataModel... monitoringFlowModel) throws WorkflowException{
		
		if(monitoringFlowModel == null || monitoringFlowModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any result of delete is ignored; only a WorkflowDAOException is reported, with code
			// IMW.SRV.ERR.2285.
			dao.delete(monitoringFlowModel, true);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2285", e));
		}
	}

	/**
	 * 指定された条件の監視フローデータを取得する。
	 * 
	 * @param monitoringFlowSearchConditionInfo 監視フロー検索情報
	 * @return 監視フローデータモデル
	 * @throws WorkflowException WF例外
	 */
	public MonitoringFlowDataModel[] getMonitoringFlowDataList(MonitoringFlowDataSearchConditionInfo monitoringFlowSearchConditionInfo) throws WorkflowException{
		
		// Only a null condition is rejected; its contents are left to the DAO.
		if(monitoringFlowSearchConditionInfo == null){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		
		SelectDao4MonitoringData dao = new SelectDao4MonitoringData(loginGroupId);
		// Remains null if the DAO throws and dispatching returns, so the caller may get null
		// instead of an array.
		MonitoringFlowDataModel[] rtnObj = null;
		
		try{
			rtnObj = dao.getMonitoringFlowDataList(monitoringFlowSearchConditionInfo);
		}catch(WorkflowDAOException e){
			// IMW.SRV.ERR.2258 is also used by getMonitoringMatterDataList, so the wrapped cause
			// is what tells the two searches apart.
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2258", e));
		}
		
		return rtnObj;
	}

	/**
	 * 監視案件ワークフローをデータに登録する。<br>
	 * 
	 * @param monitoringMatterModel 監視案件データモデル
	 * @throws WorkflowException WF例外
	 */
	public void createMonitoringMatterData(MonitoringMatterDataModel... monitoringMatterModel) throws WorkflowException{
		
		if(monitoringMatterModel == null || monitoringMatterModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// The insert count must equal the number of matter models: three models need a count
			// of three, otherwise IMW.SRV.ERR.2270 is reported.
			if(dao.insert(monitoringMatterModel) != monitoringMatterModel.length){

				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2270"));
			}

		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2270", e));
		}
	}

	/**
	 * 監視案件ワークフローのデータを更新する。
	 * 
	 * @param monitoringMatterModel 監視案件データモデル
	 * @throws WorkflowException WF例外
	 */
	public void updateMonitoringMatterData(MonitoringMatterDataModel... monitoringMatterModel) throws WorkflowException{
		
		if(monitoringMatterModel == null || monitoringMatterModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// As with flow updates, a positive total is enough; only a total of 0 reports
			// IMW.SRV.ERR.2271.
			if(dao.update(monitoringMatterModel) < 1){
				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2271"));
			}

		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2271", e));
		}
	}

	/**
	 * 監視案件ワークフローをデータから削除する。
	 * 
	 * @param monitoringMatterModel 監視案件データモデル
	 * @throws WorkflowException WF例外
	 */
	public void deleteMonitoringMatterData(MonitoringMatterDataModel... monitoringMatterModel) throws WorkflowException{
		
		if(monitoringMatterModel == null || monitoringMatterModel.length == 0){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any returned value is ignored; failures here are reported with IMW.SRV.ERR.2272.
			dao.delete(monitoringMatterModel, true);

		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2272", e));
		}
	}

	/**
	 * 監視案件データ情報を取得する。
	 * @return 監視案件データモデル
	 * @throws WorkflowException WF例外
	 */
	public MonitoringMatterDataModel[] getMonitoringMatterDataList() throws WorkflowException{
		
		// Takes no condition, so there is no argument check and the DAO is built straight away.
		SelectDao4MonitoringData dao = new SelectDao4MonitoringData(loginGroupId);
		MonitoringMatterDataModel[] rtnObj = null;
		
		try{
			rtnObj = dao.getMonitoringMatterDataList();
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2258", e));
		}
		
		// Returns null after a failed read when dispatching returns; otherwise returns whatever
		// array the DAO produced.
		return rtnObj;
	}
}
