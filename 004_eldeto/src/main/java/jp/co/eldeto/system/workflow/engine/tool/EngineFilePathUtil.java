/*
 * Builds the directory and file paths where the workflow engine keeps matter data, master route
 * data, archives and icons, joined with '/'. Group roots are built as /im_workflow/data/[groupId]/
 * followed by a directory name read from WorkflowParameterManager. Per-matter paths start from a
 * base directory looked up through SelectDao4Engine, first among active and then among completed
 * matters. That base directory is kept in a static cache keyed by system matter ID, and
 * removeBaseFilePathCache drops one entry from it. Task, result and history file paths are layered
 * on getMatterPath, and result paths add the last process ID from EngineMatterUtil.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.util.Date;

import jp.co.eldeto.system.common.SoftHashMap;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;

/**
 * ファイルパスユーティリティクラス<br>
 *
 */
public class EngineFilePathUtil {

	/**
	 * ディレクトリセパレータ
	 */
	final public static String DIRECTORY_SEPERATOR = "/";

	/**
	 * ワークフローディレクトリ定義
	 */
	final public static String WORKFLOW_MATER_DIR = "/im_workflow/";

	/**
	 * データディレクトリ
	 */
	final public static String DATA_DIR = "data";

	/**
	 * コンフィグレーションディレクトリ
	 */
	final public static String CONF_DIR = "conf";

	/**
	 * アイコンディレクトリ
	 */
	final public static String ICON_DIR = "icon";

	/**
	 * 稼動ディレクトリ
	 */
	final public static String TRANSACTION_TASK_DIR = "task";

	/**
	 * オペレーション履歴ディレクトリ
	 */
	final public static String TRANSACTION_OPREATION_HISTORY = "operation_history";

	/**
	 * 結果ディレクトリ
	 */
	final public static String TRANSACTION_RESULT_DIR = "result";

	/**
	 * ゴミ箱ディレクトリ
	 */
	final public static String TRANSACTION_TRASH_DIR = "trash";

	/**
	 * データの拡張子
	 */
	final public static String OUTPUT_EXTENSION_XML = ".xml";

	/**
	 * 申請履歴
	 */
	final public static String MATTER_XML_FULL_FILENAME = "matter.xml";

	/**
	 * 承認履歴
	 */
	final public static String CONFIRM_XML_FULL_FILE_NAME = "confirm.xml";

	/**
	 * 承認権（＿）ユーザ保存オブジェクト
	 */
	final public static String CONFIRMUSER_XML_FULL_FILE_NAME = "confirmEnableUser.xml";

	/**
	 * 再申請転送
	 */
	final public static String USER_TRANSFER_XML_FULL_FILE_NAME = "userTransfer.xml";

	/**
	 * 処理履歴
	 */
	final public static String HISTORY_FILE_NAME = "history";

	/**
	 * マスターフローデータ
	 */
	final public static String MASTER_FLOW_FILENAME = "masterflow";

	/**
	 * フローデータ
	 */
	final public static String FLOW_FILENAME = "flow";

	/**
	 * プロセスデータ
	 */
	final public static String PROGRESS_FILENAME = "progress";

	/**
	 * 実行可能ユーザデータ
	 */
	final public static String EXECUTABLE_USER_FILENAME = "executableUser";

	/**
	 * 物件処理ユーザデータ
	 */
	final public static String MATTER_HANDLE_USER_FILENAME = "matterHandleUser";

	/**
	 * 経路データ
	 */
	final public static String ROUTE_FILENAME = "route";

	/**
	 * 経路テンプレートデータ
	 */
	final public static String ROUTE_TEMPLATE_FILENAME = "route_template";

	/**
	 * キャッシュ
	 */
	private static SoftHashMap baseFilePathCache = new SoftHashMap();

