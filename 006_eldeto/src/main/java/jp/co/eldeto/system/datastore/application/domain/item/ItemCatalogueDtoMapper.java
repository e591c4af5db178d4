/*
 * Provides insert, update, delete, replace and single-row lookup for item catalogue rows keyed by
 * item code and item catalogue code, each through a mapper built from the inherited factory. It
 * also offers a direct JDBC query that lists every catalogue of one item. init has to be called
 * before the mapper-based methods, because it stores the user and group passed on to every mapper
 * request. Each of those methods creates its own mapper, closes it in a finally block, and lets
 * ItemCatalogueModelDtoConverter copy fields between DTO and model. getCatalogues instead takes a
 * connection from the superclass, runs the SQL built by getCataloguesSQL and converts the rows
 * with ItemCatalogueSelectUtil.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * <div lang="ja">
 * アイテムカタログのMapper
 *
 * </div>
 *
 * <div lang="en">
 * Mapper of ItemCatalogue
 *
 * </div>
 *
 */
public class ItemCatalogueDtoMapper extends AbstractDtoMapper {

    /**
     * Set only by init; until then they are null and would reach createMapper as null.
     */
    private String user;
    private String group;

    @Override
    public void init(String user, String group) throws MapperException {
        this.group = group;
        this.user  = user;
        super.init(user, group);
    }



