/*
 * Auto-approves a newly arrived node for a user who approved that same node earlier in the
 * matter's history. execute checks the previous node's result and loads the history list. It
 * passes that list and the arrived node ID to getApproveUser, whose users approve in the base
 * class tries in order.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive.autoproc;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

/**
 *
 * <B>クラス概要:</B>
 * ワークフローの到達処理の後処理イベントです。
 * <p>
 * ワークフロー到達時に、到達ノードで以前承認済みのユーザーが
 * 到達ノードの実行可能ユーザーに存在する場合、自動的に承認します。<br>
 * 承認の際には排他制御をかけています。<br>
 * リトライ回数と待ち時間はworkflow.confファイルの下記項目から取得します。<br>
 * arrive-approve-at-sametime-retry-count(承認成功までのリトライ回数)<br>
 * arrive-approve-at-sametime-wait-second(リトライ処理時の待ち時間：秒数で設定)<br>
 * @see WorkflowArriveProcessEventListener
 */
public class AutoProcReprocessUserEvent extends AbstractAutoProcEvent {

	@Override
	public boolean execute(WorkflowArriveProcessParameter workflowParam) throws WorkflowException {

		try {
			if (workflowParam == null) {
				return true;
			}

			String nodeResult = workflowParam.getPreNodeResultStatus();
			if (nodeResult == null
					|| (!TaskStatus.APPLY.toString().equals(nodeResult)
							&& !TaskStatus.REAPPLY.toString().equals(nodeResult)
							&& !TaskStatus.APPROVE.toString().equals(nodeResult))) {
				return true;
			}

			ActvMatter manager = new ActvMatter(workflowParam.getLocaleId(),
					workflowParam.getSystemMatterId());
			MatterProcessHistoryModel[] models = manager.getProcessHistoryList();

			String targetNode = workflowParam.getNodeId();

			// A null node ID would make targetNode.equals in getApproveUser throw, so it is
			// rejected here along with an empty history.
			if (models == null || models.length <= 0 || targetNode == null) {
				return true;
			}

			// An empty user list still reaches approve, which reads its settings and then approves
			// no one.
			approve(workflowParam, getApproveUser(targetNode, models));

			return true;

		} catch (WorkflowException e) {
			// Reported with this event's own message code, after which the method returns false.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9030", e));
		}

		return false;
	}

	/**
	 * 対象の承認ユーザーのリストを取得します。
	 * @param targetNode 到達ノードID
	 * @param models プロセス履歴リスト
	 * @return 承認対象のユーザーリスト
	 * @throws WorkflowException ワークフロー例外
	 */
	private List<String> getApproveUser(String targetNode, MatterProcessHistoryModel[] models)
		throws WorkflowException {

		List<String> approveUserCds = new ArrayList<String>();

		// Walking the array from the last element backwards puts later entries first, and approve
		// takes the first listed user who is still executable. For example, entries A, B, A yield
		// the list A, B.
		for(int i = (models.length - 1) ; i >= 0 ; i--) {
			// 以下の条件を満たすユーザーを重複なく対象とする。
			// ①ノードIDが同一であること
			// ②ノード種別が承認または動的承認であること
			// ③ノードステータスが承認であること
			if(targetNode.equals(models[i].getNodeId())
					&& (NodeType.nodeTyp_Approve.toString().equals(models[i].getNodeType())
							|| NodeType.nodeTyp_Dynamic.toString().equals(models[i].getNodeType()))
					&& (TaskStatus.APPROVE.toString().equals(models[i].getStatus())
							|| TaskStatus.APPROVERESTORE.toString().equals(models[i].getStatus()))
					&& !approveUserCds.contains(models[i].getAuthUserCode())) {
				approveUserCds.add(models[i].getAuthUserCode());
			}
		}

		return approveUserCds;
	}
}