	/**
	 * 物件のベースパスを取得する。<br>
	 * 一度取得した情報はキャッシュする。<br>
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件ID
	 * @return 物件のベースパス
	 * @throws EngineException 物件が取得できない場合エンジンランタイム例外
	 */
	public static String getBasePathFromCache(String groupId, String systemMatterId) throws EngineException{

		//キャッシュに情報がある場合キャッシュから情報を返却する。
		if(baseFilePathCache.containsKey(systemMatterId)){

			// A key can be present with a null value. In that case the entry is removed below and
			// the lookup falls through to the database, so the cache never hands back null.
			String fileDirPath = (String)baseFilePathCache.get(systemMatterId);
			if(fileDirPath != null){
				return fileDirPath;
			}

			//キャッシュにあるが値がnullだった場合はキャッシュを消す。
			baseFilePathCache.remove(systemMatterId);
		}

		// On a cache miss the active-matter query runs first. The completed-matter query runs only
		// when it yields null, so an active matter's path wins when both could answer.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);

		//稼動中の場合
		String fileDirPath = selectDao.getFileBasePath4ActiveMatter(systemMatterId);
		if(fileDirPath == null){

			//完了を対象に検索する。
			fileDirPath = selectDao.getFileBasePath4CompleteItem(systemMatterId);
		}

		// Neither query found the matter, so nothing is cached and a later call queries the
		// database again.
		if(fileDirPath == null){

			//指定の物件が取得できない場合
			throw new EngineException("IMW.SRV.ERR.0641");
		}

		// Only non-null paths reach the cache. The key is systemMatterId alone, and groupId only
		// selects the DAO used on a miss.
		baseFilePathCache.put(systemMatterId, fileDirPath);
		return fileDirPath;
	}

	/**
	 * アーカイブ済みの物件のベースパスを取得する。<br>
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件ID
	 * @param archiveMonth アーカイブ月
	 * @return 物件のベースパス
	 * @throws EngineException 物件が取得できない場合エンジンランタイム例外
	 */
	public static String getArchiveMatterBasePath(String groupId,
											String systemMatterId,
											String archiveMonth) throws EngineException{

		// Archive lookups bypass the cache and reach the database on every call, passing
		// archiveMonth through to the query.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);

		//アーカイブを対象に検索する。
		String fileDirPath = selectDao.getFileBasePath4ArchiveItem(systemMatterId, archiveMonth);

		// Uses the same message key as getBasePathFromCache when no archived matter gives a path.
		if(fileDirPath == null){

			//指定の物件が取得できない場合
			throw new EngineException("IMW.SRV.ERR.0641");
		}

		return fileDirPath;
	}

