/*
 * Maps a workflow result status string to the name of the event function that plugins implement,
 * for example applyfromtempsave to applyFromTempSave. Statuses are matched either against
 * TaskStatus constants, compared by their toString text, or against the five lowercase literals
 * held here. Null, empty and unknown statuses map to the empty string, which the action-process
 * executors treat as an error.
 */
package jp.co.eldeto.system.workflow.plugin.process;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;

/**
 * <pre>
 * 工程イベント共通処理クラス
 * </pre>
 */
public class ProcessEventUtil {

    /**
     * APPLYFROMTEMPSAVEの定数値
     */
    private static final String RESULT_STATUS_APPLY_FROM_TEMP_SAVE = "applyfromtempsave";

    /**
     * APPLYFROMUNAPPLYの定数値
     */
    private static final String RESULT_STATUS_APPLY_FROM_UNAPPLY = "applyfromunapply";

    /**
     * TEMPSAVECREATEの定数値
     */
    private static final String RESULT_STATUS_TEMP_SAVE_CREATE = "tempsavecreate";

    /**
     * TEMPSAVEUPDATEの定数値
     */
    private static final String RESULT_STATUS_TEMP_SAVE_UPDATE = "tempsaveupdate";

    /**
     * TEMPSAVEDELETEの定数値
     */
    private static final String RESULT_STATUS_TEMP_SAVE_DELETE = "tempsavedelete";

    /**
     * <pre>
     * (機能)
     *   関数オプションから全てのイベントを識別し、それぞれに対応した文字列を返す。
     *
     * (引数)
     * status 判断対象の文字列
     *
     * (返り値)
     * イベントに対応した文字列
     * </pre>
     * @param status 操作結果
     * @return functionName String型関数名
     */
    public static String getFunctionName(final String status) {
        // Null and empty input return early with an empty name.
        if (status == null || "".equals(status)) {
            return "";
        }

        // Each branch compares for an exact, case-sensitive match, and the first match returns its
        // camel-case function name.
        if (TaskStatus.APPLY.toString().equals(status)) {
            return "apply";

        } else if (TaskStatus.REAPPLY.toString().equals(status)) {
            return "reapply";

        } else if (RESULT_STATUS_APPLY_FROM_TEMP_SAVE.equals(status)) {
            // applyfromtempsave is one of the local literals, not a TaskStatus value.
            return "applyFromTempSave";

        } else if (RESULT_STATUS_APPLY_FROM_UNAPPLY.toString().equals(status)) {
            return "applyFromUnapply";

        } else if (TaskStatus.PULLBACK.toString().equals(status)) {
            return "pullBack";

        } else if (TaskStatus.SENDBACKTOPULLBACK.toString().equals(status)) {
            return "sendBackToPullBack";

        } else if (TaskStatus.DISCONTINUE.toString().equals(status)) {
            return "discontinue";

        } else if (TaskStatus.APPROVE.toString().equals(status)) {
            return "approve";

        } else if (TaskStatus.APPROVEEND.toString().equals(status)) {
            return "approveEnd";

        } else if (TaskStatus.DENY.toString().equals(status)) {
            return "deny";

        } else if (TaskStatus.SENDBACK.toString().equals(status)) {
            return "sendBack";

        } else if (TaskStatus.RESERVE.toString().equals(status)) {
            return "reserve";

        } else if (TaskStatus.RESERVECANCEL.toString().equals(status)) {
            return "reserveCancel";

        } else if (TaskStatus.MATTERHANDLE.toString().equals(status)) {
            return "matterHandle";

        } else if (RESULT_STATUS_TEMP_SAVE_CREATE.toString().equals(status)) {
            return "tempSaveCreate";

        } else if (RESULT_STATUS_TEMP_SAVE_UPDATE.toString().equals(status)) {
            return "tempSaveUpdate";

        } else if (RESULT_STATUS_TEMP_SAVE_DELETE.toString().equals(status)) {
            return "tempSaveDelete";
        }
        // An unrecognised status such as "unknown" also yields "", the same result as null or
        // empty input.
        return "";
    }
}
