package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.Locale;

import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.workflow.code.AlertLevel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 停止した分かれ開始ノードを検出するバッチ。<br>
 *
 */
public class StopBranchStartNodeDetectJobScheduler extends AlertJobSchedulerCommon implements Job{

	/**
	 * アラート種別
	 *
	 * @return アラート種別
	 */
	@Override
	String getAlertClassify(){
		// Same error level as the branch-end check; only the captions and message key differ.
		return WorkflowUtil.getMessage("IMW.CAP.4002");
	}

	/**
	 * バッチ名
	 *
	 * @return バッチ名
	 */
	@Override
	String getBatchName(){
		return WorkflowUtil.getMessage("IMW.CAP.4012");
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
	String getAlertMessage(final String... args){
		// The selection of stopped branch starts is done entirely by the DAO query, with no
		// filtering in Java.
		return WorkflowUtil.getMessage("IMW.LOG.WRN.4207", args);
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

		// 分かれ開始のアクティブタスク情報を取得
		return batchDao.getSingleBranchTaskInfo();
	}
}
