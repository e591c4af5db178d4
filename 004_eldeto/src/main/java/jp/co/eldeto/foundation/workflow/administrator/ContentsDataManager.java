/*
 * Manages contents rows and their versioned, per-locale detail rows, together with each detail's
 * page paths, plugins, mail templates, rules and ImBox templates. Public calls check their
 * required arguments, build a DAO bound to the inherited loginGroupId, and turn failures into
 * WorkflowApplicationException codes handed to WorkflowExceptionDispatcher, returning null, 0 or
 * nothing if control comes back. Family methods read or write a row together with its children in
 * a fixed order. WithAdjust methods write the caller's detail rows first. They then rebuild each
 * contents and locale's date timeline around those rows with system-disabled filler rows, and
 * finally sync cooperation data through FlowDataManager.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ContentsData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ImBoxTemplateData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MailTemplateData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4RuleData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * The class declares no fields of its own. Each SelectDao4*, UpdateDAOImpl and FlowDataManager is
 * created inside the method that uses it and bound to the inherited loginGroupId, so no query
 * result is cached between calls and two calls never share a DAO instance.
 */
public class ContentsDataManager extends AbstractBase {
    /**
     * Read only at the end of adjustContentsDetailData, where it picks whether FlowDataManager
     * creates, updates or deletes cooperation data for the caller's detail rows once the timeline
     * has been rebuilt.
     */
    private static enum CONTENTS_VERSION_ADJUST_MODE {
        Create,
        Update,
        Delete
    }

    /**
     * Delegates with a null login group id, which reaches AbstractBase unchanged; the DAOs built
     * by this instance then receive whatever AbstractBase stores for that value.
     */
    public ContentsDataManager() {
        this(null);
    }

    /**
     * The id is handed to AbstractBase and read back as loginGroupId whenever a DAO is
     * constructed; this class always passes null as the second super argument.
     */
    public ContentsDataManager(String login_group_id) {
        super(login_group_id, null);
    }