	/**
	 * 稼動中のタスク用フローXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @param taskProcessId タスク処理番号
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getTrFlowXmlFilePath(String groupId, String systemMatterId, String taskProcessId) throws EngineException {
		// Yields [matter path]task/[taskProcessId]/flow.xml through getTrFilePathInTaskDir.
		return getTrFilePathInTaskDir(groupId, systemMatterId, taskProcessId, FLOW_FILENAME, OUTPUT_EXTENSION_XML);
	}

	/**
	 * 完了物件の結果フローXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getResultFlowXmlFilePath(String groupId, String systemMatterId) throws EngineException {
		// The result path ends with the last process ID and no separator, so '/' is added before
		// flow.xml, giving [matter path]result/[lastProcessId]/flow.xml.
		StringBuilder filePath = getResultPath(groupId, systemMatterId);
		filePath.append(DIRECTORY_SEPERATOR).append(FLOW_FILENAME).append(OUTPUT_EXTENSION_XML);
		return filePath;
	}

	/**
	 * 完了物件の結果プロセスXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getResultProgressXmlFilePath(String groupId, String systemMatterId) throws EngineException {
		// Same layout as the flow file, with progress.xml as the file name.
		StringBuilder filePath = getResultPath(groupId, systemMatterId);
		filePath.append(DIRECTORY_SEPERATOR).append(PROGRESS_FILENAME).append(OUTPUT_EXTENSION_XML);
		return filePath;
	}

	/**
	 * アーカイブ済み物件の結果フローXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @param archiveMonth アーカイブ月
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getArchiveResultFlowXmlFilePath(String groupId, String systemMatterId, String archiveMonth) throws EngineException {
		// Same layout as getResultFlowXmlFilePath but rooted at the archive base for archiveMonth.
		// It makes two uncached database lookups, one for the base path and one for the last
		// process ID.
		StringBuilder filePath = getArchiveResultPath(groupId, systemMatterId, archiveMonth);
		filePath.append(DIRECTORY_SEPERATOR).append(FLOW_FILENAME).append(OUTPUT_EXTENSION_XML);
		return filePath;
	}

	/**
	 * アーカイブ済み物件の結果プロセスXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @param archiveMonth アーカイブ月
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getArchiveResultProgressXmlFilePath(String groupId, String systemMatterId, String archiveMonth) throws EngineException {
		// Archive counterpart of getResultProgressXmlFilePath; either lookup failing raises
		// EngineException.
		StringBuilder filePath = getArchiveResultPath(groupId, systemMatterId, archiveMonth);
		filePath.append(DIRECTORY_SEPERATOR).append(PROGRESS_FILENAME).append(OUTPUT_EXTENSION_XML);
		return filePath;
	}

	/**
	 * 稼動中のタスク用プロセスXMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @param taskProcessId タスク処理番号
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getProgressXmlFilePath(String groupId, String systemMatterId, String taskProcessId) throws EngineException {
        // Yields [matter path]task/[taskProcessId]/progress.xml.
        return getTrFilePathInTaskDir(groupId, systemMatterId, taskProcessId, PROGRESS_FILENAME, OUTPUT_EXTENSION_XML);
	}

	/**
	 * 稼動中のタスク用処理履歴XMLのファイルパスを返却する。<br>
	 * ファイルの存在チェックは行わない
	 *
	 * @param groupId グループID
	 * @param systemMatterId システム物件番号
	 * @param taskProcessId タスク処理番号
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getHistoryXmlFilePath(String groupId, String systemMatterId, String taskProcessId) throws EngineException {
        // Yields [matter path]task/[taskProcessId]/history.xml.
        return getTrFilePathInTaskDir(groupId, systemMatterId, taskProcessId, HISTORY_FILE_NAME, OUTPUT_EXTENSION_XML);
	}

	/**
	 * 物件のパスを取得する。<br>
	 * (例:/im_workflow/data/[グループID]/transaction/yyyyMM/dd/hh/[物件番号]/)
	 *
	 * @return 物件のパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getMatterPath(String groupId, String systemMatterId) throws EngineException {

		// The base path is appended as returned, followed by the matter ID and a trailing '/'. For
		// example, base '/x/202401/01/10/' and ID 'ma_1' give '/x/202401/01/10/ma_1/'. The result
		// is a well-formed directory only when the stored base already ends with '/'.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getBasePathFromCache(groupId, systemMatterId));
		filePath.append(systemMatterId);
		filePath.append(DIRECTORY_SEPERATOR);

		return filePath;
	}

	/**
	 * アーカイブ済みの物件のパスを取得する。<br>
	 *
	 * @return 物件のパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getArchiveMatterPath(String groupId,
													String systemMatterId,
													String archiveMonth) throws EngineException {

		// Builds the same shape as getMatterPath, but the base path comes from the uncached
		// archive lookup for archiveMonth.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getArchiveMatterBasePath(groupId, systemMatterId, archiveMonth));
		filePath.append(systemMatterId);
		// The trailing '/' lets getArchiveResultPath append the result directory name directly.
		filePath.append(DIRECTORY_SEPERATOR);

		return filePath;
	}

	/**
	 * 現在稼動中のパスのオペレーション履歴のファイルパスまでを取得する。<br>
	 * (例:/im_workflow/data/[グループID]/transaction/yyyyMM/dd/hh/[物件番号]/operation_history)
	 *
	 * @return ファイル名を抜いたパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getCurrentOperatationHistoryPath(String groupId, String systemMatterId) throws EngineException{

		// getMatterPath already ends with '/', so the directory name is appended directly. No
		// trailing separator is added, so a caller must add one before a file name.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getMatterPath(groupId, systemMatterId));
		filePath.append(TRANSACTION_OPREATION_HISTORY);
		return filePath;
	}

	/**
	 * 現在稼動中のプロセスに対応したパスを返却する。<br>
	 * ファイルの存在チェックは行わない。<br>
	 * (例:/im_workflow/data/[グループID]/transaction/yyyyMM/dd/hh/[物件番号]/task/[プロセスID])
	 *
	 * @return ファイル名を抜いたパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getCurrentProcessPath(String groupId, String systemMatterId, String currentProcessId) throws EngineException{

		// Gives [matter path]task/[currentProcessId] with no trailing '/'. For example, base '/x/'
		// and IDs 'ma_1' and 'ta_2' give '/x/ma_1/task/ta_2'.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getMatterPath(groupId, systemMatterId));
		filePath.append(TRANSACTION_TASK_DIR);
		filePath.append(DIRECTORY_SEPERATOR);
		filePath.append(currentProcessId);
		return filePath;
	}

	/**
	 * 完了した物件の最後の完了プロセスIDのパスを取得する。<br>
	 * (例:/im_workflow/data/[グループID]/transaction/yyyyMM/dd/hh/[物件番号]/result/[プロセスID])<br>
	 *
	 * @return 最後の完了プロセスIDのプロセスパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getResultPath(String groupId, String systemMatterId) throws EngineException{

		// The base path and the last process ID come from separate queries. If the base lookup
		// succeeds but no last process is recorded, EngineMatterUtil throws and no path is
		// returned.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getMatterPath(groupId, systemMatterId));
		filePath.append(TRANSACTION_RESULT_DIR);
		filePath.append(DIRECTORY_SEPERATOR);

		String lastProcessId = EngineMatterUtil.getLastProcessID4CompletedMatter(groupId, systemMatterId);
		filePath.append(lastProcessId);
		return filePath;
	}

	/**
	 * アーカイブ済みの物件の最後の完了プロセスIDのパスを取得する。<br>
	 * (例:[アーカイブのベースパス][物件番号]/result/[プロセスID])<br>
	 *
	 * @return 最後の完了プロセスIDのプロセスパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getArchiveResultPath(String groupId, String systemMatterId, String archiveMonth) throws EngineException{

		// Mirrors getResultPath for an archived matter, with both lookups scoped by archiveMonth.
		StringBuilder filePath = new StringBuilder();
		filePath.append(getArchiveMatterPath(groupId, systemMatterId, archiveMonth));
		filePath.append(TRANSACTION_RESULT_DIR);
		filePath.append(DIRECTORY_SEPERATOR);

		String lastProcessId = EngineMatterUtil.getLastProcessID4ArchiveMatter(groupId, systemMatterId, archiveMonth);
		filePath.append(lastProcessId);
		return filePath;
	}

	/**
	 * 稼動中の物件のタスクに属するファイルのパスを取得する。<br>
	 *
	 * @return タスクディレクトリ内のファイルパス
	 * @throws EngineException エンジンランタイム例外
	 */
	private static StringBuilder getTrFilePathInTaskDir(String groupId, String systemMatterId, String taskProcessId, String classify, String ext) throws EngineException{

		// Shared builder for the three task-file getters: process path, then '/', then name and
		// extension, e.g. '.../task/ta_2' + '/' + 'progress' + '.xml'.
		StringBuilder filePath = getCurrentProcessPath(groupId, systemMatterId, taskProcessId);
		filePath.append(EngineFilePathUtil.DIRECTORY_SEPERATOR);
		filePath.append(classify);
		filePath.append(ext);
		return filePath;
	}

