package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * フラグステータスのEnumです。
 */
public enum FlagStatus implements EnumConstants {

    /** 有効 */
    Enable("1", "IMW.CAP.0152"),
    /** 無効 */
    Disable("0", "IMW.CAP.0157"),
    /**
     * Enable is declared first but carries code "1", so ordinal() does not match the code; compare
     * and persist by code only.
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
    private FlagStatus(final String code, final String messageId) {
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
        // Returns "1" or "0" rather than "Enable" or "Disable", so name() and toString() differ.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code コード
     * @return フラグステータス
     */
    public static FlagStatus getEnum(final String code) {
        return WorkflowCodeUtil.stringToEnum(FlagStatus.class, code);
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
