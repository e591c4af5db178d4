package jp.co.eldeto.foundation.datastore.application.model.item_template.template;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 項目テンプレートマッパーインターフェイス。<BR>
 * 実装クラス作成時は {@link ItemTemplateMapperFactory} も作成してください。 <BR>
 *
 * @see ItemTemplateBaseModel
 * @see ItemTemplateMapperFactory
 * @see jp.co.eldeto.foundation.datastore.common.DataStoreManager
 */
public interface ItemTemplateMapper extends Mapper {

    /**
     * 新しくインスタンスを作成します
     *
     * @param itemTemplateCode テンプレートコード
     * @return 項目テンプレートのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     */
    ItemTemplateBaseModel create( String itemTemplateCode ) throws MapperException;

    /**
     * 引数で指定されたキーに対応する項目テンプレートをDSから取得します。<BR>
     *
     * @param itemTemplateCode テンプレートコード
     * @return 項目テンプレートのインスタンス。存在しない場合は null。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #create(String)
     * @see #insert(ItemTemplateBaseModel)
     * @see #update(ItemTemplateBaseModel)
     */
    ItemTemplateBaseModel select( String itemTemplateCode ) throws MapperException;

    /**
     * データストアに項目テンプレートを新規に挿入します。<BR>
     *
     * @param model 項目テンプレートのインスタンス
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(ItemTemplateBaseModel)
     * @see #select(String)
     * @see #delete(ItemTemplateBaseModel)
     */
    void insert( ItemTemplateBaseModel model ) throws MapperException;

    /**
     * データストアに項目テンプレートを登録します。<BR>
     *
     * @param modelList 新規に挿入する項目テンプレートのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #update(Collection)
     * @see #select(String)
     * @see #delete(Collection)
     */
    void insert( Collection modelList ) throws MapperException;

    /**
     * データストアの項目テンプレートを更新します。<BR>
     *
     * @param model 項目テンプレートのインスタンス。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(ItemTemplateBaseModel)
     * @see #select(String)
     * @see #delete(ItemTemplateBaseModel)
     */
    void update( ItemTemplateBaseModel model ) throws MapperException;

    /**
     * データストアの項目テンプレートを更新します。<BR>
     *
     * @param modelList 更新する項目テンプレートのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #insert(Collection)
     * @see #select(String)
     * @see #delete(Collection)
     */
    void update( Collection modelList ) throws MapperException;

    /**
     * データストアの項目テンプレートを削除します。<BR>
     *
     * @param model 項目テンプレートのインスタンス。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String)
     * @see #insert(ItemTemplateBaseModel)
     * @see #update(ItemTemplateBaseModel)
     */
    void delete( ItemTemplateBaseModel model ) throws MapperException;

    /**
     * データストアの項目テンプレートを削除します。<BR>
     *
     * @param modelList 項目テンプレートのコレクションを指定します。
     * @throws MapperException マッパーで例外を検知した場合。
     * @see #select(String)
     * @see #insert(Collection)
     * @see #update(Collection)
     */
    void delete( Collection modelList ) throws MapperException;
}
