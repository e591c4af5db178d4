package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * メール設定種別のEnumです。
 */
public enum MailConfigType implements EnumConstants {

    /** システム設定 */
    mailConfTyp_Sys("0", "IMW.CAP.0299"),
    /** フロー設定 */
    mailConfTyp_Flow("1", "IMW.CAP.0079"),
    /** 処理設定 */
    mailConfTyp_Proc("2", "IMW.CAP.0300"),
    /** フローノード設定 */
    mailConfTyp_FlowNode("3", "IMW.CAP.0301"),
    /**
     * The codes and message IDs are identical to those in ImBoxConfigType, so a code value alone
     * does not say which of the two enums it belongs to.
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
    private MailConfigType(final String code, final String messageId) {
        // The code is the value stored and compared as text.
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
        // Returns the code such as "0", not the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code メール設定種別
     * @return メール設定種別
     */
    public static MailConfigType getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(MailConfigType.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // Message IDs are shared with ImBoxConfigType, so both enums show the same labels.
        return messageId;
    }
}
