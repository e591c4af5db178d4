/*
 * Imports active-matter XML files back into the database as a scheduled job, and can then remove
 * the source directories. execute collects pairs of system matter ID and base path. With the
 * systemMatterId parameter, it looks up each listed ID's base path. Without it, it reads a map of
 * every active matter's ID to its path. uploadData lists the ID's directory, reads each .xml file
 * and writes it to the database in its own transaction. When deleteFlag is "true", it then removes
 * the directory. The returned success count decides between an error, success or warning result,
 * as in the DB-to-file job.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.io.IOException;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.job_scheduler.JobSchedulerContext;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4XmlData;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlReader;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;

public class ActvMatterDataTransferFromFileToDbScheduler implements Job {

	private static Logger logger = Logger
			.getLogger(ActvMatterDataTransferFromFileToDbScheduler.class);

	@Override
	public JobResult execute() {
		// Start of the run, used for the elapsed milliseconds in the result messages.
		long startTime = System.currentTimeMillis();
		
		// ログインユーザ群ID
		AccountContext accountContext = Contexts
				.get(AccountContext.class);
		String loginGroupId = accountContext.getLoginGroupId();
		
		// システム申請ID（カンマ区切り）
		String systemMatterId = null;
		
		// 外部パラメータ取得したシステム申請ID取得
		JobSchedulerContext jobSchedulerContext = Contexts
				.get(JobSchedulerContext.class);
		systemMatterId = jobSchedulerContext.getParameter("systemMatterId");
		
		// Only the exact string "true" removes the directories after a successful import.
		String deleteFile = jobSchedulerContext.getParameter("deleteFlag");
		
		// 対象件数と成功件数
		int totalCnt = 0;
		int okCnt = 0;
		
		// One file manager instance serves every ID in this run.
		WorkflowFileManager file = new WorkflowFileManager();
		
		// システム申請IDの指定がある場合、指定したシステム申請IDを全て処理する
		if(systemMatterId != null && systemMatterId.isEmpty() == false){
			
			// システム申請IDを分割する
			String[] ids = systemMatterId.split(",");
			
			// 対象のバッチ数を設定
			totalCnt = ids.length;
			
			// 指定されたシステム申請IDのファイルデータをアップロードする
			for (String id : ids) {
				// システム申請IDからファイル保存基準パスを取得する
				SelectDao4Engine d = new SelectDao4Engine(loginGroupId);
				String path = null;
				try {
					// The lookup uses the trimmed ID, while the warning messages below log the
					// untrimmed piece.
					path = d.getFileBasePath4ActiveMatter(id.trim());
					// A missing path skips the ID. It is still counted in totalCnt, so it lowers
					// the success ratio.
					if(path == null){
						//　システム申請IDから保存されたファイル保存基準パスが非存在
						logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4218", id));
						continue;
					}
				} catch (WorkflowDAOException e) {
					//　システム申請IDから保存されたファイル保存基準パスが非存在
					logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4218", id));
					continue;
				}
				// The trimmed ID and its resolved base path are handed over together with the
				// running count.
				okCnt = uploadData(file, loginGroupId, deleteFile, id.trim(), path, okCnt);
			}
		} else {
			SelectDao4XmlData d = new SelectDao4XmlData();
			Map<String, String> map = null;
			try {
				// Failure to read the path map ends the job as an error before any upload.
				map = d.getAllActvMatterFilePath();
			} catch (WorkflowDAOException e) {
				// 取得失敗
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4340"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4340"));
			}
			
			// 対象のバッチ数を設定
			totalCnt = map.size();

			for (Map.Entry<String, String> m : map.entrySet()) {
				// The key is the system matter ID and the value is its base path.
				okCnt = uploadData(file, loginGroupId, deleteFile, m.getKey(), m.getValue(), okCnt);
			}
		}
		// 全てアップロード失敗
		if(totalCnt != 0 && okCnt == 0){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4341"));
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4341"));
		}
		
		// 全てアップロード成功
		if(totalCnt == okCnt){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4108",
					String.valueOf(okCnt), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4108",
					String.valueOf(okCnt), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
		// 一部アップロード失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4213",
					String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
			// Example: 4 targets with 3 uploaded gives the warning arguments 3, 1, 4 and the
			// elapsed time.
			return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4213",
					String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		}
	}
	
	/**
	 * Returns okCnt plus one only when every XML file for the ID was read and written and any
	 * requested removal succeeded. The directory is basePath followed directly by the ID. With
	 * base path /data/ and ID M1, files are read from /data/M1/<name>.xml.
	 */
	private int uploadData(WorkflowFileManager file, String loginGroupId, String deleteFile, String systemMatterId, String basePath, int okCnt){
		// 指定したシステム申請IDのファイルリストを取得する
		String[] list = null;
		try {
			list = file.getDirectoryList(basePath + systemMatterId, true);
		} catch (WorkflowFileIOException e) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4214", basePath + systemMatterId), e);
			return okCnt;
		} catch (IOException e) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4214", basePath + systemMatterId), e);
			return okCnt;
		}
		// 取得したファイルリストからXMLファイルをアップロードする
		if(list == null || list.length == 0){
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4219", basePath + systemMatterId));
			return okCnt;
		}
		WorkflowXmlReader reader = new WorkflowXmlReader();
		// WorkflowXmlReader保存のXMLファイルのキャッシュを保存しないように設定する。
		reader.setSkipAddCache(true);
		for (String s : list) {
			// XMLファイル以外はスキップする
			if(s == null || s.isEmpty() == true || s.endsWith(".xml") == false){
				continue;
			}
			// xmlファイルのフルパスを作成する
			String fullPath = basePath + systemMatterId + "/" + s;
			Document doc;
			try {
				// XMLファイルを読み込む
				doc = reader.readDocument(systemMatterId,
						fullPath, true, false);
			} catch (EngineException e) {
				logger.info(
						WorkflowUtil.getMessage("IMW.LOG.WRN.4215", fullPath), e);
				// 他のファイルは取得しない。
				return okCnt;
			}
			// xmlファイルをデータベースに保存する。
			WorkflowXmlWriter writer = new WorkflowXmlWriter(
					loginGroupId, systemMatterId);
			// ファイル保存判定処理にファイル保存しないように設定する。
			writer.setIgnoreSaveSetting(true);
			// The full path is split back at its last slash. For example, /data/M1/a.xml gives the
			// path /data/M1 and the name a.xml.
			int last = fullPath.lastIndexOf("/");
			String path = fullPath.substring(0, last);
			String name = fullPath.substring(last + 1);
			// Kept null until construction, so the rollback below runs only if a manager was
			// created.
			WorkflowTransactionManager tr = null;
			try {
				// トランザクション開始
				tr = new WorkflowTransactionManager();
				// Each file gets its own transaction. A later failure does not undo earlier files
				// for the same ID.
				tr.begin();
				writer.writeOutXml(doc, path, name,
						true, false);
				// トランザクション終了
				tr.commit();
			} catch (EngineException e) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4216",
						fullPath), e);
				try {
					if (tr != null) {
						// トランザクションロールバック
						tr.rollback();
					}
				} catch (EngineException e1) {
					logger.info(
							WorkflowUtil.getMessage("IMW.LOG.WRN.4216", fullPath), e1);
						// システム申請ID群に対する以降の処理をやめる
						return okCnt;
				}
				// システム申請ID群に対する以降の処理をやめる
				return okCnt;
			}
		}
		// ファイル削除実行判定
		if ("true".equals(deleteFile)) {
			// The directory is removed only after every XML file in it was committed.
			try {
				// システム申請ID群に対応する文件全てを削除する。
				file.removeDirectory(new String[]{basePath + systemMatterId});
			} catch (WorkflowFileIOException e) {
				// 削除失敗のログを出力して、システム申請ID群に対する以降の処理をやめる
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4217", basePath + systemMatterId), e);
				return okCnt;
			} catch (IOException e) {
				// 削除失敗のログを出力して、システム申請ID群に対する以降の処理をやめる
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4217", basePath + systemMatterId), e);
				return okCnt;
			}
		}
		// 成功回数を＋１
		okCnt++;
		// Reached only when every step for the ID succeeded.
		return okCnt;
	}
}
