package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Administers flow detail versions: each flow and locale keeps a chain of dated versions, and the
 * private methods here rebuild that chain so it stays contiguous and within the configured system
 * period.
 */
public class FlowDataManager extends AbstractBase {

    // バージョニング調整モード
    private enum FLOW_VERSION_ADJUST_MODE {
        Create, // 作成
        Update, // 更新
        Delete  // 削除
    }

    //************************************************************************************************
    // バージョニング制御 //
    //************************************************************************************************

    private void adjustFlowDetailData(FlowDetailDataModel models[], FLOW_VERSION_ADJUST_MODE adjustMode)
        throws  WorkflowException,
                ParseException,
                IOException,
                DateTimeFormatterException {

        // The start and limit dates begin as the current system date and are then overwritten in
        // place by getConfigSystemDate, so both objects must be distinct instances.
        Identifier          identifier          = new Identifier();
        Calendar            calendar            = Calendar.getInstance();
        DateTimeFormatter   df                  = DateTimeFormatter.withPattern("yyyy/MM/dd");
        Date                systemStartDateObject  = Env.getSystemDate().getTime();
        Date                systemLimitDateObject  = Env.getSystemDate().getTime();
        this.getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        String              systemStartDate     = df.format(systemStartDateObject);
        String              systemLimitDate     = df.format(systemLimitDateObject);

        // ハッシュ化（静的な調整）
        Map <String, FlowDetailDataModel> hashStatic = new HashMap <> ();
        // Key is flow ID, version ID and locale joined by newlines; hashStatic marks the rows the
        // caller passed in, and adjustFlowDetailDataDate treats any row not in it as free to move.
        for (FlowDetailDataModel model : models) {
            String flowId           = model.getFlowId();
            String flowVersionId    = model.getFlowVersionId();
            String localeId         = model.getLocaleId();
            String key = flowId + "\n" + flowVersionId + "\n" + localeId;
            hashStatic.put(key, model);
        }

        // ハッシュ化（動的な調整）
        Map <String, FlowDetailDataModel> hashDynamic = new HashMap <> ();
        // Keyed by flow and locale only, so a later model for the same pair overwrites an earlier
        // one and each pair is adjusted exactly once.
        for (FlowDetailDataModel model : models) {
            String flowId           = model.getFlowId();
            String localeId         = model.getLocaleId();
            String key = flowId + "\n" + localeId;
            hashDynamic.put(key, model);
        }

        // 更新対象明細（値: "CREATE" または空文字）
        Map <FlowDetailDataModel, String> hashUpdate = new HashMap <> ();

        // フロー＋ロケール単位の調整
        for (FlowDetailDataModel model : hashDynamic.values()) {
            String flowId               = model.getFlowId();
            String localeId             = model.getLocaleId();
            // Reloads the stored chain for the pair; the date adjustment assumes these records
            // come back in start date order.
            FlowDetailDataModel records[]  = getFlowDetailDataListWithLocale(flowId, localeId);
            // バージョン調整
            adjustFlowDetailDataDate(calendar, df, hashUpdate, flowId, localeId, records, hashStatic,
                                    systemStartDate, systemLimitDate, adjustMode);
        }

        /* 識別キーで整理 */
        FlowDetailDataModel model;
        Map <String, String> hashVersionId = new HashMap <> ();
        List<FlowDetailDataModel>   arrayCreate = new ArrayList <> ();
        List<FlowDetailDataModel>   arrayUpdate = new ArrayList <> ();
        List<FlowDetailDataModel>   arrayDelete = new ArrayList <> ();
        // Entries whose start date passed their limit, or that were pushed out with a 9999/99/99
        // limit, are dropped: stored rows are deleted, while new "CREATE" rows are simply never
        // written.
        for (Map.Entry<FlowDetailDataModel, String> enrty : hashUpdate.entrySet()) {
            model = enrty.getKey();
            String startDate    = model.getStartDate();
            String limitDate    = model.getLimitDate();
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                if (!"CREATE".equals(enrty.getValue())) {
                    arrayDelete.add(model);
                }
                continue;
            }
            String flowId       = model.getFlowId();
            String flowVersionId= model.getFlowVersionId();
            // Rows sharing a flow and start date share one version ID; the first ID seen or
            // generated for that key is reused by the others, so HashMap iteration order decides
            // which one wins.
            String key = flowId + "\n" + startDate;
            if (flowVersionId == null) {
                if (hashVersionId.containsKey(key)) {
                    flowVersionId = hashVersionId.get(key);
                    model.setFlowVersionId(flowVersionId);
                }
                else {
                    flowVersionId = identifier.get();
                    model.setFlowVersionId(flowVersionId);
                    hashVersionId.put(key, flowVersionId);
                }
            }
            else if (!hashVersionId.containsKey(key)) {
                hashVersionId.put(key, flowVersionId);
            }
            if ("CREATE".equals(enrty.getValue())) {
                arrayCreate.add(model);
            }
            else {
                arrayUpdate.add(model);
            }
        }

