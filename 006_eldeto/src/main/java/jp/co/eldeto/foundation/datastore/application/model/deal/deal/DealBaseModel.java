package jp.co.eldeto.foundation.datastore.application.model.deal.deal;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * 取引先とのやりとりを記録するモデルの基底クラスを表すインターフェースです。
 * 
 */
public interface DealBaseModel
    extends BaseModel
{
    /** 顧客企業コード */
    public static final String CUSTOMER_COMPANY_CODE = "customerCompanyCode";

    /** 顧客部署コード */
    public static final String CUSTOMER_DEPARTMENT_CODE = "customerDepartmentCode";

    /** 案件コード */
    public static final String DEAL_CODE = "dealCode";

    /** 案件名 */
    public static final String DEAL_NAME = "dealName";

    /** 売り買い */
    public static final String DEAL_TYPE = "dealType";

    /** 通貨コード */
    public static final String CURRENCY_CODE = "currencyCode";

    /** 備考 */
    public static final String NOTES = "notes";

    /** レコード登録ユーザコード */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード登録日時 */
    public static final String RECORD_DATE = "recordDate";

    /** 単位価格 */
    public static final String UNIT_PRICE = "unitPrice";

    /** 売り買い:買い */
    public static final int DEAL_TYPE_BUY = 0;

    /** 売り買い:売り */
    public static final int DEAL_TYPE_SELL = 1;

    /**
     * 顧客企業コードの値を取得します。
     * 
     * @return 顧客企業コードの値
     */
    public String getCustomerCompanyCode()
        throws AccessorException;

    /**
     * 顧客部署コードの値を取得します。
     * 
     * @return 顧客部署コードの値
     */
    public String getCustomerDepartmentCode()
        throws AccessorException;

    /**
     * 案件コードの値を取得します。
     * 
     * @return 案件コードの値
     */
    public String getDealCode()
        throws AccessorException;

    /**
     * 案件名の値を取得します。
     * 
     * @return 案件名の値
     */
    public String getDealName()
        throws AccessorException;

    /**
     * 案件名の値を設定します。
     * 
     * @param pdealName
     *            案件名の値
     */
    public void setDealName( String pdealName )
        throws AccessorException;

    /**
     * 売り買いの値を取得します。
     * 
     * @return 売り買いの値
     */
    public int getDealType()
        throws AccessorException;

    /**
     * 売り買いの値を設定します。
     * 
     * @param pdealType
     *            売り買いの値
     */
    public void setDealType( int pdealType )
        throws AccessorException;

    /**
     * 通貨コードの値を取得します。
     * 
     * @return 通貨コードの値
     */
    public String getCurrencyCode()
        throws AccessorException;

    /**
     * 通貨コードの値を設定します。
     * 
     * @param pcurrencyCode
     *            通貨コードの値
     */
    public void setCurrencyCode( String pcurrencyCode )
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

    /**
     * 単位価格の値を取得します。
     * 
     * @return 単位価格の値
     */
    public double getUnitPrice()
        throws AccessorException;

    /**
     * 単位価格の値を取得します。
     * 
     * @param pdate
     *            日付
     * @return 単位価格の値
     */
    public double getUnitPrice( Date pdate )
        throws AccessorException;

    /**
     * 単位価格の値を設定します。
     * 
     * @param punitPrice
     *            単位価格の値
     */
    public void setUnitPrice( double punitPrice )
        throws AccessorException;

    /**
     * 単位価格の値を設定します。
     * 
     * @param punitPrice
     *            単位価格の値
     * @param pdate
     *            日付
     */
    public void setUnitPrice( double punitPrice, Date pdate )
        throws AccessorException;

    /**
     * DealTerminableModelを返します。
     * 
     * @param pdate
     *            日付
     * @return DealTerminableModel
     */
    public DealTerminableModel selectDealTerminableModel( Date pdate )
        throws IllegalTermException;
}