	/******************************************************/
	/**************** 稼動系ルート                  ********/
	/******************************************************/

	/**
	 * transaction-file-dirの設定を考慮して稼動系パスを取得する。<br>
	 * [稼動系ルート]/yyyyMM/dd/HH/の形でパス文字列を作成します。<br>
	 * ファイルの存在チェックやパス生成チェックなどはしない
	 *
	 * @param groupId グループID
	 * @param current 設定日（基本現在時刻）
	 * @return ディレクトリパス文字列
	 * @throws EngineException 設定値が取得できない場合エンジンランタイム例外
	 */
	public static StringBuilder createTransactionRootPath(String groupId, Date current) throws EngineException{

		// Appends the year-month, day and 24-hour hour of the given date, each followed by '/',
		// after the configured transaction root, giving [root]/yyyyMM/dd/HH/. A null date fails
		// with NullPointerException at getTime.
		StringBuilder masterBasePath = new StringBuilder();

		masterBasePath.append(getGroupTranscationRoot(groupId));
		masterBasePath.append(DIRECTORY_SEPERATOR);
		masterBasePath.append(EngineUtil.getYearMonth(current.getTime()));
		masterBasePath.append(DIRECTORY_SEPERATOR);
		masterBasePath.append(EngineUtil.getDay(current.getTime()));
		masterBasePath.append(DIRECTORY_SEPERATOR);
		masterBasePath.append(EngineUtil.getHour(current.getTime()));
		masterBasePath.append(DIRECTORY_SEPERATOR);

		return masterBasePath;
	}