    /**
     * Searches contents rows with the given condition and no target list. A null condition is
     * refused with code 2200, the code this class raises for rejected input; a DAO failure is
     * wrapped with code 2212 and its cause. In both cases the method returns null if the
     * dispatcher hands control back, so callers must read null as failure, not as an empty result.
     */
    public ContentsDataModel[] getContentsDataList(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo) throws WorkflowException {
        if (contentsDataSearchConditionInfo == null) {
            // The return after each dispatch only runs if WorkflowExceptionDispatcher returns; the
            // same pattern repeats in almost every method of this class.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDataModel[] contentsDataModels = null;
        try {
            // Null goes in the DAO slot where getContentsDataListWithAccessAuth passes its
            // TargetModel array.
            contentsDataModels = selectDao4ContentsData.getContentsDataList(contentsDataSearchConditionInfo, null);
        } catch (WorkflowDAOException e) {
            // The WorkflowDAOException is kept as the cause, so the original database error stays
            // reachable from the dispatched exception.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDataModels;
    }

    /**
     * Same search as getContentsDataList, but the targets are passed to the DAO. A null or empty
     * target array is refused before any query runs, so an empty array cannot be used to mean
     * unrestricted; callers wanting that must call getContentsDataList.
     */
    public ContentsDataModel[] getContentsDataListWithAccessAuth(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        // All three conditions share code 2200, so the caller cannot tell from the code which
        // argument was missing.
        if ((contentsDataSearchConditionInfo == null) || (targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDataModel[] contentsDataModels = null;
        try {
            // The varargs array is passed through unchanged; its order and contents are left to
            // the DAO.
            contentsDataModels = selectDao4ContentsData.getContentsDataList(contentsDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDataModels;
    }

    /**
     * Turns role codes into access targets and delegates, so the role and target variants share
     * one DAO path and one set of error codes. For roles {"r1", "r2"} it builds two TargetModels
     * of type ROLE with codes r1 and r2, in that order.
     */
    public ContentsDataModel[] getContentsDataListWithAccessRole(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        if ((contentsDataSearchConditionInfo == null) || (accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        // A fresh TargetModel per role keeps each target independent; the caller's String array is
        // not changed.
        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            // The type string comes from TargetType.ROLE.toString(), so the DAO sees exactly the
            // enum's text.
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        // toArray with an array of the right size fills and returns that same array, so the
        // reassignment only keeps the typed result.
        targetModels = targetModelArrayList.toArray(targetModels);
        // The arguments were already checked here, so the delegate's checks only see a non-empty
        // target array.
        return getContentsDataListWithAccessAuth(contentsDataSearchConditionInfo, targetModels);
    }

    /**
     * Returns the DAO's whole array for one contents id. getContentsDataFamily later reads each
     * element's locale id to load its details, so several elements may differ by locale. Null or
     * empty ids give null without a query.
     */
    public ContentsDataModel[] getContentsData(String contentsId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDataModel[] contentsDataModels = null;
        try {
            // No locale argument is given here, unlike getContentsDataWithLocale below.
            contentsDataModels = selectDao4ContentsData.getContentsData(contentsId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDataModels;
    }

    /**
     * Narrows the lookup to one locale and returns a single model. Both ids must be non-empty. The
     * result is null for a refused argument, a DAO failure (when the dispatcher returns) and for
     * no matching row alike.
     */
    public ContentsDataModel getContentsDataWithLocale(String contentsId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        // The locale id is checked separately from the contents id but raises the same code.
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDataModel[] contentsDataModels = null;
        try {
            contentsDataModels = selectDao4ContentsData.getContentsDataWithLocale(contentsId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        // Any rows after index 0 are discarded; an empty array becomes null.
        return contentsDataModels.length == 0 ? null : contentsDataModels[0];
    }

    /**
     * Loads the contents rows and fills each one's details, and through them pages, plugins,
     * mails, rules and ImBox templates. The query count grows with the data: one detail query per
     * contents row, then five child queries per detail row.
     */
    public ContentsDataModel[] getContentsDataFamily(String contentsId) throws WorkflowException {
        ContentsDataModel[] contentsDataModels = getContentsData(contentsId);

        // Null here means getContentsData refused or failed; it is passed back as is.
        if (contentsDataModels == null) {
        } else {
            for (ContentsDataModel contentsDataModel : contentsDataModels) {
                // setContentsDataChild changes the model in place, so the array returned is the
                // same one read above, now with details set.
                setContentsDataChild(contentsDataModel);
            }
        }

        return contentsDataModels;
    }

    /**
     * Single-locale family read: the contents model for the pair, with its details and their
     * children attached in place, or null when the row lookup gave nothing.
     */
    public ContentsDataModel getContentsDataFamilyWithLocale(String contentsId, String localeId) throws WorkflowException {
        ContentsDataModel contentsDataModel = getContentsDataWithLocale(contentsId, localeId);

        // No child lookups run for a missing row.
        if (contentsDataModel == null) {
            return null;
        }

        // Details are read for this model's own contents id and locale id.
        setContentsDataChild(contentsDataModel);

        return contentsDataModel;
    }

    /**
     * Counts contents rows matching the condition without targets. Zero covers a refused
     * condition, a DAO failure when the dispatcher returns, and a real empty result, so the value
     * alone does not tell them apart.
     */
    public int getContentsDataListCount(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo) throws WorkflowException {
        if (contentsDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // Integer methods use 0 where list methods use null as their failure value.
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDataCount = 0;
        try {
            contentsDataCount = selectDao4ContentsData.getContentsDataListCount(contentsDataSearchConditionInfo, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDataCount;
    }

    /**
     * Count counterpart of getContentsDataListWithAccessAuth; the same non-empty target rule
     * applies before the DAO is asked.
     */
    public int getContentsDataListCountWithAccessAuth(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        if ((contentsDataSearchConditionInfo == null) || (targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDataCount = 0;
        try {
            // The targets go to the DAO as the second argument, where getContentsDataListCount
            // passes null.
            contentsDataCount = selectDao4ContentsData.getContentsDataListCount(contentsDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDataCount;
    }

    /**
     * Builds ROLE targets exactly like getContentsDataListWithAccessRole, so a list call and a
     * count call with the same roles send the DAO the same targets.
     */
    public int getContentsDataListCountWithAccessRole(ContentsDataSearchConditionInfo contentsDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        if ((contentsDataSearchConditionInfo == null) || (accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        // Delegates to the AccessAuth count, which repeats the null and empty checks on the built
        // array.
        return getContentsDataListCountWithAccessAuth(contentsDataSearchConditionInfo, targetModels);
    }

    /**
     * Counts the contents rows stored for one id. deleteContentsDetailDataWithAdjust treats a 0
     * from here as a missing contents and throws.
     */
    public int getContentsDataCount(String contentsId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDataCount = 0;
        try {
            // The DAO is asked by id alone; no locale or version narrows the count.
            contentsDataCount = selectDao4ContentsData.getContentsDataCount(contentsId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDataCount;
    }

    /**
     * Counts rows for one contents and locale pair; both ids are required.
     */
    public int getContentsDataCountWithLocale(String contentsId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDataCount = 0;
        try {
            contentsDataCount = selectDao4ContentsData.getContentsDataCountWithLocale(contentsId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDataCount;
    }

    /**
     * Inserts contents rows only, in one DAO call; details and children are left to
     * createContentsDataFamily or createContentsDataWithAdjust. The insert count must equal the
     * array length: for three models, a reported count of 2 dispatches code 2209 without a cause.
     */
    public void createContentsData(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            // The DAO reports how many rows it wrote; that number drives the check below.
            insertCount = updateDAO.insert(contentsDataModels);
            // Exact match required, so both a shortfall and an excess count as a failed insert.
            if (insertCount == contentsDataModels.length) {
            } else {
                // No cause is attached here because the DAO call itself did not throw.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209"));
            }
        } catch (WorkflowDAOException e) {
            // A thrown DAO error gets the same code as a count mismatch, but with its cause
            // attached.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
        }
    }

    /**
     * Updates contents rows in one DAO call. Success needs only one affected row: with three
     * models and an update count of 1 nothing is raised. Only an update count of 0 dispatches code
     * 2210 without a cause.
     */
    public void updateContentsData(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            // The check below compares against 1, not against the array length as the inserts do.
            updateCount = updateDAO.update(contentsDataModels);
            // A partial update passes; callers needing every row updated cannot rely on this
            // check.
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
        }
    }

    /**
     * Deletes the given contents rows only, with the DAO flag set to true, the value every delete
     * in this class passes. The count is not checked, so deleting rows that are absent raises
     * nothing. Details and children are left to deleteContentsDataFamily.
     */
    public void deleteContentsData(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            // Failures are reported with code 2211 and the DAO cause.
            updateDAO.delete(contentsDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211", e));
        }
    }

    /**
     * Checks every model for a contents id and locale id before writing anything, so one bad model
     * stops the batch with nothing inserted. It then inserts the contents rows, and per model the
     * attached details with their children, through createContentsDataChild.
     */
    public void createContentsDataFamily(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // チェック
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            // Null and empty count the same here, as in every string check of this class.
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // Parents go in before any detail. createContentsData returns nothing, so if the
        // dispatcher returns after an insert error, the detail inserts below still run.
        createContentsData(contentsDataModels);

        // 子を追加する
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            // A model whose details array is null or empty adds no rows here.
            createContentsDataChild(contentsDataModel);
        }
    }

    /**
     * Replaces children rather than diffing them: after the contents update, each model's stored
     * details are cleared, then its current details are inserted again. Clearing only happens when
     * the model's details array is non-null, so a model sent with null details keeps its stored
     * details. An empty array clears them and inserts none.
     */
    public void updateContentsDataFamily(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // チェック
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // The update's outcome is not checked here, so the child rebuild below runs even after a
        // failed update if the dispatcher returns.
        updateContentsData(contentsDataModels);

        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            // All clears finish before any insert, so a later model in the batch cannot remove
            // children that an earlier model has just written.
            deleteContentsDataChild(contentsDataModel, false);
        }

        // 子を追加する
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            // Reinserts from each model's details array, including their plugins, mails, rules,
            // ImBox templates and page paths.
            createContentsDataChild(contentsDataModel);
        }
    }

    /**
     * Deletes contents rows and then, with isRecursive true, clears each model's details and their
     * children whether or not the model carries them. Unlike the create and update Family methods,
     * no id checks run before the delete.
     */
    public void deleteContentsDataFamily(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The parent rows go first; the children are cleared afterwards using ids read from the
        // same models.
        deleteContentsData(contentsDataModels);

        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            // True makes deleteContentsDataChild act even when the model's details array is null.
            deleteContentsDataChild(contentsDataModel, true);
        }
    }

    /**
     * Creates contents rows and then sets up their detail timelines. Details of all models are
     * pooled into one createContentsDetailDataWithAdjust call. Models without details are
     * collected per contents and locale pair and get one system-disabled detail spanning the
     * configured version dates, but only when that pair has no stored detail rows yet.
     */
    public void createContentsDataWithAdjust(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 入力項目チェック
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 通常作成
        createContentsData(contentsDataModels);

        // ループし新規バージョン作成
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArrayList = new ArrayList<ContentsDetailDataModel>();
        // Keyed by contents id and locale id joined with a newline, so two detail-less models for
        // the same pair yield one system-disabled row; the later model takes the map slot.
        HashMap<String, ContentsDataModel> contentsDataModelHashMap = new HashMap<String, ContentsDataModel>();
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            String localeId = contentsDataModel.getLocaleId();

            contentsDataModel.setContentsId(contentsId);
            contentsDataModel.setLocaleId(localeId);

            // Decides the path per model: with details it joins the pooled adjust, without details
            // it joins the system-disabled set.
            ContentsDetailDataModel[] contentsDetailDataModels = contentsDataModel.getDetails();
            if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
                // The newline separates the two ids so the key keeps both parts apart.
                String conditionKey = contentsId + "\n" + localeId;
                contentsDataModelHashMap.put(conditionKey, contentsDataModel);
            } else {
                for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
                    contentsDetailDataModelArrayList.add(contentsDetailDataModel);
                }
            }
        }

        // Pooling lets the adjust step rebuild each contents and locale timeline once, with all
        // caller rows of that pair known as fixed at the same time.
        ContentsDetailDataModel[] contentsDetailDataModels = new ContentsDetailDataModel[contentsDetailDataModelArrayList.size()];
        contentsDetailDataModels = contentsDetailDataModelArrayList.toArray(contentsDetailDataModels);
        // Skipped when no model had details, since createContentsDetailDataWithAdjust would refuse
        // an empty array with code 2200.
        if (contentsDetailDataModels.length > 0) {
            createContentsDetailDataWithAdjust(contentsDetailDataModels);
        }

        // May be empty, in which case createContentsDetailDataSystemDisabled inserts nothing.
        ContentsDataModel[] tmpContentsDataModels = new ContentsDataModel[contentsDataModelHashMap.size()];
        tmpContentsDataModels = contentsDataModelHashMap.values().toArray(tmpContentsDataModels);
        try {
            // Runs after the pooled adjust, so a pair listed here that just got details through
            // another model of the batch already counts as non-empty and is skipped.
            createContentsDetailDataSystemDisabled(tmpContentsDataModels);
        } catch (IOException e) {
            // The IOException declared by createContentsDetailDataSystemDisabled is reported with
            // the same code createContentsData uses for failed inserts.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
            return;
        }
    }

    /**
     * Update counterpart of createContentsDataWithAdjust: updates the contents rows, pushes pooled
     * details through updateContentsDetailDataWithAdjust, and still gives detail-less pairs a
     * system-disabled row when they have none stored.
     */
    public void updateContentsDataWithAdjust(ContentsDataModel... contentsDataModels) throws WorkflowException {
        if ((contentsDataModels == null) || (contentsDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 入力項目チェック
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 通常更新
        updateContentsData(contentsDataModels);

        // ループし新規バージョン作成
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArrayList = new ArrayList<ContentsDetailDataModel>();
        // Same pair key and last-wins rule as in createContentsDataWithAdjust.
        HashMap<String, ContentsDataModel> contentsDataModelHashMap = new HashMap<String, ContentsDataModel>();
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            String localeId = contentsDataModel.getLocaleId();

            contentsDataModel.setContentsId(contentsId);
            contentsDataModel.setLocaleId(localeId);

            ContentsDetailDataModel[] contentsDetailDataModels = contentsDataModel.getDetails();
            if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
                // The key built here matches the pair that createContentsDetailDataSystemDisabled
                // reads back from each model.
                String conditionKey = contentsId + "\n" + localeId;
                contentsDataModelHashMap.put(conditionKey, contentsDataModel);
            } else {
                for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
                    contentsDetailDataModelArrayList.add(contentsDetailDataModel);
                }
            }
        }

        ContentsDetailDataModel[] contentsDetailDataModels = new ContentsDetailDataModel[contentsDetailDataModelArrayList.size()];
        contentsDetailDataModels = contentsDetailDataModelArrayList.toArray(contentsDetailDataModels);
        if (contentsDetailDataModels.length > 0) {
            // Update mode makes the adjust step finish with an update of cooperation data for
            // these rows.
            updateContentsDetailDataWithAdjust(contentsDetailDataModels);
        }

        ContentsDataModel[] tmpContentsDataModels = new ContentsDataModel[contentsDataModelHashMap.size()];
        tmpContentsDataModels = contentsDataModelHashMap.values().toArray(tmpContentsDataModels);
        try {
            // A pair that still has stored rows is skipped inside, so updating a contents row does
            // not add a second system-disabled row.
            createContentsDetailDataSystemDisabled(tmpContentsDataModels);
        } catch (IOException e) {
            // Reported with the update error code 2210 rather than the insert code used by the
            // create variant.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
            return;
        }
    }

    /**
     * Lists detail rows of one contents id under a search condition with no targets. Only the
     * condition is checked; contentsId is passed to the DAO as given.
     */
    public ContentsDetailDataModel[] getContentsDetailDataList(String contentsId, ContentsDataSearchConditionInfo contentsDataSearchConditionInfo) throws WorkflowException {
        if (contentsDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            // Null in the last slot is where the AccessAuth variant passes its targets.
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataList(contentsId, contentsDataSearchConditionInfo, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDetailDataModels;
    }

    /**
     * Detail search restricted by access targets; a null or empty target array is refused before
     * the query.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListWithAccessAuth(String contentsId, ContentsDataSearchConditionInfo contentDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        if ((contentDataSearchConditionInfo == null) || (targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataList(contentsId, contentDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDetailDataModels;
    }

    /**
     * Role strings become ROLE TargetModels in order and go to
     * getContentsDetailDataListWithAccessAuth; with roles {"r1"} a single target with code r1 is
     * sent.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListWithAccessRole(String contentsId, ContentsDataSearchConditionInfo contentDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        if ((contentDataSearchConditionInfo == null) || (accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        return getContentsDetailDataListWithAccessAuth(contentsId, contentDataSearchConditionInfo, targetModels);
    }

    /**
     * All detail rows of a contents and locale pair, with no version argument.
     * adjustContentsDetailData reads this list as the pair's current timeline and walks it in the
     * order returned.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListWithLocale(String contentsId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            // Failures use the shared read code 2212.
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataListWithLocale(contentsId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDetailDataModels;
    }

    /**
     * Adds pages, plugins, mails, rules and ImBox templates to each row of the pair;
     * setContentsDataChild uses this to fill a contents row's details. A null result is passed
     * back without lookups.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListFamilyWithLocale(String contentsId, String localeId) throws WorkflowException {
        ContentsDetailDataModel[] contentsDetailDataModels = getContentsDetailDataListWithLocale(contentsId, localeId);

        if (contentsDetailDataModels != null) {
            for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
                setContentsDetailDataChild(contentsDetailDataModel);
            }
        }

        return contentsDetailDataModels;
    }

    /**
     * Like getContentsDetailDataListWithLocale but passes version status values to the DAO. The
     * ids are checked; the status list may be empty or null and is handed over as given.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListWithLocaleAndVersionStatuses(String contentsId, String localeId, String... versionStatuses) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            // This DAO overload takes the statuses as its third argument.
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataListWithLocale(contentsId, localeId, versionStatuses);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDetailDataModels;
    }

    /**
     * Version-status variant of the family read; each returned row gets its five child arrays
     * loaded.
     */
    public ContentsDetailDataModel[] getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(String contentsId, String localeId, String... versionStatuses) throws WorkflowException {
        ContentsDetailDataModel[] contentsDetailDataModels = getContentsDetailDataListWithLocaleAndVersionStatuses(contentsId, localeId, versionStatuses);

        if (contentsDetailDataModels != null) {
            for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
                setContentsDetailDataChild(contentsDetailDataModel);
            }
        }

        return contentsDetailDataModels;
    }

    /**
     * Detail rows of one contents version, read through the DAO's two-argument
     * getContentsDetailDataWithLocale overload, so no locale narrows the result.
     */
    public ContentsDetailDataModel[] getContentsDetailData(String contentsId, String contentsVersionId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            // Two ids only; the three-argument overload below adds the locale.
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataWithLocale(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        return contentsDetailDataModels;
    }

    /**
     * One detail row for contents, version and locale; all three ids are required. Returns the
     * first DAO row, or null when none matches.
     */
    public ContentsDetailDataModel getContentsDetailDataWithLocale(String contentsId, String contentsVersionId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        ContentsDetailDataModel[] contentsDetailDataModels = null;
        try {
            contentsDetailDataModels = selectDao4ContentsData.getContentsDetailDataWithLocale(contentsId, contentsVersionId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return null;
        }

        // Rows after index 0 are ignored.
        return contentsDetailDataModels.length == 0 ? null : contentsDetailDataModels[0];
    }

    /**
     * Loads a version's detail rows and their children; each row's own locale decides which page
     * paths and plugins are attached.
     */
    public ContentsDetailDataModel[] getContentsDetailDataFamily(String contentsId, String contentsVersionId) throws WorkflowException {
        ContentsDetailDataModel[] contentsDetailDataModels = getContentsDetailData(contentsId, contentsVersionId);

        if (contentsDetailDataModels == null) {
        } else {
            for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
                setContentsDetailDataChild(contentsDetailDataModel);
            }
        }

        return contentsDetailDataModels;
    }

    /**
     * Single-row family read: null when getContentsDetailDataWithLocale gives nothing, otherwise
     * the row with its children set in place.
     */
    public ContentsDetailDataModel getContentsDetailDataFamilyWithLocale(String contentsId, String contentsVersionId, String localeId) throws WorkflowException {
        ContentsDetailDataModel contentsDetailDataModel = getContentsDetailDataWithLocale(contentsId, contentsVersionId, localeId);

        if (contentsDetailDataModel == null) {
            return null;
        }

        setContentsDetailDataChild(contentsDetailDataModel);

        return contentsDetailDataModel;
    }

    /**
     * Counts detail rows of a contents id under a condition without targets; only the condition is
     * checked.
     */
    public int getContentsDetailDataListCount(String contentsId, ContentsDataSearchConditionInfo contentsDataSearchConditionInfo) throws WorkflowException {
        if (contentsDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDetailDataCount = 0;
        try {
            contentsDetailDataCount = selectDao4ContentsData.getContentsDetailDataListCount(contentsId, contentsDataSearchConditionInfo, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDetailDataCount;
    }

    /**
     * Target-restricted detail count; null or empty targets are refused with code 2200 and 0.
     */
    public int getContentsDetailDataListCountWithAccessAuth(String contentsId, ContentsDataSearchConditionInfo contentDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        if ((contentDataSearchConditionInfo == null) || (targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDetailDataCount = 0;
        try {
            contentsDetailDataCount = selectDao4ContentsData.getContentsDetailDataListCount(contentsId, contentDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDetailDataCount;
    }

    /**
     * Builds ROLE targets from the role strings and delegates to the AccessAuth detail count.
     */
    public int getContentsDetailDataListCountWithAccessRole(String contentsId, ContentsDataSearchConditionInfo contentDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        if ((contentDataSearchConditionInfo == null) || (accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        return getContentsDetailDataListCountWithAccessAuth(contentsId, contentDataSearchConditionInfo, targetModels);
    }

    /**
     * Counts detail rows of a contents and locale pair. createContentsDetailDataSystemDisabled
     * adds a system-disabled row only when this returns 0, so a failed count, if the dispatcher
     * returns, is treated like an empty pair.
     */
    public int getContentsDetailDataListCountWithLocale(String contentsId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDetailDataCount = 0;
        try {
            contentsDetailDataCount = selectDao4ContentsData.getContentsDetailDataCountWithLocale(contentsId, localeId);
        } catch (WorkflowDAOException e) {
            // This count reports DAO failures with code 2244, while the other detail reads here
            // use 2212.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
            return 0;
        }

        return contentsDetailDataCount;
    }

    /**
     * Counts detail rows of one contents version. deleteContentsDetailDataWithAdjust throws when
     * this is 0.
     */
    public int getContentsDetailDataCount(String contentsId, String contentsVersionId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDetailDataCount = 0;
        try {
            contentsDetailDataCount = selectDao4ContentsData.getContentsDetailDataCount(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDetailDataCount;
    }

    /**
     * Counts rows for contents, version and locale; all three ids must be present.
     */
    public int getContentsDetailDataCountWithLocale(String contentsId, String contentsVersionId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        int contentsDetailDataCount = 0;
        try {
            contentsDetailDataCount = selectDao4ContentsData.getContentsDetailDataCountWithLocale(contentsId, contentsVersionId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212", e));
            return 0;
        }

        return contentsDetailDataCount;
    }

    /**
     * Plain insert of detail rows with the exact-count check; no children and no timeline work.
     * adjustContentsDetailData uses it for the rows it decides to create, including
     * system-disabled ones.
     */
    public void createContentsDetailData(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            insertCount = updateDAO.insert(contentsDetailDataModels);
            // For three rows, an insert count other than 3 dispatches 2209 without a cause.
            if (insertCount == contentsDetailDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
        }
    }

    /**
     * Plain update of detail rows; success needs one affected row. adjustContentsDetailData uses
     * it for stored rows whose dates it changed.
     */
    public void updateContentsDetailData(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            updateCount = updateDAO.update(contentsDetailDataModels);
            // With five rows and an update count of 1 no error is raised.
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
        }
    }

    /**
     * Plain delete of detail rows without touching children; deleteContentsDetailDataFamily adds
     * the child cleanup.
     */
    public void deleteContentsDetailData(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsDetailDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211", e));
        }
    }

    /**
     * Checks contents, version and locale ids on every row before writing, then inserts the rows.
     * Per row it inserts plugins and, when none exist yet for that version, mails, rules and ImBox
     * templates. Page paths of all rows go last in one createContentsPagePathData call.
     */
    public void createContentsDetailDataFamily(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            // A missing id in any row stops the batch before any insert.
            String contentsId = contentsDetailDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDetailDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // The detail rows go in before their children, which are written with the ids read from
        // the same models.
        createContentsDetailData(contentsDetailDataModels);

        // 子を追加する
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            // Runs per row, so the version-wide child counts seen by a later row include what an
            // earlier row of the batch has just inserted.
            createContentsDetailDataChild(contentsDetailDataModel);
        }

        // Page paths are collected across rows rather than inserted per row.
        // createContentsPagePathData keeps at most one Enable default per contents, version and
        // page type within a call, which only works when it sees the rows together.
        createContentsDetailDataChildPagePath(contentsDetailDataModels);
    }

    /**
     * Updates the detail rows, clears each row's children with isRecursive false, then reinserts
     * children from the models. With false, only kinds whose array on the model is non-null are
     * deleted. Mails, rules and ImBox templates go only when no page path or plugin is left for
     * the version.
     */
    public void updateContentsDetailDataFamily(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDetailDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // The update result is not checked here; the child rebuild runs regardless.
        updateContentsDetailData(contentsDetailDataModels);

        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            // Clearing first is needed for the reinsert: createContentsDetailDataChild skips
            // mails, rules and ImBox templates while any exist for the version, so stale ones must
            // be gone for the model's lists to be written.
            deleteContentsDetailDataChild(contentsDetailDataModel, false);
        }

        // 子を追加する
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            // If another locale of the version still has page paths or plugins, the version-wide
            // children were kept above and are not written again here.
            createContentsDetailDataChild(contentsDetailDataModel);
        }

        // Page paths are reinserted for the whole batch at once, with the same default-flag
        // handling as on create.
        createContentsDetailDataChildPagePath(contentsDetailDataModels);
    }

    /**
     * Deletes detail rows and then every child kind keyed by each row's ids (isRecursive true). No
     * cooperation data is touched here; adjustContentsDetailData follows its own use of this
     * method with a FlowDataManager delete.
     */
    public void deleteContentsDetailDataFamily(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The rows go first; the child keys are built from the same models afterwards.
        deleteContentsDetailData(contentsDetailDataModels);

        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            // True forces each child kind to be deleted even when the model's arrays are null.
            deleteContentsDetailDataChild(contentsDetailDataModel, true);
        }
    }

    /**
     * Inserts caller-supplied detail rows and then realigns the other rows of the same contents
     * and locale around them. Besides the ids, each row needs start date, limit date and version
     * status, and start must not be after limit: start 2024/05/01 with limit 2024/04/30 is
     * refused. The caller's rows stay fixed while neighbours are moved, trimmed or filled.
     */
    public void createContentsDetailDataWithAdjust(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 入力項目チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDetailDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            // Dates are only checked for presence here; the adjust step later parses neighbouring
            // dates as yyyy/MM/dd, and a failure there ends in one of the exceptions caught below.
            String startDate = contentsDetailDataModel.getStartDate();
            if (startDate == null || startDate.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String limitDate = contentsDetailDataModel.getLimitDate();
            if (limitDate == null || limitDate.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            // The status is required because the adjust step compares statuses with the
            // system-disabled value to decide which row yields.
            String versionStatus = contentsDetailDataModel.getVersionStatus();
            if (versionStatus == null || versionStatus.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 日付チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String startDate = contentsDetailDataModel.getStartDate();
            String limitDate = contentsDetailDataModel.getLimitDate();
            // compareToDate puts the later of two same-length yyyy/MM/dd strings above the other,
            // so a positive result means start falls after limit; one refused row stops the whole
            // batch.
            if (startDate != null && limitDate != null && compareToDate(startDate, limitDate) > 0) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 通常作成
        createContentsDetailDataFamily(contentsDetailDataModels);

        try {
            // Runs after the insert, so the adjust step reads the new rows back from the store as
            // part of each pair's timeline.
            adjustContentsDetailData(contentsDetailDataModels, CONTENTS_VERSION_ADJUST_MODE.Create);
        } catch (ParseException e) {
            // Each adjust failure is reported with the insert code 2209 and its cause; the rows
            // already inserted are not removed here.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
            return;
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
            return;
        } catch (DateTimeFormatterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2209", e));
            return;
        }
    }

    /**
     * Update counterpart of createContentsDetailDataWithAdjust: same field and date checks, then
     * updateContentsDetailDataFamily, then the timeline rebuild in Update mode.
     */
    public void updateContentsDetailDataWithAdjust(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 入力項目チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String localeId = contentsDetailDataModel.getLocaleId();
            if (localeId == null || localeId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String startDate = contentsDetailDataModel.getStartDate();
            if (startDate == null || startDate.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String limitDate = contentsDetailDataModel.getLimitDate();
            if (limitDate == null || limitDate.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String versionStatus = contentsDetailDataModel.getVersionStatus();
            if (versionStatus == null || versionStatus.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 日付チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String startDate = contentsDetailDataModel.getStartDate();
            String limitDate = contentsDetailDataModel.getLimitDate();
            // The same start-not-after-limit rule as on create, checked for every row before any
            // write.
            if (startDate != null && limitDate != null && compareToDate(startDate, limitDate) > 0) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 通常更新
        updateContentsDetailDataFamily(contentsDetailDataModels);

        try {
            // Update mode makes the rebuild end with
            // FlowDataManager.updateCooperationDataWithContents for these rows.
            adjustContentsDetailData(contentsDetailDataModels, CONTENTS_VERSION_ADJUST_MODE.Update);
        } catch (ParseException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
            return;
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
            return;
        } catch (DateTimeFormatterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2210", e));
            return;
        }
    }

    /**
     * Deletes detail rows by contents and version id and then closes the gaps they leave. Every
     * row must exist first: if its contents has no rows or its version has no detail rows, a
     * WorkflowApplicationException is thrown, so nothing of the batch is deleted. Afterwards the
     * surviving rows of each pair are stretched or filled, and cooperation data for the deleted
     * rows is removed.
     */
    public void deleteContentsDetailDataWithAdjust(ContentsDetailDataModel... contentsDetailDataModels) throws WorkflowException {
        if ((contentsDetailDataModels == null) || (contentsDetailDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 入力項目チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            if (contentsId == null || contentsId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // 存在チェック
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            // The public count methods are used, so a DAO failure there also yields 0 if the
            // dispatcher returns, which this check turns into the thrown error.
            int countContents = getContentsDataCount(contentsId);
            if (countContents == 0) {
                // Thrown directly rather than dispatched, so the caller receives it and the loop
                // stops at the first missing row.
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211");
            }
            // The version check runs only after the contents check has passed.
            int countDetail = getContentsDetailDataCount(contentsId, contentsVersionId);
            if (countDetail == 0) {
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211");
            }
        }

        // 通常削除
        deleteContentsDetailDataFamily(contentsDetailDataModels);

        // 不整合調整
        try {
            // In Delete mode the deleted rows are still keys of the caller-row lookup but are gone
            // from the store. The pass therefore works only on survivors: a gap they leave is
            // closed by stretching a system-disabled neighbour or by inserting a system-disabled
            // filler.
            adjustContentsDetailData(contentsDetailDataModels, CONTENTS_VERSION_ADJUST_MODE.Delete);
        } catch (ParseException e) {
            // Adjust failures here carry the delete code 2211, the same one the existence check
            // throws.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211", e));
            return;
        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211", e));
            return;
        } catch (DateTimeFormatterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2211", e));
            return;
        }
    }

    /**
     * Inserts page paths while keeping one default per page type. Stored rows flagged Enable for
     * the same contents, version, page type and locale are first switched to Disable. Then within
     * the batch only the first Enable page path id per contents, version and page type keeps its
     * flag. Example: P1 Enable and P2 Enable for one page type gives P2 Disable before the insert.
     */
    public void createContentsPagePathData(ContentsPagePathDataModel... contentsPagePathDataModels) throws WorkflowException {
        if ((contentsPagePathDataModels == null) || (contentsPagePathDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // Stored defaults are cleared before the batch is written, so the incoming Enable rows
        // become the only defaults afterwards.
        updDefaultFlagDisable(contentsPagePathDataModels);

        HashMap<String, String> defaultCheckMap = new HashMap<String, String>();
        for (ContentsPagePathDataModel contentsPagePathDataModel : contentsPagePathDataModels) {
            if (FlagStatus.Enable.toString().equals(contentsPagePathDataModel.getDefaultFlag())) {
                // This batch key leaves out the locale, so rows of one page path id in several
                // locales all keep Enable while a second page path id for the same page type is
                // demoted.
                String key = contentsPagePathDataModel.getContentsId() + contentsPagePathDataModel.getContentsVersionId() + contentsPagePathDataModel.getPageType();
                String val = defaultCheckMap.get(key);
                // The first Enable row seen for a key fixes which page path id keeps the default.
                if (val == null) {
                    defaultCheckMap.put(key, contentsPagePathDataModel.getPagePathId());
                } else if (!val.equals(contentsPagePathDataModel.getPagePathId())) {
                    // The caller's model is changed in place, so it shows Disable after the call.
                    contentsPagePathDataModel.setDefaultFlag(FlagStatus.Disable.toString());
                }
            }
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            // Exact-count check as for the other inserts, with the page path insert code 2225.
            insertCount = updateDAO.insert(contentsPagePathDataModels);
            if (insertCount == contentsPagePathDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2225"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2225", e));
        }
    }

    /**
     * Clears the stored Enable defaults for each page type, then writes the models. A model that
     * was itself the stored default is demoted by the clearing and set back by its own update when
     * it still carries Enable. Unlike on create, no within-batch dedup runs.
     */
    public void updateContentsPagePathData(ContentsPagePathDataModel... contentsPagePathDataModels) throws WorkflowException {
        if ((contentsPagePathDataModels == null) || (contentsPagePathDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // Must run before the update; run after, it would demote the incoming default rows as
        // well.
        updDefaultFlagDisable(contentsPagePathDataModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            // Success needs one affected row; zero dispatches code 2226.
            updateCount = updateDAO.update(contentsPagePathDataModels);
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2226"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2226", e));
        }
    }

    /**
     * Reads the stored page path rows that match each model, with a null locale argument, before
     * deleting, because after the delete they can no longer be found. Those rows then go to
     * FlowDataManager to remove cooperation data tied to them.
     */
    public void deleteContentsPagePathData(ContentsPagePathDataModel... contentsPagePathDataModels) throws WorkflowException {
        if ((contentsPagePathDataModels == null) || (contentsPagePathDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        ArrayList<ContentsPagePathDataModel> contentsPagePathDataModelAr = new ArrayList<ContentsPagePathDataModel>();
        for (ContentsPagePathDataModel contentsPagePathDataModel : contentsPagePathDataModels) {
            String contentsId = contentsPagePathDataModel.getContentsId();
            String contentsVersionId = contentsPagePathDataModel.getContentsVersionId();
            String worksId = contentsPagePathDataModel.getPagePathId();
            // This DAO call sits outside the try, so a WorkflowDAOException here leaves the method
            // before anything is deleted.
            ContentsPagePathDataModel[] tmpModels = selectDao.getContentsPagePathData(contentsId, contentsVersionId, worksId, null);
            for (ContentsPagePathDataModel tmpModel : tmpModels) {
                contentsPagePathDataModelAr.add(tmpModel);
            }
        }
        ContentsPagePathDataModel[] delModels = new ContentsPagePathDataModel[contentsPagePathDataModelAr.size()];
        delModels = contentsPagePathDataModelAr.toArray(delModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        FlowDataManager flowDataManager = new FlowDataManager();
        try {
            // The delete uses the caller's models, while the cooperation cleanup uses the stored
            // rows read above; one model may match several stored rows.
            updateDAO.delete(contentsPagePathDataModels, true);

            // Skipped when no stored row matched, so FlowDataManager is never called with an empty
            // array.
            if (delModels.length > 0) {
                flowDataManager.deleteCooperationDataWithContentsPagePath(delModels);
            }
        } catch (WorkflowDAOException e) {
            // The catch also covers the FlowDataManager call, so a failure there is reported with
            // the same delete code 2227.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2227", e));
        }
    }

    /**
     * Lists page paths of one contents version under a search condition; contents id, version id
     * and condition are all required.
     */
    public ContentsPagePathDataModel[] getContentsPagePathDataList(String contentsId, String contentsVersionId, ContentsPagePathDataSearchConditionInfo contentsPagePathDataSearchConditionInfo) throws WorkflowException {
        ContentsPagePathDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsPagePathDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            // DAO failures become code 2228, the read code shared by the page path getters.
            ret = dao.getContentsPagePathDataList(contentsId, contentsVersionId, contentsPagePathDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }

        return ret;
    }

    /**
     * Returns every stored row for contents, version and page path id, with a null locale
     * argument. Unlike most getters here, a null DAO result is also reported, with code 2228 and
     * no cause.
     */
    public ContentsPagePathDataModel[] getContentsPagePathData(String contentsId, String contentsVersionId, String worksId) throws WorkflowException {
        ContentsPagePathDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (worksId == null || worksId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPagePathData(contentsId, contentsVersionId, worksId, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }

        // A null array from the DAO is treated as a read failure rather than as an empty result.
        if (ret == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228"));
            return null;
        }

        return ret;
    }

    /**
     * Counts page paths for contents, version and page path id; all three are required, and 0
     * comes back on refusal or failure.
     */
    public int getContentsPagePathDataCount(String contentsId, String contentsVersionId, String worksId) throws WorkflowException {
        int ret = 0;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (worksId == null || worksId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPagePathDataCount(contentsId, contentsVersionId, worksId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return 0;
        }

        return ret;
    }

    /**
     * One page path for contents, version, page path id and locale: the first DAO row, or null
     * when none matches.
     */
    public ContentsPagePathDataModel getContentsPagePathDataWithLocale(String contentsId, String contentsVersionId, String worksId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (worksId == null || worksId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsPagePathDataModel[] ret = null;
        try {
            ret = dao.getContentsPagePathData(contentsId, contentsVersionId, worksId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }

        // An empty array becomes null; later rows are ignored.
        return ret.length == 0? null : ret[0];
    }

    /**
     * Page path search narrowed by page type; pageType is not checked and is passed to the DAO as
     * given, null included.
     */
    public ContentsPagePathDataModel[] getContentsPagePathDataListWithCondition(String contentsId, String contentsVersionId, String pageType, ContentsPagePathDataSearchConditionInfo contentsPagePathDataSearchConditionInfo) throws WorkflowException {
        ContentsPagePathDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsPagePathDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPagePathDataListWithCondition(contentsId, contentsVersionId, pageType, contentsPagePathDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }

        return ret;
    }

    /**
     * Count counterpart of getContentsPagePathDataListWithCondition with the same checks; 0 on
     * refusal or failure.
     */
    public int getContentsPagePathDataListCountWithCondition(String contentsId, String contentsVersionId, String pageType, ContentsPagePathDataSearchConditionInfo contentsPagePathDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsPagePathDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsPagePathDataListCountWithCondition(contentsId, contentsVersionId, pageType, contentsPagePathDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return 0;
        }
    }

    /**
     * Inserts plugin links with the exact-count check; createContentsDetailDataChild calls this
     * for every detail row that carries plugins.
     */
    public void createContentsPluginData(ContentsPluginDataModel... contentsPluginDataModels) throws WorkflowException {
        if ((contentsPluginDataModels == null) || (contentsPluginDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            insertCount = updateDAO.insert(contentsPluginDataModels);
            if (insertCount == contentsPluginDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2230"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2230", e));
        }
    }

    /**
     * Updates plugin links; one affected row is enough. It reports failures with code 2230, the
     * same code the insert uses.
     */
    public void updateContentsPluginData(ContentsPluginDataModel... contentsPluginDataModels) throws WorkflowException {
        if ((contentsPluginDataModels == null) || (contentsPluginDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            updateCount = updateDAO.update(contentsPluginDataModels);
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2230"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2230", e));
        }
    }

    /**
     * Reads the stored plugin rows for each model (null locale argument) before deleting the given
     * models, then hands those rows to FlowDataManager for cooperation cleanup.
     */
    public void deleteContentsPluginData(ContentsPluginDataModel... contentsPluginDataModels) throws WorkflowException {
        if ((contentsPluginDataModels == null) || (contentsPluginDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        ArrayList<ContentsPluginDataModel> contentsPluginDataModelAr = new ArrayList<ContentsPluginDataModel>();
        for (ContentsPluginDataModel contentsPluginDataModel : contentsPluginDataModels) {
            String contentsId = contentsPluginDataModel.getContentsId();
            String contentsVersionId = contentsPluginDataModel.getContentsVersionId();
            String pluginId = contentsPluginDataModel.getContentsPluginId();
            // Outside the try like the page path lookup, so a DAO error here ends the method
            // before any delete.
            ContentsPluginDataModel[] tmpModels = selectDao.getContentsPluginData(contentsId, contentsVersionId, pluginId, null);
            for (ContentsPluginDataModel tmpModel : tmpModels) {
                contentsPluginDataModelAr.add(tmpModel);
            }
        }
        ContentsPluginDataModel[] delModels = new ContentsPluginDataModel[contentsPluginDataModelAr.size()];
        delModels = contentsPluginDataModelAr.toArray(delModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        FlowDataManager flowDataManager = new FlowDataManager();
        try {
            updateDAO.delete(contentsPluginDataModels, true);

            if (delModels.length > 0) {
                // Only reached when at least one stored plugin row matched.
                flowDataManager.deleteCooperationDataWithContentsPlugin(delModels);
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2231", e));
        }
    }

    /**
     * Lists plugins of one contents version under a search condition; all three arguments are
     * required.
     */
    public ContentsPluginDataModel[] getContentsPluginDataList(String contentsId, String contentsVersionId, ContentsPluginDataSearchConditionInfo contentsPluginDataSearchConditionInfo) throws WorkflowException {
        ContentsPluginDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsPluginDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPluginDataList(contentsId, contentsVersionId, contentsPluginDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return null;
        }

        return ret;
    }

    /**
     * Every stored plugin row for contents, version and plugin id, with a null locale argument; a
     * null DAO result is reported with code 2232.
     */
    public ContentsPluginDataModel[] getContentsPluginData(String contentsId, String contentsVersionId, String pluginId) throws WorkflowException {
        ContentsPluginDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (pluginId == null || pluginId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPluginData(contentsId, contentsVersionId, pluginId, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return null;
        }

        // As in getContentsPagePathData, null from the DAO counts as a read failure.
        if (ret == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232"));
            return null;
        }

        return ret;
    }

    /**
     * Counts plugin rows for contents, version and plugin id; 0 on refusal or failure.
     */
    public int getContentsPluginDataCount(String contentsId, String contentsVersionId, String contentsPluginId) throws WorkflowException {
        int ret = 0;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsPluginId == null || contentsPluginId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPluginDataCount(contentsId, contentsVersionId, contentsPluginId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return 0;
        }

        return ret;
    }

    /**
     * One plugin row for contents, version, plugin id and locale: the first DAO row or null.
     */
    public ContentsPluginDataModel getContentsPluginDataWithLocale(String contentsId, String contentsVersionId, String pluginId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (pluginId == null || pluginId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsPluginDataModel[] ret = null;
        try {
            ret = dao.getContentsPluginData(contentsId, contentsVersionId, pluginId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return null;
        }

        return ret.length == 0? null : ret[0];
    }

    /**
     * Plugin search under a condition without a page-type style filter; all three arguments are
     * checked.
     */
    public ContentsPluginDataModel[] getContentsPluginDataListWithCondition(String contentsId, String contentsVersionId, ContentsPluginDataSearchConditionInfo contentsPluginDataSearchConditionInfo) throws WorkflowException {
        ContentsPluginDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsPluginDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsPluginDataListWithCondition(contentsId, contentsVersionId, contentsPluginDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return null;
        }

        return ret;
    }

    /**
     * Count counterpart of getContentsPluginDataListWithCondition.
     */
    public int getContentsPluginDataListCountWithCondition(String contentsId, String contentsVersionId, ContentsPluginDataSearchConditionInfo contentsPluginDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsPluginDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsPluginDataListCountWithCondition(contentsId, contentsVersionId, contentsPluginDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return 0;
        }
    }

    /**
     * Inserts mail template links with the exact-count check. createContentsDetailDataChild only
     * calls this when the version has no mail links yet.
     */
    public void createContentsMailTemplateData(ContentsMailTemplateDataModel... contentsMailTemplateDataModels) throws WorkflowException {
        if ((contentsMailTemplateDataModels == null) || (contentsMailTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            insertCount = updateDAO.insert(contentsMailTemplateDataModels);
            if (insertCount == contentsMailTemplateDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2233"));

            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2233", e));
        }
    }

    /**
     * Updates mail template links; one affected row is enough, and zero dispatches code 2234.
     */
    public void updateContentsMailTemplateData(ContentsMailTemplateDataModel... contentsMailTemplateDataModels) throws WorkflowException {
        if ((contentsMailTemplateDataModels == null) || (contentsMailTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            updateCount = updateDAO.update(contentsMailTemplateDataModels);
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2234"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2234", e));
        }
    }

    /**
     * Reads the stored mail links for each model by contents, version and mail id before deleting
     * the given models, then passes those rows to FlowDataManager for cooperation cleanup.
     */
    public void deleteContentsMailTemplateData(ContentsMailTemplateDataModel... contentsMailTemplateDataModels) throws WorkflowException {
        if ((contentsMailTemplateDataModels == null) || (contentsMailTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        ArrayList<ContentsMailTemplateDataModel> contentsMailTemplateDataModelAr = new ArrayList<ContentsMailTemplateDataModel>();
        for (ContentsMailTemplateDataModel contentsMailTemplateDataModel : contentsMailTemplateDataModels) {
            String contentsId = contentsMailTemplateDataModel.getContentsId();
            String contentsVersionId = contentsMailTemplateDataModel.getContentsVersionId();
            String mailId = contentsMailTemplateDataModel.getMailId();
            // No locale argument exists in this lookup, matching the locale-free keys used for
            // mails elsewhere in this class.
            ContentsMailTemplateDataModel[] tmpModels = selectDao.getContentsMailTemplateData(contentsId, contentsVersionId, mailId);
            for (ContentsMailTemplateDataModel tmpModel : tmpModels) {
                contentsMailTemplateDataModelAr.add(tmpModel);
            }
        }
        ContentsMailTemplateDataModel[] delModels = new ContentsMailTemplateDataModel[contentsMailTemplateDataModelAr.size()];
        delModels = contentsMailTemplateDataModelAr.toArray(delModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        FlowDataManager flowDataManager = new FlowDataManager();
        try {
            updateDAO.delete(contentsMailTemplateDataModels, true);

            if (delModels.length > 0) {
                // The stored rows, not the caller's models, drive the cooperation delete.
                flowDataManager.deleteCooperationDataWithContentsMail(delModels);
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2235", e));
        }
    }

    /**
     * Lists mail template links of one contents version under a condition; contents id, version id
     * and condition are required.
     */
    public ContentsMailTemplateDataListModel[] getContentsMailTemplateDataList(String contentsId, String contentsVersionId, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo) throws WorkflowException {
        ContentsMailTemplateDataListModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsMailTemplateDataList(contentsId, contentsVersionId, contentsMailTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Mail template list restricted by access targets; a null or empty target array is refused
     * after the other three checks.
     */
    public ContentsMailTemplateDataListModel[] getContentsMailTemplateDataListWithAccessAuth(String contentsId, String contentsVersionId, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        ContentsMailTemplateDataListModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsMailTemplateDataList(contentsId, contentsVersionId, contentsMailTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Converts role strings into ROLE targets after checking all arguments, then delegates to the
     * AccessAuth mail list.
     */
    public ContentsMailTemplateDataListModel[] getContentsMailTemplateDataListWithAccessRole(String contentsId, String contentsVersionId, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        ContentsMailTemplateDataListModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        return getContentsMailTemplateDataListWithAccessAuth(contentsId, contentsVersionId, contentsMailTemplateDataSearchConditionInfo, targetModels);
    }

    /**
     * Returns a mail link with its mail template in one locale, or null. All five arguments are
     * required. The link is found by contents, version, mail id and mail type; the template is
     * found separately by mail id and locale.
     */
    public ContentsMailTemplateDataModel getContentsMailTemplateDataWithLocale(String contentsId, String contentsVersionId, String mailId, String mailType, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (mailId == null || mailId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (mailType == null || mailType.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        SelectDao4MailTemplateData daoMail = new SelectDao4MailTemplateData(this.loginGroupId);
        ContentsMailTemplateDataModel ret = null;
        try {
            // The link lookup takes no locale; localeId is only used for the template below.
            ret = dao.getContentsMailTemplateData(contentsId, contentsVersionId, mailId, mailType);
            if (ret == null) {
                return null;
            }
            // A missing template makes the whole result null even though the link itself exists.
            MailTemplateDataModel modelMailTemp = daoMail.getMailTemplateDataWithLocale(mailId, localeId);
            if (modelMailTemp == null) {
                return null;
            }
            // The template is attached to the link model the DAO returned.
            ret.setMailTempData(modelMailTemp);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Counts mail links for a mail id with no contents or version narrowing. When the DAO throws,
     * ret still holds 0, so that is what is returned if the dispatcher comes back.
     */
    public int getContentsMailTemplateDataCount(String mailId) throws WorkflowException {
        int ret = 0;
        if (mailId == null || mailId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsMailTemplateDataCount(mailId);
        } catch (WorkflowDAOException e) {
            // No return in this catch; control falls through to return the untouched 0.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
        }

        return ret;
    }

    /**
     * Counts links for contents, version, mail id and mail type; all four are required and 0
     * stands for refusal or failure.
     */
    public int getContentsMailTemplateDataCountWithVersionId(String contentsId, String contentsVersionId, String mailId, String mailType) throws WorkflowException {
        int ret = 0;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (mailId == null || mailId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (mailType == null || mailType.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsMailTemplateDataCountWithVersionId(contentsId, contentsVersionId, mailId, mailType);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
        }

        return ret;
    }

    /**
     * Mail link search narrowed by mail type under a condition; mailType itself is not checked.
     */
    public ContentsMailTemplateDataModel[] getContentsMailTemplateDataListWithCondition(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo) throws WorkflowException {
        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsMailTemplateDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        try {
            ret = dao.getContentsMailTemplateDataListWithCondition(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Target-restricted version of getContentsMailTemplateDataListWithCondition; targets must be a
     * non-empty array.
     */
    public ContentsMailTemplateDataModel[] getContentsMailTemplateDataListWithConditionAndAccessAuth(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        ContentsMailTemplateDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsMailTemplateDataListWithCondition(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Builds ROLE targets from the roles and delegates to the AccessAuth condition search, so both
     * paths share error codes.
     */
    public ContentsMailTemplateDataModel[] getContentsMailTemplateDataListWithConditionAndAccessRole(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        ContentsMailTemplateDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        return getContentsMailTemplateDataListWithConditionAndAccessAuth(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo, targetModels);
    }

    /**
     * Count counterpart of getContentsMailTemplateDataListWithCondition; it returns the DAO value
     * directly from inside the try.
     */
    public int getContentsMailTemplateDataListCountWithCondition(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsMailTemplateDataListCountWithCondition(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return 0;
        }
    }

    /**
     * Target-restricted mail link count; 0 on refused arguments or DAO failure.
     */
    public int getContentsMailTemplateDataListCountWithConditionAndAccessAuth(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsMailTemplateDataListCountWithCondition(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return 0;
        }
    }

    /**
     * Role-based mail link count: roles become ROLE targets, then the AccessAuth count runs.
     */
    public int getContentsMailTemplateDataListCountWithConditionAndAccessRole(String contentsId, String contentsVersionId, String mailType, ContentsMailTemplateDataSearchConditionInfo contentsMailTemplateDataSearchConditionInfo, String... accessRoles) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsMailTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if ((accessRoles == null) || (accessRoles.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        ArrayList<TargetModel> targetModelArrayList = new ArrayList<TargetModel>();
        for (int i=0; i<accessRoles.length; i++) {
            TargetModel targetModel = new TargetModel();
            targetModel.setTargetType(TargetType.ROLE.toString());
            targetModel.setTargetCode(accessRoles[i]);
            targetModelArrayList.add(targetModel);
        }
        TargetModel[] targetModels = new TargetModel[targetModelArrayList.size()];
        targetModels = targetModelArrayList.toArray(targetModels);
        return getContentsMailTemplateDataListCountWithConditionAndAccessAuth(contentsId, contentsVersionId, mailType, contentsMailTemplateDataSearchConditionInfo, targetModels);
    }

    /**
     * Inserts rule links with the exact-count check; called by createContentsDetailDataChild only
     * while the version has none.
     */
    public void createContentsRuleData(ContentsRuleDataModel... contentsRuleDataModels) throws WorkflowException {
        if ((contentsRuleDataModels == null) || (contentsRuleDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            insertCount = updateDAO.insert(contentsRuleDataModels);
            if (insertCount == contentsRuleDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2237"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2237", e));
        }
    }

    /**
     * Updates rule links; one affected row is enough, and zero dispatches code 2238.
     */
    public void updateContentsRuleData(ContentsRuleDataModel... contentsRuleDataModels) throws WorkflowException {
        if ((contentsRuleDataModels == null) || (contentsRuleDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            updateCount = updateDAO.update(contentsRuleDataModels);
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2238"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2238", e));
        }
    }

    /**
     * Reads the stored rule links for each model by contents, version and rule id before deleting
     * the given models, then passes them to FlowDataManager for cooperation cleanup.
     */
    public void deleteContentsRuleData(ContentsRuleDataModel... contentsRuleDataModels) throws WorkflowException {
        if ((contentsRuleDataModels == null) || (contentsRuleDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        ArrayList<ContentsRuleDataModel> contentsRuleDataModelAr = new ArrayList<ContentsRuleDataModel>();
        for (ContentsRuleDataModel contentsRuleDataModel : contentsRuleDataModels) {
            String contentsId = contentsRuleDataModel.getContentsId();
            String contentsVersionId = contentsRuleDataModel.getContentsVersionId();
            String ruleId = contentsRuleDataModel.getContentsRuleId();
            // Three-argument lookup without locale, like the mail one; it runs outside the try, so
            // a DAO error stops the method before the delete.
            ContentsRuleDataModel[] tmpModels = selectDao.getContentsRuleData(contentsId, contentsVersionId, ruleId);
            for (ContentsRuleDataModel tmpModel : tmpModels) {
                contentsRuleDataModelAr.add(tmpModel);
            }
        }
        ContentsRuleDataModel[] delModels = new ContentsRuleDataModel[contentsRuleDataModelAr.size()];
        delModels = contentsRuleDataModelAr.toArray(delModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        FlowDataManager flowDataManager = new FlowDataManager();
        try {
            updateDAO.delete(contentsRuleDataModels, true);

            if (delModels.length > 0) {
                // Skipped when nothing was stored for any model.
                flowDataManager.deleteCooperationDataWithContentsRule(delModels);
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2239", e));
        }
    }

    /**
     * Lists rule links of one contents version and attaches each rule's detail rows. That costs
     * one extra query per list row through getRuleDetailDisp.
     */
    public ContentsRuleDataListModel[] getContentsRuleDataList(String contentsId, String contentsVersionId, ContentsRuleDataSearchConditionInfo contentsRuleDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsRuleDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsRuleDataListModel[] ret = null;
        try {
            ret = dao.getContentsRuleDataList(contentsId, contentsVersionId, contentsRuleDataSearchConditionInfo);
            // A getRuleDetailDisp failure, if the dispatcher returns, leaves that row's rule
            // detail as null while the loop continues.
            for (ContentsRuleDataListModel contentsRuleDataListModel : ret) {
                contentsRuleDataListModel.setRuleDetail(getRuleDetailDisp(contentsRuleDataListModel.getContentsRuleId()));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return null;
        }

        return ret;
    }

    /**
     * Returns the first rule link for contents, version and rule id with its rule data in one
     * locale, or null when either part is missing.
     */
    public ContentsRuleDataModel getContentsRuleDataWithLocale(String contentsId, String contentsVersionId, String ruleId, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (ruleId == null || ruleId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        SelectDao4RuleData daoRuleData = new SelectDao4RuleData(this.loginGroupId);
        ContentsRuleDataModel ret = null;
        try {
            // Returns the link array without any locale narrowing.
            ContentsRuleDataModel[] contentsRuleDataModels = dao.getContentsRuleData(contentsId, contentsVersionId, ruleId);
            if (contentsRuleDataModels == null || contentsRuleDataModels.length == 0) {
                return null;
            }
            // Only index 0 is used; other link rows for the same rule id are ignored.
            ret = contentsRuleDataModels[0];
            // The rule itself is read by rule id and locale from the rule DAO, not the contents
            // DAO.
            RuleDataModel modelRule = daoRuleData.getRuleDataWithLocale(ruleId, localeId);
            if (modelRule == null) {
                return null;
            }
            ret.setRuleData(modelRule);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return null;
        }

        return ret;
    }

    /**
     * Counts rule links for contents, version and rule id; all three are required.
     */
    public int getContentsRuleDataCount(String contentsId, String contentsVersionId, String ruleId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (ruleId == null || ruleId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        int ret = 0;
        try {
            ret = dao.getContentsRuleDataCount(contentsId, contentsVersionId, ruleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return 0;
        }

        return ret;
    }

    /**
     * Rule link search under a condition; contents id, version id and condition are required.
     */
    public ContentsRuleDataModel[] getContentsRuleDataListWithCondition(String contentsId, String contentsVersionId, ContentsRuleDataSearchConditionInfo contentsRuleDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsRuleDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsRuleDataModel[] ret = null;
        try {
            ret = dao.getContentsRuleDataListWithCondition(contentsId, contentsVersionId, contentsRuleDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return null;
        }

        return ret;
    }

    /**
     * Count counterpart of getContentsRuleDataListWithCondition.
     */
    public int getContentsRuleDataListCountWithCondition(String contentsId, String contentsVersionId, ContentsRuleDataSearchConditionInfo contentsRuleDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsRuleDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsRuleDataListCountWithCondition(contentsId, contentsVersionId, contentsRuleDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return 0;
        }
    }

    /**
     * Loads a rule's detail rows by rule id alone for getContentsRuleDataList; a DAO failure is
     * dispatched with code 2240 and yields null if control returns.
     */
    private RuleDetailModel[] getRuleDetailDisp(String ruleId) throws WorkflowException {
        SelectDao4RuleData dao = new SelectDao4RuleData(this.loginGroupId);
        RuleDetailModel[] ret = null;
        try {
            ret = dao.getRuleDetailData(ruleId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return null;
        }
        return ret;
    }

    /**
     * Child loader for setContentsDetailDataChild: page paths of one contents version in one
     * locale, with no argument checks.
     */
    private ContentsPagePathDataModel[] getContentsPagePathDataListForChild(String contentsId, String contentsVersionId, String localeId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsPagePathDataWithLocale(contentsId, contentsVersionId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }
    }

    /**
     * Counts page paths for a contents version with a null page path id argument.
     * deleteContentsDetailDataChild uses the result to decide whether locale-free children may be
     * removed.
     */
    private int getContentsPagePathDataListCountForDelete(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsPagePathDataCount(contentsId, contentsVersionId, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return 0;
        }
    }

    /**
     * Child loader for plugins of one contents version in one locale; no argument checks.
     */
    private ContentsPluginDataModel[] getContentsPluginDataListForChild(String contentsId, String contentsVersionId, String localeId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsPluginDataWithLocale(contentsId, contentsVersionId, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return null;
        }
    }

    /**
     * Plugin count for a contents version with a null plugin id argument, used alongside the page
     * path count in deleteContentsDetailDataChild.
     */
    private int getContentsPluginDataListCountForDelete(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsPluginDataCount(contentsId, contentsVersionId, null);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2232", e));
            return 0;
        }
    }

    /**
     * Mail links of a contents version; no locale is involved.
     */
    private ContentsMailTemplateDataModel[] getContentsMailTemplateDataListForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsMailTemplateData(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }
    }

    /**
     * Mail link count of a contents version; createContentsDetailDataChild reads it before
     * inserting mails.
     */
    private int getContentsMailTemplateDataListCountForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsMailTemplateDataCount(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return 0;
        }
    }

    /**
     * Rule links of a contents version, without locale.
     */
    private ContentsRuleDataModel[] getContentsRuleDataListForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsRuleData(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return null;
        }
    }

    /**
     * Rule link count of a contents version, read before rule inserts.
     */
    private int getContentsRuleDataListCountForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsRuleDataCount(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2240", e));
            return 0;
        }
    }

    /**
     * Replaces a contents model's details with the stored rows, and their children, for its
     * contents and locale. A null model is ignored.
     */
    private void setContentsDataChild(ContentsDataModel contentsDataModel) throws WorkflowException {
        if (contentsDataModel == null) {
            return;
        }

        String contentsId = contentsDataModel.getContentsId();
        String localeId = contentsDataModel.getLocaleId();

        // A failed lookup returns null, and that null is stored as the details when the dispatcher
        // returns.
        ContentsDetailDataModel[] tmpModels = getContentsDetailDataListFamilyWithLocale(contentsId, localeId);
        contentsDataModel.setDetails(tmpModels);
    }

    /**
     * Plain page path delete with no stored-row lookup and no cooperation cleanup; only
     * deleteContentsDetailDataChild uses it, with key models.
     */
    private void deleteContentsPagePathDataForDelete(ContentsPagePathDataModel... contentsPagePathDataModels) throws WorkflowException {
        if ((contentsPagePathDataModels == null) || (contentsPagePathDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsPagePathDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2227", e));
        }
    }

    /**
     * Plain plugin delete without cooperation cleanup, used by deleteContentsDetailDataChild with
     * key models.
     */
    public void deleteContentsPluginDataForDelete(ContentsPluginDataModel... contentsPluginDataModels) throws WorkflowException {
        if ((contentsPluginDataModels == null) || (contentsPluginDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsPluginDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2231", e));
        }
    }

    /**
     * Plain mail link delete without cooperation cleanup; deleteContentsDetailDataChild passes a
     * key with only contents and version ids.
     */
    public void deleteContentsMailTemplateDataForDelete(ContentsMailTemplateDataModel... contentsMailTemplateDataModels) throws WorkflowException {
        if ((contentsMailTemplateDataModels == null) || (contentsMailTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsMailTemplateDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2235", e));
        }
    }

    /**
     * Plain rule link delete without cooperation cleanup, called with contents and version ids as
     * the key.
     */
    public void deleteContentsRuleDataForDelete(ContentsRuleDataModel... contentsRuleDataModels) throws WorkflowException {
        if ((contentsRuleDataModels == null) || (contentsRuleDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsRuleDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2239", e));
        }
    }

    /**
     * Inserts a contents model's details with all their children through
     * createContentsDetailDataFamily.
     */
    private void createContentsDataChild(ContentsDataModel contentsDataModel) throws WorkflowException {
        String contentsId = contentsDataModel.getContentsId();
        String localeId = contentsDataModel.getLocaleId();

        contentsDataModel.setContentsId(contentsId);
        contentsDataModel.setLocaleId(localeId);

        ContentsDetailDataModel[] contentsDetailDataModels = contentsDataModel.getDetails();
        // A null or empty details array inserts nothing, so an update with no details only clears.
        if (contentsDetailDataModels == null || contentsDetailDataModels.length <= 0) {
        } else {
            createContentsDetailDataFamily(contentsDetailDataModels);
        }
    }

    /**
     * Removes the details of a contents row for its locale. It builds a detail key holding the
     * contents and locale ids but no version id, clears that key's children with isRecursive true,
     * and deletes matching detail rows only when that clearing returned true. With isRecursive
     * false nothing happens unless the model's details array is non-null. The method returns true
     * in every path.
     */
    private boolean deleteContentsDataChild(ContentsDataModel contentsDataModel, boolean isRecursive) throws WorkflowException {
        String contentsId = contentsDataModel.getContentsId();
        String localeId = contentsDataModel.getLocaleId();

        contentsDataModel.setContentsId(contentsId);
        contentsDataModel.setLocaleId(localeId);

        // True on a Family delete; on an update, only a non-null details array leads to clearing.
        if(isRecursive || contentsDataModel.getDetails() != null) {
            // The key has no version id, so which rows the DAO calls below match depends on how
            // they treat an absent version.
            ContentsDetailDataModel contentsDetailDataModel = new ContentsDetailDataModel();
            contentsDetailDataModel.setContentsId(contentsId);
            contentsDetailDataModel.setLocaleId(localeId);
            // False from the child clear means page paths or plugins remain, and then the detail
            // rows are kept too.
            if (deleteContentsDetailDataChild(contentsDetailDataModel, true)) {
                deleteContentsDetailData(contentsDetailDataModel);
            }
        }

        return true;
    }

    /**
     * Fills a detail model's five child arrays. Page paths and plugins are read for the row's
     * locale; mails, rules and ImBox templates are read for the contents version alone. A null
     * model is ignored, and a failed lookup leaves null in that array if the dispatcher returns.
     */
    private void setContentsDetailDataChild(ContentsDetailDataModel contentsDetailDataModel) throws WorkflowException {
        if (contentsDetailDataModel == null) {
            return;
        }

        String contentsId = contentsDetailDataModel.getContentsId();
        String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
        String localeId = contentsDetailDataModel.getLocaleId();

        // Locale is passed for page paths and plugins only.
        ContentsPagePathDataModel[] tmpPageModels = getContentsPagePathDataListForChild(contentsId, contentsVersionId, localeId);
        contentsDetailDataModel.setPages(tmpPageModels);

        ContentsPluginDataModel[] tmpPluginModels = getContentsPluginDataListForChild(contentsId, contentsVersionId, localeId);
        contentsDetailDataModel.setPlugins(tmpPluginModels);

        // Mails, rules and ImBox templates below are read with contents and version ids only, so
        // every locale of a version gets the same lists.
        ContentsMailTemplateDataModel[] tmpMailModels = getContentsMailTemplateDataListForChild(contentsId, contentsVersionId);
        contentsDetailDataModel.setMails(tmpMailModels);

        ContentsRuleDataModel[] tmpRuleModels = getContentsRuleDataListForChild(contentsId, contentsVersionId);
        contentsDetailDataModel.setRules(tmpRuleModels);

        ContentsImBoxTemplateDataModel[] imBoxModels = getContentsImBoxTemplateDataListForChild(contentsId, contentsVersionId);
        contentsDetailDataModel.setImBoxs(imBoxModels);
    }

    /**
     * Writes a detail row's children except page paths, which
     * createContentsDetailDataChildPagePath writes for the whole batch. Plugins are inserted
     * whenever present. Mails, rules and ImBox templates are counted by contents and version only
     * and are inserted only when none exist for that version.
     */
    private void createContentsDetailDataChild(ContentsDetailDataModel contentsDetailDataModel) throws WorkflowException {
        String contentsId = contentsDetailDataModel.getContentsId();
        String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
        String localeId = contentsDetailDataModel.getLocaleId();

        // All three counts are taken before any insert, so rows this call writes do not affect its
        // own decisions.
        int tmpMailMcnt = getContentsMailTemplateDataListCountForChild(contentsId, contentsVersionId);
        int tmpRuleCnt  = getContentsRuleDataListCountForChild(contentsId, contentsVersionId);
        int tmpImBoxCnt = getContentsImBoxTemplateDataListCountForChild(contentsId, contentsVersionId);

        contentsDetailDataModel.setContentsId(contentsId);
        contentsDetailDataModel.setContentsVersionId(contentsVersionId);
        contentsDetailDataModel.setLocaleId(localeId);

        // Plugins carry the row's locale and are inserted without a prior count.
        ContentsPluginDataModel[] contentsPluginDataModels = contentsDetailDataModel.getPlugins();
        if (contentsPluginDataModels == null || contentsPluginDataModels.length <= 0) {
        } else {
            createContentsPluginData(contentsPluginDataModels);
        }

        // Example: the ja row of version V inserts its mails; the en row of V then sees a count
        // above 0 and skips its own mail list, even if that list differs.
        if (tmpMailMcnt <= 0) {
            ContentsMailTemplateDataModel[] contentsMailTemplateDataModels = contentsDetailDataModel.getMails();
            if (contentsMailTemplateDataModels == null || contentsMailTemplateDataModels.length <= 0) {
            } else {
                createContentsMailTemplateData(contentsMailTemplateDataModels);
            }
        }

        // Same rule for rules: only the first locale written for a version supplies them.
        if (tmpRuleCnt <= 0) {
            ContentsRuleDataModel[] contentsRuleDataModels = contentsDetailDataModel.getRules();
            if (contentsRuleDataModels == null || contentsRuleDataModels.length <= 0) {
            } else {
                createContentsRuleData(contentsRuleDataModels);
            }
        }

        // Same rule for ImBox templates, counted by contents and version.
        if (tmpImBoxCnt <= 0) {
            ContentsImBoxTemplateDataModel[] contentsImBoxTemplateDataModels = contentsDetailDataModel.getImBoxs();
            if (contentsImBoxTemplateDataModels == null || contentsImBoxTemplateDataModels.length <= 0) {
            } else {
                createContentsImBoxTemplateData(contentsImBoxTemplateDataModels);
            }
        }
    }

    /**
     * Gathers the page paths of all given detail rows into one array and inserts them with a
     * single createContentsPagePathData call.
     */
    private void createContentsDetailDataChildPagePath(ContentsDetailDataModel[] contentsDetailDataModels) throws WorkflowException {
        ArrayList<ContentsPagePathDataModel> pageAr = new ArrayList<ContentsPagePathDataModel>();

        // Rows whose pages array is null add nothing.
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            ContentsPagePathDataModel[] tmpModels = contentsDetailDataModel.getPages();
            if (tmpModels != null) {
                for (ContentsPagePathDataModel tmpModel : tmpModels) {
                    pageAr.add(tmpModel);
                }
            }
        }

        // An empty collection would be refused by createContentsPagePathData with code 2200, so
        // the method returns early instead.
        if (pageAr.size() == 0) {
            return;
        }

        ContentsPagePathDataModel[] contentsPagePathDataModels = new ContentsPagePathDataModel[pageAr.size()];
        contentsPagePathDataModels = pageAr.toArray(contentsPagePathDataModels);
        // One call lets the default-flag handling see every page path of the batch together.
        createContentsPagePathData(contentsPagePathDataModels);
    }

    /**
     * Deletes a detail row's children through key models built from its ids. isRecursive true
     * deletes every kind; false deletes only kinds whose array on the model is non-null, so an
     * update can leave a kind alone by sending null. Page paths and plugins go first. Mails, rules
     * and ImBox templates are removed only when no page path or plugin remains for the version;
     * the method returns true then, and false otherwise.
     */
    private boolean deleteContentsDetailDataChild(ContentsDetailDataModel contentsDetailDataModel, boolean isRecursive) throws WorkflowException {
        String contentsId = contentsDetailDataModel.getContentsId();
        String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
        String localeId = contentsDetailDataModel.getLocaleId();

        contentsDetailDataModel.setContentsId(contentsId);
        contentsDetailDataModel.setContentsVersionId(contentsVersionId);
        contentsDetailDataModel.setLocaleId(localeId);

        // On an update, a non-null pages array means the stored pages are replaced.
        if(isRecursive || contentsDetailDataModel.getPages() != null) {
            ContentsPagePathDataModel contentsPagePathDataModel = new ContentsPagePathDataModel();
            contentsPagePathDataModel.setContentsId(contentsId);
            contentsPagePathDataModel.setContentsVersionId(contentsVersionId);
            contentsPagePathDataModel.setLocaleId(localeId);
            // The private ForDelete path skips the stored-row lookup and cooperation cleanup that
            // deleteContentsPagePathData does.
            deleteContentsPagePathDataForDelete(contentsPagePathDataModel);
        }

        // Plugins follow the same rule and are keyed with the row's locale as well.
        if(isRecursive || contentsDetailDataModel.getPlugins() != null) {
            ContentsPluginDataModel contentsPluginDataModel = new ContentsPluginDataModel();
            contentsPluginDataModel.setContentsId(contentsId);
            contentsPluginDataModel.setContentsVersionId(contentsVersionId);
            contentsPluginDataModel.setLocaleId(localeId);
            deleteContentsPluginDataForDelete(contentsPluginDataModel);
        }

        // Counted after the deletes above, so this locale's page paths and plugins are already
        // gone from the totals.
        int tmpPagePathCnt = getContentsPagePathDataListCountForDelete(contentsId, contentsVersionId);
        int tmpPluginCnt   = getContentsPluginDataListCountForDelete(contentsId, contentsVersionId);

        // Any remaining page path or plugin keeps the version-wide children; false tells
        // deleteContentsDataChild not to delete the detail rows either.
        if ((tmpPagePathCnt <= 0) && (tmpPluginCnt <= 0)) {
        } else {
            return false;
        }

        // The mail key carries only contents and version ids, matching the mail lookups used
        // elsewhere in this class.
        if(isRecursive || contentsDetailDataModel.getMails() != null) {
            ContentsMailTemplateDataModel contentsMailTemplateDataModel = new ContentsMailTemplateDataModel();
            contentsMailTemplateDataModel.setContentsId(contentsId);
            contentsMailTemplateDataModel.setContentsVersionId(contentsVersionId);
            deleteContentsMailTemplateDataForDelete(contentsMailTemplateDataModel);
        }

        // The rule key likewise has no locale.
        if(isRecursive || contentsDetailDataModel.getRules() != null) {
            ContentsRuleDataModel contentsRuleDataModel = new ContentsRuleDataModel();
            contentsRuleDataModel.setContentsId(contentsId);
            contentsRuleDataModel.setContentsVersionId(contentsVersionId);
            deleteContentsRuleDataForDelete(contentsRuleDataModel);
        }

        // The ImBox key likewise has no locale.
        if(isRecursive || contentsDetailDataModel.getImBoxs() != null) {
            ContentsImBoxTemplateDataModel contentsImBoxTemplateDataModel = new ContentsImBoxTemplateDataModel();
            contentsImBoxTemplateDataModel.setContentsId(contentsId);
            contentsImBoxTemplateDataModel.setContentsVersionId(contentsVersionId);
            deleteContentsImBoxTemplateDataForDelete(contentsImBoxTemplateDataModel);
        }

        // Reached only when all locale-specific children are gone.
        return true;
    }

    /**
     * Rebuilds the date timeline of every contents and locale pair touched by the given rows and
     * writes the result. adjustContentsDetailDataDate records in one shared map each row it builds
     * (value CREATE) or changes (empty value). Empty rows and rows still open to 9999/99/99 are
     * deleted when stored and dropped when new; the rest get version ids and are created or
     * updated. Last, cooperation data for the caller's rows follows adjustMode.
     */
    private void adjustContentsDetailData(ContentsDetailDataModel[] contentsDetailDataModels, CONTENTS_VERSION_ADJUST_MODE adjustMode) throws WorkflowException, ParseException, IOException, DateTimeFormatterException {
        Identifier identifier = new Identifier();
        Calendar calendar = Calendar.getInstance();
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        // Both Dates start as the current system date and are then overwritten in place with the
        // configured version dates; if reading a parameter fails and the dispatcher returns, the
        // system date stays as the fallback.
        Date systemStartDateObject = Env.getSystemDate().getTime();
        Date systemLimitDateObject = Env.getSystemDate().getTime();
        // Fills both Date objects by mutation rather than by return value.
        getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        // Formatted once as yyyy/MM/dd strings, the shape compareToDate orders correctly.
        String systemStartDate = df.format(systemStartDateObject);
        String systemLimitDate = df.format(systemLimitDateObject);

        // Keys of the caller's rows: contents, version and locale joined by newlines. A stored row
        // counts as fixed exactly when its key is in this map.
        HashMap<String, ContentsDetailDataModel> contentsDetailDataModelMapStatic = new HashMap<String, ContentsDetailDataModel>();
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            String localeId = contentsDetailDataModel.getLocaleId();
            String conditionKey = contentsId + "\n" + contentsVersionId + "\n" + localeId;
            contentsDetailDataModelMapStatic.put(conditionKey, contentsDetailDataModel);
        }

        // One entry per contents and locale pair, so a pair with several caller rows is read and
        // adjusted once; the last row per pair is kept, only for its ids.
        HashMap<String, ContentsDetailDataModel> contentsDetailDataModelMapDynamic = new HashMap<String, ContentsDetailDataModel>();
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModels) {
            String contentsId = contentsDetailDataModel.getContentsId();
            String localeId = contentsDetailDataModel.getLocaleId();
            String conditionKey = contentsId + "\n" + localeId;
            contentsDetailDataModelMapDynamic.put(conditionKey, contentsDetailDataModel);
        }

        // Shared across all pairs. CREATE marks rows built during adjustment that are not stored
        // yet; an empty string marks stored rows whose dates changed.
        HashMap<ContentsDetailDataModel, String> contentsDetailDataModelMapUpdate = new HashMap<ContentsDetailDataModel, String>();
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModelMapDynamic.values()) {
            String contentsId = contentsDetailDataModel.getContentsId();
            String localeId = contentsDetailDataModel.getLocaleId();
            // Read after the preceding Family call, so this list already includes the caller's
            // inserted or updated rows, or lacks the deleted ones.
            ContentsDetailDataModel[] tmpRecords = getContentsDetailDataListWithLocale(contentsId, localeId);
            // Mutates the listed models and the update map; nothing is written to the store
            // inside.
            adjustContentsDetailDataDate(calendar, df, contentsDetailDataModelMapUpdate, contentsId, localeId, tmpRecords, contentsDetailDataModelMapStatic, systemStartDate, systemLimitDate, adjustMode);
        }

        // Maps contents id plus start date to a version id, so rows of one contents starting on
        // the same day share one version id across locales.
        HashMap<String, String> versionCheckMap = new HashMap<String, String>();
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArCreate = new ArrayList<ContentsDetailDataModel>();
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArUpdate = new ArrayList<ContentsDetailDataModel>();
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArDelete = new ArrayList<ContentsDetailDataModel>();
        // The map is visited in HashMap order, so the id a group of rows shares is the first one
        // met in that order.
        for (Map.Entry<ContentsDetailDataModel, String> entry : contentsDetailDataModelMapUpdate.entrySet()) {
            ContentsDetailDataModel contentsDetailDataModel = entry.getKey();
            String startDate = contentsDetailDataModel.getStartDate();
            String limitDate = contentsDetailDataModel.getLimitDate();
            // Empty ranges (start after limit, e.g. 2022/04/01 to 2022/03/31) and rows still open
            // to 9999/99/99 are not written as they are.
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                // A stored row with such dates is deleted; a new CREATE row is just dropped, since
                // it was never stored.
                if (!"CREATE".equals(entry.getValue())) {
                    contentsDetailDataModelArDelete.add(contentsDetailDataModel);
                }
                continue;
            }

            String contentsId = contentsDetailDataModel.getContentsId();
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            String conditionKey = contentsId + "\n" + startDate;
            // Rows built by adjustContentsDetailDataDate are created without a version id and get
            // one here.
            if (contentsVersionId == null) {
                if (versionCheckMap.containsKey(conditionKey)) {
                    contentsVersionId = versionCheckMap.get(conditionKey);
                    contentsDetailDataModel.setContentsVersionId(contentsVersionId);
                } else {
                    // A fresh id from Identifier is registered so later id-less rows with the same
                    // contents and start date reuse it.
                    contentsVersionId = identifier.get();
                    contentsDetailDataModel.setContentsVersionId(contentsVersionId);
                    versionCheckMap.put(conditionKey, contentsVersionId);
                }
            } else {
                // A row that already has an id registers it so later id-less rows starting the
                // same day join its version.
                if (!versionCheckMap.containsKey(conditionKey)) {
                    versionCheckMap.put(conditionKey, contentsVersionId);
                }
            }

            // CREATE rows are inserted; any other value means a stored row whose dates changed.
            if ("CREATE".equals(entry.getValue())) {
                contentsDetailDataModelArCreate.add(contentsDetailDataModel);
            } else {
                contentsDetailDataModelArUpdate.add(contentsDetailDataModel);
            }
        }

        // Each list is written in one call, in the order create, update, delete.
        if (contentsDetailDataModelArCreate.size() > 0) {
            ContentsDetailDataModel[] contentsDetailDataModelsCreate = new ContentsDetailDataModel[contentsDetailDataModelArCreate.size()];
            contentsDetailDataModelsCreate = contentsDetailDataModelArCreate.toArray(contentsDetailDataModelsCreate);
            createContentsDetailData(contentsDetailDataModelsCreate);
        }
        if (contentsDetailDataModelArUpdate.size() > 0) {
            ContentsDetailDataModel[] contentsDetailDataModelsUpdate = new ContentsDetailDataModel[contentsDetailDataModelArUpdate.size()];
            contentsDetailDataModelsUpdate = contentsDetailDataModelArUpdate.toArray(contentsDetailDataModelsUpdate);
            updateContentsDetailData(contentsDetailDataModelsUpdate);
        }
        // One FlowDataManager serves both the cleanup of removed rows and the final cooperation
        // step.
        FlowDataManager flowDataManager = new FlowDataManager();
        if (contentsDetailDataModelArDelete.size() > 0) {
            ContentsDetailDataModel[] contentsDetailDataModelsDelete = new ContentsDetailDataModel[contentsDetailDataModelArDelete.size()];
            contentsDetailDataModelsDelete = contentsDetailDataModelArDelete.toArray(contentsDetailDataModelsDelete);
            // Removed rows lose their children through the Family delete.
            deleteContentsDetailDataFamily(contentsDetailDataModelsDelete);
            // The cooperation data of the removed rows is deleted right after the rows themselves.
            flowDataManager.deleteCooperationDataWithContents(contentsDetailDataModelsDelete);
        }
        // adjustMode only affects this final step, and it acts on the caller's original rows, not
        // on the neighbours adjusted around them.
        if (CONTENTS_VERSION_ADJUST_MODE.Create.equals(adjustMode)) {
            flowDataManager.createCooperationDataWithContents(contentsDetailDataModels);
        } else if (CONTENTS_VERSION_ADJUST_MODE.Update.equals(adjustMode)) {
            flowDataManager.updateCooperationDataWithContents(contentsDetailDataModels);
        } else if (CONTENTS_VERSION_ADJUST_MODE.Delete.equals(adjustMode)) {
            flowDataManager.deleteCooperationDataWithContents(contentsDetailDataModels);
        }
    }

    /**
     * Walks one pair's stored rows in the order the DAO returned them and makes consecutive rows
     * touch: each row should start the day after the previous one ends, and the first should start
     * at the configured system start date. It adds a system-disabled tail, resolves each overlap
     * or gap, clamps dates to the system limit, and merges back-to-back system-disabled rows.
     * Changes are made on the models and recorded in the update map.
     */
    private void adjustContentsDetailDataDate(Calendar calendar, DateTimeFormatter df, HashMap<ContentsDetailDataModel, String> contentsDetailDataModelMapUpdate, String contentsId, String localeId, ContentsDetailDataModel[] tmpRecords, HashMap<String, ContentsDetailDataModel> contentsDetailDataModelMapStatic, String systemStartDate, String systemLimitDate, CONTENTS_VERSION_ADJUST_MODE adjustMode) throws WorkflowException, ParseException, DateTimeFormatterException {
        String versionStatusSystemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
        ArrayList<ContentsDetailDataModel> contentsDetailDataModelAr = new ArrayList<ContentsDetailDataModel>();
        for (ContentsDetailDataModel contentsDetailDataModel : tmpRecords) {
            contentsDetailDataModelAr.add(contentsDetailDataModel);
        }

        ContentsDetailDataModel contentsDetailDataModelTmp = null;
        // The tail's start when the pair has no rows; with rows it becomes the day after the last
        // row's limit.
        String limitDateForLast = "9999/99/99";
        int contentsDetailDataModelArSize = contentsDetailDataModelAr.size();
        // システム無効履歴を追加する（最後）
        contentsDetailDataModelTmp = (contentsDetailDataModelArSize == 0) ? null : contentsDetailDataModelAr.get(contentsDetailDataModelArSize-1);
        // An empty pair keeps the 9999/99/99 start here.
        if (contentsDetailDataModelTmp == null) {
        } else {
            // Example: a last limit of 2021/12/31 gives a tail starting 2022/01/01.
            calendar.setTime( df.parse(contentsDetailDataModelTmp.getLimitDate()).getDate() );
            calendar.add(Calendar.DATE, 1);
            limitDateForLast = df.format(calendar.getTime());
        }
        // The tail is system-disabled and open-ended until the clamp step below cuts its limit.
        ContentsDetailDataModel contentsDetailDataModelForInsert = new ContentsDetailDataModel();
        contentsDetailDataModelForInsert.setContentsId(contentsId);
        contentsDetailDataModelForInsert.setLocaleId(localeId);
        contentsDetailDataModelForInsert.setVersionStatus(versionStatusSystemDisabled);
        contentsDetailDataModelForInsert.setStartDate(limitDateForLast);
        contentsDetailDataModelForInsert.setLimitDate("9999/99/99");
        contentsDetailDataModelAr.add(contentsDetailDataModelForInsert);
        // Marked CREATE; later steps only change its dates, and the containsKey checks keep that
        // mark. For an empty pair the walk below moves its start to the system start date, and the
        // clamp gives it the system limit date, so the pair ends with one disabled row over the
        // whole configured span.
        contentsDetailDataModelMapUpdate.put(contentsDetailDataModelForInsert, "CREATE");

        // The size is re-read each pass because filler rows are inserted while walking.
        for (int idx=0; idx<contentsDetailDataModelAr.size(); idx++) {
            // Null on the first pass, which changes the rules below.
            ContentsDetailDataModel contentsDetailDataModelPrev = (idx == 0) ? null : contentsDetailDataModelAr.get(idx-1);
            ContentsDetailDataModel contentsDetailDataModelNext = contentsDetailDataModelAr.get(idx);

            // The day the current row should start: the system start date for the first row,
            // otherwise the previous limit plus one day.
            String limitDateForPrev = systemStartDate;
            if (contentsDetailDataModelPrev == null) {
            } else {
                // Calendar arithmetic rolls months and years: a previous limit of 2021/12/31 gives
                // 2022/01/01.
                calendar.setTime( df.parse(contentsDetailDataModelPrev.getLimitDate()).getDate() );
                calendar.add(Calendar.DATE, 1);
                limitDateForPrev = df.format(calendar.getTime());
            }

            String contentsVersionId = contentsDetailDataModelNext.getContentsVersionId();
            String versionStatus = contentsDetailDataModelNext.getVersionStatus();
            String conditionKey = contentsId + "\n" + contentsVersionId + "\n" + localeId;
            // True when the current row is not a caller row and so may be moved.
            boolean isUpdateNext = !contentsDetailDataModelMapStatic.containsKey(conditionKey);
            boolean isUpdatePrev = false;
            // First-row defaults: no previous status, and a start date that sorts before any real
            // date.
            String startDateForPrev = "0000/00/00";
            String versionStatusForPrev = "";
            // For a real previous row, its key decides whether its limit may be moved.
            if (contentsDetailDataModelPrev == null) {
            } else {
                conditionKey = contentsDetailDataModelPrev.getContentsId() + "\n" + contentsDetailDataModelPrev.getContentsVersionId() + "\n" + contentsDetailDataModelPrev.getLocaleId();
                isUpdatePrev = !contentsDetailDataModelMapStatic.containsKey(conditionKey);
                startDateForPrev = contentsDetailDataModelPrev.getStartDate();
                versionStatusForPrev = contentsDetailDataModelPrev.getVersionStatus();
            }
            String startDateForNext = contentsDetailDataModelNext.getStartDate();
            // Zero means the rows touch; positive means the current row starts on or before the
            // previous limit (overlap); negative means a gap of at least one day.
            int diff = compareToDate(limitDateForPrev, startDateForNext);

            // Touching rows need no change.
            if (diff == 0) {
            } else {
                int adjust = 0;
                // A system-disabled current row always yields first. Next, a system-disabled
                // previous row yields its limit when it does not start after the current row. On
                // overlap, whichever side is not a caller row yields, current first. Two
                // overlapping caller rows match none of these and are refused below.
                if (versionStatusSystemDisabled.equals(versionStatus)) {
                    adjust = 1;
                } else if (versionStatusSystemDisabled.equals(versionStatusForPrev) && compareToDate(startDateForPrev, startDateForNext) <= 0) {
                    // Never chosen for the first row: its previous status is empty and
                    // isUpdatePrev is false, so the previous-row branch always has a row to
                    // change.
                    adjust = -1;
                } else if ((diff > 0) && isUpdateNext) {
                    // Overlap where the current row is not a caller row: its start moves.
                    adjust = 1;
                } else if ((diff > 0) && isUpdatePrev) {
                    // Overlap where only the previous row may move: its limit moves.
                    adjust = -1;
                } else if (versionStatusSystemDisabled.equals(versionStatusForPrev)) {
                    // A gap or overlap after a system-disabled row that starts later than the
                    // current row is still resolved by moving that row's limit.
                    adjust = -1;
                } else {
                }

                // Positive adjust: the current row now starts where the previous one wants it to.
                if (adjust > 0) {
                    // Example: previous 2021/01/01 to 2021/06/30 and a movable row 2021/03/01 to
                    // 2021/05/31: its start becomes 2021/07/01, and since its limit falls before
                    // that, the limit becomes 2021/06/30, an empty range that
                    // adjustContentsDetailData deletes.
                    contentsDetailDataModelNext.setStartDate(limitDateForPrev);
                    if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModelNext)) {
                        contentsDetailDataModelMapUpdate.put(contentsDetailDataModelNext, "");
                    }

                    String limitDateForNext = contentsDetailDataModelNext.getLimitDate();
                    // Only a limit before the new start is touched; a later limit is kept.
                    if (compareToDate(limitDateForNext, limitDateForPrev) < 0) {
                        calendar.setTime( df.parse(limitDateForPrev).getDate() );
                        calendar.add(Calendar.DATE, -1);
                        limitDateForNext = df.format(calendar.getTime());
                        contentsDetailDataModelNext.setLimitDate(limitDateForNext);
                    }
                } else if (adjust < 0) {
                    // Example: a movable previous row 2021/01/01 to 2021/12/31 and a caller row
                    // from 2021/07/01 give the previous row the limit 2021/06/30.
                    calendar.setTime( df.parse(startDateForNext).getDate() );
                    calendar.add(Calendar.DATE, -1);
                    limitDateForPrev = df.format(calendar.getTime());
                    contentsDetailDataModelPrev.setLimitDate(limitDateForPrev);
                    if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModelPrev)) {
                        contentsDetailDataModelMapUpdate.put(contentsDetailDataModelPrev, "");
                    }
                } else {
                    // Neither side may move; a gap is filled, while an overlap is refused.
                    if (diff < 0) {
                        // Example: caller rows ending 2021/03/31 and starting 2021/05/01 get a
                        // system-disabled filler from 2021/04/01 to 2021/04/30.
                        calendar.setTime( df.parse(startDateForNext).getDate() );
                        calendar.add(Calendar.DATE, -1);
                        String limitDateForInsert = df.format(calendar.getTime());
                        contentsDetailDataModelForInsert = new ContentsDetailDataModel();
                        contentsDetailDataModelForInsert.setContentsId(contentsId);
                        contentsDetailDataModelForInsert.setLocaleId(localeId);
                        contentsDetailDataModelForInsert.setVersionStatus(versionStatusSystemDisabled);
                        contentsDetailDataModelForInsert.setStartDate(limitDateForPrev);
                        contentsDetailDataModelForInsert.setLimitDate(limitDateForInsert);
                        // Inserting at idx shifts the current row to idx+1; the post-increment
                        // points idx at it, and the loop's own increment then moves past it, so
                        // neither row is visited again.
                        contentsDetailDataModelAr.add(idx++, contentsDetailDataModelForInsert);
                        contentsDetailDataModelMapUpdate.put(contentsDetailDataModelForInsert, "CREATE");
                    } else {
                        // Two fixed rows overlap. Code 2200 is dispatched, and if control returns
                        // the walk stops; the rows marked so far stay in the map for the caller to
                        // write.
                        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                        return;
                    }
                }
            }
        }

        // Clamps to the configured system limit date.
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModelAr) {
            String startDate = contentsDetailDataModel.getStartDate();
            String limitDate = contentsDetailDataModel.getLimitDate();
            // A row starting after the limit date gets start 9999/99/99, so it ends empty or open
            // and is never written as is.
            if (compareToDate(startDate, systemLimitDate) > 0) {
                contentsDetailDataModel.setStartDate("9999/99/99");
                if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModel)) {
                    contentsDetailDataModelMapUpdate.put(contentsDetailDataModel, "");
                }
            } else if (compareToDate(limitDate, systemLimitDate) > 0) {
                // Otherwise a limit past the system limit date is cut to it: with a limit date of
                // 2099/12/31, a tail 2022/01/01 to 9999/99/99 becomes 2022/01/01 to 2099/12/31.
                contentsDetailDataModel.setLimitDate(systemLimitDate);
                if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModel)) {
                    contentsDetailDataModelMapUpdate.put(contentsDetailDataModel, "");
                }
            }
        }

        // システム無効履歴を最小化する（同ステータスが連続する場合の対処）
        ContentsDetailDataModel contentsDetailDataModelPrev = null;
        // Walks again with prev holding the last row that still has a range.
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModelAr) {
            String startDate = contentsDetailDataModel.getStartDate();
            String limitDate = contentsDetailDataModel.getLimitDate();
            // Empty and open rows neither merge nor become the previous row.
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                continue;
            }

            if (contentsDetailDataModelPrev == null) {
            } else {
                String versionStatus = contentsDetailDataModel.getVersionStatus();
                String versionStatusForPrev = contentsDetailDataModelPrev.getVersionStatus();
                // Only a system-disabled row directly after another system-disabled row is merged.
                if (versionStatusSystemDisabled.equals(versionStatus)) {
                    // The limits are swapped: previous 2022/01/01 to 2022/03/31 and current
                    // 2022/04/01 to 2022/06/30 become 2022/01/01 to 2022/06/30 and 2022/04/01 to
                    // 2022/03/31. The current row is now empty and is deleted or dropped later.
                    if (versionStatusSystemDisabled.equals(versionStatusForPrev)) {
                        // limitDateForLast is reused as a temporary for the previous row's old
                        // limit.
                        limitDateForLast = contentsDetailDataModelPrev.getLimitDate();
                        contentsDetailDataModelPrev.setLimitDate(limitDate);
                        if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModelPrev)) {
                            contentsDetailDataModelMapUpdate.put(contentsDetailDataModelPrev, "");
                        }

                        // Giving the current row the previous row's old limit is what empties it.
                        contentsDetailDataModel.setLimitDate(limitDateForLast);
                        if (!contentsDetailDataModelMapUpdate.containsKey(contentsDetailDataModel)) {
                            contentsDetailDataModelMapUpdate.put(contentsDetailDataModel, "");
                        }
                    }
                }
            }

            // Re-read because the merge above may have changed the limit.
            startDate = contentsDetailDataModel.getStartDate();
            limitDate = contentsDetailDataModel.getLimitDate();
            // An emptied row never becomes prev, so a run of three disabled rows folds into the
            // first.
            if (compareToDate(startDate, limitDate) <= 0) {
                contentsDetailDataModelPrev = contentsDetailDataModel;
            }
        }
    }

    /**
     * Gives each contents and locale pair that has no detail rows a single system-disabled row
     * from the configured start date to the configured limit date. Pairs with rows are skipped, so
     * repeating the call adds nothing. New rows of one contents share one version id, since all
     * start on the same date: contents C in locales ja and en gets two rows with one id.
     */
    private void createContentsDetailDataSystemDisabled(ContentsDataModel[] contentsDataModels) throws WorkflowException, IOException {
        Identifier identifier = new Identifier();
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        // Preset to the system date so that a failed parameter read, if the dispatcher returns,
        // still leaves usable dates.
        Date systemStartDateObject = Env.getSystemDate().getTime();
        Date systemLimitDateObject = Env.getSystemDate().getTime();
        // Overwrites both Date objects with the configured version dates.
        getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        String systemStartDate = df.format(systemStartDateObject);
        String systemLimitDate = df.format(systemLimitDateObject);
        String versionStatusSystemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();

        ArrayList<ContentsDetailDataModel> contentsDetailDataModelArInsert = new ArrayList<ContentsDetailDataModel>();
        for (ContentsDataModel contentsDataModel : contentsDataModels) {
            String contentsId = contentsDataModel.getContentsId();
            String localeId = contentsDataModel.getLocaleId();
            // Uses the public locale count, so a refused or failed count of 0 also leads to an
            // insert.
            int tmpCount = getContentsDetailDataListCountWithLocale(contentsId, localeId);
            // Any stored row means the pair already has a timeline.
            if (tmpCount <= 0) {
            } else {
                continue;
            }

            // The row spans the whole configured range, the same span adjustContentsDetailData
            // gives an empty pair.
            ContentsDetailDataModel contentsDetailDataModelForInsert = new ContentsDetailDataModel();
            contentsDetailDataModelForInsert.setContentsId(contentsId);
            contentsDetailDataModelForInsert.setLocaleId(localeId);
            contentsDetailDataModelForInsert.setVersionStatus(versionStatusSystemDisabled);
            contentsDetailDataModelForInsert.setStartDate(systemStartDate);
            contentsDetailDataModelForInsert.setLimitDate(systemLimitDate);
            contentsDetailDataModelArInsert.add(contentsDetailDataModelForInsert);
        }

        // Same sharing rule as adjustContentsDetailData: contents id plus start date picks the
        // version id.
        HashMap<String, String> identifierHashMap = new HashMap<String, String>();
        for (ContentsDetailDataModel contentsDetailDataModel : contentsDetailDataModelArInsert) {
            String contentsId = contentsDetailDataModel.getContentsId();
            String contentsVersionId = contentsDetailDataModel.getContentsVersionId();
            String startDate = contentsDetailDataModel.getStartDate();
            String conditionKey = contentsId + "\n" + startDate;
            // The rows built above are not given a version id, so they take the shared id or a
            // fresh one below.
            if (contentsVersionId == null) {
            } else {
                if (!identifierHashMap.containsKey(conditionKey)) {
                    identifierHashMap.put(conditionKey, contentsVersionId);
                }
                continue;
            }

            // A later row of the same contents reuses the id picked for the first one.
            if (identifierHashMap.containsKey(conditionKey)) {
                contentsVersionId = identifierHashMap.get(conditionKey);
                contentsDetailDataModel.setContentsVersionId(contentsVersionId);
                continue;
            }

            // A new id per contents id, since every row here starts on the system start date.
            contentsVersionId = identifier.get();
            contentsDetailDataModel.setContentsVersionId(contentsVersionId);
            identifierHashMap.put(conditionKey, contentsVersionId);
        }

        ContentsDetailDataModel[] contentsDetailDataModelsInsert = new ContentsDetailDataModel[contentsDetailDataModelArInsert.size()];
        contentsDetailDataModelsInsert = contentsDetailDataModelArInsert.toArray(contentsDetailDataModelsInsert);
        // Skipped when every pair already had rows, since an empty insert would be refused with
        // code 2200.
        if (contentsDetailDataModelsInsert.length > 0) {
            createContentsDetailData(contentsDetailDataModelsInsert);
        }
    }

    /**
     * Overwrites the two given Date objects with the workflow parameters version-start-date and
     * version-end-date, parsed as yyyy/MM/dd. Callers pass Dates preset to the system date, which
     * stay as they are when a lookup or parse fails and the dispatcher returns.
     */
    private void getConfigSystemDate(Date systemStartDate, Date systemLimitDate) throws WorkflowException {
        try {
            // A new WorkflowParameterManager per call; nothing is cached.
            WorkflowParameterManager wParm = new WorkflowParameterManager();

            DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

            // The start date is set before the limit is read, so a failure on the limit leaves a
            // configured start with a fallback limit.
            String startDate = wParm.getParameter("version-start-date");
            Date dt = df.parse(startDate).getDate();
            // setTime mutates the caller's object, which is how the result leaves this void
            // method.
            systemStartDate.setTime(dt.getTime());

            String limitDate = wParm.getParameter("version-end-date");
            dt = df.parse(limitDate).getDate();
            systemLimitDate.setTime(dt.getTime());

        } catch (WorkflowException e) {
            // Parameter lookup failures get code 2000.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2000", e));
        } catch (DateTimeFormatterException e) {
            // Format failures get the separate code 2001.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2001", e));
        }

    }

    private int compareToDate(String baseDate, String destDate) {
        // Null on either side counts as equal, so start-after-limit checks never fire for a
        // missing date.
        if ((baseDate == null) || (destDate == null)) {
            return 0;
        }

        // A shorter string counts as earlier and a longer one as later, before any character is
        // compared.
        if (baseDate.length() < destDate.length()) {
            return -1;
        } else if (baseDate.length() > destDate.length()) {
            return 1;
        } else {
            // Same-length strings use String.compareTo, whose sign matches date order for
            // zero-padded yyyy/MM/dd. compareToDate("2021/03/01", "2021/01/31") returns 2, from
            // '3' minus '1'; callers only test the sign. 9999/99/99 sorts after any real date with
            // a year below 9999, and 0000/00/00 before any.
            return baseDate.compareTo(destDate);
        }
    }

    private void updDefaultFlagDisable(ContentsPagePathDataModel... contentsPagePathDataModels) throws WorkflowException {
        // One representative row per contents, version, page type and locale; later rows with the
        // same key add nothing.
        HashMap<String, ContentsPagePathDataModel> uniqMap = new HashMap<String, ContentsPagePathDataModel>();
        for (ContentsPagePathDataModel contentsPagePathDataModel : contentsPagePathDataModels) {
            // Rows not flagged Enable trigger no clearing.
            if (FlagStatus.Enable.toString().equals(contentsPagePathDataModel.getDefaultFlag())) {
                // Unlike the batch key in createContentsPagePathData, this key includes the
                // locale, so defaults are cleared per locale.
                String key = contentsPagePathDataModel.getContentsId() + "\n" + contentsPagePathDataModel.getContentsVersionId() + "\n" + contentsPagePathDataModel.getPageType() + "\n" + contentsPagePathDataModel.getLocaleId();
                if (uniqMap.get(key) == null) {
                    uniqMap.put(key, contentsPagePathDataModel);
                }
            }
        }

        int uniqSize = uniqMap.size();
        // Nothing to clear, so no DAO is built.
        if (uniqSize == 0) {
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            for (ContentsPagePathDataModel contentsPagePathDataModel : uniqMap.values()) {
                // getDefaultContentsPagePathData returns null when a key part is missing, and such
                // a key is skipped.
                ContentsPagePathDataModel[] tmpModels = getDefaultContentsPagePathData(contentsPagePathDataModel);
                if (tmpModels == null || tmpModels.length == 0) {
                } else {
                    for (ContentsPagePathDataModel tmpModel : tmpModels) {
                        tmpModel.setDefaultFlag(FlagStatus.Disable.toString());
                    }
                    // The stored defaults are flipped to Disable in memory and written back in one
                    // update.
                    int updateCount = updateDAO.update(tmpModels);
                    // When an update reports 0 rows, code 2226 is dispatched, and if control
                    // returns, later keys are not cleared.
                    if (updateCount >= 1) {
                    } else {
                        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2226"));
                        return;
                    }
                }
            }
        } catch (WorkflowException e) {
            // Any WorkflowException from the update is wrapped with the page path update code.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2226", e));
        }
    }

    /**
     * Looks up stored page paths flagged Enable for one contents, version, page type and locale;
     * all four must be present, and null comes back otherwise.
     */
    private ContentsPagePathDataModel[] getDefaultContentsPagePathData(ContentsPagePathDataModel contentsPagePathDataModel) throws WorkflowException {
        String contentsId = contentsPagePathDataModel.getContentsId();
        String contentsVersionId = contentsPagePathDataModel.getContentsVersionId();
        String pageType = contentsPagePathDataModel.getPageType();
        String localeId = contentsPagePathDataModel.getLocaleId();

        // Each missing key part dispatches code 2200 and, if control returns, null.
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (pageType == null || pageType.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        ContentsPagePathDataModel[] ret = null;
        try {
            // The Enable flag text is passed to the DAO, so only current defaults are returned.
            ret = dao.getContentsPagePathDataWithPageTypeAndDefaultFlag(contentsId, contentsVersionId, pageType, localeId, FlagStatus.Enable.toString());
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2228", e));
            return null;
        }

        return ret;
    }

    /**
     * Counts contents links to one ImBox template id with no contents or version narrowing; DAO
     * failures use code 2337 and return 0.
     */
    public int getContentsImBoxTemplateDataCount(String imBoxId) throws WorkflowException {
        int ret = 0;
        if (imBoxId == null || imBoxId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataCount(imBoxId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2337", e));
            return 0;
        }

        return ret;
    }

    /**
     * Counts ImBox links for contents, version, ImBox id and ImBox type; all four are required.
     */
    public int getContentsImBoxTemplateDataCountWithVersionId(String contentsId, String contentsVersionId, String imBoxId, String imBoxType) throws WorkflowException {
        int ret = 0;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (imBoxId == null || imBoxId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (imBoxType == null || imBoxType.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataCountWithVersionId(contentsId, contentsVersionId, imBoxId, imBoxType);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2337", e));
            return 0;
        }

        return ret;
    }

    /**
     * Lists ImBox links of one contents version under a condition. DAO failures are reported with
     * code 2236, the code the mail template lists use.
     */
    public ContentsImBoxTemplateDataListModel[] getContentsImBoxTemplateDataList(String contentsId, String contentsVersionId, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo) throws WorkflowException {
        ContentsImBoxTemplateDataListModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataList(contentsId, contentsVersionId, contentsImBoxTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * ImBox link count of a contents version, read by createContentsDetailDataChild before
     * inserting ImBox templates.
     */
    private int getContentsImBoxTemplateDataListCountForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsImBoxTemplateDataCount(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2337", e));
            return 0;
        }
    }

    /**
     * ImBox link count under a condition, narrowed by imBoxType, which is passed as given.
     */
    public int getContentsImBoxTemplateDataListCountWithCondition(String contentsId, String contentsVersionId, String imBoxType, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsImBoxTemplateDataListCountWithCondition(contentsId, contentsVersionId, imBoxType, contentsImBoxTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2337", e));
            return 0;
        }
    }

    /**
     * Target-restricted ImBox count; null or empty targets are refused after the other checks.
     */
    public int getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(String contentsId, String contentsVersionId, String imBoxType, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao.getContentsImBoxTemplateDataListCountWithCondition(contentsId, contentsVersionId, imBoxType, contentsImBoxTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2337", e));
            return 0;
        }
    }

    /**
     * Child loader for setContentsDetailDataChild: ImBox links of a contents version, without
     * locale.
     */
    private ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateDataListForChild(String contentsId, String contentsVersionId) throws WorkflowException {
        SelectDao4ContentsData selectDao4ContentsData = new SelectDao4ContentsData(this.loginGroupId);
        try {
            return selectDao4ContentsData.getContentsImBoxTemplateData(contentsId, contentsVersionId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }
    }

    /**
     * Target-restricted ImBox list; contents id, version id, condition and a non-empty target
     * array are required.
     */
    public ContentsImBoxTemplateDataListModel[] getContentsImBoxTemplateDataListWithAccessAuth(String contentsId, String contentsVersionId, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        ContentsImBoxTemplateDataListModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataList(contentsId, contentsVersionId, contentsImBoxTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * ImBox link search narrowed by type under a condition; imBoxType is not checked.
     */
    public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateDataListWithCondition(String contentsId, String contentsVersionId, String imBoxType, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo) throws WorkflowException {
        ContentsImBoxTemplateDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataListWithCondition(contentsId, contentsVersionId, imBoxType, contentsImBoxTemplateDataSearchConditionInfo);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Target-restricted form of getContentsImBoxTemplateDataListWithCondition.
     */
    public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateDataListWithConditionAndAccessAuth(String contentsId, String contentsVersionId, String imBoxType, ContentsImBoxTemplateDataSearchConditionInfo contentsImBoxTemplateDataSearchConditionInfo, TargetModel... targetModels) throws WorkflowException {
        ContentsImBoxTemplateDataModel[] ret = null;
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if (contentsImBoxTemplateDataSearchConditionInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }
        if ((targetModels == null) || (targetModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return ret;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        try {
            ret = dao.getContentsImBoxTemplateDataListWithCondition(contentsId, contentsVersionId, imBoxType, contentsImBoxTemplateDataSearchConditionInfo, targetModels);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Returns an ImBox link with its template in one locale, or null. The link is found by
     * contents, version, ImBox id and type, and the template by ImBox id and locale; if either is
     * missing, the result is null.
     */
    public ContentsImBoxTemplateDataModel getContentsImBoxTemplateDataWithLocale(String contentsId, String contentsVersionId, String imBoxId, String imBoxType, String localeId) throws WorkflowException {
        if (contentsId == null || contentsId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (contentsVersionId == null || contentsVersionId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (imBoxId == null || imBoxId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (imBoxType == null || imBoxType.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        if (localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4ContentsData dao = new SelectDao4ContentsData(this.loginGroupId);
        SelectDao4ImBoxTemplateData daoImBox = new SelectDao4ImBoxTemplateData(this.loginGroupId);
        ContentsImBoxTemplateDataModel ret = null;
        try {
            ret = dao.getContentsImBoxTemplateData(contentsId, contentsVersionId, imBoxId, imBoxType);
            if (ret == null) {
                return null;
            }
            ImBoxTemplateDataModel modelImBoxTemp = daoImBox.getImBoxTemplateDataWithLocale(imBoxId, localeId);
            if (modelImBoxTemp == null) {
                return null;
            }
            ret.setImBoxTempData(modelImBoxTemp);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2236", e));
            return null;
        }

        return ret;
    }

    /**
     * Inserts ImBox links with the exact-count check; createContentsDetailDataChild calls it only
     * while the version has none.
     */
    public void createContentsImBoxTemplateData(ContentsImBoxTemplateDataModel... contentsImBoxTemplateDataModels) throws WorkflowException {
        if ((contentsImBoxTemplateDataModels == null) || (contentsImBoxTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int insertCount = 0;
        try {
            insertCount = updateDAO.insert(contentsImBoxTemplateDataModels);
            if (insertCount == contentsImBoxTemplateDataModels.length) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2334"));

            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2334", e));
        }
    }

    /**
     * Reads the stored ImBox links for each model by contents, version and ImBox id before
     * deleting the given models, then passes those rows to FlowDataManager for cooperation
     * cleanup.
     */
    public void deleteContentsImBoxTemplateData(ContentsImBoxTemplateDataModel... contentsImBoxTemplateDataModels) throws WorkflowException {
        if ((contentsImBoxTemplateDataModels == null) || (contentsImBoxTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        SelectDao4ContentsData selectDao = new SelectDao4ContentsData(this.loginGroupId);
        ArrayList<ContentsImBoxTemplateDataModel> contentsImBoxTemplateDataModelAr = new ArrayList<ContentsImBoxTemplateDataModel>();
        for (ContentsImBoxTemplateDataModel contentsImBoxTemplateDataModel : contentsImBoxTemplateDataModels) {
            String contentsId = contentsImBoxTemplateDataModel.getContentsId();
            String contentsVersionId = contentsImBoxTemplateDataModel.getContentsVersionId();
            String mailId = contentsImBoxTemplateDataModel.getImBoxId();
            ContentsImBoxTemplateDataModel[] tmpModels = selectDao.getContentsImBoxTemplateData(contentsId, contentsVersionId, mailId);
            for (ContentsImBoxTemplateDataModel tmpModel : tmpModels) {
                contentsImBoxTemplateDataModelAr.add(tmpModel);
            }
        }
        ContentsImBoxTemplateDataModel[] delModels = new ContentsImBoxTemplateDataModel[contentsImBoxTemplateDataModelAr.size()];
        delModels = contentsImBoxTemplateDataModelAr.toArray(delModels);

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        FlowDataManager flowDataManager = new FlowDataManager();
        try {
            updateDAO.delete(contentsImBoxTemplateDataModels, true);

            if (delModels.length > 0) {
                flowDataManager.deleteCooperationDataWithContentsImBox(delModels);
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2336", e));
        }
    }

    /**
     * Plain ImBox link delete without cooperation cleanup, used by deleteContentsDetailDataChild
     * with a contents-and-version key.
     */
    public void deleteContentsImBoxTemplateDataForDelete(ContentsImBoxTemplateDataModel... contentsImBoxTemplateDataModels) throws WorkflowException {
        if ((contentsImBoxTemplateDataModels == null) || (contentsImBoxTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        try {
            updateDAO.delete(contentsImBoxTemplateDataModels, true);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2336", e));
        }
    }

    /**
     * Updates ImBox links; one affected row is enough, and zero dispatches code 2335.
     */
    public void updateContentsImBoxTemplateData(ContentsImBoxTemplateDataModel... contentsImBoxTemplateDataModels) throws WorkflowException {
        if ((contentsImBoxTemplateDataModels == null) || (contentsImBoxTemplateDataModels.length == 0)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
        int updateCount = 0;
        try {
            updateCount = updateDAO.update(contentsImBoxTemplateDataModels);
            if (updateCount >= 1) {
            } else {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2335"));
            }
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2335", e));
        }
    }
}
