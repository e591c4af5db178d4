package jp.co.eldeto.foundation.datastore.application.model.public_group.attach;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 共有グループ所属マッパーインターフェイス。<BR>
 * <BR>
 * 実装クラス作成時は、先ず、{@link PublicGroupAttachMapperFactory} を実装し、<BR>
 * 続いて共有グループ所属マッパーインターフェイスを実装します。<BR>
 *
 * @see PublicGroupAttachBaseModel
 * @see PublicGroupAttachMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface PublicGroupAttachMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param userCode ユーザコード
     * @param publicGroupSetCode 共有グループセットコード
     * @param publicGroupCode 共有グループコード
     * @return 共有グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     */
    PublicGroupAttachBaseModel create( String userCode, String publicGroupSetCode, String publicGroupCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する共有グループ所属をデータストアから取得します。<BR>
     *
     * @param userCode ユーザコード
     * @param publicGroupSetCode 共有グループセットコード
     * @param publicGroupCode 共有グループコード
     * @return 共有グループ所属のインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #create(String, String, String)
     * @see #insert(PublicGroupAttachBaseModel)
     * @see #update(PublicGroupAttachBaseModel)
     */
    PublicGroupAttachBaseModel select( String userCode, String publicGroupSetCode, String publicGroupCode ) throws MapperException;

    /**
     * データストアに共有グループ所属を新規に挿入します。<BR>
     *
     * @param model 共有グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(PublicGroupAttachBaseModel)
     * @see #select(String, String, String)
     * @see #delete(PublicGroupAttachBaseModel)
     */
    void insert( PublicGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアに共有グループ所属を登録します。<BR>
     *
     * @param modelList 新規に挿入する共有グループ所属の、{@link PublicGroupAttachBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #update(Collection)
     * @see #select(String, String, String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの共有グループ所属を更新します。<BR>
     *
     * @param model 共有グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(PublicGroupAttachBaseModel)
     * @see #select(String, String, String)
     * @see #delete(PublicGroupAttachBaseModel)
     */
    void update( PublicGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアの共有グループ所属を更新します。<BR>
     *
     * @param modelList 更新する共有グループ所属の、{@link PublicGroupAttachBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #insert(Collection)
     * @see #select(String, String, String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの共有グループ所属を削除します。<BR>
     *
     * @param model 共有グループ所属のインスタンス
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String, String)
     * @see #insert(PublicGroupAttachBaseModel)
     * @see #update(PublicGroupAttachBaseModel)
     */
    void delete( PublicGroupAttachBaseModel model ) throws MapperException;

    /**
     * データストアの共有グループ所属を削除します。<BR>
     *
     * @param modelList 共有グループ所属の、{@link PublicGroupAttachBaseModel} でのコレクション。
     * @throws MapperException マッパーで例外を検知しました。
     * @see #select(String, String, String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
