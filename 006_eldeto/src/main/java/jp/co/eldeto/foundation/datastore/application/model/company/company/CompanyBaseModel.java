/*
 * Declares a company record identified only by its company code, with the recorder user code and
 * record date. It has no setters, so all three values are read-only through this interface, and
 * each getter may throw AccessorException.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.company;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface CompanyBaseModel extends BaseModel {

    /**
     *企業コード
     */
    public static final String COMPANY_CODE = "companyCode";

    /**
     *記録者ユーザコード
     */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /**
     *記録日時
     */
    public static final String RECORD_DATE = "recordDate";

    /**
     *企業コードを取得します。<br>
     *@return 企業コード<br>
     *@exception AccessorException
     */
    public String getCompanyCode() throws AccessorException;

    /**
     *記録者ユーザコードを取得します。<br>
     *@return 記録者ユーザコード<br>
     *@exception AccessorException
     */
    public String getRecordUserCode() throws AccessorException;

    /**
     *記録日時を取得します。<br>
     *@return 記録日時<br>
     *@exception AccessorException
     */
    public java.util.Date getRecordDate() throws AccessorException;

}
