package jp.co.eldeto.system.security.datastore.inf;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * WEB サービスのロール設定キャッシュマッパーインタフェース。<br>
 * 
 * 
 */
public interface WSAccessRoleMapper extends Mapper {
    /**
     * ベースモデルのインスタンスの生成
     */
    public WSAccessRoleBaseModel create(String wsName, String wsOperation, String roleId) throws MapperException;

    /**
     * 指定のロールを保有するベースモデルのインスタンスを取得する。
     */
    public WSAccessRoleBaseModel select(String wsName, String wsOperation, String roleId) throws MapperException;
       
    /**
     * 指定のベースモデルを追加する。
     */
    public void insert(WSAccessRoleBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを追加する。
     */
    public void insert(Collection models) throws MapperException;

    /**
     * 指定のベースモデルを修正する。
     */
    public void update(WSAccessRoleBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを修正する。
     */
    public void update(Collection models) throws MapperException;

    /**
     * 指定のベースモデルを削除する。
     */
    public void delete(WSAccessRoleBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを削除する。
     */
    public void delete(Collection models) throws MapperException;
}
