/*
 * Stores, updates and deletes temporarily saved application requests in the IMW_T_TEMPORARY_SAVE
 * table, each public operation inside its own WorkflowTransactionManager transaction. Create and
 * update follow the same path: TempSaveParamMapping copies the parameter into a new
 * TempSaveMatterModel, getFlowInfo adds the flow version and apply node, getAuthUserName adds the
 * authorizing user's name, the extension hook runs with an event name, and one row is written.
 * Delete instead loads the stored model by user data id through TempSaveMatter, runs the hook,
 * then deletes that model. A WorkflowException raised inside an operation rolls the transaction
 * back and is passed to WorkflowExceptionDispatcher wrapped in a message id specific to that
 * operation.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.Date;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.TempSaveMatter;
import jp.co.eldeto.foundation.workflow.application.model.ApplyFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.param.TempSaveParam;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>
 * Class : TempSaveManager
 * </p>
 * <p>
 * Description : 一時保存依頼に対する情報を取り扱う
 * </p>
 * 
 *
 */
public class TempSaveManager extends AbstractBase {

    /** 一時保存永続化用テーブル名 */
    private static final String TABLE_TEMPORARY = "IMW_T_TEMPORARY_SAVE";

    /**
     * コンストラクタ
     */
    public TempSaveManager() {

        this(null, null);
    }

    /**
     * コンストラクタ
     * @param localeId 言語・国・地域
     */
    public TempSaveManager(String localeId) {

        this(null, localeId);
    }

    /**
     * コンストラクタ
     * @param loginGroupId グループID
     * @param localeId 言語・国・地域
     */
    public TempSaveManager(String loginGroupId, String localeId) {

        super(loginGroupId, localeId);
    }

