/*
 * Finds active tasks on branch-end nodes whose matching nodes have no active task in the same
 * matter, so that the shared alert base can report them at error level. getTargetTaskInfo loads
 * the active tasks of matters that include a branch end and groups them by system matter ID. For
 * each matter it loads the latest transaction flow and keeps a branch-end task when no other task
 * in the group sits on a node the flow lists as that node's branch-union closed nodes. The other
 * overrides supply the message-resource texts for the classification, batch name and message.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.workflow.code.AlertLevel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 停止した分かれ終了ノードを検出するバッチ。<br>
 *
 */
public class StopBranchEndNodeDetectJobScheduler extends AlertJobSchedulerCommon implements Job{

	/**
	 * アラート種別
	 *
	 * @return アラート種別
	 */
	@Override
	String getAlertClassify(){
		return WorkflowUtil.getMessage("IMW.CAP.4003");
	}

	/**
	 * バッチ名
	 *
	 * @return バッチ名
	 */
	@Override
	String getBatchName(){
		return WorkflowUtil.getMessage("IMW.CAP.4011");
	}

	/**
	 * アラートレベル
	 *
	 * @return アラートレベル
	 */
	@Override
	String getAlertLevel(){
		return AlertLevel.alertLevel_Error.toString();
	}

	/**
	 * アラートメッセージ
	 *
	 * @param args パラメータ
	 * @return アラートメッセージ
	 */
	@Override
	String getAlertMessage(final String...args){
		return WorkflowUtil.getMessage("IMW.LOG.WRN.4208", args);
	}

	/**
	 * バッチ対象タスク情報を取得する。
	 *
	 * @param loginGroupId ログイングループ名
	 * @param locale ロケール情報
	 * @return バッチ対象タスク情報
	 * @throws WorkflowDAOException プロセス実行時に発生した例外を処理します。
	 */
	@Override
	ActvTaskDataModel[] getTargetTaskInfo(final String loginGroupId, final Locale locale) throws WorkflowDAOException{

		// DAOクラス
		final SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);

		// 分かれ終了を含むアクティブタスク情報を取得
		final ActvTaskDataModel[] allModels = batchDao.getIncludeBranchEndTaskInfo();
		// A null result from the DAO is returned as null, while matters with no qualifying task
		// give an empty array at the end.
		if(allModels == null){
			return null;
		}

		// アクティブタスクをアクティブ案件毎に配列にしてMapに格納
		final Map<String, ActvTaskDataModel[]> arrangeMap = new HashMap<String, ActvTaskDataModel[]>();
		for(final ActvTaskDataModel arrangeModel : allModels){
			if(!arrangeMap.containsKey(arrangeModel.getSystemMatterId())){
				// A matter's array grows by one copied slot per task, so tasks keep their DAO
				// order; three tasks of one matter end as a three-element array after two copies.
				arrangeMap.put(arrangeModel.getSystemMatterId(), new ActvTaskDataModel[]{arrangeModel});
			}else{
				final ActvTaskDataModel[] org = arrangeMap.get(arrangeModel.getSystemMatterId());
				final ActvTaskDataModel[] news = new ActvTaskDataModel[org.length + 1];
				System.arraycopy(org, 0, news, 0, org.length);
				news[news.length - 1] = arrangeModel;
				arrangeMap.put(arrangeModel.getSystemMatterId(), news);
			}
		}

		// ノード種別が分かれ終了で、かつ対応するノードのタスクが同じ案件に含まれていないもの
		final List<ActvTaskDataModel> alertList = new ArrayList<ActvTaskDataModel>();
		// HashMap iteration order sets the order of matters in the returned array.
		for(final ActvTaskDataModel[] checkModels : arrangeMap.values()){

			// 最新のフロー情報を取得
			final Flow flow;
			try{
				// Every task in a group shares one system matter ID, and each group is created
				// holding one task, so the first element always exists and stands for the group.
				final String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, checkModels[0].getSystemMatterId());
				final FlowManager manager = new FlowManager(loginGroupId, locale);
				flow = manager.getTransactionFlow4ActiveMatter(checkModels[0].getSystemMatterId(), lastProcessId);
			}catch(WorkflowException e){
				// Any flow lookup failure aborts the whole scan, wrapped to fit the declared DAO
				// exception.
				throw new WorkflowDAOException(e);
			}

			for(final ActvTaskDataModel checkModel : checkModels){

				// ノード種別が分かれ終了以外は抽出対象外
				if(!NodeType.nodeTyp_Branch_End.toString().equals(checkModel.getNodeType())){
					continue;
				}

				final Node node = flow.getNode(checkModel.getNodeId());
				final String[] closedNodeIds = node.getBranchUnionClosedNodeIds();

				// 対応するノードが含まれていなければ抽出対象
				boolean findFlag = false;
				for(final ActvTaskDataModel checkModel2 : checkModels){
					// Tasks on the same node as the branch end, including the branch-end task
					// itself, never count as a match.
					if(checkModel.getNodeId().equals(checkModel2.getNodeId())){
						continue;
					}
					// One task on any closed node is enough: with closed nodes {A, B}, a task on B
					// clears the branch end, while tasks only on C leave it flagged.
					if(Arrays.asList(closedNodeIds).contains(checkModel2.getNodeId())){

						// 対応するノードが含まれていれば処理中断
						findFlag = true;

						break;
					}
				}
				if(!findFlag){
					alertList.add(checkModel);
				}
			}
		}

		// アラート対象のタスク情報を返す
		return alertList.toArray(new ActvTaskDataModel[0]);
	}
}
