/*
 * Completes an active workflow matter by moving its per-matter records into completed-matter
 * storage, then marking it complete and tidying its files. execute checks the system matter ID and
 * calls completeMatter. That method runs the database arrangement steps first; each step copies
 * one table's rows for the matter into a completed-matter table and then deletes the active rows.
 * Next it writes one shared completion time into the matter XML (only at transaction level "2")
 * and into the matter list row, and finally arranges the matter's task directory. The fields
 * matter, flow and params are set once in the constructor, and pre/post extension plugins come
 * from the flow.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineConstants;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.database.DeleteDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4XmlData;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.UpdateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlExecutableUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlFlowModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlHistoryModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlMasterModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlOperationModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlProgressModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlResultModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.file.WorkflowZipFileFilter;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件完了イベントクラスです.
 */
public class MatterCompleteEvent extends AbstractWorkflowEvent {
	/** ロガー      */
	private static Logger logger = Logger.getLogger(MatterCompleteEvent.class);

	/** フロー情報 */
	private final Flow flow;

	/** 稼動中案件情報 */
	private final ActiveMatter matter;
	
	/** 実行しているアクションのタイプ */
	private final ActionEventType eventType;
	
	/** イベント実行用のパラメータ */
	private final ForwardParams params;
	
	/**
	 * コンストラクタです。
	 *
	 * @param groupId    グループID
	 * @param locale     ロケール
	 * @param matter     稼動中案件情報
	 * @param flow       フロー情報
	 * @param params     イベント実行用のパラメータ
	 * @param userParam  ユーザ定義
	 * @param eventType  実行しているアクションのタイプ
	 */
	public MatterCompleteEvent(
			String groupId,
			Locale locale,
			ActiveMatter matter,
			Flow flow,
			ForwardParams params,
			Map<String, Object> userParam,
			ActionEventType eventType) {
		
		// The ID is read from matter before any field is set, so a null matter fails here with
		// NullPointerException; the superclass receives the group, locale, this ID and the user
		// parameters.
		super(groupId, locale, matter.getSystemMatterId(), userParam);
		this.matter    = matter;
		this.flow      = flow;
		this.params    = params;
		this.eventType = eventType;
	}

	/**
	 * 案件完了処理を実行します.
	 * @return 返り値（nullを返す）
	 * @throws EngineException
	 */
	@Override
	protected Object execute() throws EngineException {
		// Start and end debug messages bracket the whole completion, so a missing end message in
		// the log shows that completeMatter threw.
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1000"));
		}

		// ***************************************
		// 引数チェック
		// ***************************************
		// 案件インスタンスID
		if ((matter.getSystemMatterId() == null) || (matter.getSystemMatterId().length() == 0)) {
			// An empty or null ID is rejected before completeMatter runs, so no rows are copied or
			// deleted and no files are touched.
			throw new CoreException("IMW.SRV.ERR.0004");
		}
		
