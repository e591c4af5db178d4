package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 到達種類
 */
public enum ArriveType implements EnumConstants {
    /**
     * 到達種類として、保存実行による到達
     */
    arriveTyp_Init("init", "IMW.CAP.1016"),

    /**
     * 到達種類として、引戻による到達
     */
    arriveTyp_PullBack("pullback", "IMW.CAP.0394"),

    /**
     * 到達種類として、戻による到達
     */
    arriveTyp_SendBack("sendback", "IMW.CAP.0458");

    /**
     * Codes are lower-case words ("init", "pullback", "sendback"), not digits.
     */
    private final String code;
    private final String messageId;

    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private ArriveType(String code, String messageId) {
        // Fixed per constant at construction; both fields are final.
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returns the word code, so arriveTyp_PullBack prints as "pullback".
        return code;
    }

    /**
     * 文字列でEnumを取得します。
     *
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static ArriveType getEnum(final String code) {
        return WorkflowCodeUtil.stringToEnum(ArriveType.class, code);
    }

    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        // Returns the message ID given at construction for this constant.
        return this.messageId;
    }
}
