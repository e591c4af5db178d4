/*
 * Read access to one web service operation's authentication-required record, keyed by web service
 * name and operation name. The string constants name the model's fields. Notes is the only field
 * with a setter here, so the name, operation and record user code and date can be read but not
 * changed through this interface.
 */
package jp.co.eldeto.system.security.datastore.inf;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * WEB サービスの認証要否ベースモデルのインタフェース。<br>
 * 
 * 
 */
public interface WSAccessBaseModel extends BaseModel {
    /** WEB サービス名 */
    public static final String WS_NAME = "wsName";

    /** メソッド名 */
    public static final String WS_OPERATION = "wsOperation";

    /** 備考 */
    public static final String NOTES = "notes";

    /** レコードユーザーコード<b>必須</b> */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード日時<b>必須</b> */
    public static final String RECORD_DATE = "recordDate";

    /** WebService 名の取得 */
    public String getWsName() throws AccessorException;

    /** WebService Operation の取得 */
    public String getWsOperation() throws AccessorException;

    /** 備考 */
    public String getNotes() throws AccessorException;
    /**
     * Notes is not one of the fields marked required.
     */
    public void setNotes(String notes) throws AccessorException;
    
    /** レコードユーザーコード */
    public String getRecordUserCode() throws AccessorException;

    /** レコード日時 */
    public String getRecordDate() throws AccessorException;
}
