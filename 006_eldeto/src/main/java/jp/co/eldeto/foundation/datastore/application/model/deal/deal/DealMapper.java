package jp.co.eldeto.foundation.datastore.application.model.deal.deal;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 取引先とのやりとりを記録するモデルにアクセスするための Mapper インターフェースです。
 * 
 */
public interface DealMapper
    extends Mapper
{
    /**
     * 引数から新規のインスタンスを生成します。
     * 
     * @param customerCompanyCode
     *            顧客企業コード
     * @param customerDepartmentCode
     *            顧客部署コード
     * @param dealCode
     *            案件コード
     * @return 引数のキー持つ新規のインスタンス
     */
    public DealBaseModel create( String customerCompanyCode, String customerDepartmentCode, String dealCode )
        throws MapperException;

    /**
     * 引数のキーを持つインスタンスを、データベースから取得します。
     * 
     * @param customerCompanyCode
     *            顧客企業コード
     * @param customerDepartmentCode
     *            顧客部署コード
     * @param dealCode
     *            案件コード
     * @return 引数のキーを持つインスタンス
     */
    public DealBaseModel select( String customerCompanyCode, String customerDepartmentCode, String dealCode )
        throws MapperException;

    /**
     * 引数のインスタンスをデータベースに登録します。
     * 
     * @param model
     *            登録するインスタンス
     */
    public void insert( DealBaseModel model )
        throws MapperException;

    /**
     * 引数のインスタンスコレクションをデータベースに登録します。
     * 
     * @param models
     *            登録するインスタンスのコレクション
     */
    public void insert( Collection models )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスを更新します。
     * 
     * @param model
     *            更新するインスタンス
     */
    public void update( DealBaseModel model )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを更新します。
     * 
     * @param models
     *            更新するインスタンスのコレクション
     */
    public void update( Collection models )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスを削除します。
     * 
     * @param model 削除するインスタンス
     */
    public void delete( DealBaseModel model )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを削除します。
     * 
     * @param models 削除するインスタンスのコレクション
     */
    public void delete( Collection models )
        throws MapperException;
}
