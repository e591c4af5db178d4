/*
 * Manages archived copies of completed matters and the lists of reader users kept for them in
 * per-month archive tables. archive looks up one completed matter through SelectDao4Engine and
 * hands it, with its readers, to EngineArchiveUtil. createReferableUser creates the month's table
 * if it is absent and then inserts readers. deleteReferableUser requires the table to exist and
 * deletes one row model per user code through UpdateDAOImpl. Every helper builds its own
 * EngineArchiveUtil from loginGroupId, so a table name set on one instance is not visible to
 * another. Failures are reported through WorkflowExceptionDispatcher with error codes specific to
 * each operation.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterAuthUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * マター データアーカイブマネージャ Api
 * マターデータアーカイブを制御する Api です。
 *
 */
public class MatterArchiveManager extends AbstractBase {
    /**
     * コンストラクタ
     */
    public MatterArchiveManager() {
        this(null);
    }

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     */
    public MatterArchiveManager(String loginGroupId) {
        // This manager always passes a null locale to the base class.
        super(loginGroupId, null);
    }

    /**
     * マターデータをアーカイブします。<br/>
     * 指定された完結マターのデータを取得し、<br/>
     * アーカイブマターテーブルに格納します。<br/>
     * <br/>
     * @param systemMatterId システムマター ID <br/>
     * @param referableUserCd 読取ユーザ設定リスト<br/>
     * @throws WorkflowException Api例外
     */
    public void archive(String systemMatterId, String[] referableUserCd) throws WorkflowException {
        try {
        	// 必須パラメータチェック
        	WorkflowUtil.checkParam(systemMatterId);

        	// マター情報取得
        	SelectDao4Engine selDao = new SelectDao4Engine(loginGroupId);
            // A null model means no completed matter has this id, which is reported as 2728.
            CplMatterDataModel model =
                    selDao.getCplMatter(systemMatterId);
            if (model == null) {
            	WorkflowExceptionDispatcher.dispatchException(
            			new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2728"));
            	// If the dispatcher returns, the method ends here without archiving anything.
            	return;
            }

            // データアーカイブ
            EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
            // referableUserCd is forwarded without the null or empty check that
            // createReferableUser applies.
            arcUtil.archiveCplMatterData(model, referableUserCd);
        } catch (WorkflowException e) {
        	// Any WorkflowException raised during the lookup or the archiving is re-reported as
        	// 2729, with the original exception attached as its cause.
        	WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2729", e));
        }
    }

    /**
     * 読取ユーザーの新規登録を行います。<br/>
     * 引数で指定された年月が付与された形で新規にアーカイブテーブルがまだ存在していない場合は<br/>
     * アーカイブテーブルが作成されます。
     * @param archiveMonth アーカイブ対象月
     * @param systemMatterId システムマターID
     * @param referableUserCd 読取ユーザ設定リスト
     * @throws WorkflowException Api例外
     */
    public void createReferableUser(String archiveMonth,
    		String systemMatterId, String[] referableUserCd) throws WorkflowException {
    	try {
    		// パラメータチェック
    		checkParameter(archiveMonth, systemMatterId, referableUserCd);

        	// アーカイブテーブルの存在チェック
        	// アーカイブテーブルが存在しなければ作成する
    		createArcMatterTable(archiveMonth);

    		// 読取ユーザーを登録する
            EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
            // This EngineArchiveUtil is a new instance, separate from the one in
            // createArcMatterTable, so the month's table name must be set on it before the insert.
            arcUtil.setArchiveTableName(archiveMonth);
            arcUtil.insertArcMatterAuthUser(systemMatterId, referableUserCd);
    	} catch (WorkflowDAOException e) {
    		// Only DAO failures are rewrapped as 2730; a WorkflowException from the parameter
    		// check leaves the method as thrown.
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowApiException(LevelType.ERROR,
    						"IMW.SRV.ERR.2730", e));
    	}
    }