		// ***************************************
		// 案件を完了させる
		// ***************************************
		this.completeMatter();
		
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1001"));
		}
		// The completion has no result value, so null is always returned once completeMatter
		// finishes without throwing.
		return null;
	}

	/**
	 * 案件を完了させます。
	 * @throws EngineException 
	 */
	private void completeMatter() throws EngineException {
		// 完了案件データの整理データを作成する
		this.arrangeDatabaseData();

		// One timestamp is taken and passed to both the XML update and the database update, so
		// both record the same completion time.
		Date current = WorkflowUtil.getCurrentTime();

		// XMLデータのステータスを完了へ更新する
		updateMatterXmlComplete(current);
		
		// 案件一覧テーブルのステータスを完了へ更新する
		updateMatterDBComplete(current, getEndStatus());

		// ***************************************
		// 完了案件データの整理ファイルを作成する
		// ***************************************
		this.arrangeFileData();
	}

	/**
	 * XMLデータの案件のステータスを完了へ更新します.
	 * @param current
	 * @throws EngineException 
	 */
	private void updateMatterXmlComplete(Date current) throws EngineException {
		// Stays null if the parameter is absent; a lookup failure is not swallowed here but
		// wrapped as IMW.SRV.ERR.0608, which stops completion after the database arrangement has
		// already run.
		String trLevel = null;
		try {
			WorkflowParameterManager manager = new WorkflowParameterManager();
			trLevel = manager.getParameter("transaction-file-level");
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0608", e);
		}
		
		// Only the exact string "2" rewrites the matter XML; null or any other level leaves the
		// XML as it is and the completion continues.
		if ("2".equals(trLevel)) {
			WorkflowXmlWriter writer = new WorkflowXmlWriter(groupId, matter.getSystemMatterId());
			writer.updateMatterXml4MatterCompleted(current);
		}
	}
	
	/**
	 * 完了案件データの整理データ を作成します。
	 * @throws EngineException 
	 */
	private void arrangeDatabaseData() throws EngineException {
		// Every step below follows copy-then-delete: if the copy throws, the delete in that step
		// never runs, and the later steps do not run either.
		this.arrangeDB_ACTV_MATTER();
		this.arrangeDB_CONFIRM();
		this.arrangeDB_CONFIRM_USER();
		this.arrangeDB_CONFIRM_ORGZ();
		this.arrangeDB_USER_DATA();
		
		this.arrangeDB_ACTV_MATTER_HANDLE_USER();
		this.arrangeDB_ACTV_MATTER_LOCALE();
		this.arrangeDB_MATTER_ATACHE_FILE();
		
		this.arrangeDB_CPL_TASK();
		this.arrangeDB_CPL_USER();
		
	}

	/**
	 * 案件ID毎の情報を一覧にコピーし、案件ID毎のテーブルから削除します。
	 * @throws WorkflowDAOException
	 */
	private void arrangeDB_ACTV_MATTER() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_ACTV_MATTER_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// Copies the matter's active-matter row into the matter table, keyed by the system matter
		// ID.
		updateDao.copyActiveMatterTable(matter.getSystemMatterId());
		
		// 案件固有ID毎の実行中案件を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		// Runs only after the copy succeeded, so the active row is never removed without first
		// being carried over.
		deleteDao.deleteDB_IMW_T_ACTV_MATTER();
	}

	/**
	 * DB上に保存されている案件情報を更新します。<br>
	 * @param date ステータス更新日時
	 * @param status ステータス
	 * @throws WorkflowDAOException 
	 */
	private void updateMatterDBComplete(Date date, String status) throws WorkflowDAOException {
		// The model carries only the fields that change on completion: ID, completion date, end
		// status and confirm flag.
		CplMatterDataModel model = new CplMatterDataModel();
		model.setSystemMatterId(matter.getSystemMatterId());
		model.setMatterCplDate(date);
		model.setStatus(status);
		// The flag is "1" when the flow enables confirmation on matter completion and "0"
		// otherwise.
		model.setConfirmFlag(flow.isEnableConfirm4CompleteMatter() ? "1" : "0");
		
		UpdateDAO dao = new UpdateDAOImpl(groupId);
		// The status was computed by getEndStatus before this call, so an exception there leaves
		// the list row unchanged.
		dao.update(model);
	}
	/**
	 * 案件完了時のステータスを取得します.
	 * @return
	 * @throws EngineException 
	 */
	private String getEndStatus() throws EngineException {
		// Turns the completion status held in the forward parameters into its string form;
		// completeMatter calls this only after the database arrangement and the XML update.
		return params.getCompleteStatus().toString();
	}
	
	/**
	 * 案件ID毎の実行中案件承認情報一覧にコピーし、案件固有IDの実行中案件承認情報から削除します。
	 * @throws WorkflowDAOException 
	 */
	private void arrangeDB_CONFIRM() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_CONFIRM_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// copyTable takes the destination table first, then the source table, then the matter ID;
		// the later arrange steps use the same argument order.
		updateDao.copyTable("imw_t_cpl_matter_confirm", "imw_t_confirm", matter.getSystemMatterId());

		// 案件固有ID毎の実行中案件を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_CONFIRM();
	}
	
	/**
	 * 案件ID毎の実行中案件承認ユーザ情報一覧にコピーし、案件固有IDの実行中案件承認ユーザ情報から削除します。
	 * @throws EngineException 
	 */
	private void arrangeDB_CONFIRM_USER() throws EngineException {
		// 案件固有のシステム案件IDを条件にIMW_T_CONFIRM_USER_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine dao = new UpdateDao4Engine(groupId);
		// The same copy-then-delete pattern, applied to the confirm-user rows.
		dao.copyTable("imw_t_cpl_matter_confirm_user", "imw_t_confirm_user", matter.getSystemMatterId());
		
		// 案件固有ID毎の実行中案件を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_CONFIRM_USER();
	}
	
	/**
	 * 案件ID毎の実行中案件承認組織情報一覧にコピーし、案件固有IDの実行中案件承認組織情報から削除します。
	 * @throws EngineException 
	 */
	private void arrangeDB_CONFIRM_ORGZ() throws EngineException {
		
		// 案件固有のシステム案件IDを条件にIMW_T_CONFIRM_ORGZ_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine dao = new UpdateDao4Engine(groupId);
		// The same copy-then-delete pattern, applied to the confirm-organization rows.
		dao.copyTable("imw_t_cpl_matter_confirm_orgz", "imw_t_confirm_orgz", matter.getSystemMatterId());

		// 案件固有ID毎の実行中案件を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_CONFIRM_ORGZ();
	}
	
	/**
	 * 案件ID毎のユーザデータ情報一覧にコピーし、案件固有IDのユーザデータ情報から削除します。
	 * @throws WorkflowDAOException
	 */
	private void arrangeDB_USER_DATA() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_USER_DATA_????のデータをコピーして案件テーブルに積み替える
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		// user_data_id を検索条件キーとして案件内容データの個数分だけ実行される
		MatterUserDataModel[] userDatas = selectDao.getMatterUserData(matter.getUserData().getUserDataId());

		// User data is keyed by user data ID rather than matter ID: each row returned for the
		// matter's user data ID is copied and deleted on its own ID, and an empty result does
		// nothing.
		for (MatterUserDataModel userData : userDatas) {
			// ユーザデータIDを条件にIMW_T_USER_DATA_????のデータをコピーして案件テーブルに積み替える
			UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
			updateDao.copyMatterUserDataTable("imw_t_cpl_matter_user_data", "imw_t_user_data", userData.getUserDataId());
			
			// 案件固有ID毎の実行中案件内容データを削除する
			DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
			deleteDao.deleteDB_IMW_T_USER_DATA(userData.getUserDataId());
		}
	}
	
	/**
	 * 案件ID毎の案件所持ユーザ情報一覧にコピーし、案件固有IDの案件所持ユーザ情報から削除します。
	 * @throws WorkflowDAOException
	 */
	private void arrangeDB_ACTV_MATTER_HANDLE_USER() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_ACTV_MATTER_HANDLE_USER_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// The same copy-then-delete pattern, applied to the handle-user table.
		updateDao.copyTable("imw_t_cpl_matter_handle_user", "imw_t_actv_matter_handle_user", matter.getSystemMatterId());

		// 案件固有ID毎の実行中案件所持ユーザを削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_ACTV_MATTER_HANDLE_USER();
	}
	
	/**
	 * 案件ID毎の実行中案件ユーザロケール情報一覧にコピーし、案件固有IDの実行中案件ユーザロケール情報から削除します。
	 * @throws WorkflowDAOException 
	 */
	private void arrangeDB_ACTV_MATTER_LOCALE() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_ACTV_MATTER_LOCALE_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// The same copy-then-delete pattern, applied to the user locale table.
		updateDao.copyTable("imw_t_cpl_matter_locale", "imw_t_actv_matter_locale", matter.getSystemMatterId());

		// 案件固有ID毎の実行中案件ユーザロケールを削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_ACTV_MATTER_LOCALE();
	}
	
	/**
	 * 案件ID毎の実行中案件添付ファイル情報一覧にコピーし、案件固有IDの実行中案件添付ファイル情報から削除します。
	 * @throws WorkflowDAOException 
	 */
	private void arrangeDB_MATTER_ATACHE_FILE() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_ACTV_MATTER_ATTACH_FILE_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// The same copy-then-delete pattern, applied to the attached-file table.
		updateDao.copyTable("imw_t_cpl_matter_attach_file", "imw_t_actv_matter_attach_file", matter.getSystemMatterId());

		// 案件固有ID毎の実行中案件添付ファイルを削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_ACTV_MATTER_ATACHE_FILE();
	}
	
	/**
	 * 案件ID毎の処理情報一覧にコピーし、案件固有IDの処理情報から削除します。
	 * @throws WorkflowDAOException 
	 */
	private void arrangeDB_CPL_TASK() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_CPL_TASK_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// The source here is the completed-task table, whose rows are moved into the
		// completed-matter task table.
		updateDao.copyTable("imw_t_cpl_matter_task", "imw_t_cpl_task", matter.getSystemMatterId());

		// 案件固有ID毎の処理情報を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_CPL_TASK();
	}
	
	/**
	 * 案件ID毎のユーザー情報一覧にコピーし、案件固有IDのユーザー情報から削除します。<br>
	 * @throws WorkflowDAOException 
	 */
	private void arrangeDB_CPL_USER() throws WorkflowDAOException {
		// 案件固有のシステム案件IDを条件にIMW_T_CPL_USER_????のデータをコピーして案件テーブルに積み替える
		UpdateDao4Engine updateDao = new UpdateDao4Engine(groupId);
		// The same move, applied to the completed-user rows.
		updateDao.copyTable("imw_t_cpl_matter_user", "imw_t_cpl_user", matter.getSystemMatterId());

		// 案件固有ID毎のユーザー情報を削除する
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(groupId, matter.getSystemMatterId());
		deleteDao.deleteDB_IMW_T_CPL_USER();
	}
	
	/**
	 * 完了案件データの整理ファイルを作成します。<br>
	 * @throws EngineException 
	 */
	private void arrangeFileData() throws EngineException {
		// ***************************************
		// ファイル保存先とZIP作成要否のパラメータを取得する
		// ***************************************
		String fileSaveLocation = "";
		// Both values default to empty, and a WorkflowException is ignored, so a failed lookup
		// falls through to the file-based path with zip creation enabled.
		String notMakeZip = "";
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			fileSaveLocation = pManager.getParameter("transaction-file-save-location");
			notMakeZip = pManager.getParameter("not-make-task-zip-file");
			
		} catch (WorkflowException e) {
		}

		// Saving to the database means the XML data is held there and must be written to
		// files first; with notMakeZip "true" that write goes straight to result, so the directory
		// work below is skipped.
		if (EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation)) {
			// The XML must be written to disk before the directory handling below, because the
			// task directories are built from these files.
			downloadXmlData(notMakeZip);
			
			if ("true".equals(notMakeZip)) {
				return;
			}
		}

		// ***************************************
		// ワークフロー用ファイル管理クラスのインスタンスを作成
		// ***************************************
		WorkflowFileManager wfFileManager = new WorkflowFileManager();
		// ***************************************
		// タスクのディレクトリ存在チェック
		// ***************************************
		StringBuilder systemItemPath = EngineFilePathUtil.getMatterPath(
				groupId,
				matter.getSystemMatterId());
		// The task directory sits under the matter path, and each of its subdirectories is named
		// by a process ID.
		String taskPath = EngineFilePathUtil
				.appendPath(systemItemPath.toString(), "task");
		try {
			// Returns null when there is no task directory, and the method then ends without
			// moving, zipping or removing anything.
			String[] taskList = wfFileManager.getDirectoryList(taskPath, false);
			if (taskList == null) {
				return;
			}
			
			// ***************************************
			// タスクデータ一覧からデータ一覧を取得する
			// ***************************************
			SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
			// Uses the inherited systemMatterId field rather than matter, which is how
			// downloadXmlData also queries.
			CplMatterTaskDataModel[] allStartCompleteProcessIdResult = selectDao.getCplMatterTask(systemMatterId);
			
			// 開始・終了処理IDのリストに変換する
			List<String> checkList = conversionList(allStartCompleteProcessIdResult);

			// The last process's directory is the only one copied into result.
			String lastProcessId = matter.getMatterData().getLastProcessId();
			// 最終処理のディレクトリはresultディレクトリにコピーし、
			// 開始・終了処理に含まれないディレクトリはtrashディレクトリに移動する
			for (String childTaskDir : taskList) {
				// A copy, not a move, so the last process's directory also stays in task and is
				// included in the zip.
				if (childTaskDir.equals(lastProcessId)) {
					String taskSrc = EngineFilePathUtil.appendPath(taskPath, childTaskDir);
					String resultSrc = EngineFilePathUtil.appendPath(systemItemPath.toString(), "result", childTaskDir);
					wfFileManager.copyDirectory(taskSrc, resultSrc);
				} else {
					// A directory is moved to trash only if it is neither the last process nor any
					// start or complete process, and only when zips are made. Example: with the
					// check list [P1,P2,P2,P3], last process P3 and directories P1, P4 and P3, P3
					// is copied, P4 is trashed and P1 stays.
					if (!checkList.contains(childTaskDir) && !"true".equals(notMakeZip)) {
						String taskSrc = EngineFilePathUtil.appendPath(taskPath, childTaskDir);
						String trashSrc = EngineFilePathUtil.appendPath(systemItemPath.toString(), "trash");
						wfFileManager.moveDirectory(taskSrc, trashSrc, childTaskDir);
					}
				}
			}

			// notMakeZip can only be "true" here when the save location is not the database,
			// because the database path returned earlier.
			if (!"true".equals(notMakeZip)) {
				// ***************************************
				// TASKフォルダのZIPファイルを生成
				// ***************************************
				if (!UnitModeUtil.getInstance().isNoMakeTaskZipFile()) {
					// The matter path serves as both the source and the destination of the zip;
					// WorkflowZipFileFilter decides which entries are included. Unit mode can
					// suppress zipping even when the parameter allows it.
					wfFileManager.makeZipFile(
							systemItemPath.toString(),
							systemItemPath.toString(),
							new WorkflowZipFileFilter());
				}
			} else {
				// taskフォルダを削除する
				String taskSrc = EngineFilePathUtil.appendPath(systemItemPath.toString(), "task");
				// Without a zip, the task directory is deleted once the last process has been
				// copied to result, so only result keeps the final files.
				wfFileManager.removeDirectory(new String[] { taskSrc });
			}

		} catch (IOException e) {
			// File errors are rethrown as IMW.SRV.ERR.0003; the database changes made before this
			// point are not undone here.
			throw new CoreException("IMW.SRV.ERR.0003", e);
		}
	}

	/**
	 * DB上のXMLデータをファイルに書き出し、DBから削除します.
	 * @param notMakeZip
	 * @throws EngineException 
	 */
	private void downloadXmlData(String notMakeZip) throws EngineException {
		// When no zip is made, only the last process's XML is fetched, since nothing else will be
		// kept; otherwise all of the matter's XML is fetched.
		SelectDao4XmlData d = new SelectDao4XmlData();
		
		String lastProcessId = "";
		XmlResultModel[] ms = null;
		if ("true".equals(notMakeZip)) {
			lastProcessId = matter.getMatterData().getLastProcessId();
			ms = d.getAllXmlDataWithProcessId(systemMatterId, lastProcessId);
		} else {
			ms = d.getAllXmlData(systemMatterId);
		}
		
		// With no rows, a warning names the matter and the process ID (empty when all data was
		// requested), and the delete block below is skipped.
		if (ms == null || ms.length == 0) {
            logger.warn(WorkflowUtil.getMessage(locale, "IMW.LOG.WRN.4212", systemMatterId, lastProcessId));
		} else {
			// XMLデータをファイルへ書き出す（ZIPを作成しない場合はtaskではなくresultへ書き出す）
			WorkflowXmlWriter w = new WorkflowXmlWriter(groupId, systemMatterId);
			for (XmlResultModel m :ms) {
				if ("true".equals(notMakeZip)) {
					String newPath = null;
					// replaceAll treats "/task/" as a regex, but it has no special characters, so
					// every literal occurrence is replaced; for example ".../task/P3/" becomes
					// ".../result/P3/".
					if (m.getFilePath().contains("/task/")) {
						newPath = m.getFilePath().replaceAll("/task/", "/result/");
					} else {
						newPath = m.getFilePath();
					}
					w.writeOutXml(m.getData(), newPath, m.getFileName(), false, false);
				} else {
					w.writeOutXml(m.getData(), m.getFilePath(), m.getFileName(), false, false);
				}
			}
			
			// DBからデータを削除する。
			XmlFlowModel d1 = new XmlFlowModel();
			d1.setSystemMatterId(systemMatterId);
			XmlProgressModel d2 = new XmlProgressModel();
			d2.setSystemMatterId(systemMatterId);
			XmlMasterModel d3 = new XmlMasterModel();
			d3.setSystemMatterId(systemMatterId);
			XmlHistoryModel d4 = new XmlHistoryModel();
			d4.setSystemMatterId(systemMatterId);
			XmlExecutableUserModel d5 = new XmlExecutableUserModel();
			d5.setSystemMatterId(systemMatterId);
			XmlOperationModel d6 = new XmlOperationModel();
			d6.setSystemMatterId(systemMatterId);
			UpdateDAO deleteDao = new UpdateDAOImpl(groupId);
			deleteDao.delete(d1);
			deleteDao.delete(d2);
			deleteDao.delete(d3);
			deleteDao.delete(d4);
			deleteDao.delete(d5);
			deleteDao.delete(d6);
		}
	}
	/**
	 * 開始、終了プロセスのリストを作成して返します。
	 * @param allStartCompleteProcessIdResult
	 * @return
	 */
	private List<String> conversionList(
			CplMatterTaskDataModel[] allStartCompleteProcessIdResult) {
		// Each task row adds two IDs, so the list may hold duplicates; this is harmless because
		// the list is only used with contains.
		List<String> list = new ArrayList<String>();
		for (CplMatterTaskDataModel childResult : allStartCompleteProcessIdResult) {
			list.add(childResult.getStartProcessId());
			list.add(childResult.getCompleteProcessId());
		}
		return list;
	}

	/**
	 * アクションタイプを取得します
	 * @return アクションタイプ
	 */
	@Override
	protected ActionEventType getActionEventType() {
		// Returns the event type fixed in the constructor.
		return eventType;
	}

	/**
	 * 拡張ポイントに登録されているプラグインを取得します.
	 * @param type 処理種別
	 * @return 拡張ポイントに登録されているプラグイン
	 */
	@Override
	protected Map<String, PluginInfo[]> getExtensionProcessInfo(ProcessType type) {
		// The type argument is ignored, so pre and post processing receive the same plugin map
		// from the flow.
		return flow.getExtensionProcess();
	}
	
	/**
	 * 拡張定義に定義されている拡張ポイントのIDを取得します.
	 * @param type 処理種別
	 * @return 拡張定義に定義されている拡張ポイントのID
	 */
	@Override
	protected String getExtensionPointID(ProcessType type) {
		// PRE and POST each get their own ID suffixed with #pre or #post; any other type gets an
		// empty string.
		if (ProcessType.PRE.equals(type)) {
			return "jp.co.eldeto.system.workflow.engine.core.event.MatterCompleteEvent#pre";
		} else if (ProcessType.POST.equals(type)) {
			return "jp.co.eldeto.system.workflow.engine.core.event.MatterCompleteEvent#post";
		} else {
			return "";
		}
	}
}
