/*
 * Chooses, for each node in the latest flow history, the history entry that a user should see.
 * getProcessHistoryForDisplay groups the full history by node ID, indexes the active nodes by ID,
 * then walks the latest list in order. A node waiting for a reservation is replaced by its last
 * RESERVE entry, and entries that checkDisplayStatus rejects are dropped. An entry with a restore
 * status is replaced by the node's newest entry whose process type is set and is not procTyp_pbk
 * and whose status checkDisplayStatusForRestoredNode accepts. The three private checks hold the
 * status sets.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;

/**
 * ワークフローにおいて、経路の処理履歴からユーザーに表示する処理履歴を取得するクラス
 *
 */
public final class WorkflowFlowResultUtil {
	/**
	 * 現在のActiveノード状態を考慮して、表示する処理履歴を取得するUtil。
	 * 
	 * @param latestList 最新フロー履歴
	 * @param allList 実行フロー履歴
	 * @param actvNodeList 稼働ノード一覧
	 * @return MatterProcessHistoryModel[] 処理履歴一覧
	 */
	public static MatterProcessHistoryModel[] getProcessHistoryForDisplay(MatterProcessHistoryModel[] latestList,
			MatterProcessHistoryModel[] allList, MatterActvNodeModel[] actvNodeList) {
		ArrayList<MatterProcessHistoryModel> list = new ArrayList<MatterProcessHistoryModel>();
		// A null or empty latest list gives an empty array; allList, however, is iterated without
		// a null check and must be non-null.
		if (latestList == null || latestList.length == 0) return new MatterProcessHistoryModel[0];
		
		//ノードごとのフロー履歴マップを作成
		Map<String, ArrayList<MatterProcessHistoryModel>> allHistMap = new HashMap<String, ArrayList<MatterProcessHistoryModel>> ();
		// Entries keep their allList order within each node, so scanning a node's list from the
		// end finds the newest match first.
		for (MatterProcessHistoryModel histModel : allList) {
			String nodeIdWork = histModel.getNodeId();
			if (allHistMap.containsKey(nodeIdWork)) {
				ArrayList<MatterProcessHistoryModel> histListWork = allHistMap.get(nodeIdWork);
				histListWork.add(histModel);
			}
			else {
				ArrayList<MatterProcessHistoryModel> histListWork = new ArrayList<MatterProcessHistoryModel>();
				histListWork.add(histModel);
				allHistMap.put(nodeIdWork, histListWork);
			}
		}
		
		//現在のActiveノードのMapを作成
		Map<String, MatterActvNodeModel> actvNodeMap = new HashMap<String, MatterActvNodeModel>();
		// actvNodeList may be null, in which case no node counts as waiting for a reservation.
		if (actvNodeList != null) {
			for (MatterActvNodeModel actvNode : actvNodeList) {
				actvNodeMap.put(actvNode.getNodeId(), actvNode);
			}
		}
		
		//最新の履歴からループ
		for (MatterProcessHistoryModel model : latestList) {
			
			//ノードのフロー履歴一覧を取得
			ArrayList<MatterProcessHistoryModel> histListWork = allHistMap.get(model.getNodeId());

			//現在のアクティブノードが予約待ちの場合、該当ノードの予約が表示可能かどうかをチェック
			if (actvNodeMap.containsKey(model.getNodeId()) && 
					TaskStatus.RESERVEWAIT.toString().equals(actvNodeMap.get(model.getNodeId()).getStatus())) {
				//一番最後の予約を表示させる
				for (int cnt = histListWork.size()-1; cnt >= 0; cnt--) {
					// histListWork is null for a node with no entries in allList, so a node in the
					// reservation-wait or restore case must appear there.
					MatterProcessHistoryModel histWork = histListWork.get(cnt);
					if (model.getNodeId().equals(histWork.getNodeId()) && 
							TaskStatus.RESERVE.toString().equals(histWork.getStatus())) {
						// If the node has no RESERVE entry, model stays the latest entry and is
						// judged by its own status below.
						model = histWork;
						break;
					}
				}
			}
			
			//表示可能履歴の場合は処理
			if (checkDisplayStatus(model.getStatus())) {
				//リストアされたノード履歴のステータスをチェックする
				//その場合は、一番最新の可視な履歴を代わりに表示する
				if (checkRestoreStatus(model.getStatus())) {
					
					//一番最後から、リストアされる直前の経路までループ
					for (int cnt = histListWork.size()-1; cnt >= 0; cnt--) {
						MatterProcessHistoryModel histWork = histListWork.get(cnt);
						// Example: a node's history is APPLY, APPROVE, APPROVERESTORE and the
						// latest entry is APPROVERESTORE; the scan from the end skips
						// APPROVERESTORE, whose status is not in the restored-node set, and takes
						// APPROVE if its process type is set and is not procTyp_pbk.
						if (model.getNodeId().equals(histWork.getNodeId()) &&
								histWork.getProcessType() != null && !"".equals(histWork.getProcessType()) &&
								!ProcessType.procTyp_pbk.toString().equals(histWork.getProcessType()) &&
								checkDisplayStatusForRestoredNode(histWork.getStatus())) {
							
							model = histWork;
							break;
						}
					}
				}
				
				// When no earlier entry matches, the restore entry itself is shown, since it
				// already passed checkDisplayStatus.
				list.add(model);
			}
		}
		// The result follows the order of latestList and has at most as many entries.
		return list.toArray(new MatterProcessHistoryModel[list.size()]);
	}
	
