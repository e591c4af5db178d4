/*
 * Exports the stored XML data of active matters from the database to files as a scheduled job, and
 * can delete those database rows afterwards. execute reads the login group ID and the job
 * parameters systemMatterId and deleteFlag from the context. It takes the target IDs either from
 * the comma-separated parameter or, when that is absent, from a query of all active matter IDs,
 * and passes each one to downloadData. downloadData returns the running success count, raised by
 * one only when every step for that ID succeeds. execute then compares the count with the number
 * of targets to choose an error, success or warning result.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.job_scheduler.JobSchedulerContext;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4XmlData;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.XmlExecutableUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlFlowModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlHistoryModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlMasterModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlOperationModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlProgressModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlResultModel;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class ActvMatterDataTransferFromDbToFileScheduler implements
		Job {
	
	/** ロガー */
	private static Logger logger = Logger
			.getLogger(ActvMatterDataTransferFromDbToFileScheduler.class);

	@Override
	public JobResult execute() {
		// Start of the run; the elapsed milliseconds since this point are placed in the final log
		// and result messages.
		long startTime = System.currentTimeMillis();
		
		// ログインユーザ群ID
		AccountContext accountContext = Contexts
				.get(AccountContext.class);
		// The group ID is later passed to both the XML writer and the delete DAO, so file output
		// and deletions work against this group.
		String loginGroupId = accountContext.getLoginGroupId();
		
		// システム申請ID（カンマ区切り）
		String systemMatterId = null;
		
		// 外部パラメータ取得したシステム申請ID取得
		JobSchedulerContext jobSchedulerContext = Contexts
				.get(JobSchedulerContext.class);
		// A null or empty value selects every active matter found in the database instead of an
		// explicit list.
		systemMatterId = jobSchedulerContext.getParameter("systemMatterId");
		
		// Only the exact string "true" enables deletion; null or any other value keeps the
		// database rows.
		String deleteDb = jobSchedulerContext.getParameter("deleteFlag");
		
		// 対象件数と成功件数
		int totalCnt = 0;
		// The success count is threaded through downloadData, which returns it either unchanged or
		// incremented.
		int okCnt = 0;
		// システム申請IDの指定がある場合、指定したシステム申請IDを全て処理する
		if(systemMatterId != null && systemMatterId.isEmpty() == false){
			
			// システム申請IDを分割する
			String[] ids = systemMatterId.split(",");
			
			// 対象のバッチ数を設定
			totalCnt = ids.length;
			
			// 指定されたシステム申請IDの稼働データをファイルに出力する
			for (String id : ids) {
				// Each piece is trimmed, so "A, B" works. Empty pieces still count toward
				// totalCnt, so "A,,B" gives 3 targets, and the empty ID can at best fail its
				// lookup.
				okCnt = downloadData(loginGroupId, okCnt, id.trim(), deleteDb);
			}
		} else {
			SelectDao4XmlData d = new SelectDao4XmlData();
			try {
				// If this query fails, the whole job ends as an error before any ID is processed.
				List<String> ms = d.getAllActvMatterSystemMatterIds();
				// 対象のバッチ数を設定
				totalCnt = ms.size();

				for (String s : ms) {
					okCnt = downloadData(loginGroupId, okCnt, s, deleteDb);
				}
			} catch (WorkflowDAOException e) {
				// 取得失敗
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4343"), e);
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4343"));
			}
		}
		// 全て外部に同期失敗
		if(totalCnt != 0 && okCnt == 0){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4342"));
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4342"));
		}
		
		// 全て同期成功
		if(totalCnt == okCnt){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4109",
					String.valueOf(okCnt), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4109",
					String.valueOf(okCnt), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
		// 一部同期失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4223",
					String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
			// The elapsed time is computed again here, so the logged and returned values can
			// differ by a few milliseconds.
			return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4223",
					String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		}
	}
	
	/**
	 * 稼働データを取得して、文件に生成する
	 * @param loginGroupId
	 * @param okCnt
	 * @param id
	 * @param deleteDb
	 * @return
	 */
	private int  downloadData(String loginGroupId, int okCnt, String id, String deleteDb){
		// 指定したシステム申請IDのXMLデータを検索
		SelectDao4XmlData d = new SelectDao4XmlData();
		// The result holds one model per XML file for this ID, each with its data, directory and
		// file name.
		XmlResultModel[] ms = null;
		try {
			ms = d.getAllXmlData(id);
			// A null or empty result is treated as a failure for this ID without an exception, and
			// the count is returned unchanged.
			if (ms == null || ms.length == 0) {
				// 無し
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4220", id));
				return okCnt;
			}
		} catch (WorkflowDAOException e) {
			// 取得失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4220", id), e);
			return okCnt;
		}
		
		// 取得したXMLデータを文件に生成する
		WorkflowXmlWriter w = new WorkflowXmlWriter(loginGroupId, id);
		// Writing stops at the first file that fails. Files already written stay on disk, and the
		// database rows are then not deleted.
		for (XmlResultModel m : ms) {
			try {
				w.writeOutXml(m.getData(), m.getFilePath(), m.getFileName(), false, false);
			} catch (EngineException e) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4221",
						m.getFilePath(), m.getFileName()), e);
				return okCnt;
			}
		}
		
		// データベースに保存したデータを削除する
		if("true".equals(deleteDb)){
			// Deletion runs only after every file for the ID was written. Each model carries only
			// the system matter ID, which serves as the delete key for its table.
			XmlFlowModel d1 = new  XmlFlowModel();
			d1.setSystemMatterId(id);
			XmlProgressModel d2 = new XmlProgressModel();
			d2.setSystemMatterId(id);
			XmlMasterModel d3 = new  XmlMasterModel();
			d3.setSystemMatterId(id);
			XmlHistoryModel d4 = new XmlHistoryModel();
			d4.setSystemMatterId(id);
			XmlExecutableUserModel d5 = new  XmlExecutableUserModel();
			d5.setSystemMatterId(id);
			XmlOperationModel d6 = new  XmlOperationModel();
			d6.setSystemMatterId(id);
			
			// The six deletes run in the order shown. The first failure skips the remaining ones,
			// and the ID is not counted as a success.
			UpdateDAO deleteDao = new UpdateDAOImpl(loginGroupId);
			try {
				// 稼働フローXML情報テーブルから対象レコードを削除する。
				deleteDao.delete(d1);
				// 稼働プログレスXML情報テーブルから対象レコードを削除する。
				deleteDao.delete(d2);
				// 稼働マスタXML情報テーブルから対象レコードを削除する。
				deleteDao.delete(d3);
				// 稼働履歴XML情報テーブルから対象レコードを削除する。
				deleteDao.delete(d4);
				// XMLデータにおける実行権限の保持者に関する情報テーブルから対象レコードを削除する。
				deleteDao.delete(d5);
				// XMLデータにおける処理に関する情報テーブルから対象レコードを削除する。
				deleteDao.delete(d6);
			} catch (WorkflowDAOException e) {
				// 削除失敗
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4222", id), e);
				return okCnt;
			}
		}
		//　成功回数を＋１
		okCnt++;
		// The ID counts as a success only here, after writing and any requested deletion both
		// finished.
		return okCnt;
	}

}
