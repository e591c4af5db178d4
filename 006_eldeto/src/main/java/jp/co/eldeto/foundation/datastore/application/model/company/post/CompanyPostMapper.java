package jp.co.eldeto.foundation.datastore.application.model.company.post;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 会社役職管理モデルにアクセスするための Mapper インターフェースです。
 * 
 */
public interface CompanyPostMapper
    extends Mapper
{
    /**
     * 引数から新規のインスタンスを生成します。
     * 
     * @param companyCode
     *            会社コード
     * @param postCode
     *            会社役職コード
     * @return 引数のキー持つ新規のインスタンス
     */
    public CompanyPostBaseModel create( String companyCode, String postCode )
        throws MapperException;

    /**
     * 引数のキーを持つインスタンスを、データベースから取得します。
     * 
     * @param companyCode
     *            会社コード
     * @param postCode
     *            会社役職コード
     * @return 引数のキーを持つインスタンス
     */
    public CompanyPostBaseModel select( String companyCode, String postCode )
        throws MapperException;

    /**
     * 引数のインスタンスをデータベースに登録します。
     * 
     * @param model
     *            登録するインスタンス
     */
    public void insert( CompanyPostBaseModel model )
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
    public void update( CompanyPostBaseModel model )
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
    public void delete( CompanyPostBaseModel model )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを削除します。
     * 
     * @param models 削除するインスタンスのコレクション
     */
    public void delete( Collection models )
        throws MapperException;
}
