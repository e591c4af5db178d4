package jp.co.eldeto.system.security.datastore.inf;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * WEB サービスの認証要否キャッシュマッパーインタフェース。<br>
 * 
 * 
 */
public interface WSAccessMapper extends Mapper {
    /**
     * ベースモデルのインスタンスの生成
     */
    public WSAccessBaseModel create(String wsName, String wsOperation) throws MapperException;

    /**
     * 指定の WEB サービス名とメソッド名を保有するベースモデルのインスタンスを取得する。
     */
    public WSAccessBaseModel select(String wsName, String wsOperation) throws MapperException;

    /**
     * 指定のベースモデルを追加する。
     */
    public void insert(WSAccessBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを追加する。
     */
    public void insert(Collection models) throws MapperException;

    /**
     * 指定のベースモデルを修正する。
     */
    public void update(WSAccessBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを修正する。
     */
    public void update(Collection models) throws MapperException;

    /**
     * 指定のベースモデルを削除する。
     */
    public void delete(WSAccessBaseModel model) throws MapperException;

    /**
     * 指定の複数のベースモデルを削除する。
     */
    public void delete(Collection models) throws MapperException;
}
