/*
 * Maps each kind of workflow cooperation point, such as node-arrival processing, page screens,
 * request mails, IM-Box entries and scripts, to a string code and a message ID. The private
 * constructor stores both values. toString exposes the code, getMessageId satisfies EnumConstants,
 * and getEnum hands a code string to WorkflowCodeUtil.stringToEnum to get a constant back. Codes
 * run "0" to "33" in declaration order, so each code is the constant's ordinal written in decimal.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 連携種別のEnumです。
 */
public enum CooperationType implements EnumConstants {

    /** 到達時処理 */
    coopTyp_NodeArriveProcess("0", "IMW.CAP.0259"),
    /** 操作ボタン処理 */
    coopTyp_ActionProcess("1", "IMW.CAP.0431"),
    /** 起動処理 */
    coopTyp_StartProgram("2", "IMW.CAP.0219"),
    /** 終了処理 */
    coopTyp_EndProgram("3", "IMW.CAP.0222"),
    /** 分岐/集約時処理 */
    coopTyp_BranchJoinProgram("4", "IMW.CAP.0276"),
    /** 申請ページ */
    coopTyp_ApplyPage("5", "IMW.CAP.0255"),
    /** 途中保存ページ */
    coopTyp_TemporarySavePage("6", "IMW.CAP.0467"),
    /** 差戻し /振戻しページ */
    coopTyp_UnapplyPage("7", "IMW.CAP.0361"),
    /** 再申請ページ */
    coopTyp_ReapplyPage("8", "IMW.CAP.0256"),
    /** 処理画面 */
    coopTyp_ProcessPage("9", "IMW.CAP.0277"),
    /** 確認画面 */
    coopTyp_ConfirmPage("10", "IMW.CAP.0278"),
    /** 案件詳細 (処理中案件用 )*/
    coopTyp_ProcessingDetailPage("11", "IMW.CAP.0225"),
    /** 案件詳細（参照専用） */
    coopTyp_ReferenceDetailPage("12", "IMW.CAP.0228"),
    /** 案件詳細（確認用） */
    coopTyp_ConfirmDetailPage("13", "IMW.CAP.0229"),
    /** 案件詳細（アーカイブ案件用） */
    coopTyp_ArchivedMatterDetailPage("14", "IMW.CAP.0230"),
    /** 処理依頼メール */
    coopTyp_ProcessingRequestMail("15", "IMW.CAP.0260"),
    /** 確認依頼メール */
    coopTyp_ConfirmRequestMail("16", "IMW.CAP.0279"),
    /** 最終処理結果メール */
    coopTyp_LastProcessResultMail("17", "IMW.CAP.0223"),
    /** 参照依頼メール */
    coopTyp_ReferenceOrderMail("18", "IMW.CAP.0224"),
    /** ルール設定ウィンドウ */
    coopTyp_Rule("19", "IMW.CAP.0275"),
    /** 案件アーカイブ時処理 */
    coopTyp_MatterArchiveProgram("20", "IMW.CAP.0543"),
    /** 処理中案件削除時処理 */
    coopTyp_ActiveMatterDeleteProgram("21", "IMW.CAP.0544"),
    /** 完了案件削除時処理 */
    coopTyp_CompletedMatterDeleteProgram("22", "IMW.CAP.0545"),
    /** アーカイブ案件削除時処理 */
    coopTyp_ArchivedMatterDeleteProgram("23", "IMW.CAP.0546"),
    /** 処理依頼IM-Box */
    coopTyp_ProcessingRequestImBox("24", "IMW.CAP.0586"),
    /** 確認依頼IM-Box */
    coopTyp_ConfirmRequestImBox("25", "IMW.CAP.0587"),
    /** 最終処理結果IM-Box */
    coopTyp_LastProcessResultImBox("26", "IMW.CAP.0588"),
    /** 参照依頼IM-Box */
    coopTyp_ReferenceOrderImBox("27", "IMW.CAP.0589"),
    /** 申請スクリプト */
    coopTyp_ApplyPage_Sp("28", "IMW.CAP.5001"),
    /** 途中保存スクリプト */
    coopTyp_TemporarySavePage_Sp("29", "IMW.CAP.5002"),
    /** 差戻し/振戻しスクリプト */
    coopTyp_UnapplyPage_Sp("30", "IMW.CAP.5003"),
    /** 再申請スクリプト */
    coopTyp_ReapplyPage_Sp("31", "IMW.CAP.5004"),
    /** 処理スクリプト */
    coopTyp_ProcessPage_Sp("32", "IMW.CAP.5005"),
    /** 確認スクリプト */
    coopTyp_ConfirmPage_Sp("33", "IMW.CAP.5006"),
    /**
     * Each constant ending in _Sp has a code 23 above the constant with the same base name:
     * coopTyp_ApplyPage is "5" and coopTyp_ApplyPage_Sp is "28". The trailing comma before this
     * semicolon lets a constant be appended above it. A new constant needs a code not used yet,
     * because two constants with one code would print identically through toString.
     */
    ;

    /** コード */
    private final String code;
    /** メッセージID */
    private final String messageId;

    /**
     * Enumコンストラクタ
     * @param code コード
     * @param messageId メッセージID
     */
    private CooperationType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * コードを返却します。
     * @return コード
     */
    @Override
    public String toString() {
        // String concatenation and String.valueOf therefore yield the code, for example "10" for
        // coopTyp_ConfirmPage, while name() still gives the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     * @param code コード
     * @return 連携種別
     */
    public static CooperationType getEnum(String code) {
        // Enum.valueOf would need the constant name rather than the code. This instead passes the
        // code together with the class literal and an explicit type witness.
        return WorkflowCodeUtil.<CooperationType>stringToEnum(CooperationType.class, code);
    }

    /**
     * メッセージIDを返却します。
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        return this.messageId;
    }
}
