/*
 * Auto-approves a newly arrived node for the user who handled the node just before it, when that
 * node ended in approve, apply or re-apply. That single user code becomes a one-element list for
 * approve in the base class, so the lock and retry rules there apply.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive.autoproc;

import java.util.ArrayList;
import java.util.List;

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
 * ワークフロー到達時に、直前のノードを処理したユーザーが
 * 到達ノードの実行可能ユーザーに存在する場合、自動的に承認します。<br>
 * 承認の際には排他制御をかけています。<br>
 * リトライ回数と待ち時間はworkflow.confファイルの下記項目から取得します。<br>
 * arrive-approve-at-sametime-retry-count(承認成功までのリトライ回数)<br>
 * arrive-approve-at-sametime-wait-second(リトライ処理時の待ち時間：秒数で設定)<br>
 * <p>
 * @see WorkflowArriveProcessEventListener
 */
public class AutoProcSerialApproveUserEvent extends AbstractAutoProcEvent {

	@Override
	public boolean execute(WorkflowArriveProcessParameter workflowParam) throws WorkflowException {

		try {
			// 前の承認ノードのユーザーコードを取得する。
			String approveUserCd = workflowParam.getPreNodeAuthUserCd();
			// 前の承認ノードの実行結果を取得する。
			String nodeResult = workflowParam.getPreNodeResultStatus();

			// 直前のノードのユーザーが存在し、実行結果が承認・申請・再申請の場合のみ処理する
			boolean approveFlag =
				(approveUserCd != null && nodeResult != null)
					&& (nodeResult.equals(TaskStatus.APPROVE.toString()) || nodeResult.equals(TaskStatus.APPLY.toString()) || nodeResult.equals(TaskStatus.REAPPLY.toString()));
			// A missing user or result, or any other outcome, ends the method with true and no
			// approval.
			if(!approveFlag) {
				return true;
			}

			List<String> approveUserCds = new ArrayList<String>();
			approveUserCds.add(approveUserCd);

			approve(workflowParam, approveUserCds);

			return true;

		} catch (WorkflowException e) {
			// A caught WorkflowException is reported instead of thrown, and the false return tells
			// the caller that auto-approval failed.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9031", e));
		}

		return false;
	}
}
