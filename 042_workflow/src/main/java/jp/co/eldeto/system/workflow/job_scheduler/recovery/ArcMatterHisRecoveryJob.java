/*
 * Runs the same recovery as a scheduled job: for each archive month that has a matter table, it
 * creates the missing matter-history, history-detail and history-locale tables for the tenant
 * taken from the current account context. execute sets the two helper fields and reads the archive
 * table list once. It then hands each matter table, with the whole list, to recoverTable, which
 * derives the month, checks each name with contains and logs around every creation. The scheduler
 * gets a success result for an empty list, null once the loop finishes, and an error result after
 * a DAO failure has been logged.
 */
package jp.co.eldeto.system.workflow.job_scheduler.recovery;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.job_scheduler.exception.JobExecuteException;
import jp.co.eldeto.foundation.log.MessageCodeLogger;
import jp.co.eldeto.system.workflow.engine.database.CreateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.job_scheduler.recovery.message.JobSchedulerRecoveryLog;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アーカイブ件名履歴リカバリージョブ<br>
 * ワークフローエンジンスキーマのアーカイブテーブルのうち<br>
 * 件名テーブルにも関わらず、<br>
 * - 件名（MATTER）<br>
 * - 件名履歴（MATTER_HIS）<br>
 * - 件名履歴詳細（MATTER_HIS_DETAIL）<br>
 * - 件名多言語履歴（MATTER_HIS_LOCALE） <br>
 * が揃っていない場合、リカバーするクラスです。<br>
 * 一部テーブルが無い場合を探し当てて、作成を行います。<br>
 */
public class ArcMatterHisRecoveryJob implements Job {

	// 件名アーカイブテーブル接尾辞
	private static final String ARC_MATTER_TABLE_NAME_SUFFIX = new StringBuilder()
			.append("_").append(EngineArchiveUtil.Name.MATTER.toString().toLowerCase()).toString();

	// 件名アーカイブテーブルのアーカイブ年月パターン
	private static final Pattern ARCHIVE_MONTH_PATTERN = Pattern.compile("[0-9]{6}");

	// ロガー
	private static final MessageCodeLogger LOGGER = MessageCodeLogger.getLogger();

	/** ワークフローエンジンアーカイブ操作ユーティリティ */
	private EngineArchiveUtil engineArchiveUtil;
	/** ワークフローエンジンスキーマ作成ユーティリティ */
	private CreateDao4Engine createDao;

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.foundation.job_scheduler.Job#execute()
	 */
	@Override
	public JobResult execute() throws JobExecuteException {

		// アーカイブ処理に使うテナントIDを取得
		String tenantId = Contexts.get(AccountContext.class).getTenantId();

		// ワークフローエンジンアーカイブ操作ユーティリティ初期化
		engineArchiveUtil = new EngineArchiveUtil(tenantId);
		// ワークフローエンジンスキーマ作成ユーティリティ初期化
		createDao = new CreateDao4Engine(tenantId);

		// A WorkflowDAOException from listing or creating stops the loop. It is logged with the
		// message resolved from its id and arguments, and control falls through to the error
		// result instead of propagating.
		try {
			// ワークフローエンジンスキーマアーカイブテーブル一覧取得ユーティリティ初期化
			SelectDao4Engine selectDao = new SelectDao4Engine(tenantId);

			// ワークフローエンジンスキーマアーカイブテーブル一覧取得
			String[] tableNames = selectDao.getArchiveTableNames(EngineArchiveUtil.Name.IMW_A.toString().toLowerCase());

			// 処理対象が無い場合は処理終了
			if (tableNames == null || tableNames.length == 0) {
				// A null list and an empty list are both treated as nothing to recover and
				// reported as success.
				return JobResult.success("There is no recovery target.");
			}

			// Only names whose lowercased form ends in the matter suffix are processed. The
			// unfiltered list is passed so existence checks cover every archive table.
			for (String tableName : tableNames) {
				// 件名アーカイブテーブルに該当しない場合は次へ
				if (!tableName.toLowerCase().endsWith(ARC_MATTER_TABLE_NAME_SUFFIX)) {
					continue;
				}

				// 存在しないアーカイブテーブルがある場合はアーカイブテーブルを作成
				recoverTable(tableName, tableNames);
			}

			// 処理成功
			return null;

		} catch (WorkflowDAOException e) {
			Logger.getLogger(ArcMatterHisRecoveryJob.class).error(
					WorkflowUtil.getMessage(e.getMessageId(), e.getMessageArgs()), e);
		}

		// リカバー失敗
		return JobResult.error("Recovery faild.");
	}