    /**
     * 読取ユーザーの削除を行います。<br/>
     * @param archiveMonth アーカイブ対象月
     * @param systemMatterId システムマターID
     * @param referableUserCd 読取ユーザ設定リスト
     * @throws WorkflowException Api例外
     */
    public void deleteReferableUser(String archiveMonth,
    		String systemMatterId, String[] referableUserCd)
    		throws WorkflowException {
    	try {
    		// パラメータチェック
    		checkParameter(archiveMonth, systemMatterId, referableUserCd);

    		// アーカイブテーブルの存在確認
    		checkArcMatterTable(archiveMonth);

    		// 読取ユーザーを削除
    		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
    		// A single delete call receives the whole array, which holds one model per reader
    		// code.
    		dao.delete(getArcMatterAuthUserDataModel(
    				archiveMonth, systemMatterId, referableUserCd));
    	} catch (WorkflowDAOException e) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowApiException(LevelType.ERROR,
    						"IMW.SRV.ERR.2731", e));
    	}
    }

    /**
     * アーカイブマター読取ユーザーモデル情報を取得します。<br/>
     * @param archiveMonth アーカイブ対象月
     * @param systemMatterId システムマターID
     * @param referableUserCd 読取ユーザ設定リスト
     * @return アーカイブマター読取ユーザーモデルリスト
     */
    private ArcMatterAuthUserDataModel[] getArcMatterAuthUserDataModel(
    		String archiveMonth, String systemMatterId, String[] referableUserCd) {
    	// The list gets one model per code, in input order. For codes {"u1","u2"} it builds two
    	// models that share the table name and systemMatterId and differ only in the user code.
    	List<ArcMatterAuthUserDataModel> result =  new ArrayList<ArcMatterAuthUserDataModel>();
    	ArcMatterAuthUserDataModel model = null;
    	EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
    	// The table name depends only on the month and the MATTER_AUTH_USER kind, so it is
    	// computed once and shared by every row.
    	String tableName = arcUtil.appendTableName(
    			archiveMonth, EngineArchiveUtil.Name.MATTER_AUTH_USER);
    	// referableUserCd must be non-null here; the callers run checkParameter before reaching
    	// this loop.
    	for (String userCd : referableUserCd) {
    		model = new ArcMatterAuthUserDataModel();
    		model.setTableName(tableName);
    		model.setSystemMatterId(systemMatterId);
    		model.setAuthUserCode(userCd);
    		result.add(model);
    	}
    	return result.toArray(new ArcMatterAuthUserDataModel[0]);
    }

    /**
     * 必須パラメータチェックを行います。<br/>
     * @param archiveMonth アーカイブ対象月
     * @param systemMatterId システムマターID
     * @param referableUserCd 読取ユーザ設定リスト
     * @throws WorkflowException Api例外
     */
    private void checkParameter(
    		String archiveMonth, String systemMatterId, String[] referableUserCd)
    		throws WorkflowException {
    	// The two strings go through WorkflowUtil.checkParam. The user array is checked separately
    	// so that an empty array also counts as missing.
    	WorkflowUtil.checkParam(archiveMonth, systemMatterId);
    	if (referableUserCd == null || referableUserCd.length == 0) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
    	}
    }

    /**
     * アーカイブマターテーブルの存在チェックを行います。<br/>
     * 無い場合例外となります。<br/>
     * @param archiveMonth アーカイブ対象月
     * @throws WorkflowException Api例外
     */
    private void checkArcMatterTable(String archiveMonth) throws WorkflowException {
    	EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
		// The month is passed to the error so that the 2732 report can carry it.
		if (!arcUtil.isArchiveMatterTable(archiveMonth)) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR,
							"IMW.SRV.ERR.2732", archiveMonth));
		}
    }

    /**
     * アーカイブマターテーブルの存在チェックを行います。<br/>
     * 無い場合は新規に作成します。
     * @param archiveMonth アーカイブ対象月
     * @throws WorkflowException Api例外
     */
    private void createArcMatterTable(String archiveMonth) throws WorkflowException {
    	EngineArchiveUtil arcUtil = new EngineArchiveUtil(loginGroupId);
    	// The table is created only when absent, so repeated calls for the same month reuse the
    	// existing table.
    	if (!arcUtil.isArchiveMatterTable(archiveMonth)) {
    		// The name must be set on this instance first, because createArchiveTable takes no
    		// argument.
    		arcUtil.setArchiveTableName(archiveMonth);
    		arcUtil.createArchiveTable();
    	}
    }
}