    /*-------------------------------------------------------------------------
     * 追加
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを insert します。
     * 以下のBASEテーブルにレコードを追加します。
     *  各種開発者が拡張したItemCatalogueのBASE
     *
     * </div>
     *
     * @param dto
     * @throws MapperException 追加に失敗した場合
     * @throws AccessorException Dtoに不正な値が設定されている場合
     */
    void insert(ItemCatalogue dto) throws MapperException, AccessorException {
        // Rejects a null DTO with an unchecked exception before a mapper exists, so the finally
        // block is never entered.
        this.checkNull(dto);

        ItemCatalogueMapper mapper = null;
        // There is no lookup before create and insert, unlike update and replace, so a clash with
        // an existing row of the same two codes surfaces from the mapper's insert as a
        // MapperException.
        try {
            // Mapperの作成
            mapper = this.getItemCatalogueMapper();

            // Modelの作成
            ItemCatalogueBaseModel baseModel= mapper.create(dto.getItemCode(),
                                                            dto.getItemCatalogueCode());
            // DTO→Modelの変換
            ItemCatalogueModelDtoConverter.dtoToModel(dto, baseModel);

            // Modelの登録
            mapper.insert(baseModel);
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * 更新
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを update します。
     * 以下のBASEテーブルにレコードを更新します。
     *  アイテムカタログBASE
     *
     * </div>
     *
     * @param dto
     * @throws MapperException 更新に失敗した場合
     * @throws MapperException 対象が存在しない場合
     * @throws AccessorException Dtoに不正な値が設定されている場合
     */
    void update(ItemCatalogue dto) throws MapperException, AccessorException {
        this.checkNull(dto);

        ItemCatalogueMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemCatalogueMapper();

            // Modelの取得
            ItemCatalogueBaseModel baseModel = mapper.select(dto.getItemCode(),
                                                              dto.getItemCatalogueCode());

            // Updating a row that does not exist fails with the message key not.found.update_model
            // instead of inserting; replace is the method that accepts either case.
            if(baseModel == null) {
            // 対象が存在しなければエラーにする。
                MapperException mEx = new MapperException();
                ManagerErrorUtil.setKey(mEx, "not.found.update_model", this.getEntity());
                throw mEx;
            } else {
            // 対象が存在すればDtoからModelへの変換を行う。
                ItemCatalogueModelDtoConverter.dtoToModel(dto, baseModel);

                // Modelのアップデート
                mapper.update(baseModel);
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * 削除
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを delete します。
     * 以下のBASEテーブルのレコードを削除します。
     *  カタログBASE
     * 削除したレコードのDTOを返します。
     *
     * </div>
     *
     * @param dto 対象DTO
     * @throws MapperException 削除に失敗した場合
     * @throws MapperException 対象が存在しない場合
     * @throws AccessorException Dtoに不正な値が設定されている場合
     */
    ItemCatalogue delete(ItemCatalogue dto) throws MapperException,
                                              AccessorException {
        this.checkNull(dto);

        ItemCatalogueMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemCatalogueMapper();

            // Modelの取得
            ItemCatalogueBaseModel baseModel = mapper.select(dto.getItemCode(),
                                                              dto.getItemCatalogueCode());

            // A missing row fails with not.found.delete_model, the same key the item attribute
            // mapper uses for deletes.
            if(baseModel == null) {
            // 対象が存在しなければエラーにする。
                MapperException mEx = new MapperException();
                ManagerErrorUtil.setKey(mEx, "not.found.delete_model", this.getEntity());
                throw mEx;
            } else {
            // 対象が存在すれば削除する。
                // 返り値の作成
                ItemCatalogue deleteDto = new ItemCatalogue();
                // The DTO is filled from the model before mapper.delete runs, so the returned copy
                // holds the row's values as read just before deletion. The finally block closes
                // the mapper after the return value has been computed.
                ItemCatalogueModelDtoConverter.modelToDTO(baseModel, deleteDto);

                // Modelの削除
                mapper.delete(baseModel);

                return deleteDto;
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * 置き換え
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを replace します。
     * 以下のBASEテーブルにレコードを置き換えます。
     *  アイテムカタログBASE
     *
     * </div>
     *
     * @param dto
     * @throws MapperException 追加に失敗した場合
     * @throws AccessorException Dtoに不正な値が設定されている場合
     */
    void replace(ItemCatalogue dto) throws MapperException, AccessorException {
        this.checkNull(dto);

        ItemCatalogueMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemCatalogueMapper();

            // Modelの取得
            ItemCatalogueBaseModel baseModel = mapper.select(dto.getItemCode(),
                                                              dto.getItemCatalogueCode());
            // Upsert by the two codes: create and insert when absent, overwrite and update when
            // present. The converter copies media class, media, notes and sort key but not the
            // codes, so an update never moves a row to a different key.
            if(baseModel == null) {
                // 対象が存在しなければ新しくModelを作成し、格納する。
                // Modelの作成
                baseModel = mapper.create(dto.getItemCode(),
                                          dto.getItemCatalogueCode());
                // メンバの格納（DTO→Model）
                ItemCatalogueModelDtoConverter.dtoToModel(dto, baseModel);
                // Modelの登録
                mapper.insert(baseModel);
            } else {
            // 対象が存在すればDtoからModelへの変換を行う。
                // Modelとメンバの値の比較を行わない。
                ItemCatalogueModelDtoConverter.dtoToModel(dto, baseModel);
                // Modelの更新
                mapper.update(baseModel);
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * 参照
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを select します。
     *
     * </div>
     *
     * @param itemCode 検索条件のアイテムコード
     * @param itemCatalogCode 検索条件のカタログコード
     * @return selectされた結果の dto（対象が存在しない場合は null）
     * @throws AccessorException データアクセスに失敗した場合
     * @throws MapperException データアクセスに失敗した場合
     */
    ItemCatalogue getItemCatalogue(String itemCode,
                                   String itemCatalogCode) throws MapperException,
                                              AccessorException {
        ItemCatalogueMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemCatalogueMapper();

            // 対象の取得
            ItemCatalogueBaseModel baseModel = mapper.select(itemCode,
                                                              itemCatalogCode);
            // Absence is reported by returning null rather than by an exception as in update and
            // delete, so callers must check the result.
            if(baseModel == null) {
                return null;
            } else {
                // 戻り値のDTOに変換
                ItemCatalogue dto = new ItemCatalogue();
                ItemCatalogueModelDtoConverter.modelToDTO(baseModel, dto);
                return dto;
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /**
     * Same fixed application name as the column constants in ItemCatalogueSelectUtil, so the
     * mapper, the entity and the SQL column lookups all resolve against one configuration.
     */
    private String getApplicationName() {
        return "jp.co.melmelor.foundation.datastore.common";
    }

    private String getEntityName() {
        return "ItemCatalogue";
    }

    /**
     * Lists all catalogues of one item in ascending sort key order without going through a mapper,
     * so the stored user and group play no part here. The result set is fully converted into DTOs
     * before the finally block closes connection, statement and result set together. An item with
     * no catalogues gives an empty array.
     */
    public ItemCatalogue[] getCatalogues(String itemCode)
        throws NotExistException,AccessSecurityException,NamingException,SQLException{

        Connection            con    = null;
        ResultSet             rs     = null;
        PreparedStatement statement  = null;

        try {
            con = this.getConnection();
            statement = con.prepareStatement(this.getCataloguesSQL(itemCode));
            // The item code is bound as parameter 1, the single placeholder that getCataloguesSQL
            // puts in its WHERE clause, rather than being pasted into the SQL text.
            statement.setString(1,itemCode);
            rs = statement.executeQuery();

            return ItemCatalogueSelectUtil.getSimpleItemCatalogues(rs);

        } finally {
            this.close(con, statement, rs);
        }
    }

    /**
     * <div lang="ja">
     * 指定されたアイテムコードのカタログ一覧を取得するSQLを取得します
     *
     * </div>
     * @param itemCode アイテムコード
     * @return String SQL
     */
    private String getCataloguesSQL(String itemCode){

        // Produces SELECT with the six configured catalogue columns, each prefixed by the alias
        // catalogue_b, FROM the configured base table aliased catalogue_b, WHERE the item code
        // column = ?, ORDER BY the sort key column ASC. These six columns are exactly the ones
        // ItemCatalogueSelectUtil reads back by name, so removing one here makes the reader fail.
        StringBuffer buf = new StringBuffer();

        buf.append("SELECT ");

        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_ITEM_CD).append(",");
        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_ITEM_CATALOGUE_CD).append(",");
        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_MEDIA_CLS).append(",");
        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_MEDIA).append(",");
        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_NOTES).append(",");
        buf.append("catalogue_b.").append(ItemCatalogueSelectUtil.COLUMN_SORT_KEY);

        buf.append(" FROM ");

        // The space before catalogue_b makes it a table alias, and the column prefixes above
        // depend on this exact alias.
        buf.append(ItemCatalogueSelectUtil.TABLE_B).append(" catalogue_b");
        buf.append(" WHERE ");
        buf.append(ItemCatalogueSelectUtil.COLUMN_ITEM_CD);
        buf.append(" = ?");
        buf.append(" ORDER BY ");
        // Ascending sort key order is what callers of getCatalogues see, because
        // ItemCatalogueSelectUtil keeps the rows in the order they arrive.
        buf.append(ItemCatalogueSelectUtil.COLUMN_SORT_KEY).append(" ASC");

        return buf.toString();
    }

    /*-------------------------------------------------------------------------
     * Mapperの取得
     *-----------------------------------------------------------------------*/
    private ItemCatalogueMapper getItemCatalogueMapper() throws MapperException {
        // Creates a new mapper on each call; the calling method is responsible for closing it.
        return (ItemCatalogueMapper)this.getMapperFactory()
            .createMapper(getApplicationName(), getEntityName(), group, user);
    }

    /*-------------------------------------------------------------------------
     * エンティティ
     *-----------------------------------------------------------------------*/
    private Entity getEntity(){
        // Used only to attach the entity configuration to the not-found errors of update and
        // delete.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    /*-------------------------------------------------------------------------
     * Null Check
     *-----------------------------------------------------------------------*/
    private void checkNull(ItemCatalogue dto){
        if(dto == null){
            throw new DataStoreSystemException("argument is null");
        }
    }

}
