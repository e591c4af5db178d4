/*
 * Checks a tenant's workflow-engine archive tables and, for each archive month that has a matter
 * table, creates whichever of that month's matter-history, history-detail and history-locale
 * tables are not in the list. doImport builds the two helpers and reads the archive table list
 * once. It then passes each matter table, with the full list, to recoverTable, which pulls out the
 * six-digit month and tests each derived name with contains. recoverTable reads the helpers from
 * fields, so doImport must set them before any recovery runs.
 */
package jp.co.eldeto.system.workflow.initialize;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.foundation.security.ExtendsImport;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.workflow.engine.database.CreateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;

/**
 * アーカイブ件名履歴リカバリー<br>
 * ワークフローエンジンスキーマのアーカイブテーブルのうち<br>
 * 件名テーブルにも関わらず、<br>
 * - 件名（MATTER）<br>
 * - 件名履歴（MATTER_HIS）<br>
 * - 件名履歴詳細（MATTER_HIS_DETAIL）<br>
 * - 件名多言語履歴（MATTER_HIS_LOCALE） <br>
 * が揃っていない場合、リカバーするクラスです。<br>
 */
public class ArcMatterHisRecoverer implements ExtendsImport {

	// 件名アーカイブテーブル接尾辞
	private static final String ARC_MATTER_TABLE_NAME_SUFFIX = new StringBuilder()
			.append("_").append(EngineArchiveUtil.Name.MATTER.toString().toLowerCase()).toString();

	// 件名アーカイブテーブルのアーカイブ年月パターン
	private static final Pattern ARCHIVE_MONTH_PATTERN = Pattern.compile("[0-9]{6}");

	/** ワークフローエンジンアーカイブ操作ユーティリティ */
	private EngineArchiveUtil engineArchiveUtil;
	/** ワークフローエンジンスキーマ作成ユーティリティ */
	private CreateDao4Engine createDao;

	/*
	 * (非 Javadoc)
	 * @see
	 * jp.co.eldeto.foundation.security.ExtendsImport#doImport(java.lang.
	 * String)
	 */
	@Override
	public void doImport(String tenantId) throws AccessSecurityException {

		// ワークフローエンジンアーカイブ操作ユーティリティ初期化
		engineArchiveUtil = new EngineArchiveUtil(tenantId);
		// ワークフローエンジンスキーマ作成ユーティリティ初期化
		createDao = new CreateDao4Engine(tenantId);

		// A WorkflowDAOException from listing or creating tables stops the loop at once and is
		// rethrown wrapped in AccessSecurityException, so later matter tables in the list are not
		// processed.
		try {
			// ワークフローエンジンスキーマアーカイブテーブル一覧取得ユーティリティ初期化
			SelectDao4Engine selectDao = new SelectDao4Engine(tenantId);
			// ワークフローエンジンスキーマアーカイブテーブル一覧取得
			String[] tableNames = selectDao.getArchiveTableNames(EngineArchiveUtil.Name.IMW_A.toString().toLowerCase());

			// 処理対象が無い場合は処理終了
			if (tableNames == null || tableNames.length == 0) {
				return;
			}

			// A name counts as a matter table by its lowercased ending alone, so a name ending in
			// "_matter_his" does not match. The unfiltered list is passed on so the existence
			// checks see every archive table.
			for (String tableName : tableNames) {
				// 件名アーカイブテーブルに該当しない場合は次へ
				if (!tableName.toLowerCase().endsWith(ARC_MATTER_TABLE_NAME_SUFFIX)) {
					continue;
				}

				// 存在しないアーカイブテーブルがある場合はアーカイブテーブルを作成
				recoverTable(tableName, tableNames);
			}

		} catch (WorkflowDAOException e) {
			// 予期せぬエラー
			throw new AccessSecurityException(e);
		}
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
		// Linear scan that lowercases each listed name but compares the given name as is, so a
		// match needs the given name to be lower case already; an empty list gives false.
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

		// find() takes the first run of six digits anywhere in the name; a name containing
		// "12345678" yields the month "123456".
		Matcher matcher = ARCHIVE_MONTH_PATTERN.matcher(matterTableName);

		// アーカイブ年月が取り出せない場合は何もしません。
		if (!matcher.find()) {
			return;
		}

		String archiveMonth = matcher.group();
		// Reused for the three derived names, each built from the same month and checked against
		// the list read before any table was created.
		String tableNameHis;

		// 当該アーカイブ年月の件名履歴テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS);
		if (!contains(tableNames, tableNameHis)) {
			// 件名履歴テーブルを作成
			createDao.createArcMatterHis(tableNameHis);
		}

		// 当該アーカイブ年月の件名履歴詳細テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS_DETAIL);
		if (!contains(tableNames, tableNameHis)) {
			// 件名履歴詳細テーブルを作成
			createDao.createArcMatterHisDetail(tableNameHis);
		}

		// 当該アーカイブ年月の件名多言語履歴テーブルが存在していない場合
		tableNameHis = engineArchiveUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_HIS_LOCALE);
		if (!contains(tableNames, tableNameHis)) {
			// 件名多言語履歴テーブルを作成
			createDao.createArcMatterHisLocale(tableNameHis);
		}
	}
}
