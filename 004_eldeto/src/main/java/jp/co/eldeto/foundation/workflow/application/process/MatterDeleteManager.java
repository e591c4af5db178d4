/*
 * Deletes workflow matters in three states (active, completed, archived) and can also remove a
 * whole archive month. Each single-matter method follows the same steps: look up the matter, run
 * that state's delete-process plugins and delete listener, remove its database records, write a
 * deletion-record XML under a dated folder, then remove the matter's file directory. Listeners run
 * before any record is removed, so the matter's rows still exist while they execute. Every DAO,
 * path and writer is scoped by the login group id held in AbstractBase. Any Throwable is wrapped
 * in a WorkflowApiException with a per-method message code and passed to
 * WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.EngineConstants;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.DeleteDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.listener.context.WorkflowActiveMatterDeleteProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowActvMatterDeleteListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowArcMatterDeleteListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowArchivedMatterDeleteProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowCompletedMatterDeleteProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowCplMatterDeleteListenerContext;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー案件を削除するのAPIのクラスです。
 */
public class MatterDeleteManager extends AbstractBase {

	/**
	 * Each constant becomes the last path segment under the dated deletion folder, so XML files
	 * for active, completed and archived matters are written to separate folders.
	 */
	private static final String ACTIVED   = "active";
	private static final String COMPLETED = "completed";
	private static final String ARCHIVED  = "archived";

	/**
	 * 新しくインスタンスが生成されます。
	 */
	public MatterDeleteManager() {
		this(null);
	}

	/**
	 * 新しくインスタンスが生成されます。
	 *
	 * @param loginGroupId ログイングループID
	 */
	@Deprecated
	public MatterDeleteManager(String loginGroupId) {
		super(loginGroupId, null);
	}


	/**
	 * 稼働案件を削除します。
	 * 実行時に、下記の１、２の処理を連続して行います。
	 * １、案件削除時処理のリスナー処理の実行。
	 * ２、レコード・ファイルの削除。
	 *
	 * @param systemMatterId システム案件ID
	 * @throws WorkflowException 稼働案件を削除に失敗した場合
	 */
	public void deleteActvMatter(String systemMatterId) throws WorkflowException {

		// Catching Throwable means runtime errors are also wrapped and dispatched with code 2694,
		// not only WorkflowException.
		try {
			// The time is taken once, so the dated folder name and the time written into the
			// deletion XML come from the same moment.
			Date deleteDate = WorkflowUtil.getCurrentTime();

			SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);

			// 案件データ取得
			ActvMatterDataModel model = engineDao.getActiveMatterData(systemMatterId);

			// A matter id with no active record is not an error: the method returns without
			// running listeners, deleting anything or writing XML.
			if(model == null) return;

			// リスナー実行
			executeListener4ActvMatter(systemMatterId, model.getUserDataId());

			// 案件ファイルパス取得
			String matterPath = EngineFilePathUtil.getMatterPath(loginGroupId, systemMatterId).toString();

			// ありとあらゆるの案件に関するレコードの削除
			EngineFilePathUtil.removeBaseFilePathCache(systemMatterId);

			// The DAO is bound to this matter id, so none of the delete calls below take a key.
			DeleteDao4Engine deleteDao = new DeleteDao4Engine(loginGroupId, systemMatterId);

			// ローカライズやユーザデータ、ファイル添付などのレコード削除
			deleteDao.deleteDB_IMW_T_ACTV_MATTER();
			deleteDao.deleteDB_IMW_T_ACTV_MATTER_LOCALE();
			deleteDao.deleteDB_IMW_T_ACTV_MATTER_ATACHE_FILE();

			// レコード系の削除
			deleteDao.deleteDB_IMW_T_ACTV_MATTER_HANDLE_USER();
			// These tables include before-task and completed-task rows, because an active matter
			// already holds history for the steps it has finished.
			deleteDao.deleteDB_IMW_T_ACTV_TASK();
			deleteDao.deleteDB_IMW_T_ACTV_EXECUTABLE_USER();
			deleteDao.deleteDB_IMW_T_ACTV_USER_ORGZ();
			deleteDao.deleteDB_IMW_T_ACTV_USER_TARGET();
			deleteDao.deleteDB_IMW_T_BEFORE_TASK();
			deleteDao.deleteDB_IMW_T_CPL_TASK();
			deleteDao.deleteDB_IMW_T_CPL_USER();
			deleteDao.deleteDB_IMW_T_CONFIRM_USER();

			// 確定済み情報も削除する。
			deleteDao.deleteDB_IMW_T_CONFIRM_ORGZ();
			deleteDao.deleteDB_IMW_T_CONFIRM();

			// DB保存設定の場合、XMLもDBのものも削除する
			String fileSaveLocation = "";
			// A failed parameter read is ignored and leaves fileSaveLocation as "", which does not
			// equal the DB setting; the XML tables are then kept and the matter directory is
			// removed below.
			try {
				WorkflowParameterManager pManager = new WorkflowParameterManager();
				fileSaveLocation = pManager.getParameter("transaction-file-save-location");
			} catch (WorkflowException e) {}
			// Only saving to the database keeps the XML there; then the XML tables are cleared
			// and the matter directory is left alone.
			if(EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation)) {
				// xmlのレコード削除
				deleteDao.deleteDB_IMW_T_ACTV_XML_FLOW();
				deleteDao.deleteDB_IMW_T_ACTV_XML_HISTORY();
				deleteDao.deleteDB_IMW_T_ACTV_XML_EXE_USER();
				deleteDao.deleteDB_IMW_T_ACTV_XML_MASTER();
				deleteDao.deleteDB_IMW_T_ACTV_XML_OPERATION();
				deleteDao.deleteDB_IMW_T_ACTV_XML_PROGRESS();
			}

