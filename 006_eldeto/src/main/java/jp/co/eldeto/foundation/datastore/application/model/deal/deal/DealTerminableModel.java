package jp.co.eldeto.foundation.datastore.application.model.deal.deal;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 取引先とのやりとりを記録する期間基底モデルのTerminableModelを表すインターフェースです。
 */
public interface DealTerminableModel
    extends TerminableModel
{
    /**
     * 単位価格の値を取得します。
     * 
     * @return 単位価格の値
     */
    public double getUnitPrice()
        throws AccessorException;

    /**
     * 単位価格の値を設定します。
     * 
     * @param punitPrice
     *            単位価格の値
     */
    public void setUnitPrice( double punitPrice )
        throws AccessorException;

}