	/**
	 * テーブル一覧に指定名のテーブルが存在するかを調べます。<br>
	 * 大文字・小文字は不問です。
	 *
	 * @param tableNames
	 *            存在チェック対象のテーブル名一覧
	 * @param tableNameLower
	 *            存在チェック対象のテーブル名（小文字）
	 * @return 存在する場合は<code>true</code>
	 */
	private boolean contains(String[] tableNames, String tableNameLower) {
		// Case is ignored only on the list side: each listed name is lowercased, while the given
		// name is compared as is.
		for (String tableName : tableNames) {
			if (tableName.toLowerCase().equals(tableNameLower)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * アーカイブテーブル復旧<br>
	 * 件名アーカイブテーブルからテーブル名に含まれる<br>
	 * アーカイブ年月情報を抜き出して、当該アーカイブ年月の<br>
	 * - 件名（MATTER）<br>
	 * - 件名履歴（MATTER_HIS）<br>
	 * - 件名履歴詳細（MATTER_HIS_DETAIL）<br>
	 * - 件名多言語履歴（MATTER_HIS_LOCALE） <br>
	 * の全テーブルが存在していることを確認します。<br>
	 * もし存在しないテーブルがあれば追加します。<br>
	 *
	 * @param matterTableName
	 *            件名アーカイブテーブル名
	 * @param tableNames
	 *            全アーカイブテーブル一覧
	 * @throws WorkflowDAOException
	 *             予期せぬエラーが発生した場合
	 */
	private void recoverTable(String matterTableName, String[] tableNames) throws WorkflowDAOException {

		// The first six-digit run is taken as the month, so a name containing "12345678" yields
		// "123456". A name with no such run is skipped without any log entry.
		Matcher matcher = ARCHIVE_MONTH_PATTERN.matcher(matterTableName);

		// アーカイブ年月が取り出せない場合は何もしません。
		if (!matcher.find()) {
			return;
		}

		String archiveMonth = matcher.group();
		String tableNameHis;

		// 当該アーカイブ年月の件名履歴テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS);
		if (!contains(tableNames, tableNameHis)) {
			// Message 10001 is written before the create and 10002 after it, so if
			// createArcMatterHis throws, only 10001 appears in the log for this table.
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10001,
					new Object[]{tableNameHis});
			// 件名履歴テーブルを作成
			createDao.createArcMatterHis(tableNameHis);
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10002,
					new Object[]{tableNameHis});
		}

		// 当該アーカイブ年月の件名履歴詳細テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS_DETAIL);
		if (!contains(tableNames, tableNameHis)) {
			// The same before-and-after pair of messages, with the detail table name as the only
			// argument.
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10001,
					new Object[]{tableNameHis});
			// 件名履歴詳細テーブルを作成
			createDao.createArcMatterHisDetail(tableNameHis);
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10002,
					new Object[]{tableNameHis});
		}

		// 当該アーカイブ年月の件名多言語履歴テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS_LOCALE);
		if (!contains(tableNames, tableNameHis)) {
			// The locale table is handled last, so a failure while creating either earlier table
			// means this check is never reached.
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10001,
					new Object[]{tableNameHis});
			// 件名多言語履歴テーブルを作成
			createDao.createArcMatterHisLocale(tableNameHis);
			LOGGER.write(JobSchedulerRecoveryLog.I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10002,
					new Object[]{tableNameHis});
		}
	}
}