			// 案件削除時のXMLファイルの生成
			String deleteMatterPath = getDeleteMatterFilePath(deleteDate, ACTIVED);
			// If no deletion root path is configured, no deletion XML is written, but the record
			// deletion already done still stands.
			if(deleteMatterPath != null) {
				WorkflowXmlWriter writer = new WorkflowXmlWriter(this.loginGroupId,model.getSystemMatterId());
				writer.setSkipAddCache(true);
				// The deletion XML records the current user as the deleter, plus the matter's
				// number, name, user data id and the Active status name.
				writer.createDeleteMatterXmlFile(deleteMatterPath, deleteDate, WorkflowUtil.getUserId(), model.getMatterNumber(), model.getMatterName(),model.getUserDataId(), MatterStatus.matSts_Active.name());
			}

			// DB保存ではない場合のみ上記でファイルが存在しあとで削除する
			if(! EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation)) {
				WorkflowFileManager manager = new WorkflowFileManager();
				// This uses the matter path resolved before removeBaseFilePathCache was called for
				// this matter.
				manager.removeDirectory(new String[]{matterPath});
			}
		} catch (Throwable th) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2694", th));
		}
	}

	/**
	 * 案件削除時のXMLファイルのパスで返します。
	 * 以下のような形式です。
	 * (削除案件ルートパス)/(処理日時(年月日))/(案件状態)
	 *
	 * @param deleteDate 削除時刻
	 * @param matterStatus 案件状態
	 * @return 生成したPath
	 * @throws EngineException 例外
	 */
	private String getDeleteMatterFilePath(Date deleteDate, String matterStatus) throws EngineException {

		// The result has the form root/yearMonth+day/status. For example, if the helpers return
		// root "R", year-month "YM" and day "D", the active path is "R/YMD/active".
		String deleteMatterFilePath = EngineFilePathUtil.getDeleteMatterPath(this.loginGroupId);
		// A null root is passed on as null, and every caller then skips writing the deletion XML.
		if(deleteMatterFilePath == null) return null;

		// 処理日時
		String deleteYearMonthDay =
			EngineUtil.getYearMonth(deleteDate.getTime()) + EngineUtil.getDay(deleteDate.getTime());

		StringBuilder filePath = new StringBuilder();
		filePath.append(deleteMatterFilePath);
		filePath.append("/");
		filePath.append(deleteYearMonthDay);
		filePath.append("/");
		filePath.append(matterStatus);

		return filePath.toString();
	}

	/**
	 * 稼働案件削除時のリスナー実行を行います。
	 *
	 * @param systemMatterId システム案件ID
	 * @param userDataId 案件ユーザデータID
	 */
	private void executeListener4ActvMatter(String systemMatterId, String userDataId) throws WorkflowException {

		// The locale is read once and used for both the flow lookup and the listener calls.
		Locale locale = WorkflowUtil.getLocale();

		// The last process id picks which flow definition applies to the active matter, and
		// therefore which plugins are registered.
		String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(this.loginGroupId, systemMatterId);

		FlowManager fManager = new FlowManager(this.loginGroupId, locale);
		Flow flow = fManager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

		// Only the active-matter delete-process extension point is used from the flow's listener
		// map. Its plugins run in array order, each with its own parameter. A missing map or a
		// missing entry simply skips this stage.
		Map<String, PluginInfo[]> listener = flow.getListener();
		if(listener != null) {

			PluginInfo[] infos = listener.get("jp.co.eldeto.workflow.plugin.event.matter.active.delete.process");

			if(infos != null) {
				WorkflowActiveMatterDeleteProcessEventListenerContext context = new WorkflowActiveMatterDeleteProcessEventListenerContext();
				for(PluginInfo info : infos) {
					context.execute(
						info.getExtensionPointId(),
						info.getPluginId(),
						info.getParameter(),
						this.loginGroupId,
						locale.toString(),
						systemMatterId,
						userDataId
					);
				}
			}
		}

		// The general active-matter delete listener always runs, whether or not the flow defines
		// any plugins.
		WorkflowActvMatterDeleteListenerContext context = new WorkflowActvMatterDeleteListenerContext();
		context.execute(this.loginGroupId, locale.toString(), systemMatterId, userDataId);
	}

	/**
	 * 完了案件を削除します。
	 * 実行時に、下記の１、２の処理を連続して行います。
	 * １、案件削除時処理のリスナー処理の実行。
	 * ２、レコード・ファイルの削除。
	 *
	 * @param systemMatterId システム案件ID
	 * @throws WorkflowException 完了案件を削除に失敗した場合
	 */
	public void deleteCplMatter(String systemMatterId) throws WorkflowException {

		try {
			Date deleteDate = WorkflowUtil.getCurrentTime();

			SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);

			// 案件データ取得
			CplMatterDataModel model = engineDao.getCplMatter(systemMatterId);

			// A completed matter that cannot be found causes a silent return, with no listener or
			// deletion.
			if(model == null) return;

			// リスナー実行
			executeListener4CplMatter(systemMatterId, model.getUserDataId());

			// 案件ファイルパス取得
			String matterPath = EngineFilePathUtil.getMatterPath(loginGroupId, systemMatterId).toString();

			// ありとあらゆるの案件に関するレコードの削除
			EngineFilePathUtil.removeBaseFilePathCache(systemMatterId);

			DeleteDao4Engine deleteDao = new DeleteDao4Engine(loginGroupId, systemMatterId);

			// 案件ユーザデータの削除
			List<String> deleteList = new ArrayList<String>();
			// The user-data delete takes an array, and here it holds exactly one id: this matter's
			// user data id.
			deleteList.add(model.getUserDataId());
			deleteDao.deleteDB_IMW_T_CPL_MATTER_USER_DATA(deleteList.toArray(new String[0]));

			// ローカライズやユーザデータ、ファイル添付などのレコード削除
			deleteDao.deleteDB_IMW_T_CPL_MATTER();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_LOCALE();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_ATTACH_FILE();

			// レコード系の削除
			deleteDao.deleteDB_IMW_T_CPL_MATTER_HANDLE_USER();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_TASK();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_USER();

			// The confirm user, confirm organization and confirm records of the completed matter
			// are removed as well.
			deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM_USER();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM_ORGZ();
			deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM();

			// 案件削除時のXMLファイルの生成
			String deleteMatterPath = getDeleteMatterFilePath(deleteDate, COMPLETED);
			if(deleteMatterPath != null) {
				WorkflowXmlWriter writer = new WorkflowXmlWriter(this.loginGroupId,model.getSystemMatterId());
				writer.setSkipAddCache(true);
				writer.createDeleteMatterXmlFile(deleteMatterPath, deleteDate, WorkflowUtil.getUserId(), model.getMatterNumber(), model.getMatterName(),model.getUserDataId(), MatterStatus.matSts_Complete.name());
			}

			// Unlike active matters, the completed matter's directory is removed with no check of
			// the save-location parameter.
			WorkflowFileManager manager = new WorkflowFileManager();
			manager.removeDirectory(new String[]{matterPath});
		} catch (Throwable th) {
			// Any failure is reported with code 2695.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2695", th));
		}
	}

	/**
	 * 完了案件削除時のリスナー実行を行います。
	 *
	 * @param systemMatterId システム案件ID
	 * @param userDataId 案件ユーザデータID
	 */
	private void executeListener4CplMatter(String systemMatterId, String userDataId) throws WorkflowException {

		Locale locale = WorkflowUtil.getLocale();

		FlowManager fManager = new FlowManager(this.loginGroupId, locale);
		// A completed matter's flow is fetched from its result flow, so no last process id is
		// needed.
		Flow flow = fManager.getResultFlow4CompletedMatter(systemMatterId);

		Map<String, PluginInfo[]> listener = flow.getListener();
		if(listener != null) {

			PluginInfo[] infos = listener.get("jp.co.eldeto.workflow.plugin.event.matter.completed.delete.process");

			if(infos != null) {
				WorkflowCompletedMatterDeleteProcessEventListenerContext context = new WorkflowCompletedMatterDeleteProcessEventListenerContext();
				for(PluginInfo info : infos) {
					context.execute(
						info.getExtensionPointId(),
						info.getPluginId(),
						info.getParameter(),
						this.loginGroupId,
						locale.toString(),
						systemMatterId,
						userDataId
					);
				}
			}
		}

		WorkflowCplMatterDeleteListenerContext context = new WorkflowCplMatterDeleteListenerContext();
		// The locale is read again here instead of reusing the local variable; both come from
		// WorkflowUtil.getLocale().
		context.execute(this.loginGroupId, WorkflowUtil.getLocale().toString(), systemMatterId, userDataId);
	}

	/**
	 * 対象の案件を削除します
	 * 実行時に、下記の１、２、３の処理を連続して行います。
	 * １、案件削除時処理のリスナー処理の実行。
	 * ２、レコードの削除と退避XMLファイルの生成
	 * ３、ファイルの削除
	 *
	 * @param systemMatterId システム案件ID
	 * @param archiveMonth アーカイブ年月
	 * @throws WorkflowException 案件削除に失敗した場合
	 */
	public void deleteArcMatter(String systemMatterId, String archiveMonth) throws WorkflowException {

		try {
			Date deleteDate = WorkflowUtil.getCurrentTime();

			SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
			// arcUtil turns the archive month and a table kind into that month's table name, so
			// each delete below touches only the given month's tables.
			EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);

			// データ取得
			ArcMatterDataModel model = selectDao.getArchiveMatter(systemMatterId, archiveMonth);

			// A missing archived matter for that id and month ends the method silently.
			if(model == null) return;

			// リスナー実行
			executeListener4ArcMatter(systemMatterId, model.getUserDataId(), archiveMonth);

			// 案件ファイルディレクトリの取得
			String matterPath = EngineFilePathUtil.getArchiveMatterPath(loginGroupId, systemMatterId, archiveMonth).toString();

			// ユーザデータ削除用リストの作成
			List<String> deleteList = new ArrayList<String>();
			deleteList.add(model.getUserDataId());

			// DB削除処理
			DeleteDao4Engine deleteDao = new DeleteDao4Engine(loginGroupId, systemMatterId);
			// The user data rows are deleted by the single user data id gathered above, in the
			// month's user-data table.
			deleteDao.deleteDB_ARC_MATTER_USER_DATA(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_USER_DATA), deleteList.toArray(new String[0]));
			deleteDao.deleteDB_ARC_MATTER(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER));
			deleteDao.deleteDB_ARC_MATTER_LOCALE(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_LOCALE));
			deleteDao.deleteDB_ARC_MATTER_ATTACH_FILE(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_ATTACH_FILE));
			deleteDao.deleteDB_ARC_MATTER_AUTH_USER(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_AUTH_USER));
			deleteDao.deleteDB_ARC_MATTER_TASK(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_TASK));
			deleteDao.deleteDB_ARC_MATTER_CONFIRM(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER_CONFIRM));

			// 退避ファイルの生成
			createDeleteArcMatterXmlFile(deleteDate, new ArcMatterDataModel[]{model});

			// ファイル系の削除
			WorkflowFileManager manager = new WorkflowFileManager();
			// The directory removed is the matter's folder inside the given archive month,
			// resolved before the records were deleted.
			manager.removeDirectory(new String[]{matterPath});
		} catch (Throwable th) {
			// Any failure is reported with code 2696.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2696", th));
		}
	}


	/**
	 * 案件削除時のリスナー実行を行います。
	 *
	 * @param systemMatterId システム案件ID
	 * @param userDataId 案件ユーザデータID
	 * @param archiveMonth アーカイブ年月
	 */
	private void executeListener4ArcMatter(String systemMatterId, String userDataId, String archiveMonth) throws WorkflowException {

		Locale locale = WorkflowUtil.getLocale();

		FlowManager fManager = new FlowManager(this.loginGroupId, locale);
		// The archived matter's result flow is looked up by both matter id and archive month, and
		// that month is passed on to every listener.
		Flow flow = fManager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);

		Map<String, PluginInfo[]> listener = flow.getListener();
		if(listener != null) {
			PluginInfo[] infos = listener.get("jp.co.eldeto.workflow.plugin.event.matter.archived.delete.process");
			if(infos != null) {
				WorkflowArchivedMatterDeleteProcessEventListenerContext context = new WorkflowArchivedMatterDeleteProcessEventListenerContext();
				for(PluginInfo info : infos) {
					context.execute(
						info.getExtensionPointId(),
						info.getPluginId(),
						info.getParameter(),
						this.loginGroupId,
						locale.toString(),
						systemMatterId,
						userDataId,
						archiveMonth
					);
				}
			}
		}

		WorkflowArcMatterDeleteListenerContext context = new WorkflowArcMatterDeleteListenerContext();
		context.execute(this.loginGroupId, WorkflowUtil.getLocale().toString(), systemMatterId, userDataId, archiveMonth);
	}

	/**
	 * アーカイブテーブルを削除します
	 * 実行時に、下記の１、２、３の処理を連続して行います。
	 * １、テーブルの削除
	 * ２、退避XMLファイルの生成
	 * ３、ファイルの削除
	 *
	 * @param archiveMonth アーカイブ年月
	 * @throws WorkflowException 案件削除に失敗した場合
	 */
	public void deleteArcMatterTargetYearMonth(String archiveMonth) throws WorkflowException {

		try {
			Date deleteDate = WorkflowUtil.getCurrentTime();

			// ドロップに失敗したTableリスト
			List<String> errList = new ArrayList<String>();

			// 事前に全データを取得し、必要なファイルの取得と削除時の退避XMLを生成する
			SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);

			// 案件データ取得
			ArcMatterDataModel[] models = selectDao.getArchiveMatterAll(archiveMonth);

			EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
			// The list of tables to drop is fetched by passing the month's MATTER table name to
			// the DAO.
			String[] tableNames =  selectDao.getArchiveTableNames(arcUtil.appendTableName(archiveMonth, EngineArchiveUtil.Name.MATTER));

			// DB削除処理
			DeleteDao4Engine deleteDao = new DeleteDao4Engine(loginGroupId);

			// テーブルを一つずつドロップ
			for(String tableName : tableNames) {
				// A failed drop is noted and the loop goes on, so one failure does not stop the
				// other tables from being dropped.
				try {
					deleteDao.dropDB_ARCHIVE(tableName);
				} catch (WorkflowDAOException e) {
					errList.add(tableName);
				}
			}

			// If any drop failed, the method stops before writing XML or removing files. The 2780
			// exception listing the tables is caught below and wrapped again as 2781.
			if(!errList.isEmpty()) {
				String errTables = getErrTables(errList.toArray(new String[0]));
				throw new WorkflowApiException("IMW.SRV.ERR.2780", errTables);
			}

			// 退避ファイルの生成
			createDeleteArcMatterXmlFile(deleteDate, models);

			// ファイル系の削除
			String archiveFilePath = EngineFilePathUtil.appendPath(EngineFilePathUtil.getArchiveFileRoot(loginGroupId), archiveMonth);

			WorkflowFileManager manager = new WorkflowFileManager();
			// The whole archive-month folder under the archive file root is removed, covering
			// every matter of that month.
			manager.removeDirectory(new String[]{archiveFilePath});

		} catch (Throwable th) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2781", th));
		}
	}

	/**
	 * アーカイブ案件削除時の削除XMLファイル生成処理を行います。
	 *
	 * @param deleteDate 退避日付け
	 * @param models アーカイブ案件モデル配列
	 * @throws WorkflowException XMLファイルの生成に失敗した場合
	 */
	private void createDeleteArcMatterXmlFile(Date deleteDate, ArcMatterDataModel[] models) throws WorkflowException {

		// Null or empty input writes nothing and returns normally.
		if(models == null || models.length == 0) return;

		// 案件削除時のXMLファイルの生成
		String deleteMatterPath = getDeleteMatterFilePath(deleteDate, ARCHIVED);
		if(deleteMatterPath != null) {
			WorkflowXmlWriter writer = null;
			for(final ArcMatterDataModel model : models) {
				// A new writer is created for each matter because each writer is bound to one
				// system matter id. All files share one dated archived folder.
				writer = new WorkflowXmlWriter(this.loginGroupId,model.getSystemMatterId());
				writer.setSkipAddCache(true);
				writer.createDeleteMatterXmlFile(deleteMatterPath, deleteDate, WorkflowUtil.getUserId(), model.getMatterNumber(), model.getMatterName(),model.getUserDataId(), MatterStatus.matSts_Archived.name());
			}
		}
	}

	/**
	 * 配列の形を文字列に連結して返します。
	 * ", "区切りで連結されて帰ります。
	 *
	 * @param arrErrTables 連結するテーブル名の配列
	 */
	private String getErrTables(String[] arrErrTables) {

		// The names are joined with ", ", for example {"A","B","C"} gives "A, B, C". An empty
		// array gives "".
		StringBuilder returnStr = new StringBuilder();
		for (int i = 0; i < arrErrTables.length; i++) {

			if (i != 0) {
				returnStr.append(", ");
			}

			returnStr.append(arrErrTables[i]);
		}
		return returnStr.toString();
	}
}
