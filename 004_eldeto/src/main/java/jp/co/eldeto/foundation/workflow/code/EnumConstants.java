package jp.co.eldeto.foundation.workflow.code;

/**
 * メッセージIDを持つEnumはこのインタフェースを実装してください。
 */
public interface EnumConstants {

    /**
     * 各Enumにおける項目のメッセージIDを返却します。
     * @return メッセージID
     */
    public String getMessageId();
}