	/******************************************************/
	/**************** マスタ系ルート **************************/
	/******************************************************/

	/**
	 * master-file-dirの設定からのパスをファイル文字列で返す。<br>
	 * ファイルの存在チェックやパス生成チェックなどはしない
	 *
	 * @param groupId グループID
	 * @return ディレクトリパス文字列
	 * @throws EngineException 設定値が取得できない場合エンジンランタイム例外
	 */
	public static String getGroupMasterRoot(String groupId) throws EngineException{

		// The configured master-file-dir value follows the '/' after groupId with no trailing
		// separator, so callers such as getMasterRoutePath add their own '/'.
		StringBuilder fullPath = new StringBuilder();

		fullPath.append(WORKFLOW_MATER_DIR).append(DATA_DIR);
		fullPath.append(DIRECTORY_SEPERATOR)
				.append(groupId)
				.append(DIRECTORY_SEPERATOR);
		try {
			// A failure to read the parameter is rethrown as EngineException, keeping the original
			// exception as its cause.
			fullPath.append(new WorkflowParameterManager().getParameter("master-file-dir"));
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0642", e);
		}

		return fullPath.toString();
	}

	/**
	 * transaction-file-dirの設定からのパスをファイル文字列で返す。<br>
	 * ファイルの存在チェックやパス生成チェックなどはしない
	 *
	 * @param groupId グループID
	 * @return ディレクトリパス文字列
	 * @throws EngineException 設定値が取得できない場合エンジンランタイム例外
	 */
	public static String getGroupTranscationRoot(String groupId) throws EngineException{

		// Same shape as getGroupMasterRoot, but reads transaction-file-dir and uses its own
		// message key when the read fails.
		StringBuilder fullPath = new StringBuilder();

		fullPath.append(WORKFLOW_MATER_DIR).append(DATA_DIR);
		fullPath.append(DIRECTORY_SEPERATOR)
				.append(groupId)
				.append(DIRECTORY_SEPERATOR);
		try {
			fullPath.append(new WorkflowParameterManager().getParameter("transaction-file-dir"));
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0643", e);
		}

		return fullPath.toString();
	}

	/******************************************************/
	/**************** アーカイブ系ルート(転送)           ******/
	/******************************************************/
	/**
	 * archive-file-dirの設定からのパスをファイル文字列で返す。<br>
	 * 末尾は/とする
	 *
	 * @param groupId グループID
	 * @param baseDate 設定日
	 * @return ディレクトリパス文字列
	 */
	public static StringBuilder createArchiveRootPath(String groupId, Date baseDate) throws EngineException{

		// Unlike createTransactionRootPath there is no hour level: the result is [archive
		// root]/yyyyMM/dd/, always ending with '/'.
		StringBuilder masterBasePath = new StringBuilder();

		masterBasePath.append(getArchiveFileRoot(groupId));
		masterBasePath.append(DIRECTORY_SEPERATOR);
		masterBasePath.append(EngineUtil.getYearMonth(baseDate.getTime()));
		masterBasePath.append(DIRECTORY_SEPERATOR);
		masterBasePath.append(EngineUtil.getDay(baseDate.getTime()));
		masterBasePath.append(DIRECTORY_SEPERATOR);

		return masterBasePath;
    }

