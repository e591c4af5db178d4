/*
 * Moves one completed workflow matter out of the completed-matter tables into archive tables
 * chosen by the year-month of its apply base date, and moves its transaction directory to the
 * archive root. archiveCplMatterData is the entry point. arrangeDatabaseData sets the month's
 * table-name fields, creates the archive tables if the matter table for that month is missing, and
 * copies then deletes each source table's rows. Next the archive matter row gets its file path and
 * archive date, the authorized user codes are added, and the files are moved. The table-name
 * fields are state shared by these methods; they stay null until setArchiveTableName runs, so
 * public callers of createArchiveTable or insertArcMatterAuthUser must call it first.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.CreateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.DeleteDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.UpdateDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterAuthUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アーカイブのユーティリティ使用したメソッドを格納する
 */
public class EngineArchiveUtil {
	/**
	 * Joins the year-month part to the base table name, so appendTableName with month digits M and
	 * Name.MATTER yields "imw_a" + M + "_" + "matter".
	 */
	public static final String TABLENAME_SEPERATOR = "_";
	
	/**
	 * Group id handed to every DAO and to the archive path builder; each call creates fresh DAOs
	 * with it.
	 */
	private String groupId = null;
	
	/**
	 * Archive table names for the month last given to setArchiveTableName, one field per archive
	 * table; the constructor leaves them null.
	 */
	private String matter = null;
	private String matterAuthUser = null;
	private String matterUserData = null;
	private String matterLocale = null;
	private String matterAttachFile = null;
	private String matterTask = null;
	private String matterUser = null;
	private String matterConfirm = null;

