package jp.co.eldeto.foundation.datastore.application.model.item_template.detail;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 項目テンプレート詳細マッパーインターフェイス。<BR>
 * 実装クラス作成時は {@link ItemTemplateDetailMapperFactory} も作成してください。 <BR>
 *
 * @see ItemTemplateDetailBaseModel
 * @see ItemTemplateDetailMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface ItemTemplateDetailMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param templateCode テンプレートコード
     * @param itemTemplateDetailCode テンプレート詳細コード
     * @return 項目テンプレート詳細のインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     */
    ItemTemplateDetailBaseModel create( String templateCode, String itemTemplateDetailCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する項目テンプレート詳細をDSから取得します。<BR>
     *
     * @param templateCode テンプレートコード
     * @param itemTemplateDetailCode テンプレート詳細コード
     * @return 項目テンプレート詳細のインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #create(String, String)
     * @see #insert(ItemTemplateDetailBaseModel)
     * @see #update(ItemTemplateDetailBaseModel)
     */
    ItemTemplateDetailBaseModel select( String templateCode, String itemTemplateDetailCode ) throws MapperException;

    /**
     * データストアに項目テンプレート詳細を新規に挿入します。<BR>
     *
     * @param model 項目テンプレート詳細のインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(ItemTemplateDetailBaseModel)
     * @see #select(String, String)
     * @see #delete(ItemTemplateDetailBaseModel)
     */
    void insert( ItemTemplateDetailBaseModel model ) throws MapperException;

    /**
     * データストアに項目テンプレート詳細を登録します。<BR>
     *
     * @param modelList 新規に挿入する項目テンプレート詳細のコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(Collection)
     * @see #select(String, String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの項目テンプレート詳細を更新します。<BR>
     *
     * @param model 項目テンプレート詳細のインスタンス。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(ItemTemplateDetailBaseModel)
     * @see #select(String, String)
     * @see #delete(ItemTemplateDetailBaseModel)
     */
    void update( ItemTemplateDetailBaseModel model ) throws MapperException;

    /**
     * データストアの項目テンプレート詳細を更新します。<BR>
     *
     * @param modelList 更新する項目テンプレート詳細のコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(Collection)
     * @see #select(String, String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの項目テンプレート詳細を削除します。<BR>
     *
     * @param model 項目テンプレート詳細のインスタンス。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String, String)
     * @see #insert(ItemTemplateDetailBaseModel)
     * @see #update(ItemTemplateDetailBaseModel)
     */
    void delete( ItemTemplateDetailBaseModel model ) throws MapperException;

    /**
     * データストアの項目テンプレート詳細を削除します。<BR>
     *
     * @param modelList 項目テンプレート詳細のコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String, String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
