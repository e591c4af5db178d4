package jp.co.eldeto.foundation.datastore.application.model.company.post;

import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 会社役職管理モデルに期間情報、国際化情報を加えTerminableInternationalModelを表すインターフェースです。
 * 
 */
public interface CompanyPostTerminableInternationalModel
    extends TerminableInternationalModel
{
    /**
     * 名称を取得します。
     * 
     * @return 名称
     */
    public String getName()
        throws AccessorException;

    /**
     * 名称をセットします。
     * 
     * @param pname
     *            名称
     */
    public void setName( String pname )
        throws AccessorException;
}
