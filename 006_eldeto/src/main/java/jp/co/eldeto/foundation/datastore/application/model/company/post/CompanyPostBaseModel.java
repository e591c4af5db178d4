package jp.co.eldeto.foundation.datastore.application.model.company.post;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * 会社役職管理モデルの基底クラスを表すインターフェースです。
 * 
 */
public interface CompanyPostBaseModel
    extends BaseModel
{

    /** 会社コード */
    public static final String COMPANY_CODE = "companyCode";

    /** 会社役職コード */
    public static final String POST_CODE = "postCode";

    /** 備考 */
    public static final String NOTES = "notes";

    /** ソート用キー */
    public static final String SORT_KEY = "sortKey";

    /** レコード登録ユーザコード */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード登録日時 */
    public static final String RECORD_DATE = "recordDate";

    /** 名称 */
    public static final String NAME = "name";

    /**
     * 会社コードの値を取得します。
     * 
     * @return 会社コードの値
     */
    public String getCompanyCode()
        throws AccessorException;

    /**
     * 会社役職コードの値を取得します。
     * 
     * @return 会社役職コードの値
     */
    public String getPostCode()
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
     * ソート用キーの値を取得します。
     * 
     * @return ソート用キーの値
     */
    public int getSortKey()
        throws AccessorException;

    /**
     * ソート用キーの値を設定します。
     * 
     * @param psortKey
     *            ソート用キーの値
     */
    public void setSortKey( int psortKey )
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
     * 名称の値を取得します。
     * 
     * @return 名称の値
     */
    public String getName()
        throws AccessorException;

    /**
     * 指定した期間内の名称の値を取得します。
     * 
     * @param pdate
     *            期間
     * @return 指定した期間内の名称の値
     */
    public String getName( Date pdate )
        throws AccessorException;

    /**
     * 指定したロケール内の名称の値を取得します。
     * 
     * @param plocale
     *            ロケール
     * @return 指定したロケール内の名称の値
     */
    public String getName( Locale plocale )
        throws AccessorException;

    /**
     * 指定した期間内、ロケール内の名称の値を取得します。
     * 
     * @param pdate
     *            期間
     * @param plocale
     *            ロケール
     * @return 名称の値
     */
    public String getName( Date pdate, Locale plocale )
        throws AccessorException;

    /**
     * 名称の値を設定します。
     * 
     * @param pname
     *            名称の値
     */
    public void setName( String pname )
        throws AccessorException;

    /**
     * 指定した期間で名称の値を設定します。
     * 
     * @param pname
     *            名称の値
     * @param pdate
     *            期間
     */
    public void setName( String pname, Date pdate )
        throws AccessorException;

    /**
     * 指定したロケールで名称の値を設定します。
     * 
     * @param pname
     *            名称の値
     * @param plocale
     *            ロケール
     */
    public void setName( String pname, Locale plocale )
        throws AccessorException;

    /**
     * 指定した期間、ロケールで名称の値を設定します。
     * 
     * @param pname
     *            名称の値
     * @param pdate
     *            期間
     * @param plocale
     *            ロケール
     */
    public void setName( String pname, Date pdate, Locale plocale )
        throws AccessorException;

    /**
     * 指定した期間のCompanyPostTerminableModelを返します。存在しない場合は null を返します。
     * 
     * @param pdate
     *            期間
     * @return その期間のCompanyPostTerminableModel
     */
    public CompanyPostTerminableModel selectCompanyPostTerminableModel( Date pdate )
        throws IllegalTermException;

}
