package jp.co.eldeto.foundation.datastore.application.model.company.main;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * 部署所属管理モデルの基底クラスを表すインターフェースです。
 * 
 */
public interface DepartmentMainBaseModel
    extends BaseModel
{

    /** ユーザコード */
    public static final String USER_CODE = "userCode";

    /** レコード登録ユーザコード */
    public static final String RECORD_USER_CODE = "recordUserCode";

    /** レコード登録日時 */
    public static final String RECORD_DATE = "recordDate";

    /** 会社コード */
    public static final String COMPANY_CODE = "companyCode";

    /** 部署コード */
    public static final String DEPARTMENT_CODE = "departmentCode";

    /**
     * ユーザコードの値を取得します。
     * 
     * @return ユーザコードの値
     */
    public String getUserCode()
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
     * 会社コードの値を取得します。
     * 
     * @return 会社コードの値
     */
    public String getCompanyCode()
        throws AccessorException;

    /**
     * 指定した期間内の会社コードの値を取得します。
     * 
     * @param pdate
     *            期間
     * @return 指定した期間内の会社コードの値
     */
    public String getCompanyCode( Date pdate )
        throws AccessorException;

    /**
     * 会社コードの値を設定します。
     * 
     * @param pcompanyCode
     *            会社コードの値
     */
    public void setCompanyCode( String pcompanyCode )
        throws AccessorException;

    /**
     * 指定した期間で会社コードの値を設定します。
     * 
     * @param pcompanyCode
     *            会社コードの値
     * @param pdate
     *            期間
     */
    public void setCompanyCode( String pcompanyCode, Date pdate )
        throws AccessorException;

    /**
     * 部署コードの値を取得します。
     * 
     * @return 部署コードの値
     */
    public String getDepartmentCode()
        throws AccessorException;

    /**
     * 指定した期間内の部署コードの値を取得します。
     * 
     * @param pdate
     *            期間
     * @return 指定した期間内の部署コードの値
     */
    public String getDepartmentCode( Date pdate )
        throws AccessorException;

    /**
     * 部署コードの値をセットします。
     * 
     * @param pdepartmentCode
     *            部署コードの値
     */
    public void setDepartmentCode( String pdepartmentCode )
        throws AccessorException;

    /**
     * 指定した期間で部署コードの値を設定します。
     * 
     * @param pdepartmentCode
     *            部署コードの値
     * @param pdate
     *            期間
     */
    public void setDepartmentCode( String pdepartmentCode, Date pdate )
        throws AccessorException;

    /**
     * 指定した期間のDepartmentMainTerminableModelを返します。存在しない場合は null を返します。
     * 
     * @param pdate
     *            期間
     * @return その期間のDepartmentMainTerminableModel
     */
    public DepartmentMainTerminableModel selectDepartmentMainTerminableModel( Date pdate )
        throws IllegalTermException;

}
