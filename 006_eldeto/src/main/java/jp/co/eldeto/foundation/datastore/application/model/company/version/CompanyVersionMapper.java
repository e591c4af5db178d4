package jp.co.eldeto.foundation.datastore.application.model.company.version;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 会社バージョン管理モデルにアクセスするための Mapper インターフェースです。
 * 
 */
public interface CompanyVersionMapper
    extends Mapper
{
    /**
     * 引数から新規のインスタンスを生成します。
     * 
     * @param companyCode
     *            会社コード
     * @param versionCode
     *            会社バージョンコード
     * @return 引数のキー持つ新規のインスタンス
     */
    public CompanyVersionBaseModel create( String companyCode, String versionCode )
        throws MapperException;

    /**
     * 引数のキーを持つインスタンスを、データベースから取得します。
     * 
     * @param companyCode
     *            会社コード
     * @param versionCode
     *            会社バージョンコード
     * @return 引数のキーを持つインスタンス
     */
    public CompanyVersionBaseModel select( String companyCode, String versionCode )
        throws MapperException;

    /**
     * 引数のインスタンスをデータベースに登録します。
     * 
     * @param model
     *            登録するインスタンス
     */
    public void insert( CompanyVersionBaseModel model )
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
    public void update( CompanyVersionBaseModel model )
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
    public void delete( CompanyVersionBaseModel model )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを削除します。
     * 
     * @param models 削除するインスタンスのコレクション
     */
    public void delete( Collection models )
        throws MapperException;
}
