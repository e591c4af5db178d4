/*
 * Archives completed matters using a base date worked out from the archive-config and
 * archive-period parameters. execute first reads the locale, then validates the parameters and
 * derives the base date as a yyyy/MM/dd string, then asks EngineArchiveUtil for the completed
 * matters for that date. Each matter is handled in its own transaction. Inside it,
 * executeListener4ArchiveMatter fires the archive listeners before the matter is archived, and a
 * failure rolls back that matter alone while the loop goes on. The job ends as success when every
 * matter is archived or none are found, and as a warning otherwise.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterArchiveListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterArchiveProcessEventListenerContext;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 完了案件をアーカイブするジョブクラスです
 */
public class ArchiveJobScheduler implements Job {
	
	/** 期間指定 */
	private static String PERIOD = "period";
	/** 日付指定 */
	private static String SPECIFIED = "specified";
	/** ロガー */
	private static Logger logger = Logger.getLogger(ArchiveJobScheduler.class);
	
	/**
	 * 完了案件をアーカイブ
	 * @return {@link JobResult} ジョブ結果
	 */
	public JobResult execute() {
		// The start time feeds the elapsed milliseconds in every result message, including the
		// early zero-count one.
		long startTime = System.currentTimeMillis();
		AccountContext accountContext = Contexts.get(AccountContext.class);
		// The login group id is shared by EngineArchiveUtil, FlowManager and both listener
		// contexts.
		String loginGroupId = accountContext.getLoginGroupId();
		Locale locale = null;
		//ロケール取得
		try{
			locale = WorkflowUtil.getLocale();
		} catch(WorkflowException e) {
			//ロケール取得エラー
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"),e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
		}
		
		//基準日取得
		String arcBaseDate;
		try{
			WorkflowParameterManager parameter = new WorkflowParameterManager();
			// archive-config is expected as two parts joined by a hyphen, the first being period
			// or specified; archive-period holds the number or date that goes with it.
			String arcConfig = parameter.getParameter("archive-config");
			String arcPeriod = parameter.getParameter("archive-period");
			//値が取得できない場合エラー
			if(arcConfig == null || arcConfig.isEmpty()) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4301"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4301"));
			}
			//パラメータを区切る
			String [] split = arcConfig.split("-");
			// split must give exactly two parts, so period-year passes while period or
			// period-year-x ends the job with an error.
			if(split.length != 2) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4302"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4302"));
			}
			//期間指定か日付指定(パラメータ値確認)
			if(!split[0].equals(PERIOD) && !split[0].equals(SPECIFIED)) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4304"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4304"));
			}
			//二つ目のパラメータ
			if(arcPeriod == null || arcPeriod.isEmpty()) {
				// archive-period is required in both modes, so this check comes before the mode
				// split.
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4304"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4304"));
			}
			//値が01～99か(期間指定)
			arcBaseDate = null;
			if(split[0].equals(PERIOD)) {
				// One or two digits are accepted, so any value from 0 to 99 passes, including
				// leading zeros such as 05; 0 keeps the base date in the current month.
				String patternStr = "\\d{1,2}";
				Pattern pattern = Pattern.compile(patternStr);
				Matcher matcher = pattern.matcher(arcPeriod);
				
				if(!matcher.matches()) {
					logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4305"));
					return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4305"));
				}
				
				// The day is set to the first of the current month, so the base date always lands
				// on a month's first day whichever day the job runs.
				Calendar cal = Calendar.getInstance();
				//日付を最小値にする
				cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
				
				//月の算出
				int monthCnt = 0;
				// Only a second config part of exactly year converts years to months; any other
				// second part reads archive-period as months. Example: period-year with 2 gives 24
				// months, while period-month with 2 gives 2.
				if(split[1].equals("year")) {
					//年単位の場合
					monthCnt = conversionMonth(arcPeriod);
				} else {
					monthCnt = Integer.parseInt(arcPeriod);
				}
				//基準日算出
				cal.add(Calendar.MONTH, -monthCnt);
				// Both modes end with a yyyy/MM/dd string, so they share the same getDateFromStr
				// call below; in specified mode the checked input string is used as is.
				arcBaseDate = WorkflowUtil.getCurrentTimeStr(cal.getTime(), "yyyy/MM/dd");
			} else if(split[0].equals(SPECIFIED)) {
				//値が日付か(日付指定)
				if(!WorkflowUtil.isDateFromStr(arcPeriod)) {
					logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4306"));
					return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4306"));
				}
				//日付タイプはそのまま
				arcBaseDate = arcPeriod;
			}
			
		} catch(WorkflowException e) {
			//基準日取得失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4307"),e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4307"));
		}
		
		// One EngineArchiveUtil serves both the lookup and every archive call in the loop.
		EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
		
		//完了案件取得
		CplMatterDataModel[] cplMatters = null;
		try{
			// A null or empty result returns success with zero archived and zero total, skipping
			// the loop entirely.
			cplMatters = arcUtil.getCompleteMatter(WorkflowUtil.getDateFromStr(arcBaseDate));
			//対象案件がない場合
			if(cplMatters == null || cplMatters.length == 0) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4101", "0", "0", String.valueOf((System.currentTimeMillis() - startTime))));
				return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4101", "0", "0", String.valueOf((System.currentTimeMillis() - startTime))));
			}
		} catch(EngineException e) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4302"),e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4302"));
		}
		
		int totalCnt = cplMatters.length;
		int sendCount = 0;
		// tr lives outside the loop and gets a new transaction manager for each matter; the catch
		// block rolls back whichever one it holds.
		WorkflowTransactionManager tr = null;
		//アーカイブ処理
		for(CplMatterDataModel cplMatter : cplMatters) {
			// The matter info is collected first, before the transaction is created, so the warning
			// log can name the matter after any failure.
			List<String> arcInfos = new ArrayList<String>();
			try{
				arcInfos.add(cplMatter.getSystemMatterId());
				arcInfos.add(cplMatter.getMatterNumber());
				arcInfos.add(cplMatter.getMatterName());
				
				tr = new WorkflowTransactionManager();
				// The listener calls and the archive of one matter commit or roll back together,
				// without touching other matters.
				tr.begin();
				
				//アーカイブ実行リスナー実行
				executeListener4ArchiveMatter(loginGroupId, locale, cplMatter.getSystemMatterId(), cplMatter.getUserDataId());
				
				//アーカイブ実行
				arcUtil.archiveCplMatterData(cplMatter, null);
				
				tr.commit();
				
				// The count is raised after the commit, so a failing commit does not count the
				// matter as archived.
				sendCount++;
			} catch(Exception e) {
				// Any Exception from one matter lands here, so the loop keeps going. A rollback
				// failure is only logged, and the matter is still reported as failed.
				try{
					if(tr != null) {
						tr.rollback();
					}
				} catch(EngineException e2) {
					logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"),e2);
				}
				String[] arrMatterInfo = arcInfos.toArray(new String[0]);
				// The warning names the failed matter by system matter id, matter number and
				// matter name, in the order they were collected.
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4202", arrMatterInfo[0], arrMatterInfo[1], arrMatterInfo[2]), e);
			}
		}
		
		if(totalCnt == sendCount) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4101", String.valueOf(sendCount), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
		} else {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4201", String.valueOf(sendCount), String.valueOf((totalCnt - sendCount)), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
		}
		
		// 一部失敗の場合は警告とする
		if(totalCnt != sendCount) {
			// Any shortfall ends as a warning, even when every matter failed, carrying archived,
			// failed and total counts plus elapsed ms. Example: 10 matters with 7 archived reports
			// 7, 3 and 10.
			return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4201", String.valueOf(sendCount), String.valueOf((totalCnt - sendCount)), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
		}
		return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4101", String.valueOf(sendCount), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
	}

	/**
	 * 年単位の月変換
	 * @param yearCnt 年数
	 * @return 月数
	 */
	private int conversionMonth(String yearCnt){
		// Multiplies years by 12, so 3 gives 36; the caller has already matched one or two digits,
		// so parseInt gets a numeric string.
		return Integer.parseInt(yearCnt) * 12;
	}
	
	/**
	 * アーカイブ実行リスナーイベント発行
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @param systemMatterId システム案件ID
	 * @param userDataId ユーザーデータID
	 * @throws WorkflowException ワークフロー例外
	 */ 
	private void executeListener4ArchiveMatter(String loginGroupId, Locale locale, String systemMatterId, String userDataId) throws WorkflowException {
		//フロー情報取得
		FlowManager fManager= new FlowManager(loginGroupId, locale);
		// The flow is loaded as the result flow of the completed matter; its listener map is keyed
		// by event id.
		Flow flow = fManager.getResultFlow4CompletedMatter(systemMatterId);	
		
		Map<String, PluginInfo[]> listener = flow.getListener();
		
		if(listener!=null) {
			
			//アーカイブ実行リスナーイベントコンテキスト
			PluginInfo[] infos = listener.get("jp.co.eldeto.workflow.plugin.event.matter.archive.process");
			// Plugins registered for the archive process event run in array order, each with its
			// own extension point, plugin id and parameter. A missing map or key simply skips this
			// step.
			if(infos != null){
				//アーカイブ実行リスナーイベント開始
				WorkflowMatterArchiveProcessEventListenerContext context = new WorkflowMatterArchiveProcessEventListenerContext();
				for(PluginInfo info : infos){
					context.execute(info.getExtensionPointId(),
							info.getPluginId(),
							info.getParameter(),
							loginGroupId ,
							locale.toString(),
							systemMatterId, 
							userDataId);
				}
			}
		}
		
		//アーカイブ実行イベントコンテキスト
		WorkflowMatterArchiveListenerContext context = new WorkflowMatterArchiveListenerContext();
		// The general archive listener runs for every matter, whether or not process plugins were
		// found. A WorkflowException from either step reaches execute, which rolls back that
		// matter.
		context.execute(loginGroupId, 
				locale.toString(),
				systemMatterId, 
				userDataId);

	}
}