	/**
	 * アーカイブの基準パスを取得する。<br>
	 *
	 * @param groupId グループID
	 * @return 基準となるパスのルート
	 * @throws EngineException エンジンランタイム例外
	 */
	public static String getArchiveFileRoot(String groupId) throws EngineException{

		StringBuilder fullPath = new StringBuilder();

		try {
			fullPath.append(WORKFLOW_MATER_DIR).append(DATA_DIR);
			fullPath.append(DIRECTORY_SEPERATOR)
					.append(groupId)
					.append(DIRECTORY_SEPERATOR);
			// Gives /im_workflow/data/[groupId]/[archive-file-dir] with no trailing separator,
			// which is why createArchiveRootPath adds one.
			fullPath.append(new WorkflowParameterManager().getParameter("archive-file-dir"));
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0644", e);
		}

		return fullPath.toString();
	}

	/**
	 * アイコンファイルのディレクトリパスを取得する。<br>
	 * /[node-icon-dirの設定値]の形で返す
	 *
	 * @return アイコンのパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static String getIconFilePath() throws EngineException{
		// Unlike the group roots, this path takes no group and is not under /im_workflow/data: it
		// is just '/' followed by node-icon-dir.
		StringBuilder fullPath = new StringBuilder();
		fullPath.append(DIRECTORY_SEPERATOR);
		try {
			fullPath.append(new WorkflowParameterManager().getParameter("node-icon-dir"));
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0645", e);
		}
		return fullPath.toString();
	}

	/**
	 * 経路xmlのパスを取得する。<br>
	 * 末尾に/はつかない<br>
	 *
	 * @param groupId グループID
	 * @return 経路xmlのパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getMasterRouteXmlPath(String groupId, String routeId, String version) throws EngineException{

		// getMasterRoutePath ends with '/', so the file name follows directly, giving [master
		// root]/route/[routeId]/[version]/route.xml.
		StringBuilder masterPath = new StringBuilder();

		masterPath.append(getMasterRoutePath(groupId, routeId, version));
		masterPath.append(ROUTE_FILENAME);
		masterPath.append(OUTPUT_EXTENSION_XML);

		return masterPath;
	}

	/**
	 * 経路テンプレートxmlのパスを取得する。<br>
	 * 末尾に/はつかない<br>
	 *
	 * @param groupId グループID
	 * @return 経路テンプレートxmlのパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getMasterRouteTemplateXmlPath(String groupId, String routeTemplateId) throws EngineException{

		// Gives [master root]/route_template/[routeTemplateId]/route_template.xml.
		StringBuilder masterPath = new StringBuilder();

		masterPath.append(getMasterRouteTemplatePath(groupId, routeTemplateId));
		masterPath.append(ROUTE_TEMPLATE_FILENAME);
		masterPath.append(OUTPUT_EXTENSION_XML);

		return masterPath;
	}

	/**
	 * 経路のディレクトリパスを取得する。<br>
	 * 末尾に/はつく<br>
	 *
	 * @param groupId グループID
	 * @return 経路のディレクトリパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getMasterRoutePath(String groupId, String routeId, String routeVersionId) throws EngineException{

		StringBuilder routePath = new StringBuilder();

		// getGroupMasterRoot has no trailing separator, which the next append supplies. The route
		// file name constant doubles as the directory name here.
		routePath.append(getGroupMasterRoot(groupId));
		routePath.append(DIRECTORY_SEPERATOR);
		routePath.append(ROUTE_FILENAME);
		routePath.append(DIRECTORY_SEPERATOR);
		routePath.append(routeId);
		routePath.append(DIRECTORY_SEPERATOR);
		routePath.append(routeVersionId);
		routePath.append(DIRECTORY_SEPERATOR);

		return routePath;
	}

	/**
	 * 経路テンプレートのディレクトリパスを取得する。<br>
	 * 末尾に/はつく<br>
	 *
	 * @param groupId グループID
	 * @return 経路テンプレートのディレクトリパス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static StringBuilder getMasterRouteTemplatePath(String groupId, String routeTemplateId) throws EngineException{

		StringBuilder routePath = new StringBuilder();

		// Same construction as getMasterRoutePath, but with the template directory and a single ID
		// level instead of ID plus version.
		routePath.append(getGroupMasterRoot(groupId));
		routePath.append(DIRECTORY_SEPERATOR);
		routePath.append(ROUTE_TEMPLATE_FILENAME);
		routePath.append(DIRECTORY_SEPERATOR);
		routePath.append(routeTemplateId);
		routePath.append(DIRECTORY_SEPERATOR);

		return routePath;
	}

	/**
	 * 削除物件の保存先パスを取得する。<br>
	 * delete-matter-file-dirが未設定の場合はnullを返す。
	 *
	 * @param groupId グループID
	 * @return 削除物件の保存先パス
	 * @throws EngineException エンジンランタイム例外
	 */
	public static String getDeleteMatterPath(String groupId) throws EngineException{

		// This is the only root getter that returns null instead of a path when its parameter is
		// unset, so callers must check the result before use.
		StringBuilder fullPath = new StringBuilder();
		try{
			fullPath.append(WORKFLOW_MATER_DIR).append(DATA_DIR);
			fullPath.append(DIRECTORY_SEPERATOR)
					.append(groupId)
					.append(DIRECTORY_SEPERATOR);

			//設定されている場合のみパスが返されるようにする
			String deleteMatterFileDir = new WorkflowParameterManager().getParameter("delete-matter-file-dir");
			// Checking for null here keeps the text "null" out of the path, which
			// StringBuilder.append would otherwise write.
			if(deleteMatterFileDir != null){

				fullPath.append(deleteMatterFileDir);
			}else{

				return null;
			}
		} catch (WorkflowException e) {
			// Reuses the message key of getGroupTranscationRoot for a failed parameter read.
			throw new EngineException("IMW.SRV.ERR.0643", e);
		}

		return fullPath.toString();
	}

