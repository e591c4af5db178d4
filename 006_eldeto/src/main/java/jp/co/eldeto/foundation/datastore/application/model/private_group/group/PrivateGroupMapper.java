package jp.co.eldeto.foundation.datastore.application.model.private_group.group;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 個人グループマッパーインターフェイス。<BR>
 * <BR>
 * 実装クラス作成時は、先ず、{@link PrivateGroupMapperFactory} を実装し、<BR>
 * 続いて個人グループマッパーインターフェイスを実装します。<BR>
 *
 * @see PrivateGroupBaseModel
 * @see PrivateGroupMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface PrivateGroupMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param ownerCode オーナーコード
     * @param privateGroupCode  個人グループコード
     * @return 個人グループのインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     */
    PrivateGroupBaseModel create( String ownerCode, String privateGroupCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する個人グループをデータストアから取得します。<BR>
     *
     * @param ownerCode オーナーコード
     * @param privateGroupCode  個人グループコード
     * @return 個人グループのインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #create(String, String)
     * @see #insert(PrivateGroupBaseModel)
     * @see #update(PrivateGroupBaseModel)
     */
    PrivateGroupBaseModel select( String ownerCode, String privateGroupCode ) throws MapperException;

    /**
     * データストアに個人グループを新規に挿入します。<BR>
     *
     * @param model 個人グループのインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(PrivateGroupBaseModel)
     * @see #select(String, String)
     * @see #delete(PrivateGroupBaseModel)
     */
    void insert( PrivateGroupBaseModel model ) throws MapperException;

    /**
     * データストアに個人グループを登録します。<BR>
     *
     * @param modelList 新規に挿入する個人グループの、{@link PrivateGroupBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(Collection)
     * @see #select(String, String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの個人グループを更新します。<BR>
     *
     * @param model 個人グループのインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(PrivateGroupBaseModel)
     * @see #select(String, String)
     * @see #delete(PrivateGroupBaseModel)
     */
    void update( PrivateGroupBaseModel model ) throws MapperException;

    /**
     * データストアの個人グループを更新します。<BR>
     *
     * @param modelList 更新する個人グループの、{@link PrivateGroupBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(Collection)
     * @see #select(String, String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの個人グループを削除します。<BR>
     *
     * @param model 個人グループのインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String)
     * @see #insert(PrivateGroupBaseModel)
     * @see #update(PrivateGroupBaseModel)
     */
    void delete( PrivateGroupBaseModel model ) throws MapperException;

    /**
     * データストアの個人グループを削除します。<BR>
     *
     * @param modelList 個人グループの、{@link PrivateGroupBaseModel} でのコレクション。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
