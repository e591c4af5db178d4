/*
 * Finds workflow tasks that have stayed longer than a configured limit and supplies the warning
 * alert text for them, as one concrete job of the alert scheduler base class. getTargetTaskInfo
 * reads day and hour limits from workflow parameters, validates them, subtracts them from the
 * current time and asks the scheduler DAO for tasks older than that cutoff. It keeps the raw
 * limits in fields that getAlertMessage later puts ahead of its own arguments.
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
 * 滞留申請案件発見バッチ<br>
 * 個別処理の定義
 */
public class ExpireNodeDetectJobScheduler extends AlertJobSchedulerCommon implements Job{

	private String date;

	private String time;

	@Override
	String getAlertClassify() {
		return WorkflowUtil.getMessage("IMW.CAP.4005");
	}

	@Override
	String getBatchName() {
		return WorkflowUtil.getMessage("IMW.CAP.4009");
	}

	@Override
	String getAlertLevel() {
		return AlertLevel.alertLevel_Warn.toString();
	}

	@Override
	String getAlertMessage(String... args) {
		// The stored limits become message arguments 0 and 1 and the caller's values follow from 2
		// on; both are null until getTargetTaskInfo has run.
		List<String> argList = new ArrayList<String>();
		argList.add(date);
		argList.add(time);
		for(String tmp : args){
			argList.add(tmp);
		}
		return WorkflowUtil.getMessage("IMW.LOG.WRN.4210", argList.toArray(new String[0]));
	}

	@Override
	ActvTaskDataModel[] getTargetTaskInfo(final String loginGroupId,final Locale locale) throws WorkflowDAOException {
		// 基準時点
		String date = null;
		String time = null;
		// These locals shadow the fields of the same name, so the fields change only after both
		// values pass validation below.
		try{
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			date = pManager.getParameter("node-processing-date");
			time = pManager.getParameter("node-processing-time");
		}catch(WorkflowException e){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4332"));
			throw new WorkflowDAOException(e);
		}
		// Only both missing is an error; one missing or empty value leaves that part of the offset
		// at 0.
		if(date == null && time == null){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4333"));
			throw new WorkflowDAOException("IMW.LOG.ERR.4333");
		}
		int dateInt = 0;
		int timeInt = 0;

		if(date != null && !date.isEmpty()){
			// Accepts 1 to 999 days with no leading zero, so "0" and "05" are rejected.
			if(!date.matches("^[1-9][0-9]{0,2}")){
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4334"));
				throw new WorkflowDAOException("IMW.LOG.ERR.4334");
			}
			dateInt = Integer.parseInt(date);
		}
		if(time != null && !time.isEmpty()){
			// Accepts hours 0 to 23 with no leading zero.
			if(!time.matches("[0-9]|[1][0-9]|[2][0-3]")){
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4335"));
				throw new WorkflowDAOException("IMW.LOG.ERR.4335");
			}
			timeInt = Integer.parseInt(time);
		}

		//メッセージ用に格納
		this.date = date;
		this.time = time;

		// For example date "2" and time "5" give 5 + 48 = 53 hours, so the cutoff is 53 hours
		// before now.
		int totalTime = timeInt + (dateInt * 24);

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -totalTime);
		Date appointDate = cal.getTime();

		SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
		return batchDao.getExpiredTaskInfo(appointDate);
	}

}
