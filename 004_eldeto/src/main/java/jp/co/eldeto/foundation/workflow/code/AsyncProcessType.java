/*
 * Pairs each asynchronous workflow action, from saving and applying through approval, denial,
 * hold, send-back, pull-back, confirmation and the bulk operations, with a short numeric string
 * code and a caption message ID. toString hands out the code, getEnum turns a code back into a
 * constant through WorkflowCodeUtil, and getMessageId gives the caption key, so the code string is
 * what moves between storage and this type.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 非同期処理種別
 */
public enum AsyncProcessType implements EnumConstants {
    
    /**
     * 保存
     */
    asyncProcTyp_drf("0", "IMW.CAP.1114"),
    
    /**
     * 申請
     */
    asyncProcTyp_apy("1", "IMW.CAP.0010"),
    
    /**
     * 再申請
     */
    asyncProcTyp_rapy("2", "IMW.CAP.0455"),
    
    /**
     * 審査
     */
    asyncProcTyp_dct("3", "IMW.CAP.0127"),
    
    /**
     * 可決
     */
    asyncProcTyp_apr("4", "IMW.CAP.0046"),
    
    /**
     * 完了
     */
    asyncProcTyp_apre("5", "IMW.CAP.0126"),
    
    /**
     * 否決
     */
    asyncProcTyp_deny("6", "IMW.CAP.0128"),
    
    /**
     * 保留
     */
    asyncProcTyp_rsv("7", "IMW.CAP.0459"),
    
    /**
     * 保留解除
     */
    asyncProcTyp_rsvc("8", "IMW.CAP.0235"),
    
    /**
     * 戻
     */
    asyncProcTyp_sbk("10", "IMW.CAP.0458"),
    
    /**
     * 引戻
     */
    asyncProcTyp_pbk("9", "IMW.CAP.0394"),
    
    /**
     * 確認
     */
    asyncProcTyp_cnfm("11", "IMW.CAP.0308"),
    
    /**
     * 仮保存
     */
    asyncProcTyp_tempSave("13", "IMW.CAP.0474"),
    
    /**
     * 一括可決・完了
     */
    asyncProcTyp_lumpApr("14", "IMW.CAP.1085"),
    
    /**
     * 一括確認完了
     */
    asyncProcTyp_lumpCnfm("15", "IMW.CAP.0204");

    /**
     * The code is a decimal string but not the ordinal: asyncProcTyp_sbk ("10") is declared before
     * asyncProcTyp_pbk ("9"), and no constant carries "12", so asyncProcTyp_lumpCnfm has ordinal
     * 14 but code "15".
     */
    private final String code;
    private final String messageId;
    
    /**
     * 列挙定数の作成
     * @param code データベースに使われる値
     * @param messageId メッセージID
     */
    private AsyncProcessType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }
    
    /**
     * データベースに使う値を返します。
     * @return データベースに使う値
     */
    @Override
    public String toString() {
        // Returning the code instead of name() means concatenating asyncProcTyp_sbk into a string
        // yields "10", not the constant name.
        return code;
    }
    
    /**
     * 文字列でEnumを取得します。
     * 
     * @param code コード値
     * @return コード値と同じ文字列を持つ Enum
     * @throws IllegalArgumentException 該当する列挙定数が無かった場合
     */
    public static AsyncProcessType getEnum(String code) {
        return WorkflowCodeUtil.stringToEnum(AsyncProcessType.class, code);
    }
    
    /**
     * メッセージIDを取得します。
     * @return メッセージID。
     */
    public String getMessageId() {
        return this.messageId;
    }
}
