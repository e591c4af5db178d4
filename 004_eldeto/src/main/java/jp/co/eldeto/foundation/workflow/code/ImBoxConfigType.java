package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * IM-Box設定種別のEnumです。
 */
public enum ImBoxConfigType implements EnumConstants {

    /** システム設定 */
    imboxConfTyp_Sys("0", "IMW.CAP.0299"),
    /** フロー設定 */
    imboxConfTyp_Flow("1", "IMW.CAP.0079"),
    /** 処理設定 */
    imboxConfTyp_Proc("2", "IMW.CAP.0300"),
    /** フローノード設定 */
    imboxConfTyp_FlowNode("3", "IMW.CAP.0301"),
    /**
     * The codes and message IDs are identical to those in MailConfigType, so a code value alone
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
    private ImBoxConfigType(final String code, final String messageId) {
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
        // Returns the code such as "3", not the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code IM-Box設定種別
     * @return IM-Box設定種別
     */
    public static ImBoxConfigType getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(ImBoxConfigType.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // Message IDs are shared with MailConfigType, so both enums show the same labels.
        return messageId;
    }
}
