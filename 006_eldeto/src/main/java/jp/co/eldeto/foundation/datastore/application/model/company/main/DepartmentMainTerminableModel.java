package jp.co.eldeto.foundation.datastore.application.model.company.main;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 部署所属管理モデルに期間情報を加えた管理基底モデルのTerminableModelクラスを表すインターフェースです。
 * 
 */
public interface DepartmentMainTerminableModel
    extends TerminableModel
{
    /**
     * 会社コードを取得します。
     * 
     * @return 会社コード
     */
    public String getCompanyCode()
        throws AccessorException;

    /**
     * 会社コードをセットします。
     * 
     * @param pcompanyCode
     *            会社コード
     */
    public void setCompanyCode( String pcompanyCode )
        throws AccessorException;

    /**
     * 部署コードを取得します。
     * 
     * @return 部署コード
     */
    public String getDepartmentCode()
        throws AccessorException;

    /**
     * 部署コードをセットします。
     * 
     * @param pdepartmentCode
     *            部署コード
     */
    public void setDepartmentCode( String pdepartmentCode )
        throws AccessorException;
}