	public EngineArchiveUtil(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * 指定日時以前に完了した案件を取得する
	 * 
	 * @param archivePeriodDate 期間
	 * @return　完了案件
	 * @throws jp.co.eldeto.system.workflow.engine.common.EngineException
	 */
	public CplMatterDataModel[] getCompleteMatter(Date archivePeriodDate) throws EngineException {
		// Delegates entirely to the select DAO; the date bounds which completed matters are
		// returned.
		SelectDao4Engine selectDao = new SelectDao4Engine(this.groupId);
		return selectDao.getCompletedMatterWithApplyBaseData(archivePeriodDate);
	}
	
	/**
	 * 完了案件のアーカイブを行う
	 * 
	 * @param model 完了案件
	 * @param authUserCodes 案件参照可能ユーザコード
	 * @exception jp.co.eldeto.system.workflow.engine.common.EngineException
	 */
	public void archiveCplMatterData(CplMatterDataModel model, String[] authUserCodes) throws EngineException {
		// The root path is computed before any table changes and uses the same arguments as the
		// move target in arrangeTransactionData. The database step must come first, because it
		// sets the table-name fields that updateArcMatter and insertArcMatterAuthUser read.
		// updateArcMatter then updates the matter row that the database step copied into the
		// archive. The files are moved last.
		String fileDirPath = getTransactionFilePathUtil(model);
		// One timestamp is taken for this matter's archive date before any work starts.
		Date archiveDate = WorkflowUtil.getCurrentTime();
		
		// データベーステーブルの整理を行う
		arrangeDatabaseData(model);
		
		// アーカイブ案件情報データモデルを生成して、更新する。
		updateArcMatter(model, fileDirPath, archiveDate);
		
		// 案件参照可能ユーザの登録
		insertArcMatterAuthUser(model.getSystemMatterId(), authUserCodes);
		
		// トランザクションファイルの整理
		arrangeTransactionData(model);
	}
	
	/**
	 * アーカイブ案件テーブルの更新をする
	 * @param model 完了案件
	 * @param fileDirPath トランザクションデータ格納ルートパス
	 * @param archiveDate アーカイブ日時
	 * @throws jp.co.eldeto.system.workflow.engine.common.EngineException
	 */
	private void updateArcMatter(CplMatterDataModel model, String fileDirPath, Date archiveDate) throws EngineException {
		// Only the table name, matter id, file path and archive date are set, so the update
		// targets the copied row in the month's archive matter table by its matter id.
		ArcMatterDataModel arcModel = new ArcMatterDataModel();
		arcModel.setTableName(this.matter);
		arcModel.setSystemMatterId(model.getSystemMatterId());
		arcModel.setFileDirPath(fileDirPath);
		arcModel.setArchiveDate(archiveDate);
		
		UpdateDAOImpl updateDao = new UpdateDAOImpl(this.groupId);
		updateDao.update(arcModel);
	}
	
	/**
	 * 案件参照可能ユーザの更新をする
	 * @throws jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	public void insertArcMatterAuthUser(String systemMatterId, String[] authUserCodes) throws WorkflowDAOException{
		// With a null or empty code array nothing is read or written, and the method returns at
		// once.
		if(authUserCodes == null || authUserCodes.length == 0){
			return;
		}		
		// The codes already stored for this matter are read once, before the loop. A matter that
		// is archived again does not get those codes a second time.
		List<String> authUserCodesDB = getMatterAuthUserDB(systemMatterId);
	
		ArcMatterAuthUserDataModel model = null;
		UpdateDAOImpl updateDao = new UpdateDAOImpl(this.groupId);
		for(String authUserCode : authUserCodes) {
			// Only codes absent from the stored list are inserted, each as one row in the month's
			// auth-user table.
			if(!authUserCodesDB.contains(authUserCode)){
				model = new ArcMatterAuthUserDataModel();
				model.setTableName(this.matterAuthUser);
				model.setSystemMatterId(systemMatterId);
				model.setAuthUserCode(authUserCode);
				updateDao.insert(model);	
			}
		}
	}
	
	/**
	 * アーカイブ済の案件参照可能ユーザデータを取得する
	 * @return アーカイブ済の案件参照可能ユーザコード
	 * @throws WorkflowDAOException
	 */
	private List<String> getMatterAuthUserDB(String systemMatterId) throws WorkflowDAOException {
		SelectDao4Engine selectDao = new SelectDao4Engine(this.groupId);
		// Reads from the table named by matterAuthUser, so setArchiveTableName must have run
		// first.
		ArcMatterAuthUserDataModel[] models = selectDao.getArcMatterAuthUser(systemMatterId, this.matterAuthUser);
		List<String> userCodes = new ArrayList<String>();
		for (ArcMatterAuthUserDataModel model : models) {
			userCodes.add(model.getAuthUserCode());
		}
		return userCodes;
	}
	
	/**
	 * アーカイブテーブルを作成する
	 * @throws WorkflowDAOException
	 */
	public void createArchiveTable() throws WorkflowDAOException {
		// Creates all eight archive tables for one month from the current name fields. It runs
		// only when isArchiveMatterTable reports that the matter table is missing.
		CreateDao4Engine createDao = new CreateDao4Engine(this.groupId);
		createDao.createArcMatter(this.matter);
		createDao.createArcMatterAuthUser(this.matterAuthUser);
		createDao.createArcMatterUserData(this.matterUserData);
		createDao.createArcMatterLocale(this.matterLocale);
		createDao.createArcMatterAttachFile(this.matterAttachFile);
		createDao.createArcMatterTask(this.matterTask);
		createDao.createArcMatterCompletedUser(this.matterUser);
		createDao.createArcMatterConfirm(this.matterConfirm);
	}
	
	/**
	 * アーカイブトランザクションデータを保存するためのファイル格納ルートパスを求める
	 * 
	 * @param model 完了案件
	 * @return トランザクションデータ格納ルートパス
	 * @throws EngineException
	 */
	private String getTransactionFilePathUtil(CplMatterDataModel model) throws EngineException {
		// The root is derived from the group and the matter's apply base date, so matters with the
		// same base month share one archive root.
		return EngineFilePathUtil.createArchiveRootPath(this.groupId, model.getApplyBaseDate()).toString();
	}

	/**
	 * 完了案件のアーカイブトランザクションデータを格納する
	 * 
	 * @param model 完了案件
	 * @exception EngineException
	 */
	private void arrangeTransactionData(CplMatterDataModel model) throws EngineException {
		WorkflowFileManager wfFileManager = new WorkflowFileManager();
		try {
			// ファイルの移動をする。
			String transactionSrc = EngineFilePathUtil.appendPath(model.getFileDirPath(), model.getSystemMatterId());
			// Built the same way as the path saved in the archive matter row, so the stored file
			// path matches where the files end up.
			StringBuilder rootPath = EngineFilePathUtil.createArchiveRootPath(this.groupId, model.getApplyBaseDate());
			// The source is the matter's own directory under its current file directory path, and
			// it is moved under the archive root with the matter id as its name.
			wfFileManager.moveDirectory(transactionSrc, rootPath.toString(), model.getSystemMatterId());
		} catch (IOException e) {
			// IO failures are rethrown as EngineException with this message code. The database
			// rows have already been moved at this point.
			throw new EngineException("IMW.SRV.ERR.0638", e);
		}
	}
	
	/**
	 * 完了案件のアーカイブデータベースデータを格納する
	 * 
	 * @param model 完了案件
	 * @exception jp.co.eldeto.system.workflow.engine.common.EngineException
	 */
	private void arrangeDatabaseData(CplMatterDataModel model) throws EngineException {
		// Formats the apply base date as year-month digits, which become part of every archive
		// table name for this matter.
		String applyBaseTime = WorkflowUtil.getCurrentTimeStr(model.getApplyBaseDate(), "yyyyMM");
		setArchiveTableName(applyBaseTime);
		
		// Only the matter table's existence is checked; if it exists, the other seven tables for
		// that month are not checked.
		if(!isArchiveMatterTable(applyBaseTime)) {
			createArchiveTable();
		}
		
		// 完了済案件表からデータを取得する
		arrangeDB_CPL_MATTER(model.getSystemMatterId());
		// User data is copied and deleted by userDataId rather than by the matter id.
		arrangeDB_CPL_MATTER_USER_DATA(model.getSystemMatterId(), model.getUserDataId());
		arrangeDB_CPL_MATTER_LOCALE(model.getSystemMatterId());
		arrangeDB_CPL_MATTER_ATTACH_FILE(model.getSystemMatterId());
		arrangeDB_CPL_MATTER_TASK(model.getSystemMatterId());
		arrangeDB_CPL_MATTER_CONFIRM(model.getSystemMatterId());
		// This call and the two after it only delete source rows; those tables have no archive
		// counterpart.
		arrangeDB_CPL_MATTER_HANDLE_USER(model.getSystemMatterId());
		arrangeDB_CPL_MATTER_CONFIRM_ORGZ(model.getSystemMatterId());
		arrangeDB_CPL_MATTER_CONFIRM_USER(model.getSystemMatterId());
	}
	
	/**
	 * imw_t_cpl_matterテーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.common.EngineException
	 */
	private void arrangeDB_CPL_MATTER(String systemMatterId) throws EngineException {
		UpdateDao4Engine updateDao = new UpdateDao4Engine(this.groupId);
		// Copy first, then delete. If the copy throws, the delete is never reached and the source
		// rows stay in place.
		updateDao.copyCplMatterTable(this.matter, systemMatterId);
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		deleteDao.deleteDB_IMW_T_CPL_MATTER();
	}
	
	/**
	 * imw_t_cpl_matter_user_dataテーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @param userDataId ユーザ情報ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_USER_DATA(String systemMatterId, String userDataId) throws WorkflowDAOException {
		UpdateDao4Engine updateDao = new UpdateDao4Engine(this.groupId);
		// Copies the rows for this userDataId from the named completed table into the month's
		// user-data archive table.
		updateDao.copyMatterUserDataTable(this.matterUserData, "imw_t_cpl_matter_user_data", userDataId);
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		deleteDao.deleteDB_IMW_T_CPL_MATTER_USER_DATA(userDataId);
	}
	
	/**
	 * imw_t_cpl_matter_locale テーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_LOCALE(String systemMatterId) throws WorkflowDAOException {
		UpdateDao4Engine updateDao = new UpdateDao4Engine(this.groupId);
		// The generic copy takes the target archive table, the source table and the matter id. The
		// locale, attach-file and confirm tables all use it.
		updateDao.copyTable(this.matterLocale, "imw_t_cpl_matter_locale", systemMatterId);
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		deleteDao.deleteDB_IMW_T_CPL_MATTER_LOCALE();
	}
	
	/**
	 * imw_t_cpl_matter_attach_file テーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_ATTACH_FILE(String systemMatterId) throws WorkflowDAOException {
		UpdateDao4Engine updateDao = new UpdateDao4Engine(this.groupId);
		updateDao.copyTable(this.matterAttachFile, "imw_t_cpl_matter_attach_file", systemMatterId);
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		deleteDao.deleteDB_IMW_T_CPL_MATTER_ATTACH_FILE();
	}
	
	/**
	 * imw_t_cpl_matter_task テーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_TASK(String systemMatterId) throws WorkflowDAOException {
		SelectDao4Engine selectDao = new SelectDao4Engine(this.groupId);
		// 各テーブルの情報をSELECTでとってきて、その各データ行のtableNameを含む情報を元にINSERTする。
		ArcMatterTaskDataModel[] selectModels = selectDao.getCplMatterTaskAndUser(systemMatterId);
		
		// The selected task models carry no archive destination yet, so each one is pointed at the
		// month's task archive table before the batch insert.
		for (int i = 0; i < selectModels.length; i++) {
			selectModels[i].setTableName(this.matterTask);
		}
	
		UpdateDAOImpl updateDao = new UpdateDAOImpl(this.groupId);
		updateDao.insert(selectModels);
		// Completed users are copied with the generic table copy rather than through the selected
		// models.
		new UpdateDao4Engine(this.groupId).copyTable(this.matterUser, "imw_t_cpl_matter_user", systemMatterId);
		
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		// Both deletes run only after the task insert and the user copy have succeeded.
		deleteDao.deleteDB_IMW_T_CPL_MATTER_TASK();
		deleteDao.deleteDB_IMW_T_CPL_MATTER_USER();
	}
	
	/**
	 * imw_t_cpl_matter_confirm テーブル(アーカイブ)のデータを整理する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_CONFIRM(String systemMatterId) throws WorkflowDAOException {
		UpdateDao4Engine updateDao = new UpdateDao4Engine(this.groupId);
		updateDao.copyTable(this.matterConfirm, "imw_t_cpl_matter_confirm", systemMatterId);
		// テーブル内容コピー後、元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM();
	}
	
	/**
	 * imw_t_cpl_matter_handle_user テーブルのデータを削除する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_HANDLE_USER(String systemMatterId) throws WorkflowDAOException {
		// 元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		// Only deletes; no archive copy is made for this table.
		deleteDao.deleteDB_IMW_T_CPL_MATTER_HANDLE_USER();
	}
	
	/**
	 * imw_t_cpl_matter_confirm_orgz テーブルのデータを削除する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_CONFIRM_ORGZ(String systemMatterId) throws WorkflowDAOException {
		// 元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		// Only deletes; no archive copy is made for this table.
		deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM_ORGZ();
	}
	
	/**
	 * imw_t_cpl_matter_confirm_user テーブルのデータを削除する
	 * 
	 * @param systemMatterId システム案件ID
	 * @exception jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	private void arrangeDB_CPL_MATTER_CONFIRM_USER(String systemMatterId) throws WorkflowDAOException {
		// 元テーブルのデータを削除する。
		DeleteDao4Engine deleteDao = new DeleteDao4Engine(this.groupId, systemMatterId);
		// Only deletes; no archive copy is made for this table.
		deleteDao.deleteDB_IMW_T_CPL_MATTER_CONFIRM_USER();
	}
	
	/**
	 * 指定したテーブルが存在するか確認する
	 * @param archiveMonth アーカイブ年月
	 * @return 存在有無
	 * @throws jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException
	 */
	public boolean isArchiveMatterTable(String archiveMonth) throws WorkflowDAOException {
		SelectDao4Engine selectDao = new SelectDao4Engine(this.groupId);
		// The name is built from the argument and not from the fields, so this check works before
		// setArchiveTableName has been called.
		return selectDao.isArchiveMatterTable(this.appendTableName(archiveMonth, Name.MATTER));
	}

	/** アーカイブテーブルのベース名 */
	public enum Name {
		/**
		 * IMW_A only supplies the table-name prefix; the other constants supply base names through
		 * appendTableName.
		 */
		IMW_A, MATTER, MATTER_AUTH_USER, MATTER_USER_DATA, MATTER_LOCALE, 
		MATTER_ATTACH_FILE, MATTER_TASK, MATTER_USER, MATTER_CONFIRM,
		MATTER_HIS, MATTER_HIS_DETAIL, MATTER_HIS_LOCALE
	}

	/**
	 * アーカイブテーブル名+年月を作成して各テーブル名をフィールドにセットする
	 * @param applyBaseTime 申請基準年月
	 */
	public void setArchiveTableName(String applyBaseTime) {
		// Overwrites all eight fields on each call, so one instance can archive matters from
		// different months, and the last call decides the targets.
		this.matter = appendTableName(applyBaseTime, Name.MATTER);
		this.matterAuthUser = appendTableName(applyBaseTime, Name.MATTER_AUTH_USER);
		this.matterUserData = appendTableName(applyBaseTime, Name.MATTER_USER_DATA);
		this.matterLocale = appendTableName(applyBaseTime, Name.MATTER_LOCALE);
		this.matterAttachFile = appendTableName(applyBaseTime, Name.MATTER_ATTACH_FILE);
		this.matterTask = appendTableName(applyBaseTime, Name.MATTER_TASK);
		this.matterUser = appendTableName(applyBaseTime, Name.MATTER_USER);
		this.matterConfirm = appendTableName(applyBaseTime, Name.MATTER_CONFIRM);
	}

	/**
	 * 申請基準日をもとにアーカイブテーブル名を作成する。
	 * @param applyBaseTime 申請基準年月
	 * @param baseTableName テーブル名
	 * @return テーブル名
	 */
	public String appendTableName(String applyBaseTime, Name baseTableName) {
		StringBuilder stringBuilder = new StringBuilder();
		// Lowercasing the enum names gives table names such as "imw_a" and "matter_auth_user".
		stringBuilder.append(Name.IMW_A.toString().toLowerCase());
		stringBuilder.append(applyBaseTime);
		stringBuilder.append(EngineArchiveUtil.TABLENAME_SEPERATOR);
		stringBuilder.append(baseTableName.toString().toLowerCase());
		return stringBuilder.toString();
	}
}