        // Creates run before updates and deletes; the three lists are disjoint because each
        // hashUpdate entry lands in exactly one of them.
        if (arrayCreate.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayCreate.size()];
            records = arrayCreate.toArray(records);
            createFlowDetailData(records);
        }
        if (arrayUpdate.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayUpdate.size()];
            records = arrayUpdate.toArray(records);
            updateFlowDetailData(records);
        }
        if (arrayDelete.size() > 0) {
            FlowDetailDataModel records[] = new FlowDetailDataModel[arrayDelete.size()];
            records = arrayDelete.toArray(records);
            deleteFlowDetailDataFamily(records);
        }
    }


    //************************************************************************************************
    // バージョン調整（日付調整／バージョンステータス調整）
    //************************************************************************************************

    private void adjustFlowDetailDataDate(
        Calendar            calendar,
        DateTimeFormatter               df,
        Map <FlowDetailDataModel, String> hashUpdate,
        String                          flowId,
        String                          localeId,
        FlowDetailDataModel             models[],
        Map <String, FlowDetailDataModel> hashStatic,
        String                          systemStartDate,
        String                          systemLimitDate,
        FLOW_VERSION_ADJUST_MODE        adjustMode)
        throws  WorkflowException,
                ParseException,
                DateTimeFormatterException {

        // Gaps, overlaps and the open tail of a chain are filled with rows carrying this system
        // disabled status, which the code may freely stretch or merge.
        String stEn  = VersionStatus.versionStatus_SystemDisabled.toString();

        FlowDetailDataModel model = null;
        FlowDetailDataModel prevModel = null;

        List<FlowDetailDataModel> array = new ArrayList <> ();
        if (models != null) {
            for (FlowDetailDataModel record : models) {
                array.add(record);
            }
        }

        /* 最終レコードのチェック、システム無効ステータスの付加 */
        String flowVersionId;
        String versionStatus;
        String startDate;
        String limitDate;
        String lastStartDate = "9999/99/99";
        int leng = array.size();
        // A system disabled tail row is always appended, starting the day after the last limit
        // date, or at 9999/99/99 when the chain is empty; for example, a last limit of 2024/03/31
        // gives a tail start of 2024/04/01.
        prevModel = (leng == 0) ? null : array.get(leng -1);
        if (prevModel != null) {
            calendar.setTime(df.parse(prevModel.getLimitDate()).getDate());
            calendar.add(Calendar.DATE, 1);
            lastStartDate = df.format(calendar.getTime());
        }
        model = new FlowDetailDataModel();
        model.setFlowId(flowId);
        model.setLocaleId(localeId);
        model.setVersionStatus(stEn);
        model.setStartDate(lastStartDate);
        model.setLimitDate("9999/99/99");
        array.add(model);
        hashUpdate.put(model, "CREATE");

        /* バージョン重複、バージョンギャップの無効ステータスの付加 */
        for (int i=0; i<array.size(); i++) {
            // Each row is expected to start on the day after its predecessor's limit date; the
            // first row is expected to start on the system start date.
            prevModel = (i == 0) ? null : array.get(i-1);
            model = array.get(i);
            String baseStartDate = systemStartDate;
            if (prevModel != null) {
                calendar.setTime(df.parse(prevModel.getLimitDate()).getDate());
                calendar.add(Calendar.DATE, 1);
                baseStartDate = df.format(calendar.getTime());
            }
            flowVersionId   = model.getFlowVersionId();
            versionStatus   = model.getVersionStatus();
            String key = flowId + "\n" + flowVersionId + "\n" + localeId;
            boolean isSelfUpdate = !hashStatic.containsKey(key);
            boolean isPrevUpdate = false;
            String prevStartDate = "0000/00/00";
            String prevVersionStatus = "";
            if (prevModel != null) {
                key = prevModel.getFlowId() + "\n" + prevModel.getFlowVersionId() + "\n" + prevModel.getLocaleId();
                isPrevUpdate = !hashStatic.containsKey(key);
                prevStartDate   = prevModel.getStartDate();
                prevVersionStatus   = prevModel.getVersionStatus();
            }

            /* 日付調整 */
            startDate = model.getStartDate();
            // adjust decides who yields when the dates disagree: 1 moves this row's start to the
            // expected date, and -1 moves the previous row's limit to the day before this start.
            // Disabled rows yield first, then rows the caller did not pass in.
            int compare = compareToDate(baseStartDate, startDate);
            if (compare != 0) {
                int adjust = 0; // 0:無し、-1:前アップ、1:自アップ
                if (stEn.equals(versionStatus)) {
                    adjust = 1;
                }
                else if (stEn.equals(prevVersionStatus) && (compareToDate(prevStartDate, startDate) <= 0)) {
                    adjust = -1;
                }
                else if ((compare > 0) && isSelfUpdate) {
                    adjust = 1;
                }
                else if ((compare > 0) && isPrevUpdate) {
                    adjust = -1;
                }
                else if (stEn.equals(prevVersionStatus)) {
                    adjust = -1;
                }

                if (adjust > 0) {
                    model.setStartDate(baseStartDate);
                    if (!hashUpdate.containsKey(model)) {
                        hashUpdate.put(model, "");
                    }
                    String baseLimitDate = model.getLimitDate();
                    // Pulling the start date forward past the limit date would invert the row, so
                    // the limit is set to the day before; the inverted row is later deleted.
                    if (compareToDate(baseLimitDate, baseStartDate) < 0) {
                        calendar.setTime(df.parse(baseStartDate).getDate());
                        calendar.add(Calendar.DATE, -1);
                        baseLimitDate = df.format(calendar.getTime());
                        model.setLimitDate(baseLimitDate);
                    }
                }
                else if (adjust < 0) {
                    calendar.setTime(df.parse(startDate).getDate());
                    calendar.add(Calendar.DATE, -1);
                    String baseLimitDate = df.format(calendar.getTime());
                    prevModel.setLimitDate(baseLimitDate);
                    if (!hashUpdate.containsKey(prevModel)) {
                        hashUpdate.put(prevModel, "");
                    }
                }
                else if (compare >= 0) {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                            LevelType.ERROR,
                            "IMW.SRV.ERR.2200"));
                    return;
                }
                else {
                    calendar.setTime(df.parse(startDate).getDate());
                    calendar.add(Calendar.DATE, -1);
                    String baseLimitDate = df.format(calendar.getTime());
                    model = new FlowDetailDataModel();
                    model.setFlowId(flowId);
                    model.setLocaleId(localeId);
                    model.setVersionStatus(stEn);
                    model.setStartDate(baseStartDate);
                    model.setLimitDate(baseLimitDate);
                    array.add(i++, model);
                    hashUpdate.put(model, "CREATE");
                }
            }
        }

        /* システム期限の調整 */
        for (FlowDetailDataModel r : array) {
            startDate   = r.getStartDate();
            limitDate   = r.getLimitDate();
            // 開始日＞システム期限の場合、管理対象外にし、更新済にする
            if (compareToDate(startDate, systemLimitDate) > 0) {
                r.setStartDate("9999/99/99");
                if (!hashUpdate.containsKey(r)) {
                    hashUpdate.put(r, "");
                }
                continue;
            }
            // 終了日＞システム期限の場合、システム期限にし、更新済にする
            if (compareToDate(limitDate, systemLimitDate) > 0) {
                r.setLimitDate(systemLimitDate);
                if (!hashUpdate.containsKey(r)) {
                    hashUpdate.put(r, "");
                }
            }
        }

        /* 無効ステータスの結合 */
        model       = null;
        prevModel   = null;
        for (FlowDetailDataModel r : array) {
            startDate   = r.getStartDate();
            limitDate   = r.getLimitDate();
            // 開始日＞終了日、または終了日が9999/99/99の場合は対象外
            if ((compareToDate(startDate, limitDate) > 0) || "9999/99/99".equals(limitDate)) {
                continue;
            }

            if (prevModel != null) {
                versionStatus       = r.getVersionStatus();
                String prevStatus   = prevModel.getVersionStatus();
                // Two adjacent disabled rows merge: the previous row takes the later limit date
                // and this row gets the earlier limit date, so its start now exceeds its limit and
                // the caller deletes it.
                if (stEn.equals(versionStatus) && stEn.equals(prevStatus)) {
                    String endDate = prevModel.getLimitDate();
                    prevModel.setLimitDate(limitDate);
                    if (!hashUpdate.containsKey(prevModel)) {
                        hashUpdate.put(prevModel, "");
                    }
                    model = r;
                    model.setLimitDate(endDate);
                    if (!hashUpdate.containsKey(model)) {
                        hashUpdate.put(model, "");
                    }
                    startDate   = model.getStartDate();
                    limitDate   = model.getLimitDate();
                }
            }
            // 開始日≦終了日の場合、比較レコードにする
            if (compareToDate(startDate, limitDate) <= 0) {
                prevModel = r;
            }
        }
    }
    


    //************************************************************************************************
    // システム有効範囲の登録
    //************************************************************************************************

    private void createFlowDetailDataSystemDisabled(FlowDataModel[] models) throws WorkflowException, IOException {

        Identifier          identifier          = new Identifier();
        DateTimeFormatter   df                  = DateTimeFormatter.withPattern("yyyy/MM/dd");
        Date                systemStartDateObject  = Env.getSystemDate().getTime();
        Date                systemLimitDateObject  = Env.getSystemDate().getTime();
        this.getConfigSystemDate(systemStartDateObject, systemLimitDateObject);
        String              systemStartDate     = df.format(systemStartDateObject);
        String              systemLimitDate     = df.format(systemLimitDateObject);

        String stEn = VersionStatus.versionStatus_SystemDisabled.toString();

        FlowDetailDataModel disabledModel;

        List<FlowDetailDataModel> array = new ArrayList <> ();

        /* フロー申請ＩＤ＋ロケールＩＤの有無のチェック */
        for (FlowDataModel model : models) {
            String flowId       = model.getFlowId();
            String localeId     = model.getLocaleId();
            int    count        = getFlowDetailDataListCountWithLocale(flowId, localeId);

            if (count <= 0) {
                // システム有効期間の登録
                disabledModel = new FlowDetailDataModel();
                disabledModel.setFlowId(flowId);
                disabledModel.setLocaleId(localeId);
                disabledModel.setVersionStatus(stEn);
                disabledModel.setStartDate(systemStartDate);
                disabledModel.setLimitDate(systemLimitDate);
                array.add(disabledModel);
            }
        }

        /* バージョンＩＤの未作成チェック */
        String flowId;
        String flowVersionId;
        String startDate;
        String key;
        FlowDetailDataModel model;
        Map <String, String> hashVersionId = new HashMap <> ();
        for (int i=0; i<array.size(); i++) {
            model = array.get(i);
            flowId          = model.getFlowId();
            flowVersionId   = model.getFlowVersionId();
            startDate       = model.getStartDate();
            // New rows with the same flow and start date share one generated version ID, following
            // the same rule as adjustFlowDetailData.
            key = flowId + "\n" + startDate;
            if (flowVersionId == null) {
                if (hashVersionId.containsKey(key)) {
                    flowVersionId = hashVersionId.get(key);
                    model.setFlowVersionId(flowVersionId);
                }
                else {
                    flowVersionId = identifier.get();
                    model.setFlowVersionId(flowVersionId);
                    hashVersionId.put(key, flowVersionId);
                }
            }
            else if (!hashVersionId.containsKey(key)) {
                hashVersionId.put(key, flowVersionId);
            }
        }

        FlowDetailDataModel models2[] = new FlowDetailDataModel[array.size()];
        models2 = array.toArray(models2);
        if (models2.length > 0) {
            createFlowDetailData(models2);
        }
    }


    //************************************************************************************************
    // private(system関連)メソッド
    //************************************************************************************************

    private void getConfigSystemDate(Date systemStartDate, Date systemLimitDate)
            throws WorkflowException {

        try {
            WorkflowParameterManager wparam = new WorkflowParameterManager();

            DateTimeFormatter df    = DateTimeFormatter.withPattern("yyyy/MM/dd");
            Date        dt;
            dt = df.parse(wparam.getParameter(
                                "version-start-date")).getDate();
            systemStartDate.setTime(dt.getTime());
            dt = df.parse(wparam.getParameter(
                                "version-end-date")).getDate();
            systemLimitDate.setTime(dt.getTime());
        }
        catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2000",
                    e));
        }
        catch (DateTimeFormatterException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(
                    LevelType.ERROR,
                    "IMW.SRV.ERR.2001",
                    e));
        }
    }

    /**
     * Compares yyyy/MM/dd strings, where lexical order matches date order because the width is
     * fixed; a shorter string sorts first. A null on either side counts as equal, so no adjustment
     * is made.
     */
    private int compareToDate(String baseDate, String destDate) {
        if ((baseDate == null) || (destDate == null)) {
            return 0;
        }
        if (baseDate.length() < destDate.length()) {
            return -1;
        }
        else if (baseDate.length() > destDate.length()) {
            return 1;
        }
        return baseDate.compareTo(destDate);
    }

    
    private FlowCooperationDetailDataModel[] convertFlowCooperationDetailDataFromDatabase
                            (FlowCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();
        String enFlagOff = FlagStatus.Disable.toString();

        for (FlowCooperationDetailDataModel model : models) {
            String cooperationId = model.getCooperationId();
            // "#NOTHING#" at the start of the stored ID marks an empty cooperation; it becomes an
            // empty ID with the empty flag on. A null ID would throw here.
            if (cooperationId.indexOf("#NOTHING#") == 0) {
                model.setCooperationId("");
                model.setEmptyFlag(enFlagOn);
            }
            else {
                model.setEmptyFlag(enFlagOff);
            }
        }
        return models;
    }

    private FlowCooperationDetailDataModel[] convertFlowCooperationDetailDataToDatabase
                            (FlowCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();

        for (FlowCooperationDetailDataModel model : models) {
            String emptyFlag = model.getEmptyFlag();
            if (enFlagOn.equals(emptyFlag)) {
                // Reverse mapping: the empty flag is stored as the "#NOTHING#" marker ID. Rows
                // without the flag keep their ID as it is.
                model.setCooperationId("#NOTHING#");
            }
        }
        return models;
    }

    private NodeCooperationDetailDataModel[] convertNodeCooperationDetailDataFromDatabase
                            (NodeCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();
        String enFlagOff = FlagStatus.Disable.toString();

        for (NodeCooperationDetailDataModel model : models) {
            String cooperationId = model.getCooperationId();
            // Same marker rule as for flow cooperation rows, applied to node cooperation rows.
            if (cooperationId.indexOf("#NOTHING#") == 0) {
                model.setCooperationId("");
                model.setEmptyFlag(enFlagOn);
            }
            else {
                model.setEmptyFlag(enFlagOff);
            }
        }
        return models;
    }

    private NodeCooperationDetailDataModel[] convertNodeCooperationDetailDataToDatabase
                            (NodeCooperationDetailDataModel[] models) {

        String enFlagOn  = FlagStatus.Enable.toString();

        for (NodeCooperationDetailDataModel model : models) {
            String emptyFlag = model.getEmptyFlag();
            if (enFlagOn.equals(emptyFlag)) {
                // Same reverse mapping as for flow cooperation rows.
                model.setCooperationId("#NOTHING#");
            }
        }
        return models;
    }

}
