package jp.co.eldeto.foundation.datastore.application.model.company.version;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 会社バージョン管理モデルの基底クラスを表すインターフェースです。
 * 
 */
public interface CompanyVersionBaseModel
    extends BaseModel
{

    /** 会社コード */
    public static final String COMPANY_CODE = "companyCode";

    /** 会社バージョンコード */
    public static final String VERSION_CODE = "versionCode";

    /** 開始日時 */
    public static final String START_DATE = "startDate";

    /** 終了日時 */
    public static final String END_DATE = "endDate";

    /** 備考 */
    public static final String NOTES = "notes";

    /** レコード登録ユーザコード */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード登録日時 */
    public static final String RECORD_DATE = "recordDate";

    /**
     * 会社コードの値を取得します。
     * 
     * @return 会社コードの値
     */
    public String getCompanyCode()
        throws AccessorException;

    /**
     * 会社バージョンコードの値を取得します。
     * 
     * @return 会社バージョンコードの値
     */
    public String getVersionCode()
        throws AccessorException;

    /**
     * 有効期間(開始日時)の値を取得します。
     * 
     * @return 有効期間(開始日時)の値
     */
    public Date getStartDate()
        throws AccessorException;

    /**
     * 有効期間(開始日時)の値を設定します。
     * 
     * @param pstartDate
     *            有効期間(開始日時)の値
     */
    public void setStartDate( Date pstartDate )
        throws AccessorException;

    /**
     * 有効期間(終了日時)の値を取得します。
     * 
     * @return 有効期間(終了日時)の値
     */
    public Date getEndDate()
        throws AccessorException;

    /**
     * 有効期間(終了日時)の値を設定します。
     * 
     * @param pendDate
     *            有効期間(終了日時)の値
     */
    public void setEndDate( Date pendDate )
        throws AccessorException;

    /**
     * 備考の値を取得します。
     * 
     * @return 備考の値
     */
    public String getNotes()
        throws AccessorException;

    /**
     * 備考の値を設定します。
     * 
     * @param pnotes
     *            備考の値
     */
    public void setNotes( String pnotes )
        throws AccessorException;

    /**
     * レコード登録ユーザコードの値を取得します。
     * 
     * @return レコード登録ユーザコードの値
     */
    public String getRecordUserCode()
        throws AccessorException;

    /**
     * レコード登録日時の値を取得します。
     * 
     * @return レコード登録日時の値
     */
    public Date getRecordDate()
        throws AccessorException;

}
