package jp.co.eldeto.foundation.datastore.application.model.company.inclusion;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 部署因果(所属関係)管理モデルの基底クラスを表すインターフェースです。
 * 
 */
public interface DepartmentInclusionBaseModel
    extends BaseModel
{

    /** 会社コード */
    public static final String COMPANY_CODE = "companyCode";

    /** 会社バージョンコード */
    public static final String VERSION_CODE = "versionCode";

    /** 親部署コード */
    public static final String PARENT_DEPARTMENT_CODE = "parentDepartmentCode";

    /** 部署コード */
    public static final String DEPARTMENT_CODE = "departmentCode";

    /** 階層 */
    public static final String DEPTH = "depth";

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
     * 親部署コードの値を取得します。
     * 
     * @return 親部署コードの値
     */
    public String getParentDepartmentCode()
        throws AccessorException;

    /**
     * 部署コードの値を取得します。
     * 
     * @return 部署コードの値
     */
    public String getDepartmentCode()
        throws AccessorException;

    /**
     * 階層の値を取得します。
     * 
     * @return 階層の値
     */
    public int getDepth()
        throws AccessorException;

    /**
     * 階層の値を設定します。
     * 
     * @param pdepth
     *            階層の値
     */
    public void setDepth( int pdepth )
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
