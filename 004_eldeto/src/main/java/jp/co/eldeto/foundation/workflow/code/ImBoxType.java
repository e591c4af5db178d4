package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * IM-Box種別のEnumです。
 */
public enum ImBoxType implements EnumConstants {

    /** 処理中 */
    imboxTyp_Proc("0", "IMW.CAP.0291"),
    /** 処理結果 */
    imboxTyp_Result("1", "IMW.CAP.0292"),
    /** 参照 */
    imboxTyp_Ref("2", "IMW.CAP.0293"),
    /** 確認 */
    imboxTyp_Cnfm("3", "IMW.CAP.0294"),
    /** 操作実行 */
    imboxTyp_Act("4", "IMW.CAP.0295"),
    /** 振替え */
    imboxTyp_Trans("5", "IMW.CAP.0296"),
    /** 督促 */
    imboxTyp_Press("6", "IMW.CAP.0297"),
    /** 根回し */
    imboxTyp_Nego("7", "IMW.CAP.0298"),
    /**
     * Codes run "0" to "7" and match the declaration order, but storage and lookup go by the code
     * string, so reordering must not change any code.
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
    private ImBoxType(final String code, final String messageId) {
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
        // Returns the stored code such as "7", not the constant name.
        return code;
    }

    /**
     * コードから列挙体を取得します。
     *
     * @param code IM-Box種別
     * @return IM-Box種別
     */
    public static ImBoxType getEnum(final String code) {
        // Result for null or unknown codes is decided by WorkflowCodeUtil.stringToEnum.
        return WorkflowCodeUtil.stringToEnum(ImBoxType.class, code);
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // Message IDs may repeat elsewhere, for example across the config enums, so a label does
        // not identify a single constant.
        return messageId;
    }
}