	/**
	 * 処理履歴を表示して良い経路かチェックする
	 * 
	 * @param status ステータス
	 * @return boolean true:表示可 false:表示不可
	 */
	private static boolean checkDisplayStatus(String status) {
		// A null or unlisted status gives false, because equals is called on the constant's
		// string, never on the argument.
		return TaskStatus.APPLY.toString().equals(status) ||
				TaskStatus.APPLYRESTORE.toString().equals(status) ||
				TaskStatus.APPROVE.toString().equals(status) ||
				TaskStatus.APPROVEEND.toString().equals(status) ||
				TaskStatus.APPROVERESTORE.toString().equals(status) ||
				TaskStatus.DENY.toString().equals(status) ||
				TaskStatus.DISCONTINUE.toString().equals(status) ||
				TaskStatus.MATTERHANDLE.toString().equals(status) ||
				TaskStatus.REAPPLY.toString().equals(status) ||
				TaskStatus.REAPPLYRESTORE.toString().equals(status) ||
				TaskStatus.RESERVE.toString().equals(status);
	}
	
	/**
	 * リストアされたノード履歴に処理履歴を表示して良い経路かチェックする
	 * 
	 * @param status ステータス
	 * @return boolean true:表示可 false:表示不可
	 */
	private static boolean checkDisplayStatusForRestoredNode(String status) {
		// This is the display set without the restore statuses and RESERVE, so a restored entry is
		// never replaced by another restore or by a reservation.
		return TaskStatus.APPLY.toString().equals(status) ||
				TaskStatus.APPROVE.toString().equals(status) ||
				TaskStatus.APPROVEEND.toString().equals(status) ||
				TaskStatus.DENY.toString().equals(status) ||
				TaskStatus.DISCONTINUE.toString().equals(status) ||
				TaskStatus.MATTERHANDLE.toString().equals(status) ||
				TaskStatus.REAPPLY.toString().equals(status);
	}
	
	/**
	 * リストア時のステータスかをチェックする
	 * 
	 * @param status ステータス
	 * @return boolean true:リストア false:リストア以外
	 */
	private static boolean checkRestoreStatus(String status) {
		// Every restore status also passes checkDisplayStatus, so the restore branch only runs on
		// entries already judged displayable.
		return TaskStatus.APPLYRESTORE.toString().equals(status) || 
			TaskStatus.REAPPLYRESTORE.toString().equals(status) ||
			TaskStatus.APPROVERESTORE.toString().equals(status);
	}
}
