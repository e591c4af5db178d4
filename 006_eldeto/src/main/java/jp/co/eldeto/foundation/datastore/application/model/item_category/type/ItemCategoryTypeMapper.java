package jp.co.eldeto.foundation.datastore.application.model.item_category.type;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 項目カテゴリタイプのマッパーインターフェイス。<BR>
 * 項目カテゴリタイプは DS アプリ内部で使用されるデータを保有します。 <BR>
 * 従って、このインターフェイスのメソッドの実行にはオーナーコード、<BR>
 * プロセスユーザコードの指定は不要です。<BR>
 * 実装クラス作成時は {@link ItemCategoryTypeMapperFactory} も作成してください。 <BR>
 *
 * @see ItemCategoryTypeBaseModel
 * @see ItemCategoryTypeMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface ItemCategoryTypeMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param itemCategoryTypeCode 項目カテゴリタイプ コード値
     * @return 項目カテゴリタイプのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     */
    ItemCategoryTypeBaseModel create( String itemCategoryTypeCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する項目カテゴリタイプを DS から取得します。<BR>
     *
     * @param itemCategoryTypeCode 新しく取得する項目カテゴリタイプのコード値
     * @return 項目カテゴリタイプのインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #create(String)
     * @see #insert(ItemCategoryTypeBaseModel)
     * @see #update(ItemCategoryTypeBaseModel)
     */
    ItemCategoryTypeBaseModel select( String itemCategoryTypeCode ) throws MapperException;

    /**
     * データストアに項目カテゴリタイプを新規に挿入します。<BR>
     *
     * @param model 項目カテゴリタイプのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(ItemCategoryTypeBaseModel)
     * @see #select(String)
     * @see #delete(ItemCategoryTypeBaseModel)
     */
    void insert( ItemCategoryTypeBaseModel model ) throws MapperException;

    /**
     * データストアに項目カテゴリタイプを登録します。<BR>
     *
     * @param modelList 新規に挿入する項目カテゴリタイプの、{@link ItemCategoryTypeBaseModel} でのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(Collection)
     * @see #select(String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの項目カテゴリタイプを更新します。<BR>
     *
     * @param model 項目カテゴリタイプのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(ItemCategoryTypeBaseModel)
     * @see #select(String)
     * @see #delete(ItemCategoryTypeBaseModel)
     */
    void update( ItemCategoryTypeBaseModel model ) throws MapperException;

    /**
     * データストアの項目カテゴリタイプを更新します。<BR>
     *
     * @param modelList 項目カテゴリタイプの、{@link ItemCategoryTypeBaseModel} のコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(Collection)
     * @see #select(String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの項目カテゴリタイプを削除します。<BR>
     *
     * @param model 項目カテゴリタイプのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String)
     * @see #insert(ItemCategoryTypeBaseModel)
     * @see #update(ItemCategoryTypeBaseModel)
     */
    void delete( ItemCategoryTypeBaseModel model ) throws MapperException;

    /**
     * データストアの項目カテゴリタイプを削除します。<BR>
     *
     * @param modelList 項目カテゴリタイプの、{@link ItemCategoryTypeBaseModel} のコレクション。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
