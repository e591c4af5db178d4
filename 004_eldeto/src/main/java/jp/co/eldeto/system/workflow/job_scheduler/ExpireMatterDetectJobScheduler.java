/*
 * Fills in the hooks of AlertJobSchedulerCommon for detecting tasks that have stayed past their
 * deadline longer than a configured span, and for the texts of their alerts. getTargetTaskInfo
 * reads proc-processing-date and proc-processing-time and validates them. It then stores them in
 * the date and time fields and asks SelectDao4JobScheduler for expired matters relative to now
 * minus that span. getAlertMessage puts the stored values in front of its own arguments, so it
 * relies on getTargetTaskInfo having succeeded first.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.workflow.code.AlertLevel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 経過日数超過案件の検出と通知<br>
 */
public class ExpireMatterDetectJobScheduler extends AlertJobSchedulerCommon implements Job {
	/** 条件 日 時間 */
	private String date;
	/**
	 * Both fields are set only by getTargetTaskInfo after validation and read by getAlertMessage.
	 * Each stays null until then, and one may be null or empty when only the other parameter is
	 * configured.
	 */
	private String time;
	/*
	 * (非 Javadoc)
	 * <P>
	 * @see jp.co.eldeto.system.workflow.job_scheduler.AlertJobSchedulerCommon#getAlertClassify()
	 */
	@Override
	String getAlertClassify() {
		return WorkflowUtil.getMessage("IMW.CAP.4004");
	}

	/*
	 * (非 Javadoc)
	 * <P>
	 * @see jp.co.eldeto.system.workflow.job_scheduler.AlertJobSchedulerCommon#getAlertLevel()
	 */
	@Override
	String getAlertLevel() {
		return AlertLevel.alertLevel_Warn.toString();
	}

	/*
	 * (非 Javadoc)
	 * <P>
	 * @see jp.co.eldeto.system.workflow.job_scheduler.AlertJobSchedulerCommon#getAlertMessage(java.lang.String[])
	 */
	@Override
	String getAlertMessage(String... args) {
		//経過日数・経過時間の後に引数を続ける
		List<String> argList = new ArrayList<String>();
		// The elapsed days and hours always come first, ahead of the caller's arguments, in the
		// message parameters.
		argList.add(date);
		argList.add(time);
		for(String tmp : args) {
			argList.add(tmp);
		}
		return WorkflowUtil.getMessage("IMW.LOG.WRN.4209", argList.toArray(new String[0]));
	}

	/*
	 * (非 Javadoc)
	 * <P>
	 * @see jp.co.eldeto.system.workflow.job_scheduler.AlertJobSchedulerCommon#getBatchName()
	 */
	@Override
	String getBatchName() {
		return WorkflowUtil.getMessage("IMW.CAP.4008");
	}

	/*
	 * (非 Javadoc)
	 * <P>
	 * @see jp.co.eldeto.system.workflow.job_scheduler.AlertJobSchedulerCommon#getTargetTaskInfo(java.lang.String, java.util.Locale)
	 */
	@Override
	ActvTaskDataModel[] getTargetTaskInfo(String loginGroupId, Locale locale) throws WorkflowDAOException {
		// These locals shadow the fields, which are assigned only once both values have passed
		// validation.
		String date = null;
		String time = null;
		try{
			//パラメータから経過日数・経過時間をWorkflowParameterManagerから取得
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			date = pManager.getParameter("proc-processing-date");
			time = pManager.getParameter("proc-processing-time");
		} catch(WorkflowException e) {
			//パラメータ取得に失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4332"));
			// Parameter failures are rethrown as WorkflowDAOException, the only checked exception
			// this method declares.
			throw new WorkflowDAOException(e);
		}
		//どちらも設定されていない場合はエラー
		if(date==null && time==null){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4333"));
			throw new WorkflowDAOException("IMW.LOG.ERR.4333");
			
		}
		
		// An empty string counts as unset and leaves its count at zero. So a date of "" with time
		// unset passes the null check and yields a span of zero hours.
		int dateInt = 0;
		int timeInt = 0;
		//経過日数が設定されている場合
		if(date != null &&  !date.isEmpty()){
			//値が1～999の値か.
			if(!date.matches("^[1-9][0-9]{0,2}")) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4334"));
				throw new WorkflowDAOException("IMW.LOG.ERR.4334");
			}
			// The pattern allows 1 to 999 with no leading zero, so 0 and 007 are rejected.
			dateInt = Integer.parseInt(date);
		}
		//経過時間が設定されている場合
		if(time != null && !time.isEmpty()) {
			//値が0～23
			if(!time.matches("[0-9]|[1][0-9]|[2][0-3]")) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4335"));
				throw new WorkflowDAOException("IMW.LOG.ERR.4335");
			}
			// String.matches needs the whole value to match, so only 0 to 23 pass, and 24 or 05
			// are rejected.
			timeInt = Integer.parseInt(time);
		}
		this.date = date;
		this.time = time;
		//対象タスク(期限)を判定する日付を経過日数・経過時間より:算出します。システムの現在日時－タスク期限＞(経過日数＊24＋経過時間)の場合を期限対象とする。
		int totalTime = timeInt + (dateInt * 24);
		// Example: date 2 and time 5 give 2 * 24 + 5 = 53 hours, so the reference point is 53
		// hours before the current time.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -totalTime);

		Date appointDate = cal.getTime();
		SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
		return batchDao.getExpiredMatterInfo(appointDate);
	}

}
