/*
 * Manages rule records and their detail records, each class of operation built on the data access
 * objects and bound to the login group given at construction. Single-table create, update, delete
 * and lookup methods check their arguments, make a fresh DAO per call and turn DAO failures into
 * application errors sent through the exception dispatcher, returning null or 0 where a result is
 * expected. The family methods combine these: they validate every rule first, merge and
 * de-duplicate the attached details, and then write details and rule rows in a fixed order.
 * Lookups of a family read the detail rows and attach the same array to each rule model returned.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.util.HashMap;

import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDetailModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4RuleData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ルールリソースデータを扱うマネージャクラス
 *
 */
public class RuleDataManager extends AbstractBase {

    /**
     * コンストラクタ.
     */
    public RuleDataManager() {
        // Delegates with a null login group, so every DAO later built by this instance also
        // receives null as its group.
        this(null);
    }

    /**
     * コンストラクタ.
     * @param loginGroupId ログイングループID
     */
    public RuleDataManager(String loginGroupId) {
        // Passes the group to the base class, which holds the loginGroupId field that every DAO
        // constructor in this class reads.
        super(loginGroupId, null);
    }

    /**
     * ルールデータを登録します
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを登録する際に発生する例外
     */
    public void createRuleData(RuleDataModel... prueData) throws WorkflowException {
        // An empty varargs call or a null array is rejected with 2200 before any DAO is made; the
        // explicit return keeps the insert from running if the dispatcher does not throw.
        if(prueData == null || prueData.length == 0){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            // The insert must report exactly one row per model; inserting 3 models with a result
            // of 2 counts as a failure with 2221.
            if(updateDAO.insert((Object[])prueData) != prueData.length){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2221"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2221", e));
        }
    }

    /**
     * ルールデータを更新します。
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを更新する際に発生する例外
     */
    public void updateRuleData(RuleDataModel... prueData) throws WorkflowException {
        if(prueData == null || prueData.length == 0){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            // Unlike insert, only a result below 1 is an error, so updating 3 models where 1 row
            // changes still passes.
            if(updateDAO.update((Object[])prueData) < 1){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2222"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2222", e));
        }
    }

    /**
     * 引数で指定したルールデータを削除します
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを削除する際に発生する例外
     */
    public void deleteRuleData(RuleDataModel... prueData) throws WorkflowException {
        if(prueData == null || prueData.length == 0){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            // The row count of the delete is not checked, so removing rows that do not exist
            // raises no error; only a DAO exception is reported, as 2223.
            updateDAO.delete((Object[])prueData, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2223", e));
        }
    }

    /**
     * ルールデータ、ルール詳細データを新規登録します
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを登録する際に発生する例外
     */
    public void createRuleDataFamily(RuleDataModel... prueData)
            throws WorkflowException {

        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // Each rule is checked before anything is written, so a missing rule ID or locale ID in
        // the last element stops the whole call with no rows inserted.
        for (RuleDataModel rule : prueData) {

            String ruleId = rule.getRuleId();
            if (ruleId == null || ruleId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }

            String localeId = rule.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }

            RuleDetailModel[] details = rule.getRuleDetailModel();
            // A null detail array is replaced by an empty one on the caller's model, so after this
            // call getRuleDetailModel never returns null for these rules.
            if (details == null) {
                rule.setRuleDetailModel(new RuleDetailModel[0]);
            }
        }
        // Details from all rules are merged and de-duplicated by rule ID and number, then inserted
        // before the rule rows; when no rule carries details, only the rule rows are written.
        RuleDetailModel[] detail = this.getEnableRuleDetailData(prueData);
        if (detail.length != 0) {
            this.createRuleDetailData(detail);
        }
        this.createRuleData(prueData);
    }

    /**
     * ルールデータ、ルール詳細データを更新します。
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを更新する際に発生する例外
     */
    public void updateRuleDataFamily(RuleDataModel... prueData)
            throws WorkflowException {

        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The same per-rule ID and locale checks as creation run first, so no delete or update
        // happens unless every element passes.
        for (RuleDataModel rule : prueData) {
            String ruleId = rule.getRuleId();
            if (ruleId == null || ruleId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }

            String localeId = rule.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // When any details are attached, they replace the stored details wholesale: the old rows
        // for each rule ID are deleted and all merged details are inserted afterwards.
        RuleDetailModel[] newDetails = this.getEnableRuleDetailData(prueData);
        if (newDetails.length != 0) {
            HashMap<String, String> check = new HashMap<String, String>();
            for (RuleDetailModel detail : newDetails) {
                String ruleId = detail.getRuleId();
                RuleDetailModel[] oldDetails = this.getRuleDetailData(ruleId);
                // The check map makes the delete run once per rule ID; for details A-1, A-2 and
                // B-1, the old rows of A are deleted on A-1, skipped on A-2, and those of B are
                // deleted on B-1, so the insert that follows cannot meet rows deleted twice.
                if (check.get(ruleId) == null) {
                    if (oldDetails.length != 0) {
                        this.deleteRuleDetailData(oldDetails);
                    }
                    check.put(ruleId, ruleId);
                }
            }
            this.createRuleDetailData(newDetails);
        } else {
            // No details were gathered, yet a rule whose detail array is non-null and empty still
            // asks to clear its stored details; a rule with a null array keeps them untouched.
            HashMap<String, String> check = new HashMap<String, String>();
            for (RuleDataModel rule : prueData) {
                RuleDetailModel[] details = rule.getRuleDetailModel();
                if (details != null) {
                    String ruleId = rule.getRuleId();
                    RuleDetailModel[] oldDetails = this.getRuleDetailData(ruleId);
                    if (check.get(ruleId) == null) {
                        if (oldDetails.length != 0) {
                            this.deleteRuleDetailData(oldDetails);
                        }
                        check.put(ruleId, ruleId);
                    }
                }
            }
        }
        // The rule rows themselves are updated last, after the detail rows have been replaced.
        this.updateRuleData(prueData);
    }

    /**
     * 引数で指定したルールデータ、ルール詳細データを削除します
     *
     * @param prueData ルールデータモデルクラス
     * @exception WorkflowException ルールデータを削除する際に発生する例外
     */
    public void deleteRuleDataFamily(RuleDataModel... prueData)
            throws WorkflowException {

        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // Only the rule ID is required here; the locale ID is not checked, as the delete works
        // from the models as given.
        for (RuleDataModel rule : prueData) {
            String ruleId = rule.getRuleId();
            if (ruleId == null || ruleId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // The rule rows are deleted before the detail counting below, so getRuleDataCount sees
        // only the rows that remain after this delete.
        this.deleteRuleData(prueData);

        RuleDetailModel[] details = this.getEnableRuleDetailData(prueData);
        // Without explicit details, the stored details of a rule ID are removed only once no rule
        // row for that ID is left; with rows for locales ja and en, deleting ja leaves a count of
        // 1 and keeps the details, and deleting en afterwards drops the count to 0 and removes
        // them.
        if (details.length == 0) {
            HashMap<String, String> check = new HashMap<String, String>();
            for (RuleDataModel rule : prueData) {
                String ruleId = rule.getRuleId();
                if (!check.containsKey(ruleId)) {
                    check.put(ruleId, ruleId);
                    int count = this.getRuleDataCount(ruleId);
                    if (count <= 0) {
                        // A detail model carrying only the rule ID is passed to the DAO delete,
                        // which is how all details for that ID are targeted here.
                        RuleDetailModel detail = new RuleDetailModel();
                        detail.setRuleId(ruleId);
                        this.deleteRuleDetailData(detail);
                    }
                }
            }
        } else {
            // When details are supplied, exactly those merged details are deleted, whether or not
            // other rule rows still use the same rule ID.
            this.deleteRuleDetailData(details);
        }
    }

    /**
     * 引数で指定したルールデータを取得します
     *
     * @param prueInfo ルールデータ検索条件インフォメーションクラス
     * @exception WorkflowException ルールデータを取得する際に発生する例外
     * @return ルールデータの配列
     */
    public RuleDataModel[] getRuleDataList(
            RuleDataSearchConditionInfo prueInfo)
            throws WorkflowException {

        // A null condition yields null after the 2200 error; a DAO failure also leaves models
        // null, so callers should expect null as well as an array.
        if(prueInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        RuleDataModel[] models = null;

        try {
            models = dao.getRuleDataList(prueInfo);

        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }

        return models;
    }

    /**
     * ルールデータを取得した際のレコード数(Limitとは別の全レコード数)を取得します
     *
     * @param prueInfo ルール検索条件インフォメーションクラス
     * @exception WorkflowException ルールデータを取得する際に発生する例外
     * @return レコード数
     */
    public int getRuleDataListCount(RuleDataSearchConditionInfo prueInfo)
            throws WorkflowException {

        // The count comes from a separate DAO query over the same condition, giving the total
        // match count regardless of any limit set for the list; 0 is returned on bad input or
        // failure, which callers cannot tell apart from an empty result.
        if(prueInfo == null){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        int count = 0;

        try {
            count = dao.getRuleDataListCount(prueInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }
        return count;
    }

    /**
     * 引数で指定したIDのルールデータを取得します
     *
     * @param pruleId ルールID
     * @exception WorkflowException ルールデータを取得する際に発生する例外
     * @return ルールデータの配列
     */
    public RuleDataModel[] getRuleData(String pruleId)
            throws WorkflowException {

        // An empty ID is treated like null and rejected with 2200.
        if(pruleId == null || pruleId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        RuleDataModel[] models = null;

        try {
            models = dao.getRuleData(pruleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }
        return models;
    }

    /**
     * 引数で指定したIDのルールデータ、詳細データを取得します
     *
     * @param pruleId ルールID
     * @exception WorkflowException ルールデータを取得する際に発生する例外
     * @return ルールデータの配列
     */
    public RuleDataModel[] getRuleDataFamily(String pruleId)
            throws WorkflowException {
        // Details are read before the rule rows, so for a null or empty ID the 2200 error is first
        // raised from getRuleDetailData.
        RuleDetailModel[] details = this.getRuleDetailData(pruleId);
        RuleDataModel[] models = this.getRuleData(pruleId);

        // A null from getRuleData is reported again as 2224 here, so a lookup failure can be
        // dispatched twice along this path.
        if (models == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2224"));
            return null;
        }

        // Every returned model receives the same detail array reference, so changing it through
        // one model changes it for all of them.
        for (RuleDataModel model : models) {
            model.setRuleDetailModel(details);
        }
        return models;
    }

    /**
     * 引数で指定したルール、ロケールでのデータを取得します.
     * @param pruleId ルールID
     * @param plocaleId ロケールID
     * @return 取得に成功した場合) ルール
     * @exception WorkflowException : 取得に失敗した場合
     */
    public RuleDataModel getRuleDataWithLocale(String pruleId, String plocaleId)
            throws WorkflowException {
        // Both the rule ID and the locale ID must be non-empty; the DAO returns a single model
        // rather than an array.
        if (pruleId == null || pruleId.isEmpty()
                || plocaleId == null || plocaleId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        try {
            return dao.getRuleDataWithLocale(pruleId, plocaleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2224", e));
            // Returns null after dispatching, so getRuleDataFamilyWithLocale can treat null as a
            // lookup that already reported its error.
            return null;
        }
    }

    /**
     * ルール定義を取得した際のレコード数(ルック後とは別の全レコード数）
     *
     * @param pruleId ルールID
     * @return レコード数（上手く取得できなかった場合は、戻り値として0が返ます)
     */
    public int getRuleDataCount(String pruleId)
            throws WorkflowException {
        // deleteRuleDataFamily relies on this count to decide whether details still have an owner;
        // a failure returns 0, which that caller reads as no rows remaining.
        if(pruleId == null || pruleId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        try {
            return dao.getRuleDataCount(pruleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2224", e));
            return 0;
        }
    }

    /**
     * ルールを取得した際のレコード数(ルック後とは別の全レコード数）
     *
     * @param pruleId ルールID
     * @param plocaleId 言語ID
     * @return レコード数（上手く取得できなかった場合は、戻り値として0が返ます)
     */
    public int getRuleDataCountWithLocale(String pruleId, String plocaleId)
            throws WorkflowException {
        // Same contract as getRuleDataCount, narrowed to one locale, with 0 standing both for no
        // rows and for a failed lookup.
        if (pruleId == null || pruleId.isEmpty() || plocaleId == null
                || plocaleId.isEmpty()) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(
                this.loginGroupId);

        try {
            return dao.getRuleDataCountWithLocale(pruleId, plocaleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(
                            LevelType.ERROR, "IMW.SRV.ERR.2224", e));
            return 0;
        }
    }

    /**
     * ルール詳細データを登録します。
     *
     * @param prueData ルール詳細データモデルクラス
     * @exception WorkflowException ルール詳細データを登録する際に発生する例外
     */
    public void createRuleDetailData(RuleDetailModel... prueData)
            throws WorkflowException {

        // Detail inserts follow the same rule as rule inserts: the row count must equal the array
        // length, otherwise 2221 is raised.
        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            if (updateDAO.insert((Object[]) prueData) != prueData.length) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2221"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2221", e));
        }

    }

    /**
     * ルール詳細データを更新します
     *
     * @param prueData ルール詳細データモデルクラス
     * @exception WorkflowException ルール詳細データを更新する際に発生する例外
     */
    public void updateRuleDetailData(RuleDetailModel... prueData)
            throws WorkflowException {

        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            // Any positive count is accepted, so a partial update of the given details is not
            // reported.
            if (updateDAO.update((Object[]) prueData) < 1) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                        LevelType.ERROR, "IMW.SRV.ERR.2222"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2222", e));
        }
    }

    /**
     * 引数で指定したルール詳細データを削除します。
     *
     * @param prueData   ルール詳細データモデルクラス
     * @exception WorkflowException ルール詳細データを削除する際に発生する例外
     */
    public void deleteRuleDetailData(RuleDetailModel... prueData)
            throws WorkflowException {

        if (prueData == null || prueData.length == 0) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);

        try {
            // As with rule rows, no row count is checked; a detail model holding only a rule ID is
            // used by deleteRuleDataFamily to clear all details of that rule.
            updateDAO.delete((Object[]) prueData, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2223", e));
        }
    }

    /**
     * 引数で指定したルールを使用しているルート定義のバージョン情報を取得します。
     *
     * @param prueData コンテンツバージョン検索条件インフォメーションクラス
     * @exception WorkflowException コンテンツバージョン情報を取得する際に発生する例外
     * @return ルール使用情報の配列
     */
    public ContentsVersionViewDataModel[] getRuleUseStatusList(
            ContentsVersionViewDataSearchConditionInfo prueData)
            throws WorkflowException {
        // The condition must carry both a content ID and a locale ID, checked here before the DAO
        // query rather than left to it.
        if (prueData == null
                || prueData.getId() == null
                || prueData.getId().isEmpty()
                || prueData.getLocaleId() == null
                || prueData.getLocaleId().isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        ContentsVersionViewDataModel[] dataModel = null;

        try {
            // The DAO returns the content version records that use the rule; on failure dataModel
            // stays null after the 2224 error.
            dataModel = dao.getRuleDataUseStatus(prueData);

        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }

        return dataModel;
    }

    /**
     * ルール使用情報の件数を取得します。
     *
     * @param prueData コンテンツバージョン検索条件インフォメーションクラス
     * @exception WorkflowException コンテンツバージョン情報の件数を取得する際に発生する例外
     * @return ルール使用情報の件数
     */
    public int getRuleUseStatusListCount(
            ContentsVersionViewDataSearchConditionInfo prueData)
            throws WorkflowException {
        // The same ID and locale checks as the list call are repeated, so list and count reject
        // the same conditions.
        if (prueData == null
                || prueData.getId() == null
                || prueData.getId().isEmpty()
                || prueData.getLocaleId() == null
                || prueData.getLocaleId().isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        int count = 0;

        try {
            // The count is fetched by a separate query; 0 is returned both on failure and when
            // nothing uses the rule.
            count = dao.getRuleDataUseStatusCount(prueData);

        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }

        return count;
    }

    /**
     * ルール詳細データを取得します。
     *
     * @param pruleId ルールID
     * @exception WorkflowException ルール詳細データを取得する際に発生する例外
     * @return ルール詳細データの配列
     */
    public RuleDetailModel[] getRuleDetailData(String pruleId)
            throws WorkflowException {
        // Called by the family methods for every rule ID they touch; a null or empty ID gives 2200
        // and null.
        if(pruleId == null || pruleId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);

        RuleDetailModel[] model = null;

        try {
            // On failure model stays null after dispatching 2224, so callers that read its length
            // depend on the dispatcher interrupting the call.
            model = dao.getRuleDetailData(pruleId);

        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2224", e));
        }

        return model;
    }

    /**
     * 引数で指定したID、ロケールのルールデータ、詳細データを取得します
     *
     * @param pruleId ルールID
     * @param plocaleId ロケールID
     * @exception WorkflowException ルールデータを取得する際に発生する例外
     * @return ルールデータ
     */
    public RuleDataModel getRuleDataFamilyWithLocale(String pruleId,
            String plocaleId) throws WorkflowException {
        // Invalid arguments and lookup failures were already dispatched inside
        // getRuleDataWithLocale, so a null model simply returns null without a second error.
        RuleDataModel model = this.getRuleDataWithLocale(pruleId, plocaleId);
        if (model == null) {
            return null;
        }
        // Details are read by rule ID only, so the same details are attached whatever locale was
        // requested.
        model.setRuleDetailModel(this.getRuleDetailData(pruleId));
        return model;
    }

    /**
     * 詳細データへのセットを行うため、データの整理を行う. 重複チェックを行う.
     * @param prueData ルールリソースデータ
     * @return 有効な詳細データ一覧.
     */
    private RuleDetailModel[] getEnableRuleDetailData(RuleDataModel... prueData) {
        // Starts as an empty array so the method returns a zero-length array, never null, when no
        // rule carries details; the family methods test its length directly.
        RuleDetailModel[] details = new RuleDetailModel[0];
        HashMap<String, RuleDetailModel> data = new HashMap<String, RuleDetailModel>();

        // One buffer is reused for every key and cleared at the top of each iteration before the
        // rule ID and number are appended.
        StringBuffer key = new StringBuffer(64);
        for (RuleDataModel dataModel : prueData) {
            RuleDetailModel[] detail = dataModel.getRuleDetailModel();
            if (detail != null) {
                for (RuleDetailModel model : detail) {
                    key.delete(0, key.length());
                    key.append(model.getRuleId()).append(model.getNo());
                    // The first detail with a given key wins; two details for rule A both numbered
                    // 1 give key A1 twice, and only the one met first is kept.
                    if (data.get(key.toString()) == null) {
                        data.put(key.toString(), model);
                    }
                }
            }
        }

        // The result follows HashMap iteration order, not the order of the input, so callers must
        // not rely on detail order here.
        int size = data.values().toArray().length;
        if (size != 0) {
            details = data.values().toArray(new RuleDetailModel[size]);
        }
        return details;
    }
}
