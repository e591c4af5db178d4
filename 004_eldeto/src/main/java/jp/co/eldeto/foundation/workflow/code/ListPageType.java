/*
 * Identifies the ten list screens, from the apply list to the confirmed-matter lists, by a string
 * code and a message ID. Codes "0" to "9" follow declaration order, so each code is the ordinal in
 * decimal. toString returns the code, and getEnum hands a code to WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 一覧画面種別のEnumです。
 */
public enum ListPageType implements EnumConstants {

    /** 申請一覧画面 */
    listPageType_ApplyList("0", "IMW.CAP.0369"),
    /** 途中保存一覧画面 */
    listPageType_TempSaveList("1", "IMW.CAP.0370"),
    /** 処理一覧画面 */
    listPageType_Proclist("2", "IMW.CAP.0371"),
    /** 処理済処理中案件一覧画面 */
    listPageType_CplProcAtvMatterList("3", "IMW.CAP.0372"),
    /** 処理済完了案件一覧画面 */
    listPageType_CplProcCplMatterList("4", "IMW.CAP.0373"),
    /** アーカイブ案件一覧画面 */
    listPageType_ArchivedMatterList("5", "IMW.CAP.0374"),
    /** 参照中案件一覧画面 */
    listPageType_RefAtvMatterList("6", "IMW.CAP.0375"),
    /** 参照完了案件一覧画面 */
    listPageType_RefCplMatterList("7", "IMW.CAP.0376"),
    /** 確認中案件一覧画面 */
    listPageType_ConfirmAtvMatterList("8", "IMW.CAP.0377"),
    /** 確認完了案件一覧画面 */
    listPageType_ConfirmCplMatterList("9", "IMW.CAP.0378"),
    /**
     * Message IDs run from IMW.CAP.0369 to 0378 in step with the codes, so code "4" uses
     * IMW.CAP.0373. A new screen needs a code beyond "9" to stay distinct.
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
    private ListPageType(final String code, final String messageId) {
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
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code 一覧画面種別
     * @return 一覧画面種別
     */
    public static ListPageType getEnum(final String code) {
        return WorkflowCodeUtil.stringToEnum(ListPageType.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        return messageId;
    }
}