    /**
     * 一時保存依頼を作成する
     * 
     * <p>
     * 指定された一時保存依頼情報を元に一時保存依頼情報を作成し、一時保存用テーブルにInsertを行う。
     * </p>
     * 
     * @param tempSaveParam 一時保存依頼情報
     * @param userParam フォームパラメータ
     * @throws WorkflowException 一時保存依頼の新規登録時の依頼に失敗した場合に発生
     */
    public void createTempSaveMatter(TempSaveParam tempSaveParam, Map<String, Object> userParam)
        throws WorkflowException {

        // The transaction manager is created before the try so the catch block can roll it back.
        WorkflowTransactionManager tr = new WorkflowTransactionManager();
        try {
            // トランザクション開始
            tr.begin();

            // 一時保存マッタの情報作成
            TempSaveMatterModel tempSaveMatter = TempSaveParamMapping(tempSaveParam);

            // フロー情報を取得し、一時保存マッタに設定
            getFlowInfo(tempSaveParam, tempSaveMatter);

            // 承認ユーザの氏名を取得し、一時保存マッタに設定する
            tempSaveMatter.setAuthUserName(getAuthUserName(tempSaveParam));

            // 保存日を文字列で取得する（現在）
            tempSaveMatter.setSaveDate(WorkflowUtil.getCurrentTimeStr());

            // フックポイントの実行サービスを生成して処理実行
            new ExtensionEventExecutor(loginGroupId, localeId, null).executeActionLogic4TempSave(
                tempSaveMatter,
                userParam,
                "tempsavecreate");

            // 一時保存マッタの情報登録
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

            // Exactly one inserted row counts as success; zero or more than one is reported as
            // IMW.SRV.ERR.2611 with the table name.
            if (updateDao.insert(tempSaveMatter) != 1) {
                // 登録件数が1件でない場合 : IMW.SRV.ERR.2611:IMW_T_TEMPORARY_SAVE
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2611",
                    TABLE_TEMPORARY));
                // Leaves without reaching commit, so the insert is not committed by this method.
                return;
            }
            // トランザクションコミット
            tr.commit();
        } catch (WorkflowException e) {
            // ロールバック
            tr.rollback();
            // IMW.SRV.ERR.2756
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR,
                "IMW.SRV.ERR.2756",
                e));
        }
    }

    /**
     * 一時保存依頼情報を更新する
     * 
     * <p>
     * 指定された一時保存依頼情報を元に一時保存用テーブルのUpdateを行う。
     * </p>
     * 
     * @param tempSaveParam 一時保存依頼情報
     * @param userParam フォームパラメータ
     * @throws WorkflowException 一時保存依頼の更新時の依頼に失敗した場合に発生
     */
    public void updateTempSaveMatter(TempSaveParam tempSaveParam, Map<String, Object> userParam)
        throws WorkflowException {

        // Unlike create, this method stamps the save date after the "tempsaveupdate" hook runs, so
        // the hook sees the model before the new save date is set.
        WorkflowTransactionManager tr = new WorkflowTransactionManager();
        try {
            // トランザクション開始
            tr.begin();

            // 一時保存マッタの情報作成
            TempSaveMatterModel tempSaveMatter = TempSaveParamMapping(tempSaveParam);

            // フロー情報を取得し、一時保存マッタに設定
            getFlowInfo(tempSaveParam, tempSaveMatter);

            // 承認ユーザの氏名を取得し、一時保存マッタに設定する
            tempSaveMatter.setAuthUserName(getAuthUserName(tempSaveParam));

            // フックポイントの実行サービスを生成して処理実行
            new ExtensionEventExecutor(loginGroupId, localeId, null).executeActionLogic4TempSave(
                tempSaveMatter,
                userParam,
                "tempsaveupdate");

            // 保存日を文字列で取得する（現在）
            tempSaveMatter.setSaveDate(WorkflowUtil.getCurrentTimeStr());

            // 一時保存マッタの情報更新
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
            // The update must touch exactly one row, so a user data id with no stored row, or with
            // duplicate rows, ends in IMW.SRV.ERR.2613.
            if (updateDao.update(tempSaveMatter) != 1) {
                // 更新件数が1件でない場合 : IMW.SRV.ERR.2613:IMW_T_TEMPORARY_SAVE
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2613",
                    TABLE_TEMPORARY));
                // Leaves without reaching commit, so the update is not committed by this method.
                return;
            }
            // トランザクションコミット
            tr.commit();
        } catch (WorkflowException e) {
            // ロールバック
            tr.rollback();
            // IMW.SRV.ERR.2757
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR,
                "IMW.SRV.ERR.2757",
                e));
        }
    }

    /**
     * 一時保存依頼情報の削除を行う
     * 
     * <p>
     * 引数に指定された一時保存依頼IDに紐づく保存依頼情報を削除する
     * </p>
     * 
     * @param tempSaveParam 一時保存依頼情報
     * @param userParam フォームパラメータ
     * @throws WorkflowException 一時保存依頼の削除に失敗した場合に発生
     */
    public void deleteTempSaveMatter(TempSaveParam tempSaveParam, Map<String, Object> userParam)
        throws WorkflowException {

        WorkflowTransactionManager tr = new WorkflowTransactionManager();
        // The null check runs before begin, so a null parameter is reported as IMW.SRV.ERR.2027
        // without starting a transaction.
        try {
            // 引数チェック
            if (tempSaveParam == null) {
                // IMW.SRV.ERR.2027
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2027"));
                return;
            }

            // トランザクション開始
            tr.begin();

            // 一時保存依頼Matterを生成
            TempSaveMatter matter = new TempSaveMatter(localeId);

            // 一時保存に関する情報を取得する
            TempSaveMatterModel model = matter.getTempSaveMatter(tempSaveParam.getUserDataId());

            // The hook for "tempsavedelete" receives the stored model as loaded from the table,
            // not a model built from the parameter.
            try {
                // フックポイントの実行サービスを生成して処理実行
                new ExtensionEventExecutor(loginGroupId, localeId, null).executeActionLogic4TempSave(
                    model,
                    userParam,
                    "tempsavedelete");
            } catch (WorkflowException e) {
                // IMW.SRV.ERR.0809 以外の例外は再送出する
                if (!"IMW.SRV.ERR.0809".equals(e.getMessageId())) {
                    // Only a hook failure whose message id is IMW.SRV.ERR.0809 is ignored so the
                    // delete still proceeds; any other id is rethrown and reaches the outer catch,
                    // which rolls back and reports IMW.SRV.ERR.2614.
                    throw e;
                }
            }

            // 一時保存テーブル削除処理
            UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
            // The stored model loaded above identifies the row to delete.
            dao.delete(model);
            // トランザクションコミット
            tr.commit();
        } catch (WorkflowException e) {
            // ロールバック
            tr.rollback();
            // IMW.SRV.ERR.2614
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR,
                "IMW.SRV.ERR.2614",
                e));
        }
    }

    /**
     * フロー情報を取得し、TempSaveMatterModelに設定する。
     * @param tempSaveParam 一時保存依頼情報
     * @param tempSaveMatter 一時保存マッタ
     * @throws WorkflowException フロー情報の取得に失敗した場合に発生
     */
    private void getFlowInfo(TempSaveParam tempSaveParam, TempSaveMatterModel tempSaveMatter)
        throws WorkflowException {

        // 申請可能なフローを取得する
        SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
        // The apply base date string is parsed with the pattern yyyy/MM/dd before being used as
        // the lookup date for applicable flows.
        Date applyBaseDate =
            WorkflowUtil.getTimeFromStr(tempSaveParam.getApplyBaseDate(), "yyyy/MM/dd");
        // Returns the flow that can be applied for the given flow id at the base date, or null
        // when none is valid then.
        ApplyFlowModel model = dao.getCreateTempInfo(tempSaveParam.getFlowId(), applyBaseDate, localeId);

        // 申請可能なフローが存在しない場合エラーとする
        if (model == null) {
            // IMW.SRV.ERR.2044 : フローID, 申請基準日
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR,
                "IMW.SRV.ERR.2044",
                tempSaveParam.getFlowId(),
                WorkflowUtil.getCurrentDateStr(applyBaseDate)));
            // Returns without setting flow version or node id on the model when no applicable flow
            // was found.
            return;
        }

        // フローバージョンIDと申請ノードIDを設定する
        tempSaveMatter.setFlowVersionId(model.getFlowVersionId());
        // The apply node of the found flow becomes the node id stored with the temporary save.
        tempSaveMatter.setNodeId(model.getApplyNodeId());
    }

    /**
     * パラメータデータをインスタンス化し、一時保存マッタに必要な情報を設定する。
     * @param tempSaveParam 一時保存情報
     * @return 一時保存マッタ
     */
    private TempSaveMatterModel TempSaveParamMapping(TempSaveParam tempSaveParam) {
        TempSaveMatterModel tempSaveMatter = new TempSaveMatterModel();
        tempSaveMatter.setUserDataId(tempSaveParam.getUserDataId());
        tempSaveMatter.setFlowId(tempSaveParam.getFlowId());
        tempSaveMatter.setSaveUserCode(tempSaveParam.getApplyExecuteUserCode());
        tempSaveMatter.setAuthUserCode(tempSaveParam.getApplyAuthUserCode());
        // Act flag is "0" when the executing user also holds the authority and "1" otherwise; for
        // example execute "u01" with auth "u01" gives "0", while auth "u02" gives "1". A null
        // execute user code throws NullPointerException here.
        if (tempSaveParam.getApplyExecuteUserCode().equals(tempSaveParam.getApplyAuthUserCode())) {
            tempSaveMatter.setActFlag("0");
        } else {
            tempSaveMatter.setActFlag("1");
        }
        tempSaveMatter.setMatterName(tempSaveParam.getMatterName());
        tempSaveMatter.setApplyBaseDate(tempSaveParam.getApplyBaseDate());
        tempSaveMatter.setProcessComment(tempSaveParam.getProcessComment());
        return tempSaveMatter;
    }

    /**
     * 承認ユーザの氏名をプラグインから取得する
     * @param tempSaveParam 一時保存情報
     * @return 承認ユーザ氏名（取得できない場合はnull）
     * @throws EngineException ユーザ氏名の取得に失敗した場合に発生
     */
    private String getAuthUserName(TempSaveParam tempSaveParam) throws EngineException {
        // Looks up the authorizing user through the standard user extension plugin, using the same
        // yyyy/MM/dd base date parsing as getFlowInfo and the Locale derived from localeId.
        Map<String, String> exeNameData = null;
        try {
            exeNameData =
                WorkflowPluginUtil.getUserName(
                    loginGroupId,
                    "jp.co.eldeto.workflow.plugin.standard.target.user.extend",
                    "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user",
                    tempSaveParam.getApplyAuthUserCode(),
                    WorkflowUtil.getTimeFromStr(tempSaveParam.getApplyBaseDate(), "yyyy/MM/dd"),
                    LocaleUtil.toLocale(localeId));
        } catch (WorkflowException e) {
            // A WorkflowException from the plugin lookup is wrapped in EngineException to match
            // this method's throws clause.
            throw new EngineException(e);
        }
        
        if (exeNameData != null) {
            // The returned map is keyed by locale id, so only the name registered under the
            // current localeId is used; a missing entry yields null.
            return exeNameData.get(localeId);
        } else {
            return null;
        }
    }

}
