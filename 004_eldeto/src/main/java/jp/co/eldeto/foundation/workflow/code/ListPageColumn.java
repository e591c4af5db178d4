/*
 * Names the columns a list screen can show, each with a code and a message ID. These range from
 * action columns such as apply, process and transfer to data columns such as matter number, status
 * and dates. The constructor stores both values, toString returns the code, getEnum passes a code
 * to WorkflowCodeUtil.stringToEnum, and getMessageId fulfils EnumConstants. Every code here is
 * identical to its constant name, so toString and name() return the same string for each constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 一覧画面表示項目種別のEnumです。
 */
public enum ListPageColumn implements EnumConstants {

    /** 申請 */
    listPageCol_Apply("listPageCol_Apply", "IMW.CAP.0010"),
    /** 処理 */
    listPageCol_Proc("listPageCol_Proc", "IMW.CAP.0300"),
    /** 振替 */
    listPageCol_Transfer("listPageCol_Transfer", "IMW.CAP.0386"),
    /** 取戻し */
    listPageCol_PullBack("listPageCol_PullBack", "IMW.CAP.1049"),
    /** 処理権限 */
    listPageCol_Handle("listPageCol_Handle", "IMW.CAP.0397"),
    /** 確認 */
    listPageCol_Confirm("listPageCol_Confirm", "IMW.CAP.0308"),
    /** 案件削除 */
    listPageCol_MatterDelete("listPageCol_MatterDelete", "IMW.CAP.1026"),
    /** フロー */
    listPageCol_Flow("listPageCol_Flow", "IMW.CAP.0079"),
    /** 履歴 */
    listPageCol_History("listPageCol_History", "IMW.CAP.1032"),
    /** 詳細 */
    listPageCol_Detail("listPageCol_Detail", "IMW.CAP.0221"),
    /** 優先度 */
    listPageCol_Priority("listPageCol_Priority", "IMW.CAP.0388"),
    /** 案件番号 */
    listPageCol_MatterNumber("listPageCol_MatterNumber", "IMW.CAP.1029"),
    /** 案件名 */
    listPageCol_MatterName("listPageCol_MatterName", "IMW.CAP.0389"),
    /** 申請者 */
    listPageCol_ApplyUser("listPageCol_ApplyUser", "IMW.CAP.0390"),
    /** 申請日時 */
    listPageCol_ApplyDate("listPageCol_ApplyDate", "IMW.CAP.1035"),
    /** 基準日時 */
    listPageCol_BaseDate("listPageCol_BaseDate", "IMW.CAP.0391"),
    /** フロー名 */
    listPageCol_FlowName("listPageCol_FlowName", "IMW.CAP.0109"),
    /** ノード名 */
    listPageCol_NodeName("listPageCol_NodeName", "IMW.CAP.0250"),
    /** ステータス */
    listPageCol_Status("listPageCol_Status", "IMW.CAP.0392"),
    /** 到着日時 */
    listPageCol_ArriveDate("listPageCol_ArriveDate", "IMW.CAP.0387"),
    /** 処理期限 */
    listPageCol_ProcLimit("listPageCol_ProcLimit", "IMW.CAP.0208"),
    /** 処理権限者 */
    listPageCol_ProcAuth("listPageCol_ProcAuth", "IMW.CAP.0393"),
    /** 最終処理日時 */
    listPageCol_FinalProcDate("listPageCol_FinalProcDate", "IMW.CAP.0395"),
    /** 完了日時 */
    listPageCol_EndDate("listPageCol_EndDate", "IMW.CAP.0396"),
    /** 終了状態 */
    listPageCol_EndStatus("listPageCol_EndStatus", "IMW.CAP.0118"),
    /** 確認ステータス */
    listPageCol_ConfirmStatus("listPageCol_ConfirmStatus", "IMW.CAP.1106"),
    /** フローバージョン備考 */
    listPageCol_FlowVersionNote("listPageCol_FlowVersionNote", "IMW.CAP.0011"),
    /** 途中保存コメント */
    listPageCol_TemporarySaveComment("listPageCol_TemporarySaveComment", "IMW.CAP.0318"),
    /**
     * A new column keeps the convention of using its own constant name as its code. Message IDs
     * are unique within this enum but shared with other enums: listPageCol_Proc and
     * mailConfTyp_Proc both use IMW.CAP.0300, so a message ID cannot identify a column.
     */
    ;

    /** コード */
    private final String code;
    /** メッセージID */
    private final String messageId;

    /**
     * Enumコンストラクタ
     *
     * @param code コード
     * @param messageId メッセージID
     */
    private ListPageColumn(final String code, final String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * コードを返却します。
     *
     * @return コード
     */
    @Override
    public String toString() {
        // Since the code matches the name, Enum.valueOf and getEnum both take the same input
        // string here, for example "listPageCol_Status".
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code 一覧画面表示項目種別
     * @return 一覧画面表示項目種別
     */
    public static ListPageColumn getEnum(final String code) {
        return WorkflowCodeUtil.stringToEnum(ListPageColumn.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // Several columns reuse message IDs from other enums. listPageCol_FlowVersionNote, for
        // example, shares IMW.CAP.0011 with the 備考 entries of the search-condition enums.
        return messageId;
    }
}
