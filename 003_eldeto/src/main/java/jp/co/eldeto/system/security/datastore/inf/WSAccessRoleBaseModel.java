package jp.co.eldeto.system.security.datastore.inf;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * WEB サービスのロール設定キャッシュベースモデルのインタフェース。<br>
 * 
 * 
 */
public interface WSAccessRoleBaseModel extends BaseModel {
    /** WEB サービス名 */
    public static final String WS_NAME = "wsName";

    /** メソッド名 */
    public static final String WS_OPERATION = "wsOperation";

    /** ロールID<b>必須</b> */
    public static final String ROLE_ID = "roleId";

    /** レコードユーザーコード<b>必須</b> */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード日時<b>必須</b> */
    public static final String RECORD_DATE = "recordDate";

    /** WebService 名の取得 */
    public String getWsName() throws AccessorException;

    /** WebService Operation の取得 */
    public String getWsOperation() throws AccessorException;

    /** ロール ID */
    public String getRoleId() throws AccessorException;

    /** レコードユーザーコード */
    public String getRecordUserCode() throws AccessorException;

    /** レコード日時 */
    public String getRecordDate() throws AccessorException;
}
