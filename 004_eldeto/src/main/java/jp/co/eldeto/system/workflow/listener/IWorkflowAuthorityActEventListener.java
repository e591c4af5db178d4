package jp.co.eldeto.system.workflow.listener;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityEventListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;

/**
 * 権限の対象ユーザを取得する処理
 *
 */
public interface IWorkflowAuthorityActEventListener extends IWorkflowAuthorityEventListener {

	/**
	 * 権限の対象ユーザを取得します。
	 * @param authParam 権限情報
	 * @param startDate 開始日
	 * @param endDate 終了日
	 * @return 対象ユーザの配列
	 * @throws WorkflowException ワークフロー例外
	 */
	public TargetActUserDataModel[] getTargetActUserList(
			WorkflowAuthorityParameter authParam,
			Date startDate, Date endDate) throws WorkflowException;


}
