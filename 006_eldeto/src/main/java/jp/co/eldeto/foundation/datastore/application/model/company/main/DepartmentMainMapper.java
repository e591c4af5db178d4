package jp.co.eldeto.foundation.datastore.application.model.company.main;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 部署所属管理モデルにアクセスするための Mapper インターフェースです。
 * 
 */
public interface DepartmentMainMapper
    extends Mapper
{

    /**
     * 引数から新規のインスタンスを生成します。
     * 
     * @param pKey
     *            System.User.getKey() ユーザコード
     * @return 引数のキー持つ新規のインスタンス
     */
    public DepartmentMainBaseModel create( String pKey )
        throws MapperException;

    /**
     * 引数のキーを持つインスタンスを、データベースから取得します。
     * 
     * @param pKey
     *            System.User.getKey() ユーザコード
     * @return 引数のキーを持つインスタンス
     */
    public DepartmentMainBaseModel select( String pKey )
        throws MapperException;

    /**
     * 引数のインスタンスをデータベースに登録します。
     * 
     * @param pDepartmentMainBaseModel
     *            登録するインスタンス
     */
    public void insert( DepartmentMainBaseModel pDepartmentMainBaseModel )
        throws MapperException;

    /**
     * 引数のインスタンスコレクションをデータベースに登録します。
     * 
     * @param pCollection
     *            登録するインスタンスのコレクション
     */
    public void insert( Collection pCollection )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスを更新します。
     * 
     * @param pDepartmentMainBaseModel
     *            更新するインスタンス
     */
    public void update( DepartmentMainBaseModel pDepartmentMainBaseModel )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを更新します。
     * 
     * @param pCollection
     *            更新するインスタンスのコレクション
     */
    public void update( Collection pCollection )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスを削除します。
     * 
     * @param pDepartmentMainBaseModel
     *            削除するインスタンス
     */
    public void delete( DepartmentMainBaseModel pDepartmentMainBaseModel )
        throws MapperException;

    /**
     * データベースにある引数のインスタンスコレクションを削除します。
     * 
     * @param pCollection
     *            削除するインスタンスのコレクション
     */
    public void delete( Collection pCollection )
        throws MapperException;
}
