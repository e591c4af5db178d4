package jp.co.eldeto.foundation.datastore.application.model.company.post;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * 会社役職管理モデルに期間情報を加えた管理基底モデルのTerminableModelクラスを表すインターフェースです。
 * 
 */
public interface CompanyPostTerminableModel
    extends TerminableModel
{
    /**
     * 名称を取得します。
     * 
     * @return 名称
     */
    public String getName()
        throws AccessorException;

    /**
     * 指定したロケールの名称を取得します。
     * 
     * @param plocale
     *            ロケール
     * @return 名称
     */
    public String getName( Locale plocale )
        throws AccessorException;

    /**
     * 名称をセットします。
     * 
     * @param pname
     *            名称
     */
    public void setName( String pname )
        throws AccessorException;

    /**
     * 指定したロケールで名称をセットします。
     * 
     * @param pname
     *            名称
     * @param plocale
     *            ロケール
     */
    public void setName( String pname, Locale plocale )
        throws AccessorException;

    /**
     * 指定したロケールのCompanyPostTerminableInternationalModelを返します。存在しない場合は null を返します。
     * 
     * @param plocale
     *            ロケール
     * @return そのロケールのCompanyPostTerminableInternationalModel
     */
    public CompanyPostTerminableInternationalModel selectCompanyPostTerminableInternationalModel(
        Locale plocale )
        throws IllegalLocaleException;

}
