package jp.co.eldeto.foundation.datastore.application.model.private_group.attach;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 個人グループ所属マッパーインターフェイス。<BR>
 * <BR>
 * 実装クラス作成時は、先ず、{@link PrivateGroupAttachMapperFactory} を実装し、<BR>
 * 続いて個人グループ所属マッパーインターフェイスを実装します。<BR>
 *
 * @see PrivateGroupAttachBaseModel
 * @see PrivateGroupAttachMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface PrivateGroupAttachMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param ownerCode オーナーコード
     * @param privateGroupCode  個人グループコード
     * @param userCode ユーザコード
     * @return 個人グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     */
    PrivateGroupAttachBaseModel create( String ownerCode, String privateGroupCode, String userCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する個人グループ所属をデータストアから取得します。<BR>
     *
     * @param ownerCode オーナーコード
     * @param privateGroupCode  個人グループコード
     * @param userCode ユーザコード
     * @return 個人グループ所属のインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #create(String, String, String)
     * @see #insert(PrivateGroupAttachBaseModel)
     * @see #update(PrivateGroupAttachBaseModel)
     */
    PrivateGroupAttachBaseModel select( String ownerCode, String privateGroupCode, String userCode ) throws MapperException;

    /**
     * データストアに個人グループ所属を新規に挿入します。<BR>
     *
     * @param model 個人グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(PrivateGroupAttachBaseModel)
     * @see #select(String, String, String)
     * @see #delete(PrivateGroupAttachBaseModel)
     */
    void insert( PrivateGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアに個人グループ所属を登録します。<BR>
     *
     * @param modelList 新規に挿入する個人グループ所属の、{@link PrivateGroupAttachBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(Collection)
     * @see #select(String, String, String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの個人グループ所属を更新します。<BR>
     *
     * @param model 個人グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(PrivateGroupAttachBaseModel)
     * @see #select(String, String, String)
     * @see #delete(PrivateGroupAttachBaseModel)
     */
    void update( PrivateGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアの個人グループ所属を更新します。<BR>
     *
     * @param modelList 更新する個人グループ所属の、{@link PrivateGroupAttachBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(Collection)
     * @see #select(String, String, String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの個人グループ所属を削除します。<BR>
     *
     * @param model 個人グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String, String)
     * @see #insert(PrivateGroupAttachBaseModel)
     * @see #update(PrivateGroupAttachBaseModel)
     */
    void delete( PrivateGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアの個人グループ所属を削除します。<BR>
     *
     * @param modelList 個人グループ所属の、{@link PrivateGroupAttachBaseModel} でのコレクション。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String, String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