	/**
	 * パスを連結する。<br>
	 * @param firstPath 連結する前側のパス
	 * @param middleSeperator 間にセパレータを付けるか
	 * @param secondPath 連結する後側のパス
	 * @param endSeperator 末尾にセパレータを付けるか
	 */
	public static StringBuilder appendPath(String firstPath, boolean middleSeperator, String secondPath, boolean endSeperator){

		// Nothing is normalised: separators appear only where the flags ask for them. For example,
		// ('/a/', true, 'b', false) gives '/a//b'.
		StringBuilder output = new StringBuilder();
		output.append(firstPath);
		if(middleSeperator)	output.append(DIRECTORY_SEPERATOR);
		output.append(secondPath);
		if(endSeperator) output.append(DIRECTORY_SEPERATOR);

		return output;
	}

	/**
	 * 繋げたいパス指定をDIRECTORY_SEPERATORで区切って連結する。
	 * 各要素の末尾にセパレータがない場合は付加する。
	 *
	 * @param paths
	 */
	public static String appendPath(String...paths) {

		// Each element is followed by one '/' unless it already ends with one, so a non-empty
		// result always ends with '/'. For example, ('a', 'b/', 'c') gives 'a/b/c/', and no
		// arguments give an empty string.
		StringBuilder stringBuilder = new StringBuilder();
		for (String path : paths) {

			stringBuilder.append(path);
			// A null element is first appended as "null" and then throws NullPointerException at
			// endsWith.
			if (!path.endsWith(DIRECTORY_SEPERATOR)) {
				stringBuilder.append(DIRECTORY_SEPERATOR);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * ファイルフルパスをディレクトリパスとファイル名に分割する。<br>
	 * セパレータを含まない場合はnullを返す。
	 * @param fullPath 分割するファイルフルパス
	 */
	public static String[] seperateDirFileName(String fullPath){
		// Splits at the last '/' and drops the separator itself. For example, '/a/b/c.xml' gives
		// ['/a/b', 'c.xml'], while a trailing '/' yields an empty file name and '/c.xml' yields an
		// empty directory part.
		int index = fullPath.lastIndexOf(DIRECTORY_SEPERATOR);
		if(index == -1){
			return null;
		}
		String[] rtnAry = new String[2];
		rtnAry[0] = fullPath.substring(0, index);
		rtnAry[1] = fullPath.substring(index + 1, fullPath.length());

		return rtnAry;
	}

	/**
	 * Drops one matter's cached base path so the next getBasePathFromCache call queries the
	 * database again; an absent key is ignored.
	 */
	public static void removeBaseFilePathCache(String systemMatterId){

		if(baseFilePathCache.containsKey(systemMatterId)){
			baseFilePathCache.remove(systemMatterId);
		}
	}
}
